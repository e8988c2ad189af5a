/*
 * Standalone response, not a BaseRes: it has its own int status, a message and a HomeLiveClassInfo
 * list.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.HomeLiveClassInfo;

import java.util.List;

public class HomeLiveClassInfoRes {
    public int status;
    public String message;
    public List<HomeLiveClassInfo> data;
}
