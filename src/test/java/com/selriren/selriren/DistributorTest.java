/*
 * Drives the distributor side of the app end to end under Robolectric, against the stub server
 * that AppTestBase provides. Each test logs in through FirstActivity and follows the started
 * intent into MainDistributerActivity. It then opens dashboard tiles or drawer entries, which
 * become fragments tagged with their titles. Checks cover both the screen text and the server's
 * state: wallets, member parents, transaction fields and per-endpoint hit counts. Many tests
 * record a hit count before an action, wait for it to rise, then settle, so that overlapping
 * asynchronous loads have all answered before anything is asserted. Where a test reroutes an
 * endpoint, drops the network or deactivates members in the middle of an action, it restores them
 * in a finally block.
 */
package com.selriren.selriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.activity.FirstActivity;
import com.selriren.selriren.activity.MainDistributerActivity;
import com.selriren.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The distributor side: its home after login, members, funds, tokens and reports. */
@org.robolectric.annotation.Config(qualifiers = "h1200dp") // room for every row of a list
public class DistributorTest extends AppTestBase {

    /** Logs in as the seeded distributor and opens the screen the login starts. */
    private MainDistributerActivity loginDistributor() {
        // Fills the login form by view id with the seeded distributor's credentials and submits
        // it.
        FirstActivity first = launchToLogin();
        type(first, R.id.edt_mobile_number_design_1_login, "9812345678");
        type(first, R.id.edt_password_design_1_login, "sunil@123");
        first.findViewById(R.id.btn_login_design_1).performClick();
        // The started intent is kept in a one-element array because the lambda may only capture
        // effectively final locals. waitFor polls until the login answer has started the next
        // screen.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(first).getNextStartedActivity()) != null);
        // A distributor's login must route to MainDistributerActivity and not to the member
        // screen.
        assertEquals(MainDistributerActivity.class.getName(), next[0].getComponent().getClassName());
        // Robolectric only records started intents, so the intent is replayed into a freshly built
        // activity; setup() takes that activity through create, start and resume.
        MainDistributerActivity main = Robolectric.buildActivity(MainDistributerActivity.class, next[0]).setup().get();
        // Once dashboard rows exist, the tile list from the server is in, so openTile can find
        // titles in it.
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.recyclerView_deshboard_distributer)).getChildCount() > 0);
        return main;
    }

    /** Clicks the dashboard tile with this title, as the distributor does. */
    private static void openTile(MainDistributerActivity main, String title) {
        // The fragment is looked up by the tile's title as its tag. Waiting until its view exists
        // means the test can read from or type into it straight away.
        clickText(main.findViewById(R.id.recyclerView_deshboard_distributer), title);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(title) != null
                && main.getSupportFragmentManager().findFragmentByTag(title).getView() != null);
    }

    /**
     * Finds the first visible TextView whose text matches exactly. It then climbs to the nearest
     * ancestor with a click listener, because a row's listener may sit on its container rather
     * than on the label, and clicks that ancestor.
     */
    private static void clickText(View v, String text) {
        View found = find(v, text);
        // The error lists the subtree's visible text, to show what was there instead.
        if (found == null) throw new AssertionError("no " + text + " in " + screenText(v));
        while (!found.hasOnClickListeners()) found = (View) found.getParent();
        found.performClick();
        // Gives waitFor's loop one pass with a condition that already holds, as every click helper
        // here does after acting.
        waitFor(() -> true);
    }

    /** The list's row that shows this text and is still pending (its buttons show); null while none. */
    private static View row(RecyclerView list, String text) {
        // A row counts as pending only while a visible "Reject" text is inside it. Once the
        // request is approved or rejected its buttons hide, so a null result for a row that is
        // still listed means the request was handled.
        for (int i = 0; i < list.getChildCount(); i++)
            if (screenText(list.getChildAt(i)).contains(text) && find(list.getChildAt(i), "Reject") != null) return list.getChildAt(i);
        return null;
    }

    /**
     * Depth-first search in child order that skips every non-visible subtree, so a hidden button
     * or label is never returned.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** A member of the seeded distributor (SR1002), as new member registration makes one. */
    private StubServer.Member member(String name, String mobile) {
        // Reuses an existing member with the same mobile, so a test may call this twice. Every
        // call re-parents the member to the seeded distributor, which is what puts it in that
        // distributor's lists.
        StubServer.Member m = server.state.member(mobile);
        if (m == null) m = server.state.addMember(name, mobile, "pass@123", "Retailer");
        m.parentId = server.state.member("9812345678").id;
        return m;
    }

    /** Picks the spinner entry that contains this text, once the server's list is in. */
    private static void select(android.app.Activity main, int id, String text) {
        // Waits until the adapter holds an entry whose string form contains the text, meaning the
        // server's list has arrived. It then selects the first such entry; member ids are matched
        // this way because the entries contain them.
        Spinner sp = main.findViewById(id);
        waitFor(() -> index(sp, text) >= 0);
        sp.setSelection(index(sp, text));
        waitFor(() -> true);
    }

    private static int index(Spinner sp, String text) {
        // The adapter is re-checked on every pass, so a spinner with no adapter yet yields -1
        // instead of throwing.
        for (int i = 0; sp.getAdapter() != null && i < sp.getAdapter().getCount(); i++)
            if (String.valueOf(sp.getAdapter().getItem(i)).contains(text)) return i;
        return -1;
    }

    private static void click(android.app.Activity main, int id) {
        main.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** The text of every dialog showing (a list reloading behind a message shows its loader after it). */
    private static String dialogsText() {
        // Joins the text of every dialog still showing, in the order shown, so a message remains
        // searchable even when a loader opened after it sits on top; dismissed dialogs are
        // skipped.
        StringBuilder sb = new StringBuilder();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d.isShowing()) sb.append(screenText(d.getWindow().getDecorView()));
        return sb.toString();
    }

    /** A view of the dialog on top. */
    private static View dialogView(int id) {
        // Only the most recently shown dialog is searched, so call this while the wanted dialog is
        // on top.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static String screen(MainDistributerActivity main) {
        // Text of the whole window, including the toolbar title and every visible fragment.
        return screenText(main.getWindow().getDecorView());
    }

    @Test
    public void distributorLandsOnDashboardWithWalletBannersAndShortcuts() {
        MainDistributerActivity main = loginDistributor();
        waitFor(() -> ((TextView) main.findViewById(R.id.txt_wallet_balance)).getText().length() > 0
                && ((LinearLayout) main.findViewById(R.id.lay_banner_distributer)).getChildCount() > 0);
        // English locale forces a '.' decimal separator, and two decimals are always shown: a
        // wallet of 1234.5 gives "1234.50", expected as rupee sign, space, amount.
        String wallet = String.format(java.util.Locale.ENGLISH, "%.2f", server.state.member("9812345678").wallet);
        assertEquals("\u20B9 " + wallet, ((TextView) main.findViewById(R.id.txt_wallet_balance)).getText().toString());
        // Exactly two banner views are expected in the banner layout.
        assertEquals(2, ((LinearLayout) main.findViewById(R.id.lay_banner_distributer)).getChildCount());
        assertTrue(screen(main).contains("Token Report"));
        // A shortcut opens the same fragment, tagged by title, that the tile would open, and the
        // toolbar title follows it.
        clickText(main.findViewById(R.id.recyclerView_shortcut_distributer), "Request Fund");
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("Request Fund") != null);
        assertEquals("Request Fund", main.txt_app_name_distributer.getText().toString());
    }

    @Test
    public void myMembersListsTheDistributorsMembersAndDeactivatedOnes() {
        // Members are added before login so the lists the screens load already hold them.
        member("Kiran Stores", "9800000011");
        // A status of "Deactive" should put the member only in the Deactive Members list.
        member("Old Shop", "9800000012").status = "Deactive";
        MainDistributerActivity main = loginDistributor();
        openTile(main, "My Members");
        waitFor(() -> screen(main).contains("Kiran Stores"));
        assertTrue(screen(main).contains("9800000011"));
        // Back pops the fragment, so the dashboard's tiles can be clicked again.
        main.onBackPressed();
        openTile(main, "Deactive Members");
        waitFor(() -> screen(main).contains("Old Shop"));
        // An active member must not appear among the deactivated ones.
        assertTrue(!screen(main).contains("Kiran Stores"));
    }

    @Test
    public void newMemberRegistrationAddsAMemberOfTheDistributor() {
        MainDistributerActivity main = loginDistributor();
        openTile(main, "New Registration");
        select(main, R.id.sp_select_member_type_dist_new_register, "Retailer");
        // Submitting an empty form shows the first-name validation before any details are entered.
        click(main, R.id.btn_new_register_dist);
        assertTrue(screen(main).contains("Please Enter First Name"));
        type(main, R.id.edt_first_name_new_registration_dist, "Meena");
        type(main, R.id.edt_last_name_new_registration_dist, "Traders");
        type(main, R.id.edt_mobile_number_new_registration_dist, "9800000021");
        type(main, R.id.edt_email_new_registration_dist, "meena@example.com");
        type(main, R.id.edt_pin_code_new_registration_dist, "302001");
        Spinner state = main.findViewById(R.id.sp_select_state_new_registration_dist);
        // The state and city lists come from the server. Each wait needs more than one entry
        // before index 1, the first entry after index 0, is picked; the city list only fills once
        // a state is chosen.
        waitFor(() -> state.getCount() > 1);
        state.setSelection(1);
        Spinner city = main.findViewById(R.id.sp_select_city_new_registration_dist);
        waitFor(() -> city.getCount() > 1);
        city.setSelection(1);
        click(main, R.id.btn_new_register_dist);
        // Registration goes through a Yes/No confirmation before it is sent.
        clickDialogButton("Yes");
        waitFor(() -> dialogsText().contains("Member registered"));
        // The new member's parent on the server is the logged-in distributor.
        assertEquals(server.state.member("9812345678").id, server.state.member("9800000021").parentId);
    }

    @Test
    public void fundTransferMovesMoneyToTheMembersWalletAndBothLedgers() {
        StubServer.Member m = member("Fund Member", "9800000031");
        StubServer.Member d = server.state.member("9812345678");
        MainDistributerActivity main = loginDistributor();
        openTile(main, "Fund Transfer");
        select(main, R.id.sp_select_member, m.id);
        click(main, R.id.btn_fund_transfer);
        // An empty amount is caught before the confirmation.
        assertTrue(screen(main).contains("Please Enter Amount"));
        // Balances are read after the validation attempt and before the real transfer. For
        // example, 10000 and 0 should become 9500 and 500.
        double before = d.wallet, memberBefore = m.wallet;
        type(main, R.id.edt_amount_transfer, "500");
        type(main, R.id.edt_narration, "Float for the week");
        click(main, R.id.btn_fund_transfer);
        clickDialogButton("Yes");
        waitFor(() -> dialogsText().contains("transferred to Fund Member"));
        assertEquals(before - 500, d.wallet, 0.001);
        assertEquals(memberBefore + 500, m.wallet, 0.001);

        main.onBackPressed();
        openTile(main, "Member Wallet Transaction");
        // As a person would, wait until the list of all members is in before picking one: the screen
        // appends every answer it gets, so an "ALL" answer arriving after the pick would push the
        // member's row below the rows laid out (the spinner, laid out, may ask for "ALL" once more).
        waitFor(() -> ((TextView) main.findViewById(R.id.txt_record_dist_member_wallet_trans)).length() > 0
                && index(main.findViewById(R.id.sp_select_member_dist_member_wallet_trans), m.id) >= 0);
        // Settles once more after the wait, then picks the member.
        settle();
        select(main, R.id.sp_select_member_dist_member_wallet_trans, m.id);
        RecyclerView list = main.findViewById(R.id.recyclerView_dist_member_wallet_trans);
        waitFor(() -> screenText(list).contains(m.id));
        // Clicks Wallet Details on every row that shows the member's id; the dialog must then show
        // the narration typed during the transfer.
        for (int i = 0; i < list.getChildCount(); i++)
            if (screenText(list.getChildAt(i)).contains(m.id)) clickText(list.getChildAt(i), "Wallet Details");
        waitFor(() -> dialogsText().contains("Float for the week"));
    }

    @Test
    public void fundRequestToTheCompanyThenListedAsMyRequest() {
        MainDistributerActivity main = loginDistributor();
        openTile(main, "Request Fund");
        // The to-bank list arrives from the server; waiting for it means the empty submit below
        // fails on the first check, the from-bank choice.
        waitFor(() -> index(main.findViewById(R.id.sp_to_bank_name_fund_request), "HDFC") >= 0);
        click(main, R.id.btn_submit_fund_request);
        assertTrue(dialogText().contains("Please Select From Bank"));
        select(main, R.id.sp_from_bank_name_fund_request, "State Bank of India");
        select(main, R.id.sp_to_bank_name_fund_request, "HDFC");
        select(main, R.id.sp_payment_mode_fund_request, "NEFT");
        type(main, R.id.edt_transcation_number_fund_request, "NEFT778812");
        type(main, R.id.edt_amount_fund_request, "15000");
        // The date is typed as text into its field.
        type(main, R.id.edt_date_fund_request, "10/12/2026");
        click(main, R.id.btn_submit_fund_request);
        clickDialogButton("Yes");
        waitFor(() -> dialogsText().contains("submitted"));

        main.onBackPressed();
        openTile(main, "My Fund Request");
        waitFor(() -> screen(main).contains("NEFT778812"));
        // A newly submitted request lists as Pending.
        assertTrue(screen(main).contains("Pending"));
    }

    /** The retailer sends a fund request by NEFT from its open Fund Request screen. */
    private static void fundRequest(com.selriren.selriren.activity.MainActivity shop, String number, String amount) {
        select(shop, R.id.sp_from_bank_name_fund_request, "State Bank of India");
        select(shop, R.id.sp_to_bank_name_fund_request, "HDFC");
        select(shop, R.id.sp_payment_mode_fund_request, "NEFT");
        type(shop, R.id.edt_transcation_number_fund_request, number);
        type(shop, R.id.edt_amount_fund_request, amount);
        type(shop, R.id.edt_date_fund_request, "10/12/2026");
        click(shop, R.id.btn_submit_fund_request);
        clickDialogButton("Yes");
        // The expected message carries the amount with two decimals, so "700" waits for "₹ 700.00
        // submitted". This tells the two requests' answers apart.
        waitFor(() -> dialogsText().contains("\u20B9 " + amount + ".00 submitted"));
    }

    @Test
    public void retailerFundRequestsFromItsDrawerAreApprovedWithMoneyOrRejectedByItsDistributor() {
        StubServer.Member m = member("Request Member", "9800000041");
        StubServer.Member d = server.state.member("9812345678");
        // The member signs in and raises two requests from its own drawer before the distributor
        // sees them.
        com.selriren.selriren.activity.MainActivity shop = login(m.mobile, m.password);
        drawer(shop, "Fund Request");
        fundRequest(shop, "NEFT990071", "700");
        fundRequest(shop, "NEFT990072", "300");
        drawer(shop, "Logout");
        clickDialogButton("Yes");
        // Logging out lands on FirstActivity, which frees the session for the distributor's login.
        assertEquals(FirstActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());

        // Balances are captured before the distributor acts, so the approval must move exactly
        // 700: the distributor loses it and the member gains it.
        double before = d.wallet, memberBefore = m.wallet;
        MainDistributerActivity main = loginDistributor();
        // Baseline count of request-list loads, taken before the tile opens.
        int lists = server.hits.getOrDefault("distributormemberfundrequest.aspx", 0);
        openTile(main, "Retailer Fund Request");
        RecyclerView list = main.findViewById(R.id.recyclerView_distributer_retailer_fund_request);
        // the screen loads all members' requests twice (as it opens and as the member list comes); the member is picked after
        waitFor(() -> server.hits.getOrDefault("distributormemberfundrequest.aspx", 0) >= lists + 2);
        settle();
        select(main, R.id.sp_select_member_retailer_fund_request, m.id);
        // the pick may load the member's requests twice, one list after the other: the rows are read once both are in
        waitFor(() -> row(list, "NEFT990071") != null && row(list, "NEFT990072") != null);
        settle();
        // Approving the 700 request; the 300 request must stay pending until it is rejected.
        clickText(row(list, "NEFT990071"), "Approve");
        clickDialogButton("Yes");
        waitFor(() -> screen(main).contains("Success"));
        assertEquals(before - 700, d.wallet, 0.001);
        assertEquals(memberBefore + 700, m.wallet, 0.001);

        waitFor(() -> row(list, "NEFT990072") != null);
        clickText(row(list, "NEFT990072"), "Reject");
        ((TextView) dialogView(R.id.edt_narration_reject_request)).setText("Not received");
        dialogView(R.id.btn_reject_request).performClick();
        // Done once the 300 request is still listed but no longer pending.
        waitFor(() -> screenText(list).contains("NEFT990072") && row(list, "NEFT990072") == null);
        // Index 1 is the member's second request, the 300 one sent after the 700.
        assertEquals("Not received", server.state.txns(m, "fundrequest").get(1).fields.get("admin_remark"));
    }

    /** Whether a loader (ProgressDialog) is still shown. */
    private static boolean loaderShown() {
        // Only ProgressDialog instances still showing count as loaders; message dialogs are
        // ignored.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d instanceof android.app.ProgressDialog && d.isShowing()) return true;
        return false;
    }

    @Test
    public void retailerFundRequestLoadsThatOverlapListEachRequestOnceAndCloseTheirLoaders() {
        StubServer.Member m = member("Overlap Member", "9800000071");
        // Seeds a pending request of 400 for the member. The Map.of fields are copied into a
        // HashMap so the record holds a mutable map.
        server.state.record(m, "fundrequest", 400, "Pending", new java.util.HashMap<>(java.util.Map.of("number", "NEFT990081")));
        RecyclerView list = overlappingLoads("Retailer Fund Request", "distributormemberfundrequest.aspx",
                R.id.sp_select_member_retailer_fund_request, R.id.recyclerView_distributer_retailer_fund_request);
        // Expected count is every fundrequest record of every member whose parent is the
        // distributor. A larger list would mean overlapping answers were appended twice.
        int requests = 0;
        for (StubServer.Member x : server.state.members)
            if (server.state.member("9812345678").id.equals(x.parentId)) requests += server.state.txns(x, "fundrequest").size();
        assertEquals(requests, list.getAdapter().getItemCount());
        assertTrue(!loaderShown());
    }

    @Test
    public void tokenDetailLoadsThatOverlapListEachRecordOnceAndCloseTheirLoaders() {
        StubServer.Member m = member("Detail Member", "9800000091");
        StubServer.Member d = server.state.member("9812345678");
        // Seeds one token record of the distributor that names the member, so the detail list
        // holds at least one row.
        server.state.record(d, "token", 1, "Success", new java.util.HashMap<>(java.util.Map.of("member", m.id, "type", "Add")));
        RecyclerView list = overlappingLoads("Token Detail", "tokendetail.aspx",
                R.id.sp_select_member_token_detail_dist, R.id.recyclerView_token_detail_dist);
        // Each of the distributor's token records must appear once, with no loader left open.
        assertEquals(server.state.txns(d, "token").size(), list.getAdapter().getItemCount());
        assertTrue(!loaderShown());
    }

    /**
     * Opens the distributor's tile, whose first two loads overlap, then picks the member spinner twice
     * before either list is in; returns the screen's list once every answer is in.
     */
    private RecyclerView overlappingLoads(String tile, String api, int spinner, int list) {
        MainDistributerActivity main = loginDistributor();
        int lists = server.hits.getOrDefault(api, 0);
        openTile(main, tile);
        // Opening the tile triggers two loads; both must be answered before the picks, so their
        // rows are not mixed into the check.
        waitFor(() -> server.hits.getOrDefault(api, 0) >= lists + 2);
        settle();
        // two picks of the spinner whose lists are asked for before either answer is in
        Spinner sp = main.findViewById(spinner);
        int before = server.hits.getOrDefault(api, 0);
        // The listener is called directly at position 0 twice. setSelection to the position
        // already selected fires no callback, so the direct calls send two list requests back to
        // back.
        sp.getOnItemSelectedListener().onItemSelected(sp, null, 0, 0);
        sp.getOnItemSelectedListener().onItemSelected(sp, null, 0, 0);
        // Waits until both picked loads have answered, then settles, so the list and loader state
        // are final.
        waitFor(() -> server.hits.getOrDefault(api, 0) >= before + 2);
        settle();
        return main.findViewById(list);
    }

    @Test
    public void myFundRequestsRefreshOnlineAfterAnOfflineOpen() {
        MainDistributerActivity main = loginDistributor();
        // Keeps the current network so it can be restored after the offline open.
        android.net.ConnectivityManager cm = main.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // the tile is tapped online and the connection drops before the screen's first load
        main.open_service("My Fund Request");
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("My Fund Request") != null
                    && main.getSupportFragmentManager().findFragmentByTag("My Fund Request").getView() != null);
        } finally {
            // Restored in finally, so a failed wait does not leave later steps offline.
            shadowOf(cm).setActiveNetworkInfo(online);
        }
        int lists = server.hits.getOrDefault("distibutormyfundrequest.aspx", 0);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener)
                main.getSupportFragmentManager().findFragmentByTag("My Fund Request")).onRefresh();
        waitFor(() -> server.hits.getOrDefault("distibutormyfundrequest.aspx", 0) > lists);
        settle();
        // The refresh indicator must stop once the online answer is in.
        assertTrue(!((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) main.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    @Test
    public void ownBankAccountIsAddedThenShown() {
        MainDistributerActivity main = loginDistributor();
        openTile(main, "Add Bank");
        // Either the add form or the saved details may show first, depending on whether the server
        // already has a bank for the distributor.
        waitFor(() -> main.findViewById(R.id.lay_add_bank).getVisibility() == View.VISIBLE
                || main.findViewById(R.id.lay_bank_details).getVisibility() == View.VISIBLE);
        // The add radio button switches to the form.
        main.findViewById(R.id.rb_add_bank_add_self_bank).performClick();
        select(main, R.id.sp_account_type_add_self_bank, "Current Account");
        click(main, R.id.btn_submit_add_self_bank);
        assertTrue(screen(main).contains("Please Enter Account Number"));
        type(main, R.id.edt_account_number_add_self_bank, "50100123456789");
        type(main, R.id.edt_account_holder_name_add_self_bank, "Sunil Traders");
        type(main, R.id.edt_bank_name_add_self_bank, "HDFC Bank");
        type(main, R.id.edt_ifsc_code_add_self_bank, "HDFC0001234");
        type(main, R.id.edt_branch_name_add_self_bank, "MI Road");
        click(main, R.id.btn_submit_add_self_bank);
        // After saving, the details layout shows and lists the new account number and IFSC code.
        waitFor(() -> main.findViewById(R.id.lay_bank_details).getVisibility() == View.VISIBLE
                && screen(main).contains("50100123456789"));
        assertTrue(screen(main).contains("HDFC0001234"));
    }

    @Test
    public void selfTokenPurchaseThatFailsAtTheServerIsReported() {
        MainDistributerActivity main = loginDistributor();
        openTile(main, "Self Token");
        type(main, R.id.edt_proceed_add_self_token_dist, "3");
        click(main, R.id.btn_proceed_add_self_token_dist);
        // The confirmation dialog with the total shows before any purchase request is sent.
        waitFor(() -> dialogText().contains("Total Token Amount"));
        // route returns the previous handler, which is kept for restoring. The replacement throws,
        // so the purchase call fails at the server.
        StubServer.Handler purchase = server.route("addselftoken.aspx", r -> {
            throw new IllegalStateException("token service down");
        });
        try {
            dialogView(R.id.btn_Submit_add_self_token).performClick();
            clickDialogButton("Yes");
            // A failed purchase must be reported as an unconfirmed payment status.
            waitFor(() -> dialogsText().contains("Payment status could not be confirmed"));
        } finally {
            server.route("addselftoken.aspx", purchase);
        }
    }

    @Test
    public void tokensAreBoughtFromTheWalletAndGivenToAMember() {
        StubServer.Member m = member("Token Member", "9800000051");
        StubServer.Member d = server.state.member("9812345678");
        MainDistributerActivity main = loginDistributor();
        openTile(main, "Self Token");
        click(main, R.id.btn_proceed_add_self_token_dist);
        // An empty token count is caught before the dialog.
        assertTrue(screen(main).contains("Please Enter Token"));
        type(main, R.id.edt_proceed_add_self_token_dist, "3");
        click(main, R.id.btn_proceed_add_self_token_dist);
        // 3 tokens total ₹ 300.00, that is 100 per token here, and the wallet must drop by exactly
        // that.
        waitFor(() -> dialogText().contains("Total Token Amount : \u20b9 300.00"));
        double before = d.wallet;
        dialogView(R.id.btn_Submit_add_self_token).performClick();
        clickDialogButton("Yes");
        waitFor(() -> dialogsText().contains("3 tokens added"));
        assertEquals(before - 300, d.wallet, 0.001);
        main.onBackPressed();
        openTile(main, "Self Token Report");
        waitFor(() -> screen(main).contains("300.00"));

        main.onBackPressed();
        openTile(main, "Add Token");
        // Gives 2 of the bought tokens to the member; the report and detail screens must then show
        // them.
        select(main, R.id.sp_select_member_add_token, m.id);
        type(main, R.id.edt_token, "2");
        click(main, R.id.btn_add_token);
        clickDialogButton("Yes");
        waitFor(() -> dialogsText().contains("2 tokens added to Token Member"));
        main.onBackPressed();
        openTile(main, "Token Report");
        select(main, R.id.sp_select_member_token_report_dist, m.id);
        waitFor(() -> screen(main).contains("Available Tokens:  2"));
        main.onBackPressed();
        openTile(main, "Token Detail");
        select(main, R.id.sp_select_member_token_detail_dist, m.id);
        RecyclerView list = main.findViewById(R.id.recyclerView_token_detail_dist);
        waitFor(() -> screenText(list).contains(m.id) && screenText(list).contains("Type:  Add"));
    }

    @Test
    public void addTokenMemberListThatComesBackEmptyKeepsNoOldMemberToPick() {
        StubServer.Member m = member("Token Last", "9800000101");
        member("Token Other", "9800000102");
        StubServer.Member d = server.state.member("9812345678");
        // Adds one token to the distributor's stock (absent counts as "0", giving "1") so that the
        // single-token grant below can go through.
        d.extra.put("tokens", String.valueOf(Integer.parseInt(d.extra.getOrDefault("tokens", "0")) + 1));
        MainDistributerActivity main = loginDistributor();
        openTile(main, "Add Token");
        select(main, R.id.sp_select_member_add_token, m.id);
        type(main, R.id.edt_token, "1");
        click(main, R.id.btn_add_token);
        confirmThenPickFromEmptiedList(main, "1 tokens added to Token Last", R.id.sp_select_member_add_token, R.id.btn_add_token);
    }

    @Test
    public void fundTransferMemberListThatComesBackEmptyKeepsNoOldMemberToPick() {
        StubServer.Member m = member("Transfer Last", "9800000111");
        member("Transfer Other", "9800000112");
        MainDistributerActivity main = loginDistributor();
        fillFundTransfer(main, m, "100", "Last transfer");
        confirmThenPickFromEmptiedList(main, "transferred to Transfer Last", R.id.sp_select_member, R.id.btn_fund_transfer);
    }

    /** Opens Fund Transfer, fills it in for this member and presses the button (the confirmation then shows). */
    private static void fillFundTransfer(MainDistributerActivity main, StubServer.Member m, String amount, String narration) {
        openTile(main, "Fund Transfer");
        select(main, R.id.sp_select_member, m.id);
        type(main, R.id.edt_amount_transfer, amount);
        type(main, R.id.edt_narration, narration);
        click(main, R.id.btn_fund_transfer);
    }

    /**
     * Confirms the screen's action while all the distributor's members are deactivated (as the company may do
     * meanwhile), so the member list reloaded after it comes back empty; then the distributor picks the last
     * member the spinner shows and presses the button again, which asks for a member.
     */
    private void confirmThenPickFromEmptiedList(MainDistributerActivity main, String done, int spinner, int button) {
        // Collects the distributor's active members so that exactly these are deactivated and
        // later reactivated.
        java.util.List<StubServer.Member> active = new java.util.ArrayList<>();
        for (StubServer.Member x : server.state.members)
            if (server.state.member("9812345678").id.equals(x.parentId) && x.status.equalsIgnoreCase("Active")) active.add(x);
        // A rise in this count shows the member list was reloaded after the confirmed action.
        int lists = server.hits.getOrDefault("distributormemberwall.aspx", 0);
        try {
            // Deactivating before confirming makes the reload after the action return no members.
            for (StubServer.Member x : active) x.status = "Deactive";
            clickDialogButton("Yes");
            // Both the success message and a fresh member-list answer must arrive before the
            // spinner is checked.
            waitFor(() -> dialogsText().contains(done) && server.hits.getOrDefault("distributormemberwall.aspx", 0) > lists);
            settle();
        } finally {
            // Reactivated in finally, so the members stay usable if the wait fails.
            for (StubServer.Member x : active) x.status = "Active";
        }
        Spinner sp = main.findViewById(spinner);
        // Picks the last entry the spinner still holds. With the list emptied no member should
        // remain, so the button must ask for a member.
        sp.setSelection(sp.getCount() - 1);
        waitFor(() -> true);
        click(main, button);
        assertTrue(dialogsText().contains("Select Member"));
    }

    @Test
    public void walletTransactionsAndLoginHistoryListTheDistributorsRecords() {
        StubServer.Member m = member("Ledger Member", "9800000061");
        MainDistributerActivity main = loginDistributor();
        fillFundTransfer(main, m, "250", "Ledger check");
        clickDialogButton("Yes");
        waitFor(() -> dialogsText().contains("transferred"));
        main.onBackPressed();
        openTile(main, "Wallet Transaction");
        // The distributor's ledger shows the narration followed by " - to " and the member's name.
        waitFor(() -> screen(main).contains("Ledger check - to Ledger Member"));
        main.onBackPressed();
        openTile(main, "Login History");
        // The login made by this test must appear in the history list.
        waitFor(() -> screen(main).contains("127.0.0.1"));
    }

    @Test
    public void walletTransactionsRefusedForASessionEndedElsewhereCloseTheLoader() {
        MainDistributerActivity main = loginDistributor();
        // Changing the stored session after login makes the server treat the app's session as
        // ended.
        server.state.member("9812345678").sessionId = "elsewhere"; // the account signed in on another phone
        int lists = server.hits.getOrDefault("distributorwallettrans.aspx", 0);
        openTile(main, "Wallet Transaction");
        // Waits for the refused answer; the loader must close even though no list came back.
        waitFor(() -> server.hits.getOrDefault("distributorwallettrans.aspx", 0) > lists);
        settle();
        assertTrue(!loaderShown());
    }

    /** Clicks the drawer entry with this title (the drawer slides in only when drawn, so it is clicked as it lies). */
    private static void drawer(MainDistributerActivity main, String title) {
        // Waits for the drawer's rows, then clicks every row whose title label matches exactly,
        // without sliding the drawer open.
        RecyclerView nav = main.findViewById(R.id.recyclerView_nav_distributer);
        waitFor(() -> nav.getChildCount() > 0);
        for (int i = 0; i < nav.getChildCount(); i++)
            if (title.contentEquals(((TextView) nav.getChildAt(i).findViewById(R.id.txt_nav_drawer_item_title_adapter)).getText()))
                nav.getChildAt(i).performClick();
        waitFor(() -> true);
    }

    @Test
    public void drawerOpensProfile() {
        MainDistributerActivity main = loginDistributor();
        drawer(main, "Profile");
        // The profile shows the seeded distributor's name and mobile.
        waitFor(() -> screen(main).contains("Sunil Traders"));
        assertTrue(screen(main).contains("9812345678"));

        // Leaves by Back while the profile loads: its answer (with empty fields) comes to the screen left.
        main.onBackPressed();
        // The latch holds the profile answer back until the screen has been left.
        java.util.concurrent.CountDownLatch left = new java.util.concurrent.CountDownLatch(1);
        StubServer.Handler[] profile = new StubServer.Handler[1];
        // route returns the old handler, which is stored in profile[0]. The wrapper reads the
        // array when it is called, so it blocks on the latch and then answers with the old
        // handler; finally puts that handler back.
        profile[0] = server.route("distibutormyprofile.aspx", r -> {
            left.await();
            return profile[0].handle(r);
        });
        try {
            int answers = server.hits.getOrDefault("distibutormyprofile.aspx", 0);
            drawer(main, "Profile");
            main.onBackPressed();
            // Released only after Back, so the answer arrives at a screen that is already gone.
            left.countDown();
            waitFor(() -> server.hits.getOrDefault("distibutormyprofile.aspx", 0) > answers);
            settle();
        } finally {
            server.route("distibutormyprofile.aspx", profile[0]);
        }
        // The late answer must not bring the profile back over the home layout.
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay_home_distributer).getVisibility());
    }

    @Test
    public void logoutLandsAtLoginAndTheNextLaunchDoesNotSignIn() {
        MainDistributerActivity main = loginDistributor();
        drawer(main, "Logout");
        clickDialogButton("Yes");
        // Logout starts FirstActivity.
        assertEquals(FirstActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        FirstActivity first = launchToLogin();
        settle();
        // A fresh launch starts no further activity and shows the login layout, so logging out
        // left no automatic sign-in.
        assertNull(shadowOf(first).getNextStartedActivity());
        assertEquals(View.VISIBLE, first.findViewById(R.id.lay_design_1_login).getVisibility());
    }
}
