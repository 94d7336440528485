// Stand-in for MagicIndicator (not the vendor's code): a plain row of the adapter's title views, each at its own width,
// that scrolls sideways; the selected one is marked selected and brought into view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout {
    private final HorizontalScrollView scrollView;
    private final LinearLayout titleContainer;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean skimOver;
    private int selectedPosition;

    public CommonNavigator(Context context) {
        super(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    public void setLeftPadding(int leftPadding) {
        titleContainer.setPadding(leftPadding, titleContainer.getPaddingTop(), titleContainer.getPaddingRight(),
                titleContainer.getPaddingBottom());
    }

    public void setRightPadding(int rightPadding) {
        titleContainer.setPadding(titleContainer.getPaddingLeft(), titleContainer.getPaddingTop(), rightPadding,
                titleContainer.getPaddingBottom());
    }

    /** Builds one title view per adapter item, and the indicator. */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        titleContainer.removeAllViews();
        indicator = null;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                titleContainer.addView((View) title);
            }
        }
        // The indicator is only kept and never added as a view, so no line is drawn;
        // MagicIndicator draws it under the titles.
        indicator = adapter.getIndicator(getContext());
        onPageSelected(selectedPosition);
    }

    public void onPageSelected(int position) {
        selectedPosition = position;
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            // Selection is shown through View.setSelected; MagicIndicator instead calls onSelected
            // and onDeselected on each IPagerTitleView.
            titleContainer.getChildAt(i).setSelected(i == position);
        }
        // Once laid out, scrolls so that the selected title stands in the middle.
        post(() -> {
            View title = titleContainer.getChildAt(selectedPosition);
            if (title != null) {
                scrollView.smoothScrollTo(title.getLeft() + title.getWidth() / 2 - scrollView.getWidth() / 2, 0);
            }
        });
    }
}
