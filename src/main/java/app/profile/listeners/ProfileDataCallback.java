package app.profile.listeners;

import app.profile.model.ProfileDetails;
import a.b.h.a.D;
import h.E;
import h.b_2;
import h.d_2;

import com.example.securedevice.profile_pack.activities.ProfileActivity;

/**
 * Saves each profile field with D.b under a fixed key, fills the name, email and mobile views, and
 * passes further values to the activity.
 */
public class ProfileDataCallback implements d_2<ProfileDetails> {
    private final ProfileActivity activity;

    public ProfileDataCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2<ProfileDetails> call, E<ProfileDetails> response) {
        if (activity.getProgressDialog() != null && activity.getProgressDialog().isShowing()) {
            activity.getProgressDialog().dismiss();
        }

        ProfileDetails details = response.b;

        // Each field is stored on its own so a missing value does not stop the rest.
        try {
            // Values are trimmed before saving, so surrounding spaces never reach the stored
            // value.
            D.b(activity,"name_", response.b.getFirstName().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            D.b(activity,"middle_", response.b.getMiddleName().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            D.b(activity,"last_", response.b.getLastName().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            D.b(activity,"FirmName", response.b.getFirmName().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            D.b(activity,"MobileNo", response.b.getMobileNo().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            D.b(activity,"EmailId", response.b.getEmailId().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            D.b(activity,"Address", response.b.getAddress().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            D.b(activity,"CityName", response.b.getCity().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            D.b(activity,"zipcode", response.b.getPinCode().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            D.b(activity,"StateName", response.b.getState().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            D.b(activity,"PanCard", response.b.getPanCard().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            D.b(activity,"idprooftype", response.b.getIdProofType().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            D.b(activity,"idproofnumber", response.b.getIdProofNo().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            D.b(activity,"KYCStatus", response.b.getKycStatus().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            D.b(activity,"REFER_BY", response.b.getReferredBy().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // "OwnerName" receives getFirstName, the same value saved under "name_".
            D.b(activity,"OwnerName", response.b.getFirstName().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These lines and the echoMessage call sit outside any try. A null response.b or a null
        // value here throws, and none of the echo calls below run. The catches above would have
        // skipped each key.
        activity.getNameText().setText(response.b.getFirstName().toString() + " " + response.b.getLastName().toString());
        activity.getEmailText().setText(response.b.getEmailId().toString());
        activity.getMobileText().setText(response.b.getMobileNo().toString());

        activity.echoMessage(response.b.getMobileNo().toString().trim());
        try {
            // Each echo call is guarded on its own, so one null value skips only that call.
            activity.echoEmail(response.b.getFirmType().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.echoMobile(response.b.getState().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.echoProfileData(response.b.getCity().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.echoStatus(response.b.getIdProofType().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.echoDialog(response.b.getIdProofNo().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.echoName(response.b.getKycDocument().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failure only dismisses the progress dialog. No message is shown.
     */
    @Override
    public void a(b_2<ProfileDetails> call, Throwable t) {
        if (activity.getProgressDialog() != null && activity.getProgressDialog().isShowing()) {
            activity.getProgressDialog().dismiss();
        }
    }
}
