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

import com.selriren.selriren.activity.FirstActivity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.stub.StubServer;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
    }

    private static int members;

    /** A new retailer at the stand-in server, so that a test sees only its own records. */
    protected StubServer.Member newMember() {
        StubServer.Member m = server.state.addMember("Test Agent", String.valueOf(7000000000L + ++members), "test@123", "Retailer");
        m.wallet = 5000;
        return m;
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
        FirstActivity first = launchToLogin();
        type(first, R.id.edt_mobile_number_design_1_login, mobile);
        type(first, R.id.edt_password_design_1_login, password);
        first.findViewById(R.id.btn_login_design_1).performClick();
        waitFor(() -> shadowOf(first).getNextStartedActivity() != null || first.isFinishing());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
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
        waitFor(() -> (grid[0] = a.findViewById(gridId)) != null && item(grid[0], title) != null && grid[0].isAttachedToWindow());
        View tile = item(grid[0], title);
        float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid[0].dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid[0].dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the navigation drawer's entry with this title. */
    protected static void drawer(MainActivity main, String title) {
        RecyclerView nav = main.findViewById(R.id.recyclerView_nav_main);
        waitFor(() -> item(nav, title) != null);
        item(nav, title).findViewById(R.id.lay_nav_single_item_ad).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list item showing this title, scrolled into view; null while the list doesn't hold it. */
    private static View item(RecyclerView list, String title) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < list.getChildCount(); c++)
                if (screenText(list.getChildAt(c)).trim().equals(title)) return list.getChildAt(c);
        }
        return null;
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
}
