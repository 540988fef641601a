/*
 * Drives the videos screen against the Host.Server rule and waits for the first list. It checks
 * the first row's name and bitmap, the visible top-three block and the intent a tapped row sends
 * to YoutubeActivity. It then searches twice and scrolls to the end of a long result to see a next
 * page added.
 */
package com.mivivel.gbsconcept.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideosActivityTest {

    @Rule
    public final Host.Server web = new Host.Server();

    @Test
    public void listsTheVideosWithTheTopThreeSearchesAndATapOpensTheVideo() throws Exception {
        VideosActivity videos = Robolectric.buildActivity(VideosActivity.class).setup().get();
        ListView list = videos.findViewById(R.id.videos_list);
        // The list hands back a HeaderViewListAdapter because it takes header or footer views.
        // Rows are counted on the inner adapter, so a footer never adds to the count.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Both the row count and the footer count are waited on, so the checks run only after the
        // rows have arrived and no footer remains under the list.
        Host.waitFor(5000, () -> rows.getCount() == 4 && list.getFooterViewsCount() == 0);
        View first = rows.getView(0, null, list);
        assertEquals("Clip de printemps", ((TextView) first.findViewById(R.id.line_video_name)).getText().toString());
        assertTrue(((ImageView) first.findViewById(R.id.line_video_picture)).getDrawable() instanceof BitmapDrawable);

        View top = videos.findViewById(R.id.top_videos);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(Arrays.asList("Concert d'hiver", "Clip de printemps", "Bande annonce"), Host.texts(top));
        assertTrue(((ImageView) videos.findViewById(R.id.page_videos_topImage1)).getDrawable() instanceof BitmapDrawable);

        first.performClick();
        Intent video = shadowOf(videos).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(21, video.getLongExtra("id", 0));
        assertEquals("vidSpring01", video.getStringExtra("video"));
        assertEquals("Clip de printemps", video.getStringExtra("title"));

        ((TextView) videos.findViewById(R.id.search_text)).setText("concert");
        Host.click(videos, "Chercher");
        Host.waitFor(5000, () -> rows.getCount() == 1 && list.getFooterViewsCount() == 0);
        assertEquals("Concert d'hiver", ((TextView) rows.getView(0, null, list).findViewById(R.id.line_video_name)).getText().toString());

        // The 100 clips added here are found by the next search, so Host.rows must give the live
        // rows of the server's videos table.
        List<JSONObject> clips = Host.rows(web.server, "videos");
        for (int i = 0; i < 100; i++) clips.add(new JSONObject().put("id", 100 + i).put("name", "clip " + i).put("code", "c" + i).put("dte", 1));
        ((TextView) videos.findViewById(R.id.search_text)).setText("clip");
        Host.click(videos, "Chercher");
        Host.waitFor(5000, () -> rows.getCount() == 100 && list.getFooterViewsCount() == 0);
        // With "Clip de printemps" also matching, "clip" has at least 101 results but the list
        // holds 100. Selecting row 99 reaches the end, and a count of 101 shows the next page was
        // fetched and appended.
        list.setSelection(99);
        Host.waitFor(5000, () -> rows.getCount() == 101);
    }
}
