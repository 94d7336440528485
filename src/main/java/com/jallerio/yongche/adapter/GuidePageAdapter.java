/*
 * Supplies a fixed three-page guide for a ViewPager; each page is built from the same layout, with
 * sections shown or hidden by position. Pages are created once, tagged with their position and
 * kept in viewList. instantiateItem reattaches a cached page with no parent before inflating a new
 * one, and destroyItem only detaches the view, so a page is reused when the pager returns to it.
 * The confirm text view on every page uses the listener passed to the constructor.
 */
package com.jallerio.yongche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jallerio.yongche.R;

import java.util.ArrayList;
import java.util.List;

public class GuidePageAdapter extends PagerAdapter {
    private final LayoutInflater layoutInflater;
    /**
     * Holds every page inflated so far; entries are never removed.
     */
    private List<View> viewList = new ArrayList<>();
    private View.OnClickListener onClickListener;

    public GuidePageAdapter(Context context, View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A cached page is reused only if its tag matches the position and it is not attached
        // elsewhere; otherwise a new one is inflated.
        for (View view1 : viewList) {
            if (((Integer) view1.getTag()) == position && view1.getParent() == null) {
                container.addView(view1);
                return view1;
            }
        }
        View view = layoutInflater.inflate(R.layout.item_guide_end, container, false);
        RelativeLayout mGuide12Container = view.findViewById(R.id.guide_step12_container);

        TextView mTvSure = view.findViewById(R.id.tv_sure);
        mTvSure.setOnClickListener(onClickListener);
        TextView mTvTitle = view.findViewById(R.id.tv_title);
        TextView mTvContent = view.findViewById(R.id.tv_content);
        ImageView mIvTopPic = view.findViewById(R.id.iv_top_pic);
        LinearLayout mLlGuideStep1 = view.findViewById(R.id.ll_guide_step1);
        LinearLayout mLlGuideStep2 = view.findViewById(R.id.ll_guide_step2);
        LinearLayout mLlGuideStep3 = view.findViewById(R.id.ll_guide_step3_container);
        // Positions 0 and 1 show the shared step container with the matching step section;
        // position 2 hides that container and shows the third section instead.
        switch (position) {
            case 0:
                mGuide12Container.setVisibility(View.VISIBLE);
                mLlGuideStep3.setVisibility(View.GONE);
                mLlGuideStep1.setVisibility(View.VISIBLE);
                mLlGuideStep2.setVisibility(View.GONE);
                mTvTitle.setText("调度无忧");
                mTvContent.setText("调度人员App端“一键”调度，服务快速响应，拒绝漫长等待。");
                mIvTopPic.setBackgroundResource(R.mipmap.icon_guide_step1);
                break;
            case 1:
                mGuide12Container.setVisibility(View.VISIBLE);
                mLlGuideStep3.setVisibility(View.GONE);
                mLlGuideStep1.setVisibility(View.GONE);
                mLlGuideStep2.setVisibility(View.VISIBLE);
                mTvTitle.setText("管车无忧");
                mTvContent.setText("车辆、车源、驾驶员建立全面电子档案，用车服务过程全时状态监测。");
                mIvTopPic.setBackgroundResource(R.mipmap.icon_guide_step2);
                break;
            case 2:
                // The step 1 and 2 sections are left as inflated here because their container is
                // hidden.
                mGuide12Container.setVisibility(View.GONE);
                mLlGuideStep3.setVisibility(View.VISIBLE);
                mTvTitle.setText("管理无忧");
                mTvContent.setText("多级管理，灵活授权，数据实时动态显示，各类数据报表自动生成。");
                mIvTopPic.setBackgroundResource(R.mipmap.icon_guide_step3);
                break;
        }
        // This tag is what the cache lookup at the top of the method matches against.
        view.setTag(position);
        viewList.add(view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Detaching keeps the view in viewList so it can be reused.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        // Matches the three cases handled in instantiateItem.
        return 3;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
