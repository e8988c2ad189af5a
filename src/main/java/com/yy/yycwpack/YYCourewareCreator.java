/*
 * Hands out courseware objects that all share one native decryptor, which is created and given its
 * default key once, when the class loads.
 */
package com.yy.yycwpack;

import org.videolan.libvlc.YYDecJNI;

public class YYCourewareCreator {
    private static YYDecJNI DecJNI;
    
    static {
        DecJNI = new YYDecJNI();
        DecJNI.initDefaultKey();
    }
    
    public YYCourewareCreator() {     
    }
    
    public IYYCourseware createYYCourware(String pakUrl){
        IYYCourseware ware = new YYCourseware(DecJNI, pakUrl);
        return ware;
    }
}
