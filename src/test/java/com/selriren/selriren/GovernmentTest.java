/*
 * Drives the app's government-service screens under Robolectric by tapping tiles and views and
 * typing text against a StubServer shared by all tests, then checks screen text, dialogs, wallet
 * balances, stored transactions and download or WebView URLs. Each test first calls an opener
 * (openTile, openMoreTile, openPaidTile or openPanUti) that logs in and sets main, which screen()
 * and most other helpers then read. Paid tiles go through an activation dialog that costs 99 and
 * are then tapped again. Captcha answers and OTPs are read from server.state.otps under keys made
 * of a prefix plus a captcha session or mobile number, and newCaptcha finds the session by
 * comparing captcha keys before and after a screen opens. A test that replaces a server route puts
 * the old handler back in a finally block.
 */
package com.selriren.selriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.selriren.selriren.activity.Aadhar_Download_Activity;
import com.selriren.selriren.activity.Aadhar_Verify_Activity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

/** Government services, each opened as its dashboard tile opens it. */
public class GovernmentTest extends AppTestBase {

    /**
     * The activity returned by the latest login; every opener replaces it, so view lookups made
     * after a second opener call see the new screen.
     */
    private MainActivity main;

    /**
     * Waits until the main screen shows the text. If waitFor gives up, its AssertionError is
     * replaced by one that carries both the screen and dialog text, so a failure shows what was
     * displayed.
     */
    private void waitScreen(String text) {
        try {
            waitFor(() -> screen().contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in: " + screen() + " / dialog: " + dialogText());
        }
    }

    /** Logs in and taps the home's Government tile with this title, as a finger does. */
    private void openTile(String title) {
        // A fresh login each time, so main always holds the home screen the tile is tapped on.
        main = login(MOBILE, PASSWORD);
        tapTile(main, R.id.recyclerView_government_design_1_service, title);
    }

    /** Logs in as this member and taps the tile with this title on the Government page (the home's More tile). */
    private void openMoreTile(StubServer.Member m, String title) {
        // Takes the member's own credentials, so wallet and activation state belong to that member
        // and not to the default account.
        main = login(m.mobile, m.password);
        // Two taps are needed: the home's More tile opens the Government page, whose own list
        // holds the full set of service tiles.
        tapTile(main, R.id.recyclerView_government_design_1_service, "More");
        tapTile(main, R.id.recyclerView_service_government, title);
    }

    /**
     * A new member taps this paid service's tile on the Government page (the home's More tile),
     * activates the service against the wallet and taps the tile again. Returns the member.
     */
    private StubServer.Member openPaidTile(String title) {
        // A brand-new member has not activated anything yet, so the activation charge dialog is
        // sure to appear and the wallet starts from a known amount.
        StubServer.Member m = newMember();
        openMoreTile(m, title);
        // The first tap on an inactive paid service shows its charge rather than the service
        // itself.
        waitFor(() -> dialogText().contains("Service activation charge \n₨ 99 /-"));
        // Activate asks for a confirmation, which Yes gives, and only then is the charge debited.
        clickDialogButton("Activate");
        clickDialogButton("Yes");
        waitFor(() -> dialogText().contains("activated, Rs 99 debited"));
        // Closes the result dialog so dialogText() reads whatever the next tap opens, not this
        // message.
        ShadowDialog.getLatestDialog().dismiss();
        // Worked example: a new wallet of 5000 less the charge of 99 leaves 4901; the 0.001
        // tolerance allows for the wallet being a double.
        assertEquals(5000 - 99, m.wallet, 0.001);
        // This second tap finds the service active and opens its screen, which the caller then
        // drives.
        tapTile(main, R.id.recyclerView_service_government, title);
        return m;
    }

    /**
     * Reads only the uiContainer of main, so text in dialogs or in activities started separately
     * is not included.
     */
    private String screen() {
        return screenText(main.findViewById(R.id.uiContainer));
    }

    /**
     * Passing through waitFor with a condition that already holds gives the work waitFor runs
     * between checks one turn after the click, so the click's effects have been handled before the
     * caller looks.
     */
    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Types into a view of the dialog on top. */
    private static void typeIn(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    /**
     * Keys are stored as "captcha:" plus a session id; that prefix is eight characters, so
     * substring(8) leaves just the session, e.g. "captcha:s1" gives "s1".
     */
    private Set<String> captchas() {
        Set<String> s = new HashSet<>();
        for (String k : server.state.otps.keySet()) if (k.startsWith("captcha:")) s.add(k.substring(8));
        return s;
    }

    /** The session of the captcha that appeared since the given ones. */
    private String newCaptcha(Set<String> before) {
        // Blocks until the server holds a captcha session that was not in the snapshot taken
        // before the screen was opened.
        waitFor(() -> !before.containsAll(captchas()));
        Set<String> now = captchas();
        // The set difference leaves only sessions created since the snapshot; if more than one
        // appeared, the one returned is whichever the HashSet yields first.
        now.removeAll(before);
        // The wait is measured on the wall clock, so it lasts at least one second no matter how
        // fast the polling is.
        long answered = System.currentTimeMillis() + 1000;   // the screen gets the server's answer a moment later
        waitFor(() -> System.currentTimeMillis() > answered);
        return now.iterator().next();
    }

    /**
     * Returns the URI of the most recent DownloadManager request; at least one download must have
     * been enqueued, since the index is the request count minus one.
     */
    private static String lastDownload() {
        DownloadManager dm = (DownloadManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        org.robolectric.shadows.ShadowDownloadManager s = shadowOf(dm);
        return ((org.robolectric.shadows.ShadowDownloadManager.ShadowRequest) org.robolectric.shadow.api.Shadow.extract(s.getRequest(s.getRequestCount() - 1))).getUri().toString();
    }

    /** Logs in and opens Pan Card (UTI) from the Others "More" page. */
    private void openPanUti() {
        main = login(MOBILE, PASSWORD);
        // Pan Card (UTI) lives on the Others page, reached through the Others section's More tile,
        // not the Government page.
        tapTile(main, R.id.recyclerView_others_design_1_service, "More");
        tapTile(main, R.id.recyclerView_service_others, "Pan Card (UTI)");
        // Its action views come in asynchronously, so the first click waits until view_ripple_2
        // exists.
        waitFor(() -> main.findViewById(R.id.view_ripple_2) != null);
    }

    /**
     * Covers UTI registration, coupon purchase with its wallet debit, a password reset request and
     * a status check, all on one screen in that order.
     */
    @Test
    public void panUtiRegistersBuysCouponsAndResetsPassword() {
        openPanUti();
        // Submitting the coupon dialog with no count must show the "Enter Token Number" prompt
        // instead of buying.
        click(main, R.id.view_ripple_2);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_add_token).performClick();
        assertTrue(screenText(d.getWindow().getDecorView()).contains("Enter Token Number"));
        d.dismiss();

        // Registration opens as a dialog whose submit button appears only once it has loaded,
        // hence the wait before its fields are filled.
        click(main, R.id.view_ripple);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit) != null);
        Dialog reg = ShadowDialog.getLatestDialog();
        typeIn(reg, R.id.edt_location, "Aliganj, Lucknow");
        typeIn(reg, R.id.edt_pincode, "226024");
        typeIn(reg, R.id.edt_state, "Uttar Pradesh");
        typeIn(reg, R.id.edt_email, "ravi@example.com");
        typeIn(reg, R.id.edt_pan_number, "ABCPK1234F");
        reg.findViewById(R.id.btn_submit).performClick();
        clickDialogButton("Yes");
        waitFor(() -> dialogText().contains("UTI PSA registration successful"));

        // The balance is read before buying so the debit can be checked regardless of what earlier
        // tests charged this shared member.
        double wallet = server.state.member(MOBILE).wallet;
        buyUtiCoupons("2");
        waitFor(() -> dialogText().contains("2 coupon(s) added"));
        // Two coupons must lower the wallet by 214 in total, i.e. 107 each.
        assertEquals(wallet - 214, server.state.member(MOBILE).wallet, 0.001);

        // Password reset and status check each answer in a dialog; the status of the request just
        // made reads as pending.
        click(main, R.id.view_ripple_6);
        waitFor(() -> dialogText().contains("Password reset request submitted"));
        click(main, R.id.view_ripple_7);
        waitFor(() -> dialogText().contains("is Pending"));
    }

    /** On the Pan Card (UTI) screen, asks for this many coupons and confirms with "Yes". */
    private void buyUtiCoupons(String count) {
        // Opens the coupon dialog, enters the count and confirms; callers wait for the outcome
        // message themselves.
        click(main, R.id.view_ripple_2);
        Dialog d = ShadowDialog.getLatestDialog();
        typeIn(d, R.id.edt_token_number, count);
        d.findViewById(R.id.btn_add_token).performClick();
        clickDialogButton("Yes");
    }

    @Test
    public void panUtiCouponPurchaseThatFailsAtTheServerIsReported() {
        // Opens the screen before the route is swapped, so only the coupon call meets the failure.
        openPanUti();
        // The coupon service answers with a server error; the server is shared, so its answer is put back after.
        StubServer.Handler coupons = server.route("addtokenapi.aspx", r -> {
            throw new IllegalStateException("coupon service down");
        });
        // The finally block puts the saved handler back even if the wait below times out, so later
        // tests meet a working coupon service.
        try {
            buyUtiCoupons("2");
            // A server failure must surface as an unconfirmed payment message rather than a
            // success or a silent failure.
            waitFor(() -> dialogText().contains("Payment status could not be confirmed"));
        } finally {
            server.route("addtokenapi.aspx", coupons);
        }
    }

    @Test
    public void lostNsdlPanCardIsBoughtAfterCaptchaAndOtp() {
        // The snapshot is taken before the tile is opened, because the screen asks the server for
        // its captcha as soon as it opens.
        Set<String> before = captchas();
        StubServer.Member m = openPaidTile("Lost NSDL PAN Card");
        String sid = newCaptcha(before);
        // Proceeding with empty fields must prompt for the PAN number first.
        click(main, R.id.btn_proceed_lostNsdlPan);
        assertTrue(screen().contains("Enter 10-Digit PAN Number"));

        type(main, R.id.edt_pan_number_lostNsdlPan, "ABCPK1234F");
        type(main, R.id.edt_dob_lostNsdlPan, "12/05/1985");
        // The captcha answer is looked up by the session found above, the same session the screen
        // is using.
        type(main, R.id.edt_captcha_lostNsdlPan, server.state.otps.get("captcha:" + sid));
        click(main, R.id.btn_proceed_lostNsdlPan);
        waitFor(() -> dialogText().contains("OTP sent to mobile number XXXXXX3210"));
        Dialog otp = ShadowDialog.getLatestDialog();
        // The OTP is stored under "epan:" plus the same session id, which ties the OTP step to the
        // captcha step.
        typeIn(otp, R.id.edt_otp_aadharUpdateReport_dia, server.state.otps.get("epan:" + sid));
        otp.findViewById(R.id.btn_verify_aadharUpdateReport_dia).performClick();
        waitFor(() -> dialogText().contains("e-PAN of Ravi Kumar (ABCPK1234F) is ready"));
        // Exactly one e-PAN transaction must be recorded against the member who paid for the
        // service.
        assertEquals(1, server.state.txns(m, "epan").size());
    }

    @Test
    public void aadhaarVerifyAndDownloadOpenFromTheAadhaarMenu() {
        openPaidTile("Aadhar");
        // Taken after activation, so captchas fetched while the Aadhaar menu opened are not
        // mistaken for the verify screen's one.
        Set<String> before = captchas();
        waitFor(() -> main.findViewById(R.id.lay_aadhar_verify_aadhar) != null);
        click(main, R.id.lay_aadhar_verify_aadhar);
        // Robolectric only records started activities, so the intent is taken from main and the
        // activity is built and set up by hand.
        Intent i = shadowOf(main).getNextStartedActivity();
        Aadhar_Verify_Activity verify = Robolectric.buildActivity(Aadhar_Verify_Activity.class, i).setup().get();
        String sid = newCaptcha(before);
        type(verify, R.id.edt_aadahr_number_aadharVerify, "234567890123");
        // The first proceed with no captcha typed must ask for the captcha code.
        click(verify, R.id.btn_proceed_aadharVerify);
        assertTrue(screenText(verify.getWindow().getDecorView()).contains("Enter Captcha Code"));
        type(verify, R.id.edt_captcha_aadharVerify, server.state.otps.get("captcha:" + sid));
        click(verify, R.id.btn_proceed_aadharVerify);
        waitFor(() -> dialogText().contains("OTP sent"));
        Dialog otp = ShadowDialog.getLatestDialog();
        // The Aadhaar OTP is stored under "aadhaar:" plus the captcha session.
        typeIn(otp, R.id.edt_otp_aadharUpdateReport_dia, server.state.otps.get("aadhaar:" + sid));
        otp.findViewById(R.id.btn_verify_aadharUpdateReport_dia).performClick();
        waitFor(() -> screenText(verify.getWindow().getDecorView()).contains("Name : Ravi Kumar"));

        // Clicks go back to main because the verify activity was built separately and main's menu
        // is still live.
        click(main, R.id.lay_aadhar_download_fingerprint_aadhar);
        Aadhar_Download_Activity download = Robolectric.buildActivity(Aadhar_Download_Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        type(download, R.id.edt_aadahr_number_aadharDownload, "234567890123");
        click(download, R.id.btn_download_aadharDownload);
        clickDialogButton("Yes");
        waitFor(() -> screenText(download.getWindow().getDecorView()).contains("e-Aadhaar of Ravi Kumar downloaded"));
        // The downloaded file must come from the aadharpdf.aspx endpoint.
        assertTrue(lastDownload().contains("aadharpdf.aspx"));
    }

    @Test
    public void aadhaarUpdateReportListsUpdatesAfterOtp() {
        openPaidTile("Aadhar");
        Set<String> before = captchas();
        waitFor(() -> main.findViewById(R.id.lay_aadhar_update_report_aadhar) != null);
        click(main, R.id.lay_aadhar_update_report_aadhar);
        // The update report screen opens inside main and asks for its captcha on opening, so the
        // session is found right after the click.
        String sid = newCaptcha(before);
        type(main, R.id.edt_aadahr_number_aadharUpdateReport, "234567890123");
        type(main, R.id.edt_captcha_aadharUpdateReport, server.state.otps.get("captcha:" + sid));
        click(main, R.id.btn_proceed_aadharUpdateReport);
        waitFor(() -> dialogText().contains("OTP sent"));
        Dialog otp = ShadowDialog.getLatestDialog();
        typeIn(otp, R.id.edt_otp_aadharUpdateReport_dia, server.state.otps.get("aadhaar:" + sid));
        otp.findViewById(R.id.btn_verify_aadharUpdateReport_dia).performClick();
        // After the OTP a confirmation dialog must be accepted before the report is fetched.
        clickDialogButton("Yes");
        waitScreen("0001/00441/12345");
        ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.recyclerView_aadharUpdateReport_2_report)).scrollToPosition(1);
        // The list is scrolled to its second row on the line above so that row is laid out before
        // its number is searched for.
        waitScreen("0001/00512/67890");
    }

    @Test
    public void coWinLoginAddsMemberAndBooksSlot() {
        // A mobile number separate from the member's; the Co-WIN OTP is stored under "cowin:" plus
        // this number.
        String mob = "9800011111";
        StubServer.Member m = openPaidTile("Co-WIN");
        waitFor(() -> main.findViewById(R.id.btn_get_otp_coWin) != null);
        // Asking for an OTP with no mobile typed must prompt for the mobile number.
        click(main, R.id.btn_get_otp_coWin);
        assertTrue(screen().contains("Enter Mobile Number"));
        cowinLogin(mob);
        // The add-member form must be shown and its ID-proof spinner must have more than one
        // entry, so that index 1 exists when it is selected.
        waitFor(() -> main.findViewById(R.id.btn_register_coWinAddMember) != null
                && ((Spinner) main.findViewById(R.id.sp_photo_id_proof_coWinAddMember)).getCount() > 1);

        ((Spinner) main.findViewById(R.id.sp_photo_id_proof_coWinAddMember)).setSelection(1);
        // Gives the selection listener a turn before the fields it may affect are typed into.
        waitFor(() -> true);
        type(main, R.id.edt_id_proof_number_coWinAddMember, "234567890123");
        type(main, R.id.edt_name_coWinAddMember, "Ravi Kumar");
        type(main, R.id.edt_dob_coWinAddMember, "1985");
        click(main, R.id.rb_male_coWinAddMember);
        click(main, R.id.btn_register_coWinAddMember);
        clickDialogButton("Yes");
        // Registration succeeds when the dialog reports the new member's ID.
        waitFor(() -> dialogText().contains("Member ID - "));
        clickDialogButton("OK");

        // Reopening Co-WIN and logging in again with the same number shows the member list that
        // now holds the new member.
        openMoreTile(m, "Co-WIN");
        cowinLogin(mob);
        waitFor(() -> screen().contains("Ravi Kumar"));

        // Dose 1 scheduling searches centres by PIN, then a session and a time slot are picked,
        // each of those two in its own dialog.
        click(main, R.id.btn_schedule_dose_1_cowinMemberList_ad);
        waitFor(() -> main.findViewById(R.id.rb_search_by_pin_coWinSchedule) != null);
        click(main, R.id.rb_search_by_pin_coWinSchedule);
        type(main, R.id.edt_enter_your_pin_coWinSchedule, "226001");
        click(main, R.id.btn_search_by_pin_coWinSchedule);
        waitFor(() -> screen().contains("Civil Hospital Lucknow"));
        click(main, R.id.lay_slot_sessions_list_cowinSlotDataSessions_ad);
        Dialog slots = ShadowDialog.getLatestDialog();
        slots.findViewById(R.id.lay_time_slot_1_cowinTimeSlot_ad).performClick();
        // The slot tap opens a confirmation dialog, which is the latest one by now.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_cowinTimeSlotConfirmation_dia).performClick();
        clickDialogButton("Yes");
        waitFor(() -> dialogText().contains("Appointment Confirmed"));
        clickDialogButton("OK");

        // Logs in a third time so the member list shows the booked appointment and its receipt
        // icon.
        openMoreTile(m, "Co-WIN");
        cowinLogin(mob);
        waitFor(() -> screen().contains("Ravi Kumar"));
        click(main, R.id.img_appointment_receipt_dose_1_cowinMemberList_ad);
        // The receipt is fetched as a download from slip_down.php with an auth parameter.
        assertTrue(lastDownload().contains("slip_down.php?auth="));
    }

    private void cowinLogin(String mob) {
        // Waits for the login form, since callers reach this right after opening the tile.
        waitFor(() -> main.findViewById(R.id.btn_get_otp_coWin) != null);
        type(main, R.id.edt_mobile_number_coWin, mob);
        click(main, R.id.btn_get_otp_coWin);
        // The OTP field is hidden until the server has sent the code, so typing waits for it to
        // become visible.
        waitFor(() -> main.findViewById(R.id.lay_otp_coWin).getVisibility() == View.VISIBLE);
        type(main, R.id.edt_otp_coWin, server.state.otps.get("cowin:" + mob));
        click(main, R.id.btn_verify_coWin);
    }

    /** Opens the Ration Card tile and logs in with the card number. */
    private void rationCardLogin() {
        // Ration Card is a free tile on the home screen, so no activation step is needed.
        openTile("Ration Card");
        waitFor(() -> main.findViewById(R.id.lay_verify_ration_card_rationCard) != null);
        click(main, R.id.lay_verify_ration_card_rationCard);
        Dialog d = ShadowDialog.getLatestDialog();
        // Proceeding with the dialog's field empty must show the ration-card-number prompt before
        // the real number is entered.
        d.findViewById(R.id.btn_proceed_rationCard_dia).performClick();
        assertTrue(dialogText().contains("Please Ration Card Number"));
        typeIn(d, R.id.edt_ration_card_number_rationCard_dia, "123456789012");
        d.findViewById(R.id.btn_proceed_rationCard_dia).performClick();
        clickDialogButton("Yes");
        // Login is complete once the holder's welcome line is shown.
        waitScreen("Welcome - Ravi Kumar");
    }

    @Test
    public void rationCardLoginShowsDetailsFamilyAndReport() {
        rationCardLogin();

        click(main, R.id.lay_verify_ration_card_rationCard);
        waitScreen("FPS10234");
        // Back returns to the Ration Card menu, whose next item must exist again before it is
        // clicked.
        main.onBackPressed();
        waitFor(() -> main.findViewById(R.id.lay_family_details_report_rationCard) != null);
        click(main, R.id.lay_family_details_report_rationCard);
        waitScreen("XXXXXXXX0123");
        main.onBackPressed();
        waitFor(() -> main.findViewById(R.id.lay_ration_card_report_rationCard) != null);
        click(main, R.id.lay_ration_card_report_rationCard);
        waitScreen("RC1001");
    }

    @Test
    public void rationCardFamilyRefreshedOfflineStopsItsSpinner() {
        // Family Details must have loaded once before the offline refresh, so the refresh is not
        // also the first load.
        rationCardLogin();
        click(main, R.id.lay_family_details_report_rationCard);
        waitScreen("XXXXXXXX0123");
        refreshOffline(main, "Family Details");
        // After the offline refresh the spinner must no longer be turning.
        assertTrue(!((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) main.findViewById(R.id.swipeRefreshLayout_familyDetailsRationCard_report)).isRefreshing());
    }

    @Test
    public void upBhulekhFindsKhataByNumberAndOpensRecord() {
        openPaidTile("UP Bhulekh");
        // The search layout exists before it is shown, so both presence and visibility are waited
        // for.
        waitFor(() -> main.findViewById(R.id.lay_search_up_bhulekh) != null && main.findViewById(R.id.lay_search_up_bhulekh).getVisibility() == View.VISIBLE);
        click(main, R.id.rb_khata_number_up_bhulekh);
        // Searching with an empty khata number must show the screen's prompt for it.
        click(main, R.id.btn_search_up_bhulekh);
        assertTrue(screen().contains("खाता नंबर दर्ज करें"));
        type(main, R.id.edt_title_up_bhulekh, "00012");
        click(main, R.id.btn_search_up_bhulekh);
        // A result row lists owner, father's name and khata number separated by bars.
        waitFor(() -> screen().contains("रामलाल | श्यामलाल | 00012"));

        // Taken just before the row tap, because the record dialog fetches its own captcha.
        Set<String> before = captchas();
        click(main, R.id.lay_khata_list_upKhata_ad);
        String sid = newCaptcha(before);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.edt_captcha_upBhulekh_dia) != null);
        Dialog captcha = ShadowDialog.getLatestDialog();
        typeIn(captcha, R.id.edt_captcha_upBhulekh_dia, server.state.otps.get("captcha:" + sid));
        captcha.findViewById(R.id.btn_submit_upBhulekh_dia).performClick();
        clickDialogButton("Yes");
        waitFor(() -> main.findViewById(R.id.webView_upBhulekhWebView) != null);
        String url = shadowOf((WebView) main.findViewById(R.id.webView_upBhulekhWebView)).getLastLoadedUrl();
        // The record URL must carry both the khata number searched and the captcha session as
        // jsid.
        assertTrue(url.contains("lulackrecordapi.aspx?khata_number=00012") && url.contains("jsid=" + sid));
    }

    @Test
    public void upBhulekhFindsKhataByOwnerName() {
        openPaidTile("UP Bhulekh");
        waitFor(() -> main.findViewById(R.id.lay_search_up_bhulekh) != null && main.findViewById(R.id.lay_search_up_bhulekh).getVisibility() == View.VISIBLE);
        click(main, R.id.rb_naam_up_bhulekh);
        type(main, R.id.edt_title_up_bhulekh, "Ramlal");
        // Typing the name must first bring up the owner's name before the search is run.
        waitScreen("रामलाल");
        click(main, R.id.btn_search_up_bhulekh);
        waitScreen("रामलाल | श्यामलाल | 00012");
    }

    @Test
    public void westBengalBhulekhOpensKhatianRecord() {
        openPaidTile("West Bengal Bhulekh");
        // As with UP Bhulekh, the search layout must be visible, not just present.
        waitFor(() -> main.findViewById(R.id.lay_search_westbengal_bhulekh) != null && main.findViewById(R.id.lay_search_westbengal_bhulekh).getVisibility() == View.VISIBLE);
        click(main, R.id.rb_khatian_westbengal_bhulekh);
        type(main, R.id.edt_search_westbengal_bhulekh, "120");
        click(main, R.id.btn_search_westbengal_bhulekh);
        clickDialogButton("Yes");
        waitFor(() -> main.findViewById(R.id.webView_westBengalBhulekhWebView) != null);
        String url = shadowOf((WebView) main.findViewById(R.id.webView_westBengalBhulekhWebView)).getLastLoadedUrl();
        // The record URL must carry the khatian number typed and a village code.
        assertTrue(url.contains("westbangalkhata_detail.aspx?khata_number1=120") && url.contains("villagecode=0041"));
    }

    @Test
    public void drivingLicenceDownloadShowsLicence() {
        openPaidTile("Driving License Download");
        waitFor(() -> main.findViewById(R.id.btn_download_dlDownload) != null);
        click(main, R.id.btn_download_dlDownload);
        // A download with no licence number must prompt for it first.
        assertTrue(screen().contains("Enter Driving License Number"));
        type(main, R.id.edt_driving_license_number_dlDownload, "UP3220150012345");
        type(main, R.id.txt_dob_dldownload, "12-05-1985");
        click(main, R.id.btn_download_dlDownload);
        clickDialogButton("Yes");
        waitFor(() -> screen().contains("Mohan Lal"));
        assertTrue(screen().contains("UP3220150012345"));
    }

    @Test
    public void eRcShowsRegistrationCertificate() {
        // Uses the default member via openMoreTile, so this service is opened without the
        // activation step.
        openMoreTile(server.state.member(MOBILE), "E-RC / Virtual-RC");
        waitFor(() -> main.findViewById(R.id.edt_vehicle_number_e_rc) != null);
        type(main, R.id.edt_vehicle_number_e_rc, "UP32AB1234");
        click(main, R.id.btn_check_e_rc);
        clickDialogButton("Yes");
        // The chassis number on screen marks that the certificate has loaded.
        waitFor(() -> screen().contains("MA3EWDE1S00123456"));
        // The Address field holds the owner's address; the registering RTO has its own line.
        assertEquals("House 12, Sector 5, Aliganj, Lucknow 226024", ((TextView) main.findViewById(R.id.txt_address_e_rc)).getText().toString());
        // The issuing RTO appears as its own labelled line, apart from the owner's address.
        assertTrue(screen().contains("Issuing RTO : Lucknow RTO, Uttar Pradesh"));
    }

    @Test
    public void eShramVerifiesMobileAndAadhaarOtps() {
        // Each E-Shram test uses its own mobile number so its OTP key stays separate in the shared
        // server.
        Dialog aadhaar = eShramMobileVerified("9800022222");
        // Snapshot of OTP keys before the Aadhaar step, so the newly issued "eshram-aadhar:" key
        // can be told apart from older ones.
        java.util.Set<String> sent = new java.util.HashSet<>(server.state.otps.keySet());
        typeIn(aadhaar, R.id.edt_aadhar_number_eshram_dialog, "234567890123");
        aadhaar.findViewById(R.id.btn_submit_aadhar_number_eshram_dialog).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_otp_verify_aadharNumber_eshram_dialog) != null);
        Dialog aotp = ShadowDialog.getLatestDialog();
        String key = null;
        // If several new keys match, the last one seen in the key set is kept.
        for (String k : server.state.otps.keySet()) if (k.startsWith("eshram-aadhar:") && !sent.contains(k)) key = k;
        // A wrong OTP must be rejected with "Invalid OTP" while leaving the OTP dialog open for
        // another try.
        typeIn(aotp, R.id.edt_otp_verify_aadharNumber_eshram_dialog, "000000");
        aotp.findViewById(R.id.btn_otp_verify_aadharNumber_eshram_dialog).performClick();
        waitFor(() -> dialogText().contains("Invalid OTP"));
        // Closes only the error dialog; the OTP dialog is reused for the correct code.
        ShadowDialog.getLatestDialog().dismiss();
        typeIn(aotp, R.id.edt_otp_verify_aadharNumber_eshram_dialog, server.state.otps.get(key));
        aotp.findViewById(R.id.btn_otp_verify_aadharNumber_eshram_dialog).performClick();
        // The OTP dialog closing is the sign that verification passed.
        waitFor(() -> !aotp.isShowing());
    }

    @Test
    public void eShramAadhaarRetypedAfterATypoStillGetsItsOtp() {
        Dialog aadhaar = eShramMobileVerified("9800033333");
        // This number differs from the known one only in its last digit, so the server must report
        // it as unknown.
        typeIn(aadhaar, R.id.edt_aadhar_number_eshram_dialog, "234567890124");
        aadhaar.findViewById(R.id.btn_submit_aadhar_number_eshram_dialog).performClick();
        waitFor(() -> dialogText().contains("Aadhaar number does not exist"));
        ShadowDialog.getLatestDialog().dismiss();
        // Retyping in the same dialog must still reach the OTP step, so the failed attempt leaves
        // no state that blocks the retry.
        typeIn(aadhaar, R.id.edt_aadhar_number_eshram_dialog, "234567890123");
        aadhaar.findViewById(R.id.btn_submit_aadhar_number_eshram_dialog).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_otp_verify_aadharNumber_eshram_dialog) != null);
    }

    /** Opens the E-Shram tile, verifies this mobile number by its OTP and returns the Aadhaar number dialog. */
    private Dialog eShramMobileVerified(String mob) {
        openPaidTile("E-Shram");
        // E-Shram opens straight into a mobile-number dialog rather than a screen.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit_mobile_number_eshram_dialog) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        // Submitting the dialog empty must prompt for a mobile number.
        d.findViewById(R.id.btn_submit_mobile_number_eshram_dialog).performClick();
        assertTrue(dialogText().contains("Enter Mobile Number"));
        typeIn(d, R.id.edt_mobile_number_eshram_dialog, mob);
        d.findViewById(R.id.btn_submit_mobile_number_eshram_dialog).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_otp_verify_mobileNumber_eshram_dialog) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        // The mobile OTP is stored under "eshram:" plus the number.
        typeIn(otp, R.id.edt_otp_verify_mobileNumber_eshram_dialog, server.state.otps.get("eshram:" + mob));
        otp.findViewById(R.id.btn_otp_verify_mobileNumber_eshram_dialog).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit_aadhar_number_eshram_dialog) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void voterDetailsDownloadAndStatus() {
        openPaidTile("Voter Service");
        waitFor(() -> main.findViewById(R.id.btn_search_voterService) != null);
        click(main, R.id.btn_search_voterService);
        // Searching with no EPIC number must prompt for it.
        assertTrue(screen().contains("Enter EPIC Number"));
        type(main, R.id.edt_epic_number_voterService, "ABC1234567");
        click(main, R.id.btn_search_voterService);
        // The polling station line marks that the voter's details have loaded.
        waitFor(() -> screen().contains("Primary School Amausi - 112"));
        click(main, R.id.btn_download_voterService);
        clickDialogButton("Yes");
        waitFor(() -> dialogText().contains("e-EPIC of Ravi Kumar ready"));
        // The e-EPIC is fetched as a download from epicpdf.php.
        assertTrue(lastDownload().contains("epicpdf.php"));
        ShadowDialog.getLatestDialog().dismiss();

        click(main, R.id.lay_check_status_voterService);
        waitFor(() -> main.findViewById(R.id.lay_check_voterCheckStatus_ad) != null);
        click(main, R.id.lay_check_voterCheckStatus_ad);
        // Status is read by tapping the listed application, which shows its EPIC number and state.
        waitFor(() -> dialogText().contains("(ABC1234567) : Accepted"));
    }

    /** Opens Ayushman Card Download and lists the cards of the agent's mobile number. */
    private void searchAyushmanCards() {
        openPaidTile("Ayushman Card Download");
        // The state spinner must hold more than one entry before index 1 is selected.
        waitFor(() -> main.findViewById(R.id.sp_state_ayushmanCardDownload) != null && ((Spinner) main.findViewById(R.id.sp_state_ayushmanCardDownload)).getCount() > 1);
        click(main, R.id.rb_using_mobile_number_ayushmanCardDownload);
        ((Spinner) main.findViewById(R.id.sp_state_ayushmanCardDownload)).setSelection(1);
        // Lets the selection take effect before the mobile number is typed.
        waitFor(() -> true);
        // Searches by the default member's mobile, so results list that number's family.
        type(main, R.id.edt_mobile_number_ayushmanCardDownload, MOBILE);
        click(main, R.id.btn_processed_using_mobile_number_ayushmanCardDownload);
        clickDialogButton("Yes");
        waitScreen("Ravi Kumar");
    }

    @Test
    public void ayushmanCardSearchListsFamilyAndOpensCard() {
        searchAyushmanCards();
        click(main, R.id.btn_download_ayushmanCardDownload_list_adapter);
        clickDialogButton("Yes");
        // Robolectric records the viewer intent instead of opening it; its data URL must name the
        // family, card id and state id.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("Download1.php?familyid=UP1234567&id=PMJ101&stid=9"));
    }

    @Test
    public void ayushmanCardWithNoPdfViewerSaysSo() {
        searchAyushmanCards();
        // A device with no app that views a PDF.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checking on, Robolectric treats an intent that no activity resolves as
        // unhandled, so the app takes its no-viewer path.
        click(main, R.id.btn_download_ayushmanCardDownload_list_adapter);
        clickDialogButton("Yes");
        // The app must report the missing viewer in a toast.
        assertEquals("No app found to open PDF", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void msmeRegistrationIsWebOnlyAndStatusComingSoon() {
        openPaidTile("MSME / Udyam");
        waitFor(() -> main.findViewById(R.id.lay_registration_msme) != null);
        click(main, R.id.lay_registration_msme);
        // Registration is not done in the app; it answers with a dialog pointing to the web
        // portal.
        assertTrue(dialogText().contains("Web Portal"));
        clickDialogButton("OK");
        click(main, R.id.lay_check_status_msme);
        // Only checks that the status item shows a dialog with some text.
        assertTrue(dialogText().length() > 0);
    }

    @Test
    public void aadharAndRationCardApplicationsAreActivatedThenComingSoon() {
        openPaidTile("Aadhar Enrolment");
        // Once activated, Aadhar Enrolment shows a coming-soon dialog instead of a screen.
        waitFor(() -> dialogText().contains("This service is coming soon."));
        for (String title : new String[]{"Aadhar Update", "Ration Card Apply"}) {
            // Closes whichever dialog is showing so the next tile's dialog can be read.
            ShadowDialog.getLatestDialog().dismiss();
            tapTile(main, R.id.recyclerView_service_government, title);
            // Each of the other application tiles still asks for its own activation, so paying for
            // one does not activate the others.
            waitFor(() -> dialogText().contains("Service activation charge \n₨ 99 /-"));
        }
    }

    @Test
    public void gasServicesLookUpConsumerProfileAndDistributor() {
        openTile("Gas Services");
        waitFor(() -> main.findViewById(R.id.lay_indane_gas_gasServices) != null);
        click(main, R.id.lay_indane_gas_gasServices);
        waitFor(() -> main.findViewById(R.id.btn_proceed_gasService_2) != null);
        click(main, R.id.btn_proceed_gasService_2);
        // Proceeding with no consumer mobile must prompt for it.
        assertTrue(screen().contains("Enter Consumer Mobile Number"));
        type(main, R.id.edt_mobile_number_gasService_2, MOBILE);
        click(main, R.id.btn_proceed_gasService_2);
        clickDialogButton("Yes");
        waitFor(() -> screen().contains("Welcome - Ravi Kumar"));

        click(main, R.id.lay_profile_details_gasService_2);
        // Waits for both the profile's LPG ID view and the value in it, since the view can appear
        // before the data.
        waitFor(() -> main.findViewById(R.id.txt_lpg_id_gasService2ProfileDetails) != null && screen().contains("7000123456789012"));
        // Back returns to the consumer menu so the distributor item can be opened.
        main.onBackPressed();
        waitFor(() -> main.findViewById(R.id.lay_distributor_details_gasService_2) != null);
        click(main, R.id.lay_distributor_details_gasService_2);
        waitFor(() -> screen().contains("Shree Gas Agency"));
    }

    @Test
    public void gasBookingFromItsTileIsListedInTheBookingReport() {
        openTile("Gas Services");
        // The wallet is reset to 5000 on the shared member so the booking payment does not fail
        // for want of funds.
        server.state.member(MOBILE).wallet = 5000;
        waitFor(() -> main.findViewById(R.id.lay_indane_gas_gasServices) != null);
        click(main, R.id.lay_indane_gas_gasServices);
        waitFor(() -> main.findViewById(R.id.edt_mobile_number_gasService_2) != null);
        type(main, R.id.edt_mobile_number_gasService_2, MOBILE);
        click(main, R.id.btn_proceed_gasService_2);
        clickDialogButton("Yes");
        waitFor(() -> screen().contains("Welcome - Ravi Kumar"));

        click(main, R.id.lay_gas_booking_gasService_2);
        // The booking dialog must show the consumer's name and an amount of 903 before paying.
        waitFor(() -> dialogText().contains("Ravi Kumar") && dialogText().contains("903"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay_lpg_booking_dialog).performClick();
        clickDialogButton("Yes");
        waitFor(() -> dialogText().contains("paid to Indane Gas"));
        // Pulls out the word after "Txn ID"; (?s) lets .* span line breaks, so a message such as
        // "… Txn ID AB12 …" gives "AB12".
        String order = dialogText().replaceAll("(?s).*Txn ID (\\w+).*", "$1");
        clickDialogButton("OK");
        click(main, R.id.lay_booking_report_gasService_2);
        // The booking report must list the same transaction as its order number.
        waitScreen("Order No : " + order);
    }
}
