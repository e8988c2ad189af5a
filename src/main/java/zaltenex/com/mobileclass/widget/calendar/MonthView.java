/*
 * Keeps the shown month as a Calendar fixed at the 1st, 00:00, and derives the grid from it. The
 * weekday of the 1st gives day 1's column, and the month's length gives the day and row counts
 * that onMeasure, dayAt and onDraw all use. A GestureDetector turns taps into selected-day updates
 * and horizontal flings into setMonth calls; each is followed by its listener, which gets a copy
 * of the date. Marks are plain day numbers of the shown month, so they are dropped whenever the
 * month changes.
 */
package zaltenex.com.mobileclass.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zaltenex.android.hqielts.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * One month as a calendar grid: a row of weekday names, then the days in weeks starting on
 * Sunday. Today's number is coloured, the selected day is drawn on a filled circle and marked
 * days (days with courses) get a dot. Tapping a day selects it; a horizontal fling moves to the
 * next or previous month.
 */
public class MonthView extends View {

    /** Year as shown in the date picker, e.g. "2025". */
    public static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.US);
    /** Month number as shown in the date picker, "1" to "12". */
    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("M", Locale.US);

    /**
     * Headings in the same Sunday-first order as the grid columns.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar day);
    }

    public interface OnMonthChangedListener {
        void onMonthChanged(Calendar month);
    }

    /**
     * Always the 1st of the shown month at 00:00; firstColumn reads the weekday from it.
     */
    private final Calendar month = Calendar.getInstance();
    /**
     * May lie in any month; it is drawn only while its year and month match the shown month.
     */
    private final Calendar selectedDay = Calendar.getInstance();
    /**
     * Day numbers from 1 to the month's length, tied to the shown month.
     */
    private final Set<Integer> markedDays = new HashSet<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint weekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor;
    private final int todayColor;
    private final float rowHeight;
    private final float weekRowHeight;

    private final GestureDetector gestureDetector;
    private OnDateSelectedListener dateSelectedListener;
    private OnMonthChangedListener monthChangedListener;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textColor = ContextCompat.getColor(context, R.color.common_black_text_333333);
        todayColor = ContextCompat.getColor(context, R.color.primary_color);
        rowHeight = dp(40);
        weekRowHeight = dp(28);

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(sp(14));
        weekPaint.setTextAlign(Paint.Align.CENTER);
        weekPaint.setTextSize(sp(12));
        weekPaint.setColor(ContextCompat.getColor(context, R.color.common_hint_text_color_999999));
        selectedPaint.setColor(todayColor);
        markPaint.setColor(todayColor);

        // Pins the current date to its 1st, so the grid starts on the current month.
        setToFirstDay(month);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes the view receive the rest of the gesture; tap and
                // fling detection depend on it.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int day = dayAt(e.getX(), e.getY());
                if (day > 0) {
                    // The shown month is cloned, so the picked day keeps its year and month and
                    // the shown month stays at the 1st.
                    Calendar picked = (Calendar) month.clone();
                    picked.set(Calendar.DAY_OF_MONTH, day);
                    setSelectedDay(picked);
                    if (dateSelectedListener != null) {
                        // A copy is handed out, so the listener cannot change the view's own
                        // calendar.
                        dateSelectedListener.onDateSelected((Calendar) selectedDay.clone());
                    }
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 can be null. Only a mainly horizontal fling that has moved at least 40dp
                // changes the month; anything else is left unhandled.
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)
                        || Math.abs(e2.getX() - e1.getX()) < dp(40)) {
                    return false;
                }
                Calendar target = (Calendar) month.clone();
                // A negative velocity means the finger moved left, which shows the next month; a
                // rightward fling shows the previous one.
                target.add(Calendar.MONTH, velocityX < 0 ? 1 : -1);
                setMonth(target);
                if (monthChangedListener != null) {
                    monthChangedListener.onMonthChanged((Calendar) month.clone());
                }
                return true;
            }
        });
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthChangedListener = listener;
    }

    /**
     * Shows the month of the given date. The marks are cleared.
     */
    public void setMonth(Calendar date) {
        // Copies the instant and then pins it to the 1st, so any day of the wanted month works.
        month.setTimeInMillis(date.getTimeInMillis());
        setToFirstDay(month);
        markedDays.clear();
        // The number of rows can change between 4 and 6, so the height is measured again.
        requestLayout();
        invalidate();
    }

    /** First day of the shown month, 00:00. */
    public Calendar getMonth() {
        return (Calendar) month.clone();
    }

    public void setSelectedDay(Calendar day) {
        // Keeps the caller's time of day; drawing compares only the year, month and day.
        selectedDay.setTimeInMillis(day.getTimeInMillis());
        invalidate();
    }

    public Calendar getSelectedDay() {
        return (Calendar) selectedDay.clone();
    }

    /**
     * Days of the shown month (1-based) that get a dot.
     */
    public void setMarkedDays(Collection<Integer> days) {
        markedDays.clear();
        if (days != null) {
            markedDays.addAll(days);
        }
        invalidate();
    }

    private static void setToFirstDay(Calendar c) {
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    /** Column of the 1st (0 = Sunday). */
    private int firstColumn() {
        // DAY_OF_WEEK counts Sunday as 1, so this gives 0 for Sunday up to 6 for Saturday; a month
        // starting on Wednesday gives 3.
        return month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int dayCount() {
        return month.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private int rowCount() {
        // Rounds up to whole weeks. For example, a 31-day month starting on Saturday gives (6 + 31
        // + 6) / 7 = 6 rows, and a 28-day February starting on Sunday gives (0 + 28 + 6) / 7 = 4.
        return (firstColumn() + dayCount() + 6) / 7;
    }

    private int dayAt(float x, float y) {
        // Touches on the weekday row, or before the view has a width, match no day.
        if (y < weekRowHeight || getWidth() == 0) {
            return -1;
        }
        int column = (int) (x / (getWidth() / 7f));
        int row = (int) ((y - weekRowHeight) / rowHeight);
        // For example, with the 1st in column 3, a tap in row 1, column 2 gives 1 * 7 + 2 - 3 + 1
        // = 7; empty cells before the 1st or after the last day come out of range and give -1.
        int day = row * 7 + column - firstColumn() + 1;
        return day >= 1 && day <= dayCount() ? day : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height covers the weekday row plus exactly the weeks the month needs, and resolveSize
        // keeps it within the parent's limit.
        int height = (int) (weekRowHeight + rowCount() * rowHeight);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Falls back to the default handling when the detector does not consume the event.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        Paint.FontMetrics weekMetrics = weekPaint.getFontMetrics();
        // Moves the baseline by half of ascent plus descent, so the text is centred vertically in
        // the row.
        float weekBaseline = weekRowHeight / 2f - (weekMetrics.ascent + weekMetrics.descent) / 2f;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_DAYS[i], cellWidth * i + cellWidth / 2f, weekBaseline, weekPaint);
        }

        // Today is read on every draw, so the highlight follows the date without a reset.
        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == month.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == month.get(Calendar.MONTH);
        boolean selectedMonth = selectedDay.get(Calendar.YEAR) == month.get(Calendar.YEAR)
                && selectedDay.get(Calendar.MONTH) == month.get(Calendar.MONTH);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Half of the smaller cell side less 4dp, so circles in neighbouring cells do not touch.
        float radius = Math.min(cellWidth, rowHeight) / 2f - dp(4);
        int first = firstColumn();
        for (int day = 1; day <= dayCount(); day++) {
            // Cell index in reading order; for example, with first = 3, day 10 is index 12, which
            // is column 5 of row 1.
            int index = first + day - 1;
            float cx = cellWidth * (index % 7) + cellWidth / 2f;
            float cy = weekRowHeight + rowHeight * (index / 7) + rowHeight / 2f;
            boolean selected = selectedMonth && selectedDay.get(Calendar.DAY_OF_MONTH) == day;
            if (selected) {
                canvas.drawCircle(cx, cy, radius, selectedPaint);
                // White text on the filled selection circle.
                textPaint.setColor(0xFFFFFFFF);
            } else if (thisMonth && today.get(Calendar.DAY_OF_MONTH) == day) {
                textPaint.setColor(todayColor);
            } else {
                textPaint.setColor(textColor);
            }
            canvas.drawText(String.valueOf(day), cx, cy - (metrics.ascent + metrics.descent) / 2f, textPaint);
            // The selected day's dot is left out because the filled circle would cover it.
            if (markedDays.contains(day) && !selected) {
                // A 2dp dot whose centre sits 2dp inside the bottom of the selection circle's
                // outline.
                canvas.drawCircle(cx, cy + radius - dp(2), dp(2), markPaint);
            }
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
