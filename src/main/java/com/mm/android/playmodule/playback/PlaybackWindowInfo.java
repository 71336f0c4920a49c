package com.mm.android.playmodule.playback;

import com.mm.android.playmodule.views.timebar.TimeBarItem;

import java.util.ArrayList;
import java.util.Date;

/**
 * What the time bar shows of a window.
 */
public class PlaybackWindowInfo {
    private int windowIndex;
    private ArrayList<TimeBarItem> timeBarItems;
    private Date startTime;
    private Date endTime;
    private float position;

    public int getWindowIndex() {
        return windowIndex;
    }

    public void setWindowIndex(int windowIndex) {
        this.windowIndex = windowIndex;
    }

    public ArrayList<TimeBarItem> getTimeBarItems() {
        return timeBarItems;
    }

    public void setTimeBarItems(ArrayList<TimeBarItem> timeBarItems) {
        this.timeBarItems = timeBarItems;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public float getPosition() {
        return position;
    }

    public void setPosition(float position) {
        this.position = position;
    }
}
