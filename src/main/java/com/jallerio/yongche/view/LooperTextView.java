/*
 * Shows a list of strings one at a time in two stacked rows that take turns sliding up every three
 * seconds, so the leaving row exits as the next one enters. setList stores the list and stops any
 * pending cycle. startScroll shows the first entry and posts the runnable, which reposts itself
 * until setList, clearData or stopScroll removes it. The runnable and both click listeners share
 * position and wrap it to 0 once it reaches the last index.
 */
package com.jallerio.yongche.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallerio.yongche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环滚动显示文字的控件
 */
public class LooperTextView extends LinearLayout {

    private LinearLayout lin_old;
    private LinearLayout lin_new;
    private TextView notice_content_old;
    private TextView notice_content_new;
    private List<String> list;
    private int startY1;
    private int endY1;
    private int startY2;
    private int endY2;
    /**
     * Flips on each run. True means the old row leaves upward and the new row enters from below;
     * false means the reverse.
     */
    private boolean isShow = false;
    private int position = 0;
    private Handler handler;
    private Runnable runnable;
    /**
     * Slide distance in pixels, applied as translationY.
     */
    private int offsetY = 100;
    /**
     * Keeps repeated startScroll calls from posting the runnable more than once.
     */
    private boolean hasPostRunnable = false;
    OnLooperClick onLooperClick;

    public LooperTextView(Context context) {
        this(context, null);
    }


    public LooperTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LooperTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_looper_text_view, this);
        lin_old = view.findViewById(R.id.lin_old);
        lin_new = view.findViewById(R.id.lin_new);
        notice_content_old = view.findViewById(R.id.notice_content_old);
        notice_content_new = view.findViewById(R.id.notice_content_new);
        setListener();
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                isShow = !isShow;
                // Example: ["a","b","c"] is padded by setList to ["a","b","c","a"] (size 4). The
                // runs then show a→b, then b→c, then c→a, because a position of 3 wraps to 0
                // before any lookup.
                if (position >= list.size() - 1) {
                    position = 0;
                }
                // The leaving row takes the text that was entering on the previous run, and the
                // entering row gets the following entry.
                if (isShow) {
                    notice_content_old.setText(list.get(position));
                    position++;
                    if (position >= list.size() - 1) {
                        position = 0;
                    }
                    notice_content_new.setText(list.get(position));
                } else {
                    notice_content_new.setText(list.get(position));
                    position++;
                    if (position >= list.size() - 1) {
                        position = 0;
                    }
                    notice_content_old.setText(list.get(position));
                }
                startY1 = isShow ? 0 : offsetY;
                endY1 = isShow ? -offsetY : 0;
                ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(lin_old, "translationY", startY1, endY1);

                // Each slide takes 300 ms, well inside the 3000 ms repost delay, so one slide ends
                // before the next begins.
                objectAnimator1.setDuration(300).start();
                startY2 = isShow ? offsetY : 0;
                endY2 = isShow ? 0 : -offsetY;
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(lin_new, "translationY", startY2, endY2);

                objectAnimator2.setDuration(300).start();
                // 3秒后滚动下一条
                handler.postDelayed(runnable, 3000);
            }
        };
    }

    private void setListener() {
        lin_old.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLooperClick != null) {
                    if (list != null && list.size() > 0) {
                        // Uses the same wrap as the runnable, so the callback gets the current
                        // position whichever row was tapped.
                        if (position >= list.size() - 1) {
                            position = 0;
                        }
                        onLooperClick.onClick(position);
                    }
                }
            }
        });
        lin_new.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLooperClick != null) {
                    if (list != null && list.size() > 0) {
                        if (position >= list.size() - 1) {
                            position = 0;
                        }
                        onLooperClick.onClick(position);
                    }
                }
            }
        });
    }

    public void setClick(OnLooperClick onLooperClick) {
        this.onLooperClick = onLooperClick;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        // Keeps the caller's list object and, when it has two or more entries, appends a copy of
        // the first to it, so the list must support add. Pending runs are removed, so startScroll
        // must be called again to resume.
        this.list = list;
        handler.removeCallbacks(runnable);
        hasPostRunnable = false;
        if (list.size() > 1) {
            list.add(list.get(0));
        }
    }

    /**
     * Afterwards startScroll fails on get(0) until a non-empty list is set.
     */
    public void clearData() {
        list = new ArrayList<>();
        handler.removeCallbacks(runnable);
        hasPostRunnable = false;
        notice_content_old.setText("");
        notice_content_new.setText("");
    }

    public void startScroll() {
        // Needs a non-empty list from setList. With a single entry both rows show it and nothing
        // is posted.
        notice_content_old.setText(list.get(0));
        if (list.size() > 1) {
            if (!hasPostRunnable) {
                hasPostRunnable = true;
                handler.postDelayed(runnable, 3000);
            }
        } else {
            hasPostRunnable = false;
            notice_content_new.setText(list.get(0));
        }
    }

    /**
     * Stops the cycle like clearData but leaves the row texts as they are.
     */
    public void stopScroll() {
        list = new ArrayList<>();
        handler.removeCallbacks(runnable);
        hasPostRunnable = false;
    }

    public interface OnLooperClick {
        void onClick(int position);
    }
}
