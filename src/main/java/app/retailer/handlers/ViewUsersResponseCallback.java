/*
 * Applies the reply of the users-list request to ViewUsersActivity. After the progress dialog is
 * dismissed, a body with status "1" toasts its message and replaces the activity's users list with
 * the returned data. It then points the shared ChildDetailsAdapter at that list, refreshes it, and
 * switches between the recycler and the empty-state image and text. Any other status shows the
 * message in a dialog, and a failure goes to ActivityHelper.handleError.
 */
package app.retailer.handlers;

import android.app.ProgressDialog;
import android.view.View;

import app.dialog.ConnectionUtils;
import app.data.model2.UsersListResponse;
import app.ui.adapter.ChildDetailsAdapter;

import app.common.util.navigation.ActivityHelper;

import com.example.securedevice.retailer_pack.activities.ViewUsersActivity;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class ViewUsersResponseCallback implements Callback<UsersListResponse> {
    public final ViewUsersActivity activity;
    public final ProgressDialog progressDialog;

    public ViewUsersResponseCallback(ViewUsersActivity usersActivity, ProgressDialog dialog) {
        activity = usersActivity;
        progressDialog = dialog;
    }

    @Override
    public void onResponse(Call<UsersListResponse> call,
                  Response<UsersListResponse> response) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // When response.body() is null, only the progress dialog is closed and the screen is left as it
        // was.
        UsersListResponse body = response.body();
        if (body != null) {

            // The status must equal "1" exactly, comparing case-sensitively with no trimming.
            if (body.getStatusCode().equals("1")) {
                ConnectionUtils.showToast(activity, body.getMessage().toString());


                // The old list is cleared before setUsers stores the new data. The adapter is then
                // given whatever getUsersList returns after that call.
                ViewUsersActivity.getUsersList(activity).clear();
                ViewUsersActivity.setUsers(activity, response.body().getData());
                ChildDetailsAdapter adapter = ViewUsersActivity.getAdapter(activity);
                // Reassigning items and calling notifyDataSetChanged makes the recycler redraw
                // from the new list rather than the rows it held before.
                adapter.items = ViewUsersActivity.getUsersList(activity);
                adapter.notifyDataSetChanged();
                // Emptiness is checked after the new data is stored. An empty result hides the
                // recycler and shows the image plus the server message as the empty text.
                if (ViewUsersActivity.getUsersList(activity).isEmpty()) {
                    ViewUsersActivity.getUsersRecycler(activity).setVisibility(View.GONE);
                    ViewUsersActivity.getNoDataImage(activity).setVisibility(View.VISIBLE);
                    ViewUsersActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
                    ViewUsersActivity.getEmptyView(activity).setText(response.body().getMessage());

                } else {
                    ViewUsersActivity.getUsersRecycler(activity).setVisibility(View.VISIBLE);
                    ViewUsersActivity.getNoDataImage(activity).setVisibility(View.GONE);
                    ViewUsersActivity.getEmptyView(activity).setVisibility(View.GONE);

                }
            } else {
                // A non-"1" status leaves the list and view visibility untouched and only shows
                // the message.
                ConnectionUtils.showMessageDialog(activity, "Rsponse", body.getMessage().toString());
            }
        }
    }

    @Override
    public void onFailure(Call<UsersListResponse> call,
                  Throwable error) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        ActivityHelper.handleError(error, activity, "Response");
    }
}
