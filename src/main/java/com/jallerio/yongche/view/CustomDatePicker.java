/*
 * Lets the user pick a time on NumberPicker wheels. show copies the starting time into
 * selectedCalendar, clamps it to the bounds, builds the wheels and fills them through
 * refreshWheels. Each wheel move runs onWheelChanged, which rebuilds selectedCalendar from all
 * wheels, clamps it and refreshes again, so each wheel's limits follow the bounds given the wheels
 * above it. showSpecificTime and title count only when set before show; setIsLoop takes effect at
 * the next refresh.
 */
package com.jallerio.yongche.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间选择弹框. Wheels for year, month, day and, after showSpecificTime(true), hour and
 * minute, limited to the range from startDate to endDate. Both bounds and the time given to show
 * are read as "yyyy-MM-dd HH:mm" or "yyyy-MM-dd". 确定 hands the picked time to
 * ResultHandler.handle as "yyyy-MM-dd HH:mm" (with hour and minute) or "yyyy-MM-dd" (without);
 * 取消 or backing out calls cancleHandle.
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);

        void cancleHandle();
    }

    private static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String FORMAT_DATE = "yyyy-MM-dd";

    private final Context context;
    private final ResultHandler handler;
    /**
     * Inclusive bounds, or null for no bound on that side; parsed once in the constructor and
     * never changed afterwards.
     */
    private final Calendar startCalendar;
    private final Calendar endCalendar;
    /**
     * The picked time, shared by show, the wheel listener and 确定; each change to it is followed by
     * clampSelected.
     */
    private final Calendar selectedCalendar = Calendar.getInstance();

    private boolean showSpecificTime;
    private boolean isLoop;
    protected String title;

    private NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        this.startCalendar = parse(startDate);
        this.endCalendar = parse(endDate);
    }

    /**
     * Reads "yyyy-MM-dd HH:mm", else "yyyy-MM-dd"; null when neither fits (no bound).
     */
    private static Calendar parse(String time) {
        if (time == null) {
            return null;
        }
        // The pattern with time is tried first, and a date-only text falls to the second, giving
        // midnight; parse(String) ignores trailing text, so seconds after the minutes are dropped.
        String[] patterns = {FORMAT_DATE_TIME, FORMAT_DATE};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
                // Non-lenient, so month 13 or day 32 throws instead of rolling into the next year
                // or month.
                sdf.setLenient(false);
                Date date = sdf.parse(time.trim());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return calendar;
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    /**
     * 是否显示时和分
     */
    public void showSpecificTime(boolean show) {
        this.showSpecificTime = show;
    }

    /**
     * 是否允许循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * Opens the dialog on the given time (kept inside the range; the range start when it can't
     * be read).
     */
    public void show(String time) {
        Calendar calendar = parse(time);
        if (calendar == null) {
            // Unreadable text falls back to the range start, or to now when there is no start
            // bound.
            calendar = startCalendar != null ? startCalendar : Calendar.getInstance();
        }
        // Copied by millis so later wheel moves never alter startCalendar itself.
        selectedCalendar.setTimeInMillis(calendar.getTimeInMillis());
        // Zeroed because no wheel shows them and the set in onWheelChanged keeps them, so bound
        // comparisons depend only on shown fields.
        selectedCalendar.set(Calendar.SECOND, 0);
        selectedCalendar.set(Calendar.MILLISECOND, 0);
        clampSelected();

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        // All five wheels are always built; in date mode hour and minute are only hidden, and
        // their values still feed selectedCalendar and the clamping.
        yearPicker = addWheel(wheels, "年");
        monthPicker = addWheel(wheels, "月");
        dayPicker = addWheel(wheels, "日");
        hourPicker = addWheel(wheels, "时");
        minutePicker = addWheel(wheels, "分");
        refreshWheels();

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(wheels)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // In date mode the hidden hour and minute are dropped from the text.
                        String pattern = showSpecificTime ? FORMAT_DATE_TIME : FORMAT_DATE;
                        handler.handle(new SimpleDateFormat(pattern, Locale.CHINA).format(selectedCalendar.getTime()));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancleHandle();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        handler.cancleHandle();
                    }
                });
        if (title != null) {
            builder.setTitle(title);
        }
        builder.show();
    }

    private NumberPicker addWheel(LinearLayout parent, String unit) {
        NumberPicker picker = new NumberPicker(context);
        // Keeps the wheel's text field from taking focus, so values can't be typed and change only
        // by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onWheelChanged();
            }
        });
        TextView unitView = new TextView(context);
        unitView.setText(unit);
        // showSpecificTime is read here, at build time; each time wheel is hidden together with
        // its unit label.
        boolean timeWheel = "时".equals(unit) || "分".equals(unit);
        int visibility = !timeWheel || showSpecificTime ? View.VISIBLE : View.GONE;
        picker.setVisibility(visibility);
        unitView.setVisibility(visibility);
        parent.addView(picker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        parent.addView(unitView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return picker;
    }

    /**
     * Takes the wheels' values as the new time: a day past the month's end becomes its last day,
     * then the time is kept inside the range and the wheels' limits follow it.
     */
    private void onWheelChanged() {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue() - 1;
        // The month's length comes from a cleared calendar on day 1, because setting day 31 into
        // February directly would roll into March; day 31 with February of a common year becomes
        // 28.
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month, 1);
        int day = Math.min(dayPicker.getValue(), first.getActualMaximum(Calendar.DAY_OF_MONTH));
        selectedCalendar.set(year, month, day, hourPicker.getValue(), minutePicker.getValue());
        clampSelected();
        // NumberPicker.setValue doesn't call the change listener, so refreshing the wheels doesn't
        // re-enter this method.
        refreshWheels();
    }

    /**
     * If start lies after end, the end check runs last and the selection ends up at the end bound.
     */
    private void clampSelected() {
        if (startCalendar != null && selectedCalendar.before(startCalendar)) {
            selectedCalendar.setTimeInMillis(startCalendar.getTimeInMillis());
        }
        if (endCalendar != null && selectedCalendar.after(endCalendar)) {
            selectedCalendar.setTimeInMillis(endCalendar.getTimeInMillis());
        }
    }

    /**
     * Sets each wheel's limits from the range and the wheels before it, then its value.
     */
    private void refreshWheels() {
        int year = selectedCalendar.get(Calendar.YEAR);
        int month = selectedCalendar.get(Calendar.MONTH) + 1;
        int day = selectedCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = selectedCalendar.get(Calendar.HOUR_OF_DAY);

        // atStart and atEnd mean that a bound exists and each wheel above holds that bound's
        // value; only then does the next wheel take its limit from the bound.
        boolean atStart = startCalendar != null;
        boolean atEnd = endCalendar != null;

        // With no bound the year wheel spans 100 years either side of the selection, Y-100 to
        // Y+100 for year Y.
        setWheel(yearPicker,
                atStart ? startCalendar.get(Calendar.YEAR) : year - 100,
                atEnd ? endCalendar.get(Calendar.YEAR) : year + 100,
                year);

        // For a start bound of year Y, month 3, day 15, 10:20: with Y picked months start at 3,
        // then days at 15, hours at 10, minutes at 20; picking month 4 clears atStart, so days run
        // from 1.
        atStart = atStart && year == startCalendar.get(Calendar.YEAR);
        atEnd = atEnd && year == endCalendar.get(Calendar.YEAR);
        setWheel(monthPicker,
                atStart ? startCalendar.get(Calendar.MONTH) + 1 : 1,
                atEnd ? endCalendar.get(Calendar.MONTH) + 1 : 12,
                month);

        atStart = atStart && month == startCalendar.get(Calendar.MONTH) + 1;
        atEnd = atEnd && month == endCalendar.get(Calendar.MONTH) + 1;
        // Without an end bound in this month the day wheel ends at the month's real length, read
        // from selectedCalendar, which already holds this year and month.
        setWheel(dayPicker,
                atStart ? startCalendar.get(Calendar.DAY_OF_MONTH) : 1,
                atEnd ? endCalendar.get(Calendar.DAY_OF_MONTH) : selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH),
                day);

        atStart = atStart && day == startCalendar.get(Calendar.DAY_OF_MONTH);
        atEnd = atEnd && day == endCalendar.get(Calendar.DAY_OF_MONTH);
        setWheel(hourPicker,
                atStart ? startCalendar.get(Calendar.HOUR_OF_DAY) : 0,
                atEnd ? endCalendar.get(Calendar.HOUR_OF_DAY) : 23,
                hour);

        atStart = atStart && hour == startCalendar.get(Calendar.HOUR_OF_DAY);
        atEnd = atEnd && hour == endCalendar.get(Calendar.HOUR_OF_DAY);
        setWheel(minutePicker,
                atStart ? startCalendar.get(Calendar.MINUTE) : 0,
                atEnd ? endCalendar.get(Calendar.MINUTE) : 59,
                selectedCalendar.get(Calendar.MINUTE));
    }

    /**
     * Limits are set before the value so it is checked against this wheel's new range rather than
     * the old one.
     */
    private void setWheel(NumberPicker picker, int min, int max, int value) {
        // min is set to 0 first so that a new max below the old min is accepted.
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(value);
        // setMaxValue resets wrapping, so the loop setting is applied after it.
        picker.setWrapSelectorWheel(isLoop);
    }
}
