/*
 * Carries one KnowledgeDetail entity in data, beside the inherited status.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.KnowledgeDetail;

public class KnowledgeDetailRes extends BaseRes {

    public KnowledgeDetail data;
}
