/*
 * Request body for the upgrade check, which UpgradeChecker turns into JSON with Gson; versionName
 * goes out under the key version, and the other fields keep their own names.
 */
package com.yy.android.educommon.upgrade;

import com.google.gson.annotations.SerializedName;

public class UpgradeReq {
    /**
     * 平台类型
     */
    public int platform;
    /**
     * 版本号
     */
    public int versionId;
    /**
     * 版本名称
     */
    @SerializedName("version")
    public String versionName;
    /**
     * appId
     */
    public String appId;
    public String deviceId;
    /**
     * Set by neither constructor, so it stays null unless assigned, and Gson leaves null fields
     * out of its output by default.
     */
    public String channel;

    /**
     * Leaves every field at its default, 0 or null, for callers that fill the fields themselves.
     */
    public UpgradeReq() {

    }
    public UpgradeReq(int platform, int versionId, String versionName, String appId, String deviceId) {
        this.platform = platform;
        this.versionId = versionId;
        this.versionName = versionName;
        this.appId = appId;
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UpgradeReq{");
        sb.append("platform=").append(platform);
        sb.append(", versionId=").append(versionId);
        sb.append(", versionName='").append(versionName).append('\'');
        sb.append(", appId='").append(appId).append('\'');
        sb.append(", deviceId='").append(deviceId).append('\'');
        sb.append(", channel='").append(channel).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
