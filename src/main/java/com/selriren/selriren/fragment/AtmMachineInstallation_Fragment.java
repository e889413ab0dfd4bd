/*
 * Collects an ATM machine installation request from a form and sends it to the server as a GET
 * request. When the view is created, a non-cancelable terms dialog opens and the charge label is
 * filled from the fragment arguments. Pressing submit reads and trims eight fields and stops at
 * the first empty or too-short one. If all pass and the network check succeeds, it asks for
 * confirmation, and Yes calls register_atm_installation_method. That method URL-encodes the
 * captured values, sends them with the stored member credentials, and on status 200 clears the
 * form through clear_data_atmMachineInstallation. The str_ fields are the state shared by the
 * click handler, the request builder and the reset.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.Button;
import android.widget.ImageView;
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
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AtmMachineInstallation_Fragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AtmMachineInstallation_Fragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Host context, stored in onAttach. Every dialog, toast and request in this class uses it, and
     * several paths cast it to Activity or MainActivity, so it must be set before onCreateView
     * runs.
     */
    Context mContext;
    TextView txt_installation_charge;
    TextInputLayout til_name_atmMachineInstallation, til_mobile_number_atmMachineInstallation, til_shop_name_atmMachineInstallation,
            til_account_holder_name_atmMachineInstallation, til_bank_name_atmMachineInstallation, til_account_number_atmMachineInstallation,
            til_ifsc_code_atmMachineInstallation, til_address_atmMachineInstallation;
    TextInputEditText edt_name_atmMachineInstallation, edt_mobile_number_atmMachineInstallation, edt_shop_name_atmMachineInstallation,
            edt_account_holder_name_atmMachineInstallation, edt_bank_name_atmMachineInstallation, edt_account_number_atmMachineInstallation,
            edt_ifsc_code_atmMachineInstallation, edt_address_atmMachineInstallation;
    Button btn_submit_atmMachineInstallation;
    /**
     * Trimmed form values captured on submit. register_atm_installation_method overwrites them in
     * place with URL-encoded forms, and clear_data_atmMachineInstallation resets them to empty.
     */
    String str_name_atmMachineInstallation = "", str_mobile_number_atmMachineInstallation = "", str_shop_name_atmMachineInstallation = "",
            str_account_holder_name_atmMachineInstallation = "", str_bank_name_atmMachineInstallation = "",
            str_account_number_atmMachineInstallation = "", str_ifsc_code_atmMachineInstallation = "", str_address_atmMachineInstallation = "";
    /**
     * Terms dialog opened from onCreateView. It is kept in a field so the close icon's listener
     * can dismiss it.
     */
    AlertDialog alertDialog_show_term_condition_atmMachineInstallation;

    public AtmMachineInstallation_Fragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with a Bundle holding both strings under ARG_PARAM1 and ARG_PARAM2.
     * onCreateView reads the charge under its own ATM_MACHINE_INSTALLATION_CHARGE key, so a caller
     * that wants the charge shown must put that key into the arguments.
     */
    public static AtmMachineInstallation_Fragment newInstance(String param1, String param2) {
        AtmMachineInstallation_Fragment fragment = new AtmMachineInstallation_Fragment();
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
        // The context is stored here because onCreateView uses it straight away to build the terms
        // dialog.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_atm_machine_installation, container, false);

        // Opens the terms dialog each time the view is created, before the form views are looked
        // up. It needs only mContext, not the inflated view.
        term_conditions_atmMachineInstallation_dialog();

        txt_installation_charge = (TextView) view.findViewById(R.id.txt_installation_charge);

        til_name_atmMachineInstallation = (TextInputLayout) view.findViewById(R.id.til_name_atmMachineInstallation);
        til_mobile_number_atmMachineInstallation = (TextInputLayout) view.findViewById(R.id.til_mobile_number_atmMachineInstallation);
        til_shop_name_atmMachineInstallation = (TextInputLayout) view.findViewById(R.id.til_shop_name_atmMachineInstallation);
        til_account_holder_name_atmMachineInstallation = (TextInputLayout) view.findViewById(R.id.til_account_holder_name_atmMachineInstallation);
        til_bank_name_atmMachineInstallation = (TextInputLayout) view.findViewById(R.id.til_bank_name_atmMachineInstallation);
        til_account_number_atmMachineInstallation = (TextInputLayout) view.findViewById(R.id.til_account_number_atmMachineInstallation);
        til_ifsc_code_atmMachineInstallation = (TextInputLayout) view.findViewById(R.id.til_ifsc_code_atmMachineInstallation);
        til_address_atmMachineInstallation = (TextInputLayout) view.findViewById(R.id.til_address_atmMachineInstallation);

        edt_name_atmMachineInstallation = (TextInputEditText) view.findViewById(R.id.edt_name_atmMachineInstallation);
        edt_mobile_number_atmMachineInstallation = (TextInputEditText) view.findViewById(R.id.edt_mobile_number_atmMachineInstallation);
        edt_shop_name_atmMachineInstallation = (TextInputEditText) view.findViewById(R.id.edt_shop_name_atmMachineInstallation);
        edt_account_holder_name_atmMachineInstallation = (TextInputEditText) view.findViewById(R.id.edt_account_holder_name_atmMachineInstallation);
        edt_bank_name_atmMachineInstallation = (TextInputEditText) view.findViewById(R.id.edt_bank_name_atmMachineInstallation);
        edt_account_number_atmMachineInstallation = (TextInputEditText) view.findViewById(R.id.edt_account_number_atmMachineInstallation);
        edt_ifsc_code_atmMachineInstallation = (TextInputEditText) view.findViewById(R.id.edt_ifsc_code_atmMachineInstallation);
        edt_address_atmMachineInstallation = (TextInputEditText) view.findViewById(R.id.edt_address_atmMachineInstallation);

        btn_submit_atmMachineInstallation = (Button) view.findViewById(R.id.btn_submit_atmMachineInstallation);

        // A null family with BOLD keeps the default typeface in its bold style.
        txt_installation_charge.setTypeface(null, Typeface.BOLD);

        // With no arguments the label keeps its layout text. With arguments, a charge of "200000"
        // gives two lines: "Atm Machine Installation Charges" and "₹ 200000". If the key is
        // absent, Bundle.getString returns null and the label ends in "₹ null".
        if (getArguments() != null) {
            txt_installation_charge.setText("Atm Machine Installation Charges" + "\n" + "₹ " + getArguments().getString("ATM_MACHINE_INSTALLATION_CHARGE"));
        }

        // The fragment itself is the listener, and onClick tells the button apart by its id.
        btn_submit_atmMachineInstallation.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_atmMachineInstallation:
                // Every field is re-read on each press. This keeps the str_ values plain text even
                // after an earlier request encoded them in place.
                str_name_atmMachineInstallation = edt_name_atmMachineInstallation.getText().toString().trim();
                str_mobile_number_atmMachineInstallation = edt_mobile_number_atmMachineInstallation.getText().toString().trim();
                str_shop_name_atmMachineInstallation = edt_shop_name_atmMachineInstallation.getText().toString().trim();
                str_account_holder_name_atmMachineInstallation = edt_account_holder_name_atmMachineInstallation.getText().toString().trim();
                str_bank_name_atmMachineInstallation = edt_bank_name_atmMachineInstallation.getText().toString().trim();
                str_account_number_atmMachineInstallation = edt_account_number_atmMachineInstallation.getText().toString().trim();
                str_ifsc_code_atmMachineInstallation = edt_ifsc_code_atmMachineInstallation.getText().toString().trim();
                str_address_atmMachineInstallation = edt_address_atmMachineInstallation.getText().toString().trim();

                // Checks run in screen order and stop at the first failure. That field's layout
                // gets its message, every other layout has its error turned off so only one
                // message shows, and focus moves to the failing field. Example: name filled,
                // mobile "98765" shows the 10-digit message because 5 < 10.
                if (str_name_atmMachineInstallation.equalsIgnoreCase("")) {
                    til_name_atmMachineInstallation.setError("Enter Name");
                    til_mobile_number_atmMachineInstallation.setErrorEnabled(false);
                    til_shop_name_atmMachineInstallation.setErrorEnabled(false);
                    til_account_holder_name_atmMachineInstallation.setErrorEnabled(false);
                    til_bank_name_atmMachineInstallation.setErrorEnabled(false);
                    til_account_number_atmMachineInstallation.setErrorEnabled(false);
                    til_ifsc_code_atmMachineInstallation.setErrorEnabled(false);
                    til_address_atmMachineInstallation.setErrorEnabled(false);
                    edt_name_atmMachineInstallation.requestFocus();
                } else if (str_mobile_number_atmMachineInstallation.equalsIgnoreCase("")) {
                    til_mobile_number_atmMachineInstallation.setError("Enter Mobile Number");
                    til_name_atmMachineInstallation.setErrorEnabled(false);
                    til_shop_name_atmMachineInstallation.setErrorEnabled(false);
                    til_account_holder_name_atmMachineInstallation.setErrorEnabled(false);
                    til_bank_name_atmMachineInstallation.setErrorEnabled(false);
                    til_account_number_atmMachineInstallation.setErrorEnabled(false);
                    til_ifsc_code_atmMachineInstallation.setErrorEnabled(false);
                    til_address_atmMachineInstallation.setErrorEnabled(false);
                    edt_mobile_number_atmMachineInstallation.requestFocus();
                } else if (str_mobile_number_atmMachineInstallation.length() < 10) {
                    til_mobile_number_atmMachineInstallation.setError("Enter 10-Digit Mobile Number");
                    til_name_atmMachineInstallation.setErrorEnabled(false);
                    til_shop_name_atmMachineInstallation.setErrorEnabled(false);
                    til_account_holder_name_atmMachineInstallation.setErrorEnabled(false);
                    til_bank_name_atmMachineInstallation.setErrorEnabled(false);
                    til_account_number_atmMachineInstallation.setErrorEnabled(false);
                    til_ifsc_code_atmMachineInstallation.setErrorEnabled(false);
                    til_address_atmMachineInstallation.setErrorEnabled(false);
                    edt_mobile_number_atmMachineInstallation.requestFocus();
                } else if (str_shop_name_atmMachineInstallation.equalsIgnoreCase("")) {
                    til_shop_name_atmMachineInstallation.setError("Enter Shop Name");
                    til_name_atmMachineInstallation.setErrorEnabled(false);
                    til_mobile_number_atmMachineInstallation.setErrorEnabled(false);
                    til_account_holder_name_atmMachineInstallation.setErrorEnabled(false);
                    til_bank_name_atmMachineInstallation.setErrorEnabled(false);
                    til_account_number_atmMachineInstallation.setErrorEnabled(false);
                    til_ifsc_code_atmMachineInstallation.setErrorEnabled(false);
                    til_address_atmMachineInstallation.setErrorEnabled(false);
                    edt_shop_name_atmMachineInstallation.requestFocus();
                } else if (str_account_holder_name_atmMachineInstallation.equalsIgnoreCase("")) {
                    til_account_holder_name_atmMachineInstallation.setError("Enter Account Holder Name");
                    til_name_atmMachineInstallation.setErrorEnabled(false);
                    til_mobile_number_atmMachineInstallation.setErrorEnabled(false);
                    til_shop_name_atmMachineInstallation.setErrorEnabled(false);
                    til_bank_name_atmMachineInstallation.setErrorEnabled(false);
                    til_account_number_atmMachineInstallation.setErrorEnabled(false);
                    til_ifsc_code_atmMachineInstallation.setErrorEnabled(false);
                    til_address_atmMachineInstallation.setErrorEnabled(false);
                    edt_account_holder_name_atmMachineInstallation.requestFocus();
                } else if (str_bank_name_atmMachineInstallation.equalsIgnoreCase("")) {
                    til_bank_name_atmMachineInstallation.setError("Enter Bank Name");
                    til_name_atmMachineInstallation.setErrorEnabled(false);
                    til_mobile_number_atmMachineInstallation.setErrorEnabled(false);
                    til_shop_name_atmMachineInstallation.setErrorEnabled(false);
                    til_account_holder_name_atmMachineInstallation.setErrorEnabled(false);
                    til_account_number_atmMachineInstallation.setErrorEnabled(false);
                    til_ifsc_code_atmMachineInstallation.setErrorEnabled(false);
                    til_address_atmMachineInstallation.setErrorEnabled(false);
                    edt_bank_name_atmMachineInstallation.requestFocus();
                } else if (str_account_number_atmMachineInstallation.equalsIgnoreCase("")) {
                    til_account_number_atmMachineInstallation.setError("Enter Account Number");
                    til_name_atmMachineInstallation.setErrorEnabled(false);
                    til_mobile_number_atmMachineInstallation.setErrorEnabled(false);
                    til_shop_name_atmMachineInstallation.setErrorEnabled(false);
                    til_account_holder_name_atmMachineInstallation.setErrorEnabled(false);
                    til_bank_name_atmMachineInstallation.setErrorEnabled(false);
                    til_ifsc_code_atmMachineInstallation.setErrorEnabled(false);
                    til_address_atmMachineInstallation.setErrorEnabled(false);
                    edt_account_number_atmMachineInstallation.requestFocus();
                } else if (str_ifsc_code_atmMachineInstallation.equalsIgnoreCase("")) {
                    til_ifsc_code_atmMachineInstallation.setError("Enter IFSC Code");
                    til_name_atmMachineInstallation.setErrorEnabled(false);
                    til_mobile_number_atmMachineInstallation.setErrorEnabled(false);
                    til_shop_name_atmMachineInstallation.setErrorEnabled(false);
                    til_account_holder_name_atmMachineInstallation.setErrorEnabled(false);
                    til_bank_name_atmMachineInstallation.setErrorEnabled(false);
                    til_account_number_atmMachineInstallation.setErrorEnabled(false);
                    til_address_atmMachineInstallation.setErrorEnabled(false);
                    edt_ifsc_code_atmMachineInstallation.requestFocus();
                } else if (str_address_atmMachineInstallation.equalsIgnoreCase("")) {
                    til_address_atmMachineInstallation.setError("Enter Address");
                    til_name_atmMachineInstallation.setErrorEnabled(false);
                    til_mobile_number_atmMachineInstallation.setErrorEnabled(false);
                    til_shop_name_atmMachineInstallation.setErrorEnabled(false);
                    til_account_holder_name_atmMachineInstallation.setErrorEnabled(false);
                    til_bank_name_atmMachineInstallation.setErrorEnabled(false);
                    til_account_number_atmMachineInstallation.setErrorEnabled(false);
                    til_ifsc_code_atmMachineInstallation.setErrorEnabled(false);
                    edt_address_atmMachineInstallation.requestFocus();
                } else {
                    // Every field passed, so all error messages are cleared before the network
                    // check.
                    til_name_atmMachineInstallation.setErrorEnabled(false);
                    til_mobile_number_atmMachineInstallation.setErrorEnabled(false);
                    til_shop_name_atmMachineInstallation.setErrorEnabled(false);
                    til_account_holder_name_atmMachineInstallation.setErrorEnabled(false);
                    til_bank_name_atmMachineInstallation.setErrorEnabled(false);
                    til_account_number_atmMachineInstallation.setErrorEnabled(false);
                    til_ifsc_code_atmMachineInstallation.setErrorEnabled(false);
                    til_address_atmMachineInstallation.setErrorEnabled(false);

                    // The confirmation dialog opens only when the network helper reports a
                    // connection. Otherwise an offline toast shows and nothing is sent.
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        // The dialog cannot be cancelled from outside, so the user must pick Yes
                        // or No. Yes starts the request first and then dismisses the dialog.
                        new iOSDialogBuilder(mContext).setTitle("Confirmation !!!").setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                                .setBoldPositiveLabel(true).setCancelable(false).setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                register_atm_installation_method();
                                dialog.dismiss();
                            }
                        }).setNegativeListener("No", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();
                            }
                        }).build().show();
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    public void term_conditions_atmMachineInstallation_dialog() { // Shows the terms and conditions dialog for ATM machine installation
        // Inflated with a null parent because the view is handed to the dialog builder, not added
        // to a layout.
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_show_term_conditions_atmmachineinstallation_layout, null);


        ImageView img_close_atmMachineInstallation_ad = (ImageView) confirmDialog.findViewById(R.id.img_close_atmMachineInstallation_ad);

        TextView txt_title_terms_and_conditions_atmMachineInstallation_ad = (TextView) confirmDialog.findViewById(R.id.txt_title_terms_and_conditions_atmMachineInstallation_ad);
        TextView txt_terms_and_conditions_atmMachineInstallation_ad = (TextView) confirmDialog.findViewById(R.id.txt_terms_and_conditions_atmMachineInstallation_ad);

        // Both fonts are loaded from the app assets each time the dialog is built. The title gets
        // the bold face and the body the regular one.
        Typeface face_arial_bold = Typeface.createFromAsset(mContext.getAssets(), "fonts/arial_bold.ttf");
        Typeface face_arial = Typeface.createFromAsset(mContext.getAssets(), "fonts/arial.ttf");

        txt_title_terms_and_conditions_atmMachineInstallation_ad.setTypeface(face_arial_bold);
        txt_terms_and_conditions_atmMachineInstallation_ad.setTypeface(face_arial);

        // The body is three numbered Hindi points separated by blank lines.
        txt_terms_and_conditions_atmMachineInstallation_ad.setText("1." + "अपनी दुकान पे ATM मशीन लगवाने के लिए दी गयी जानकारी भरे." + "\n\n"
                + "2." + "ATM मशीन लगाने का चार्ज 2 lakh रूपये है जो की आपके वॉलेट से काट लिया जायेगा अगर आपके वॉलेट में बैलेंस न हो एवं आप मशीन लगाने के इच्छुक हो तो भी फॉर्म को भरकर सबमिट कर दे हमारी टीम के द्वारा आपसे संपर्क कर लिया जायेगा ." + "\n\n"
                + "3."+"रजिस्ट्रेशन के बाद हमारी टीम द्वारा आपसे संपर्क करके बाकि सारी जानकारी आपको दे दी जाएगी।");

        final AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

        alert.setView(confirmDialog);
        // Not cancelable, so back or an outside tap does not close it. The close icon listener set
        // below is the only dismiss path shown.
        alert.setCancelable(false);

        alertDialog_show_term_condition_atmMachineInstallation = alert.create();
        alertDialog_show_term_condition_atmMachineInstallation.show();


        img_close_atmMachineInstallation_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_show_term_condition_atmMachineInstallation.dismiss();
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();

        // When the global role is "Retailer" in any letter case, the host's headText_3 gets this
        // screen's title. The cast requires the host to be MainActivity.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Atm Machine Installation");
        }
    }

    /**
     * Sends the captured form values in one GET request and reports the server's answer in a
     * dialog. It must run after onClick has re-read the fields, because it encodes the str_ fields
     * in place. Calling it twice on the same values would encode twice: "A B" becomes "A%20B" and
     * then "A%2520B".
     */
    public void register_atm_installation_method() {

        // The network is checked again here because this runs from the confirmation dialog, some
        // time after the first check in onClick.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            // Shows an indeterminate dialog, then swaps its content for the custom loader layout
            // on a transparent window. Glide loads an animated drawable into its image. Both
            // response paths dismiss it.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Encoding keeps spaces, ampersands and other reserved characters in user text from
            // breaking the query string. For example, "Shop & Co" becomes "Shop%20%26%20Co".
            str_name_atmMachineInstallation = Uri.encode(str_name_atmMachineInstallation);
            str_mobile_number_atmMachineInstallation = Uri.encode(str_mobile_number_atmMachineInstallation);
            str_shop_name_atmMachineInstallation = Uri.encode(str_shop_name_atmMachineInstallation);
            str_account_holder_name_atmMachineInstallation = Uri.encode(str_account_holder_name_atmMachineInstallation);
            str_bank_name_atmMachineInstallation = Uri.encode(str_bank_name_atmMachineInstallation);
            str_account_number_atmMachineInstallation = Uri.encode(str_account_number_atmMachineInstallation);
            str_ifsc_code_atmMachineInstallation = Uri.encode(str_ifsc_code_atmMachineInstallation);
            str_address_atmMachineInstallation = Uri.encode(str_address_atmMachineInstallation);

            // The query carries the member id, tpass, the encoded pass as cpass, and the eight
            // form values under fixed parameter names. id and tpass are appended as stored,
            // without encoding.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "atminstallationapi.aspx?memberid=" + GlobalVariable.id
                    + "&tpass=" + GlobalVariable.tpass + "&name=" + str_name_atmMachineInstallation + "&cpass=" + Uri.encode(GlobalVariable.pass)
                    + "&mobileno=" + str_mobile_number_atmMachineInstallation + "&shopname=" + str_shop_name_atmMachineInstallation
                    + "&accountholdename=" + str_account_holder_name_atmMachineInstallation + "&bankname=" + str_bank_name_atmMachineInstallation
                    + "&accountno=" + str_account_number_atmMachineInstallation + "&ifsccode=" + str_ifsc_code_atmMachineInstallation
                    + "&address=" + str_address_atmMachineInstallation, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The loader closes first, so it goes away whichever branch follows, including
                    // a parse failure.
                    progressDialog.dismiss();
                    try {
                        // An empty body does nothing beyond closing the loader. Otherwise the body
                        // must be a JSON array whose first object has Error_Code and Message.
                        // Error_Code "200" shows the message as success and clears the form; any
                        // other code shows it as an error.
                        if (response.length() > 0) {
                            JSONArray jsonArray = new JSONArray(response);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            String status = jsonObject.getString("Error_Code");
                            String msg = jsonObject.getString("Message");

                            if (status.equalsIgnoreCase("200")) {
                                GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg);
                                clear_data_atmMachineInstallation();
                            } else {
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
                            }

                        }
                    } catch (JSONException j) {
                        // Malformed JSON only prints a stack trace. The loader is already gone and
                        // no dialog is shown.
                        j.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley failure, including a timeout after the retry, closes the loader
                    // and shows this fixed message instead of any server text.
                    progressDialog.dismiss();
                    GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Payment status could not be confirmed. Please check your transaction history before trying again.");
                }
            });

            // A new request queue is created for each submission.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // Initial timeout 60000 ms, one retry, multiplier 1.0. On retry Volley adds timeout
            // times multiplier, so the second attempt waits 120000 ms, and the same GET can reach
            // the server twice.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(stringRequest);

        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resets the form after a successful submit. Clearing the str_ fields too drops the
     * URL-encoded values left by the request.
     */
    public void clear_data_atmMachineInstallation() {
        edt_name_atmMachineInstallation.setText("");
        edt_mobile_number_atmMachineInstallation.setText("");
        edt_shop_name_atmMachineInstallation.setText("");
        edt_account_holder_name_atmMachineInstallation.setText("");
        edt_bank_name_atmMachineInstallation.setText("");
        edt_account_number_atmMachineInstallation.setText("");
        edt_ifsc_code_atmMachineInstallation.setText("");
        edt_address_atmMachineInstallation.setText("");

        str_name_atmMachineInstallation = "";
        str_mobile_number_atmMachineInstallation = "";
        str_shop_name_atmMachineInstallation = "";
        str_account_holder_name_atmMachineInstallation = "";
        str_bank_name_atmMachineInstallation = "";
        str_account_number_atmMachineInstallation = "";
        str_ifsc_code_atmMachineInstallation = "";
        str_address_atmMachineInstallation = "";
    }
}
