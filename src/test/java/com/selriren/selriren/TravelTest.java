/*
 * Exercises the travel screens of MainActivity and the activities it starts, with the stub server
 * seeded per test. Navigation goes through home tiles and a category's More page, and later
 * screens are found as the fragment in uiContainer or built from the intent the previous screen
 * started. Text checks read the whole visible view tree, and clickText and findLast walk that tree
 * depth-first. turnedWhileLoading holds an endpoint's answer behind a latch so a screen can be
 * recreated while its loader shows, then releases the answer and restores the handler. The KYC
 * helpers feed picked images back through the shadowed content resolver and activity results.
 */
package com.selriren.selriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.selriren.selriren.Train.activity.Train_KYC_Activity;
import com.selriren.selriren.Train.fragment.PNRDetails_Fragment;
import com.selriren.selriren.Train.fragment.TrainFragment;
import com.selriren.selriren.Train.fragment.Train_Details_List_Fragment;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.activity.MovieDetailActivity;
import com.selriren.selriren.activity.MovieListActivity;
import com.selriren.selriren.activity.MovieTrailerActivity;
import com.selriren.selriren.activity.Movie_Select_LocationActivity;
import com.selriren.selriren.fragment.BusFragment;
import com.selriren.selriren.fragment.FlightFragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** Train (agent registration, stations, trains, PNR, live status), flight, hotel and movie screens. */
public class TravelTest extends AppTestBase {

    /** Taps the tile with this title on the home's "More" page of a category, as a finger does. */
    private static void tapService(MainActivity main, int homeGrid, int moreGrid, String title) {
        // Opens the More page first, since the target tile sits on that page's grid and not on the
        // home grid.
        tapTile(main, homeGrid, "More");
        tapTile(main, moreGrid, title);
    }

    /** Opens the Train screen from the home's Train tile (the railway agent state check opens it). */
    private static void openTrain(MainActivity main) {
        tapService(main, R.id.recyclerView_government_design_1_service, R.id.recyclerView_service_government, "Train");
        // The train screen counts as open once uiContainer holds a TrainFragment.
        waitFor(() -> current(main) instanceof TrainFragment);
    }

    private static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.uiContainer);
    }

    private static String screen(Activity a) {
        return screenText(a.getWindow().getDecorView());
    }

    /** Clicks the shown view whose text is the given one. */
    private static boolean clickText(View v, String text) {
        // An invisible view is skipped with its whole subtree, so hidden copies of a label are
        // never clicked.
        if (v.getVisibility() != View.VISIBLE) return false;
        // Returns performClick's result, which is false when the view has no click listener; the
        // parent loop then keeps searching later children.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static void clickDialog(String text) {
        // Fails the test if no visible view in the latest dialog carries the text and takes the
        // click.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** Types into the station search and picks the first station it finds. */
    private static void pickStation(MainActivity main, String query) {
        waitFor(() -> main.findViewById(R.id.searchView) != null);
        ((SearchView) main.findViewById(R.id.searchView)).setQuery(query, false);
        RecyclerView list = main.findViewById(R.id.recyclerView1);
        waitFor(() -> list.getChildCount() > 0);
        // Picks the first row, then waits for the train screen to come back with its source field.
        list.getChildAt(0).performClick();
        waitFor(() -> current(main) instanceof TrainFragment && main.findViewById(R.id.selectSource_book_ticket_train) != null);
    }

    @Test
    public void agentRegistrationWithKycDocumentsDebitsCharge() {
        StubServer.Member m = server.state.addMember("Asha Agent", "9000000021", "asha@123", "Retailer");
        // 1000 in the wallet, so the 500 charge shown on the KYC screen leaves 500.
        m.wallet = 1000;
        MainActivity main = login("9000000021", "asha@123");
        Train_KYC_Activity kyc = openAgentKyc(main);
        assertTrue(screen(kyc).contains("₹ 500"));
        kyc.findViewById(R.id.btn_submit_kyc_train).performClick();
        // Submitting the empty form shows the name prompt before any document is asked for.
        assertTrue(screen(kyc).contains("Enter Full Name"));

        registerAgent(kyc, "Asha Agent", "9000000021");
        assertTrue(dialogText().contains("railway agent ID is RA" + m.id));
        // 1000 minus 500 leaves 500; the delta is needed because the wallet is compared as a
        // floating value.
        assertEquals(500, m.wallet, 0.001);
        assertEquals("RA" + m.id, m.extra.get("railway_agent_id"));
    }

    @Test
    public void agentKycOpensWithoutTheDeviceIdAndAsksForTheImei() {
        // A current Android gives an ordinary app no device ID: asking for it is refused.
        shadowOf((android.telephony.TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        StubServer.Member m = newMember();
        MainActivity main = login(m.mobile, m.password);
        Train_KYC_Activity kyc = openAgentKyc(main);
        assertTrue(screen(kyc).contains("₹ 500"));
        // With the device ID refused, the IMEI field is shown for entry by hand.
        assertEquals(View.VISIBLE, kyc.findViewById(R.id.til_imei_number_kyc_train).getVisibility());
    }

    /** A member who is no railway agent yet taps Search on the train screen: the agent KYC opens. */
    private static Train_KYC_Activity openAgentKyc(MainActivity main) {
        openTrain(main);
        waitFor(() -> main.findViewById(R.id.btn_search_train_book_ticket_train) != null);
        main.findViewById(R.id.btn_search_train_book_ticket_train).performClick();
        // Search here starts the KYC activity instead of switching fragments, so the test builds
        // that activity itself from the intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Train_KYC_Activity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Train_KYC_Activity.class, intent).setup().get();
    }

    /** Fills the railway agent KYC with the member's details and documents, submits it and waits for the agent ID. */
    private static void registerAgent(Train_KYC_Activity kyc, String name, String mobile) {
        // Grants phone-state permission before filling, unlike the test that refuses it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        type(kyc, R.id.edt_full_name_kyc_train, name);
        type(kyc, R.id.edt_shop_name_kyc_train, name + " Travels");
        type(kyc, R.id.edt_email_id_kyc_train, "agent@example.com");
        type(kyc, R.id.edt_mobile_number_kyc_train, mobile);
        type(kyc, R.id.edt_mac_address_kyc_train, "02:00:00:00:00:21");
        type(kyc, R.id.edt_imei_number_kyc_train, "356938035643809");
        // One 8×8 bitmap is compressed to PNG for each of the four documents.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        int n = 0;
        for (int id : new int[]{R.id.btn_browser_profile_photo_kyc_train, R.id.btn_browser_pancard_kyc_train,
                R.id.btn_browser_aadhar_front_kyc_train, R.id.btn_browser_aadhar_back_kyc_train}) {
            kyc.findViewById(id).performClick();
            // Each browse button opens a chooser dialog, and its first item is picked.
            ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            items.performItemClick(null, 0, 0);
            // n runs 1 to 4, so each document gets its own content URI and stream.
            Uri uri = Uri.parse("content://media/external/images/media/" + (++n));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.PNG, 100, png);
            shadowOf(kyc.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
            // Answers the activity the pick started with RESULT_OK and the registered URI, as a
            // gallery would.
            shadowOf(kyc).receiveResult(shadowOf(kyc).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        }
        kyc.findViewById(R.id.btn_submit_kyc_train).performClick();
        clickDialog("Yes");
        waitFor(() -> dialogText().contains("railway agent ID is RA"));
    }

    @Test
    public void stationSearchListsTrainsWithClassAvailabilityOnAFebruaryDate() {
        StubServer.Member m = newMember();
        MainActivity main = login(m.mobile, m.password);
        Train_KYC_Activity kyc = openAgentKyc(main);
        registerAgent(kyc, m.name, m.mobile);
        // Closes the ID dialog, after which the KYC activity finishes and the test goes home to
        // reopen the train screen.
        clickDialog("OK");
        waitFor(kyc::isFinishing);
        main.home_method();
        openTrain(main);
        // The train screen is usable once the global session URL holds the new agent ID.
        waitFor(() -> GlobalVariable.railway_agent_url_session.contains("RA" + m.id));
        main.findViewById(R.id.btn_search_train_book_ticket_train).performClick();
        // Search with no stations is refused with a dialog, dismissed before the stations are
        // picked.
        assertTrue(dialogText().contains("Please Select Source"));
        ShadowDialog.getLatestDialog().dismiss();

        main.findViewById(R.id.selectSource_book_ticket_train).performClick();
        pickStation(main, "delhi");
        main.findViewById(R.id.selectDestination_book_ticket_train).performClick();
        pickStation(main, "mumbai");
        assertTrue(screen(main).contains("New Delhi"));
        // The journey on the next 14 February, set as the date dialog's OK sets it (the dialog's range may not reach February yet).
        java.util.Calendar feb = java.util.Calendar.getInstance();
        // Day 45 of the year is 14 February (31 + 14); from day 46 on this year's date has passed,
        // so the year is the current one plus 1, and on day 45 or earlier it stays the current
        // year.
        int year = feb.get(java.util.Calendar.YEAR) + (feb.get(java.util.Calendar.DAY_OF_YEAR) > 45 ? 1 : 0);
        main.findViewById(R.id.lay_doj_book_ticket_train).performClick();
        // Calls the dialog's date listener directly with month 1, which is February because
        // Calendar months count from 0.
        shadowOf((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).getOnDateSetListenerCallback().onDateSet(null, year, 1, 14);
        assertTrue(screen(main).contains("14, Feb, " + year));
        main.findViewById(R.id.btn_search_train_book_ticket_train).performClick();
        // Waits until the list fragment is current and availability text is shown before reading
        // the screen.
        waitFor(() -> current(main) instanceof Train_Details_List_Fragment && screen(main).contains("AVAILABLE"));
        String s = screen(main);
        assertTrue(s, s.contains("12952") && s.contains("NEW DELHI RAJDHANI") && s.contains("15 h 40 m"));
        assertTrue(s, s.contains("Third AC (3A)") && s.contains("₹ 1721") && s.contains("AVAILABLE-0512"));
    }

    @Test
    public void journeyDatePickedBeforeTheStationsIsKept() {
        StubServer.Member m = newMember();
        MainActivity main = login(m.mobile, m.password);
        openTrain(main);
        waitFor(() -> main.findViewById(R.id.lay_doj_book_ticket_train) != null);
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, 3);
        main.findViewById(R.id.lay_doj_book_ticket_train).performClick();
        ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        clickDialogButton("OK");
        String picked = new java.text.SimpleDateFormat("d, MMM, yyyy", java.util.Locale.ENGLISH).format(day.getTime());
        assertTrue(screen(main).contains(picked));

        main.findViewById(R.id.selectSource_book_ticket_train).performClick();
        pickStation(main, "delhi");
        main.findViewById(R.id.selectDestination_book_ticket_train).performClick();
        pickStation(main, "mumbai");
        String s = screen(main);
        // Each station pick leaves and returns to the train screen, and the date picked earlier
        // must survive both round trips.
        assertTrue(s, s.contains("New Delhi") && s.contains(picked));
    }

    @Test
    public void pnrStatusShowsPassengersAndIsKeptInTheList() {
        // A ticket booked with the railway: the app only searches trains and checks PNRs, it books none.
        Map<String, String> ticket = new LinkedHashMap<>();
        ticket.put("pnr", "4512367899");
        ticket.put("train", "12951");
        ticket.put("from", "BCT");
        ticket.put("to", "NDLS");
        ticket.put("class", "3A");
        ticket.put("quota", "GN");
        // The ticket is dated today, in yyyy-MM-dd form.
        ticket.put("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        // Passengers are separated by ";" and each one's fields by "/".
        ticket.put("passengers", "Ravi Kumar/CNF/B4/23;Sita Devi/CNF/B4/24");
        // Stored on the default member's account as a train_ticket record, which the PNR lookup
        // then finds.
        server.state.record(server.state.member(MOBILE), "train_ticket", 3442, "Booked", ticket);
        MainActivity main = login(MOBILE, PASSWORD);
        openTrain(main);
        main.findViewById(R.id.lay_check_pnr_train).performClick();
        waitFor(() -> main.findViewById(R.id.btn_check_check_pnr) != null);
        main.findViewById(R.id.btn_check_check_pnr).performClick();
        // An empty PNR is refused with a prompt before any lookup.
        assertTrue(screen(main).contains("Enter PNR Number"));

        type(main, R.id.edt_pnr_number_check_pnr, "4512367899");
        main.findViewById(R.id.btn_check_check_pnr).performClick();
        waitFor(() -> current(main) instanceof PNRDetails_Fragment && screen(main).contains("Ravi Kumar"));
        String s = screen(main);
        assertTrue(s, s.contains("MUMBAI RAJDHANI (12951)") && s.contains("Mumbai Central-BCT") && s.contains("Confirmed"));

        // Back returns to the train screen; reopening the PNR check then lists the PNR just
        // checked.
        main.onBackPressed();
        waitFor(() -> current(main) instanceof TrainFragment);
        main.findViewById(R.id.lay_check_pnr_train).performClick();
        waitFor(() -> screen(main).contains("PNR  4512367899"));
    }

    @Test
    public void liveTrainStatusListsStations() {
        // Keeps the controller so turnedWhileLoading can recreate this same activity.
        ActivityController<MainActivity> shown = loginController(MOBILE, PASSWORD);
        MainActivity main = shown.get();
        liveTrainStatus(main);
        // The member asks again and turns the phone while the status loads.
        main.onBackPressed();
        waitFor(() -> main.findViewById(R.id.btn_search_train_status) != null);
        type(main, R.id.edt_train_number_train_status, "12951");
        turnedWhileLoading("livetrainstatus.aspx", () -> {
            main.findViewById(R.id.btn_search_train_status).performClick();
            // Idles two seconds inside the held window so the delayed request goes out before the
            // recreate.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return shown;
        });
    }

    @Test
    public void liveTrainStatusForAMemberWithAnAmpersandInItsPassword() {
        StubServer.Member m = newMember();
        // An "&" in the password; the test passes when the live status still loads for this
        // member.
        m.password = "test&123";
        liveTrainStatus(login(m.mobile, m.password));
    }

    /** Searches train 12951's live status from the Train page and checks its stations are listed. */
    private void liveTrainStatus(MainActivity main) {
        openTrain(main);
        main.findViewById(R.id.lay_train_status_train).performClick();
        waitFor(() -> main.findViewById(R.id.btn_search_train_status) != null);
        main.findViewById(R.id.btn_search_train_status).performClick();
        assertTrue(screen(main).contains("Enter Train Number"));

        type(main, R.id.edt_train_number_train_status, "12951");
        // Left by Back at once (the status waits two seconds before it asks): nothing is asked and no loader shows.
        int asked = server.hits.getOrDefault("livetrainstatus.aspx", 0);
        main.findViewById(R.id.btn_search_train_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.onBackPressed();
        // Idles three seconds, past the delay, then settles so any late request would be counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
        assertEquals(asked, (int) server.hits.getOrDefault("livetrainstatus.aspx", 0));
        // The latest dialog is not showing, so no loader was left open.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        waitFor(() -> main.findViewById(R.id.btn_search_train_status) != null);
        type(main, R.id.edt_train_number_train_status, "12951");
        main.findViewById(R.id.btn_search_train_status).performClick();
        waitFor(() -> screen(main).contains("Kota Jn"));
        String s = screen(main);
        assertTrue(s, s.contains("12951-MUMBAI RAJDHANI") && s.contains("(BCT-NDLS)") && s.contains("Mumbai Central"));
        // Ratlam, a halt that the app's station list lacks, is not given the name of the station before it.
        assertEquals(s, s.indexOf("Mumbai Central"), s.lastIndexOf("Mumbai Central"));
    }

    @Test
    public void flightFormCountsTravellersAndRoundTrip() {
        MainActivity main = login(MOBILE, PASSWORD);
        // No tile opens this screen (every services page answers "Flight Booking" with "coming soon"): shown directly.
        main.switch_fragment_main(new FlightFragment(), "Flight Booking");
        waitFor(() -> main.findViewById(R.id.adultPlus) != null);
        // One tap on adult plus must give 2 adults and one tap on infant minus 0 infants, as the
        // asserts below expect.
        main.findViewById(R.id.adultPlus).performClick();
        main.findViewById(R.id.infantMinus).performClick();
        assertEquals("2", ((TextView) main.findViewById(R.id.adult)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.infant)).getText().toString());
        main.findViewById(R.id.checkRound).performClick();
        // With round trip checked, the return date shows the departure date's text.
        assertEquals(((TextView) main.findViewById(R.id.dod)).getText(), ((TextView) main.findViewById(R.id.doa)).getText().toString());
    }

    @Test
    public void busFormAsksForSourceAndDestination() {
        MainActivity main = login(MOBILE, PASSWORD);
        // No tile opens this screen (every services page answers "Bus Booking" with "coming soon"): shown directly.
        main.switch_fragment_main(new BusFragment(), "Bus Booking");
        waitFor(() -> main.findViewById(R.id.button1) != null);
        main.findViewById(R.id.button1).performClick();
        // A single click shows both prompts at once.
        assertTrue(screen(main), screen(main).contains("Please Select Source") && screen(main).contains("Please Select Destination"));
    }

    @Test
    public void hotelCitySearchListAndDetails() {
        MainActivity main = login(MOBILE, PASSWORD);
        tapService(main, R.id.recyclerView_others_design_1_service, R.id.recyclerView_service_others, "Hotel Booking");
        // The city list has loaded once "Goa" appears; its first row is then picked.
        waitFor(() -> screen(main).contains("Goa"));
        ListView cities = main.findViewById(R.id.listView_hotal_city_list);
        cities.performItemClick(null, 0, 0);
        waitFor(() -> main.findViewById(R.id.btn_search_hotels_hotel_search_2) != null);
        main.findViewById(R.id.btn_search_hotels_hotel_search_2).performClick();
        // Search without dates is refused with a dialog, dismissed before the dates are set.
        assertTrue(dialogText().contains("Please Select Date"));
        ShadowDialog.getLatestDialog().dismiss();

        main.findViewById(R.id.lay_date_check_in_hotel_search_2).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        // findLast takes the last DatePicker in the dialog's tree, set here to two days from today
        // so the screen shows "2 Nights".
        DatePicker end = findLast(picker.getWindow().getDecorView(), DatePicker.class);
        java.util.Calendar out = java.util.Calendar.getInstance();
        out.add(java.util.Calendar.DATE, 2);
        end.updateDate(out.get(java.util.Calendar.YEAR), out.get(java.util.Calendar.MONTH), out.get(java.util.Calendar.DAY_OF_MONTH));
        clickDialog("OK");
        waitFor(() -> screen(main).contains("2 Nights"));
        main.findViewById(R.id.btn_search_hotels_hotel_search_2).performClick();
        waitFor(() -> screen(main).contains("Sea Breeze Resort"));
        assertTrue(screen(main), screen(main).contains("₹ 8400 /-") && screen(main).contains("2 Nights"));

        // Clicks the first visible "View Details" in the hotel list to open the details screen.
        clickText(main.findViewById(R.id.recyclerView_hotel_list_3), "View Details");
        waitFor(() -> main.findViewById(R.id.txt_title_hotel_details_4) != null);
        assertEquals("Sea Breeze Resort", ((TextView) main.findViewById(R.id.txt_title_hotel_details_4)).getText().toString());
        // Waits for the details loader to close after its answer arrives.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void movieLocationListDetailAndTrailer() {
        MainActivity main = login(MOBILE, PASSWORD);
        tapService(main, R.id.recyclerView_others_design_1_service, R.id.recyclerView_service_others, "Movie Tickets");
        Intent toLocation = shadowOf(main).getNextStartedActivity();
        assertEquals(Movie_Select_LocationActivity.class.getName(), toLocation.getComponent().getClassName());
        // The city list loads under turnedWhileLoading, so the location screen is recreated while
        // GetCity's answer is held.
        Movie_Select_LocationActivity location = turnedWhileLoading("GetCity.aspx", () -> Robolectric.buildActivity(Movie_Select_LocationActivity.class, toLocation).setup());
        ListView cities = location.findViewById(R.id.listView);
        // Exactly 3 cities are listed, and row 0 passes "MUM" as City_id.
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 3);
        cities.performItemClick(null, 0, 0);
        Intent toList = shadowOf(location).getNextStartedActivity();
        assertEquals("MUM", toList.getStringExtra("City_id"));

        MovieListActivity list = Robolectric.buildActivity(MovieListActivity.class, toList).setup().get();
        waitFor(() -> screen(list).contains("Rann Bhoomi"));
        assertEquals("Mumbai", String.valueOf(((Toolbar) list.findViewById(R.id.toolbar)).getTitle()));
        assertTrue(screen(list).contains("Chalo Dilli Express") && screen(list).contains("Hindi | UA"));
        clickText(list.findViewById(R.id.rv_filter_tab), "English");
        waitFor(() -> !screen(list).contains("Rann Bhoomi"));
        assertTrue(screen(list).contains("Monsoon Harbour"));
        ((RecyclerView) list.findViewById(R.id.rv_movie_list)).getChildAt(0).performClick();

        Intent toDetail = shadowOf(list).getNextStartedActivity();
        // The detail screen is also recreated under a held answer; hits for "MovieInformation" are
        // counted under its lowercased name.
        MovieDetailActivity detail = turnedWhileLoading("MovieInformation", () -> Robolectric.buildActivity(MovieDetailActivity.class, toDetail).setup());
        waitFor(() -> screen(detail).contains("1h 58m | English | Adventure"));
        detail.findViewById(R.id.img_youtube_play_icon).performClick();
        Intent trailer = shadowOf(detail).getNextStartedActivity();
        assertEquals(MovieTrailerActivity.class.getName(), trailer.getComponent().getClassName());
        assertEquals("https://trailers.movieservice.example/MV102", trailer.getStringExtra("Url_Trailer"));
        Toolbar bar = detail.findViewById(R.id.toolbar);
        // Clicks every ImageButton in the toolbar, including its navigation button, after which
        // the detail screen must be finishing.
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        assertTrue(detail.isFinishing());
    }

    /** Opens a screen and the member turns the phone while its answer from the endpoint is held back: no loader is left on the old screen. */
    private <A extends Activity> A turnedWhileLoading(String endpoint, java.util.function.Supplier<ActivityController<A>> open) {
        // Released once the screen has been recreated; until then the endpoint's handler blocks.
        java.util.concurrent.CountDownLatch turned = new java.util.concurrent.CountDownLatch(1);
        StubServer.Handler[] answer = new StubServer.Handler[1];
        // The handler waits up to 10 seconds for the latch, then delegates to the previous handler
        // kept in answer[0], or answers "{}" on timeout.
        answer[0] = server.route(endpoint, r -> turned.await(10, java.util.concurrent.TimeUnit.SECONDS) ? answer[0].handle(r) : "{}");
        // Hits are keyed by the lowercased endpoint name.
        int asked = server.hits.getOrDefault(endpoint.toLowerCase(), 0);
        ActivityController<A> shown;
        try {
            shown = open.get();
            // Right after opening, the latest dialog is the loader waiting on the held answer.
            Dialog loader = ShadowDialog.getLatestDialog();
            assertTrue(loader.isShowing());
            // Recreating the activity must dismiss the old screen's loader.
            shown.recreate();
            assertTrue(!loader.isShowing());
        } finally {
            // Released and restored in finally, so a failed assertion does not leave the endpoint
            // blocked or rerouted.
            turned.countDown();
            server.route(endpoint, answer[0]);
        }
        // The old screen's answer comes in now (and finds its loader gone).
        waitFor(() -> server.hits.getOrDefault(endpoint.toLowerCase(), 0) > asked);
        // Settles so the late answer is handled before the new activity is returned.
        settle();
        return shown.get();
    }

    private static <T extends View> T findLast(View v, Class<T> type) {
        // Starts with the view itself, and each later match in depth-first order replaces it, so
        // the last matching view is returned, or null if there is none.
        T found = type.isInstance(v) ? type.cast(v) : null;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = findLast(((ViewGroup) v).getChildAt(i), type);
                if (f != null) found = f;
            }
        return found;
    }
}
