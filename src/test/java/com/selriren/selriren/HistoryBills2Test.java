package com.selriren.selriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.activity.HistoryActivity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.fragment.History_Challan_Fragment;
import com.selriren.selriren.fragment.History_CreditCard_Fragment;
import com.selriren.selriren.fragment.History_FundRequest_Fragment;
import com.selriren.selriren.fragment.History_HousingSociety_Fragment;
import com.selriren.selriren.fragment.History_LPGBooking_Fragment;
import com.selriren.selriren.fragment.History_MunicipalTaxes_Fragment;
import com.selriren.selriren.fragment.History_Subscription_Fragment;
import com.selriren.selriren.fragment.History_LostNsdlPanCard_Fragment;
import com.selriren.selriren.fragment.History_ScratchCard_Fragment;
import com.selriren.selriren.fragment.History_Uti_Fragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** The other payment and request reports: each lists the member's records of its kind from the server. */
public class HistoryBills2Test extends AppTestBase {
    private MainActivity main;
    private StubServer.Member ravi;

    @Before
    public void logIn() throws Exception {
        // FileProvider keeps the paths of the first test that shared a file; each test has new folders.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        ravi = server.state.member(MOBILE);
        server.state.txns.removeIf(t -> t.memberId.equals(ravi.id));
        GlobalVariable.str_bluetooth_mac_address = "";
        main = login(MOBILE, PASSWORD);
    }

    private StubServer.Txn record(String kind, double amount, String status, String... fields) {
        Map<String, String> f = new LinkedHashMap<>();
        for (int i = 0; i < fields.length; i += 2) f.put(fields[i], fields[i + 1]);
        return server.state.record(ravi, kind, amount, status, f);
    }

    /** Opens a report as the history grid does and waits until the server's rows show. */
    private View open(Fragment report, String title, String shows) {
        main.switch_fragment_main(report, title);
        waitFor(() -> report.getView() != null && screenText(report.getView()).contains(shows));
        return report.getView();
    }

    /** Opens the reports menu (the drawer's Reports), searches it and taps the one report found. */
    private static HistoryActivity fromReports(String query) {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView grid = history.findViewById(R.id.grid_history);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        history.searchView_history.setQuery(query, false);
        waitFor(() -> grid.getAdapter().getItemCount() == 1 && grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.lay_history_ad).performClick();
        return history;
    }

    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void challanReport_listsPaidChallans_andTheReceiptShares() {
        record("echallan", 1500, "Success", "Refid", "ECH77001", "challan_no", "DL1234567", "vehicle_no", "DL01AB1234", "AccusedName", "Mohan Lal");
        record("echallan", 500, "Success", "Refid", "ECH77002", "challan_no", "DL7654321").date = "02/01/2026 09:00:00";
        View v = open(new History_Challan_Fragment(), "Challan Report", "ECH77001");
        String s = screenText(v);
        assertTrue(s, s.contains("Vehicle No : DL01AB1234") && s.contains("Mohan Lal") && s.contains("1500/- Total Transcation : 1") && !s.contains("ECH77002"));

        GlobalVariable.str_bluetooth_mac_address = "00:11:22:33:44:55"; // a printer picked from the paired list
        v.findViewById(R.id.img_receipt_challan_receipt_ad).performClick();
        assertTrue(dialogText(), dialogText().contains("DL1234567") && dialogText().contains(ravi.id));
        dialogView().findViewById(R.id.btn_share_challan_receipt_dialog_ad).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        while (!Intent.ACTION_CHOOSER.equals(share.getAction())) share = shadowOf(main).getNextStartedActivity(); // past the printer picker
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void creditCardHistory_listsPaymentsWithSuccessAndFailTotals() {
        record("credit", 2500, "Success", "CardNumber", "XXXX XXXX XXXX 4321", "CardOwner", "Anita Rao", "OrderId", "CC9001");
        record("credit", 800, "Failed", "CardNumber", "XXXX XXXX XXXX 8765", "CardOwner", "Anita Rao", "OrderId", "CC9002");
        String s = screenText(open(new History_CreditCard_Fragment(), "Credit Card History", "CC9001"));
        assertTrue(s, s.contains("XXXX XXXX XXXX 4321") && s.contains("Status : Success"));
        assertTrue(s, s.contains("2500/- Total Transcation : 1") && s.contains("800/- Total Transcation : 1"));
    }

    @Test
    public void fundRequestReport_showsTheRequestAndItsDetails() {
        record("fundrequest", 10000, "Reject", "from_bank", "SBI", "to_bank", "HDFC Bank", "payment_mode", "NEFT", "number", "UTR556677",
                "admin_remark", "UTR not found");
        View v = open(new History_FundRequest_Fragment(), "Fund Request Report", "UTR556677");
        assertTrue(screenText(v), screenText(v).contains("From Bank : SBI") && screenText(v).contains("Status : Reject"));
        v.findViewById(R.id.btn_more_fr_report_ad).performClick();
        assertTrue(dialogText(), dialogText().contains("UTR not found") && dialogText().contains("HDFC Bank"));
    }

    @Test
    public void lostNsdlPanCardReport_listsTheOrderedCards_andDownloadsOne() {
        StubServer.Txn t = record("epan", 107, "Success", "PanNo", "ABCDE1234F", "OrderId", "ORD100000123", "UniQueRefNo", "100000123",
                "Url", "http://203.0.113.10/e_pan/nine.php?ref=100000123");
        t.fields.put("TxnId", t.id); // as the e-PAN order records it
        View v = open(new History_LostNsdlPanCard_Fragment(), "Lost NSDL Pan Card Report", "ABCDE1234F");
        assertTrue(screenText(v), screenText(v).contains("Order ID : ORD100000123"));
        v.findViewById(R.id.btn_download_lostnsdlpancard_ad).performClick();
        clickDialogButton("Yes");
        android.app.DownloadManager dm = (android.app.DownloadManager) main.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        waitFor(() -> shadowOf(dm).getRequestCount() == 1);
        assertEquals("http://203.0.113.10/e_pan/nine.php?ref=100000123", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }

    @Test
    public void scratchCardReport_listsTheWonCards() {
        record("scratchcard", 25, "Success", "scratchcardno", "SC-4455");
        String s = screenText(open(new History_ScratchCard_Fragment(), "Scratch Card Report", "SC-4455"));
        assertTrue(s, s.contains("₹ 25"));
    }

    @Test
    public void utiHistory_listsCoupons_andADisputeMarksOne() {
        StubServer.Txn t = record("uti", 214, "Success", "no_of_token", "2");
        View v = open(new History_Uti_Fragment(), "Pan(UTI) History", "Pan Token : 2");
        assertTrue(screenText(v), screenText(v).contains(t.id) && screenText(v).contains("214/- Total Transcation : 1"));
        v.findViewById(R.id.btn_dispute_uti).performClick();
        ((TextView) dialogView().findViewById(R.id.edt_narration_dispute)).setText("Coupons not received");
        dialogView().findViewById(R.id.btn_submit_dispute_dispute).performClick();
        clickDialogButton("Yes");
        waitFor(() -> screenText(v).contains("Disputed"));
        assertEquals("1", t.fields.get("Dispute"));
    }

    @Test
    public void bbpsHistory_listsBillsOfTheDatesPicked_andAsksForMissingOnes() {
        record("electricity", 1340, "Success", "Field1_Value", "K-9988776", "Coustomer_Name", "Suresh", "Biller_Name", "BSES Rajdhani", "Type", "Electricity");
        record("water", 220, "Success", "Field1_Value", "W-112233", "Coustomer_Name", "Suresh", "Biller_Name", "Delhi Jal Board", "Type", "Water")
                .date = "05/03/2026 11:00:00";
        View v = fromReports("BBPS").findViewById(R.id.fram_layout);
        waitFor(() -> screenText(v).contains("K-9988776"));
        assertTrue(screenText(v), screenText(v).contains("Type : Electricity") && !screenText(v).contains("W-112233"));

        v.findViewById(R.id.btn_fab_bbps).performClick();
        android.app.Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.btn_search).performClick();
        assertEquals("Select From Date", ShadowToast.getTextOfLatestToast());
        pickDate(filter, R.id.lay_from_date, 2026, 2, 1);
        pickDate(filter, R.id.lay_to_date, 2026, 2, 31);
        filter.findViewById(R.id.btn_search).performClick();
        waitFor(() -> screenText(v).contains("W-112233"));
        assertTrue(screenText(v), screenText(v).contains("220") && !screenText(v).contains("K-9988776"));
    }

    private static void pickDate(android.app.Dialog filter, int field, int year, int month, int day) {
        filter.findViewById(field).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A bill report lists the bills of its Type with their named fields, and its receipt shows one. */
    private void billReport(Fragment report, String title, String kind, int receipt) {
        record(kind, 640, "Success", "Coustomer_Name", "Kavita Shah", "Biller_Name", title + " Biller",
                "Field1_Name", "Consumer No", "Field1_Value", "CN" + receipt, "Type", kind);
        View v = open(report, title, "Consumer No : CN" + receipt);
        assertTrue(screenText(v), screenText(v).contains("Kavita Shah") && screenText(v).contains("640/- Total Transcation : 1"));
        GlobalVariable.str_bluetooth_mac_address = "00:11:22:33:44:55"; // a printer picked from the paired list
        v.findViewById(receipt).performClick();
        assertTrue(dialogText(), dialogText().contains("CN" + receipt) && dialogText().contains(title + " Biller"));
    }

    @Test
    public void housingSocietyReport() {
        billReport(new History_HousingSociety_Fragment(), "Housing Society Report", "housing society", R.id.img_receipt_housing_society_receipt_ad);
    }

    @Test
    public void municipalTaxesReport() {
        billReport(new History_MunicipalTaxes_Fragment(), "Municipal Taxes Report", "municipal taxes", R.id.img_receipt_municipal_taxes_receipt_ad);
    }

    @Test
    public void subscriptionReport() {
        billReport(new History_Subscription_Fragment(), "Subscription Report", "subscription", R.id.img_receipt_subscription_receipt_ad);
    }

    @Test
    public void lpgBookingReport() {
        billReport(new History_LPGBooking_Fragment(), "LPG Booking Report", "lpg gas", R.id.img_receipt_lpg_booking_receipt_ad);
    }
}
