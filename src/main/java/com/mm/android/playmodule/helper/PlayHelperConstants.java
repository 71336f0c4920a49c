/*
 * A non-instantiable holder for a shared window index constant.
 */
package com.mm.android.playmodule.helper;

public final class PlayHelperConstants {
    /** Stands for whichever window is selected; no real window has this index. */
    public static final int SELECTED_WINDOW = -2;

    private PlayHelperConstants() {
    }
}
