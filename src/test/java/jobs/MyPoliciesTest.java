/*
 * Tests the My Policies screen, with the policies placed on the server directly over HTTP.
 * newUserAtHome signs up a random mobile number and logs in through the app. buy posts the
 * purchase multipart form with the token the app saved, and policy reads the server's record back
 * for comparison. The main test checks the normal tab's cards, search, the from-date filter, the
 * premium tab and which details screen a card opens. The other test checks the empty message on
 * both tabs. card lays a RecyclerView out so its view holders exist before they are read.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.securedevice.app.PrefManager;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;
import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.reports_pack.activities.MyPoliciesActivity;
import com.example.securedevice.reports_pack.activities.PolicyDetailsActivity;
import com.example.securedevice.reports_pack.activities.PremiumPolicyDetailsActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.securedevice.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyPoliciesTest {
    /**
     * Shared by all tests. It varies mobile numbers, IMEIs and payment ids so repeated runs on one
     * server are unlikely to collide.
     */
    private static final Random RANDOM = new Random();

    @Test
    public void myPoliciesListsBothTabsFiltersByDateAndSearchAndOpensACard() throws Exception {
        MainActivity home = newUserAtHome();
        // Basic and standard both land on the normal tab, which is why it first shows 2 cards.
        // Premium has its own tab.
        String basic = buy(home, "normal");
        String standard = buy(home, "standard");
        String premium = buy(home, "premium");

        Host.click(home, R.id.LinMyPolicies);
        MyPoliciesActivity policies = Host.next(MyPoliciesActivity.class);
        assertEquals("Policies found", ShadowToast.getTextOfLatestToast());
        RecyclerView list = policies.findViewById(R.id.recycle_transactions);
        assertEquals(2, list.getAdapter().getItemCount());
        Map<String, String> bought = policy(home, basic);
        // Position 1 holds basic, and position 0 holds standard, which was bought after it.
        View card = card(list, 1);
        assertEquals("Basic Protection", Host.text(card, R.id.TextPolicyName));
        assertEquals(basic, Host.text(card, R.id.TextPolicyNo));
        // The purchase date is today, shown as dd/MM/yyyy.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), Host.text(card, R.id.TextPolicyDate));
        assertEquals("Android", Host.text(card, R.id.TextDeviceType));
        // The server's MM/dd/yyyy expiry is shown with day and month swapped and a comma after the
        // year, the time and AM/PM kept.
        assertEquals(reformat(bought.get("ExpiresDate"), "MM/dd/yyyy hh:mm:ss aaa", "dd/MM/yyyy, hh:mm:ss aaa"),
                Host.text(card, R.id.TextPlanExpiryDate));
        assertEquals("499 INR", Host.text(card, R.id.TextPolicyPrice));
        assertEquals("1 Year", Host.text(card, R.id.TextPlanValidity));

        Host.type(policies, R.id.text_search, "standard");
        // settle runs what the search text started. Clearing the text below brings both cards
        // back.
        Host.settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(standard, Host.text(card(list, 0), R.id.TextPolicyNo));
        Host.type(policies, R.id.text_search, "");
        Host.settle();

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // From tomorrow, nothing bought today matches, so the list hides and the empty image and
        // message show. Setting today again brings both cards back.
        Host.pickDate(policies, R.id.text_fromdate, tomorrow);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, policies.findViewById(R.id.image_noData).getVisibility());
        assertEquals("No policy found", ((TextView) policies.findViewById(R.id.empty_view)).getText().toString());
        Host.pickDate(policies, R.id.text_fromdate, Calendar.getInstance());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());

        Host.click(policies, R.id.text_premium);
        assertEquals(1, list.getAdapter().getItemCount());
        card = card(list, 0);
        assertEquals("Premium Care", Host.text(card, R.id.TextPolicyName));
        assertEquals(premium, Host.text(card, R.id.TextPolicyNo));
        assertEquals("1499 INR", Host.text(card, R.id.TextPolicyPrice));
        assertEquals(reformat(policy(home, premium).get("ExpiresDate"), "MM/dd/yyyy hh:mm:ss aaa", "dd/MM/yyyy, hh:mm:ss aaa"),
                Host.text(card, R.id.TextPlanExpiryDate));
        // A premium card opens a different details screen from a normal one.
        card.findViewById(R.id.card_PolicyDetails).performClick();
        Intent details = Host.nextIntent();
        assertEquals(PremiumPolicyDetailsActivity.class.getName(), details.getComponent().getClassName());

        Host.click(policies, R.id.text_normal);
        card(list, 0).findViewById(R.id.card_PolicyDetails).performClick();
        details = Host.nextIntent();
        assertEquals(PolicyDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The normal card passes the whole policy as a serializable extra. After the tab switch,
        // position 0 is again the standard policy.
        assertEquals(standard, ((app.insurance.response.DevicePolicyItem) details.getSerializableExtra("POLICY_DATA"))
                .getPolicyId());
    }

    @Test
    public void aUserWithoutPoliciesSeesTheServersMessageOnBothTabs() {
        MainActivity home = newUserAtHome();
        Host.click(home, R.id.LinMyPolicies);
        MyPoliciesActivity policies = Host.next(MyPoliciesActivity.class);
        TextView empty = policies.findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No policy found", empty.getText().toString());
        assertEquals(View.GONE, policies.findViewById(R.id.recycle_transactions).getVisibility());

        // The message is cleared first, so the check below proves the premium tab sets it again
        // rather than leaving the old text.
        empty.setText("");
        Host.click(policies, R.id.text_premium);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No policy found", empty.getText().toString());
    }

    // ------------------------------------------------------------------ helpers for the claim and policy tests

    /** Registers a new user on the stand-in (as the register screen does on the wire) and logs in through the app. */
    static MainActivity newUserAtHome() {
        BackendServer server = Host.server();
        // A 7 followed by a zero-padded random number of nine digits, giving a ten-digit mobile.
        // For example, nextInt 12345 gives 7000012345.
        String mobile = "7" + String.format(Locale.US, "%09d", RANDOM.nextInt(1000000000));
        JsonObject body = new JsonObject();
        body.addProperty("FirstName", "Ravi");
        body.addProperty("MiddleName", "");
        body.addProperty("LastName", "Shah");
        body.addProperty("MobileNumber", mobile);
        body.addProperty("EmailID", "ravi" + mobile + "@example.com");
        // The sign-up goes over plain OkHttp rather than through the app. StatusCode "1" is
        // required, and the whole reply is the assertion message.
        JsonObject reply = post(new Request.Builder().url(server.baseUrl() + "SignUp")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build());
        assertEquals(reply.toString(), "1", reply.get("StatusCode").getAsString());
        // Logs in with the password the server recorded for this number.
        Activity home = Host.login(mobile, server.user(mobile).get("Password"));
        return (MainActivity) home;
    }

    /**
     * Puts a bought policy on the stand-in the way the app's purchase does on the wire, with the logged-in user's
     * token: "normal" (Basic Protection), "standard" (Standard Protection) or "premium" (Premium Care); all for a
     * Samsung Galaxy S23. Returns the policy id the server gave.
     */
    static String buy(Activity activity, String plan) {
        boolean premium = plan.equals("premium");
        // Plan id and price per plan: premium 101 and 1499, standard 2 and 999, and anything else,
        // normal included, 1 and 499.
        String planId = premium ? "101" : plan.equals("standard") ? "2" : "1";
        String mrp = premium ? "1499" : plan.equals("standard") ? "999" : "499";
        Calendar today = Calendar.getInstance();
        String payment = "pay_" + RANDOM.nextInt(1000000);
        // Photos.PNG serves as the bill image part.
        RequestBody bill = RequestBody.create(MediaType.parse("image/png"), Photos.PNG);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addPart(formField("token", PrefManager.getString(activity, "token", "")))
                .addPart(formField("DeviceID", "1"))
                .addPart(formField("BrandID", "1"))
                .addPart(formField("ModelID", "1"))
                .addPart(formField("IMEINumber", "35" + String.format(Locale.US, "%013d", (long) (RANDOM.nextDouble() * 1e13))))
                .addPart(formField("PurchaseAmount", premium ? "0" : plan.equals("standard") ? "20000" : "12000"))
                .addPart(formField("PurchaseDate", (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.DAY_OF_MONTH)
                        + "/" + today.get(Calendar.YEAR)))
                .addPart(formField("PlanID", planId))
                .addPart(formField("Amount", mrp))
                .addPart(formField("PaymentType", "SUCCESS_" + payment))
                .addPart(formField("RazorpayPaymentId", payment))
                .addPart(MultipartBody.Part.createFormData("DeviceBillKYC", "mobile_bill.png", bill))
                .build();
        JsonObject reply = post(new Request.Builder()
                .url(Host.server().baseUrl() + (premium ? "BuyProtectionPlansPremium" : "BuyProtectionPlans"))
                .post(body).build());
        assertEquals(reply.toString(), "1", reply.get("StatusCode").getAsString());
        return reply.getAsJsonObject("Data").get("PolicyID").getAsString();
    }

    /** The server's record of a policy the logged-in user bought. */
    static Map<String, String> policy(Activity activity, String policyId) {
        // Policies are looked up by the MobileNo the app saved at login. No match fails the test.
        for (Map<String, String> policy : Host.server().policies(PrefManager.getString(activity, "MobileNo", ""))) {
            if (policy.get("PolicyID").equals(policyId)) {
                return policy;
            }
        }
        throw new AssertionError("no policy " + policyId);
    }

    static String reformat(String value, String from, String to) throws Exception {
        // Both formats use the default locale, so the AM/PM text must parse in it.
        return new SimpleDateFormat(to).format(new SimpleDateFormat(from).parse(value));
    }

    /** The card at a position of a list, laid out. */
    static View card(RecyclerView list, int position) {
        // The width is fixed at 1080 and the height may grow up to 20000, so every card fits. The
        // list is then laid out at its measured height, since no view holder exists before layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Null for a position that was not laid out, which the assertion below turns into a
        // failure.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no card at " + position, holder);
        return holder.itemView;
    }

    /** A text part of a multipart form, as the app's Retrofit calls send it. */
    static MultipartBody.Part formField(String name, String value) {
        // A null filename makes a plain form field rather than a file part.
        return MultipartBody.Part.createFormData(name, null,
                RequestBody.create(MediaType.parse("multipart/form-data"), value));
    }

    /** Sends the request to the stand-in server and returns its JSON reply. */
    static JsonObject post(Request request) {
        // A new OkHttpClient rather than ApiClient's, so interceptors added by failing() never
        // touch it. try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Any non-2xx status fails the test before the body is parsed.
            assertTrue(response.isSuccessful());
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
