package com.zaltenex.ebook;

/**
 * Answer of EbookSDK.openBook: respCode 0 with the opened ebook, or a non-zero code and message.
 */
public class OpenBookResp {

    public int respCode;
    public String respMsg;
    public Ebook ebook;

    public OpenBookResp(int respCode, String respMsg, Ebook ebook) {
        this.respCode = respCode;
        this.respMsg = respMsg;
        this.ebook = ebook;
    }
}
