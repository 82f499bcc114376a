/*
 * Checks the two policy detail screens and the two policy list adapters. The first test buys a
 * normal plan and a premium plan for a new user and opens each from the My Policies list. It
 * compares the detail fields with the policy's own fields, with dates rewritten into the screens'
 * day-first formats. The second test builds policies from JSON whose dates match none of those
 * formats and checks that the detail screens and the cards show them unchanged.
 */
package jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import app.insurance.response.DevicePolicyItem;
import app.insurance.response.PremiumPolicyItem;
import app.reports.adapter.PolicyAdapter;
import app.reports.adapter.PremiumPolicyAdapter;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.reports_pack.activities.MyPoliciesActivity;
import com.example.securedevice.reports_pack.activities.PolicyDetailsActivity;
import com.example.securedevice.reports_pack.activities.PremiumPolicyDetailsActivity;
import com.google.gson.Gson;
import com.securedevice.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolicyDetailsTest {

    @Test
    public void normalAndPremiumCardsOpenTheirDetailsWithTheCodesDateFormats() throws Exception {
        MainActivity home = MyPoliciesTest.newUserAtHome();
        // policy returns the bought policy's fields keyed by name, such as "PolicyID", which
        // assertDetails reads by key.
        Map<String, String> normal = MyPoliciesTest.policy(home, MyPoliciesTest.buy(home, "normal"));
        Map<String, String> premium = MyPoliciesTest.policy(home, MyPoliciesTest.buy(home, "premium"));
        Host.click(home, R.id.LinMyPolicies);
        MyPoliciesActivity policies = Host.next(MyPoliciesActivity.class);
        RecyclerView list = policies.findViewById(R.id.recycle_transactions);

        // Card 0 of the list, as first shown, is the normal plan's card.
        MyPoliciesTest.card(list, 0).findViewById(R.id.card_PolicyDetails).performClick();
        View details = Host.next(PolicyDetailsActivity.class).getWindow().getDecorView();
        assertDetails(details, normal, "Basic Protection", "499 INR", "12000 INR");
        // The purchase date is expected with month and day swapped, from MM/dd/yyyy to dd/MM/yyyy,
        // behind a "Purchase Date: " label.
        assertEquals("Purchase Date: " + MyPoliciesTest.reformat(normal.get("PurchaseDate"), "MM/dd/yyyy", "dd/MM/yyyy"),
                Host.text(details, R.id.TextPurchaseDate));

        // The premium tab refills the same RecyclerView, so card 0 is now the premium plan's card.
        Host.click(policies, R.id.text_premium);
        MyPoliciesTest.card(list, 0).findViewById(R.id.card_PolicyDetails).performClick();
        details = Host.next(PremiumPolicyDetailsActivity.class).getWindow().getDecorView();
        // A premium plan shows its device price as 0 INR, against 12000 INR for the normal plan.
        assertDetails(details, premium, "Premium Care", "1499 INR", "0 INR");
        assertEquals(premium.get("Descriptions"), Host.text(details, R.id.TextPlanDescription));
        assertEquals("Purchase Date: " + MyPoliciesTest.reformat(premium.get("PurchaseDate"), "MM/dd/yyyy", "dd/MM/yyyy"),
                Host.text(details, R.id.TextPurchaseDate));
    }

    @Test
    public void datesThatDoNotParseAreShownAsSentOnCardsAndDetails() {
        // AddDate is empty and the other two dates are ISO-style, so none of them parses with the
        // patterns the screens expect.
        String json = "{\"PolicyID\":\"SDP7\",\"AddDate\":\"\",\"ExpiresDate\":\"2025-06-30T18:00:00\",\"PurchaseDate\":\"2024-06-30\"}";
        DevicePolicyItem normal = new Gson().fromJson(json, DevicePolicyItem.class);
        PremiumPolicyItem premium = new Gson().fromJson(json, PremiumPolicyItem.class);
        Activity details = Host.start(PolicyDetailsActivity.class, new Intent().putExtra("POLICY_DATA", normal));
        assertEquals("2025-06-30T18:00:00", Host.text(details, R.id.TextPlanExpiryDate));
        assertEquals("Purchase Date: 2024-06-30", Host.text(details, R.id.TextPurchaseDate));
        details = Host.start(PremiumPolicyDetailsActivity.class, new Intent().putExtra("POLICY_DATA", premium));
        assertEquals("2025-06-30T18:00:00", Host.text(details, R.id.TextPlanExpiryDate));

        // The adapters are driven without a RecyclerView: createViewHolder and bindViewHolder
        // build and fill one card for position 0, with a bare FrameLayout as the parent.
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[] {
                new PolicyAdapter(details, List.of(normal)), new PremiumPolicyAdapter(details, List.of(premium))}) {
            RecyclerView.ViewHolder card = adapter.createViewHolder(new FrameLayout(details), 0);
            adapter.bindViewHolder(card, 0);
            // The empty AddDate comes through as an empty card date rather than failing the bind.
            assertEquals("", Host.text(card.itemView, R.id.TextPolicyDate));
            assertEquals("2025-06-30T18:00:00", Host.text(card.itemView, R.id.TextPlanExpiryDate));
        }
    }

    private static void assertDetails(View details, Map<String, String> policy, String plan, String mrp, String price)
            throws Exception {
        assertEquals(policy.get("PolicyID"), Host.text(details, R.id.TextPolicyNo));
        // TextPolicyDate shows the purchase date exactly as stored, while TextPurchaseDate, which
        // the caller checks, shows it reformatted.
        assertEquals(policy.get("PurchaseDate"), Host.text(details, R.id.TextPolicyDate));
        assertEquals(plan, Host.text(details, R.id.TextPolicyName));
        assertEquals("Android", Host.text(details, R.id.TextDeviceType));
        assertEquals(policy.get("PlanValidity"), Host.text(details, R.id.TextPlanValidity));
        assertEquals(mrp, Host.text(details, R.id.TextPolicyPrice));
        // The expiry keeps its 12-hour time and am/pm marker but moves the day first and adds a
        // comma after the date.
        assertEquals(MyPoliciesTest.reformat(policy.get("ExpiresDate"), "MM/dd/yyyy hh:mm:ss aaa",
                "dd/MM/yyyy, hh:mm:ss aaa"), Host.text(details, R.id.TextPlanExpiryDate));
        assertEquals("Samsung-Galaxy S23", Host.text(details, R.id.TextDeviceName));
        assertEquals("IMEI: " + policy.get("IMEINumber"), Host.text(details, R.id.TextImeiNo));
        assertEquals(price, Host.text(details, R.id.TextDevicePrice));
    }
}
