package com.bratevik.outlet;

import java.util.HashMap;

/**
 * One user's IM info: values keyed by field name.
 */
public class LoginEvent$IMUInfo {
    public HashMap<String, byte[]> val;
}
