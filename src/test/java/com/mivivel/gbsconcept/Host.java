package com.mivivel.gbsconcept;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import mediaserver.MediaServer;

/** What the tests and Start share: the stand-in server, waiting on the main looper, the screen's views. */
public final class Host {

    private Host() {
    }

    /** Starts the stand-in web service and points the JVM's proxy at it. */
    public static MediaServer startServer() throws Exception {
        MediaServer server = new MediaServer();
        // Only http.proxyHost is set, so only plain http urls go through MediaServer. The
        // properties are JVM-wide and stay set after the server stops.
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The value start returns is used as the proxy port.
        System.setProperty("http.proxyPort", String.valueOf(server.start()));
        return server;
    }

    /** The stand-in web service of a test: started before it, stopped after it. */
    public static class Server extends ExternalResource {
        public MediaServer server;

        @Override
        protected void before() throws Exception {
            server = startServer();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** The rows of a table of the stand-in web service, for a test to add to. */
    @SuppressWarnings("unchecked")
    public static List<JSONObject> rows(MediaServer server, String table) throws ReflectiveOperationException {
        // Reads MediaServer's private field tables by reflection, so renaming that field makes
        // this throw NoSuchFieldException.
        Field tables = MediaServer.class.getDeclaredField("tables");
        tables.setAccessible(true);
        // The list itself is returned, so rows a test adds are seen by the server. An unknown
        // table gives null.
        return ((Map<String, List<JSONObject>>) tables.get(server)).get(table);
    }

    /** Idles the main looper until the condition holds, failing after the time limit. */
    public static void waitFor(long ms, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            // Idling before each check runs posted main-thread work. The 20 ms sleeps give
            // background threads time.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The condition gets one last check after the limit before this fails.
            if (System.currentTimeMillis() > end) fail("condition not met within " + ms + " ms");
            Thread.sleep(20);
        }
    }

    /** The visible texts of a view and its children, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view hides its children too, and empty texts are skipped.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    /** The view of the screen that shows this text. */
    public static View withText(View view, String text) {
        // Exact match, depth first, hidden views included: the first match in child order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The intent a Launcher call makes from a screen of the app. */
    public static Intent launched(Consumer<Activity> launcher) {
        // A bare Activity is the caller, and its startActivity is recorded, not run.
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        launcher.accept(from);
        // Null when the launcher started nothing.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Clicks the view that shows this text and returns the activity it started, if any. */
    public static Intent click(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        // The failure lists the visible texts to show what the screen held.
        if (view == null) fail("no view shows " + text + " in " + texts(activity.getWindow().getDecorView()));
        view.performClick();
        // Idling runs what the click posted before the started intent is read; null when nothing
        // was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
