/*
 * Links the start screen view to its presenter type; Presenter declares nothing.
 */
package zaltenex.com.mobileclass.ui.start;

import zaltenex.com.mobileclass.BaseView;

public interface StartActivityContract {
    interface View extends BaseView<Presenter> {
    }

    interface Presenter {}
}
