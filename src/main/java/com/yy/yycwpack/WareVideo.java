/*
 * Holds a pak file path with the position and length of one video inside it.
 */
package com.yy.yycwpack;

public class WareVideo {
    public String pakfile;
    public int pos;
    public int len;
    
    public WareVideo(String pakfile, int pos, int len) {
        this.pakfile = pakfile;
        this.pos = pos;
        this.len = len;
    }
}
