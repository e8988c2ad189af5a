/*
 * Wraps a list of Trival entities in data, with the inherited status.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.Trival;

import java.util.List;

public class TrivalRes extends BaseRes {

    public List<Trival> data;
}
