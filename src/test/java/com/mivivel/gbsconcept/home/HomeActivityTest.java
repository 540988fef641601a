/*
 * Checks the home screen. A slide show swaps the front image on a timer and stops when the screen
 * is destroyed. Four menu entries start the info, photo, video and news screens, and social
 * buttons prefer an installed app's URI over the web page. A menu dialog's checkbox stores the
 * notification preference and decides on OK whether a repeating alarm for NotificationService is
 * armed. Robolectric shadows stand in for the package manager, alarm manager and dialogs.
 */
package com.mivivel.gbsconcept.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivel.gbsconcept.Common;
import com.mivivel.gbsconcept.Host;
import com.mivivel.gbsconcept.NotificationService;
import com.mivivel.gbsconcept.R;
import com.mivivel.gbsconcept.actus.ActusActivity;
import com.mivivel.gbsconcept.albums.AlbumsActivity;
import com.mivivel.gbsconcept.infos.InfosActivity;
import com.mivivel.gbsconcept.videos.VideosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Read for each test instance, so the preferences and package manager belong to the running
     * test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void slidesChangeAndTheFourMenusOpenTheirScreens() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ImageView front = home.findViewById(R.id.home_slide_front);
        // The first slide is set shortly after start.
        Host.waitFor(2000, () -> front.getDrawable() != null);
        assertEquals(R.drawable.home_slide_1, shadowOf(front.getDrawable()).getCreatedFromResId());
        // Within six seconds the timer must have swapped in the second slide.
        Host.waitFor(6000, () -> shadowOf(front.getDrawable()).getCreatedFromResId() == R.drawable.home_slide_2);

        TextView info = home.findViewById(R.id.menu_text_1);
        // The menu labels get a typeface, and the first and fourth labels share the same one.
        assertNotNull(info.getTypeface());
        assertEquals(info.getTypeface(), ((TextView) home.findViewById(R.id.menu_text_4)).getTypeface());

        assertEquals(InfosActivity.class.getName(), Host.click(home, "Infos").getComponent().getClassName());
        assertEquals(AlbumsActivity.class.getName(), Host.click(home, "Photos").getComponent().getClassName());
        assertEquals(VideosActivity.class.getName(), Host.click(home, "Vidéos").getComponent().getClassName());
        assertEquals(ActusActivity.class.getName(), Host.click(home, "Actus").getComponent().getClassName());
    }

    @Test
    public void aClosedHomeStopsItsSlideShow() throws Exception {
        // The screen is destroyed straight after setup.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().destroy().get();
        // Real time passes so that a slide timer left running would have fired; idling then runs
        // anything it posted.
        Thread.sleep(800);
        shadowOf(Looper.getMainLooper()).idle();
        // The index is still 0, so no slide step ran after destroy.
        assertEquals(0, home.currentimageindex);
    }

    @Test
    public void socialButtonsOpenTheAppPageElseTheWebPage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("https://www.facebook.com/examplepage", Host.click(home, "Facebook").getDataString());
        assertEquals("https://twitter.com/1000000000", Host.click(home, "Twitter").getDataString());
        Intent instagram = Host.click(home, "Instagram");
        assertEquals("http://instagram.com/examplepage", instagram.getDataString());
        // The web Instagram Intent names no package, so any app able to view the URL may handle
        // it.
        assertNull(instagram.getPackage());

        // Registering these three packages with the shadow package manager makes them count as
        // installed.
        for (String name : new String[] {"com.facebook.katana", "com.twitter.android", "com.instagram.android"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Once the apps are installed, the buttons switch to the app URIs.
        assertEquals("fb://page/100000000000000", Host.click(home, "Facebook").getDataString());
        assertEquals("twitter://user?user_id=1000000000", Host.click(home, "Twitter").getDataString());
        instagram = Host.click(home, "Instagram");
        assertEquals("http://instagram.com/_u/examplepage", instagram.getDataString());
        // The Instagram Intent now uses the _u path and is bound to the app's package.
        assertEquals("com.instagram.android", instagram.getPackage());
    }

    @Test
    public void menuCheckboxStoresThePreferenceAndOkCancelsOrReArmsTheAlarm() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));

        Host.click(home, "Menu");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 is the notification checkbox; the click stores true at once, before OK.
        shadowOf(dialog.getListView()).performItemClick(0);
        assertTrue(app.getSharedPreferences(Common.PREFS, Context.MODE_PRIVATE).getBoolean(Common.KEY_NOTIF, false));
        // With the box ticked, OK leaves no alarm scheduled.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        Host.click(home, "Menu");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog reopens with the stored value ticked.
        assertTrue(dialog.getListView().isItemChecked(0));
        shadowOf(dialog.getListView()).performItemClick(0);
        assertFalse(app.getSharedPreferences(Common.PREFS, Context.MODE_PRIVATE).getBoolean(Common.KEY_NOTIF, true));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the box unticked, OK schedules an alarm repeating every 600000 ms (ten minutes),
        // whose PendingIntent targets NotificationService.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(600000, alarm.getIntervalMs());
        assertEquals(NotificationService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
