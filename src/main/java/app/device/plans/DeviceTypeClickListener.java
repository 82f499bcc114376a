/*
 * Chooses the next screen from the tapped device type's name and the adapter's member value. Names
 * equal to android or tab, ignoring case, open a form with DEVICE set to other. The name i-phone
 * opens the same choice of form with DEVICE set to I-PHONE. Any other name opens a coming-soon
 * screen with no extras.
 */
package app.device.plans;

import android.content.Intent;
import android.view.View;

import com.example.securedevice.activities.FeatureComingSoonActivity;
import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;
import com.example.securedevice.buy_protection_pack.activities.DevicePremiumFormActivity;

public class DeviceTypeClickListener implements View.OnClickListener
{
    public final DeviceTypeAdapter adapter;
    public final int position;

    public DeviceTypeClickListener(DeviceTypeAdapter adapter, int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent;
        String deviceType;
        if ((!adapter.deviceTypes.get(position).getName().equalsIgnoreCase("android"))
                && (!adapter.deviceTypes.get(position).getName().equalsIgnoreCase("tab")))
        {
            if (!adapter.deviceTypes.get(position).getName().equalsIgnoreCase("i-phone"))
            {
                intent = new Intent(adapter.context, FeatureComingSoonActivity.class);
            }
            else
            {
                // The check uses equals, not equalsIgnoreCase, so only the exact lowercase premium
                // (after trimming) opens the premium form. For example, Premium goes to the
                // details form.
                if (adapter.memberId.trim().equals("premium")) {
                    intent = new Intent(adapter.context, DevicePremiumFormActivity.class);
                } else {
                    intent = new Intent(adapter.context, DeviceDetailsFormActivity.class);
                }
                deviceType = "I-PHONE";
                intent.putExtra("DEVICEID", adapter.deviceTypes.get(position).getId());
                intent.putExtra("DEVICE", deviceType);
            }
        }
        else
        {
            // This is the same member test as the i-phone branch; only the DEVICE value differs.
            if (adapter.memberId.trim().equals("premium")) {
                intent = new Intent(adapter.context, DevicePremiumFormActivity.class);
            } else {
                intent = new Intent(adapter.context, DeviceDetailsFormActivity.class);
            }
            deviceType = "other";
            intent.putExtra("DEVICEID", adapter.deviceTypes.get(position).getId());
            intent.putExtra("DEVICE", deviceType);
        }

        // Every branch assigns intent, so it is always set here.
        adapter.context.startActivity(intent);
    }
}
