/*
 * Static helpers for the tabla screens. They play drum and effect sounds from files copied out of
 * the APK assets, record hits as text, and save and read back those recordings. They also drive
 * the looping backing track and handle small UI, vibration, notification and store tasks.
 * copyAssets must run before playSound or playLoopFile, because those read only from the effects
 * and loops folders under the app's files directory. While isRecording is set, each
 * playSoundPlayer call appends a time;drum line to strRecord; writeStringAsFile saves and clears
 * that text, and readFileAsList parses a saved file back into RecordObjects.
 */
package galrifen.tabla.appdata.helper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;

import galrifen.tabla.R;
import galrifen.tabla.appdata.activities.TablaActivity;
import galrifen.tabla.appdata.helper.Player.LoopPlayer;
import galrifen.tabla.appdata.helper.enums.EnumDrum;
import galrifen.tabla.appdata.helper.event.DrumPlaySoundEvent;
import galrifen.tabla.appdata.models.RecordObject;
import galrifen.tabla.appdata.utils.AppConst;
import galrifen.tabla.appdata.utils.TablaApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * One field per sound, each holding only the latest player created for that sound; stopAllFile
     * stops these.
     */
    private static MediaPlayer player1, player2, player3, player4, player5, player6, player7, player8, player9, player10, player11, player12;
    /**
     * Written as the first field of each recorded line; Utils reads it but never changes it.
     */
    public static long timeSplit;
    /**
     * Recorded hits so far, one "\n" + time + ";" + drum line per hit, so the text starts with a
     * newline.
     */
    public static String strRecord = "";
    public static boolean isPlayLessonStepbyStep;
    public static boolean isRecording;
    public static String fileNameText = "Test.txt";

    /**
     * Each call creates a fresh player for the chosen sound and overwrites that sound's field. A
     * player from an earlier hit keeps playing until its own completion releases it, but
     * stopAllFile can no longer reach it. Sounds are read from files/effects, filled by
     * copyAssets. An enum value not listed in the switch plays nothing but still vibrates.
     */
    public static void playSound(Context context, EnumDrum drum) {
        File soundDir = new File(context.getFilesDir() , "effects");
        switch(drum){
            case Tablar1:
                player4 = new MediaPlayer();
                playSoundPlayer(player4, new File(soundDir, "tablar1.ogg") , drum);
                break;
            case Tablar2:
                player5 = new MediaPlayer();
                playSoundPlayer(player5, new File(soundDir, "tablar2.ogg") , drum);
                break;
            case Tablar3:
                player6 = new MediaPlayer();
                playSoundPlayer(player6, new File(soundDir, "tablar3.ogg") , drum);
                break;
            case Tablal1:
                player1 = new MediaPlayer();
                playSoundPlayer(player1, new File(soundDir, "tablal1.ogg") , drum);
                break;
            case Tablal2:
                player2 = new MediaPlayer();
                playSoundPlayer(player2, new File(soundDir, "tablal2.ogg") , drum);
                break;
            case Tablal3:
                player3 = new MediaPlayer();
                playSoundPlayer(player3, new File(soundDir, "tablal3.ogg") , drum);
                break;
            case Chant:
                player7 = new MediaPlayer();
                playSoundPlayer(player7, new File(soundDir, "chant.mp3") , drum);
                break;
            case Chimes:
                player8 = new MediaPlayer();
                playSoundPlayer(player8, new File(soundDir, "chimes.ogg") , drum);
                break;
            case Gong:
                player11 = new MediaPlayer();
                playSoundPlayer(player11, new File(soundDir, "gong.ogg") , drum);
                break;
            case Gungru:
                player12 = new MediaPlayer();
                playSoundPlayer(player12, new File(soundDir, "gungru.ogg") , drum);
                break;
            case Crash:
                player9 = new MediaPlayer();
                playSoundPlayer(player9, new File(soundDir, "crash.ogg") , drum);
                break;
            case Fill:
                player10 = new MediaPlayer();
                playSoundPlayer(player10, new File(soundDir, "fill.ogg") , drum);
                break;
        }
        // Runs for every hit, whether or not the sound loaded; vibraSound itself checks the
        // vibrate setting.
        vibraSound(context);
    }

    /**
     * Plays one sound once. The completion listener releases the player, so a player is not reused
     * after it finishes; a file that fails to load releases it at once.
     */
    public static void playSoundPlayer(MediaPlayer player, File fileAudio , EnumDrum drum){
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
        try {
            player.setDataSource(fileAudio.getAbsolutePath());
            player.prepare();
            player.setLooping(false);
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
            // It never starts, so its completion listener would never release it.
            player.release();
        }
        // The event is posted and the hit recorded even when the file failed to load.
        EventBusUtils.getDefault().post(new DrumPlaySoundEvent(drum));

        if(isRecording){
            // For example, timeSplit 1200 and a drum type of 3 append "\n1200;3", which
            // readFileAsList turns back into RecordObject("1200", 3).
            strRecord += "\n" + timeSplit + ";" + drum.getTypeDrum();
        }
    }

    @Deprecated
    public static void playSound(Context context, int soundID) {
        final MediaPlayer player = MediaPlayer.create(context, soundID);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
                AppConst.mediacomplete = 1;
            }
        });
        player.start();
    }

    /**
     * Hit test for drawn shapes. Float coordinates are truncated, so x 10.9 reads column 10. Only
     * a pixel equal to Color.TRANSPARENT, an int of 0, counts; a pixel with alpha 0 but nonzero
     * colour bits does not.
     */
    public static boolean isPixelTransparent(Bitmap bitmap, float x, float y){
        // Points outside the bitmap are treated as not transparent
        if(x < 0 || x >= bitmap.getWidth()){
            return false;
        }
        if(y < 0 || y >= bitmap.getHeight()){
            return false;
        }
        int pixel = bitmap.getPixel((int)x,(int)y);
        return pixel == Color.TRANSPARENT;
    }

    /**
     * When the animation setting is on (off by default), both views grow from 1 to 1.5 scale over
     * 100 ms, and the stop callback then shrinks them back over another 100 ms, for 200 ms in all.
     */
    public static void animateEffect(final ImageView imv, final ImageView imvEffect) {
        if(TablaApplication.getInstance().getAppSettings().isAnimationSetting()){
            ViewAnimator
                .animate(imv, imvEffect)
                .scale(1, 1.5f)
                .accelerate()
                .duration(100)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        ViewAnimator
                                .animate(imv, imvEffect)
                                .scale(1.5f, 1)
                                .accelerate()
                                .duration(100)
                                .start();
                    }
                })
                .start();
        }
    }

    public static ArrayList<RecordObject> loadFileExample(final Context context , String urlRawFile){
        return null;
    }

    /**
     * Saves strRecord as a new file in the "Real Classic Tabla" folder that RecordFragment lists,
     * creating the folder if needed. An empty recording writes nothing.
     */
    public static void writeStringAsFile(Context context) {
        if (strRecord.equals("")) {
            return;
        }
        // Name is "Record " plus the local date and time down to the second, so two saves within
        // the same second overwrite one file.
        String strFileName = "Record " +
                new SimpleDateFormat("yyyy MM dd HHmmss", Locale.getDefault()).format(new Date());
        try {
            File dirRecord = new File(context.getFilesDir(), "Real Classic Tabla");
            FileWriter fileWriter;
            if (!dirRecord.exists()) dirRecord.mkdirs();
            fileWriter = new FileWriter(new File(dirRecord, strFileName));
            fileWriter.write(strRecord);
            fileWriter.close();
        } catch (IOException e) {
            // strRecord is cleared whether or not the write succeeds, so the next recording always
            // starts empty.
            strRecord = "";
        }
        strRecord = "";
    }

    /**
     * Parses a file written by writeStringAsFile into one RecordObject per nonblank line. If the
     * file cannot be opened, the result is an empty list. Each nonblank line must have the form
     * time;number, because the part after the first ';' is parsed as an Integer.
     */
    public static ArrayList<RecordObject> readFileAsList(Context context, File file) {
        ArrayList<RecordObject> array = new ArrayList<>();
        StringBuilder myData = new StringBuilder();
        BufferedReader myReader;

        try {
            myReader = new BufferedReader(new FileReader(file));
        } catch (IOException e) {
            return array;
        }

        while (true) {
            String aDataRow = null;
            try {
                aDataRow = myReader.readLine();
            } catch (IOException e) {
                continue;
            }
            if (aDataRow == null) break;
            // Skips blank lines, including the empty first line left by the leading "\n" in
            // strRecord.
            if (!aDataRow.trim().equals("")) {
                array.add(new RecordObject(
                        aDataRow.split(";")[0], Integer.valueOf(aDataRow.split(";")[1]))
                );
            }
        }
        try {
            myReader.close();
        } catch (IOException e) {
        }
        return array;
    }

    /**
     * Copies every top-level asset except "fonts" into the app's files directory, overwriting
     * files already there. Names starting with "Example" go to example, names starting with sarod,
     * sitar or tanpura go to loops, and all others go to effects; for example, tablar1.ogg becomes
     * effects/tablar1.ogg, where playSound looks for it. If the asset list cannot be read,
     * filelist stays empty and nothing is copied.
     */
    public static void copyAssets(Context context) {
        String[] filelist = {};
        AssetManager assetManager = context.getAssets();
        try {
            filelist = assetManager.list("");
        } catch (IOException e) {
            Log.e("tag", "Failed to get asset file list.", e);
        }
        for (String filename : filelist) {
            try {
                if(!filename.equals("fonts")){
                    InputStream in = assetManager.open(filename);
                    File outFile;
                    if(filename.startsWith("Example")){
                        outFile = new File(context.getFilesDir().toString() + "/" + "example");
                    } else if(filename.startsWith("sarod") || filename.startsWith("sitar") || filename.startsWith("tanpura")){
                        outFile = new File(context.getFilesDir().toString() + "/" + "loops");
                    } else {
                        outFile = new File(context.getFilesDir().toString() + "/" + "effects");
                    }

                    if(!outFile.exists()){
                        outFile.mkdirs();
                    }

                    OutputStream out = new FileOutputStream(new File(outFile , filename));
                    try {
                        copyFile(in, out);
                        in.close();
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        Log.e("tag", "Failed to copy asset file: " + filename, e);
                        in.close();
                        out.close();
                    }
                }

            } catch (IOException e) {
                Log.e("tag", "Failed to copy asset file: " + filename, e);
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, so a 2500-byte stream is written as 1024,
     * 1024 and 452 bytes. The caller keeps ownership of both streams and must close them.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Puts a fresh player into the shared LoopPlayer.player, then plays the file on repeat at the
     * volume LoopPlayer.setVolumePlayer applies. Any failure is printed and leaves the loop
     * unstarted.
     */
    public static void playLoopFile(File audio){
        try {
            LoopPlayer.player = new MediaPlayer();
            LoopPlayer.getInstancePlayer().setDataSource(audio.getAbsolutePath());
            LoopPlayer.getInstancePlayer().prepare();
            LoopPlayer.getInstancePlayer().setLooping(true);
            LoopPlayer.getInstancePlayer().start();
            LoopPlayer.setVolumePlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the backing loop first, then each drum and effect player that is still held in a
     * field.
     */
    public static void stopAllFile() {
        stopSounds(LoopPlayer.getInstancePlayer());
        stopSounds(player1);
        stopSounds(player2);
        stopSounds(player3);
        stopSounds(player4);
        stopSounds(player5);
        stopSounds(player6);
        stopSounds(player7);
        stopSounds(player8);
        stopSounds(player9);
        stopSounds(player10);
        stopSounds(player11);
        stopSounds(player12);
    }

    /**
     * Only a player that reports it is playing is stopped and released. Calling isPlaying on a
     * player already released by its completion listener throws IllegalStateException, which the
     * empty catch absorbs.
     */
    public static void stopSounds(MediaPlayer player){
        try {
            if(player != null){
                if(player.isPlaying()){
                    player.stop();
                    player.release();
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Vibrates for 30 ms, but only on devices with a vibrator and when the vibrate setting is on,
     * which it is not by default.
     */
    public static void vibraSound(Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if(v.hasVibrator()){
            if(TablaApplication.getInstance().getAppSettings().isVibrate()){
                v.vibrate(30);
            }
        }
    }

    public static int convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the scale factor and the product is truncated, so 16 dp at 480 dpi
        // gives 48 px, 10 dp at 240 dpi gives 15 px, and 1 dp at 120 dpi gives 0 px.
        return (int) (dp* (metrics.densityDpi / 160f));
    }

    /**
     * Posts a persistent "playing tabla" notification when the setting is on. Tapping it opens
     * TablaActivity without dismissing it, because auto-cancel is off, so closeNotification must
     * remove it.
     */
    public static void showNotification(Context context){
        if(TablaApplication.getInstance().getAppSettings().isShowNotificationSetting()){
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle("Tabla")
                            .setContentText("playing tabla")
                            .setAutoCancel(false);
            // Creates an explicit intent for an Activity in your app
            Intent resultIntent = new Intent(context, TablaActivity.class);
            PendingIntent resultPendingIntent =
                    PendingIntent.getActivity(
                            context,
                            0,
                            resultIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(resultPendingIntent);
            // Gets an instance of the NotificationManager service
            NotificationManager mNotifyMgr =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Builds the notification and issues it.
            mNotifyMgr.notify(9999, mBuilder.build());
        }
    }

    /**
     * Removes the notification posted by showNotification; any error from the system service is
     * ignored.
     */
    public static void closeNotification(Context context) {
        try{
            NotificationManager mNotifyMgr =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotifyMgr.cancel(9999);
        } catch (Exception e){

        }

    }

    /**
     * Tries the store app's market scheme first, and falls back to the store's web page only when
     * no activity can handle that scheme.
     */
    public static void showAppOnStore(Context context){
        String appPackageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Opens the url in whatever app handles ACTION_VIEW; an ActivityNotFoundException is not
     * caught here.
     */
    public static void showWebUrl(Context context , String url){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(browserIntent);
    }

}
