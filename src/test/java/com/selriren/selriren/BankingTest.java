package com.selriren.selriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.selriren.selriren.activity.AEPSActivity;
import com.selriren.selriren.activity.AfterQrScanActivity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Banking: AEPS, settlement, UPI, wallet to wallet, FD, cash deposit, Micro ATM, registrations, credit score. */
public class BankingTest extends AppTestBase {

    private MainActivity main;

    private StubServer.Member me() {
        return server.state.member(MOBILE);
    }

    private View open(Fragment f, String title) {
        main = login(MOBILE, PASSWORD);
        main.switch_fragment_main(f, title);
        waitFor(() -> f.getView() != null);
        return f.getView();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    private String otp(String key) {
        return server.state.otps.get(key);
    }

    /** The fingerprint device's capture app answers the screen's capture request with PID data. */
    private static void fingerprint(Activity a) {
        ShadowActivity sa = shadowOf(a);
        Intent capture = sa.getNextStartedActivityForResult().intent;
        assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", capture.getAction());
        sa.receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("PID_DATA", "<PidData><Data type=\"X\">fp</Data></PidData>"));
    }

    private static void type(View root, int id, String text) {
        ((android.widget.TextView) root.findViewById(id)).setText(text);
    }

    @Test
    public void walletToWalletMovesMoneyToOtherMember() {
        double before = me().wallet;
        double other = server.state.member("9812345678").wallet;
        View v = open(new com.selriren.selriren.fragment.WalletToWallet_Fragment(), "Wallet To Wallet");
        click(v, R.id.btn_transfer_wtw);
        assertTrue(screenText(v).contains("Enter 10-Digit Mobile Number"));
        type(v, R.id.edt_mobile_number_wtw, "9812345678");
        type(v, R.id.edt_amount_wtw, "300");
        type(v, R.id.edt_tpin_wtw, "0000");
        click(v, R.id.btn_transfer_wtw);
        waitFor(() -> dialogText().contains("Invalid TPIN"));
        type(v, R.id.edt_tpin_wtw, me().tpin);
        click(v, R.id.btn_transfer_wtw);
        waitFor(() -> dialogText().contains("transferred to"));
        assertEquals(before - 300, me().wallet, 0.001);
        assertEquals(other + 300, server.state.member("9812345678").wallet, 0.001);
        assertEquals(1, server.state.txns(me(), "wallet_to_wallet").size());
    }

    @Test
    public void aepsCashWithdrawalAndMiniStatementWithFingerprint() {
        main = login(MOBILE, PASSWORD);
        double before = me().wallet;
        Intent intent = new Intent(main, AEPSActivity.class).putExtra("kyc_type", "Approved").putExtra("page_title", "AEPS (ICICI Bank)");
        AEPSActivity aeps = Robolectric.buildActivity(AEPSActivity.class, intent).setup().get();
        View v = aeps.getWindow().getDecorView();
        waitFor(() -> ((android.widget.Spinner) aeps.findViewById(R.id.sp_bank_aeps)).getCount() > 0);
        click(v, R.id.btn_scan_aeps);
        assertTrue(screenText(v).contains("Enter 10-Digit Mobile Number"));
        type(v, R.id.edt_mobile_aeps, "9000011111");
        type(v, R.id.edt_aadhar_aeps, "123412341234");
        click(v, R.id.rb_cash_withdrawal_aeps);
        type(v, R.id.edt_amount_aeps, "1500");
        click(v, R.id.btn_scan_aeps);
        fingerprint(aeps);
        waitFor(() -> screenText(v).contains("Transaction Successful"));
        assertTrue(screenText(v).contains("Balance : \u20B9 8500"));
        assertEquals(before + 1500, me().wallet, 0.001);

        click(v, R.id.rb_mini_statement_aeps);
        click(v, R.id.btn_scan_aeps);
        fingerprint(aeps);
        waitFor(() -> screenText(v).contains("Mini Statement Successful"));
        assertTrue(screenText(v).contains("Dr  \u20B9 1500"));
        assertEquals(1, server.state.txns(me(), "aeps_cash_withdrawal").size());
    }

    @Test
    public void eKycWithOtpAndFingerprint() {
        main = login(MOBILE, PASSWORD);
        com.selriren.selriren.activity.E_KYC_Activity kyc = Robolectric.buildActivity(com.selriren.selriren.activity.E_KYC_Activity.class).setup().get();
        View v = kyc.getWindow().getDecorView();
        click(v, R.id.btn_send_otp_e_kyc);
        assertTrue(screenText(v).contains("Enter 12-Digit Aadhaar Number"));
        type(v, R.id.edt_aadhar_e_kyc, "999988887777");
        click(v, R.id.btn_send_otp_e_kyc);
        waitFor(() -> v.findViewById(R.id.btn_scan_e_kyc).getVisibility() == View.VISIBLE);
        type(v, R.id.edt_otp_e_kyc, otp("ekyc:" + me().id + ":999988887777"));
        click(v, R.id.btn_scan_e_kyc);
        fingerprint(kyc);
        waitFor(() -> dialogText().contains("E-KYC completed"));
        assertEquals("1", me().extra.get("e_kyc"));
    }

    @Test
    public void settlementRegistersAddsBeneficiaryAndSettlesWithOtp() {
        me().wallet = 5000;
        View v = open(new com.selriren.selriren.fragment.AEPSsettlementFragment(), "Move To Bank");
        waitFor(() -> dialogText().contains("Customer not Register"));
        clickDialogButton("Register");
        waitFor(() -> dialogText().contains("Customer registered successfully"));
        waitFor(() -> ((android.widget.Spinner) v.findViewById(R.id.sp_bank)).getCount() > 1);
        assertTrue(screenText(v).contains("applies to each settlement"));
        ((android.widget.Spinner) v.findViewById(R.id.sp_bank)).setSelection(2);
        waitFor(() -> v.findViewById(R.id.til_ifse_code).getVisibility() == View.VISIBLE);
        click(v, R.id.btn_add_beneficiary);
        assertTrue(screenText(v).contains("Enter Account Number"));
        type(v, R.id.edt_account_number, "50100200300");
        type(v, R.id.edt_account_holder_name, "Ravi Kumar");
        click(v, R.id.btn_add_beneficiary);
        clickDialogButton("Yes");
        waitFor(() -> screenText(v).contains("50100200300"));
        click(v, R.id.btn_transfer_ban);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View dv = d.getWindow().getDecorView();
        type(dv, R.id.edt_amount_settlement_dialog, "1000");
        click(dv, R.id.btn_send_otp_settlement_dialog);
        waitFor(() -> otp("settle:" + me().id) != null);
        type(dv, R.id.edt_otp_settlement_dialog, otp("settle:" + me().id));
        click(dv, R.id.btn_transfer_settlement_dialog);
        waitFor(() -> dialogText().contains("settled to Ravi Kumar"));
        assertEquals(3995, me().wallet, 0.001);
    }

    @Test
    public void upiTransferChecksNameAndPaysWithOtp() {
        server.state.member("9812345678").extra.put("vpa", "sunil@yesbank");
        View v = open(new com.selriren.selriren.fragment.UPITransfer_Fragment(), "UPI Transfer");
        double before = me().wallet;
        click(v, R.id.btn_proceed_upi_transfer);
        assertTrue(screenText(v).contains("Enter Valid UPI ID"));
        type(v, R.id.edt_upi_id_upi_transfer, "sunil@yesbank");
        type(v, R.id.edt_mobile_number_upi_transfer, "9000022222");
        click(v, R.id.btn_proceed_upi_transfer);
        Intent next = shadowOf(main).getNextStartedActivity();
        AfterQrScanActivity pay = Robolectric.buildActivity(AfterQrScanActivity.class, next).setup().get();
        View pv = pay.getWindow().getDecorView();
        waitFor(() -> screenText(pv).contains("Sunil"));
        type(pay, R.id.edt_amount_upi_pay_after_qr, "250");
        // A member without E-KYC is asked for it and may go on without.
        com.selriren.selriren.helper.GlobalVariable.kyc_status_e_kyc = "0";
        click(pv, R.id.btn_pay_upi_afetr_qr);
        clickDialogButton("Yes");
        clickDialogButton("Ignore");
        waitFor(() -> dialogText().contains("Verify"));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        type(d.getWindow().getDecorView(), R.id.otp_view_after_qr_scan, otp("upi:" + me().id));
        click(d.getWindow().getDecorView(), R.id.btn_verify_otp_after_qr_scan);
        clickDialogButton("Yes");
        waitFor(() -> dialogText().contains("\u20B9 250/-"));
        assertEquals(before - 250, me().wallet, 0.001);
    }
}
