package galrifen.tabla.appdata.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import galrifen.tabla.appdata.helper.EventBusUtils;

/**
 * Keeps the fragment on the event bus from creation to destruction, so its @Subscribe handlers
 * receive the events that the play menu posts.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }
}
