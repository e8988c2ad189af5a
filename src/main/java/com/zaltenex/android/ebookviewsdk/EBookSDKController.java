/*
 * Process-wide holder for one EbookSDK and the single book it has open. init must be called first,
 * since every other method uses the sdk it creates. setBookInfo supplies the ids and signing
 * values; signBook and openBook pass them to the SDK. getResource and getBookIndexInfo then read
 * from the opened book until closeBook releases it. The last open result code and message are kept
 * for getRespCode and getRespMsg, all in plain fields with no locking.
 */
package com.zaltenex.android.ebookviewsdk;

import android.content.Context;
import android.util.Log;

import com.zaltenex.ebook.Ebook;
import com.zaltenex.ebook.EbookSDK;
import com.zaltenex.ebook.OpenBookResp;
import com.google.gson.Gson;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class EBookSDKController {

    /**
     * Created when the class loads; the private constructor leaves this as the only instance.
     */
    private static EBookSDKController instance = new EBookSDKController();

    private EBookSDKController() {
    }

    public static EBookSDKController getInstance() {
        return instance;
    }

    private EbookSDK sdk;
    private Context context;
    private Ebook ebook;
    private long productId;
    private long bookId;
    private String respMsg;
    private int respCode;

    private String signName;
    private String signSecret;
    private String signExtra;
    private int signType;

    public int openBook(String filePath) {
        OpenBookResp resp = sdk.openBook(
                bookId,
                productId,
                filePath);
        // A non-zero code leaves any previously opened ebook in place. The code and message are
        // stored either way.
        if (resp.respCode == 0) {
            ebook = resp.ebook;
        } else {
            Log.e("EBookSDKController", "open book fail: " + resp.respCode);
        }
        respCode = resp.respCode;
        respMsg = resp.respMsg;
        return respCode;
    }

    public void signBook(int productId, EbookSDK.SignBookListener listener) {
        // The argument is stored as bookId and sent first, with the productId set by setBookInfo
        // sent second.
        bookId = productId;
        sdk.signBook(productId, this.productId, signName, signSecret, signExtra, signType, listener);
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setBookInfo(long bookId, String signName,
                            String signSecret, String signExtra, int signType) {
        // The first argument is stored in the productId field, which openBook, signBook and
        // hasPemFile all read.
        this.productId = bookId;
        this.signName = signName;
        this.signSecret = signSecret;
        this.signExtra = signExtra;
        this.signType = signType;
    }

    public void init(Context context) {
        sdk = new EbookSDK();
        sdk.init(context);
        this.context = context;
    }

    public boolean hasPemFile(int bookId) {
        // The SDK builds the path from the stored productId and this call's argument. The result
        // is true only when a file exists there.
        String pemPath = sdk.getPemFilePath(productId, bookId);
        File fi = new File(pemPath);
        if (fi.exists()) {
            return true;
        }
        return false;
    }

    public EbookSDK getSdk() {
        return sdk;
    }

    public byte[] getResource(String resourceName) {
        // Requires a book opened through openBook.
        return ebook.getResource(resourceName).data;
    }

    public int getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public int closeBook() {
        // bookId is reset even when nothing is open, and the result is always 0.
        bookId = 0;
        if (ebook != null) {
            ebook.close();
            ebook = null;
        }
        return 0;
    }

    public BookIndexInfo getBookIndexInfo() {
        if (ebook == null) {
            return null;
        }
        byte[] bookIndex = ebook.getIndex().data;
        if (bookIndex != null) {
            // Bytes are decoded with the platform default charset. The index is expected to be a
            // JSON object whose bookIndexInfo member Gson maps onto BookIndexInfo; a JSONException
            // gives null.
            String bookIndexStr = new String(bookIndex);
            try {
                JSONObject jsonObj = new JSONObject(bookIndexStr);
                JSONObject indexObj = jsonObj.getJSONObject("bookIndexInfo");
                BookIndexInfo indexInfo = new Gson().fromJson(indexObj.toString(), BookIndexInfo.class);
                return indexInfo;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
