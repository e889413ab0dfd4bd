package com.selriren.selriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.activity.BluetoothList_Activity;
import com.selriren.selriren.activity.HistoryActivity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.fragment.History_Dth_Fragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The recharge and bill reports: each lists the member's transactions of its kind, its receipt prints or shares. */
public class HistoryBills1Test extends AppTestBase {
    private HistoryActivity history;
    private StubServer.Member agent;

    @Before
    public void pairPrinter() {
        agent = newMember();
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("Printer");
        shadowOf(bt).setBondedDevices(Collections.singleton(printer));
        GlobalVariable.str_bluetooth_mac_address = "";
    }

    private StubServer.Txn record(String kind, double amount, String status, String... fields) {
        Map<String, String> f = new LinkedHashMap<>();
        for (int i = 0; i < fields.length; i += 2) f.put(fields[i], fields[i + 1]);
        return server.state.record(agent, kind, amount, status, f);
    }

    /** Opens a report as the member does (drawer "Reports", then its tile) and waits until the server's rows show. */
    private View open(String title, String shows) {
        MainActivity main = login(agent.mobile, agent.password);
        RecyclerView nav = main.findViewById(R.id.recyclerView_nav_main);
        waitFor(() -> tile(nav, "Reports") != null);
        tile(nav, "Reports").findViewById(R.id.lay_nav_single_item_ad).performClick();
        history = Robolectric.buildActivity(HistoryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView grid = history.findViewById(R.id.grid_history);
        waitFor(() -> tile(grid, title) != null);
        tile(grid, title).findViewById(R.id.lay_history_ad).performClick();
        waitFor(() -> report(title) != null && report(title).getView() != null && screenText(report(title).getView()).contains(shows));
        return report(title).getView();
    }

    private Fragment report(String title) {
        return history.getSupportFragmentManager().findFragmentByTag(title);
    }

    private static View tile(RecyclerView list, String title) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < list.getChildCount(); c++)
                if (screenText(list.getChildAt(c)).trim().equals(title)) return list.getChildAt(c);
        }
        return null;
    }

    /** The report asks for a printer once its list is in: the member picks the paired one. */
    private void pickPrinter() {
        Intent asked = shadowOf(history).getNextStartedActivityForResult().intent;
        BluetoothList_Activity list = Robolectric.buildActivity(BluetoothList_Activity.class, asked).setup().get();
        shadowOf((ListView) list.findViewById(R.id.list_paired_devices)).performItemClick(0);
        shadowOf(history).receiveResult(asked, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        waitFor(() -> "00:11:22:33:44:55".equals(GlobalVariable.str_bluetooth_mac_address) && ShadowToast.showedToast("DeviceConnected"));
    }

    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void rechargeHistory_listsTodaysRechargesWithTotals_andADisputeMarksOne() {
        record("recharge", 199, "Success", "Mobile_No", "9812300001", "Operator", "Airtel", "Service_Type", "Prepaid");
        record("recharge", 49, "Failed", "Mobile_No", "9812300002", "Operator", "Jio", "Service_Type", "Prepaid");
        View v = open("Recharge History", "9812300001");
        String s = screenText(v);
        assertTrue(s, s.contains("Operator : Airtel") && s.contains("Status: Success"));
        assertTrue(s, s.contains("199/- Total Recharge : 1") && s.contains("49/- Total Recharge : 1"));

        v.findViewById(R.id.btn_dispute_recharge).performClick();
        ((TextView) dialogView().findViewById(R.id.edt_narration_dispute)).setText("Amount debited, no talktime");
        dialogView().findViewById(R.id.btn_submit_dispute_dispute).performClick();
        clickDialogButton("Yes");
        waitFor(() -> screenText(v).contains("Disputed") && !screenText(v).contains("Raise Dispute"));
        assertEquals("1", server.state.txns(agent, "recharge").get(0).fields.get("Dispute"));
    }

    @Test
    public void dthHistory_receiptPrintsOnThePairedPrinter() throws Exception {
        record("dth", 350, "Success", "Card_No", "3012345678", "Operator", "Tata Play", "Service_Type", "DTH");
        View v = open("DTH History", "3012345678");
        pickPrinter();
        v.findViewById(R.id.img_receipt_dth_receipt_ad).performClick();
        assertTrue(dialogText(), dialogText().contains("3012345678") && dialogText().contains("Tata Play"));
        dialogView().findViewById(R.id.btn_print_dth_receipt_dialog_ad).performClick();
        clickDialogButton("Yes");
        InputStream printed = shadowOf(((History_Dth_Fragment) report("DTH History")).mBluetoothSocket).getOutputStreamSink();
        waitFor(() -> available(printed) > 0);
        byte[] text = new byte[printed.available()];
        printed.read(text);
        assertTrue(new String(text), new String(text).contains("3012345678"));
    }

    private static int available(InputStream in) {
        try {
            return in.available();
        } catch (java.io.IOException e) {
            return 0;
        }
    }

    @Test
    public void hathwayHistory_filtersByTheDatesPicked_andAsksForMissingOnes() {
        record("hathway", 600, "Success", "Field1_Value", "HW778899", "Coustomer_Name", "Asha", "Biller_Name", "Hathway Broadband");
        record("hathway", 450, "Success", "Field1_Value", "HW112233", "Coustomer_Name", "Asha", "Biller_Name", "Hathway Broadband")
                .date = "01/03/2026 10:00:00";
        View v = open("Hathway Report", "HW778899");
        assertTrue(!screenText(v).contains("HW112233"));

        v.findViewById(R.id.btn_fab_hathway).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.btn_search).performClick();
        assertEquals("Select From Date", ShadowToast.getTextOfLatestToast());
        pickDate(filter, R.id.lay_from_date, 2026, 2, 1);
        pickDate(filter, R.id.lay_to_date, 2026, 2, 31);
        filter.findViewById(R.id.btn_search).performClick();
        waitFor(() -> screenText(v).contains("HW112233"));
        assertTrue(screenText(v), screenText(v).contains("450/-") && !screenText(v).contains("HW778899"));
    }

    private static void pickDate(Dialog filter, int field, int year, int month, int day) {
        filter.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !picker.isShowing());
    }

    /** A bill report lists the bill with its named fields, and its receipt shows them. */
    private void billReport(String title, String type, int receipt) {
        record(type, 1250, "Success", "Coustomer_Name", "Meera Joshi", "Biller_Name", title + " Biller",
                "Field1_Name", "Account No", "Field1_Value", "AC" + receipt, "Due_Date", "28/12/2026");
        View v = open(title, "Account No : AC" + receipt);
        assertTrue(screenText(v), screenText(v).contains("Meera Joshi") && screenText(v).contains("1250"));
        pickPrinter();
        v.findViewById(receipt).performClick();
        assertTrue(dialogText(), dialogText().contains("AC" + receipt) && dialogText().contains(title + " Biller"));
    }

    @Test
    public void emiBillPayReport() {
        billReport("EMI Bill Pay Report", "emi", R.id.img_receipt_emi_billpay_receipt_ad);
    }

    @Test
    public void educationFeesReport() {
        billReport("Education Fees Report", "education fees", R.id.img_receipt_education_fees_receipt_ad);
    }

    @Test
    public void healthInsuranceReport() {
        billReport("Health Insurance Report", "health insurance", R.id.img_receipt_health_insurance_receipt_ad);
    }

    @Test
    public void hospitalReport() {
        billReport("Hospital Report", "hospital", R.id.img_receipt_hospital_receipt_ad);
    }

    @Test
    public void insuranceReport() {
        billReport("Insurance Report", "insurance", R.id.img_receipt_insurance_receipt_ad);
    }

    @Test
    public void lifeInsuranceReport() {
        billReport("Life Insurance Report", "life insurance", R.id.img_receipt_life_insurance_receipt_ad);
    }

    @Test
    public void licReport_receiptShowsTheDueDate_andShares() {
        billReport("LIC Report", "lic", R.id.img_receipt_lic_receipt_ad);
        assertTrue(dialogText(), dialogText().contains("28/12/2026"));
        dialogView().findViewById(R.id.btn_share_lic_receipt_dialog_ad).performClick();
        Intent share = shadowOf(history).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
