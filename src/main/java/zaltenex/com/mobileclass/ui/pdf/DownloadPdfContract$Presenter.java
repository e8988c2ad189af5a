/*
 * Marker interface with no methods, typing the presenter the view receives through BaseView.
 */
package zaltenex.com.mobileclass.ui.pdf;

interface DownloadPdfContract$Presenter
{
}
