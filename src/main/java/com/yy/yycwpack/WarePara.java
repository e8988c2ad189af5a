package com.yy.yycwpack;

/**
 * One lecture paragraph of a course package at time ts: its decrypted HTML (the first ncontbytes
 * bytes of content), the lecture path and the paragraph name.
 */
public class WarePara {
    public int ts;
    public byte[] content;
    public int ncontbytes;
    public String lecpath;
    public String name;

    public WarePara(int ts) {
        this.ts = ts;
    }
}
