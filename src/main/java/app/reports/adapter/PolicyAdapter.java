/*
 * Shows device policies as cards in a RecyclerView. Each bind fills the plan name, id, device
 * type, price and validity, and reformats the purchase and expiry timestamps into day-first form,
 * showing the raw server text when parsing fails. Binding also attaches a PolicyClickListener that
 * holds this adapter and the row position. That listener reads the public context and items fields
 * when the card is tapped, so those fields are state shared by the two classes.
 */
package app.reports.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.securedevice.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.insurance.response.DevicePolicyItem;

public class PolicyAdapter extends RecyclerView.Adapter<PolicyAdapter.PolicyViewHolder> {
    public Context context;
    public List<DevicePolicyItem> items;
    public PolicyAdapter(Context context, List<DevicePolicyItem> items)
    {
        this.context=context;
        this.items=items;
    }
    @NonNull
    @Override
    public PolicyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_policy_display,parent,false);
        return new PolicyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull PolicyViewHolder hold, int position) {
        DevicePolicyItem item=items.get(position);
        hold.policyName.setText(item.getPlanName());
        hold.policyNo.setText(item.getPolicyId());
        // Only the text before "T" is parsed, as year-month-day. DateFormat.parse(String) reads
        // from the start and may ignore trailing text after a matching prefix.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date policyDate= null;
        try {
            policyDate = inputFormat.parse(item.getAddDate().split("T")[0]);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
        // A null date means parsing failed, so the whole raw add-date string is shown instead of a
        // blank.
        String outputPolicyDate=policyDate == null ? item.getAddDate() : outputFormat.format(policyDate);
        hold.policyDate.setText(""+outputPolicyDate);
        hold.deviceType.setText(item.getDeviceType());

        // Expiry arrives month-first with a 12-hour clock and an AM/PM marker. The output keeps
        // that time but puts the day first and adds a comma after the year.
        SimpleDateFormat inputPolicyFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aaa");
        Date policyExpiryDate= null;
        try {
            policyExpiryDate = inputPolicyFormat.parse(item.getExpiresDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat outputPolicyFormat = new SimpleDateFormat("dd/MM/yyyy, hh:mm:ss aaa");
        String outputPolicyExpiryDate=policyExpiryDate == null ? item.getExpiresDate() : outputPolicyFormat.format(policyExpiryDate);
        hold.planExpiryDate.setText(""+outputPolicyExpiryDate);

        // The price is shown as given with a fixed INR suffix; no number formatting is applied.
        hold.policyPrice.setText(item.getPlanMrp()+" INR");
        hold.planValidity.setText(item.getPlanValidity());
        // A new listener is made on each bind, so a recycled card opens the item at its current
        // position.
        hold.card.setOnClickListener(new PolicyClickListener(PolicyAdapter.this,position));
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    public class PolicyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView policyNo,policyDate,planExpiryDate,policyName,deviceType,policyPrice,planValidity;
        public CardView card;
        public PolicyViewHolder(View view)
        {
            super(view);
            card=view.findViewById(R.id.card_PolicyDetails);
            policyNo=view.findViewById(R.id.TextPolicyNo);
            policyDate=view.findViewById(R.id.TextPolicyDate);
            policyName=view.findViewById(R.id.TextPolicyName);
            deviceType=view.findViewById(R.id.TextDeviceType);
            planValidity=view.findViewById(R.id.TextPlanValidity);
            policyPrice=view.findViewById(R.id.TextPolicyPrice);
            planExpiryDate=view.findViewById(R.id.TextPlanExpiryDate);
            Button btnRenew=view.findViewById(R.id.BtnRenewPolicy);

        }
    }
}
