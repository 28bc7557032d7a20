/*
 * Process-wide mutable statics: a shared MediaPlayer, initially null, and two int values.
 */
package galrifen.tabla.appdata.utils;

import android.media.MediaPlayer;

public class AppConst {
    public static int mediacomplete;
    public static int first =0;
    public static MediaPlayer mPlayer = null;
}
