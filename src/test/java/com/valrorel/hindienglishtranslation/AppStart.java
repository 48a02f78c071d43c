/*
 * Finds the launcher from the package manager's launch intent instead of naming a class, so it
 * follows whatever the manifest declares. It drives that activity through setup(): create, start,
 * resume and visible. It then pumps the main looper in 100 ms steps, at most 100 times, until the
 * config callback fills appStructureBase. Finally it prints the Application class, the activity's
 * lifecycle state, and either the number of other apps or that the config did not arrive.
 */
package com.valrorel.hindienglishtranslation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.valrorel.hindienglishtranslation.Tools.AppTimeHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start, not a test: start.sh runs it to start the app under Robolectric as Android does (the
 * manifest's Application, then its launcher activity through to resumed) and print what it reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        for (int i = 0; i < 100 && AppTimeHandler.appStructureBase == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Idling only moves the looper's clock. The real sleep gives OkHttp's network thread
            // time to answer and post its callback to the main executor.
            Thread.sleep(100);
        }
        System.out.println("application: " + app.getClass().getSimpleName());
        // The cast needs the launcher to be an AppCompatActivity; any other Activity throws
        // ClassCastException here.
        System.out.println("launcher activity: " + activity.getClass().getSimpleName() + ", "
                + ((AppCompatActivity) activity).getLifecycle().getCurrentState());
        System.out.println("app config: " + (AppTimeHandler.appStructureBase == null ? "not arrived"
                : AppTimeHandler.appStructureBase.getOther_apps().size() + " other apps"));
    }
}
