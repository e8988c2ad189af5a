/*
 * One paragraph entry: timestamp, text, lecture name and path, and course ID; the strings default
 * to empty.
 */
package com.yy.yycwpack;

public class YYWarePara {
    public long ts;
    public String name;
    public String lecture;
    public String lecpath;
    public int lessonid;
    public YYWarePara() {
        this.name = new String("");
        this.lecture = new String("");
        this.lecpath = new String("");
    }
}
