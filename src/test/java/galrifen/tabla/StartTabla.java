/*
 * Starts the app the way a launcher would: the launcher activity is resolved from the package
 * manager's launch intent rather than named, built through setup, and the main looper is drained.
 * The visible controls carrying the app's own ids are then printed, and the decor is rendered into
 * a PNG. Nothing is asserted, so the test fails only if startup, drawing or writing the file
 * throws.
 */
package galrifen.tabla;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app in its host: the manifest's application, then its launcher activity. Prints the
 * drum screen's controls and writes a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTabla {

    @Test
    public void start() throws Exception {
        // The host's part: its MediaPlayer plays only the sources it has been told about.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(org.robolectric.shadows.util.DataSource dataSource) {
                // Every source reports a 1000 ms length and no preparation delay, so any file the
                // app hands to a MediaPlayer can be prepared and started.
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // which would stop the test on the next line.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs what the lifecycle callbacks posted to the main thread before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        System.out.println("Started " + context.getClass().getSimpleName() + " and " + launcher.getSimpleName());
        printControls(decor);

        // The decor must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File screen = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(screen)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + screen.getAbsolutePath());
    }

    private static void printControls(View view) {
        // A hidden group hides its whole subtree, so returning here skips its children too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Leaves out views with no id, the content frame and ids from other packages such as the
        // framework's, so only the app's layout ids are printed.
        if (view.getId() != View.NO_ID && view.getId() != android.R.id.content
                && view.getResources().getResourcePackageName(view.getId()).equals("galrifen.tabla")) {
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId())
                    + " (" + view.getClass().getSimpleName() + ")");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printControls(group.getChildAt(i));
            }
        }
    }
}
