/*
 * Wraps a total count and a list of FeedbackDetail that Gson reads from the
 * tutor_student_feedbacks key. Each FeedbackDetail is also Parcelable, so its six fields are
 * written and read in one fixed order.
 */
package com.velrono.data.server.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TutorStudentFeedback {

    public int total;
    @SerializedName("tutor_student_feedbacks")
    public List<FeedbackDetail> mFeedbackDetails;

    public static class FeedbackDetail implements Parcelable {
        public long uid;
        public String remark;
        @SerializedName("create_date")
        public long createDate;
        @SerializedName("update_date")
        public long updateDate;
        @SerializedName("feedback_date")
        public long feedbackDate;

        /**
         * Gson builds FeedbackDetail through the no-argument constructor, so a JSON object without
         * an isNew key keeps this true.
         */
        public boolean isNew = true;

        public FeedbackDetail(){}

        /**
         * The order must mirror writeToParcel; isNew comes back from a byte, and any nonzero value
         * counts as true.
         */
        protected FeedbackDetail(Parcel in) {
            uid = in.readLong();
            remark = in.readString();
            createDate = in.readLong();
            updateDate = in.readLong();
            feedbackDate = in.readLong();
            isNew = in.readByte() != 0;
        }

        public static final Creator<FeedbackDetail> CREATOR = new Creator<FeedbackDetail>() {
            @Override
            public FeedbackDetail createFromParcel(Parcel in) {
                return new FeedbackDetail(in);
            }

            @Override
            public FeedbackDetail[] newArray(int size) {
                return new FeedbackDetail[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(uid);
            dest.writeString(remark);
            dest.writeLong(createDate);
            dest.writeLong(updateDate);
            dest.writeLong(feedbackDate);
            // The flag travels as byte 1 for true or 0 for false, which matches the nonzero test
            // on read.
            dest.writeByte((byte) (isNew ? 1 : 0));
        }
    }
}
