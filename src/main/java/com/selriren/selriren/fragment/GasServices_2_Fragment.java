/*
 * Drives an LPG bill flow on one screen. The user enters a consumer mobile number, and a lookup
 * request resolves the consumer's ids and name, then swaps the entry layout for a menu of service
 * tiles. The lookup writes its results into static fields of GlobalVariable, which later calls and
 * later instances of this fragment read. The bill fetch therefore sends meaningful tag values only
 * after a successful lookup. The booking tile calls Get_Bill_Detail_method, which builds the
 * request body in the jsonObject field; dialog_bill_details then shows the amount, and PayBill
 * adds payment keys to that same jsonObject before posting it. The page name held in
 * GlobalVariable picks one of three request shapes at each step.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.github.florent37.shapeofview.shapes.CutCornerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by MainActivity: onClick and onResume cast the attached context to it, and the
 * request and dialog code casts it to Activity.
 */
public class GasServices_2_Fragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach; every request, dialog and toast uses it, so none of the methods can run
     * before the fragment is attached.
     */
    Context mContext;
    /**
     * Trimmed input saved when Proceed is tapped; both lookup requests append it to their query
     * strings.
     */
    String str_mobile_number_gasService_2="";
    CutCornerView lay_gas_service_2_1,lay_apply_gas_connection_gasService_2,lay_gas_booking_gasService_2,lay_profile_details_gasService_2,lay_distributor_details_gasService_2,lay_booking_report_gasService_2;
    LinearLayout lay_gas_service_2_2;
    TextInputLayout til_mobile_number_gasService_2;
    TextInputEditText edt_mobile_number_gasService_2;
    Button btn_proceed_gasService_2,btn_cancel_gasService_2_dialog,btn_pay_gasService_2_dialog;
    TextView txt_consumer_name_gasService_2,txt_apply_gas_connection_gasService_2,txt_gas_booking_gasService_2,txt_profile_details_gasService_2,txt_distributor_details_gasService_2,txt_booking_report_gasService_2;
    TextView txt_amount_gasService_2_dialog,txt_name_consumer_gasService_2_dialog;
    ProgressDialog progressDialog_fetch_bill;
    /**
     * Request body rebuilt by Get_Bill_Detail_method and reused by PayBill, which adds payment
     * keys to the same object. It stays null until a page name matches one of the three bill
     * branches.
     */
    JSONObject jsonObject=null;
    Dialog dialog_bill_details_gasService_2;
    ImageView img_gas_service_2_1,img_apply_gas_connection_gasService_2,img_gas_booking_gasService_2,img_profile_details_gasService_2,img_distributor_details_gasService_2,img_booking_report_gasService_2,img_bottom_view_lpg_booking_dialog;

    GasServices_2_ProfileDetails_Fragment gasServices_2_profileDetails_fragment;
    GasServices_2_DistributerDetails_Fragment gasServices_2_distributerDetails_fragment;
    GasServices_2_BookingReport_Fragment gasServices_2_bookingReport_fragment;

    /**
     * Filled from a successful bill fetch. The dialog displays the amount and name, and PayBill
     * sends the reference id and amount back to the server.
     */
    String str_amount_respo="",str_consumer_name_respo="",str_ref_id_respo="";
    /**
     * Numeric type code for the lookup query, chosen from the page name in Get_Consumer_ID_method.
     */
    String str_gas_type="";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public GasServices_2_Fragment() {

    }

    /**
     * Puts both strings into the argument bundle, which Android keeps when it re-creates the
     * fragment.
     */
    public static GasServices_2_Fragment newInstance(String param1, String param2) {
        GasServices_2_Fragment fragment = new GasServices_2_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the casts to Activity and MainActivity made by the click handlers and network
        // methods.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gas_services_2, container, false);

        lay_gas_service_2_1 = view.findViewById(R.id.lay_gas_service_2_1);
        lay_gas_service_2_2 = view.findViewById(R.id.lay_gas_service_2_2);
        til_mobile_number_gasService_2 = view.findViewById(R.id.til_mobile_number_gasService_2);
        edt_mobile_number_gasService_2=view.findViewById(R.id.edt_mobile_number_gasService_2);
        btn_proceed_gasService_2=view.findViewById(R.id.btn_proceed_gasService_2);
        txt_consumer_name_gasService_2=view.findViewById(R.id.txt_consumer_name_gasService_2);

        lay_apply_gas_connection_gasService_2=view.findViewById(R.id.lay_apply_gas_connection_gasService_2);
        lay_gas_booking_gasService_2=view.findViewById(R.id.lay_gas_booking_gasService_2);
        lay_profile_details_gasService_2=view.findViewById(R.id.lay_profile_details_gasService_2);
        lay_distributor_details_gasService_2=view.findViewById(R.id.lay_distributor_details_gasService_2);
        lay_booking_report_gasService_2=view.findViewById(R.id.lay_booking_report_gasService_2);

        img_apply_gas_connection_gasService_2=view.findViewById(R.id.img_apply_gas_connection_gasService_2);
        img_gas_booking_gasService_2=view.findViewById(R.id.img_gas_booking_gasService_2);
        img_profile_details_gasService_2=view.findViewById(R.id.img_profile_details_gasService_2);
        img_distributor_details_gasService_2=view.findViewById(R.id.img_distributor_details_gasService_2);
        img_booking_report_gasService_2=view.findViewById(R.id.img_booking_report_gasService_2);

        txt_apply_gas_connection_gasService_2=view.findViewById(R.id.txt_apply_gas_connection_gasService_2);
        txt_gas_booking_gasService_2=view.findViewById(R.id.txt_gas_booking_gasService_2);
        txt_profile_details_gasService_2=view.findViewById(R.id.txt_profile_details_gasService_2);
        txt_distributor_details_gasService_2=view.findViewById(R.id.txt_distributor_details_gasService_2);
        txt_booking_report_gasService_2=view.findViewById(R.id.txt_booking_report_gasService_2);

        // One loaded animation instance is started on the five tile images and the first tile
        // label, so they all run in step.
        Animation animation= AnimationUtils.loadAnimation(mContext,R.anim.anim_down_slow);
        img_apply_gas_connection_gasService_2.startAnimation(animation);
        img_gas_booking_gasService_2.startAnimation(animation);
        img_profile_details_gasService_2.startAnimation(animation);
        img_distributor_details_gasService_2.startAnimation(animation);
        img_booking_report_gasService_2.startAnimation(animation);

        txt_apply_gas_connection_gasService_2.startAnimation(animation);


        txt_gas_booking_gasService_2=view.findViewById(R.id.txt_gas_booking_gasService_2);
        txt_profile_details_gasService_2=view.findViewById(R.id.txt_profile_details_gasService_2);
        txt_distributor_details_gasService_2=view.findViewById(R.id.txt_distributor_details_gasService_2);
        txt_booking_report_gasService_2=view.findViewById(R.id.txt_booking_report_gasService_2);


        // The fragment is the listener for all six clickable views, and onClick tells them apart
        // by view id.
        btn_proceed_gasService_2.setOnClickListener(this);

        lay_apply_gas_connection_gasService_2.setOnClickListener(this);
        lay_gas_booking_gasService_2.setOnClickListener(this);
        lay_profile_details_gasService_2.setOnClickListener(this);
        lay_distributor_details_gasService_2.setOnClickListener(this);
        lay_booking_report_gasService_2.setOnClickListener(this);


        return view;
    }

    @Override
    public void onClick(View v) {
        // Profile, distributor and report tiles only open sub-screens through
        // MainActivity.switch_fragment_main, each with a title. Booking and Proceed start network
        // work.
        switch (v.getId()) {
            case R.id.lay_gas_booking_gasService_2:
                // The bill fetch reads the consumer ids that a prior successful lookup stored in
                // GlobalVariable.
                Get_Bill_Detail_method();
                break;
            case R.id.lay_apply_gas_connection_gasService_2:
                GlobalVariable.dialog_comming_soon((Activity)mContext);
                break;
            case R.id.lay_profile_details_gasService_2:
                gasServices_2_profileDetails_fragment = new GasServices_2_ProfileDetails_Fragment();
                ((MainActivity) mContext).switch_fragment_main(gasServices_2_profileDetails_fragment, "Profile Detail's");
                break;
            case R.id.lay_distributor_details_gasService_2:
                gasServices_2_distributerDetails_fragment = new GasServices_2_DistributerDetails_Fragment();
                ((MainActivity) mContext).switch_fragment_main(gasServices_2_distributerDetails_fragment, "Distributor Detail's");
                break;
            case R.id.lay_booking_report_gasService_2:
                // Only the first page name checked opens the report screen. The other two show the
                // coming-soon dialog, and any other name does nothing.
                if (GlobalVariable.str_gas_service_2_page_name.equalsIgnoreCase("Indane Gas")) {
                    gasServices_2_bookingReport_fragment = new GasServices_2_BookingReport_Fragment();
                    ((MainActivity) mContext).switch_fragment_main(gasServices_2_bookingReport_fragment, "Booking Report");
                }else if (GlobalVariable.str_gas_service_2_page_name.equalsIgnoreCase("Bharat Gas")) {
                    GlobalVariable.dialog_comming_soon((Activity)mContext);
                }else if (GlobalVariable.str_gas_service_2_page_name.equalsIgnoreCase("HP Gas")) {
                    GlobalVariable.dialog_comming_soon((Activity)mContext);
                }

                break;

            case R.id.btn_proceed_gasService_2:
                // The chained assignment stores the trimmed number both in the field, which the
                // lookups use, and in the global that the bill fetch's tags read.
                GlobalVariable.str_gas_service_consumer_mobile_number= str_mobile_number_gasService_2 = edt_mobile_number_gasService_2.getText().toString().trim();
                if (str_mobile_number_gasService_2.equalsIgnoreCase("")) {
                    til_mobile_number_gasService_2.setError("Enter Consumer Mobile Number");
                    edt_mobile_number_gasService_2.requestFocus();
                } else if (str_mobile_number_gasService_2.length()<10) {
                    til_mobile_number_gasService_2.setError("Enter 10-Digit Consumer Mobile Number");
                    edt_mobile_number_gasService_2.requestFocus();
                } else {
                    // Clears the error text left by an earlier failed attempt.
                    til_mobile_number_gasService_2.setErrorEnabled(false);
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        // The lookup starts only after Yes is tapped. The dialog is not
                        // cancelable, so it closes only through its two buttons.
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\n" + "\u0915\u094D\u092F\u093E \u0906\u092A \u0906\u0917\u0947 \u092C\u0922\u093C\u0928\u093E \u091A\u093E\u0939\u0924\u0947 \u0939\u0948\u0902" + " |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        Get_Consumer_ID_method();
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeListener("No", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .build().show();
                    }else {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }

                }

                break;


        }
    }


    /**
     * Resolves the consumer behind the entered mobile number, fills the GlobalVariable consumer
     * fields, and switches the screen to the service menu. It rechecks the network itself, so
     * callers need not.
     */
    public void Get_Consumer_ID_method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // Shows an indeterminate loader whose content is swapped for the custom loader layout,
            // on a transparent window. The response, parse-failure and error paths all dismiss it.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with((Activity) mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Maps the page name to the type value in the query string. If the name matches none
            // of the three, str_gas_type keeps its previous value, or "" on first use, and the
            // request is still sent.
            if (GlobalVariable.str_gas_service_2_page_name.equalsIgnoreCase("Indane Gas")) {
                str_gas_type = "1";
            } else if (GlobalVariable.str_gas_service_2_page_name.equalsIgnoreCase("Bharat Gas")) {
                str_gas_type = "2";
            } else if (GlobalVariable.str_gas_service_2_page_name.equalsIgnoreCase("HP Gas")) {
                str_gas_type = "3";
            }


            // Example: the third page name with mobile 9876543210 gives type=3&mob=9876543210.
            // Both values travel in the query string, although the method is POST.
            final StringRequest request = new StringRequest(Request.Method.POST, "https://gas-lookup.example/score/amazongas.php?type=" + str_gas_type + "&mob=" + str_mobile_number_gasService_2, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {


                        // Dismissed before parsing, so the loader goes away whatever the response
                        // holds.
                        progressDialog.dismiss();

                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws JSONException when a key is absent. Any such throw in
                        // this block lands in the catch, which only logs and dismisses the loader.
                        String str_status_respo = jsonObject.getString("status");

                        String str_msg_respo = "";

                        // There are three outcomes. Success fills the globals and swaps layouts,
                        // error shows the server's data text in a dialog, and any other status
                        // shows a generic toast.
                        if (str_status_respo.equalsIgnoreCase("success")) {


                            // Needs both bill.additionalDetails and bill.customerDetails. If
                            // either is missing, the branch aborts before any global is written.
                            JSONObject jsonObject_bill=jsonObject.getJSONObject("bill");

                            JSONObject jsonObject_additional_details=jsonObject_bill.getJSONObject("additionalDetails");
                            JSONObject jsonObject_customer_details=jsonObject_bill.getJSONObject("customerDetails");

                            if (GlobalVariable.str_gas_service_2_page_name.equalsIgnoreCase("Indane Gas")){
                                String str_distributor_code=jsonObject_additional_details.getString("DistributorCode");
                                // keep only the last six characters of longer distributor codes
                                if (str_distributor_code.length()>6){
                                    // Keeps the last six characters. For example, "0012345678" (10
                                    // characters) becomes "345678", while codes of six or fewer
                                    // characters pass through unchanged.
                                    str_distributor_code=str_distributor_code.substring(str_distributor_code.length()-6);
                                }
                                GlobalVariable.str_gas_service_distributor_code=str_distributor_code;

                                GlobalVariable.str_gas_service_consumer_number=jsonObject_additional_details.getString("CustomerContactNumber");

                            }else if (GlobalVariable.str_gas_service_2_page_name.equalsIgnoreCase("HP Gas")){

                                // In this branch the consumer number is not read from this
                                // response. The second request sets it when its own response
                                // arrives, independently of this callback finishing.
                                GlobalVariable.str_gas_service_distributor_code=jsonObject_additional_details.getString("DistributorCode");
                                Get_Consumer_ID_Paytm_method();
                            }else if (GlobalVariable.str_gas_service_2_page_name.equalsIgnoreCase("Bharat Gas")){

                                GlobalVariable.str_gas_service_consumer_number=jsonObject_additional_details.getString("CustomerContactNumber");

                            }

                            // These writes run for every page name, including one that matched
                            // none of the branches above.
                            GlobalVariable.str_consumer_id_gas=jsonObject_additional_details.getString("Lpg_Id");
                            // onResume reads this flag, so a fragment resumed later opens straight
                            // onto the service menu.
                            GlobalVariable.str_gas_service_layout_visibility="True";
                            // The whole lookup response is kept as its JSON text.
                            GlobalVariable.str_gas_service_get_cnsumer_id_response=String.valueOf(jsonObject);

                            GlobalVariable.str_gas_service_consumer_name=jsonObject_customer_details.getString("customerName");



                            // The font is loaded from assets on each success; onResume repeats the
                            // same typeface and welcome-text setup.
                            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),"fonts/ChunkFive_Regular.otf");
                            txt_consumer_name_gasService_2.setTypeface(typeface);
                            txt_consumer_name_gasService_2.setText("Welcome - "+GlobalVariable.str_gas_service_consumer_name);
                            lay_gas_service_2_1.setVisibility(View.GONE);
                            lay_gas_service_2_2.setVisibility(View.VISIBLE);


                        } else if (str_status_respo.equalsIgnoreCase("error")) {
                            // For the error status, the message comes from the data key, not from
                            // a message key.
                            str_msg_respo = jsonObject.getString("data");
                            GlobalVariable.AwesomeErrorDialog((Activity)mContext, str_msg_respo);
                        }else {
                            Toast.makeText(mContext.getApplicationContext(), mContext.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                        }


                    }catch (JSONException e){
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // Uses a 60-second first timeout with Volley's default retry count and backoff
            // multiplier. With the defaults of one retry and multiplier 1, the second attempt
            // waits 120 seconds.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fetches the consumer number from a second lookup service; only the third page-name branch of
     * Get_Consumer_ID_method calls it. It shows no loader and ignores transport errors, so a
     * failure leaves the consumer-number global at its previous value.
     */
    public void Get_Consumer_ID_Paytm_method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final StringRequest request = new StringRequest(Request.Method.POST, "https://gas-lookup.example/score/paytm.php?number=" + str_mobile_number_gasService_2, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        // Here status is an object whose result field carries the outcome, unlike
                        // the flat status string of the first lookup.
                        JSONObject jsonObject_status = jsonObject.getJSONObject("status");
                        String str_status_respo=jsonObject_status.getString("result");


                        if (str_status_respo.equalsIgnoreCase("success")){
                            JSONObject jsonObject_cart=jsonObject.getJSONObject("cart");
                            // Walks cart.cart_items[0].service_options.actions[0].displayValues. A
                            // missing key at any level throws and skips the assignment below.
                            JSONArray jsonArray_cart_items=jsonObject_cart.getJSONArray("cart_items");
                            JSONObject jsonObject_jsonObject_0=jsonArray_cart_items.getJSONObject(0);
                            JSONObject jsonObject_service_options=jsonObject_jsonObject_0.getJSONObject("service_options");
                            JSONArray jsonArray_actions=jsonObject_service_options.getJSONArray("actions");


                            JSONObject jsonObject_actions_0=jsonArray_actions.getJSONObject(0);
                            JSONArray jsonArray_displayValues=jsonObject_actions_0.getJSONArray("displayValues");

                            // Takes the fourth entry of displayValues. A shorter array makes
                            // getJSONObject throw JSONException, which the catch only logs.
                            JSONObject jsonObject_displayValues_3=jsonArray_displayValues.getJSONObject(3);

                            GlobalVariable.str_gas_service_consumer_number=jsonObject_displayValues_3.getString("value");


                        }

                    }catch (JSONException e){
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fetches the current bill for the consumer found by the lookup and, on success, opens the
     * bill dialog. Each call rebuilds jsonObject with a biller id and a tags array whose names,
     * count and order depend on the page name.
     */
    public void Get_Bill_Detail_method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            // Binding Glide to the fragment ties the loader image request to the fragment's
            // lifecycle.
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);



            // Each branch replaces jsonObject with a fresh object. An unmatched page name leaves
            // the previous body in place, or null before any fetch.
            if (GlobalVariable.str_gas_service_2_page_name.equalsIgnoreCase("Indane Gas")){

                try {
                    jsonObject = new JSONObject();
                    // Member_ID and Tpass come from globals and are part of every bill body, and
                    // so of every payment body built from it.
                    jsonObject.put("Member_ID", GlobalVariable.id);
                    jsonObject.put("Tpass", GlobalVariable.tpass);
                    jsonObject.put("Biller_ID", "SOFTINDI00000NATT5");

                    // Each tag is a name/value pair, and the array keeps the order in which they
                    // are put.
                    JSONObject jsonObject_tag_1=new JSONObject();
                    jsonObject_tag_1.put("name","Mobile Number");
                    jsonObject_tag_1.put("value",GlobalVariable.str_gas_service_consumer_mobile_number);

                    JSONObject jsonObject_tag_2=new JSONObject();
                    jsonObject_tag_2.put("name","Consumer Number");
                    // Set by the lookup for this page name, which also trims the distributor code
                    // to six characters.
                    jsonObject_tag_2.put("value",GlobalVariable.str_gas_service_consumer_number);

                    JSONObject jsonObject_tag_3=new JSONObject();
                    jsonObject_tag_3.put("name","Distributor Code");
                    jsonObject_tag_3.put("value",GlobalVariable.str_gas_service_distributor_code);

                    JSONObject jsonObject_tag_4=new JSONObject();
                    jsonObject_tag_4.put("name","Consumer ID");
                    jsonObject_tag_4.put("value",GlobalVariable.str_consumer_id_gas);


                    JSONArray jsonArray=new JSONArray();

                    jsonArray.put(jsonObject_tag_1);
                    jsonArray.put(jsonObject_tag_2);
                    jsonArray.put(jsonObject_tag_3);
                    jsonArray.put(jsonObject_tag_4);

                    jsonObject.put("tags",jsonArray);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else if (GlobalVariable.str_gas_service_2_page_name.equalsIgnoreCase("Bharat Gas")){

                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("Member_ID", GlobalVariable.id);
                    jsonObject.put("Tpass", GlobalVariable.tpass);
                    jsonObject.put("Biller_ID", "SOFTBHAR00000NATR4");

                    // This shape has only two tags: the registered contact number and the LPG id
                    // from the lookup.
                    JSONObject jsonObject_tag_1=new JSONObject();
                    jsonObject_tag_1.put("name","Registered Contact Number");
                    jsonObject_tag_1.put("value",GlobalVariable.str_gas_service_consumer_mobile_number);

                    JSONObject jsonObject_tag_2=new JSONObject();
                    jsonObject_tag_2.put("name","LPG ID");
                    jsonObject_tag_2.put("value",GlobalVariable.str_consumer_id_gas);



                    JSONArray jsonArray=new JSONArray();

                    jsonArray.put(jsonObject_tag_1);
                    jsonArray.put(jsonObject_tag_2);


                    jsonObject.put("tags",jsonArray);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else if (GlobalVariable.str_gas_service_2_page_name.equalsIgnoreCase("HP Gas")){

                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("Member_ID", GlobalVariable.id);
                    jsonObject.put("Tpass", GlobalVariable.tpass);
                    jsonObject.put("Biller_ID", "SOFTHPCL00000NAT01");

                    JSONObject jsonObject_tag_1=new JSONObject();
                    jsonObject_tag_1.put("name","Consumer Number");
                    // Here the consumer number is the value last stored by the second lookup
                    // request.
                    jsonObject_tag_1.put("value",GlobalVariable.str_gas_service_consumer_number);

                    JSONObject jsonObject_tag_2=new JSONObject();
                    jsonObject_tag_2.put("name","Distributor ID");
                    jsonObject_tag_2.put("value",GlobalVariable.str_gas_service_distributor_code);

                    JSONObject jsonObject_tag_3=new JSONObject();
                    jsonObject_tag_3.put("name","Mobile Number");
                    jsonObject_tag_3.put("value",GlobalVariable.str_gas_service_consumer_mobile_number);


                    JSONObject jsonObject_tag_4=new JSONObject();
                    jsonObject_tag_4.put("name","Unique Consumer ID");
                    jsonObject_tag_4.put("value",GlobalVariable.str_consumer_id_gas);



                    JSONArray jsonArray=new JSONArray();

                    jsonArray.put(jsonObject_tag_1);
                    jsonArray.put(jsonObject_tag_2);
                    jsonArray.put(jsonObject_tag_3);
                    jsonArray.put(jsonObject_tag_4);


                    jsonObject.put("tags",jsonArray);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            // jsonObject is posted as the request body. Whatever the branches left in it at this
            // moment is what gets sent.
            final JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ServerUtils.Base_url_Api +"lpgfetch.aspx?", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Dismissed first, so the loader closes even when parsing below throws.
                    progressDialog.dismiss();
                    try {

                        // length counts keys. An empty object only closes the loader, with no
                        // dialog or message.
                        if (response.length() > 0) {

                            String status=response.getString("Status");
                            // message is read before the status check. If it is absent, getString
                            // throws and no dialog appears, even when Status is Success.
                            String msg=response.getString("message");

                            if (status.equalsIgnoreCase("Success")){
                                str_amount_respo=response.getString("amount");
                                str_consumer_name_respo=response.getString("Customer_Name");
                                str_ref_id_respo=response.getString("ref_id");
                                // Amount, name and reference are stored in fields before the
                                // dialog reads them, and before PayBill needs them.
                                dialog_bill_details();

                            }else {
                                GlobalVariable.AwesomeErrorDialog(getActivity(), msg);
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the fetched amount and consumer name in a non-cancelable dialog. Its Pay button asks
     * for a second confirmation and then calls PayBill. The dialog is kept in a field so PayBill's
     * response handler can close it.
     */
    public void dialog_bill_details() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without a parent; the AlertDialog attaches it through setView.
        final View dialog_view = inflater.inflate(R.layout.dialog_lpg_booking_bill_details, null);

        txt_name_consumer_gasService_2_dialog = dialog_view.findViewById(R.id.txt_name_consumer_lpg_booking_dialog);
        txt_amount_gasService_2_dialog = dialog_view.findViewById(R.id.txt_amount_lpg_booking_dialog);
        img_bottom_view_lpg_booking_dialog = dialog_view.findViewById(R.id.img_bottom_view_lpg_booking_dialog);
        btn_cancel_gasService_2_dialog = dialog_view.findViewById(R.id.btn_cancel_lpg_booking_dialog);
        btn_pay_gasService_2_dialog = dialog_view.findViewById(R.id.btn_pay_lpg_booking_dialog);

        final AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(dialog_view);
        alert.setCancelable(false);

        dialog_bill_details_gasService_2 = alert.create();
        dialog_bill_details_gasService_2.show();

        // The views are filled after show. They belong to dialog_view, so the shown dialog picks
        // up the new content.
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_lpg_booking_dialog);
        // The server's amount text is shown unchanged, between a fixed prefix and a /- suffix.
        txt_amount_gasService_2_dialog.setText("\u20A8 "+str_amount_respo+" /-");
        txt_name_consumer_gasService_2_dialog.setText(str_consumer_name_respo);


        btn_cancel_gasService_2_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; no request is sent, and the fetched fields keep
                // their values.
                dialog_bill_details_gasService_2.dismiss();
            }
        });

        btn_pay_gasService_2_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new iOSDialogBuilder(mContext)
                        .setTitle("Confirmation !!!")
                        .setSubtitle("\nDo you want to proceed\n" + "\u0915\u094D\u092F\u093E \u0906\u092A \u0906\u0917\u0947 \u092C\u0922\u093C\u0928\u093E \u091A\u093E\u0939\u0924\u0947 \u0939\u0948\u0902" + " |")
                        .setBoldPositiveLabel(true)
                        .setCancelable(false)
                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                // PayBill shows its own loader, so closing the confirmation
                                // afterwards leaves the bill dialog under that loader.
                                PayBill();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeListener("No", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build().show();
            }
        });
    }

    /**
     * Pays the bill shown in the dialog by posting the bill-fetch body plus the reference id,
     * amount and a fixed type. It depends on Get_Bill_Detail_method having built jsonObject and
     * filled the response fields first.
     */
    public void PayBill(){
        if (GlobalVariable.isNetworkAvailable((Activity)mContext)){
            final ProgressDialog progressDialog=ProgressDialog.show(mContext,null,null,true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader=progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            try {
                // put replaces existing keys, so paying again from the same dialog overwrites
                // these three values rather than adding duplicates.
                jsonObject.put("Ref_Id",str_ref_id_respo);
                jsonObject.put("Amount",str_amount_respo);
                jsonObject.put("Type","LPG Gas");
            }catch (JSONException e){
                e.printStackTrace();
            }


            // Same endpoint base as the bill fetch, with the body now carrying both the bill tags
            // and the payment keys.
            JsonObjectRequest request=new JsonObjectRequest(Request.Method.POST, ServerUtils.Base_url_Api +"lpgbillpay.aspx?", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    try {
                        // An empty response only closes the loader, leaving the bill dialog open.
                        if (response.length()>0){
                            String status=response.getString("Status");
                            String msg=response.getString("message");

                            // Both success and failure show the server's message, then close the
                            // bill dialog.
                            if (status.equalsIgnoreCase("Success")){
                                GlobalVariable.AwesomeSuccessDialog(getActivity(), msg);
                                dialog_bill_details_gasService_2.dismiss();
                            }else {
                                GlobalVariable.AwesomeErrorDialog(getActivity(), msg);
                                dialog_bill_details_gasService_2.dismiss();
                            }
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    // On a transport error the bill dialog stays open, and the user is told to
                    // check their history before paying again.
                    GlobalVariable.AwesomeErrorDialog(getActivity(), "Payment status could not be confirmed. Please check your transaction history before trying again.");
                }
            });

            RequestQueue requestQueue= Volley.newRequestQueue(mContext);
            // With zero retries, the payment request is not resent after the 60-second timeout, so
            // one confirmed tap sends one request. The error listener then reports the uncertain
            // status.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        }else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The header text and layout restore apply only to the Retailer role; other roles keep the
        // layout as inflated.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")){
            ((MainActivity)mContext).headText_3.setText(GlobalVariable.str_gas_service_2_page_name);

            // Restores the service menu after a successful lookup in this or an earlier instance,
            // because the flag lives in GlobalVariable.
            if (GlobalVariable.str_gas_service_layout_visibility.equalsIgnoreCase("True")) {
                lay_gas_service_2_1.setVisibility(View.GONE);
                lay_gas_service_2_2.setVisibility(View.VISIBLE);
                Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),"fonts/ChunkFive_Regular.otf");
                txt_consumer_name_gasService_2.setTypeface(typeface);
                txt_consumer_name_gasService_2.setText("Welcome - "+GlobalVariable.str_gas_service_consumer_name);
            }
        }
    }
}
