/*
 * Handles a tap on one bank row. It copies that bank name into the adapter's EditText, reports the
 * position to the adapter's listener, then closes the dialog.
 */
package app.list;

import android.view.View;

public class BankSelectListener implements View.OnClickListener{
    public final BankAdapter adapter;
    public final int position;
    public BankSelectListener(BankAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public void onClick(View v) {
        adapter.editText.setText(adapter.banks.get(position));
        adapter.onItemClickListener.onBankSelected(position);
        adapter.dialog.dismiss();
    }
}
