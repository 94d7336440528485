// Stand-in for MPAndroidChart (not the vendor's code): a plain view that keeps its data and settings and draws each
// data set as a plain line (its points joined, in the set's colour), or its no-data text when it has no data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    /**
     * Axes, legend, description and scaleEnabled are only kept: nothing but the lines is drawn and
     * touches do not zoom, unlike the library's chart.
     */
    private final XAxis xAxis = new XAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private LineData data;
    private String noDataText;
    private boolean scaleEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0, maxY = 0;
        boolean empty = true;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getValues()) {
                    empty = false;
                    minX = Math.min(minX, e.getX());
                    maxX = Math.max(maxX, e.getX());
                    minY = Math.min(minY, e.getY());
                    maxY = Math.max(maxY, e.getY());
                }
            }
        }
        if (empty) {
            // With no text set nothing is drawn, whereas the library shows its own default no-data
            // message.
            if (noDataText != null) {
                paint.setColor(Color.DKGRAY);
                paint.setTextSize(14 * density);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        // the points fill the view, less a margin, from the lowest to the highest x and from 0 (or below) to the highest y
        float margin = 16 * density;
        float width = getWidth() - 2 * margin;
        float height = getHeight() - 2 * margin;
        paint.setStyle(Paint.Style.STROKE);
        for (LineDataSet set : data.getDataSets()) {
            Path line = new Path();
            boolean first = true;
            for (Entry e : set.getValues()) {
                float x = margin + (maxX > minX ? (e.getX() - minX) / (maxX - minX) * width : width / 2);
                float y = margin + height - (maxY > minY ? (e.getY() - minY) / (maxY - minY) * height : 0);
                if (first) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
                first = false;
            }
            // Only the line is drawn: the library's data sets also draw point circles and values
            // by default.
            paint.setColor(set.getColor());
            paint.setStrokeWidth(Math.max(1, set.getLineWidth()) * density);
            canvas.drawPath(line, paint);
        }
    }
}
