/*
 * Exercises the app end to end under Robolectric. Each test builds TablaActivity through setup,
 * taps its views, moves the clock or sleeps, and then checks the sounds played, the files written
 * and the settings stored. A MediaInfoProvider installed before the activity is built records, in
 * order, every source handed to any MediaPlayer. codesPlayed turns those sources back into
 * record-file codes through the position of each file in CODE_FILES. Animations are checked by
 * pausing the choreographer and advancing the clock with idleFor; timer-driven playback is checked
 * with sleep.
 */
package galrifen.tabla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import galrifen.tabla.appdata.activities.TablaActivity;
import galrifen.tabla.appdata.dialog.DialogTabla;
import galrifen.tabla.appdata.fragments.RecordFragment;
import galrifen.tabla.appdata.helper.AppSettings;
import galrifen.tabla.appdata.helper.Player.LoopPlayer;
import galrifen.tabla.appdata.helper.Utils;
import galrifen.tabla.appdata.manager.SongsManager;
import galrifen.tabla.appdata.models.RecordObject;
import galrifen.tabla.appdata.models.Song;
import galrifen.tabla.appdata.utils.TablaApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The jobs of the app, each from its own start (TablaApplication, then TablaActivity), and the
 * rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class TablaTest {

    /** The effect files in the order of their codes in record files, 1 to 12. */
    private static final String[] CODE_FILES = {"tablal1.ogg", "tablal2.ogg", "tablal3.ogg",
            "tablar1.ogg", "tablar2.ogg", "tablar3.ogg", "fill.ogg", "chimes.ogg", "gong.ogg",
            "gungru.ogg", "crash.ogg", "chant.mp3"};

    /**
     * Synchronized because sources can be added from the app's Timer thread while the test thread
     * reads them; codesPlayed reads under the same lock.
     */
    private final List<DataSource> played = Collections.synchronizedList(new ArrayList<DataSource>());
    private ActivityController<TablaActivity> controller;
    private TablaActivity activity;
    private AppSettings settings;

    @Before
    public void setUp() {
        // The host's part: its MediaPlayer plays only the sources it has been told about. Every
        // source handed to a player is kept here.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                played.add(dataSource);
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
        // The provider is set before this, so the app's very first player already reports to it.
        controller = Robolectric.buildActivity(TablaActivity.class).setup();
        activity = controller.get();
        // Tests change the app's settings here before acting, and read back here what the settings
        // dialog stored.
        settings = TablaApplication.getInstance().getAppSettings();
        idle();
    }

    @After
    public void tearDown() {
        // Ends the activity's lifecycle so that no running activity carries over into the next
        // test.
        controller.pause().stop().destroy();
    }

    // ---- jobs ----

    @Test
    public void startWritesDefaultsOnceCopiesAssetsAndShowsTheDrumScreen() {
        // Fresh defaults: repeat, vibrate and animation are on, and the loop volume is 60 of 100.
        assertTrue(settings.isRepeatWhilePlayingRecord());
        assertTrue(settings.isVibrate());
        assertTrue(settings.isAnimationSetting());
        assertEquals(60f, settings.getVolumeSongLoop(), 0f);
        // Running onCreate again must keep a stored false, so defaults are expected only where
        // nothing is stored yet.
        settings.setVibrateSetting(false);
        TablaApplication.getInstance().onCreate();
        assertFalse(TablaApplication.getInstance().getAppSettings().isVibrate());

        assertNotNull(TablaApplication.getInstance().getCustomFont());
        assertEquals(TablaApplication.getInstance().getCustomFont(), text(R.id.tvRecordTime).getTypeface());
        for (int id : new int[]{R.id.drumLeft, R.id.drumRight, R.id.imv_LeftTop, R.id.imv_CenterTop,
                R.id.imv_RightTop, R.id.imv_LeftBottom, R.id.imv_CenterBottom, R.id.imv_RightBottom,
                R.id.imvPlay, R.id.imvRecord, R.id.imvConfig}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        // The stop button stays hidden until something plays.
        assertFalse(activity.findViewById(R.id.imvPlayStop).isShown());
        for (String name : CODE_FILES) {
            // A missing file also fails here, since File.length returns 0 for it.
            assertTrue(name, new File(activity.getFilesDir(), "effects/" + name).length() > 0);
        }
        // Sorted by names(), because File.list gives no order.
        assertEquals(Arrays.asList("sarod_loop.ogg", "sitar_loop.ogg", "tanpura_loop.ogg"), names("loops"));
        assertEquals(Arrays.asList("Example Lesson 1", "Example Lesson 2"), names("example"));
    }

    @Test
    public void eachPadPlaysItsSoundAnimatesAndVibrates() {
        int[] pads = {R.id.imv_LeftTop, R.id.imv_CenterTop, R.id.imv_RightTop,
                R.id.imv_LeftBottom, R.id.imv_CenterBottom, R.id.imv_RightBottom};
        // Sounds in pad order: the top row is gong, crash and chant; the bottom row is chimes,
        // fill and gungru.
        String[] sounds = {"gong.ogg", "crash.ogg", "chant.mp3", "chimes.ogg", "fill.ogg", "gungru.ogg"};
        // Frames then run only as the test moves the clock, so an animation can be seen midway.
        ShadowChoreographer.setPaused(true);
        for (int i = 0; i < pads.length; i++) {
            View pad = activity.findViewById(pads[i]);
            touch(pad, 10, 10);
            // The latest source must be this pad's effect file, read straight after the touch.
            assertEquals(sounds[i], effect(sounds[i]), played.get(played.size() - 1));
            // After 50 ms the scale animation is midway, so the scale is above 1; the further 500
            // ms lets it run on before the next pad is touched.
            idleFor(50);
            assertTrue(sounds[i], pad.getScaleX() > 1f);
            idleFor(500);
        }
        // Exactly one source per pad: a touch plays nothing twice.
        assertEquals(pads.length, played.size());
        // The shadow vibrator keeps the last duration asked for, here 30 ms.
        assertEquals(30, shadowOf(vibrator()).getMilliseconds());
    }

    @Test
    public void eachDrumPlaysTheLayerUnderTheFingerAndAnimates() throws Exception {
        ShadowChoreographer.setPaused(true);
        View drumLeft = activity.findViewById(R.id.drumLeft);
        // The centre of the drum hits the innermost layer: code 3 on the left drum, and code 6 on
        // the right.
        touch(drumLeft, 72, 72);
        assertEquals(Arrays.asList(3), codesPlayed());
        idleFor(50);
        assertTrue(activity.findViewById(R.id.imvTablaLeft3).getScaleX() > 1f);

        touch(activity.findViewById(R.id.drumRight), 72, 72);
        assertEquals(Arrays.asList(3, 6), codesPlayed());
        idleFor(50);
        assertTrue(activity.findViewById(R.id.imvTablaRight).getScaleX() > 1f);
    }

    @Test
    public void recordKeepsEachHitWithItsTime() throws Exception {
        click(R.id.imvRecord);
        // Real time for the record timer to tick, so the label shows a time of the form 00:00:00.
        sleep(350);
        assertTrue(text(R.id.tvRecordTime).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        // The left-top pad is the gong, code 9.
        touch(activity.findViewById(R.id.imv_LeftTop), 10, 10);
        // Keeps the two hits apart in time.
        sleep(300);
        touch(activity.findViewById(R.id.drumRight), 72, 72);
        click(R.id.imvRecordStop);

        // The stop button saves exactly one file into the record folder.
        File[] records = recordDir().listFiles();
        assertEquals(1, records.length);
        // Name form: Record, then groups of four, two, two and six digits.
        assertTrue(records[0].getName().matches("Record \\d{4} \\d{2} \\d{2} \\d{6}"));
        ArrayList<RecordObject> hits = Utils.readFileAsList(activity, records[0]);
        assertEquals(2, hits.size());
        assertEquals(9, hits.get(0).getTypeSound());
        assertEquals(6, hits.get(1).getTypeSound());
        long first = Long.parseLong(hits.get(0).getTimeLabel());
        long second = Long.parseLong(hits.get(1).getTimeLabel());
        // Both times are expected to be multiples of 100, and the second hit's time must exceed
        // the first's.
        assertEquals(0, first % 100);
        assertTrue(second > first && second % 100 == 0);
        // After stopping, the time label is cleared and the record button returns.
        assertEquals("", text(R.id.tvRecordTime).getText().toString());
        assertTrue(activity.findViewById(R.id.imvRecord).isShown());
    }

    @Test
    public void playOpensTheMenuWithItsFourTabs() {
        DialogTabla menu = openMenu();
        assertTrue(menu.getDialog().isShowing());
        for (int id : new int[]{R.id.tvRecords, R.id.tvLessons, R.id.tvLoops, R.id.tvSongs}) {
            assertTrue(menu.getDialog().findViewById(id).isShown());
        }
        assertTrue(menu.getChildFragmentManager().findFragmentById(R.id.layoutContent) instanceof RecordFragment);
    }

    @Test
    public void aChosenRecordPlaysItsHitsOnceWithRepeatOff() throws Exception {
        settings.setRepeatWhilePlayingRecordSetting(false);
        DialogTabla menu = playRecord();
        // Choosing a row closes the menu; getDialog can be null once it is dismissed.
        assertFalse(menu.getDialog() != null && menu.getDialog().isShowing());
        sleep(1000);
        // With repeat off, after 1 s the three hits appear once each, in file order: 1, 4, 2.
        assertEquals(Arrays.asList(1, 4, 2), codesPlayed());
    }

    @Test
    public void renameMovesTheRecordAndTheRowShowsTheNewName() throws Exception {
        File record = writeRecord("Record A", "\n0;1");
        File other = writeRecord("Record B", "\n0;2");
        DialogTabla menu = openMenuEditing();
        // The list's order isn't assumed; row a is whichever row shows Record A.
        int a = "Record A".equals(rowName(menu, 0)) ? 0 : 1;
        // Edit mode shows the row's rename and delete panel.
        assertTrue(row(menu, a).findViewById(R.id.viewEdit).isShown());
        // Another record's name, or no name, renames nothing and the row keeps its file.
        for (String name : new String[]{"Record B", ""}) {
            rename(menu, a, name);
            assertTrue(record.exists());
            // Record B still reads code 2, so renaming onto its name did not overwrite it.
            assertEquals(2, Utils.readFileAsList(activity, other).get(0).getTypeSound());
            assertEquals("Record A", rowName(menu, a));
        }
        rename(menu, a, "My beat");
        // A free name moves the file, and the same row shows the new name without reopening the
        // menu.
        assertFalse(record.exists());
        assertTrue(new File(recordDir(), "My beat").exists());
        assertEquals("My beat", rowName(menu, a));
    }

    @Test
    public void deleteConfirmedRemovesTheRecordAndItsRowAndNoKeepsBoth() throws Exception {
        File record = writeRecord("Record A", "\n0;1");
        DialogTabla menu = openMenuEditing();
        RecyclerView list = (RecyclerView) menu.getDialog().findViewById(R.id.rcvRecordList);

        row(menu, 0).findViewById(R.id.imvDelete).performClick();
        idle();
        // No closes the confirmation and keeps both the file and its row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(record.exists());
        assertEquals(1, list.getAdapter().getItemCount());

        row(menu, 0).findViewById(R.id.imvDelete).performClick();
        idle();
        // Yes deletes the file and removes its row from the adapter.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(record.exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aChosenLessonPlaysOnceWhateverTheRepeatSetting() throws Exception {
        assertTrue(settings.isRepeatWhilePlayingRecord());
        ListView lessons = openList(R.id.tvLessons);
        lessons.performItemClick(null, indexOf(lessons, "Example Lesson 1"), 0);
        idle();
        // Real time for every step of the lesson to play.
        sleep(2200);
        List<Integer> codes = codesPlayed();
        // These are the codes that Example Lesson 1 holds, in order.
        assertEquals(Arrays.asList(1, 4, 2, 5, 1, 6, 3, 4), codes);
        // Another 300 ms adds no sound, so the lesson ran once even though repeat is on.
        sleep(300);
        assertEquals(codes, codesPlayed());
        // The step-by-step flag is cleared once the lesson ends.
        assertFalse(Utils.isPlayLessonStepbyStep);
    }

    @Test
    public void aChosenLoopPlaysLoopingAtTheLoopVolumeUntilStop() {
        // 25 of 100 must reach the player as 0.25 on each channel, through
        // LoopPlayer.setVolumePlayer's division by 100.
        settings.setVolumeSongLoop(25);
        ListView loops = openList(R.id.tvLoops);
        loops.performItemClick(null, indexOf(loops, "sitar_loop.ogg"), 0);
        idle();
        MediaPlayer player = LoopPlayer.getInstancePlayer();
        assertEquals(DataSource.toDataSource(new File(activity.getFilesDir(), "loops/sitar_loop.ogg").getAbsolutePath()),
                shadowOf(player).getDataSource());
        assertLoopingAt(player, 0.25f);

        click(R.id.imvPlayStop);
        // END is the shadow's state after release, so stop released the loop player and did not
        // merely pause it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(activity.findViewById(R.id.imvPlay).isShown());
    }

    @Test
    public void theSongsListShowsMusicFilesAndAChosenSongLoops() throws Exception {
        // Placed two levels below Music to show that the song list finds nested files; the content
        // is never decoded, because the provider accepts any source.
        File song = new File(Environment.getExternalStorageDirectory(), "Music/Album/tune.mp3");
        song.getParentFile().mkdirs();
        write(song, "x");
        DialogTabla menu = openMenu();
        menu.getDialog().findViewById(R.id.tvSongs).performClick();
        idle();
        assertEquals("tune.mp3", rowName(menu, 0));
        row(menu, 0).findViewById(R.id.imvPlay).performClick();
        idle();
        MediaPlayer player = LoopPlayer.getInstancePlayer();
        assertEquals(DataSource.toDataSource(song.getAbsolutePath()), shadowOf(player).getDataSource());
        // The song uses the default loop volume, 60, which gives 0.6.
        assertLoopingAt(player, 0.6f);
    }

    @Test
    public void settingsStopPlaybackShowAndStoreEachChangeAndClose() {
        // Index 0 is whichever loop lists first; any loop will do here.
        openList(R.id.tvLoops).performItemClick(null, 0, 0);
        idle();
        MediaPlayer loop = LoopPlayer.getInstancePlayer();
        // Stored before the dialog opens, so the dialog is expected to show the stored value
        // rather than the default.
        settings.setVibrateSetting(false);
        click(R.id.imvConfig);
        // Opening settings stops the loop before the dialog shows.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(loop).getState());

        Dialog dialog = ShadowDialog.getLatestDialog();
        CheckBox repeat = (CheckBox) dialog.findViewById(R.id.ckb_repeatRecord);
        CheckBox vibrate = (CheckBox) dialog.findViewById(R.id.ckb_vibrate);
        CheckBox animation = (CheckBox) dialog.findViewById(R.id.ckb_animation);
        SeekBar volume = (SeekBar) dialog.findViewById(R.id.seekbar_volume);
        assertTrue(repeat.isChecked());
        assertFalse(vibrate.isChecked());
        assertTrue(animation.isChecked());
        assertEquals(60, volume.getProgress());

        // Each control stores its change at once, while the dialog is still open.
        repeat.performClick();
        vibrate.performClick();
        animation.performClick();
        volume.setProgress(30);
        assertFalse(settings.isRepeatWhilePlayingRecord());
        assertTrue(settings.isVibrate());
        assertFalse(settings.isAnimationSetting());
        assertEquals(30f, settings.getVolumeSongLoop(), 0f);

        dialog.findViewById(R.id.ic_close).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backOrLeavingStopsPlayback() throws Exception {
        openList(R.id.tvLoops).performItemClick(null, 0, 0);
        idle();
        MediaPlayer loop = LoopPlayer.getInstancePlayer();
        // Back stops and releases the loop.
        activity.onBackPressed();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(loop).getState());

        playRecord();
        sleep(150);
        // Once the activity stops, the record's timer adds no source over the next 500 ms.
        controller.pause().stop();
        int count = played.size();
        sleep(500);
        assertEquals(count, played.size());
        // Brought back to resumed, so that tearDown's pause, stop and destroy run from the usual
        // state.
        controller.start().resume();
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void padsNeitherAnimateNorVibrateWithThoseSettingsOff() {
        ShadowChoreographer.setPaused(true);
        settings.setAnimationSetting(false);
        settings.setVibrateSetting(false);
        View pad = activity.findViewById(R.id.imv_CenterTop);
        touch(pad, 10, 10);
        idleFor(50);
        // The sound still plays; only the animation and the vibration are skipped.
        assertEquals(1, played.size());
        assertEquals(1f, pad.getScaleX(), 0f);
        assertEquals(0, shadowOf(vibrator()).getMilliseconds());
    }

    @Test
    public void drumLayersWinInTheOrderThreeTwoOneAndTransparentPlaysNothing() throws Exception {
        // Inner layers win: 35 px from the centre misses layer three and hits two, 60 px hits one,
        // and the transparent corner at 2,2 plays nothing. On the left drum that gives 2 and 1, on
        // the right 5 and 4.
        for (int drum : new int[]{R.id.drumLeft, R.id.drumRight}) {
            View view = activity.findViewById(drum);
            touch(view, 72, 72 - 35);
            touch(view, 72, 72 - 60);
            touch(view, 2, 2);
        }
        assertEquals(Arrays.asList(2, 1, 5, 4), codesPlayed());
    }

    @Test
    public void stoppingARecordingWithNoHitWritesNothing() {
        click(R.id.imvRecord);
        sleep(150);
        click(R.id.imvRecordStop);
        File[] records = recordDir().listFiles();
        // listFiles gives null when the folder was never created, which also counts as nothing
        // written.
        assertTrue(records == null || records.length == 0);
    }

    @Test
    public void recordStartsAgainAfterAPlayingRecordIgnoredItOrSettingsSavedIt() throws Exception {
        playRecord();
        // Record is ignored while a record plays; once playback is stopped, the next tap starts
        // recording.
        click(R.id.imvRecord);
        click(R.id.imvPlayStop);
        click(R.id.imvRecord);
        assertTrue(activity.findViewById(R.id.imvRecordStop).isShown());

        touch(activity.findViewById(R.id.imv_LeftTop), 10, 10);
        // Opening settings stops the recording and saves its one hit, so two files exist: Record A
        // and the new one.
        click(R.id.imvConfig);
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(2, recordDir().listFiles().length);
        click(R.id.imvRecord);
        assertTrue(activity.findViewById(R.id.imvRecordStop).isShown());
        click(R.id.imvRecordStop);
    }

    @Test
    public void withRepeatOnARecordStartsOverUntilStop() throws Exception {
        playRecord();
        sleep(800);
        List<Integer> codes = codesPlayed();
        // With repeat on, the three hits start over: a fourth sound, code 1 again, follows 1, 4,
        // 2.
        assertTrue(codes.toString(), codes.size() > 3);
        assertEquals(Arrays.asList(1, 4, 2, 1), codes.subList(0, 4));

        // After stop, the count of sources stays the same for 400 ms.
        click(R.id.imvPlayStop);
        int count = played.size();
        sleep(400);
        assertEquals(count, played.size());
    }

    @Test
    public void readFileAsListSkipsBlankLinesAndMissingFilesGiveNothing() throws Exception {
        // Empty and whitespace-only lines are skipped, leaving two entries; the last one is time
        // 100 with code 12.
        File file = writeRecord("Lines", "\n0;1\n\n   \n100;12\n");
        ArrayList<RecordObject> list = Utils.readFileAsList(activity, file);
        assertEquals(2, list.size());
        assertEquals("100", list.get(1).getTimeLabel());
        assertEquals(12, list.get(1).getTypeSound());
        // A file that isn't there gives an empty list instead of an error.
        assertTrue(Utils.readFileAsList(activity, new File(recordDir(), "none")).isEmpty());
    }

    @Test
    public void isPixelTransparentTruncatesAndTreatsPointsOutsideAsOpaque() {
        // A 4 by 3 bitmap, transparent everywhere except for red at 3,2.
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(3, 2, Color.RED);
        assertTrue(Utils.isPixelTransparent(bitmap, 0, 0));
        // Coordinates are truncated: 2.9, 2.9 reads pixel 2,2, which is transparent, while 3.9,
        // 2.1 reads the red pixel at 3,2.
        assertTrue(Utils.isPixelTransparent(bitmap, 2.9f, 2.9f));
        assertFalse(Utils.isPixelTransparent(bitmap, 3.9f, 2.1f));
        // Points outside the bitmap count as opaque: x of -0.5, x of 4 (equal to the width) and y
        // of 3 (equal to the height).
        assertFalse(Utils.isPixelTransparent(bitmap, -0.5f, 0));
        assertFalse(Utils.isPixelTransparent(bitmap, 4, 0));
        assertFalse(Utils.isPixelTransparent(bitmap, 0, 3));
    }

    @Test
    public void songsManagerWalksSubfoldersAndSkipsOtherFiles() throws Exception {
        // The Music folder starts empty in each test.
        assertTrue(SongsManager.getListAllSong().isEmpty());
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        // An upper-case extension still counts as audio, and the text file beside it is left out.
        File deep = new File(music, "a/b/deep.OGG");
        deep.getParentFile().mkdirs();
        write(deep, "x");
        write(new File(music, "top.mp3"), "x");
        write(new File(music, "a/notes.txt"), "x");
        ArrayList<String> found = new ArrayList<>();
        for (Song song : SongsManager.getListAllSong()) {
            found.add(song.getSongName() + "=" + song.getPath());
        }
        // Sorted because folder listing order is not fixed.
        Collections.sort(found);
        assertEquals(Arrays.asList("deep.OGG=" + deep.getAbsolutePath(),
                "top.mp3=" + new File(music, "top.mp3").getAbsolutePath()), found);
    }

    // ---- helpers ----

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long ms) {
        // With the choreographer paused, frames run only as this moves the clock.
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /** Lets the app's Timer thread run in real time, then runs what it posted to the UI thread. */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Coordinates are local to the view; the up event follows 10 ms after the down, at the
        // same point.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle();
    }

    private TextView text(int id) {
        return (TextView) activity.findViewById(id);
    }

    private Vibrator vibrator() {
        return (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    private DataSource effect(String name) {
        return DataSource.toDataSource(new File(activity.getFilesDir(), "effects/" + name).getAbsolutePath());
    }

    /** The record-file codes of the effect sounds played so far, in order. */
    private List<Integer> codesPlayed() {
        ArrayList<Integer> codes = new ArrayList<>();
        synchronized (played) {
            for (DataSource source : played) {
                for (int i = 0; i < CODE_FILES.length; i++) {
                    // A source's code is its index in CODE_FILES plus 1; sources that are not
                    // effects, such as loops or songs, add nothing.
                    if (source.equals(effect(CODE_FILES[i]))) {
                        codes.add(i + 1);
                    }
                }
            }
        }
        return codes;
    }

    private ArrayList<String> names(String folder) {
        String[] list = new File(activity.getFilesDir(), folder).list();
        ArrayList<String> names = new ArrayList<>(Arrays.asList(list));
        Collections.sort(names);
        return names;
    }

    private File recordDir() {
        // The folder under the app's files directory where recordings are saved and listed.
        return new File(activity.getFilesDir(), "Real Classic Tabla");
    }

    private File writeRecord(String name, String content) throws IOException {
        recordDir().mkdirs();
        File file = new File(recordDir(), name);
        write(file, content);
        return file;
    }

    private static void write(File file, String content) throws IOException {
        FileWriter writer = new FileWriter(file);
        writer.write(content);
        writer.close();
    }

    private DialogTabla openMenu() {
        click(R.id.imvPlay);
        // The activity shows the play menu under the tag DIALOG.
        return (DialogTabla) activity.getSupportFragmentManager().findFragmentByTag("DIALOG");
    }

    private DialogTabla openMenuEditing() {
        DialogTabla menu = openMenu();
        // The Edit toggle switches the record rows to their rename and delete panel.
        menu.getDialog().findViewById(R.id.tvEdit).performClick();
        idle();
        return menu;
    }

    /** Chooses a record of three hits, codes 1, 4 and 2 at 0, 100 and 200, in the menu. */
    private DialogTabla playRecord() throws IOException {
        // Record format: a leading blank line, then one line per hit giving the time and the code,
        // separated by a semicolon.
        writeRecord("Record A", "\n0;1\n100;4\n200;2");
        DialogTabla menu = openMenu();
        row(menu, 0).findViewById(R.id.imvPlay).performClick();
        idle();
        return menu;
    }

    private void rename(DialogTabla menu, int position, String name) {
        row(menu, position).findViewById(R.id.imvRename).performClick();
        idle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(alert).getView()).setText(name);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String rowName(DialogTabla menu, int position) {
        return ((TextView) row(menu, position).findViewById(R.id.tvFileName)).getText().toString();
    }

    private ListView openList(int tab) {
        DialogTabla menu = openMenu();
        menu.getDialog().findViewById(tab).performClick();
        idle();
        return (ListView) menu.getDialog().findViewById(R.id.lvFiles);
    }

    private static int indexOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    private static View row(DialogTabla menu, int position) {
        RecyclerView list = (RecyclerView) menu.getDialog().findViewById(R.id.rcvRecordList);
        // Only rows that have been laid out have a holder here; the others give null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertLoopingAt(MediaPlayer player, float volume) {
        // The player must have been started and set to loop, with both channels at the given
        // volume.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertTrue(player.isLooping());
        assertEquals(volume, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(volume, shadowOf(player).getRightVolume(), 0f);
    }
}
