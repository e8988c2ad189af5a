/*
 * Describes one class session received from the server and converts it in two directions.
 * toDBLiveClass copies it into a DBLiveClass database entity, and the Parcelable methods flatten
 * it so it can pass between Android components. Two comparators sort sessions, one by start_time
 * and one by the numeric value of lesson_idx.
 */
package com.velrono.data.server.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrono.data.db.entity.DBLiveClass;
import com.velrono.data.server.entity.base.BaseEntity;

import java.util.Comparator;

/**
 * <p>
 * 新的半直播课程实体
 *
 */
public class LiveClass extends BaseEntity implements Parcelable {

    /**
     * Local row id, not among the server keys in the sample. Only a positive value is forwarded in
     * toDBLiveClass, and it is the first value written to a parcel.
     */
    public long dbId;
    /**
     * cls_id" : "5",
     * "cname" : "2017 课程直播课7",
     * "first_category" : "0",
     * "second_category" : "2",
     * "category_id" : "0",
     * "topid" : "0",
     * "sid" : "0",
     * "start_time" : "1527735655",
     * "end_time" : "1527735655",
     * "video" : "1",
     * "goods_start_time" : "1510238400",
     * "goods_end_time" : "1513958400",
     * "out_line" : "1524963137",
     * "sign_status" : "0",
     * "is_expired" : "0",
     * "resource" : "0",
     * "lesson_idx : ；课程序号（章节排序用）"
     */
    public int first_category;
    public int second_category;
    public int category_id;
    public int cls_id;
    public String cname;
    public long topid;
    public long sid;
    public long start_time;
    public long end_time;
    public int video;
    public long goods_start_time;
    public long goods_end_time;
    public String out_line;
    public int sign_status;
    public int is_expired;
    public int resource;
    public String id; // 新的视频id
    public String lesson_idx;

    /**
     * Codes for the resource field; the sample reply carries 0, which matches RESOURCE_BUY.
     */
    public static final int RESOURCE_BUY = 0;
    public static final int RESOURCE_WHITE_LIST = 1;
    public static final int RESOURCE_TRY = 2;

    public LiveClass() {
    }

    /**
     * Returns the most specific positive category id: category_id first, then second_category,
     * then first_category, else 0. With the sample values (first 0, second 2, category 0) the
     * first check fails on 0, the second finds 2 and returns it.
     */
    public int getAvailableIntId() {
        if (category_id > 0) {
            return category_id;
        } else if (second_category > 0) {
            return second_category;
        } else if (first_category > 0) {
            return first_category;
        }

        return 0;
    }

    /**
     * Builds a new DBLiveClass from the server fields; id and lesson_idx are not copied onto it.
     */
    public DBLiveClass toDBLiveClass() {

        // A dbId of 0 or less is passed as null, so the new entity carries no key rather than a
        // zero one.
        DBLiveClass dBLiveClass = new DBLiveClass(dbId > 0 ? dbId : null);
        dBLiveClass.setCls_id(cls_id);
        dBLiveClass.setCategory_id(category_id);
        dBLiveClass.setCname(cname);
        dBLiveClass.setFirst_category(first_category);
        dBLiveClass.setSecond_category(second_category);
        dBLiveClass.setTopid(topid);
        dBLiveClass.setSid(sid);
        dBLiveClass.setVideo(video);
        dBLiveClass.setStart_time(start_time);
        dBLiveClass.setEnd_time(end_time);
        dBLiveClass.setGoods_start_time(goods_start_time);
        dBLiveClass.setGoods_end_time(goods_end_time);
        dBLiveClass.setOut_line(out_line);
        dBLiveClass.setSign_status(sign_status);
        dBLiveClass.setIs_expired(is_expired);
        dBLiveClass.setResource(resource);

        return dBLiveClass;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel stores no field names,
     * so adding or moving a field in only one of the two methods shifts every later value.
     */
    protected LiveClass(Parcel in) {
        dbId = in.readLong();
        cls_id = in.readInt();
        cname = in.readString();
        first_category = in.readInt();
        second_category = in.readInt();
        category_id = in.readInt();
        topid = in.readLong();
        sid = in.readLong();
        start_time = in.readLong();
        end_time = in.readLong();
        video = in.readInt();
        goods_start_time = in.readLong();
        goods_end_time = in.readLong();
        out_line = in.readString();
        sign_status = in.readInt();
        is_expired = in.readInt();
        resource = in.readInt();
        id = in.readString();
        lesson_idx = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild LiveClass objects and
     * arrays from a Parcel.
     */
    public static final Creator<LiveClass> CREATOR = new Creator<LiveClass>() {
        @Override
        public LiveClass createFromParcel(Parcel in) {
            return new LiveClass(in);
        }

        @Override
        public LiveClass[] newArray(int size) {
            return new LiveClass[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dbId);
        dest.writeInt(cls_id);
        dest.writeString(cname);
        dest.writeInt(first_category);
        dest.writeInt(second_category);
        dest.writeInt(category_id);
        dest.writeLong(topid);
        dest.writeLong(sid);
        dest.writeLong(start_time);
        dest.writeLong(end_time);
        dest.writeInt(video);
        dest.writeLong(goods_start_time);
        dest.writeLong(goods_end_time);
        dest.writeString(out_line);
        dest.writeInt(sign_status);
        dest.writeInt(is_expired);
        dest.writeInt(resource);
        dest.writeString(id);
        dest.writeString(lesson_idx);
    }

    /**
     * 根据开始时间比较
     */
    public static class LiveClassTimeComparator implements Comparator<LiveClass> {
        @Override
        public int compare(LiveClass t0, LiveClass t1) {
            long time0 = t0.start_time;
            long time1 = t1.start_time;
            // Compares with < and == instead of subtracting, so the long difference is never cast
            // down to an int. Equal start times give 0 and keep their relative order under a
            // stable sort.
            return time0 < time1 ? -1 : (time0 == time1 ? 0 : 1);
        }
    }

    /**
     * 根据lesson_idex比较
     */
    public static class LiveClassIdxComparator implements Comparator<LiveClass> {
        @Override
        public int compare(LiveClass t0, LiveClass t1) {
            // Both lesson_idx strings must hold integers. Integer.valueOf throws
            // NumberFormatException on null or non-numeric text, and that exception ends the sort.
            int idx0 = Integer.valueOf(t0.lesson_idx);
            int idx1 = Integer.valueOf(t1.lesson_idx);
            return idx0 - idx1;
        }
    }

}
