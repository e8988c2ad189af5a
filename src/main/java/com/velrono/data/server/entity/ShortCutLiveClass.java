/*
 * Carries the fields of a replay entry for a live class and lets Android pass it between
 * components as a Parcelable. writeToParcel and the Parcel constructor must move the same six
 * fields in the same order with the same types, because a Parcel stores no field names.
 */
package com.velrono.data.server.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrono.data.server.entity.base.BaseEntity;

/**
 * 快捷入口，回看直播课数据
 */

public class ShortCutLiveClass extends BaseEntity implements Parcelable {

    public String name;
    public long topid;
    public long sid;
    public long start_time;
    public long end_time;
    public int userId;

    public ShortCutLiveClass() {
    }

    /**
     * Reads name, topid, sid, start_time and end_time, then userId as an int; a new field must be
     * added at the same position here and in writeToParcel, or every later read shifts.
     */
    protected ShortCutLiveClass(Parcel in) {
        name = in.readString();
        topid = in.readLong();
        sid = in.readLong();
        start_time = in.readLong();
        end_time = in.readLong();
        userId = in.readInt();
    }

    public static final Creator<ShortCutLiveClass> CREATOR = new Creator<ShortCutLiveClass>() {
        @Override
        public ShortCutLiveClass createFromParcel(Parcel in) {
            return new ShortCutLiveClass(in);
        }

        @Override
        public ShortCutLiveClass[] newArray(int size) {
            return new ShortCutLiveClass[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(topid);
        dest.writeLong(sid);
        dest.writeLong(start_time);
        dest.writeLong(end_time);
        dest.writeInt(userId);
    }
}
