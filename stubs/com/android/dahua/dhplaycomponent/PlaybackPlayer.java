// Stand-in for the player component (com.android.dahua.dhplaycomponent), which is not served: a player
// that plays from a point in time, seeks, stops, writes a plain snapshot and tells the time it is at.
// It decodes and draws no video.
package com.android.dahua.dhplaycomponent;

import android.graphics.Bitmap;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PlaybackPlayer {
    private boolean playing;
    private long positionMillis; // the record time shown at startedAt
    private long startedAt;

    public void play(long timeMillis) {
        playing = true;
        seek(timeMillis);
    }

    public void seek(long timeMillis) {
        positionMillis = timeMillis;
        startedAt = SystemClock.uptimeMillis();
    }

    public void stop() {
        positionMillis = currentMillis();
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The record time being shown, in seconds since the epoch. */
    public long getCurrentTime() {
        return currentMillis() / 1000L;
    }

    /** Writes the current picture as a PNG; 0 on success, -1 when nothing plays or it cannot be written. */
    public int snapshot(String path) {
        if (!playing) {
            return -1;
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        Bitmap picture = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF303030);
        try (FileOutputStream out = new FileOutputStream(file)) {
            return picture.compress(Bitmap.CompressFormat.PNG, 100, out) ? 0 : -1;
        } catch (IOException e) {
            return -1;
        }
    }

    private long currentMillis() {
        return playing ? positionMillis + SystemClock.uptimeMillis() - startedAt : positionMillis;
    }
}
