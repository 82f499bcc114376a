package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import backend.BackendServer;
import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.profile_pack.activities.DocUploadForKycActivity;
import com.securedevice.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KycDocumentsTest {

    @Test
    public void fourDocumentsFromCameraAndGalleryAreUploadedAndTheAppGoesHome() throws IOException {
        DocUploadForKycActivity upload = openDocumentUpload();
        ProfileTest.installCamera();
        photograph(upload, R.id.btn_first_aadhar, 0xFF112233);
        ProfileTest.pickFromGallery(upload, R.id.btn_second_aadhar, ProfileTest.image("aadhaar2.png", 0xFF445566));
        photograph(upload, R.id.btn_pancard, 0xFF778899);
        ProfileTest.pickFromGallery(upload, R.id.btn_profile_picture, ProfileTest.image("me.png", 0xFFAABBCC));
        assertEquals("first_aadhar.png", ProfileTest.text(upload, R.id.text_aadhar_first));
        assertEquals("second_aadhar.png", ProfileTest.text(upload, R.id.text_aadhar_second));
        assertEquals("pan_card.png", ProfileTest.text(upload, R.id.text_pancard));
        assertEquals("profile_picture.png", ProfileTest.text(upload, R.id.text_profile_pic));

        Host.click(upload, R.id.btn_submit_doc);
        assertEquals("KYC documents uploaded successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), Host.nextIntent().getComponent().getClassName());
        assertTrue(upload.isFinishing());

        Map<String, String> user = Host.server().user(BackendServer.USER_NAME);
        assertEquals("Pending", user.get("KYCStatus"));
        File documents = new File(Environment.getExternalStorageDirectory(), "SecureApp/Documents");
        assertArrayEquals(Files.readAllBytes(new File(documents, "first_aadhar.png").toPath()), stored(user.get("KYCDocument1")));
        assertArrayEquals(Files.readAllBytes(new File(upload.getCacheDir(), "aadhaar2.png").toPath()), stored(user.get("KYCDocument2")));
        assertArrayEquals(Files.readAllBytes(new File(documents, "pan_card.png").toPath()), stored(user.get("KYCDocument")));
        assertArrayEquals(Files.readAllBytes(new File(upload.getCacheDir(), "me.png").toPath()), stored(user.get("ProfileDocument")));
    }

    @Test
    public void eachRequiredDocumentIsAskedForInTurn() throws IOException {
        DocUploadForKycActivity upload = openDocumentUpload();
        Map<String, String> before = Host.server().user(BackendServer.USER_NAME);
        String[] missing = {"First page of aadhar not selected", "Second page of aadhar not selected", "pan card not selected"};
        int[] buttons = {R.id.btn_first_aadhar, R.id.btn_second_aadhar, R.id.btn_pancard};
        for (int i = 0; i < missing.length; i++) {
            Host.click(upload, R.id.btn_submit_doc);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(missing[i], ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.dismiss();
            ProfileTest.pickFromGallery(upload, buttons[i], ProfileTest.image("doc" + i + ".png", 0xFF000000 + i));
        }
        assertEquals(before, Host.server().user(BackendServer.USER_NAME));
    }

    static DocUploadForKycActivity openDocumentUpload() {
        Dialog edit = EditProfileTest.openEditProfile(BackendServer.USER_NAME, BackendServer.USER_PASSWORD);
        EditProfileTest.click(edit, R.id.linear_kyc);
        return Host.next(DocUploadForKycActivity.class);
    }

    /** Taps the document's button, takes a photo with the camera app and hands it back. */
    static void photograph(Activity activity, int button, int color) throws IOException {
        ProfileTest.chooseInPhotoDialog(activity, button, "Take Photo");
        ShadowActivity.IntentForResult camera = ProfileTest.startedForResult(activity, MediaStore.ACTION_IMAGE_CAPTURE);
        ProfileTest.takePhoto(camera, color);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    static byte[] stored(String url) {
        return Host.server().file(url.substring(url.lastIndexOf("/files/") + "/files/".length()));
    }
}
