// Stand-in for Duowan's UAuth ticket store (com.duowan.mobile.uauth, part of YY's sign-in SDK; no
// registry serves it). It keeps the passport and ticket the signalling SDK hands it and gives the
// ticket back as the token; it computes no signed token of its own.
package com.duowan.mobile.uauth;

public class UAuth {
    private static String sPassport = "";
    private static String sPasswd = "";
    private static byte[] sTicket = new byte[0];
    private static int sServerTime;

    public static synchronized void synServerTime(int serverTime) {
        sServerTime = serverTime;
    }

    public static synchronized void clearData() {
        sPassport = "";
        sPasswd = "";
        sTicket = new byte[0];
    }

    public static synchronized void setTicket(String passport, String passwd, byte[] ticket) {
        sPassport = passport;
        sPasswd = passwd;
        sTicket = ticket == null ? new byte[0] : ticket;
    }

    /**
     * The token for the given service; this stand-in has only the ticket.
     */
    public static synchronized byte[] getTokenB(String service) {
        return sTicket.clone();
    }
}
