package com.zaltenex.android.dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Looks hosts up and remembers the answers, so that a request can go to the address when the
 * host name itself fails.
 */
public class DnsManager {

    private static final DnsManager instance = new DnsManager();

    private final Map<String, String> cache = new ConcurrentHashMap<>();

    public static DnsManager getInstance() {
        return instance;
    }

    /**
     * Blocks while the host is looked up; null when it can't be resolved.
     */
    public String getIp(String host) {
        if (host == null) {
            return null;
        }
        try {
            String ip = InetAddress.getByName(host).getHostAddress();
            cache.put(host, ip);
            return ip;
        } catch (UnknownHostException e) {
            return cache.get(host);
        }
    }

    /**
     * The last address found for the host, without a lookup.
     */
    public String peekIp(String host) {
        return host == null ? null : cache.get(host);
    }
}
