/*
 * Retrofit callback for the device-type request of the details form. Every reply first closes the
 * form's progress dialog if one is showing. A status "1" body then fills the form's model item
 * list and its name and id lists. Any other status, or no body, shows a message dialog instead. A
 * transport failure shows the throwable's message in a toast.
 */
package app.device.details;

import app.data.model.DeviceTypeResponse;
import app.dialog.ConnectionUtils;
import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Loads models into the activity. Names and ids are appended in step, so the same index refers to
 * one model.
 */
public class DeviceModelLoadCallback implements Callback<DeviceTypeResponse> {

    /**
     * The form whose progress dialog and model lists this callback updates.
     */
    public final DeviceDetailsFormActivity activity;

    public DeviceModelLoadCallback(DeviceDetailsFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DeviceTypeResponse> call, Response<DeviceTypeResponse> response) {

        // Both the null check and the isShowing check are needed so that a reply arriving with no
        // dialog, or after it was closed, does not fail.
        if (activity.getProgressDialog() != null && activity.getProgressDialog().isShowing())
            activity.getProgressDialog().dismiss();
        // Only status "1" fills the lists. Otherwise the server message is shown.
        // A reply with no body shows the HTTP reason.
        if (response.body() == null) {
            ConnectionUtils.showMessageDialog(activity, "", response.raw().message());
        } else if (response.body().getStatusCode().toString().equals("1")) {
            // The whole data list is stored as it came. For three items, name i and id i for i = 0
            // to 2 then match item i.
            activity.setModelItems(response.body().getData());
            for (int i = 0; i < response.body().getData().size(); i++) {
                activity.getModelNames().add(response.body().getData().get(i).getName());
                activity.getModelIds().add(response.body().getData().get(i).getId());
            }
        } else {
            ConnectionUtils.showMessageDialog(activity, "", response.body().getMessage());
        }

    }

    /**
     * Failure closes the progress dialog and shows the error in a toast.
     */
    @Override
    public void onFailure(Call<DeviceTypeResponse> call, Throwable throwable) {
        if (activity.getProgressDialog() != null && activity.getProgressDialog().isShowing())
            activity.getProgressDialog().dismiss();
        // String.valueOf turns a null message into the text "null" instead of throwing.
        ConnectionUtils.showToast(activity, String.valueOf(throwable.getMessage()));
    }
}
