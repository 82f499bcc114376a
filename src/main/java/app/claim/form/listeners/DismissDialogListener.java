/*
 * Dialog button listener that always dismisses the AlertDialog stored at construction, not the
 * DialogInterface handed to onClick, and ignores which button index fired.
 */
package app.claim.form.listeners;

import android.content.DialogInterface;

import android.support.v7.app.AlertDialog;

public class DismissDialogListener implements DialogInterface.OnClickListener
{

    private final AlertDialog dialog;

    public DismissDialogListener(DamageTypeListClickListener damageTypeListClickListener, AlertDialog dialog)
    {
    this.dialog=dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
      this.dialog.dismiss();
    }
}
