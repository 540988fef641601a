/*
 * Checks the comments screen for news article 1. It shows the user's saved name and picture and
 * lists the served comments. Posting a comment adds it on top with name, text and picture, clears
 * the text field and shows a toast. The second test runs AsyncTask bodies by hand, closing the
 * screen while a post is in flight. It checks that the comment still reaches the comment store and
 * that delivering the result after destroy raises nothing.
 */
package com.mivivel.gbsconcept.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivivel.gbsconcept.Common;
import com.mivivel.gbsconcept.Host;
import com.mivivel.gbsconcept.Launcher;
import com.mivivel.gbsconcept.R;
import com.mivivel.gbsconcept.db.mysql.DbCommentaires;
import com.mivivel.gbsconcept.settings.UserActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentsActivityTest {

    @Rule
    public final Host.Server web = new Host.Server();

    @Test
    public void listsTheCommentsAndPostsOneWithNameAndPicture() throws Exception {
        // A 40 by 40 green PNG is written to external storage, and its path is stored with the
        // name in the preferences the screen reads.
        File picture = new File(Environment.getExternalStorageDirectory(), "profil.png");
        Bitmap green = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RuntimeEnvironment.getApplication().getSharedPreferences(Common.PREFS, Context.MODE_PRIVATE).edit()
                .putString(Common.KEY_USERNAME, "Alice").putString(Common.KEY_PIC, picture.getPath()).commit();

        Intent intent = Host.launched(from -> Launcher.launchComments(from, true, CommentsActivity.COMMENT_ACTU, 1, null));
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        assertEquals("Alice", ((TextView) comments.findViewById(R.id.txtUserName)).getText().toString());
        ListView list = comments.findViewById(R.id.comments_list);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Two comments are served; also waiting for the footer to vanish ensures the load has
        // finished.
        Host.waitFor(5000, () -> rows.getCount() == 2 && list.getFooterViewsCount() == 0);
        assertEquals("Paul", ((TextView) rows.getView(0, null, list).findViewById(R.id.line_comment_name)).getText().toString());

        ((TextView) comments.findViewById(R.id.comments_text_edit)).setText("Bravo pour les portes ouvertes");
        Host.click(comments, "Envoyer");
        // Posting adds a third row to the same adapter.
        Host.waitFor(5000, () -> rows.getCount() == 3);
        assertEquals("Commentaire déposé", ShadowToast.getTextOfLatestToast());
        View row = rows.getView(0, null, list);
        assertEquals("Alice", ((TextView) row.findViewById(R.id.line_comment_name)).getText().toString());
        assertEquals("Bravo pour les portes ouvertes", ((TextView) row.findViewById(R.id.line_comment_comment)).getText().toString());
        Bitmap shown = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.line_comment_pic)).getDrawable()).getBitmap();
        // The pixel at the centre, (20, 20), being green shows the new row uses the saved picture.
        assertEquals(Color.GREEN, shown.getPixel(20, 20));
        // The text field is emptied after a successful post.
        assertEquals("", ((TextView) comments.findViewById(R.id.comments_text_edit)).getText().toString());

        comments.findViewById(R.id.user_pic).performClick();
        assertEquals(UserActivity.class.getName(), shadowOf(comments).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCommentSentJustBeforeTheScreenClosesIsKeptAndItsEndCallsNothingBack() throws Exception {
        // Queuing the tasks instead of running them lets the test choose when each background body
        // runs.
        List<Runnable> queued = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        Intent intent = Host.launched(from -> Launcher.launchComments(from, true, CommentsActivity.COMMENT_ACTU, 1, null));
        ActivityController<CommentsActivity> controller = Robolectric.buildActivity(CommentsActivity.class, intent).setup();
        // A finished task may queue another, so the queue is drained until empty, idling the main
        // looper after each body so its result is delivered before the next one runs.
        while (!queued.isEmpty()) {
            queued.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((TextView) controller.get().findViewById(R.id.comments_text_edit)).setText("A bientôt");
        Host.withText(controller.get().getWindow().getDecorView(), "Envoyer").performClick();
        // Only the send's background work runs here; its result is still pending when the screen
        // is destroyed.
        queued.remove(0).run();

        // Idling after destroy delivers the pending result to a destroyed activity; the test
        // passes only if that delivery throws nothing.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // The comment sent before closing is found among article 1's comments.
        assertTrue(DbCommentaires.getAllActu(1, 0, 100).toString().contains("A bientôt"));
    }
}
