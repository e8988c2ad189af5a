/*
 * A TimePicker whose minute wheel offers only five-minute steps. After attaching, it finds the
 * platform's internal minute NumberPicker by reflection and gives it twelve slots labelled 00 to
 * 55. getCurrentMinute then converts the chosen slot back into minutes.
 */
package zaltenex.com.mobileclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyTimePicker extends TimePicker {

    public MyTimePicker(Context context) {
        this(context, null);
    }

    public MyTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取分时间段
     */
    @Override
    public Integer getCurrentMinute() {
        //获取系统 API 返回的结果
        int minute = super.getCurrentMinute();
        //要求返回值是 5 的整数倍数
        return minute * 5;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            //获取系统内置 View 的 id
            Class<?> clazz = Class.forName("com.android.internal.R$id");
            // If the internal id or the view cannot be found, the exception is caught and printed,
            // and the minute picker keeps its default range.
            Field field = clazz.getField("minute");
            //获取到分钟选择器
            NumberPicker minutePicker = (NumberPicker) findViewById(field.getInt(null));
            //设置数值选择器的数值范围
            minutePicker.setMinValue(0);
            // The slot index runs from 0 to 11; for example, slot 3 is labelled 15 and
            // getCurrentMinute returns 3 * 5 = 15.
            minutePicker.setMaxValue(11);

            List<String> displayedValues = new ArrayList<>();
            // Builds the labels 00, 05, …, 55, twelve entries to match the maximum value of 11.
            for (int i = 0; i < 60; i += 5) {
                displayedValues.add(String.format("%02d", i));
            }
            minutePicker.setDisplayedValues(
                    displayedValues.toArray(new String[0]));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
