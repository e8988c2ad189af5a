/*
 * Keeps the class notice list from the suite service, picks which notice the view shows, and lets
 * the user block notices, stored per user id in default SharedPreferences. Suite callbacks arrive
 * through a weakly held listener that subscribe registers. A login status of 0 loads the stored
 * blocked notices, then refreshNotices replaces the list and picks what to show. currentId is the
 * shared state: nextNotice advances it, the view calls nextNotice again on its timer or close
 * button, and disableCurrent blocks it.
 */
package com.zaltenex.liveclass.notice;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.zaltenex.edusdk.Notice;
import com.zaltenex.edusdk.SuiteService;
import com.zaltenex.service.course.CourseService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: NoticePresenter实现
 */
public class NoticePresenter implements NoticeContract$Presenter {
    private NoticeContract$View view;
    private Context context;
    private CourseService courseService;
    private SuiteService suiteService;

    /**
     * Id of the notice on screen, or -1 when none; the checks for values above 0 treat -1 as
     * nothing shown.
     */
    private long currentId = -1;
    /**
     * Before the first refresh this holds the blocked notices loaded from storage, which
     * refreshNotices compares against.
     */
    private List<Notice> notices = new ArrayList<>();
    /**
     * Changed only through disableNotice and enableNotice, which write storage back when the set
     * really changes.
     */
    private Set<Long> disabledIds = new HashSet<>();

    private NoticePresenter$MySuiteListener suiteListener;

    public NoticePresenter(NoticeContract$View view, Context context,
                           CourseService courseService, SuiteService suiteService) {
        this.view = view;
        // Hands this presenter to the view before the other fields are set; the view uses it once
        // its layout is created.
        view.setPresenter(this);
        this.context = context;
        this.courseService = courseService;
        this.suiteService = suiteService;

        suiteListener = new NoticePresenter$MySuiteListener(this);
    }

    void onSuiteStatus(int status) {
        // Any status other than 0 leaves the list and the view untouched.
        if (status == 0) {
            // Loading blocked notices into the list first lets refreshNotices spot blocked notices
            // whose content has since changed.
            loadDisabled(notices, disabledIds);
            refreshNotices(suiteService.getNoticeList());
        }
    }

    private void showNotice(Notice notice) {
        if (notice != null) {
            currentId = notice.id;
            view.showNotice(notice);
        } else {
            currentId = -1;
            view.hideNotice();
        }
    }

    /**
     * Order of choice: a changed, enabled notice first, else the current one if still present and
     * enabled, else the result of nextNotice.
     */
    void refreshNotices(List<Notice> noticeList) {
        Notice firstEnabled = null;

        // 本地屏蔽逻辑，id相同但内容变更了的消息取消屏蔽
        for (Notice notice : notices) {
            for (Notice notice1 : noticeList) {
                // equals decides what counts as changed; an unchanged list leaves firstEnabled
                // null and falls through to the currentId check.
                if (notice.id == notice1.id && !notice.equals(notice1)) {
                    // 和老的消息id相同，但是内容不同，就取消屏蔽
                    enableNotice(notice.id);
                    if (notice1.enable && firstEnabled == null) {
                        // 第一条变更且启用的消息，用于后面显示
                        firstEnabled = notice1;
                    }
                }
            }
        }

        // 替换notices
        notices.clear();
        // The new list is taken as given, so loaded blocked notices missing from it are dropped
        // here.
        notices.addAll(noticeList);
        // 排序，以便显示逻辑
        Collections.sort(notices);

        if (firstEnabled != null) {
            showNotice(firstEnabled);
        } else {
            // Example: with currentId 7 and notice 7 present and enabled, the view is left alone;
            // if 7 is gone or disabled, nextNotice takes the first displayable id above 7 or wraps
            // to the first.
            if (currentId > 0) {
                // 如果当前显示该条消息不存在了，或者被设置为不提示了，就移动显示到下一条id大于该条消息的消息
                boolean found = false;
                boolean enable = false;
                for (Notice notice : notices) {
                    if (notice.id == currentId) {
                        enable = notice.enable;
                        found = true;
                        break;
                    }
                }
                if (found && enable) {
                    return;
                } else {
                    showNotice(nextNotice());
                }
            } else {
                // 当前没有显示消息，现在显示第一条消息
                showNotice(nextNotice());
            }
        }
    }

    /**
     * Reads from a key suffixed with courseService.getUid(), so each user keeps its own
     * list. On bad JSON, entries parsed before the error are kept.
     */
    private void loadDisabled(List<Notice> notices, Set<Long> ids) {
        // The value is the JSON array of full notice objects that saveDisabled writes; a missing
        // entry loads nothing.
        String str = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                .getString("LOCAL_DISABLE_NOTICES_" + courseService.getUid(), "");
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONArray jsonArray = new JSONArray(str);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Notice notice = Notice.fromJson(jsonObject);
                    notices.add(notice);
                    ids.add(notice.id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Linear scan comparing each unboxed blocked id with id.
     */
    private boolean isDisabled(long id) {
        boolean disabled = false;
        for (Long dis : disabledIds) {
            if (dis == id) {
                disabled = true;
            }
        }

        return disabled;
    }

    /**
     * Negative ids are ignored; storage is rewritten only when the id was newly added.
     */
    private void disableNotice(long id) {
        if (id < 0) {
            return;
        }

        if (disabledIds.add(id)) {
            saveDisabled(notices, disabledIds);
        }
    }

    /**
     * Only notices present in the given list are written, so a blocked id whose notice is no
     * longer listed is left out of the stored array.
     */
    private void saveDisabled(List<Notice> notices, Set<Long> ids) {
        List<Notice> disabled = new ArrayList<>();
        for (Notice notice : notices) {
            for (long id : ids) {
                if (notice.id == id) {
                    disabled.add(notice);
                }
            }
        }

        JSONArray jsonArray = new JSONArray();
        for (Notice notice : disabled) {
            jsonArray.put(notice.toJson());
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("LOCAL_DISABLE_NOTICES_" + courseService.getUid(), jsonArray.toString());
        editor.commit();
    }

    private void enableNotice(long id) {
        if (id < 0) {
            return;
        }

        if (disabledIds.remove(id)) {
            saveDisabled(notices, disabledIds);
        }
    }

    @Override
    public void subscribe() {
        suiteService.addListener(suiteListener);
    }

    @Override
    public void unsubscribe() {
        suiteService.removeListener(suiteListener);
    }

    /**
     * Scans the list in order, skipping notices that are not enabled or are blocked. Example with
     * displayable ids 3, 5, 9: currentId 5 gives 9, currentId 9 wraps to 3, currentId -1 gives 3.
     */
    @Override
    public Notice nextNotice() {
        Notice notice = null;
        for (Notice notice1 : notices) {
            if (!notice1.enable || isDisabled(notice1.id)) {
                continue;
            }

            if (notice == null) {
                // 记录第一条可显示的消息
                notice = notice1;
            }

            if (notice1.id > currentId) {
                // 记录id大于currentId的第一条消息
                notice = notice1;
                break;
            }
        }

        // currentId follows the result, so repeated calls rotate through the list; with nothing
        // displayable it resets to -1.
        if (notice != null) {
            currentId = notice.id;
        } else {
            currentId = -1;
        }
        return notice;
    }

    @Override
    public void disableCurrent() {
        // No effect when nothing is shown; the view then refreshes, and nextNotice skips the
        // blocked id.
        if (currentId > 0) {
            disableNotice(currentId);
        }
    }
}
