/*
 * Shared base for most response types: Gson fills mStatus from the JSON "status" key, and success
 * means a non-null status with code 0.
 */
package com.velrono.data.server.response;

import com.velrono.data.server.entity.Status;
import com.google.gson.annotations.SerializedName;

public class BaseRes {

    @SerializedName("status")
    public Status mStatus;

    public boolean isSuccessful() {
        return mStatus!=null && mStatus.code==0;
    }
}
