// Stand-in for MPAndroidChart (not the vendor's code): a value axis.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
}
