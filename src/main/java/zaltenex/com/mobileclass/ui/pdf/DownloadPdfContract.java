/*
 * Empty holder class; the contract's view and presenter interfaces are declared as separate types.
 */
package zaltenex.com.mobileclass.ui.pdf;

public class DownloadPdfContract {
}
