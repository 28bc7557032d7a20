/*
 * Stores the user's preferences as typed values in the SharedPreferences file opened by
 * SharedPreferencesService. Each setting is a getter and setter pair over one key. Setters save
 * with apply, which writes in the background, and getters return a default when the key has never
 * been written. Every boolean setting defaults to false, and the loop volume defaults to 60.
 */
package galrifen.tabla.appdata.helper;

import android.content.Context;

public class AppSettings extends SharedPreferencesService {
    public Context mContext;
    public AppSettings(Context context) {
        // The package name is used as the file name, so every AppSettings instance in the app
        // shares one preferences file.
        super(context, context.getPackageName());
        mContext = context;
    }

    public void setFirstSetting(boolean value) {
        getSettings().edit().putBoolean("FirstSetting", value).apply();
    }

    public boolean isFirstSetting() {
        return getSettings().getBoolean("FirstSetting", false);
    }

    public void setRepeatWhilePlayingRecordSetting(boolean repeatWhilePlayingRecordSetting) {
        getSettings().edit().putBoolean("RepeatWhilePlayingRecord", repeatWhilePlayingRecordSetting).apply();
    }
    public boolean isRepeatWhilePlayingRecord() {
        return getSettings().getBoolean("RepeatWhilePlayingRecord", false);
    }

    public void setVibrateSetting(boolean vibrateSetting) {
        getSettings().edit().putBoolean("Vibrate", vibrateSetting).apply();
    }
    public boolean isVibrate() {
        return getSettings().getBoolean("Vibrate", false);
    }

    public void setAnimationSetting(boolean animationSetting) {
        getSettings().edit().putBoolean("AnimationSetting", animationSetting).apply();
    }
    public boolean isAnimationSetting() {
        return getSettings().getBoolean("AnimationSetting", false);
    }

    public void setDeviceRotateSetting(boolean value) {
        getSettings().edit().putBoolean("DeviceRotateSetting", value).apply();
    }
    public boolean isDeviceRotateSetting() {
        return getSettings().getBoolean("DeviceRotateSetting", false);
    }

    public void setShowNotificationSetting(boolean value) {
        // The stored key is spelled exactly as written here, and changing the string would lose
        // values saved under it.
        getSettings().edit().putBoolean("ShowNotiticationSetting", value).apply();
    }
    public boolean isShowNotificationSetting() {
        return getSettings().getBoolean("ShowNotiticationSetting", false);
    }

    public void setVolumeSongLoop(float value) {
        getSettings().edit().putFloat("VolumeSongLoop", value).apply();
    }
    public float getVolumeSongLoop() {
        // Returns 60 until setVolumeSongLoop has stored a value.
        return getSettings().getFloat("VolumeSongLoop", 60);
    }

}
