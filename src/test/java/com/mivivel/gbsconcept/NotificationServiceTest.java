/*
 * Runs NotificationService and the boot broadcast under Robolectric against the local web service
 * that Host.Server starts before each test and stops after it. The first test seeds the last-seen
 * timestamp. It then checks that only newer notifications are posted, in order, and that the
 * timestamp advances. It also checks that a second run posts nothing more and that two start
 * commands leave no wake lock held. The second test checks that a boot broadcast schedules a
 * repeating alarm that starts a service.
 */
package com.mivivel.gbsconcept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;

import com.mivivel.gbsconcept.home.HomeActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public final Host.Server web = new Host.Server();

    @Test
    public void postsTheNotificationsNewerThanTheLastSeenThenStops() throws Exception {
        SharedPreferences seen = app.getSharedPreferences("com.mivivel.gbsconcept.notifs", Context.MODE_PRIVATE);
        // Only notifications newer than this value are expected to post, and the run must move it
        // forward to 1767300000.
        seen.edit().putLong("lastnotifupdate", 1767100000).commit();

        ServiceController<NotificationService> controller = Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        // The service finishes asynchronously, so waitFor idles the main looper until it stops
        // itself, failing after 5 s.
        Host.waitFor(5000, () -> shadowOf(controller.get()).isStoppedBySelf());

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, posted.size());
        Notification welcome = posted.get(0);
        assertEquals("Bienvenue", shadowOf(welcome).getContentTitle().toString());
        assertEquals("Merci d'utiliser l'application du studio", shadowOf(welcome).getContentText().toString());
        // The welcome notification opens HomeActivity while the album one opens a url, so their
        // saved intents are checked by component and by data.
        assertEquals(HomeActivity.class.getName(), shadowOf(welcome.contentIntent).getSavedIntent().getComponent().getClassName());
        Notification album = posted.get(1);
        assertEquals("Nouvel album", shadowOf(album).getContentTitle().toString());
        assertEquals("Découvrez les photos des mariages ", shadowOf(album).getContentText().toString());
        assertEquals("http://studio.example/albums", shadowOf(album.contentIntent).getSavedIntent().getDataString());
        assertEquals(1767300000, seen.getLong("lastnotifupdate", 0));

        controller.destroy();
        ServiceController<NotificationService> again = Robolectric.buildService(NotificationService.class).create().startCommand(0, 2);
        Host.waitFor(5000, () -> shadowOf(again.get()).isStoppedBySelf());
        // This run finds nothing newer than the stored timestamp, so the count stays at 2.
        assertEquals(2, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());

        ServiceController<NotificationService> twice = Robolectric.buildService(NotificationService.class).create().startCommand(0, 3);
        PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
        // A second start command arrives while the first is running; both the first wake lock and
        // the latest one must be released once the service stops.
        twice.startCommand(0, 4);
        Host.waitFor(5000, () -> shadowOf(twice.get()).isStoppedBySelf());
        twice.destroy();
        assertFalse(first.isHeld());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void aRestartReArmsTheTenMinuteAlarm() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        // 600000 ms is ten minutes.
        assertEquals(600000, alarm.getIntervalMs());
        assertTrue(shadowOf(alarm.operation).isServiceIntent());
    }
}
