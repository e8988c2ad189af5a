package zaltenex.com.mobileclass.data;

/**
 * Payload of a common push message (evType 0): a notice with a title and a text, shown as a
 * notification.
 */
public class CommonNotice {
    private String title;   // 通知标题
    private String content; // 通知内容

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "CommonNotice [title=" + title + ", content=" + content + "]";
    }
}
