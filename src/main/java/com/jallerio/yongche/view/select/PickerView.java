package com.jallerio.yongche.view.select;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll wheel of texts. The selected text sits in the middle, larger and darker; its neighbours
 * above and below get smaller and fainter. Dragging up or down moves the selection one row per
 * row height dragged; when the finger is lifted the wheel settles on the nearest row and the
 * listener hears that row's text. setSelected sets the row without telling the listener.
 */
public class PickerView extends View {

    /**
     * Row height as a multiple of the smallest text size.
     */
    private static final float MARGIN_ALPHA = 2.8f;
    /**
     * Rows drawn on each side of the selected one.
     */
    private static final int SHOW_SIDE_COUNT = 3;

    private List<String> mDataList = new ArrayList<>();
    private int mCurrentSelected;
    private Paint mPaint;

    private float mMaxTextSize = 80;
    private float mMinTextSize = 40;
    private float mMaxTextAlpha = 255;
    private float mMinTextAlpha = 120;
    private int mColorText = Color.rgb(0x33, 0x33, 0x33);

    private int mViewHeight;
    private int mViewWidth;

    private float mLastDownY;
    /**
     * How far the wheel is dragged away from the selected row's resting place, in px.
     */
    private float mMoveLen = 0;

    private onSelectListener mSelectListener;

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(mColorText);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<String> datas) {
        mDataList = datas != null ? datas : new ArrayList<String>();
        mCurrentSelected = 0;
        mMoveLen = 0;
        invalidate();
    }

    /**
     * Selects the row at that position (clamped to the list).
     */
    public void setSelected(int selected) {
        if (mDataList.isEmpty()) {
            mCurrentSelected = 0;
        } else {
            mCurrentSelected = Math.max(0, Math.min(selected, mDataList.size() - 1));
        }
        mMoveLen = 0;
        invalidate();
    }

    private void performSelect() {
        if (mSelectListener != null && mCurrentSelected < mDataList.size()) {
            mSelectListener.onSelect(mDataList.get(mCurrentSelected));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewHeight = getMeasuredHeight();
        mViewWidth = getMeasuredWidth();
        // 按照View的高度计算字体大小
        if (mViewHeight > 0) {
            mMaxTextSize = mViewHeight / 7.0f;
            mMinTextSize = mMaxTextSize / 2f;
        }
    }

    private float rowHeight() {
        return MARGIN_ALPHA * mMinTextSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList.isEmpty()) {
            return;
        }
        for (int i = -SHOW_SIDE_COUNT; i <= SHOW_SIDE_COUNT; i++) {
            int index = mCurrentSelected + i;
            if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            drawRow(canvas, mDataList.get(index), i * rowHeight() + mMoveLen);
        }
    }

    /**
     * @param offset distance of the row's centre from the view's centre, in px
     */
    private void drawRow(Canvas canvas, String text, float offset) {
        float scale = parabola(mViewHeight / 4.0f, offset);
        float size = (mMaxTextSize - mMinTextSize) * scale + mMinTextSize;
        mPaint.setTextSize(size);
        mPaint.setAlpha((int) ((mMaxTextAlpha - mMinTextAlpha) * scale + mMinTextAlpha));
        float x = (float) (mViewWidth / 2.0);
        float y = (float) (mViewHeight / 2.0 + offset);
        Paint.FontMetricsInt fmi = mPaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(text, x, baseline, mPaint);
    }

    /**
     * 1 at the centre, falling to 0 at zero distance from the centre.
     */
    private float parabola(float zero, float x) {
        if (zero <= 0) {
            return x == 0 ? 1 : 0;
        }
        float f = (float) (1 - Math.pow(x / zero, 2));
        return f < 0 ? 0 : f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                doMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                doMove(event);
                // 停在最近的一行
                mMoveLen = 0;
                invalidate();
                performSelect();
                break;
            default:
                break;
        }
        return true;
    }

    private void doMove(MotionEvent event) {
        float row = rowHeight();
        mMoveLen += (event.getY() - mLastDownY);
        mLastDownY = event.getY();
        if (row > 0) {
            // Dragging down brings earlier rows to the middle, dragging up later ones.
            while (mMoveLen > row / 2 && mCurrentSelected > 0) {
                mCurrentSelected--;
                mMoveLen -= row;
            }
            while (mMoveLen < -row / 2 && mCurrentSelected < mDataList.size() - 1) {
                mCurrentSelected++;
                mMoveLen += row;
            }
        }
        // 首尾不再继续滑动
        if (mCurrentSelected == 0 && mMoveLen > 0) {
            mMoveLen = 0;
        }
        if (mCurrentSelected >= mDataList.size() - 1 && mMoveLen < 0) {
            mMoveLen = 0;
        }
        invalidate();
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
