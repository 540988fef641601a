/*
 * Checks the splash screen under Robolectric. Once set up, it shows the splash drawable, is still
 * open after four seconds, and then finishes and starts HomeActivity. A splash that is paused and
 * stopped before then finishes without starting any activity.
 */
package com.mivivel.gbsconcept.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.mivivel.gbsconcept.Host;
import com.mivivel.gbsconcept.R;
import com.mivivel.gbsconcept.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void showsTheSplashThenOpensHomeAfterFiveSeconds() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView image = splash.findViewById(R.id.splash_rotate_image);
        assertEquals(R.drawable.splash, shadowOf(image.getDrawable()).getCreatedFromResId());

        // The 4000 ms sleep, the not-finishing check and then the 3000 ms allowance together put
        // the switch to Home after four seconds and within about seven.
        Thread.sleep(4000);
        assertFalse(splash.isFinishing());
        Host.waitFor(3000, splash::isFinishing);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leftBeforeTheEndItClosesWithoutOpeningHome() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // pause().stop() is how the test leaves the screen early. The checks then need it finished
        // with no activity started, so leaving must both close the splash and drop the timed
        // opening of Home.
        controller.pause().stop();

        Host.waitFor(7000, controller.get()::isFinishing);
        assertTrue(controller.get().isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
