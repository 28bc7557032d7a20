/*
 * On creation, initializes the Audience Network SDK, builds the shared AppSettings, publishes
 * itself as the static instance, loads a font asset and writes default settings on first run.
 * getInstance returns null until onCreate has run.
 */
package galrifen.tabla.appdata.utils;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.facebook.ads.AudienceNetworkAds;

import galrifen.tabla.appdata.helper.AppSettings;

public class TablaApplication extends Application{

    private AppSettings appSettings;
    private static TablaApplication instance;
    private Typeface customFont;


    public static TablaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        AudienceNetworkAds.initialize(this);
        appSettings = new AppSettings(this);
        instance = this;
        customFont =Typeface.createFromAsset(getAssets(), "fonts/taile.ttf");

        settingApp();
    }

    /**
     * The flag is set last, so these defaults are applied only while it is still false: repeat,
     * vibrate and animation on, loop volume 60.
     */
    private void settingApp(){
        if (!appSettings.isFirstSetting()){
            appSettings.setRepeatWhilePlayingRecordSetting(true);
            appSettings.setVibrateSetting(true);
            appSettings.setAnimationSetting(true);
            appSettings.setVolumeSongLoop(60);
            appSettings.setFirstSetting(true);
        }
    }

    public AppSettings getAppSettings () {
        return appSettings;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public Typeface getCustomFont(){
        return customFont;
    }
}
