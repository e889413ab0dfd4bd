package com.selriren.selriren;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.fragment.History_AadharPay_Fragment;
import com.selriren.selriren.fragment.History_AepsSettlement_Fragment;
import com.selriren.selriren.fragment.History_BalanceEnquiry_Fragment;
import com.selriren.selriren.fragment.History_Batch_Fragment;
import com.selriren.selriren.fragment.History_CashDeposit_Fragment;
import com.selriren.selriren.fragment.History_CashWithdrawal_Fragment;
import com.selriren.selriren.fragment.History_FD_Fragment;
import com.selriren.selriren.fragment.History_MicroAtm_BE_Fragment;
import com.selriren.selriren.fragment.History_MicroAtm_CW_Fragment;
import com.selriren.selriren.fragment.History_MiniStatement_Fragment;
import com.selriren.selriren.fragment.History_MoneyTransfer_Fragment;
import com.selriren.selriren.fragment.History_POSMachineReport_Fragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.stub.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/** The banking reports: each lists the member's transactions of its kind that the server holds. */
public class HistoryBankingTest extends AppTestBase {

    private StubServer.Member member;

    private StubServer.Txn record(String kind, double amount, String... fields) {
        Map<String, String> f = new LinkedHashMap<>();
        for (int i = 0; i < fields.length; i += 2) f.put(fields[i], fields[i + 1]);
        if (member == null) member = newMember();
        StubServer.Txn t = server.state.record(member, kind, amount, "Success", f);
        t.fields.put("Trans_Id", t.id);
        return t;
    }

    private static final String[] AEPS = {"Aadhar_Number", "XXXXXXXX4321", "Aadhaar_Full", "987654324321", "Bank_Name", "State Bank of India",
            "Aeps_Type", "ICICI", "Account_Balance", "7450.00", "Bank_Trans_Id", "RRN778899", "Api_Reference_Id", "AP100201"};

    /** Opens the report as the report menu does and waits until its list shows rows. */
    private MainActivity open(Fragment report) {
        MainActivity main = login(member.mobile, member.password);
        main.switch_fragment_main(report, "History");
        waitFor(() -> report.getView() != null && list(report) != null && list(report).getChildCount() > 0);
        return main;
    }

    private static RecyclerView list(Fragment f) {
        return findList(f.getView());
    }

    private static RecyclerView findList(android.view.View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    private static String shown(Fragment f) {
        return screenText(f.getView());
    }

    @Test
    public void cashWithdrawalHistoryListsAndShowsReceipt() {
        record("aeps_cash_withdrawal", 1500, AEPS);
        History_CashWithdrawal_Fragment f = new History_CashWithdrawal_Fragment();
        open(f);
        assertTrue(shown(f), shown(f).contains("RRN Number : AP100201") && shown(f).contains("1500"));
        GlobalVariable.str_bluetooth_mac_address = "00:11:22:AA:BB:CC"; // a printer chosen in the printer list
        list(f).getChildAt(0).findViewById(R.id.img_receipt_cw_receipt_ad).performClick();
        GlobalVariable.str_bluetooth_mac_address = "";
        waitFor(() -> dialogText().contains("AP100201"));
    }

    @Test
    public void disputeRaisedOnceOnATransaction() {
        StubServer.Txn t = record("aeps_cash_withdrawal", 900, AEPS);
        History_CashWithdrawal_Fragment f = new History_CashWithdrawal_Fragment();
        open(f);
        list(f).getChildAt(0).findViewById(R.id.btn_dispute_cw).performClick();
        ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edt_narration_dispute)).setText("Cash not given");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit_dispute_dispute).performClick();
        clickDialogButton("Yes");
        waitFor(() -> "1".equals(t.fields.get("Dispute")));
        assertTrue(t.fields.get("Dispute_Narration").equals("Cash not given"));
    }

    @Test
    public void balanceEnquiryHistoryLists() {
        record("aeps_balance_enquiry", 0, AEPS);
        History_BalanceEnquiry_Fragment f = new History_BalanceEnquiry_Fragment();
        open(f);
        assertTrue(shown(f), shown(f).contains("State Bank of India") && shown(f).contains("7450.00"));
    }

    @Test
    public void cashDepositHistoryLists() {
        record("cash_deposit", 2500, "Account_Number", "50100200300", "Bank_Name", "ICICI Bank", "Bank_Trans_Id", "RRN5544",
                "Api_Reference_Id", "CD9001", "Aadhar_Number", "", "Account_Balance", "");
        History_CashDeposit_Fragment f = new History_CashDeposit_Fragment();
        open(f);
        assertTrue(shown(f), shown(f).contains("2500") && shown(f).contains("ICICI Bank"));
    }

    @Test
    public void aadharPayHistoryLists() {
        record("aadhar_pay", 800, AEPS);
        History_AadharPay_Fragment f = new History_AadharPay_Fragment();
        open(f);
        assertTrue(shown(f), shown(f).contains("800") && shown(f).contains("XXXXXXXX4321"));
    }

    @Test
    public void settlementHistoryLists() {
        record("aeps_settlement", 3000, "Account_Holder_name", "Ravi Kumar", "Account_Number", "1234567890", "Ifsc_Code", "SBIN0000123");
        History_AepsSettlement_Fragment f = new History_AepsSettlement_Fragment();
        open(f);
        assertTrue(shown(f), shown(f).contains("Ravi Kumar") && shown(f).contains("1234567890"));
    }

    @Test
    public void microAtmHistoriesListWithdrawalsAndEnquiriesApart() {
        record("micro_atm_cash_withdrawal", 1200, "CARD_NUM", "XXXX XXXX XXXX 4455", "CARD_TYPE", "RuPay", "BANK_NAME", "Canara Bank",
                "Balance_Amount", "9000", "Rrn_no", "MR112233", "txnid", "MT1");
        record("micro_atm_balance_enquiry", 0, "CARD_NUM", "XXXX XXXX XXXX 6677", "CARD_TYPE", "Visa", "BANK_NAME", "Bank of Baroda",
                "Balance_Amount", "15000", "Rrn_no", "MR445566", "txnid", "MT2");
        History_MicroAtm_CW_Fragment cw = new History_MicroAtm_CW_Fragment();
        open(cw);
        assertTrue(shown(cw), shown(cw).contains("MR112233") && !shown(cw).contains("MR445566"));
        History_MicroAtm_BE_Fragment be = new History_MicroAtm_BE_Fragment();
        open(be);
        assertTrue(shown(be), shown(be).contains("MR445566") && !shown(be).contains("MR112233"));
    }

    @Test
    public void miniStatementHistoryShowsTheStatementLines() {
        record("aeps_cash_withdrawal", 700, AEPS);
        record("aeps_mini_statement", 0, AEPS);
        History_MiniStatement_Fragment f = new History_MiniStatement_Fragment();
        open(f);
        assertTrue(shown(f), shown(f).contains("RRN778899"));
        assertTrue(shown(f), shown(f).contains("700"));
    }

    @Test
    public void moneyTransferHistoryLists() {
        record("money_transfer", 2000, "Customer_Name", "Sita Ram", "Beneficiary_Name", "Gopal Das", "Beneficaly_Account_No", "33445566778",
                "TransferSurcharge", "10.00", "Total_Amount", "2010.00");
        History_MoneyTransfer_Fragment f = new History_MoneyTransfer_Fragment();
        open(f);
        assertTrue(shown(f), shown(f).contains("Gopal Das") && shown(f).contains("33445566778"));
    }

    @Test
    public void fdHistoryLists() {
        record("fd", 10000, "fddays", "365", "fddate", "14/12/2026", "Fd_Complete_Date", "14/12/2027", "fdstatus", "Active", "interest_earned", "0");
        History_FD_Fragment f = new History_FD_Fragment();
        open(f);
        assertTrue(shown(f), shown(f).contains("10000") && shown(f).contains("14/12/2027"));
    }

    @Test
    public void posMachineAndBatchReportsList() {
        record("pos", 4200, "formattedPan", "XXXX1111", "rrNumber", "POS7788", "tid", "T01", "mid", "M01", "Batch_No", "B17", "Settled_Status", "Success");
        record("pos_batch", 4200, "totaltranscation", "1", "Batch_No", "B17", "Settled_Date", "14/12/2026", "ChargeAmount", "20",
                "GstAmount", "3.6", "ActualSettleAmount", "4176.4", "Settled_Status", "Success");
        History_POSMachineReport_Fragment pos = new History_POSMachineReport_Fragment();
        open(pos);
        assertTrue(shown(pos), shown(pos).contains("POS7788"));
        History_Batch_Fragment batch = new History_Batch_Fragment();
        open(batch);
        assertTrue(shown(batch), shown(batch).contains("4176.4"));
    }
}
