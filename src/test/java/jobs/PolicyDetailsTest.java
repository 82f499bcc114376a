package jobs;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.securedevice.activities.MainActivity;
import com.example.securedevice.reports_pack.activities.MyPoliciesActivity;
import com.example.securedevice.reports_pack.activities.PolicyDetailsActivity;
import com.example.securedevice.reports_pack.activities.PremiumPolicyDetailsActivity;
import com.securedevice.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolicyDetailsTest {

    @Test
    public void normalAndPremiumCardsOpenTheirDetailsWithTheCodesDateFormats() throws Exception {
        MainActivity home = MyPoliciesTest.newUserAtHome();
        Map<String, String> normal = MyPoliciesTest.policy(home, MyPoliciesTest.buy(home, "normal"));
        Map<String, String> premium = MyPoliciesTest.policy(home, MyPoliciesTest.buy(home, "premium"));
        Host.click(home, R.id.LinMyPolicies);
        MyPoliciesActivity policies = Host.next(MyPoliciesActivity.class);
        RecyclerView list = policies.findViewById(R.id.recycle_transactions);

        MyPoliciesTest.card(list, 0).findViewById(R.id.card_PolicyDetails).performClick();
        View details = Host.next(PolicyDetailsActivity.class).getWindow().getDecorView();
        assertDetails(details, normal, "Basic Protection", "499 INR", "12000 INR");
        assertEquals("Purchase Date: " + MyPoliciesTest.reformat(normal.get("PurchaseDate"), "MM/dd/yyyy", "dd/MM/yyyy"),
                Host.text(details, R.id.TextPurchaseDate));

        Host.click(policies, R.id.text_premium);
        MyPoliciesTest.card(list, 0).findViewById(R.id.card_PolicyDetails).performClick();
        details = Host.next(PremiumPolicyDetailsActivity.class).getWindow().getDecorView();
        assertDetails(details, premium, "Premium Care", "1499 INR", "0 INR");
        assertEquals(premium.get("Descriptions"), Host.text(details, R.id.TextPlanDescription));
        assertEquals("Purchase Date: " + premium.get("PurchaseDate"), Host.text(details, R.id.TextPurchaseDate));
    }

    private static void assertDetails(View details, Map<String, String> policy, String plan, String mrp, String price)
            throws Exception {
        assertEquals(policy.get("PolicyID"), Host.text(details, R.id.TextPolicyNo));
        assertEquals(policy.get("PurchaseDate"), Host.text(details, R.id.TextPolicyDate));
        assertEquals(plan, Host.text(details, R.id.TextPolicyName));
        assertEquals("Android", Host.text(details, R.id.TextDeviceType));
        assertEquals(policy.get("PlanValidity"), Host.text(details, R.id.TextPlanValidity));
        assertEquals(mrp, Host.text(details, R.id.TextPolicyPrice));
        assertEquals(MyPoliciesTest.reformat(policy.get("ExpiresDate"), "MM/dd/yyyy hh:mm:ss aaa",
                "dd/MM/yyyy, hh:mm:ss aaa"), Host.text(details, R.id.TextPlanExpiryDate));
        assertEquals("Samsung-Galaxy S23", Host.text(details, R.id.TextDeviceName));
        assertEquals("IMEI: " + policy.get("IMEINumber"), Host.text(details, R.id.TextImeiNo));
        assertEquals(price, Host.text(details, R.id.TextDevicePrice));
    }
}
