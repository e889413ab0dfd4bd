/*
 * Shows a four-column grid of up to eight government-service tiles and routes a tap on a tile to
 * the matching screen. On each resume it refreshes wallet balance and KYC status through
 * GlobalVariable, then downloads the dashboard list and keeps the first seven active "Government"
 * entries, plus a "More" tile when an eighth exists. A tap is read from the tile's visible title.
 * Most titles first pass a KYC check and then go to Service_Subscription_Staus_method, which asks
 * the server whether the service is active and either opens its screen or shows the activation
 * charge. Confirming that charge calls the same method again with type "2", and it shares the
 * amount, referral id and dialog fields with dialog_service_activation_charge_SGF.
 */
package com.selriren.selriren.fragment.Desh_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.LoanCashPoint_Activity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.activity.Nsdl_Bank_Csp_Registration_Activity;
import com.selriren.selriren.adapter.Grid_Utility_Government_Adapter;
import com.selriren.selriren.fragment.Aadhar_Fragment;
import com.selriren.selriren.fragment.AtmMachineInstallation_Fragment;
import com.selriren.selriren.fragment.AyushmanCardDownload_Fragment;
import com.selriren.selriren.fragment.CoWin_Fragment;
import com.selriren.selriren.fragment.DL_Download_Fragment;
import com.selriren.selriren.fragment.E_RC_Fragment;
import com.selriren.selriren.fragment.E_Shram_Fragment;
import com.selriren.selriren.fragment.GasServices_Fragment;
import com.selriren.selriren.fragment.LostNsdlPanCard_Fragment;
import com.selriren.selriren.fragment.MSMEUdyam_Fragment;
import com.selriren.selriren.fragment.RationCard_Fragment;
import com.selriren.selriren.fragment.Services_Government_Fragment;
import com.selriren.selriren.fragment.UPBhulekh_Fragment;
import com.selriren.selriren.fragment.VoterService_Fragment;
import com.selriren.selriren.fragment.WestBengalBhulekh_Fragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.Deshboard_Utility_Government_Data_Model;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Services_More_Government_Fragment extends Fragment {
    /**
     * Backing list for the grid. It is cleared and refilled by Deshboard_Data_Get_Service, and
     * each refill builds a new adapter over this same list.
     */
    public ArrayList<Deshboard_Utility_Government_Data_Model> deshboard_utility_government_data_models_more = new ArrayList<>();
    public ProgressBar progressBar_service_government_more;
    public RecyclerView recyclerView_service_government_more;
    public Grid_Utility_Government_Adapter grid_utility_government_adapter_more;
    /**
     * Bundle keys used by newInstance to store its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set in onAttach, which runs before onCreateView and onResume, so every method here can use
     * it; it is cast to Activity and to MainActivity throughout.
     */
    Context mContext;
    /**
     * str_service_amount_respo holds the "Serviceamount" from the last "Not Activeted" reply and
     * is read by the activation dialog. str_referal_id stays empty until that dialog's Yes handler
     * stores the typed referral id, and every later request URL sends it.
     */
    String str_service_amount_respo = "", str_referal_id = "";
    /**
     * Kept as a field so the type "2" response handler can close the activation dialog once the
     * server reports success.
     */
    AlertDialog alertDialog_service_charge_amount;

    /**
     * Each field holds the most recent instance created for a tile before it is handed to
     * MainActivity.switch_fragment_main.
     */
    MSMEUdyam_Fragment msmeUdyam_fragment;
    RationCard_Fragment rationCard_fragment;
    CoWin_Fragment coWin_fragment;
    DL_Download_Fragment dl_download_fragment;
    Aadhar_Fragment aadhar_fragment;
    AtmMachineInstallation_Fragment atmMachineInstallation_fragment;
    VoterService_Fragment voterService_fragment;
    UPBhulekh_Fragment upBhulekh_fragment;
    WestBengalBhulekh_Fragment westBengalBhulekh_fragment;
    LostNsdlPanCard_Fragment lostNsdlPanCard_fragment;
    AyushmanCardDownload_Fragment ayushmanCardDownload_fragment;
    E_Shram_Fragment e_shram_fragment;
    GasServices_Fragment gasServices_fragment;
    E_RC_Fragment e_rc_fragment;

    public Services_More_Government_Fragment() {
        // Required empty public constructor
    }

    /**
     * Packs both strings into the argument bundle under ARG_PARAM1 and ARG_PARAM2 before returning
     * the new fragment.
     */
    public static Services_More_Government_Fragment newInstance(String param1, String param2) {
        Services_More_Government_Fragment fragment = new Services_More_Government_Fragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Passing false for attachToRoot leaves attaching the view to the fragment manager, as
        // Fragment.onCreateView requires.
        View view = inflater.inflate(R.layout.fragment_services_more_government, container, false);


        progressBar_service_government_more = view.findViewById(R.id.progressBar_service_government_more);
        recyclerView_service_government_more = view.findViewById(R.id.recyclerView_service_government_more);
        // With four columns, the most this grid shows, seven service tiles plus "More", fills
        // exactly two rows.
        recyclerView_service_government_more.setHasFixedSize(true);
        recyclerView_service_government_more.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Starts empty. The tiles appear only after the request started in onResume returns and
        // sets an adapter.
        deshboard_utility_government_data_models_more = new ArrayList<>();


        // This detector reports a single tap. onSingleTapUp returns true, so onTouchEvent returns
        // true for the finger-up event of a tap, while drags and scrolls do not pass the check
        // below.
        final GestureDetector mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

        });


        // Taps are caught in onInterceptTouchEvent instead of per-item click listeners. Returning
        // true on a tap takes the event away from the item views, and returning false lets
        // scrolling continue normally.
        recyclerView_service_government_more.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {


                // Finds the tile under the touch point. It is null when the touch lands in empty
                // grid space, and then the event is left alone.
                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                // Both the child check and the tap check must pass. The detector is also fed every
                // event that reaches this point, so it can follow the whole gesture from down to
                // up.
                if (child != null && mGestureDetector.onTouchEvent(motionEvent)) {
                    int position = recyclerView.getChildAdapterPosition(child);


                    // A position whose holder is not currently bound gives null. Returning false
                    // ignores that tap instead of reading a missing view.
                    RecyclerView.ViewHolder holder = recyclerView_service_government_more.findViewHolderForAdapterPosition(position);
                    if (holder == null) {
                        return false;
                    }
                    // Routing depends on the text shown on the tile, which comes from the server's
                    // "Name" field. A server name that matches no case below falls to the default
                    // coming-soon dialog.
                    TextView textView = holder.itemView.findViewById(R.id.txt_title);
                    String name_title = textView.getText().toString();

                    // Every recognised tap refreshes notification data on the host activity before
                    // routing. The cast assumes this fragment is hosted by MainActivity.
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.get_notification_data();

                    // the tile title decides which service is opened or checked for subscription
                    switch (name_title) {
                        // Most cases follow this pattern: when the shared KYC status equals
                        // "Approved" (case ignored), the request goes to the subscription check
                        // with type "1"; otherwise the KYC message from GlobalVariable is shown in
                        // an error dialog.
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
                                // The service name sent to the server differs from the tile title
                                // here. The response routing matches the encoded
                                // "Lost%20Pan%20Card", not the title.
                                Service_Subscription_Staus_method("Lost Pan Card", "1");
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

                        case "Ayushman Card Download":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                Service_Subscription_Staus_method("Ayushman Card Download", "1");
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

                        case "Driving License Download":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                Service_Subscription_Staus_method("Driving License Download", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;


                        // E-RC skips the subscription request and opens its fragment directly once
                        // KYC is approved.
                        case "E-RC / Virtual-RC":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                e_rc_fragment = new E_RC_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(e_rc_fragment, "E-RC / Virtual-RC");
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

                        case "GST Registration":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                Service_Subscription_Staus_method("GST Registration", "1");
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

                        case "ITR Registration":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                Service_Subscription_Staus_method("ITR Registration", "1");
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

                        case "Shop Branding Kit":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                Service_Subscription_Staus_method("Shop Branding Kit", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;

                        case "MSME / Udyam":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                // The tile title "MSME / Udyam" is sent as "Udyog Aadhar". On a
                                // 200 reply that name, encoded as "Udyog%20Aadhar", opens
                                // MSMEUdyam_Fragment.
                                Service_Subscription_Staus_method("Udyog Aadhar", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }

                            break;

                        case "Ration Card":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {

                                // Clears the four shared ration-card values in GlobalVariable
                                // before a new RationCard_Fragment is switched in. This tile opens
                                // directly, with no subscription request.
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

                        case "Gas Services":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                // Gas Services also opens directly after the KYC check, with no
                                // subscription request.
                                gasServices_fragment = new GasServices_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(gasServices_fragment, "Gas Services");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }

                            break;


                        case "Co-WIN":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                // Sent as "Cowin Vaccine". The 200 handler matches
                                // "Cowin%20Vaccine" and opens CoWin_Fragment.
                                Service_Subscription_Staus_method("Cowin Vaccine", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;

                        case "Voter Service":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                // Sent as "Voter Id". On success the encoded "Voter%20Id" opens
                                // VoterService_Fragment.
                                Service_Subscription_Staus_method("Voter Id", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;

                        case "Aadhar":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                // Sent as "Aadhaar Services". It opens Aadhar_Fragment on a 200
                                // reply.
                                Service_Subscription_Staus_method("Aadhaar Services", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;

                        case "Loan & Cash Point":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                // The ampersand is handled in two ways. The compared name becomes
                                // "Loan%20&%20Cash%20Point", while the URL gets
                                // "Loan%20%26%20Cash%20Point". A 200 reply starts
                                // LoanCashPoint_Activity instead of switching fragments.
                                Service_Subscription_Staus_method("Loan & Cash Point", "1");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;

                        case "Driving Licence":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                // The 200 handler has no branch for the encoded name
                                // "Driving%20Licence", so an active result ends in the coming-soon
                                // dialog.
                                Service_Subscription_Staus_method("Driving Licence", "1");

                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;

                        case "Atm Machine Installation":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                Service_Subscription_Staus_method("Atm Machine Installation", "1");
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

                        case "Train":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                // Railway tiles go straight to the GlobalVariable railway KYC
                                // routine, with every argument empty except the tenth, which is
                                // "1".
                                GlobalVariable.agent_registration_railway_kyc_method((Activity) mContext, "", "", "", "", "", "", "",
                                        "", "", "1", "", "");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;


                        case "NSDL Payment Bank - CSP":

                            // This tile has no KYC check; it always starts the NSDL CSP
                            // registration activity.
                            Intent intent = new Intent(mContext, Nsdl_Bank_Csp_Registration_Activity.class);
                            mContext.startActivity(intent);

                            break;


                        case "More":

                            // "More" is the synthetic tile added by Deshboard_Data_Get_Service. It
                            // replaces this screen with the full government list under the title
                            // "Government".
                            Services_Government_Fragment services_government_fragment = new Services_Government_Fragment();
                            ((MainActivity) mContext).switch_fragment_main(services_government_fragment, "Government");

                            break;


                        default:
                            // Any title with no case here, including names the server adds later,
                            // shows the coming-soon dialog.
                            GlobalVariable.dialog_comming_soon((Activity) mContext);
                            break;

                    }


                    // Consuming the tap keeps the tile views from also handling it.
                    return true;
                }
                // Reached when the touch was not on a tile or was not a completed single tap; the
                // RecyclerView then handles it, for example as a scroll.
                return false;
            }


            @Override
            public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {
            }
        });
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is stored here because onCreateView, the tap handler and both network
        // methods all depend on it being set.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both GlobalVariable calls run on every resume. The KYC status the tap handler checks is
        // therefore refreshed each time the screen comes back into view.
        GlobalVariable.GetWalletBalance((Activity) mContext);
        GlobalVariable.check_kyc_method((Activity) mContext);
        // Reloads the tiles on every resume. The list is cleared before refilling, so repeated
        // resumes do not duplicate tiles.
        Deshboard_Data_Get_Service();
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
     * Asks the server about one service. Type "1" checks status and, on Error_Code "200", opens
     * the service screen. A "Not Activeted" message triggers the activation flow instead. Type "2"
     * is sent from the activation dialog, and a 200 reply shows the success message. Without
     * network it only shows the offline toast.
     */
    public void Service_Subscription_Staus_method(String str_service_name, String str_type) {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            // A modal loader with a custom layout and a transparent window. Each path through the
            // response and error listeners dismisses it.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);


            // Only spaces are encoded here. The result is used both in the URL and in the string
            // comparisons below, which is why those compare against forms such as "Voter%20Id".
            String str_service_name_done = str_service_name.replaceAll(" ", "%20");

            // The referral id gets the same space encoding. Because the field itself is
            // overwritten, a value already encoded stays encoded on the next call.
            if (!str_referal_id.equalsIgnoreCase("")) {
                str_referal_id = str_referal_id.replaceAll(" ", "%20");

            }


            String finalStr_service_name = str_service_name_done;

            // Only the password passes through Uri.encode. In the service name, "&" becomes "%26"
            // in the URL so it does not split the query, while finalStr_service_name keeps the raw
            // "&" for matching.
            String str_url_service_subscription = ServerUtils.Base_url_Api + "legalserviceapi.aspx?memberid=" +
                    GlobalVariable.id + "&cpass=" + Uri.encode(GlobalVariable.pass) + "&tpass=" + GlobalVariable.tpass + "" +
                    "&servicename=" + finalStr_service_name.replace("&", "%26") + "&type=" + str_type + "&referid=" + str_referal_id;

            // The reply is expected to be a JSON array whose first object carries Error_Code and
            // Message, and Serviceamount when the service is inactive.
            JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, str_url_service_subscription, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // The loader closes before parsing, so a reply that parses or routes badly
                    // still does not leave it on screen.
                    progressDialog.dismiss();
                    try {

                        // An empty array ends here with no message shown.
                        if (response.length() > 0) {
                            JSONObject jsonObject = response.getJSONObject(0);
                            String error_code_respo = jsonObject.getString("Error_Code");
                            String msg_respo = jsonObject.getString("Message");

                            // "200" means the service is active for this member. What happens next
                            // depends on str_type.
                            if (error_code_respo.equalsIgnoreCase("200")) {

                                // The names matched below are in their space-encoded form. A name
                                // with no branch gets the coming-soon dialog.
                                if (str_type.equalsIgnoreCase("1")) {
                                    // str_type = "1" action goes here //

                                    if (finalStr_service_name.equalsIgnoreCase("Udyog%20Aadhar")) {
                                        msmeUdyam_fragment = new MSMEUdyam_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(msmeUdyam_fragment, "MSME / Udyam");
                                    } else if (finalStr_service_name.equalsIgnoreCase("Voter%20Id")) {
                                        voterService_fragment = new VoterService_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(voterService_fragment,
                                                "Voter Service");
                                    } else if (finalStr_service_name.equalsIgnoreCase("Aadhaar%20Services")) {
                                        aadhar_fragment = new Aadhar_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(aadhar_fragment, "Aadhar");
                                    } else if (finalStr_service_name.equalsIgnoreCase("Driving%20License%20Download")) {
                                        dl_download_fragment = new DL_Download_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(dl_download_fragment,
                                                "Driving License Download");
                                    } else if (finalStr_service_name.equalsIgnoreCase("Loan%20&%20Cash%20Point")) {

                                        Intent intent = new Intent(mContext, LoanCashPoint_Activity.class);
                                        mContext.startActivity(intent);
                                    } else if (finalStr_service_name.equalsIgnoreCase("Atm%20Machine%20Installation")) {
                                        atmMachineInstallation_fragment = new AtmMachineInstallation_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(atmMachineInstallation_fragment
                                                , "Atm Machine Installation");
                                    } else if (finalStr_service_name.equalsIgnoreCase("Cowin%20Vaccine")) {
                                        coWin_fragment = new CoWin_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(coWin_fragment, "Co-WIN");
                                    } else if (finalStr_service_name.equalsIgnoreCase("UP%20Bhulekh")) {
                                        upBhulekh_fragment = new UPBhulekh_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(upBhulekh_fragment, "UP Bhulekh");
                                    } else if (finalStr_service_name.equalsIgnoreCase("West%20Bengal%20Bhulekh")) {
                                        westBengalBhulekh_fragment = new WestBengalBhulekh_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(westBengalBhulekh_fragment,
                                                "West Bengal Bhulekh");
                                    } else if (finalStr_service_name.equalsIgnoreCase("Lost%20Pan%20Card")) {
                                        lostNsdlPanCard_fragment = new LostNsdlPanCard_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(lostNsdlPanCard_fragment,
                                                "Lost NSDL PAN Card");
                                    } else if (finalStr_service_name.equalsIgnoreCase("E-Shram")) {
                                        e_shram_fragment = new E_Shram_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(e_shram_fragment,
                                                "E-Shram");
                                    } else if (finalStr_service_name.equalsIgnoreCase("Ayushman%20Card%20Download")) {
                                        ayushmanCardDownload_fragment = new AyushmanCardDownload_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(ayushmanCardDownload_fragment,
                                                "Ayushman Card Download");
                                    } else if (finalStr_service_name.equalsIgnoreCase("Ayushman%20Bharat")) {
                                        // Ayushman Bharat opens no fragment. It passes "1" and an
                                        // empty string to the GlobalVariable Ayushman routine.
                                        GlobalVariable.Get_Ayushman_Card_data((Activity) mContext, "1", "");
                                    } else {
                                        GlobalVariable.dialog_comming_soon((Activity) mContext);
                                    }
                                } else if (str_type.equalsIgnoreCase("2")) {
                                    // str_type = "2" action goes here //
                                    GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg_respo);
                                    // Type "2" only comes from the activation dialog's Yes
                                    // handler, which runs after that dialog was created and stored
                                    // in this field.
                                    alertDialog_service_charge_amount.dismiss();
                                }
                            } else if (msg_respo.equalsIgnoreCase("Not Activeted")) {

                                // Stores the charge so the activation dialog, or the ATM
                                // fragment's bundle, can show it.
                                str_service_amount_respo = jsonObject.getString("Serviceamount");

                                if (finalStr_service_name.equalsIgnoreCase("Atm%20Machine%20Installation")) {

                                    // The ATM service does not use the activation dialog. Its
                                    // charge is passed to AtmMachineInstallation_Fragment under
                                    // the key "ATM_MACHINE_INSTALLATION_CHARGE".
                                    Bundle bundleAtmMachine = new Bundle();
                                    bundleAtmMachine.putString("ATM_MACHINE_INSTALLATION_CHARGE", str_service_amount_respo);

                                    atmMachineInstallation_fragment = new AtmMachineInstallation_Fragment();
                                    ((MainActivity) mContext).switch_fragment_with_bundle_main(atmMachineInstallation_fragment
                                            , "Atm Machine Installation", bundleAtmMachine);

                                } else {

                                    // Passes the already encoded name. When that dialog re-sends
                                    // it with type "2", the only change is that any remaining "&"
                                    // becomes "%26".
                                    dialog_service_activation_charge_SGF(finalStr_service_name);

                                }

                            } else {
                                // Any other Error_Code and message is shown to the user as the
                                // server sent it.
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg_respo);
                            }
                        }
                    } catch (JSONException e) {
                        // A missing key, such as Error_Code or Serviceamount, lands here. The
                        // loader is dismissed again, which is harmless if it is already closed.
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network failures, including the timeouts set below, only close the loader;
                    // no message is shown.
                    progressDialog.dismiss();
                }
            });
            // Volley.newRequestQueue creates and starts a new queue on every call.
            RequestQueue mRequestQueue = Volley.newRequestQueue(mContext);
            // Volley's DefaultRetryPolicy: 60000 ms for the first try, one retry, and a multiplier
            // of 1.0 that adds 60000 ms to the timeout, giving 120000 ms on the retry.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            mRequestQueue.add(request);
        } else {
            // The offline toast uses the application context so it does not depend on this screen
            // staying alive.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the activation-charge dialog for one service. It reads the amount from
     * str_service_amount_respo, so it must follow a "Not Activeted" reply. Confirming stores the
     * referral id and sends the type "2" request.
     */
    public void dialog_service_activation_charge_SGF(String str_service_name) {

        final View confirmDialog = LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_service_activation_charge_sgf_layout, null);
        TextView txt_title_service_charge_amount_dia = confirmDialog.findViewById(R.id.txt_title_service_charge_amount_dia);
        TextView txt_service_charge_amount_dia = confirmDialog.findViewById(R.id.txt_service_charge_amount_dia);
        TextInputEditText edt_referal_id_service_activation = confirmDialog.findViewById(R.id.edt_referal_id_service_activation);
        Button btn_cancel_dia = confirmDialog.findViewById(R.id.btn_cancel_dia);
        Button btn_activate_dia = confirmDialog.findViewById(R.id.btn_activate_dia);


        txt_title_service_charge_amount_dia.setTypeface(null, Typeface.BOLD);
        txt_service_charge_amount_dia.setTypeface(null, Typeface.BOLD);

        // For example, a Serviceamount of "199" shows "Service activation charge", then a new line
        // with "₨ 199 /-".
        txt_service_charge_amount_dia.setText("Service activation charge \n₨ " + str_service_amount_respo + " /-");


        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // The dialog cannot be closed by tapping outside or pressing back. Cancel or a successful
        // type "2" reply closes it.
        alert.setCancelable(false);

        // Stored in the field before showing, so the Cancel listener and the type "2" response
        // handler both close this instance.
        alertDialog_service_charge_amount = alert.create();
        alertDialog_service_charge_amount.show();


        // Cancel only closes the dialog. Nothing is sent, and str_referal_id keeps its previous
        // value.
        btn_cancel_dia.setOnClickListener(v -> alertDialog_service_charge_amount.dismiss());

        btn_activate_dia.setOnClickListener(v -> {

            // A second confirmation with an English and a Hindi prompt sits between pressing
            // Activate and sending the request. Only Yes continues.
            new iOSDialogBuilder(mContext)
                    .setTitle("Confirmation !!!")
                    .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                    .setBoldPositiveLabel(true)
                    .setCancelable(false)
                    .setPositiveListener("Yes", new iOSDialogClickListener() {
                        @Override
                        public void onClick(iOSDialog dialog) {

                            // The trimmed text, which may be empty, becomes the referral id sent
                            // with this and every later request.
                            str_referal_id = edt_referal_id_service_activation.getText().toString().trim();
                            // Re-sends the same service name with type "2". The charge dialog
                            // stays open underneath until the success reply dismisses it.
                            Service_Subscription_Staus_method(str_service_name, "2");

                            dialog.dismiss();
                        }
                    })
                    .setNegativeListener("No", new iOSDialogClickListener() {
                        @Override
                        public void onClick(iOSDialog dialog) {
                            // No only closes the confirmation, leaving the charge dialog open for
                            // another try or for Cancel.
                            dialog.dismiss();

                        }
                    })
                    .build().show();
        });
    }

    /**
     * Fetches the dashboard entries for GlobalVariable.client_id. It keeps active government
     * entries up to the tile limit, then sets a new adapter on the grid. Without network it shows
     * the offline toast.
     */
    public void Deshboard_Data_Get_Service() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            String str_url_deshboard_data = "https://app.portal.example/servicesapi.aspx?ClientIDs=" +
                    GlobalVariable.client_id + "&type=Deshboarddata";

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, str_url_deshboard_data, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // JSONObject.length counts keys, so an empty object skips the update and
                        // leaves the current tiles.
                        if (response.length() > 0) {
                            int count = 0;
                            // The array is read before the list is cleared. If "DeshboardDetail"
                            // is missing, the exception leaves the old tiles in place.
                            JSONArray jsonArray = response.getJSONArray("DeshboardDetail");
                            deshboard_utility_government_data_models_more.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // Both fields are compared ignoring case, so "true" and
                                // "GOVERNMENT" match too. The "Categort_Name" key is used exactly
                                // as spelled.
                                if (jsonObject.getString("Isactive").equalsIgnoreCase("True") &&
                                        jsonObject.getString("Categort_Name").equalsIgnoreCase("Government")
                                ) {

                                    // the first seven active government tiles, then one "More" tile
                                    if (count <= 6) {

                                        // count goes from 0 to 6 across matching entries. For
                                        // example, with ten matching entries, entries one to seven
                                        // become tiles and count reaches 7.
                                        deshboard_utility_government_data_models_more.add(
                                                new Deshboard_Utility_Government_Data_Model(jsonObject.getString("Name")
                                                        , jsonObject.getString("Icon")));

                                        count++;

                                    } else if (count == 7) {

                                        // The eighth matching entry is not shown. It only triggers
                                        // one "More" tile, and count becomes 8, so every later
                                        // match is skipped. With exactly seven matches, no "More"
                                        // tile appears.
                                        deshboard_utility_government_data_models_more.add(
                                                new Deshboard_Utility_Government_Data_Model("More"
                                                        , "https://static.portal.example/images/more.png"));
                                        count++;
                                    }
                                }
                            }

                            // A new adapter over the same list replaces the old one on every
                            // successful load.
                            grid_utility_government_adapter_more = new Grid_Utility_Government_Adapter(mContext, deshboard_utility_government_data_models_more);
                            recyclerView_service_government_more.setAdapter(grid_utility_government_adapter_more);
                            grid_utility_government_adapter_more.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }, new Response.ErrorListener() {
                // Errors are ignored, so the grid keeps whatever it showed before, or stays empty
                // on the first load.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            RequestQueue mRequestQueue = Volley.newRequestQueue(mContext);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            // Uses the same retry policy as the subscription request: 60000 ms, then one retry at
            // 120000 ms.
            mRequestQueue.add(request);
        } else {
            // Shown when no network is detected at resume time. The grid then keeps its current
            // contents.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

}
