/*
 * Checks the user settings screen against a fake gallery provider. Tapping the picture asks for an
 * image, and the returned picture is read with its orientation, turned and stored as a 100 by 100
 * PNG under external storage. That PNG is shown as the button background. Deleting removes the
 * file and restores the default picture, and Valider saves the typed name and closes the screen.
 */
package com.mivivel.gbsconcept.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.EditText;

import com.mivivel.gbsconcept.Common;
import com.mivivel.gbsconcept.Host;
import com.mivivel.gbsconcept.R;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserActivityTest {

    /** The phone's gallery: one picture, red on its left half and blue on its right, turned by 90 degrees. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {projection[0].equals(MediaStore.Images.ImageColumns.ORIENTATION) ? 90 : null});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                Bitmap bmp = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
                bmp.eraseColor(Color.BLUE);
                for (int x = 0; x < 150; x++) for (int y = 0; y < 200; y++) bmp.setPixel(x, y, Color.RED);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 100, png);
                File file = File.createTempFile("gallery", ".png");
                // Each open makes a new file, so each is removed when the JVM exits.
                file.deleteOnExit();
                java.nio.file.Files.write(file.toPath(), png.toByteArray());
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void picksResizesTurnsStoresAndDeletesThePictureAndSavesTheName() throws Exception {
        // The provider answers for the gallery authority, the one used in the content URI
        // delivered below.
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        EditText name = user.findViewById(R.id.user_name);
        // With no saved name, the field shows anonyme.
        assertEquals("anonyme", name.getText().toString());

        user.findViewById(R.id.user_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(user).getNextStartedActivityForResult();
        assertEquals("image/jpeg", pick.intent.getType());
        // The result arrives as if the gallery returned picture 7, whose bytes and orientation
        // come from Gallery above.
        shadowOf(user).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/7")));

        File stored = new File(android.os.Environment.getExternalStorageDirectory(), "gbsconcept/profil.png");
        Bitmap saved = BitmapFactory.decodeFile(stored.getPath());
        // The 300 by 200 source is stored at 100 by 100.
        assertEquals(100, saved.getWidth());
        assertEquals(100, saved.getHeight());
        // turned clockwise: the left half (red) is now on top
        assertEquals(Color.RED, saved.getPixel(50, 10));
        assertEquals(Color.BLUE, saved.getPixel(50, 90));
        // The picture button's background now holds a bitmap.
        assertTrue(user.findViewById(R.id.user_pic).getBackground() instanceof BitmapDrawable);

        Host.click(user, "Supprimer la photo");
        // Supprimer la photo removes the stored file and brings back the default pic_user
        // drawable.
        assertFalse(stored.exists());
        assertEquals(R.drawable.pic_user, shadowOf(user.findViewById(R.id.user_pic).getBackground()).getCreatedFromResId());

        name.setText("Alice");
        Host.click(user, "Valider");
        // Valider closes the screen and leaves the typed name in the app preferences.
        assertTrue(user.isFinishing());
        assertEquals("Alice", RuntimeEnvironment.getApplication().getSharedPreferences(Common.PREFS, Context.MODE_PRIVATE)
                .getString(Common.KEY_USERNAME, null));
    }
}
