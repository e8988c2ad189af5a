/*
 * Keeps the app's key-value settings in private SharedPreferences through a lazily created
 * singleton, with user objects stored as JSON through the BasePrefStore helpers. The values in
 * this class live in the "preference.common" file returned by getPrefs. Many keys are prefixed
 * with the current user id from UserHelper, so each account sees its own values. Some setters
 * commit synchronously while others apply asynchronously. getUser falls back to a default user,
 * and stores it, when none can be read. The download-id methods build up a comma-joined list and
 * later drain it.
 */
package zaltenex.com.mobileclass.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.User;
import com.velrono.data.server.entity.UserInfo;
import com.edu24lib.data.JsonMapper;
import com.edu24lib.datasource.BasePrefStore;
import com.edu24lib.exception.JsonException;
import com.edu24lib.utils.L;

import zaltenex.com.mobileclass.Const;
import zaltenex.com.mobileclass.UserHelper;

import java.util.List;

public class PrefStore extends BasePrefStore {

    private static PrefStore instance;

    public static PrefStore getInstance() {
        if (instance == null) {
            instance = new PrefStore();
        }
        return instance;
    }

    /**
     * The "preference.common" file, which backs every direct getter and setter in this class.
     */
    @Override
    protected SharedPreferences getPrefs() {
        return getApp().getSharedPreferences("preference.common", Context.MODE_PRIVATE);
    }

    /**
     * The "preference.user" file, handed to the base class; no method in this class reads it
     * directly.
     */
    @Override
    protected SharedPreferences getDefaultPrefs() {
        return getApp().getSharedPreferences("preference.user", Context.MODE_PRIVATE);
    }

    /**
     * A parse failure is logged and then handled the same way as a missing user.
     */
    public User getUser() {
        User user = null;
        try {
            user = readJson("KEY_USER_INFO", User.class);
        } catch (JsonException e) {
            L.logError(this, e);
        }

        // Fall back to the default user and persist it
        if (user == null) {
            // Falls back to Const's default user, setting isDefault on that shared object itself,
            // and writes it back so the next read finds a stored user.
            user = Const.getInstance().user;
            user.isDefault = true;
            writeJson("KEY_USER_INFO", user);
        }

        return user;
    }

    public void setUser(User user) {
        writeJson("KEY_USER_INFO", user);
    }

    /**
     * Returns null when nothing is stored or the JSON cannot be parsed; unlike getUser, it has no
     * fallback.
     */
    public UserInfo getUserInfo() {
        UserInfo userInfo = null;
        try {
            userInfo =
                    readJson("KEY_USER_INFO_NICKNAME"
                            , UserInfo.class);
        } catch (JsonException e) {
            L.logError(this, e);
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        writeJson("KEY_USER_INFO_NICKNAME"
                , userInfo);
    }

    /**
     * commit writes synchronously; getSdCardPath returns "" when no path has been set.
     */
    public void setSdCardPath(String path) {
        getPrefs().edit()
                .putString("sd_card_path", path)
                .commit();
    }

    public String getSdCardPath() {
        return getPrefs().getString("sd_card_path", "");
    }

    /**
     * Stored per user as comma-joined text, so the list [3, 5] becomes "3,5". getBoughtCourseIds
     * returns that raw string, or "" when unset.
     */
    public void setBoughtCourseIds(List<Integer> courseIds) {
        getPrefs().edit()
                .putString(UserHelper.getUserId() + "user_bought_courseIds",
                        TextUtils.join(",", courseIds))
                .commit();
    }

    public String getBoughtCourseIds() {
        return getPrefs().getString(UserHelper.getUserId() + "user_bought_courseIds", "");
    }

    /**
     * The string is stored as given under a per-user key, and the getter returns "" when unset.
     */
    public void setBuyLiveCourseIds(String buyLiveCourseIds) {
        getPrefs().edit()
                .putString(UserHelper.getUserId() + "user_buy_live_course_ids",
                        buyLiveCourseIds)
                .commit();
    }

    public String getBuyLiveCourseIds() {
        return getPrefs().getString(UserHelper.getUserId() + "user_buy_live_course_ids",
                "");
    }

    /**
     * Serialized with JsonMapper straight into getPrefs, then read back with readJsonFromPrefs
     * under the same per-user key.
     */
    public void setCurrentSecondCategory(Course currentSecondCategory) {

        getPrefs().edit()
                .putString(
                        UserHelper.getUserId() + "current_second_category",
                        JsonMapper.toJson(currentSecondCategory)
                )
                .commit();
    }

    /**
     * A parse failure is printed rather than logged and leaves the result null, as does a missing
     * value.
     */
    public Course getCurrentSecondCategory() {
        Course course = null;
        try {
            course =
                    readJsonFromPrefs(
                            UserHelper.getUserId() + "current_second_category",
                            Course.class);
        } catch (JsonException e) {
            e.printStackTrace();
        }
        return course;
    }

    /**
     * Keyed per user, so each account keeps its own edit-mode flag.
     */
    public void setEditMode(boolean isEdit) {
        getPrefs().edit()
                .putBoolean(UserHelper.getUserId() + "is_edit_mode", isEdit)
                .commit();
    }

    /**
     * apply writes asynchronously; the getter returns 0 when no time has ever been stored.
     */
    public void setCategoryUpdateTime(long lastTime) {
        getPrefs().edit()
                .putLong("key_category_update_time", lastTime)
                .apply();
    }

    public long getCategoryUpdateTime() {
        return getPrefs().getLong("key_category_update_time", 0);
    }

    public void setNeedUpdateVersion(boolean needUpdate) {
        getPrefs().edit()
                .putBoolean(Const.needUpdateVersionKey, needUpdate)
                .commit();
    }

    /**
     * Defaults to false when the flag has never been set.
     */
    public boolean isNeedUpdateVersion() {
        return getPrefs().getBoolean(Const.needUpdateVersionKey, false);
    }

    /**
     * The key is the lesson id directly followed by the user id, with no separator: lesson 12 and
     * user "34" give "1234".
     */
    public void saveLessonTimeRecord(int lessonId, String timeRecord) {
        getPrefs().edit()
                .putString(lessonId + "" + UserHelper.getUserId(), timeRecord)
                .apply();
    }

    public String getLessonTimeRecord(int lessonId) {
        // Returns null when nothing is stored for this lesson and user.
        return getPrefs().getString(lessonId + "" + UserHelper.getUserId(), null);
    }

    /**
     * Uses the same lesson-plus-user key as saveLessonTimeRecord, so only the current user's
     * record is removed.
     */
    public void removeLessonTimeRecord(int lessonId) {
        getPrefs().edit()
                .remove(lessonId + "" + UserHelper.getUserId())
                .apply();
    }

    public void markVideoGuideShown() {
        getPrefs().edit()
                .putBoolean("is_ever_show_video_guide", true)
                .commit();
    }

    /**
     * Stays false until markVideoGuideShown has been called once; nothing here resets it.
     */
    public boolean isVideoGuideShown() {
        return getPrefs().getBoolean("is_ever_show_video_guide", false);
    }

    public void markVideoTipGuideShown() {
        getPrefs().edit().putBoolean("is_ever_show_video_tip_guide", true).commit();
    }

    public boolean isVideoTipGuideShown() {
        return getPrefs().getBoolean("is_ever_show_video_tip_guide", false);
    }

    public void setTutorMessageUpdateTime(long lastTime) {
        getPrefs().edit().putLong("key_tutor_message_update_time", lastTime).apply();
    }

    public long getTutorMessageUpdateTime() {
        return getPrefs().getLong("key_tutor_message_update_time", 0);
    }

    public void setLectureUpdateTime(long lastTime) {
        getPrefs().edit().putLong("key_lecture_update_time", lastTime).apply();
    }

    /**
     * The raw JSON text is stored unchanged; getLectureString returns null when it is unset.
     */
    public void setLectureString(String json) {
        getPrefs().edit().putString("key_lecture_string", json).apply();
    }

    public long getLectureUpdateTime() {
        return getPrefs().getLong("key_lecture_update_time", 0);
    }

    public String getLectureString() {
        return getPrefs().getString("key_lecture_string", null);
    }

    public void setMobileDownloadAllowed(boolean allowed) {
        getPrefs().edit()
                .putBoolean("DOWNLOAD_TYPE", allowed)
                .commit();
    }

    /**
     * Defaults to false, so downloading over mobile data stays off until it is enabled.
     */
    public boolean isMobileDownloadAllowed() {
        return getPrefs().getBoolean("DOWNLOAD_TYPE", false);
    }

    public void setStopDownloadWhenPlaying(boolean isEnabled) {
        getPrefs().edit().putBoolean("key_play_video_stop_download", isEnabled)
                .apply();
    }

    /**
     * Defaults to true, so downloads stop during playback unless this has been switched off.
     */
    public boolean isStopDownloadWhenPlaying() {
        return getPrefs().getBoolean("key_play_video_stop_download", true);
    }

    /**
     * Joins the two parts with an underscore, so "a" and "b" test and set the flag "a_b".
     */
    public boolean testAndSetCombinedFlag(String optional, String sign) {
        return testAndSetFlag(optional + "_" + sign);
    }

    // Returns the previous value of the flag and sets it to true
    public boolean testAndSetFlag(String sign) {
        boolean oldFlag = getPrefs().getBoolean(sign, false);
        // Writes only the first time, using commit so the value is on disk before returning. That
        // call returns false, and every later call returns true without writing.
        if (!oldFlag) {
            getPrefs().edit().putBoolean(sign, true).commit();
        }
        return oldFlag;
    }

    public void setChannel(String channel) {
        getPrefs().edit().putString("key_channel", channel).apply();
    }

    public String getChannel() {
        return getPrefs().getString("key_channel", null);
    }

    public void setNewVersionHasDownload(int hasDownload) {
        getPrefs().edit().putInt("NEW_VERSION_HAS_DOWNLOAD", hasDownload).commit();
    }

    /**
     * Returns -1 when no value has been stored.
     */
    public int getNewVersionHasDownload() {
        return getPrefs().getInt("NEW_VERSION_HAS_DOWNLOAD", -1);
    }

    public void setUseNewOnlineService(boolean isUseNew) {
        getPrefs().edit().putBoolean("key_use_new_online_service", isUseNew).apply();
    }

    public boolean isUseNewOnlineService() {
        return getPrefs().getBoolean("key_use_new_online_service", false);
    }

    /**
     * Stores wall-clock milliseconds; getLastLoginTime returns 0 if this has never been called.
     */
    public void markLoginTimeNow() {
        getPrefs().edit().putLong("key_last_login_time", System.currentTimeMillis()).apply();
    }

    public long getLastLoginTime() {
        return getPrefs().getLong("key_last_login_time", 0);
    }

    public void setPrivateSchoolRemindTime(String remindTime) {
        getPrefs().edit().putString("key_private_school_remind_time", remindTime).apply();
    }

    public String getPrivateSchoolRemindTime() {
        return getPrefs().getString("key_private_school_remind_time", null);
    }

    /**
     * Stored per user as a string; the getter returns null when it is unset.
     */
    public void setLocalLessonLogicCount(String localLessonLogicCount) {
        getPrefs().edit()
                .putString(UserHelper.getUserId() + "LOCAL_LESSON_LOGIC_COUNT",
                        localLessonLogicCount)
                .apply();
    }

    public String getLocalLessonLogicCount() {
        return getPrefs().getString(UserHelper.getUserId() + "LOCAL_LESSON_LOGIC_COUNT", null);
    }

    public void setAdPageUrl(String adPageUrl) {
        getPrefs().edit().putString("key_ad_page_url", adPageUrl).apply();
    }

    public String getAdPageUrl() {
        return getPrefs().getString("key_ad_page_url", null);
    }

    public void setTotalTaskCountString(String totalTaskCount) {
        getPrefs().edit().putString("key_total_task_count_string", totalTaskCount).apply();
    }

    public String getTotalTaskCountString() {
        return getPrefs().getString("key_total_task_count_string", null);
    }

    public void setLastUpdateShowTime(long lastUpdateShowTime) {
        getPrefs().edit().putLong("key_last_update_show_time", lastUpdateShowTime).apply();
    }

    public long getLastUpdateShowTime() {
        return getPrefs().getLong("key_last_update_show_time", 0);
    }

    public void setWeekDay(int date) {
        getPrefs().edit().putInt("WEEK_DAY", date).commit();
    }

    public int getWeekDay() {
        // Returns 7 when no day has been stored.
        return getPrefs().getInt("WEEK_DAY", 7);
    }

    public void setInformReadInfo(String informReadInfo) {
        getPrefs().edit().putString("inform_string_read_info", informReadInfo).commit();
    }

    public String getInformReadInfo() {
        return getPrefs().getString("inform_string_read_info", "");
    }

    public void setExamTimeString(String examTime) {
        getPrefs().edit().putString("key_exam_time_string", examTime).apply();
    }

    public String getExamTimeString() {
        return getPrefs().getString("key_exam_time_string", null);
    }

    public void setExamH5PopShown(boolean isPopShown) {
        getPrefs().edit()
                .putBoolean(UserHelper.getUserId() + "key_exam_h5_already_pop", isPopShown)
                .apply();
    }

    /**
     * Appends to the per-user comma list, so a stored "1,2" plus {"3","4"} becomes "1,2,3,4". A
     * missing or empty list takes the new ids alone, and duplicates are kept.
     */
    public void appendDownloadIds(String[] recordIds) {
        String appendId = "";
        String oldDownloadIds = getPrefs().getString(UserHelper.getUserId() + "key_download_ids", null);
        if (TextUtils.isEmpty(oldDownloadIds)) {
            appendId = TextUtils.join(",", recordIds);
        } else {
            appendId = oldDownloadIds + "," + TextUtils.join(",", recordIds);
        }
        getPrefs().edit().putString(UserHelper.getUserId() + "key_download_ids", appendId)
                .apply();
    }

    /**
     * Works like appendDownloadIds but takes Integer ids, and writes to the same key, so ids from
     * both methods end up in one list.
     */
    public void appendDownloadIdList(List<Integer> recordIdList) {
        String appendId = "";
        String oldDownloadIds = getPrefs().getString(UserHelper.getUserId() + "key_download_ids", null);
        if (TextUtils.isEmpty(oldDownloadIds)) {
            appendId = TextUtils.join(",", recordIdList);
        } else {
            appendId = oldDownloadIds + "," + TextUtils.join(",", recordIdList);
        }
        getPrefs().edit().putString(UserHelper.getUserId() + "key_download_ids", appendId)
                .apply();
    }

    // Returns the stored download ids and clears them
    public String[] popDownloadIds() {
        String[] ids = null;
        String oldDownloadIds =
                getPrefs().getString(UserHelper.getUserId() + "key_download_ids", null);
        // Clears the key before the ids are parsed; in SharedPreferences, putString with null
        // removes the entry.
        getPrefs().edit().putString(UserHelper.getUserId() + "key_download_ids", null).apply();
        // Returns null rather than an empty array when nothing was stored, while "1,2" yields
        // {"1","2"}.
        if (!TextUtils.isEmpty(oldDownloadIds)) {
            ids = TextUtils.split(oldDownloadIds, ",");
        }
        return ids;
    }

}
