/*
 * Serializable record for one PDF: its id, total and downloaded sizes, name, URL, local path and a
 * download state code.
 */
package zaltenex.com.mobileclass.data;

import java.io.Serializable;

public class PdfBean implements Serializable{
    public long pdfId;
    public long pdfSize;
    public long pdfDownloadSize;
    public String pdfName;
    public String pdfUrl;
    public String pdfPath;
    public int pdfDownloadState;
}
