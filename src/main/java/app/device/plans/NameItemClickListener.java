/*
 * Row click handler that NameListAdapter makes for one position. It reads the adapter's public
 * items, search field, select listener and dialog, so all of them must be set before a row is
 * tapped.
 */
package app.device.plans;

import android.view.View;

/**
 * OnClick listener for a name item
 */
public class NameItemClickListener implements View.OnClickListener
{
    public final NameListAdapter adapter;
    /**
     * Index into adapter.items fixed at bind time. If items shrinks before the tap, get can throw.
     */
    public final int position;

    public NameItemClickListener(NameListAdapter adapter, int position)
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
        this.adapter.onNameSelectListener.onNameSelected(this.adapter.items.get(this.position));
        this.adapter.dialog.dismiss();
    }
}
