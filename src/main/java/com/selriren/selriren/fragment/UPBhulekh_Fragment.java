/*
 * Runs a staged record lookup in which each spinner choice (janpad, then tehsil, then village)
 * fetches the next list from the backend and stores the chosen codes in string fields that every
 * later request reads. A radio choice sets str_api_type, which decides whether typed text is sent
 * for Hindi transliteration and which search onClick starts. A khasra search resolves a khata
 * number, then requests a captcha and shows a captcha dialog; a confirmed submit opens
 * UPBhulekh_WebView_Fragment with a record URL. Khata-number and name searches instead open
 * UPBhulekh_KhataList_Fragment with the returned JSON array, and every hand-off clears the stored
 * codes, search text and mode. The host context is cast to Activity and MainActivity throughout,
 * so the fragment only works inside MainActivity.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment holding the whole search form; it is also the click listener for the search button, so
 * onClick dispatches on the view id.
 */
public class UPBhulekh_Fragment extends Fragment implements View.OnClickListener {
    /**
     * Argument keys that newInstance writes into the fragment's Bundle; no method shown here reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onAttach and used for every dialog, toast, request queue and cast; any method that
     * runs before attach would see null here.
     */
    Context mContext;
    LinearLayout lay_search_up_bhulekh, lay_thesil_chune_up_bhulekh, lay_village_name_village_code_up_bhulekh, lay_search_2_up_bhulekh;
    SearchableSpinner sp_janpad_chune_up_bhulekh, sp_thesil_chune_up_bhulekh, sp_village_name_village_code_up_bhulekh;
    RadioGroup radioGroup_up_bhulekh;
    RadioButton rb_khasra_number_up_bhulekh, rb_naam_up_bhulekh, rb_khata_number_up_bhulekh;
    TextInputLayout til_title_up_bhulekh;
    TextInputEditText edt_title_up_bhulekh;
    TextView txt_name_hindi_up_bhulekh;
    Button btn_search_up_bhulekh;
    /**
     * Shared search state; an empty string means "not chosen yet". The spinner listeners fill the
     * codes, the radio group fills str_api_type, and the khasra response fills
     * str_khata_number_respo. Every request builds its URL from these fields at the moment it
     * runs, and each successful hand-off resets them all to "".
     */
    String str_janpad_code_up_bhulekh = "", str_tehsil_code_up_bhulekh = "", str_village_code_up_bhulekh = "", str_khata_name_number = "",
            str_pargana_code_up_bhulekh = "", str_api_type = "", str_khata_number_respo = "", str_name_hindi = "", str_captcha_upBhulekh_dia = "";
    /**
     * Parallel arrays rebuilt by each list response: index i of a name array labels the spinner
     * row whose code sits at index i of the matching code array. The village level has a third
     * array, arr_pargana_code_up_bhulekh, aligned the same way.
     */
    String[] arr_janpad_code_up_bhulekh, arr_janpad_name_hi_up_bhulekh, arr_tehsil_code_up_bhulekh, arr_tehsil_name_hi_up_bhulekh,
            arr_village_code_up_bhulekh, arr_village_name_hi_up_bhulekh, arr_pargana_code_up_bhulekh;

    /**
     * Kept as a field so the cancel button and the confirmation's Yes handler can dismiss the most
     * recently shown captcha dialog.
     */
    AlertDialog alertDialog_captcha;

    /**
     * Single queue for transliteration requests, created on first use in Convert_Name_Hindi_Method
     * and stopped in onDestroy; every other request builds its own queue.
     */
    private RequestQueue nameHindiQueue;

    public UPBhulekh_Fragment() {
        // Required empty public constructor
    }

    /**
     * Factory that stores the two strings in the argument Bundle under ARG_PARAM1 and ARG_PARAM2
     * before the fragment is attached.
     */
    public static UPBhulekh_Fragment newInstance(String param1, String param2) {
        UPBhulekh_Fragment fragment = new UPBhulekh_Fragment();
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

    /**
     * Captures the host context early, because every network helper and dialog below depends on
     * mContext being set.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Binds all views first and only then calls Get_Janpad_list, because that request's response
     * handler writes into sp_janpad_chune_up_bhulekh and must find it bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_up_bhulekh, container, false);

        lay_search_up_bhulekh = (LinearLayout) view.findViewById(R.id.lay_search_up_bhulekh);
        lay_thesil_chune_up_bhulekh = (LinearLayout) view.findViewById(R.id.lay_thesil_chune_up_bhulekh);
        lay_village_name_village_code_up_bhulekh = (LinearLayout) view.findViewById(R.id.lay_village_name_village_code_up_bhulekh);
        lay_search_2_up_bhulekh = (LinearLayout) view.findViewById(R.id.lay_search_2_up_bhulekh);
        sp_janpad_chune_up_bhulekh = (SearchableSpinner) view.findViewById(R.id.sp_janpad_chune_up_bhulekh);
        sp_thesil_chune_up_bhulekh = (SearchableSpinner) view.findViewById(R.id.sp_thesil_chune_up_bhulekh);
        sp_village_name_village_code_up_bhulekh = (SearchableSpinner) view.findViewById(R.id.sp_village_name_village_code_up_bhulekh);
        radioGroup_up_bhulekh = (RadioGroup) view.findViewById(R.id.radioGroup_up_bhulekh);
        rb_khasra_number_up_bhulekh = (RadioButton) view.findViewById(R.id.rb_khasra_number_up_bhulekh);
        rb_naam_up_bhulekh = (RadioButton) view.findViewById(R.id.rb_naam_up_bhulekh);
        rb_khata_number_up_bhulekh = (RadioButton) view.findViewById(R.id.rb_khata_number_up_bhulekh);
        til_title_up_bhulekh = (TextInputLayout) view.findViewById(R.id.til_title_up_bhulekh);
        edt_title_up_bhulekh = (TextInputEditText) view.findViewById(R.id.edt_title_up_bhulekh);
        txt_name_hindi_up_bhulekh = (TextView) view.findViewById(R.id.txt_name_hindi_up_bhulekh);
        btn_search_up_bhulekh = (Button) view.findViewById(R.id.btn_search_up_bhulekh);

        Get_Janpad_list();

        // First link of the cascade: a janpad choice stores its code and requests the tehsil list
        // for it.
        sp_janpad_chune_up_bhulekh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes the code array that was built alongside the
                // adapter's label array, so both must come from the same response.
                str_janpad_code_up_bhulekh = arr_janpad_code_up_bhulekh[position];
                // An empty code skips the tehsil request, leaving the tehsil spinner as it was.
                if (!str_janpad_code_up_bhulekh.equalsIgnoreCase("")) {
                    Get_Tehsil_list();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Second link: a tehsil choice stores its code and requests villages for the stored janpad
        // and tehsil pair.
        sp_thesil_chune_up_bhulekh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_tehsil_code_up_bhulekh = arr_tehsil_code_up_bhulekh[position];
                if (!str_tehsil_code_up_bhulekh.equalsIgnoreCase("")) {
                    Get_Village_list();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Last link: a village row yields both a village code and a pargana code from the same
        // index.
        sp_village_name_village_code_up_bhulekh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                str_village_code_up_bhulekh = arr_village_code_up_bhulekh[position];
                str_pargana_code_up_bhulekh = arr_pargana_code_up_bhulekh[position];
                // The search area is shown only when both codes are non-empty; otherwise it is
                // hidden so no search can start with partial codes.
                if (!str_village_code_up_bhulekh.equalsIgnoreCase("") && !str_pargana_code_up_bhulekh.equalsIgnoreCase("")) {
                    lay_search_up_bhulekh.setVisibility(View.VISIBLE);
                } else {
                    lay_search_up_bhulekh.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The checked radio button sets the mode string that onTextChanged and onClick compare
        // against, opens the input area, hides the transliteration preview and sets a matching
        // hint.
        radioGroup_up_bhulekh.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_naam_up_bhulekh:
                        str_api_type = "NAAM";
                        lay_search_2_up_bhulekh.setVisibility(View.VISIBLE);
                        txt_name_hindi_up_bhulekh.setVisibility(View.GONE);
                        // The hint doubles as the validation message, because onClick copies
                        // getHint() into setError when the field is empty.
                        til_title_up_bhulekh.setHint("नाम दर्ज करें");
                        til_title_up_bhulekh.setErrorEnabled(false);
                        break;
                    case R.id.rb_khasra_number_up_bhulekh:
                        str_api_type = "KHASRA_NUMBER";
                        lay_search_2_up_bhulekh.setVisibility(View.VISIBLE);
                        txt_name_hindi_up_bhulekh.setVisibility(View.GONE);
                        til_title_up_bhulekh.setHint("खसरा नंबर दर्ज करें");
                        til_title_up_bhulekh.setErrorEnabled(false);
                        break;
                    case R.id.rb_khata_number_up_bhulekh:
                        str_api_type = "KHATA_NUMBER";
                        lay_search_2_up_bhulekh.setVisibility(View.VISIBLE);
                        txt_name_hindi_up_bhulekh.setVisibility(View.GONE);
                        til_title_up_bhulekh.setHint("खाता नंबर दर्ज करें");
                        til_title_up_bhulekh.setErrorEnabled(false);
                        break;
                }
            }
        });

        // Watches the search field so a name can be transliterated as it is typed.
        edt_title_up_bhulekh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only in NAAM mode: the raw text is stored in str_name_hindi at once, and a later
                // transliteration response replaces it. A search started before that response
                // arrives therefore sends the raw typed text.
                if (str_api_type.equalsIgnoreCase("NAAM")) {
                    str_name_hindi = s + "";
                    // Runs on every character change, so typing a five-letter name fires five
                    // transliteration requests.
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        Convert_Name_Hindi_Method(str_name_hindi);
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btn_search_up_bhulekh.setOnClickListener(this);

        return view;
    }

    /**
     * Search button handler: validates the input, then picks one of three request paths by the
     * current mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search_up_bhulekh:
                // Trimmed so an input of only spaces counts as empty and is rejected.
                str_khata_name_number = edt_title_up_bhulekh.getText().toString().trim();
                if (str_khata_name_number.equalsIgnoreCase("")) {
                    // Shows the current hint as the error text, for example the khasra prompt when
                    // the khasra mode is active.
                    til_title_up_bhulekh.setError(til_title_up_bhulekh.getHint().toString());
                    edt_title_up_bhulekh.requestFocus();
                } else {
                    til_title_up_bhulekh.setErrorEnabled(false);
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        // If no radio button is checked, str_api_type is "" and none of the
                        // branches runs, so the click does nothing visible.
                        if (str_api_type.equalsIgnoreCase("KHASRA_NUMBER")) {
                            Get_khasra_number();
                        } else if (str_api_type.equalsIgnoreCase("NAAM")) {
                            Get_Khata_List_Using_name();
                        } else if (str_api_type.equalsIgnoreCase("KHATA_NUMBER")) {
                            Get_Khata_List_Using_Khata_Number();
                        }
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Loads the janpad list once when the view is created. It shows a loader, sends a GET, and on
     * success fills the parallel janpad arrays and the first spinner; the error path only
     * dismisses the loader.
     */
    public void Get_Janpad_list() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // The loader uses a custom layout with a transparent window and an animated image
            // loaded by Glide; each request helper repeats this setup and dismisses it in both
            // callbacks.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // The response is expected to hold a "data" array of objects with district_name,
            // district_name_english and district_code_census; a missing key throws JSONException,
            // which the catch below only prints.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + "upbulackdistrict.aspx?", null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    try {
                        // An empty JSON object skips all parsing and leaves the spinner without an
                        // adapter.
                        if (response.length() > 0) {
                            JSONArray jsonArray_data = response.getJSONArray("data");

                            // The arrays are replaced before the length check, so an empty "data"
                            // array leaves them with length zero.
                            arr_janpad_name_hi_up_bhulekh = new String[jsonArray_data.length()];
                            arr_janpad_code_up_bhulekh = new String[jsonArray_data.length()];
                            if (jsonArray_data.length() != 0) {
                                for (int i = 0; i < jsonArray_data.length(); i++) {
                                    JSONObject obj = jsonArray_data.getJSONObject(i);
                                    // Each label joins the two names with " | ", so an entry with
                                    // names "A" and "B" shows as "A | B", while only the census
                                    // code is kept for requests.
                                    arr_janpad_name_hi_up_bhulekh[i] = obj.getString("district_name") + " | " + obj.getString("district_name_english");
                                    arr_janpad_code_up_bhulekh[i] = obj.getString("district_code_census");
                                }

                                // Setting the adapter lets the spinner report a selection, which
                                // is what starts the tehsil request through the listener above.
                                sp_janpad_chune_up_bhulekh.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, arr_janpad_name_hi_up_bhulekh));
                                sp_janpad_chune_up_bhulekh.setTitle("जनपद चुने");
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

            RequestQueue queue = Volley.newRequestQueue(mContext);
            // Volley retry policy: 60000 ms timeout, one retry, multiplier 1. The retry grows the
            // timeout by timeout × 1, so the second attempt waits 120000 ms, and a request can
            // take up to about three minutes before the error listener runs.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
            queue.add(request);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches tehsils for the chosen janpad. On success it shows the tehsil area and fills its
     * spinner; on an empty list it hides that area.
     */
    public void Get_Tehsil_list() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Only spaces in the code are escaped, as %20; a code "12 A" is sent as "12%20A", and
            // other reserved characters pass through unchanged.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + "bulecktehsilapi.aspx?districtcode=" + str_janpad_code_up_bhulekh.replaceAll(" ", "%20"), null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    try {
                        if (response.length() > 0) {
                            JSONArray jsonArray_data = response.getJSONArray("data");

                            arr_tehsil_name_hi_up_bhulekh = new String[jsonArray_data.length()];
                            arr_tehsil_code_up_bhulekh = new String[jsonArray_data.length()];
                            if (jsonArray_data.length() != 0) {
                                // The tehsil area is made visible only when at least one tehsil
                                // arrived.
                                lay_thesil_chune_up_bhulekh.setVisibility(View.VISIBLE);
                                for (int i = 0; i < jsonArray_data.length(); i++) {
                                    JSONObject obj = jsonArray_data.getJSONObject(i);
                                    arr_tehsil_name_hi_up_bhulekh[i] = obj.getString("tehsil_name") + " | " + obj.getString("tehsil_name_english");
                                    arr_tehsil_code_up_bhulekh[i] = obj.getString("tehsil_code_census");
                                }

                                // A new adapter here can, through the tehsil listener, immediately
                                // request villages for the first row.
                                sp_thesil_chune_up_bhulekh.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, arr_tehsil_name_hi_up_bhulekh));
                                sp_thesil_chune_up_bhulekh.setTitle("तहसील चुने");
                            } else {
                                // An empty list hides the tehsil area but does not touch the
                                // spinner's existing adapter.
                                lay_thesil_chune_up_bhulekh.setVisibility(View.GONE);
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

            RequestQueue queue = Volley.newRequestQueue(mContext);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
            queue.add(request);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches villages for the stored janpad and tehsil codes and fills three parallel arrays:
     * label, village code and pargana code.
     */
    public void Get_Village_list() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Both earlier codes are needed, so this must run only after the janpad and tehsil
            // listeners have stored them.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + "bhulackvillageapi.aspx?districtcode=" + str_janpad_code_up_bhulekh.replaceAll(" ", "%20")
                    + "&tehsilcode=" + str_tehsil_code_up_bhulekh.replaceAll(" ", "%20"), null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    try {
                        if (response.length() > 0) {
                            JSONArray jsonArray_data = response.getJSONArray("data");

                            arr_village_name_hi_up_bhulekh = new String[jsonArray_data.length()];
                            arr_village_code_up_bhulekh = new String[jsonArray_data.length()];
                            // The pargana codes are kept only so the village listener can pick the
                            // one at the same index as the chosen village.
                            arr_pargana_code_up_bhulekh = new String[jsonArray_data.length()];
                            if (jsonArray_data.length() != 0) {
                                lay_village_name_village_code_up_bhulekh.setVisibility(View.VISIBLE);
                                for (int i = 0; i < jsonArray_data.length(); i++) {
                                    JSONObject obj = jsonArray_data.getJSONObject(i);
                                    // Labels have four " | "-separated parts (Hindi name, English
                                    // name, pname, village census code), so the spinner can be
                                    // searched by either name or by code.
                                    arr_village_name_hi_up_bhulekh[i] = obj.getString("vname") + " | " + obj.getString("vname_eng") + " | " + obj.getString("pname") + " | " + obj.getString("village_code_census");
                                    arr_village_code_up_bhulekh[i] = obj.getString("village_code_census");
                                    arr_pargana_code_up_bhulekh[i] = obj.getString("pargana_code_new");
                                }

                                sp_village_name_village_code_up_bhulekh.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, arr_village_name_hi_up_bhulekh));
                                sp_village_name_village_code_up_bhulekh.setTitle("ग्राम का नाम / ग्राम कोड चुने");
                            } else {
                                lay_village_name_village_code_up_bhulekh.setVisibility(View.GONE);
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

            RequestQueue queue = Volley.newRequestQueue(mContext);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
            queue.add(request);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Khasra path: asks the backend for the khata number matching the typed khasra number in the
     * chosen village, then continues to Get_Captcha.
     */
    public void Get_khasra_number() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // The typed text goes out as kcnno with only its spaces escaped.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + "searchbykcnbulack.aspx?villagecode=" + str_village_code_up_bhulekh.replaceAll(" ", "%20")
                    + "&kcnno=" + str_khata_name_number.replaceAll(" ", "%20"), null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    try {
                        if (response.length() > 0) {
                            // If the response lacks khata_number or it is empty, the flow stops
                            // silently with no message shown.
                            if (response.has("khata_number")) {
                                // Stored in a field because the captcha dialog's Yes handler later
                                // builds the record URL from this field, not from the parameter
                                // passed to Get_Captcha.
                                str_khata_number_respo = response.getString("khata_number");
                                if (!str_khata_number_respo.equalsIgnoreCase("")) {
                                    Get_Captcha(str_khata_number_respo);
                                }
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

            RequestQueue queue = Volley.newRequestQueue(mContext);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
            queue.add(request);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests a captcha image for the khata number plus all four stored codes; both a non-empty
     * image URL and a non-empty jsid are required before the dialog opens.
     */
    public void Get_Captcha(final String khata_number) {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // The same four codes are sent again later in the record URL, so they must stay
            // unchanged between this call and the dialog's confirmation.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + "bhulackcaptchaapi.aspx?khata_number=" + khata_number.replaceAll(" ", "%20")
                    + "&districtcode=" + str_janpad_code_up_bhulekh.replaceAll(" ", "%20")
                    + "&tehsilcode=" + str_tehsil_code_up_bhulekh.replaceAll(" ", "%20")
                    + "&villagecode=" + str_village_code_up_bhulekh.replaceAll(" ", "%20")
                    + "&paraganacode=" + str_pargana_code_up_bhulekh.replaceAll(" ", "%20"), null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    try {
                        if (response.length() > 0) {
                            // Only imageurl is checked with has(); a response without jsid makes
                            // getString throw JSONException, which the catch prints without
                            // informing the user.
                            if (response.has("imageurl")) {
                                String str_captcha_url_respo = response.getString("imageurl");
                                String str_jsid_respo = response.getString("jsid");
                                if (!str_captcha_url_respo.equalsIgnoreCase("") && !str_jsid_respo.equalsIgnoreCase("")) {
                                    dialog_captcha_up_bhulekh(str_captcha_url_respo, str_jsid_respo);
                                }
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

            RequestQueue queue = Volley.newRequestQueue(mContext);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
            queue.add(request);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a non-cancelable captcha dialog; only the cancel button or a confirmed submit closes
     * it. On confirmation it builds the record URL, opens the web-view fragment and clears the
     * search state.
     */
    public void dialog_captcha_up_bhulekh(final String captcha_url, final String jsid) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_captcha_up_bhulekh, null);

        final ProgressBar progressBar_captcha_upBhulekh_dia = view.findViewById(R.id.progressBar_captcha_upBhulekh_dia);
        final ImageView img_captcha_upBhulekh_dia = view.findViewById(R.id.img_captcha_upBhulekh_dia);
        final TextInputLayout til_captcha_upBhulekh_dia = view.findViewById(R.id.til_captcha_upBhulekh_dia);
        final TextInputEditText edt_captcha_upBhulekh_dia = view.findViewById(R.id.edt_captcha_upBhulekh_dia);
        Button btn_submit_upBhulekh_dia = view.findViewById(R.id.btn_submit_upBhulekh_dia);
        Button btn_cancel_upBhulekh_dia = view.findViewById(R.id.btn_cancel_upBhulekh_dia);

        // Each call creates a new dialog and overwrites alertDialog_captcha, so the dismiss calls
        // below act on the latest one.
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(view);
        alert.setCancelable(false);
        alertDialog_captcha = alert.create();
        alertDialog_captcha.show();

        Picasso.get().load("http://" + captcha_url).into(img_captcha_upBhulekh_dia, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                progressBar_captcha_upBhulekh_dia.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                progressBar_captcha_upBhulekh_dia.setVisibility(View.GONE);
                img_captcha_upBhulekh_dia.setImageResource(R.drawable.logo);
            }
        });

        btn_cancel_upBhulekh_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_captcha.dismiss();
            }
        });

        // Submit checks the captcha text, then asks for confirmation before doing any navigation.
        btn_submit_upBhulekh_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not trimmed, unlike the search field: only a truly empty entry is rejected, and
                // a string of spaces is accepted and sent as %20 sequences.
                str_captcha_upBhulekh_dia = edt_captcha_upBhulekh_dia.getText().toString();
                if (str_captcha_upBhulekh_dia.equalsIgnoreCase("")) {
                    til_captcha_upBhulekh_dia.setError("Please Enter Captcha");
                    edt_captcha_upBhulekh_dia.requestFocus();
                } else {
                    til_captcha_upBhulekh_dia.setErrorEnabled(false);
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        // A second, also non-cancelable confirmation dialog; "No" only closes it
                        // and leaves the captcha dialog open for another try.
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed"+ "\n" + "क्या आप आगे बढ़ना चाहते हैं |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        // Every value is read from the fields at click time, which
                                        // is why the state reset below comes after this URL is
                                        // built.
                                        Bundle bundle = new Bundle();
                                        // Record URL: khata number, the four location codes, the
                                        // typed captcha and the jsid from the captcha response,
                                        // each with spaces escaped to %20. It travels in the
                                        // Bundle under UP_BHULEKH_RECORT_URL.
                                        bundle.putString("UP_BHULEKH_RECORT_URL", ServerUtils.Base_url_Api + "lulackrecordapi.aspx?khata_number=" + str_khata_number_respo.replaceAll(" ", "%20")
                                                + "&districtcode=" + str_janpad_code_up_bhulekh.replaceAll(" ", "%20")
                                                + "&tehsilcode=" + str_tehsil_code_up_bhulekh.replaceAll(" ", "%20")
                                                + "&villagecode=" + str_village_code_up_bhulekh.replaceAll(" ", "%20")
                                                + "&paraganacode=" + str_pargana_code_up_bhulekh.replaceAll(" ", "%20")
                                                + "&captchcode=" + str_captcha_upBhulekh_dia.replaceAll(" ", "%20")
                                                + "&jsid=" + jsid.replaceAll(" ", "%20"));

                                        // Navigation goes through
                                        // MainActivity.switch_fragment_with_bundle_main, titled
                                        // "UP Bhulekh".
                                        UPBhulekh_WebView_Fragment upBhulekh_webView_fragment = new UPBhulekh_WebView_Fragment();
                                        ((MainActivity) mContext).switch_fragment_with_bundle_main(upBhulekh_webView_fragment, "UP Bhulekh", bundle);

                                        // After the hand-off the captcha dialog closes, the input
                                        // area is hidden, and every search field and radio button
                                        // is cleared, so the next search must start with new
                                        // selections.
                                        alertDialog_captcha.dismiss();
                                        lay_search_2_up_bhulekh.setVisibility(View.GONE);
                                        edt_title_up_bhulekh.setText("");
                                        str_janpad_code_up_bhulekh = "";
                                        str_tehsil_code_up_bhulekh = "";
                                        str_village_code_up_bhulekh = "";
                                        str_khata_name_number = "";
                                        str_pargana_code_up_bhulekh = "";
                                        str_api_type = "";
                                        str_khata_number_respo = "";
                                        str_name_hindi = "";
                                        rb_khasra_number_up_bhulekh.setChecked(false);
                                        rb_naam_up_bhulekh.setChecked(false);
                                        rb_khata_number_up_bhulekh.setChecked(false);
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
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Khata-number path: searches by the typed number in the chosen village and, if any rows come
     * back, opens UPBhulekh_KhataList_Fragment with them.
     */
    public void Get_Khata_List_Using_Khata_Number() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // The typed text goes out as acnno; like the khasra path, only spaces are escaped.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + "searchbyacnbhulack.aspx?villagecode=" + str_village_code_up_bhulekh.replaceAll(" ", "%20")
                    + "&acnno=" + str_khata_name_number.replaceAll(" ", "%20"), null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    try {
                        if (response.length() > 0){
                            JSONArray jsonArray_data = response.getJSONArray("data");
                            // An empty "data" array shows a "Data not Found" error dialog and
                            // keeps the form as it was so the user can retry.
                            if (jsonArray_data.length() > 0){
                                // The list fragment receives all four location codes, because its
                                // own later requests need them.
                                Bundle bundle = new Bundle();
                                bundle.putString("JANPAD_CODE", str_janpad_code_up_bhulekh);
                                bundle.putString("TEHSIL_CODE", str_tehsil_code_up_bhulekh);
                                bundle.putString("VILLAGE_CODE", str_village_code_up_bhulekh);
                                bundle.putString("PARGANA_CODE", str_pargana_code_up_bhulekh);
                                // The whole array is passed as its JSON text, for example
                                // "[{...},{...}]", and has to be parsed again by the receiving
                                // fragment.
                                bundle.putString("UP_BHULEKH_KHATA_LIST", String.valueOf(jsonArray_data));

                                UPBhulekh_KhataList_Fragment upBhulekh_khataList_fragment = new UPBhulekh_KhataList_Fragment();
                                ((MainActivity) mContext).switch_fragment_with_bundle_main(upBhulekh_khataList_fragment, "UP Bhulekh", bundle);

                                // Same reset as after the captcha flow; it runs after the Bundle
                                // is built, so the values passed on are unaffected.
                                lay_search_2_up_bhulekh.setVisibility(View.GONE);
                                edt_title_up_bhulekh.setText("");
                                str_janpad_code_up_bhulekh = "";
                                str_tehsil_code_up_bhulekh = "";
                                str_village_code_up_bhulekh = "";
                                str_khata_name_number = "";
                                str_pargana_code_up_bhulekh = "";
                                str_api_type = "";
                                str_khata_number_respo = "";
                                str_name_hindi = "";
                                rb_khasra_number_up_bhulekh.setChecked(false);
                                rb_naam_up_bhulekh.setChecked(false);
                                rb_khata_number_up_bhulekh.setChecked(false);
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Data not Found");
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

            RequestQueue queue = Volley.newRequestQueue(mContext);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
            queue.add(request);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the typed name for transliteration and shows the first suggestion under the search
     * field; errors are ignored without a message.
     */
    public void Convert_Name_Hindi_Method(String str_name) {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // The typed name is encoded before it is put into the query. The hard-coded service
            // URL asks for Hindi name transliteration. A request fires on every keystroke, so
            // responses can arrive out of order, and the last one to arrive wins.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://transservice.ecinet.in/api/Transliteration/GetSuggestions?itext=" + Uri.encode(str_name) + "&transliteration=NAME&locale=hi_in&transRev=false",
                    response -> {
                        // Quotes are stripped and the body is split on '^'. A body "x^y^z" in
                        // quotes becomes ["x","y","z"] and "x" is kept; an empty body gives [""],
                        // so the preview is shown empty.
                        String[] split_data = response.replace("\"", "").split("\\^");
                        // Overwrites the raw text that onTextChanged stored, so the name search
                        // then sends the transliterated form.
                        str_name_hindi = split_data[0];
                        txt_name_hindi_up_bhulekh.setVisibility(View.VISIBLE);
                        txt_name_hindi_up_bhulekh.setText(str_name_hindi);
                    }, error -> {
                    });

            // Created lazily and reused across keystrokes, unlike the per-call queues used
            // elsewhere.
            if (nameHindiQueue == null) {
                nameHindiQueue = Volley.newRequestQueue(mContext);
            }
            // Same 60000 ms, one-retry policy as the other requests, so a slow reply can arrive
            // well after later keystrokes.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
            nameHindiQueue.add(stringRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Name path: searches the chosen village by str_name_hindi, which holds the last
     * transliteration result or, if none has arrived yet, the raw typed text. The edit-text value
     * checked in onClick is not sent here.
     */
    public void Get_Khata_List_Using_name() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Here Uri.encode escapes the whole name, not only spaces, because Devanagari text
            // must be percent-encoded in the query.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + "searchbynamebuleckapi.aspx?villagecode=" + str_village_code_up_bhulekh.replaceAll(" ", "%20")
                    + "&name=" + Uri.encode(str_name_hindi), null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    try {
                        if (response.length() > 0){
                            JSONArray jsonArray_data = response.getJSONArray("data");
                            if (jsonArray_data.length() > 0){
                                Bundle bundle = new Bundle();
                                bundle.putString("JANPAD_CODE", str_janpad_code_up_bhulekh);
                                bundle.putString("TEHSIL_CODE", str_tehsil_code_up_bhulekh);
                                bundle.putString("VILLAGE_CODE", str_village_code_up_bhulekh);
                                bundle.putString("PARGANA_CODE", str_pargana_code_up_bhulekh);
                                // Same hand-off as the khata-number path: four codes plus the raw
                                // JSON text of the rows.
                                bundle.putString("UP_BHULEKH_KHATA_LIST", String.valueOf(jsonArray_data));

                                UPBhulekh_KhataList_Fragment upBhulekh_khataList_fragment = new UPBhulekh_KhataList_Fragment();
                                ((MainActivity) mContext).switch_fragment_with_bundle_main(upBhulekh_khataList_fragment, "UP Bhulekh", bundle);

                                lay_search_2_up_bhulekh.setVisibility(View.GONE);
                                edt_title_up_bhulekh.setText("");
                                str_janpad_code_up_bhulekh = "";
                                str_tehsil_code_up_bhulekh = "";
                                str_village_code_up_bhulekh = "";
                                str_khata_name_number = "";
                                str_pargana_code_up_bhulekh = "";
                                str_api_type = "";
                                str_khata_number_respo = "";
                                str_name_hindi = "";
                                rb_khasra_number_up_bhulekh.setChecked(false);
                                rb_naam_up_bhulekh.setChecked(false);
                                rb_khata_number_up_bhulekh.setChecked(false);
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Data not Found");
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

            RequestQueue queue = Volley.newRequestQueue(mContext);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
            queue.add(request);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stops the shared transliteration queue so no queued request is dispatched after the fragment
     * is destroyed; clearing the field lets a later call create a new queue.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nameHindiQueue != null) {
            nameHindiQueue.stop();
            nameHindiQueue = null;
        }
    }

    /**
     * Sets MainActivity's header text each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only users whose global role equals "Retailer", ignoring case, get the header set; the
        // comparison throws if u_role is null.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("UP Bhulekh");
        }
    }
}
