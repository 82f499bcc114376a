/*
 * Renders WithdrawItem rows in a RecyclerView for the withdrawal report. Binding writes payment
 * type, amount, closing balance, bank details, order id and status, colours the status by its
 * value, then sets the date and remark inside a try block that hides the remark if it fails. The
 * list passed in is stored as given and read directly on each bind.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.model2.WithdrawItem;

import com.securedevice.R;

import java.util.ArrayList;
import java.util.List;

public class WithdrawReportAdapter extends RecyclerView.Adapter<WithdrawReportAdapter.WithdrawReportViewHolder> {

    private List<WithdrawItem> items = new ArrayList<>();
    private Context context;

    public WithdrawReportAdapter(Context context, List<WithdrawItem> items) {

        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public WithdrawReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_withdraw_report, parent, false);

        return new WithdrawReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WithdrawReportViewHolder holder, int position) {
        WithdrawItem item = items.get(position);

        // These values have toString called on them before any try block, so each must be present
        // in the item; a missing key makes this bind throw and stops the whole row.
        holder.paymentType.setText("PayType: "+item.getPaymentType().toString());
        holder.amount.setText("Rs "+item.getAmount().toString());
        holder.closingBalance.setText("New Bal:  Rs "+item.getClosingBalance().toString());

        holder.holderName.setText(item.getHolderName().toString());
        // Prepending an empty string only forces concatenation; the text shown equals the bank
        // name.
        holder.bankName.setText(""+item.getBankName().toString());
        holder.accountNo.setText("Acc: "+item.getAccount().toString());
        holder.ifscCode.setText("IFSC: "+item.getIfscCode().toString());
        // Set without toString, so an absent ID leaves the view empty instead of throwing.
        holder.orderId.setText(item.getItemId());
        holder.status.setText(item.getStatus());

        // Trims and lowercases before comparing, so " Success " and "SUCCESS" both give green,
        // "FAILURE" gives red, and anything else, such as "Pending", gives orange. A null status
        // would already have thrown at trim.
        if(item.getStatus().trim().toLowerCase().equals("success")) {
            holder.status.setTextColor(context.getResources()
                    .getColor(R.color.dark_green));
        }else if(item.getStatus().trim().toLowerCase().equals("failure")){
            holder.status.setTextColor(context.getResources()
                    .getColor(R.color.red));
        }else{
            holder.status.setTextColor(context.getResources()
                    .getColor(R.color.orange));
        }


        try {
            // Keeps the text before the first T; a value with no T is kept whole, and a null
            // AddDate throws into the catch, which hides the remark.
            holder.date.setText(item.getAddDate().split("T")[0]);
            holder.remark.setText(item.getRemarks());
            // Made visible again because this recycled holder may have been hidden by an earlier
            // failed bind.
            holder.remark.setVisibility(View.VISIBLE);

        }catch (Exception e){
            e.printStackTrace();
            // The date view is not reset here, so after a failure it keeps whatever it showed
            // before.
            holder.remark.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Follows the list size, so the list must be non-null and the adapter notified after any
        // change.
        return items.size();
    }

    public class WithdrawReportViewHolder extends RecyclerView.ViewHolder {

        private TextView orderId,status, date,holderName, bankName, amount, paymentType,
                closingBalance,accountNo,ifscCode, remark;

        /**
         * Finds each text view once when the holder is created, so binding recycled rows does no
         * lookups.
         */
        public WithdrawReportViewHolder(@NonNull View itemView) {
            super(itemView);
            LinearLayout orderIdLin = itemView.findViewById(R.id.LinOrderId);

            orderId = itemView.findViewById(R.id.Text_OrderId);
            closingBalance = itemView.findViewById(R.id.Text_ClosingBal);
            date = itemView.findViewById(R.id.Text_date);

            holderName = itemView.findViewById(R.id.Text_HolderName);
            bankName = itemView.findViewById(R.id.Text_bankName);
            accountNo = itemView.findViewById(R.id.Text_AccNo);
            ifscCode = itemView.findViewById(R.id.Text_IfscCode);
            paymentType = itemView.findViewById(R.id.Text_PaymentType);
            amount = itemView.findViewById(R.id.Text_amount);

            status = itemView.findViewById(R.id.Text_status);
            remark = itemView.findViewById(R.id.Text_remark);
        }
    }
}
