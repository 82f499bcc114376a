/*
 * Home screen for a retailer: a toolbar with a navigation drawer, shortcut tiles, four banner
 * images and an earnings wallet. onCreate binds the views, wires the drawer toggle and hands each
 * tile and drawer entry a listener object that receives this activity. onResume refreshes the
 * name, mobile number, profile picture and wallet balance each time the screen returns to the
 * front. Redeeming and changing the password run through the static wrappers, and their results
 * come back through callbacks that also receive this activity. The public view fields and
 * progressDialog are the state those handler classes read through the accessors.
 */
package com.example.securedevice.retailer_pack.activities;

import com.securedevice.app.PrefManager;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.main.core.DialogHelper;
import app.network.api.PasswordApi;
import app.dialog.ConnectionUtils;
import network.client.ApiClient;
import app.device.core.retailer.api.ApiService;
import app.retailer.handlers.BalanceResponseCallback;
import app.retailer.handlers.ChangePasswordClickListener;
import app.retailer.handlers.DashboardAddBankListener;
import app.retailer.handlers.DashboardClaimsListener;
import app.retailer.handlers.DashboardCloseMenuListener;
import app.retailer.handlers.DashboardContactUsListener;
import app.retailer.handlers.DashboardEarningsListener;
import app.retailer.handlers.DashboardFeedbackListener;
import app.retailer.handlers.DashboardLogoutListener;
import app.retailer.handlers.DashboardProfileListener;
import app.retailer.handlers.DashboardReferAndCloseListener;
import app.retailer.handlers.DashboardReferListener;
import app.retailer.handlers.DashboardResetFlagTask;
import app.retailer.handlers.WithdrawResponseCallback;
import app.retailer.handlers.DashboardWhySecureListener;
import app.retailer.handlers.MyPoliciesClickListener;
import app.retailer.handlers.NotificationClickListener;
import app.retailer.handlers.OpenProfileListener;
import app.retailer.handlers.OtpRequestCallback;
import app.retailer.handlers.ViewUsersClickListener;
import app.retailer.handlers.WithdrawClickListener;
import app.retailer.handlers.WithdrawReportClickListener;
import app.common.util.navigation.ActivityHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.securedevice.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;

public class RetailerDashboardActivity extends AppCompatActivity {
    public LinearLayout profileLayout;
    public LinearLayout contactLayout;
    public LinearLayout referPlanLayout;
    public LinearLayout notificationsLayout;
    public LinearLayout myPoliciesLayout;
    public LinearLayout historyLayout;
    public LinearLayout profileTabLayout;
    public LinearLayout reportsLayout;
    public LinearLayout viewUsersLayout;
    public LinearLayout earningsLayout;
    public TextView walletText;
    public Button redeemButton;
    public ImageView bannerImage1;
    public ImageView bannerImage2;
    public ImageView bannerImage3;
    public ImageView bannerImage4;
    public LinearLayout rateUsLayout;
    public LinearLayout contactUsLayout;
    public LinearLayout navReferPlansLayout;
    public LinearLayout changePassLayout;
    public LinearLayout logoutLayout;
    public CircleImageView navProfileImage;
    public TextView navNameText;
    public TextView navMobileText;
    public TextView welcomeText;
    public RelativeLayout navProfileCard;
    public LinearLayout navProfileLayout;
    public LinearLayout navEarningsLayout;
    public LinearLayout whySecureLayout;
    public LinearLayout addBankLayout;
    public ProgressDialog progressDialog;
    /**
     * Armed by the first back press so that a second one leaves for the home screen; the check is
     * in onBackPressed.
     */
    public boolean backPressedOnce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retailer_dashboard);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Retailer");
        setSupportActionBar(toolbar);

        profileLayout = findViewById(R.id.linear_profile);
        contactLayout = findViewById(R.id.linear_contact);
        referPlanLayout = findViewById(R.id.linear_refer_plan);
        notificationsLayout = findViewById(R.id.LinNotifications);
        earningsLayout = findViewById(R.id.linearEarnings);
        myPoliciesLayout = findViewById(R.id.LinMyPolicies);
        historyLayout = findViewById(R.id.LinHistory);
        profileTabLayout = findViewById(R.id.LinProfileTab);
        reportsLayout = findViewById(R.id.linear_reports);
        viewUsersLayout = findViewById(R.id.LinViewUserTab);
        walletText = findViewById(R.id.text_earning_wallet);
        redeemButton = findViewById(R.id.btn_redeem_repurchase);
        bannerImage1 = findViewById(R.id.image_banner1);
        bannerImage2 = findViewById(R.id.image_banner2);
        bannerImage3 = findViewById(R.id.image_banner3);
        bannerImage4 = findViewById(R.id.image_banner4);

        NavigationView navigationView = findViewById(R.id.nav_view);
        // The drawer entries and profile views are looked up through the navigation view's first
        // header view.
        View headerView = navigationView.getHeaderView(0);

        rateUsLayout = headerView.findViewById(R.id.linear_rateus);
        contactUsLayout = headerView.findViewById(R.id.linear_contactus);
        navReferPlansLayout = headerView.findViewById(R.id.linear_nav_referplans);
        changePassLayout = headerView.findViewById(R.id.linear_change_pass);
        logoutLayout = headerView.findViewById(R.id.linear_logout);
        navEarningsLayout = headerView.findViewById(R.id.linear_nav_earnings);
        navProfileImage = headerView.findViewById(R.id.ProfileImage);
        navProfileCard = headerView.findViewById(R.id.relativeProfile);
        navProfileLayout = headerView.findViewById(R.id.linear_nav_profile);
        navNameText = headerView.findViewById(R.id.navBarName);
        navMobileText = headerView.findViewById(R.id.navBarMobile);
        welcomeText = findViewById(R.id.TextWelcome);

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's menu button to the drawer. Calling syncState after
        // addDrawerListener makes the icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Some handler classes are shared. The profile tile, the drawer profile card and the
        // drawer profile row each get a DashboardProfileListener. The contact tile and the drawer
        // contact entry each get a DashboardContactUsListener.
        profileLayout.setOnClickListener(new DashboardProfileListener(this));
        profileTabLayout.setOnClickListener(new OpenProfileListener(this));
        notificationsLayout.setOnClickListener(new NotificationClickListener(this));
        myPoliciesLayout.setOnClickListener(new MyPoliciesClickListener(this));
        reportsLayout.setOnClickListener(new WithdrawReportClickListener(this));
        redeemButton.setOnClickListener(new WithdrawClickListener(this));
        viewUsersLayout.setOnClickListener(new ViewUsersClickListener(this));
        navProfileCard.setOnClickListener(new DashboardProfileListener(this));
        navProfileLayout.setOnClickListener(new DashboardProfileListener(this));
        navEarningsLayout.setOnClickListener(new DashboardCloseMenuListener(this));
        contactLayout.setOnClickListener(new DashboardContactUsListener(this));
        referPlanLayout.setOnClickListener(new DashboardReferListener(this));
        navReferPlansLayout.setOnClickListener(new DashboardReferAndCloseListener(this));
        contactUsLayout.setOnClickListener(new DashboardContactUsListener(this));
        logoutLayout.setOnClickListener(new DashboardLogoutListener(this));
        rateUsLayout.setOnClickListener(new DashboardFeedbackListener(this));
        changePassLayout.setOnClickListener(new ChangePasswordClickListener(this));
        // These two tiles are looked up in the main layout, not in the drawer header.
        whySecureLayout = findViewById(R.id.LinWhySecureDevice);
        addBankLayout = findViewById(R.id.LinAddbank);

        whySecureLayout.setOnClickListener(new DashboardWhySecureListener(this));
        addBankLayout.setOnClickListener(new DashboardAddBankListener(this));
        historyLayout.setOnClickListener(new DashboardClaimsListener(this));
        earningsLayout.setOnClickListener(new DashboardEarningsListener(this));

        // Banner URLs come from preferences, and each key falls back to the default when absent.
        String bannerUrl1 = PrefManager.getString(this, "ImageUrl1", "");
        String bannerUrl2 = PrefManager.getString(this, "ImageUrl2", "");
        String bannerUrl3 = PrefManager.getString(this, "ImageUrl3", "");
        String bannerUrl4 = PrefManager.getString(this, "ImageUrl4", "");

        // Banner images are loaded with memory caching skipped.
        Glide.with(this).load(bannerUrl1).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(bannerImage1);
        // DiskCacheStrategy.NONE also keeps the banners off disk, so each onCreate fetches all
        // four again from their URLs.
        Glide.with(this).load(bannerUrl2).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(bannerImage2);
        Glide.with(this).load(bannerUrl3).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(bannerImage3);
        Glide.with(this).load(bannerUrl4).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(bannerImage4);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Names and the mobile number are read again on every resume, so values saved to
        // preferences while the screen was away show up when it returns.
        String firstName = PrefManager.getString(this, "name_", "");
        String lastName = PrefManager.getString(this, "last_", "");
        String mobile = PrefManager.getString(this, "MobileNo", "");

        navNameText.setText(firstName + " " + lastName);
        navMobileText.setText(mobile);
        welcomeText.setText("Welcome, " + firstName + " " + lastName);

        if (!ConnectionUtils.isNetworkConnected(this)) {
            ConnectionUtils.showPoorConnectionDialog(this);
        } else {
            String token = PrefManager.getString(this, "token", "");
            // This dialog is a local variable, so the progressDialog field is left unchanged; the
            // balance callback receives the dialog directly.
            ProgressDialog progressDialog = DialogHelper.createProgressDialog(this);

            ApiService apiService = ActivityHelper.createService(progressDialog, ApiService.class);
            // The token is URL-encoded into the path. BalanceResponseCallback gets this activity,
            // from which getWalletText returns the wallet view.
            apiService.getWalletBalance("walletbalance?token=" + encodeQueryValue(token))
                    .enqueue(new BalanceResponseCallback(this, progressDialog));
        }

        // Any exception while loading the profile picture is printed and swallowed, so the rest of
        // onResume is unaffected. An empty URL skips the load and leaves whatever image the view
        // already shows.
        try {
            String profileImageUrl = PrefManager.getString(this, "profile_image", "");
            if (!profileImageUrl.isEmpty()) {
                Glide.with(this).load(profileImageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(navProfileImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Static accessors used by the listener and callback classes.
    public static ProgressDialog getProgressDialog(RetailerDashboardActivity activity) {
        // Returns the field that changePassword sets. Before the first change-password request it
        // is still null, the default for an unset reference field.
        return activity.progressDialog;
    }

    public static void changePassword(RetailerDashboardActivity activity, String password) {
        activity.changePassword(password);
    }

    public static void redeemWallet(RetailerDashboardActivity activity, String amount, AlertDialog dialog) {
        activity.redeemWallet(amount, dialog);
    }

    public static TextView getWalletText(RetailerDashboardActivity activity) {
        return activity.walletText;
    }

    /**
     * Shows a new progress dialog, then posts the token and the amount string exactly as given.
     * WithdrawResponseCallback receives this activity, the progress dialog and the caller's
     * AlertDialog.
     */
    public final void redeemWallet(String amount, AlertDialog dialog) {
        String token = PrefManager.getString(this, "token", "");
        ProgressDialog progressDialog = DialogHelper.createProgressDialog(this);
        progressDialog.show();

        HashMap<String, String> params = new HashMap<>();
        params.put("Token", token);
        params.put("Amount", amount);

        ApiClient.getRetrofit().create(ApiService.class).redeem(params)
                .enqueue(new WithdrawResponseCallback(this, progressDialog, dialog));
    }

    /**
     * progressDialog is stored in the field so getProgressDialog returns it to the callbacks. The
     * password goes in the form body, not in the url.
     */
    public final void changePassword(String password) {
        // Unlike redeemWallet, the dialog is not shown here but handed to createService. The
        // password is the single entry of an immutable map, and OtpRequestCallback also receives
        // the password.
        String token = PrefManager.getString(this, "token", "");
        progressDialog = DialogHelper.createProgressDialog(this);

        PasswordApi passwordApi = ActivityHelper.createService(progressDialog, PasswordApi.class);
        passwordApi.changePassword("changepassword?token=" + encodeQueryValue(token),
                Collections.singletonMap("currentpassword", password))
                .enqueue(new OtpRequestCallback(this, password));
    }

    /**
     * UTF-8 must exist on every Java platform, so the checked exception is turned into an
     * unchecked one.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Closes the drawer only when it is open at the start edge; otherwise it does nothing. The
     * drawer is looked up again on each call.
     */
    public void closeDrawer() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    /**
     * When drawerLayout.isDrawerOpen(Gravity.START) holds, the press is spent on the drawer call and does not
     * count toward exiting.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return;
        }

        if (backPressedOnce) {
            // A second press starts the launcher's home screen instead of finishing this activity,
            // so the dashboard stays in its task.
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
            return;
        }

        // The first press only arms the flag and shows a hint. DashboardResetFlagTask, given this
        // activity, is posted to a Handler on the current thread to run 2000 ms later.
        backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new DashboardResetFlagTask(this), 2000);
    }
}
