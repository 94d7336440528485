// Stand-in for the Baidu Map SDK (not the vendor's code): which gestures the map accepts.
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean allGesturesEnabled = true;
    private boolean overlookingGesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        this.allGesturesEnabled = enabled;
        this.overlookingGesturesEnabled = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        this.overlookingGesturesEnabled = enabled;
    }
}
