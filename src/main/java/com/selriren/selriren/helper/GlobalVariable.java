/*
 * Holds app-wide state as public static fields, plus the helpers screens call for dialogs, network
 * look-ups, images, the camera and date text. Most network helpers follow one path: check
 * isNetworkAvailable, perhaps show loader, then build a GET URL from the session fields, often
 * through member_query and enc. get_first_object then queues it on add_to_queue's single Volley
 * queue and passes the first JSON object of the answer to a lambda that writes static fields or
 * updates views. Answers arrive later on the main thread, so fields such as kyc_status_check_kyc
 * keep their old values until then.
 */
package com.selriren.selriren.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.Train.fragment.TrainFragment;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.service.Location_GPS;
import com.selriren.selriren.utils.ServerUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.toolbox.JsonObjectRequest;
import com.selriren.selriren.adapter.Grid_Utility_Banking_Adapter;
import com.selriren.selriren.adapter.Grid_Utility_Government_Adapter;
import com.selriren.selriren.adapter.Grid_Utility_Others_Adapter;
import com.selriren.selriren.adapter.Grid_Utility_Recharge_Adapter;
import com.selriren.selriren.adapter.Grid_utility_Adapter;
import com.selriren.selriren.adapter.Grid_history_Adapter;
import com.selriren.selriren.activity.HistoryActivity;
import com.selriren.selriren.model.Deshboard_Utility_Banking_Data_Model;
import com.selriren.selriren.model.Deshboard_Utility_Data_Model;
import com.selriren.selriren.model.Deshboard_Utility_Government_Data_Model;
import com.selriren.selriren.model.Deshboard_Utility_Others_Data_Model;
import com.selriren.selriren.model.Deshboard_Utility_Recharge_Data_Model;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Values the whole app shares (the signed-in member, the screen design, KYC and wallet state, and
 * what one screen hands to the next) and the helpers every screen calls: dialogs, network check,
 * camera, images, dates, and the member's wallet, KYC and account look-ups.
 */
public class GlobalVariable {

    // Signed-in member and session (set by the login).
    public static String client_id = "";
    /**
     * id goes out as Member_ID, MemberId or memberid depending on the endpoint, and client_id as
     * ClientIDs.
     */
    public static String id = "";
    public static String member_role = "";
    public static String name = "";
    /**
     * Sent with most look-ups, and encoded by enc wherever it goes into a URL.
     */
    public static String pass = "";
    /**
     * Sent as MobileNo by GetWalletBalance_distributer.
     */
    public static String phone = "";
    public static String str_agent_name = "";
    public static String T = "";
    public static String tpass = "";
    /**
     * Compared ignoring case with "Retailer" by screens such as WestBengalBhulekh_WebView_Fragment
     * before they set MainActivity's header text, so it must not be null then.
     */
    public static String u_role = "";

    // Design of the screens: filled by FirstActivity from the design API, whose JSON keys are these names.
    public static String About_Us_details_text = "";
    public static String About_Us_details_text_color = "";
    public static String About_Us_header_bottom_text = "";
    public static String About_Us_header_bottom_text_color = "";
    public static String About_Us_image = "";
    public static String About_Us_main_status = "";
    public static String Bus_bgcolor1 = "";
    public static String Bus_bgcolor2 = "";
    public static String Bus_date_bgcolor = "";
    public static String Bus_headbottom_txt = "";
    public static String Bus_headbottom_txtcolor = "";
    public static String Bus_main_status = "";
    public static String Bus_submitbutton_bgcolor = "";
    public static String Bus_submitbutton_txt = "";
    public static String Bus_submitbutton_txtcolor = "";
    public static String change_main_status = "";
    public static String change_password_header_bottom_text = "";
    public static String change_password_header_bottom_text_color = "";
    public static String change_password_mainbg = "";
    public static String change_password_submitbutton_txt = "";
    public static String Credit_main_status = "";
    public static String Credit_submitbutton_txt = "";
    public static String Desboard_main_status = "";
    /**
     * These Desboard/Deshboard and Flight_ values start with colours and labels instead of empty
     * text, so they already hold a usable design before any answer writes them.
     */
    public static String Desboardmain_icontextcolor = "#212121";
    public static String Deshboard_Icon_color = "#1565C0";
    public static String Deshboard_Icon_color_status = "";
    public static String Flight_datebgcolor = "#FFFFFF";
    public static String Flight_datetxt = "Departure Date";
    public static String Flight_datetxtcolor = "#212121";
    public static String Flight_headerbottom_txt = "Book Flights";
    public static String Flight_headerbottom_txtcolor = "#FFFFFF";
    public static String Flight_main_status = "";
    public static String Flight_mainbg1 = "#1565C0";
    public static String Flight_oneway_bgcolor = "#1565C0";
    public static String Flight_oneway_txtcolor = "#FFFFFF";
    public static String Flight_preferred_txt = "Preferred Class";
    public static String Flight_preferred_txtcolor = "#212121";
    public static String Flight_roundtrip_bgcolor = "#E0E0E0";
    public static String Flight_roundtrip_txtcolor = "#212121";
    public static String Flight_submitbutton_bgcolor = "#EF6C00";
    public static String Flight_submitbutton_txt = "Search Flights";
    public static String Flight_submitbutton_txtcolor = "#FFFFFF";
    public static String Flight_travel_bgcolor = "#FFFFFF";
    public static String Flight_travel_txt = "Traveller Details";
    public static String Flight_travel_txtcolor = "#212121";
    public static String Flight_tripdetails_bgcolor = "#FFFFFF";
    public static String Flight_tripdetails_txt = "Trip Details";
    public static String Flight_tripdetails_txtcolor = "#212121";
    public static String Shortcut_icon_color = "";
    public static String Shortcut_icon_color_status = "";
    public static String Shortcut_iconbgcolor = "";
    public static String Shortcut_icontxtcolor = "";
    public static String template_type = "";

    // KYC, wallet and account state, filled by the methods below.
    public static String kyc_msg_check_kyc = "";
    /**
     * All four kyc_* fields are written together by check_kyc_method from one answer.
     */
    public static String kyc_status_check_kyc = "";
    public static String kyc_status_e_kyc = "";
    public static String kyc_status_yes_bank_check_kyc = "";
    public static String railway_agent_cookie_session = "";
    /**
     * Set by agent_registration_railway_kyc_method from Agent_Id, as are the two
     * Train_agent_registration_* fields below.
     */
    public static String railway_agent_id = "";
    public static String railway_agent_track_id = "";
    public static String railway_agent_url_session = "";
    /**
     * The Type value from get_e_kyc_button_status_method; it stays empty until that answer
     * arrives.
     */
    public static String str_e_kyc_dialog_btn_status = "";
    public static String str_profile_member_adress = "";
    public static String str_profile_member_city_name = "";
    public static String str_profile_member_email = "";
    public static String str_profile_member_id = "";
    public static String str_profile_member_state = "";
    public static String str_profile_member_zip = "";
    public static String str_profile_mobile = "";
    public static String str_profile_name = "";
    /**
     * str_upi_id_status and str_van_account_status are written by get_upi_id_status and
     * get_virtual_account_status.
     */
    public static String str_upi_id_status = "";
    public static String str_van_account_status = "";
    public static String Train_agent_registration_charge_amount = "";
    public static String Train_agent_registration_status = "";

    // Device, connection and location state.
    public static String aap_name_server = "selriren.apk";
    public static String BroadcastStringForAction_check_internet = "com.selriren.selriren.CHECK_INTERNET";
    /**
     * "Open_Page" while the connection is down; dialog_check_internet_connectivity shows or closes
     * its dialog from this value.
     */
    public static String check_internet_status = "";
    /**
     * Path of the last file made for a camera photo by take_picture_intent. A second camera
     * request before the first result comes back replaces it.
     */
    public static String currentPhotoPath = "";
    public static String gps_service_type = "";
    /**
     * Filled by getGPS_Location as text of the double values; left as they were when no location
     * can be had.
     */
    public static String latitude_gps = "";
    public static String longitude_gps = "";
    public static String shared_pre_id = "selriren_login";
    public static String str_bluetooth_connected_device_status = "";
    public static String str_bluetooth_mac_address = "";
    public static String str_bluetooth_paired_device_count = "";

    // Values one screen hands to the next.
    public static String amount = "";
    public static String circle_code = "";
    public static boolean isSearchAlive = false;
    public static String news = "";
    public static String operator_code = "";
    public static String page_type = "";
    public static String str_arr_aadhar_update_report = "";
    /**
     * The category Deshboard_Data_Get loads when no category is passed.
     */
    public static String str_category_deashboard = "";
    public static String str_consumer_id_gas = "";
    public static String str_cowin_auth = "";
    public static String str_cowin_benifi_age = "0";
    public static String str_cowin_benifi_name = "";
    public static String str_cowin_benifi_reference_no = "";
    public static String str_cowin_dose_type = "";
    public static String str_cowin_hospital_center_id = "";
    public static String str_cowin_mobile_number = "";
    public static String str_cowin_new_user = "";
    public static String str_cowin_page_back_frag = "";
    public static String str_cowin_session_id_slot_book = "";
    public static String str_cowin_time_slot = "";
    public static String str_credit_card_score_customer_data_respo = "";
    public static String str_credit_card_score_mobile_number = "";
    public static String str_credit_card_score_token = "";
    public static String str_day_check_in_hotel = "";
    public static String str_day_check_out_hotel = "";
    public static String str_dayName_check_in_hotel = "";
    public static String str_dayName_check_out_hotel = "";
    public static String str_gas_service_2_page_name = "";
    public static String str_gas_service_consumer_mobile_number = "";
    public static String str_gas_service_consumer_name = "";
    public static String str_gas_service_consumer_number = "";
    public static String str_gas_service_distributor_code = "";
    public static String str_gas_service_get_cnsumer_id_response = "";
    public static String str_gas_service_layout_visibility = "";
    public static String str_hotel_city_id = "";
    public static String str_hotel_city_name = "";
    public static String str_hotel_list_3_SrdvType = "";
    public static int str_hotel_list_3_TraceId = 0;
    public static String str_hotel_name_hotel_list_3_ad = "";
    public static String str_HotelCode_hotel_list_3_ad = "";
    public static String str_month_check_in_hotel = "";
    public static String str_monthName_check_in_hotel = "";
    public static String str_monthName_check_out_hotel = "";
    public static String str_notification_class_type = "";
    public static String str_ration_card_customer_name = "";
    public static String str_ration_card_login_status = "";
    public static String str_ration_card_personal_details_response = "";
    public static String str_ration_card_ration_number = "";
    public static String str_ResultIndex_hotel_list_3_ad = "";
    public static String str_rise_ticket_report_admin_attachment = "";
    public static String str_rise_ticket_report_amount = "";
    public static String str_rise_ticket_report_attachment = "";
    public static String str_rise_ticket_report_bank_name = "";
    public static String str_rise_ticket_report_date = "";
    public static String str_rise_ticket_report_description = "";
    public static String str_rise_ticket_report_last_date = "";
    public static String str_rise_ticket_report_newmap_user = "";
    public static String str_rise_ticket_report_oldmap_user = "";
    public static String str_rise_ticket_report_remark = "";
    public static String str_rise_ticket_report_service_type = "";
    public static String str_rise_ticket_report_ticket_number = "";
    public static String str_rise_ticket_report_token_number = "";
    public static String str_rise_ticket_report_transcation_type = "";
    public static String str_rise_ticket_report_txn_number = "";
    public static String str_SrdvIndex_hotel_list_3_ad = "";
    public static String str_total_night_hotel = "";
    public static String str_year_check_in_hotel = "";
    public static String txt_more_type = "";

    // ************************************ Dialogs ************************************ //

    public static void AwesomeErrorDialog(Activity activity, String msg) {
        // The four Awesome*Dialog helpers differ only in the title, and none has an OK action.
        show_message_dialog(activity, R.string.dialog_title_error, msg, null);
    }

    public static void AwesomeSuccessDialog(Activity activity, String msg) {
        show_message_dialog(activity, R.string.dialog_title_success, msg, null);
    }

    public static void AwesomeWarningDialog(Activity activity, String msg) {
        show_message_dialog(activity, R.string.dialog_title_warning, msg, null);
    }

    public static void AwesomePendingDialog(Activity activity, String msg) {
        show_message_dialog(activity, R.string.dialog_title_pending, msg, null);
    }

    /** A dialog with a title, the message and an OK button; onOk (may be null) runs after OK. */
    public static AlertDialog show_message_dialog(Activity activity, int title, String msg, final Runnable onOk) {
        // Returns null without showing anything when there is no activity or it is finishing,
        // because a window cannot be added for a finishing activity. Callers must allow for the
        // null.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // Not cancelable, so OK is the only way out and onOk runs only through it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.dialog_ok), (dialog, which) -> {
                    // Dismissed before onOk runs, so the dialog is already closed when onOk is,
                    // for example, activity::finish from agent_registration_railway_kyc_method.
                    dialog.dismiss();
                    if (onOk != null) {
                        onOk.run();
                    }
                });
        return builder.show();
    }

    public static void Alerter_Error(Activity activity, String msg) {
        // Shows a long Toast, not a dialog.
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }

    public static void dialog_comming_soon(Activity activity) {
        // activity must not be null here, because getString runs before show_message_dialog can
        // check it.
        show_message_dialog(activity, R.string.dialog_title_coming_soon, activity.getString(R.string.coming_soon_msg), null);
    }

    /**
     * The single no-internet dialog, kept so repeated calls neither stack dialogs nor lose track
     * of the one to close.
     */
    private static AlertDialog alertDialog_check_internet;

    /**
     * Shows the "no internet" dialog while check_internet_status is "Open_Page" (the receivers set
     * it when the connection drops), and closes it once they clear the flag on reconnecting.
     */
    public static void dialog_check_internet_connectivity(Activity activity) {
        if (check_internet_status.equalsIgnoreCase("Open_Page")) {
            // Already showing: return, so repeated calls do not open a second dialog.
            if (alertDialog_check_internet != null && alertDialog_check_internet.isShowing()) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            // No buttons and not cancelable, so it closes only when this method runs again after
            // check_internet_status leaves "Open_Page".
            alertDialog_check_internet = new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.check_internet_title))
                    .setMessage(activity.getString(R.string.check_internet_msg))
                    .setCancelable(false)
                    .create();
            alertDialog_check_internet.show();
        } else if (alertDialog_check_internet != null) {
            if (alertDialog_check_internet.isShowing()) {
                alertDialog_check_internet.dismiss();
            }
            // Cleared so the next drop builds a fresh dialog for whatever activity is passed then.
            alertDialog_check_internet = null;
        }
    }

    /**
     * Money transfer: asks for the remitter's (customer's) mobile number and looks the customer up.
     * A registered customer opens the money transfer screen; an unknown one is sent to the
     * member registration form with the number.
     */
    public static void dialog_dmt_login(final Context context) {
        // context must be an Activity; a found customer also needs it to be MainActivity, as the
        // cast further down shows.
        final Activity activity = (Activity) context;
        final EditText edt_mobile = new EditText(activity);
        edt_mobile.setId(R.id.edt_mobile_dmt_login);
        edt_mobile.setHint(R.string.dmt_login_hint);
        edt_mobile.setInputType(InputType.TYPE_CLASS_PHONE);
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.dmt_login_title)
                .setView(edt_mobile)
                .setPositiveButton(R.string.dmt_login_button, null)
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
        dialog.show();
        // The positive button got a null listener above and gets its real one only after show(),
        // because getButton returns the button only once the dialog is shown. A listener set this
        // way does not close the dialog, so a wrong number keeps it open with the error.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            final String str_mobile = edt_mobile.getText().toString().trim();
            // Only the length is checked: exactly 10 characters after trimming, so 9 digits are
            // refused and the server judges the rest.
            if (str_mobile.length() != 10) {
                edt_mobile.setError(activity.getString(R.string.dmt_login_error));
                return;
            }
            if (!isNetworkAvailable(activity)) {
                Toast.makeText(activity, R.string.check_internet_msg, Toast.LENGTH_SHORT).show();
                return;
            }
            // The loader shows over the still-open number dialog until the answer or an error
            // arrives.
            final ProgressDialog progressDialog = loader(activity);
            // Same member fields as member_query, plus MobileNo as the typed number; only pass
            // goes through enc.
            get_first_object(activity, ServerUtils.Base_url_Api + ServerUtils.customer_detail_URL + "Member_ID=" + id + "&Tpass=" + tpass
                    + "&pass=" + enc(pass) + "&MobileNo=" + str_mobile, progressDialog, resObj -> {
                // The number dialog closes on any first object; on a network error or an empty
                // answer it stays open, with its loader gone.
                dialog.dismiss();
                // Status True means a known customer, and the money transfer fragment gets the
                // number under "mobile_number". Otherwise Registered "False" sends the number to
                // the registration screen; optString gives "" when that key is missing. Anything
                // else shows the server's Message.
                if (resObj.getString("Status").equalsIgnoreCase("True")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mobile_number", str_mobile);
                    ((com.selriren.selriren.activity.MainActivity) activity).switch_fragment_with_bundle_main(
                            new com.selriren.selriren.fragment.MoneyTransfer_Fragment(), "Money Transfer", bundle);
                } else if (resObj.optString("Registered").equalsIgnoreCase("False")) {
                    // Member_Register_Money_Transfer_Activity (named so this helper needs no
                    // compile-time link to that screen).
                    Intent intent = new Intent();
                    intent.setClassName(activity, "com.selriren.selriren.activity.Member_Register_Money_Transfer_Activity");
                    intent.putExtra("mobile_number", str_mobile);
                    activity.startActivity(intent);
                } else {
                    AwesomeErrorDialog(activity, resObj.getString("Message"));
                }
            });
        });
    }

    /** Registers the money transfer customer (remitter) typed in the registration form. */
    public static void Member_register(final com.selriren.selriren.activity.Member_Register_Money_Transfer_Activity activity) {
        // Reads str_number, str_f_name, str_l_name, str_pin_code, str_city and str_address from
        // the activity, so the form must set them before calling. Each is encoded, and a null one
        // is sent as empty.
        final ProgressDialog progressDialog = loader(activity);
        get_first_object(activity, ServerUtils.Base_url_Api + ServerUtils.MemberRegister_URL + member_query()
                + "&MobileNo=" + enc(activity.str_number) + "&FirstName=" + enc(activity.str_f_name)
                + "&LastName=" + enc(activity.str_l_name) + "&PinCode=" + enc(activity.str_pin_code)
                + "&City=" + enc(activity.str_city) + "&Address=" + enc(activity.str_address), progressDialog, resObj -> {
            // The answer's Message is shown in either case; the form itself is not closed here.
            if (resObj.getString("Status").equalsIgnoreCase("True")) {
                AwesomeSuccessDialog(activity, resObj.getString("Message"));
            } else {
                AwesomeErrorDialog(activity, resObj.getString("Message"));
            }
        });
    }

    // ************************************ Network ************************************ //

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when there is an active network and it reports connected; a network still
        // connecting counts as none.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Lets the response lambdas call getString, which throws JSONException. get_first_object
     * catches that and only prints it, so a missing key stops the rest of that lambda without
     * telling the user.
     */
    private interface ObjectListener {
        void onObject(JSONObject resObj) throws JSONException;
    }

    /**
     * An indeterminate loader with the please_wait text; the caller passes it to get_first_object,
     * which closes it.
     */
    private static ProgressDialog loader(Activity activity) {
        return ProgressDialog.show(activity, null, activity.getString(R.string.please_wait), true);
    }

    /**
     * GET of one of the app's own endpoints that answers a JSON array; the first object goes to the
     * listener. progressDialog (may be null) is closed when the answer or an error arrives.
     */
    private static void get_first_object(final Context context, String url, final ProgressDialog progressDialog, final ObjectListener listener) {
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Closed before the listener runs, so a result dialog or new screen opened
                        // by the listener does not sit under the loader.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        try {
                            // An empty array calls no listener, so the screen only loses its
                            // loader and nothing else changes.
                            if (response.length() > 0) {
                                listener.onObject(response.getJSONObject(0));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A Volley error only closes the loader: no message and no listener call, so
                // fields the listener would set keep their old values.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
        add_to_queue(context, jsonArrayRequest);
    }

    /**
     * Shared by every helper here and made on first use.
     */
    private static RequestQueue requestQueue;

    private static void add_to_queue(Context context, Request<?> request) {
        if (requestQueue == null) {
            // Built from the application context so the queue does not keep the first activity
            // that used it alive.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        // A 60000 ms timeout with 0 retries means each request goes out once, so a slow
        // registration or verification is not sent a second time.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    private static String enc(String value) {
        // Uri.encode returns null for null, which string concatenation would turn into the text
        // "null", so null is mapped to "" and sent as an empty value. Spaces become %20, e.g. "A
        // B" gives "A%20B".
        return Uri.encode(value == null ? "" : value);
    }

    private static String member_query() {
        // The query prefix shared by most member look-ups; id and tpass go in as they are, while
        // pass goes through enc.
        return "Member_ID=" + id + "&Tpass=" + tpass + "&pass=" + enc(pass);
    }

    /** The member's wallet balance, shown in the host screen's wallet TextView (txt_wallet_balance). */
    public static void GetWalletBalance(final Activity activity) {
        // Without a network nothing happens, and the shown balance stays as it was.
        if (!isNetworkAvailable(activity)) {
            return;
        }
        // No loader here: the balance text updates quietly when the answer arrives.
        get_first_object(activity, ServerUtils.Base_url_Api + ServerUtils.walletamount_URL + member_query(), null,
                resObj -> show_wallet_balance(activity, resObj));
    }

    /** The distributor's wallet balance (distributor screens send ClientIDs, MobileNo, Tpass, cpass). */
    public static void GetWalletBalance_distributer(final Activity activity) {
        if (!isNetworkAvailable(activity)) {
            return;
        }
        // Same walletamount_URL as GetWalletBalance, and the answer goes through the same
        // show_wallet_balance.
        get_first_object(activity, ServerUtils.Base_url_Api + ServerUtils.walletamount_URL + "ClientIDs=" + client_id
                        + "&MobileNo=" + phone + "&Tpass=" + tpass + "&cpass=" + enc(pass), null,
                resObj -> show_wallet_balance(activity, resObj));
    }

    private static void show_wallet_balance(Activity activity, JSONObject resObj) throws JSONException {
        // Only a Status True answer changes the text, and only when the current layout has
        // txt_wallet_balance. The text is the currency sign, a space, and Balance as sent.
        if (resObj.getString("Status").equalsIgnoreCase("True")) {
            TextView txt_wallet_balance = activity.findViewById(R.id.txt_wallet_balance);
            if (txt_wallet_balance != null) {
                txt_wallet_balance.setText("\u20B9 " + resObj.getString("Balance"));
            }
        }
    }

    /** The dashboard's services of one category into the category grid that is shown. */
    public static void Deshboard_Data_Recharge_Get(Activity activity, String category) {
        // All four category loaders make the same call; the category text alone decides the grid
        // and the adapter.
        deshboard_data(activity, category);
    }

    public static void Deshboard_Data_Banking_Get(Activity activity, String category) {
        deshboard_data(activity, category);
    }

    public static void Deshboard_Data_Government_Get(Activity activity, String category) {
        deshboard_data(activity, category);
    }

    public static void Deshboard_Data_Others_Get(Activity activity, String category) {
        deshboard_data(activity, category);
    }

    /** The generic loader: the services of str_category_deashboard, in Grid_utility_Adapter tiles. */
    public static void Deshboard_Data_Get(Activity activity) {
        // With a null category, deshboard_data reads str_category_deashboard when the call is
        // made, so that field must be set first.
        deshboard_data(activity, null);
    }

    /**
     * Fills the grid of the shown category screen (recyclerView_service_x, else
     * recyclerView_service_x_more) with the active services of the category. category null: the
     * generic tiles of str_category_deashboard.
     */
    private static void deshboard_data(final Activity activity, final String category) {
        if (!isNetworkAvailable(activity)) {
            return;
        }
        // cat is matched against the server's Categort_Name, while suffix picks the grid pair and
        // the adapter. "Other" maps to "others", and e.g. "Banking" gives "banking".
        final String cat = category == null ? str_category_deashboard : category;
        String suffix = cat.equalsIgnoreCase("Other") ? "others" : cat.toLowerCase(Locale.ENGLISH);
        int[] grids = {R.id.recyclerView_service_recharge, R.id.recyclerView_service_recharge_more, R.id.recyclerView_service_banking,
                R.id.recyclerView_service_banking_more, R.id.recyclerView_service_government, R.id.recyclerView_service_government_more,
                R.id.recyclerView_service_others, R.id.recyclerView_service_others_more};
        int[] bars = {R.id.progressBar_service_recharge, R.id.progressBar_service_recharge_more, R.id.progressBar_service_banking,
                R.id.progressBar_service_banking_more, R.id.progressBar_service_government, R.id.progressBar_service_government_more,
                R.id.progressBar_service_others, R.id.progressBar_service_others_more};
        // Each category owns two neighbouring entries in grids and bars, the main screen and then
        // its _more screen, so the index is twice the category's position. For example "banking"
        // is position 1, giving 2 (recyclerView_service_banking) and 3 (its _more). An unknown
        // suffix gives -1 * 2 = -2, which the next check rejects.
        int index = java.util.Arrays.asList("recharge", "banking", "government", "others").indexOf(suffix) * 2;
        if (index < 0) {
            return;
        }
        // The main grid is tried first, and the _more grid only when the layout has no main grid.
        RecyclerView grid = activity.findViewById(grids[index]);
        View progressBar = activity.findViewById(bars[index]);
        if (grid == null) {
            grid = activity.findViewById(grids[index + 1]);
            progressBar = activity.findViewById(bars[index + 1]);
        }
        // Neither grid is in the layout: return before showing any progress or sending a request.
        if (grid == null) {
            return;
        }
        final RecyclerView recyclerView = grid;
        final View bar = progressBar;
        // A layout may lack the progress bar, so each use of it is guarded.
        if (bar != null) {
            bar.setVisibility(View.VISIBLE);
        }
        // One request returns every dashboard entry; filtering by category happens on the answer.
        add_to_queue(activity, new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_design_service_Api + "ClientIDs=" + client_id
                + "&type=Deshboarddata", null, response -> {
            if (bar != null) {
                bar.setVisibility(View.GONE);
            }
            try {
                JSONArray jsonArray = response.getJSONArray("DeshboardDetail");
                ArrayList<String[]> items = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Keeps entries with Isactive True whose Categort_Name equals cat ignoring
                    // case, in the server's order. An entry missing one of these keys throws, and
                    // the grid keeps its old adapter.
                    if (jsonObject.getString("Isactive").equalsIgnoreCase("True") && jsonObject.getString("Categort_Name").equalsIgnoreCase(cat)) {
                        items.add(new String[]{jsonObject.getString("Name"), jsonObject.getString("Icon")});
                    }
                }
                // A fresh adapter replaces the old one on each call. With no category the suffix
                // is "", so the generic Grid_utility_Adapter is used, even though the grid itself
                // was picked through str_category_deashboard.
                recyclerView.setAdapter(deshboard_adapter(activity, category == null ? "" : suffix, items));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            if (bar != null) {
                bar.setVisibility(View.GONE);
            }
        }));
    }

    /** The reports the history screen offers (the active ones the server lists), into its grid. */
    public static void History_Data_Get(final HistoryActivity activity) {
        if (!isNetworkAvailable(activity)) {
            return;
        }
        // Errors are ignored, so the grid keeps what it showed.
        add_to_queue(activity, new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_design_service_Api + "ClientIDs=" + client_id
                + "&type=Historydata", null, response -> {
            try {
                JSONArray jsonArray = response.getJSONArray("HistoryDetail");
                // Cleared before refilling, so a repeat call does not duplicate tiles.
                activity.deshboard_utility_data_models.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.getString("Isactive").equalsIgnoreCase("True")) {
                        activity.deshboard_utility_data_models.add(new Deshboard_Utility_Data_Model(jsonObject.getString("Name"), jsonObject.getString("Icon")));
                    }
                }
                activity.grid_history_adapter = new Grid_history_Adapter(activity, activity.deshboard_utility_data_models);
                activity.grid_history.setAdapter(activity.grid_history_adapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> { }));
    }

    private static RecyclerView.Adapter<?> deshboard_adapter(Activity activity, String suffix, ArrayList<String[]> items) {
        // "recharge", "banking", "government" or "others" chooses that category's model and
        // adapter; any other value, "" included, chooses the generic ones. Each item is {Name,
        // Icon}.
        switch (suffix) {
            case "recharge": {
                ArrayList<Deshboard_Utility_Recharge_Data_Model> list = new ArrayList<>();
                for (String[] item : items) list.add(new Deshboard_Utility_Recharge_Data_Model(item[0], item[1]));
                return new Grid_Utility_Recharge_Adapter(activity, list);
            }
            case "banking": {
                ArrayList<Deshboard_Utility_Banking_Data_Model> list = new ArrayList<>();
                for (String[] item : items) list.add(new Deshboard_Utility_Banking_Data_Model(item[0], item[1]));
                return new Grid_Utility_Banking_Adapter(activity, list);
            }
            case "government": {
                ArrayList<Deshboard_Utility_Government_Data_Model> list = new ArrayList<>();
                for (String[] item : items) list.add(new Deshboard_Utility_Government_Data_Model(item[0], item[1]));
                return new Grid_Utility_Government_Adapter(activity, list);
            }
            case "others": {
                ArrayList<Deshboard_Utility_Others_Data_Model> list = new ArrayList<>();
                for (String[] item : items) list.add(new Deshboard_Utility_Others_Data_Model(item[0], item[1]));
                return new Grid_Utility_Others_Adapter(activity, list);
            }
            default: {
                ArrayList<Deshboard_Utility_Data_Model> list = new ArrayList<>();
                for (String[] item : items) list.add(new Deshboard_Utility_Data_Model(item[0], item[1]));
                return new Grid_utility_Adapter(activity, list);
            }
        }
    }

    /** KYC state of the member: general status and message, YES Bank KYC flag, E-KYC flag ("1" = done). */
    public static void check_kyc_method(final Activity activity) {
        if (!isNetworkAvailable(activity)) {
            return;
        }
        // No loader: callers read the kyc_* fields later, and they keep their old values until the
        // answer is in.
        get_first_object(activity, ServerUtils.Base_url_Api + ServerUtils.check_kyc_api_URL + member_query(), null, resObj -> {
            // Written in this order whatever Status says. getString throws on a missing key, so an
            // answer without YesBankKyc updates status and message but leaves the last two fields
            // unchanged.
            kyc_status_check_kyc = resObj.getString("Status");
            kyc_msg_check_kyc = resObj.getString("Message");
            kyc_status_yes_bank_check_kyc = resObj.getString("YesBankKyc");
            kyc_status_e_kyc = resObj.getString("EKyc");
        });
    }

    /** Whether E-KYC is mandatory for this client ("Yes" hides the dialog's ignore button). */
    public static void get_e_kyc_button_status_method(final Context context) {
        if (!isNetworkAvailable(context)) {
            return;
        }
        // Keyed by client_id only, on the design service rather than the member API.
        get_first_object(context, ServerUtils.Base_url_design_service_Api + "ClientIDs=" + client_id + "&type=EKYC", null,
                resObj -> str_e_kyc_dialog_btn_status = resObj.getString("Type"));
    }

    /** Whether the member has a virtual account ("True"/"False" in str_van_account_status). */
    public static void get_virtual_account_status(final Activity activity, String str_type) {
        if (!isNetworkAvailable(activity)) {
            return;
        }
        // Status is copied exactly as the server sends it.
        get_first_object(activity, ServerUtils.Base_url_Api + ServerUtils.van_account_openapi_api_URL + "memberid=" + id + "&tpass=" + tpass
                + "&pass=" + enc(pass) + "&type=" + str_type, null, resObj -> str_van_account_status = resObj.getString("Status"));
    }

    /** Whether the member has a UPI ID ("True"/"False" in str_upi_id_status). */
    public static void get_upi_id_status(final Activity activity, String str_type, String str_upi_id) {
        if (!isNetworkAvailable(activity)) {
            return;
        }
        get_first_object(activity, ServerUtils.Base_url_Api + ServerUtils.get_upi_id_api_URL + "memberid=" + id + "&tpass=" + tpass
                        + "&pass=" + enc(pass) + "&type=" + str_type + "&vpaid=" + enc(str_upi_id), null,
                resObj -> str_upi_id_status = resObj.getString("Error_Code").equalsIgnoreCase("200") ? "True" : "False");
    }

    /** The member's profile into the str_profile_* fields. */
    public static void Profile_details(final Activity activity) {
        if (!isNetworkAvailable(activity)) {
            return;
        }
        get_first_object(activity, ServerUtils.Base_url_Api + ServerUtils.Profile_URL + "ClientIDs=" + client_id + "&MemberId=" + id
                + "&tpass=" + tpass + "&cpass=" + enc(pass), null, resObj -> {
            // Fields change only on Status True, all from one answer; a missing key stops the copy
            // part-way.
            if (resObj.getString("Status").equalsIgnoreCase("True")) {
                str_profile_name = resObj.getString("Name");
                str_profile_member_id = resObj.getString("Id");
                str_profile_mobile = resObj.getString("mobile");
                str_profile_member_email = resObj.getString("email");
                str_profile_member_adress = resObj.getString("address");
                str_profile_member_city_name = resObj.getString("city_name");
                str_profile_member_state = resObj.getString("state");
                str_profile_member_zip = resObj.getString("zip");
                // The design-3 home, if already on screen, shows them in its welcome line.
                TextView txt_welcome = activity.findViewById(R.id.txt_welcome_text_design_3_service);
                if (txt_welcome != null) {
                    txt_welcome.setText("Welcome - " + str_profile_name);
                    ((TextView) activity.findViewById(R.id.txt_member_id_design_3_service)).setText(activity.getString(R.string.agent_id) + " - " + str_profile_member_id);
                }
            }
        });
    }

    /**
     * Registers a new member (from the registration form, or after its payment with the payment's
     * Txnid, rrn and amount) and tells the user the result.
     */
    public static void register_method(final Activity activity, String str_name, String str_last_name, String str_state_name,
                                       String str_city_name, String str_zip, String str_number, String str_mail,
                                       String str_member_id, String str_member_type_name, String str_txn_id,
                                       String str_rrn, String str_amount) {
        // Unlike the silent look-ups above, a missing network is shown to the user here.
        if (!isNetworkAvailable(activity)) {
            Toast.makeText(activity, R.string.check_internet_msg, Toast.LENGTH_SHORT).show();
            return;
        }
        final ProgressDialog progressDialog = loader(activity);
        get_first_object(activity, ServerUtils.Base_url_Api + ServerUtils.Registration_URL + "ClientIDs=" + client_id
                + "&FirstName=" + enc(str_name) + "&LastName=" + enc(str_last_name) + "&State=" + enc(str_state_name)
                + "&City=" + enc(str_city_name) + "&Zip=" + enc(str_zip) + "&MobileNo=" + enc(str_number)
                + "&Email=" + enc(str_mail) + "&MemberTypeId=" + enc(str_member_id)
                + "&MemberType=" + enc(str_member_type_name.replace("%20", " ")) + "&Txnid=" + enc(str_txn_id)
                + "&rrn=" + enc(str_rrn) + "&amount=" + enc(str_amount), progressDialog, resObj -> {
            if (resObj.getString("Status").equalsIgnoreCase("True")) {
                AwesomeSuccessDialog(activity, resObj.getString("Message"));
            } else {
                AwesomeErrorDialog(activity, resObj.getString("Message"));
            }
        });
    }

    /** Verifies a bank account; the holder's name from the bank goes into the given field. */
    public static void verify_bank_account_method(final Activity activity, final EditText edt_account_holder_name,
                                                  String str_account_number, String str_ifsc_code) {
        if (!isNetworkAvailable(activity)) {
            Toast.makeText(activity, R.string.check_internet_msg, Toast.LENGTH_SHORT).show();
            return;
        }
        final ProgressDialog progressDialog = loader(activity);
        get_first_object(activity, ServerUtils.Base_url_Api + ServerUtils.bank_account_verfication_api_URL + member_query()
                + "&AccountNo=" + enc(str_account_number) + "&Ifsc=" + enc(str_ifsc_code), progressDialog, resObj -> {
            // The holder name field is filled only on success; on failure it keeps what the user
            // typed.
            if (resObj.getString("Status").equalsIgnoreCase("True")) {
                edt_account_holder_name.setText(resObj.getString("Name"));
                AwesomeSuccessDialog(activity, resObj.getString("Message"));
            } else {
                AwesomeErrorDialog(activity, resObj.getString("Message"));
            }
        });
    }

    /**
     * Railway agent registration. Type "1" asks for the member's railway agent state (agent id,
     * registration status, registration charge) and opens the Train screen; type "2" submits the KYC form with its photos and
     * closes the form once the user confirms the answer.
     */
    public static void agent_registration_railway_kyc_method(final Activity activity, String str_full_name, String str_shop_name,
                                                             String str_mobile_number, String str_email_id, String str_mac_address,
                                                             String str_imei, String str_profile_photo, String str_aadhar_front,
                                                             String str_pancard, final String str_type, String str_aadhar_back,
                                                             String str_referral_id) {
        if (!isNetworkAvailable(activity)) {
            Toast.makeText(activity, R.string.check_internet_msg, Toast.LENGTH_SHORT).show();
            return;
        }
        // Sent as a POST form body through getParams below; Volley form-encodes these values
        // itself, so none goes through enc.
        final Map<String, String> params = new HashMap<>();
        params.put("Member_ID", id);
        params.put("Tpass", tpass);
        params.put("pass", pass);
        params.put("type", str_type);
        params.put("FullName", str_full_name);
        params.put("ShopName", str_shop_name);
        params.put("MobileNo", str_mobile_number);
        params.put("Email", str_email_id);
        params.put("MacAddress", str_mac_address);
        params.put("Imei", str_imei);
        params.put("ProfilePhoto", str_profile_photo);
        params.put("AadharFront", str_aadhar_front);
        params.put("AadharBack", str_aadhar_back);
        params.put("Pancard", str_pancard);
        params.put("ReferralId", str_referral_id);
        final ProgressDialog progressDialog = loader(activity);
        // The answer is read as text and parsed here as a JSON array; an empty array does nothing
        // more.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ServerUtils.Base_url_Api + ServerUtils.agent_kyc_registration_api_URL,
                response -> {
                    progressDialog.dismiss();
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() == 0) {
                            return;
                        }
                        JSONObject resObj = jsonArray.getJSONObject(0);
                        String msg = resObj.getString("Message");
                        // Type "1" is a status query: the agent id, status and charge are taken
                        // without checking Status, and the Train screen opens, which needs
                        // activity to be MainActivity. Other types go by Status: True saves the
                        // agent id and status and closes the form once OK is pressed; anything
                        // else shows Message.
                        if (str_type.equalsIgnoreCase("1")) {
                            railway_agent_id = resObj.getString("Agent_Id");
                            Train_agent_registration_status = msg;
                            Train_agent_registration_charge_amount = resObj.getString("Charge");
                            ((MainActivity) activity).switch_fragment_main(new TrainFragment(), "Train");
                        } else if (resObj.getString("Status").equalsIgnoreCase("True")) {
                            railway_agent_id = resObj.getString("Agent_Id");
                            Train_agent_registration_status = msg;
                            show_message_dialog(activity, R.string.dialog_title_success, msg, activity::finish);
                        } else {
                            AwesomeErrorDialog(activity, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> progressDialog.dismiss()) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        add_to_queue(activity, stringRequest);
    }

    /**
     * Ayushman Bharat registration for a beneficiary: type "1" asks the server for the
     * registration page of this agent and opens it; an error is shown as such.
     */
    public static void Get_Ayushman_Card_data(final Activity activity, String str_type, String str_data) {
        if (!isNetworkAvailable(activity)) {
            Toast.makeText(activity, R.string.check_internet_msg, Toast.LENGTH_SHORT).show();
            return;
        }
        final ProgressDialog progressDialog = loader(activity);
        // str_type goes in as it is, while str_data goes through enc.
        get_first_object(activity, ServerUtils.Base_url_Api + ServerUtils.ayushmancard_apply_api_URL + member_query()
                + "&type=" + str_type + "&data=" + enc(str_data), progressDialog, resObj -> {
            // optString gives "" for a missing Url, so that case falls through to the error dialog
            // with Message.
            String url = resObj.optString("Url");
            if (resObj.getString("Status").equalsIgnoreCase("True") && !url.equalsIgnoreCase("")) {
                // Opens the page in whatever app handles ACTION_VIEW for the URL, outside this
                // app.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                AwesomeErrorDialog(activity, resObj.getString("Message"));
            }
        });
    }

    // ************************************ Location ************************************ //

    /** Fills latitude_gps/longitude_gps from the last known location (Location_GPS keeps them updated). */
    public static void getGPS_Location(Context context) {
        // A new Location_GPS on each call; when canGetLocation is false both fields keep their
        // previous text, which may be empty.
        Location_GPS location_gps = new Location_GPS(context);
        if (location_gps.canGetLocation()) {
            latitude_gps = String.valueOf(location_gps.getLatitude());
            longitude_gps = String.valueOf(location_gps.getLongitude());
        }
    }

    // ************************************ Keyboard, images, camera, sharing ************************************ //

    public static void hide_keyboard(Activity activity) {
        // With nothing focused the decor view's window token is used, so the keyboard can still be
        // hidden.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** JPEG of the bitmap as Base64 text without line breaks, as the upload endpoints take it. */
    public static String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 70 of 100. NO_WRAP leaves out the line breaks that Base64.DEFAULT would add
        // every 76 characters.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
    }

    /** Draws a view (a receipt layout) on a white bitmap of its size. */
    public static Bitmap getBitmapFromView(View view) {
        // Bitmap.createBitmap refuses a zero size, so a view not yet laid out gives a 1 x 1 bitmap
        // instead of an exception.
        int width = view.getWidth() > 0 ? view.getWidth() : 1;
        int height = view.getHeight() > 0 ? view.getHeight() : 1;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The background, or else white, is painted first, so areas the view leaves transparent
        // come out white rather than black once saved as JPEG.
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /** Saves the bitmap in the device's pictures under the given name and says so. */
    public static void saveto_gallery(Bitmap bitmap, String str_name, Activity activity) {
        // insertImage returns null when the save fails, and that picks the toast text.
        String saved = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, str_name, str_name);
        Toast.makeText(activity, saved != null ? R.string.image_saved : R.string.image_not_saved, Toast.LENGTH_SHORT).show();
    }

    /** Shares a picture of the view (a receipt) through the apps that take images. */
    public static void OnClickShare(View view, String str_name, Activity activity) {
        try {
            // Files go into the app cache under "shared". The FileProvider paths must cover this
            // folder, or getUriForFile throws IllegalArgumentException, which is caught below.
            File file = new File(activity.getCacheDir(), "shared");
            if (!file.exists() && !file.mkdirs()) {
                return;
            }
            // Characters other than letters, digits, _, . and - become _, e.g. "Receipt 12/3"
            // gives "Receipt_12_3.jpg". Sharing under the same name overwrites the earlier file.
            file = new File(file, str_name.replaceAll("[^A-Za-z0-9_.-]", "_") + ".jpg");
            // The stream is closed before the URI is handed out, so the receiving app reads a
            // complete file.
            try (FileOutputStream out = new FileOutputStream(file)) {
                getBitmapFromView(view).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // The read grant lets the chosen app open the content URI without any storage
            // permission of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private static Intent take_picture_intent(Activity activity) throws IOException {
        // The timestamp in the name, plus createTempFile's random part, keeps each photo file
        // distinct.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        // App-specific external storage. The file is created empty, and the camera fills it
        // through EXTRA_OUTPUT.
        File image = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        // Stored before the camera opens, since the full-size photo exists only in this file and
        // the screen needs the path when the result comes back.
        currentPhotoPath = image.getAbsolutePath();
        Uri photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", image);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        // The write grant lets the camera app write to the provider URI; the authority must match
        // the FileProvider declared for this package.
        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return takePictureIntent;
    }

    /** Opens the camera for a full-size photo into a new file (currentPhotoPath); the activity gets the result. */
    public static void TakePictureIntent_Camera_Activity(Activity activity, int requestCode) {
        try {
            activity.startActivityForResult(take_picture_intent(activity), requestCode);
        } catch (IOException | IllegalArgumentException | android.content.ActivityNotFoundException e) {
            // Failing to create the file, a URI outside the provider paths, or no camera app all
            // end in this same toast.
            Toast.makeText(activity, R.string.camera_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    /** As TakePictureIntent_Camera_Activity, with the result going to the fragment. */
    public static void TakePictureIntent_Camera_Fragment(Activity activity, Fragment fragment, int requestCode) {
        try {
            // Started from the fragment, so the result goes to its onActivityResult; activity is
            // still used for the file, the provider and the toast.
            fragment.startActivityForResult(take_picture_intent(activity), requestCode);
        } catch (IOException | IllegalArgumentException | android.content.ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.camera_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    /** Deletes a photo file once the screen has taken what it needs from it. */
    public static void delete_image(Context context, String path) {
        if (path == null || path.equalsIgnoreCase("")) {
            return;
        }
        File file = new File(path);
        // The MediaStore row matching the path is removed only after the file itself was deleted;
        // a missing file or a failed delete changes nothing.
        if (file.exists() && file.delete()) {
            context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + "=?", new String[]{file.getAbsolutePath()});
        }
    }

    // ************************************ Text and dates ************************************ //

    /** Encodes a value for the driving licence QR service (Base64 of its UTF-8 bytes). */
    public static String cnt(String value) {
        // value must not be null; NO_WRAP keeps the result on one line.
        return Base64.encodeToString(value.getBytes(java.nio.charset.StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Order matters: parse_date and pattern_of take the first match, so the longer date-time forms
     * come before the shorter forms that could read only part of them.
     */
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
            "dd-MM-yyyy HH:mm", "dd/MM/yyyy HH:mm", "yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy", "HH:mm:ss", "HH:mm"};

    /** Parses a date/time in the first of the server's formats that reads it whole; null when none does. */
    private static Date parse_date(String value) {
        if (value == null) {
            return null;
        }
        for (String pattern : DATE_PATTERNS) {
            // A new formatter per pattern, since SimpleDateFormat keeps state while parsing. It is
            // non-lenient, so an out-of-range field such as month 13 fails instead of rolling
            // over.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            format.setLenient(false);
            java.text.ParsePosition position = new java.text.ParsePosition(0);
            // parse with a ParsePosition returns null on failure instead of throwing.
            Date date = format.parse(value.trim(), position);
            // The read must reach the shorter of two lengths: the trimmed value's, or the
            // pattern's without quotes. For "6:05", every earlier pattern fails at the ':' or at
            // the missing seconds. "HH:mm" then reads 4 characters, min(4, 5) = 4, so it passes.
            if (date != null && position.getIndex() >= Math.min(value.trim().length(), pattern.replace("'", "").length())) {
                return date;
            }
        }
        // When no pattern reads the value, the result is null, and callers then return the value
        // unchanged or empty text.
        return null;
    }

    /**
     * Finds a value's pattern so a result can be written back in the same form. It uses
     * parse(String), which throws only when nothing at all can be read, so there is no length
     * check. When no pattern reads the value it returns "yyyy-MM-dd".
     */
    private static String pattern_of(String value) {
        for (String pattern : DATE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            format.setLenient(false);
            try {
                format.parse(value.trim());
                return pattern;
            } catch (ParseException ignored) {
            }
        }
        return "yyyy-MM-dd";
    }

    /** Time of a departure/arrival date-time, e.g. "2024-05-01T06:05:00" gives "06:05". */
    public static String convert_date_format(String value) {
        Date date = parse_date(value);
        // An unreadable value comes back exactly as given.
        return date == null ? value : new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(date);
    }

    /** A journey date with its day, e.g. "2024-05-01" gives "Wed, 01 May 2024". */
    public static String change_date_format_and_get_day_name(String value) {
        Date date = parse_date(value);
        return date == null ? value : new SimpleDateFormat("EEE, dd MMM yyyy", Locale.ENGLISH).format(date);
    }

    /** The date that is the given number of days after the date, in the date's own format. */
    public static String get_end_date(String value, int days) {
        Date date = parse_date(value);
        if (date == null) {
            return value;
        }
        // Calendar.add rolls past the end of a month or year, and a negative days count goes
        // backwards.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        // Formatted with the value's own pattern, so a date-time value comes back as a date-time
        // in the same form.
        return new SimpleDateFormat(pattern_of(value), Locale.ENGLISH).format(calendar.getTime());
    }

    /** Time between two date-times, e.g. "5h 07m". */
    public static String get_time_from_date(String start, String end) {
        Date start_date = parse_date(start);
        Date end_date = parse_date(end);
        if (start_date == null || end_date == null) {
            return "";
        }
        // Integer division drops leftover seconds. From 06:05 to 11:12 is 307 minutes: 307 / 60 =
        // 5 and 307 % 60 = 7, printed as "5h 07m". An end before the start gives a negative count.
        long minutes = (end_date.getTime() - start_date.getTime()) / 60000;
        return String.format(Locale.ENGLISH, "%dh %02dm", minutes / 60, minutes % 60);
    }

    /** Age in whole years for a year of birth, e.g. "1990". */
    public static String get_age_year(String year_of_birth) {
        // A year difference only, ignoring month and day; a value that is not a whole number
        // throws NumberFormatException.
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(year_of_birth.trim()));
    }

    /** Day name of a date given as day, month (0-11) and year. */
    public static String get_day_name(int dayOfMonth, int monthOfYear, int year) {
        Calendar calendar = Calendar.getInstance();
        // set keeps the current time of day, and the lenient Calendar rolls over out-of-range
        // days, e.g. day 32 of month 0 becomes the 1st of month 1.
        calendar.set(year, monthOfYear, dayOfMonth);
        return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(calendar.getTime());
    }

    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July", "August",
            "September", "October", "November", "December"};

    /** Month name of a month number 0-11. */
    public static String get_month_name(int monthOfYear) {
        // A monthOfYear outside 0-11 throws ArrayIndexOutOfBoundsException; 4 gives "May".
        return MONTHS[monthOfYear];
    }

    /** Two-digit month number ("01"-"12") of a month name. */
    public static String get_month_number(String month_name) {
        for (int i = 0; i < MONTHS.length; i++) {
            // Matches the full name or its first three letters in any case: "sep" and "September"
            // both hit index 8, returned as "09". A null or unknown name gives "".
            if (MONTHS[i].equalsIgnoreCase(month_name) || MONTHS[i].substring(0, 3).equalsIgnoreCase(month_name)) {
                return String.format(Locale.ENGLISH, "%02d", i + 1);
            }
        }
        return "";
    }

    /** Railway booking status codes in words. */
    public static String get_booking_status(String code) {
        // code must not be null. Matching is upper-cased, so "cnf" gives "Confirmed", while an
        // unknown code such as "xyz" comes back unchanged in its own case.
        switch (code.toUpperCase(Locale.ENGLISH)) {
            case "CNF": return "Confirmed";
            case "CAN": return "Cancelled";
            case "RAC": return "Reservation Against Cancellation";
            // Both codes give the same text.
            case "WL": case "GNWL": return "Waiting List";
            case "RLWL": return "Remote Location Waiting List";
            case "PQWL": return "Pooled Quota Waiting List";
            case "TQWL": return "Tatkal Quota Waiting List";
            case "RSWL": return "Roadside Station Waiting List";
            case "NOSB": return "No Seat Berth";
            default: return code;
        }
    }

    /** Railway class codes in words. */
    public static String get_classes_name(String code) {
        // Same rules as get_booking_status: upper-cased for matching, and unknown codes are
        // returned as given.
        switch (code.toUpperCase(Locale.ENGLISH)) {
            case "1A": return "First AC";
            case "2A": return "Second AC";
            case "3A": return "Third AC";
            case "3E": return "Third AC Economy";
            case "EC": return "Executive Chair Car";
            case "CC": return "AC Chair Car";
            case "FC": return "First Class";
            case "SL": return "Sleeper";
            case "2S": return "Second Sitting";
            case "GN": return "General";
            default: return code;
        }
    }

    /** State of a driving licence's two-letter RTO code. */
    public static String get_state_name(String code) {
        // Matched upper-cased. Several states have two codes that give one name (OD/OR, TS/TG,
        // UK/UA), and any other code is returned as given.
        switch (code.toUpperCase(Locale.ENGLISH)) {
            case "AN": return "Andaman and Nicobar Islands";
            case "AP": return "Andhra Pradesh";
            case "AR": return "Arunachal Pradesh";
            case "AS": return "Assam";
            case "BR": return "Bihar";
            case "CH": return "Chandigarh";
            case "CG": return "Chhattisgarh";
            case "DD": return "Daman and Diu";
            case "DL": return "Delhi";
            case "DN": return "Dadra and Nagar Haveli";
            case "GA": return "Goa";
            case "GJ": return "Gujarat";
            case "HP": return "Himachal Pradesh";
            case "HR": return "Haryana";
            case "JH": return "Jharkhand";
            case "JK": return "Jammu and Kashmir";
            case "KA": return "Karnataka";
            case "KL": return "Kerala";
            case "LA": return "Ladakh";
            case "LD": return "Lakshadweep";
            case "MH": return "Maharashtra";
            case "ML": return "Meghalaya";
            case "MN": return "Manipur";
            case "MP": return "Madhya Pradesh";
            case "MZ": return "Mizoram";
            case "NL": return "Nagaland";
            case "OD": case "OR": return "Odisha";
            case "PB": return "Punjab";
            case "PY": return "Puducherry";
            case "RJ": return "Rajasthan";
            case "SK": return "Sikkim";
            case "TN": return "Tamil Nadu";
            case "TS": case "TG": return "Telangana";
            case "TR": return "Tripura";
            case "UK": case "UA": return "Uttarakhand";
            case "UP": return "Uttar Pradesh";
            case "WB": return "West Bengal";
            default: return code;
        }
    }
}
