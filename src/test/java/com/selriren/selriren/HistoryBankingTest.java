/*
 * Checks the member's banking reports, each opened by title from the drawer's Reports grid. Each
 * test signs in a new member and makes transactions through the shared app flows: AEPS, cash
 * deposit, settlement, micro ATM swipes, money transfer or FD. Kinds no screen makes are recorded
 * directly on the server. report(...) is given a title and a text to look for, and returns a view
 * whose text is compared with the stored transaction's fields. last(...) reads the newest record
 * of a kind, which gives the tests server-generated references such as RRNs and bank ids. Some
 * tests change a stored record afterwards (status, date, a missing status) to see how the report
 * renders it.
 */
package com.selriren.selriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.view.View;

import com.selriren.selriren.activity.AEPSActivity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The banking reports, opened from the drawer's Reports grid: each lists the member's transactions of its kind made in the app. */
public class HistoryBankingTest extends AppTestBase {

    /**
     * Set up fresh before every test, so each report lists only that test's records.
     */
    private StubServer.Member member;
    private MainActivity main;

    /** A new member, so that the reports hold only this test's transactions. */
    @Before
    public void signIn() {
        member = newMember();
        main = login(member.mobile, member.password);
    }

    /** The member's customer's Aadhaar number (one customer account at the bank per test). */
    private String aadhaar() {
        // "5555" plus the mobile from its third digit: a mobile of 9800000021 gives 555500000021,
        // twelve digits.
        return "5555" + member.mobile.substring(2);
    }

    private StubServer.Txn last(String kind) {
        // Throws if the member has no record of that kind, so call it only after making one.
        List<StubServer.Txn> t = server.state.txns(member, kind);
        return t.get(t.size() - 1);
    }

    /** A record of a kind that no screen of the app makes (the POS machine's). */
    private void record(String kind, double amount, String... fields) {
        Map<String, String> f = new LinkedHashMap<>();
        // Fields are read as key, value pairs; LinkedHashMap keeps them in the order given.
        for (int i = 0; i < fields.length; i += 2) f.put(fields[i], fields[i + 1]);
        // Every record made this way has the status "Success".
        server.state.record(member, kind, amount, "Success", f);
    }

    @Test
    public void cashWithdrawalReportListsAndShowsReceipt() {
        aepsPay(aeps(main), R.id.rb_cash_withdrawal_aeps, aadhaar(), "1500");
        String ref = last("aeps_cash_withdrawal").fields.get("Api_Reference_Id");
        View v = report(main, "Cash Withdrawal Report", "RRN Number : " + ref);
        assertTrue(screenText(v), screenText(v).contains("1500"));
        // A chosen printer address lets the receipt button go ahead; it is cleared right after the
        // click so other tests see none.
        GlobalVariable.str_bluetooth_mac_address = "00:11:22:AA:BB:CC"; // a printer chosen in the printer list
        v.findViewById(R.id.img_receipt_cw_receipt_ad).performClick();
        GlobalVariable.str_bluetooth_mac_address = "";
        // The receipt dialog must carry the transaction's reference id.
        waitFor(() -> dialogText().contains(ref));
    }

    @Test
    public void cashWithdrawalReport_aPrinterThatIsOff_isNotTakenAsConnected() throws Exception {
        // Bluetooth is on, but the picked printer is off; printerThatIsOffPicked must report it as
        // not connected.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        aepsPay(aeps(main), R.id.rb_cash_withdrawal_aeps, aadhaar(), "1500");
        View v = report(main, "Cash Withdrawal Report", "RRN Number : " + last("aeps_cash_withdrawal").fields.get("Api_Reference_Id"));
        assertEquals("No", printerThatIsOffPicked(v));
    }

    @Test
    public void disputeRaisedOnceOnATransaction() {
        aepsPay(aeps(main), R.id.rb_cash_withdrawal_aeps, aadhaar(), "900");
        StubServer.Txn t = last("aeps_cash_withdrawal");
        View v = report(main, "Cash Withdrawal Report", t.fields.get("Api_Reference_Id"));
        v.findViewById(R.id.btn_dispute_cw).performClick();
        ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edt_narration_dispute)).setText("Cash not given");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit_dispute_dispute).performClick();
        clickDialogButton("Yes");
        // Raising a dispute sets the stored transaction's Dispute field to "1" and keeps the typed
        // narration.
        waitFor(() -> "1".equals(t.fields.get("Dispute")));
        assertTrue(t.fields.get("Dispute_Narration").equals("Cash not given"));
    }

    @Test
    public void balanceEnquiryReportLists() {
        aepsPay(aeps(main), R.id.rb_balance_enquiry_aeps, aadhaar(), "");
        View v = report(main, "Balance Enquiry Report", "State Bank of India");
        // The report shows the account balance the server returned for the enquiry.
        assertTrue(screenText(v), screenText(v).contains(last("aeps_balance_enquiry").fields.get("Account_Balance")));
    }

    @Test
    public void cashDepositReportLists() {
        cashDeposit(main, "2000");
        View v = report(main, "Cash Deposit Report", "ICICI Bank");
        assertTrue(screenText(v), screenText(v).contains("2000"));
    }

    @Test
    public void aadharPayReportLists() {
        aepsPay(aeps(main), R.id.rb_aadhar_pay_aeps, aadhaar(), "800");
        // The report masks the first eight Aadhaar digits: 555500000021 shows as XXXXXXXX0021.
        View v = report(main, "Aadhar Pay History", "XXXXXXXX" + aadhaar().substring(8));
        assertTrue(screenText(v), screenText(v).contains("800"));
    }

    @Test
    public void aadharPayReport_aPrinterThatIsOff_isNotTakenAsConnected() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        aepsPay(aeps(main), R.id.rb_aadhar_pay_aeps, aadhaar(), "800");
        View v = report(main, "Aadhar Pay History", "XXXXXXXX" + aadhaar().substring(8));
        assertEquals("No", printerThatIsOffPicked(v));
    }

    @Test
    public void settlementReportLists() {
        settlement(main, "1000");
        View v = report(main, "AEPS Settlement History", "Ravi Kumar");
        assertTrue(screenText(v), screenText(v).contains("50100200300"));
    }

    @Test
    public void microAtmReportsListWithdrawalsAndEnquiriesApart() {
        View atm = microAtm(main);
        swipe(atm, R.id.rb_cash_withdrawal_micro_atm, "1200");
        swipe(atm, R.id.rb_balance_enquiry_micro_atm, "");
        // Each report must hold its own RRN and not the other kind's.
        String cw = last("micro_atm_cash_withdrawal").fields.get("Rrn_no"), be = last("micro_atm_balance_enquiry").fields.get("Rrn_no");
        View v = report(main, "M-ATM CW Report", cw);
        assertFalse(screenText(v), screenText(v).contains(be));
        View b = report(main, "M-ATM BE Report", be);
        assertFalse(screenText(b), screenText(b).contains(cw));
    }

    @Test
    public void microAtmBalanceEnquiryStillPendingShowsPending() {
        swipe(microAtm(main), R.id.rb_balance_enquiry_micro_atm, "");
        StubServer.Txn be = last("micro_atm_balance_enquiry");
        // A lowercase "pending" status on the server must show in the report as "Status: Pending".
        be.status = "pending"; // the card's bank has not answered the enquiry yet
        View v = report(main, "M-ATM BE Report", be.fields.get("Rrn_no"));
        assertTrue(screenText(v), screenText(v).contains("Status: Pending"));
    }

    @Test
    public void miniStatementReportShowsTheStatementLines() {
        AEPSActivity aeps = aeps(main);
        // A withdrawal first gives the mini statement a 700 line to show.
        aepsPay(aeps, R.id.rb_cash_withdrawal_aeps, aadhaar(), "700");
        aepsPay(aeps, R.id.rb_mini_statement_aeps, aadhaar(), "");
        View v = report(main, "Mini Statement History", last("aeps_mini_statement").fields.get("Bank_Trans_Id"));
        assertTrue(screenText(v), screenText(v).contains("700"));
    }

    @Test
    public void moneyTransferReportLists() {
        // The remitter mobile is the member's mobile with its first digit replaced by 9.
        moneyTransfer(main, "9" + member.mobile.substring(1), "2000");
        View v = report(main, "DMT History", "Arun Das");
        assertTrue(screenText(v), screenText(v).contains("60012345678"));
    }

    @Test
    public void moneyTransferRowWithoutStatusShowsNotTheStatusOfTheRowAbove() {
        moneyTransfer(main, "9" + member.mobile.substring(1), "2000");
        // A second transfer with the same fields, an amount of 500 and an empty status, listed
        // after the first.
        StubServer.Txn t = server.state.record(member, "money_transfer", 500, "", new LinkedHashMap<>(last("money_transfer").fields));
        View v = report(main, "DMT History", "Arun Das");
        androidx.recyclerview.widget.RecyclerView list = v.findViewById(R.id.recyclerView_money_transfer);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Scrolling to the second row and idling the main looper makes the list bind that row.
        list.scrollToPosition(1);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        View row = list.getChildAt(0);
        // Finds the row showing the new record's id. That row must show neither "Success" nor a
        // visible receipt icon.
        for (int i = 1; !screenText(row).contains(t.id); i++) row = list.getChildAt(i);
        assertFalse(screenText(row), screenText(row).contains("Success"));
        assertFalse(row.findViewById(R.id.img_receipt_dmt_history_ad).getVisibility() == View.VISIBLE);
    }

    @Test
    public void fdReportListsAnFdOfAnEarlierDay() {
        // Funds the wallet enough for the FD flow.
        member.wallet = 30000;
        fixedDeposit(main);
        StubServer.Txn fd = last("fd");
        // A date 40 days back in dd/MM/yyyy. It replaces the first ten characters of the record's
        // date, keeping the rest, and the FD date field as well.
        String earlier = new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date(System.currentTimeMillis() - 40 * 86400000L));
        fd.date = earlier + fd.date.substring(10);
        fd.fields.put("fddate", earlier);
        View v = report(main, "Fixed Deposit (FD) Report", "FD ID : " + fd.id);
        assertTrue(screenText(v), screenText(v).contains("FD Date : " + earlier));
    }

    @Test
    public void posMachineAndBatchReportsList() {
        // POS and batch records are seeded directly, because no app screen makes them.
        record("pos", 4200, "formattedPan", "XXXX1111", "rrNumber", "POS7788", "tid", "T01", "mid", "M01", "Batch_No", "B17", "Settled_Status", "Success");
        record("pos_batch", 4200, "totaltranscation", "1", "Batch_No", "B17", "Settled_Date", "14/12/2026", "ChargeAmount", "20",
                "GstAmount", "3.6", "ActualSettleAmount", "4176.4", "Settled_Status", "Success");
        report(main, "POS Machine Report", "POS7788");
        // The batch's settled amount is 4200 − 20 − 3.6 = 4176.4, and the report must list it.
        report(main, "Batch Report", "4176.4");
    }
}
