/*
 * Shows a four-column grid of recharge service tiles fetched from a dashboard web service, and
 * opens the matching service screen when a tile is tapped. Each onResume refreshes the wallet
 * balance and KYC state, then calls Deshboard_Data_Get_Service, whose Volley response rebuilds the
 * tile list and installs a new adapter. Taps are caught by an item touch listener that reads the
 * tapped tile's title text and switches on it to pick a screen for MainActivity to show. The
 * phone, datacard and landline screens get this fragment as their callback, so their pick-list
 * requests are shown in one shared Custom_List_Fragment and the chosen position is routed back
 * through serviceTag. mContext is set in onAttach and must be set before onCreateView or onResume
 * use it.
 */
package com.selriren.selriren.fragment.Desh_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.adapter.Grid_Utility_Recharge_Adapter;
import com.selriren.selriren.fragment.BroadbandFragment;
import com.selriren.selriren.fragment.CreditCardFragment;
import com.selriren.selriren.fragment.Custom_List_Fragment;
import com.selriren.selriren.fragment.DTHFragment;
import com.selriren.selriren.fragment.DatacardFragment;
import com.selriren.selriren.fragment.ElectricityFragment;
import com.selriren.selriren.fragment.FasttagRecharge_Fragment;
import com.selriren.selriren.fragment.GasFragment;
import com.selriren.selriren.fragment.HathWayFragment;
import com.selriren.selriren.fragment.LandlineFragment;
import com.selriren.selriren.fragment.Loan_Fragment;
import com.selriren.selriren.fragment.RechargeFragment;
import com.selriren.selriren.fragment.Services_Recharge_Fragment;
import com.selriren.selriren.fragment.WaterFragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.Deshboard_Utility_Recharge_Data_Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the child screens' callback interfaces so that a screen opened from a tile can ask
 * this fragment to show a selection list and later receive the chosen row.
 */
public class Services_More_Recharge_Fragment extends Fragment implements RechargeFragment.DetailsSelected, Custom_List_Fragment.ReturnAdptData, Custom_List_Fragment.AdapterData, DatacardFragment.TextFieldsSelected, LandlineFragment.TextSelected {

    public RecyclerView recyclerView_service_recharge_more;
    public Grid_Utility_Recharge_Adapter grid_utility_recharge_adapter_more;
    /**
     * Replaced with a fresh list in onCreateView and cleared, then refilled, on every successful
     * dashboard response; the adapter is built over this same list.
     */
    public ArrayList<Deshboard_Utility_Recharge_Data_Model> deshboard_utility_recharge_data_models_more = new ArrayList<>();
    public ProgressBar progressBar_service_recharge_more;
    Context mContext;
    /**
     * The service screen fields are assigned when their tile is tapped and kept so AdptData can
     * forward a list selection to the instance that was opened most recently.
     */
    RechargeFragment rechargeFragment;
    Custom_List_Fragment list_fragment;
    ElectricityFragment electricityFragment;
    DTHFragment dthFragment;
    DatacardFragment datacardFragment;
    GasFragment gasFragment;
    LandlineFragment landlineFragment;
    BroadbandFragment broadbandFragment;
    WaterFragment waterFragment;
    HathWayFragment hathWayFragment;
    CreditCardFragment creditCardFragment;
    Loan_Fragment loan_fragment;
    FasttagRecharge_Fragment fasttagRecharge_fragment;
    /**
     * Set by onDetailsSelected and read by AdptData; only "Phone", "Datacard" and "Landline" lead
     * anywhere, so the empty default drops any selection that arrives before a tag is set.
     */
    String serviceTag = "";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public Services_More_Recharge_Fragment() {
        // Required empty public constructor
    }

    /**
     * The strings go in through setArguments, so the framework restores them if it recreates the
     * fragment.
     */
    public static Services_More_Recharge_Fragment newInstance(String param1, String param2) {
        Services_More_Recharge_Fragment fragment = new Services_More_Recharge_Fragment();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_services_more_recharge, container, false);

        progressBar_service_recharge_more = (ProgressBar) view.findViewById(R.id.progressBar_service_recharge_more);

        recyclerView_service_recharge_more = (RecyclerView) view.findViewById(R.id.recyclerView_service_recharge_more);
        recyclerView_service_recharge_more.setHasFixedSize(true);
        // Four columns fit the tile cap set in the response handler: at most seven service tiles
        // plus one "More" tile, so at most two full rows of four.
        recyclerView_service_recharge_more.setLayoutManager(new GridLayoutManager(mContext, 4));


        // One list fragment per view, reused by every callCustomListXero call; its isInFront flag
        // tells whether it is already on screen.
        list_fragment = new Custom_List_Fragment();
        deshboard_utility_recharge_data_models_more = new ArrayList<>();

        // The detector reports true only for a single tap's up event, so scrolls and drags over
        // the grid never open a screen.
        final GestureDetector mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        recyclerView_service_recharge_more.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                // Finds the tile under the touch point; touches between tiles give null and are
                // not intercepted.
                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if (child != null && mGestureDetector.onTouchEvent(motionEvent)) {
                    int position = recyclerView.getChildAdapterPosition(child);
                    RecyclerView.ViewHolder holder = recyclerView_service_recharge_more.findViewHolderForAdapterPosition(position);
                    // A position whose holder is not laid out yields null, and the touch is passed
                    // on instead of handled.
                    if (holder == null) {
                        return false;
                    }
                    // The visible title is the dispatch key, so a service name from the server
                    // opens its screen only if it equals a case label exactly, since String
                    // switches are case-sensitive.
                    TextView textViewItemClicked = (TextView) holder.itemView.findViewById(R.id.txt_title);
                    String name_title = textViewItemClicked.getText().toString();
                    ((MainActivity) getActivity()).get_notification_data();

                    switch (name_title) {
                        case "Recharge":
                            rechargeFragment = new RechargeFragment();
                            // Registering this fragment lets the recharge screen request a pick
                            // list; that screen tags its requests "Phone", which AdptData matches
                            // to rechargeFragment.
                            rechargeFragment.setDetailsSelected(Services_More_Recharge_Fragment.this);
                            ((MainActivity) mContext).switch_fragment_main(rechargeFragment, "Recharge");
                            break;
                        case "Electricity":
                            electricityFragment = new ElectricityFragment();
                            ((MainActivity) mContext).switch_fragment_main(electricityFragment, "Electricity");
                            break;
                        case "DTH":
                            dthFragment = new DTHFragment();
                            ((MainActivity) mContext).switch_fragment_main(dthFragment, "DTH");
                            break;
                        case "Datacard":
                            datacardFragment = new DatacardFragment();
                            // Registered so the datacard screen's list requests and the returned
                            // position pass through this fragment.
                            datacardFragment.setTextFieldsSelected(Services_More_Recharge_Fragment.this);
                            ((MainActivity) mContext).switch_fragment_main(datacardFragment, "Datacard");
                            break;
                        case "Gas":
                            gasFragment = new GasFragment();
                            ((MainActivity) mContext).switch_fragment_main(gasFragment, "Gas");
                            break;
                        case "Landline":
                            landlineFragment = new LandlineFragment();
                            // Registered for the same list round trip as the datacard screen,
                            // keyed by the "Landline" tag.
                            landlineFragment.setTextSelected(Services_More_Recharge_Fragment.this);
                            ((MainActivity) mContext).switch_fragment_main(landlineFragment, "Landline");
                            break;
                        case "Broadband":
                            broadbandFragment = new BroadbandFragment();
                            ((MainActivity) mContext).switch_fragment_main(broadbandFragment, "Broadband");
                            break;
                        case "Fastag Recharge":
                            fasttagRecharge_fragment = new FasttagRecharge_Fragment();
                            ((MainActivity) mContext).switch_fragment_main(fasttagRecharge_fragment, "Fastag Recharge");
                            break;
                        case "Water":
                            waterFragment = new WaterFragment();
                            ((MainActivity) mContext).switch_fragment_main(waterFragment, "Water");
                            break;
                        case "Creditcard":
                            creditCardFragment = new CreditCardFragment();
                            ((MainActivity) mContext).switch_fragment_main(creditCardFragment, "Creditcard");
                            break;
                        case "Loan":
                            loan_fragment = new Loan_Fragment();
                            ((MainActivity) mContext).switch_fragment_main(loan_fragment, "Loan");
                            break;
                        case "Hathway Cable TV":
                            hathWayFragment = new HathWayFragment();
                            ((MainActivity) mContext).switch_fragment_main(hathWayFragment, "Hathway Cable TV");
                            break;
                        // The synthetic "More" tile added by the response handler opens the full
                        // services screen titled "Recharge & Bill Payment".
                        case "More":
                            Services_Recharge_Fragment services_recharge_fragment = new Services_Recharge_Fragment();
                            ((MainActivity) mContext).switch_fragment_main(services_recharge_fragment, "Recharge & Bill Payment");
                            break;
                        default:
                            // Any active recharge service without a case here, such as a name
                            // spelled differently by the server, shows the coming-soon dialog
                            // instead.
                            GlobalVariable.dialog_comming_soon((Activity) mContext);
                            break;
                    }
                    // Returning true intercepts the tap so the RecyclerView does not process it
                    // further.
                    return true;
                }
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
        // Kept for the whole attachment; the casts to MainActivity and Activity elsewhere rely on
        // the host being a MainActivity.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue keeps a pending dashboard request from being delivered after
        // destruction, and nulling it makes a later call create a new queue.
        if (jsonObjectQueue != null) {
            jsonObjectQueue.stop();
            jsonObjectQueue = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalVariable.GetWalletBalance((Activity) mContext);
        GlobalVariable.check_kyc_method((Activity) mContext);
        // Runs on every resume, so returning from a service screen reloads the tiles.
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

    @Override
    public void onDetailsSelected(String[] list, String field, String serviceTag) {
        // The tag names the screen that asked, so AdptData knows where to send the chosen
        // position.
        this.serviceTag = serviceTag;
        callCustomListXero(list, field);
    }

    public void callCustomListXero(String[] list, String field) {
        // If the list is already showing, the back press pops it off the back stack; the recursive
        // call relies on that clearing isInFront so that it takes the else branch.
        if (list_fragment.isInFront) {
            getActivity().onBackPressed();
            callCustomListXero(list, field);
        } else {
            Bundle mBundle = new Bundle();
            mBundle.putStringArray("list", list);
            mBundle.putString("field", field);
            FragmentManager listManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = listManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);
            list_fragment.fragId(0);
            list_fragment.setArguments(mBundle);
            // Makes the list fragment call AdptData on this fragment when a row is chosen.
            list_fragment.setReturnAdptData(this);
            fragmentTransaction.replace(R.id.bottomContainer, list_fragment, "CustomList");
            // Adding to the back stack is what lets the back press in the branch above remove the
            // list.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void AdptData(int position) {
        // Tags other than the three listed are ignored; for example, with serviceTag "Datacard"
        // the position goes to the datacardFragment created by the "Datacard" tile.
        switch (serviceTag) {
            case "Phone":
                rechargeFragment.setFieldData(position);
                break;
            case "Datacard":
                datacardFragment.setFieldData(position);
                break;
            case "Landline":
                landlineFragment.setFieldData(position);
                break;
        }
    }

    @Override
    public void adaData(String oprt, String oprtId, int fragId) {

    }

    private RequestQueue jsonObjectQueue;

    public void Deshboard_Data_Get_Service() {
        // Without a network connection no request is made and only the offline toast is shown.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // Asks for the dashboard data of the current client_id; the response must hold a
            // "DeshboardDetail" array.
            String URL = "https://app.rechargehub.example/servicesapi.aspx?ClientIDs=" + GlobalVariable.client_id + "&type=Deshboarddata";
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest (Request.Method.GET, URL, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // An empty response object skips the rebuild, leaving the grid as it was.
                        if (response.length() > 0) {
                            // j counts recharge tiles added so far. With ten active recharge
                            // entries, entries one to seven become tiles, the eighth becomes the
                            // "More" tile, and the ninth and tenth are skipped because j is then
                            // 8. With exactly eight, the eighth entry's own tile is replaced by
                            // "More".
                            int j = 0;
                            JSONArray dash_array = response.getJSONArray("DeshboardDetail");
                            deshboard_utility_recharge_data_models_more.clear();
                            for (int i = 0; i < dash_array.length(); i++) {
                                JSONObject jsonObject = dash_array.getJSONObject(i);
                                // Only entries whose Isactive reads "True", in any case, and whose
                                // category is "Recharge" are considered; all others are skipped
                                // before j is checked.
                                if (jsonObject.getString("Isactive").equalsIgnoreCase("True")) {
                                    if (jsonObject.getString("Categort_Name").equalsIgnoreCase("Recharge")) {
                                        // Show the first seven active recharge services, then a single "More" tile
                                        if (j<=6){
                                            deshboard_utility_recharge_data_models_more.add(new Deshboard_Utility_Recharge_Data_Model(jsonObject.getString("Name"), jsonObject.getString("Icon")));
                                            j++;
                                        }else if(j==7){
                                            deshboard_utility_recharge_data_models_more.add(new Deshboard_Utility_Recharge_Data_Model("More", "https://assets.rechargehub.example/images/more.png"));
                                            j++;
                                        }
                                    }
                                }
                            }
                            // A new adapter is built on every response rather than updating the
                            // old one, and setAdapter shows the new list.
                            grid_utility_recharge_adapter_more = new Grid_Utility_Recharge_Adapter(mContext, deshboard_utility_recharge_data_models_more);
                            recyclerView_service_recharge_more.setAdapter(grid_utility_recharge_adapter_more);
                            grid_utility_recharge_adapter_more.notifyDataSetChanged();
                        }
                    } catch (JSONException jsonException) {
                        // A malformed field stops parsing and leaves the tiles that were added
                        // before the error; the adapter is not replaced on that path.
                        jsonException.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                // Network and server errors are not reported; the grid keeps its current contents.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            // The request queue is created once and reused on later calls.
            if (jsonObjectQueue == null) {
                // The application context keeps the queue from holding a reference to the
                // activity.
                jsonObjectQueue = Volley.newRequestQueue(mContext.getApplicationContext());
            }
            // Each attempt waits up to 60000 ms, with Volley's default retry count and backoff
            // multiplier.
            int socketTime = 60000;
            RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTime, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjectRequest.setRetryPolicy(retryPolicy);
            jsonObjectQueue.add(jsonObjectRequest);
        } else {
            // The toast uses the application context and the offline_text string resource.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
