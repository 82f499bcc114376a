/*
 * RecyclerView adapter for a plain list of names shown inside an AlertDialog. Each row is a card
 * inflated from layout_device_name. Binding sets the row's name text and a fresh
 * NameItemClickListener, which reads this adapter's public fields. The select listener is a public
 * field rather than a constructor argument, so it must be assigned before any row is tapped.
 */
package app.device.plans;

import android.support.v7.app.AlertDialog;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.securedevice.R;

import java.util.List;

/**
 * Lists brand or model names inside a dialog. Tapping a row copies that name into the search
 * field, reports it, and dismisses the dialog.
 */
public class NameListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Receives the chosen name. NameItemClickListener calls it with no null check.
     */
    public NameListAdapter.OnNameSelectListener onNameSelectListener;
    public Context context;
    public AlertDialog dialog;
    /**
     * The list is used directly, not copied by this code. After it changes, RecyclerView shows the
     * change only once a notify method is called.
     */
    public List<String> items;
    public EditText searchField;

    public NameListAdapter(Context context, List<String> items, EditText searchField, AlertDialog dialog)
    {
        this.context = context;
        this.items = items;
        this.searchField = searchField;
        this.dialog = dialog;
    }

    @Override
    public int getItemCount()
    {
        // The row count follows items directly, so a null list would throw here.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos)
    {
        // The cast holds because onCreateViewHolder only ever creates NameViewHolder.
        NameViewHolder nameHolder = (NameViewHolder)holder;
        NameViewHolder.getNameText(nameHolder).setText(this.items.get(pos));
        // A new listener is made on every bind, so a recycled card always carries the position it
        // now shows.
        NameViewHolder.getCardView(nameHolder).setOnClickListener(new NameItemClickListener(this, pos));
        // The IFSC line is hidden when its text is blank after trimming. This code never sets it
        // back to visible.
        if (NameViewHolder.getIfsc(nameHolder).getText().toString().trim().isEmpty()) {
            NameViewHolder.getIfsc(nameHolder).setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Passing false lets RecyclerView attach the row itself. Attaching here as well would add
        // it twice.
        return new NameViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_device_name, parent, false));
    }

    /**
     * Holds the three views of a row so binding does not repeat findViewById. The static getters
     * give the adapter access to them.
     */
    public static class NameViewHolder
            extends RecyclerView.ViewHolder
    {
        public CardView cardView;
        public TextView nameText;
        public TextView ifsc;
        public NameViewHolder(View view)
        {
            super(view);
            // Looks up the name text, the secondary text and the card by id. The secondary text is
            // the view the adapter may hide.
            this.nameText = view.findViewById(R.id.text_bank);
            this.ifsc = view.findViewById(R.id.text_ifsc);
            this.cardView = view.findViewById(R.id.card_bank);
        }

        public static TextView getNameText(NameViewHolder holder) {
            return holder.nameText;
        }

        public static CardView getCardView(NameViewHolder holder) {
            return holder.cardView;
        }

        public static TextView getIfsc(NameViewHolder holder) {
            return holder.ifsc;
        }
    }

    /**
     * Callback that NameItemClickListener calls with the tapped row's text.
     */
    public static abstract interface OnNameSelectListener
    {
        public abstract void onNameSelected(String name);
    }
}
