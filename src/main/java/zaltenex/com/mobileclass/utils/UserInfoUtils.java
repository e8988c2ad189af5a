/*
 * Swaps placeholder keys in a server message for their values and colours each inserted value red.
 */
package zaltenex.com.mobileclass.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.velrono.data.server.response.UserResponseRes.UserResponseMsgInfo;
import com.zaltenex.android.hqielts.R;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 用户信息工具类
 */
public class UserInfoUtils {

    /**
     * 构建高亮消息
     *
     * @param context
     * @param msgInfo 原始参数
     * @return 高亮参数后的文字
     */
    public static SpannableStringBuilder buildHighlightedMessage(Context context, UserResponseMsgInfo msgInfo) {
        SpannableStringBuilder highLightedMsg;

        String rawMsg = msgInfo.msg;

        // An empty or null message returns null instead of an empty builder.
        if (TextUtils.isEmpty(rawMsg)) {
            return null;
        }

        Map<String, String> msgParam = msgInfo.msgparam;
        if (msgParam == null || msgParam.isEmpty()) {
            // 不含有高亮参数，直接返回原始字符串
            highLightedMsg = new SpannableStringBuilder(rawMsg);
            return highLightedMsg;
        }


        // ！！！首先使用有序Map
        Map<Integer, String> orderedMapFormer = new TreeMap<>(new UserInfoComparator());
        for (Map.Entry<String, String> item : msgParam.entrySet()) {
            String key = item.getKey();
            if (rawMsg.contains(key)) {
                // Only the first occurrence is recorded, so only that occurrence gets highlighted.
                int position = rawMsg.indexOf(key);

                orderedMapFormer.put(position, key);
            }
        }


        // Order no longer matters once positions are fixed, so a HashMap is enough here.
        Map<Integer/*position*/, Integer/*length*/> highlightedItems = new HashMap<>();
        for (Map.Entry<Integer, String> item : orderedMapFormer.entrySet()) {

            String key = item.getValue();
            // The check runs again because an earlier replacement can remove this key from the
            // text.
            if (rawMsg.contains(key)) {
                String value = msgParam.get(key);


                // 替换字符
                int oldCount = rawMsg.indexOf(key);
                // 现在直接替换
                rawMsg = rawMsg.replace(key, value);

                // 高亮子字符串
                highlightedItems.put(oldCount, value.length());
            }
        }

        highLightedMsg = new SpannableStringBuilder(rawMsg);
        if (highlightedItems.size() > 0) {
            for (Map.Entry<Integer/*start*/, Integer/*length*/> item : highlightedItems.entrySet()) {
                int start = item.getKey();
                int end = start + item.getValue();

                // The span runs from start up to, but not including, end. EXCLUSIVE_EXCLUSIVE
                // keeps text typed at either edge uncoloured.
                highLightedMsg.setSpan(
                        new ForegroundColorSpan(context.getResources().getColor(R.color.red)),
                        start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return highLightedMsg;
    }
}
