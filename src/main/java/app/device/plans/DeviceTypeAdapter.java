/*
 * Lists device types in a RecyclerView, showing each name with an image loaded by Glide. Taps go
 * to a DeviceTypeClickListener, which reads this adapter's public fields directly. The member
 * value is read once from PrefManager when the adapter is built, and later decides which form a
 * tap opens.
 */
package app.device.plans;

import com.securedevice.app.PrefManager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.model.DeviceItem;

import com.bumptech.glide.RequestManager;

import com.securedevice.R;

import java.util.List;

public class DeviceTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public Context context;
    public List<DeviceItem> deviceTypes;
    public String memberId = "";

    public DeviceTypeAdapter(Context context, List<DeviceItem> deviceTypes)
    {
        this.context = context;
        this.deviceTypes = deviceTypes;
        // Read only here, so a member value saved after construction is not seen by later clicks.
        this.memberId = PrefManager.getString(context, "member", "");
    }

    @Override
    public int getItemCount()
    {
        return this.deviceTypes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        DeviceTypeViewHolder holder = (DeviceTypeViewHolder)viewHolder;
        holder.nameText.setText(this.deviceTypes.get(position).getName());
        // The app logo serves as both placeholder and error image, so a row shows the logo while
        // loading and keeps it if the URL fails.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.placeholder(R.drawable.app_logo);
        options.error(R.drawable.app_logo);
        RequestManager requestManager = com.bumptech.glide.Glide.with(context);
        requestManager.setDefaultRequestOptions(options);
        requestManager.load(this.deviceTypes.get(position).getImageUrl()).into(holder.icon);
        // A new listener is made on each bind and keeps the position from bind time. It later
        // indexes deviceTypes with that value.
        holder.itemLayout.setOnClickListener(new DeviceTypeClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false so that RecyclerView attaches the row itself while the row still
        // gets the parent's layout params.
        return new DeviceTypeViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_devicetype, parent, false));
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class DeviceTypeViewHolder
            extends RecyclerView.ViewHolder
    {
        public ImageView icon;
        public TextView nameText;
        public LinearLayout itemLayout;
        public DeviceTypeViewHolder(View view)
        {
            super(view);
            this.icon = view.findViewById(R.id.image_devicetype);
            this.nameText = view.findViewById(R.id.text_deviceName);
            this.itemLayout = view.findViewById(R.id.linearItem);
        }
    }
}
