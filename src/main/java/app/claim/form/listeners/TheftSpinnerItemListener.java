/*
 * Keeps the theft form's chosen policy label in step with the policy spinner.
 */
package app.claim.form.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.example.securedevice.claim_protection_pack.activities.TheftClaimFormActivity;

public class TheftSpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final TheftClaimFormActivity activity;

    public TheftSpinnerItemListener(TheftClaimFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The whole label text is stored, not just the id; for "B(M)-42" the stored value is that
        // full string.
        TheftClaimFormActivity.setPolicyNo(activity, parent.getItemAtPosition(position).toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
