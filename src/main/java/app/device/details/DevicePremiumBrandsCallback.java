/*
 * Retrofit callback for the brand list request on the premium device form. Every response or
 * failure first closes the activity's progress dialog if it is showing. A status code of "1"
 * stores the returned brand list on the activity and fills its brand id and brand name lists. Any
 * other status shows the server message in a dialog. A missing body shows the HTTP status message,
 * and a network failure shows the throwable's message in a toast.
 */
package app.device.details;

import com.example.securedevice.buy_protection_pack.activities.DevicePremiumFormActivity;

import app.data.model.DeviceTypeResponse;
import app.dialog.ConnectionUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class DevicePremiumBrandsCallback implements Callback<DeviceTypeResponse> {
    private final DevicePremiumFormActivity activity;
    public DevicePremiumBrandsCallback(DevicePremiumFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DeviceTypeResponse> call, Response<DeviceTypeResponse> response) {
        if (DevicePremiumFormActivity.getProgressDialog(activity) != null && DevicePremiumFormActivity.getProgressDialog(activity).isShowing())
            DevicePremiumFormActivity.getProgressDialog(activity).dismiss();

        if (response.body() == null) {
            ConnectionUtils.showMessageDialog(activity, "", response.raw().message());
        } else if (response.body().getStatusCode().toString().equals("1")) {
            // Ids and names are appended without clearing first, so index i in one list matches
            // index i in the other only while each response is added once. A repeated response
            // adds duplicates to both lists.
            DevicePremiumFormActivity.setBrandItems(this.activity, response.body().getData());
                for (int i = 0; i < response.body().getData().size(); i++) {
                    DevicePremiumFormActivity.getBrandIds(this.activity).add(response.body().getData().get(i).getId());
                    DevicePremiumFormActivity.getBrandNames(this.activity).add(response.body().getData().get(i).getName());

                }
        }
        else {
            ConnectionUtils.showMessageDialog(activity, "", response.body().getMessage());

        }
    }

    @Override
    public void onFailure(Call<DeviceTypeResponse> call, Throwable throwable) {
        // On failure the progress dialog closes and the error is shown in a toast.
        if (DevicePremiumFormActivity.getProgressDialog(activity) != null && DevicePremiumFormActivity.getProgressDialog(activity).isShowing())
            DevicePremiumFormActivity.getProgressDialog(activity).dismiss();
        ConnectionUtils.showToast(activity, String.valueOf(throwable.getMessage()));
    }
}
