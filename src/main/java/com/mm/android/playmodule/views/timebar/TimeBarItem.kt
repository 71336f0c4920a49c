package com.mm.android.playmodule.views.timebar

/**
 * A record on the time bar, in seconds from the bar's start.
 */
class TimeBarItem(val start: Long, val end: Long)
