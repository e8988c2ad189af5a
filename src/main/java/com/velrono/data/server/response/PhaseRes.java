/*
 * Wraps a list of Phase entities in data, beside the inherited status.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.Phase;

import java.util.List;

public class PhaseRes extends BaseRes {

    public List<Phase> data;
}
