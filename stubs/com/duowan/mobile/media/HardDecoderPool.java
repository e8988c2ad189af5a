// Stand-in for the media SDK's HardDecoderPool (com.duowan.mobile.media), the MediaCodec decoders
// kept for reuse between streams. It holds none.
package com.duowan.mobile.media;

public class HardDecoderPool {
    public static void Release() {
    }
}
