package com.mivivel.gbsconcept;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import mediaserver.MediaServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host: mvn -B -q test -Dtest=Start. It starts the stand-in web service,
 * launches the manifest's launcher activity, lets the splash's 5 s pass and opens the screen it
 * starts, printing each screen's texts and saving a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        // Started before any activity, so the app's first requests already go through the proxy.
        MediaServer server = Host.startServer();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Opens whatever launcher activity the manifest declares.
        Activity splash = open(launch);
        // The 8 s limit leaves margin over the splash's 5 s, and waitFor's idling lets the
        // splash's delayed work run.
        Host.waitFor(8000, splash::isFinishing);
        // The screen the splash started, opened the same way.
        open(shadowOf(splash).getNextStartedActivity());
        server.stop();
    }

    private static Activity open(Intent intent) throws Exception {
        // The class is loaded by name from the intent. setup runs create through resume and makes
        // the activity visible.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        // lets the fade-in and Home's first slide show
        Thread.sleep(1000);
        // Idling after the sleep runs what was posted during it.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        String name = activity.getClass().getSimpleName();
        System.out.println(name + ": " + Host.texts(screen));
        // The bitmap takes its size from the decor view as laid out by setup.
        Bitmap bmp = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bmp));
        // target/ must exist, as it does under mvn. There is one PNG per activity class name,
        // overwritten on each run.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(name + ": target/" + name + ".png");
        return activity;
    }
}
