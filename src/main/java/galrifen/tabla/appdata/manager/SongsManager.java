package galrifen.tabla.appdata.manager;

import android.os.Environment;

import galrifen.tabla.appdata.models.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Finds the songs on the device: the audio files in the Music folder of external storage, where
 * Mp3Generator saves its MP3 files too.
 */
public class SongsManager {

    private static final String[] AUDIO_EXTENSIONS = {".mp3", ".ogg", ".wav", ".m4a", ".aac", ".flac", ".mid", ".amr"};
    private static SongsManager instance;

    public static SongsManager getInstance() {
        if (instance == null) {
            instance = new SongsManager();
        }
        return instance;
    }

    /**
     * Read anew on every call, so files added since the last call show up.
     */
    public static ArrayList<Song> getListAllSong() {
        ArrayList<Song> songs = new ArrayList<>();
        addSongs(new File(Environment.getExternalStorageDirectory(), "Music"), songs);
        return songs;
    }

    /**
     * Walks subfolders too; a missing or unreadable folder adds nothing.
     */
    private static void addSongs(File dir, ArrayList<Song> songs) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addSongs(file, songs);
            } else if (isAudio(file.getName())) {
                songs.add(new Song(file.getName(), file.getAbsolutePath()));
            }
        }
    }

    private static boolean isAudio(String name) {
        String lower = name.toLowerCase(Locale.US);
        for (String extension : AUDIO_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
