/*
 * Describes one study item parsed by Gson, with two separate integer codes: materialType, read
 * from m_type, uses the STUDY_MATERIAL_ constants, and type uses the TYPE_ constants.
 */
package com.velrono.data.server.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Desc : 学习材料、课后作业信息
 */
public class StudyMaterialInfo implements Serializable {
    public static final int STUDY_MATERIAL_PDF = 0;
    public static final int STUDY_MATERIAL_IMAGE = 1;

    public static final int TYPE_HOMEWORK = 2;
    public static final int TYPE_LECTURE = 0;
    public static final int TYPE_MATERIAL = 1;
    @SerializedName("id")
    public long id; // 材料id
    @SerializedName("name")
    public String name;//	材料标题
    @SerializedName("url")
    public String url; // 	材料 url地址
    @SerializedName("m_type")
    public int materialType; //材料类型，0：pdf；1：图片
    @SerializedName("remarks")
    public String remarks; //材料备注
    /**
     * Values 0 and 1 occur in both constant groups: a 1 here means TYPE_MATERIAL, while a 1 in
     * materialType means STUDY_MATERIAL_IMAGE.
     */
    @SerializedName("type") //材料类型（0-讲义，1-资料 2-作业）
    public int type;
    @SerializedName("createDate")
    public long createDate;
}
