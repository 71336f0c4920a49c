package com.mm.android.playmodule.views.timebar;

/**
 * A record on the time bar, in seconds from the bar's start.
 */
public class TimeBarItem {
    private final long start;
    private final long end;

    public TimeBarItem(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }
}
