package jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;
import com.example.securedevice.retailer_pack.activities.ReferProtectionPlanActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;
import com.securedevice.R;

import org.robolectric.shadows.ShadowDialog;

/** Steps the retailer job tests share: log in as the seed retailer, pick dates, read dialogs and list rows. */
final class RetailerSteps {
    private RetailerSteps() {
    }

    static RetailerDashboardActivity loginRetailer() {
        return (RetailerDashboardActivity) Host.login(BackendServer.RETAILER_USER_NAME, BackendServer.RETAILER_PASSWORD);
    }

    /** A ten-digit mobile number no user of this server run has yet. */
    static String newMobile() {
        return String.format("7%09d", System.nanoTime() % 1_000_000_000L);
    }

    /** Fills the Add New User form (opened from the dashboard's tile) and sends it. */
    static ReferProtectionPlanActivity addUser(RetailerDashboardActivity home, String first, String last, String mobile,
                                               String email) {
        Host.click(home, R.id.linear_refer_plan);
        ReferProtectionPlanActivity form = Host.next(ReferProtectionPlanActivity.class);
        Host.type(form, R.id.EditFirstName, first);
        Host.type(form, R.id.EditLastName, last);
        Host.type(form, R.id.EditMobile, mobile);
        Host.type(form, R.id.EditEmail, email);
        Host.click(form, R.id.imageSignUp);
        return form;
    }

    /** Clicks a date field and picks the date in the picker it opens (month as the picker counts it, from 0). */
    static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        Host.settle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
    }

    /** The message of the latest dialog the app showed (app or support AlertDialog). */
    static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        TextView message = dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** The text of a view in the row the list shows at a position. */
    static String rowText(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    static int rowColor(RecyclerView list, int position, int id) {
        rowText(list, position, id);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getCurrentTextColor();
    }

    /** Runs the looper until Glide has put an image into each view (it loads on its own threads). */
    static void awaitImages(ImageView... views) {
        long end = System.currentTimeMillis() + 10000;
        for (ImageView view : views) {
            while (view.getDrawable() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            assertNotNull("image not loaded", view.getDrawable());
        }
    }
}
