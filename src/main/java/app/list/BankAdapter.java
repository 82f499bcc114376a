/*
 * RecyclerView adapter that lists bank names as cards for a dialog. Binding a row sets the name
 * and attaches a BankSelectListener for that position. A tap then goes through this adapter's
 * public fields: it writes the name into the target EditText, tells onItemClickListener, and
 * dismisses the dialog.
 */
package app.list;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v7.app.AlertDialog;

import com.securedevice.R;

import java.util.List;

public class BankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<String> banks;
    /**
     * Read by BankSelectListener on every tap and not set by the constructor, so it must be
     * assigned before any row is clicked.
     */
    public OnBankSelectedListener onItemClickListener;
    public EditText editText;
    public AlertDialog dialog;

    public BankAdapter(Context context, List<String> banks, EditText editText, AlertDialog dialog) {
        this.context = context;
        this.banks = banks;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use layout_device_name, which must contain text_bank, text_ifsc and card_bank for
        // the holder's view lookups.
        return new BankViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_device_name, parent, false));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BankViewHolder holder = (BankViewHolder) viewHolder;
        BankViewHolder.getBankName(holder).setText(banks.get(position));
        BankViewHolder.getCardView(holder).setOnClickListener(new BankSelectListener(this, position));
        // Hides the IFSC line when its text is blank after trimming. Nothing in this adapter sets
        // it visible again.
        if (BankViewHolder.getIfscView(holder).getText().toString().trim().isEmpty())
            BankViewHolder.getIfscView(holder).setVisibility(View.GONE);
    }

    public static class BankViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public TextView bankName, ifsc;
        public BankViewHolder(View itemView) {
            super(itemView);
            bankName = itemView.findViewById(R.id.text_bank);
            ifsc = itemView.findViewById(R.id.text_ifsc);
            card = itemView.findViewById(R.id.card_bank);
        }

        public static TextView getIfscView(BankViewHolder holder) {
            return holder.ifsc;
        }

        public static CardView getCardView(BankViewHolder holder) { return holder.card; }
        public static TextView getBankName(BankViewHolder holder) { return holder.bankName; }
    }
    @Override public int getItemCount() { return banks.size(); }

    public interface OnBankSelectedListener { void onBankSelected(int position); }
}
