/*
 * Lets the user enter an amount to add to their wallet, then shows a dialog with the bank account,
 * IFSC and UPI id to pay into, plus a QR code for paying that amount. Creating the view starts two
 * independent network lookups: one for the virtual account and one for the UPI id. Their callbacks
 * fill the shared string fields whenever they finish, and each lookup calls itself again with type
 * "Second" when the server says nothing exists yet. The Proceed button checks the amount and asks
 * for confirmation. It opens the payment dialog only if all three fields are non-empty by then;
 * otherwise it shows an error toast.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddWallet_Fragment_2 extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Context mContext;
    /**
     * State shared by the network callbacks and the payment dialog. An empty string means "not
     * loaded yet". The bank and UPI fields change only when a successful response arrives, and
     * str_qr_url is rebuilt each time the dialog opens with a UPI id.
     */
    String str_amount_add_wallet = "",str_respo_bank_ac_no = "",str_respo_bank_ifsc = "",str_respo_upi_id = "",str_qr_url = "";
    TextInputLayout til_amount_add_wallet;
    TextInputEditText edt_amount_add_wallet;
    Button btn_proceed_add_wallet;
    /**
     * Kept in a field so the close icon's listener can dismiss it. Each call to
     * show_van_upi_wr_dialog replaces it with a new dialog.
     */
    AlertDialog alertDialog_show_van_upi_qr;

    ImageView img_bottom_view_add_wallet;
    public AddWallet_Fragment_2() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings in the argument bundle under the param1/param2 keys before returning
     * the new instance.
     */
    public static AddWallet_Fragment_2 newInstance(String param1, String param2) {
        AddWallet_Fragment_2 fragment = new AddWallet_Fragment_2();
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
        // Every other method uses this context. The network methods cast it to Activity, and
        // onResume casts it to MainActivity.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_add_wallet_2, container, false);

        til_amount_add_wallet = (TextInputLayout)v.findViewById(R.id.til_amount_add_wallet);
        edt_amount_add_wallet = (TextInputEditText)v.findViewById(R.id.edt_amount_add_wallet);
        btn_proceed_add_wallet = (Button) v.findViewById(R.id.btn_proceed_add_wallet);
        img_bottom_view_add_wallet = (ImageView) v.findViewById(R.id.img_bottom_view_add_wallet);

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_add_wallet);

        // Both requests run at the same time and may finish in either order. If the user taps
        // Proceed before both succeed, the fields are still empty and only the error toast
        // appears. Each new view repeats both lookups.
        get_virtual_account_detail("First");
        get_upi_id_method("First","");

        btn_proceed_add_wallet.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_proceed_add_wallet:
                // Trimmed, so " 250 " becomes "250", and input that is only spaces counts as
                // empty.
                str_amount_add_wallet = edt_amount_add_wallet.getText().toString().trim();
                if (str_amount_add_wallet.equalsIgnoreCase("")){
                    til_amount_add_wallet.setError("Enter Amount");
                    edt_amount_add_wallet.requestFocus();
                }else if (!isPositiveAmount(str_amount_add_wallet)){
                    til_amount_add_wallet.setError("Enter Amount Greater than 0");
                    edt_amount_add_wallet.requestFocus();
                }else {
                    // Clears an error left from an earlier invalid attempt before the confirmation
                    // dialog opens.
                    til_amount_add_wallet.setErrorEnabled(false);
                    iOSDialogBuilder builder = new iOSDialogBuilder(mContext)
                            .setTitle("Confirmation !!!").
                                    setSubtitle("\nDo you want to proceed\n" +
                                            "क्या आप आगे बढ़ना चाहते हैं |")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog iOSDialog) {
                                    iOSDialog.dismiss();

                                    // The payment details dialog needs the account, IFSC and UPI id loaded
                                    if (!str_respo_bank_ac_no.equalsIgnoreCase("") &&
                                            !str_respo_bank_ifsc.equalsIgnoreCase("") &&
                                            !str_respo_upi_id.equalsIgnoreCase("")){
                                        show_van_upi_wr_dialog();
                                    }else{
                                        Toast.makeText(mContext.getApplicationContext(), mContext.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                                    }

                                    
                                }
                            }).setNegativeListener("No", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog iOSDialog) {
                                    iOSDialog.dismiss();

                                }
                            });
                    // Create the dialog
                    iOSDialog dialog = builder.build();

                    // Show the dialog
                    dialog.show();
                }

                break;
        }
    }
    /**
     * Accepts any text that Double.parseDouble can read as a number above zero. For example,
     * "10.5" gives true, "0" and "-5" give false, and "abc" throws NumberFormatException, which
     * becomes false.
     */
    private static boolean isPositiveAmount(String amount) {
        try {
            return Double.parseDouble(amount) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The header is set only when the global role equals "Retailer", ignoring case. That
        // branch assumes the host activity is a MainActivity.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")){
            ((MainActivity)mContext).headText_3.setText("Add Wallet");
        }

    }

    /**
     * Inflates a new dialog layout on every call and fills it from whatever values the fields hold
     * at that moment. The dialog needs no network data except the QR image, which loads after it
     * is shown.
     */
    public void show_van_upi_wr_dialog() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View confirmDialog = inflater.inflate(R.layout.dialog_show_van_upi_qr_layout, null);

        ImageView img_close_dialog_add_wallet_2, img_qr_upi_id_add_wallet_dia;
        TextView txt_title_merchant_name_add_wallet_dia,txt_merchant_name_add_wallet_dia,txt_amount_add_wallet_dia;
        TextView txt_van_ac_no_add_wallet_dia,txt_van_ac_ifsc_add_wallet_dia,txt_upi_id_add_wallet_dia,txt_title_scan_amp_pay_using_any_app_add_wallet_dia;
        ProgressBar pb_qr_upi_id_add_wallet_dia;

        img_close_dialog_add_wallet_2 = (ImageView) confirmDialog.findViewById(R.id.img_close_dialog_add_wallet_2);
        img_qr_upi_id_add_wallet_dia = (ImageView) confirmDialog.findViewById(R.id.img_qr_upi_id_add_wallet_dia);

        txt_title_merchant_name_add_wallet_dia = (TextView) confirmDialog.findViewById(R.id.txt_title_merchant_name_add_wallet_dia);
        txt_merchant_name_add_wallet_dia = (TextView) confirmDialog.findViewById(R.id.txt_merchant_name_add_wallet_dia);
        txt_amount_add_wallet_dia = (TextView) confirmDialog.findViewById(R.id.txt_amount_add_wallet_dia);
        txt_van_ac_no_add_wallet_dia = (TextView) confirmDialog.findViewById(R.id.txt_van_ac_no_add_wallet_dia);
        txt_van_ac_ifsc_add_wallet_dia = (TextView) confirmDialog.findViewById(R.id.txt_van_ac_ifsc_add_wallet_dia);
        txt_upi_id_add_wallet_dia = (TextView) confirmDialog.findViewById(R.id.txt_upi_id_add_wallet_dia);
        txt_title_scan_amp_pay_using_any_app_add_wallet_dia = (TextView) confirmDialog.findViewById(R.id.txt_title_scan_amp_pay_using_any_app_add_wallet_dia);

        pb_qr_upi_id_add_wallet_dia = (ProgressBar) confirmDialog.findViewById(R.id.pb_qr_upi_id_add_wallet_dia);

        // Both fonts are loaded from assets again each time the dialog opens.
        Typeface face_arial_bold = Typeface.createFromAsset(mContext.getAssets(), "fonts/arial_bold.ttf");
        Typeface face_arial = Typeface.createFromAsset(mContext.getAssets(), "fonts/arial.ttf");

        txt_title_merchant_name_add_wallet_dia.setTypeface(face_arial_bold);
        txt_merchant_name_add_wallet_dia.setTypeface(face_arial);
        txt_amount_add_wallet_dia.setTypeface(face_arial_bold);
        txt_van_ac_no_add_wallet_dia.setTypeface(face_arial_bold);
        txt_van_ac_ifsc_add_wallet_dia.setTypeface(face_arial);
        txt_upi_id_add_wallet_dia.setTypeface(face_arial_bold);
        txt_title_scan_amp_pay_using_any_app_add_wallet_dia.setTypeface(face_arial_bold);

        // Shows the amount exactly as the user typed it after trimming, for example "₹ 250".
        txt_amount_add_wallet_dia.setText("₹ "+str_amount_add_wallet);

        // Each line of details is set only when its value is non-empty; otherwise the layout's own
        // text stays. The QR code is built only when a UPI id exists.
        if (!str_respo_bank_ac_no.equalsIgnoreCase("")){
            txt_van_ac_no_add_wallet_dia.setText("A/C :- "+str_respo_bank_ac_no);
        }if (!str_respo_bank_ifsc.equalsIgnoreCase("")){
            txt_van_ac_ifsc_add_wallet_dia.setText("IFSC :- "+str_respo_bank_ifsc);
        }if (!str_respo_upi_id.equalsIgnoreCase("")){
            txt_upi_id_add_wallet_dia.setText("UPI :- "+str_respo_upi_id);

            try {
                String query = "upi://pay?pa="+str_respo_upi_id+"&pn="+getResources().getString(R.string.app_name_2)+"&tr=&am="+str_amount_add_wallet+"&cu=INR&mc=5411";

                // Percent-encodes the whole link so its own '?', '&' and '=' do not split the
                // outer query string. For example, ':' becomes %3A and '&' becomes %26.
                query = URLEncoder.encode(query, "utf-8");
                // Passes the encoded link as the data parameter of a public QR-code image service,
                // so the image it returns is the scannable code.
                str_qr_url = "https://api.qrserver.com/v1/create-qr-code/?data="+query;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Picasso loads the image in the background. On success it hides the progress bar; on
            // failure it shows the logo drawable in place of the QR code.
            Picasso.get().load(str_qr_url).into(img_qr_upi_id_add_wallet_dia, new Callback() {
                @Override
                public void onSuccess() {
                    pb_qr_upi_id_add_wallet_dia.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    img_qr_upi_id_add_wallet_dia.setImageResource(R.drawable.logo);
                }
            });

        }

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // The dialog cannot be cancelled, so the close icon below is the only way to dismiss it.
        alert.setCancelable(false);

        alertDialog_show_van_upi_qr = alert.create();
        alertDialog_show_van_upi_qr.show();

        // The listener is attached after create() because it dismisses the dialog through the
        // field assigned just above.
        img_close_dialog_add_wallet_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_show_van_upi_qr.dismiss();
            }
        });


    }
    /**
     * Type "First" asks the server for an existing virtual account. The first object in the
     * response array holds Status and Message, and on success also Bank_Accountno and Bank_Ifsc.
     * If Status is "False" with Message "No Van Account", the method calls itself with "Second" to
     * request a new account. A loader covers the screen while each request is pending.
     */
    public void get_virtual_account_detail(String str_virtual_account_type) {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            // A transparent window background leaves only the animated image from the custom
            // layout visible.
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            // Only the password is URI-encoded. The member id, tpass and type are added to the
            // query as they are.
            String urlJsonObj = ServerUtils.Base_url_Api+"vanaccountopenapi.aspx?memberid=" + GlobalVariable.id + "&tpass="+GlobalVariable.tpass+"&pass="+Uri.encode(GlobalVariable.pass)+"&type="+str_virtual_account_type;
            JsonArrayRequest jsonObjReq = new JsonArrayRequest(Request.Method.GET,
                    urlJsonObj,null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            // The loader is dismissed in both the success and error listeners, so
                            // it closes however the request ends.
                            progressDialog.dismiss();
                            try {
                                // An empty array leaves both fields unchanged. Any status other
                                // than the two handled below is ignored.
                                if (response.length() > 0){
                                    JSONObject jsonObject = response.getJSONObject(0);
                                    String status = jsonObject.getString("Status");
                                    String msg = jsonObject.getString("Message");
                                    if (status.equalsIgnoreCase("True")){
                                        str_respo_bank_ac_no = jsonObject.getString("Bank_Accountno");
                                        str_respo_bank_ifsc = jsonObject.getString("Bank_Ifsc");
                                    }else if (status.equalsIgnoreCase("False") && msg.equalsIgnoreCase("No Van Account")){
                                        // No virtual account yet: request creation
                                        get_virtual_account_detail("Second");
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
            // Adding request to request queue
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // 60-second timeout with one retry. A backoff multiplier of 1.0 gives the retry the
            // same 60 seconds.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(jsonObjReq);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Works like get_virtual_account_detail but without a loader. Error_Code "200" means success,
     * and the UPI id is read from the "Bank_Name" key. Message "No VPA ID" triggers a "Second"
     * call that sends the member's phone number as the vpaid. Any other failure shows the server's
     * message in an error dialog. Network errors produce no feedback.
     */
    public void get_upi_id_method(String str_type_get_upi_id,String str_upi_id_api) {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // For "First" calls, vpaid is an empty string. Neither the type nor the vpaid is
            // encoded.
            String urlJsonObj = ServerUtils.Base_url_Api+"vpaidcreateapi.aspx?memberid=" + GlobalVariable.id + "&tpass="+GlobalVariable.tpass+"&pass="+Uri.encode(GlobalVariable.pass)+"&type="+str_type_get_upi_id+"&vpaid="+str_upi_id_api;
            JsonArrayRequest jsonObjReq = new JsonArrayRequest(Request.Method.GET,
                    urlJsonObj,null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {

                            // An empty response array leaves str_respo_upi_id unchanged and shows
                            // nothing.
                            if (response.length() > 0) {
                                try {
                                    JSONObject jsonObject = response.getJSONObject(0);
                                    String error_code = jsonObject.getString("Error_Code");
                                    String msg = jsonObject.getString("Message");
                                    // Both types store the same key into the same field. A type
                                    // other than "First" or "Second" leaves the field unchanged
                                    // even on success.
                                    if (error_code.equalsIgnoreCase("200")) {
                                        if (str_type_get_upi_id.equalsIgnoreCase("First")){
                                            str_respo_upi_id = jsonObject.getString("Bank_Name");
                                        }else if (str_type_get_upi_id.equalsIgnoreCase("Second")){
                                            str_respo_upi_id = jsonObject.getString("Bank_Name");
                                        }

                                    } else if (msg.equalsIgnoreCase("No VPA ID")){
                                        // No UPI id yet: create one from the member's phone number
                                        get_upi_id_method("Second",GlobalVariable.phone);
                                    }else {
                                        // Shows the server's Message text to the user, for example
                                        // when creating the UPI id fails.
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            // Adding request to request queue
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // Same timeout and single retry as the virtual-account request.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(jsonObjReq);
        } else {
            // Shown when no network is available. In that case no request is queued and the UPI id
            // stays empty.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }


}
