/*
 * Describes one lecture chunk in the pak, with its file type (HTML by default) and its attached
 * file names.
 */
package com.yy.yycwpack;

import java.util.ArrayList;
import java.util.List;

public class YYWareJiangyi {
    public int off;
    public int len;
    public String name;
    public int ftype;
    public List<String> attaches;
    
    public YYWareJiangyi(){
        name = new String();
        ftype = YYWareAbs.eHtml;
        attaches = new ArrayList<String>();
    }
}
