/*
 * Shows the withdraw dialog built from the layout_withdraw view, inflated with the dashboard's
 * layout inflater. It then wires the cancel image to WithdrawDismissListener and the withdraw
 * button to WithdrawSubmitListener; both are given the same AlertDialog, and the submit listener
 * also gets the amount field.
 */
package app.retailer.handlers;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;
import com.securedevice.R;

/**
 * withdraw click listener
 */
public class WithdrawClickListener implements View.OnClickListener {

    public final RetailerDashboardActivity dashboard;

    public WithdrawClickListener(RetailerDashboardActivity dashboardActivity) {
        dashboard = dashboardActivity;
    }

    @Override
    public void onClick(View v) {
        // Inflating with a null parent gives a detached view, which setView then attaches to the
        // dialog.
        View dialogView = dashboard.getLayoutInflater().inflate(R.layout.layout_withdraw, null);

        ImageView cancelButton = dialogView.findViewById(R.id.image_cancel);
        EditText amountField = dialogView.findViewById(R.id.edit_amount);
        Button withdrawButton = dialogView.findViewById(R.id.Btn_withdraw);

        AlertDialog.Builder builder = new AlertDialog.Builder(dashboard);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);  // Keep dialog open when touching outside it
        dialog.show();

        // The listeners are set after show() on the same view objects the dialog displays, so they
        // take effect on the visible controls.
        cancelButton.setOnClickListener(new WithdrawDismissListener(this, dialog));//withdraw dismiss listener
        withdrawButton.setOnClickListener(new WithdrawSubmitListener(this, amountField, dialog));//withdraw money from wallet
    }
}
