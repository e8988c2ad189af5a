package com.zaltenex.whiteboard;

public class WhiteboardAuth {
    /**
     * 默认初始权限
     */
    static public long getDefaultAuth() {
        return 0;
    }

    /**
     * 清除一些权限
     * @param originFlags 原始值
     * @param clearFlags 需要清除的值
     * @return 除去clearFlags后的值
     */
    static public long clearFlags(long originFlags, long clearFlags) {
        // XOR with all ones inverts clearFlags, so only those bits are removed. For example,
        // 0b0111 with clearFlags 0b0010 gives 0b0101.
        return originFlags & (0xFFFFFFFFFFFFFFFFl ^ clearFlags);
    }

    /**
     * 检查是否有指定的权限
     * @param flags 权限标记
     * @param check 需要检测的标记
     * @return 是否有此项权限
     */
    static public boolean check(long flags, long check) {
        return (flags & check) > 0;
    }
}
