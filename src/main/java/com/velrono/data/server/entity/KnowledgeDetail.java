package com.velrono.data.server.entity;

import com.velrono.data.server.entity.base.BaseEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A knowledge point of a private-school task: the video to play and the homework questions that
 * go with it.
 */
public class KnowledgeDetail extends BaseEntity {

    public String title;

    public String url;

    @SerializedName("group_id")
    public int groupId;

    /**
     * Never null after parsing a response without the field, so callers can add all of it.
     */
    @SerializedName("questions")
    public List<Long> questionIds = new ArrayList<>();
}
