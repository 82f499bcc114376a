/*
 * Binds claim records to rows of a RecyclerView, one inflated claim card per item.
 * onCreateViewHolder inflates the card, and the holder caches its text views. onBindViewHolder
 * then fills those views from the item at the bound position, colours the status and splits the
 * two server timestamps into date and time. The list passed to the constructor is stored directly,
 * so the count and every bind read its current contents.
 */
package app.reports.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.securedevice.R;

import java.util.List;

import app.insurance.response.ClaimItem;

public class ClaimAdapter extends RecyclerView.Adapter<ClaimAdapter.ClaimViewHolder> {
    public Context context;
    public List<ClaimItem> items;
    public ClaimAdapter(Context context, List<ClaimItem> items)
    {
        this.context=context;
        this.items=items;
    }
    @NonNull
    @Override
    public ClaimViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_claim_display,parent,false);
        return new ClaimViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ClaimViewHolder hold, int position) {
        ClaimItem item=items.get(position);
        hold.policyNo.setText(item.getRecordId());
        hold.claimType.setText(item.getClaimType());
        hold.status.setText(item.getStatus());

        // Matching ignores case, so "Verified" and "VERIFIED" both get the primary colour. Any
        // other value, including an empty string, falls through to the red branch.
        if(item.getStatus().equalsIgnoreCase("verified"))
        {
            hold.status.setText("" + item.getStatus());
            hold.status.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        else if(item.getStatus().equalsIgnoreCase("processing"))
        {
            hold.status.setText("" + item.getStatus());
            hold.status.setTextColor(context.getResources().getColor(R.color.orange));
        }
        else if(item.getStatus().equalsIgnoreCase("completed"))
        {
            hold.status.setText("" + item.getStatus());
            hold.status.setTextColor(context.getResources().getColor(R.color.green));
        }
        else
        {
            hold.status.setText("" + item.getStatus());
            hold.status.setTextColor(context.getResources().getColor(R.color.red));
        }

        // A value like dateTtime is shown as "date,time". If there is no "T", index 1 throws and
        // the catch prints it. The remarks line below is then skipped for this bind.
        try {
            // Date and time are separated by "T" in the server value
            hold.claimDate.setText(item.getAddDate().split("T")[0]+","+item.getAddDate().split("T")[1]);
            hold.message.setText(""+item.getRemarks());
        }

        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // The literal text "null" from the server hides the reply date. An actual null reference
        // makes equalsIgnoreCase throw, and the catch hides it too. The issue text is set first,
        // so it still shows in either case.
        try{
            hold.issue.setText(item.getIssueDescription());
            if(item.getReplyDate().equalsIgnoreCase("null"))
            {
                hold.replyDate.setVisibility(View.GONE);
            }
            else
            {
                hold.replyDate.setText("ReplyDate: "+item.getReplyDate().split("T")[0]+","+item.getReplyDate().split("T")[1]);
                // Visibility is set in both branches because a recycled holder may still be hidden
                // from an earlier item.
                hold.replyDate.setVisibility(View.VISIBLE);
            }


        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            hold.replyDate.setVisibility(View.GONE);
        }

    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    /**
     * Looks up the card's text views once per inflated row, so binding does not repeat the id
     * searches.
     */
    public class ClaimViewHolder extends RecyclerView.ViewHolder
    {
        public TextView policyNo,status,claimType,claimDate,message,issue,replyDate;
        public ClaimViewHolder(View view)
        {
            super(view);
            CardView card1=view.findViewById(R.id.CardProcessing);
            policyNo=view.findViewById(R.id.TextPolicyNo);
            claimDate=view.findViewById(R.id.TextClaimDate);
            claimType=view.findViewById(R.id.TextClaimType);
            status=view.findViewById(R.id.TextStatus);
            message=view.findViewById(R.id.TextMessage);
            replyDate=view.findViewById(R.id.TextReplyDate);
            issue=view.findViewById(R.id.TextIssue);

        }
    }
}
