/*
 * Serializable record linking a download file, key, product id and database e-book entry. It has a
 * category name, and a list of child entries lets records nest as a tree.
 */
package zaltenex.com.mobileclass.data;

import com.velrono.data.db.entity.DBEBook;

import zaltenex.com.mobileclass.downloadcommon.entity.DownloadFile;

import java.io.Serializable;
import java.util.ArrayList;

public class EBookDownloadInfo implements Serializable {
    public DownloadFile downloadFile;
    public String key;
    public int productId;

    public int ebookInfoType;

    public DBEBook dbeBook;

    public boolean isSelected = false;

    public String categoryName;

    /**
     * Not created here; it stays null unless a caller assigns a list.
     */
    public ArrayList<EBookDownloadInfo> childrenBooks;
}
