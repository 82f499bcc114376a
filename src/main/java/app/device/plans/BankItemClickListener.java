package app.device.plans;

import android.view.View;

/**
 * OnClick listener for a bank item
 */
public class BankItemClickListener implements View.OnClickListener
{
    public final BankListAdapter adapter;
    public final int position;

    public BankItemClickListener(BankListAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // The position was captured when the row was bound. The chosen name fills the search field
        // and goes to the listener before the dialog closes.
        this.adapter.searchField.setText(this.adapter.items.get(this.position));
        this.adapter.onBankSelectListener.onBankSelected(this.adapter.items.get(this.position));
        this.adapter.dialog.dismiss();
    }
}
