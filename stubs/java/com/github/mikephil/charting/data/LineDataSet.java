// Stand-in for MPAndroidChart (not the vendor's code): a labelled line of points and its look.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    private float lineWidth;
    private float circleRadius;
    private int circleColor;
    private int color;

    public LineDataSet(List<Entry> entries, String label) {
        // Copies the list and throws on null; MPAndroidChart keeps the caller's list and treats
        // null as empty.
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public List<Entry> getValues() {
        return entries;
    }

    public int getColor() {
        return color;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
