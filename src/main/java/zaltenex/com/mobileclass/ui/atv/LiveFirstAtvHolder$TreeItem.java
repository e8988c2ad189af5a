package zaltenex.com.mobileclass.ui.atv;

/**
 * Data for one first-level row; expanded and selected set its initial indicator lines.
 */
public class LiveFirstAtvHolder$TreeItem {
    public LiveFirstAtvHolder$TreeItem(String title, boolean expanded, boolean selected) {
        this.title = title;
        this.expanded = expanded;
        this.selected = selected;
    }

    public String title;

    public boolean expanded;

    public boolean selected;
}
