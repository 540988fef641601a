/*
 * Opens YoutubeActivity with the intent Launcher.launchYoutube builds for video 21. With the stub
 * player, the loaded code shows as the view's text, and the share button holds a link and
 * thumbnail built from that code. The last-comment bar appears once Host.Server answers, and
 * Commenter opens CommentsActivity for that video. A player that fails to start closes the screen
 * and opens the watch page instead.
 */
package com.mivivel.gbsconcept.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;
import com.mivivel.gbsconcept.Host;
import com.mivivel.gbsconcept.Launcher;
import com.mivivel.gbsconcept.R;
import com.mivivel.gbsconcept.comments.CommentsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YoutubeActivityTest {

    @Rule
    public final Host.Server web = new Host.Server();

    private YoutubeActivity open() {
        // Host.launched receives a lambda that calls Launcher.launchYoutube and returns the Intent
        // it produced. The activity therefore starts with exactly the extras the app's launcher
        // sets.
        Intent intent = Host.launched(from -> Launcher.launchYoutube(from, 21, "vidSpring01", "Clip de printemps"));
        return Robolectric.buildActivity(YoutubeActivity.class, intent).setup().get();
    }

    @Test
    public void playsTheVideoWithItsShareAndLastCommentAndOpensTheComments() throws Exception {
        YoutubeActivity youtube = open();
        YouTubePlayerView player = youtube.findViewById(R.id.youtubeplayer);
        // The stub YouTubePlayerView shows the code passed to loadVideo as its text. This proves
        // the activity loaded the code taken from the intent.
        assertEquals("vidSpring01", player.getText().toString());
        ShareLinkContent share = (ShareLinkContent) ((ShareButton) youtube.findViewById(R.id.share_btn_like)).getShareContent();
        assertEquals("http://www.youtube.com/v/vidSpring01", share.getContentUrl().toString());
        assertEquals("http://i1.ytimg.com/vi/vidSpring01/default.jpg", share.getImageUrl().toString());
        assertEquals("Clip de printemps", share.getContentTitle());

        View bar = youtube.findViewById(R.id.last_comment_bar);
        Host.waitFor(5000, () -> bar.getVisibility() == View.VISIBLE);
        assertEquals("Lina", ((TextView) youtube.findViewById(R.id.last_name)).getText().toString());

        Intent comments = Host.click(youtube, "Commenter");
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(CommentsActivity.COMMENT_VIDEO, comments.getIntExtra("type", -1));
        assertEquals(21, comments.getLongExtra("id", 0));
    }

    @Test
    public void aFailedPlayerClosesTheScreenAndOpensTheWatchPage() {
        YoutubeActivity youtube = open();
        // onInitializationFailure is called by hand because the stub player's initialize always
        // reports success.
        youtube.onInitializationFailure((YouTubePlayerView) youtube.findViewById(R.id.youtubeplayer), YouTubeInitializationResult.SERVICE_MISSING);
        assertTrue(youtube.isFinishing());
        Intent watch = shadowOf(youtube).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals("http://www.youtube.com/watch?v=vidSpring01", watch.getDataString());
    }
}
