/*
 * Checks the album list screen. Album covers are laid out four per page in a ViewPager, with a
 * "page n/m" counter and left and right arrows that hide at either end. Tapping a cover starts
 * that album's screen with its id, title and HTML content. After a recreate, the pager fills
 * again.
 */
package com.mivivel.gbsconcept.albums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivel.gbsconcept.Host;
import com.mivivel.gbsconcept.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AlbumsActivityTest {

    @Rule
    public final Host.Server web = new Host.Server();

    @Test
    public void showsFourAlbumsAPageWithTheirFirstImageAndATapOpensTheAlbum() throws Exception {
        ActivityController<AlbumsActivity> controller = Robolectric.buildActivity(AlbumsActivity.class).setup();
        AlbumsActivity albums = controller.get();
        TextView numPage = albums.findViewById(R.id.txt_numPage);
        // The counter reads 1/2 only after the albums arrive; the served albums need two pages of
        // four.
        Host.waitFor(5000, () -> numPage.getText().toString().equals("page 1/2"));
        // On the first page only the right arrow shows.
        assertEquals(View.INVISIBLE, albums.findViewById(R.id.albums_img_btn_left).getVisibility());
        assertEquals(View.VISIBLE, albums.findViewById(R.id.albums_img_btn_right).getVisibility());

        ViewPager book = albums.findViewById(R.id.pager);
        Host.waitFor(5000, () -> Host.texts(book).containsAll(java.util.Arrays.asList("Coulisses", "Studio", "Concerts", "Portraits")));
        ImageView tile = book.findViewById(R.id.page_albums_image1);
        // The cover is the album's first image and loads after the titles.
        Host.waitFor(5000, () -> tile.getDrawable() instanceof BitmapDrawable);

        tile.performClick();
        Intent album = shadowOf(albums).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(15, album.getLongExtra("id", 0));
        assertEquals("Coulisses", album.getStringExtra("title"));
        // The content passed on is the album's HTML, and it holds five img src values.
        assertEquals(5, com.mivivel.miidbasep.html.HtmlTools.getAllSrcFromBalise(album.getStringExtra("content")).size());

        book.setCurrentItem(1);
        Host.waitFor(5000, () -> numPage.getText().toString().equals("page 2/2") && Host.texts(book).contains("Mariages"));
        assertEquals(View.VISIBLE, albums.findViewById(R.id.albums_img_btn_left).getVisibility());
        // On the last page only the left arrow shows.
        assertEquals(View.INVISIBLE, albums.findViewById(R.id.albums_img_btn_right).getVisibility());

        // After recreate the new pager must again show the album on the page the test had reached.
        ViewPager rotated = controller.recreate().get().findViewById(R.id.pager);
        Host.waitFor(5000, () -> Host.texts(rotated).contains("Mariages"));
    }
}
