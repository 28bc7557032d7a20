package galrifen.tabla.appdata.activities;

import android.support.v4.app.FragmentActivity;

import galrifen.tabla.appdata.helper.EventBusUtils;

/**
 * Keeps the screen on the event bus while it is shown, so its @Subscribe handlers receive the
 * events that the pads, drums and lists post.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onStart() {
        super.onStart();
        EventBusUtils.register(this);
    }

    @Override
    protected void onStop() {
        EventBusUtils.unregister(this);
        super.onStop();
    }
}
