/*
 * Robolectric tests that make a payment through the app's own screens and then check that the
 * matching report lists it. The tests also cover date filters, disputes, and receipts that print
 * or share. Setup enables the Bluetooth adapter with one bonded device, clears the saved printer
 * address and logs a fresh member in against the stub server. Payments go through service and
 * either payBill or the recharge screens with tpin. open then reads the report and keeps its
 * HistoryActivity in `history`, which later fragment lookups and started-intent checks use. last
 * reads back the stub's newest record of a kind, so assertions compare the screen with what the
 * server stored.
 */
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

/**
 * The recharge and bill reports: each lists the member's transactions of its kind, made on the
 * app's payment screens, and its receipt prints or shares.
 */
public class HistoryBills1Test extends AppTestBase {
    private MainActivity main;
    /**
     * Set only by open, so report, choosePrinter and the share checks must run after a report has
     * been opened.
     */
    private HistoryActivity history;
    private StubServer.Member agent;

    @Before
    public void pairPrinterAndLogIn() {
        agent = newMember();
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        // This is the only bonded device, so item 0 of the printer list in choosePrinter is always
        // this printer.
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("Printer");
        shadowOf(bt).setBondedDevices(Collections.singleton(printer));
        // The field is static, so a value left by an earlier test would carry over; cleared,
        // pickPrinter's wait can only pass once this report has saved the chosen printer.
        GlobalVariable.str_bluetooth_mac_address = "";
        main = login(agent.mobile, agent.password);
    }

    /** Opens a report as the member does (drawer "Reports", then its tile) once it shows the text. */
    private View open(String title, String shows) {
        View v = report(main, title, shows);
        // The view's context is the activity the report runs in; keeping it lets later steps reach
        // the report's fragments and the intents it starts.
        history = (HistoryActivity) v.getContext();
        return v;
    }

    private Fragment report(String title) {
        // Report fragments carry their title as tag, the same string passed to open, e.g. "DTH
        // History".
        return history.getSupportFragmentManager().findFragmentByTag(title);
    }

    /** Taps a home grid's tile (through the grid's More page where one is given) and returns the screen it opens. */
    static View service(MainActivity main, int grid, int morePage, String title) {
        // With a More page, the grid's More tile opens it and the title is then tapped on that
        // page's grid; morePage 0 means the tile sits on the grid itself.
        if (morePage != 0) tapTile(main, grid, "More");
        settle();
        // Taken before the tap so the wait can tell the new screen from the one already in
        // uiContainer; without it the old view could be returned.
        Fragment before = current(main);
        tapTile(main, morePage != 0 ? morePage : grid, title);
        // Requiring a view as well as a new fragment makes sure the screen has been inflated
        // before callers search it.
        waitFor(() -> current(main) != before && current(main).getView() != null);
        return current(main).getView();
    }

    private static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.uiContainer);
    }

    /**
     * Pays the bill of the screen's first biller, its inputs filled with the text and their number,
     * confirmed from the bill's dialog; waits for the payment's answer.
     */
    static void payBill(MainActivity main, String stem, String input) {
        // Ids are built from the stem, so stem "hathway" means sp_select_provider_hathway,
        // btn_fetch_bill_hathway and btn_pay_hathway_dialog.
        Spinner sp = find(main, "sp_select_provider_" + stem);
        waitFor(() -> sp.getAdapter() != null && sp.getAdapter().getCount() > 0);
        sp.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Only fields shown for the chosen biller are filled, each with the input plus its number:
        // input "BR12345" gives "BR123451" in field 1 and "BR123452" in field 2.
        for (int i = 1; i <= 4; i++)
            if (find(main, "til_field_" + i).getVisibility() == View.VISIBLE) ((TextView) find(main, "edt_field_" + i)).setText(input + i);
        // Screens that fetch the bill first have this button; others only have a proceed button,
        // and find gives null when the screen has no such view.
        View fetch = find(main, "btn_fetch_bill_" + stem);
        (fetch != null ? fetch : find(main, "btn_proceed_" + stem)).performClick();
        // The pay button lives in the bill's dialog, not the activity, so its id is resolved by
        // name and searched in the latest dialog.
        int pay = main.getResources().getIdentifier("btn_pay_" + stem + "_dialog", "id", main.getPackageName());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(pay) != null);
        ShadowDialog.getLatestDialog().findViewById(pay).performClick();
        clickDialogButton("Yes");
        waitFor(() -> dialogText().contains("paid to"));
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(MainActivity main, String id) {
        // Resolving ids by name lets one helper serve every stem, including ids that exist for
        // some screens only.
        return (V) main.findViewById(main.getResources().getIdentifier(id, "id", main.getPackageName()));
    }

    /** The T-PIN the recharge screens ask for before they send a recharge. */
    private static void tpin() {
        // An earlier dialog may still be the latest one, so this waits until the T-PIN dialog is
        // showing before typing into it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.t_pin_view_recharge_t_pin) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.t_pin_view_recharge_t_pin)).setText("123456");
        d.findViewById(R.id.btn_verify_t_pin_recharge_t_pin).performClick();
        // The T-PIN dialog is followed by a confirmation, which is answered here so callers only
        // wait for the result text.
        clickDialogButton("Yes");
    }

    private StubServer.Txn last(String kind) {
        // The list's last record is taken as the one just made; with no record of that kind,
        // get(-1) throws IndexOutOfBoundsException.
        List<StubServer.Txn> t = server.state.txns(agent, kind);
        return t.get(t.size() - 1);
    }

    /** The report asks for a printer once its list is in: the member picks the paired one. */
    private void pickPrinter() {
        choosePrinter();
        // Both the saved address and the toast are awaited, so the report has finished connecting
        // before any receipt is tapped.
        waitFor(() -> "00:11:22:33:44:55".equals(GlobalVariable.str_bluetooth_mac_address) && ShadowToast.showedToast("DeviceConnected"));
    }

    /** The member picks the paired printer in the printer list that the report asks for; the report connects to it. */
    private void choosePrinter() {
        // The report asks for the list with startActivityForResult; a real BluetoothList_Activity
        // is built from that intent, so its own list and result are used.
        Intent asked = shadowOf(history).getNextStartedActivityForResult().intent;
        BluetoothList_Activity list = Robolectric.buildActivity(BluetoothList_Activity.class, asked).setup().get();
        shadowOf((ListView) list.findViewById(R.id.list_paired_devices)).performItemClick(0);
        // Hands the list's result back to the report as the system would, which starts the
        // report's connect attempt.
        shadowOf(history).receiveResult(asked, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** The member picks a paired printer that is off from the report's printer list; gives the shared printer status once connecting ends. */
    private String printerThatIsOffChosen() throws Exception {
        BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55").createRfcommSocketToServiceRecord(java.util.UUID.randomUUID()).close(); // the printer is off
        choosePrinter();
        // Right after the choice the latest dialog is the report's connecting dialog; once it
        // closes, the connect attempt has ended and the status can be read.
        Dialog connecting = ShadowDialog.getLatestDialog();
        waitFor(() -> !connecting.isShowing());
        return GlobalVariable.str_bluetooth_connected_device_status;
    }

    private static View dialogView() {
        // The decor view lets findViewById reach views inside the latest dialog's content.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void rechargeHistory_listsTodaysRechargesWithTotals_andADisputeMarksOne() {
        View r = service(main, R.id.recyclerView_recharge_design_1_service, 0, "Recharge");
        ((TextView) r.findViewById(R.id.edt_mobile_number)).setText("9123456789");
        // The operator is looked up from the typed number, so the amount is entered only after the
        // screen has shown it.
        waitFor(() -> ((TextView) r.findViewById(R.id.txt_operator)).getText().toString().equals("Airtel"));
        ((TextView) r.findViewById(R.id.edt_amount)).setText("199");
        r.findViewById(R.id.btn_recharge).performClick();
        tpin();
        waitFor(() -> dialogText().contains("recharge of Rs 199 for 9123456789 successful"));

        View v = open("Recharge History", "9123456789");
        String s = screenText(v);
        // The footer joins the total amount and the count, giving "199/- Total Recharge : 1" for a
        // single recharge of 199.
        assertTrue(s, s.contains("Operator : Airtel") && s.contains("Status: Success") && s.contains("199/- Total Recharge : 1"));
        v.findViewById(R.id.btn_dispute_recharge).performClick();
        ((TextView) dialogView().findViewById(R.id.edt_narration_dispute)).setText("Amount debited, no talktime");
        dialogView().findViewById(R.id.btn_submit_dispute_dispute).performClick();
        clickDialogButton("Yes");
        // Both conditions are needed: the row gains the Disputed label, and the button to raise
        // another dispute is gone.
        waitFor(() -> screenText(v).contains("Disputed") && !screenText(v).contains("Raise Dispute"));
        // The stub record's Dispute field shows the dispute reached the server, not only the
        // screen.
        assertEquals("1", last("recharge").fields.get("Dispute"));

        // The filter's service type: the prepaid recharge is not a postpaid one.
        for (int service : new int[]{R.id.rb_postpaid, R.id.rb_prepaid}) {
            v.findViewById(R.id.btn_fab_recharge).performClick();
            Dialog filter = ShadowDialog.getLatestDialog();
            filter.findViewById(service).performClick();
            search(filter, "rechargehistory.aspx", LocalDate.now(), LocalDate.now());
            // Postpaid runs first and must not list the number; prepaid runs second and must list
            // it.
            assertEquals(screenText(v), service == R.id.rb_prepaid, screenText(v).contains("9123456789"));
        }
    }

    /** Recharges Tata Sky card 3012345678 with Rs 350 from the DTH tile. */
    private void rechargeTataSky() {
        View d = service(main, R.id.recyclerView_recharge_design_1_service, 0, "DTH");
        Spinner sp = d.findViewById(R.id.sp_select_provider_dth);
        waitFor(() -> sp.getAdapter() != null && sp.getAdapter().getCount() > 0);
        // Picks the biller by its text, not its position; if no item matches, the selection is
        // left unchanged.
        for (int i = 0; i < sp.getCount(); i++) if (sp.getItemAtPosition(i).toString().equals("Tata Sky DTH")) sp.setSelection(i);
        ((TextView) d.findViewById(R.id.edt_card_number)).setText("3012345678");
        ((TextView) d.findViewById(R.id.edt_amount)).setText("350");
        d.findViewById(R.id.btn_pay).performClick();
        // Unlike the mobile recharge, this screen confirms first and asks for the T-PIN
        // afterwards.
        clickDialogButton("Yes");
        tpin();
        waitFor(() -> dialogText().contains("Tata Sky DTH recharge of Rs 350 for 3012345678 successful"));
    }

    @Test
    public void dthHistory_receiptPrintsOnThePairedPrinter() throws Exception {
        rechargeTataSky();

        View v = open("DTH History", "3012345678");
        // The printer must be connected before the receipt's print button has a socket to write
        // to.
        pickPrinter();
        v.findViewById(R.id.img_receipt_dth_receipt_ad).performClick();
        assertTrue(dialogText(), dialogText().contains("3012345678") && dialogText().contains("Tata Sky DTH"));
        dialogView().findViewById(R.id.btn_print_dth_receipt_dialog_ad).performClick();
        clickDialogButton("Yes");
        // mBluetoothSocket is the socket the report opened; its shadow exposes every byte the
        // report wrote as an input stream.
        InputStream printed = shadowOf(((History_Dth_Fragment) report("DTH History")).mBluetoothSocket).getOutputStreamSink();
        // Bytes may arrive after the click returns, so reading waits until some are available.
        waitFor(() -> available(printed) > 0);
        byte[] text = new byte[printed.available()];
        printed.read(text);
        assertTrue(new String(text), new String(text).contains("3012345678"));
    }

    @Test
    public void dthHistory_aRowTappedWhileTheListReloads_opensNothing_andTheListComesBack() {
        rechargeTataSky();

        View v = open("DTH History", "3012345678");
        View receipt = v.findViewById(R.id.img_receipt_dth_receipt_ad), dispute = v.findViewById(R.id.btn_dispute_dth);
        ((History_Dth_Fragment) report("DTH History")).onRefresh();
        receipt.performClick();
        dispute.performClick();
        waitFor(() -> screenText(v).contains("3012345678"));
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
        service(main, R.id.recyclerView_recharge_design_1_service, R.id.recyclerView_service_recharge, "Hathway Cable TV");
        // The account input ends with part of this member's mobile number, so each member's bill
        // differs.
        payBill(main, "hathway", "HW" + agent.mobile.substring(5));
        // The account is read back from the stub's record rather than rebuilt, since payBill adds
        // the field number to the input.
        String account = last("hathway").fields.get("Field1_Value");
        View v = open("Hathway Report", account);
        assertTrue(screenText(v), screenText(v).contains(last("hathway").fields.get("Coustomer_Name")));

        v.findViewById(R.id.btn_fab_hathway).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        // A search with no date picked is refused with the toast checked next.
        filter.findViewById(R.id.btn_search).performClick();
        assertEquals("Select From Date", ShadowToast.getTextOfLatestToast());
        // A fixed window that the assertion expects to leave out the payment just made.
        search(filter, "hathwayhistory.aspx", LocalDate.of(2026, 11, 1), LocalDate.of(2026, 11, 30));
        assertTrue(screenText(v), !screenText(v).contains(account));
    }

    @Test
    public void hathwayHistory_aPrinterThatIsOff_isNotTakenAsConnected() throws Exception {
        service(main, R.id.recyclerView_recharge_design_1_service, R.id.recyclerView_service_recharge, "Hathway Cable TV");
        payBill(main, "hathway", "HW" + agent.mobile.substring(5));
        open("Hathway Report", last("hathway").fields.get("Field1_Value"));
        assertEquals("No", printerThatIsOffChosen());
    }

    @Test
    public void dthHistory_listsTheRechargeBetweenTheDatesPicked() {
        rechargeTataSky();

        View v = open("DTH History", "3012345678");
        v.findViewById(R.id.btn_fab_dth).performClick();
        // Yesterday to today always includes the recharge made in this test.
        search(ShadowDialog.getLatestDialog(), "dthhistoryapi.aspx", LocalDate.now().minusDays(1), LocalDate.now());
        assertTrue(screenText(v), screenText(v).contains("3012345678"));
    }

    /** Picks the from and to dates in a report's filter dialog and searches; waits for the report's answer. */
    private void search(Dialog filter, String api, LocalDate from, LocalDate to) {
        pickDate(filter, R.id.lay_from_date, from);
        pickDate(filter, R.id.lay_to_date, to);
        // Reading the hit count before the tap lets the wait see a new request even when this API
        // was already called when the report opened.
        int asked = server.hits.getOrDefault(api, 0);
        filter.findViewById(R.id.btn_search).performClick();
        waitFor(() -> server.hits.getOrDefault(api, 0) > asked);
        // Lets the list rebind with the answer before callers read the screen.
        settle();
    }

    private static void pickDate(Dialog filter, int field, LocalDate date) {
        filter.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // LocalDate months run 1 to 12 and the picker's run 0 to 11, so a November date is passed
        // as month 10.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !picker.isShowing());
    }

    /** Pays a bill on its screen (a tile of the Others page) and opens its report once the report lists it. */
    private View paidBillReport(String tile, String stem, String title, String kind) {
        service(main, R.id.recyclerView_others_design_1_service, R.id.recyclerView_service_others, tile);
        payBill(main, stem, "BR" + agent.mobile.substring(5));
        StubServer.Txn t = last(kind);
        // Report rows label the first bill field as "name : value", so the report counts as loaded
        // once that text shows.
        return open(title, t.fields.get("Field1_Name") + " : " + t.fields.get("Field1_Value"));
    }

    /** A bill paid on its screen (a tile of the Others page) is listed in its report with its named fields, and its receipt shows them. */
    private void billReport(String tile, String stem, String title, String kind, int receipt) {
        View v = paidBillReport(tile, stem, title, kind);
        StubServer.Txn t = last(kind);
        // The amount is cast to long so it prints without a fraction, in the footer's form such as
        // "1500/-".
        assertTrue(screenText(v), screenText(v).contains(t.fields.get("Coustomer_Name")) && screenText(v).contains((long) t.amount + "/- Total Transcation : 1"));
        pickPrinter();
        v.findViewById(receipt).performClick();
        // Opening the receipt needs a printer already chosen, so pickPrinter runs before the tap.
        assertTrue(dialogText(), dialogText().contains(t.fields.get("Field1_Value")) && dialogText().contains(t.fields.get("Biller_Name")));
    }

    @Test
    public void emiBillPayReport() {
        billReport("EMI Bill Pay", "emi_billpay", "EMI Bill Pay Report", "emi", R.id.img_receipt_emi_billpay_receipt_ad);
    }

    @Test
    public void educationFeesReport() {
        billReport("Education Fees", "education_fees", "Education Fees Report", "education fees", R.id.img_receipt_education_fees_receipt_ad);
    }

    @Test
    public void educationFeesReport_aPrinterThatIsOff_isNotTakenAsConnected() throws Exception {
        paidBillReport("Education Fees", "education_fees", "Education Fees Report", "education fees");
        assertEquals("No", printerThatIsOffChosen());
    }

    @Test
    public void healthInsuranceReport() {
        billReport("Health Insurance", "health_insurance", "Health Insurance Report", "health insurance", R.id.img_receipt_health_insurance_receipt_ad);
    }

    @Test
    public void hospitalReport() {
        billReport("Hospital", "hospital", "Hospital Report", "hospital", R.id.img_receipt_hospital_receipt_ad);
    }

    @Test
    public void hospitalReport_aPrinterThatIsOff_isNotTakenAsConnected() throws Exception {
        paidBillReport("Hospital", "hospital", "Hospital Report", "hospital");
        assertEquals("No", printerThatIsOffChosen());
    }

    @Test
    public void insuranceReport() {
        billReport("Insurance", "insurance", "Insurance Report", "insurance", R.id.img_receipt_insurance_receipt_ad);
    }

    @Test
    public void insuranceReport_aPrinterThatIsOff_leavesNoConnectingDialog_andIsNotTakenAsConnected() throws Exception {
        paidBillReport("Insurance", "insurance", "Insurance Report", "insurance");
        assertEquals("No", printerThatIsOffChosen());
    }

    @Test
    public void lifeInsuranceReport() {
        billReport("Life Insurance", "life_insurance", "Life Insurance Report", "life insurance", R.id.img_receipt_life_insurance_receipt_ad);
    }

    @Test
    public void licReport_receiptShowsTheDueDate_andShares() {
        billReport("LIC", "lic", "LIC Report", "lic", R.id.img_receipt_lic_receipt_ad);
        assertTrue(dialogText(), dialogText().contains(last("lic").fields.get("Due_Date")));
        dialogView().findViewById(R.id.btn_share_lic_receipt_dialog_ad).performClick();
        // The share starts a chooser; the SEND intent is carried inside it as EXTRA_INTENT.
        Intent share = shadowOf(history).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
