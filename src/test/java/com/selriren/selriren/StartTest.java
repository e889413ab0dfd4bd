/*
 * Drives the app's entry screens through Robolectric against a stub server whose state each test
 * seeds and then inspects. Each test starts from a launched or logged-in activity from the base
 * class, types into fields by id, clicks, and waits on screen or server conditions. The
 * registration tests share fill and register, which pick spinner entries in the order the form
 * loads them: member type and its fee, then state, then district. Paid registrations go through a
 * UPI collect flow whose status the app polls, and the tests drive it by marking the stub's
 * transactions as paid. Handlers swapped with server.route are put back in finally blocks, so the
 * stock handler returns even when an assertion fails.
 */
package com.selriren.selriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selriren.selriren.activity.FirstActivity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.stub.StartEndpoints;
import com.selriren.stub.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: splash, login, registration, forgot password and logout. */
public class StartTest extends AppTestBase {

    @Test
    public void launchShowsSplashThenLoginOfServerDesign() {
        FirstActivity first = launch();
        // Waits for the splash to be shown before waiting for the login, so the test checks the
        // order splash-then-login rather than only the end state.
        waitFor(() -> first.findViewById(R.id.lay_design_1_splesh) != null
                && first.findViewById(R.id.lay_design_1_splesh).getVisibility() == View.VISIBLE);
        waitFor(() -> first.findViewById(R.id.lay_design_1_login) != null);
        assertEquals(View.VISIBLE, first.findViewById(R.id.lay_design_1_login).getVisibility());
        // Only the first design's login is visible; the second design's layout exists but is
        // hidden.
        assertEquals(View.GONE, first.findViewById(R.id.lay_design_2_login).getVisibility());
        // Back on the login screen closes the app (the splash is not shown again).
        first.onBackPressed();
        // isFinishing is already true right after onBackPressed, so Back on the login finishes the
        // activity.
        assertTrue(first.isFinishing());
    }

    @Test
    public void loginWithRegisteredMemberOpensMainScreen() {
        FirstActivity first = launchToLogin();
        type(first, R.id.edt_mobile_number_design_1_login, MOBILE);
        type(first, R.id.edt_password_design_1_login, PASSWORD);
        first.findViewById(R.id.btn_login_design_1).performClick();
        // A successful login is seen as FirstActivity finishing; the intent it started then names
        // MainActivity.
        waitFor(first::isFinishing);
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginErrorsShowServerMessageAndEmptyNumberCheck() {
        FirstActivity first = launchToLogin();
        // With both fields empty the prompt is asserted without any waitFor, so the empty-number
        // check happens before any server call.
        first.findViewById(R.id.btn_login_design_1).performClick();
        assertTrue(screenText(first.getWindow().getDecorView()).contains("Please Enter Mobile Number"));

        type(first, R.id.edt_mobile_number_design_1_login, MOBILE);
        type(first, R.id.edt_password_design_1_login, "wrong-password");
        // A wrong password reaches the server, its message comes back in a dialog, and the
        // activity stays open.
        first.findViewById(R.id.btn_login_design_1).performClick();
        waitFor(() -> dialogText().contains("Invalid mobile number or password"));
        assertTrue(!first.isFinishing());
    }

    @Test
    public void forgotPasswordSetsNewPasswordWithOtp() {
        // Seeds a member so the forgot-password lookup by this mobile finds an account.
        server.state.addMember("Asha Devi", "9000000001", "old@123", "Retailer");
        FirstActivity first = launchToLogin();
        first.findViewById(R.id.forgotText_design_1_login).performClick();
        waitFor(() -> first.findViewById(R.id.btn_forgot_pass_design_1_fgpass) != null);
        type(first, R.id.textInputEditText_design_1_fgpass, "9000000001");
        first.findViewById(R.id.btn_forgot_pass_design_1_fgpass).performClick();
        waitFor(() -> first.findViewById(R.id.btn_proceed_design_1_fgpass_otp) != null);

        // Reads the OTP the stub stored under "forgot:" plus the mobile, so the test types the
        // same code the server will check.
        String otp = server.state.otps.get("forgot:9000000001");
        type(first, R.id.otp_view_design_1_fgpass_otp, otp);
        type(first, R.id.edt_new_password_design_1_fgpass_otp, "new@123");
        first.findViewById(R.id.btn_proceed_design_1_fgpass_otp).performClick();
        waitFor(() -> dialogText().contains("Password changed successfully"));
        // The server-side member now holds the new password, proving the OTP step changed it and
        // did not only show the message.
        assertEquals("new@123", server.state.member("9000000001").password);
    }

    /** Opens the registration from the login and fills it in for a member type (0 none chosen, 1 Retailer, 2 Gold Plan). */
    private FirstActivity fill(int memberType, String mobile) {
        FirstActivity first = launchToLogin();
        first.findViewById(R.id.txt_register_now_design_1_login).performClick();
        // The form counts as ready only when the state and member-type spinners both have more
        // than one entry, that is, their lists came back.
        waitFor(() -> first.findViewById(R.id.sp_state_design_1_registration) != null
                && ((Spinner) first.findViewById(R.id.sp_state_design_1_registration)).getCount() > 1
                && ((Spinner) first.findViewById(R.id.sp_member_type_design_1_registration)).getCount() > 1);
        if (memberType > 0) {
            // Fee-endpoint hit count before the selection; waiting for it to exceed this value
            // makes sure the selection sent a fresh fee request.
            int fees = server.hits.getOrDefault("registrationupi.aspx", 0);
            ((Spinner) first.findViewById(R.id.sp_member_type_design_1_registration)).setSelection(memberType);
            waitFor(() -> server.hits.getOrDefault("registrationupi.aspx", 0) > fees); // the fee of the member type
        }
        ((Spinner) first.findViewById(R.id.sp_state_design_1_registration)).setSelection(1);
        // Picking a state loads its districts; the district is picked only once that spinner has
        // more than one entry.
        waitFor(() -> ((Spinner) first.findViewById(R.id.sp_dist_design_1_registration)).getCount() > 1);
        settle(); // the state spinner, laid out again, may ask for its cities once more
        ((Spinner) first.findViewById(R.id.sp_dist_design_1_registration)).setSelection(1);
        type(first, R.id.nameField_design_1_registration, "Meena");
        type(first, R.id.last_nameField_design_1_registration, "Singh");
        type(first, R.id.zipField_design_1_registration, "226001");
        type(first, R.id.edt_mobile_number_design_1_registration, mobile);
        type(first, R.id.emailField_design_1_registration, "meena@example.com");
        settle(); // the spinners report their selections
        return first;
    }

    /** Fills in the registration for a member type (1 Retailer, 2 Gold Plan) and confirms it. */
    private FirstActivity register(int memberType, String mobile) {
        FirstActivity first = fill(memberType, mobile);
        // Submits and confirms with "Yes"; register leaves the result screens for the caller to
        // check.
        first.findViewById(R.id.button1_design_1_registration).performClick();
        clickDialogButton("Yes");
        return first;
    }

    @Test
    public void newMemberRegistersThenLogsIn() {
        register(1, "9000000002"); // Retailer, no fee
        waitFor(() -> dialogText().contains("Registration successful"));

        StubServer.Member m = server.state.member("9000000002");
        // State index 1 of the loaded list is stored on the stub member as "Uttar Pradesh".
        assertEquals("Uttar Pradesh", m.state);
        // fill types no password, so the login uses the one the server record holds.
        MainActivity main = login("9000000002", m.password);
        assertNotNull(main);
    }

    @Test
    public void registrationWithTheMemberTypeLeftUnchosenIsRefused() {
        // memberType 0 skips the member-type selection entirely.
        FirstActivity first = fill(0, "9000000004");
        first.findViewById(R.id.button1_design_1_registration).performClick();
        waitFor(() -> dialogText().contains("Member Type Not Found"));
        // The refusal creates no member on the server.
        assertNull(server.state.member("9000000004"));
    }

    @Test
    public void registrationWhoseFeeDidNotLoadAsksToTryAgain() {
        // Routes the fee endpoint to a failing JSON answer; route returns the old handler, kept
        // here for the restore.
        StubServer.Handler fees = server.route("registrationupi.aspx", r -> "[{\"Status\":\"False\",\"Message\":\"Service busy\"}]");
        try {
            register(1, "9000000005");
            waitFor(() -> dialogText().contains("Payment Details Not Found"));
        } finally {
            server.route("registrationupi.aspx", fees);
        }
        // No member is stored when the fee could not be loaded.
        assertNull(server.state.member("9000000005"));
    }

    @Test
    public void paidMemberTypeRegistersOnceItsUpiPaymentIsMade() {
        FirstActivity first = register(2, "9000000003"); // Gold Plan, 499
        // A paid member type leads to the payment screen instead of the success dialog.
        waitFor(() -> first.findViewById(R.id.txt_pay_button_regi_payment) != null);
        type(first, R.id.edt_upi_id_regi_payment, "meena@upi");
        first.findViewById(R.id.txt_pay_button_regi_payment).performClick();
        clickDialogButton("Yes");
        // the collect request waits in the member's UPI app; the screen checks it while unpaid
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        // Finds the stub transaction by the UPI ID typed above; get() throws if the pay request
        // never reached the server.
        StubServer.Txn fee = StartEndpoints.registrationPayments.values().stream()
                .filter(t -> "meena@upi".equals(t.fields.get("UPI_ID"))).findFirst().get();
        // Status checks so far; waiting for more than checks + 1 means at least two further
        // checks, showing the app keeps polling while unpaid.
        int checks = server.hits.get("checkstatusregistrationupi.aspx");
        waitFor(() -> server.hits.get("checkstatusregistrationupi.aspx") > checks + 1);
        // While polling, the transaction is still Pending and no member exists yet.
        assertEquals("Pending", fee.status);
        assertNull(server.state.member("9000000003"));

        StartEndpoints.paidRegistration.add(fee.id); // the member pays
        waitFor(() -> dialogText().contains("Registration successful"));
        StubServer.Member m = server.state.member("9000000003");
        assertEquals("Gold Plan", m.role);
        assertNotNull(login("9000000003", m.password));
    }

    @Test
    public void paidMemberTypeRegistersWhenItsPaymentIsInAtTheFirstCheck() {
        // A one-slot array lets the lambda call the handler that server.route returns, which
        // exists only after the lambda is built.
        StubServer.Handler[] fees = new StubServer.Handler[1];
        fees[0] = server.route("registrationupi.aspx", r -> {
            // Delegates to the previous fee handler first, so the answer and its Txnid are the
            // stock ones.
            String answer = fees[0].handle(r);
            // the member accepts the collect request at once
            if (r.p("type").equals("100"))
                StartEndpoints.paidRegistration.add(new org.json.JSONArray(answer).getJSONObject(0).getString("Txnid"));
            return answer;
        });
        try {
            FirstActivity first = register(2, "9000000006"); // Gold Plan, 499
            waitFor(() -> first.findViewById(R.id.txt_pay_button_regi_payment) != null);
            type(first, R.id.edt_upi_id_regi_payment, "meena6@upi");
            first.findViewById(R.id.txt_pay_button_regi_payment).performClick();
            clickDialogButton("Yes");
            // Success here relies on the first status check already finding the Txnid paid.
            waitFor(() -> dialogText().contains("Registration successful"));
        } finally {
            server.route("registrationupi.aspx", fees[0]);
        }
        assertEquals("Gold Plan", server.state.member("9000000006").role);
    }

    @Test
    public void logoutReturnsToLogin() {
        MainActivity main = login(MOBILE, PASSWORD);
        StubServer.Member m = server.state.member(MOBILE);
        // A logged-in member has a non-empty session ID on the server, which logout must clear.
        assertTrue(!m.sessionId.isEmpty());
        drawer(main, "Logout");
        clickDialogButton("Yes");
        // Waits for the server to clear the session before reading the started activity, so the
        // logout call has completed.
        waitFor(() -> m.sessionId.isEmpty());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next);
    }
}
