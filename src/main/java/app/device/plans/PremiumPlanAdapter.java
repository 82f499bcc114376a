/*
 * Lists premium protection plans, showing each plan's descriptions and MRP. Each row gets two
 * listeners: tapping the terms text opens a TermsClickListener dialog, and the proceed button
 * starts checkout through PremiumProceedClickListener. Both listeners keep this adapter and the
 * bind-time position and read its public context, plans and modelDetails fields when clicked. The
 * device details are shared by every row.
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
import app.data.model.PremiumPlanItem;

import com.securedevice.R;

import java.util.List;

public class PremiumPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public Context context;
    public List<PremiumPlanItem> plans;
    public DeviceDetails modelDetails;

    public PremiumPlanAdapter(Context context, List<PremiumPlanItem> plans, DeviceDetails modelDetails)
    {
        this.context = context;
        this.plans = plans;
        this.modelDetails = modelDetails;
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        PremiumPlanViewHolder holder = (PremiumPlanViewHolder)viewHolder;
        PremiumPlanViewHolder.getDescriptionText(holder).setText(plans.get(position).getDescriptions());
        PremiumPlanViewHolder.getPriceText(holder).setText(plans.get(position).getMrp());
        // Both listeners are rebuilt on each bind, so a recycled row never keeps a previous row's
        // position.
        PremiumPlanViewHolder.getTermsText(holder).setOnClickListener(new TermsClickListener(this, position));
        // The plan object itself is not captured; it is looked up again from plans at click time.
        PremiumPlanViewHolder.getProceedButton(holder).setOnClickListener(new PremiumProceedClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false so that RecyclerView adds the row itself.
        return new PremiumPlanViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_premium_protection_plan, parent, false));
    }

    /**
     * The holder shares the text_plan_price and btn_proceed ids with the regular plan layout.
     */
    public static class PremiumPlanViewHolder extends RecyclerView.ViewHolder
    {
        public Button proceedButton;
        public TextView descriptionText;
        public TextView priceText;
        public TextView termsText;

        public PremiumPlanViewHolder(View view)
        {
            super(view);
            this.priceText = view.findViewById(R.id.text_plan_price);
            this.descriptionText = view.findViewById(R.id.text_description);
            this.termsText = view.findViewById(R.id.text_terms);
            this.proceedButton = view.findViewById(R.id.btn_proceed);
        }

        public static TextView getDescriptionText(PremiumPlanViewHolder premiumPlanViewHolder) {
            return premiumPlanViewHolder.descriptionText;
        }

        public static TextView getPriceText(PremiumPlanViewHolder premiumPlanViewHolder) {
            return premiumPlanViewHolder.priceText;
        }

        public static TextView getTermsText(PremiumPlanViewHolder premiumPlanViewHolder) {
            return premiumPlanViewHolder.termsText;
        }

        public static Button getProceedButton(PremiumPlanViewHolder premiumPlanViewHolder) {
            return premiumPlanViewHolder.proceedButton;
        }
    }
}
