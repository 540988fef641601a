/*
 * Checks the news-article screen end to end. The article HTML passed in the launch Intent is
 * rendered in a WebView, and the share button carries a link built from the article id. The last
 * comment arrives later, while the server rule is running. The test then checks that both the
 * Commenter button and a tap on the last-comment bar start the comments screen for that article.
 */
package com.mivivel.gbsconcept.actus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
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
public class ActuActivityTest {

    /**
     * A JUnit rule field, so it is set up and torn down around each test.
     */
    @Rule
    public final Host.Server web = new Host.Server();

    @Test
    public void showsTheArticleItsShareLinkAndLastCommentAndOpensTheComments() throws Exception {
        Intent intent = Host.launched(from -> Launcher.launchActu(from, 1, "portes ouvertes au studio",
                "<p>Le studio ouvre ses portes &amp; ses plateaux.</p>\n<p>Venez !</p>"));
        ActuActivity actu = Robolectric.buildActivity(ActuActivity.class, intent).setup().get();

        // The page is read back from the WebView shadow exactly as it was passed to
        // loadDataWithBaseURL.
        String page = shadowOf((WebView) actu.findViewById(R.id.actu_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.startsWith("<body bgcolor='#fff5e6'>"));
        // The newline between the two paragraphs comes out as <br>, and the entity &amp; is kept
        // as written, all inside a body with a fixed background colour.
        assertTrue(page, page.endsWith("<p>Le studio ouvre ses portes &amp; ses plateaux.</p><br><p>Venez !</p></body>"));
        ShareLinkContent share = (ShareLinkContent) ((ShareButton) actu.findViewById(R.id.share_btn_like)).getShareContent();
        // Article id 1 becomes the p=1 query of the shared link.
        assertEquals("http://studio.example/appandro/?p=1", share.getContentUrl().toString());

        View bar = actu.findViewById(R.id.last_comment_bar);
        // The bar turns visible only once the last comment has been fetched, so the test polls for
        // up to 5000 ms instead of asserting at once.
        Host.waitFor(5000, () -> bar.getVisibility() == View.VISIBLE);
        assertEquals("Paul", ((TextView) actu.findViewById(R.id.last_name)).getText().toString());
        assertEquals("Super initiative, merci au studio.", ((TextView) actu.findViewById(R.id.last_comment)).getText().toString());

        // The Intent started by Commenter asks the comments screen to focus its text field, and it
        // names article 1.
        Intent comments = Host.click(actu, "Commenter");
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertTrue(comments.getBooleanExtra("focusEditText", false));
        assertEquals(1, comments.getLongExtra("id", 0));
        // The bar leads to the same screen, and its Intent must mark the comments as the
        // news-article kind.
        bar.performClick();
        comments = shadowOf(actu).getNextStartedActivity();
        assertEquals(CommentsActivity.COMMENT_ACTU, comments.getIntExtra("type", -1));
    }
}
