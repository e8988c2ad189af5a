/*
 * Holds one private-tutoring class record, with its second_category, classes text, start time and
 * sign status each read by Gson from the annotated key.
 */
package com.velrono.data.server.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 京师私教直录播学习记录实体
 *
 */
public class PrivateSchoolInfo {

  @SerializedName("second_category")
  public int secondCategory;
  @SerializedName("classes")
  public String classes;
  @SerializedName("start_time")
  public long startTime;
  @SerializedName("sign_status")
  public int signStatus;
}
