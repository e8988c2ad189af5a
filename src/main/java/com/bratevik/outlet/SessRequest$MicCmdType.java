/*
 * Integer codes that each microphone request pushes as the first value of its payload. Every class
 * that uses them reports request type 28. For join (0) and leave (1), which push nothing else,
 * this code is the only field that differs between them.
 */
package com.bratevik.outlet;

public class SessRequest$MicCmdType {
    public static final int MIC_CMD_ADMIN_MODCHORUS = 11;
    public static final int MIC_CMD_DISABLE = 7;
    public static final int MIC_CMD_DOUBLE_TIME = 6;
    public static final int MIC_CMD_INVITE_CHORUS_RES = 10;
    public static final int MIC_CMD_INVITE_MODCHORUS = 9;
    public static final int MIC_CMD_JOIN_MIC = 0;
    public static final int MIC_CMD_KICKALL = 8;
    public static final int MIC_CMD_KICKOFF = 2;
    public static final int MIC_CMD_LEAVE_MIC = 1;
    public static final int MIC_CMD_MOVE_QUEUE = 12;
    public static final int MIC_CMD_MOVE_TOP = 4;
    public static final int MIC_CMD_MUTE = 5;
    public static final int MIC_CMD_TUOREN = 3;
}
