/*
 * Shows the child users returned by the server and filters them as the user types in the search
 * box. onCreate attaches a ChildDetailsAdapter over the users list and then, when online, requests
 * the users with the saved token. ViewUsersResponseCallback receives this activity and the
 * progress dialog. The callback and UsersSearchWatcher reach the list, adapter and views through
 * the static accessors. filterUsers swaps only the adapter's items and leaves users as the full
 * set.
 */
package com.example.securedevice.retailer_pack.activities;

import com.securedevice.app.PrefManager;
import android.support.v7.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.core.DialogHelper;
import app.dialog.ConnectionUtils;
import app.ui.adapter.ChildDetailsAdapter;
import app.device.core.retailer.api.ApiService;
import app.retailer.handlers.UsersSearchWatcher;
import app.retailer.handlers.ViewUsersResponseCallback;
import app.data.model2.UserItem;
import app.common.util.navigation.ActivityHelper;

import com.securedevice.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ViewUsersActivity extends AppCompatActivity implements ChildDetailsAdapter.Callback {
    public RecyclerView usersList;
    public EditText searchInput;
    public ImageView noDataImage;
    public TextView emptyView;
    public ChildDetailsAdapter adapter;
    /**
     * Full list that filterUsers searches; setUsers replaces it.
     */
    public List<UserItem> users = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this, R.layout.activity_users_list, "My Viewers", true, true);

        searchInput = findViewById(R.id.edit_search);
        usersList = findViewById(R.id.list_network);
        usersList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        noDataImage = findViewById(R.id.image_noData);
        emptyView = findViewById(R.id.empty_view);

        // The adapter is built over the still-empty list before any data arrives. Its callback is
        // registered after setAdapter.
        adapter = new ChildDetailsAdapter(this, users);
        usersList.setAdapter(adapter);
        adapter.setCallback(this);

        // When offline only the dialog is shown and the list stays empty; the search watcher is
        // attached either way.
        if (!ConnectionUtils.isNetworkConnected(this)) {
            ConnectionUtils.showPoorConnectionDialog(this);
        } else {
            PrefManager.getString(this, "username", "");
            String token = PrefManager.getString(this, "token", "");
            ProgressDialog progressDialog = DialogHelper.createProgressDialog(this);

            ApiService apiService = ActivityHelper.createService(progressDialog, ApiService.class);
            apiService.getChildUsers("ChildUsersDetails?token=" + encodeQueryValue(token))
                    .enqueue(new ViewUsersResponseCallback(this, progressDialog));
        }

        searchInput.addTextChangedListener(new UsersSearchWatcher(this));
    }

    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public final void filterUsers(String query) {
        // Each first name, last name, mobile number and email is lower-cased and trimmed, then
        // tested with contains against the query as passed. For example, the first name " Alpha "
        // becomes "alpha", which the query "lp" matches. An empty query matches every user and
        // brings back the full list.
        List<UserItem> filtered = new ArrayList<>();
        for (UserItem user : users) {
            if (user.getFirstName().toLowerCase().trim().contains(query)
                    || user.getLastName().toLowerCase().trim().contains(query)
                    || user.getMobileNo().toLowerCase().trim().contains(query)
                    || user.getEmailId().toLowerCase().trim().contains(query)) {
                filtered.add(user);
            }
        }
        // Only the adapter's items change, so users keeps the full set and later searches start
        // from every user.
        adapter.items = filtered;
        adapter.notifyDataSetChanged();
    }

    // Static accessors used by the listener and callback classes.
    public static List getUsersList(ViewUsersActivity activity) {
        return activity.users;
    }

    /**
     * Stores the given list as the new full set and returns the same list.
     */
    public static List setUsers(ViewUsersActivity activity, List users) {
        activity.users = users;
        return users;
    }

    public static void filterUsers(ViewUsersActivity activity, String query) {
        activity.filterUsers(query);
    }

    public static ChildDetailsAdapter getAdapter(ViewUsersActivity activity) {
        return activity.adapter;
    }

    public static RecyclerView getUsersRecycler(ViewUsersActivity activity) {
        return activity.usersList;
    }

    public static ImageView getNoDataImage(ViewUsersActivity activity) {
        return activity.noDataImage;
    }

    public static TextView getEmptyView(ViewUsersActivity activity) {
        return activity.emptyView;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation runs the back action and is reported as handled.
        onBackPressed();
        return true;
    }
}
