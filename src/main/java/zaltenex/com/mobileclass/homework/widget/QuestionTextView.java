/*
 * Shows a question's text led by a coloured rounded badge holding the stem label, with the badge
 * colour chosen by question type. setQuestionContent builds a spannable string and attaches a
 * RoundRectImageSpan that paints the badge behind the label.
 */
package zaltenex.com.mobileclass.homework.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 题干文本
 */
public class QuestionTextView extends TextView {
    private SpannableString spannableString;

    public QuestionTextView(Context context) {
        super(context);
    }

    public QuestionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does nothing when the stem is empty, leaving any earlier text in place. Types 1, 2 and 3 get
     * their own badge colours; every other type shares one.
     */
    public void setQuestionContent(int questionType, String aQuestionStem, String aQuestionContent) {
        if (!TextUtils.isEmpty(aQuestionStem)) {
            int bgColor = 0;
            switch (questionType) {
                case 2:
                    bgColor = Color.parseColor("#8fd253");
                    break;
                case 0:
                    bgColor = Color.parseColor("#19b8f2");
                    break;
                case 1:
                    bgColor = Color.parseColor("#8e99ff");
                    break;
                case 3:
                    bgColor = Color.parseColor("#ffae00");
                    break;
                case 5:
                    bgColor = Color.parseColor("#19b8f2");
                    break;
                case 6:
                    bgColor = Color.parseColor("#19b8f2");
                    break;
                default:
                    bgColor = Color.parseColor("#19b8f2");
                    break;
            }

            Paint paint = new Paint();
            paint.setColor(bgColor);
            StringBuffer sb = new StringBuffer();
            // The stem appears twice: with stem "AB" the text is "AB AB  body", the first copy at
            // 0 to 2 goes to the badge span, and range 2 to 6, " AB ", is shrunk to 0.9 and
            // coloured white, so the visible label is the white second copy.
            sb.append(aQuestionStem).append(" ").append(aQuestionStem).append("  ")
                    .append(aQuestionContent);
            spannableString = new SpannableString(sb.toString());
            spannableString.setSpan(new RelativeSizeSpan(0.9f), aQuestionStem.length(),
                    2 + aQuestionStem.length() * 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), aQuestionStem.length(),
                    2 + aQuestionStem.length() * 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // This span replaces the first copy; its transparent drawable shows nothing, so only
            // the rectangle painted in paint's colour is visible.
            spannableString.setSpan(new RoundRectImageSpan(this, new ColorDrawable(
                    Color.TRANSPARENT), paint), 0, aQuestionStem.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(spannableString);
        }
    }

}
