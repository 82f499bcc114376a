/*
 * Opens PolicyDetailsActivity when a policy card is tapped, passing that row's DevicePolicyItem
 * under the key "POLICY_DATA".
 */
package app.reports.adapter;

import android.content.Intent;
import android.view.View;

import com.example.securedevice.reports_pack.activities.PolicyDetailsActivity;

import app.insurance.response.DevicePolicyItem;

public class PolicyClickListener implements View.OnClickListener {
    public final PolicyAdapter adapter;
    public final int position;

    public PolicyClickListener(PolicyAdapter adapter, int position)
    {
        this.adapter=adapter;
        this.position=position;
    }
    @Override
    public void onClick(View view) {

        Intent intent=new Intent(adapter.context, PolicyDetailsActivity.class);
        // The item is looked up at click time, using the position captured when the row was bound.
        DevicePolicyItem item=adapter.items.get(position);
        intent.putExtra("POLICY_DATA",item);
        adapter.context.startActivity(intent);
    }
}
