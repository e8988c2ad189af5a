/*
 * Finds the text color the platform uses for notification titles. It builds a throwaway
 * notification with a known title, inflates its content view and searches the resulting views for
 * that title. The color is stored in textColor for subclasses, and textColor stays null when any
 * step fails.
 */
package zaltenex.com.mobileclass.utils;

import android.app.Notification;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseNotificationOperation {
    @SuppressWarnings("unused")
    private final String sampleText = "SOME_SAMPLE_TEXT";

    /**
     * Null means no title color could be found.
     */
    protected Integer textColor = null;

    protected Context context;

    public BaseNotificationOperation(Context context) {
        this.context = context;
        initTextColor();
    }

    private void initTextColor() {
        if (textColor == null) {
            try {
                Notification notification = new Notification();
                // setLatestEventInfo is absent from newer Android SDKs, where this call throws
                // NoSuchMethodError, which is caught below.
                notification.setLatestEventInfo(context, "SOME_SAMPLE_TEXT", "Utest", null);
                LinearLayout linearLayout = new LinearLayout(context);
                View view = notification.contentView.apply(context, linearLayout);
                ViewGroup viewGroup = (ViewGroup) view;
                findSampleText(viewGroup);
                linearLayout.removeAllViews();
            } catch (Exception e) {
                textColor = null;
            } catch (NoSuchMethodError e) {
                textColor = null;
            }
        }
    }

    /**
     * Depth-first search over the view tree: a TextView whose text equals the sample title
     * supplies its default color, and child groups are searched recursively.
     */
    private boolean findSampleText(ViewGroup viewGroup) {
        boolean hasFound = false;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                if ("SOME_SAMPLE_TEXT".equals(textView.getText().toString())) {
                    textColor = textView.getTextColors().getDefaultColor();
                    DisplayMetrics dm = new DisplayMetrics();
                    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                            .getDefaultDisplay().getMetrics(dm);
                    hasFound = true;
                    break;
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) viewGroup.getChildAt(i);
                findSampleText(vg);
            }
        }
        return hasFound;
    }
}
