/*
 * Runs on the profile fetch reply for ProfileActivity. The progress dialog is closed first. A
 * missing body then ends the call with the HTTP reason phrase under an empty title, so nothing is
 * stored. With a body, all preference writes finish before any view or echo call runs. Each value
 * comes from a getter followed by toString and, for all but the three view texts, trim. A request
 * failure only closes the dialog and toasts the throwable's message.
 */
package app.profile.listeners;

import app.dialog.ConnectionUtils;
import app.profile.model.ProfileDetails;
import com.securedevice.app.PrefManager;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import com.example.securedevice.profile_pack.activities.ProfileActivity;

/**
 * Saves each profile field with PrefManager.putString under a fixed key, fills the name, email and mobile views, and
 * passes further values to the activity.
 */
public class ProfileDataCallback implements Callback<ProfileDetails> {
    private final ProfileActivity activity;

    public ProfileDataCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ProfileDetails> call, Response<ProfileDetails> response) {
        if (activity.getProgressDialog() != null && activity.getProgressDialog().isShowing()) {
            activity.getProgressDialog().dismiss();
        }

        // details serves only this null check; the steps below read response.body() again, which
        // returns the same object.
        ProfileDetails details = response.body();
        if (details == null) {
            ConnectionUtils.showMessageDialog(activity, "", response.raw().message());
            return;
        }

        // Each field is stored on its own so a missing value does not stop the rest.
        try {
            // A null getter result makes toString throw NullPointerException before putString
            // runs, so the catch prints it and the key keeps whatever it held before. trim stores
            // " abc " as "abc".
            PrefManager.putString(activity,"name_", response.body().getFirstName().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PrefManager.putString(activity,"middle_", response.body().getMiddleName().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PrefManager.putString(activity,"last_", response.body().getLastName().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PrefManager.putString(activity,"FirmName", response.body().getFirmName().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The number is stored trimmed here; the mobile view below shows it untrimmed.
            PrefManager.putString(activity,"MobileNo", response.body().getMobileNo().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PrefManager.putString(activity,"EmailId", response.body().getEmailId().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PrefManager.putString(activity,"Address", response.body().getAddress().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PrefManager.putString(activity,"CityName", response.body().getCity().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The PIN code is stored under the key zipcode.
            PrefManager.putString(activity,"zipcode", response.body().getPinCode().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PrefManager.putString(activity,"StateName", response.body().getState().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PrefManager.putString(activity,"PanCard", response.body().getPanCard().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PrefManager.putString(activity,"idprooftype", response.body().getIdProofType().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PrefManager.putString(activity,"idproofnumber", response.body().getIdProofNo().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PrefManager.putString(activity,"KYCStatus", response.body().getKycStatus().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PrefManager.putString(activity,"REFER_BY", response.body().getReferredBy().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // OwnerName receives the first name again, the same value written under name_.
            PrefManager.putString(activity,"OwnerName", response.body().getFirstName().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These lines and the echoMobileNo call share one try: a null value here (an error reply
        // has none) skips the rest of them.
        try {
            // The shown name is first and last joined by one space, with no middle name: "A" and
            // "B" give "A B".
            activity.getNameText().setText(response.body().getFirstName().toString() + " " + response.body().getLastName().toString());
            activity.getEmailText().setText(response.body().getEmailId().toString());
            activity.getMobileText().setText(response.body().getMobileNo().toString());

            activity.echoMobileNo(response.body().getMobileNo().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.echoFirmType(response.body().getFirmType().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // State and city were saved above and are passed to the activity here, each in its own
            // try.
            activity.echoState(response.body().getState().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.echoCity(response.body().getCity().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.echoIdProofType(response.body().getIdProofType().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activity.echoIdProofNo(response.body().getIdProofNo().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // This is the last step; a null KYC document skips only this call, as every earlier
            // step has already run.
            activity.echoKycDocument(response.body().getKycDocument().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failure dismisses the progress dialog and shows the error.
     */
    @Override
    public void onFailure(Call<ProfileDetails> call, Throwable t) {
        if (activity.getProgressDialog() != null && activity.getProgressDialog().isShowing()) {
            activity.getProgressDialog().dismiss();
        }
        // String.valueOf turns a null message into the text "null", so a throwable without a
        // message toasts that word.
        ConnectionUtils.showToast(activity, String.valueOf(t.getMessage()));
    }
}
