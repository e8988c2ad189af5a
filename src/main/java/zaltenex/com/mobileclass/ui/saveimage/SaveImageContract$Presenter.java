/*
 * Marker type for the save-image presenter; it declares no methods.
 */
package zaltenex.com.mobileclass.ui.saveimage;

public interface SaveImageContract$Presenter {

}
