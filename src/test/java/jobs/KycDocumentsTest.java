/*
 * Tests the KYC document upload screen, reached from the edit-profile dialog of the fixed user.
 * One test fills all four documents from camera and gallery through Photos, submits, and checks
 * the toast and the move home. It also checks that the server stored each file's exact bytes under
 * the user's record. The other test submits with documents missing, one fewer each round, and
 * checks which one the error dialog names. stored turns a file URL from the user record into the
 * server's file key.
 */
package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KycDocumentsTest {

    @Test
    public void fourDocumentsFromCameraAndGalleryAreUploadedAndTheAppGoesHome() throws IOException {
        DocUploadForKycActivity upload = openDocumentUpload();
        Photos.photograph(upload, R.id.btn_first_aadhar, Photos.png(0xFF112233));
        File secondPage = Photos.picture("aadhaar2.png", Photos.png(0xFF445566));
        Photos.pickFromGallery(upload, R.id.btn_second_aadhar, secondPage);
        Photos.photograph(upload, R.id.btn_pancard, Photos.png(0xFF778899));
        File portrait = Photos.picture("me.png", Photos.png(0xFFAABBCC));
        Photos.pickFromGallery(upload, R.id.btn_profile_picture, portrait);
        // The labels show the app's own file names, not the picked ones. For example, the gallery
        // file me.png is shown as profile_picture.png.
        assertEquals("first_aadhar.png", Host.text(upload, R.id.text_aadhar_first));
        assertEquals("second_aadhar.png", Host.text(upload, R.id.text_aadhar_second));
        assertEquals("pan_card.png", Host.text(upload, R.id.text_pancard));
        assertEquals("profile_picture.png", Host.text(upload, R.id.text_profile_pic));

        Host.click(upload, R.id.btn_submit_doc);
        assertEquals("KYC documents uploaded successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), Host.nextIntent().getComponent().getClassName());
        // The upload screen closes itself, leaving MainActivity as the next screen.
        assertTrue(upload.isFinishing());

        Map<String, String> user = Host.server().user(BackendServer.USER_NAME);
        assertEquals("Pending", user.get("KYCStatus"));
        // Camera pictures are compared with the copy the app saved in SecureApp/Documents on
        // external storage. Gallery pictures are compared with the picked source file.
        File documents = new File(Environment.getExternalStorageDirectory(), "SecureApp/Documents");
        assertArrayEquals(Files.readAllBytes(new File(documents, "first_aadhar.png").toPath()), stored(user.get("KYCDocument1")));
        assertArrayEquals(Files.readAllBytes(secondPage.toPath()), stored(user.get("KYCDocument2")));
        assertArrayEquals(Files.readAllBytes(new File(documents, "pan_card.png").toPath()), stored(user.get("KYCDocument")));
        assertArrayEquals(Files.readAllBytes(portrait.toPath()), stored(user.get("ProfileDocument")));
    }

    @Test
    public void eachRequiredDocumentIsAskedForInTurn() {
        DocUploadForKycActivity upload = openDocumentUpload();
        // A snapshot of the user record. It is compared after the loop to prove that no refused
        // submit changed anything on the server.
        Map<String, String> before = Host.server().user(BackendServer.USER_NAME);
        String[] missing = {"First page of aadhar not selected", "Second page of aadhar not selected", "pan card not selected"};
        int[] buttons = {R.id.btn_first_aadhar, R.id.btn_second_aadhar, R.id.btn_pancard};
        // Each round submits, reads the message naming the missing document, dismisses the dialog
        // and then supplies that document. This fixes the order the app checks in: first page,
        // second page, PAN card.
        for (int i = 0; i < missing.length; i++) {
            Host.click(upload, R.id.btn_submit_doc);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(missing[i], Host.dialogMessage(dialog));
            dialog.dismiss();
            // Each picture gets its own file name and an argument that varies with i, so no two
            // files are the same.
            Photos.pickFromGallery(upload, buttons[i], Photos.picture("doc" + i + ".png", Photos.png(0xFF000000 + i)));
        }
        assertEquals(before, Host.server().user(BackendServer.USER_NAME));
        // The profile picture is not required: the three documents are uploaded without it.
        Host.click(upload, R.id.btn_submit_doc);
        assertEquals("KYC documents uploaded successfully", ShadowToast.getTextOfLatestToast());
    }

    static DocUploadForKycActivity openDocumentUpload() {
        // Logs in as the fixed user through the app and opens the profile edit dialog, whose KYC
        // row leads to the upload screen.
        Dialog edit = EditProfileTest.openEditProfile(BackendServer.USER_NAME, BackendServer.USER_PASSWORD);
        Host.click(edit, R.id.linear_kyc);
        return Host.next(DocUploadForKycActivity.class);
    }

    static byte[] stored(String url) {
        // Keeps what follows the last "/files/" in the URL, so a URL ending in /files/abc.png
        // gives abc.png. Without "/files/", lastIndexOf gives -1 and the substring starts at index
        // 6.
        return Host.server().file(url.substring(url.lastIndexOf("/files/") + "/files/".length()));
    }
}
