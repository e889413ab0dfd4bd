/*
 * Shows a four-column grid of government and utility service tiles and routes each tap, by the
 * tile's visible title, to a screen, an activity or a server check. Most tiles first require
 * GlobalVariable.kyc_status_check_kyc to equal "Approved", ignoring case, and then call
 * Service_Subscription_Staus_method with type "1" to ask the legal service endpoint whether the
 * member has that service. A "200" answer opens the matching screen. A "Not Activeted" answer
 * shows the activation charge dialog, whose confirmation calls the same method again with type "2"
 * and a referral id. The charge dialog, the last fetched charge and the referral id live in fields
 * shared by the dialog and the response handler, and the host context is cast to Activity and
 * MainActivity throughout, so the fragment must sit inside MainActivity.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.LoanCashPoint_Activity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.activity.Nsdl_Bank_Csp_Registration_Activity;
import com.selriren.selriren.adapter.Grid_Utility_Government_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.Deshboard_Utility_Government_Data_Model;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Services_Government_Fragment extends Fragment
{
    Context mContext;

    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set to the most recent instance in onCreate and handed out by getInstance; it stays null
     * until the first instance is created.
     */
    private static Services_Government_Fragment instance = null;

    public Grid_Utility_Government_Adapter grid_utility_government_adapter;
    public RecyclerView recyclerView_service_government;
    public ProgressBar progressBar_service_government;

    /**
     * Each screen below is built fresh every time its tile or a server answer opens it; the field
     * only keeps the latest one.
     */
    MSMEUdyam_Fragment msmeUdyam_fragment;
    VoterService_Fragment voterService_fragment;
    Aadhar_Fragment aadhar_fragment;
    DL_Download_Fragment dl_download_fragment;
    E_RC_Fragment e_rc_fragment;
    AtmMachineInstallation_Fragment atmMachineInstallation_fragment;
    LostNsdlPanCard_Fragment lostNsdlPanCard_fragment;
    WestBengalBhulekh_Fragment westBengalBhulekh_fragment;
    UPBhulekh_Fragment upBhulekh_fragment;
    CoWin_Fragment coWin_fragment;
    GasServices_Fragment gasServices_fragment;
    RationCard_Fragment rationCard_fragment;
    E_Shram_Fragment e_shram_fragment;
    AyushmanCardDownload_Fragment ayushmanCardDownload_fragment;

    public ArrayList<Deshboard_Utility_Government_Data_Model> deshboard_utility_government_data_models = new ArrayList<>();

    /**
     * Built by dialog_service_activation_charge_SGF and dismissed either by its Cancel button or
     * by a successful type "2" response, so the type "2" path relies on this dialog having been
     * built first.
     */
    AlertDialog alertDialog_service_charge_amount;

    /**
     * Holds the Serviceamount from the last "Not Activeted" answer; the charge dialog shows it and
     * the ATM branch passes it on in a bundle.
     */
    String str_service_amount_respo = "";
    /**
     * Referral id typed into the charge dialog and sent as referid on each request; it is empty
     * until the dialog's Yes button sets it.
     */
    String str_referal_id = "";

    /**
     * Returns the fragment stored by the latest onCreate, or null if none has run yet.
     */
    public static Services_Government_Fragment getInstance()
    {
        return instance;
    }

    /**
     * Packs both strings into the argument bundle so the framework can restore them with the
     * fragment.
     */
    public static Services_Government_Fragment newInstance(String param1, String param2)
    {
        Services_Government_Fragment fragment = new Services_Government_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Published here, before any view exists, so a caller of getInstance may reach the
        // fragment while its views are still null.
        instance = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_services_government, container, false);
        progressBar_service_government = view.findViewById(R.id.progressBar_service_government);

        recyclerView_service_government = view.findViewById(R.id.recyclerView_service_government);
        recyclerView_service_government.setHasFixedSize(true);
        // Four tiles per row; mContext is already set at this point because onAttach runs before
        // onCreateView.
        recyclerView_service_government.setLayoutManager(new GridLayoutManager(mContext, 4));

        // Replaced with an empty list each time the view is rebuilt.
        deshboard_utility_government_data_models = new ArrayList<>();
        // Only onSingleTapUp returns true, so the detector reports true on the finger-up of a
        // plain tap and false for scrolls and flings; the intercept below uses this to act on taps
        // only.
        GestureDetector mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        recyclerView_service_government.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e)
            {
                // Finds the tile under the touch point; this is null when the touch lands between
                // or outside tiles, which ends in false so the grid keeps scrolling normally.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mGestureDetector.onTouchEvent(e))
                {
                    int position = recyclerView.getChildAdapterPosition(child);
                    // The holder can be null if no item is laid out at this position, and then the
                    // tap is left to the grid.
                    RecyclerView.ViewHolder holder = recyclerView_service_government.findViewHolderForAdapterPosition(position);
                    if (holder == null) {
                        return false;
                    }
                    View itemView = holder.itemView;
                    TextView txt_title = itemView.findViewById(R.id.txt_title);
                    // The tile's displayed title selects the action, so each case label must match
                    // the adapter's text exactly, including case and punctuation such as "MSME /
                    // Udyam".
                    String name_title = txt_title.getText().toString();
                    // getActivity() is cast directly, so the host must be MainActivity; the
                    // notification refresh runs on every recognised tap, before any KYC check or
                    // routing.
                    MainActivity main_activity = (MainActivity) getActivity();
                    main_activity.get_notification_data();

                    // The service name sent to the server is not always the tile title: "MSME /
                    // Udyam" sends "Udyog Aadhar", "Co-WIN" sends "Cowin Vaccine" and "Lost NSDL
                    // PAN Card" sends "Lost Pan Card". The response handler matches these sent
                    // names, not the titles.
                    switch (name_title) {
                        // Only this tile opens its screen with no KYC check and no server call.
                        case "NSDL Payment Bank - CSP":
                            Intent in = new Intent(mContext, Nsdl_Bank_Csp_Registration_Activity.class);
                            mContext.startActivity(in);
                            break;
                        case "Gas Services":
                            // Gas Services, Ration Card, E-RC and Train skip the subscription call
                            // and act directly once KYC is approved.
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                gasServices_fragment = new GasServices_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(gasServices_fragment, "Gas Services");

                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "Ration Card":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                // Clears the ration card values kept in GlobalVariable, so the new
                                // screen starts with no number, name, login state or saved
                                // details.
                                GlobalVariable.str_ration_card_ration_number = "";
                                GlobalVariable.str_ration_card_customer_name = "";
                                GlobalVariable.str_ration_card_login_status = "";
                                GlobalVariable.str_ration_card_personal_details_response = "";

                                rationCard_fragment = new RationCard_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(rationCard_fragment, "Ration Card");

                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "Voter Service":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                // Type "1" only checks the subscription; the screen opens from the
                                // response handler when the server answers 200.
                                Service_Subscription_Staus_method("Voter Id", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "Aadhar":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                Service_Subscription_Staus_method("Aadhaar Services", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "Driving Licence":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                // The response handler has no branch for "Driving Licence", so an
                                // approved answer ends at the coming-soon dialog. The same holds
                                // for the ITR, GST, Aadhar Update, Aadhar Enrolment, Ration Card
                                // Apply, E-District and Shop Branding Kit names.
                                Service_Subscription_Staus_method("Driving Licence", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "ITR Registration":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                Service_Subscription_Staus_method("ITR Registration", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "GST Registration":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                Service_Subscription_Staus_method("GST Registration", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "MSME / Udyam":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                Service_Subscription_Staus_method("Udyog Aadhar", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "Train":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                String kyc_type = "1";
                                // Passes kyc_type "1", with every other argument empty, to
                                // GlobalVariable's railway agent KYC routine.
                                GlobalVariable.agent_registration_railway_kyc_method((Activity) mContext, "", "", "", "", "", "", "", "", "", kyc_type, "", "");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "E-RC / Virtual-RC":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                e_rc_fragment = new E_RC_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(e_rc_fragment, "E-RC / Virtual-RC");

                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "GST Filing":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                Service_Subscription_Staus_method("GST Filing", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "ITR Filing":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                Service_Subscription_Staus_method("ITR Filing", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "Ayushman Bharat":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                Service_Subscription_Staus_method("Ayushman Bharat", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "Ayushman Card Download":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                Service_Subscription_Staus_method("Ayushman Card Download", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "Driving License Download":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                Service_Subscription_Staus_method("Driving License Download", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "Aadhar Update":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                Service_Subscription_Staus_method("Aadhar Update", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "Aadhar Enrolment":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                Service_Subscription_Staus_method("Aadhar Enrolment", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "Ration Card Apply":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                Service_Subscription_Staus_method("Ration Card Apply", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "E-District":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                Service_Subscription_Staus_method("E-District", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "E-Shram":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                Service_Subscription_Staus_method("E-Shram", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "Shop Branding Kit":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                Service_Subscription_Staus_method("Shop Branding Kit", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "Loan & Cash Point":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                // The ampersand in this name is encoded to %26 by the request
                                // method so it does not split the query; the approved branch
                                // starts LoanCashPoint_Activity rather than a fragment.
                                Service_Subscription_Staus_method("Loan & Cash Point", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "Atm Machine Installation":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                // For this service a "Not Activeted" answer opens the installation
                                // screen with the charge instead of showing the charge dialog.
                                Service_Subscription_Staus_method("Atm Machine Installation", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "Co-WIN":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                Service_Subscription_Staus_method("Cowin Vaccine", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "UP Bhulekh":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                Service_Subscription_Staus_method("UP Bhulekh", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "West Bengal Bhulekh":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                Service_Subscription_Staus_method("West Bengal Bhulekh", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "Lost NSDL PAN Card":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                Service_Subscription_Staus_method("Lost Pan Card", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        default:
                            // Any title without a case, including an empty one, shows the
                            // coming-soon dialog.
                            GlobalVariable.dialog_comming_soon((Activity) mContext);
                            break;
                    }

                    // Returning true consumes the tap so the grid does not handle it as well.
                    return true;
                }
                return false;
            }

            // Left empty: intercept returns true only on the finger-up of a tap, so no later
            // events of that gesture arrive here to be handled.
            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent e)
            {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
            {

            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Every cast to Activity or MainActivity in this fragment uses this stored context.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Templates "3" and "4" run identical steps and load dashboard data for the "Government"
        // category. Any other value loads the general dashboard data and also sets MainActivity's
        // third header to "Government".
        if (GlobalVariable.template_type.equalsIgnoreCase("3")) {
            // Balance and KYC status are requested again each time the fragment returns to the
            // front.
            GlobalVariable.GetWalletBalance((Activity) mContext);
            GlobalVariable.check_kyc_method((Activity) mContext);
            // Records the current dashboard category in shared state before the fetch starts.
            GlobalVariable.str_category_deashboard = "Government";
            GlobalVariable.Deshboard_Data_Government_Get((Activity) mContext, "Government");
        } else if (GlobalVariable.template_type.equalsIgnoreCase("4")) {
            GlobalVariable.GetWalletBalance((Activity) mContext);
            GlobalVariable.check_kyc_method((Activity) mContext);
            GlobalVariable.str_category_deashboard = "Government";
            GlobalVariable.Deshboard_Data_Government_Get((Activity) mContext, "Government");
        } else {
            GlobalVariable.GetWalletBalance((Activity) mContext);
            GlobalVariable.check_kyc_method((Activity) mContext);
            GlobalVariable.str_category_deashboard = "Government";
            GlobalVariable.Deshboard_Data_Get((Activity) mContext);

            ((MainActivity) mContext).headText_3.setText("Government");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Sends one GET to legalserviceapi.aspx and acts on the first JSON object of the reply. With
     * type "1" it checks whether the member has the service and opens it on "200". With type "2"
     * it requests activation and, on "200", shows the server message and closes the charge dialog.
     * Without a network it only shows the offline toast.
     */
    public void Service_Subscription_Staus_method(String str_service_name, String str_type) {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // The loader blocks the screen until the success or the error listener dismisses it.
            ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);

            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Spaces become %20 first and then ampersands become %26, so "Loan & Cash Point" turns
            // into "Loan%20%26%20Cash%20Point". An already encoded name passed back in, as the
            // charge dialog does, comes out unchanged because it has no spaces or ampersands left,
            // and the handler compares against these encoded forms.
            String str_service_name_encoded = str_service_name.replaceAll(" ", "%20").replaceAll("&", "%26");

            // Only spaces in the referral id are encoded, and the result is written back into the
            // field.
            if (!str_referal_id.equalsIgnoreCase("")) {
                str_referal_id = str_referal_id.replaceAll(" ", "%20");
            }

            // The query carries, in order, the member id, the password run through Uri.encode,
            // tpass, the encoded service name, the type and the referral id.
            JsonArrayRequest jsonObjectRequest = new JsonArrayRequest(
                    Request.Method.GET,
                    ServerUtils.Base_url_Api + "legalserviceapi.aspx?memberid=" + GlobalVariable.id + "&cpass=" + android.net.Uri.encode(GlobalVariable.pass) + "&tpass=" + GlobalVariable.tpass + "&servicename=" + str_service_name_encoded + "&type=" + str_type + "&referid=" + str_referal_id,
                    null,
                    response -> {
                        // Dismissed first so that every outcome below, including an empty reply,
                        // leaves no loader on screen.
                        progressDialog.dismiss();

                        try {
                            // An empty array ends here with no screen, dialog or message.
                            if (response.length() > 0) {
                                JSONObject jsonObject = response.getJSONObject(0);

                                String error_code_respo, msg_respo;
                                error_code_respo = jsonObject.getString("Error_Code");
                                msg_respo = jsonObject.getString("Message");

                                // Error_Code is compared as text, ignoring case.
                                if (error_code_respo.equalsIgnoreCase("200")) {
                                    // For type "1" the encoded name picks the screen. Ayushman
                                    // Bharat calls GlobalVariable's card data routine instead of
                                    // opening a fragment, and any name without a branch shows the
                                    // coming-soon dialog.
                                    if (str_type.equalsIgnoreCase("1")) {
                                        if (str_service_name_encoded.equalsIgnoreCase("Udyog%20Aadhar")) {
                                            msmeUdyam_fragment = new MSMEUdyam_Fragment();
                                            ((MainActivity) mContext).switch_fragment_main(msmeUdyam_fragment, "MSME / Udyam");
                                        } else if (str_service_name_encoded.equalsIgnoreCase("Voter%20Id")) {
                                            voterService_fragment = new VoterService_Fragment();
                                            ((MainActivity) mContext).switch_fragment_main(voterService_fragment, "Voter Service");
                                        } else if (str_service_name_encoded.equalsIgnoreCase("Aadhaar%20Services")) {
                                            aadhar_fragment = new Aadhar_Fragment();
                                            ((MainActivity) mContext).switch_fragment_main(aadhar_fragment, "Aadhar");
                                        } else if (str_service_name_encoded.equalsIgnoreCase("Driving%20License%20Download")) {
                                            dl_download_fragment = new DL_Download_Fragment();
                                            ((MainActivity) mContext).switch_fragment_main(dl_download_fragment, "Driving License Download");
                                        } else if (str_service_name_encoded.equalsIgnoreCase("Loan%20%26%20Cash%20Point")) {
                                            Intent in = new Intent(mContext, LoanCashPoint_Activity.class);
                                            mContext.startActivity(in);
                                        } else if (str_service_name_encoded.equalsIgnoreCase("Atm%20Machine%20Installation")) {
                                            atmMachineInstallation_fragment = new AtmMachineInstallation_Fragment();
                                            ((MainActivity) mContext).switch_fragment_main(atmMachineInstallation_fragment, "Atm Machine Installation");
                                        } else if (str_service_name_encoded.equalsIgnoreCase("Cowin%20Vaccine")) {
                                            coWin_fragment = new CoWin_Fragment();
                                            ((MainActivity) mContext).switch_fragment_main(coWin_fragment, "Co-WIN");
                                        } else if (str_service_name_encoded.equalsIgnoreCase("UP%20Bhulekh")) {
                                            upBhulekh_fragment = new UPBhulekh_Fragment();
                                            ((MainActivity) mContext).switch_fragment_main(upBhulekh_fragment, "UP Bhulekh");
                                        } else if (str_service_name_encoded.equalsIgnoreCase("West%20Bengal%20Bhulekh")) {
                                            westBengalBhulekh_fragment = new WestBengalBhulekh_Fragment();
                                            ((MainActivity) mContext).switch_fragment_main(westBengalBhulekh_fragment, "West Bengal Bhulekh");
                                        } else if (str_service_name_encoded.equalsIgnoreCase("Lost%20Pan%20Card")) {
                                            lostNsdlPanCard_fragment = new LostNsdlPanCard_Fragment();
                                            ((MainActivity) mContext).switch_fragment_main(lostNsdlPanCard_fragment, "Lost NSDL PAN Card");
                                        } else if (str_service_name_encoded.equalsIgnoreCase("E-Shram")) {
                                            e_shram_fragment = new E_Shram_Fragment();
                                            ((MainActivity) mContext).switch_fragment_main(e_shram_fragment, "E-Shram");
                                        } else if (str_service_name_encoded.equalsIgnoreCase("Ayushman%20Card%20Download")) {
                                            ayushmanCardDownload_fragment = new AyushmanCardDownload_Fragment();
                                            ((MainActivity) mContext).switch_fragment_main(ayushmanCardDownload_fragment, "Ayushman Card Download");
                                        } else if (str_service_name_encoded.equalsIgnoreCase("Ayushman%20Bharat")) {
                                            GlobalVariable.Get_Ayushman_Card_data((Activity) mContext, "1", "");
                                        } else {
                                            GlobalVariable.dialog_comming_soon((Activity) mContext);
                                        }
                                    } else if (str_type.equalsIgnoreCase("2")) {
                                        // Reached only from the charge dialog's Yes button, so
                                        // alertDialog_service_charge_amount is set and still open
                                        // here.
                                        GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg_respo);
                                        alertDialog_service_charge_amount.dismiss();
                                    }
                                } else {
                                    // The message must be "Not Activeted", ignoring case; any
                                    // other non-200 answer just shows the server message in an
                                    // error dialog.
                                    if (msg_respo.equalsIgnoreCase("Not Activeted")) {
                                        // A reply without Serviceamount throws JSONException here
                                        // and is caught below, so nothing is shown.
                                        str_service_amount_respo = jsonObject.getString("Serviceamount");

                                        if (str_service_name_encoded.equalsIgnoreCase("Atm%20Machine%20Installation")) {
                                            Bundle bundle = new Bundle();
                                            // The charge reaches the installation screen under
                                            // this key instead of going into the charge dialog.
                                            bundle.putString("ATM_MACHINE_INSTALLATION_CHARGE", str_service_amount_respo);

                                            atmMachineInstallation_fragment = new AtmMachineInstallation_Fragment();
                                            ((MainActivity) mContext).switch_fragment_with_bundle_main(atmMachineInstallation_fragment, "Atm Machine Installation", bundle);
                                        } else {
                                            // Passes the encoded name, which the dialog later
                                            // sends back to this method unchanged.
                                            dialog_service_activation_charge_SGF(str_service_name_encoded);
                                        }

                                    } else {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg_respo);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // JSON errors, such as a missing Error_Code or Message field, only
                            // print the stack trace.
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // Network and server failures close the loader without any message to
                            // the user.
                            progressDialog.dismiss();
                        }
                    }
            );

            //creating request queue
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);

            //adding request to the queue
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(1 * 60 * 1000, 1, 1.0f));
            // The timeout is 1 * 60 * 1000 = 60000 ms with one retry and a backoff multiplier of
            // 1.0, so the retry waits 60000 + 60000 × 1.0 = 120000 ms and the loader can stay up
            // for about three minutes. A new queue is created for each call.
            requestQueue.add(jsonObjectRequest);
        } else {
            // The offline toast uses the application context.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a dialog with the pending charge and a referral id field. Cancel closes it; Activate
     * asks for confirmation and, on Yes, calls the request method with type "2". The dialog stays
     * open while that call runs and is closed by the handler only when the server answers 200.
     */
    public void dialog_service_activation_charge_SGF(String str_service_name) {
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_service_activation_charge_sgf_layout, null);

        TextView txt_title_service_charge_amount_dia = confirmDialog.findViewById(R.id.txt_title_service_charge_amount_dia);
        TextView txt_service_charge_amount_dia = confirmDialog.findViewById(R.id.txt_service_charge_amount_dia);
        TextInputEditText edt_referal_id_service_activation = confirmDialog.findViewById(R.id.edt_referal_id_service_activation);
        Button btn_cancel_dia = confirmDialog.findViewById(R.id.btn_cancel_dia);
        Button btn_activate_dia = confirmDialog.findViewById(R.id.btn_activate_dia);

        // set text here
        txt_title_service_charge_amount_dia.setTypeface(null, Typeface.BOLD);
        txt_service_charge_amount_dia.setTypeface(null, Typeface.BOLD);
        // With a Serviceamount of "250", the text reads "Service activation charge", a line break,
        // then "₨ 250 /-".
        txt_service_charge_amount_dia.setText("Service activation charge \n₨ " + str_service_amount_respo + " /-");

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // Back presses and outside taps do not close it, so the only ways out are the two buttons
        // and a successful activation.
        alert.setCancelable(false);
        // Kept in the field so the response handler can close it after activation succeeds.
        alertDialog_service_charge_amount = alert.create();
        alertDialog_service_charge_amount.show();

        btn_cancel_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog_service_charge_amount.dismiss();
            }
        });

        btn_activate_dia.setOnClickListener(view -> {
            iOSDialogBuilder iOSDialogBuilder = new iOSDialogBuilder(mContext);
            iOSDialogBuilder.setTitle("Confirmation !!!");
            // The subtitle asks the same question in English and in Hindi.
            iOSDialogBuilder.setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |");
            iOSDialogBuilder.setBoldPositiveLabel(true);
            iOSDialogBuilder.setCancelable(false);
            iOSDialogBuilder.setPositiveListener("Yes", new iOSDialogClickListener() {
                @Override
                public void onClick(iOSDialog dialog) {
                    // The trimmed text, empty if the field is left blank, becomes the referid for
                    // the activation request.
                    str_referal_id = edt_referal_id_service_activation.getText().toString().trim();

                    // str_service_name is the encoded name from the status reply, and the method's
                    // own encoding leaves it as it is.
                    Service_Subscription_Staus_method(str_service_name, "2");

                    // Only the confirmation closes here; the charge dialog waits for the server's
                    // answer.
                    dialog.dismiss();
                }
            });
            iOSDialogBuilder.setNegativeListener("No", new iOSDialogClickListener() {
                @Override
                public void onClick(iOSDialog dialog) {
                    // No keeps the charge dialog open so the user can edit the referral id or
                    // cancel.
                    dialog.dismiss();
                }
            });
            iOSDialogBuilder.build().show();
        });

    }

}
