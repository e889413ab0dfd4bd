/*
 * Runs card transactions through a Bluetooth card reader. Connect starts a scan, found devices are
 * listed in a dialog, and connecting one asks for its info so the terminal serial number is kept.
 * Swipe starts a reader transaction, either a cash withdrawal (CW) for the typed amount or a
 * balance enquiry (BE). The card number handed to onCardData is sent to the server with the
 * member's credentials, the type, the amount and the serial. The first object of the JSON array
 * reply fills the receipt text. The fragment is both the click listener and the SwipeCallback that
 * receives the reader's events.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import garteto.SwipeCallback;
import garteto.SwipeController;
import garteto.SwiperDevice;

/**
 * Micro ATM: cash withdrawal and balance enquiry with the customer's card on the Bluetooth card
 * reader (SwipeController). Connect finds the paired readers and connects the one picked; Swipe
 * reads the card, and the card data goes to the server, whose answer is shown as the receipt.
 */
public class MicroATM_Fragment extends Fragment implements View.OnClickListener, SwipeCallback {
    Context mContext;
    /**
     * Created in onCreateView with this fragment as its callback, so reader events arrive in the
     * SwipeCallback methods below.
     */
    SwipeController swipeController;
    TextView txt_device_micro_atm, txt_receipt_micro_atm;
    RadioGroup rg_trans_type_micro_atm;
    TextInputLayout til_amount_micro_atm;
    TextInputEditText edt_amount_micro_atm;
    Button btn_connect_micro_atm, btn_swipe_micro_atm;
    /**
     * The type starts as CW and then follows the radio group. str_device_sn is set from the reader
     * info and cleared on disconnect. All three values are read when card data arrives.
     */
    String str_trans_type = "CW", str_amount = "", str_device_sn = "";

    public MicroATM_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_micro_atm, container, false);
        txt_device_micro_atm = view.findViewById(R.id.txt_device_micro_atm);
        txt_receipt_micro_atm = view.findViewById(R.id.txt_receipt_micro_atm);
        rg_trans_type_micro_atm = view.findViewById(R.id.rg_trans_type_micro_atm);
        til_amount_micro_atm = view.findViewById(R.id.til_amount_micro_atm);
        edt_amount_micro_atm = view.findViewById(R.id.edt_amount_micro_atm);
        btn_connect_micro_atm = view.findViewById(R.id.btn_connect_micro_atm);
        btn_swipe_micro_atm = view.findViewById(R.id.btn_swipe_micro_atm);
        rg_trans_type_micro_atm.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the balance-enquiry button counts as a withdrawal, and
                // the amount field is shown only for CW.
                str_trans_type = checkedId == R.id.rb_balance_enquiry_micro_atm ? "BE" : "CW";
                til_amount_micro_atm.setVisibility(str_trans_type.equals("CW") ? View.VISIBLE : View.GONE);
            }
        });
        btn_connect_micro_atm.setOnClickListener(this);
        btn_swipe_micro_atm.setOnClickListener(this);
        swipeController = new SwipeController(mContext, this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_connect_micro_atm) {
            // This only starts the scan; the status text stays at "Searching device..." until a
            // callback below replaces it.
            txt_device_micro_atm.setText("Searching device...");
            swipeController.blueManager.startScan();
        } else if (v.getId() == R.id.btn_swipe_micro_atm) {
            str_amount = edt_amount_micro_atm.getText().toString().trim();
            // An amount is required only for CW. A balance enquiry passes "0.00" to the reader
            // instead of the typed text.
            if (str_trans_type.equals("CW") && str_amount.equalsIgnoreCase("")) {
                til_amount_micro_atm.setError("Enter Amount");
            } else {
                til_amount_micro_atm.setErrorEnabled(false);
                txt_receipt_micro_atm.setText("Swipe or insert the card");
                swipeController.startTransaction(str_trans_type.equals("CW") ? str_amount : "0.00", 60000);
            }
        }
    }

    @Override
    public void onDevicesFound(final List<SwiperDevice> devices) {
        // Labels come from each device's toString in list order, so the tapped index maps straight
        // back to the same device in the list.
        String[] names = new String[devices.size()];
        for (int i = 0; i < names.length; i++) names[i] = devices.get(i).toString();
        new AlertDialog.Builder(mContext).setTitle("Select Device").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                swipeController.blueManager.connect(devices.get(which));
            }
        }).show();
    }

    @Override
    public void onScanTimeout() {
        txt_device_micro_atm.setText("No device found. Pair the Micro ATM device in Bluetooth settings.");
    }

    @Override
    public void onDeviceConnected() {
        // The status text is not updated on connect; it changes once the info reply reaches
        // onDeviceInfo.
        swipeController.getDeviceInfo();
    }

    @Override
    public void onDeviceDisconnected() {
        str_device_sn = "";
        txt_device_micro_atm.setText("Device disconnected");
    }

    @Override
    public void onNotConnected() {
        GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Connect the Micro ATM device");
    }

    @Override
    public void onDeviceInfo(Map<String, String> info) {
        // The serial comes from the TERMINALSN entry and is sent as Device_Sn with every later
        // transaction request.
        str_device_sn = info.get("TERMINALSN");
        txt_device_micro_atm.setText("Connected : " + swipeController.selectedDevice.name + "\nSerial No : " + str_device_sn);
    }

    @Override
    public void onSwipeStarted() {
    }

    @Override
    public void onCardData(Map<String, String> cardData) {
        // Only the CARDNUMBER entry is used, and it starts the server request at once.
        micro_atm_transaction(cardData.get("CARDNUMBER"));
    }

    @Override
    public void onPinBlock(String pinBlock) {
    }

    @Override
    public void onSignatureData(String data) {
    }

    @Override
    public void onSignatureAborted() {
    }

    @Override
    public void onSignatureDeclined() {
    }

    @Override
    public void onError(int code) {
        txt_receipt_micro_atm.setText("");
        // One specific code gets a "try again" message and any other code is shown as a number;
        // the receipt text is cleared either way.
        GlobalVariable.AwesomeErrorDialog((Activity) mContext, code == 2001 ? "Card not read, try again" : "Device error " + code);
    }

    public void micro_atm_transaction(String card_number) {
        // Without a network, the card read is dropped with a toast, so the card has to be read
        // again once the connection is back.
        if (!GlobalVariable.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
            return;
        }
        final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
        // A GET with every value in the query string. str_amount is the text read at the Swipe
        // tap.
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + ServerUtils.micro_atm_data_URL
                + "Member_Id=" + GlobalVariable.id + "&Tpass=" + GlobalVariable.tpass + "&Trans_Type=" + str_trans_type
                + "&Amount=" + Uri.encode(str_amount) + "&Card_Number=" + Uri.encode(card_number)
                + "&Device_Sn=" + Uri.encode(str_device_sn), null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                progressDialog.dismiss();
                try {
                    // An empty array only closes the loader and leaves the swipe prompt in the
                    // receipt.
                    if (response.length() > 0) {
                        JSONObject jsonObject = response.getJSONObject(0);
                        String msg = jsonObject.getString("Message");
                        if (jsonObject.getString("Status").equalsIgnoreCase("True")) {
                            // On success the receipt lists the server message followed by the
                            // card, RRN, amount and balance fields of the reply.
                            txt_receipt_micro_atm.setText(msg + "\nCard : " + jsonObject.getString("Card_Number")
                                    + "\nRRN : " + jsonObject.getString("Rrn_no")
                                    + "\nAmount : \u20B9 " + jsonObject.getString("Trans_Amount")
                                    + "\nBalance : \u20B9 " + jsonObject.getString("Balance_Amount"));
                        } else {
                            txt_receipt_micro_atm.setText("");
                            GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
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
                txt_receipt_micro_atm.setText("");
                // A timeout or network error does not show whether the withdrawal went through, so
                // the message points the user to the transaction report instead of a retry.
                GlobalVariable.AwesomeErrorDialog((Activity) mContext, "No response from server. The transaction status is unknown; check your transaction report before trying again.");
            }
        });
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // Zero retries: a request that times out after 60 seconds is not resent by Volley, so one
        // card read sends at most one withdrawal request.
        req.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(req);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title in MainActivity is set only for the Retailer role, and in that case the host
        // must be a MainActivity for the cast to work.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Micro ATM");
        }
    }
}
