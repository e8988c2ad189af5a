// Stand-in for the native course-package decryptor (a JNI class the maker placed in the VLC
// package; no registry serves it). It has no key, so it decrypts nothing: every call reports 0
// bytes, which the callers take as a failed decryption (a .pak head cannot be read and a licence
// certificate never verifies).
package org.videolan.libvlc;

public class YYDecJNI {

    public void initDefaultKey() {
    }

    public int decryChunkToBytes(byte[] src, byte[] dst) {
        return 0;
    }

    public int decryV11ChunkToBytes(byte[] src, byte[] dst) {
        return 0;
    }

    public int decryptCertVer20(byte[] crypt, int len, byte[] plain) {
        return 0;
    }
}
