package com.selriren.selriren;

import static org.junit.Assert.assertEquals;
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
public class DistributorTest extends AppTestBase {

    @org.junit.Before
    public void picassoProvider() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.selriren.selriren.com.squareup.picasso");
    }

    /** Logs in as the seeded distributor and opens the screen the login starts. */
    private MainDistributerActivity loginDistributor() {
        FirstActivity first = launchToLogin();
        type(first, R.id.edt_mobile_number_design_1_login, "9812345678");
        type(first, R.id.edt_password_design_1_login, "sunil@123");
        first.findViewById(R.id.btn_login_design_1).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(first).getNextStartedActivity()) != null);
        assertEquals(MainDistributerActivity.class.getName(), next[0].getComponent().getClassName());
        MainDistributerActivity main = Robolectric.buildActivity(MainDistributerActivity.class, next[0]).setup().get();
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.recyclerView_deshboard_distributer)).getChildCount() > 0);
        return main;
    }

    /** Clicks the dashboard tile with this title, as the distributor does. */
    private static void openTile(MainDistributerActivity main, String title) {
        clickText(main.findViewById(R.id.recyclerView_deshboard_distributer), title);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(title) != null
                && main.getSupportFragmentManager().findFragmentByTag(title).getView() != null);
    }

    private static void clickText(View v, String text) {
        View found = find(v, text);
        if (found == null) throw new AssertionError("no " + text + " in " + screenText(v));
        while (!found.hasOnClickListeners()) found = (View) found.getParent();
        found.performClick();
        waitFor(() -> true);
    }

    private static View find(View v, String text) {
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
        StubServer.Member m = server.state.member(mobile);
        if (m == null) m = server.state.addMember(name, mobile, "pass@123", "Retailer");
        m.parentId = server.state.member("9812345678").id;
        return m;
    }

    /** Picks the spinner entry that contains this text, once the server's list is in. */
    private static void select(MainDistributerActivity main, int id, String text) {
        Spinner sp = main.findViewById(id);
        waitFor(() -> index(sp, text) >= 0);
        sp.setSelection(index(sp, text));
        waitFor(() -> true);
    }

    private static int index(Spinner sp, String text) {
        for (int i = 0; sp.getAdapter() != null && i < sp.getAdapter().getCount(); i++)
            if (String.valueOf(sp.getAdapter().getItem(i)).contains(text)) return i;
        return -1;
    }

    private static void click(MainDistributerActivity main, int id) {
        main.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** The text of every dialog showing (a list reloading behind a message shows its loader after it). */
    private static String dialogsText() {
        StringBuilder sb = new StringBuilder();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d.isShowing()) sb.append(screenText(d.getWindow().getDecorView()));
        return sb.toString();
    }

    private static String screen(MainDistributerActivity main) {
        return screenText(main.getWindow().getDecorView());
    }

    @Test
    public void distributorLandsOnDashboardWithWalletBannersShortcutsAndDrawer() {
        MainDistributerActivity main = loginDistributor();
        waitFor(() -> ((TextView) main.findViewById(R.id.txt_wallet_balance)).getText().length() > 0
                && ((LinearLayout) main.findViewById(R.id.lay_banner_distributer)).getChildCount() > 0);
        String wallet = String.format(java.util.Locale.ENGLISH, "%.2f", server.state.member("9812345678").wallet);
        assertEquals("\u20B9 " + wallet, ((TextView) main.findViewById(R.id.txt_wallet_balance)).getText().toString());
        assertEquals(2, ((LinearLayout) main.findViewById(R.id.lay_banner_distributer)).getChildCount());
        assertTrue(screen(main).contains("Token Report"));
        assertTrue(screenText(main.findViewById(R.id.recyclerView_shortcut_distributer)).contains("Fund Transfer"));
    }

    @Test
    public void myMembersListsTheDistributorsMembersAndDeactivatedOnes() {
        member("Kiran Stores", "9800000011");
        member("Old Shop", "9800000012").status = "Deactive";
        MainDistributerActivity main = loginDistributor();
        openTile(main, "My Members");
        waitFor(() -> screen(main).contains("Kiran Stores"));
        assertTrue(screen(main).contains("9800000011"));
        main.onBackPressed();
        openTile(main, "Deactive Members");
        waitFor(() -> screen(main).contains("Old Shop"));
        assertTrue(!screen(main).contains("Kiran Stores"));
    }

    @Test
    public void newMemberRegistrationAddsAMemberOfTheDistributor() {
        MainDistributerActivity main = loginDistributor();
        openTile(main, "New Registration");
        select(main, R.id.sp_select_member_type_dist_new_register, "Retailer");
        click(main, R.id.btn_new_register_dist);
        assertTrue(screen(main).contains("Please Enter First Name"));
        type(main, R.id.edt_first_name_new_registration_dist, "Meena");
        type(main, R.id.edt_last_name_new_registration_dist, "Traders");
        type(main, R.id.edt_mobile_number_new_registration_dist, "9800000021");
        type(main, R.id.edt_email_new_registration_dist, "meena@example.com");
        type(main, R.id.edt_pin_code_new_registration_dist, "302001");
        Spinner state = main.findViewById(R.id.sp_select_state_new_registration_dist);
        waitFor(() -> state.getCount() > 1);
        state.setSelection(1);
        Spinner city = main.findViewById(R.id.sp_select_city_new_registration_dist);
        waitFor(() -> city.getCount() > 1);
        city.setSelection(1);
        click(main, R.id.btn_new_register_dist);
        clickDialogButton("Yes");
        waitFor(() -> dialogsText().contains("Member registered"));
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
        assertTrue(screen(main).contains("Please Enter Amount"));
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
        select(main, R.id.sp_select_member_dist_member_wallet_trans, m.id);
        waitFor(() -> screen(main).contains("Fund Member"));
        clickText(main.findViewById(R.id.recyclerView_dist_member_wallet_trans), "Wallet Details");
        waitFor(() -> dialogsText().contains("Float for the week"));
    }
}
