/*
 * Checks the info screen: the studio text shows, Accueil and Infos both lead to the home screen,
 * Vidéos and Actus start their screens, Photos starts nothing, and Retour finishes the screen.
 */
package com.mivivel.gbsconcept.infos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mivivel.gbsconcept.Host;
import com.mivivel.gbsconcept.actus.ActusActivity;
import com.mivivel.gbsconcept.home.HomeActivity;
import com.mivivel.gbsconcept.videos.VideosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfosActivityTest {

    @Test
    public void showsTheStudioAndItsButtonsGoHomeVideosAndNews() {
        InfosActivity infos = Robolectric.buildActivity(InfosActivity.class).setup().get();
        assertTrue(Host.texts(infos.getWindow().getDecorView()).contains("L'équipe GBSConcept"));

        assertEquals(HomeActivity.class.getName(), Host.click(infos, "Accueil").getComponent().getClassName());
        // From the info screen, Infos goes to the home screen instead of reopening itself.
        assertEquals(HomeActivity.class.getName(), Host.click(infos, "Infos").getComponent().getClassName());
        assertEquals(VideosActivity.class.getName(), Host.click(infos, "Vidéos").getComponent().getClassName());
        assertEquals(ActusActivity.class.getName(), Host.click(infos, "Actus").getComponent().getClassName());
        // Null here means the Photos click started no activity.
        assertNull(Host.click(infos, "Photos"));
        Host.click(infos, "Retour");
        assertTrue(infos.isFinishing());
    }
}
