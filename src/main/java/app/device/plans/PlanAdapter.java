/*
 * Lists regular protection plans, showing each plan's validity and MRP and wiring its proceed
 * button to a PlanProceedClickListener. The device details given at construction are shared by
 * every row. The listener passes them on together with the tapped plan. It reads context, plans
 * and modelDetails straight from this adapter's public fields.
 */
package app.device.plans;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.data.model.DeviceDetails;
import app.data.model.ProtectionPlanItem;

import com.securedevice.R;

import java.util.List;

public class PlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public Context context;
    public List<ProtectionPlanItem> plans;
    public DeviceDetails modelDetails;

    public PlanAdapter(Context context, List<ProtectionPlanItem> plans, DeviceDetails modelDetails)
    {
        this.context = context;
        this.plans = plans;
        this.modelDetails = modelDetails;
    }

    @Override
    public int getItemCount()
    {
        return plans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        PlanViewHolder holder = (PlanViewHolder)viewHolder;
        PlanViewHolder.getValidityText(holder).setText(plans.get(position).getValidity());
        PlanViewHolder.getPriceText(holder).setText(plans.get(position).getMrp());
        // The listener keeps the position from bind time, so replacing plans without notifying the
        // adapter can leave it pointing at a different plan.
        PlanViewHolder.getProceedButton(holder).setOnClickListener(new PlanProceedClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false so that RecyclerView adds the row itself.
        return new PlanViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_protection_plan, parent, false));
    }

    /**
     * The static getters below only return the holder's public fields.
     */
    public static class PlanViewHolder
            extends RecyclerView.ViewHolder
    {
        public Button proceedButton;
        public TextView priceText;
        public TextView validityText;

        public PlanViewHolder(View view)
        {
            super(view);
            this.validityText = view.findViewById(R.id.text_validity);
            this.priceText = view.findViewById(R.id.text_plan_price);
            this.proceedButton = view.findViewById(R.id.btn_proceed);
        }

        public static TextView getValidityText(PlanViewHolder planViewHolder) {
            return planViewHolder.validityText;
        }

        public static TextView getPriceText(PlanViewHolder planViewHolder) {
            return planViewHolder.priceText;
        }

        public static Button getProceedButton(PlanViewHolder planViewHolder) {
            return planViewHolder.proceedButton;
        }
    }
}
