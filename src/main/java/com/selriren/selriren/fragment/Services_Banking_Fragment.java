/*
 * Shows the banking services as a four-column grid of tiles and sends a tap on a tile to a
 * matching screen, dialog or the system location settings. The tap handler reads the tapped tile's
 * title text and switches on it. Most branches are gated on static KYC status strings held in
 * GlobalVariable, some also on the GPS provider and the network, and several on an e-KYC flag that
 * opens a confirmation dialog when it is not "1". onResume refreshes the wallet balance, KYC state
 * and e-KYC button status each time the fragment returns, then calls a GlobalVariable dashboard
 * data method for the "Banking" category. The e-KYC request stores its answer in a field that the
 * dialog reads later, and a second field remembers the destination chosen on the tap so the
 * dialog's ignore button can continue to it.
 */
package com.selriren.selriren.fragment;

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
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.AEPSActivity;
import com.selriren.selriren.activity.AEPS_NSDLBank_Activity;
import com.selriren.selriren.activity.AEPS_YesBank_Activity;
import com.selriren.selriren.activity.E_KYC_Activity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.adapter.Grid_Utility_Banking_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.Deshboard_Utility_Banking_Data_Model;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link Services_Banking_Fragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Services_Banking_Fragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Static reference to the most recently created instance. onCreate sets it and getInstance
     * hands it out; it is null until the first onCreate, and nothing in this class resets it.
     */
    private static Services_Banking_Fragment instance = null;
    public RecyclerView recyclerView_service_banking;
    public ProgressBar progressBar_service_banking;
    /**
     * List meant for the grid; onCreateView replaces it with a fresh empty list every time the
     * view is built.
     */
    public ArrayList<Deshboard_Utility_Banking_Data_Model> deshboard_utility_banking_data_models = new ArrayList<>();
    public Grid_Utility_Banking_Adapter grid_utility_banking_adapter;
    /**
     * Host context captured in onAttach. Every Activity and MainActivity cast in this class relies
     * on it being the hosting MainActivity.
     */
    Context mContext;
    FD_Fragment fd_fragment;
    MicroATM_Fragment microATM_fragment;
    AEPSsettlementFragment aepSsettlementFragment;
    UPITransfer_Fragment upiTransfer_fragment;
    CreditScoreLoan_Fragment creditScore_loan_fragment;
    /**
     * Intent field reused by several tap branches; some branches declare a local Intent with the
     * same name, which shadows this field.
     */
    Intent intent;
    WalletToWallet_Fragment walletToWallet_fragment;
    /**
     * Last "Type" value returned by the e-KYC status request. It starts empty and keeps its
     * previous value when a response is empty or fails; the dialog hides its ignore button only
     * when this equals "Yes", ignoring case.
     */
    String str_e_kyc_dialog_btn_status = "";
    /**
     * Destination recorded by the last tap that reached the e-KYC check, set to the tapped title
     * in four of the switch branches. The e-KYC dialog's ignore button reads it to continue to
     * that destination.
     */
    String str_page_call_type = "";
    /**
     * Volley queue created lazily by the first e-KYC status request, then stopped and released in
     * onDestroy.
     */
    private RequestQueue mRequestQueue;

    public Services_Banking_Fragment() {

    }

    /**
     * Builds a fragment carrying the two strings in its arguments Bundle under ARG_PARAM1 and
     * ARG_PARAM2.
     */
    public static Services_Banking_Fragment newInstance(String param1, String param2) {
        Services_Banking_Fragment fragment = new Services_Banking_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Publishes this instance for getInstance; a later onCreate of another instance replaces
        // it.
        instance = this;

    }

    /**
     * Returns the instance stored by the most recent onCreate, or null if none has run yet.
     */
    public static Services_Banking_Fragment getInstance() {
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_services_banking, container, false);

        progressBar_service_banking = view.findViewById(R.id.progressBar_service_banking);
        recyclerView_service_banking = view.findViewById(R.id.recyclerView_service_banking);
        recyclerView_service_banking.setHasFixedSize(true);
        // Four tiles per row. mContext is already set here because onAttach runs before
        // onCreateView.
        recyclerView_service_banking.setLayoutManager(new GridLayoutManager(mContext, 4));
        deshboard_utility_banking_data_models = new ArrayList<>();

        // The detector reports true only for the up event of a single tap, so scrolls and flings
        // across the grid never trigger a tile action.
        final GestureDetector mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

        // Taps are handled while intercepting. Returning true after a handled tap consumes the
        // gesture, and returning false leaves the event to the RecyclerView so scrolling still
        // works.
        recyclerView_service_banking.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                // Null when the touch lands between tiles or outside any child, and then the event
                // is not treated as a tap.
                View child_view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                if (child_view != null && mGestureDetector.onTouchEvent(motionEvent)) {
                    int position = recyclerView.getChildAdapterPosition(child_view);

                    // When no holder is bound at that adapter position, the tap is ignored and the
                    // event passes through.
                    RecyclerView.ViewHolder holder = recyclerView_service_banking.findViewHolderForAdapterPosition(position);
                    if (holder == null) {
                        return false;
                    }
                    View current_itemView = holder.itemView;
                    // The action is chosen from the tile's visible title text. The case labels
                    // below must match the titles exactly, including case and spacing, because a
                    // String switch compares with equals; any other title falls to the default
                    // branch.
                    TextView tv = current_itemView.findViewById(R.id.txt_title);
                    String name_title = tv.getText().toString();
                    ((MainActivity)getActivity()).get_notification_data();
                    // Starts an asynchronous refresh of the e-KYC button status. Its response
                    // arrives after this tap has been handled, so a dialog opened below reads the
                    // value stored by an earlier response.
                    get_e_kyc_button_status_method();
                    LocationManager location_manager_check_kyc;
                    switch (name_title) {
                        // Checks run in this order: network, then GPS provider, then KYC status.
                        // With GPS off the system location settings open and nothing else happens,
                        // so the user must tap the tile again after enabling it.
                        case "AEPS (ICICI Bank)":
                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                location_manager_check_kyc = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                if (!location_manager_check_kyc.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                    intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                } else {
                                    // Approved, Reject and New Registration all open the same
                                    // activity and differ only in the kyc_type extra. Pending
                                    // shows the stored KYC message, and any other status does
                                    // nothing.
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
                        // Opens the activity only when the general status is "Approved" and the
                        // second status string is "True". Approved with "False" gets its own
                        // prompt; every other combination, including Approved with any other
                        // value, shows the stored KYC message.
                        case "AEPS (YES Bank)":
                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                location_manager_check_kyc = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                if (!location_manager_check_kyc.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                    // This local Intent shadows the field, so the field keeps
                                    // whatever an earlier branch assigned.
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                } else {
                                    if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")
                                            && GlobalVariable.kyc_status_yes_bank_check_kyc.equalsIgnoreCase("True")) {
                                        intent = new Intent(mContext, AEPS_YesBank_Activity.class);
                                        mContext.startActivity(intent);
                                    } else if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")
                                            && GlobalVariable.kyc_status_yes_bank_check_kyc.equalsIgnoreCase("False")) {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Please complete your YES Bank KYC");
                                    } else {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                                    }
                                }
                            } else {
                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        // Same gating as the previous case and it reads the same two status
                        // strings, but it opens a different activity and shows a shorter prompt.
                        case "AEPS (NSDL Bank)":
                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                location_manager_check_kyc = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                if (!location_manager_check_kyc.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                } else {
                                    if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")
                                            && GlobalVariable.kyc_status_yes_bank_check_kyc.equalsIgnoreCase("True")) {
                                        intent = new Intent(mContext, AEPS_NSDLBank_Activity.class);
                                        mContext.startActivity(intent);
                                    } else if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")
                                            && GlobalVariable.kyc_status_yes_bank_check_kyc.equalsIgnoreCase("False")) {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Please complete your KYC");
                                    } else {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                                    }
                                }
                            } else {
                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        // No network or location check here. Only the general KYC status gates the
                        // fragment swap, which goes through MainActivity.switch_fragment_main.
                        case "Micro ATM":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                microATM_fragment = new MicroATM_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(microATM_fragment, "Micro ATM");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        // Checks run in this order: KYC status, GPS provider, e-KYC flag "1", then
                        // network. str_page_call_type is set before the e-KYC check so that, if
                        // the confirmation dialog opens, its ignore button continues here.
                        case "Move To Bank":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                location_manager_check_kyc = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                if (!location_manager_check_kyc.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                    intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                } else {
                                    str_page_call_type = "Move To Bank";
                                    if (GlobalVariable.kyc_status_e_kyc.equalsIgnoreCase("1")) {
                                        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                            aepSsettlementFragment = new AEPSsettlementFragment();
                                            ((MainActivity) mContext).switch_fragment_main(aepSsettlementFragment, "Move To Bank");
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
                        // Gated only on the general KYC status, with no location or network check.
                        case "Fixed Deposit (FD)":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                fd_fragment = new FD_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(fd_fragment, "Fixed Deposit (FD)");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        // Same checks as "Move To Bank", but the last step opens the login dialog
                        // from GlobalVariable.dialog_dmt_login instead of switching fragment.
                        case "Money Transfer":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                location_manager_check_kyc = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                if (!location_manager_check_kyc.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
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
                        // Like "Move To Bank", except that no network check runs before the
                        // fragment is switched.
                        case "ICICI Cash Deposit":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                location_manager_check_kyc = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                if (!location_manager_check_kyc.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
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
                        // Gated only on the general KYC status, with no location or network check.
                        case "UPI Transfer":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                upiTransfer_fragment = new UPITransfer_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(upiTransfer_fragment, "UPI Transfer");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        // No location or network check. The KYC status and then the e-KYC flag
                        // decide, and the page type is recorded first for the dialog's ignore
                        // button.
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
                        // Gated only on the general KYC status.
                        case "Credit Score & Loan":
                            if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {
                                creditScore_loan_fragment = new CreditScoreLoan_Fragment();
                                ((MainActivity) mContext).switch_fragment_main(creditScore_loan_fragment, "Credit Score & Loan");
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, GlobalVariable.kyc_msg_check_kyc);
                            }
                            break;
                        // Any title without a case above shows the coming-soon dialog.
                        default:
                            GlobalVariable.dialog_comming_soon((Activity) mContext);
                            break;
                    }

                    // Consumes the tap whichever branch ran, including branches that only showed a
                    // message or did nothing.
                    return true;
                }

                // Not a tap on a tile, so the event is left to the RecyclerView.
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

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
        // Stored for use throughout the class, including the GridLayoutManager built later in
        // onCreateView.
        mContext = context;

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads. Nulling the field means a later status request
        // would build a new queue instead of adding to a stopped one.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Templates "3" and "4" run identical steps and load data through
        // Deshboard_Data_Banking_Get with "Banking". Any other template uses Deshboard_Data_Get
        // and also sets MainActivity's headText_3 to "Banking".
        if (GlobalVariable.template_type.equalsIgnoreCase("3")) {
            // Every resume refreshes the wallet balance, the KYC state and the e-KYC status, and
            // sets str_category_deashboard to "Banking" before the data call.
            GlobalVariable.GetWalletBalance((Activity)mContext);
            GlobalVariable.check_kyc_method((Activity)mContext);
            get_e_kyc_button_status_method();
            GlobalVariable.str_category_deashboard = "Banking";
            /**Recycle View Data Get Method**/
            GlobalVariable.Deshboard_Data_Banking_Get((Activity)mContext,"Banking");
        } else if (GlobalVariable.template_type.equalsIgnoreCase("4")) {
            GlobalVariable.GetWalletBalance((Activity)mContext);
            GlobalVariable.check_kyc_method((Activity)mContext);
            get_e_kyc_button_status_method();
            GlobalVariable.str_category_deashboard = "Banking";
            /**Recycle View Data Get Method**/
            GlobalVariable.Deshboard_Data_Banking_Get((Activity)mContext,"Banking");
        } else {
            // Fallback for any other template_type value, including an empty one.
            GlobalVariable.GetWalletBalance((Activity)mContext);
            GlobalVariable.check_kyc_method((Activity)mContext);
            get_e_kyc_button_status_method();
            GlobalVariable.str_category_deashboard = "Banking";
            /**Recycle View Data Get Method**/
            GlobalVariable.Deshboard_Data_Get((Activity)mContext);
            ((MainActivity)mContext).headText_3.setText("Banking");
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
     * Fetches the E-KYC dialog button status
     **/
    public void get_e_kyc_button_status_method() {

        // When offline only a toast is shown, and the stored button status keeps its previous
        // value.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            // client_id is concatenated into the query string as is, together with type=EKYC.
            String url = "https://portal.example/servicesapi.aspx?ClientIDs=" + GlobalVariable.client_id + "&type=EKYC";

            JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    try {
                        // Only the first element's "Type" field is used. An empty array leaves the
                        // stored value unchanged, and a missing "Type" key throws a JSONException
                        // that is caught and printed, which also leaves the value unchanged.
                        if (response.length() > 0) {
                            JSONObject jsonObject = response.getJSONObject(0);

                            str_e_kyc_dialog_btn_status = jsonObject.getString("Type");
                        }

                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }


                }

            }, new Response.ErrorListener() {
                // Network and server errors are ignored, so the previous status stays in effect.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            // The request queue is created once and reused until the fragment is destroyed.
            if (mRequestQueue == null) {
                // Built on the application context so the queue does not hold a reference to the
                // hosting activity.
                mRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
            }
            // Allows one retry with backoff multiplier 1.0. The first attempt times out after
            // 60000 ms, and the retry timeout grows by 60000 × 1.0 to 120000 ms, so a request can
            // take about three minutes before it fails.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            mRequestQueue.add(request);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds and shows the e-KYC prompt with three exits: the close icon, the ignore button and
     * the E-KYC button. Each of them dismisses the dialog.
     */
    public void dialog_e_kyc_confirmation() {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without a parent because the AlertDialog supplies its own container through
        // setView.
        View e_kyc_dialog = inflater.inflate(R.layout.dialog_e_kyc_layout, null);

        final ImageView img_close_e_kyc_dialog = e_kyc_dialog.findViewById(R.id.img_close_e_kyc_dialog);
        final ImageView img_bottom_view_e_kyc_dialog = e_kyc_dialog.findViewById(R.id.img_bottom_view_e_kyc_dialog);

        final TextView txt_msg_e_kyc_dialog = e_kyc_dialog.findViewById(R.id.txt_msg_e_kyc_dialog);

        final Button btn_ignore_e_kyc_dialog = e_kyc_dialog.findViewById(R.id.btn_ignore_e_kyc_dialog);
        final Button btn_e_kyc_e_kyc_dialog = e_kyc_dialog.findViewById(R.id.btn_e_kyc_e_kyc_dialog);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(e_kyc_dialog);
        // Not cancelable, so back presses and outside touches do not close it; the user must use
        // one of the three views.
        alert.setCancelable(false);
        final AlertDialog alertDialog_e_kyc = alert.create();

        alertDialog_e_kyc.show();
        // The image is loaded after show, into a view that already belongs to the visible dialog.
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_e_kyc_dialog);

        // Fixed message in English and Hindi; it does not depend on the server response.
        txt_msg_e_kyc_dialog.setText("\nE-KYC Pending, Please first complete your E-KYC\n\nई-केवाईसी अपूर्ण है, कृपया पहले अपना ई-केवाईसी पूरा करें");

        // The ignore button is hidden only for "Yes". Any other value, including the empty
        // starting value before any response arrives, leaves it visible.
        if (str_e_kyc_dialog_btn_status.equalsIgnoreCase("Yes")) {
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
                // Continues to the destination recorded by the tap that opened the dialog. An
                // empty or unmatched type navigates nowhere and only dismisses.
                if(str_page_call_type.equalsIgnoreCase("Move To Bank")){
                    aepSsettlementFragment = new AEPSsettlementFragment();
                    ((MainActivity) mContext).switch_fragment_main(aepSsettlementFragment, "Move To Bank");
                } else if(str_page_call_type.equalsIgnoreCase("Money Transfer")){
                    GlobalVariable.dialog_dmt_login(mContext);
                } else if(str_page_call_type.equalsIgnoreCase("Wallet To Wallet")){
                    walletToWallet_fragment = new WalletToWallet_Fragment();
                    ((MainActivity) mContext).switch_fragment_main(walletToWallet_fragment, "Wallet To Wallet");
                } else if(str_page_call_type.equalsIgnoreCase("ICICI Cash Deposit")){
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

                // Opens the e-KYC activity without passing along the destination recorded in
                // str_page_call_type.
                Intent intent = new Intent(mContext, E_KYC_Activity.class);
                mContext.startActivity(intent);

                alertDialog_e_kyc.dismiss();
            }
        });
    }

}
