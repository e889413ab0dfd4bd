/*
 * Collects credit card bill-payment details, checks them and sends them to the server's credit API
 * in one GET request. onCreateView binds the views and fills the bank spinner from bank_name_arr.
 * The spinner's selection keeps str_ifsc_code in step through the parallel ifsc_code_arr. Tapping
 * the pay button runs onClick, which checks the fields in a fixed order and stops at the first
 * failure; if all pass, it checks the network, asks for confirmation and then calls pay_bill.
 * pay_bill URL-encodes the str_ fields, sends them with the member id and tpass from
 * GlobalVariable, and shows the server's Status and Message in a dialog. mContext, set in
 * onAttach, is cast to Activity in onClick and pay_bill, and to MainActivity in onResume for the
 * Retailer role.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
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
import com.santalu.maskedittext.MaskEditText;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardFragment extends Fragment implements View.OnClickListener {
    Context mContext;
    MaskEditText edt_card_number;
    TextInputEditText edt_name,edt_email,edt_mobile_number,edt_amount;
    Button btn_pay;
    SearchableSpinner sp_select_bank;
    TextInputLayout til_name,til_email,til_mobile_number,til_amount;
    ImageView img_bottom_view_credit_card;

    /**
     * Values read in onClick. pay_bill overwrites them with their URL-encoded forms, and a
     * successful response resets them all to empty. str_ifsc_code is set only by the bank spinner,
     * never by onClick.
     */
    String str_card_number = "", str_name = "", str_email = "", str_mobile_number = "", str_ifsc_code = "", str_amount = "";
    /**
     * Labels for the bank spinner. Position i here must match position i in ifsc_code_arr, and
     * entry 0 is the prompt, not a bank.
     */
    String[] bank_name_arr = {"Select Bank *", "HDFC Bank", "SBI Bank", "ICICI Bank", "Citi Bank", "HSBC Bank", "Axis Bank", "YES Bank",
            "Standard Chartered Bank", "IndusInd Bank", "RBL Bank", "Bank of Baroda", "Kotak Mahindra", "Bank of India",
            "Bank of Maharashtra", "Dhanlaxmi Bank", "Allahabad Bank", "Federal Bank", "UCO Bank", "Bajaj Finserv", "Andhra Bank", "Canara Bank", "Central Bank of India",
            "Corporation Bank", "IDBI Bank", "Oriental Bank of Commerce", "Punjab National Bank",
            "Union Bank of India", "Vijaya Bank","DCB Bank"};
    /**
     * Codes sent as Ifsc_Code, indexed in step with bank_name_arr. Entry 0 is the "0" placeholder
     * paired with the prompt, and the bank check in onClick rejects it.
     */
    String[] ifsc_code_arr = {"0","HDFC0000128","SBIN00CARDS","ICIC0000103","CITI0000003","HSBC0400002","UTIB0000400","YESB0CMSNOC",
            "SCBL0036001","INDB0000018","RATN0CRCARD","BARB0COLABA","KKBK0000958","BKID0000101","MAHB0123456","DLXB0000999",
            "ALLA0210048","FDRL0000001","UCBA0000009","RATN0CRCARD","ANDB0000782","CNRB0001912","CBIN0280301","COPR0001206","IBKL0NEFT01",
            "ORBC0100001","PUNB0645400","UBIN0580104","VIJB0001001","DCBL0000VAA"};

    public CreditCardFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_credit_card, container, false);

        btn_pay = view.findViewById(R.id.btn_pay);
        til_name = view.findViewById(R.id.til_name);
        til_email = view.findViewById(R.id.til_email);
        til_mobile_number = view.findViewById(R.id.til_mobile_number);
        til_amount = view.findViewById(R.id.til_amount);
        edt_card_number = view.findViewById(R.id.edt_card_number);
        edt_name = view.findViewById(R.id.edt_name);
        edt_email = view.findViewById(R.id.edt_email);
        edt_mobile_number = view.findViewById(R.id.edt_mobile_number);
        sp_select_bank = view.findViewById(R.id.sp_select_bank);
        edt_amount = view.findViewById(R.id.edt_amount);
        img_bottom_view_credit_card = view.findViewById(R.id.img_bottom_view_credit_card);

        // The button label is replaced only when Credit_main_status equals "True" in any case and
        // a non-empty label is set; otherwise the label from the layout stays.
        if(!GlobalVariable.Credit_main_status.equalsIgnoreCase("")){
            if(GlobalVariable.Credit_main_status.equalsIgnoreCase("True")){

                if(!GlobalVariable.Credit_submitbutton_txt.equalsIgnoreCase("")){
                    btn_pay.setText(GlobalVariable.Credit_submitbutton_txt);
                }
            }
        }

        // Uses mContext, which onAttach has already set, because the fragment lifecycle attaches
        // before it creates the view.
        Glide.with(mContext)
                .load(R.drawable.waves)
                .into(img_bottom_view_credit_card);

        btn_pay.setOnClickListener(this);

        // The adapter lists bank_name_arr as it is, so spinner positions map straight onto
        // ifsc_code_arr indexes.
        sp_select_bank.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, bank_name_arr));
        sp_select_bank.setTitle("Select Bank");
        sp_select_bank.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking "SBI Bank" at position 2 sets ifsc_code_arr[2]. The prompt at position 0
                // sets "0", so an untouched spinner still fails the bank check in onClick.
                str_ifsc_code = ifsc_code_arr[i];
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btn_pay){
            // getRawText is read instead of getText, so the 16-character check below applies to
            // the raw text rather than the masked display.
            str_card_number = edt_card_number.getRawText();
            str_name = edt_name.getText().toString().trim();
            str_email = edt_email.getText().toString().trim();
            str_mobile_number = edt_mobile_number.getText().toString().trim();
            str_amount = edt_amount.getText().toString().trim();

            // Checks run top to bottom and only the first failure is reported. Each branch turns
            // off the error state of the other TextInputLayouts so at most one message shows, then
            // focuses the failing field. The card error is set on the edit text itself.
            if(str_card_number.equalsIgnoreCase("")){
                edt_card_number.setError("Enter Card Number");
                til_name.setErrorEnabled(false);
                til_email.setErrorEnabled(false);
                til_mobile_number.setErrorEnabled(false);
                til_amount.setErrorEnabled(false);
                edt_card_number.requestFocus();
            }else if(str_card_number.length() < 16){
                edt_card_number.setError("Enter 16-Digit Card Number");
                til_name.setErrorEnabled(false);
                til_email.setErrorEnabled(false);
                til_mobile_number.setErrorEnabled(false);
                til_amount.setErrorEnabled(false);
                edt_card_number.requestFocus();
            }else if(str_name.equalsIgnoreCase("")){
                til_name.setError("Enter Name");
                til_email.setErrorEnabled(false);
                til_mobile_number.setErrorEnabled(false);
                til_amount.setErrorEnabled(false);
                edt_name.requestFocus();
            }else if(str_email.equalsIgnoreCase("")){
                til_email.setError("Enter Email");
                til_name.setErrorEnabled(false);
                til_mobile_number.setErrorEnabled(false);
                til_amount.setErrorEnabled(false);
                edt_email.requestFocus();
            }else if(str_mobile_number.equalsIgnoreCase("")){
                til_mobile_number.setError("Enter Mobile Number");
                til_name.setErrorEnabled(false);
                til_email.setErrorEnabled(false);
                til_amount.setErrorEnabled(false);
                edt_mobile_number.requestFocus();
            }else if(str_mobile_number.length() < 10){
                til_mobile_number.setError("Enter 10-Digit Mobile Number");
                til_name.setErrorEnabled(false);
                til_email.setErrorEnabled(false);
                til_amount.setErrorEnabled(false);
                edt_mobile_number.requestFocus();
            }else if(str_ifsc_code.equalsIgnoreCase("") || str_ifsc_code.equalsIgnoreCase("0")){
                GlobalVariable.Alerter_Error(getActivity(), "Select Bank Name");
                til_name.setErrorEnabled(false);
                til_mobile_number.setErrorEnabled(false);
                til_email.setErrorEnabled(false);
                til_amount.setErrorEnabled(false);
            }else if(str_amount.equalsIgnoreCase("")){
                til_amount.setError("Enter Amount");
                til_name.setErrorEnabled(false);
                til_email.setErrorEnabled(false);
                til_mobile_number.setErrorEnabled(false);
                edt_amount.requestFocus();
            }else{
                // All checks passed, so any earlier field errors are cleared before continuing.
                til_name.setErrorEnabled(false);
                til_email.setErrorEnabled(false);
                til_mobile_number.setErrorEnabled(false);
                til_amount.setErrorEnabled(false);
                // Connectivity is checked before the dialog is shown, so an offline user gets a
                // toast and never reaches pay_bill.
                if(GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
                    // The dialog can't be cancelled from outside. Only Yes starts the payment; No
                    // just closes the dialog.
                    new iOSDialogBuilder(mContext).setTitle("Confirmation !!!").setSubtitle("\nDo you want to proceed\n" + "क्या आप आगे बढ़ना चाहते हैं |").setBoldPositiveLabel(true).setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    // pay_bill shows its own loader and returns as soon as the
                                    // request is queued, so this dialog closes right away.
                                    pay_bill();
                                    dialog.dismiss();
                                }
                            }).setNegativeListener("No", new iOSDialogClickListener() {
                        @Override
                        public void onClick(iOSDialog dialog) {
                            dialog.dismiss();
                        }
                    }).build().show();
                }else{
                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    public void pay_bill(){
        // An indeterminate progress dialog whose content is swapped for the custom loader layout;
        // the transparent window background leaves only the animated image visible. Both Volley
        // listeners dismiss it.
        final ProgressDialog mDialog = ProgressDialog.show(mContext, null, null, true);
        mDialog.setContentView(R.layout.custom_loader);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView gif_imge = mDialog.findViewById(R.id.gif_img_custom_loader);
        Glide.with(this)
                .load(R.drawable.asclate_mini)
                .into(gif_imge);
        // Each value is percent-encoded so spaces or '@' cannot break the query string; for
        // example "a b" becomes "a%20b". The encoded forms overwrite the fields. On the next tap,
        // onClick rereads every field from the views except str_ifsc_code.
        str_card_number = Uri.encode(str_card_number);
        str_name = Uri.encode(str_name);
        str_email = Uri.encode(str_email);
        str_mobile_number = Uri.encode(str_mobile_number);
        str_ifsc_code = Uri.encode(str_ifsc_code);
        str_amount = Uri.encode(str_amount);
        // All details, card number included, travel in the query string of a GET to
        // creditapi.aspx, along with memberid and tpass from GlobalVariable.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "creditapi.aspx?memberid=" + GlobalVariable.id + "&tpass=" + GlobalVariable.tpass +
                "&Credit_Card_No="+str_card_number+"&Coustomer_Name="+str_name+"&Email_Id="+str_email+"&Mobile_No="+str_mobile_number+"&Ifsc_Code="+str_ifsc_code+"&Amount="+str_amount,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mDialog.dismiss();
                        try {
                            // An empty body does nothing beyond closing the loader. Otherwise the
                            // body must be a JSON array whose first object holds Status and
                            // Message. A parse failure or missing key is only printed, and the
                            // user sees no message.
                            if (response.length() > 0) {
                                JSONArray jsonArray = new JSONArray(response);
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                String str_status = jsonObject.getString("Status");

                                // Status is compared to "True" ignoring case; any other value
                                // shows Message in an error dialog.
                                if (str_status.equalsIgnoreCase("True")) {
                                    String str_resp = jsonObject.getString("Message");
                                    GlobalVariable.AwesomeSuccessDialog(((Activity) mContext), str_resp);
                                    // On success every stored value and input view is reset so a
                                    // new payment can be entered.
                                    str_card_number = "";
                                    str_name = "";
                                    str_email = "";
                                    str_ifsc_code = "";
                                    str_mobile_number = "";
                                    str_amount = "";
                                    edt_card_number.setText("");
                                    edt_name.setText("");
                                    edt_email.setText("");
                                    edt_mobile_number.setText("");
                                    edt_amount.setText("");
                                    // A fresh adapter puts the spinner back on the prompt at
                                    // position 0. str_ifsc_code was already emptied above, so the
                                    // bank check fails until a bank is picked again.
                                    sp_select_bank.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, bank_name_arr));
                                } else {
                                    String str_resp = jsonObject.getString("Message");
                                    GlobalVariable.AwesomeErrorDialog(((Activity) mContext), str_resp);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error_response) {
                // This runs for network failures, error replies and the timeout. The payment may
                // still have gone through, which is why the message tells the user to check their
                // history before retrying.
                mDialog.dismiss();
                Toast.makeText(mContext.getApplicationContext(), "Could not confirm payment status. Please check your transaction history before retrying.", Toast.LENGTH_LONG).show();
            }
        });
        // A new request queue is built on every call instead of being shared.
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        // This sets a 60-second timeout, 0 retries and a backoff multiplier of 1. Volley therefore
        // sends the request once and doesn't repeat it after a timeout, and the error listener
        // handles that case.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1));
        requestQueue.add(stringRequest);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Only the Retailer role sets the header text, and mContext must then be a MainActivity
        // for the cast to succeed.
        if(GlobalVariable.u_role.equalsIgnoreCase("Retailer")){
            ((MainActivity) mContext).headText_3.setText("Creditcard");
        }
    }
}
