/*
 * Opens ConfirmationPageActivity for the regular plan at the stored position. It passes the plan
 * as Plan_Details, the device as Model_Details, and Control as "0".
 */
package app.device.plans;

import android.content.Intent;
import android.view.View;

import com.example.securedevice.buy_protection_pack.activities.ConfirmationPageActivity;

/**
 * OnClickListener for the protection plans
 */
public class PlanProceedClickListener implements View.OnClickListener
{
    public final PlanAdapter adapter;
    public final int position;

    public PlanProceedClickListener(PlanAdapter planAdapter, int position) {
        this.adapter=planAdapter;
        this.position=position;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(adapter.context, ConfirmationPageActivity.class);
        intent.putExtra("Plan_Details",
                adapter.plans.get(position));
        // PremiumProceedClickListener sends "1" here and uses the key Premium_Plan_Details for its
        // plan. These two values are all that tell the two flows apart.
        intent.putExtra("Control", "0");
        // putExtra accepts these objects only because their types are Serializable or Parcelable.
        intent.putExtra("Model_Details", adapter.modelDetails);
        adapter.context.startActivity(intent);
    }
}
