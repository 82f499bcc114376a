/*
 * Helpers the retailer tests share. They log in as the seed retailer, whose home screen is a
 * RetailerDashboardActivity, and make fresh mobile numbers. They fill the Add New User form and
 * read views from RecyclerView rows without a real window.
 */
package jobs;

import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;
import com.example.securedevice.retailer_pack.activities.ReferProtectionPlanActivity;
import com.example.securedevice.retailer_pack.activities.RetailerDashboardActivity;
import com.securedevice.R;

/** Steps the retailer job tests share: log in as the seed retailer, add a user, read list rows. */
final class RetailerSteps {
    private RetailerSteps() {
    }

    static RetailerDashboardActivity loginRetailer() {
        // The cast holds because a retailer login lands on the dashboard.
        return (RetailerDashboardActivity) Host.login(BackendServer.RETAILER_USER_NAME, BackendServer.RETAILER_PASSWORD);
    }

    /** A ten-digit mobile number no user of this server run has yet. */
    static String newMobile() {
        // "7" plus nine digits of nanoTime: 42 gives 7000000042. The leading 7 keeps these apart
        // from the 8-prefixed numbers RegisterTest creates.
        return String.format("7%09d", System.nanoTime() % 1_000_000_000L);
    }

    /** Fills the Add New User form (opened from the dashboard's tile) and sends it. */
    static ReferProtectionPlanActivity addUser(RetailerDashboardActivity home, String first, String last, String mobile,
                                               String email) {
        // The form opens from the refer-plan tile; no middle name is typed, and the returned form
        // lets callers check the reply.
        Host.click(home, R.id.linear_refer_plan);
        ReferProtectionPlanActivity form = Host.next(ReferProtectionPlanActivity.class);
        Host.type(form, R.id.EditFirstName, first);
        Host.type(form, R.id.EditLastName, last);
        Host.type(form, R.id.EditMobile, mobile);
        Host.type(form, R.id.EditEmail, email);
        Host.click(form, R.id.imageSignUp);
        return form;
    }

    /** The text of a view in the row the list shows at a position. */
    static String rowText(RecyclerView list, int position, int id) {
        // Scrolling, then measuring and laying out at 1080 by 20000 pixels, binds the rows with no
        // window attached; the tall height lets many rows bind at once.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A null holder means the position was not bound, for example past the adapter's end.
        assertNotNull("no row " + position, holder);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    static int rowColor(RecyclerView list, int position, int id) {
        // Called for its layout and row-exists check before the colour is read from the same row.
        rowText(list, position, id);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getCurrentTextColor();
    }
}
