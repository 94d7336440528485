// Stand-in for the Baidu Navi SDK (not the vendor's code): points kept for the guidance map; nothing is drawn.
package com.baidu.navisdk.adapter.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class BNItemizedOverlay {
    private final Drawable marker;
    private final List<BNOverlayItem> items = new ArrayList<>();
    private boolean shown;

    public BNItemizedOverlay(Drawable marker) {
        this.marker = marker;
    }

    public void addItem(BNOverlayItem item) {
        items.add(item);
    }

    public void show() {
        shown = true;
    }
}
