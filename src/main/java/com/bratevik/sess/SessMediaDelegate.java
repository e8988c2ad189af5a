package com.bratevik.sess;

/**
 * Ties a session to the media side. SessionImpl creates it and nothing asks anything of it yet.
 */
public class SessMediaDelegate {
    SessionImpl mSess;

    public SessMediaDelegate(SessionImpl sess) {
        mSess = sess;
    }
}
