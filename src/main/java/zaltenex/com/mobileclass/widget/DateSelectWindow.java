/*
 * Shows a popup for picking a year and a month. Three year labels and twelve month labels share
 * one click listener, which writes the tapped value into a shared Calendar and re-highlights the
 * matching labels. updateSelection is the one place that moves the selected state; it runs at
 * construction, from setDate and after every label tap. The confirm button dismisses the popup and
 * hands the Calendar to the DateEventListener, while a tap on the blank area only dismisses.
 * Callers set the listener, and optionally a starting date through setDate, before showing.
 */
package zaltenex.com.mobileclass.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltenex.android.hqielts.R;
import com.yy.android.educommon.utils.DisplayUtils;

import zaltenex.com.mobileclass.widget.calendar.MonthView;

import io.vov.vitamio.widget.CustomPopupWindow;

import java.util.Calendar;
import java.util.Date;

public class DateSelectWindow extends CustomPopupWindow {
    private LayoutInflater inflater;
    private PopupWindow.OnDismissListener dismissListener;
    DateEventListener dateEventListener;

    private View contentView;

    /**
     * Filled in initView in layout order, so monthViews[0] is month_1; the click and highlight
     * loops scan these arrays, so every id must exist in the layout or the listener setup throws.
     */
    TextView[] yearViews = new TextView[3];
    TextView[] monthViews = new TextView[12];
    private TextView selectedYearView;
    private TextView selectedMonthView;
    private TextView confirmButton;
    /**
     * Holds the picked year and month and starts at the current time; taps change only its YEAR
     * and MONTH fields, and this same instance is passed to the listener on confirm.
     */
    Calendar calendar = Calendar.getInstance();

    public DateSelectWindow(Context context) {
        super(context);
        setOnDismissListener(dismissListener);
        initView();
    }

    private void initView() {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.window_date_select, null);
        setContentView(contentView);
        setWidth(mScreenWidth);
        //set flexible height
        int height = mScreenHeight - DisplayUtils.getStatusBarHeight(getContext()) - DisplayUtils.dip2px(getContext(), 40.0F);
        setHeight(height);
        yearViews[0] = (TextView) contentView.findViewById(R.id.year_1);
        yearViews[1] = (TextView) contentView.findViewById(R.id.year_2);
        yearViews[2] = (TextView) contentView.findViewById(R.id.year_3);
        monthViews[0] = (TextView) contentView.findViewById(R.id.month_1);
        monthViews[1] = (TextView) contentView.findViewById(R.id.month_2);
        monthViews[2] = (TextView) contentView.findViewById(R.id.month_3);
        monthViews[3] = (TextView) contentView.findViewById(R.id.month_4);
        monthViews[4] = (TextView) contentView.findViewById(R.id.month_5);
        monthViews[5] = (TextView) contentView.findViewById(R.id.month_6);
        monthViews[6] = (TextView) contentView.findViewById(R.id.month_7);
        monthViews[7] = (TextView) contentView.findViewById(R.id.month_8);
        monthViews[8] = (TextView) contentView.findViewById(R.id.month_9);
        monthViews[9] = (TextView) contentView.findViewById(R.id.month_10);
        monthViews[10] = (TextView) contentView.findViewById(R.id.month_11);
        monthViews[11] = (TextView) contentView.findViewById(R.id.month_12);
        confirmButton = (TextView) contentView.findViewById(R.id.conform_button);
        // itemClickListener is a field initializer, so it is already assigned when the constructor
        // body runs initView.
        for (TextView yearView : yearViews) {
            yearView.setOnClickListener(itemClickListener);
        }
        for (TextView monthView : monthViews) {
            monthView.setOnClickListener(itemClickListener);
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知选取日期
                dismiss();
                // dismiss runs before the callback, and the listener receives the live calendar
                // rather than a copy, so later taps in a reused window change that same object.
                if (dateEventListener != null) {
                    dateEventListener.onDateSelected(calendar);
                }
            }
        });
        if (calendar != null) {
            // Highlights the labels for the current date as soon as the window is built.
            updateSelection(calendar.getTime());
        }
        View blankSpace = contentView.findViewById(R.id.blank_space);
        blankSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap outside the picker area closes it without notifying the date listener.
                DateSelectWindow.this.dismiss();
            }
        });
    }

    /**
     * Formats the date with MonthView's year and month formats and highlights the first label
     * whose text equals the result exactly, so the label text must match those formats. If no
     * label matches, the previous highlight stays, because deselection happens only when a match
     * is found.
     */
    private void updateSelection(Date date) {
        String year = MonthView.yearFormat.format(date);
        String month = MonthView.monthFormat.format(date);
        for (TextView yearView : yearViews) {
            if (!yearView.getText().equals(year)) {
                continue;
            }
            if (selectedYearView != null) {
                selectedYearView.setSelected(false);
            }
            selectedYearView = yearView;
            selectedYearView.setSelected(true);
            break;
        }
        for (TextView monthView : monthViews) {
            if (!monthView.getText().equals(month)) {
                continue;
            }
            if (selectedMonthView != null) {
                selectedMonthView.setSelected(false);
            }
            selectedMonthView = monthView;
            selectedMonthView.setSelected(true);
            break;
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (TextView yearView : yearViews) {
                if (yearView.getId() == v.getId()) {
                    //click year item
                    String yearStr = yearView.getText().toString();
                    // The label is parsed as a number, so year labels must be plain integers.
                    // Calendar.set changes only the year and keeps the month and day.
                    calendar.set(Calendar.YEAR, Integer.parseInt(yearStr));
                    updateSelection(calendar.getTime());
                    return;
                }
            }
            for (TextView monthView : monthViews) {
                if (monthView.getId() == v.getId()) {
                    //click month item
                    String monthStr = monthView.getText().toString();
                    // Calendar.MONTH is zero-based, so the label 3 becomes 2. The day is kept and
                    // can roll over: Jan 31 followed by a tap on 2 gives Feb 31, which getTime
                    // normalizes to Mar 3 (Mar 2 in a leap year), so the March label ends up
                    // highlighted.
                    calendar.set(Calendar.MONTH, Integer.parseInt(monthStr) - 1);
                    updateSelection(calendar.getTime());
                    return;
                }
            }
        }
    };

    public void setDateEventListener(DateEventListener listener) {
        dateEventListener = listener;
    }

    public void setDate(Calendar date) {
        // Copies only the instant, so later changes to the caller's Calendar do not reach this
        // window.
        calendar.setTime(date.getTime());
        if (contentView != null) {
            updateSelection(date.getTime());
        }
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        // Stores the listener in dismissListener without calling the PopupWindow implementation;
        // the constructor's own call lands here.
        this.dismissListener = listener;
    }

    public interface DateEventListener {
        void onDateSelected(Calendar date);
    }
}
