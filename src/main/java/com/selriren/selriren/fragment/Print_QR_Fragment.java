/*
 * Shows a user's payment card: name, phone, a virtual bank account number and IFSC, and a UPI ID
 * drawn as a QR image, with a button to share the card. When the view is built it fires two
 * independent Volley GET requests whose callbacks fill the text views. The account request calls
 * itself again with type "Second" when the server answers "No Van Account", and the UPI request
 * does the same with the user's phone when it answers "No VPA ID". A UPI ID returned by the server
 * flows into set_upi_qr_data, which builds a UPI payment URI, has a public QR-code web service
 * render it, and loads that image with Picasso. mContext, set in onAttach, is used by every method
 * and is cast to Activity and MainActivity, so the host must be that activity.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.github.florent37.shapeofview.shapes.CutCornerView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener, and onClick picks the handled view by id.
 */
public class Print_QR_Fragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    Context mContext;

    TextView txt_name_print_qr, txt_mobile_number_print_qr, txt_van_ac_no_print_qr, txt_van_ac_ifsc_print_qr,
            txt_upi_id_print_qr, txt_title_scan_amp_pay_using_any_app_print_qr;
    ProgressBar pb_qr_print_qr;
    ImageView img_qr_print_qr, img_bottom_view_print_qr;
    Button btn_share_print_qr;
    CutCornerView lay_qr_print_qr;

    public Print_QR_Fragment() {
        // Required empty public constructor
    }

    /**
     * Both strings go into the argument bundle, which the system keeps when it re-creates the
     * fragment.
     */
    public static Print_QR_Fragment newInstance(String param1, String param2) {
        Print_QR_Fragment fragment = new Print_QR_Fragment();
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
        // The host context is kept because onCreateView and every network callback use it, and the
        // Activity casts below depend on it being an activity.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_print_qr, container, false);

        // A VM policy built with no detections replaces any VM-wide StrictMode policy, and it
        // applies to the whole process, not only to this fragment.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        lay_qr_print_qr = (CutCornerView)view.findViewById(R.id.lay_qr_print_qr);

        txt_name_print_qr = (TextView) view.findViewById(R.id.txt_name_print_qr);
        txt_mobile_number_print_qr = (TextView) view.findViewById(R.id.txt_mobile_number_print_qr);
        txt_van_ac_no_print_qr = (TextView) view.findViewById(R.id.txt_van_ac_no_print_qr);
        txt_van_ac_ifsc_print_qr = (TextView) view.findViewById(R.id.txt_van_ac_ifsc_print_qr);
        txt_upi_id_print_qr = (TextView) view.findViewById(R.id.txt_upi_id_print_qr);
        txt_title_scan_amp_pay_using_any_app_print_qr = (TextView) view.findViewById(R.id.txt_title_scan_amp_pay_using_any_app_print_qr);

        pb_qr_print_qr = (ProgressBar) view.findViewById(R.id.pb_qr_print_qr);

        img_qr_print_qr = (ImageView) view.findViewById(R.id.img_qr_print_qr);

        btn_share_print_qr = (Button) view.findViewById(R.id.btn_share_print_qr);
        img_bottom_view_print_qr = (ImageView) view.findViewById(R.id.img_bottom_view_print_qr);

        // Both lookups start with type "First". Their responses arrive later on the main thread,
        // so the order of these two calls does not decide which one finishes first.
        get_virtual_account_detail("First");
        get_upi_id_method("First", "");
        // Name and phone come from global state without a request, so they appear before either
        // network result.
        txt_name_print_qr.setText(GlobalVariable.name);
        txt_mobile_number_print_qr.setText(GlobalVariable.phone);

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_print_qr);

        btn_share_print_qr.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header text is set only for the "Retailer" role, matched without regard to case, and
        // the cast needs MainActivity to expose headText_3.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Print QR");
        }
    }

    /**
     * The type is appended to the query unencoded: "First" on the first call, "Second" when the
     * server reports no account. Each call opens its own blocking loader dialog.
     */
    public void get_virtual_account_detail(String str_virtual_account_type) {
        //--------------------------- get virtual account detail -------------------------//
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // The loader is dismissed in both the success and error listeners, so each finished
            // request closes its dialog. A "Second" retry opens a fresh one.
            final ProgressDialog loadingBar = ProgressDialog.show(mContext, null, null, true);
            loadingBar.setContentView(R.layout.custom_loader);
            loadingBar.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) loadingBar.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            JsonArrayRequest req = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "vanaccountopenapi.aspx?memberid=" + GlobalVariable.id + "&tpass=" + GlobalVariable.tpass + "&pass=" + Uri.encode(GlobalVariable.pass) + "&type=" + str_virtual_account_type, null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            // HIDE THE SPIN DIALOG
                            loadingBar.dismiss();
                            try {
                                // Only the first array element is read, and an empty array leaves
                                // the fields unchanged. A missing key throws JSONException, which
                                // is printed and ignored.
                                if (response.length() > 0) {
                                    JSONObject jsonObject = response.getJSONObject(0);

                                    String str_status = jsonObject.getString("Status");
                                    String str_message = jsonObject.getString("Message");

                                    if (str_status.equalsIgnoreCase("True")) {
                                        txt_van_ac_no_print_qr.setText("A/C :- " + jsonObject.getString("Bank_Accountno"));
                                        txt_van_ac_ifsc_print_qr.setText("IFSC :- " + jsonObject.getString("Bank_Ifsc"));
                                    } else if (str_status.equalsIgnoreCase("False") && str_message.equalsIgnoreCase("No Van Account")) {
                                        // Any other combination of Status and Message is ignored
                                        // without notice.
                                        get_virtual_account_detail("Second");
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
                            // HIDE THE SPIN DIALOG
                            loadingBar.dismiss();
                        }
                    }
            );

            // Each call builds a new RequestQueue.
            RequestQueue queue = Volley.newRequestQueue(mContext);
            int socketTimeout = 60000;
            // Volley's retry adds timeout × multiplier to the timeout. With 60000 ms, one retry
            // and 1.0, the first attempt waits 60 s and the retry waits 120 s before the error
            // listener runs.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            req.setRetryPolicy(policy);
            queue.add(req);
        } else {
            // When offline, no request is made and only a short toast is shown, so the account
            // fields keep their layout defaults.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Holds the last UPI ID received, stored only when Error_Code is "200".
     */
    public String str_respo_upi_id = "";

    /**
     * No loader dialog is shown here. str_upi_id_api is appended raw as vpaid and is empty on the
     * first call.
     */
    public void get_upi_id_method(String str_type_get_upi_id, String str_upi_id_api) {
        //--------------------------- get UPI DATA -------------------------//
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            JsonArrayRequest req = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "vpaidcreateapi.aspx?memberid=" + GlobalVariable.id + "&tpass=" + GlobalVariable.tpass + "&pass=" + Uri.encode(GlobalVariable.pass) + "&type=" + str_type_get_upi_id + "&vpaid=" + str_upi_id_api,
                    null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            if (response.length() > 0) {

                                try {
                                    JSONObject jsonObject = response.getJSONObject(0);
                                    String str_Error_Code = jsonObject.getString("Error_Code");
                                    String str_message = jsonObject.getString("Message");

                                    // On code "200", the "First" and "Second" branches both store
                                    // Bank_Name as the UPI ID and render it. A type that is
                                    // neither of these leaves the screen unchanged.
                                    if (str_Error_Code.equalsIgnoreCase("200")) {
                                        if (str_type_get_upi_id.equalsIgnoreCase("First")) {
                                            str_respo_upi_id = jsonObject.getString("Bank_Name");
                                            set_upi_qr_data(str_respo_upi_id);
                                        } else if (str_type_get_upi_id.equalsIgnoreCase("Second")) {
                                            str_respo_upi_id = jsonObject.getString("Bank_Name");
                                            set_upi_qr_data(str_respo_upi_id);
                                        }

                                    } else if (str_message.equalsIgnoreCase("No VPA ID")) {
                                        // The retry sends type "Second" with the phone as vpaid.
                                        // If that also returns "No VPA ID", this branch runs
                                        // again.
                                        get_upi_id_method("Second", GlobalVariable.phone);
                                    } else {
                                        // Any other non-200 message is shown in an error dialog on
                                        // the host activity.
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, str_message);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }
                    , new Response.ErrorListener() {
                // Network errors and timeouts are dropped, so the UPI text and QR image stay as
                // laid out and the progress bar keeps showing.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }
            );
            RequestQueue queue = Volley.newRequestQueue(mContext);
            int socketTimeout = 60000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
            req.setRetryPolicy(policy);
            queue.add(req);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Last QR image URL built. It stays "" if encoding throws.
     */
    String str_qr_url_print_qr = "";

    /**
     * An empty UPI ID makes this a no-op, so the progress bar stays visible.
     */
    public void set_upi_qr_data(String str_UPI_ID) {
        if (!str_UPI_ID.equalsIgnoreCase("")) {

            txt_upi_id_print_qr.setText("UPI :- " + str_UPI_ID);

            try {
                String encodedUrl = URLEncoder.encode("upi://pay?pa=" + str_UPI_ID + "&pn=" + mContext.getResources().getString(R.string.app_name) + "&tr=&am=&cu=INR&mc=5411", "utf-8");
                // The QR picture is produced remotely from this data, and the app draws no QR
                // itself.
                str_qr_url_print_qr = "https://api.qrserver.com/v1/create-qr-code/?data=" + encodedUrl;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            Picasso.get()
                    .load(str_qr_url_print_qr)
                    .into(img_qr_print_qr, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            // The progress bar is hidden only when the load succeeds.
                            pb_qr_print_qr.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            // When the load fails, the app logo takes the QR image's place and the
                            // progress bar stays visible.
                            img_qr_print_qr.setImageResource(R.drawable.logo);
                        }
                    });
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_share_print_qr) {
            // The card layout that wraps the QR and the details is passed with the phone number to
            // the shared helper, which decides what is actually shared.
            GlobalVariable.OnClickShare(lay_qr_print_qr, GlobalVariable.phone, (Activity) mContext);
        }
    }
}
