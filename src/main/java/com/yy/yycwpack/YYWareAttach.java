/*
 * Records where one attachment lies in the pak and, once it is written, its path on disk;
 * isFileReady checks that the path exists.
 */
package com.yy.yycwpack;

import java.io.File;

public class YYWareAttach {
    public int pos;
    public int len;
    public String resname;
    public String subdir;
    public String filepath;
    public YYWareAttach() {
        this.resname = new String("");
        this.subdir = new String("");
        this.filepath = new String("");
    }
    public boolean isFileReady() {
        File file = new File(filepath);
        return file.exists();
    }
}
