/*
 * Keeps the activity's selected policy in step with the spinner. Each new selection stores the
 * chosen row's toString text, which SubmitClaimClickListener later checks and parses.
 */
package app.claim.form.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.example.securedevice.claim_protection_pack.activities.ServicingClaimFormActivity;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{

    private final ServicingClaimFormActivity activity;

    public SpinnerSelectionListener(ServicingClaimFormActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        ServicingClaimFormActivity.setSelectedPolicy(activity, parent.getItemAtPosition(position).toString());
    }

    /**
     * Clearing the selection leaves the last stored policy unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }
}
