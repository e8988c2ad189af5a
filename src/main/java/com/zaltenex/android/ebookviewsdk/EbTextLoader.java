/*
 * Loads chapters and stylesheets from a book opened through EBookSDKController. getBook opens the
 * book and builds the EBook from the SDK's index. loadTextWithOptions parses a chapter's resource
 * bytes into Spannable text. readResource returns stylesheet text for getCssRules.
 */
package com.zaltenex.android.ebookviewsdk;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;

import com.zaltenex.ebook.EbookSDK;

import net.nightwhistler.htmlspanner.HtmlSpanner;

public class EbTextLoader extends AbsTextLoader {

    private EbookSDK sdk;

    public EbTextLoader() {
        init();
    }

    @Override
    public Spannable loadText(EbResource ebRes, HtmlSpanner.CancellationCallback callback) {
        return loadTextWithOptions(ebRes, callback, true);
    }

    @Override
    public Spannable loadTextWithOptions(EbResource ebRes, HtmlSpanner.CancellationCallback callback, boolean cache) {
        Spannable spannable = null;
        if (ebRes == null) {
            return null;
        }

        // Needs ebRes.content to be set. The real resource id is used both as the fetch key and as
        // the cache key.
        String resId = ebRes.content.getRealResId();
        if (spannableCache.containsKey(resId)) {
            spannable = spannableCache.get(resId);
        } else {
            byte[] textBytes = EBookSDKController.getInstance().getResource(resId);
            spannable = new SpannableString("");
            try {
                // Missing or empty data, or a parse exception, returns an empty SpannableString
                // that is not cached, so a later call fetches again. Bytes are decoded with the
                // platform default charset.
                if (textBytes != null && textBytes.length != 0) {
                    try {
                        spannable = spanner.fromHtml(new String(textBytes), callback);
                        if (cache) {
                            spannableCache.put(resId, spannable);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.w("EbTextLoader", "getText: null");
                }
            } catch (Throwable e) {
                throw e;
            }
        }
        return spannable;
    }

    @Override
    public EBook getBook(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            throw new IllegalArgumentException("filePath error!");
        }
        if (isExternal(filePath)) {
            return ebook;
        }

        sdk = EBookSDKController.getInstance().getSdk();
        // The open result code is not checked here. A failed open shows up as a null index below,
        // which returns null and leaves filePath unchanged.
        EBookSDKController.getInstance().openBook(filePath);
        BookIndexInfo bi = EBookSDKController.getInstance().getBookIndexInfo();
        if (bi == null) {
            return null;
        }
        this.filePath = filePath;
        ebook = new EBook(bi);
        return ebook;
    }

    @Override
    public String readResource(String rsrcId) {
        rsrcId = Utils.extractParamValue(rsrcId);
        Log.d("EbTextLoader", "getCssString: " + rsrcId);
        String cssString = null;
        byte[] cssData = EBookSDKController.getInstance().getResource(rsrcId);
        // Missing or empty data gives null, which getCssRules treats as not found.
        if (cssData != null && cssData.length > 0) {
            cssString = new String(cssData);
        }
        return cssString;
    }
}
