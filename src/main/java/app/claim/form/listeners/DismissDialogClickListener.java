/*
 * Click listener that dismisses the AlertDialog passed to its constructor, whichever view it is
 * attached to.
 */
package app.claim.form.listeners;

import android.view.View;

import android.support.v7.app.AlertDialog;

public class DismissDialogClickListener implements View.OnClickListener
{
    private final AlertDialog dialog;

    public DismissDialogClickListener(DamageTypeListClickListener damageTypeListClickListener, AlertDialog dialog)
    {
    this.dialog=dialog;
    }

    @Override
    public void onClick(View v)
    {

        dialog.dismiss();
    }
}
