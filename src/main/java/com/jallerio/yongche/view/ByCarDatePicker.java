package com.jallerio.yongche.view;

import android.content.Context;

/**
 * 用车时间选择弹框: the CustomDatePicker dialog with a title (setTitle) and its own result
 * callback. Same range, formats and buttons as CustomDatePicker.
 */
public class ByCarDatePicker extends CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);

        void cancleHandle();
    }

    public ByCarDatePicker(Context context, final ResultHandler resultHandler, String startDate, String endDate) {
        super(context, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                resultHandler.handle(time);
            }

            @Override
            public void cancleHandle() {
                resultHandler.cancleHandle();
            }
        }, startDate, endDate);
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
