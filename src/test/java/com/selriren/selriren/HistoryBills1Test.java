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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.fragment.History_Recharge_Fragment;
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
    private MainActivity main;
    private StubServer.Member ravi;

    @Before
    public void logIn() {
        ravi = server.state.member(MOBILE);
        server.state.txns.removeIf(t -> t.memberId.equals(ravi.id));
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("Printer");
        shadowOf(bt).setBondedDevices(Collections.singleton(printer));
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

    private static void click(View root, String label) {
        if (root instanceof Button && ((Button) root).getText().toString().equals(label)) root.performClick();
        else if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), label);
    }

    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void rechargeHistory_listsTodaysRechargesWithTotals_andADisputeMarksOne() {
        record("recharge", 199, "Success", "Mobile_No", "9812300001", "Operator", "Airtel", "Service_Type", "Prepaid");
        record("recharge", 49, "Failed", "Mobile_No", "9812300002", "Operator", "Jio", "Service_Type", "Prepaid");
        View v = open(new History_Recharge_Fragment(), "Recharge History", "9812300001");
        String s = screenText(v);
        assertTrue(s, s.contains("Operator : Airtel") && s.contains("Status: Success"));
        assertTrue(s, s.contains("199/- Total Recharge : 1") && s.contains("49/- Total Recharge : 1"));

        v.findViewById(R.id.btn_dispute_recharge).performClick();
        ((TextView) dialogView().findViewById(R.id.edt_narration_dispute)).setText("Amount debited, no talktime");
        dialogView().findViewById(R.id.btn_submit_dispute_dispute).performClick();
        click(dialogView(), "Yes");
        waitFor(() -> screenText(v).contains("Disputed") && !screenText(v).contains("Raise Dispute"));
        assertEquals("1", server.state.txns(ravi, "recharge").get(0).fields.get("Dispute"));
    }
}
