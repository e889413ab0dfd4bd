/*
 * Shows a distributor's profile by fetching it from a server and filling eight text views.
 * Building the view binds the widgets and starts the fetch at once; the fetch checks connectivity,
 * shows an animated loader and sends a GET request built from values held in GlobalVariable. The
 * response callback closes the loader, reads the first JSON object of the returned array, and
 * either fills every field or shows the server's message in an error dialog. mContext, saved in
 * onAttach, drives the network check, dialogs and request queue, so it must be set before
 * onCreateView runs.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistributerProfileFragment extends Fragment {

    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Host context captured in onAttach; Get_Profile_Data casts it to Activity for the network
     * check and the error dialog.
     */
    Context mContext;
    CircleImageView img_profile_distributer;
    /**
     * Bound in onCreateView and written only from the response callback of Get_Profile_Data.
     */
    TextView txt_profile_name_distributer,txt_profile_email_distributer,txt_profile_mobile_number_distributer
            ,txt_address_distributer_profile ,txt_landmark_distributer_profile ,txt_state_distributer_profile
            ,txt_city_distributer_profile ,txt_pin_code_distributer_profile;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
    /**
     * Builds the fragment with its arguments set through setArguments, which the framework keeps
     * when it recreates the fragment.
     */
    public static DistributerProfileFragment newInstance(String param1, String param2) {
        DistributerProfileFragment fragment = new DistributerProfileFragment();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_distributer_profile, container, false);

        // Every view must be bound before Get_Profile_Data runs, because its callback writes
        // straight into these fields.
        img_profile_distributer = (CircleImageView) view.findViewById(R.id.img_profile_distributer);
        txt_profile_name_distributer = (TextView) view.findViewById(R.id.txt_profile_name_distributer);
        txt_profile_email_distributer = (TextView) view.findViewById(R.id.txt_profile_email_distributer);
        txt_profile_mobile_number_distributer = (TextView) view.findViewById(R.id.txt_profile_mobile_number_distributer);
        txt_address_distributer_profile = (TextView) view.findViewById(R.id.txt_address_distributer_profile);
        txt_landmark_distributer_profile = (TextView) view.findViewById(R.id.txt_landmark_distributer_profile);
        txt_state_distributer_profile = (TextView) view.findViewById(R.id.txt_state_distributer_profile);
        txt_city_distributer_profile = (TextView) view.findViewById(R.id.txt_city_distributer_profile);
        txt_pin_code_distributer_profile = (TextView) view.findViewById(R.id.txt_pin_code_distributer_profile);
        // Runs on each view creation, so the profile is fetched again whenever the view is
        // rebuilt, for example on returning from the back stack.
        Get_Profile_Data();

        return view;
    }

    public void Get_Profile_Data(){
        // When offline no request is made and only the toast in the else branch appears.
        if (GlobalVariable.isNetworkAvailable((Activity)mContext)){
            // The fourth argument makes the dialog indeterminate; setContentView then swaps its
            // default content for the custom loader layout.
            ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            // A transparent window background leaves only the custom loader layout visible.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            // Glide.with(this) ties the animation load to this fragment's lifecycle.
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // The query is built by string concatenation; only cpass goes through Uri.encode, so
            // characters such as & or + in it do not split the query, while the other values are
            // inserted as they are.
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "distibutormyprofile.aspx?" +
                    "ClientIDs=" + GlobalVariable.client_id + "" +
                    "&MobileNo=" + GlobalVariable.phone + "" +
                    "&Tpass=" + GlobalVariable.tpass + "" +
                    "&cpass=" + Uri.encode(GlobalVariable.pass) + "", null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    try {
                        // Closing the loader first means it is gone whichever branch follows.
                        progressDialog.dismiss();
                        // An empty array shows nothing and raises no error; isAdded guards the
                        // getResources calls below, which fail once the fragment is detached.
                        if (response.length() > 0 && isAdded()) {
                            JSONObject jsonObject = response.getJSONObject(0);
                            String status = jsonObject.getString("Status");
                            // Compared case-insensitively, so "true" and "TRUE" also match; a
                            // status other than True or False leaves the screen unchanged.
                            if (status.equalsIgnoreCase("True")) {
                                // Each field follows one rule: an empty string shows the
                                // R.string.null_ placeholder, otherwise the server text, so Name
                                // "" shows the placeholder. A missing key makes getString throw,
                                // ending the filling at that field.
                                if (!jsonObject.getString("Name").equalsIgnoreCase("")){
                                    txt_profile_name_distributer.setText(jsonObject.getString("Name"));
                                }
                                else {
                                    txt_profile_name_distributer.setText(getResources().getString(R.string.null_));
                                }

                                if (!jsonObject.getString("Email_Id").equalsIgnoreCase("")){
                                    txt_profile_email_distributer.setText(jsonObject.getString("Email_Id"));
                                }
                                else {
                                    txt_profile_email_distributer.setText(getResources().getString(R.string.null_));
                                }

                                if (!jsonObject.getString("Mobile_Number").equalsIgnoreCase("")){
                                    txt_profile_mobile_number_distributer.setText(jsonObject.getString("Mobile_Number"));
                                }
                                else {
                                    txt_profile_mobile_number_distributer.setText(getResources().getString(R.string.null_));
                                }

                                if (!jsonObject.getString("Address").equalsIgnoreCase("")){
                                    txt_address_distributer_profile.setText(jsonObject.getString("Address"));
                                }
                                else {
                                    txt_address_distributer_profile.setText(getResources().getString(R.string.null_));
                                }

                                if (!jsonObject.getString("Land_Mark").equalsIgnoreCase("")){
                                    txt_landmark_distributer_profile.setText(jsonObject.getString("Land_Mark"));
                                }
                                else {
                                    txt_landmark_distributer_profile.setText(getResources().getString(R.string.null_));
                                }

                                if (!jsonObject.getString("State").equalsIgnoreCase("")){
                                    txt_state_distributer_profile.setText(jsonObject.getString("State"));
                                }
                                else {
                                    txt_state_distributer_profile.setText(getResources().getString(R.string.null_));
                                }

                                if (!jsonObject.getString("City").equalsIgnoreCase("")){
                                    txt_city_distributer_profile.setText(jsonObject.getString("City"));
                                }
                                else {
                                    txt_city_distributer_profile.setText(getResources().getString(R.string.null_));
                                }

                                if (!jsonObject.getString("Pin_Code").equalsIgnoreCase("")){
                                    txt_pin_code_distributer_profile.setText(jsonObject.getString("Pin_Code"));
                                }
                                else {
                                    txt_pin_code_distributer_profile.setText(getResources().getString(R.string.null_));
                                }

                            }
                            else if (status.equalsIgnoreCase("False")){
                                // The server's explanation is shown as-is in the shared error
                                // dialog.
                                String msg = jsonObject.getString("Message");
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
                            }
                        }
                    } catch (JSONException e) {
                        // Reached when a key is absent or the first element is not an object;
                        // fields filled before the failing key keep their new text.
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Covers network failures and timeouts after retries; the loader closes and no
                    // message is shown.
                    progressDialog.dismiss();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // Each attempt waits up to 60000 ms, using Volley's default retry count and backoff
            // multiplier.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonArrayRequest);
        }
        else {
            // Uses the application context for the toast, with the offline text from resources.
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

}
