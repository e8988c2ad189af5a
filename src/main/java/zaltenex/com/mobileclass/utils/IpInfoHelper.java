package zaltenex.com.mobileclass.utils;

import android.content.Context;

import com.yy.android.educommon.log.YLog;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Records the device's address after each change of network type (for the logs that accompany
 * feedback and download problems). It reads the local interfaces on a background thread; nothing
 * is sent anywhere.
 */
public class IpInfoHelper {

    private static volatile String lastIp;

    public static void fetchIpInfo(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                lastIp = readLocalIp();
                YLog.info(IpInfoHelper.class, "ip info: %s", lastIp);
            }
        }, "ip-info").start();
    }

    public static String getLastIp() {
        return lastIp;
    }

    private static String readLocalIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            YLog.error(IpInfoHelper.class, e);
        }
        return null;
    }
}
