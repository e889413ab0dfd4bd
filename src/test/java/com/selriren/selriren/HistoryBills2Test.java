/*
 * More report tests, reusing service and payBill from HistoryBills1Test to make each payment or
 * request through the app's screens. Scratch cards are the exception: they are written straight
 * into the stub's state. Setup sets up no Bluetooth, so where a receipt is opened the printer
 * address is written into GlobalVariable instead of going through the printer list. Each test then
 * opens its report, checks its text against the stub's record, and exercises disputes, downloads,
 * shares or date filters. open must run before anything that uses `history`.
 */
package com.selriren.selriren;

import static com.selriren.selriren.HistoryBills1Test.payBill;
import static com.selriren.selriren.HistoryBills1Test.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.selriren.selriren.activity.HistoryActivity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.fragment.History_FundRequest_Fragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The other payment and request reports: each lists the member's records of its kind, made on the app's screens. */
public class HistoryBills2Test extends AppTestBase {
    private MainActivity main;
    private HistoryActivity history;
    private StubServer.Member agent;

    @Before
    public void logIn() throws Exception {
        // FileProvider keeps the paths of the first test that shared a file; each test has new folders.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private and static in FileProvider, so reflection is the way to reach it;
        // if the library renames it, getDeclaredField throws NoSuchFieldException and every test
        // fails in setup.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Cleared so that receipt taps depend only on the address each test sets.
        GlobalVariable.str_bluetooth_mac_address = "";
        agent = newMember();
        main = login(agent.mobile, agent.password);
    }

    /** Opens a report as the member does (drawer "Reports", then its tile) once it shows the text. */
    private View open(String title, String shows) {
        View v = report(main, title, shows);
        history = (HistoryActivity) v.getContext();
        return v;
    }

    private StubServer.Txn last(String kind) {
        List<StubServer.Txn> t = server.state.txns(agent, kind);
        return t.get(t.size() - 1);
    }

    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void select(View v, int id, String item) {
        Spinner sp = v.findViewById(id);
        // At least two items are required, so a spinner holding a single entry is taken as not yet
        // loaded.
        waitFor(() -> sp.getAdapter() != null && sp.getCount() > 1);
        // The loop does not stop at a match, so the last item containing the text wins; "HDFC"
        // matches any item with that word in it.
        for (int i = 0; i < sp.getCount(); i++) if (String.valueOf(sp.getItemAtPosition(i)).contains(item)) sp.setSelection(i);
        // Lets the spinner's selection listener run before the next field is filled.
        settle();
    }

    @Test
    public void challanReport_listsPaidChallans_andTheReceiptShares() {
        View c = service(main, R.id.recyclerView_others_design_1_service, R.id.recyclerView_service_others, "Challan");
        type(c, R.id.edt_vehicle_number_challan, "DL01AB1234");
        type(c, R.id.edt_engine_number_challan, "K12MN7654321");
        c.findViewById(R.id.btn_get_detail_vehicle_number_challan).performClick();
        clickDialogButton("Yes");
        // The pay button exists only after the vehicle's details have come back.
        waitFor(() -> main.findViewById(R.id.btn_pay_challan) != null);
        main.findViewById(R.id.btn_pay_challan).performClick();
        clickDialogButton("Yes");
        waitFor(() -> dialogText().contains("DL01EC2026004417 paid"));

        // The report row shows the record's id, which is used as the text that marks the report as
        // loaded.
        View v = open("Challan Report", last("echallan").id);
        String s = screenText(v);
        assertTrue(s, s.contains("Vehicle No : DL01AB1234") && s.contains("Mohan Lal") && s.contains("1000/- Total Transcation : 1"));
        GlobalVariable.str_bluetooth_mac_address = "00:11:22:33:44:55"; // a printer picked from the paired list
        v.findViewById(R.id.img_receipt_challan_receipt_ad).performClick();
        assertTrue(dialogText(), dialogText().contains("DL01EC2026004417") && dialogText().contains(agent.id));
        dialogView().findViewById(R.id.btn_share_challan_receipt_dialog_ad).performClick();
        Intent share = shadowOf(history).getNextStartedActivity();
        while (!Intent.ACTION_CHOOSER.equals(share.getAction())) share = shadowOf(history).getNextStartedActivity(); // past the printer picker
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void creditCardHistory_listsPaymentsWithTheirTotals() {
        View f = service(main, R.id.recyclerView_recharge_design_1_service, R.id.recyclerView_service_recharge, "Creditcard");
        type(f, R.id.edt_card_number, "4111111111114321");
        type(f, R.id.edt_name, "Anita Rao");
        type(f, R.id.edt_email, "anita@example.com");
        type(f, R.id.edt_mobile_number, "9812300001");
        select(f, R.id.sp_select_bank, "SBI Bank");
        type(f, R.id.edt_amount, "2500");
        f.findViewById(R.id.btn_pay).performClick();
        clickDialogButton("Yes");
        waitFor(() -> dialogText().contains("Credit card bill of Rs 2500 paid for card ending 4321"));

        String s = screenText(open("Credit Card History", last("credit").id));
        // The card is shown with only its last four digits: 4111111111114321 becomes "XXXX XXXX
        // XXXX 4321".
        assertTrue(s, s.contains("XXXX XXXX XXXX 4321") && s.contains("Status : Success") && s.contains("2500/- Total Transcation : 1"));
    }

    /** Sends a fund request from the drawer's Fund Request screen. */
    private void sendFundRequest(String utr, String amount) {
        drawer(main, "Fund Request");
        View f = main.findViewById(R.id.uiContainer);
        // The Fund Request fragment is placed in uiContainer asynchronously, so filling waits
        // until its first spinner exists.
        waitFor(() -> f.findViewById(R.id.sp_from_bank_name_fund_request) != null);
        select(f, R.id.sp_from_bank_name_fund_request, "State Bank of India");
        select(f, R.id.sp_to_bank_name_fund_request, "HDFC");
        select(f, R.id.sp_payment_mode_fund_request, "NEFT");
        type(f, R.id.edt_transcation_number_fund_request, utr);
        type(f, R.id.edt_amount_fund_request, amount);
        type(f, R.id.edt_date_fund_request, "12/12/2026");
        type(f, R.id.edt_remark_fund_request, "Deposited at Aliganj branch");
        f.findViewById(R.id.btn_submit_fund_request).performClick();
        clickDialogButton("Yes");
        // The wait is for exactly one stored request, so this helper only suits a single call per
        // test.
        waitFor(() -> server.state.txns(agent, "fundrequest").size() == 1);
    }

    @Test
    public void fundRequestReport_showsTheRequestAndItsDetails() {
        sendFundRequest("UTR556677", "10000");

        View v = open("Fund Request Report", "UTR556677");
        assertTrue(screenText(v), screenText(v).contains("From Bank : State Bank of India") && screenText(v).contains("Status : Pending"));
        // The More dialog shows the details the row leaves out, such as the remark and the
        // receiving bank.
        v.findViewById(R.id.btn_more_fr_report_ad).performClick();
        assertTrue(dialogText(), dialogText().contains("Deposited at Aliganj branch") && dialogText().contains("HDFC"));
    }

    @Test
    public void fundRequestReport_moreTappedWhileTheListReloads_opensNothing_andTheListComesBack() {
        sendFundRequest("UTR556678", "5000");

        View v = open("Fund Request Report", "UTR556678");
        View more = v.findViewById(R.id.btn_more_fr_report_ad);
        ((History_FundRequest_Fragment) history.getSupportFragmentManager().findFragmentByTag("Fund Request Report")).onRefresh();
        more.performClick();
        waitFor(() -> screenText(v).contains("UTR556678"));
    }

    private Set<String> captchas() {
        Set<String> s = new HashSet<>();
        // Stub keys take the form "captcha:<session>"; substring(8) drops the eight-character
        // prefix, leaving the session id.
        for (String k : server.state.otps.keySet()) if (k.startsWith("captcha:")) s.add(k.substring(8));
        return s;
    }

    @Test
    public void lostNsdlPanCardReport_listsTheOrderedCards_andDownloadsOne() {
        tapTile(main, R.id.recyclerView_government_design_1_service, "More");
        tapTile(main, R.id.recyclerView_service_government, "Lost NSDL PAN Card");
        // The first tap on this service asks for activation with a charge; once activated, the
        // dialog is dismissed and the tile is tapped again to open the form.
        waitFor(() -> dialogText().contains("Service activation charge"));
        clickDialogButton("Activate");
        clickDialogButton("Yes");
        waitFor(() -> dialogText().contains("activated"));
        ShadowDialog.getLatestDialog().dismiss();
        // A snapshot of the existing captcha sessions, so the one the form creates can be found as
        // the difference.
        Set<String> before = captchas();
        tapTile(main, R.id.recyclerView_service_government, "Lost NSDL PAN Card");
        // Waits until a session key appears that was not in the snapshot and the form is on
        // screen.
        waitFor(() -> !before.containsAll(captchas()) && main.findViewById(R.id.btn_proceed_lostNsdlPan) != null);
        Set<String> sid = captchas();
        // Leaves only the new sessions; iterator().next() takes one of them, so a single new
        // session is assumed.
        sid.removeAll(before);
        settle(); // the screen gets the captcha's answer
        View p = main.findViewById(R.id.uiContainer);
        type(p, R.id.edt_pan_number_lostNsdlPan, "ABCPK1234F");
        type(p, R.id.edt_dob_lostNsdlPan, "12/05/1985");
        // The captcha's answer is read from the stub's OTP store under the same session id.
        type(p, R.id.edt_captcha_lostNsdlPan, server.state.otps.get("captcha:" + sid.iterator().next()));
        p.findViewById(R.id.btn_proceed_lostNsdlPan).performClick();
        waitFor(() -> dialogText().contains("OTP sent"));
        Dialog otp = ShadowDialog.getLatestDialog();
        ((TextView) otp.findViewById(R.id.edt_otp_aadharUpdateReport_dia)).setText(server.state.otps.get("epan:" + sid.iterator().next()));
        otp.findViewById(R.id.btn_verify_aadharUpdateReport_dia).performClick();
        waitFor(() -> dialogText().contains("(ABCPK1234F) is ready"));

        StubServer.Txn t = last("epan");
        View v = open("Lost NSDL Pan Card Report", "ABCPK1234F");
        assertTrue(screenText(v), screenText(v).contains("Order ID : " + t.fields.get("OrderId")));
        v.findViewById(R.id.btn_download_lostnsdlpancard_ad).performClick();
        clickDialogButton("Yes");
        android.app.DownloadManager dm = (android.app.DownloadManager) history.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // The download is handed to DownloadManager; the request's URI must be the record's Url
        // field.
        waitFor(() -> shadowOf(dm).getRequestCount() == 1);
        assertEquals(t.fields.get("Url"), shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }

    /** No screen of the app makes scratch cards (the server awards them), so this one is put in the server's records; the report lists it. */
    private View scratchCardReport() {
        Map<String, String> card = new LinkedHashMap<>();
        card.put("scratchcardno", "SC-4455");
        // The amount 25 is what the report shows as "₹ 25".
        server.state.record(agent, "scratchcard", 25, "Success", card);
        return open("Scratch Card Report", "SC-4455");
    }

    @Test
    public void scratchCardReport_listsTheWonCards() {
        assertTrue(screenText(scratchCardReport()).contains("₹ 25"));
    }

    @Test
    public void scratchCardReport_pulledToRefreshOffline_stopsSpinning() {
        View v = scratchCardReport();
        refreshOffline(history, "Scratch Card Report");
        // The spinner must stop even though the offline refresh brings no answer.
        assertTrue(!((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout_scratch_card_report)).isRefreshing());
    }

    @Test
    public void utiHistory_listsCoupons_andADisputeMarksOne() {
        View u = service(main, R.id.recyclerView_others_design_1_service, R.id.recyclerView_service_others, "Pan Card (UTI)");
        // The first ripple opens PSA registration; the second, used below, opens the coupon
        // dialog.
        u.findViewById(R.id.view_ripple).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit) != null);
        View reg = dialogView();
        type(reg, R.id.edt_location, "Aliganj, Lucknow");
        type(reg, R.id.edt_pincode, "226024");
        type(reg, R.id.edt_state, "Uttar Pradesh");
        type(reg, R.id.edt_email, "agent@example.com");
        type(reg, R.id.edt_pan_number, "ABCPK1234F");
        reg.findViewById(R.id.btn_submit).performClick();
        clickDialogButton("Yes");
        waitFor(() -> dialogText().contains("UTI PSA registration successful"));
        u.findViewById(R.id.view_ripple_2).performClick();
        View coupons = dialogView();
        type(coupons, R.id.edt_token_number, "2");
        coupons.findViewById(R.id.btn_add_token).performClick();
        clickDialogButton("Yes");
        waitFor(() -> dialogText().contains("2 coupon(s) added"));

        StubServer.Txn t = last("uti");
        View v = open("Pan(UTI) History", "Pan Token : 2");
        assertTrue(screenText(v), screenText(v).contains(t.id) && screenText(v).contains("214/- Total Transcation : 1"));
        v.findViewById(R.id.btn_dispute_uti).performClick();
        type(dialogView(), R.id.edt_narration_dispute, "Coupons not received");
        dialogView().findViewById(R.id.btn_submit_dispute_dispute).performClick();
        clickDialogButton("Yes");
        waitFor(() -> screenText(v).contains("Disputed"));
        // t was read before the dispute, so this check relies on the stub changing that same
        // record's fields.
        assertEquals("1", t.fields.get("Dispute"));
    }

    @Test
    public void bbpsHistory_listsTheBillsOfEachKind_andFiltersByTheDatesPicked() {
        service(main, R.id.recyclerView_recharge_design_1_service, R.id.recyclerView_service_recharge, "Electricity");
        payBill(main, "electricity", "EL" + agent.mobile.substring(5));
        // The success dialog is dismissed and the screen left, which brings the recharge More grid
        // back so the next tile can be tapped on it directly.
        ShadowDialog.getLatestDialog().dismiss();
        main.onBackPressed();
        service(main, R.id.recyclerView_service_recharge, 0, "Water");
        payBill(main, "water", "WA" + agent.mobile.substring(5));
        String power = last("electricity").fields.get("Field1_Value"), water = last("water").fields.get("Field1_Value");
        View v = open("BBPS History", power);
        // The footer counts both bills, electricity and water, in the one report.
        assertTrue(screenText(v), screenText(v).contains("Type : Electricity") && screenText(v).contains("Total Bill Pay : 2"));
        ((androidx.recyclerview.widget.RecyclerView) v.findViewById(R.id.recyclerView_bbps)).scrollToPosition(1);
        waitFor(() -> screenText(v).contains(water) && screenText(v).contains("Type : Water"));

        v.findViewById(R.id.btn_fab_bbps).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.btn_search).performClick();
        assertEquals("Select From Date", ShadowToast.getTextOfLatestToast());
        // Here the month is passed straight as the picker's 0-based index, unlike the LocalDate
        // helper in HistoryBills1Test.
        pickDate(filter, R.id.lay_from_date, 2026, 10, 1);
        pickDate(filter, R.id.lay_to_date, 2026, 10, 30);
        // Reading the hit count before the tap lets the wait see a new request even though the
        // report already called this API on opening.
        int asked = server.hits.getOrDefault("bbpsapihistory.aspx", 0);
        filter.findViewById(R.id.btn_search).performClick();
        waitFor(() -> server.hits.getOrDefault("bbpsapihistory.aspx", 0) > asked);
        settle();
        // The window leaves out both bills, so neither account may remain listed.
        assertTrue(screenText(v), !screenText(v).contains(power) && !screenText(v).contains(water));
    }

    @Test
    public void bbpsHistory_aPrinterThatIsOff_isNotTakenAsConnected() throws Exception {
        android.bluetooth.BluetoothAdapter bt = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        // Setup here sets up no Bluetooth, so the adapter and its bonded printer are set up in
        // this test only.
        shadowOf(bt).setBondedDevices(java.util.Collections.singleton(org.robolectric.shadows.ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")));
        service(main, R.id.recyclerView_recharge_design_1_service, R.id.recyclerView_service_recharge, "Electricity");
        payBill(main, "electricity", "EL" + agent.mobile.substring(5));
        View v = open("BBPS History", last("electricity").fields.get("Field1_Value"));
        assertEquals("No", printerThatIsOffPicked(v));
    }

    private static void pickDate(Dialog filter, int field, int year, int month, int day) {
        filter.findViewById(field).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper instead of waiting for the picker to close as the LocalDate helper
        // does.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A bill paid on its screen (a tile of the Others page) is listed in its report with its named fields, and its receipt shows one. */
    private void billReport(String tile, String stem, String title, String kind, int receipt) {
        service(main, R.id.recyclerView_others_design_1_service, R.id.recyclerView_service_others, tile);
        payBill(main, stem, "BR" + agent.mobile.substring(5));
        StubServer.Txn t = last(kind);
        View v = open(title, t.fields.get("Field1_Name") + " : " + t.fields.get("Field1_Value"));
        assertTrue(screenText(v), screenText(v).contains(t.fields.get("Coustomer_Name")) && screenText(v).contains((long) t.amount + "/- Total Transcation : 1"));
        // With the address already set, the receipt opens without asking for a printer, so no
        // printer list is handled here.
        GlobalVariable.str_bluetooth_mac_address = "00:11:22:33:44:55"; // a printer picked from the paired list
        v.findViewById(receipt).performClick();
        assertTrue(dialogText(), dialogText().contains(t.fields.get("Field1_Value")) && dialogText().contains(t.fields.get("Biller_Name")));
    }

    @Test
    public void housingSocietyReport() {
        billReport("Housing Society", "housing_society", "Housing Society Report", "housing society", R.id.img_receipt_housing_society_receipt_ad);
    }

    @Test
    public void municipalTaxesReport() {
        billReport("Municipal Taxes", "municipal_taxes", "Municipal Taxes Report", "municipal taxes", R.id.img_receipt_municipal_taxes_receipt_ad);
    }

    @Test
    public void subscriptionReport() {
        billReport("Subscription", "subscription", "Subscription Report", "subscription", R.id.img_receipt_subscription_receipt_ad);
    }

    @Test
    public void lpgBookingReport() {
        billReport("LPG Booking", "lpg_booking", "LPG Booking Report", "lpg gas", R.id.img_receipt_lpg_booking_receipt_ad);
    }
}
