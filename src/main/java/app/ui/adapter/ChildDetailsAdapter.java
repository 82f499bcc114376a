/*
 * Shows a list of UserItem records as cards in a RecyclerView. The adapter inflates one layout per
 * row and, on each bind, writes the user's full name, mobile, email, KYC status and address into
 * the holder's text views. The list given to the constructor is stored as is and is public, so a
 * caller that changes it must notify the adapter itself.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.data.model2.UserItem;

import com.securedevice.R;

import java.util.List;

public class ChildDetailsAdapter extends RecyclerView.Adapter<ChildDetailsAdapter.ChildDetailsViewHolder> {

    private Context context;
    public List<UserItem> items;
    public interface Callback {

    }

    public ChildDetailsAdapter(Context context, List<UserItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ChildDetailsAdapter.ChildDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                         int viewType) {
        // Passes the parent so the row gets proper layout params, but attachToRoot is false
        // because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_child_details, parent, false);
        return new ChildDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildDetailsAdapter.ChildDetailsViewHolder holder,
                                 int position) {
        // Joins first and last name with one space; a missing part prints as null, so a first name
        // X with no last name shows "X null".
        holder.name.setText(items.get(position).getFirstName()+" "+items.get(position).getLastName());
        holder.mobile.setText(items.get(position).getMobileNo());
        holder.mail.setText(items.get(position).getEmailId());

            // KYC status and address get labels because, unlike name, mobile and mail, their
            // values would be unclear alone; a missing value shows as the label followed by null.
            holder.kyc.setText("Kyc Status: "+items.get(position).getKycStatus());
            try{
                holder.city.setText("Address: "+items.get(position).getAddress());
            }catch (Exception e){
                e.printStackTrace();
            }
    }

    @Override
    public int getItemCount() {
        // Reads the constructor's list directly, so it must not be null; pass an empty list when
        // there are no users.
        return items.size();
    }

    public class ChildDetailsViewHolder extends RecyclerView.ViewHolder {

        private CardView cardNetwork;
        private TextView city, pack, mobile, mail, name, kyc, refered;

        /**
         * Looks up each view once when the holder is made, so binding does not search the row's
         * hierarchy again.
         */
        public ChildDetailsViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.text_name);
            mobile = itemView.findViewById(R.id.text_mobile);
            mail = itemView.findViewById(R.id.text_mail);
            refered = itemView.findViewById(R.id.text_refered);
            city = itemView.findViewById(R.id.text_city);
            kyc = itemView.findViewById(R.id.text_kyc);
            pack = itemView.findViewById(R.id.text_package);
            cardNetwork = itemView.findViewById(R.id.card_network);
        }
    }

    public void setCallback(ChildDetailsAdapter.Callback callback){

    }
}
