/*
 * Shows one gas consumer's profile card, or an error view in its place. When online, onCreateView
 * picks the source by GlobalVariable.str_gas_service_2_page_name: a POST request by consumer id,
 * or the stored lookup response parsed without a network call. Both paths end in set_profile,
 * which fills the card, shows it and hides the error view. Any failure calls show_error_view,
 * which hides the card and shows the error view. mContext comes from onAttach and is cast to
 * Activity, and to MainActivity in onResume for retailers, so the host must be such an activity.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.github.florent37.shapeofview.shapes.CutCornerView;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * Shows the gas consumer's profile. For Indane Gas it is fetched by consumer id; the other two
 * companies show it from the consumer lookup response kept in GlobalVariable, as the distributor
 * details screen does.
 */
public class GasServices_2_ProfileDetails_Fragment extends Fragment {
    TextView txt_name_gasService2ProfileDetails, txt_consumer_number_gasService2ProfileDetails, txt_lpg_id_gasService2ProfileDetails,
            txt_mobile_number_gasService2ProfileDetails, txt_address_gasService2ProfileDetails;
    CutCornerView lay_gas_service_2_profileDetails;
    RelativeLayout lay_error_view_gasService2ProfileDetails;
    /**
     * Set in onAttach, so it is available by the time onCreateView runs.
     */
    Context mContext;

    public GasServices_2_ProfileDetails_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gas_services_2_profile_details, container, false);
        lay_gas_service_2_profileDetails = (CutCornerView) view.findViewById(R.id.lay_gas_service_2_profileDetails);
        lay_error_view_gasService2ProfileDetails = (RelativeLayout) view.findViewById(R.id.lay_error_view_gasService2ProfileDetails);
        txt_name_gasService2ProfileDetails = (TextView) view.findViewById(R.id.txt_name_gasService2ProfileDetails);
        txt_consumer_number_gasService2ProfileDetails = (TextView) view.findViewById(R.id.txt_consumer_number_gasService2ProfileDetails);
        txt_lpg_id_gasService2ProfileDetails = (TextView) view.findViewById(R.id.txt_lpg_id_gasService2ProfileDetails);
        txt_mobile_number_gasService2ProfileDetails = (TextView) view.findViewById(R.id.txt_mobile_number_gasService2ProfileDetails);
        txt_address_gasService2ProfileDetails = (TextView) view.findViewById(R.id.txt_address_gasService2ProfileDetails);

        // When offline, neither source runs, and the card and error view keep their layout's
        // initial visibility.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // The page name is compared ignoring case. Any name other than Indane Gas uses the
            // stored lookup response.
            if (GlobalVariable.str_gas_service_2_page_name.equalsIgnoreCase("Indane Gas")) {
                Get_Profile_details_method();
            } else {
                Get_Profile_details_2_method();
            }
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    public void Get_Profile_details_method() {
        // The progress dialog's content is replaced with custom_loader on a transparent window,
        // and Glide plays the animated image inside it.
        final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
        progressDialog.setContentView(R.layout.custom_loader);
        Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
        Glide.with((Activity) mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

        // This is a POST with the encoded consumer id in the query string and no body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ServerUtils.get_profile_details_gas_api_URL + "consumerId=" + Uri.encode(GlobalVariable.str_consumer_id_gas),
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject obj = new JSONObject(response);
                            // Success means "rs" equals "S", with the details under
                            // pd.ConsumerDet. Any other rs value, or a missing key that throws
                            // JSONException, shows the error view.
                            if (obj.getString("rs").equalsIgnoreCase("S")) {
                                JSONObject obj_ConsumerDet = obj.getJSONObject("pd").getJSONObject("ConsumerDet");
                                set_profile(obj_ConsumerDet.getString("ConsumerName"), obj_ConsumerDet.getString("ConsumerNo"), obj_ConsumerDet.getString("LpgId"),
                                        obj_ConsumerDet.getString("MobileNo"), obj_ConsumerDet.getString("Address"));
                            } else {
                                show_error_view();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            show_error_view();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                show_error_view();
            }
        });
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // The timeout is 60 seconds, with one retry and a multiplier of 1.0. The retry also waits
        // 60 seconds, so the error view can take about 120 seconds to appear.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        queue.add(stringRequest);
    }

    /**
     * Fills the card from the consumer lookup response kept in GlobalVariable; it has no address.
     */
    public void Get_Profile_details_2_method() {
        try {
            // A missing bill, additionalDetails, customerDetails or Lpg_Id throws here and shows
            // the error view. The consumer number and mobile come from GlobalVariable, not from
            // this response.
            JSONObject jsonObject = new JSONObject(GlobalVariable.str_gas_service_get_cnsumer_id_response);
            JSONObject jsonObject_bill = jsonObject.getJSONObject("bill");
            JSONObject jsonObject_additionalDetails = jsonObject_bill.getJSONObject("additionalDetails");
            // The empty address passes through na and shows "N.A".
            set_profile(jsonObject_bill.getJSONObject("customerDetails").getString("customerName"), GlobalVariable.str_gas_service_consumer_number,
                    jsonObject_additionalDetails.getString("Lpg_Id"), GlobalVariable.str_gas_service_consumer_mobile_number, "");
        } catch (JSONException e) {
            e.printStackTrace();
            show_error_view();
        }
    }

    public void set_profile(String str_name, String str_consumer_number, String str_lpg_id, String str_mobile, String str_address) {
        // The name is shown in bold.
        txt_name_gasService2ProfileDetails.setTypeface(null, Typeface.BOLD);
        txt_name_gasService2ProfileDetails.setText(na(str_name));
        txt_consumer_number_gasService2ProfileDetails.setText(na(str_consumer_number));
        txt_lpg_id_gasService2ProfileDetails.setText(na(str_lpg_id));
        txt_mobile_number_gasService2ProfileDetails.setText(na(str_mobile));
        txt_address_gasService2ProfileDetails.setText(na(str_address));
        lay_gas_service_2_profileDetails.setVisibility(View.VISIBLE);
        lay_error_view_gasService2ProfileDetails.setVisibility(View.GONE);
    }

    public void show_error_view() {
        lay_gas_service_2_profileDetails.setVisibility(View.GONE);
        lay_error_view_gasService2ProfileDetails.setVisibility(View.VISIBLE);
    }

    /** An empty value or the text "null" shows "N.A". */
    public String na(String str) {
        // The check is not trimmed: null and "NULL" become "N.A", but a value of spaces is shown
        // as it is.
        return str == null || str.equalsIgnoreCase("") || str.equalsIgnoreCase("null") ? "N.A" : str;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header text is set only for the Retailer role, through a cast to MainActivity; for
        // other roles the header stays unchanged.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Profile Detail's");
        }
    }
}
