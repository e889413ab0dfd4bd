/*
 * Drives a three-level cascading pick of district, then block, then mouza, filling each searchable
 * spinner from a JSON list fetched from a ServerUtils.Base_url_Api endpoint. It then builds a
 * record URL from the chosen codes and one or two typed numbers and hands it to
 * WestBengalBhulekh_WebView_Fragment through MainActivity. onCreateView starts the district fetch,
 * a district pick triggers Get_block_list, a block pick triggers Get_mouza_list, and a mouza pick
 * reveals the search row. The selected codes, the search mode set by the radio group and the typed
 * text live in fields that onClick reads when the button is pressed.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//West Bengal Bhulekh

public class WestBengalBhulekh_Fragment extends Fragment implements View.OnClickListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys under which newInstance stores its two string arguments; nothing shown here
     * reads them back.
     */
    private static final String ARG_PARAM2 = "param2";


    /**
     * Set in onAttach and used by every dialog, toast, request queue and Activity/MainActivity
     * cast below, so none of those paths may run before the fragment is attached.
     */
    Context mContext;

    /**
     * Containers hidden or shown step by step: the block row appears once blocks load, the mouza
     * row once mouzas load, the search row after a mouza pick, and the second search row after a
     * radio pick.
     */
    LinearLayout lay_block_westbengal_bhulekh, lay_mouza_westbengal_bhulekh, lay_search_westbengal_bhulekh, lay_search_2_westbengal_bhulekh;
    SearchableSpinner sp_district_westbengal_bhulekh, sp_block_westbengal_bhulekh, sp_mouza_westbengal_bhulekh;
    /**
     * Parallel arrays: index i holds the name shown at spinner position i and the code sent to the
     * server for it, so picking position 3 sends arr_district_code_westbengal_bhulekh[3].
     */
    String[] arr_district_name_westbengal_bhulekh, arr_district_code_westbengal_bhulekh;
    /**
     * Codes of the current picks; each starts empty, and the selection listeners treat an empty
     * code as no usable pick and skip the next fetch.
     */
    String str_district_code_westbengal_bhulekh = "", str_block_code_westbengal_bhulekh = "", str_mouza_code_westbengal_bhulekh = "";
    String[] arr_block_name_westbengal_bhulekh, arr_block_code_westbengal_bhulekh;
    String[] arr_mouza_name_westbengal_bhulekh, arr_mouza_code_westbengal_bhulekh;
    TextInputEditText edt_search_westbengal_bhulekh, edt_search_2_westbengal_bhulekh;
    TextInputLayout til_search_westbengal_bhulekh, til_search_2_westbengal_bhulekh;
    Button btn_search_westbengal_bhulekh;
    RadioGroup radioGroup_westbengal_bhulekh;
    RadioButton rb_khatian_westbengal_bhulekh, rb_plot_westbengal_bhulekh;

    /**
     * Holds "KHATIAN_NUMBER" or "PLOT_NUMBER" after a radio pick and "" otherwise; onClick
     * compares it ignoring case to choose the endpoint.
     */
    String str_api_type = "";
    String str__search_westbengal_bhulekh = "";
    String str_search_2_westbengal_bhulekh = "";

    public WestBengalBhulekh_Fragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with both strings packed into its arguments bundle under ARG_PARAM1 and
     * ARG_PARAM2.
     */
    public static WestBengalBhulekh_Fragment newInstance(String param1, String param2) {
        WestBengalBhulekh_Fragment fragment = new WestBengalBhulekh_Fragment();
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
        // Kept so later callbacks can show dialogs and reach MainActivity without calling
        // getActivity.
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_west_bengal_bhulekh, container, false);

        // Binds every view once per inflation; all the listeners and fetch methods below use these
        // fields.
        lay_block_westbengal_bhulekh = view.findViewById(R.id.lay_block_westbengal_bhulekh);
        lay_mouza_westbengal_bhulekh = view.findViewById(R.id.lay_mouza_westbengal_bhulekh);
        lay_search_westbengal_bhulekh = view.findViewById(R.id.lay_search_westbengal_bhulekh);
        lay_search_2_westbengal_bhulekh = view.findViewById(R.id.lay_search_2_westbengal_bhulekh);

        sp_district_westbengal_bhulekh = view.findViewById(R.id.sp_district_westbengal_bhulekh);
        sp_block_westbengal_bhulekh = view.findViewById(R.id.sp_block_westbengal_bhulekh);
        sp_mouza_westbengal_bhulekh = view.findViewById(R.id.sp_mouza_westbengal_bhulekh);

        radioGroup_westbengal_bhulekh = view.findViewById(R.id.radioGroup_westbengal_bhulekh);
        rb_khatian_westbengal_bhulekh = view.findViewById(R.id.rb_khatian_westbengal_bhulekh);
        rb_plot_westbengal_bhulekh = view.findViewById(R.id.rb_plot_westbengal_bhulekh);

        til_search_westbengal_bhulekh = view.findViewById(R.id.til_search_westbengal_bhulekh);
        til_search_2_westbengal_bhulekh = view.findViewById(R.id.til_search_2_westbengal_bhulekh);

        edt_search_westbengal_bhulekh = view.findViewById(R.id.edt_search_westbengal_bhulekh);
        edt_search_2_westbengal_bhulekh = view.findViewById(R.id.edt_search_2_westbengal_bhulekh);

        btn_search_westbengal_bhulekh = view.findViewById(R.id.btn_search_westbengal_bhulekh);


        // The district request is only queued here; Volley delivers its response later on the main
        // thread, after the spinner listeners below are registered.
        Get_district_list();

        sp_district_westbengal_bhulekh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // The position indexes the code array filled in the same loop order as the
                // adapter's names, so name and code stay matched.
                str_district_code_westbengal_bhulekh = arr_district_code_westbengal_bhulekh[pos];
                if (!str_district_code_westbengal_bhulekh.equalsIgnoreCase("")) {
                    // Each district pick sends a fresh block request with the new code; the old
                    // block list stays on screen until that response replaces it.
                    Get_block_list();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sp_block_westbengal_bhulekh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Reads the block code array that Get_block_list filled for the current district.
                str_block_code_westbengal_bhulekh = arr_block_code_westbengal_bhulekh[pos];

                if (!str_block_code_westbengal_bhulekh.equalsIgnoreCase("")) {
                    // Chains the next level: the mouza request needs both the district code and
                    // this block code.
                    Get_mouza_list();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sp_mouza_westbengal_bhulekh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Reads the mouza code array that Get_mouza_list built for the current district
                // and block.
                str_mouza_code_westbengal_bhulekh = arr_mouza_code_westbengal_bhulekh[pos];
                if (!str_mouza_code_westbengal_bhulekh.equalsIgnoreCase("")) {
                    // The search row only becomes visible; it is not hidden again if a later pick
                    // yields an empty code.
                    lay_search_westbengal_bhulekh.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        radioGroup_westbengal_bhulekh.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each mode sets the string onClick branches on, shows the second input and
                // relabels the first field's hint.
                switch (checkedId) {
                    case R.id.rb_khatian_westbengal_bhulekh:
                        str_api_type = "KHATIAN_NUMBER";
                        lay_search_2_westbengal_bhulekh.setVisibility(View.VISIBLE);
                        // The hint doubles as the error text in onClick, so this label is what the
                        // user sees if the field is left empty.
                        til_search_westbengal_bhulekh.setHint("Khatian Number");
                        // Clears any error left over from a search attempt in the other mode.
                        til_search_westbengal_bhulekh.setErrorEnabled(false);
                        break;

                    case R.id.rb_plot_westbengal_bhulekh:
                        str_api_type = "PLOT_NUMBER";
                        lay_search_2_westbengal_bhulekh.setVisibility(View.VISIBLE);
                        til_search_westbengal_bhulekh.setHint("Plot Number");
                        til_search_westbengal_bhulekh.setErrorEnabled(false);
                        break;
                }

            }
        });


        // The fragment itself is the click handler, so onClick must check the view id.
        btn_search_westbengal_bhulekh.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the search button is routed here, but the id check keeps other views from starting
        // a search.
        if (view.getId() == R.id.btn_search_westbengal_bhulekh) {
            // Both inputs are trimmed; only the first one is required, and an empty second one is
            // sent as an empty parameter.
            str__search_westbengal_bhulekh = edt_search_westbengal_bhulekh.getText().toString().trim();
            str_search_2_westbengal_bhulekh = edt_search_2_westbengal_bhulekh.getText().toString().trim();

            if (str__search_westbengal_bhulekh.equalsIgnoreCase("")) {
                // The error message is the current hint, for example "Plot Number" after the plot
                // radio was picked.
                til_search_westbengal_bhulekh.setError(til_search_westbengal_bhulekh.getHint().toString());
                edt_search_westbengal_bhulekh.requestFocus();
            } else {
                til_search_westbengal_bhulekh.setErrorEnabled(false);
                // Validation passes first; the network check only runs once the first field has
                // text.
                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                    // If no radio button has been picked, str_api_type is "" and neither branch
                    // runs, so the click shows no dialog.
                    if (str_api_type.equalsIgnoreCase("KHATIAN_NUMBER")) {
                        // The dialog is not cancelable, so it closes only through Yes or No.
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {


                                        Bundle bundle = new Bundle();
                                        // Only spaces are escaped; search "12 3", second field
                                        // empty and codes 5, 7, 9 give
                                        // khata_number1=12%203&khata_number2=&districtcode=5&tehsilcode=7&villagecode=9,
                                        // followed by memberid taken from GlobalVariable.id.
                                        bundle.putString("WESTBENGAL_BHULEKH_RECORD_URL", ServerUtils.Base_url_Api + "westbangalkhata_detail.aspx?khata_number1=" + str__search_westbengal_bhulekh.replaceAll(" ", "%20") + "&khata_number2=" + str_search_2_westbengal_bhulekh.replaceAll(" ", "%20") + "&districtcode=" + str_district_code_westbengal_bhulekh.replaceAll(" ", "%20") + "&tehsilcode=" + str_block_code_westbengal_bhulekh.replaceAll(" ", "%20") + "&villagecode=" + str_mouza_code_westbengal_bhulekh.replaceAll(" ", "%20") + "&memberid=" + GlobalVariable.id);
                                        // The web view fragment receives the URL under the bundle
                                        // key WESTBENGAL_BHULEKH_RECORD_URL; the cast means the
                                        // host activity has to be MainActivity.
                                        WestBengalBhulekh_WebView_Fragment westBengalBhulekh_webView_fragment = new WestBengalBhulekh_WebView_Fragment();
                                        ((MainActivity) mContext).switch_fragment_with_bundle_main(westBengalBhulekh_webView_fragment, "West Bengal Bhulekh", bundle);


                                        // After navigating away, the second input is hidden and
                                        // both inputs are emptied so the form starts blank on
                                        // return.
                                        lay_search_2_westbengal_bhulekh.setVisibility(View.GONE);
                                        edt_search_westbengal_bhulekh.setText("");
                                        edt_search_2_westbengal_bhulekh.setText("");

                                        // The mode is cleared once the next fragment is open; the
                                        // stored codes stay with the picks the spinners still show,
                                        // so a new search needs another radio click before the mode
                                        // is set again.
                                        str_api_type = "";
                                        // The cached search text is reset along with the mode, so
                                        // a later click reads fresh values from the inputs.
                                        str__search_westbengal_bhulekh = "";
                                        str_search_2_westbengal_bhulekh = "";

                                        // Unchecking both buttons means a fresh radio pick is
                                        // needed, which shows the second field again and sets the
                                        // hint again.
                                        rb_khatian_westbengal_bhulekh.setChecked(false);
                                        rb_plot_westbengal_bhulekh.setChecked(false);

                                        // The dialog closes only after the fragment switch and the
                                        // resets have run.
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeListener("No", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        // Declining only closes the dialog; the inputs, mode and
                                        // picks stay as they were.
                                        dialog.dismiss();
                                    }
                                })
                                .build().show();

                    } else if (str_api_type.equalsIgnoreCase("PLOT_NUMBER")) {
                        // The plot branch mirrors the khatian one and differs only in the endpoint
                        // and its parameter names.
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {


                                        Bundle bundle = new Bundle();
                                        // Same escaping and code parameters as the khatian URL,
                                        // with the two inputs sent as plot1 and plot2.
                                        bundle.putString("WESTBENGAL_BHULEKH_RECORD_URL", ServerUtils.Base_url_Api + "westbangalplotdetails.aspx?plot1=" + str__search_westbengal_bhulekh.replaceAll(" ", "%20") + "&plot2=" + str_search_2_westbengal_bhulekh.replaceAll(" ", "%20") + "&districtcode=" + str_district_code_westbengal_bhulekh.replaceAll(" ", "%20") + "&tehsilcode=" + str_block_code_westbengal_bhulekh.replaceAll(" ", "%20") + "&villagecode=" + str_mouza_code_westbengal_bhulekh.replaceAll(" ", "%20") + "&memberid=" + GlobalVariable.id);
                                        WestBengalBhulekh_WebView_Fragment westBengalBhulekh_webView_fragment = new WestBengalBhulekh_WebView_Fragment();
                                        ((MainActivity) mContext).switch_fragment_with_bundle_main(westBengalBhulekh_webView_fragment, "West Bengal Bhulekh", bundle);


                                        // The same UI and state reset as the khatian branch, so
                                        // the next plot search also needs a new radio pick.
                                        lay_search_2_westbengal_bhulekh.setVisibility(View.GONE);
                                        edt_search_westbengal_bhulekh.setText("");
                                        edt_search_2_westbengal_bhulekh.setText("");

                                        str_api_type = "";
                                        str__search_westbengal_bhulekh = "";
                                        str_search_2_westbengal_bhulekh = "";

                                        rb_khatian_westbengal_bhulekh.setChecked(false);
                                        rb_plot_westbengal_bhulekh.setChecked(false);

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
                } else {
                    // When the network check fails, a toast is shown and nothing is queued.
                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Called once for each onCreateView; it fills the district spinner, whose selection listener
     * then drives the rest of the cascade.
     */
    public void Get_district_list() {

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {


            // An indeterminate dialog whose content is swapped for the custom loader layout, and
            // its window is made transparent so only the animated image shows.
            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, null, null, true);
            mProgressDialog.setContentView(R.layout.custom_loader);
            // requireNonNull throws at once if the dialog has no window instead of failing later
            // on a null.
            Objects.requireNonNull(mProgressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) mProgressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);


            // A GET with no request body; the JSON response object is parsed in the listener
            // below.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + "westbangalbhukdistrict.aspx?", null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    // The loader is dismissed before any parsing, and the error listener dismisses
                    // it too, so it closes whether the request succeeds or fails.
                    mProgressDialog.dismiss();

                    try {
                        // An empty JSON object is skipped, leaving the spinner without an adapter.
                        if (response.length() > 0) {
                            JSONArray jsonArray_data = response.getJSONArray("districtList");

                            // The arrays are allocated before the length check, so an empty
                            // districtList leaves them at zero length and sets no adapter.
                            arr_district_name_westbengal_bhulekh = new String[jsonArray_data.length()];
                            arr_district_code_westbengal_bhulekh = new String[jsonArray_data.length()];

                            if (jsonArray_data.length() != 0) {
                                for (int i = 0; i < jsonArray_data.length(); i++) {
                                    JSONObject jsonObject = jsonArray_data.getJSONObject(i);
                                    arr_district_name_westbengal_bhulekh[i] = jsonObject.getString("eng_dname");
                                    arr_district_code_westbengal_bhulekh[i] = jsonObject.getString("dcode");
                                }
                                // The adapter shows names in array order, matching the code array
                                // the selection listener reads by position.
                                sp_district_westbengal_bhulekh.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, arr_district_name_westbengal_bhulekh));
                                sp_district_westbengal_bhulekh.setTitle(getResources().getString(R.string.select_district));
                            }
                        }

                    } catch (JSONException e) {
                        // A missing key or a bad entry is only logged, and the district spinner
                        // keeps whatever it showed before.
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // A failed request only closes the loader; no message is shown.
                    mProgressDialog.dismiss();

                }
            });

            // Each call builds a new RequestQueue from the context.
            RequestQueue rQueue = Volley.newRequestQueue(mContext);
            // A 60000 ms first timeout with one retry and multiplier 1.0 gives the retry 60000 +
            // 60000 × 1.0 = 120000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            rQueue.add(request);

        } else {
            // Offline case: nothing is fetched, so the district spinner stays empty.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads str_district_code_westbengal_bhulekh, so it must run after a district pick has stored
     * its code.
     */
    public void Get_block_list() {

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {


            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, null, null, true);
            mProgressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(mProgressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) mProgressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);


            // Example: district code "12" gives westbangalbhutehsilapi.aspx?districtcode=12.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + "westbangalbhutehsilapi.aspx?districtcode=" + str_district_code_westbengal_bhulekh.replaceAll(" ", "%20"), null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    mProgressDialog.dismiss();

                    try {
                        if (response.length() > 0) {
                            JSONArray jsonArray_data = response.getJSONArray("blockList");

                            // Here the arrays are replaced only for a non-empty blockList, so an
                            // empty reply keeps the previous block arrays and adapter.
                            if (jsonArray_data.length() != 0) {
                                arr_block_name_westbengal_bhulekh = new String[jsonArray_data.length()];
                                arr_block_code_westbengal_bhulekh = new String[jsonArray_data.length()];
                                for (int i = 0; i < jsonArray_data.length(); i++) {
                                    JSONObject jsonObject = jsonArray_data.getJSONObject(i);
                                    // Each entry keeps its display name at the top level and its
                                    // code inside a nested blockKey object, as in {"eng_bname":
                                    // ..., "blockKey": {"bcode": ...}}.
                                    JSONObject jsonObject_blockKey = jsonObject.getJSONObject("blockKey");
                                    arr_block_name_westbengal_bhulekh[i] = jsonObject.getString("eng_bname");
                                    arr_block_code_westbengal_bhulekh[i] = jsonObject_blockKey.getString("bcode");
                                }
                                sp_block_westbengal_bhulekh.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, arr_block_name_westbengal_bhulekh));
                                sp_block_westbengal_bhulekh.setTitle(getResources().getString(R.string.select_block));
                                // The block row is revealed only once the spinner has data.
                                lay_block_westbengal_bhulekh.setVisibility(View.VISIBLE);
                            }
                        }

                    } catch (JSONException e) {
                        // A parse failure is only logged, and the block row keeps its earlier
                        // state.
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // As with districts, an error only closes the loader.
                    mProgressDialog.dismiss();

                }
            });

            RequestQueue rQueue = Volley.newRequestQueue(mContext);
            // Same timeout and retry policy as the district request.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            rQueue.add(request);

        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs both the district and block codes stored by the two earlier selections.
     */
    public void Get_mouza_list() {

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {


            final ProgressDialog mProgressDialog = ProgressDialog.show(mContext, null, null, true);
            mProgressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(mProgressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) mProgressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);


            // Sends both codes, for example districtcode=12&tehsilcode=4, with spaces escaped as
            // in the other URLs.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + "westbangalbhuvillage.aspx?districtcode=" + str_district_code_westbengal_bhulekh.replaceAll(" ", "%20") + "&tehsilcode=" + str_block_code_westbengal_bhulekh.replaceAll(" ", "%20"), null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    mProgressDialog.dismiss();

                    try {
                        if (response.length() > 0) {
                            JSONArray jsonArray_data = response.getJSONArray("mouzaList");

                            // As with blocks, an empty mouzaList keeps the earlier mouza arrays
                            // and adapter.
                            if (jsonArray_data.length() != 0) {
                                arr_mouza_name_westbengal_bhulekh = new String[jsonArray_data.length()];
                                arr_mouza_code_westbengal_bhulekh = new String[jsonArray_data.length()];
                                for (int i = 0; i < jsonArray_data.length(); i++) {
                                    JSONObject jsonObject = jsonArray_data.getJSONObject(i);

                                    // Mouza entries use flat keys mouName and moucode.
                                    arr_mouza_name_westbengal_bhulekh[i] = jsonObject.getString("mouName");
                                    arr_mouza_code_westbengal_bhulekh[i] = jsonObject.getString("moucode");
                                }
                                sp_mouza_westbengal_bhulekh.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, arr_mouza_name_westbengal_bhulekh));
                                sp_mouza_westbengal_bhulekh.setTitle(getResources().getString(R.string.select_mouza));
                                // Showing the mouza row lets the user make the last pick, which
                                // then reveals the search row.
                                lay_mouza_westbengal_bhulekh.setVisibility(View.VISIBLE);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // An error only closes the loader.
                    mProgressDialog.dismiss();

                }
            });

            RequestQueue rQueue = Volley.newRequestQueue(mContext);
            // Same retry policy: one retry with a 120000 ms timeout.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            rQueue.add(request);

        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header text on MainActivity is set only when GlobalVariable.u_role equals
        // "Retailer", ignoring case.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("West Bengal Bhulekh");
        }
    }
}
