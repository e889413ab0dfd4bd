/*
 * Lets the user look up Ayushman card records by choosing a state and entering either a mobile
 * number or a family id. When the view is created, State_list_method fetches the state list into a
 * searchable spinner whose first row is a placeholder. The radio group decides which input and
 * proceed button are shown, and each switch clears every field. A proceed click validates the
 * form, asks for confirmation and then calls Get_Ayushman_Data_Method, which sends the chosen
 * values with GlobalVariable.id and tpass; on success it opens AyushmanCardDownload_LIST_Fragment
 * through MainActivity and resets the form. mContext comes from onAttach, and onDestroy stops the
 * state-list queue.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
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
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AyushmanCardDownload_Fragment extends Fragment implements View.OnClickListener {


    /**
     * Bundle keys written by newInstance; no code in this class reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onAttach, which runs before onCreateView, so every later cast to Activity or
     * MainActivity depends on the host activity being of that type.
     */
    Context mContext;
    RadioGroup radioGroup_ayushmanCardDownload;
    SearchableSpinner sp_state_ayushmanCardDownload;
    /**
     * Parallel arrays filled by State_list_method: the name and code at the same index belong to
     * one state, and index 0 holds the "Select State" placeholder with code "0".
     */
    String[] state_arr, state_code_arr;
    TextInputLayout til_mobile_number_ayushmanCardDownload, til_family_id_ayushmanCardDownload;
    TextInputEditText edt_mobile_number_ayushmanCardDownload, edt_family_id_ayushmanCardDownload;
    Button btn_processed_using_mobile_number_ayushmanCardDownload, btn_processed_using_family_id_ayushmanCardDownload;
    /**
     * The values that Get_Ayushman_Data_Method puts into the search URL. Each mode switch clears
     * both inputs and each button reads only its own field, so a request normally carries one
     * filled value and an empty string for the other.
     */
    String str_mobile_number_ayushmanCardDownload = "", str_family_id_ayushmanCardDownload = "", str_state_name_ayushmanCardDownload = "", str_state_code_ayushmanCardDownload = "";
    AyushmanCardDownload_LIST_Fragment ayushmanCardDownload_list_fragment;
    /**
     * Created on first use in State_list_method, reused on later calls, and stopped and cleared in
     * onDestroy.
     */
    private RequestQueue stateListQueue;

    public AyushmanCardDownload_Fragment() {
    }


    /**
     * Stores the two parameters under ARG_PARAM1 and ARG_PARAM2 in the fragment's arguments.
     */
    public static AyushmanCardDownload_Fragment newInstance(String param1, String param2) {
        AyushmanCardDownload_Fragment fragment = new AyushmanCardDownload_Fragment();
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
        View view = inflater.inflate(R.layout.fragment_ayushman_card_download, container, false);

        radioGroup_ayushmanCardDownload = (RadioGroup) view.findViewById(R.id.radioGroup_ayushmanCardDownload);
        sp_state_ayushmanCardDownload = (SearchableSpinner) view.findViewById(R.id.sp_state_ayushmanCardDownload);
        til_mobile_number_ayushmanCardDownload = (TextInputLayout) view.findViewById(R.id.til_mobile_number_ayushmanCardDownload);
        til_family_id_ayushmanCardDownload = (TextInputLayout) view.findViewById(R.id.til_family_id_ayushmanCardDownload);
        edt_mobile_number_ayushmanCardDownload = (TextInputEditText) view.findViewById(R.id.edt_mobile_number_ayushmanCardDownload);
        edt_family_id_ayushmanCardDownload = (TextInputEditText) view.findViewById(R.id.edt_family_id_ayushmanCardDownload);
        btn_processed_using_mobile_number_ayushmanCardDownload = (Button) view.findViewById(R.id.btn_processed_using_mobile_number_ayushmanCardDownload);
        btn_processed_using_family_id_ayushmanCardDownload = (Button) view.findViewById(R.id.btn_processed_using_family_id_ayushmanCardDownload);

        // The state list comes from the network, so when offline only a toast is shown and the
        // spinner stays without entries.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            State_list_method();
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        // Starts in mobile-number mode, the same layout state as the first radio case below.
        til_mobile_number_ayushmanCardDownload.setVisibility(View.VISIBLE);
        til_family_id_ayushmanCardDownload.setVisibility(View.GONE);
        btn_processed_using_mobile_number_ayushmanCardDownload.setVisibility(View.VISIBLE);
        btn_processed_using_family_id_ayushmanCardDownload.setVisibility(View.GONE);
        str_mobile_number_ayushmanCardDownload = "";
        str_family_id_ayushmanCardDownload = "";
        edt_mobile_number_ayushmanCardDownload.setText("");
        edt_family_id_ayushmanCardDownload.setText("");
        // The state request is asynchronous, so the spinner may not hold the list yet at this
        // point; once it does, index 0 is the placeholder.
        sp_state_ayushmanCardDownload.setSelection(0);

        radioGroup_ayushmanCardDownload.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each branch shows one input and button pair, hides the other and clears both
                // inputs and the state choice, so a value typed in one mode is never sent from the
                // other.
                switch (checkedId) {
                    case R.id.rb_using_mobile_number_ayushmanCardDownload:
                        til_mobile_number_ayushmanCardDownload.setVisibility(View.VISIBLE);
                        til_family_id_ayushmanCardDownload.setVisibility(View.GONE);
                        btn_processed_using_mobile_number_ayushmanCardDownload.setVisibility(View.VISIBLE);
                        btn_processed_using_family_id_ayushmanCardDownload.setVisibility(View.GONE);
                        str_mobile_number_ayushmanCardDownload = "";
                        str_family_id_ayushmanCardDownload = "";
                        edt_mobile_number_ayushmanCardDownload.setText("");
                        edt_family_id_ayushmanCardDownload.setText("");
                        sp_state_ayushmanCardDownload.setSelection(0);
                        break;


                    case R.id.rb_using_family_id_ayushmanCardDownload:
                        til_mobile_number_ayushmanCardDownload.setVisibility(View.GONE);
                        til_family_id_ayushmanCardDownload.setVisibility(View.VISIBLE);
                        btn_processed_using_mobile_number_ayushmanCardDownload.setVisibility(View.GONE);
                        btn_processed_using_family_id_ayushmanCardDownload.setVisibility(View.VISIBLE);
                        str_mobile_number_ayushmanCardDownload = "";
                        str_family_id_ayushmanCardDownload = "";
                        edt_mobile_number_ayushmanCardDownload.setText("");
                        edt_family_id_ayushmanCardDownload.setText("");
                        sp_state_ayushmanCardDownload.setSelection(0);
                        break;

                }
            }
        });

        sp_state_ayushmanCardDownload.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The name drives validation in onClick and the code goes into the request; both
                // come from the same index. For example, picking row 2 gives state_arr[2] and
                // state_code_arr[2], which is the second entry returned by the server.
                str_state_name_ayushmanCardDownload = adapterView.getItemAtPosition(i).toString();
                str_state_code_ayushmanCardDownload = state_code_arr[i];

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btn_processed_using_mobile_number_ayushmanCardDownload.setOnClickListener(this);
        btn_processed_using_family_id_ayushmanCardDownload.setOnClickListener(this);
        return view;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_processed_using_mobile_number_ayushmanCardDownload:

                str_mobile_number_ayushmanCardDownload = edt_mobile_number_ayushmanCardDownload.getText().toString().trim();
                // Validation runs in order: state first, then empty input, then length. An empty
                // name covers the case where the spinner has never reported a selection.
                if (str_state_name_ayushmanCardDownload.equalsIgnoreCase("Select State") || str_state_name_ayushmanCardDownload.equalsIgnoreCase("")) {
                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Select State");
                    til_mobile_number_ayushmanCardDownload.setErrorEnabled(false);
                } else if (str_mobile_number_ayushmanCardDownload.equalsIgnoreCase("")) {
                    til_mobile_number_ayushmanCardDownload.setError("Please Enter Mobile Number");
                    edt_mobile_number_ayushmanCardDownload.requestFocus();
                } else if (str_mobile_number_ayushmanCardDownload.length() < 10) {
                    til_mobile_number_ayushmanCardDownload.setError("Please Enter 10-Digit Mobile Number");
                    edt_mobile_number_ayushmanCardDownload.requestFocus();
                } else {
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        til_mobile_number_ayushmanCardDownload.setErrorEnabled(false);
                        // The dialog cannot be cancelled, so the user has to tap Yes, which
                        // dismisses it and starts the search, or No, which only dismisses it.
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation!!!")
                                .setSubtitle("Do you want to proceed")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        dialog.dismiss();
                                        Get_Ayushman_Data_Method();

                                    }
                                })
                                .setNegativeListener("No", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .build().show();

                    } else {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case R.id.btn_processed_using_family_id_ayushmanCardDownload:

                // Same flow as the mobile path, except the family id has no length check.
                str_family_id_ayushmanCardDownload = edt_family_id_ayushmanCardDownload.getText().toString().trim();
                if (str_state_name_ayushmanCardDownload.equalsIgnoreCase("Select State") || str_state_name_ayushmanCardDownload.equalsIgnoreCase("")) {
                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Select State");
                    til_family_id_ayushmanCardDownload.setErrorEnabled(false);
                } else if (str_family_id_ayushmanCardDownload.equalsIgnoreCase("")) {
                    til_family_id_ayushmanCardDownload.setError("Please Enter Family Id");
                    edt_family_id_ayushmanCardDownload.requestFocus();
                } else {
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        til_family_id_ayushmanCardDownload.setErrorEnabled(false);
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation!!!")
                                .setSubtitle("Do you want to proceed")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        dialog.dismiss();
                                        Get_Ayushman_Data_Method();

                                    }
                                })
                                .setNegativeListener("No", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .build().show();
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }

                break;

        }
    }

    /**
     * Sends a GET request and expects a JSON array of objects, each with "state" and "stateid"
     * string fields. The parsed arrays become the spinner's adapter.
     */
    public void State_list_method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api + "ayushman_satelist_api.aspx?",
                    null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray jsonResponse) {
                            try {
                                // An empty array leaves the arrays and the adapter as they were.
                                // If a JSONException is thrown partway through the loop, the
                                // arrays are only partly filled and the adapter is never set.
                                if (jsonResponse.length() > 0) {
                                    // One extra slot is reserved for the placeholder. For example,
                                    // 3 states give arrays of length 4, with server entries at
                                    // indexes 1 to 3.
                                    state_arr = new String[jsonResponse.length() + 1];
                                    state_code_arr = new String[jsonResponse.length() + 1];
                                    state_arr[0] = "Select State";
                                    state_code_arr[0] = "0";
                                    for (int i = 0; i < jsonResponse.length(); i++) {
                                        JSONObject jsonObject = jsonResponse.getJSONObject(i);
                                        state_arr[i + 1] = jsonObject.getString("state");
                                        state_code_arr[i + 1] = jsonObject.getString("stateid");
                                    }
                                    sp_state_ayushmanCardDownload.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, state_arr));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // Network errors are ignored, so the spinner keeps whatever adapter it had
                        // before.
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });

            if (stateListQueue == null) {
                stateListQueue = Volley.newRequestQueue(mContext);
            }
            // Uses a 60-second timeout with one retry. With Volley's backoff multiplier of 1.0,
            // the timeout for the retry grows to 120 seconds.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            stateListQueue.add(request);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs only after the confirmation dialog. It reads the fields set by onClick and the spinner
     * listener, shows a blocking loader, and on success passes the same values to the list
     * fragment.
     */
    public void Get_Ayushman_Data_Method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // Indeterminate loader with a custom layout and an animated image. It is dismissed in
            // both the success and the error listener, so each finished request removes it.
            final ProgressDialog dialog = ProgressDialog.show(mContext, null, null, true);
            dialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            ImageView gif_img_custom_loader=(ImageView) dialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Each value goes through encodeQueryValue so that characters such as spaces or "&"
            // cannot split the query string; for example "a b&c" is sent as "a+b%26c".
            final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api + "ayushmancard_search.aspx?stateid=" + encodeQueryValue(str_state_code_ayushmanCardDownload) + "&familyid=" + encodeQueryValue(str_family_id_ayushmanCardDownload) + "&mobileno=" + encodeQueryValue(str_mobile_number_ayushmanCardDownload) + "&memberid=" + encodeQueryValue(String.valueOf(GlobalVariable.id)) + "&tpass=" + encodeQueryValue(String.valueOf(GlobalVariable.tpass)),
                    null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                             dialog.dismiss();
                            try {
                                // A response without "status" or "message" throws a JSONException,
                                // which is only printed, so the user sees no message in that case.
                                if (response.length() > 0) {
                                    String str_status_respo = response.getString("status");
                                    String str_msg_respo = response.getString("message");
                                    if (str_status_respo.equalsIgnoreCase("Success")) {
                                        JSONArray jsonArray=response.getJSONArray("data");
                                        // A "Success" status with an empty "data" array produces
                                        // no navigation and no message.
                                        if (jsonArray.length()>0)
                                        {
                                            // The keys are spelled as they stand, including
                                            // "FAMILAY_ID"; a reader of this bundle must use the
                                            // same strings.
                                            Bundle args = new Bundle();
                                            args.putString("STATE_ID", str_state_code_ayushmanCardDownload);
                                            args.putString("FAMILAY_ID", str_family_id_ayushmanCardDownload);
                                            args.putString("MOBILE_NUMBER", str_mobile_number_ayushmanCardDownload);

                                            ayushmanCardDownload_list_fragment = new AyushmanCardDownload_LIST_Fragment();
                                            ((MainActivity) mContext).switch_fragment_with_bundle_main(ayushmanCardDownload_list_fragment, "Ayushman Card List",args);

                                            // After navigation the form is put back into
                                            // mobile-number mode with empty fields, matching its
                                            // state in onCreateView.
                                            til_mobile_number_ayushmanCardDownload.setVisibility(View.VISIBLE);
                                            til_family_id_ayushmanCardDownload.setVisibility(View.GONE);
                                            btn_processed_using_mobile_number_ayushmanCardDownload.setVisibility(View.VISIBLE);
                                            btn_processed_using_family_id_ayushmanCardDownload.setVisibility(View.GONE);
                                            str_mobile_number_ayushmanCardDownload = "";
                                            str_family_id_ayushmanCardDownload = "";
                                            edt_mobile_number_ayushmanCardDownload.setText("");
                                            edt_family_id_ayushmanCardDownload.setText("");
                                            sp_state_ayushmanCardDownload.setSelection(0);
                                        }
                                    }else {
                                        // For any status other than "Success", the server's own
                                        // message is shown to the user.
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, str_msg_respo);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dialog.dismiss();
                        }
                    });

            // Unlike the state list, this request gets a newly created queue on every call.
            RequestQueue queue = Volley.newRequestQueue(mContext);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            queue.add(request);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Returns the UTF-8 form encoding of the value and treats null as an empty string. Every Java
     * platform supports UTF-8, so the empty-string fallback in the catch block is only reached if
     * the encoding lookup fails.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the queue halts its dispatching once the fragment is destroyed. Setting the
        // field to null makes a later State_list_method call build a new queue instead of using
        // the stopped one.
        if (stateListQueue != null) {
            stateListQueue.stop();
            stateListQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header title is changed only for the "Retailer" role; for other roles the header
        // keeps whatever text it already had.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")){
            ((MainActivity) mContext).headText_3.setText("Ayushman Card Download");
        }
    }
}
