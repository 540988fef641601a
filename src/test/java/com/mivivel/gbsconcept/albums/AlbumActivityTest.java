/*
 * Checks one album's screen. It splits the img tags of the album content into ViewPager pages of
 * nine thumbnails, and a tap opens the photo viewer at the tapped picture with the full URL list.
 * The position sent is the index across all pages, and an empty slot on the last page starts
 * nothing. A second album goes through an activity recreate to check that tiles still open the
 * viewer afterward.
 */
package com.mivivel.gbsconcept.albums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivivel.gbsconcept.Host;
import com.mivivel.gbsconcept.Launcher;
import com.mivivel.gbsconcept.R;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    /**
     * Each URL gets its own n query, so tags and list entries can be told apart.
     */
    private static final String IMG = "http://media-app.example/appandro/and/img/red.png?n=";

    @Rule
    public final Host.Server web = new Host.Server();

    @Test
    public void showsNineImagesAPageAndATapOpensThePhotoViewerAtThatPhoto() throws Exception {
        StringBuilder content = new StringBuilder();
        // Eleven images at nine a page give two pages: 9 on the first and 2 on the second, hence
        // "page 1/2".
        for (int i = 1; i <= 11; i++) content.append("<img src=\"").append(IMG).append(i).append("\" />");
        Intent intent = Host.launched(from -> Launcher.launchAlbum(from, 11, "Mariages", content.toString()));
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        TextView numPage = album.findViewById(R.id.txt_numPage);
        assertEquals("page 1/2", numPage.getText().toString());
        ViewPager book = album.findViewById(R.id.pager);
        // Thumbnails load asynchronously; a bitmap in the ninth slot shows the first page is fully
        // filled.
        Host.waitFor(5000, () -> book.findViewById(R.id.page_album_image9) != null
                && ((ImageView) book.findViewById(R.id.page_album_image9)).getDrawable() instanceof BitmapDrawable);

        book.findViewById(R.id.page_album_image3).performClick();
        Intent photo = shadowOf(album).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        // The third slot of page one is index 2, counted from zero.
        assertEquals(2, photo.getIntExtra("position", -1));
        ArrayList<String> urls = photo.getStringArrayListExtra("urls");
        assertEquals(11, urls.size());
        // The URL list keeps content order, so index 2 holds image 3.
        assertEquals(IMG + 3, urls.get(2));

        book.setCurrentItem(1);
        Host.waitFor(5000, () -> numPage.getText().toString().equals("page 2/2"));
        // ViewPager keeps neighbouring pages as children in no fixed order, so page two is found
        // by the tag of its first slot, image 10.
        View page2 = null;
        for (int i = 0; i < book.getChildCount(); i++) {
            if ((IMG + 10).equals(book.getChildAt(i).findViewById(R.id.page_album_image1).getTag())) page2 = book.getChildAt(i);
        }
        page2.findViewById(R.id.page_album_image2).performClick();
        // The second slot of page two is 9 + 1 = index 10, which is image 11.
        assertEquals(10, shadowOf(album).getNextStartedActivity().getIntExtra("position", -1));
        page2.findViewById(R.id.page_album_image3).performClick();
        // Page two holds only two images, so its third slot starts nothing.
        assertNull(shadowOf(album).getNextStartedActivity());

        Intent other = Host.launched(from -> Launcher.launchAlbum(from, 12, "Portraits", "<img src=\"" + IMG + "p\" />"));
        // recreate destroys and rebuilds the activity as a configuration change would; the rebuilt
        // screen must still load its single image.
        AlbumActivity rotated = Robolectric.buildActivity(AlbumActivity.class, other).setup().recreate().get();
        ViewPager otherBook = rotated.findViewById(R.id.pager);
        Host.waitFor(5000, () -> otherBook.findViewById(R.id.page_album_image1) != null
                && (IMG + "p").equals(otherBook.findViewById(R.id.page_album_image1).getTag()));
        otherBook.findViewById(R.id.page_album_image1).performClick();
        Intent first = shadowOf(rotated).getNextStartedActivity();
        // A one-image album opens the viewer at position 0.
        assertEquals(0, first.getIntExtra("position", -1));
        assertEquals(IMG + "p", first.getStringArrayListExtra("urls").get(0));
    }
}
