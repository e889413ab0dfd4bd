/*
 * Shows a four-column grid of banking service tiles loaded from a dashboard endpoint and routes a
 * tap on a tile to the matching activity, fragment, dialog or location settings page. Each
 * onResume refreshes wallet and KYC state through GlobalVariable, stores the e-KYC button status,
 * and requests the dashboard data that rebuilds the grid. A tap is caught by an item touch
 * listener that reads the tile's title text and switches on it, gating most services on
 * GlobalVariable KYC flags, GPS and network. When e-KYC is not done, dialog_e_kyc_confirmation is
 * shown, and str_page_call_type remembers which service its Ignore button should continue to. Both
 * network requests share one lazily created Volley queue that onDestroy stops.
 */
package com.selriren.selriren.fragment.Desh_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.AEPSActivity;
import com.selriren.selriren.activity.AEPS_NSDLBank_Activity;
import com.selriren.selriren.activity.AEPS_YesBank_Activity;
import com.selriren.selriren.activity.E_KYC_Activity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.adapter.Grid_Utility_Banking_Adapter;
import com.selriren.selriren.fragment.AEPSsettlementFragment;
import com.selriren.selriren.fragment.CreditScoreLoan_Fragment;
import com.selriren.selriren.fragment.FD_Fragment;
import com.selriren.selriren.fragment.ICICICashDeposit_Fragment;
import com.selriren.selriren.fragment.MicroATM_Fragment;
import com.selriren.selriren.fragment.Services_Banking_Fragment;
import com.selriren.selriren.fragment.UPITransfer_Fragment;
import com.selriren.selriren.fragment.WalletToWallet_Fragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.Deshboard_Utility_Banking_Data_Model;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Services_More_Banking_Fragment extends Fragment {
    /**
     * Set in onAttach and used for every cast to Activity and MainActivity, so it is null until
     * the fragment is attached.
     */
    Context mContext;
    public ProgressBar progressBar_service_banking_more;
    public RecyclerView recyclerView_service_banking_more;
    /**
     * Rebuilt from each dashboard response and handed to a new adapter. onCreateView replaces this
     * initial list with a fresh one.
     */
    public ArrayList<Deshboard_Utility_Banking_Data_Model> deshboard_utility_banking_data_models_more = new ArrayList<>();
    public Grid_Utility_Banking_Adapter grid_utility_banking_adapter_more;
    /**
     * Reused by several tap branches to launch activities; some branches declare a local Intent of
     * the same name instead.
     */
    Intent intent;
    /**
     * Destination fragment fields hold only the instance created on the most recent tap; each tap
     * builds a new one.
     */
    AEPSsettlementFragment aepSsettlementFragment;
    WalletToWallet_Fragment walletToWallet_fragment;
    UPITransfer_Fragment upiTransfer_fragment;
    MicroATM_Fragment microATM_fragment;
    CreditScoreLoan_Fragment creditScore_loan_fragment;
    FD_Fragment fd_fragment;

    /**
     * Takes the "Type" value of the first element of the EKYC response and stays empty until a
     * non-empty response arrives.
     */
    String str_e_kyc_dialog_btn_status = "";
    /**
     * Written just before the e-KYC check in four tap branches, so the Ignore button in the e-KYC
     * dialog can continue to the service that opened it.
     */
    String str_page_call_type = "";
    /**
     * Created on first use by getRequestQueue and reset to null in onDestroy.
     */
    private RequestQueue mRequestQueue;

    /**
     * Argument keys written by newInstance; onCreate does not read them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Public no-argument constructor that the framework needs to re-create the fragment.
     */
    public Services_More_Banking_Fragment() {
    }

    /**
     * Packs both strings into the arguments Bundle before returning, so they survive the framework
     * re-creating the fragment.
     */
    public static Services_More_Banking_Fragment newInstance(String param1, String param2) {
        Services_More_Banking_Fragment fragment = new Services_More_Banking_Fragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_services_more_banking, container, false);

        progressBar_service_banking_more = (ProgressBar) view.findViewById(R.id.progressBar_service_banking_more);
        recyclerView_service_banking_more = (RecyclerView) view.findViewById(R.id.recyclerView_service_banking_more);
        recyclerView_service_banking_more.setHasFixedSize(true);
        // Four columns per row; mContext is already set because onAttach runs before onCreateView.
        recyclerView_service_banking_more.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Holds no items until Deshboard_Data_Get_Service fills it and sets the adapter.
        deshboard_utility_banking_data_models_more = new ArrayList<>();

        // Returning true from onSingleTapUp makes onTouchEvent report true only on the lifting
        // event of a tap, so scrolls, flings and long presses never trigger navigation.
        GestureDetector mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        // Taps are routed here, not through click listeners in the adapter, and the destination is
        // chosen by the title text shown on the tapped tile.
        recyclerView_service_banking_more.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                // Null when the touch lands in a gap between tiles, in which case the event is
                // left to normal scrolling.
                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (child != null && mGestureDetector.onTouchEvent(motionEvent)) {
                    int position = recyclerView.getChildAdapterPosition(child);
                    // The holder can be null if the position is not laid out; the event is then
                    // not consumed.
                    RecyclerView.ViewHolder holder = recyclerView_service_banking_more.findViewHolderForAdapterPosition(position);
                    if (holder == null) {
                        return false;
                    }
                    // The tile title must match a case label exactly: a String switch is
                    // case-sensitive, unlike the equalsIgnoreCase checks used elsewhere in this
                    // class.
                    TextView text_title_tap = holder.itemView.findViewById(R.id.txt_title);
                    String name_title = text_title_tap.getText().toString();
                    ((MainActivity) getActivity()).get_notification_data();
                    // Runs on every tap that reaches a laid-out tile, before any branch is chosen.
                    GlobalVariable.get_e_kyc_button_status_method(mContext);

                    // Any title without a case, including names the server adds later, falls to
                    // the default coming-soon dialog.
                    switch (name_title) {
                        // Checks network first, then GPS. With GPS off the user is sent to
                        // location settings and nothing else happens on this tap. Otherwise KYC
                        // "Approved" plus the YES Bank flag "True" opens the NSDL activity,
                        // "Approved" plus "False" asks for KYC, and any other status shows the
                        // server's KYC message.
                        case "AEPS (NSDL Bank)":
                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                LocationManager location_manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                boolean gps_enabled = location_manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                                if (!gps_enabled) {
                                    // This local Intent shadows the field; it is used only for the
                                    // settings screen.
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                } else {
                                    if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved") && GlobalVariable.kyc_status_yes_bank_check_kyc.equalsIgnoreCase("True")) {
                                        intent = new Intent(mContext, AEPS_NSDLBank_Activity.class);
                                        mContext.startActivity(intent);
                                    } else if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved") && GlobalVariable.kyc_status_yes_bank_check_kyc.equalsIgnoreCase("False")) {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Please complete your KYC");
                                    } else {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                                    }
                                }
                            } else {
                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        // Same gating as the NSDL tile, including the same YES Bank flag, but it
                        // opens the YES Bank activity and names YES Bank in the message.
                        case "AEPS (YES Bank)":
                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                LocationManager location_manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                boolean gps_enabled = location_manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                                if (!gps_enabled) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                } else {
                                    if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved") && GlobalVariable.kyc_status_yes_bank_check_kyc.equalsIgnoreCase("True")) {
                                        intent = new Intent(mContext, AEPS_YesBank_Activity.class);
                                        mContext.startActivity(intent);
                                    } else if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved") && GlobalVariable.kyc_status_yes_bank_check_kyc.equalsIgnoreCase("False")) {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Please complete your YES Bank KYC");
                                    } else {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                                    }
                                }
                            } else {
                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        // The "More" tile is added by Deshboard_Data_Get_Service when there are
                        // more than seven active banking entries; it opens the full banking list
                        // titled "Banking".
                        case "More":
                            Services_Banking_Fragment services_banking_fragment = new Services_Banking_Fragment();
                            ((MainActivity) mContext).switch_fragment_main(services_banking_fragment, "Banking");
                            break;
                        // The checks run in this order: KYC approval, then GPS, then e-KYC flag
                        // "1", and network last. Unlike the AEPS tiles, an offline device with
                        // unapproved KYC sees the KYC message, not the offline toast.
                        case "Move To Bank":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                LocationManager location_manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                boolean gps_enabled = location_manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                                if (!gps_enabled) {
                                    intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                } else {
                                    // Recorded before the e-KYC check so that, if the dialog's
                                    // Ignore button is pressed, it opens this same service.
                                    str_page_call_type = "Move To Bank";
                                    if (GlobalVariable.kyc_status_e_kyc.equalsIgnoreCase("1")) {
                                        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                            aepSsettlementFragment = new AEPSsettlementFragment();
                                            ((MainActivity) mContext).switch_fragment_main(aepSsettlementFragment, "Move To Bank");
                                        } else {
                                            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // e-KYC is not "1", so the user is asked to complete e-KYC
                                        // or, if allowed, to continue anyway.
                                        dialog_e_kyc_confirmation();
                                    }
                                }
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        // Same gate order as "Move To Bank"; once past every check it opens the
                        // money-transfer login dialog and not a fragment.
                        case "Money Transfer":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                LocationManager location_manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                boolean gps_enabled = location_manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                                if (!gps_enabled) {
                                    intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                } else {
                                    str_page_call_type = "Money Transfer";
                                    if (GlobalVariable.kyc_status_e_kyc.equalsIgnoreCase("1")) {
                                        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                            GlobalVariable.dialog_dmt_login(mContext);
                                        } else {
                                            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        dialog_e_kyc_confirmation();
                                    }
                                }
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        // Needs network and GPS first. Then each KYC status picks an outcome:
                        // "Approved", "Reject" and "New Registration" each open AEPSActivity with
                        // kyc_type set to that status, "Pending" shows the server message, and any
                        // other status does nothing.
                        case "AEPS (ICICI Bank)":
                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                LocationManager location_manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                boolean gps_enabled = location_manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                                if (!gps_enabled) {
                                    intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                } else {
                                    if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                        intent = new Intent(mContext, AEPSActivity.class);
                                        intent.putExtra("kyc_type", "Approved");
                                        intent.putExtra("page_title", "AEPS (ICICI Bank)");
                                        mContext.startActivity(intent);
                                    } else if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Reject")) {
                                        intent = new Intent(mContext, AEPSActivity.class);
                                        intent.putExtra("kyc_type", "Reject");
                                        intent.putExtra("page_title", "AEPS (ICICI Bank)");
                                        mContext.startActivity(intent);
                                    } else if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Pending")) {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                                    } else if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("New Registration")) {
                                        intent = new Intent(mContext, AEPSActivity.class);
                                        intent.putExtra("kyc_type", "New Registration");
                                        intent.putExtra("page_title", "AEPS (ICICI Bank)");
                                        mContext.startActivity(intent);
                                    }
                                }
                            } else {
                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        // Micro ATM, Credit Score & Loan, UPI Transfer and Fixed Deposit check
                        // only KYC approval here; they have no GPS, network or e-KYC check.
                        case "Micro ATM":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                microATM_fragment = new MicroATM_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(microATM_fragment, "Micro ATM");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "Credit Score & Loan":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                creditScore_loan_fragment = new CreditScoreLoan_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(creditScore_loan_fragment, "Credit Score & Loan");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "UPI Transfer":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                upiTransfer_fragment = new UPITransfer_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(upiTransfer_fragment, "UPI Transfer");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        // Checks KYC, then GPS, then e-KYC. There is no network check on this
                        // path.
                        case "ICICI Cash Deposit":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                LocationManager location_manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                boolean gps_enabled = location_manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                                if (!gps_enabled) {
                                    intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                } else {
                                    str_page_call_type = "ICICI Cash Deposit";
                                    if (GlobalVariable.kyc_status_e_kyc.equalsIgnoreCase("1")) {
                                        ICICICashDeposit_Fragment iciciCashDeposit_fragment = new ICICICashDeposit_Fragment();
                                        ((MainActivity) mContext).switch_fragment_main(iciciCashDeposit_fragment, "ICICI Cash Deposit");
                                    } else {
                                        dialog_e_kyc_confirmation();
                                    }
                                }
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        // Needs KYC approval and e-KYC, but not GPS or network.
                        case "Wallet To Wallet":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                str_page_call_type = "Wallet To Wallet";
                                if (GlobalVariable.kyc_status_e_kyc.equalsIgnoreCase("1")) {
                                    walletToWallet_fragment = new WalletToWallet_Fragment();
                                    ((MainActivity) mContext).switch_fragment_main(walletToWallet_fragment, "Wallet To Wallet");
                                } else {
                                    dialog_e_kyc_confirmation();
                                }
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        case "Fixed Deposit (FD)":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                fd_fragment = new FD_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(fd_fragment, "Fixed Deposit (FD)");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;

                        // Covers every title without its own case, which makes adding a server
                        // tile safe: it shows coming-soon instead of failing.
                        default:
                            GlobalVariable.dialog_comming_soon((Activity) mContext);
                            break;

                    }
                    // Consuming the tap stops the RecyclerView from also treating it as the start
                    // of a scroll.
                    return true;
                }
                // Touches that are not a completed tap on a tile are passed on, so scrolling keeps
                // working.
                return false;
            }

            // Left empty because every tap is handled in onInterceptTouchEvent.
            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored so that Context is available to onCreateView, the touch listener and the network
        // callbacks.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers so pending requests stop being processed.
        // Clearing the field makes getRequestQueue build a new queue if one is needed again.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }

    /**
     * Lazily creates a single queue that both fetch methods share. It uses the application context
     * so the queue does not hold on to the activity.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        return mRequestQueue;
    }

    @Override
    public void onResume() {
        // Runs on every return to this screen, including coming back from location settings or the
        // e-KYC activity, so statuses and tiles reflect changes made there.
        super.onResume();
        GlobalVariable.GetWalletBalance((Activity) mContext);
        GlobalVariable.check_kyc_method((Activity) mContext);
        // The two fetches in this class are queued in this order, but they are asynchronous, so
        // their responses may arrive in either order.
        get_e_kyc_button_status_method();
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
     * Sends a GET for the EKYC type and copies the first element's "Type" into
     * str_e_kyc_dialog_btn_status. An empty array, a JSON error or a network error leaves the
     * previous value in place.
     */
    public void get_e_kyc_button_status_method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            String url = "https://app.servicehost.example/servicesapi.aspx?ClientIDs=" + GlobalVariable.client_id + "&type=EKYC";
            JsonArrayRequest e_Kyc_Button_Status = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    try {
                        // An empty array means there is no status, so the field keeps whatever
                        // value it had.
                        if (response.length() > 0) {
                            JSONObject jsonObject = response.getJSONObject(0);
                            str_e_kyc_dialog_btn_status = jsonObject.getString("Type");
                        }

                    } catch (JSONException e) {
                        // A missing "Type" key lands here, and the field is left unchanged.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                // Network and HTTP errors are ignored, with no message to the user.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            RequestQueue requestQueue = getRequestQueue();
            // The retry policy allows a 60-second timeout and one retry. One request queue is
            // shared by this fragment's requests.
            e_Kyc_Button_Status.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The request is queued and runs asynchronously; this method returns before the field
            // is updated.
            requestQueue.add(e_Kyc_Button_Status);
        } else {
            // When offline no request is made, and the user sees a short toast.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a non-cancelable e-KYC prompt with three ways out: the close icon only dismisses it,
     * Ignore continues to the service recorded in str_page_call_type, and the e-KYC button opens
     * E_KYC_Activity.
     */
    public void dialog_e_kyc_confirmation() {
        final AlertDialog alertDialog_e_kyc;
        final ImageView img_close_e_kyc_dialog, img_bottom_view_e_kyc_dialog;
        final TextView txt_msg_e_kyc_dialog;
        final Button btn_ignore_e_kyc_dialog, btn_e_kyc_e_kyc_dialog;

        // Inflated with a null root because AlertDialog supplies the parent when the view is set.
        View e_kyc_dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_e_kyc_layout, null);
        img_close_e_kyc_dialog = (ImageView) e_kyc_dialog.findViewById(R.id.img_close_e_kyc_dialog);
        img_bottom_view_e_kyc_dialog = (ImageView) e_kyc_dialog.findViewById(R.id.img_bottom_view_e_kyc_dialog);
        txt_msg_e_kyc_dialog = (TextView) e_kyc_dialog.findViewById(R.id.txt_msg_e_kyc_dialog);
        btn_ignore_e_kyc_dialog = (Button) e_kyc_dialog.findViewById(R.id.btn_ignore_e_kyc_dialog);
        btn_e_kyc_e_kyc_dialog = (Button) e_kyc_dialog.findViewById(R.id.btn_e_kyc_e_kyc_dialog);
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

        alert.setView(e_kyc_dialog);
        // Back presses and outside taps do not dismiss the dialog, so only the close icon or one
        // of the buttons closes it.
        alert.setCancelable(false);
        alertDialog_e_kyc = alert.create();
        // The dialog is shown before text, image and listeners are set; the views are already
        // inflated, so those changes still appear.
        alertDialog_e_kyc.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_e_kyc_dialog);
        txt_msg_e_kyc_dialog.setText("\nE-KYC Pending, Please first complete your E-KYC\n\nई-केवाईसी अपूर्ण है, कृपया पहले अपना ई-केवाईसी पूरा करें");

        // Reads the GlobalVariable copy of the status, not this fragment's field. When it equals
        // "Yes" (any case), Ignore is hidden, leaving the close icon and the e-KYC button as the
        // only exits.
        if (GlobalVariable.str_e_kyc_dialog_btn_status.equalsIgnoreCase("Yes")) {
            btn_ignore_e_kyc_dialog.setVisibility(View.GONE);
        } else {
            btn_ignore_e_kyc_dialog.setVisibility(View.VISIBLE);
        }

        img_close_e_kyc_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_e_kyc.dismiss();
            }
        });

        btn_ignore_e_kyc_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continues to the service that opened the dialog. On this path "Move To Bank" and
                // "Money Transfer" skip the network check that their tile branches make. Any other
                // value only dismisses the dialog.
                if (str_page_call_type.equalsIgnoreCase("Move To Bank")) {
                    aepSsettlementFragment = new AEPSsettlementFragment();
                    ((MainActivity) mContext).switch_fragment_main(aepSsettlementFragment, "Move To Bank");
                } else if (str_page_call_type.equalsIgnoreCase("Money Transfer")) {
                    GlobalVariable.dialog_dmt_login(mContext);
                } else if (str_page_call_type.equalsIgnoreCase("Wallet To Wallet")) {
                    walletToWallet_fragment = new WalletToWallet_Fragment();
                    ((MainActivity) mContext).switch_fragment_main(walletToWallet_fragment, "Wallet To Wallet");
                } else if (str_page_call_type.equalsIgnoreCase("ICICI Cash Deposit")) {
                    ICICICashDeposit_Fragment iciciCashDeposit_fragment = new ICICICashDeposit_Fragment();
                    ((MainActivity) mContext).switch_fragment_main(iciciCashDeposit_fragment, "ICICI Cash Deposit");
                }
                // Dismissed after the navigation call, whichever branch ran.
                alertDialog_e_kyc.dismiss();
            }
        });

        btn_e_kyc_e_kyc_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the e-KYC activity finishes, this fragment's onResume refreshes the KYC
                // and e-KYC statuses.
                Intent intent = new Intent(mContext, E_KYC_Activity.class);
                mContext.startActivity(intent);
                alertDialog_e_kyc.dismiss();
            }
        });

    }

    /**
     * Sends a GET for the dashboard data and rebuilds the grid from the "DeshboardDetail" array,
     * keeping only entries whose Isactive is "True" and whose Categort_Name is "Banking".
     */
    public void Deshboard_Data_Get_Service() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            String url = "https://app.servicehost.example/servicesapi.aspx?ClientIDs=" + GlobalVariable.client_id + "&type=Deshboarddata";
            JsonObjectRequest deshboard_data_get_Service = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // An empty object leaves the grid as it was; a missing "DeshboardDetail"
                        // key throws and is caught below.
                        if (response.length() > 0) {
                            JSONArray jsonArray = response.getJSONArray("DeshboardDetail");
                            // The list is cleared before refilling so that repeated onResume calls
                            // do not duplicate tiles.
                            deshboard_utility_banking_data_models_more.clear();
                            // k counts the banking entries accepted so far. With ten active
                            // banking entries, k 0 to 6 adds seven tiles, the eighth entry adds
                            // "More" instead of itself, and the ninth and tenth are dropped,
                            // giving eight tiles, or two rows of four. With exactly seven entries
                            // no "More" tile is added.
                            int k = 0;
                            for (int a = 0; a < jsonArray.length(); a++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(a);
                                // getString throws if either key is missing, which ends the loop.
                                // The list is then left partly filled and no new adapter is set.
                                String Isactive = jsonObject.getString("Isactive");
                                String Categort_Name = jsonObject.getString("Categort_Name");

                                // Show the first seven active banking services, then a single "More" tile
                                if (Isactive.equalsIgnoreCase("True") && Categort_Name.equalsIgnoreCase("Banking")) {
                                    if (k <= 6) {
                                        deshboard_utility_banking_data_models_more.add(new Deshboard_Utility_Banking_Data_Model(jsonObject.getString("Name"), jsonObject.getString("Icon")));
                                        k++;
                                    } else if (k == 7) {
                                        deshboard_utility_banking_data_models_more.add(new Deshboard_Utility_Banking_Data_Model("More", "https://media.iconhost.example/images/more.png"));
                                        k++;
                                    }
                                }

                            }
                            // Each response gets a new adapter over the same list, so the grid
                            // shows exactly the tiles built above.
                            grid_utility_banking_adapter_more = new Grid_Utility_Banking_Adapter(mContext, deshboard_utility_banking_data_models_more);
                            recyclerView_service_banking_more.setAdapter(grid_utility_banking_adapter_more);
                            grid_utility_banking_adapter_more.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                // Errors are ignored, and the grid keeps its previous tiles.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            RequestQueue requestQueue = getRequestQueue();
            // Same 60-second timeout and single retry as the e-KYC status request.
            deshboard_data_get_Service.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(deshboard_data_get_Service);
        } else {
            // When offline no request is sent, and the existing tiles stay visible.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
