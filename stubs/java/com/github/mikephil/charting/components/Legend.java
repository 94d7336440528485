// Stand-in for MPAndroidChart (not the vendor's code): the chart's legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendVerticalAlignment {
        TOP
    }

    private LegendVerticalAlignment verticalAlignment;

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        this.verticalAlignment = alignment;
    }
}
