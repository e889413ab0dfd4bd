/*
 * Robolectric tests that drive the app's banking screens against a stub server. Each test logs a
 * member in, taps tiles, types into fields and answers dialogs, then checks both the screen text
 * and the stub server's state: wallet balances, recorded transactions, issued OTPs and extra
 * member fields. The private helpers build on the base class. open and fromMorePage reach a screen
 * and shown returns its view. payUpi, scoreLogin, attachPhoto, openNsdlCsp and fillNsdlCsp run
 * multi-step flows that several tests reuse. Tests that replace a server route keep the handler it
 * returned and put it back in a finally block, so later tests get the usual answers.
 */
package com.selriren.selriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


import com.selriren.selriren.activity.AEPSActivity;
import com.selriren.selriren.activity.AfterQrScanActivity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Banking: AEPS, settlement, UPI, wallet to wallet, FD, cash deposit, Micro ATM, registrations, credit score. */
public class BankingTest extends AppTestBase {

    /**
     * Home activity of the running test, assigned by open, fromMorePage, openNsdlCsp or a test's
     * own login. shown, payUpi and the tile taps read it, so it must be set before any of them
     * runs.
     */
    private MainActivity main;

    /**
     * Looked up from the stub state at each call, so a balance read before an action and one read
     * after it can be compared.
     */
    private StubServer.Member me() {
        return server.state.member(MOBILE);
    }

    /** Logs in and opens a service from its tile on the Banking page. */
    private View open(String title) {
        main = login(MOBILE, PASSWORD);
        bankingTile(main, title);
        return screen(main, title);
    }

    /** Logs in and taps the tile with this title on the home's "More" page of its category (home grid, page grid). */
    private void fromMorePage(int homeGrid, int pageGrid, String title) {
        main = login(MOBILE, PASSWORD);
        tapTile(main, homeGrid, "More");
        tapTile(main, pageGrid, title);
    }

    /** The view of the screen now shown. */
    private View shown() {
        // Both checks are needed because a fragment can already be in the container before its
        // view is created. Returning at that point would hand the caller a null view.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.uiContainer) != null
                && main.getSupportFragmentManager().findFragmentById(R.id.uiContainer).getView() != null);
        return main.getSupportFragmentManager().findFragmentById(R.id.uiContainer).getView();
    }

    /** Taps a tile of the home's top row (UPI ID, Scan & Pay), once the home has the member's (approved) KYC. */
    private static void homeTile(MainActivity home, int id) {
        // The literal comes first in the comparison, so a status that is still null counts as not
        // ready instead of throwing.
        waitFor(() -> "Approved".equals(com.selriren.selriren.helper.GlobalVariable.kyc_status_check_kyc));
        click(home.getWindow().getDecorView(), id);
    }

    /** The member's latest transaction of a kind. */
    private StubServer.Txn last(String kind) {
        // Takes the final element of the member's list for that kind. On an empty list, size - 1
        // is -1 and get throws, so call this only after the action has recorded a transaction.
        java.util.List<StubServer.Txn> t = server.state.txns(me(), kind);
        return t.get(t.size() - 1);
    }

    private String otp(String key) {
        // Keys follow each flow's shape, for example "upi:" plus member id, "score:" plus mobile,
        // or "ekyc:" id ":" Aadhaar. The value is null until the server has issued a code, which
        // is why payUpi polls for it.
        return server.state.otps.get(key);
    }

    @Test
    public void walletToWalletMovesMoneyToOtherMember() {
        // Both balances are read before anything happens, so the later asserts measure only this
        // transfer.
        double before = me().wallet;
        double other = server.state.member("9812345678").wallet;
        main = login(MOBILE, PASSWORD);
        bankingTile(main, "Wallet To Wallet");
        ignoreEKyc();
        View v = screen(main, "Wallet To Wallet");
        // Pressing Transfer on the empty form first checks the validation message before any value
        // is typed.
        click(v, R.id.btn_transfer_wtw);
        assertTrue(screenText(v).contains("Enter 10-Digit Mobile Number"));
        type(v, R.id.edt_mobile_number_wtw, "9812345678");
        type(v, R.id.edt_amount_wtw, "300");
        // A wrong TPIN is tried first, and the transfer is repeated with the member's real TPIN
        // once it is rejected.
        type(v, R.id.edt_tpin_wtw, "0000");
        click(v, R.id.btn_transfer_wtw);
        waitFor(() -> dialogText().contains("Invalid TPIN"));
        type(v, R.id.edt_tpin_wtw, me().tpin);
        click(v, R.id.btn_transfer_wtw);
        waitFor(() -> dialogText().contains("transferred to"));
        // Expects exactly one 300 debit and one 300 credit. A debit on the rejected TPIN attempt
        // as well would leave the payer at before - 600.
        assertEquals(before - 300, me().wallet, 0.001);
        assertEquals(other + 300, server.state.member("9812345678").wallet, 0.001);
        // The receiver's mobile is kept as a field of the payer's newest wallet_to_wallet
        // transaction.
        assertEquals("9812345678", last("wallet_to_wallet").fields.get("Receiver_Mobile"));
    }

    @Test
    public void aepsCashWithdrawalAndMiniStatementWithFingerprint() {
        main = login(MOBILE, PASSWORD);
        // Read after login, so only the withdrawal changes it.
        double before = me().wallet;
        AEPSActivity aeps = aeps(main);
        View v = aeps.getWindow().getDecorView();
        // Pressing Scan with nothing entered shows the mobile prompt, proving validation runs
        // before the fingerprint step.
        click(v, R.id.btn_scan_aeps);
        assertTrue(screenText(v).contains("Enter 10-Digit Mobile Number"));
        aepsPay(aeps, R.id.rb_cash_withdrawal_aeps, "123412341234", "1500");
        assertTrue(screenText(v).contains("Transaction Successful"));
        // The receipt balance is checked as a fixed figure, while the agent's own wallet is
        // checked separately to rise by the 1500 withdrawn.
        assertTrue(screenText(v).contains("Balance : \u20B9 8500"));
        assertEquals(before + 1500, me().wallet, 0.001);

        // The mini statement takes no amount. Its "Dr" line for 1500 is the withdrawal above, so
        // this step depends on running after it.
        aepsPay(aeps, R.id.rb_mini_statement_aeps, "123412341234", "");
        assertTrue(screenText(v).contains("Mini Statement Successful"));
        assertTrue(screenText(v).contains("Dr  \u20B9 1500"));
        // Only the last four digits of 123412341234 are kept, behind eight X characters.
        assertEquals("XXXXXXXX1234", last("aeps_cash_withdrawal").fields.get("Aadhar_Number"));
    }

    @Test
    public void aepsTileRegistersNewAgentThenShowsKycPending() {
        StubServer.Member m = newMember();
        // Set before login, so the home reads this status and the AEPS tile takes its registration
        // branch.
        m.kyc = "New Registration";
        // The controller is kept, not just the activity, so the test can later pause and resume
        // the home.
        org.robolectric.android.controller.ActivityController<MainActivity> home = loginController(m.mobile, "test@123");
        main = home.get();
        // Waits until the home has loaded the status, so the tile tap sees "New Registration".
        waitFor(() -> "New Registration".equals(com.selriren.selriren.helper.GlobalVariable.kyc_status_check_kyc));
        tapTile(main, R.id.recyclerView_banking_design_1_service, "AEPS (ICICI Bank)");
        // Under Robolectric the tile only records the started intent. The test builds the AEPS
        // activity from that intent and runs it through setup itself.
        Activity a = Robolectric.buildActivity(AEPSActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View v = a.getWindow().getDecorView();
        type(v, R.id.edt_full_name_kyc_train, "Test Agent");
        type(v, R.id.edt_shop_name_kyc_train, "Agent Stores");
        type(v, R.id.edt_email_id_kyc_train, "agent@example.com");
        type(v, R.id.edt_mobile_number_kyc_train, m.mobile);
        type(v, R.id.edt_mac_address_kyc_train, "02:00:00:00:00:31");
        type(v, R.id.edt_imei_number_kyc_train, "356938035643809");
        // Submitting with every text field filled but no photos stops at the first missing photo,
        // shown as a toast.
        click(v, R.id.btn_submit_kyc_train);
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("Select Profile Photo"));
        // Attaches a picked image to each of the four document buttons before submitting again.
        for (int b : new int[]{R.id.btn_browser_profile_photo_kyc_train, R.id.btn_browser_pancard_kyc_train,
                R.id.btn_browser_aadhar_front_kyc_train, R.id.btn_browser_aadhar_back_kyc_train})
            attachPhoto(a, b);
        click(v, R.id.btn_submit_kyc_train);
        clickDialogButton("Yes");
        waitFor(() -> dialogText().contains("your KYC is pending for approval"));
        clickDialogButton("OK");
        // Pressing OK on the pending dialog closes the registration screen.
        assertTrue(a.isFinishing());
        // get(0) works because the member is new, so this is its only registration record.
        assertEquals("Agent Stores", server.state.txns(m, "aeps_agent_registration").get(0).fields.get("ShopName"));

        // Back on the home (it refreshes the KYC as it resumes), the tile now says the KYC awaits approval.
        home.pause().stop().restart().resume();
        // Resuming the home makes it reload the KYC, and the test waits until the global status
        // reads "Pending".
        waitFor(() -> "Pending".equals(com.selriren.selriren.helper.GlobalVariable.kyc_status_check_kyc));
        tapTile(main, R.id.recyclerView_banking_design_1_service, "AEPS (ICICI Bank)");
        // Matching is case-sensitive, so "Your" here picks the tile's dialog, unlike the lowercase
        // "your" of the submit dialog.
        waitFor(() -> dialogText().contains("Your KYC is pending for approval"));
    }

    @Test
    public void eKycFromTheTilesReminderWithOtpAndFingerprint() {
        // A fresh member has no E-KYC, so the Wallet To Wallet tile shows the reminder instead of
        // the screen.
        StubServer.Member m = newMember();
        main = login(m.mobile, m.password);
        bankingTile(main, "Wallet To Wallet");
        waitFor(() -> dialogText().contains("E-KYC Pending"));
        clickDialogButton("Complete E-KYC");
        com.selriren.selriren.activity.E_KYC_Activity kyc = Robolectric.buildActivity(com.selriren.selriren.activity.E_KYC_Activity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View v = kyc.getWindow().getDecorView();
        // Send OTP with no Aadhaar entered shows the 12-digit prompt.
        click(v, R.id.btn_send_otp_e_kyc);
        assertTrue(screenText(v).contains("Enter 12-Digit Aadhaar Number"));
        type(v, R.id.edt_aadhar_e_kyc, "999988887777");
        click(v, R.id.btn_send_otp_e_kyc);
        // The scan button becoming visible is the sign that the OTP request has come back.
        waitFor(() -> v.findViewById(R.id.btn_scan_e_kyc).getVisibility() == View.VISIBLE);
        // The stub stores the code under the member id and the Aadhaar number typed above.
        type(v, R.id.edt_otp_e_kyc, otp("ekyc:" + m.id + ":999988887777"));
        click(v, R.id.btn_scan_e_kyc);
        fingerprint(kyc);
        waitFor(() -> dialogText().contains("E-KYC completed"));
        // Completion is recorded on the member as extra e_kyc "1".
        assertEquals("1", m.extra.get("e_kyc"));
    }

    @Test
    public void settlementRegistersAddsBeneficiaryAndSettlesWithOtp() {
        // Set before login, so the app loads this balance.
        me().wallet = 5000;
        settlement(login(MOBILE, PASSWORD), "1000");
        // 5000 minus the 1000 settled is 4000. The expected 3995 means a further 5 leaves the
        // wallet during the flow.
        assertEquals(3995, me().wallet, 0.001);
    }

    @Test
    public void settlementThatFailsAtTheServerIsReported() {
        StubServer.Member m = newMember();
        // This local variable hides the field, and the helpers that read the field are not used in
        // this test.
        MainActivity main = login(m.mobile, m.password);
        settlement(main, "1000");
        // Balance after the first, successful settlement. The failing transfer must leave it
        // unchanged.
        double after = m.wallet;
        clickDialogButton("OK");
        // The settlement service answers the next transfer with a server error; the server is shared, so its answer is put back after.
        StubServer.Handler transfer = server.route("paytmtransfer.aspx", r -> {
            throw new IllegalStateException("settlement service down");
        });
        try {
            View v = screen(main, "Move To Bank");
            waitFor(() -> v.findViewById(R.id.btn_transfer_ban) != null);
            click(v, R.id.btn_transfer_ban);
            // The latest dialog is the amount and OTP form opened by the transfer button.
            View dv = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
            type(dv, R.id.edt_amount_settlement_dialog, "500");
            // Any OTP serves here, because the test only checks the error message and the
            // unchanged wallet.
            type(dv, R.id.edt_otp_settlement_dialog, "123456");
            click(dv, R.id.btn_transfer_settlement_dialog);
            waitFor(() -> dialogText().contains("Could not complete the request"));
            assertEquals(after, m.wallet, 0.001);
        } finally {
            // Runs even when an assertion fails, so the shared route is never left throwing.
            server.route("paytmtransfer.aspx", transfer);
        }
    }

    @Test
    public void settlementBeneficiaryListPulledToRefreshOfflineOrFailingStopsSpinning() {
        StubServer.Member m = newMember();
        main = login(m.mobile, m.password);
        settlement(main, "1000");
        clickDialogButton("OK");
        View v = screen(main, "Move To Bank");
        // The beneficiary account added by the settlement helper must be listed before refreshing.
        waitFor(() -> screenText(v).contains("50100200300"));
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout list = v.findViewById(R.id.swipeRefreshLayout);
        // An offline refresh must still stop the spinner, which the next line checks.
        refreshOffline(main, "Move To Bank");
        assertTrue(!list.isRefreshing());
        // Makes the customer lookup behind the list fail for the second refresh.
        StubServer.Handler customer = server.route("paytmverifycoustomer.aspx", r -> {
            throw new IllegalStateException("settlement service down");
        });
        // The fragment found by the tag is cast to the refresh listener and called directly. This
        // throws ClassCastException if that fragment does not implement it.
        try {
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener)
                    main.getSupportFragmentManager().findFragmentByTag("Move To Bank")).onRefresh();
            // The spinner must stop on a server failure too, and the toast text is checked to be
            // "Error".
            waitFor(() -> !list.isRefreshing());
            assertEquals("Error", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            server.route("paytmverifycoustomer.aspx", customer);
        }
    }

    @Test
    public void upiTransferChecksNameAndPaysWithOtp() {
        // The payee makes its UPI ID with the home's UPI ID tile.
        StubServer.Member payee = newMember();
        // The UPI ID is expected to be the payee's mobile followed by @yesbank.
        String upi = payee.mobile + "@yesbank";
        // The payee logs in first to create its UPI ID. open then logs in as MOBILE and assigns
        // main, which payUpi relies on.
        homeTile(login(payee.mobile, payee.password), R.id.lay_upi_id_design_1_service);
        waitFor(() -> dialogText().contains(upi));
        View v = open("UPI Transfer");
        // Read after open's login, so only the payment changes it.
        double before = me().wallet;
        // Proceeding with nothing entered shows the UPI ID prompt.
        click(v, R.id.btn_proceed_upi_transfer);
        assertTrue(screenText(v).contains("Enter Valid UPI ID"));
        payUpi(v, upi, "250");
        assertEquals(before - 250, me().wallet, 0.001);
    }

    /** Pays a UPI ID from the open UPI Transfer screen, through its OTP, and leaves the receipt dialog showing. */
    private AfterQrScanActivity payUpi(View v, String upi, String amount) {
        type(v, R.id.edt_upi_id_upi_transfer, upi);
        type(v, R.id.edt_mobile_number_upi_transfer, "9000022222");
        click(v, R.id.btn_proceed_upi_transfer);
        // Proceed starts the payment activity, and the test builds that activity from the recorded
        // intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        AfterQrScanActivity pay = Robolectric.buildActivity(AfterQrScanActivity.class, next).setup().get();
        View pv = pay.getWindow().getDecorView();
        // The payee's name appears once the UPI ID has been looked up, and only then is the amount
        // typed.
        waitFor(() -> screenText(pv).contains("Test Agent"));
        type(pay, R.id.edt_amount_upi_pay_after_qr, amount);
        // A member without E-KYC is asked for it and may go on without.
        click(pv, R.id.btn_pay_upi_afetr_qr);
        clickDialogButton("Yes");
        clickDialogButton("Ignore");
        // Waits for two things, an OTP stored for the payer and the OTP dialog being the latest
        // one, so the code is typed into the right view.
        waitFor(() -> otp("upi:" + me().id) != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.otp_view_after_qr_scan) != null);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        type(d.getWindow().getDecorView(), R.id.otp_view_after_qr_scan, otp("upi:" + me().id));
        click(d.getWindow().getDecorView(), R.id.btn_verify_otp_after_qr_scan);
        // Confirms the verified payment, after which the receipt shows the amount as "₹ 250/-" for
        // an amount of 250.
        clickDialogButton("Yes");
        waitFor(() -> dialogText().contains("\u20B9 " + amount + "/-"));
        // The activity is returned so the printer test can keep working with the receipt it shows.
        return pay;
    }

    @Test
    public void fixedDepositShowsInterestThenCreatesFd() {
        // 30000 covers the deposit the fixedDeposit helper creates.
        me().wallet = 30000;
        main = login(MOBILE, PASSWORD);
        fixedDeposit(main);
        // 30000 less the 20000 left means the helper's FD took 10000.
        assertEquals(20000, me().wallet, 0.001);
        StubServer.Txn fd = last("fd");
        assertEquals("Active", fd.status);

        // The FD report (Reports) closes it: principal and the interest of the days it ran go back to the wallet.
        View row = report(main, "Fixed Deposit (FD) Report", fd.id);
        assertEquals(View.VISIBLE, row.findViewById(R.id.lay_close_fd_fdReport_ad).getVisibility());
        click(row, R.id.lay_close_fd_fdReport_ad);
        clickDialogButton("Yes");
        waitFor(() -> dialogText().contains("FD closed"));
        assertEquals("Closed", fd.status);
        // The expected 30000 is the 10000 principal returned with no interest added, because the
        // FD is closed on the day it was made.
        assertEquals(30000, me().wallet, 0.001);
    }

    @Test
    public void iciciCashDepositWithOtpShowsReceipt() {
        me().wallet = 5000;
        // 5000 less the 2000 deposited leaves the 3000 asserted below.
        cashDeposit(login(MOBILE, PASSWORD), "2000");
        assertEquals(3000, me().wallet, 0.001);
        assertEquals("004501500123", last("cash_deposit").fields.get("Account_Number"));
    }

    @Test
    public void creditScoreRegistersThenLogsInWithOtpAndShowsProfile() {
        View v = open("Credit Score & Loan");
        // Proceeding with no mobile shows the mobile prompt.
        click(v, R.id.btn_proceed_credit_score_loan);
        assertTrue(screenText(v).contains("Enter Mobile Number"));
        // This mobile is not yet a score customer, so the OTP login leads to the registration
        // fragment.
        scoreLogin(v, "9000044444");
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.uiContainer)
                instanceof com.selriren.selriren.fragment.CreditScoreLoan_RegisterUser_Fragment);
        View r = main.getSupportFragmentManager().findFragmentById(R.id.uiContainer).getView();
        type(r, R.id.edt_first_name_creditScoreLoan_RegisterUser, "Kiran");
        type(r, R.id.edt_last_name_creditScoreLoan_RegisterUser, "Rao");
        type(r, R.id.edt_email_id_creditScoreLoan_RegisterUser, "kiran@example.com");
        type(r, R.id.edt_date_of_birth_creditScoreLoan_RegisterUser, "1990-05-17");
        type(r, R.id.edt_pan_number_creditScoreLoan_RegisterUser, "ABCDE1234F");
        type(r, R.id.edt_pin_code_creditScoreLoan_RegisterUser, "560001");
        type(r, R.id.edt_address_creditScoreLoan_RegisterUser, "12 MG Road");
        ((android.widget.Spinner) r.findViewById(R.id.sp_gender_creditScoreLoan_RegisterUser)).setSelection(1);
        // The condition passes at once. The call is here for the idling waitFor does, so the
        // gender selection is delivered before Register is pressed.
        waitFor(() -> true);
        click(r, R.id.btn_register_creditScoreLoan_RegisterUser);
        clickDialogButton("Yes");
        // The stub keeps score customers in a static map keyed by mobile, and an entry appears
        // once registration has reached the server.
        waitFor(() -> com.selriren.stub.BankingEndpoints.SCORE_CUSTOMERS.containsKey("9000044444"));

        main.getOnBackPressedDispatcher().onBackPressed(); // back to the Credit Score page
        // A second login with the now registered mobile shows the welcome line built from the
        // first and last name.
        scoreLogin(screen(main, "Credit Score & Loan"), "9000044444");
        waitFor(() -> screenText(main.getWindow().getDecorView()).contains("Welcome - Kiran Rao"));
        click(main.getWindow().getDecorView(), R.id.lay_profile_details_creditScoreLoan_login);
        // The score is read from the stub's record, so the test does not depend on a fixed number.
        String score = com.selriren.stub.BankingEndpoints.SCORE_CUSTOMERS.get("9000044444").optString("experianScore");
        waitFor(() -> screenText(main.getWindow().getDecorView()).contains(score));
        assertTrue(screenText(main.getWindow().getDecorView()).contains("ABCDE1234F"));
    }

    private void scoreLogin(View v, String mobile) {
        type(v, R.id.edt_mobile_number_credit_score_loan, mobile);
        click(v, R.id.btn_proceed_credit_score_loan);
        clickDialogButton("Yes");
        // Waits for the OTP dialog, whose title contains Verify, before reading its fields.
        waitFor(() -> dialogText().contains("Verify"));
        View dv = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Enters the code the stub stored under "score:" plus this mobile.
        type(dv, R.id.edt_otp_creditScore, otp("score:" + mobile));
        click(dv, R.id.btn_verify_otp_creditScore);
        clickDialogButton("Yes");
    }

    @Test
    public void microAtmCashWithdrawalWithCardOnReader() {
        double before = me().wallet;
        View v = microAtm(login(MOBILE, PASSWORD));
        // Swiping with no amount shows the amount prompt.
        click(v, R.id.btn_swipe_micro_atm);
        assertTrue(screenText(v).contains("Enter Amount"));
        swipe(v, R.id.rb_cash_withdrawal_micro_atm, "700");
        assertTrue(screenText(v).contains("Cash Withdrawal Successful"));
        // The receipt shows the card number masked down to its last four digits.
        assertTrue(screenText(v).contains("XXXXXXXX5678"));
        // A cash withdrawal adds the 700 to the agent's wallet.
        assertEquals(before + 700, me().wallet, 0.001);
    }

    /** Opens Atm Machine Installation (its charge shown), is told to enter a name, fills the form and submits it with "Yes". */
    private void submitAtmInstallation() {
        fromMorePage(R.id.recyclerView_government_design_1_service, R.id.recyclerView_service_government, "Atm Machine Installation");
        // Waits until the fragment's submit button is in the activity's views, so shown returns
        // the installation screen.
        waitFor(() -> main.findViewById(R.id.btn_submit_atmMachineInstallation) != null);
        View v = shown();
        // The charge line is text, a line break, then the amount.
        assertTrue(screenText(v).contains("Atm Machine Installation Charges\n₹ 2500"));
        // Submitting the empty form shows the name prompt.
        click(v, R.id.btn_submit_atmMachineInstallation);
        assertTrue(screenText(v).contains("Enter Name"));
        type(v, R.id.edt_name_atmMachineInstallation, "Ravi");
        type(v, R.id.edt_mobile_number_atmMachineInstallation, "9876543210");
        type(v, R.id.edt_shop_name_atmMachineInstallation, "Ravi Stores");
        type(v, R.id.edt_account_holder_name_atmMachineInstallation, "Ravi");
        type(v, R.id.edt_bank_name_atmMachineInstallation, "SBI");
        type(v, R.id.edt_account_number_atmMachineInstallation, "30012345678");
        type(v, R.id.edt_ifsc_code_atmMachineInstallation, "SBIN0000001");
        type(v, R.id.edt_address_atmMachineInstallation, "Main Road");
        click(v, R.id.btn_submit_atmMachineInstallation);
        clickDialogButton("Yes");
    }

    @Test
    public void atmInstallationRequestIsSubmitted() {
        me().wallet = 5000;
        submitAtmInstallation();
        waitFor(() -> dialogText().contains("installation request submitted"));
        // 5000 less the 2500 installation charge.
        assertEquals(2500, me().wallet, 0.001);
    }

    @Test
    public void atmInstallationThatFailsAtTheServerIsReported() {
        // The server is shared, so its answer is put back after.
        StubServer.Handler installation = server.route("atminstallationapi.aspx", r -> {
            throw new IllegalStateException("installation service down");
        });
        try {
            submitAtmInstallation();
            // On a server failure the app reports that the payment status is unknown.
            waitFor(() -> dialogText().contains("Payment status could not be confirmed"));
        } finally {
            server.route("atminstallationapi.aspx", installation);
        }
    }

    @Test
    public void virtualAccountIsOpenedAndShown() {
        StubServer.Member m = newMember();
        main = login(m.mobile, m.password);
        drawer(main, "Virtual Account");
        View v = shown();
        // Opening is offered only after the screen has checked the account, which this new member
        // does not have.
        waitFor(() -> v.findViewById(R.id.btn_open_virtual_account).getVisibility() == View.VISIBLE);
        click(v, R.id.btn_open_virtual_account);
        // The account number shown is the fixed prefix followed by the member's mobile.
        waitFor(() -> screenText(v).contains("A/C :- 2223330" + m.mobile));
    }

    @Test
    public void moneyTransferRegistersSenderAddsBeneficiarySendsWithOtpAndDeletes() {
        me().wallet = 5000;
        main = login(MOBILE, PASSWORD);
        // The helper registers the sender, adds a beneficiary and sends 2000 with OTP, then
        // returns the screen's view.
        View m = moneyTransfer(main, "9000055555", "2000");
        waitFor(() -> screenText(m).contains("\u20B9 23000"));
        // 5000 less 2000 sent is 3000. The expected 2980 means a further 20 leaves the wallet
        // during the transfer.
        assertEquals(2980, me().wallet, 0.001);

        click(m, R.id.btn_delete_money_transfer_ad);
        clickDialogButton("Yes");
        // Deleting removes the beneficiary's account number from the list.
        waitFor(() -> !screenText(m).contains("60012345678"));
    }

    @Test
    public void scannedUpiQrOpensPaymentAndMyQrCreatesThenShowsOwnUpiId() {
        StubServer.Member m = newMember();
        main = login(m.mobile, m.password);
        // Waits for approved KYC before tapping Scan & Pay, then the test builds the scanner from
        // the started intent.
        homeTile(main, R.id.lay_scan_and_pay_design_1_service);
        com.selriren.selriren.activity.QrScanBTActivity scan = Robolectric.buildActivity(com.selriren.selriren.activity.QrScanBTActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Lets pending main-thread work finish so the scanner has loaded the member's UPI state
        // before the tap.
        settle();
        scan.findViewById(R.id.img_my_qr_scan_qr).performClick();   // no UPI ID yet: the creation dialog
        waitFor(() -> dialogText().contains("UPI Creation Charge 0 /- with 0% GST"));
        View d = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.TextView) d.findViewById(R.id.edt_upi_id_name_create_upi_id_dialog)).setText("shop" + m.id.toLowerCase());
        click(d, R.id.btn_process_create_upi_id_dialog);
        clickDialogButton("Yes");
        // The created ID is kept on the member as extra vpa, with @yesbank appended.
        waitFor(() -> ("shop" + m.id.toLowerCase() + "@yesbank").equals(m.extra.get("vpa")));
        // Settles again so the second tap sees the new UPI ID and opens My QR instead of the
        // creation dialog.
        settle();
        scan.findViewById(R.id.img_my_qr_scan_qr).performClick();
        Intent myQr = shadowOf(scan).getNextStartedActivity();
        Activity qr = Robolectric.buildActivity(com.selriren.selriren.activity.My_QR_Code_Activity.class, myQr).setup().get();
        assertTrue(screenText(qr.getWindow().getDecorView()).contains("shop" + m.id.toLowerCase() + "@yesbank"));

        scan.handleResult(new com.google.zxing.Result("upi://pay?pa=sunil@yesbank&pn=Sunil&cu=INR", null, null, com.google.zxing.BarcodeFormat.QR_CODE));
        Intent pay = shadowOf(scan).getNextStartedActivity();
        assertEquals(AfterQrScanActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("sunil@yesbank", pay.getStringExtra("upi"));
    }

    @Test
    public void printQrFromTheDrawerOpensVirtualAccountAndUpiIdOfAMemberWithNeither() {
        StubServer.Member m = newMember();
        main = login(m.mobile, m.password);
        drawer(main, "Print QR");
        View v = main.findViewById(R.id.uiContainer);
        // A member with neither gets both created on opening, and the test waits for the UPI ID
        // and account number to show together.
        waitFor(() -> screenText(v).contains("UPI :- " + m.mobile + "@yesbank") && screenText(v).contains("A/C :- 2223330" + m.mobile));
    }

    @Test
    public void insuranceEnrollmentOpensTheMembersPage() {
        fromMorePage(R.id.recyclerView_others_design_1_service, R.id.recyclerView_service_others, "Insurance Enrollment");
        waitFor(() -> main.findViewById(R.id.webView_insurance_enrollment) != null);
        View v = shown();
        android.webkit.WebView web = v.findViewById(R.id.webView_insurance_enrollment);
        // The web view loads the enrollment page with the member's id as memberid.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("InsuranceEnrollmentapi.aspx?&memberid=" + me().id));
    }

    /** Picks a photo from the gallery for the screen's photo button (the picker answers with an image). */
    private static void attachPhoto(Activity a, int button) {
        // The photo button opens a chooser dialog, and clickOnItem(0) picks its first entry.
        a.findViewById(button).performClick();
        shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The URI ends in the button id, so each attached photo has its own registered stream.
        android.net.Uri uri = android.net.Uri.parse("content://media/external/images/media/" + button);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // Builds an 8 by 8 PNG in memory for the app to read as the chosen image.
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // Registering the bytes makes opening this URI through the content resolver return the
        // PNG.
        shadowOf(a.getContentResolver()).registerInputStream(uri, new java.io.ByteArrayInputStream(png.toByteArray()));
        // Delivers the picker result to the request the screen started.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void loanAndCashPointRegistrationWithDocuments() {
        me().wallet = 5000;
        fromMorePage(R.id.recyclerView_government_design_1_service, R.id.recyclerView_service_government, "Loan & Cash Point");
        // The first tap offers activation with a charge of 99.
        waitFor(() -> dialogText().contains("Service activation charge \n₨ 99 /-"));
        clickDialogButton("Activate");
        clickDialogButton("Yes");
        waitFor(() -> dialogText().contains("Loan & Cash Point activated"));
        // 5000 less the 99 activation charge is 4901.
        assertEquals(5000 - 99, me().wallet, 0.001);
        // Once activated, the same tile starts the registration activity.
        tapTile(main, R.id.recyclerView_service_government, "Loan & Cash Point");
        // A one-element array lets the lambda both capture and keep the started intent.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(com.selriren.selriren.activity.LoanCashPoint_Activity.class.getName(), next[0].getComponent().getClassName());
        Activity a = Robolectric.buildActivity(com.selriren.selriren.activity.LoanCashPoint_Activity.class, next[0]).setup().get();
        View v = a.getWindow().getDecorView();
        // More than one entry means the bank list has loaded beyond its first item.
        waitFor(() -> ((android.widget.Spinner) a.findViewById(R.id.sp_bank_register_loanCashPoint)).getCount() > 1);
        // Next on the empty form shows the shop name prompt.
        click(v, R.id.btn_next_loanCashPoint);
        assertTrue(screenText(v).contains("Enter Shop Name"));
        type(v, R.id.edt_agent_shop_name_loanCashPoint, "Ravi Stores");
        type(v, R.id.edt_address_loanCashPoint, "Main Road");
        type(v, R.id.edt_aadhar_loanCashPoint, "123412341234");
        type(v, R.id.edt_pan_number_loanCashPoint, "ABCDE1234F");
        type(v, R.id.edt_banificiary_name_loanCashPoint, "Ravi Kumar");
        type(v, R.id.edt_banificiary_account_number_loanCashPoint, "30012345678");
        ((android.widget.Spinner) a.findViewById(R.id.sp_bank_register_loanCashPoint)).setSelection(1);
        // Lets the bank selection be delivered before Next is pressed.
        waitFor(() -> true);
        click(v, R.id.btn_next_loanCashPoint);
        // The submit button is visible only on the last step.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_submit_loanCashPoint).getVisibility());
        // Submitting without photos stops at the first one missing, the Aadhaar front.
        click(v, R.id.btn_submit_loanCashPoint);
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("Select Aadhar Card Front Photo"));
        attachPhoto(a, R.id.btn_browser_aadhar_front_loanCashPoint);
        attachPhoto(a, R.id.btn_browser_aadhar_back_loanCashPoint);
        attachPhoto(a, R.id.btn_browser_pancard_loanCashPoint);
        attachPhoto(a, R.id.btn_browser_passbook_check_photo_loanCashPoint);
        click(v, R.id.btn_submit_loanCashPoint);
        clickDialogButton("Yes");
        waitFor(() -> dialogText().contains("Loan & Cash Point registration submitted"));
        // The pancard and AgentCompany fields are checked against the values typed.
        assertEquals("ABCDE1234F", last("loan_cash_point_registration").fields.get("pancard"));
        assertEquals("Ravi Stores", last("loan_cash_point_registration").fields.get("AgentCompany"));
    }

    @Test
    public void nsdlBankCspRegistrationInThreeSteps() {
        me().wallet = 5000;
        Activity a = openNsdlCsp();
        View v = a.getWindow().getDecorView();
        // The registration charge shown is 1000.
        waitFor(() -> screenText(v).contains("Nsdl Bank Csp Registration Charges \n \u20B9 1000"));
        // Next on the empty personal step shows the first name prompt.
        click(v, R.id.btn_next_nsdlPaymentBankCsp);
        assertTrue(screenText(v).contains("Enter First Name"));
        // All five lists get their second entry, including the account type.
        fillNsdlCsp(a, R.id.sp_education_nsdlPaymentBankCsp, R.id.sp_gender_nsdlPaymentBankCsp, R.id.sp_state_nsdlPaymentBankCsp,
                R.id.sp_account_type_nsdlPaymentBankCsp, R.id.sp_bank_nsdlPaymentBankCsp);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_submit_nsdlPaymentBankCsp).getVisibility());
        for (int b : new int[]{R.id.btn_browser_aadhar_front_nsdlPaymentBankCsp, R.id.btn_browser_aadhar_back_nsdlPaymentBankCsp,
                R.id.btn_browser_profile_photo_nsdlPaymentBankCsp, R.id.btn_browser_shop_inner_photo_nsdlPaymentBankCsp,
                R.id.btn_browser_shop_outer_photo_nsdlPaymentBankCsp, R.id.btn_browser_pancard_nsdlPaymentBankCsp,
                R.id.btn_browser_passbook_check_photo_nsdlPaymentBankCsp})
            attachPhoto(a, b);
        click(v, R.id.btn_submit_nsdlPaymentBankCsp);
        clickDialogButton("Yes");
        waitFor(() -> dialogText().contains("NSDL Bank CSP registration submitted"));
        // 5000 less the 1000 registration charge.
        assertEquals(4000, me().wallet, 0.001);
        // The bank recorded is the second entry of the bank list.
        assertEquals("State Bank of India", last("nsdl_csp_registration").fields.get("bankname"));
    }

    @Test
    public void receiptPrinterThatFailsToConnectLeavesTheScreenUsable() {
        StubServer.Member payee = newMember();
        String upi = payee.mobile + "@yesbank";
        homeTile(login(payee.mobile, payee.password), R.id.lay_upi_id_design_1_service);
        waitFor(() -> dialogText().contains(upi));
        AfterQrScanActivity pay = payUpi(open("UPI Transfer"), upi, "100");

        // The agent picks a paired printer that is switched off: its socket does not connect.
        android.bluetooth.BluetoothAdapter bt = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_print_upi_receipt_dialog);
        // The print button opens a device list for a result.
        Intent list = shadowOf(pay).getNextStartedActivityForResult().intent;
        try {
            // Closing the socket declares IOException, which is turned into an AssertionError so
            // the test fails on it.
            bt.getRemoteDevice("00:11:22:33:44:55").createRfcommSocketToServiceRecord(java.util.UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")).close();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // Answers the device list with the chosen printer's address.
        shadowOf(pay).receiveResult(list, Activity.RESULT_OK, new Intent().putExtra("DeviceAddress", "00:11:22:33:44:55"));
        android.app.Dialog connecting = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(screenText(connecting.getWindow().getDecorView()).contains("Connecting..."));
        // The connecting dialog must close by itself once the connection fails.
        waitFor(() -> !connecting.isShowing());
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("Device not connected"));
        assertEquals("", com.selriren.selriren.helper.GlobalVariable.str_bluetooth_mac_address);
    }

    @Test
    public void nsdlBankCspRegistrationAsksForTheAccountType() {
        Activity a = openNsdlCsp();
        // Every list is picked but the account type, which stays on its first entry.
        fillNsdlCsp(a, R.id.sp_education_nsdlPaymentBankCsp, R.id.sp_gender_nsdlPaymentBankCsp, R.id.sp_state_nsdlPaymentBankCsp,
                R.id.sp_bank_nsdlPaymentBankCsp);
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("Select Account Type"));
        // With the account step rejected, the submit button stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.btn_submit_nsdlPaymentBankCsp).getVisibility());
    }

    /** Opens the NSDL Bank CSP registration from the government tile, once its state and bank lists have loaded. */
    private Activity openNsdlCsp() {
        main = login(MOBILE, PASSWORD);
        // Logs in as MOBILE and assigns the field before tapping the tile.
        tapTile(main, R.id.recyclerView_government_design_1_service, "NSDL Payment Bank - CSP");
        Activity a = Robolectric.buildActivity(com.selriren.selriren.activity.Nsdl_Bank_Csp_Registration_Activity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Both lists having more than one entry means they have loaded beyond their first item.
        waitFor(() -> ((android.widget.Spinner) a.findViewById(R.id.sp_state_nsdlPaymentBankCsp)).getCount() > 1
                && ((android.widget.Spinner) a.findViewById(R.id.sp_bank_nsdlPaymentBankCsp)).getCount() > 1);
        return a;
    }

    /** Fills the personal step, picking the second entry of each list given, and the account step, pressing Next after each. */
    private static void fillNsdlCsp(Activity a, int... lists) {
        View v = a.getWindow().getDecorView();
        type(v, R.id.edt_first_name_nsdlPaymentBankCsp, "Ravi");
        type(v, R.id.edt_last_name_nsdlPaymentBankCsp, "Kumar");
        type(v, R.id.edt_father_name_nsdlPaymentBankCsp, "Mohan Kumar");
        // The date of birth is typed straight into the field as day/month/year.
        type(v, R.id.txt_dob_nsdlPaymentBankCsp, "12/03/1988");
        for (int sp : lists)
            ((android.widget.Spinner) a.findViewById(sp)).setSelection(1);
        type(v, R.id.edt_city_nsdlPaymentBankCsp, "Lucknow");
        type(v, R.id.edt_pin_code_nsdlPaymentBankCsp, "226001");
        type(v, R.id.edt_address_nsdlPaymentBankCsp, "Main Road");
        // Lets the selections be delivered before Next is pressed.
        waitFor(() -> true);
        // This first Next moves from the personal step to the account step.
        click(v, R.id.btn_next_nsdlPaymentBankCsp);
        type(v, R.id.edt_account_number_nsdlPaymentBankCsp, "30012345678");
        type(v, R.id.edt_account_holder_name_nsdlPaymentBankCsp, "Ravi Kumar");
        type(v, R.id.edt_number_of_computer_in_your_shop_nsdlPaymentBankCsp, "2");
        ((android.widget.CheckBox) a.findViewById(R.id.cb_mantra_nsdlPaymentBankCsp)).setChecked(true);
        // The second Next checks the account step and, when it passes, shows the submit button.
        click(v, R.id.btn_next_nsdlPaymentBankCsp);
    }
}
