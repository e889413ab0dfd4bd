package com.selriren.selriren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.selriren.selriren.activity.AEPSActivity;
import com.selriren.selriren.activity.FirstActivity;
import com.selriren.selriren.activity.HistoryActivity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.stub.StubServer;
import com.squareup.picasso.PicassoProvider;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Starts the stand-in server and drives the app from its launcher, as a member would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String MOBILE = "9876543210", PASSWORD = "ravi@123";
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Android creates the manifest's content providers as the app starts; Robolectric leaves it to the test. Picasso.get() needs its.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.selriren.selriren.com.squareup.picasso");
        // Picasso fetches no image here (captchas and QR codes show the placeholder), so no test reaches an outside host.
        try {
            com.squareup.picasso.Picasso.setSingletonInstance(new com.squareup.picasso.Picasso.Builder(org.robolectric.RuntimeEnvironment.getApplication())
                    .downloader(new com.squareup.picasso.Downloader() {
                        @Override
                        public okhttp3.Response load(okhttp3.Request request) throws java.io.IOException {
                            throw new java.io.IOException("no image fetched in tests");
                        }

                        @Override
                        public void shutdown() {
                        }
                    }).build());
        } catch (IllegalStateException alreadySet) {
            // one instance per run
        }
    }

    private static int members;

    /** A new retailer at the stand-in server, so that a test sees only its own records. */
    protected StubServer.Member newMember() {
        StubServer.Member m = server.state.addMember("Test Agent", String.valueOf(7000000000L + ++members), "test@123", "Retailer");
        m.wallet = 5000;
        return m;
    }

    /** The member answers the report's printer list with a paired printer that is off; returns the shared printer status once the connecting ends. */
    protected static String printerThatIsOffPicked(View report) throws Exception {
        Activity history = (Activity) report.getContext();
        android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55").createRfcommSocketToServiceRecord(java.util.UUID.randomUUID()).close(); // the printer is off
        android.content.Intent asked = shadowOf(history).getNextStartedActivityForResult().intent;
        shadowOf(history).receiveResult(asked, Activity.RESULT_OK, new android.content.Intent().putExtra("DeviceAddress", "00:11:22:33:44:55"));
        Dialog connecting = ShadowDialog.getLatestDialog();
        waitFor(() -> !connecting.isShowing());
        settle();
        return com.selriren.selriren.helper.GlobalVariable.str_bluetooth_connected_device_status;
    }

    /** Runs the main looper (and the clock) until the condition holds, while the server answers. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting; dialog: " + dialogText());
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pauses as a person would between two taps: half a second of the app's time (layout passes,
     * spinner selections) while the answers of requests already sent come in.
     */
    protected static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Pulls the report of the fragment with this tag to refresh while the device is offline, then brings the connection back. */
    protected static void refreshOffline(androidx.fragment.app.FragmentActivity a, String tag) {
        android.net.ConnectivityManager cm = a.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener)
                    a.getSupportFragmentManager().findFragmentByTag(tag)).onRefresh();
            settle();
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }

    protected static FirstActivity launch() {
        return Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    /** Launches the app and waits until the splash has given way to the login screen. */
    protected static FirstActivity launchToLogin() {
        FirstActivity first = launch();
        waitFor(() -> first.findViewById(R.id.btn_login_design_1) != null);
        return first;
    }

    /** Logs in through the login screen and returns the MainActivity it opens. */
    protected static MainActivity login(String mobile, String password) {
        return loginController(mobile, password).get();
    }

    /** Logs in; the MainActivity's controller takes it through leaving and coming back (pause ... resume). */
    protected static ActivityController<MainActivity> loginController(String mobile, String password) {
        FirstActivity first = launchToLogin();
        type(first, R.id.edt_mobile_number_design_1_login, mobile);
        type(first, R.id.edt_password_design_1_login, password);
        first.findViewById(R.id.btn_login_design_1).performClick();
        android.content.Intent[] next = new android.content.Intent[1];
        waitFor(() -> (next[0] = shadowOf(first).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The text of every TextView on screen, in order (what a member reads). */
    protected static String screenText(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append(' ');
        if (v instanceof TextView && ((TextView) v).getError() != null) sb.append(((TextView) v).getError()).append(' ');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(screenText(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** Taps the tile with this title in the grid of this id, as a finger does (not twice within a double tap's time). */
    protected static void tapTile(Activity a, int gridId, String title) {
        settle();
        RecyclerView[] grid = new RecyclerView[1];
        waitFor(() -> (grid[0] = a.findViewById(gridId)) != null && listItem(grid[0], title) != null && grid[0].isAttachedToWindow());
        tap(grid[0], title);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the tile with this title in this grid, as a finger does (the grids open services on a tap), once it holds it. */
    protected static void tap(RecyclerView grid, String title) {
        waitFor(() -> listItem(grid, title) != null);
        View tile = listItem(grid, title);
        float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Opens the navigation drawer's entry with this title. */
    protected static void drawer(MainActivity main, String title) {
        RecyclerView nav = main.findViewById(R.id.recyclerView_nav_main);
        waitFor(() -> listItem(nav, title) != null);
        listItem(nav, title).findViewById(R.id.lay_nav_single_item_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the button with this label in the dialog on top. */
    protected static void clickDialogButton(String label) {
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        if (button == null) throw new AssertionError("no button " + label + " in " + dialogText());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String label) {
        if (v instanceof android.widget.Button && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        return null;
    }

    /** The text of the dialog on top, or "" when none shows. */
    protected static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : screenText(d.getWindow().getDecorView());
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The list item showing this title, scrolled into view; null while the list doesn't hold it. */
    protected static View listItem(RecyclerView list, String title) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < list.getChildCount(); c++)
                if (screenText(list.getChildAt(c)).trim().equals(title)) return list.getChildAt(c);
        }
        return null;
    }

    /** Opens a report as the member does (drawer "Reports", then its tile) and returns its screen once it shows the text. */
    protected static View report(MainActivity main, String title, String shows) {
        RecyclerView nav = main.findViewById(R.id.recyclerView_nav_main);
        waitFor(() -> listItem(nav, "Reports") != null);
        listItem(nav, "Reports").findViewById(R.id.lay_nav_single_item_ad).performClick();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView grid = history.findViewById(R.id.grid_history);
        waitFor(() -> listItem(grid, title) != null);
        listItem(grid, title).findViewById(R.id.lay_history_ad).performClick();
        Fragment[] f = new Fragment[1];
        waitFor(() -> (f[0] = history.getSupportFragmentManager().findFragmentByTag(title)) != null && f[0].getView() != null
                && screenText(f[0].getView()).contains(shows));
        return f[0].getView();
    }

    /**
     * Taps a service's tile on the Banking page, which the home's Banking "More" opens (the home shows
     * only the first three banking tiles). The page refreshes the member's KYC as it opens; the tile reads it.
     */
    protected void bankingTile(MainActivity main, String title) {
        int kyc = server.hits.getOrDefault("checkkycapi.aspx", 0);
        tapTile(main, R.id.recyclerView_banking_design_1_service, "More");
        waitFor(() -> server.hits.getOrDefault("checkkycapi.aspx", 0) > kyc);
        tapTile(main, R.id.recyclerView_service_banking, title);
    }

    /** A member without E-KYC is reminded of it by the tile and goes on with "Ignore". */
    protected static void ignoreEKyc() {
        waitFor(() -> dialogText().contains("E-KYC Pending"));
        clickDialogButton("Ignore");
    }

    /** The screen the main page shows under this title, once made. */
    protected static View screen(MainActivity main, String title) {
        Fragment[] f = new Fragment[1];
        waitFor(() -> (f[0] = main.getSupportFragmentManager().findFragmentByTag(title)) != null && f[0].getView() != null);
        return f[0].getView();
    }

    /** The fingerprint device's capture app answers the screen's capture request with PID data. */
    protected static void fingerprint(Activity a) {
        android.content.Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        Assert.assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", capture.getAction());
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, new android.content.Intent().putExtra("PID_DATA", "<PidData><Data type=\"X\">fp</Data></PidData>"));
    }

    /** The AEPS screen that the home's banking tile opens for a member with KYC, once it has the bank list. */
    protected static AEPSActivity aeps(MainActivity main) {
        waitFor(() -> "Approved".equals(com.selriren.selriren.helper.GlobalVariable.kyc_status_check_kyc)); // the home has the KYC
        tapTile(main, R.id.recyclerView_banking_design_1_service, "AEPS (ICICI Bank)");
        AEPSActivity aeps = Robolectric.buildActivity(AEPSActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> ((android.widget.Spinner) aeps.findViewById(R.id.sp_bank_aeps)).getCount() > 0);
        return aeps;
    }

    /** An AEPS transaction of the kind of its radio button with the customer's finger on the device; waits for its receipt. */
    protected static void aepsPay(AEPSActivity aeps, int kind, String aadhaar, String amount) {
        View v = aeps.getWindow().getDecorView();
        type(v, R.id.edt_mobile_aeps, "9000011111");
        type(v, R.id.edt_aadhar_aeps, aadhaar);
        click(v, kind);
        type(v, R.id.edt_amount_aeps, amount);
        TextView receipt = aeps.findViewById(R.id.txt_receipt_aeps);
        String before = receipt.getText().toString();
        click(v, R.id.btn_scan_aeps);
        fingerprint(aeps);
        waitFor(() -> !receipt.getText().toString().equals(before));
    }

    /** The Micro ATM screen connected to the paired card reader MATM-01. */
    protected View microAtm(MainActivity main) {
        android.bluetooth.BluetoothAdapter bt = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        android.bluetooth.BluetoothDevice reader = bt.getRemoteDevice("00:11:22:AA:BB:CC");
        shadowOf(reader).setName("MATM-01");
        shadowOf(bt).setBondedDevices(new java.util.HashSet<>(java.util.Collections.singletonList(reader)));
        bankingTile(main, "Micro ATM");
        View v = screen(main, "Micro ATM");
        click(v, R.id.btn_connect_micro_atm);
        waitFor(() -> dialogText().contains("MATM-01"));
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        waitFor(() -> screenText(v).contains("Serial No : 001122AABBCC"));
        return v;
    }

    /** A Micro ATM transaction of the kind of its radio button: the customer's card goes on the reader and is swiped. */
    protected static void swipe(View v, int kind, String amount) {
        click(v, kind);
        type(v, R.id.edt_amount_micro_atm, amount);
        java.util.Map<String, String> card = new java.util.HashMap<>();
        card.put("DF75", "9000");
        card.put("57", "6071520012345678D2712");
        card.put("5A", "6071520012345678");
        card.put("5F24", "271231");
        card.put("55", "9F2608AB");
        garteto.BlueManager.cardOnReader = card;
        click(v, R.id.btn_swipe_micro_atm);
        waitFor(() -> screenText(v).contains("Successful"));
    }

    /** An ICICI cash deposit of the amount to Meera Shah's account, confirmed with the customer's OTP; the deposit's dialog shows. */
    protected void cashDeposit(MainActivity main, String amount) {
        com.selriren.stub.GlobalEndpoints.BANK_ACCOUNTS.put("004501500123|ICIC0000045", "Meera Shah");
        bankingTile(main, "ICICI Cash Deposit");
        ignoreEKyc();
        View v = screen(main, "ICICI Cash Deposit");
        click(v, R.id.btn_process);
        Assert.assertTrue(screenText(v).contains("Please Enter Mobile Number"));
        type(v, R.id.edt_mobile_number, "9000033333");
        type(v, R.id.edt_account_number, "004501500123");
        type(v, R.id.edt_amount, amount);
        java.util.Set<String> sent = new java.util.HashSet<>(server.state.otps.keySet());
        click(v, R.id.btn_process);
        clickDialogButton("Yes");
        waitFor(() -> dialogText().contains("Verify OTP"));
        View dv = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String mt = server.state.otps.keySet().stream().filter(k -> k.startsWith("cd:") && !sent.contains(k)).findFirst().get();
        type(dv, R.id.edt_otp_icici_cash_deposit, server.state.otps.get(mt));
        click(dv, R.id.btn_otp_verify_icici_cd);
        waitFor(() -> dv.findViewById(R.id.lay_pay_otp_verify_icici_cd).getVisibility() == View.VISIBLE);
        click(dv, R.id.btn_pay_otp_verify_icici_cd);
        clickDialogButton("Yes");
        waitFor(() -> dialogText().contains("Meera Shah"));
    }

    /** Past the E-KYC reminder, the Money Transfer tile asks for the customer's mobile number. */
    private static void dmtLogin(String mobile) {
        ignoreEKyc();
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.edt_mobile_dmt_login)).setText(mobile);
        d.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Money transfer: registers the new customer, adds beneficiary Arun Das (60012345678) and sends him the amount with the OTP; the transfer screen. */
    protected View moneyTransfer(MainActivity main, String customer, String amount) {
        bankingTile(main, "Money Transfer");
        dmtLogin(customer);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity reg = Robolectric.buildActivity(com.selriren.selriren.activity.Member_Register_Money_Transfer_Activity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View v = reg.getWindow().getDecorView();
        click(v, R.id.btn_add_member);
        Assert.assertTrue(screenText(v).contains("Enter First Name"));
        type(v, R.id.edt_f_name, "Gita");
        type(v, R.id.edt_l_name, "Bose");
        type(v, R.id.edt_city, "Kolkata");
        type(v, R.id.edt_pin_code, "700001");
        type(v, R.id.edt_address, "Park Street");
        click(v, R.id.btn_add_member);
        waitFor(() -> dialogText().contains("Customer registered successfully"));
        click(v, R.id.img_back); // back to the Banking page

        tapTile(main, R.id.recyclerView_service_banking, "Money Transfer");
        dmtLogin(customer);
        waitFor(() -> screenText(main.getWindow().getDecorView()).contains("Gita Bose (" + customer + ")"));
        View m = main.getSupportFragmentManager().findFragmentById(R.id.uiContainer).getView();
        click(m, R.id.btn_add_beneficiary_money_transfer);
        Assert.assertTrue(screenText(m).contains("Enter Beneficiary Name"));
        type(m, R.id.edt_ben_name_money_transfer, "Arun Das");
        type(m, R.id.edt_account_number_money_transfer, "60012345678");
        type(m, R.id.edt_ifsc_code_money_transfer, "SBIN0000001");
        click(m, R.id.btn_add_beneficiary_money_transfer);
        waitFor(() -> screenText(m).contains("60012345678"));
        click(m, R.id.btn_send_money_transfer_ad);
        View dv = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(dv, R.id.edt_amount_settlement_dialog, amount);
        click(dv, R.id.btn_send_otp_settlement_dialog);
        waitFor(() -> server.state.otps.get("dmt:" + customer) != null);
        type(dv, R.id.edt_otp_settlement_dialog, server.state.otps.get("dmt:" + customer));
        click(dv, R.id.btn_transfer_settlement_dialog);
        waitFor(() -> dialogText().contains("Rs " + amount + " sent to Arun Das"));
        return m;
    }

    /** A fixed deposit of Rs 10000 for 360 days from the FD screen, its interest shown first. */
    protected void fixedDeposit(MainActivity main) {
        bankingTile(main, "Fixed Deposit (FD)");
        View v = screen(main, "Fixed Deposit (FD)");
        ((android.widget.SeekBar) v.findViewById(R.id.bubble_seek_bar_days_fd)).setProgress(8);
        ((android.widget.SeekBar) v.findViewById(R.id.bubble_seek_bar_amount_fd)).setProgress(1);
        waitFor(() -> v.findViewById(R.id.lay_fd_interst_amount).getVisibility() == View.VISIBLE);
        Assert.assertTrue(screenText(v).contains("Rs 592") && screenText(v).contains("Rs 10592"));
        click(v, R.id.btn_proceed_fd);
        clickDialogButton("Yes");
        waitFor(() -> dialogText().contains("FD of Rs 10000 created for 360 days"));
    }

    /** AEPS settlement (Move To Bank) of the amount: registers the member, adds beneficiary Ravi Kumar (50100200300), settles with the OTP. */
    protected void settlement(MainActivity main, String amount) {
        int profiles = server.hits.getOrDefault("profile.aspx", 0);
        bankingTile(main, "Move To Bank");
        ignoreEKyc();
        View v = screen(main, "Move To Bank");
        waitFor(() -> dialogText().contains("Customer not Register"));
        // The registration sends the member's name from the screen's profile request; a person taps Register once it has answered.
        waitFor(() -> server.hits.getOrDefault("profile.aspx", 0) > profiles);
        settle();
        clickDialogButton("Register");
        waitFor(() -> dialogText().contains("Customer registered successfully"));
        waitFor(() -> ((android.widget.Spinner) v.findViewById(R.id.sp_bank)).getCount() > 1);
        Assert.assertTrue(screenText(v).contains("applies to each settlement"));
        ((android.widget.Spinner) v.findViewById(R.id.sp_bank)).setSelection(2);
        waitFor(() -> v.findViewById(R.id.til_ifse_code).getVisibility() == View.VISIBLE);
        click(v, R.id.btn_add_beneficiary);
        Assert.assertTrue(screenText(v).contains("Enter Account Number"));
        type(v, R.id.edt_account_number, "50100200300");
        type(v, R.id.edt_account_holder_name, "Ravi Kumar");
        click(v, R.id.btn_add_beneficiary);
        clickDialogButton("Yes");
        waitFor(() -> v.findViewById(R.id.btn_transfer_ban) != null && screenText(v).contains("50100200300"));
        click(v, R.id.btn_transfer_ban);
        View dv = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(dv, R.id.edt_amount_settlement_dialog, amount);
        click(dv, R.id.btn_send_otp_settlement_dialog);
        String otp = "settle:" + com.selriren.selriren.helper.GlobalVariable.id;
        waitFor(() -> server.state.otps.get(otp) != null);
        type(dv, R.id.edt_otp_settlement_dialog, server.state.otps.get(otp));
        click(dv, R.id.btn_transfer_settlement_dialog);
        waitFor(() -> dialogText().contains("settled to Ravi Kumar"));
    }
}
