/*
 * Turns [ic_chat_...] tags in chat text into inline images that sit centered on the text line.
 * replaceIconTags finds each tag, looks up a drawable named like the tag without brackets, and
 * covers the tag with a MyImageSpan. That span's getSize shapes the line metrics and its draw
 * centers the image vertically.
 */
package com.zaltenex.service.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天文本段落工具类
 *
 */
public class ChatSpanUtils {
    /**
     * 替换图标标签正则表达式
     */
    private static final Pattern iconTagPattern = Pattern.compile("\\[ic_chat_[a-z]+\\]");

    /**
     * 替换字符串中的图标标签为图标ImageSpan, 不支持二次递归替换
     *
     * @param context Context用来访问资源
     * @param text    待替换标签的字符串
     * @return 替换后的CharSequence
     */
    public static CharSequence replaceIconTags(Context context, CharSequence text) {
        // Empty or null input returns an empty String, not a spannable.
        if (TextUtils.isEmpty(text)) return "";

        SpannableString sstr = new SpannableString(text);
        Matcher matcher = iconTagPattern.matcher(text);
        while (matcher.find()) {
            int startPostion = matcher.start();
            int endPostion = matcher.end();
            String replaceTag = matcher.group();
            if (!TextUtils.isEmpty(replaceTag)) {
                // Stripping the brackets turns "[ic_chat_xueba]" into the drawable name
                // ic_chat_xueba; if no such drawable exists the id is 0 and the tag text stays
                // visible.
                String icName = replaceTag.substring(1, replaceTag.length() - 1);
                int resid = context.getResources().getIdentifier(icName,
                        "drawable", context.getPackageName());
                if (resid > 0) {
                    sstr.setSpan(new MyImageSpan(context, resid,
                                    ImageSpan.ALIGN_BASELINE), startPostion, endPostion,
                            SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return sstr;
    }

    public static class MyImageSpan extends ImageSpan {

        public MyImageSpan(Context context, int resourceId,
                           int verticalAlignment) {
            super(context, resourceId, verticalAlignment);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            // With top 0, bottom 40 and a drawable 24 high, transY is (40 - 24) / 2 + 0 = 8; the
            // height is read from bounds.bottom.
            Drawable drawable = getDrawable();
            canvas.save();
            int transY = 0;
            // 获得将要显示的文本高度-图片高度除2 = 居中位置+top
            transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;

            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end,
                           Paint.FontMetricsInt fm) {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            // Metrics change only when the caller asks for them; ascent and descent split the
            // drawable height around a point a quarter of the font height above the baseline, so a
            // drawable 24 high with a font 40 high gives ascent -22 and descent 2.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                fm.ascent = -(drHeight / 2 + fontHeight / 4);
                fm.descent = drHeight / 2 - fontHeight / 4;

                fm.top = fm.ascent;
                fm.bottom = fm.descent;
            }

            // The span's width is the drawable's right bound.
            return rect.right;
        }
    }
}
