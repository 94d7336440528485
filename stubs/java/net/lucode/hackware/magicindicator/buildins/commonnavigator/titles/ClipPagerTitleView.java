// Stand-in for MagicIndicator (not the vendor's code): a plain text view showing a page title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ClipPagerTitleView extends TextView implements IPagerTitleView {
    private int clipColor;

    public ClipPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setText(String text) {
        super.setText(text);
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
    }
}
