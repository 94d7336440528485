/*
 * Draws a half-ring progress gauge with two labelled counts beneath it. Colours, ring width, text
 * size, titles and bottom padding come from the HalfCircleProgressView styleable with fallbacks,
 * and init prepares the stroke paint. onDraw moves the origin to the bottom centre, draws a full
 * background half-ring and a coloured arc proportional to mDateCount over mAllCount, then writes
 * downTitle with mDateCount and, higher up, upTitle with mAllCount. Count setters request a
 * redraw; title setters do not.
 */
package com.jallerio.yongche.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.jallerio.yongche.R;

public class CircleProgressBar extends View {

	//背景圆环颜色
	private int mBackgroudColor;
	//进度颜色
	private int mProgressColor;
	//圆环宽度
	private float mCircleWidth;
	//显示的文字颜色
	private int mTextColor;
	//显示的文字大小
	private int mTextSize;
	//下标题文字
	private String downTitle = "当天总数";
	//上标题文字
	private String upTitle = "";
	//底部边距
	private int mPadding;
	//画笔
	Paint mPaint;
	//最大数
	private int mAllCount = 1;
	//处理数
	private int mDateCount = 0;
	//圆环区域
	RectF mRectF;

	public CircleProgressBar(Context context) {
		this(context, null);
	}

	public CircleProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		//初始化自定义的属性
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HalfCircleProgressView, defStyleAttr, 0);
		mBackgroudColor = array.getColor(R.styleable.HalfCircleProgressView_backgroudColor, Color.argb(32, 10, 10, 10));
		mProgressColor = array.getColor(R.styleable.HalfCircleProgressView_progressColor, Color.BLUE);
		mCircleWidth = array.getDimensionPixelSize(R.styleable.HalfCircleProgressView_circleWidth,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 183,this.getResources().getDisplayMetrics()));
		mTextColor = array.getColor(R.styleable.HalfCircleProgressView_textColor, Color.BLACK);
		mTextSize = array.getDimensionPixelSize(R.styleable.HalfCircleProgressView_textSize,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,this.getResources().getDisplayMetrics()));
		// An absent attribute keeps the initial values above.
		upTitle = array.hasValue(R.styleable.HalfCircleProgressView_upTitle) ? array.getString(R.styleable.HalfCircleProgressView_upTitle) : upTitle;
		downTitle = array.hasValue(R.styleable.HalfCircleProgressView_downTitle) ? array.getString(R.styleable.HalfCircleProgressView_downTitle) : downTitle;
		// Gap between the bottom edge and the ring's centre line, 2dp by default.
		mPadding	= array.getDimensionPixelSize(R.styleable.HalfCircleProgressView_mCircleBuoyant,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,this.getResources().getDisplayMetrics()));
		// Returns the TypedArray for reuse, so no attribute can be read after this.
		array.recycle();
		init();
	}

	private void init() {
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		// The stroke is a fixed 30 px; mCircleWidth does not set it and only shrinks the radius in
		// onDraw.
		mPaint.setStrokeWidth(30);
		mPaint.setAntiAlias(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int mh = getHeight();
		int mw = getWidth();
		/**
		 * 获取圆心
		 */
		int cx = mw / 2;
		int cy = mh / 2;
		/**
		 * 半径
		 */
		float radius = Math.min(cx, mh) - mCircleWidth;

		canvas.translate(cx, mh - mPadding);

		mRectF = new RectF(-radius, -radius, radius, radius);
		mPaint.setColor(mBackgroudColor);
		// Starting at -180 and sweeping 180 degrees clockwise traces the upper half from left
		// through top to right.
		canvas.drawArc(mRectF, -180, 180, false, mPaint);
		mPaint.setColor(mProgressColor);
		// For 30 of 120 this gives 45 degrees; a zero mAllCount draws no progress, and values
		// above the total are clamped to 180.
		float angle = mAllCount != 0 ? (float) (mDateCount) / mAllCount * 180 : 0;
		angle = angle > 180 ? 180 : angle;
		canvas.drawArc(mRectF, -180, angle, false, mPaint);
		/**
		 * 绘制文字
		 */
		canvas.translate(-radius / 2, 0);
		Paint p2 = new Paint();
		p2.setAntiAlias(true);
		p2.setStyle(Paint.Style.FILL);
		p2.setTextSize(mTextSize);
		p2.setTextAlign(Paint.Align.LEFT);
		p2.setColor(getContext().getResources().getColor(R.color.half_black));
		canvas.drawText(downTitle + "：", 0, 0, p2);
		p2.setColor(getContext().getResources().getColor(R.color.d9alpha_black));
		canvas.drawText(mDateCount + "", p2.measureText(downTitle + "："), 0, p2);

		// Moves up a fifth of the view height for the second line.
		canvas.translate(0, -mh / 5);
		p2.setColor(getContext().getResources().getColor(R.color.half_black));
		canvas.drawText(upTitle + "：", 0, 0, p2);
		p2.setColor(getContext().getResources().getColor(R.color.d9alpha_black));
		canvas.drawText(mAllCount + "", p2.measureText(upTitle + "："), 0, p2);
	}

	public void setmDateCount(int mDateCount) {
		this.mDateCount = mDateCount;
		this.postInvalidate();
	}

	public void setmAllCount(int mAllCount) {
		this.mAllCount = mAllCount;
		this.postInvalidate();
	}

	/**
	 * No redraw is requested, so the new title appears on the next draw.
	 */
	public void setDownTitle(String downTitle) {
		this.downTitle = downTitle;
	}

	public void setUpTitle(String upTitle) {
		this.upTitle = upTitle;
	}
}
