/*
 * Holds one video's pak path, absolute offset and length.
 */
package com.yy.yycwpack;

public class YYWareVideo {
    public String pakfile;
    public int off;
    public int len;
    
    public YYWareVideo(){
        
    }
}
