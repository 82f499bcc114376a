/*
 * Opens a date picker that starts on today and only allows the last seven days up to now. Each
 * click replaces the activity's shared calendar with the current time and copies its year, month
 * and day into the activity. It then hands the chosen date to a DeviceDateSetListener built around
 * this listener.
 */
package app.device.details;

import android.app.DatePickerDialog;
import android.view.View;

import com.example.securedevice.buy_protection_pack.activities.DeviceDetailsFormActivity;

import java.util.Calendar;

public class DatePickerClickListener implements View.OnClickListener
{
    public final DeviceDetailsFormActivity activity;

    public DatePickerClickListener(DeviceDetailsFormActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view)
    {
        DeviceDetailsFormActivity.setCalendar(activity,Calendar.getInstance());
        DeviceDetailsFormActivity.setYear(activity, DeviceDetailsFormActivity.getCalendar(activity).get(Calendar.YEAR));
        DeviceDetailsFormActivity.setMonth(activity,DeviceDetailsFormActivity.getCalendar(activity).get(Calendar.MONTH));
        DeviceDetailsFormActivity.setDay(activity,DeviceDetailsFormActivity.getCalendar(activity).get(Calendar.DAY_OF_MONTH));

        // Date Picker Dialog
        DatePickerDialog picker=new DatePickerDialog(activity, new DeviceDateSetListener(this),
                DeviceDetailsFormActivity.getYear(activity), DeviceDetailsFormActivity.getMonth(activity), DeviceDetailsFormActivity.getDay(activity));
        picker.show();
        // The maximum must be read before the add below, because that add moves the same shared
        // calendar back a week. Afterwards the activity's calendar holds now minus seven days,
        // while its stored year, month and day still hold today.
        picker.getDatePicker().setMaxDate(DeviceDetailsFormActivity.getCalendar(activity).getTimeInMillis());
        DeviceDetailsFormActivity.getCalendar(activity).add(Calendar.DATE,-7);
        picker.getDatePicker().setMinDate(DeviceDetailsFormActivity.getCalendar(activity).getTimeInMillis());
    }
}
