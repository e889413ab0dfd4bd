package com.selriren.selriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.selriren.selriren.activity.FirstActivity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.stub.StubServer;

import org.junit.Test;

/** The app's start: splash, login, registration, forgot password and logout. */
public class StartTest extends AppTestBase {

    @Test
    public void launchShowsSplashThenLoginOfServerDesign() {
        FirstActivity first = launch();
        waitFor(() -> first.findViewById(R.id.lay_design_1_splesh) != null
                && first.findViewById(R.id.lay_design_1_splesh).getVisibility() == View.VISIBLE);
        waitFor(() -> first.findViewById(R.id.lay_design_1_login) != null);
        assertEquals(View.VISIBLE, first.findViewById(R.id.lay_design_1_login).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.lay_design_2_login).getVisibility());
    }

    @Test
    public void loginWithRegisteredMemberOpensMainScreen() {
        FirstActivity first = launchToLogin();
        type(first, R.id.edt_mobile_number_design_1_login, MOBILE);
        type(first, R.id.edt_password_design_1_login, PASSWORD);
        first.findViewById(R.id.btn_login_design_1).performClick();
        waitFor(first::isFinishing);
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginErrorsShowServerMessageAndEmptyNumberCheck() {
        FirstActivity first = launchToLogin();
        first.findViewById(R.id.btn_login_design_1).performClick();
        assertTrue(screenText(first.getWindow().getDecorView()).contains("Please Enter Mobile Number"));

        type(first, R.id.edt_mobile_number_design_1_login, MOBILE);
        type(first, R.id.edt_password_design_1_login, "wrong-password");
        first.findViewById(R.id.btn_login_design_1).performClick();
        waitFor(() -> dialogText().contains("Invalid mobile number or password"));
        assertTrue(!first.isFinishing());
    }

    @Test
    public void forgotPasswordSetsNewPasswordWithOtp() {
        server.state.addMember("Asha Devi", "9000000001", "old@123", "Retailer");
        FirstActivity first = launchToLogin();
        first.findViewById(R.id.forgotText_design_1_login).performClick();
        waitFor(() -> first.findViewById(R.id.btn_forgot_pass_design_1_fgpass) != null);
        type(first, R.id.textInputEditText_design_1_fgpass, "9000000001");
        first.findViewById(R.id.btn_forgot_pass_design_1_fgpass).performClick();
        waitFor(() -> first.findViewById(R.id.btn_proceed_design_1_fgpass_otp) != null);

        String otp = server.state.otps.get("forgot:9000000001");
        type(first, R.id.otp_view_design_1_fgpass_otp, otp);
        type(first, R.id.edt_new_password_design_1_fgpass_otp, "new@123");
        first.findViewById(R.id.btn_proceed_design_1_fgpass_otp).performClick();
        waitFor(() -> dialogText().contains("Password changed successfully"));
        assertEquals("new@123", server.state.member("9000000001").password);
    }

    @Test
    public void newMemberRegistersThenLogsIn() {
        FirstActivity first = launchToLogin();
        first.findViewById(R.id.txt_register_now_design_1_login).performClick();
        waitFor(() -> first.findViewById(R.id.sp_state_design_1_registration) != null
                && ((Spinner) first.findViewById(R.id.sp_state_design_1_registration)).getCount() > 1
                && ((Spinner) first.findViewById(R.id.sp_member_type_design_1_registration)).getCount() > 1);
        ((Spinner) first.findViewById(R.id.sp_member_type_design_1_registration)).setSelection(1); // Retailer, no fee
        waitFor(() -> server.hits.containsKey("registrationupi.aspx")); // the fee of the member type
        ((Spinner) first.findViewById(R.id.sp_state_design_1_registration)).setSelection(1);
        waitFor(() -> ((Spinner) first.findViewById(R.id.sp_dist_design_1_registration)).getCount() > 1);
        settle(); // the state spinner, laid out again, may ask for its cities once more
        ((Spinner) first.findViewById(R.id.sp_dist_design_1_registration)).setSelection(1);
        type(first, R.id.nameField_design_1_registration, "Meena");
        type(first, R.id.last_nameField_design_1_registration, "Singh");
        type(first, R.id.zipField_design_1_registration, "226001");
        type(first, R.id.edt_mobile_number_design_1_registration, "9000000002");
        type(first, R.id.emailField_design_1_registration, "meena@example.com");
        settle(); // the spinners report their selections
        first.findViewById(R.id.button1_design_1_registration).performClick();
        clickDialogButton("Yes");
        waitFor(() -> dialogText().contains("Registration successful"));

        StubServer.Member m = server.state.member("9000000002");
        assertEquals("Uttar Pradesh", m.state);
        MainActivity main = login("9000000002", m.password);
        assertNotNull(main);
    }

    @Test
    public void logoutReturnsToLogin() {
        MainActivity main = login(MOBILE, PASSWORD);
        StubServer.Member m = server.state.member(MOBILE);
        assertTrue(!m.sessionId.isEmpty());
        main.getOut();
        waitFor(() -> m.sessionId.isEmpty());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next);
    }
}
