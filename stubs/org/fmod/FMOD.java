package org.fmod;

import android.content.Context;

/**
 * Stand-in for the FMOD native audio engine's Java side, which is not rebuilt here: init and close
 * do nothing. Only Mp3Generator calls it, and MP3 export stays switched off.
 */
public class FMOD {

    public static void init(Context context) {
    }

    public static void close() {
    }
}
