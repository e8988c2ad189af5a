/*
 * Wraps a list of Announce entities in data, with the inherited status.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.Announce;

import java.util.List;

public class UserAnnounceRes extends BaseRes {

    public List<Announce> data;
}
