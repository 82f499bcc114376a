/*
 * Opens ConfirmationPageActivity for the premium plan at the stored position. It passes the plan
 * as Premium_Plan_Details, the device as Model_Details, and Control as "1".
 */
package app.device.plans;

import android.content.Intent;
import android.view.View;

import com.example.securedevice.buy_protection_pack.activities.ConfirmationPageActivity;

public class PremiumProceedClickListener implements View.OnClickListener
{
    public final PremiumPlanAdapter adapter;
    public final    int position;

    public PremiumProceedClickListener(PremiumPlanAdapter premiumPlanAdapter, int position) {
        this.adapter = premiumPlanAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(adapter.context, ConfirmationPageActivity.class);
        intent.putExtra("Premium_Plan_Details",
                adapter.plans.get(position));
        // "1" marks the premium flow; PlanProceedClickListener sends "0" with Plan_Details
        // instead.
        intent.putExtra("Control", "1");
        intent.putExtra("Model_Details", adapter.modelDetails);
        adapter.context.startActivity(intent);
    }
}
