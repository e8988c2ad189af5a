/*
 * Marker type for the hot-recommend presenter; it declares no methods.
 */
package zaltenex.com.mobileclass.ui.book.protocol;

public interface EBookHotRecommendProtocolContract$Presenter {

    }
