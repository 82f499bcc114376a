/*
 * Lets the user view the bank account on record and, unless their role is Retailer, add one.
 * onCreate inflates the layout, binds every view, then setupUI fills the customer name, attaches
 * listener objects to the two tab texts and the submit button, and selects the bank-details tab.
 * Those listeners live in another package and reach the views and actions through the static
 * accessors below. submitBankDetails and loadBankDetails both read the stored token, prepare a
 * progress dialog and enqueue a ProfileApi call whose callback receives this activity and that
 * dialog. Views must be bound before any listener or accessor runs.
 */
package com.example.securedevice.profile_pack.activities;

import com.securedevice.app.PrefManager;
import android.support.v7.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.core.DialogHelper;
import app.dialog.ConnectionUtils;
import app.profile.api.ProfileApi;
import app.profile.listeners.BankDetailsCallback;
import app.profile.listeners.BankUpdateCallback;
import app.profile.listeners.SaveBankDetailsListener;
import app.profile.listeners.ShowBankFormListener;
import app.profile.listeners.ShowBankSummaryListener;

import com.securedevice.R;

import java.util.HashMap;

import network.client.ApiClient;
import app.common.util.navigation.ActivityHelper;

/**
 * View fields are public and also exposed through static helpers so that listener and callback
 * classes outside this package can read and toggle them.
 */
public class AddBankDetailsActivity extends AppCompatActivity {

    // Main container views
    public TextView textCustomerName, bankDetailsText, addBankText;

    // Add Bank Card Views
    public CardView addBankCard, displayBankCard;
    public EditText fullNameEdit, depositBankEdit, branchBankEdit, ifscEdit, accountNoEdit;
    public Button submitButton;

    // Display Bank Card Views
    public TextView textFullName, textBankName, textIfsc, textAccountNo, emptyView;
    public ImageView noDataImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initializeViews, because it is given the layout and findViewById only
        // returns these views once that layout is in place; otherwise every field would be null.
        ActivityHelper.setupActivity(this, R.layout.activity_add_bank_details, "Add Bank Details", true, true);
        initializeViews();
        // Runs after initializeViews because it dereferences the bound fields straight away.
        setupUI();
    }

    private void initializeViews() {
        // Header section
        textCustomerName = findViewById(R.id.TextCustomerName);
        bankDetailsText = findViewById(R.id.text_bank_details);
        addBankText = findViewById(R.id.text_add_bank);

        // Add Bank Card Views
        addBankCard = findViewById(R.id.card_add_bank);
        fullNameEdit = findViewById(R.id.edit_fullName);
        depositBankEdit = findViewById(R.id.edit_depositeBank);
        branchBankEdit = findViewById(R.id.edit_branchBank);
        ifscEdit = findViewById(R.id.edit_ifsccode);
        accountNoEdit = findViewById(R.id.edit_accountno);
        submitButton = findViewById(R.id.Btn_submit);

        // Display Bank Card Views
        displayBankCard = findViewById(R.id.card_display_bank);
        textFullName = findViewById(R.id.text_fullName);
        textBankName = findViewById(R.id.text_bankName);
        textIfsc = findViewById(R.id.text_IFSC);
        textAccountNo = findViewById(R.id.text_account_no);

        // Empty state
        noDataImage = findViewById(R.id.image_noData);
        emptyView = findViewById(R.id.empty_view);
    }

    private void setupUI() {
        // Set customer name from preferences
        String customerName = PrefManager.getString(this, "name_", "");
        // If no name has been saved, the empty default leaves the header blank rather than
        // failing.
        textCustomerName.setText(customerName);

        // Setup tab click listeners
        addBankText.setOnClickListener(new ShowBankFormListener(this));
        // Must be attached before updateVisibility runs below: that method calls performClick on
        // this view, which only fires a listener that is already registered, so reordering would
        // leave no tab selected on launch.
        bankDetailsText.setOnClickListener(new ShowBankSummaryListener(this));

        // Set initial visibility based on user type
        updateVisibility();

        // Submit button listener
        submitButton.setOnClickListener(new SaveBankDetailsListener(this));
    }

    // Static accessors for the activity's views and actions
    public static CardView getAddBankCard(AddBankDetailsActivity activity) {
        // Each static helper below only forwards to the given activity's field or instance method
        // and never checks for null, so the activity passed in must be non-null and past onCreate.
        return activity.addBankCard;
    }

    public static void submitBankDetails(AddBankDetailsActivity activity, String fullName, String bankName,
                                             String branchName, String ifscCode, String accountNo) {
        // Forwards unchanged to the instance method, so listeners can submit without holding a
        // reference typed as anything but this activity.
        activity.submitBankDetails(fullName, bankName, branchName, ifscCode, accountNo);
    }

    public static CardView getDisplayBankCard(AddBankDetailsActivity activity) {
        return activity.displayBankCard;
    }

    public static EditText getIfscEdit(AddBankDetailsActivity activity) {
        return activity.ifscEdit;
    }

    public static EditText getAccountNoEdit(AddBankDetailsActivity activity) {
        return activity.accountNoEdit;
    }

    public static TextView getTextFullName(AddBankDetailsActivity activity) {
        return activity.textFullName;
    }

    public static TextView getTextBankName(AddBankDetailsActivity activity) {
        return activity.textBankName;
    }

    public static TextView getTextIfsc(AddBankDetailsActivity activity) {
        return activity.textIfsc;
    }

    public static TextView getTextAccountNo(AddBankDetailsActivity activity) {
        return activity.textAccountNo;
    }

    public static void updateVisibility(AddBankDetailsActivity activity) {
        activity.updateVisibility();
    }

    public static ImageView getNoDataImage(AddBankDetailsActivity activity) {
        return activity.noDataImage;
    }

    public static TextView getEmptyView(AddBankDetailsActivity activity) {
        return activity.emptyView;
    }

    public static TextView getAddBankText(AddBankDetailsActivity activity) {
        return activity.addBankText;
    }

    public static TextView getBankDetailsText(AddBankDetailsActivity activity) {
        return activity.bankDetailsText;
    }

    public static void loadBankDetails(AddBankDetailsActivity activity) {
        activity.loadBankDetails();
    }

    public static EditText getFullNameEdit(AddBankDetailsActivity activity) {
        return activity.fullNameEdit;
    }

    public static EditText getDepositBankEdit(AddBankDetailsActivity activity) {
        return activity.depositBankEdit;
    }

    public static EditText getBranchBankEdit(AddBankDetailsActivity activity) {
        return activity.branchBankEdit;
    }

    // Add Bank Functionality

    /**
     * Submits bank details to the server
     */
    public final void submitBankDetails(String fullName, String bankName, String branchName,
                                        String ifscCode, String accountNo) {
        // A missing token yields an empty string, which is still sent as the Token field.
        String token = PrefManager.getString(this, "token", "");

        final ProgressDialog dialog = DialogHelper.createProgressDialog(this);
        // The dialog is shown before the request is enqueued and handed to BankUpdateCallback with
        // the activity, so the callback is what must close it.
        dialog.show();

        // Keys are the form field names the server reads; the values go in exactly as the caller
        // passed them, with no trimming or validation here.
        HashMap<String, String> postData = new HashMap<>();
        postData.put("Token", token);
        postData.put("HolderName", fullName);
        postData.put("BankName", bankName);
        postData.put("BranchName", branchName);
        postData.put("AccountNo", accountNo);
        postData.put("IFSCCode", ifscCode);

        // Unlike loadBankDetails, this builds the service straight from ApiClient instead of
        // ActivityHelper.createService.
        ProfileApi apiService = ApiClient.getRetrofit().create(ProfileApi.class);
        // enqueue is asynchronous, so this method returns at once and the outcome is handled only
        // in BankUpdateCallback.
        apiService.addUserBankDetails(postData).enqueue(new BankUpdateCallback(this, dialog));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar up arrow behave exactly like the back button.
        onBackPressed();
        return true;
    }

    public final void updateVisibility() {
        // The role is trimmed and compared without case, so " retailer " also hides the add tab;
        // userRole must be non-null here because trim is called on it.
        if (ConnectionUtils.userRole.trim().equalsIgnoreCase("Retailer")) {
            addBankText.setVisibility(View.GONE);
        } else {
            addBankText.setVisibility(View.VISIBLE);
        }
        // Show the bank details tab by default
        bankDetailsText.performClick();
    }

//BANK CARD FUNCTIONALITY

    /**
     * Loads and displays existing bank details
     */
    public final void loadBankDetails() {
        String token = PrefManager.getString(this, "token", "");
        // The dialog is created but not shown in this method; it is passed both to createService
        // and to BankDetailsCallback.
        final ProgressDialog dialog = DialogHelper.createProgressDialog(this);
        // The token is appended as a query parameter to a relative path, for example token abc
        // gives UserBankDetail?token=abc.
        String url = "UserBankDetail?token=" + token;

        ProfileApi apiService = ActivityHelper.createService(dialog, ProfileApi.class);

        // Results arrive asynchronously in BankDetailsCallback, which receives this activity to
        // fill the display card.
        apiService.fetchBankDetails(url).enqueue(new BankDetailsCallback(this, dialog));
    }
}
