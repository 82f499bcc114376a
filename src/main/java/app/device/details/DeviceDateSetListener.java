/*
 * Writes the date picked in a DatePickerDialog into the purchase-date field of the activity held
 * by the owning DatePickerClickListener.
 */
package app.device.details;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public class DeviceDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final DatePickerClickListener owner;

    public DeviceDateSetListener(DatePickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, so month 0 and day 9 give "1/9/" followed by the year,
        // with no zero padding.
        String date = (month + 1) + "/" + dayOfMonth + "/" + year;
        owner.activity.getPurchaseDateView().setText(date);
    }
}
