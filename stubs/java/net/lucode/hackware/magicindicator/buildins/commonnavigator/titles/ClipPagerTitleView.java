// Stand-in for MagicIndicator (not the vendor's code): a plain text view showing a page title, in the clip colour while
// it is selected and in the text colour otherwise.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ClipPagerTitleView extends TextView implements IPagerTitleView {
    private int textColor;
    private int clipColor;

    public ClipPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setText(String text) {
        super.setText(text);
    }

    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        showColors();
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        showColors();
    }

    private void showColors() {
        super.setTextColor(new ColorStateList(new int[][] {{android.R.attr.state_selected}, {}},
                new int[] {clipColor, textColor}));
    }
}
