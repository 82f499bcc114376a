/*
 * Builds and shows the damage-type picker on the servicing claim form. The dialog's OK button and
 * its close icon both get a dismiss listener. The search field forwards its text to
 * SearchTextWatcher, and the list is backed by a new BankAdapter that is stored on the activity as
 * its search adapter. The activity is the shared state: the watcher reaches it through this
 * listener, and the adapter is both stored on it and reports item clicks to it.
 */
package app.claim.form.listeners;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import android.support.v7.app.AlertDialog;

import app.list.BankAdapter;

import com.example.securedevice.claim_protection_pack.activities.ServicingClaimFormActivity;
import com.securedevice.R;

/**
 * Opens a dialog with a searchable list of the activity's damage types. The adapter is given the
 * issue field and the dialog.
 */
public class DamageTypeListClickListener implements View.OnClickListener
{


    /**
     * SearchTextWatcher reaches the activity through this field when it filters.
     */
    public final ServicingClaimFormActivity activity;

    public DamageTypeListClickListener(ServicingClaimFormActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Inflated without a parent because the dialog, not the activity layout, hosts it.
        View deviceView = activity.getLayoutInflater()
                .inflate(R.layout.layout_device_display, null);
        final AlertDialog.Builder builder
                = new AlertDialog.Builder(activity);
        // The view and button are set on the created dialog rather than the builder, and both must
        // be in place before show() below.
        final AlertDialog dialog = builder.create();

        dialog.setView(deviceView);

        DismissDialogListener dismissDialogListener=new DismissDialogListener(this,dialog);
        // The same dialog is passed to the button's listener and, below, to the close icon's
        // listener.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok", dismissDialogListener);

        RecyclerView damageTypeRecycler=deviceView.findViewById(R.id.view_bank_list);
        ImageView imageClose=deviceView.findViewById(R.id.image_delete);

        EditText editText = deviceView.findViewById(R.id.edit_searchbank);
        editText.addTextChangedListener(new SearchTextWatcher(this));

        imageClose.setOnClickListener(new DismissDialogClickListener(this,dialog));


        // Everything here runs in one click handler, so the adapter is in place before the user
        // can type a search.
        dialog.show();

        // A new adapter on every click replaces the one the activity held before.
        ServicingClaimFormActivity.setSearchAdapter(activity, new BankAdapter(activity,
                ServicingClaimFormActivity.getDamageTypes(activity),
                ServicingClaimFormActivity.getIssueEditText(activity),
                dialog));

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        damageTypeRecycler.setLayoutManager(mLayoutManager);
        // The activity itself receives item clicks from the new adapter.
        ServicingClaimFormActivity.getSearchAdapter(activity).onItemClickListener = activity;
        // Set after the layout manager, so the list is laid out as a vertical linear list.
        damageTypeRecycler.setAdapter(ServicingClaimFormActivity.getSearchAdapter(activity));


    }
}
