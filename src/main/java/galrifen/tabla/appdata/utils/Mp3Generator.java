/*
 * Renders drum sounds into an MP3 on external storage through native code backed by FMOD. start
 * checks free space, loads the native libraries, builds a temporary WAV path and the output path,
 * creates their folders, then calls native init, sound loading and start in that order. While
 * generating, playSound triggers loaded sounds by id. finish or cancel then closes FMOD and
 * deletes the temporary WAV. start must set the generating flag and both paths before the other
 * calls use them.
 */
package galrifen.tabla.appdata.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import galrifen.tabla.R;

import java.io.File;

import org.fmod.FMOD;

public class Mp3Generator {
    private Context context;
    private boolean generating = false;
    /**
     * Static, so a later start call on any instance skips System.loadLibrary.
     */
    private static boolean librariesLoaded = false;
    private String tempFilePath;
    private String outputFilePath;

    public boolean start(Context context, String fileName, long fileSize, String track) {
        this.context = context;

        generating = true;
        if (!librariesLoaded) {
            System.loadLibrary("fmod");
            System.loadLibrary("mp3generator");
            System.loadLibrary("mp3lame");
            librariesLoaded = true;
        }

        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        float spaceNeeded = fileSize * 0.2f;
        // Free bytes are divided by 1024 in long arithmetic before conversion, so the value is
        // whole KB; e.g. 4096 blocks of 4096 bytes give 16384. The toast divides the need by a
        // further 1024 and rounds; e.g. fileSize 10240 needs 2048 and shows 2.
        float spaceAvailable = ((long)stat.getAvailableBlocks() * stat.getBlockSize()) / 1024;

        if (spaceNeeded > spaceAvailable) {
            Toast.makeText(context, String.format(context.getResources().getString(R.string.record_insufficient_space), Math.round(spaceNeeded / 1024.0f)), Toast.LENGTH_LONG).show();
            return false;
        }

        String appName = context.getResources().getString(R.string.app_name);
        tempFilePath = Environment.getExternalStorageDirectory() + File.separator + "tmp" + File.separator + appName + ".wav";
        outputFilePath = Environment.getExternalStorageDirectory() + File.separator + "Music" + File.separator + appName + File.separator + appName + " - " + fileName + ".mp3";
        new File(Environment.getExternalStorageDirectory() + File.separator + "tmp" + File.separator).mkdirs();
        new File(Environment.getExternalStorageDirectory() + File.separator + "Music" + File.separator + appName + File.separator).mkdirs();

        FMOD.init(context);

        // Sounds must be loaded after native init and before native start.
        mp3GeneratorInit(tempFilePath, outputFilePath, appName);
        loadSounds(track);
        mp3GeneratorStart();
        return true;
    }

    private void loadSounds(String track) {
        mp3GeneratorLoadSound(1, "tablal1.ogg");
        mp3GeneratorLoadSound(2, "tablal2.ogg");
        mp3GeneratorLoadSound(3, "tablal3.ogg");
        mp3GeneratorLoadSound(4, "tablar1.ogg");
        mp3GeneratorLoadSound(5, "tablar2.ogg");
        mp3GeneratorLoadSound(6, "tablar3.ogg");

        // Ids 7 to 12 are loaded out of id order. Id 99 holds the optional track, which is skipped
        // when track is null.
        mp3GeneratorLoadSound(12, "chant.ogg");
        mp3GeneratorLoadSound(8, "chimes.ogg");
        mp3GeneratorLoadSound(11, "crash.ogg");
        mp3GeneratorLoadSound(7, "fill.ogg");
        mp3GeneratorLoadSound(9, "gong.ogg");
        mp3GeneratorLoadSound(10, "gungru.ogg");
        if (track != null) {
            mp3GeneratorLoadSound(99, track + ".ogg");
        }
    }

    public void playSound(int sound) {
        mp3GeneratorSoundStop(sound);
        mp3GeneratorSoundPlay(sound);
    }

    /**
     * Native state is torn down only while generation is flagged. The temporary WAV is deleted
     * either way, and an exception from either step is ignored so the other step still runs.
     */
    public void cancel() {
        try {
            if (generating) {
                generating = false;
                mp3GeneratorCancel();
                FMOD.close();
            }
        } catch (Exception e) {
        }

        try {
            (new File(tempFilePath)).delete();
        } catch (Exception e) {
        }
    }

    /**
     * Clears the flag even if the native finish or FMOD close throws. It then asks the media
     * scanner to index the MP3 and removes the temporary WAV. Success is judged only by whether
     * the output file exists afterwards.
     */
    public boolean finish() {
        generating = false;

        try {
            mp3GeneratorFinish();
            FMOD.close();
        } catch (Exception e) {
        }

        MediaScannerConnection.scanFile(context, new String[]{ outputFilePath }, null, null);

        try {
            (new File(tempFilePath)).delete();
        } catch (Exception e) {
        }

        return (new File(outputFilePath).exists());
    }

    public String getOutputPath() {
        return outputFilePath;
    }

    private native void mp3GeneratorInit(String filePath, String outputFilePath, String tag);
    private native void mp3GeneratorCancel();
    private native void mp3GeneratorStart();
    private native void mp3GeneratorLoadSound(int id, String filename);
    private native void mp3GeneratorSoundStop(int id);
    private native void mp3GeneratorSoundPlay(int id);
    private native void mp3GeneratorFinish();
}
