/*
 * Checks the photo viewer. It opens on the position given at launch and keeps the share button's
 * image URL and the last-comment bar in step with the shown photo as the pager moves. Its buttons
 * start the comments screen for the current photo or open a store link.
 */
package com.mivivel.gbsconcept.albums;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.mivivel.gbsconcept.Host;
import com.mivivel.gbsconcept.Launcher;
import com.mivivel.gbsconcept.R;
import com.mivivel.gbsconcept.comments.CommentsActivity;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    private static final String IMG = "http://media-app.example/appandro/and/img/red.png?n=";

    @Rule
    public final Host.Server web = new Host.Server();

    @Test
    public void swipesThePhotosWithTheirShareAndLastCommentAndOpensCommentsOrInstagram() throws Exception {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 1; i <= 3; i++) urls.add(IMG + i);
        // Position 1 of three URLs, so the second photo is shown first.
        Intent intent = Host.launched(from -> Launcher.launchPhoto(from, 11, "Mariages", urls, 1));
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        ViewPager pager = photo.findViewById(R.id.pager);
        ShareButton share = photo.findViewById(R.id.share_btn_like);
        assertEquals(1, pager.getCurrentItem());
        // The share content already points at the second photo before any swipe.
        assertEquals(IMG + 2, ((ShareLinkContent) share.getShareContent()).getImageUrl().toString());
        Host.waitFor(5000, () -> ((ImageView) pager.findViewById(R.id.imgDisplay)).getDrawable() instanceof BitmapDrawable);
        View bar = photo.findViewById(R.id.last_comment_bar);
        // The comment by Hugo belongs to the second photo and appears once fetched.
        Host.waitFor(5000, () -> bar.getVisibility() == View.VISIBLE);
        assertEquals("Hugo", ((TextView) photo.findViewById(R.id.last_name)).getText().toString());

        pager.setCurrentItem(2);
        // The share URL follows the page change at once, while the bar must end up hidden for the
        // third photo.
        assertEquals(IMG + 3, ((ShareLinkContent) share.getShareContent()).getImageUrl().toString());
        Host.waitFor(5000, () -> bar.getVisibility() == View.GONE);

        Intent comments = Host.click(photo, "Commenter");
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(CommentsActivity.COMMENT_PHOTO, comments.getIntExtra("type", -1));
        // The comments Intent names the photo by its URL, together with the photo type.
        assertEquals(IMG + 3, comments.getStringExtra("url"));
        // With no app of that package installed in the test, the Instagram button yields a store
        // URI.
        assertEquals("market://details?id=com.instagram.android", Host.click(photo, "Instagram").getDataString());
    }
}
