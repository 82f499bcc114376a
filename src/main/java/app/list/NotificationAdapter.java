/*
 * RecyclerView adapter over a list of NotificationItem values that shows the title, message and
 * date on each row. Each row's delete icon is wired to a DeleteClickListener for its position. The
 * list is a public field that DeleteConfirmListener edits in place before calling the notify
 * methods, so this adapter and the delete listeners share it.
 */
package app.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.NotificationItem;

import com.securedevice.R;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<NotificationItem> notifications;

    public NotificationAdapter(Context context, List<NotificationItem> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_notifiations, parent, false));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
        holder.titleView.setText(notifications.get(position).getTitle());
        holder.messageView.setText(notifications.get(position).getMessage());
        holder.dateView.setText(notifications.get(position).getDate());
        // A new listener is made on every bind, so rows rebound after a removal carry their new
        // positions. The notifyItemRangeChanged call in DeleteConfirmListener triggers that
        // rebinding.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
    }

    /**
     * Declared as an inner, non-static class, so each holder keeps a reference to the adapter that
     * created it.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, messageView, dateView;
        public ImageView deleteButton;
        public NotificationViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_title);
            messageView = itemView.findViewById(R.id.text_Message1);
            dateView = itemView.findViewById(R.id.text_date1);
            deleteButton = itemView.findViewById(R.id.image_delete1);
        }
    }
    @Override public int getItemCount() { return notifications.size(); }

    public void prepareHolder(HolderCallback callback) {

    }

    public interface HolderCallback {

    }
}
