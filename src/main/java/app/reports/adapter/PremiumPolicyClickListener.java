/*
 * Starts PremiumPolicyDetailsActivity with the tapped premium policy attached as the "POLICY_DATA"
 * extra, launched through the adapter's own context.
 */
package app.reports.adapter;

import android.content.Intent;
import android.view.View;

import com.example.securedevice.reports_pack.activities.PremiumPolicyDetailsActivity;

import app.insurance.response.PremiumPolicyItem;

public class PremiumPolicyClickListener implements View.OnClickListener {
    public final PremiumPolicyAdapter adapter;
    public final int position;

    public PremiumPolicyClickListener(PremiumPolicyAdapter adapter, int position)
    {
        this.adapter=adapter;
        this.position=position;
    }
    @Override
    public void onClick(View view) {

        Intent intent=new Intent(adapter.context, PremiumPolicyDetailsActivity.class);
        // The position was fixed at bind time; the item is read from the adapter's list only when
        // the tap happens.
        PremiumPolicyItem item=adapter.items.get(position);
        intent.putExtra("POLICY_DATA",item);
        adapter.context.startActivity(intent);
    }
}
