/*
 * Checks the claimed-requests screen against claims held by the test server. The first test files
 * one service claim through the claim form. It posts four theft claims straight to the server,
 * three on the normal plan and one on the premium plan, and has the server answer three of them
 * with different statuses. It then reads the cards, searches, filters by date and switches to the
 * premium tab. The second test covers a user with no claims. The private helpers find a card or
 * server record by claim id and build the multipart theft request.
 */
package jobs;

import static org.junit.Assert.assertEquals;

import com.securedevice.app.PrefManager;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.securedevice.activities.BookedAppointmentStatusActivity;
import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.claim_protection_pack.activities.ServicingClaimFormActivity;
import com.example.securedevice.reports_pack.activities.ClaimedRequestActivity;
import com.google.gson.JsonObject;
import com.securedevice.R;

import java.util.Calendar;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClaimedRequestTest {

    @Test
    public void claimedRequestsListTheUsersClaimsColouredByStatusAndFilterThem() {
        // Buying both a normal and a premium policy gives each claims tab a policy to file
        // against.
        MainActivity home = MyPoliciesTest.newUserAtHome();
        String policy = MyPoliciesTest.buy(home, "normal");
        String premiumPolicy = MyPoliciesTest.buy(home, "premium");
        // The service claim goes through the real form, so its card shows the app's own "Service"
        // type and the description typed below.
        ServicingClaimFormActivity form = ServicingClaimTest.openClaimForm(home, R.id.btn_normal_user,
                R.id.linear_service, ServicingClaimFormActivity.class, "normal");
        ServicingClaimTest.pickIssue(form, 4);
        Host.type(form, R.id.editDescribeIssue, "Apps keep crashing");
        // Index 1 of the policy spinner is taken to be the bought normal policy.
        Host.select((Spinner) form.findViewById(R.id.editPolicyNo), 1);
        Photos.photograph(form, R.id.image_slip, Photos.PNG);
        Photos.photograph(form, R.id.image_slip2, Photos.PNG);
        Photos.photograph(form, R.id.image_slip3, Photos.PNG);
        Host.click(form, R.id.btnTakeAppointment);
        Host.next(BookedAppointmentStatusActivity.class);
        // Reads the server's record of the claim just filed, so the card can be compared with its
        // ID, AddDate and Remarks.
        Map<String, String> filed = ServicingClaimTest.lastClaim(home);
        // These three theft claims on the normal plan are filed the same way; each is then given a
        // different status so every status colour can be checked.
        String verified = theftClaimOnTheWire(home, "ClaimProtectionPlan", policy);
        String processing = theftClaimOnTheWire(home, "ClaimProtectionPlan", policy);
        String completed = theftClaimOnTheWire(home, "ClaimProtectionPlan", policy);
        String premium = theftClaimOnTheWire(home, "ClaimProtectionPlanPremium", premiumPolicy);
        // The service claim gets no answer, so it stays Pending and has no reply date.
        Host.server().answerClaim(verified, "Verified", "Documents checked");
        Host.server().answerClaim(processing, "Processing", "Sent for repair");
        Host.server().answerClaim(completed, "Completed", "Claim settled");

        Host.click(home, R.id.LinClaimedRequest);
        ClaimedRequestActivity requests = Host.next(ClaimedRequestActivity.class);
        // The toast shows that the list was loaded from a successful server reply before the cards
        // are read.
        assertEquals("Claims found", ShadowToast.getTextOfLatestToast());
        RecyclerView list = requests.findViewById(R.id.recycle_transactions);
        // Four cards on the normal tab: the service claim plus the three normal theft claims. The
        // premium claim is left out.
        assertEquals(4, list.getAdapter().getItemCount());
        View card = card(list, filed.get("ID"));
        assertEquals("Service", Host.text(card, R.id.TextClaimType));
        assertEquals("Pending", Host.text(card, R.id.TextStatus));
        assertEquals(color(requests, R.color.red), ((TextView) card.findViewById(R.id.TextStatus)).getCurrentTextColor());
        // The card shows the server's timestamp with its 'T' separator swapped for a comma, so
        // "2024-01-05T10:00" would appear as "2024-01-05,10:00".
        assertEquals(filed.get("AddDate").replace('T', ','), Host.text(card, R.id.TextClaimDate));
        assertEquals(filed.get("Remarks"), Host.text(card, R.id.TextMessage));
        assertEquals("Apps keep crashing", Host.text(card, R.id.TextIssue));
        // A claim without an answer hides the reply-date line, and an answered claim shows it,
        // prefixed with "ReplyDate: ".
        assertEquals(View.GONE, card.findViewById(R.id.TextReplyDate).getVisibility());
        card = card(list, verified);
        // Colours per status: Pending red, Verified colorPrimary, Processing orange, Completed
        // green.
        assertEquals(color(requests, R.color.colorPrimary), ((TextView) card.findViewById(R.id.TextStatus)).getCurrentTextColor());
        assertEquals("Documents checked", Host.text(card, R.id.TextMessage));
        assertEquals(View.VISIBLE, card.findViewById(R.id.TextReplyDate).getVisibility());
        assertEquals("ReplyDate: " + claim(home, verified).get("ReplyDate").replace('T', ','),
                Host.text(card, R.id.TextReplyDate));
        assertEquals(color(requests, R.color.orange),
                ((TextView) card(list, processing).findViewById(R.id.TextStatus)).getCurrentTextColor());
        assertEquals(color(requests, R.color.green),
                ((TextView) card(list, completed).findViewById(R.id.TextStatus)).getCurrentTextColor());

        // "theft" matches the three theft cards and not the service card (4 → 3). Searching by the
        // service claim's id leaves only that card, and an empty search brings back all four.
        Host.type(requests, R.id.text_search, "theft");
        // The search applies after the text watcher's posted work runs, so the looper is settled
        // before counting.
        Host.settle();
        assertEquals(3, list.getAdapter().getItemCount());
        Host.type(requests, R.id.text_search, filed.get("ID"));
        Host.settle();
        assertEquals(1, list.getAdapter().getItemCount());
        Host.type(requests, R.id.text_search, "");
        Host.settle();
        assertEquals(4, list.getAdapter().getItemCount());

        // Every claim was filed today, so a from-date of tomorrow leaves nothing and the empty
        // image and message replace the list. Setting it back to today restores all four.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        Host.pickDate(requests, R.id.text_fromdate, tomorrow);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, requests.findViewById(R.id.image_noData).getVisibility());
        assertEquals("No claim found", ((TextView) requests.findViewById(R.id.empty_view)).getText().toString());
        Host.pickDate(requests, R.id.text_fromdate, Calendar.getInstance());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(4, list.getAdapter().getItemCount());

        // The premium tab lists only claims made under the premium plan path. Here that is the
        // single theft claim.
        Host.click(requests, R.id.text_premium);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Theft", Host.text(card(list, premium), R.id.TextClaimType));
    }

    @Test
    public void aUserWithoutClaimsSeesTheServersMessageOnBothTabs() {
        // The user owns a policy but has filed no claims.
        MainActivity home = MyPoliciesTest.newUserAtHome();
        MyPoliciesTest.buy(home, "normal");
        Host.click(home, R.id.LinClaimedRequest);
        ClaimedRequestActivity requests = Host.next(ClaimedRequestActivity.class);
        TextView empty = requests.findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, requests.findViewById(R.id.recycle_transactions).getVisibility());
        assertEquals("No claim found", empty.getText().toString());

        // Blanking the message first proves that the premium tab's own empty reply writes it
        // again, rather than leaving the normal tab's text on screen.
        empty.setText("");
        Host.click(requests, R.id.text_premium);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No claim found", empty.getText().toString());
    }

    /** The card showing a claim id. */
    private static View card(RecyclerView list, String claimId) {
        // Scans every adapter position and matches on the text of TextPolicyNo, which holds the
        // claim id on these cards. It fails the test if no card matches.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View card = MyPoliciesTest.card(list, i);
            if (Host.text(card, R.id.TextPolicyNo).equals(claimId)) {
                return card;
            }
        }
        throw new AssertionError("no card for " + claimId);
    }

    /**
     * Resolves a colour resource to the int that getCurrentTextColor returns, so the two can be
     * compared directly.
     */
    private static int color(Activity activity, int id) {
        return activity.getResources().getColor(id);
    }

    private static Map<String, String> claim(Activity activity, String claimId) {
        // Looks up the user's claims on the server by the mobile number stored at login and
        // returns the one with this id, or fails the test.
        for (Map<String, String> claim : Host.server().claims(PrefManager.getString(activity, "MobileNo", ""))) {
            if (claim.get("ID").equals(claimId)) {
                return claim;
            }
        }
        throw new AssertionError("no claim " + claimId);
    }

    /** Files a theft claim the way the theft form does on the wire, with the logged-in user's token; returns its id. */
    private static String theftClaimOnTheWire(Activity activity, String path, String policyId) {
        // The same PNG bytes serve as both the invoice and the police-report attachment.
        RequestBody photo = RequestBody.create(MediaType.parse("image/png"), Photos.PNG);
        // The fields match the theft form's request, with an empty issue and description. The
        // token comes from the preferences, so the claim belongs to the logged-in user.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addPart(MyPoliciesTest.formField("token", PrefManager.getString(activity, "token", "")))
                .addPart(MyPoliciesTest.formField("ClaimType", "Theft"))
                .addPart(MyPoliciesTest.formField("Issue", ""))
                .addPart(MyPoliciesTest.formField("PolicyNumber", policyId))
                .addPart(MyPoliciesTest.formField("IssueDesciption", ""))
                .addPart(MultipartBody.Part.createFormData("InvoiceDocument", "invoice.png", photo))
                .addPart(MultipartBody.Part.createFormData("FIRDocument", "fir.png", photo))
                .build();
        // The path picks the plan: "ClaimProtectionPlan" for normal claims and
        // "ClaimProtectionPlanPremium" for premium ones.
        JsonObject reply = MyPoliciesTest.post(new Request.Builder().url(Host.server().baseUrl() + path).post(body).build());
        // StatusCode "1" means the server accepted the claim. On failure the whole reply is
        // printed as the assertion message.
        assertEquals(reply.toString(), "1", reply.get("StatusCode").getAsString());
        // The new claim's id comes back under Data.PolicyID, and the cards show the same value in
        // TextPolicyNo.
        return reply.getAsJsonObject("Data").get("PolicyID").getAsString();
    }
}
