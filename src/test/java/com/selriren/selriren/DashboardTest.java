package com.selriren.selriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.fragment.AddWallet_Fragment;
import com.selriren.selriren.fragment.Change_TPIN_Fragment;
import com.selriren.selriren.fragment.Change_mobileNumber_Fragment;
import com.selriren.selriren.fragment.DailyReport_Fragment;
import com.selriren.selriren.fragment.HelpFragment;
import com.selriren.selriren.fragment.Offer_Fragment;
import com.selriren.selriren.fragment.ProfileFragment;
import com.selriren.selriren.fragment.RaiseIssueFragment;
import com.selriren.stub.DashboardEndpoints;
import com.selriren.stub.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The home screen, menus, account, wallet and complaint screens. */
public class DashboardTest extends AppTestBase {

    /** Opens a screen in MainActivity as the menus do and waits until it shows. */
    private static Fragment open(MainActivity main, Fragment f, String title) {
        main.switch_fragment_main(f, title);
        waitFor(() -> f.getView() != null);
        return f;
    }

    private static String text(MainActivity main) {
        return screenText(main.getWindow().getDecorView());
    }

    /** Clicks the button with this text in the dialog on top. */
    private static void clickDialog(String label) {
        Dialog d = ShadowDialog.getLatestDialog();
        Button b = find(d.getWindow().getDecorView(), label);
        b.performClick();
    }

    private static Button find(View v, String label) {
        if (v instanceof Button && ((Button) v).getText().toString().equalsIgnoreCase(label)) return (Button) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = find(((ViewGroup) v).getChildAt(i), label);
                if (b != null) return b;
            }
        return null;
    }

    private static void type(Dialog d, int id, String s) {
        ((android.widget.TextView) d.findViewById(id)).setText(s);
    }

    @Test
    public void profileShowsAndUpdatesMember() {
        StubServer.Member m = server.state.addMember("Kiran", "9000000101", "kiran@123", "Retailer");
        m.address = "12 Mall Road";
        m.extra.put("image", "android.resource://com.selriren.selriren/drawable/user");   // the member's photo, as Picasso loads it
        MainActivity main = login(m.mobile, m.password);
        open(main, new ProfileFragment(), "Profile");
        waitFor(() -> text(main).contains("12 Mall Road"));
        assertTrue(text(main).contains(m.id));

        main.findViewById(R.id.btn_edit_profile).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        type(sheet, R.id.edt_f_name_update_profile, "");
        sheet.findViewById(R.id.btn_update_update_profile).performClick();
        assertTrue(screenText(sheet.getWindow().getDecorView()).contains("Enter First Name"));

        type(sheet, R.id.edt_f_name_update_profile, "Kiran Kumar");
        type(sheet, R.id.edt_l_name_update_profile, "Rao");
        waitFor(() -> {   // the photo is read once the profile image has loaded (or failed to)
            sheet.findViewById(R.id.btn_update_update_profile).performClick();
            return dialogText().contains("Do you want to proceed");
        });
        clickDialog("Yes");
        waitFor(() -> text(main).contains("Kiran Kumar Rao"));
        assertEquals("Kiran Kumar", m.name);
        assertEquals("Rao", m.lastName);
    }

    @Test
    public void changeTransactionPasswordWithOtp() {
        StubServer.Member m = server.state.addMember("Tara", "9000000102", "tara@123", "Retailer");
        m.tpin = "111111";
        MainActivity main = login(m.mobile, m.password);
        open(main, new Change_TPIN_Fragment(), "Change Transaction Password");
        main.findViewById(R.id.btn_change_transaction_password).performClick();
        assertTrue(text(main).contains("Enter Old Transaction Password"));

        type(main, R.id.edt_old_transaction_password, "111111");
        type(main, R.id.edt_new_transaction_password, "222222");
        type(main, R.id.edt_confirm_new_transaction_password, "222222");
        main.findViewById(R.id.btn_change_transaction_password).performClick();
        clickDialog("Yes");
        waitFor(() -> server.state.otps.containsKey("tpin:" + m.mobile)
                && ShadowDialog.getLatestDialog().findViewById(R.id.textInputEditText_otp_change_tpin_dialog) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        type(d, R.id.textInputEditText_otp_change_tpin_dialog, server.state.otps.get("tpin:" + m.mobile));
        d.findViewById(R.id.btn_otp_process_change_tpin_dialog).performClick();
        waitFor(() -> dialogText().contains("Transaction password changed successfully"));
        assertEquals("222222", m.tpin);
    }

    @Test
    public void changeMobileNumberWithOtp() {
        StubServer.Member m = server.state.addMember("Usha", "9000000103", "usha@123", "Retailer");
        MainActivity main = login(m.mobile, m.password);
        open(main, new Change_mobileNumber_Fragment(), "Change Mobile Number");
        main.findViewById(R.id.btn_proceed_CMN).performClick();
        assertTrue(text(main).contains("Enter Old Mobile Number"));

        type(main, R.id.edt_old_mobile_number_CMN, "9000000103");
        type(main, R.id.edt_new_mobile_number_CMN, "9000000199");
        type(main, R.id.edt_re_enter_new_mobile_number_CMN, "9000000199");
        main.findViewById(R.id.btn_proceed_CMN).performClick();
        waitFor(() -> main.findViewById(R.id.lay_otp_field_CMN).getVisibility() == View.VISIBLE);
        type(main, R.id.edt_otp_CMN, server.state.otps.get("mobile:9000000103"));
        main.findViewById(R.id.btn_submit_CMN).performClick();
        clickDialog("Yes");
        waitFor(() -> dialogText().contains("Mobile number changed to 9000000199"));
        assertEquals("9000000199", m.mobile);
    }

    @Test
    public void helpListsSupportContactsAndOffersListServerOffers() {
        MainActivity main = login(MOBILE, PASSWORD);
        open(main, new HelpFragment(), "Help & Support");
        waitFor(() -> text(main).contains("support@selriren.example"));
        open(main, new Offer_Fragment(), "Offers");
        waitFor(() -> text(main).contains("Cashback on bill payments"));
    }

    @Test
    public void addMoneyByUpiCreditsWalletOncePaid() {
        StubServer.Member m = server.state.addMember("Vijay", "9000000104", "vijay@123", "Retailer");
        MainActivity main = login(m.mobile, m.password);
        open(main, new AddWallet_Fragment(), "Add Money");
        main.findViewById(R.id.btn_proceed_add_wallet).performClick();
        assertTrue(text(main).contains("Enter Amount"));

        type(main, R.id.edt_amount_add_wallet, "500");
        main.findViewById(R.id.btn_proceed_add_wallet).performClick();
        clickDialog("Yes");
        type(main, R.id.edt_upi_id_add_wallet, "vijay@upi");
        main.findViewById(R.id.txt_pay_button_add_wallet).performClick();
        clickDialog("Yes");
        waitFor(() -> !server.state.txns(m, "addmoney").isEmpty());
        StubServer.Txn t = server.state.txns(m, "addmoney").get(0);
        assertEquals("Pending", t.status);
        DashboardEndpoints.paidUpi.add(t.id);
        waitFor(() -> dialogText().contains("Transaction ID - " + t.id));
        assertEquals(500.0, m.wallet, 0.001);
    }

    @Test
    public void dailyReportSumsTodaysBusiness() {
        StubServer.Member m = server.state.addMember("Zoya", "9000000105", "zoya@123", "Retailer");
        server.state.record(m, "recharge", 199, "Success", Map.of());
        server.state.record(m, "electricity", 1200, "Success", Map.of());
        server.state.record(m, "recharge", 50, "Failed", Map.of());
        MainActivity main = login(m.mobile, m.password);
        open(main, new DailyReport_Fragment(), "Daily Report");
        waitFor(() -> "199".equals(((android.widget.TextView) main.findViewById(R.id.txt_today_amount_recharge)).getText().toString()));
        assertEquals("1200", ((android.widget.TextView) main.findViewById(R.id.txt_today_amount_bbps)).getText().toString());
    }

    @Test
    public void raiseIssueGivesTicketNumber() {
        StubServer.Member m = server.state.addMember("Amit", "9000000106", "amit@123", "Retailer");
        MainActivity main = login(m.mobile, m.password);
        open(main, new RaiseIssueFragment(), "Complaints & Enquiry");
        type(main, R.id.edt_service_type_raise_issue, "Recharge");
        type(main, R.id.edt_date_raise_issue, "2026-12-14");
        main.findViewById(R.id.btn_submit_raise_issue).performClick();
        assertTrue(text(main).contains("Please Enter Any Description"));

        type(main, R.id.edt_description_raise_issue, "Recharge failed but amount debited");
        main.findViewById(R.id.btn_submit_raise_issue).performClick();
        waitFor(() -> dialogText().contains("Ticket TKT1001 raised"));
        assertEquals("Recharge failed but amount debited", server.state.txns(m, "raiseticket").get(0).fields.get("Discription"));
    }
}
