/*
 * Runs a resend-code countdown on a TextView through a Handler message that keeps rescheduling
 * itself. start copies mCountDownMillis into mLastMillis and posts MSG_WHAT_START. Each tick
 * disables the view, shows the remaining seconds, subtracts mIntervalMillis and posts itself again
 * after that interval, until mLastMillis reaches zero and the view is re-enabled. A click restarts
 * the countdown before calling the caller's listener, and the setters return this for chaining.
 */
package com.jallerio.yongche.utils;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.jallerio.yongche.R;

import java.lang.ref.WeakReference;

/*******************************************************************************
 * Description:  验证码工具。
 *******************************************************************************/

public class VerificationUtils {

	private final int MSG_WHAT_START = 10010;

	private long mCountDownMillis = 60 * 1000;
	private long mIntervalMillis = 1000;
	private int usableColorId = R.color.green;
	private int unusableColorId = R.color.white;

	private int usableDrawableId = R.drawable.bg_blue_radius_small;
	private int unusableDrawableId = R.drawable.bg_grey_radius_all_small;

	/**
	 * Built with the no-argument constructor, so it uses the Looper of the constructing thread;
	 * construct this on the UI thread because handleMessage changes the view.
	 */
	private Handler mHandler;

	private long mLastMillis;
	/**
	 * Holding the view weakly lets ticks stop rescheduling once the view is collected.
	 */
	private WeakReference<TextView> mWeakReference;

	public VerificationUtils(TextView textView){
		mWeakReference = new WeakReference<>(textView);
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what == MSG_WHAT_START){
					// With 60000 ms and 1000 ms steps, ticks show 60s down to 1s, and the tick
					// that then finds 0 re-enables the view.
					if(mLastMillis > 0){

						setUsable(false);

						mLastMillis -= mIntervalMillis;
						if(mWeakReference.get() != null){
							mHandler.sendEmptyMessageDelayed(MSG_WHAT_START,mIntervalMillis);
						}
					}else {
						setUsable(true);
					}
				}
			}
		};
	}

	public VerificationUtils(TextView textView, long countDownMillis){
		mWeakReference = new WeakReference<>(textView);
		mCountDownMillis = countDownMillis;
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what == MSG_WHAT_START){
					if(mLastMillis > 0){

						setUsable(false);

						mLastMillis -= mIntervalMillis;
						if(mWeakReference.get() != null){
							mHandler.sendEmptyMessageDelayed(MSG_WHAT_START,mIntervalMillis);
						}
					}else {
						setUsable(true);
					}
				}
			}
		};
	}

	/**
	 * Only start reads this, so a new value applies from the next start, not to a running
	 * countdown.
	 */
	public VerificationUtils setCountDownMillis(long countDownMillis){
		this.mCountDownMillis = countDownMillis;
		return this;
	}

	/**
	 * Colour, background and clickability change only on a transition, detected through
	 * isClickable, so repeated ticks just rewrite the text.
	 */
	private void setUsable(boolean isUsable){
		TextView textView = mWeakReference.get();
		if(textView != null){
			if(isUsable){
				// 可用
				if(!textView.isClickable()){
					textView.setClickable(isUsable);
					textView.setTextColor(textView.getResources().getColor(usableColorId));
					textView.setBackgroundResource(usableDrawableId);
					textView.setText("重发验证码");
				}
			}else {
				if(textView.isClickable()){
					textView.setClickable(isUsable);
					textView.setTextColor(textView.getResources().getColor(unusableColorId));
					textView.setBackgroundResource(unusableDrawableId);
				}
				textView.setText("已发送 " + mLastMillis / 1000 +"s");
			}
		}
	}

	public VerificationUtils setCountDownColor(@ColorRes int usableColorRes, @ColorRes int unusableColorRes,
											   @DrawableRes int usableBgDrawableRes, @DrawableRes int unusableBgDrawableRes){
		this.usableColorId = usableColorRes;
		this.unusableColorId = unusableColorRes;
		this.usableDrawableId = usableBgDrawableRes;
		this.unusableDrawableId = unusableBgDrawableRes;
		return this;
	}

	public VerificationUtils start(){
		mLastMillis = mCountDownMillis;
		mHandler.sendEmptyMessage(MSG_WHAT_START);
		return this;
	}

	/**
	 * Zeroes the remaining time and posts a tick that re-enables the view; a delayed tick already
	 * queued will also find zero and change nothing more.
	 */
	public VerificationUtils reset(){
		mLastMillis = 0;
		mHandler.sendEmptyMessage(MSG_WHAT_START);
		return this;
	}

	public VerificationUtils setOnClickListener(@Nullable final View.OnClickListener listener){
		TextView textView = mWeakReference.get();
		if(textView != null){
			textView.setOnClickListener(v-> {
					// Dropping queued ticks first keeps a single tick chain after a restart.
					mHandler.removeMessages(MSG_WHAT_START);
					start();
					if(listener != null){
						listener.onClick(v);
					}
			});
		}
		return this;
	}

}
