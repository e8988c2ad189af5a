/*
 * Empty holder class whose name groups the save-image View and Presenter types.
 */
package zaltenex.com.mobileclass.ui.saveimage;

public class SaveImageContract {
}
