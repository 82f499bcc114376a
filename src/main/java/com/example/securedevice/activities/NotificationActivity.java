/*
 * Lists stored notifications, read once in onCreate from NotificationDbHelper, in a vertical
 * RecyclerView. When the list is non-empty, the adapter is attached and given this activity as its
 * HolderCallback. When it is empty, the list is hidden and the empty-state layout and message are
 * shown instead.
 */
package com.example.securedevice.activities;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.navigation.ActivityHelper;
import com.securedevice.R;
import app.NotificationItem;
import app.list.NotificationAdapter;
import notification.db.NotificationDbHelper;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends AppCompatActivity implements NotificationAdapter.HolderCallback{
    public RecyclerView notificationList;
    public NotificationDbHelper notificationStore;
    public RelativeLayout emptyLayout;
    public TextView messageText;
    public NotificationAdapter notificationAdapter;
    public List<NotificationItem>notifications=new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this, R.layout.activity_notifiations, "Notifications",true,true);
        emptyLayout=findViewById(R.id.relative_Nonotification);
        CardView cardView=findViewById(R.id.card_notification);
        // Hidden before the load, so if the database read throws, the empty-state layout stays
        // hidden and the catch block only prints the trace.
        emptyLayout.setVisibility(View.GONE);
        notificationList =findViewById(R.id.view_notification_list);
        messageText=findViewById(R.id.text_Message);
        setTitle("Notifications");
        notificationList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        try {
            notificationStore = new NotificationDbHelper(this);
            notifications = notificationStore.getNotifications();
            if (!notifications.isEmpty()) {
                notificationAdapter=new NotificationAdapter(this,notifications);
                notificationList.setAdapter(notificationAdapter);
                // Runs after setAdapter and passes this activity as the HolderCallback that the
                // adapter reports row events to.
                notificationAdapter.prepareHolder(this);
                notificationList.setVisibility(View.VISIBLE);
                messageText.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
            }
            else {
                notificationList.setVisibility(View.GONE);
                messageText.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Makes the toolbar's up arrow behave exactly like the system BACK button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
