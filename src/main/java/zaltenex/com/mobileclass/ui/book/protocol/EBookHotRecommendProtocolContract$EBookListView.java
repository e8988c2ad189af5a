/*
 * Ties the hot-recommend list view to its presenter type through BaseView.
 */
package zaltenex.com.mobileclass.ui.book.protocol;

import zaltenex.com.mobileclass.BaseView;

public interface EBookHotRecommendProtocolContract$EBookListView extends BaseView<EBookHotRecommendProtocolContract$Presenter> {
    }
