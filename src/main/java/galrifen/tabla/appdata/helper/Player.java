package galrifen.tabla.appdata.helper;

import android.media.MediaPlayer;

import galrifen.tabla.appdata.utils.TablaApplication;

/**
 * Players that outlive a single hit.
 */
public class Player {

    /**
     * The one looping player for loops and songs. Utils.playLoopFile assigns a new player here and
     * Utils.stopAllFile stops it.
     */
    public static class LoopPlayer {
        public static MediaPlayer player;

        public static MediaPlayer getInstancePlayer() {
            return player;
        }

        /**
         * The stored loop volume runs 0–100, like the settings seek bar; MediaPlayer takes 0–1.
         */
        public static void setVolumePlayer() {
            float volume = TablaApplication.getInstance().getAppSettings().getVolumeSongLoop() / 100f;
            player.setVolume(volume, volume);
        }
    }
}
