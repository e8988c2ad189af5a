// Stand-in for Duowan's native anti-abuse responder (com.dw.android.itna, not served by any
// registry), which answers the signalling server's challenge. It has no answer to give and
// returns an empty response.
package com.dw.android.itna;

import android.content.Context;

public class DwItna {

    public static byte[] exec(Context context, byte[] key, String appName, int len) {
        return new byte[0];
    }
}
