/*
 * Retrofit callback for the premium form's model request. Every reply first closes the form's
 * progress dialog when it is present and showing. It then either fills the form's model lists from
 * a status "1" body or shows a message dialog. A transport failure shows a toast instead. All form
 * state is reached through static accessors of DevicePremiumFormActivity that take the activity.
 */
package app.device.details;

import com.example.securedevice.buy_protection_pack.activities.DevicePremiumFormActivity;

import app.data.model.DeviceTypeResponse;
import app.dialog.ConnectionUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Loads models into the premium form; ids and names are appended in step, keeping both lists
 * index-aligned.
 */
public class DevicePremiumModelsCallback implements Callback<DeviceTypeResponse> {
    /**
     * The form whose static accessors this callback reads and writes.
     */
    private final DevicePremiumFormActivity activity;
    public DevicePremiumModelsCallback(DevicePremiumFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DeviceTypeResponse> call, Response<DeviceTypeResponse> response) {
        // The null and isShowing checks let a reply arrive without failing when no dialog exists
        // or it was already closed.
        if (DevicePremiumFormActivity.getProgressDialog(activity) != null && DevicePremiumFormActivity.getProgressDialog(activity).isShowing())
            DevicePremiumFormActivity.getProgressDialog(activity).dismiss();

        // Success is only a status whose text is "1"; anything else shows the server message.
        // A reply with no body shows the HTTP reason.
        if (response.body() == null) {
            ConnectionUtils.showMessageDialog(activity, "", response.raw().message());
        } else if (response.body().getStatusCode().toString().equals("1")) {
            // The data list is stored as it came, and the loop walks that same list. With two
            // items, ids 0 to 1 and names 0 to 1 match items 0 to 1.
            DevicePremiumFormActivity.setModelItems(this.activity, response.body().getData());
            // Nothing is cleared first, so a second load appends duplicates.
            for (int i = 0; i < response.body().getData().size(); i++) {
                // In each pass the id is appended before the name. Both lists grow by one per
                // item, so lists that start equal in length stay equal.
                DevicePremiumFormActivity.getModelIds(this.activity).add(response.body().getData().get(i).getId());
                DevicePremiumFormActivity.getModelNames(this.activity).add(response.body().getData().get(i).getName());

            }
        }

        else {
            ConnectionUtils.showMessageDialog(activity, "", response.body().getMessage());

        }
    }

    @Override
    public void onFailure(Call<DeviceTypeResponse> call, Throwable throwable) {
        // On failure the progress dialog is closed and the error is shown in a toast.
        if (DevicePremiumFormActivity.getProgressDialog(activity) != null && DevicePremiumFormActivity.getProgressDialog(activity).isShowing())
            DevicePremiumFormActivity.getProgressDialog(activity).dismiss();
        // String.valueOf makes a null message show as "null" rather than throw.
        ConnectionUtils.showToast(activity, String.valueOf(throwable.getMessage()));

    }
}
