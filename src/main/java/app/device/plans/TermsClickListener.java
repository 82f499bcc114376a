/*
 * Shows the terms and conditions of the premium plan at the stored position in an alert dialog.
 * Its single Ok button closes the dialog through DismissDialogListener.
 */
package app.device.plans;

import android.app.AlertDialog;
import android.view.View;

public class TermsClickListener implements View.OnClickListener
{
    public final PremiumPlanAdapter adapter;
    public final int position;

    public TermsClickListener(PremiumPlanAdapter premiumPlanAdapter, int position) {
        this.adapter = premiumPlanAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);

        builder.setTitle("Terms & Conditions");
        builder.setMessage(adapter.plans.get(position).getTermsCondition());
        builder.setPositiveButton("Ok", new DismissDialogListener(this));
        // show() builds and shows its own dialog, so the dialog returned by create() is not the
        // one shown.
        builder.create();
        builder.show();
    }
}
