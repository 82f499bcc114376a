package app.retailer.handlers;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import app.dialog.ConnectionUtils;

import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;

/**
 * withdraw money dialog withdraw money button listener
 */
public class WithdrawSubmitListener implements View.OnClickListener {
    public final WithdrawClickListener owner;
    public final EditText amountField;
    public final AlertDialog dialog;

    public WithdrawSubmitListener(WithdrawClickListener clickListener, EditText amountInput, AlertDialog withdrawDialog) {
        owner = clickListener;
        amountField = amountInput;
        dialog = withdrawDialog;
    }

    @Override
    public void onClick(View v) {
        // Connectivity is checked before the amount, so when offline the poor-connection dialog
        // shows even if the field is empty.
        if (!ConnectionUtils.isNetworkConnected(owner.dashboard))//check no connection
        {
            ConnectionUtils.showPoorConnectionDialog(owner.dashboard);//show no connection dialog
        } else if (amountField.getText().toString().trim().isEmpty()) {
            amountField.setError("enter amount");//set amount field error
            amountField.requestFocus();//set amount edit text focus
        } else {
            // The dialog is passed on rather than dismissed, so it stays open while the request
            // runs.
            RetailerDashboardActivity.redeemWallet(owner.dashboard, amountField.getText().toString().trim(), dialog);//withdraw the entered amount
        }
    }
}
