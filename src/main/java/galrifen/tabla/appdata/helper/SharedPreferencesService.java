/*
 * Opens one private-mode SharedPreferences file under the given name at construction. The Context
 * is kept only through a weak reference, so getContext returns null once that context has been
 * collected.
 */
package galrifen.tabla.appdata.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

public class SharedPreferencesService {
    private WeakReference<Context> context;
    private SharedPreferences settings;

    public SharedPreferencesService(final Context context, String packageName) {
        this.context = new WeakReference<>(context);
        settings = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor getEditor() {
        return settings.edit();
    }

    public SharedPreferences getSettings() {
        return settings;
    }

    public Context getContext() {
        return context.get();
    }
}
