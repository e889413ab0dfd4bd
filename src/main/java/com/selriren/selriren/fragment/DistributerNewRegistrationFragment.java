/*
 * Collects the details of a new member on a distributor screen and sends them to the server as a
 * registration request. When the view is built, it loads member types and states from the API into
 * searchable spinners. Picking a state then loads that state's cities into the third spinner. The
 * spinner listeners copy the current choices into string fields. onClick reads the text inputs,
 * checks every field in a fixed order and, after a Yes in a confirmation dialog, calls
 * Register_New_Member_Dist_method, which builds a GET URL from those fields. Each lookup array
 * keeps a placeholder at index 0, so spinner positions map directly onto array indexes.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

/**
 * Implements View.OnClickListener itself so the register button can take this fragment as its
 * listener; onClick then switches on the clicked view's id.
 */
public class DistributerNewRegistrationFragment extends Fragment implements View.OnClickListener {

    /**
     * Host context saved in onAttach. Every network check, dialog, toast, adapter and request
     * queue in this class goes through it, and it is cast to Activity wherever an Activity is
     * required.
     */
    Context mContext;
    /**
     * Backing arrays for the spinners, filled by the lookup responses. arr_state_name and
     * arr_state_id are parallel, so one index gives a state's name and its id. Each array has its
     * placeholder at index 0 and server rows from index 1, so n rows give length n + 1.
     */
    String[] arr_member_type, arr_state_name, arr_state_id, arr_city_name;
    Button btn_new_register_dist;
    TextInputLayout til_first_name_new_registration_dist, til_last_name_new_registration_dist, til_mobile_number_new_registration_dist,
            til_email_new_registration_dist, til_pin_code_new_registration_dist;
    TextInputEditText edt_first_name_new_registration_dist, edt_last_name_new_registration_dist, edt_mobile_number_new_registration_dist,
            edt_email_new_registration_dist, edt_pin_code_new_registration_dist;
    SearchableSpinner sp_select_member_type_dist_new_register, sp_select_state_new_registration_dist, sp_select_city_new_registration_dist;
    /**
     * Current form values. The five text values are read from the inputs in onClick; member type,
     * state and city are set by the spinner listeners. The empty string means nothing has been
     * chosen yet, and the checks in onClick treat it the same as the matching placeholder text.
     */
    String str_member_type = "", str_first_name_new_registration_dist = "", str_last_name_new_registration_dist = "",
            str_mobile_number_new_registration_dist = "", str_email_new_registration_dist = "", str_pin_code_new_registration_dist = "",
            str_state_name = "", str_state_id = "", str_city_name = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set before onCreateView runs, which depends on this context for its network check and
        // toast.
        mContext = context;
    }

    /**
     * Keys under which newInstance stores its two strings in the fragment's arguments Bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Creates the fragment and attaches param1 and param2 as arguments, so they travel with the
     * fragment when the framework re-creates it through its no-argument constructor.
     */
    public static DistributerNewRegistrationFragment newInstance(String param1, String param2) {
        DistributerNewRegistrationFragment fragment = new DistributerNewRegistrationFragment();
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
        // Inflates the form, binds the input layouts, edit texts, spinners and button, starts the
        // two lookup requests when online, and wires the listeners. The lookup responses arrive
        // later, so the spinners have no adapter until they do.
        View view = inflater.inflate(R.layout.fragment_distributer_new_registration, container, false);

        til_first_name_new_registration_dist = (TextInputLayout) view.findViewById(R.id.til_first_name_new_registration_dist);
        til_last_name_new_registration_dist = (TextInputLayout) view.findViewById(R.id.til_last_name_new_registration_dist);
        til_mobile_number_new_registration_dist = (TextInputLayout) view.findViewById(R.id.til_mobile_number_new_registration_dist);
        til_email_new_registration_dist = (TextInputLayout) view.findViewById(R.id.til_email_new_registration_dist);
        til_pin_code_new_registration_dist = (TextInputLayout) view.findViewById(R.id.til_pin_code_new_registration_dist);

        edt_first_name_new_registration_dist = (TextInputEditText) view.findViewById(R.id.edt_first_name_new_registration_dist);
        edt_last_name_new_registration_dist = (TextInputEditText) view.findViewById(R.id.edt_last_name_new_registration_dist);
        edt_mobile_number_new_registration_dist = (TextInputEditText) view.findViewById(R.id.edt_mobile_number_new_registration_dist);
        edt_email_new_registration_dist = (TextInputEditText) view.findViewById(R.id.edt_email_new_registration_dist);
        edt_pin_code_new_registration_dist = (TextInputEditText) view.findViewById(R.id.edt_pin_code_new_registration_dist);

        sp_select_member_type_dist_new_register = (SearchableSpinner) view.findViewById(R.id.sp_select_member_type_dist_new_register);
        sp_select_state_new_registration_dist = (SearchableSpinner) view.findViewById(R.id.sp_select_state_new_registration_dist);
        sp_select_city_new_registration_dist = (SearchableSpinner) view.findViewById(R.id.sp_select_city_new_registration_dist);

        btn_new_register_dist = (Button) view.findViewById(R.id.btn_new_register_dist);

        // Member types and states are requested only when a network is available. Offline, the
        // toast is shown and the spinners stay empty until the view is created again.
        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
            Get_member_type();
            State_list_method();
        }else {
            Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }

        sp_select_member_type_dist_new_register.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Copies the chosen text; index 0 yields "Select Member Type", which onClick
                // rejects. The adapter is built from arr_member_type, so position indexes that
                // same array.
                str_member_type = arr_member_type[position];
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        sp_select_state_new_registration_dist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads name and id at the same index of the parallel arrays, so position 2 takes
                // the second state row's name and id together.
                str_state_name  = arr_state_name[position];
                str_state_id    = arr_state_id[position];
                if(GlobalVariable.isNetworkAvailable(((Activity) mContext))){
                    // The placeholder at index 0 carries id "0" and is skipped here, so no city
                    // request is sent for it. Any real state sends a fresh city request whose
                    // response replaces the city adapter.
                    if (!str_state_name.equalsIgnoreCase("Select State")){
                        city_list_method(str_state_id);
                    }
                }else {
                    Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        sp_select_city_new_registration_dist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Both lines give the city text at this position, because the city adapter is
                // built from arr_city_name; the array entry is the value kept.
                str_city_name = parent.getItemAtPosition(position).toString();
                str_city_name = arr_city_name[position];
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Routes the register button to this fragment's onClick.
        btn_new_register_dist.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the register button's id is handled; any other id falls through the switch with no
        // effect.
        switch (view.getId()) {
            case R.id.btn_new_register_dist:
                // The online check comes first: offline, no field is read and only the toast is
                // shown.
                if (GlobalVariable.isNetworkAvailable(((Activity) mContext))){
                    // Inputs are trimmed, so a value of only spaces counts as empty.
                    str_first_name_new_registration_dist = edt_first_name_new_registration_dist.getText().toString().trim();
                    str_last_name_new_registration_dist = edt_last_name_new_registration_dist.getText().toString().trim();
                    str_mobile_number_new_registration_dist = edt_mobile_number_new_registration_dist.getText().toString().trim();
                    str_email_new_registration_dist = edt_email_new_registration_dist.getText().toString().trim();
                    str_pin_code_new_registration_dist = edt_pin_code_new_registration_dist.getText().toString().trim();

                    // Checks stop at the first failure and then wait for another tap. The order is
                    // member type, first name, last name, mobile presence and length, email,
                    // state, city, then PIN presence and length. Spinner choices fail with a
                    // warning dialog instead of a field error.
                    if (str_member_type.equalsIgnoreCase("") || str_member_type.equalsIgnoreCase("Select Member Type")){
                        GlobalVariable.AwesomeWarningDialog(((Activity) mContext), "Select Member Type");
                    }else {
                        // Each text-field branch follows one pattern: set the message on its own
                        // layout, switch off the error on the other four layouts, and move focus
                        // to the failing input, so at most one field error is visible.
                        if (str_first_name_new_registration_dist.equalsIgnoreCase("")){
                            til_first_name_new_registration_dist.setError("Please Enter First Name");
                            til_last_name_new_registration_dist.setErrorEnabled(false);
                            til_mobile_number_new_registration_dist.setErrorEnabled(false);
                            til_email_new_registration_dist.setErrorEnabled(false);
                            til_pin_code_new_registration_dist.setErrorEnabled(false);
                            edt_first_name_new_registration_dist.requestFocus();
                        }else {
                            if (str_last_name_new_registration_dist.equalsIgnoreCase("")){
                                til_last_name_new_registration_dist.setError("Please Enter Last Name");
                                til_first_name_new_registration_dist.setErrorEnabled(false);
                                til_mobile_number_new_registration_dist.setErrorEnabled(false);
                                til_email_new_registration_dist.setErrorEnabled(false);
                                til_pin_code_new_registration_dist.setErrorEnabled(false);
                                edt_last_name_new_registration_dist.requestFocus();
                            }else {
                                if (str_mobile_number_new_registration_dist.equalsIgnoreCase("")){
                                    til_mobile_number_new_registration_dist.setError("Please Enter Mobile Number");
                                    til_first_name_new_registration_dist.setErrorEnabled(false);
                                    til_last_name_new_registration_dist.setErrorEnabled(false);
                                    til_email_new_registration_dist.setErrorEnabled(false);
                                    til_pin_code_new_registration_dist.setErrorEnabled(false);
                                    edt_mobile_number_new_registration_dist.requestFocus();
                                }else {
                                    // Only a minimum length applies. For example, "98765" (length
                                    // 5) fails with the 10-digit message, while 10 or more
                                    // characters pass.
                                    if (str_mobile_number_new_registration_dist.length() < 10){
                                        til_mobile_number_new_registration_dist.setError("Please Enter 10-Digit Mobile Number");
                                        til_first_name_new_registration_dist.setErrorEnabled(false);
                                        til_last_name_new_registration_dist.setErrorEnabled(false);
                                        til_email_new_registration_dist.setErrorEnabled(false);
                                        til_pin_code_new_registration_dist.setErrorEnabled(false);
                                        edt_mobile_number_new_registration_dist.requestFocus();
                                    }else {
                                        // Email is only required to be non-empty; its format is
                                        // not checked here.
                                        if (str_email_new_registration_dist.equalsIgnoreCase("")){
                                            til_email_new_registration_dist.setError("Please Enter Email ID");
                                            til_first_name_new_registration_dist.setErrorEnabled(false);
                                            til_last_name_new_registration_dist.setErrorEnabled(false);
                                            til_mobile_number_new_registration_dist.setErrorEnabled(false);
                                            til_pin_code_new_registration_dist.setErrorEnabled(false);
                                            edt_email_new_registration_dist.requestFocus();
                                        }else {
                                            // Empty means the state listener has not stored
                                            // anything yet; "Select State" means the placeholder
                                            // at index 0 is selected.
                                            if (str_state_name.equalsIgnoreCase("") || str_state_name.equalsIgnoreCase("Select State")){
                                                GlobalVariable.AwesomeWarningDialog(((Activity) mContext), "Select State");
                                            }else {
                                                // The city placeholder can only be chosen once a
                                                // state's city list has loaded, since only
                                                // city_list_method sets this spinner's adapter.
                                                if (str_city_name.equalsIgnoreCase("") || str_city_name.equalsIgnoreCase("Select City")){
                                                    GlobalVariable.AwesomeWarningDialog(((Activity) mContext), "Select City");
                                                }else {
                                                    if (str_pin_code_new_registration_dist.equalsIgnoreCase("")){
                                                        til_pin_code_new_registration_dist.setError("Please Enter PIN Code");
                                                        til_first_name_new_registration_dist.setErrorEnabled(false);
                                                        til_last_name_new_registration_dist.setErrorEnabled(false);
                                                        til_mobile_number_new_registration_dist.setErrorEnabled(false);
                                                        til_email_new_registration_dist.setErrorEnabled(false);
                                                        edt_pin_code_new_registration_dist.requestFocus();
                                                    }else {
                                                        // Like the mobile number, only a minimum length
                                                        // applies. For example, "1100" fails with the
                                                        // 6-digit message and "110001" passes.
                                                        if (str_pin_code_new_registration_dist.length() < 6){
                                                            til_pin_code_new_registration_dist.setError("Please Enter 6-Digit PIN Code");
                                                            til_first_name_new_registration_dist.setErrorEnabled(false);
                                                            til_last_name_new_registration_dist.setErrorEnabled(false);
                                                            til_mobile_number_new_registration_dist.setErrorEnabled(false);
                                                            til_email_new_registration_dist.setErrorEnabled(false);
                                                            edt_pin_code_new_registration_dist.requestFocus();
                                                        }else {
                                                            // All five field errors are cleared before the
                                                            // confirmation is shown, so no stale message remains
                                                            // once every check has passed.
                                                            til_first_name_new_registration_dist.setErrorEnabled(false);
                                                            til_last_name_new_registration_dist.setErrorEnabled(false);
                                                            til_mobile_number_new_registration_dist.setErrorEnabled(false);
                                                            til_email_new_registration_dist.setErrorEnabled(false);
                                                            til_pin_code_new_registration_dist.setErrorEnabled(false);

                                                            // Nothing is sent unless Yes is tapped.
                                                            // setCancelable(false) leaves Yes and No as the only
                                                            // ways to close the dialog.
                                                            final iOSDialogBuilder confirmation_iOSDialogBuilder = new iOSDialogBuilder(mContext)
                                                                    .setTitle("Confirmation !!!")
                                                                    .setSubtitle("\nDo you want to proceed" + "\n" + "\u0915\u094d\u092f\u093e \u0906\u092a \u0906\u0917\u0947 \u092c\u0922\u093c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 |")
                                                                    .setBoldPositiveLabel(true)
                                                                    .setCancelable(false)
                                                                    .setPositiveListener("Yes", new iOSDialogClickListener() {
                                                                        @Override
                                                                        public void onClick(iOSDialog dialog) {
                                                                            // Registration starts before this dialog closes and
                                                                            // reads the str_ fields as the checks above left
                                                                            // them.
                                                                            Register_New_Member_Dist_method();
                                                                            dialog.dismiss();
                                                                        }
                                                                    })
                                                                    .setNegativeListener("No", new iOSDialogClickListener() {
                                                                        @Override
                                                                        public void onClick(iOSDialog dialog) {
                                                                            dialog.dismiss();
                                                                        }
                                                                    });
                                                            iOSDialog confirmation_ios_dialog = confirmation_iOSDialogBuilder.build();
                                                            confirmation_ios_dialog.show();
                                                        }
                                                    }

                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }

                }else {
                    Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Fetches the member types for the logged-in distributor, identified by client id, phone and
     * tpass from GlobalVariable, and fills the member-type spinner. It has no network check of its
     * own and relies on the one in onCreateView.
     */
    public void Get_member_type(){
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                ServerUtils.Base_url_Api + "mymembertype.aspx?ClientIDs=" + GlobalVariable.client_id + "&MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The response is an object whose "History" array lists one member
                            // type per entry. A missing key throws JSONException, which is only
                            // logged.
                            if (response.length() > 0){
                                JSONArray historyArray = response.getJSONArray("History");
                                // One slot more than the rows, for the placeholder. For example,
                                // three rows give a length-4 array with "Select Member Type" at
                                // index 0.
                                arr_member_type = new String[historyArray.length() + 1];

                                arr_member_type[0] = "Select Member Type";

                                // With an empty History array, the array holds only the
                                // placeholder and no adapter is set, so the spinner shows nothing
                                // to choose.
                                if (historyArray.length() != 0) {
                                    for (int i = 0; i < historyArray.length(); i++) {
                                        JSONObject historyObject = historyArray.getJSONObject(i);
                                        arr_member_type[i + 1] = historyObject.getString("Member_Type");
                                    }
                                    sp_select_member_type_dist_new_register.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, arr_member_type));
                                    sp_select_member_type_dist_new_register.setTitle("Select Member Type");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Errors are ignored, and the spinner keeps whatever adapter it had.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        // Each call builds a new Volley RequestQueue from the context and adds this single request
        // to it.
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        // The policy gives a 60000 ms initial timeout, one retry and a backoff multiplier of 1.
        // With Volley's DefaultRetryPolicy, the retry therefore gets 60000 + 60000 × 1 = 120000
        // ms. Every request in this class uses the same policy.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Loads every state with its id and fills the state spinner. The selection listener set in
     * onCreateView then drives the city lookup.
     */
    public void State_list_method(){
        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))){

            // This endpoint answers with a bare JSON array, hence JsonArrayRequest. Each element
            // carries "state" and "stateid".
            JsonArrayRequest arr_searchRequest = new JsonArrayRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api + "statebind.aspx?",
                    null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            try {
                                if (response.length() > 0) {
                                    // Both arrays get the same length so their indexes stay
                                    // aligned. The placeholder name "Select State" pairs with id
                                    // "0".
                                    arr_state_name  = new String[response.length() + 1 ];
                                    arr_state_id    = new String[response.length() + 1 ];

                                    arr_state_name[0] = "Select State";
                                    arr_state_id[0] = "0";

                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject jsonObject = response.getJSONObject(i);
                                        arr_state_name[i + 1] = jsonObject.getString("state");
                                        arr_state_id[i + 1] = jsonObject.getString("stateid");
                                    }
                                    // Only the name array goes into the adapter; the listener
                                    // looks up ids by position.
                                    sp_select_state_new_registration_dist.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, arr_state_name ));
                                    sp_select_state_new_registration_dist.setTitle("Select State");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            arr_searchRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1f));
            requestQueue.add(arr_searchRequest);

        }else {
            Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the cities of one state into the city spinner. It is called from the state listener
     * for any state that is not the placeholder, so each new state replaces the previous city
     * list.
     */
    public void city_list_method(String state_id ){

        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))){

            String url = "";

            // The id is percent-encoded with Uri.encode before it is appended, so characters such
            // as a space or '&' stay inside the stateid value.
            state_id = Uri.encode(state_id);
            url = ServerUtils.Base_url_Api + "citybind.aspx?stateid=" + state_id;

            JsonArrayRequest arr_searchRequest = new JsonArrayRequest(Request.Method.GET,
                    url,
                    null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            try {
                                // An empty array sets no adapter, leaving whatever the city
                                // spinner already showed.
                                if (response.length() > 0) {
                                    // Puts the placeholder "Select City" at index 0, followed by
                                    // each row's "city" value. For example, two rows give length
                                    // 3.
                                    arr_city_name = new String[response.length() + 1];
                                    arr_city_name[0] = "Select City";
                                    for (int i = 0; i < response.length(); i++) {
                                        JSONObject jsonObject = response.getJSONObject(i);
                                        arr_city_name[i + 1] = jsonObject.getString("city");
                                    }
                                    // The adapter is built from arr_city_name, which keeps the
                                    // city listener's positions aligned with this array.
                                    sp_select_city_new_registration_dist.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, arr_city_name ));
                                    sp_select_city_new_registration_dist.setTitle("Select City");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {}
                    });

            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            arr_searchRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1f));
            requestQueue.add(arr_searchRequest);


        }else {
            Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends the validated form as a GET request, shows a loader while waiting and reports the
     * server's verdict in a dialog. On success it refreshes the distributor's wallet balance and
     * resets the whole form.
     */
    public void Register_New_Member_Dist_method(){
        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))){

            // Shows an indeterminate ProgressDialog whose content is replaced by the custom loader
            // layout on a transparent window; Glide loads the loader image into it. Every callback
            // below dismisses this final reference.
            final ProgressDialog dialog = ProgressDialog.show(mContext, null, null, true);
            dialog.setContentView(R.layout.custom_loader);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) dialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Each form value passes through Uri.encode, so a first name of "Anne Marie" is sent
            // as "Anne%20Marie". Phone and tpass come from GlobalVariable and are appended as
            // stored.
            String url =    ServerUtils.Base_url_Api + "distibutornewregistration.aspx?" +
                            "MobileNo=" + GlobalVariable.phone +
                            "&Tpass=" + GlobalVariable.tpass +
                            "&FirstName=" + Uri.encode(str_first_name_new_registration_dist) +
                            "&LastName=" + Uri.encode(str_last_name_new_registration_dist) +
                            "&Member_Mobileno=" + Uri.encode(str_mobile_number_new_registration_dist) +
                            "&EmailId=" + Uri.encode(str_email_new_registration_dist) +
                            "&StateName=" + Uri.encode(str_state_name) +
                            "&CityName=" + Uri.encode(str_city_name) +
                            "&ZipCode=" + Uri.encode(str_pin_code_new_registration_dist) +
                            "&Member_Type=" + Uri.encode(str_member_type);

            JsonArrayRequest arr_searchRequest = new JsonArrayRequest(Request.Method.GET,
                    url,
                    null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            try {
                                // The loader is dismissed first, so it closes whatever the
                                // response holds.
                                dialog.dismiss();
                                if (response.length() > 0) {
                                    // Only the first element is read, and it must hold "Status"
                                    // and "Message". Otherwise JSONException is thrown, logged,
                                    // and the loader is closed again in the catch.
                                    JSONObject result_status_object = response.getJSONObject(0);
                                    String str_status = result_status_object.getString("Status");
                                    String str_message = result_status_object.getString("Message");

                                    // Status is compared case-insensitively: "True" or "true"
                                    // means success, "False" shows the server message as an error,
                                    // and any other value shows nothing. An empty array also shows
                                    // nothing.
                                    if (str_status.equalsIgnoreCase("True")){
                                        GlobalVariable.AwesomeSuccessDialog(((Activity) mContext), str_message);
                                        // After a success, the distributor's wallet balance is
                                        // fetched again through GlobalVariable.
                                        GlobalVariable.GetWalletBalance_distributer(((Activity) mContext));
                                        // Clearing the fields puts every check in onClick back to
                                        // its starting state, so a tap with no new input stops at
                                        // "Select Member Type".
                                        str_member_type = "";
                                        str_first_name_new_registration_dist = "";
                                        str_last_name_new_registration_dist = "";
                                        str_mobile_number_new_registration_dist = "";
                                        str_email_new_registration_dist = "";
                                        str_pin_code_new_registration_dist = "";
                                        str_state_name = "";
                                        str_state_id = "";
                                        str_city_name = "";

                                        edt_first_name_new_registration_dist.setText("");
                                        edt_last_name_new_registration_dist.setText("");
                                        edt_mobile_number_new_registration_dist.setText("");
                                        edt_email_new_registration_dist.setText("");
                                        edt_pin_code_new_registration_dist.setText("");
                                        // The spinners go back to their placeholders at index 0.
                                        // If their listeners fire for this, they store the
                                        // placeholder texts, which onClick rejects the same as
                                        // empty strings, and the state placeholder sends no city
                                        // request.
                                        sp_select_member_type_dist_new_register.setSelection(0);
                                        sp_select_state_new_registration_dist.setSelection(0);
                                        sp_select_city_new_registration_dist.setSelection(0);

                                    }else if (str_status.equalsIgnoreCase("False")){
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, str_message);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dialog.dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A network or server error, after the retry, closes the loader and
                            // shows one fixed message. The form keeps its values, so the user can
                            // tap register again without retyping.
                            dialog.dismiss();
                            GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Registration could not be completed. Please try again.");
                        }
                    });

            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            arr_searchRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(60), 1, 1f));
            requestQueue.add(arr_searchRequest);

        }else {
            // Offline, nothing is sent and the form keeps its values.
            Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text),Toast.LENGTH_SHORT).show();
        }
    }
}
