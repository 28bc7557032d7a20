/*
 * Runs the drum screen: touching the pads plays sounds, and the screen records, replays and loops
 * sound files. Views are bound in onCreate; the pad touch handlers call Utils.playSound, and the
 * EventBus subscribers react to drum presses and to the file chosen in DialogTabla. A single Timer
 * field drives either recording, which counts time in 100 ms ticks, or playback, which replays a
 * list of records tick by tick. A null timer means neither is running, and the start methods check
 * this. stopTimer, onStop and onBackPressed cancel the timer, stop the audio, close the
 * notification and reset the play and record buttons.
 */
package galrifen.tabla.appdata.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import galrifen.tabla.R;
import galrifen.tabla.appdata.dialog.DialogTabla;
import galrifen.tabla.appdata.helper.AppSettings;
import galrifen.tabla.appdata.helper.Utils;
import galrifen.tabla.appdata.helper.enums.EnumDrum;
import galrifen.tabla.appdata.helper.event.DrumPlaySoundEvent;
import galrifen.tabla.appdata.helper.event.GenerateRecordFileEvent;
import galrifen.tabla.appdata.helper.event.LessonRecordFileEvent;
import galrifen.tabla.appdata.helper.event.PlayRecordFileEvent;
import galrifen.tabla.appdata.manager.SongsManager;
import galrifen.tabla.appdata.models.RecordObject;
import galrifen.tabla.appdata.utils.Mp3Generator;
import galrifen.tabla.appdata.utils.TablaApplication;
import galrifen.tabla.appdata.views.TablaDrumLeft;
import galrifen.tabla.appdata.views.TablaDrumRight;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

public class TablaActivity extends BaseActivity implements View.OnClickListener {

    ImageView imvPlayStop;
    ImageView imvRecordStop;

    TextView tvRecordTime;

    /**
     * Set true when playback starts and cleared by every stop path; it is only written here.
     */
    private boolean isPlaying = false;
    /**
     * Shared by recording and playback. Only one of them can run at a time, because both start
     * methods create a timer only when this is null.
     */
    private Timer timer;
    /**
     * The playback task reads this field on every tick, so replacing the list while playback runs
     * changes what the running task plays.
     */
    private ArrayList<RecordObject> listRecords = new ArrayList<>();
    /**
     * Last time label in milliseconds. Playback ends, or repeats, once the tick time passes this
     * value.
     */
    private long totalTime = 0;
    int currentPosition = 0;
    private SongsManager songsManager;
    private AppSettings appSettings;
    private ProgressDialog progressDialog;


    private DialogTabla dialogTabla;

    private Mp3Generator mp3Generator;

    @Bind(R.id.imv_LeftBottom) ImageView imv_LeftBottom;
    @Bind(R.id.imv_LeftTop) ImageView imv_LeftTop;
    @Bind(R.id.imv_RightBottom) ImageView imv_RightBottom;
    @Bind(R.id.imv_RightTop) ImageView imv_RightTop;
    @Bind(R.id.imv_CenterBottom) ImageView imv_CenterBottom;
    @Bind(R.id.imv_CenterTop) ImageView imv_CenterTop;
    @Bind(R.id.imv_LeftTopEffect) ImageView imv_LeftTopEffect;

    @Bind(R.id.drumLeft) TablaDrumLeft drumLeft;
    @Bind(R.id.drumRight) TablaDrumRight drumRight;

    @Bind(R.id.imvConfig) ImageView imvConfig;
    @Bind(R.id.imvPlay) ImageView imvPlay;
    @Bind(R.id.imvRecord) ImageView imvRecord;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up every annotated
        // view in the content view.
        setContentView(R.layout.activity_tabla);
        ButterKnife.bind(this);


        Utils.copyAssets(TablaActivity.this);

        appSettings = TablaApplication.getInstance().getAppSettings();

        // These three views are looked up by hand rather than bound. Their clicks go to this
        // activity's onClick.
        imvPlayStop = findViewById(R.id.imvPlayStop);
        imvRecordStop = findViewById(R.id.imvRecordStop);

        tvRecordTime = findViewById(R.id.tvRecordTime);

        progressDialog = new ProgressDialog(TablaActivity.this);
        progressDialog.setTitle(null);

        songsManager = SongsManager.getInstance();
        imvPlayStop.setOnClickListener(this);
        imvRecordStop.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imvPlayStop:
                // Also cancels a recording timer, since both modes share this field.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                Utils.stopAllFile();
                Utils.closeNotification(TablaActivity.this);
                isPlaying = false;
                imvPlayStop.setVisibility(View.GONE);
                imvPlay.setVisibility(View.VISIBLE);
                break;
            case R.id.imvRecordStop:
                // Acts only while recording. The timer stops before the file is written, so the
                // tick count no longer advances.
                if (Utils.isRecording) {
                    stopTimer();
                    tvRecordTime.setText("");
                    Utils.writeStringAsFile(TablaActivity.this);
                    Utils.isRecording = false;
                    imvRecordStop.setVisibility(View.GONE);
                    imvRecord.setVisibility(View.VISIBLE);
                    isPlaying = false;
                }
                break;
        }
    }

    /**
     * Builds a new generator on each call and returns what its start reports for the given name,
     * size and track.
     */
    public boolean generateMp3(String name, long fileSize, String track) {
        mp3Generator = new Mp3Generator();
        return mp3Generator.start(TablaActivity.this, name, fileSize, track);
    }

    @OnTouch(R.id.imv_LeftTop)
    public boolean playLeftTop(View v, MotionEvent event) {
        // The sound fires once per touch, on the press. Only ACTION_DOWN is consumed; moves and
        // releases return false and play nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            Utils.playSound(TablaActivity.this, EnumDrum.Gong);
            return true;
        }
        return false;
    }

    @OnTouch(R.id.imv_CenterTop)
    public boolean playCenterTop(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            Utils.playSound(TablaActivity.this, EnumDrum.Crash);
            return true;
        }
        return false;
    }

    @OnTouch(R.id.imv_RightTop)
    public boolean playRightTop(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            Utils.playSound(TablaActivity.this, EnumDrum.Chant);
            return true;
        }
        return false;
    }


    @OnTouch(R.id.imv_LeftBottom)
    public boolean playLeftBottom(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            Utils.playSound(TablaActivity.this, EnumDrum.Chimes);
            return true;
        }
        return false;
    }


    @OnTouch(R.id.imv_CenterBottom)
    public boolean playCenterBottom(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            Utils.playSound(TablaActivity.this, EnumDrum.Fill);
            return true;
        }
        return false;
    }

    @OnTouch(R.id.imv_RightBottom)
    public boolean playRightBottom(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            Utils.playSound(TablaActivity.this, EnumDrum.Gungru);
            return true;
        }
        return false;
    }


    /**
     * EventBus's default thread mode delivers on the posting thread, which may be the playback
     * timer's thread. Views are therefore changed only inside runOnUiThread.
     */
    @Subscribe
    public void processWhenPressingDrum(final DrumPlaySoundEvent event) {
        if (event == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The three left-drum types are passed to the left drum view and the three
                // right-drum types to the right drum view. Each effect type animates the image of
                // the pad that plays it, for example Gong animates the left top pad.
                switch (event.getDrumType()) {
                    case Tablal1:
                    case Tablal2:
                    case Tablal3:
                        drumLeft.processWhenPressingDrum(event);
                        break;
                    case Tablar1:
                    case Tablar2:
                    case Tablar3:
                        drumRight.processWhenPressingDrum(event);
                        break;
                    case Chant:
                        Utils.animateEffect(imv_RightTop, imv_RightTop);
                        break;
                    case Gungru:
                        Utils.animateEffect(imv_RightBottom, imv_RightBottom);
                        break;
                    case Fill:
                        Utils.animateEffect(imv_CenterBottom, imv_CenterBottom);
                        break;
                    case Crash:
                        Utils.animateEffect(imv_CenterTop, imv_CenterTop);
                        break;
                    case Chimes:
                        Utils.animateEffect(imv_LeftBottom, imv_LeftBottom);
                        break;
                    case Gong:
                        Utils.animateEffect(imv_LeftTop, imv_LeftTop);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    // PLAY A RECORD FILE
    private void playRecordFile(ArrayList<RecordObject> listRecords) {
        // The last record's label becomes the playback length. For example, records labelled 0,
        // 200 and 500 give totalTime 500, so the task runs ticks 0 through 500.
        String lastLiveRecord = listRecords.get(listRecords.size() - 1).getTimeLabel();
        totalTime = Long.valueOf(lastLiveRecord);
        // If a timer is already running, startPlaying does nothing, but totalTime has already been
        // replaced and isPlaying is still set to true.
        startPlaying();
        isPlaying = true;
    }

    // PLAY A RECORD FILE - PLAY MUSIC
    public void startPlaying() {
        // Playback starts only when no timer exists, so it cannot start during a recording or
        // another playback.
        if (timer == null) {
            // show button stop - hide button play
            imvPlayStop.setVisibility(View.VISIBLE);
            imvPlay.setVisibility(View.GONE);
            timer = new Timer();
            Utils.showNotification(TablaActivity.this);
            // Runs on the timer's thread every 100 ms, starting at once. Each tick plays every
            // record whose label equals the tick time exactly.
            timer.scheduleAtFixedRate(new TimerTask() {
                long time = 0;

                @Override
                public void run() {
                    if (time <= totalTime) {
                        for (int i = 0; i < listRecords.size(); i++) {
                            // Records labelled K carry no time and are skipped. Any other label
                            // must parse as a number.
                            if (!listRecords.get(i).getTimeLabel().equals("K")) {
                                long timeLabel = Long.valueOf(listRecords.get(i).getTimeLabel());
                                int valueSound = Integer.valueOf(listRecords.get(i).getTypeSound());
                                // Exact equality means a label is matched only if it is a multiple
                                // of 100. A record at 300 plays on the fourth tick, after 0, 100
                                // and 200, but a record at 250 never plays.
                                if (timeLabel == time) {
                                    playSoundAtTime(valueSound);
                                }
                            }
                        }
                        time += 100;
                        // The check runs after the increment, so with totalTime 500 the tick at
                        // 500 still plays and the end is handled on that same run.
                        if (time > totalTime) {

                            // PLAY LESSON FILE STEP BY STEP
                            if (Utils.isPlayLessonStepbyStep) { // finished
                                // stopTimer posts its view changes to the UI thread, so it can be
                                // called here from the timer thread.
                                stopTimer();
                                Utils.isPlayLessonStepbyStep = false;
                            } else { // play a record file
                                // KIEM TRA: XEM THU CO DANG BAT CHE DO REPEAT WHILE PLAYING KHONG?
                                if (TablaApplication.getInstance().getAppSettings().isRepeatWhilePlayingRecord()) {
                                    // neu true -> dat thoi gian quay ve ban dau = 0
                                    time = 0;
                                } else {
                                    // neu false -> stop thoi
                                    stopTimer();
                                }
                            }
                        }
                    }
                }

            }, 0, 100);
        }
    }


    /**
     * Hands the file to Utils to loop and switches the play button to stop. No timer is involved,
     * so the loop keeps playing until stopAllFile runs.
     */
    private void playLoopsFile(File loopFile) {
        Utils.playLoopFile(loopFile);
        isPlaying = true;
        imvPlayStop.setVisibility(View.VISIBLE);
        imvPlay.setVisibility(View.GONE);
        Utils.showNotification(TablaActivity.this);
    }


    // RECORD A RECORD FILE
    public void startRecording() {
        if (timer == null) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTaskRecord(), 0, 100);
            imvRecord.setVisibility(View.GONE);
            imvRecordStop.setVisibility(View.VISIBLE);
        }
    }


    // Counts the recording time in 100 ms steps and shows it as hh:mm:ss
    class TimerTaskRecord extends TimerTask {
        /**
         * Elapsed milliseconds since recording started, advanced by 100 on each run.
         */
        long time = 0;

        @Override
        public void run() {
            // Publishes the elapsed time on each tick, before the increment, so Utils sees the
            // start time of the current tick.
            Utils.timeSplit = time;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // For example, time 3,725,000 gives s = 3725 % 60 = 5, m = 62 % 60 = 2 and h =
                    // 1, shown as 01:02:05. The hours wrap after 24.
                    int s = (int) (time / 1000) % 60;
                    int m = (int) ((time / (1000 * 60)) % 60);
                    int h = (int) ((time / (1000 * 60 * 60)) % 24);
                    String timeRecord = String.format("%02d:%02d:%02d", h, m, s);
                    tvRecordTime.setText(timeRecord);
                }
            });
            time += 100;
        }
    }

    /**
     * Stops whichever mode is running and resets all four play and record buttons. The views are
     * changed through runOnUiThread so that this is also valid from the playback timer's thread.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        Utils.stopAllFile();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imvRecord.setVisibility(View.VISIBLE);
                imvRecordStop.setVisibility(View.GONE);
                imvPlayStop.setVisibility(View.GONE);
                imvPlay.setVisibility(View.VISIBLE);
            }
        });
        isPlaying = false;
        Utils.closeNotification(TablaActivity.this);
    }

    /**
     * Turns a record's sound code into a drum sound. Codes 1 to 3 are the left drum's strokes, 4
     * to 6 the right drum's, and 7 to 12 the effect pads, so code 5 plays Tablar2. Any other code
     * plays nothing.
     */
    private void playSoundAtTime(int valueSound) {
        switch (valueSound) {
            case 1:
                Utils.playSound(TablaActivity.this, EnumDrum.Tablal1);
                break;
            case 2:
                Utils.playSound(TablaActivity.this, EnumDrum.Tablal2);
                break;
            case 3:
                Utils.playSound(TablaActivity.this, EnumDrum.Tablal3);
                break;
            case 4:
                Utils.playSound(TablaActivity.this, EnumDrum.Tablar1);
                break;
            case 5:
                Utils.playSound(TablaActivity.this, EnumDrum.Tablar2);
                break;
            case 6:
                Utils.playSound(TablaActivity.this, EnumDrum.Tablar3);
                break;
            case 7:
                Utils.playSound(TablaActivity.this, EnumDrum.Fill);
                break;
            case 8:
                Utils.playSound(TablaActivity.this, EnumDrum.Chimes);
                break;
            case 9:
                Utils.playSound(TablaActivity.this, EnumDrum.Gong);
                break;
            case 10:
                Utils.playSound(TablaActivity.this, EnumDrum.Gungru);
                break;
            case 11:
                Utils.playSound(TablaActivity.this, EnumDrum.Crash);
                break;
            case 12:
                Utils.playSound(TablaActivity.this, EnumDrum.Chant);
                break;
            default:
                break;
        }
    }


    @OnClick(R.id.imvPlay)
    public void playFile() {
        // The dialog is kept in a field so that the event subscribers can dismiss it once the
        // user's choice arrives.
        dialogTabla = new DialogTabla();
        dialogTabla.setmAct(TablaActivity.this);
        dialogTabla.show(getSupportFragmentManager(), "DIALOG");
    }

    @OnClick(R.id.imvConfig)
    public void showConfigMenu() {
        // Stops any playback or recording before the settings dialog opens; a recording is saved
        // and ended as its stop button does, so record can start again.
        onClick(imvRecordStop);
        // Stops a playback that the record stop did not handle, and resets the buttons.
        stopTimer();
        imvPlayStop.setVisibility(View.GONE);
        imvPlay.setVisibility(View.VISIBLE);
        final Dialog dialog = new Dialog(TablaActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.setContentView(R.layout.dialog_setting);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setCancelable(true);

        final CheckBox ckbRepeatRecord = dialog.findViewById(R.id.ckb_repeatRecord);
        final CheckBox ckbVibrate = dialog.findViewById(R.id.ckb_vibrate);
        final CheckBox ckbAnimation = dialog.findViewById(R.id.ckb_animation);
        final SeekBar sbVolumeRecord = dialog.findViewById(R.id.seekbar_volume);

        ImageView close = dialog.findViewById(R.id.ic_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Each control is set from the saved settings before its listener is attached, so filling
        // in the dialog does not write the values back.
        if (appSettings.isRepeatWhilePlayingRecord()) {
            ckbRepeatRecord.setChecked(true);
        } else {
            ckbRepeatRecord.setChecked(false);
        }

        if (appSettings.isVibrate()) {
            ckbVibrate.setChecked(true);
        } else {
            ckbVibrate.setChecked(false);
        }

        if (appSettings.isAnimationSetting()) {
            ckbAnimation.setChecked(true);
        } else {
            ckbAnimation.setChecked(false);
        }

        sbVolumeRecord.setPadding(0, 0, 0, 0);
        // The stored volume is cast to int for the seek bar. Every change made while dragging is
        // saved immediately, not just the final value.
        sbVolumeRecord.setProgress((int) appSettings.getVolumeSongLoop());

        ckbRepeatRecord.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                appSettings.setRepeatWhilePlayingRecordSetting(isChecked);
            }
        });

        ckbVibrate.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                appSettings.setVibrateSetting(isChecked);
            }
        });

        ckbAnimation.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                appSettings.setAnimationSetting(isChecked);
            }
        });
        sbVolumeRecord.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                appSettings.setVolumeSongLoop(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        dialog.show();
    }


    @Subscribe
    public void playRecordFileEvent(PlayRecordFileEvent event) {
        if (event == null) {
            return;
        }
        // Recorded and lesson files are read into the record list and replayed by the timer. Loop
        // and song files are handed to the looping player instead.
        switch (event.getEnumTypeSound()) {
            case RECORD:
            case LESSON:
                // A lesson stopped midway leaves its flag set; a record plays by the repeat setting.
                Utils.isPlayLessonStepbyStep = false;
                listRecords = Utils.readFileAsList(TablaActivity.this, event.getFile());
                playRecordFile(listRecords);
                imvPlay.setVisibility(View.GONE);
                imvPlayStop.setVisibility(View.VISIBLE);
                break;
            case LOOPS:
                playLoopsFile(event.getFile());
                imvPlay.setVisibility(View.GONE);
                imvPlayStop.setVisibility(View.VISIBLE);
                break;
            case SONGS:
                playLoopsFile(event.getFile());
                imvPlay.setVisibility(View.GONE);
                imvPlayStop.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // The chooser dialog is closed whichever type arrived, but only if it exists and is
        // showing.
        if (dialogTabla != null && dialogTabla.getDialog() != null && dialogTabla.getDialog().isShowing()) {
            dialogTabla.getDialog().dismiss();
        }
    }

    @Subscribe
    public void generateMp3RecordFileEvent(final GenerateRecordFileEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getEnumTypeSound()) {
            case SONGS:
            case RECORD:
            case LOOPS:
                break;
            default:
                break;
        }
        // The chooser dialog is closed if it exists and is showing.
        if (dialogTabla != null && dialogTabla.getDialog() != null && dialogTabla.getDialog().isShowing()) {
            dialogTabla.getDialog().dismiss();
        }
    }

    @Subscribe
    public void setupLessonRecordFileEvent(LessonRecordFileEvent event) {
        if (event == null) {
            return;
        }
        // An event without a file is ignored, so the lesson flag stays unchanged.
        if (event.getFile() == null) {
            return;
        }
        // The flag is set before playback starts, so the end of the list stops the timer and
        // clears the flag instead of following the repeat setting.
        Utils.isPlayLessonStepbyStep = true;
        listRecords = Utils.readFileAsList(TablaActivity.this, event.getFile());
        playRecordFile(listRecords);
        if (dialogTabla != null && dialogTabla.getDialog() != null && dialogTabla.getDialog().isShowing()) {
            dialogTabla.getDialog().dismiss();
        }
    }

    @OnClick(R.id.imvRecord)
    public void recordFile() {
        // The flag blocks a second start while a recording runs, and the timer a start while a
        // record plays, as startRecording would then do nothing.
        if (!Utils.isRecording && timer == null) {
            // The flag is set before the timer starts, so the record stop button finds it set as
            // soon as the stop button is shown.
            Utils.isRecording = true; // start record
            startRecording();
        }
    }




    /**
     * Returns false when there is no active network, and true when the active network is connected
     * or still connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    @Override
    protected void onStop() {
        // The same teardown as the play stop button. Any exception is caught and printed, so
        // super.onStop is always reached.
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            Utils.stopAllFile();
            Utils.closeNotification(TablaActivity.this);
            isPlaying = false;
            imvPlayStop.setVisibility(View.GONE);
            imvPlay.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // The same teardown as in onStop before leaving the screen. The catch ensures that
        // super.onBackPressed still runs.
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            Utils.stopAllFile();
            Utils.closeNotification(TablaActivity.this);
            isPlaying = false;
            imvPlayStop.setVisibility(View.GONE);
            imvPlay.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

}
