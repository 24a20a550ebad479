package com.dataoke.shoppingguide.app365838;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dataoke.shoppingguide.app365838.testing.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a unit test (surefire skips it: the name does not end in Test). Run by {@link StartApp}:
 * starts the manifest's launcher activity, or the one named by {@link #ACTIVITY} with the string
 * extras of {@link #EXTRAS}, prints its visible texts and saves a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class LaunchScreen {

    static final String ACTIVITY = "start.activity";
    /** key=value lines */
    static final String EXTRAS = "start.extras";

    @Test
    public void launch() throws Exception {
        StubServer.start();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        String name = System.getProperty(ACTIVITY);
        if (name != null) {
            launch = new Intent().setClassName(pkg, name);
            for (String extra : System.getProperty(EXTRAS, "").split("\n")) {
                int eq = extra.indexOf('=');
                if (eq > 0) {
                    launch.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
                }
            }
        }
        if (launch == null) throw new IllegalStateException("no launcher activity in the manifest of " + pkg);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Network answers arrive on io() threads and are posted to the main looper.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        System.out.println("launched " + cls.getName());
        for (String t : ScreenCapture.visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("text: " + t);
        }
        File png = ScreenCapture.savePng(activity, new File(System.getProperty("start.png", "target/screenshots/start.png")));
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
