/*
 * Drives the app's recharge, bill, credit card and e-challan screens under Robolectric against a
 * stub server, the way a member would: each test signs in, opens a screen by tapping its service
 * tile, types into fields, answers confirmation and T-PIN dialogs, then waits for the stub's
 * reply. Results are checked on screen text, on the member's wallet in the stub's state, and on
 * the last transaction the stub recorded for a kind. The shared fields `main`, `me` and `lookups`
 * tie the tests to the helpers below. The helpers idle the main looper after each action, so
 * posted work has run before the next step reads the screen.
 */
package com.selriren.selriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.activity.BrowsePlanActivity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.fragment.*;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recharges and bill payments, each from its screen as the service tiles open it. */
public class RechargeBillsTest extends AppTestBase {
    /**
     * Controller of the signed-in main activity, kept so tests can pause, stop, restart and resume
     * it.
     */
    ActivityController<MainActivity> host;
    MainActivity main;
    /**
     * The stub's record of the signed-in member, whose wallet and session the tests read and
     * change directly.
     */
    StubServer.Member me;

    /**
     * Runs before each test, so every test starts signed in with the same wallet. A balance of
     * 100000 is enough for every payment made in one test.
     */
    @Before
    public void logIn() {
        host = loginController(MOBILE, PASSWORD);
        main = host.get();
        me = server.state.member(MOBILE);
        me.wallet = 100000;
    }

    @Test
    public void mobileRechargeFindsOperatorAndCircleAndDebitsWallet() {
        // The first click comes before any number is typed, so it must only produce the
        // phone-number validation message.
        RechargeFragment f = (RechargeFragment) fromTile(R.id.recyclerView_recharge_design_1_service, "Recharge");
        click(f, R.id.btn_recharge);
        assertTrue(screen().contains("Please Enter Valid Phone Number"));

        type(f, R.id.edt_mobile_number, "9123456789");
        // Operator and circle come from a lookup on the typed number, so the test polls until the
        // operator label is filled.
        waitFor(() -> text(f, R.id.txt_operator).equals("Airtel"));
        assertEquals("Jammu & Kashmir", text(f, R.id.txt_circle));
        type(f, R.id.edt_amount, "199");
        double before = me.wallet;
        click(f, R.id.btn_recharge);
        enterTpin("123456");
        waitFor(() -> dialogText().contains("Airtel recharge of Rs 199 for 9123456789 successful"));
        // The wallet must drop by exactly the recharge amount: from 100000 it becomes 99801.
        assertEquals(before - 199, me.wallet, 0.001);
        assertEquals("Prepaid", last("recharge").fields.get("Service_Type"));
    }

    @Test
    public void browsePlanListsOperatorPlansAndChosenPlanFillsAmount() {
        RechargeFragment f = (RechargeFragment) fromTile(R.id.recyclerView_recharge_design_1_service, "Recharge");
        click(f, R.id.btn_browse_plan);
        // Before a number is typed, no operator is known, so Browse Plan only shows a toast.
        assertEquals("Select Operator", ShadowToast.getTextOfLatestToast());
        type(f, R.id.edt_mobile_number, "8123456789");
        waitFor(() -> text(f, R.id.txt_operator).equals("Jio"));
        click(f, R.id.btn_browse_plan);
        // Robolectric records started activities instead of launching them, so the plans screen is
        // built by hand from the recorded intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        BrowsePlanActivity plans = Robolectric.buildActivity(BrowsePlanActivity.class, next).setup().get();
        RecyclerView list = plans.findViewById(R.id.recyclerView_browse_plan);
        waitFor(() -> list.getChildCount() > 0);
        String shown = screenText(list.getChildAt(0));
        assertTrue(shown, shown.contains("Jio Popular pack for Jammu & Kashmir"));
        list.getChildAt(0).findViewById(R.id.btn_select).performClick();
        assertTrue(plans.isFinishing());
        // Pausing and resuming the host stands in for returning to it after the plans screen
        // finishes, before the amount field is read.
        host.pause().resume();
        // The amount is the row text from index 2 up to the next space. For a row such as "₹ 239
        // Jio…", index 2 is '2', the next space is at 5, and the result is "239".
        assertEquals(shown.substring(2, shown.indexOf(' ', 2)), text(f, R.id.edt_amount));

        // The account signed in on another phone: every tab's plans are refused, and no loader stays on screen.
        me.sessionId = "elsewhere";
        // Hit count taken before the refused attempt, so the wait below counts only the new plan
        // requests.
        int asked = server.hits.getOrDefault("browseplan.aspx", 0);
        click(f, R.id.btn_browse_plan);
        Robolectric.buildActivity(BrowsePlanActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // At least two new requests must reach the stub: one per tab that asked for its plans.
        waitFor(() -> server.hits.getOrDefault("browseplan.aspx", 0) >= asked + 2);
        settle();
        // Every dialog shown so far is checked: a progress dialog may exist, but none may still be
        // visible.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertTrue(!(d instanceof ProgressDialog && d.isShowing()));
    }

    @Test
    public void datacardAndLandlineFromRechargePageWithPickedOperatorAndCircle() {
        // Each row is tile title, number, amount, operator to pick, and circle to pick.
        String[][] cases = {{"Datacard", "7012345678", "98", "Vi Datacard", "Delhi NCR"}, {"Landline", "04712345678", "450", "BSNL Landline", "Kerala"}};
        for (String[] c : cases) {
            Fragment f = rechargeTile(c[0]);
            type(f, R.id.edt_mobile_number, c[1]);
            type(f, R.id.edt_amount, c[2]);
            // The click sits inside the condition, so it repeats until the picker list, marked by
            // its header, is on screen.
            waitFor(() -> { click(f, R.id.txt_operator); return main.findViewById(R.id.headText) != null; });
            pickFromList(c[3]);
            click(f, R.id.txt_circle);
            pickFromList(c[4]);
            click(f, R.id.btn_recharge);
            enterTpin("123456");
            waitFor(() -> dialogText().contains(c[3] + " recharge of Rs " + c[2] + " for " + c[1]));
        }
        // Landline ran last, so the last recharge must carry its service type and circle.
        assertEquals("Landline", last("recharge").fields.get("Service_Type"));
        assertEquals("Kerala", last("recharge").fields.get("Circle"));
    }

    @Test
    public void dthRechargeAfterCustomerInfoRaisesItsBalance() {
        DTHFragment f = (DTHFragment) fromTile(R.id.recyclerView_recharge_design_1_service, "DTH");
        Spinner sp = f.getView().findViewById(R.id.sp_select_provider_dth);
        // The provider spinner gets its adapter only once providers have loaded, so selecting
        // earlier would find no items.
        waitFor(() -> sp.getAdapter() != null);
        select(sp, "Tata Sky DTH");
        click(f, R.id.btn_pay);
        // Pay is pressed with no card number, so only the validation message may appear.
        assertTrue(screen().contains("Please Enter Card Number"));

        type(f, R.id.edt_card_number, "3012345678");
        click(f, R.id.btn_dth_cust_info);
        // The customer-info dialog names the subscriber by the card's last four digits.
        waitFor(() -> dialogText().contains("Subscriber 5678"));
        type(f, R.id.edt_amount, "300");
        click(f, R.id.btn_pay);
        // Pay asks for confirmation first; the T-PIN dialog comes after "Yes".
        press("Yes");
        enterTpin("123456");
        waitFor(() -> dialogText().contains("Tata Sky DTH recharge of Rs 300 for 3012345678 successful"));
        assertEquals("3012345678", last("dth").fields.get("Card_No"));
    }

    @Test
    public void wrongTpinIsRefusedAndNothingIsDebited() {
        DTHFragment f = (DTHFragment) fromTile(R.id.recyclerView_recharge_design_1_service, "DTH");
        Spinner sp = f.getView().findViewById(R.id.sp_select_provider_dth);
        waitFor(() -> sp.getAdapter() != null);
        select(sp, "Dish TV DTH");
        type(f, R.id.edt_card_number, "4012345678");
        type(f, R.id.edt_amount, "250");
        double before = me.wallet;
        click(f, R.id.btn_pay);
        press("Yes");
        enterTpin("999999");
        waitFor(() -> dialogText().contains("Invalid T-PIN"));
        // A refused T-PIN must leave the wallet exactly where it was.
        assertEquals(before, me.wallet, 0.001);
    }

    @Test
    public void everyBillIsFetchedAndPaidFromTheWallet() {
        Fragment e = fromTile(R.id.recyclerView_recharge_design_1_service, "Electricity");
        waitFor(() -> ((Spinner) view(e, "sp_select_provider_electricity")).getAdapter() != null);
        // Fetching with the account field empty must stop at validation. The same Electricity
        // screen is reused as the first row below.
        click(e, R.id.btn_fetch_bill_electricity);
        assertTrue(screen().contains("Please Enter Valid Account Number"));

        // {page of the tile (R: Recharge, O: Others), tile, id stem, transaction kind}
        String[][] bills = {{"R", "Electricity", "electricity", "electricity"}, {"R", "Water", "water", "water"},
                {"R", "Gas", "gas", "gas"}, {"R", "Broadband", "broadband", "broadband postpaid"},
                {"R", "Hathway Cable TV", "hathway", "hathway"}, {"O", "Insurance", "insurance", "insurance"},
                {"O", "LIC", "lic", "lic"}, {"O", "Health Insurance", "health_insurance", "health insurance"},
                {"O", "Life Insurance", "life_insurance", "life insurance"}, {"O", "EMI Bill Pay", "emi_billpay", "emi"},
                {"R", "Loan", "loan", "loan repayment"}, {"R", "Fastag Recharge", "fastag_recharge", "fastag"},
                {"O", "Municipal Taxes", "municipal_taxes", "municipal taxes"},
                {"O", "Education Fees", "education_fees", "education fees"},
                {"O", "Housing Society", "housing_society", "housing society"}, {"O", "Hospital", "hospital", "hospital"},
                {"O", "Subscription", "subscription", "subscription"}, {"O", "LPG Booking", "lpg_booking", "lpg gas"}};
        for (String[] b : bills) {
            // Electricity reuses the screen already opened; other rows open their tile on the
            // Recharge or Others page, by the first column.
            Fragment f = b[1].equals("Electricity") ? e : b[0].equals("R") ? rechargeTile(b[1]) : othersTile(b[1]);
            String stem = b[2];
            Spinner sp = (Spinner) view(f, "sp_select_provider_" + stem);
            waitFor(() -> sp.getAdapter() != null);
            // Selecting the first biller and idling lets the biller-selected listener run and show
            // that biller's input fields before they are filled.
            sp.setSelection(0);
            shadowOf(Looper.getMainLooper()).idle();
            // Each field gets "AB10", its index and "5678", so every bill should name "Consumer
            // 5678".
            fetchAndPay(f, stem, b[3], "AB10");
        }
    }

    @Test
    public void secondBillIsPaidWithTheFirstBillerStillSelected() {
        // As on a device, selecting the item already selected calls no listener (Robolectric's default calls it).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            for (String[] b : new String[][]{{"life_insurance", "life insurance"}, {"fastag_recharge", "fastag"}}) {
                Fragment f = b[0].equals("fastag_recharge") ? rechargeTile("Fastag Recharge") : othersTile("Life Insurance");
                Spinner sp = (Spinner) view(f, "sp_select_provider_" + b[0]);
                waitFor(() -> sp.getAdapter() != null);
                shadowOf(Looper.getMainLooper()).idle();
                fetchAndPay(f, b[0], b[1], "LI30");
                // The result of the first payment is closed so the second run reads its own
                // dialogs.
                ShadowDialog.getLatestDialog().dismiss();
                fetchAndPay(f, b[0], b[1], "LI40");
            }
        } finally {
            // Cleared even when an assertion fails, so later tests keep Robolectric's default
            // spinner behaviour.
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    @Test
    public void creditCardBillIsPaid() {
        Fragment f = rechargeTile("Creditcard");
        type(f, R.id.edt_card_number, "4111111111111111");
        type(f, R.id.edt_name, "Ravi Kumar");
        type(f, R.id.edt_email, "ravi@example.com");
        type(f, R.id.edt_mobile_number, "9876543210");
        click(f, R.id.btn_pay);
        // Name, card, email and mobile are filled, so the bank spinner is the check that stops
        // this first Pay.
        assertEquals("Select Bank Name", ShadowToast.getTextOfLatestToast());
        select(f.getView().findViewById(R.id.sp_select_bank), "SBI Bank");
        type(f, R.id.edt_amount, "1500");
        click(f, R.id.btn_pay);
        press("Yes");
        waitFor(() -> dialogText().contains("Credit card bill of Rs 1500 paid for card ending 1111"));
        // The recorded payment must carry the IFSC code belonging to the chosen bank.
        assertEquals("SBIN00CARDS", last("credit").fields.get("IFSC_Code"));
    }

    @Test
    public void echallansOfVehicleAreListedAndPaid() {
        Fragment f = othersTile("Challan");
        click(f, R.id.btn_get_detail_vehicle_number_challan);
        // Get Detail with no vehicle number must only show the validation message.
        assertTrue(screen().contains("Enter Vehicle Number"));

        type(f, R.id.edt_vehicle_number_challan, "UP32CD5678");
        type(f, R.id.edt_chassis_number_challan, "MA3FJEB1S00654321");
        click(f, R.id.btn_get_detail_vehicle_number_challan);
        press("Yes");
        waitFor(() -> main.findViewById(R.id.btn_pay_challan) != null);
        // The Pay label is read before paying and compared afterwards with the recorded amount. A
        // recorded 500.0 would require "Pay (₹ 500)".
        String pay = ((TextView) main.findViewById(R.id.btn_pay_challan)).getText().toString();
        assertTrue(screen(), screen().contains("Sita Devi"));
        main.findViewById(R.id.btn_pay_challan).performClick();
        press("Yes");
        waitFor(() -> dialogText().contains("paid"));
        // The cast to int drops any fraction, so the label shows whole rupees.
        assertEquals("Pay (₹ " + (int) last("echallan").amount + ")", pay);
        assertEquals("UP32CD5678", last("echallan").fields.get("vehicle_no"));
    }

    @Test
    public void oneOfTwoChallansPaidByItsNumberChargesItsListedAmount() {
        fromTile(R.id.recyclerView_others_design_1_service, "More");
        ChallanFragment f = (ChallanFragment) fromTile(R.id.recyclerView_service_others, "Challan");
        type(f, R.id.edt_vehicle_number_challan, "UP32AB1234");
        type(f, R.id.edt_engine_number_challan, "K12MN1234567");
        click(f, R.id.btn_get_detail_vehicle_number_challan);
        press("Yes");
        // The lookup by vehicle must list exactly two challans before the second row is read.
        waitFor(() -> current() instanceof ChallanList_Fragment && ((RecyclerView) main.findViewById(R.id.recyclerView_challan_list)).getChildCount() == 2);
        View second = ((RecyclerView) main.findViewById(R.id.recyclerView_challan_list)).getChildAt(1);
        // The row shows "Challan Number : " before the number, so stripping it leaves only the
        // number to type on the search screen.
        String no = ((TextView) second.findViewById(R.id.txt_challan_number_challan_ad)).getText().toString().replace("Challan Number : ", "");
        String listed = ((TextView) second.findViewById(R.id.txt_amount_challan_ad)).getText().toString();
        // Back returns to the search screen, where the same challan is looked up by its number
        // alone.
        main.onBackPressed();
        waitFor(() -> current() instanceof ChallanFragment && current().getView() != null);
        Fragment byNumber = current();
        click(byNumber, R.id.rb_challan_number);
        type(byNumber, R.id.edt_challan_number_challan, no);
        click(byNumber, R.id.btn_get_detail_challan_number_challan);
        press("Yes");
        waitFor(() -> current() instanceof ChallanList_Fragment && main.findViewById(R.id.btn_pay_challan) != null);
        double before = me.wallet;
        main.findViewById(R.id.btn_pay_challan).performClick();
        press("Yes");
        waitFor(() -> dialogText().contains(no + " paid"));
        // The charge is the wallet's drop. A drop of 500.0 must match a listed "₹ 500 /-".
        assertEquals(listed, "₹ " + (int) (before - me.wallet) + " /-");
    }

    @Test
    public void challanListShownAgainFromTheBackStackKeepsItsTotal() {
        Fragment f = othersTile("Challan");
        type(f, R.id.edt_vehicle_number_challan, "UP32AB1234");
        type(f, R.id.edt_engine_number_challan, "K12MN1234567");
        click(f, R.id.btn_get_detail_vehicle_number_challan);
        press("Yes");
        waitFor(() -> current() instanceof ChallanList_Fragment && main.findViewById(R.id.btn_pay_challan) != null);
        String pay = ((TextView) main.findViewById(R.id.btn_pay_challan)).getText().toString();
        // Leaving through the drawer puts the list on the back stack. Back must bring it back with
        // the same total on its Pay button.
        drawer(main, "Help & Support");
        waitFor(() -> !(current() instanceof ChallanList_Fragment));
        main.onBackPressed();
        waitFor(() -> current() instanceof ChallanList_Fragment && main.findViewById(R.id.btn_pay_challan) != null);
        assertEquals(pay, ((TextView) main.findViewById(R.id.btn_pay_challan)).getText().toString());
    }

    @Test
    public void challanLookupAnsweredAfterTheMemberLeftTheScreenDoesNotCrash() {
        // Leaves by Home while the lookup runs: the list is there on coming back.
        challanLookup(othersTile("Challan"));
        // Pause then stop is what leaving by Home does, while the lookup is still unanswered.
        host.pause().stop();
        // Waits until the stub has served the lookup, so the answer arrives while the activity is
        // stopped.
        waitFor(() -> server.hits.getOrDefault("echallandetails.aspx", 0) > lookups);
        settle();
        // On return the list must be shown, built from the answer that arrived while away.
        host.restart().resume();
        waitFor(() -> current() instanceof ChallanList_Fragment && main.findViewById(R.id.btn_pay_challan) != null);

        // Leaves by Back while the lookup runs: the answer is dropped.
        main.onBackPressed();
        waitFor(() -> current() instanceof ChallanFragment && current().getView() != null);
        challanLookup(current());
        // Back is pressed with the lookup still in flight, so its answer comes to a screen the
        // member has left.
        main.onBackPressed();
        waitFor(() -> server.hits.getOrDefault("echallandetails.aspx", 0) > lookups);
        settle();
        // The late answer must not open the challan list.
        assertTrue(!(current() instanceof ChallanList_Fragment));
    }

    @Test
    public void challansFoundByVehicleAfterAChallanNumberThatFoundNoneArePaid() {
        Fragment f = othersTile("Challan");
        click(f, R.id.rb_challan_number);
        // This challan number has no match in the stub, so a "No challan found" dialog is expected
        // and closed before the vehicle search.
        type(f, R.id.edt_challan_number_challan, "MH12EC2026000000");
        click(f, R.id.btn_get_detail_challan_number_challan);
        press("Yes");
        waitFor(() -> dialogText().contains("No challan found"));
        ShadowDialog.getLatestDialog().dismiss();
        // The radio is switched back, so the vehicle and engine fields are the ones read.
        click(f, R.id.rb_vehicle_number);
        type(f, R.id.edt_vehicle_number_challan, "MH12XY4321");
        type(f, R.id.edt_engine_number_challan, "K15BN7788990");
        click(f, R.id.btn_get_detail_vehicle_number_challan);
        press("Yes");
        waitFor(() -> current() instanceof ChallanList_Fragment && main.findViewById(R.id.btn_pay_challan) != null);
        main.findViewById(R.id.btn_pay_challan).performClick();
        press("Yes");
        waitFor(() -> dialogText().contains("Challan(s) MH12EC2026000777 paid"));
    }

    /**
     * Stub hit count for challan lookups, taken by challanLookup just before it confirms, so tests
     * can wait for the next request with "> lookups".
     */
    int lookups;

    /** Looks up the pending challans of UP32AB1234 from the Challan screen; returns as the request goes out, before its answer. */
    void challanLookup(Fragment f) {
        type(f, R.id.edt_vehicle_number_challan, "UP32AB1234");
        type(f, R.id.edt_engine_number_challan, "K12MN1234567");
        click(f, R.id.btn_get_detail_vehicle_number_challan);
        // Read before "Yes" is clicked, since the click sends the request that raises the count.
        lookups = server.hits.getOrDefault("echallandetails.aspx", 0);
        // Unlike press, this does not idle the looper, so the method returns with the lookup still
        // pending.
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes").performClick();
    }

    // ---- helpers ----

    /** Fills the chosen biller's visible fields with the customer's numbers, fetches the bill and pays it from the wallet. */
    void fetchAndPay(Fragment f, String stem, String kind, String customer) {
        // Billers show up to four fields. Only visible ones are filled; with "AB10", field 1 gets
        // "AB1015678".
        for (int i = 1; i <= 4; i++) {
            View til = view(f, "til_field_" + i);
            if (til.getVisibility() == View.VISIBLE) ((TextView) view(f, "edt_field_" + i)).setText(customer + i + "5678");
        }
        View fetch = view(f, "btn_fetch_bill_" + stem);
        (fetch != null ? fetch : view(f, "btn_proceed_" + stem)).performClick();
        waitFor(() -> dialogText().contains("Consumer 5678"));
        Dialog bill = ShadowDialog.getLatestDialog();
        // Balance is taken just before paying, so the check below compares it with the recorded
        // transaction's amount.
        double before = me.wallet;
        bill.findViewById(id("btn_pay_" + stem + "_dialog")).performClick();
        press("Yes");
        waitFor(() -> dialogText().contains("paid to"));
        assertTrue(stem, dialogText().contains("for Consumer 5678"));
        // The wallet must fall by exactly the amount of the newest transaction of this kind. The
        // stem labels a failure.
        assertEquals(stem, before - last(kind).amount, me.wallet, 0.001);
    }

    /** Opens a service from its tile on the home's Recharge "More" page. */
    Fragment rechargeTile(String title) {
        // Going home first makes the tile page reachable whatever screen is showing.
        main.home_method();
        fromTile(R.id.recyclerView_recharge_design_1_service, "More");
        return fromTile(R.id.recyclerView_service_recharge, title);
    }

    /** Opens a service from its tile on the home's Others "More" page. */
    Fragment othersTile(String title) {
        main.home_method();
        fromTile(R.id.recyclerView_others_design_1_service, "More");
        return fromTile(R.id.recyclerView_service_others, title);
    }

    /** Taps a service tile of a grid, as a member does, and returns the screen it opens. */
    Fragment fromTile(int gridId, String title) {
        // Single-item arrays let the lambda hand back the grid and tile it found, since it can
        // only capture effectively final locals.
        View[] found = new View[1];
        RecyclerView[] on = new RecyclerView[1];
        // listItem() runs the looper, which may carry out a pending screen change (home_method commits
        // later): the tile must be of the grid still on screen, not of the one it replaced.
        waitFor(() -> (on[0] = main.findViewById(gridId)) != null && (found[0] = listItem(on[0], title)) != null && on[0].isAttachedToWindow());
        Fragment before = current();
        View tile = found[0];
        // Centre of the tile, from its left and top within its parent, used as the touch point.
        float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View grid = on[0];
        // A down then an up at the same point, 50 ms apart, sent through the grid, so the tap
        // reaches the grid's touch handling as a finger would.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Done once the fragment in the container differs from the one before and has its view.
        waitFor(() -> current() != before && current().getView() != null);
        return current();
    }

    Fragment current() {
        // The fragment now in the main container; null when none is there.
        return main.getSupportFragmentManager().findFragmentById(R.id.uiContainer);
    }

    /** Picks an item of the list the screen opened below it. */
    void pickFromList(String item) {
        // Waits for both the picker's header and the wanted row, since the items may load after
        // the list opens.
        waitFor(() -> main.findViewById(R.id.headText) != null && listItem(main.findViewById(R.id.recyclerView), item) != null);
        listItem(main.findViewById(R.id.recyclerView), item).findViewById(R.id.cardView1).performClick();
        // The header's removal shows the picker closed and the pick was taken.
        waitFor(() -> main.findViewById(R.id.headText) == null);
    }

    String screen() {
        return screenText(main.getWindow().getDecorView());
    }

    static String text(Fragment f, int id) {
        // Works only while the fragment has its view; otherwise getView() is null.
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    static void type(Fragment f, int id, String s) {
        ((TextView) f.getView().findViewById(id)).setText(s);
        // Idling runs text-change work the screen posts, such as lookups on the typed number.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    int id(String name) {
        // Resolves an id by its name, for views whose names are built from a biller's stem.
        return main.getResources().getIdentifier(name, "id", main.getPackageName());
    }

    View view(Fragment f, String name) {
        return f.getView().findViewById(id(name));
    }

    static void select(Spinner sp, String item) {
        // Every item is compared, so with duplicate labels the last match wins. With none, the
        // selection stays.
        for (int i = 0; i < sp.getAdapter().getCount(); i++)
            if (sp.getAdapter().getItem(i).toString().equals(item)) sp.setSelection(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the button with this label on the dialog on top. */
    static void press(String label) {
        // The button may appear only after the dialog is built, so it is waited for and then
        // looked up again to click.
        waitFor(() -> button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label) != null);
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Button button(View v, String label) {
        // Depth-first search: the first button in child order whose text equals the label, or null
        // when none does.
        if (v instanceof Button && ((Button) v).getText().toString().equals(label)) return (Button) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), label);
                if (b != null) return b;
            }
        return null;
    }

    static void enterTpin(String pin) {
        // The T-PIN dialog may appear after earlier dialogs, so the latest dialog is polled until
        // it holds the PIN field.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.t_pin_view_recharge_t_pin) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.t_pin_view_recharge_t_pin)).setText(pin);
        d.findViewById(R.id.btn_verify_t_pin_recharge_t_pin).performClick();
        // Verifying the PIN leads to a final confirmation that must be answered "Yes".
        press("Yes");
    }

    StubServer.Txn last(String kind) {
        // The stub's transactions of this kind for the member, oldest first. The last is the
        // newest; an empty list throws IndexOutOfBoundsException.
        java.util.List<StubServer.Txn> t = server.state.txns(me, kind);
        return t.get(t.size() - 1);
    }
}
