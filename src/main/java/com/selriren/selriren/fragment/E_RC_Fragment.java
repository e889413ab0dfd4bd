/*
 * Lets a user type a vehicle number, confirm in a dialog, and then fetch that vehicle's
 * registration details with a Volley GET request. The details fill a result panel of text views
 * and a QR image. The check button's click handler validates the input and stores the trimmed
 * number in a field. Get_E_RC_Data_Method reads that field to build the request URL, so the field
 * must be set before the method runs. Editing the number hides the panel again, so shown details
 * never sit beside a changed number. onResume updates the host activity's header text for the
 * Retailer role.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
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
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The click handlers, the request and onResume all use mContext, cast to Activity or MainActivity.
 * They rely on onAttach having run first, which the fragment lifecycle guarantees before
 * onCreateView.
 */
public class E_RC_Fragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Host context captured in onAttach. It is cast to Activity for the network check and error
     * dialog, and to MainActivity in onResume, so the code assumes a host of those types.
     */
    Context mContext;
    TextInputLayout til_vehicle_number_e_rc;
    TextInputEditText edt_vehicle_number_e_rc;
    Button btn_check_e_rc;
    LinearLayout lay_rc_view_e_rc;
    TextView txt_vehicle_registration_certificate_title_e_rc, txt_rto_e_rc, txt_reg_no_e_rc, txt_chassis_no_e_rc, txt_engine_no_e_rc
            , txt_owner_name_e_rc, txt_date_of_reg_e_rc, txt_fuel_used_e_rc, txt_address_e_rc, txt_make_e_rc, txt_model_e_rc;
    ProgressBar progressBar_e_rc;
    ImageView img_qr_rc_details_e_rc;

    /**
     * The first holds the trimmed vehicle number, set by the check button and read when the
     * request URL is built. The second holds the QR image URL built from the last successful
     * response. Both start as empty strings.
     */
    String str_vehicle_number_e_rc = "", str_qr_data_e_rc = "";

    public E_RC_Fragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings into the arguments Bundle under the keys above. Arguments set this way
     * survive when the framework recreates the fragment through the empty public constructor.
     */
    public static E_RC_Fragment newInstance(String param1, String param2) {
        E_RC_Fragment fragment = new E_RC_Fragment();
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

        // Kept for every later step, which uses it for toasts, dialogs, the request queue and
        // Glide loads.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_e_rc, container, false);

        // Views are looked up once per inflation, and the listeners below capture these references
        // for this view hierarchy.
        til_vehicle_number_e_rc = (TextInputLayout)view.findViewById(R.id.til_vehicle_number_e_rc);
        edt_vehicle_number_e_rc = (TextInputEditText) view.findViewById(R.id.edt_vehicle_number_e_rc);
        btn_check_e_rc = (Button)view.findViewById(R.id.btn_check_e_rc);
        lay_rc_view_e_rc = (LinearLayout)view.findViewById(R.id.lay_rc_view_e_rc);
        txt_vehicle_registration_certificate_title_e_rc = (TextView)view.findViewById(R.id.txt_vehicle_registration_certificate_title_e_rc);
        txt_rto_e_rc = (TextView)view.findViewById(R.id.txt_rto_e_rc);
        txt_reg_no_e_rc = (TextView)view.findViewById(R.id.txt_reg_no_e_rc);
        txt_chassis_no_e_rc = (TextView)view.findViewById(R.id.txt_chassis_no_e_rc);
        txt_engine_no_e_rc = (TextView)view.findViewById(R.id.txt_engine_no_e_rc);
        txt_owner_name_e_rc = (TextView)view.findViewById(R.id.txt_owner_name_e_rc);
        txt_date_of_reg_e_rc = (TextView)view.findViewById(R.id.txt_date_of_reg_e_rc);
        txt_fuel_used_e_rc = (TextView)view.findViewById(R.id.txt_fuel_used_e_rc);
        txt_address_e_rc = (TextView)view.findViewById(R.id.txt_address_e_rc);
        txt_make_e_rc = (TextView)view.findViewById(R.id.txt_make_e_rc);
        txt_model_e_rc = (TextView)view.findViewById(R.id.txt_model_e_rc);
        progressBar_e_rc = (ProgressBar)view.findViewById(R.id.progressBar_e_rc);
        img_qr_rc_details_e_rc = (ImageView)view.findViewById(R.id.img_qr_rc_details_e_rc);

        // Hide the previous result as soon as the vehicle number is edited
        edt_vehicle_number_e_rc.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            // Fires on every edit, including clearing the field, so any earlier result panel is
            // hidden before a new number can be checked.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                lay_rc_view_e_rc.setVisibility(View.GONE);
            }

            public void afterTextChanged(Editable s) {
            }

        });

        // An empty entry shows an inline error. Otherwise, when the network is available, a
        // confirmation dialog opens, and only its Yes button starts the request.
        btn_check_e_rc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that input of only spaces counts as empty, for example "   " becomes
                // "". The value is kept in the field that Get_E_RC_Data_Method reads.
                str_vehicle_number_e_rc = edt_vehicle_number_e_rc.getText().toString().trim();

                // Comparing with "" is true only for an empty string, so this branch is a plain
                // emptiness test.
                if (str_vehicle_number_e_rc.equalsIgnoreCase("")) {
                    til_vehicle_number_e_rc.setError("Enter Vehicle Number");
                    edt_vehicle_number_e_rc.requestFocus();
                } else {
                    // Removes the error left by an earlier empty submission once valid input
                    // arrives.
                    til_vehicle_number_e_rc.setErrorEnabled(false);
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

                        // setCancelable(false) means the dialog can be closed only through Yes or
                        // No, not by a back press or an outside tap.
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\n" + "क्या आप आगे बढ़ना चाहते हैं |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        // The method checks the network again, because it may have
                                        // dropped while the dialog was open.
                                        Get_E_RC_Data_Method();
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
                        // The offline branch shows only a short toast, and no dialog or request is
                        // made.
                        Toast.makeText(getContext().getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        return view;
    }

    public void Get_E_RC_Data_Method() {
        // Repeated here so the method is guarded even when called without the click handler's
        // check.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            // Indeterminate loader whose content is swapped for a custom layout with an animated
            // image loaded by Glide. The transparent window background leaves only that layout
            // visible. Both the success and error listeners dismiss it, so each finished request
            // closes it.
            ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            // requireNonNull throws at once if the dialog has no window, instead of failing later
            // on setBackgroundDrawable.
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);


            // The number is appended to the query string as stored, already trimmed, with no
            // further encoding here.
            JsonObjectRequest JO_request = new JsonObjectRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api + "verify_vehicle.aspx?vehicle_number=" + str_vehicle_number_e_rc, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Dismissed before parsing, so the loader closes even if a JSONException is
                    // thrown below.
                    progressDialog.dismiss();
                    try {
                        // An empty JSON object skips all handling and leaves the panel as it was.
                        if (response.length() > 0) {
                            // getString throws JSONException when a key is absent; the catch at
                            // the end turns that into a hidden panel.
                            String str_status_respo = response.getString("error_code");
                            String str_msg_respo = response.getString("message");

                            // Only status SPC-200 counts as success. Any other code hides the
                            // panel and shows the server's message in an error dialog.
                            if (str_status_respo.equalsIgnoreCase("SPC-200")) {
                                // The record sits four objects deep, at data.body.output.data. A
                                // missing level throws JSONException and falls to the catch.
                                JSONObject jsonObject_data = response.getJSONObject("data");
                                JSONObject jsonObject_body = jsonObject_data.getJSONObject("body");
                                JSONObject jsonObject_output = jsonObject_body.getJSONObject("output");
                                JSONObject jsonObject_data_2 = jsonObject_output.getJSONObject("data");

                                String str_rto_location_respo = jsonObject_data_2.getString("rc_registered_at");
                                String str_reg_no_respo = jsonObject_data_2.getString("rc_regn_no");
                                String str_chassis_no_respo = jsonObject_data_2.getString("rc_chasi_no");
                                String str_engine_no_respo = jsonObject_data_2.getString("rc_eng_no");
                                String str_owner_first_name_respo = jsonObject_data_2.getString("rc_owner_name");
                                String str_date_of_reg_respo = jsonObject_data_2.getString("rc_regn_dt");
                                String str_fuel_used_respo = jsonObject_data_2.getString("rc_fuel_desc");
                                String str_address_respo = jsonObject_data_2.getString("rc_present_address");
                                String str_make_respo = jsonObject_data_2.getString("rc_maker_desc");
                                String str_model_respo = jsonObject_data_2.getString("rc_maker_model");

                                // Passing null with Typeface.BOLD applies bold to the default
                                // typeface of each field.
                                txt_vehicle_registration_certificate_title_e_rc.setTypeface(null, Typeface.BOLD);
                                txt_rto_e_rc.setTypeface(null, Typeface.BOLD);
                                txt_reg_no_e_rc.setTypeface(null, Typeface.BOLD);
                                txt_chassis_no_e_rc.setTypeface(null, Typeface.BOLD);
                                txt_engine_no_e_rc.setTypeface(null, Typeface.BOLD);
                                txt_owner_name_e_rc.setTypeface(null, Typeface.BOLD);
                                txt_date_of_reg_e_rc.setTypeface(null, Typeface.BOLD);
                                txt_fuel_used_e_rc.setTypeface(null, Typeface.BOLD);
                                txt_address_e_rc.setTypeface(null, Typeface.BOLD);
                                txt_make_e_rc.setTypeface(null, Typeface.BOLD);
                                txt_model_e_rc.setTypeface(null, Typeface.BOLD);



                                // Missing values may come back as an empty string or the literal "null"
                                if (str_rto_location_respo.equalsIgnoreCase("") || str_rto_location_respo.equalsIgnoreCase("null")) {
                                    txt_rto_e_rc.setText("Issuing RTO : " + "N.A");
                                } else {
                                    txt_rto_e_rc.setText("Issuing RTO : " + str_rto_location_respo);
                                }
                                if (str_reg_no_respo.equalsIgnoreCase("") || str_reg_no_respo.equalsIgnoreCase("null")) {
                                    txt_reg_no_e_rc.setText("N.A");
                                } else {
                                    txt_reg_no_e_rc.setText(str_reg_no_respo);
                                }
                                if (str_chassis_no_respo.equalsIgnoreCase("") || str_chassis_no_respo.equalsIgnoreCase("null")) {
                                    txt_chassis_no_e_rc.setText("N.A");
                                } else {
                                    txt_chassis_no_e_rc.setText(str_chassis_no_respo);
                                }
                                if (str_engine_no_respo.equalsIgnoreCase("") || str_engine_no_respo.equalsIgnoreCase("null")) {
                                    txt_engine_no_e_rc.setText("N.A");
                                } else {
                                    txt_engine_no_e_rc.setText(str_engine_no_respo);
                                }
                                if (str_owner_first_name_respo.equalsIgnoreCase("") || str_owner_first_name_respo.equalsIgnoreCase("null")) {
                                    txt_owner_name_e_rc.setText("N.A");
                                } else {
                                    txt_owner_name_e_rc.setText(str_owner_first_name_respo);
                                }
                                if (str_date_of_reg_respo.equalsIgnoreCase("") || str_date_of_reg_respo.equalsIgnoreCase("null")) {
                                    txt_date_of_reg_e_rc.setText("N.A");
                                } else {
                                    txt_date_of_reg_e_rc.setText(str_date_of_reg_respo);
                                }
                                if (str_fuel_used_respo.equalsIgnoreCase("") || str_fuel_used_respo.equalsIgnoreCase("null")) {
                                    txt_fuel_used_e_rc.setText("N.A");
                                } else {
                                    txt_fuel_used_e_rc.setText(str_fuel_used_respo);
                                }
                                if (str_address_respo.equalsIgnoreCase("") || str_address_respo.equalsIgnoreCase("null")) {
                                    txt_address_e_rc.setText("N.A");
                                } else {
                                    txt_address_e_rc.setText(str_address_respo);
                                }
                                if (str_make_respo.equalsIgnoreCase("") || str_make_respo.equalsIgnoreCase("null")) {
                                    txt_make_e_rc.setText("N.A");
                                } else {
                                    txt_make_e_rc.setText(str_make_respo);
                                }
                                if (str_model_respo.equalsIgnoreCase("") || str_model_respo.equalsIgnoreCase("null")) {
                                    txt_model_e_rc.setText("N.A");
                                } else {
                                    txt_model_e_rc.setText(str_model_respo);
                                }


                                try {
                                    // Built from the raw response values, not the N.A substitutes,
                                    // joined by newlines, and sent as the data parameter to an
                                    // external QR image service. The size parameter requests a 250
                                    // by 250 image. The result is kept in str_qr_data_e_rc.
                                    str_qr_data_e_rc = "https://api.qrserver.com/v1/create-qr-code/?size=250x250&data=Owner Name : " + str_owner_first_name_respo +
                                            "\nReg. No. : " + str_reg_no_respo +
                                            "\nChassis No. : " + str_chassis_no_respo +
                                            "\nModel : " + str_model_respo +
                                            "\nFuel Used : " + str_fuel_used_respo +
                                            "\nAddress : " + str_address_respo;

                                    // Picasso loads asynchronously, so this returns before the
                                    // image arrives. On success the progress bar is hidden, and on
                                    // failure the logo drawable takes the image's place.
                                    Picasso.get().load(str_qr_data_e_rc).into(img_qr_rc_details_e_rc, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                            progressBar_e_rc.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            img_qr_rc_details_e_rc.setImageResource(R.drawable.logo);
                                        }
                                    });

                                } catch (Exception e) {
                                    // Any exception while building the URL or starting the load is
                                    // only logged, and the panel is still shown below.
                                    e.printStackTrace();
                                }

                                // The text fields are all set before the panel becomes visible,
                                // though the QR image may still be loading.
                                lay_rc_view_e_rc.setVisibility(View.VISIBLE);
                            } else {
                                lay_rc_view_e_rc.setVisibility(View.GONE);
                                // The server's message text is shown as given in the error dialog.
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, str_msg_respo);
                            }
                        }

                    } catch (JSONException e) {
                        // A parse failure is logged and the panel is hidden; the user gets no
                        // message.
                        e.printStackTrace();
                        lay_rc_view_e_rc.setVisibility(View.GONE);
                    }
                }
            },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Called after Volley's retries are used up or on an error response.
                            // It closes the loader and hides the panel, with no message to the
                            // user.
                            progressDialog.dismiss();
                            lay_rc_view_e_rc.setVisibility(View.GONE);
                        }
                    });


            // A new request queue is created on every call rather than shared between requests.
            RequestQueue queue = Volley.newRequestQueue(mContext);
            // Each attempt may take up to 60000 ms, or 60 seconds, before timing out, with
            // Volley's default retry count and backoff multiplier.
            JO_request.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            queue.add(JO_request);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The header is changed only when GlobalVariable.u_role equals "Retailer", ignoring case.
        // The cast assumes the host activity is MainActivity, whose headText_3 view is updated.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("E-RC / Virtual-RC");
        }
    }
}
