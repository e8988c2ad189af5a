package com.zaltenex.liveclass.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns emoticon tags in chat text into the class's face images (drawables lc_face1 to lc_face60).
 * A tag is written "[/N]" with N from 1 to 60; other bracketed tags (the "[ic_chat_*]" icon tags)
 * are left for ChatSpanUtils.
 */
public class SmileysUtils {

    private static final int FACE_COUNT = 60;
    private static final Pattern FACE_TAG = Pattern.compile("\\[/(\\d{1,2})\\]");

    private static SmileysUtils instance;

    public static synchronized SmileysUtils getInstance() {
        if (instance == null) {
            instance = new SmileysUtils();
        }
        return instance;
    }

    /**
     * The text with each known face tag covered by its image, sized to the line height of a
     * 20 dp face.
     */
    public SpannableString buildSpannable(Context context, String text) {
        SpannableString sstr = new SpannableString(text == null ? "" : text);
        if (text == null) {
            return sstr;
        }
        int size = DisplayUtils.dpToPx(context, 20);
        Matcher matcher = FACE_TAG.matcher(text);
        while (matcher.find()) {
            int index = Integer.parseInt(matcher.group(1));
            if (index < 1 || index > FACE_COUNT) {
                continue;
            }
            int resId = context.getResources().getIdentifier("lc_face" + index, "drawable",
                    context.getPackageName());
            if (resId == 0) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, size, size);
            sstr.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sstr;
    }
}
