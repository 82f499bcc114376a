/*
 * Hosts the home screen: a toolbar with a navigation drawer, dashboard tiles, and four banner
 * images whose URLs come from PrefManager. onCreate looks up every view in the layout and in the
 * drawer header, then gives each one its own click listener object built around this activity.
 * Those listeners call back through the static helpers here (showServiceDialog,
 * requestPasswordChange, getProgressDialog) and through the public fields. onResume refreshes the
 * user's name, mobile number and photo from preferences each time the screen returns to the front.
 * BACK first closes an open drawer, then needs a second press within the window set by
 * backPressedOnce to leave.
 */
package com.example.securedevice.activities;

import com.securedevice.app.PrefManager;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.common.util.navigation.ActivityHelper;
import com.securedevice.R;
import app.main.core.DialogHelper;
import app.dialog.ClearBackPressedFlagTask;
import app.dialog.ClaimedRequestListener;
import app.dialog.ChangePasswordListener;
import app.dialog.ContactUsMenuListener;
import app.dialog.DialogDismissListener;
import app.dialog.FeedbackMenuListener;
import app.dialog.LoginMenuListener;
import app.dialog.ServiceDialogListener;
import app.dialog.ServiceDialogMenuListener;
import app.dialog.MyPoliciesListener;
import app.dialog.NormalMemberListener;
import app.dialog.NormalMemberMenuListener;
import app.dialog.NormalSelectListener;
import app.dialog.NotificationListener;
import app.dialog.OtpRequestCallback;
import app.dialog.PremiumMemberListener;
import app.dialog.PremiumSelectListener;
import app.dialog.ProfileMenuListener;
import app.dialog.RenewPolicyCloseListener;
import app.dialog.RenewPolicyListener;
import app.dialog.ServicingClaimListener;
import app.dialog.TheftClaimListener;
import app.dialog.WhySecureListener;
import app.network.api.PasswordApi;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;

public class MainActivity extends AppCompatActivity {

    public LinearLayout plansLayout,premiumLayout,profileLayout,renewPolicyLayout;
    public LinearLayout contactUsLayout,myPoliciesLayout,claimLayout,logoutLayout,claimedRequestLayout,notificationsLayout,historyLayout;
    public LinearLayout rateUsLayout,whySecureDeviceLayout,navPlansLayout,headerRenewPolicyLayout,changePassLayout,claimBarLayout;
    public RelativeLayout relativeProfileLayout;
    public TextView navNameText,navMobileText,welcomeText;
    public ProgressDialog progressDialog;
    public CircleImageView profileImage;
    public ImageView banner1,banner2,banner3,banner4;

    /**
     * Set by the first BACK press while the drawer is closed; while it is true, the next BACK
     * press sends the user to the launcher.
     */
    public boolean backPressedOnce = false;
    public String emptyText="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        profileLayout=findViewById(R.id.linear_profile);
        premiumLayout=findViewById(R.id.linear_premium);
        plansLayout=findViewById(R.id.linear_plans);
        notificationsLayout=findViewById(R.id.LinNotifications);
        claimLayout=findViewById(R.id.linearClaim);
        myPoliciesLayout=findViewById(R.id.LinMyPolicies);
        historyLayout=findViewById(R.id.LinHistory);
        renewPolicyLayout=findViewById(R.id.LinRenewPolicy);
        banner1=findViewById(R.id.image_banner1);
        banner2=findViewById(R.id.image_banner2);
        banner3=findViewById(R.id.image_banner3);
        banner4=findViewById(R.id.image_banner4);

        NavigationView navigationView=findViewById(R.id.nav_view);
        // Drawer items, the profile block and the header renew-policy row live in the navigation
        // header view at index 0, not in the activity layout, so they must be looked up through
        // headerLayout.
        View headerLayout = navigationView.getHeaderView(0);
        rateUsLayout=headerLayout.findViewById(R.id.linear_rateus);
        contactUsLayout=headerLayout.findViewById(R.id.linear_contactus);
        navPlansLayout=headerLayout.findViewById(R.id.linear_nav_plans);
        changePassLayout=headerLayout.findViewById(R.id.linear_change_pass);
        logoutLayout=headerLayout.findViewById(R.id.linear_logout);
        claimBarLayout=headerLayout.findViewById(R.id.linearClaimBar);
        profileImage=headerLayout.findViewById(R.id.ProfileImage);
        relativeProfileLayout=headerLayout.findViewById(R.id.relativeProfile);
        navNameText=headerLayout.findViewById(R.id.navBarName);
        navMobileText=headerLayout.findViewById(R.id.navBarMobile);
        headerRenewPolicyLayout=headerLayout.findViewById(R.id.header_renewPolicy);
        welcomeText=findViewById(R.id.TextWelcome);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's hamburger icon to the drawer; syncState sets the icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        profileLayout.setOnClickListener(new ProfileMenuListener(this));
        premiumLayout.setOnClickListener(new PremiumMemberListener(this));
        renewPolicyLayout.setOnClickListener(new RenewPolicyListener(this));
        headerRenewPolicyLayout.setOnClickListener(new RenewPolicyCloseListener(this));
        notificationsLayout.setOnClickListener(new NotificationListener(this));
        myPoliciesLayout.setOnClickListener(new MyPoliciesListener(this));
        // The drawer's profile block uses the same listener type as the dashboard profile tile, so
        // both open the same flow.
        relativeProfileLayout.setOnClickListener(new ProfileMenuListener(this));
        claimBarLayout.setOnClickListener(new ServiceDialogMenuListener(this));
        plansLayout.setOnClickListener(new NormalMemberListener(this));
        navPlansLayout.setOnClickListener(new NormalMemberMenuListener(this));
        contactUsLayout.setOnClickListener(new ContactUsMenuListener(this));
        logoutLayout.setOnClickListener(new LoginMenuListener(this));
        rateUsLayout.setOnClickListener(new FeedbackMenuListener(this));
        changePassLayout.setOnClickListener(new ChangePasswordListener(this));


        whySecureDeviceLayout=findViewById(R.id.LinWhySecureDevice);
        claimedRequestLayout=findViewById(R.id.LinClaimedRequest);
        whySecureDeviceLayout.setOnClickListener(new WhySecureListener(this));
        claimedRequestLayout.setOnClickListener(new ClaimedRequestListener(this));
        // The history tile and the claimed-request tile share one listener type, so both lead to
        // the same screen.
        historyLayout.setOnClickListener(new ClaimedRequestListener(this));
        claimLayout.setOnClickListener(new ServiceDialogListener(this));

        // Banner URLs are read from preferences that other code writes; a key that was never
        // written gives the default instead.
        String image1 = PrefManager.getString(this, "ImageUrl1", "");
        String image2 = PrefManager.getString(this, "ImageUrl2", "");
        String image3 = PrefManager.getString(this, "ImageUrl3", "");
        String image4 = PrefManager.getString(this, "ImageUrl4", "");

        // Load the banner images with the disk cache strategy and memory cache skipped
        com.bumptech.glide.Glide.with(this).load(image1).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).into(banner1);
        com.bumptech.glide.Glide.with(this).load(image2).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).into(banner2);
        com.bumptech.glide.Glide.with(this).load(image3).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).into(banner3);
        com.bumptech.glide.Glide.with(this).load(image4).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).into(banner4);
    }

    /**
     * Builds a two-step chooser dialog: the user-type step (normal or premium) is shown first and
     * the claim-type step is hidden. The select listeners receive both layouts so they can switch
     * between the steps and record the choice in the activity.
     */
    public static void showServiceDialog(final MainActivity activity){
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.layout_choose_service, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

        ImageView cancel=dialogView.findViewById(R.id.image_cancel);
        LinearLayout userType=dialogView.findViewById(R.id.linear_userType);
        Button normalUser=dialogView.findViewById(R.id.btn_normal_user);
        Button premiumUser=dialogView.findViewById(R.id.btn_premium_user);
        LinearLayout claimType=dialogView.findViewById(R.id.linear_claimType);
        LinearLayout theftClaim=dialogView.findViewById(R.id.linear_theft);
        LinearLayout serviceClaim=dialogView.findViewById(R.id.linear_service);

        userType.setVisibility(View.VISIBLE);
        claimType.setVisibility(View.GONE);

        normalUser.setOnClickListener(new NormalSelectListener(activity,userType,claimType));
        premiumUser.setOnClickListener(new PremiumSelectListener(activity,userType,claimType));

        // The dialog is created before the cancel and claim-type listeners are attached, because
        // those listeners need the dialog instance in order to dismiss it.
        AlertDialog dialog = dialogBuilder.create();
        dialog.setView(dialogView);
        dialog.show();
        // Called after show, so a touch outside the dialog cannot dismiss it; it closes only
        // through the cancel icon or a claim choice.
        dialog.setCanceledOnTouchOutside(false);
        cancel.setOnClickListener(new DialogDismissListener(activity,dialog));

        serviceClaim.setOnClickListener(new ServicingClaimListener(activity,dialog));
        theftClaim.setOnClickListener(new TheftClaimListener(activity,dialog));
    }

    /**
     * Static entry point for listener classes that hold only a MainActivity reference; it forwards
     * to changePassword.
     */
    public static void requestPasswordChange(MainActivity activity, String password){
        activity.changePassword(password);
    }

    /**
     * Sends the current password to the change-password endpoint asynchronously. The session token
     * from preferences is appended as a query parameter, and the body is a one-entry map under
     * "currentpassword". The progress dialog is stored in a field so OtpRequestCallback can reach
     * it through getProgressDialog once the call completes. The call is enqueued and returns at
     * once, so the result is handled only in OtpRequestCallback, which also receives the password.
     */
    public final void changePassword(String password){
        String token = PrefManager.getString(this, "token", "");
        progressDialog = DialogHelper.createProgressDialog(this);

        PasswordApi passEndPoint=ActivityHelper.createService(progressDialog, PasswordApi.class);

        passEndPoint.changePassword("changepassword?token="+token, Collections.singletonMap("currentpassword", password)).enqueue(new OtpRequestCallback(this,password));
    }

    /**
     * Returns the dialog from the most recent changePassword call; it is null until that method
     * has run once.
     */
    public static ProgressDialog getProgressDialog(MainActivity activity) {
        return activity.progressDialog;
    }

    public void closeDrawer() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        }
    }

    /**
     * The drawer takes priority: while it is open, BACK only closes it. Otherwise the first press
     * arms backPressedOnce and shows a toast. A second press before the flag is cleared opens the
     * launcher home screen instead of finishing, so this activity stays in its task.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);

        } else {
            if (backPressedOnce) {
                Intent homeScreen = new Intent(Intent.ACTION_MAIN);
                homeScreen.addCategory(Intent.CATEGORY_HOME);
                homeScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeScreen);
                return;
            }
            this.backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // Posts ClearBackPressedFlagTask to this thread's Handler to run 2000 ms later; the
            // two-press exit window depends on that task running.
            new Handler().postDelayed(new ClearBackPressedFlagTask(this), 2000);
        }
    }

    @Override
    public void onResume() {

        // Runs on every return to the front, so a name, number or photo saved elsewhere shows up
        // without recreating the activity.
        super.onResume();
        String name = PrefManager.getString(MainActivity.this, "name_", "");
        String last = PrefManager.getString(MainActivity.this, "last_", "");
        String mobile = PrefManager.getString(MainActivity.this, "MobileNo", "");
        navNameText.setText(name+" "+last);
        navMobileText.setText(mobile);
        // With nothing stored for name or last name, the toolbar greeting still shows the
        // "Welcome, " prefix and the joining space.
        welcomeText.setText("Welcome, "+name+" "+last);

        try{
            String imagePath = PrefManager.getString(MainActivity.this, "profile_image", "");
            // If no photo path is stored, the profile image is left as it is; otherwise it is
            // reloaded from the path with both of Glide's caches bypassed, so a replaced file at
            // the same path still shows the new picture.
            if (!imagePath.isEmpty()){
                com.bumptech.glide.Glide.with(MainActivity.this).load(imagePath).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).into(profileImage);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * "normal" or "premium", set by the service dialog and passed on as the claim forms' "USER" extra.
     */
    public String userType = "";
}
