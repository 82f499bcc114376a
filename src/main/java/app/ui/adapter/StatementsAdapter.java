/*
 * Lists StatementItem rows from an earning report in a RecyclerView. Each row inflates the
 * statements layout and, when bound, fills credit or debit type, date, amount, new balance,
 * remarks, transaction type and ID from the item at that position. The list given to the
 * constructor replaces the field's initial empty list and is read directly by getItemCount and
 * onBindViewHolder.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.data.model2.StatementItem;

import com.securedevice.R;

import java.util.ArrayList;
import java.util.List;

public class StatementsAdapter extends RecyclerView.Adapter<StatementsAdapter.StatementViewHolder> {

    /**
     * The constructor always overwrites this empty list, so a null argument leaves the field null.
     */
    private List<StatementItem> items = new ArrayList<>();
    private Context context;

    public StatementsAdapter(Context context, List<StatementItem> items){
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public StatementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_statements_reports, parent, false);
        return new StatementViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StatementViewHolder holder, int position) {

        // Fetched once per bind so every setter below reads the same item.
        StatementItem item = items.get(position);
        // A key the JSON lacked shows as "null" after its label, or as empty text for the remarks.
        try {
            holder.payMode.setText("CrDrType: "+item.getCrDrType());
            holder.dateTime.setText(item.getTransactionDate());
            // Amounts are strings, so the prefix is added with no formatting: an amount of 250.5
            // shows as "Rs 250.5".
            holder.amount.setText("Rs "+item.getAmount());
            holder.newBalance.setText("New Bal:  Rs "+item.getNewBal());
            holder.narration.setText(item.getRemarks());
            holder.pointsType.setText("TxnType: "+item.getTransactionType());
            // getId returns an int, so this line cannot fail; a missing ID shows as "ID: 0".
            holder.transId.setText("ID: "+item.getId());

        } catch (Exception e) {
            // Any failure stops the remaining setters, so later views in this recycled holder keep
            // the text from the row it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Follows the list size, so the list must be non-null and the adapter must be notified
        // after the list changes.
        return items.size();
    }

    public class StatementViewHolder extends RecyclerView.ViewHolder {

        private TextView transId, payMode, status, reason, amount, commission,
                newBalance, secondaryBalance, dateTime, mobile, pointsType;
        private TextView narration;

        /**
         * Finds every view once here, so binding recycled rows does no lookups.
         */
        public StatementViewHolder(@NonNull View itemView) {
            super(itemView);

            transId = itemView.findViewById(R.id.text_transid);
            payMode = itemView.findViewById(R.id.text_paymode);
            status = itemView.findViewById(R.id.text_status_);
            reason = itemView.findViewById(R.id.text_reason_);
            amount = itemView.findViewById(R.id.text_amount_);
            commission = itemView.findViewById(R.id.text_commission_);

            // The new balance text is shown in the old-balance view.
            newBalance = itemView.findViewById(R.id.text_oldbal_);
            secondaryBalance = itemView.findViewById(R.id.text_newbal_);
            dateTime = itemView.findViewById(R.id.text_date_time_);
            mobile = itemView.findViewById(R.id.text_mob_);
            pointsType = itemView.findViewById(R.id.text_points_type);
            narration = itemView.findViewById(R.id.text_narration);
        }
    }
}
