/*
 * Drives the news list screen against the test server. The list fills in the background, and each
 * row shows a title, a picture and a shortened text. A tap starts the article screen with its id
 * and content, and the search box narrows the rows. With the server down, a no-connection footer
 * appears until Recharger loads again. Because loading is asynchronous, every check after a load
 * polls with Host.waitFor.
 */
package com.mivivel.gbsconcept.actus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivivel.gbsconcept.Host;
import com.mivivel.gbsconcept.R;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActusActivityTest {

    @Rule
    public final Host.Server web = new Host.Server();

    /**
     * Built before each test and replaced in the offline test, so the helpers below always read
     * the current screen.
     */
    private ActusActivity actus;
    private ListView list;

    @Before
    public void open() throws Exception {
        actus = Robolectric.buildActivity(ActusActivity.class).setup().get();
        list = actus.findViewById(R.id.actus_list);
    }

    /**
     * Once headers or footers exist, the ListView hands back a HeaderViewListAdapter whose count
     * includes them, so the wrapped adapter is used to count only news rows.
     */
    private ListAdapter rows() {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Builds a fresh row view with no recycled view, so its texts reflect the adapter data at that
     * position.
     */
    private View row(int position) {
        return rows().getView(position, null, list);
    }

    @Test
    public void listsTheNewsNewestFirstAndATapOpensTheArticle() throws Exception {
        // Three news items are served; row 0 must be the newest of them.
        Host.waitFor(5000, () -> rows().getCount() == 3);
        View first = row(0);
        assertEquals("Tournage du clip de printemps", ((TextView) first.findViewById(R.id.line_actu_name)).getText().toString());
        assertTrue(((ImageView) first.findViewById(R.id.line_actu_picture)).getDrawable() instanceof BitmapDrawable);
        String description = ((TextView) row(2).findViewById(R.id.line_actu_description)).getText().toString();
        // The third row's description is cut short and ends with three dots rather than showing
        // the whole text.
        assertEquals("Le studio ouvre ses portes le samedi 10 janvier : visite des plateaux, rencontre avec les photograph...", description);

        first.performClick();
        Intent article = org.robolectric.Shadows.shadowOf(actus).getNextStartedActivity();
        assertEquals(ActuActivity.class.getName(), article.getComponent().getClassName());
        // The tapped first row is the item with id 3, and its content travels in the Intent.
        assertEquals(3, article.getLongExtra("id", 0));
        assertTrue(article.getStringExtra("content").contains("clip de printemps"));
    }

    @Test
    public void searchShowsOnlyTheMatchesAndNothingWhenNoneMatch() throws Exception {
        // Waiting for the footer to go away as well makes sure the first load has finished before
        // searching, so its result cannot replace the search result.
        Host.waitFor(5000, () -> rows().getCount() == 3 && list.getFooterViewsCount() == 0);
        ((TextView) actus.findViewById(R.id.search_text)).setText("mariages");
        Host.click(actus, "Chercher");
        // "mariages" matches a single title.
        Host.waitFor(5000, () -> rows().getCount() == 1 && list.getFooterViewsCount() == 0);
        assertEquals("Nouvel album des mariages", ((TextView) row(0).findViewById(R.id.line_actu_name)).getText().toString());

        ((TextView) actus.findViewById(R.id.search_text)).setText("zzz");
        Host.click(actus, "Chercher");
        // With no match the list is empty and no loading or error footer is left behind.
        Host.waitFor(5000, () -> rows().getCount() == 0 && list.getFooterViewsCount() == 0);
    }

    @Test
    public void withoutTheServerTheNoConnectionFooterShowsAndReloadLoads() throws Exception {
        Host.waitFor(5000, () -> rows().getCount() == 3);
        // After the server stops, a newly built screen's first load must fail.
        web.server.stop();
        actus = Robolectric.buildActivity(ActusActivity.class).setup().get();
        list = actus.findViewById(R.id.actus_list);
        // The failure is shown as footer text while the news rows stay at zero.
        Host.waitFor(5000, () -> Host.texts(list).contains("Pas de connexion"));
        assertEquals(0, rows().getCount());

        // A fresh server is started, and 100 extra news items are added to the rows Host.rows
        // hands back for the actus table.
        web.server = Host.startServer();
        List<JSONObject> news = Host.rows(web.server, "actus");
        for (int i = 0; i < 100; i++) news.add(new JSONObject().put("id", 100 + i).put("name", "Brève " + i).put("content", "").put("dte", 1));
        Host.click(actus, "Recharger");
        // One Recharger tap must bring exactly 100 rows and remove the footer, including the
        // no-connection text.
        Host.waitFor(5000, () -> rows().getCount() == 100 && list.getFooterViewsCount() == 0);
        List<String> texts = Host.texts(list);
        assertTrue(texts.toString(), !texts.contains("Pas de connexion"));
        // Selecting the last row, index 99, must trigger loading the next page, which takes the
        // count from 100 to 103.
        list.setSelection(99);
        Host.waitFor(5000, () -> rows().getCount() == 103);
    }
}
