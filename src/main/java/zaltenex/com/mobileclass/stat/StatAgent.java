/*
 * Reports a named count event to the HiidoSDK singleton, tagged with the current user id from
 * UserHelper.
 */
package zaltenex.com.mobileclass.stat;

import android.content.Context;

import com.yy.hiidostatis.api.HiidoSDK;

import zaltenex.com.mobileclass.UserHelper;

public class StatAgent {

    /**
     * 上报事件
     *
     * @param context 上下文
     * @param eventId 事件id
     */
    public static void reportEvent(Context context, String eventId) {
        // 单事件上报
        HiidoSDK.instance().reportTimesEvent(UserHelper.getUserId(), eventId);
    }
}
