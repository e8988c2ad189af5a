// Stand-in for the media SDK's CatchError (com.duowan.mobile.mediaproxy.glutils.utils), which
// reads and logs pending OpenGL ES errors after a GL step. Without a GL context there are none.
package com.duowan.mobile.mediaproxy.glutils.utils;

public class CatchError {
    public static void catchError(String where) {
    }
}
