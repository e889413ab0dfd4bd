/*
 * Drives the member-side screens of MainActivity (home, drawer entries, settings, wallet, profile
 * and complaints) under Robolectric. Each test logs a member in, clicks views by id or by visible
 * text, and then checks what the screen or a dialog shows and what server.state recorded: wallet,
 * password, tpin, mobile, OTPs and transactions. Dialog buttons are looked up in the most recently
 * shown dialog, so a confirmation must already be on top when clickDialog runs. The server is
 * shared between tests, so the design template, the running offer and the ticket route are put
 * back after the tests that change them.
 */
package com.selriren.selriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;


import com.selriren.selriren.activity.FirstActivity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.stub.DashboardEndpoints;
import com.selriren.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The home screen, menus, account, wallet and complaint screens. */
public class DashboardTest extends AppTestBase {

    /**
     * Reads the whole window's text on each call, so a waitFor condition built on it sees the
     * screen as it is at that poll, not as it was when the lambda was made.
     */
    private static String text(MainActivity main) {
        return screenText(main.getWindow().getDecorView());
    }

    /** Clicks the button with this text in the dialog on top. */
    private static void clickDialog(String label) {
        // Only the latest dialog is searched; if it has no matching button, find returns null and
        // performClick throws, failing the test at that step.
        Dialog d = ShadowDialog.getLatestDialog();
        Button b = find(d.getWindow().getDecorView(), label);
        b.performClick();
    }

    /**
     * Depth-first search that returns the first matching Button in child order, or null when the
     * tree has none.
     */
    private static Button find(View v, String label) {
        // The label is compared ignoring case, so clickDialog("Yes") also matches a button whose
        // text is "YES".
        if (v instanceof Button && ((Button) v).getText().toString().equalsIgnoreCase(label)) return (Button) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = find(((ViewGroup) v).getChildAt(i), label);
                if (b != null) return b;
            }
        return null;
    }

    /**
     * Sets the text directly, with no key events; the id must name a TextView inside this dialog,
     * otherwise findViewById gives null and the call throws.
     */
    private static void type(Dialog d, int id, String s) {
        ((android.widget.TextView) d.findViewById(id)).setText(s);
    }

    /**
     * Runs after every test because loginDesign3 puts "3" into the shared server.design map;
     * without this, later tests would launch into the design-3 login screen.
     */
    @After
    public void designOneAgain() {
        server.design.put("template_type", "1");
    }

    /** Logs in through the login screen of design 3, which the stand-in now gives, and returns the MainActivity it opens. */
    private MainActivity loginDesign3(String mobile, String password) {
        // The template is set before launch so the first screen is built from design 3; setting it
        // afterwards would leave the design-1 layout on screen.
        server.design.put("template_type", "3");
        FirstActivity first = launch();
        // Typing waits until the design-3 login layout both exists and is visible, because its
        // fields are looked up by id right after.
        waitFor(() -> first.findViewById(R.id.lay_design_3_login) != null
                && first.findViewById(R.id.lay_design_3_login).getVisibility() == View.VISIBLE);
        type(first, R.id.edt_mobile_number_design_3_login, mobile);
        type(first, R.id.edt_password_design_3_login, password);
        first.findViewById(R.id.btn_login_design_3_login).performClick();
        // A one-element array lets the lambda keep the intent it polls for, since a lambda may
        // only capture effectively final locals.
        android.content.Intent[] next = new android.content.Intent[1];
        waitFor(() -> (next[0] = shadowOf(first).getNextStartedActivity()) != null);
        // Robolectric records a started intent without launching it, so MainActivity is built and
        // set up from that intent by hand.
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    @Test
    public void design3HomeWelcomesTheMemberByNameAndAgentId() {
        StubServer.Member m = newMember();
        MainActivity main = loginDesign3(m.mobile, m.password);
        // Both strings must appear together; the agent id is the member's own id, so a screen that
        // shows another member's id fails here.
        waitFor(() -> text(main).contains("Welcome - Test Agent") && text(main).contains("Agent Id - " + m.id));
    }

    @Test
    public void design3AllServicesShowsTheTabsAndATabSwitchesThePage() {
        MainActivity main = loginDesign3(MOBILE, PASSWORD);
        // The "all services" link opens the page that holds the services ViewPager; the pager id
        // is awaited before the tab titles are read.
        main.findViewById(R.id.txt_all_service_s_design_3_service).performClick();
        waitFor(() -> main.findViewById(R.id.viewPager_services) != null);
        // The four tab titles must appear in this order; the screen text is passed as the message
        // so that a failure shows what was actually displayed.
        assertTrue(text(main), text(main).contains("Recharge Banking Government Others"));
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.viewPager_services);
        // Tapping the government title must move the pager to index 2, and the government list
        // must then show the Ration Card item.
        main.findViewById(R.id.lay_government_title_service).performClick();
        assertEquals(2, pager.getCurrentItem());
        waitFor(() -> listItem(main.findViewById(R.id.recyclerView_service_government), "Ration Card") != null);
    }

    @Test
    public void homeShowsServerServicesNewsAndWalletAndATileOpensItsScreen() {
        StubServer.Member m = newMember();
        MainActivity main = login(m.mobile, m.password);
        // Waits for the server's news text and the starting wallet of ₹ 5000.00, the amount the
        // later wallet assertions in this file also take for a new member.
        waitFor(() -> text(main).contains(DashboardEndpoints.news) && text(main).contains("\u20B9 5000.00"));
        androidx.recyclerview.widget.RecyclerView recharge = main.findViewById(R.id.recyclerView_recharge_design_1_service);
        // "More" is the last tile expected in the recharge row, so waiting for it means the whole
        // row is laid out before the order of the tiles is checked.
        waitFor(() -> listItem(recharge, "More") != null);
        assertTrue(text(main), text(main).contains("Recharge DTH Electricity More"));
        tap(recharge, "Electricity");
        // The tile opens its screen as a fragment in uiContainer; the header text on the activity
        // must then read the tile's name.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.uiContainer) instanceof com.selriren.selriren.fragment.ElectricityFragment);
        assertEquals("Electricity", main.headText_3.getText().toString());
        // The operator list and its first selection come in within this test, not during the next one.
        waitFor(() -> ((android.widget.Spinner) main.findViewById(R.id.sp_select_provider_electricity)).getAdapter() != null);
        settle();
    }

    @Test
    public void morePageListsCategoryAndPaidServiceActivatesAgainstWallet() {
        // A new member is used so that the wallet starts from a known amount and the charge can be
        // checked exactly.
        StubServer.Member m = newMember();
        MainActivity main = login(m.mobile, m.password);
        androidx.recyclerview.widget.RecyclerView government = main.findViewById(R.id.recyclerView_government_design_1_service);
        tap(government, "More");
        waitFor(() -> main.findViewById(R.id.recyclerView_service_government) != null);
        androidx.recyclerview.widget.RecyclerView all = main.findViewById(R.id.recyclerView_service_government);
        // Tapping a paid service on the category's full page shows its activation charge before
        // anything is debited.
        tap(all, "Aadhar");
        waitFor(() -> dialogText().contains("Service activation charge"));
        assertTrue(dialogText().contains("99"));
        // Activation takes two dialogs in sequence: Activate on the charge dialog, then Yes on the
        // confirmation that follows.
        clickDialog("Activate");
        clickDialog("Yes");
        waitFor(() -> dialogText().contains("Aadhaar Services activated"));
        // The charge is taken from the wallet: 5000 - 99 = 4901, compared with a tolerance of
        // 0.001 because the wallet is a double.
        assertEquals(5000 - 99, m.wallet, 0.001);
    }

    @Test
    public void homeShowsTheRunningOffer() {
        // DashboardEndpoints.offer is a static field read when the home screen loads, so it is set
        // before login; the finally block sets it back to null so later tests see no offer.
        DashboardEndpoints.offer = new String[]{"Festive cashback", "2% cashback on every DTH recharge this week", ""};
        try {
            StubServer.Member m = newMember();
            login(m.mobile, m.password);
            // The offer dialog may not be the latest one shown, so every shown dialog that is
            // still showing is searched for the title followed by the message.
            waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                    && screenText(d.getWindow().getDecorView()).contains("Festive cashback 2% cashback on every DTH recharge this week")));
        } finally {
            DashboardEndpoints.offer = null;
        }
    }

    @Test
    public void drawerAndShortcutsOpenTheirScreens() {
        StubServer.Member m = newMember();
        MainActivity main = login(m.mobile, m.password);
        drawer(main, "Invite & Share");
        // The invite screen's text must carry the member's own id as the referral id.
        assertTrue(text(main).contains("referral id " + m.id));
        main.findViewById(R.id.btn_share_invite).performClick();
        // Sharing must start an ACTION_CHOOSER intent, and Rate Us must start one whose data is
        // the market link for the app's own package.
        assertEquals(android.content.Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        drawer(main, "Rate Us");
        assertEquals("market://details?id=com.selriren.selriren", shadowOf(main).getNextStartedActivity().getDataString());

        drawer(main, "Setting");
        // Setting opens a menu whose About Us entry is clicked by id, and its text is awaited
        // before the drawer is used again.
        main.findViewById(R.id.lay_about_us_setting).performClick();
        waitFor(() -> text(main).contains("We help retail service agents"));

        drawer(main, "Home");
        androidx.recyclerview.widget.RecyclerView shortcuts = main.findViewById(R.id.recyclerView_shortcut_main);
        // The shortcut row is filled after the home screen loads, so the test waits for the Offers
        // item before clicking it.
        waitFor(() -> listItem(shortcuts, "Offers") != null);
        listItem(shortcuts, "Offers").performClick();
        waitFor(() -> text(main).contains("Cashback on bill payments"));
    }

    @Test
    public void rateUsOnADeviceWithoutAnAppStoreLeavesTheAppRunning() {
        StubServer.Member m = newMember();
        MainActivity main = login(m.mobile, m.password);
        shadowOf(main.getApplication()).checkActivities(true); // nothing here handles market: links
        // With activity checks on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves; the finally block turns the checks off again so the rest of this
        // test and later tests are not affected.
        try {
            drawer(main, "Rate Us");
        } finally {
            shadowOf(main.getApplication()).checkActivities(false);
        }
        // The test passes only if the Rate Us click neither threw out of drawer nor finished the
        // activity.
        assertTrue(!main.isFinishing());
    }

    /** Logs the member in and opens Setting → Change Password. */
    private static MainActivity openChangePassword(StubServer.Member m) {
        // Waits for button1 as the sign that the change-password screen has replaced the settings
        // screen.
        MainActivity main = login(m.mobile, m.password);
        drawer(main, "Setting");
        main.findViewById(R.id.lay_change_password_setting).performClick();
        waitFor(() -> main.findViewById(R.id.button1) != null);
        return main;
    }

    @Test
    public void changePasswordFromSettingsWithOtp() {
        StubServer.Member m = newMember();
        MainActivity main = openChangePassword(m);
        // Pressing the button with every field empty must show the current-password prompt before
        // any request is made.
        main.findViewById(R.id.button1).performClick();
        assertTrue(text(main).contains("Enter Current Password."));
        type(main, R.id.passField, m.password);
        type(main, R.id.passField1, "new@4567");
        type(main, R.id.passField2, "new@4567");
        main.findViewById(R.id.button1).performClick();
        waitFor(() -> main.findViewById(R.id.lay_otp_field).getVisibility() == View.VISIBLE);
        // The OTP is read back from server.state.otps under the "forgot:" key plus the mobile
        // number, the key under which this flow's OTP is expected.
        type(main, R.id.edt_otp_change_password, server.state.otps.get("forgot:" + m.mobile));
        main.findViewById(R.id.btn_change_password).performClick();
        clickDialog("Yes");
        waitFor(() -> dialogText().contains("Password changed successfully"));
        // The member record itself must now hold the new password, which shows that the server
        // accepted the change and not only the screen.
        assertEquals("new@4567", m.password);
    }

    @Test
    public void changePasswordRefusesARetypedPasswordThatDiffersInCase() {
        StubServer.Member m = newMember();
        MainActivity main = openChangePassword(m);
        type(main, R.id.passField, m.password);
        type(main, R.id.passField1, "new@4567");
        // The retyped password differs from the new one only in its first letter's case.
        type(main, R.id.passField2, "New@4567");
        main.findViewById(R.id.button1).performClick();
        settle();
        // The mismatch must be caught with a message, and no OTP must be issued for this member,
        // so the case-sensitive check has to run before any request.
        assertTrue(text(main).contains("Password Not Match."));
        assertTrue(!server.state.otps.containsKey("forgot:" + m.mobile));
    }

    @Test
    public void goldPlanMemberOpensChangePassword() {
        // A member on the Gold Plan is added directly; the test only checks that Change Password
        // opens for such a member with the right header.
        StubServer.Member m = server.state.addMember("Gold Agent", "7100000001", "gold@123", "Gold Plan");
        MainActivity main = openChangePassword(m);
        assertEquals("Change Password", main.headText_3.getText().toString());
    }

    /** Opens Complaints & Enquiry from the drawer and fills in an AEPS complaint, not yet sent. */
    private static void fillAepsTicket(MainActivity main) {
        // The form is filled but not submitted, so a caller can change the server's ticket route
        // before pressing submit.
        drawer(main, "Complaints & Enquiry");
        type(main, R.id.edt_service_type_raise_issue, "AEPS");
        type(main, R.id.edt_date_raise_issue, "2026-12-14");
        type(main, R.id.edt_description_raise_issue, "Cash not given");
    }

    @Test
    public void ticketSentBackByTheDeskIsUpdatedFromTheComplaintReport() {
        StubServer.Member m = newMember();
        MainActivity main = login(m.mobile, m.password);
        fillAepsTicket(main);
        main.findViewById(R.id.btn_submit_raise_issue).performClick();
        // The ticket's field map is taken from the server's record; the later check on Txn_Number
        // reads that same map, so it relies on the server updating it in place.
        waitFor(() -> !server.state.txns(m, "raiseticket").isEmpty());
        Map<String, String> ticket = server.state.txns(m, "raiseticket").get(0).fields;
        // Changing Transaction_Type to "2" and adding a Remark is how this test marks the ticket
        // as sent back by the desk.
        ticket.put("Transaction_Type", "2");
        ticket.put("Remark", "Send the RRN number");

        drawer(main, "Reports");
        // Reports starts HistoryActivity through an intent, which is built here the same way
        // MainActivity is built after login.
        com.selriren.selriren.activity.HistoryActivity history = org.robolectric.Robolectric.buildActivity(
                com.selriren.selriren.activity.HistoryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        androidx.recyclerview.widget.RecyclerView grid = history.findViewById(R.id.grid_history);
        waitFor(() -> listItem(grid, "Complaint & Enquiry Report") != null);
        // The click goes to lay_history_ad inside the row, the view of the report tile that is
        // wired to open it.
        listItem(grid, "Complaint & Enquiry Report").findViewById(R.id.lay_history_ad).performClick();
        waitFor(() -> history.findViewById(R.id.btn_more_raise_issue_ad) != null);
        history.findViewById(R.id.btn_more_raise_issue_ad).performClick();
        waitFor(() -> history.findViewById(R.id.btn_update_raise_issue_update) != null);
        // The desk's remark must be shown on the update form before the RRN is entered.
        assertTrue(screenText(history.getWindow().getDecorView()).contains("Send the RRN number"));
        type(history, R.id.edt_rrn_txn_number_raise_issue_update, "RRN556677");
        history.findViewById(R.id.btn_update_raise_issue_update).performClick();
        clickDialog("Yes");
        // The confirmation must name the ticket by the Ticke_Number field the server gave it.
        waitFor(() -> dialogText().contains("Ticket " + ticket.get("Ticke_Number") + " updated"));
        assertEquals("RRN556677", ticket.get("Txn_Number"));
    }

    @Test
    public void homeOpensVirtualAccountAndUpiIdThenAddMoneyShowsThem() {
        StubServer.Member m = newMember();
        MainActivity main = login(m.mobile, m.password);
        // The first Add Money tap is made only once the KYC status is Approved, so the message
        // checked next is the one asking for a virtual account and UPI ID.
        waitFor(() -> "Approved".equals(com.selriren.selriren.helper.GlobalVariable.kyc_status_check_kyc));
        main.findViewById(R.id.lay_add_money_design_1_service).performClick();
        waitFor(() -> dialogText().contains("Please First create Virtual account and UPI ID"));

        main.findViewById(R.id.lay_van_account_design_1_service).performClick();
        // The virtual account number shown is the fixed prefix followed by the member's mobile,
        // e.g. 2223330 plus the member's number.
        waitFor(() -> dialogText().contains("2223330" + m.mobile));
        clickDialog("OK");
        main.findViewById(R.id.lay_upi_id_design_1_service).performClick();
        waitFor(() -> dialogText().contains(m.mobile + "@yesbank created"));
        // Both global flags must read "True" before Add Money is tried again; otherwise the screen
        // would still ask for the account and UPI ID.
        waitFor(() -> "True".equals(com.selriren.selriren.helper.GlobalVariable.str_upi_id_status)
                && "True".equals(com.selriren.selriren.helper.GlobalVariable.str_van_account_status));

        main.findViewById(R.id.lay_add_money_design_1_service).performClick();
        proceedToPay(main, m, "300");
        // The payment dialog must show the virtual account number as well as the UPI ID that
        // proceedToPay waited for.
        assertTrue(dialogText().contains("2223330" + m.mobile));
    }

    /** Enters the amount on the Add Money screen and proceeds until the payment dialog shows the member's UPI ID. */
    private void proceedToPay(MainActivity main, StubServer.Member m, String amount) {
        waitFor(() -> main.findViewById(R.id.btn_proceed_add_wallet) != null);
        type(main, R.id.edt_amount_add_wallet, amount);
        // Each poll clicks proceed and confirms again, so the helper keeps trying until the dialog
        // shows the member's UPI ID.
        waitFor(() -> {   // the screen reads the account and UPI id as it opens
            main.findViewById(R.id.btn_proceed_add_wallet).performClick();
            clickDialog("Yes");
            return dialogText().contains(m.mobile + "@yesbank");
        });
    }

    @Test
    public void addMoneyToVirtualAccountTakesAnAmountWithPaise() {
        StubServer.Member m = newMember();
        MainActivity main = login(m.mobile, m.password);
        drawer(main, "Wallet");
        waitFor(() -> main.findViewById(R.id.lay_add_money_van_upi_wallet) != null);
        main.findViewById(R.id.lay_add_money_van_upi_wallet).performClick();
        proceedToPay(main, m, "150.50");
        // The amount keeps its paise: 150.50 is entered and ₹ 150.50 must be shown, not a rounded
        // or truncated value.
        assertTrue(dialogText(), dialogText().contains("₹ 150.50"));
    }

    @Test
    public void customListPickerHandsTheChosenOperatorBack() {
        StubServer.Member m = newMember();
        MainActivity main = login(m.mobile, m.password);
        tap(main.findViewById(R.id.recyclerView_recharge_design_1_service), "Recharge");
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.uiContainer) instanceof com.selriren.selriren.fragment.RechargeFragment);
        // The circle field opens the list picker, whose header reading Select Circle marks it as
        // open.
        main.findViewById(R.id.txt_circle).performClick();
        waitFor(() -> main.findViewById(R.id.headText) != null && text(main).contains("Select Circle"));
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 1);
        // The second row is taken and its text saved, trimmed, so it can be compared with the
        // circle field once the picker has closed.
        String circle = screenText(list.getChildAt(1)).trim();
        list.getChildAt(1).findViewById(R.id.cardView1).performClick();
        // The picker's header disappearing shows it has closed and handed its choice back to the
        // recharge screen.
        waitFor(() -> main.findViewById(R.id.headText) == null);
        assertEquals(circle, ((android.widget.TextView) main.findViewById(R.id.txt_circle)).getText().toString());
    }

    @Test
    public void profileShowsAndUpdatesMemberWithAPhotoFromTheGallery() {
        StubServer.Member m = newMember();
        MainActivity main = login(m.mobile, m.password);
        drawer(main, "Profile");
        waitFor(() -> text(main).contains(m.id));

        main.findViewById(R.id.btn_edit_profile).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // An empty first name must be refused with a message inside the sheet itself, before any
        // confirmation.
        type(sheet, R.id.edt_f_name_update_profile, "");
        sheet.findViewById(R.id.btn_update_update_profile).performClick();
        assertTrue(screenText(sheet.getWindow().getDecorView()).contains("Enter First Name"));

        type(sheet, R.id.edt_f_name_update_profile, "Kiran Kumar");
        type(sheet, R.id.edt_l_name_update_profile, "Rao");
        type(sheet, R.id.edt_address, "12 Mall Road");
        sheet.findViewById(R.id.img_profile_update).performClick();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);   // Select photo from gallery
        // A small PNG is made in memory and registered for this content URI, so the app can read
        // the photo through its content resolver as it would from a gallery.
        android.net.Uri photo = android.net.Uri.parse("content://media/external/images/media/7");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(main.getContentResolver()).registerInputStream(photo, new java.io.ByteArrayInputStream(png.toByteArray()));
        // The activity result for the pending gallery request is delivered with RESULT_OK and the
        // photo URI as its data.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, new android.content.Intent().setData(photo));
        sheet.findViewById(R.id.btn_update_update_profile).performClick();
        clickDialog("Yes");
        waitFor(() -> text(main).contains("Kiran Kumar Rao") && text(main).contains("12 Mall Road"));
        // The server records an image URL built from the member id, which shows that the photo
        // reached it together with the update.
        assertEquals("https://images.example/members/" + m.id + ".png", m.extra.get("image"));
    }

    @Test
    public void changeTransactionPasswordWithOtp() {
        StubServer.Member m = newMember();
        MainActivity main = login(m.mobile, m.password);
        drawer(main, "Change Transaction Password");
        main.findViewById(R.id.btn_change_transaction_password).performClick();
        assertTrue(text(main).contains("Enter Old Transaction Password"));

        // The test takes 123456 as a new member's transaction password.
        type(main, R.id.edt_old_transaction_password, "123456");
        type(main, R.id.edt_new_transaction_password, "222222");
        type(main, R.id.edt_confirm_new_transaction_password, "222222");
        main.findViewById(R.id.btn_change_transaction_password).performClick();
        clickDialog("Yes");
        // Both conditions are needed: the OTP must exist on the server, and the top dialog must be
        // the OTP dialog, before the OTP is typed into it.
        waitFor(() -> server.state.otps.containsKey("tpin:" + m.mobile)
                && ShadowDialog.getLatestDialog().findViewById(R.id.textInputEditText_otp_change_tpin_dialog) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        type(d, R.id.textInputEditText_otp_change_tpin_dialog, server.state.otps.get("tpin:" + m.mobile));
        d.findViewById(R.id.btn_otp_process_change_tpin_dialog).performClick();
        waitFor(() -> dialogText().contains("Transaction password changed successfully"));
        // The member record must now hold the new transaction password, 222222.
        assertEquals("222222", m.tpin);
    }

    @Test
    public void changeMobileNumberWithOtp() {
        StubServer.Member m = newMember();
        MainActivity main = login(m.mobile, m.password);
        drawer(main, "Change Mobile Number");
        main.findViewById(R.id.btn_proceed_CMN).performClick();
        assertTrue(text(main).contains("Enter Old Mobile Number"));

        type(main, R.id.edt_old_mobile_number_CMN, m.mobile);
        type(main, R.id.edt_new_mobile_number_CMN, "9000000199");
        type(main, R.id.edt_re_enter_new_mobile_number_CMN, "9000000199");
        main.findViewById(R.id.btn_proceed_CMN).performClick();
        waitFor(() -> main.findViewById(R.id.lay_otp_field_CMN).getVisibility() == View.VISIBLE);
        // The OTP is kept under the "mobile:" key with the old number, read before the change
        // replaces m.mobile.
        type(main, R.id.edt_otp_CMN, server.state.otps.get("mobile:" + m.mobile));
        main.findViewById(R.id.btn_submit_CMN).performClick();
        clickDialog("Yes");
        waitFor(() -> dialogText().contains("Mobile number changed to 9000000199"));
        // After the change the member record holds the new number, so the rest of this test must
        // not look the member up by the old one.
        assertEquals("9000000199", m.mobile);
    }

    @Test
    public void helpListsSupportContacts() {
        MainActivity main = login(MOBILE, PASSWORD);
        drawer(main, "Help & Support");
        waitFor(() -> text(main).contains("support@selriren.example"));
    }

    @Test
    public void addMoneyByUpiCreditsWalletOncePaidAndTheReportListsIt() {
        StubServer.Member m = newMember();
        MainActivity main = login(m.mobile, m.password);
        androidx.recyclerview.widget.RecyclerView shortcuts = main.findViewById(R.id.recyclerView_shortcut_main);
        waitFor(() -> listItem(shortcuts, "Wallet") != null);
        listItem(shortcuts, "Wallet").performClick();
        waitFor(() -> main.findViewById(R.id.lay_add_money_wallet) != null);
        main.findViewById(R.id.lay_add_money_wallet).performClick();
        waitFor(() -> main.findViewById(R.id.btn_proceed_add_wallet) != null);
        main.findViewById(R.id.btn_proceed_add_wallet).performClick();
        // Pressing proceed with no amount must show the Enter Amount prompt.
        assertTrue(text(main).contains("Enter Amount"));

        type(main, R.id.edt_amount_add_wallet, "500");
        main.findViewById(R.id.btn_proceed_add_wallet).performClick();
        clickDialog("Yes");
        type(main, R.id.edt_upi_id_add_wallet, "vijay@upi");
        main.findViewById(R.id.txt_pay_button_add_wallet).performClick();
        clickDialog("Yes");
        // the member pays in the UPI app while the screen waits for it
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.google.android.material.bottomsheet.BottomSheetDialog);
        // The add-money request is recorded as Pending and is only settled once its id is put into
        // DashboardEndpoints.paidUpi.
        StubServer.Txn t = server.state.txns(m, "addmoney").get(0);
        assertEquals("Pending", t.status);
        DashboardEndpoints.paidUpi.add(t.id);
        waitFor(() -> dialogText().contains("Transaction ID - " + t.id));
        // Paying 500 into a 5000 wallet gives 5500, checked against the server's record before the
        // screen's own header.
        assertEquals(5500.0, m.wallet, 0.001);
        android.widget.TextView balance = main.findViewById(R.id.txt_wallet_balance);
        waitFor(() -> "\u20B9 5500.00".contentEquals(balance.getText()));   // the screen's header shows the new balance
        // The Add Money report must list the payment together with the UPI ID it came from.
        report(main, "Add Money Report", "Added by UPI vijay@upi");
    }

    @Test
    public void dailyReportSumsTodaysBankingBusiness() {
        StubServer.Member m = newMember();
        MainActivity main = login(m.mobile, m.password);
        com.selriren.selriren.activity.AEPSActivity aeps = aeps(main);
        // The account number is 5555 followed by the mobile without its first two digits; one cash
        // withdrawal of 1500 and one Aadhaar Pay of 800 are made.
        aepsPay(aeps, R.id.rb_cash_withdrawal_aeps, "5555" + m.mobile.substring(2), "1500");
        aepsPay(aeps, R.id.rb_aadhar_pay_aeps, "5555" + m.mobile.substring(2), "800");
        drawer(main, "Daily Report");
        // Each kind of payment is totalled on its own: 1500 for AEPS and 800 for Aadhaar Pay, not
        // 2300 in one figure.
        waitFor(() -> "1500".equals(((android.widget.TextView) main.findViewById(R.id.txt_today_amount_aeps)).getText().toString()));
        assertEquals("800", ((android.widget.TextView) main.findViewById(R.id.txt_today_amount_aadhar_pay)).getText().toString());
    }

    @Test
    public void raiseIssueGivesTicketNumber() {
        StubServer.Member m = newMember();
        MainActivity main = login(m.mobile, m.password);
        drawer(main, "Complaints & Enquiry");
        type(main, R.id.edt_service_type_raise_issue, "Recharge");
        type(main, R.id.edt_date_raise_issue, "2026-12-14");
        main.findViewById(R.id.btn_submit_raise_issue).performClick();
        // An empty description is refused with a message before anything is sent.
        assertTrue(text(main).contains("Please Enter Any Description"));

        type(main, R.id.edt_description_raise_issue, "Recharge failed but amount debited");
        main.findViewById(R.id.btn_submit_raise_issue).performClick();
        // The server answers with ticket number TKT1001, which the test expects in the
        // confirmation.
        waitFor(() -> dialogText().contains("Ticket TKT1001 raised"));
        // The description is stored under the field name Discription, spelled as the request sends
        // it.
        assertEquals("Recharge failed but amount debited", server.state.txns(m, "raiseticket").get(0).fields.get("Discription"));
    }

    @Test
    public void ticketTheServerFailsToRaiseIsReported() {
        StubServer.Member m = newMember();
        MainActivity main = login(m.mobile, m.password);
        fillAepsTicket(main);
        // The ticket service answers with a server error; the server is shared, so its answer is put back after.
        StubServer.Handler tickets = server.route("raiseticketapi.aspx", r -> {
            throw new IllegalStateException("ticket service down");
        });
        try {
            main.findViewById(R.id.btn_submit_raise_issue).performClick();
            waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast("Unable to raise ticket, please try again"));
        } finally {
            server.route("raiseticketapi.aspx", tickets);
        }
        // A failed raise must leave no ticket recorded for the member.
        assertTrue(server.state.txns(m, "raiseticket").isEmpty());
    }
}
