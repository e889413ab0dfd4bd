/*
 * Shows a gas distributor's name, code, mobile, address, city and district, state and pincode in
 * text views, and picks the data source from the static page name in GlobalVariable when the view
 * is built. For the first page name it fetches the details over HTTP with Volley, using the stored
 * consumer id. For the other two names it parses a response string already kept in GlobalVariable
 * and sends no request. Both paths show a loader dialog, fill empty or "null" values with "N.A",
 * and switch between the details card and an error layout.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.bumptech.glide.Glide;
import com.github.florent37.shapeofview.shapes.CutCornerView;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle order matters here: onAttach sets mContext before onCreateView reads it, and
 * onCreateView binds every view field before either loader writes to them.
 */
public class GasServices_2_DistributerDetails_Fragment extends Fragment {
    /**
     * Output text views written by both loaders; on the stored-response path, city and district,
     * state and pincode only ever receive "N.A".
     */
    TextView txt_name_gasService2DistributerDetails, txt_distributer_code_gasService2DistributerDetails,
            txt_mobile_number_gasService2DistributerDetails, txt_address_title_gasService2DistributerDetails,
            txt_address_gasService2DistributerDetails, txt_city_and_district_gasService2DistributerDetails,
            txt_state_gasService2DistributerDetails, txt_pincode_gasService2DistributerDetails;
    /**
     * Details card; each loader sets it and the error layout to opposite visibilities, visible on
     * success and gone on failure.
     */
    CutCornerView lay_gas_service_2_distributerDetails;
    RelativeLayout lay_error_view_gasService2DistributerDetails;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * Host context cached in onAttach and cast to Activity for the network check and Glide, so the
     * fragment must be attached to an Activity.
     */
    Context mContext;

    public GasServices_2_DistributerDetails_Fragment() {
        // Required empty public constructor
    }

    /**
     * Passes both strings through the argument Bundle, which the system restores when it recreates
     * the fragment; constructor parameters would be lost then, which is why the constructor stays
     * empty.
     */
    public static GasServices_2_DistributerDetails_Fragment newInstance(String param1, String param2) {
        GasServices_2_DistributerDetails_Fragment fragment = new GasServices_2_DistributerDetails_Fragment();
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
        // Kept for the whole attachment, since the loaders and the Volley callbacks use it long
        // after this call.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_gas_services_2_distributer_details, container, false);

        lay_gas_service_2_distributerDetails = (CutCornerView) view.findViewById(R.id.lay_gas_service_2_distributerDetails);

        lay_error_view_gasService2DistributerDetails = (RelativeLayout) view.findViewById(R.id.lay_error_view_gasService2DistributerDetails);

        txt_name_gasService2DistributerDetails = (TextView) view.findViewById(R.id.txt_name_gasService2DistributerDetails);
        txt_distributer_code_gasService2DistributerDetails = (TextView) view.findViewById(R.id.txt_distributer_code_gasService2DistributerDetails);
        txt_mobile_number_gasService2DistributerDetails = (TextView) view.findViewById(R.id.txt_mobile_number_gasService2DistributerDetails);
        txt_address_title_gasService2DistributerDetails = (TextView) view.findViewById(R.id.txt_address_title_gasService2DistributerDetails);
        txt_address_gasService2DistributerDetails = (TextView) view.findViewById(R.id.txt_address_gasService2DistributerDetails);
        txt_city_and_district_gasService2DistributerDetails = (TextView) view.findViewById(R.id.txt_city_and_district_gasService2DistributerDetails);
        txt_state_gasService2DistributerDetails = (TextView) view.findViewById(R.id.txt_state_gasService2DistributerDetails);
        txt_pincode_gasService2DistributerDetails = (TextView) view.findViewById(R.id.txt_pincode_gasService2DistributerDetails);


        // Matching ignores case. A page name outside the three compared runs no loader and leaves
        // the layout as inflated. When offline, this toast is shown and neither loader is called.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            if (GlobalVariable.str_gas_service_2_page_name.equalsIgnoreCase("Indane Gas")) {
                Get_Profile_details_method();
            } else if (GlobalVariable.str_gas_service_2_page_name.equalsIgnoreCase("Bharat Gas")) {
                // The second and third names share the stored-response path, which needs no
                // consumer-id request.
                Get_Profile_details_2_method();
            }else if (GlobalVariable.str_gas_service_2_page_name.equalsIgnoreCase("HP Gas")) {
                Get_Profile_details_2_method();
            }
        } else {
            Toast.makeText(mContext.getApplicationContext(),getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    public void Get_Profile_details_method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // Indeterminate loader shown before any work. Its content is replaced by the custom
            // layout, and the window background is made transparent so only the animation shows.
            // Glide plays the animated drawable into it. Every response path below dismisses it.
            ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with((Activity) mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);


            // POST with the consumer id in the query string. Uri.encode percent-encodes it so
            // characters such as & or a space cannot split the parameter. Volley calls both
            // listeners on the main thread, so they can update views directly.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.backend.example/score/umangcuconsdetail.php?consumerId=" + Uri.encode(GlobalVariable.str_consumer_id_gas),
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Dismissed before parsing so it is gone whichever branch follows;
                                // the catch dismisses it again.
                                progressDialog.dismiss();

                                JSONObject obj = new JSONObject(response);
                                // "rs" carries the status: S fills the card, F shows the error
                                // layout, and any other value only shows a toast, leaving the
                                // visibilities unchanged.
                                String str_status_respo = obj.getString("rs");
                                if (str_status_respo.equalsIgnoreCase("S")) {

                                    // The path pd, then DistributorDet, then DistributorAddress
                                    // must exist. Any missing object or key throws JSONException
                                    // and ends in the catch, which shows the error layout.
                                    JSONObject obj_pd = obj.getJSONObject("pd");
                                    JSONObject obj_DistributorDet = obj_pd.getJSONObject("DistributorDet");
                                    JSONObject obj_DistributorAddress = obj_DistributorDet.getJSONObject("DistributorAddress");
                                    String str_distributor_code_respo = obj_DistributorDet.getString("DistributorCode");
                                    String str_distributor_name_respo = obj_DistributorDet.getString("DistributorName");
                                    String str_distributor_contact_respo = obj_DistributorDet.getString("DistributorContact");
                                    String str_address_line_3_respo = obj_DistributorAddress.getString("AddressLine3");
                                    String str_address_line_2_respo = obj_DistributorAddress.getString("AddressLine2");
                                    String str_address_line_1_respo = obj_DistributorAddress.getString("AddressLine1");
                                    String str_state_respo = obj_DistributorAddress.getString("State");
                                    String str_city_respo = obj_DistributorAddress.getString("City");
                                    String str_district_respo = obj_DistributorAddress.getString("District");
                                    String str_pincode_respo = obj_DistributorAddress.getString("Pincode");


                                    txt_name_gasService2DistributerDetails.setTypeface(null, Typeface.BOLD);

                                    // Android's org.json getString returns a JSON null as the text
                                    // "null", so both "" and "null" (in any case) fall back to
                                    // N.A. For example, "DistributorName": null displays N.A.
                                    if (!str_distributor_name_respo.equalsIgnoreCase("") && !str_distributor_name_respo.equalsIgnoreCase("null")) {
                                        txt_name_gasService2DistributerDetails.setText(str_distributor_name_respo);
                                    } else {
                                        txt_name_gasService2DistributerDetails.setText("N.A");
                                    }

                                    if (!str_distributor_code_respo.equalsIgnoreCase("") && !str_distributor_code_respo.equalsIgnoreCase("null")) {
                                        txt_distributer_code_gasService2DistributerDetails.setText(str_distributor_code_respo);
                                    } else {
                                        txt_distributer_code_gasService2DistributerDetails.setText("N.A");
                                    }

                                    if (!str_distributor_contact_respo.equalsIgnoreCase("") && !str_distributor_contact_respo.equalsIgnoreCase("null")) {
                                        txt_mobile_number_gasService2DistributerDetails.setText(str_distributor_contact_respo);
                                    } else {
                                        txt_mobile_number_gasService2DistributerDetails.setText("N.A");
                                    }

                                    if (!str_state_respo.equalsIgnoreCase("") && !str_state_respo.equalsIgnoreCase("null")) {
                                        txt_state_gasService2DistributerDetails.setText(str_state_respo);
                                    } else {
                                        txt_state_gasService2DistributerDetails.setText("N.A");
                                    }
                                    if (!str_pincode_respo.equalsIgnoreCase("") && !str_pincode_respo.equalsIgnoreCase("null")) {
                                        txt_pincode_gasService2DistributerDetails.setText(str_pincode_respo);
                                    } else {
                                        txt_pincode_gasService2DistributerDetails.setText("N.A");
                                    }

                                    // The address and city lines join raw values without the N.A
                                    // check. For example, lines "12 Road", "Sector 4", "" display
                                    // as "12 Road, Sector 4, ".
                                    txt_address_gasService2DistributerDetails.setText(str_address_line_1_respo + ", " + str_address_line_2_respo + ", " + str_address_line_3_respo);
                                    txt_city_and_district_gasService2DistributerDetails.setText(str_city_respo + ", " + str_district_respo);

                                    // Card shown and error hidden together, so a previous
                                    // failure's error view does not linger.
                                    lay_gas_service_2_distributerDetails.setVisibility(View.VISIBLE);
                                    lay_error_view_gasService2DistributerDetails.setVisibility(View.GONE);

                                } else if (str_status_respo.equalsIgnoreCase("F")) {
                                    lay_gas_service_2_distributerDetails.setVisibility(View.GONE);
                                    lay_error_view_gasService2DistributerDetails.setVisibility(View.VISIBLE);

                                } else {
                                    Toast.makeText(mContext.getApplicationContext(), mContext.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                // Malformed JSON or a missing key is treated the same as a server
                                // failure.
                                e.printStackTrace();
                                progressDialog.dismiss();
                                lay_gas_service_2_distributerDetails.setVisibility(View.GONE);
                                lay_error_view_gasService2DistributerDetails.setVisibility(View.VISIBLE);
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Reached on no connection, on timeout after the retry, or on an HTTP error
                    // status. The loader is dismissed and the error layout is shown.
                    progressDialog.dismiss();
                    lay_gas_service_2_distributerDetails.setVisibility(View.GONE);
                    lay_error_view_gasService2DistributerDetails.setVisibility(View.VISIBLE);
                }
            });
            // A new queue is created on every call; the policy is set before add, so it applies
            // from the first attempt.
            RequestQueue queue = Volley.newRequestQueue(mContext);
            // 60000 ms timeout, one retry, multiplier 1.0. Volley adds timeout × multiplier before
            // retrying, so the retry waits up to 120000 ms, about 180 s in the worst case overall.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                    1, 1.0f));
            queue.add(stringRequest);
        } else {
            // Offline when called directly: no dialog is created and no request is queued.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the card from GlobalVariable.str_gas_service_get_cnsumer_id_response, which must be
     * set before this runs. No request is made; the loader is shown and then dismissed
     * synchronously in every branch.
     */
    public void Get_Profile_details_2_method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with((Activity) mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            String str_response = GlobalVariable.str_gas_service_get_cnsumer_id_response;
            // A missing response, as "" or "null", goes straight to the error layout.
            if (!str_response.equalsIgnoreCase("") && !str_response.equalsIgnoreCase("null")) {
                try {
                    JSONObject jsonObject = new JSONObject(str_response);
                    // Status must be "success", ignoring case. Details come from bill, then
                    // additionalDetails, whose keys differ from the other path: DistributorMobile,
                    // and a single DistributorAddress string.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONObject jsonObject_1 = jsonObject.getJSONObject("bill");
                        JSONObject jsonObject_additionalDetails = jsonObject_1.getJSONObject("additionalDetails");
                        String str_distributor_code_respo = jsonObject_additionalDetails.getString("DistributorCode");
                        String str_distributor_name_respo = jsonObject_additionalDetails.getString("DistributorName");
                        String str_distributor_contact_respo = jsonObject_additionalDetails.getString("DistributorMobile");
                        String str_address_respo = jsonObject_additionalDetails.getString("DistributorAddress");
                        txt_name_gasService2DistributerDetails.setTypeface(null, Typeface.BOLD);
                        if (!str_distributor_name_respo.equalsIgnoreCase("") && !str_distributor_name_respo.equalsIgnoreCase("null")) {
                            txt_name_gasService2DistributerDetails.setText(str_distributor_name_respo);
                        } else {
                            txt_name_gasService2DistributerDetails.setText("N.A");
                        }
                        if (!str_distributor_code_respo.equalsIgnoreCase("") && !str_distributor_code_respo.equalsIgnoreCase("null")) {
                            txt_distributer_code_gasService2DistributerDetails.setText(str_distributor_code_respo);
                        } else {
                            txt_distributer_code_gasService2DistributerDetails.setText("N.A");
                        }

                        if (!str_distributor_contact_respo.equalsIgnoreCase("") && !str_distributor_contact_respo.equalsIgnoreCase("null")) {
                            txt_mobile_number_gasService2DistributerDetails.setText(str_distributor_contact_respo);
                        } else {
                            txt_mobile_number_gasService2DistributerDetails.setText("N.A");
                        }

                        // The address here is one ready-made string, so it gets the same empty or
                        // "null" check as the other fields, unlike the joined address on the HTTP
                        // path.
                        if (!str_address_respo.equalsIgnoreCase("") && !str_address_respo.equalsIgnoreCase("null")) {
                            txt_address_gasService2DistributerDetails.setText(str_address_respo);
                        } else {
                            txt_address_gasService2DistributerDetails.setText("N.A");
                        }

                        // This response has no city, district, state or pincode fields, so those
                        // views are set to N.A.
                        txt_city_and_district_gasService2DistributerDetails.setText("N.A");
                        txt_state_gasService2DistributerDetails.setText("N.A");
                        txt_pincode_gasService2DistributerDetails.setText("N.A");

                        // Dismissed only after all views are filled, since parsing runs
                        // synchronously on this thread.
                        progressDialog.dismiss();
                        lay_gas_service_2_distributerDetails.setVisibility(View.VISIBLE);
                        lay_error_view_gasService2DistributerDetails.setVisibility(View.GONE);

                    } else {
                        // Any status other than success hides the card and shows the error layout.
                        progressDialog.dismiss();
                        lay_gas_service_2_distributerDetails.setVisibility(View.GONE);
                        lay_error_view_gasService2DistributerDetails.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    // On a parse failure only the dialog is dismissed; both layouts keep their
                    // current visibility.
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            } else {
                progressDialog.dismiss();
                lay_gas_service_2_distributerDetails.setVisibility(View.GONE);
                lay_error_view_gasService2DistributerDetails.setVisibility(View.VISIBLE);
            }
        } else {
            // Same offline message as onCreateView, shown when this method is called directly.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
