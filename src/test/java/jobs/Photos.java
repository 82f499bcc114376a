/*
 * Acts as the device's camera, gallery and media store for tests that go through the app's photo
 * chooser. Both photograph and pickFromGallery first make their app available to answer. They then
 * tap the button, pick an entry in the chooser dialog, find the intent the activity started for a
 * result, and feed back RESULT_OK before settling. The camera path writes the photo into the file
 * behind the app's output URI. The gallery path answers with a media store item whose path the
 * provider serves from a static field.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;
import java.util.Random;
import java.util.function.IntSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays the device's photo apps for the tests: the camera app answering MediaStore.ACTION_IMAGE_CAPTURE, the gallery
 * with the media store it hands back, and the "Add Photo!" dialog the app shows to choose between them.
 */
final class Photos {
    /** A 1x1 PNG: what the camera or the gallery hands back. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private Photos() {
    }

    /** An 8x8 PNG of one colour, for tests that look at the pixels the app shows or uploads. */
    static byte[] png(int color) {
        // The supplier returns the same colour on every call, so all 64 pixels match.
        return png(8, () -> color);
    }

    /** A 600x600 PNG of random pixels, over 450 KB as a phone's photo is. */
    static byte[] largePhoto() {
        // The fixed seed gives the same pixels on every run, and random values barely compress, so
        // the PNG stays near the 1,080,000 bytes of raw 600x600 RGB.
        return png(600, new Random(1)::nextInt);
    }

    private static byte[] png(int size, IntSupplier pixel) {
        // TYPE_INT_RGB drops the top byte of each supplied int, so any value, including the seeded
        // random ones, becomes an opaque colour.
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                image.setRGB(x, y, pixel.getAsInt());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // An IOException becomes an AssertionError, so callers need not declare a checked
            // exception.
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return out.toByteArray();
    }

    /** A picture in the device's gallery folder (DCIM). */
    static File picture(String name, byte[] image) {
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        // The DCIM folder may not exist yet in a fresh test environment; mkdirs does nothing when
        // it already does.
        picture.getParentFile().mkdirs();
        write(picture, image);
        return picture;
    }

    /** A camera app on the device, answering MediaStore.ACTION_IMAGE_CAPTURE. */
    static void installCamera() {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        // The activity must be known before an intent filter can be attached to it, and
        // addActivityIfNotPresent keeps repeated installCamera calls from adding it twice.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);
    }

    /**
     * Taps the button, chooses "Take Photo" and plays the camera app: it writes the photo to the file the app's content
     * URI names and answers RESULT_OK. Returns that URI.
     */
    static Uri photograph(Activity activity, int button, byte[] photo) {
        installCamera();
        chooseSource(activity, button, "Take Photo");
        ShadowActivity.IntentForResult camera = startedForResult(activity, MediaStore.ACTION_IMAGE_CAPTURE);
        // Through EXTRA_OUTPUT, the app names where the camera should write, as a content URI of
        // its file provider.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.secure.android.fileprovider", output.getAuthority());
        // The provider's "external" root is the external storage directory (res/xml/provider_paths.xml).
        write(new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length())), photo);
        // The photo is written before the result arrives, so the app finds the file when it reacts
        // to RESULT_OK.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Host.settle();
        return output;
    }

    /**
     * Taps the button, chooses "Choose from Gallery" and plays the gallery: it hands back the picked picture as a
     * media store item, whose file path the media store gives.
     */
    static void pickFromGallery(Activity activity, int button, File picked) {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // This is set after the provider is registered and before the pick. Because the field is
        // static, the latest call decides what every later query returns.
        MediaStoreProvider.path = picked.getAbsolutePath();
        chooseSource(activity, button, "Choose from Gallery");
        ShadowActivity.IntentForResult gallery = startedForResult(activity, Intent.ACTION_PICK);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        Host.settle();
    }

    /** Opens the "Add Photo!" chooser with the given button and taps an entry. */
    static void chooseSource(Activity activity, int button, String entry) {
        Host.click(activity, button);
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The chooser must be the support library's AlertDialog; any other latest dialog fails
        // this cast.
        ListView list = ((android.support.v7.app.AlertDialog) chooser).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(entry)) {
                // Position and id are both passed as i, so listeners keyed on either one see the
                // same entry.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                Host.settle();
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    /** The camera or gallery the activity asked for a result from. */
    static ShadowActivity.IntentForResult startedForResult(Activity activity, String action) {
        ShadowActivity.IntentForResult started;
        // Each call consumes one queued intent. Intents with other actions started before the
        // match are dropped, and asking twice for the same action needs two starts.
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (action.equals(started.intent.getAction())) {
                return started;
            }
        }
        throw new AssertionError("nothing was asked for with " + action);
    }

    private static void write(File file, byte[] image) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(image);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The device's media store, as far as the gallery's answer needs it: the picked item's file path. */
    public static class MediaStoreProvider extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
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
}
