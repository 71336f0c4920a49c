package com.mm.android.playmodule.playback;

import com.android.dahua.dhplaycomponent.PlaybackPlayer;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.mm.logic.utility.TimeUtils;

import java.util.Date;
import java.util.List;

/**
 * A window's playback: its records in the asked range and the time bar position (seconds from start).
 */
public class PlaybackWindowCell {
    private final PlaybackPlayer player;
    private final List<NET_RECORDFILE_INFO> recordFiles;
    private final Date startTime;
    private final Date endTime;
    private float position;

    public PlaybackWindowCell(PlaybackPlayer player, List<NET_RECORDFILE_INFO> recordFiles, Date startTime, Date endTime) {
        this.player = player;
        this.recordFiles = recordFiles;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public List<NET_RECORDFILE_INFO> getRecordFiles() {
        return recordFiles;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public float getPosition() {
        return position;
    }

    public void setPosition(float position) {
        this.position = position;
    }

    /** Moves the window's player to an offset in milliseconds from the first record's start. */
    public void seekTo(float offsetMillis) {
        player.seek(TimeUtils.toMillis(recordFiles.get(0).starttime) + (long) offsetMillis);
    }
}
