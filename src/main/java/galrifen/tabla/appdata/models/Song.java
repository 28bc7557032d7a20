package galrifen.tabla.appdata.models;

/**
 * An audio file found on the device; the name is shown in the Songs list, the path is played.
 */
public class Song {
    String songName;
    String path;

    public Song(String songName, String path) {
        this.songName = songName;
        this.path = path;
    }

    public String getSongName() {
        return songName;
    }

    public String getPath() {
        return path;
    }
}
