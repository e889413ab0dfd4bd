/*
 * Runs a UPI wallet top-up screen with two ways to pay: a QR code (type "200") or a collect
 * request sent to a UPI ID that the user types (type "100"). The user enters an amount and
 * confirms it, and the amount panel is then swapped for the payment options. Either option calls
 * get_txn_id, which asks the server for a transaction id and then calls check_status_txn_id. The
 * first status reply that is not a success opens the matching bottom sheet and starts a poller
 * that checks the status every 3 seconds for 3 minutes. Amount, type, transaction id, call marker
 * and both timers live in fields shared by the click handlers, the network callbacks and the
 * bottom sheets, and a success clears them.
 */
package com.selriren.selriren.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddWallet_Fragment extends Fragment implements View.OnClickListener {

    LinearLayout lay_amount_upi, lay_upi_options_upi, lay_pay_using_qr_add_wallet;
    TextView txt_pay_button_add_wallet;
    TextInputLayout til_amount_add_wallet, til_upi_id_add_wallet;
    TextInputEditText edt_amount_add_wallet, edt_upi_id_add_wallet;
    Button btn_proceed_add_wallet;
    Context mContext;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ProgressDialog progressDialog;
    /**
     * str_api_call_type holds "First" only for the status check made right after a transaction id
     * arrives; poll ticks reset it to "" so later checks do not open another sheet or timer.
     */
    String str_amount_add_wallet = "", str_txn_id_add_wallet = "", str_upi_id_add_wallet = "", str_api_call_type = "";
    /**
     * str_type_upi is "100" for the UPI ID request and "200" for QR, and it picks which bottom
     * sheet is dismissed; str_qr_image_url is the QR image address returned with the transaction
     * id.
     */
    String str_type_upi = "", str_qr_image_url = "";
    /**
     * Poller that repeats the status check; it is created only inside check_status_txn_id and is
     * cancelled on success, on a "FAIL" message, on user cancel and in onDestroy.
     */
    CountDownTimer timer_for_api;
    /**
     * Kept in a field and created once, so every poll reuses one queue and onDestroy can stop it.
     */
    RequestQueue requestQueue_status;
    BottomSheetDialog bottomSheetDialog;
    BottomSheetBehavior bottomSheetBehavior;
    View bottomSheetView;
    /**
     * Visible seconds countdown on whichever bottom sheet is open; it is replaced each time a
     * sheet is built.
     */
    CountDownTimer countDownTimer;
    /**
     * Fields read from a successful status reply and shown in the success dialog.
     */
    String resp_Txnid, resp_rrn, resp_amount, resp_status;
    BottomSheetDialog bottomSheetDialog_qr;
    BottomSheetBehavior bottomSheetBehavior_qr;
    View bottomSheetView_qr;

    /**
     * Bundles the two strings under ARG_PARAM1 and ARG_PARAM2 as fragment arguments, the usual way
     * to pass values that survive the fragment being recreated.
     */
    public static AddWallet_Fragment newInstance(String param1, String param2) {
        AddWallet_Fragment fragment = new AddWallet_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public AddWallet_Fragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for dialogs, toasts and request queues; several methods cast it to Activity, so the
        // host is expected to be an Activity.
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_wallet, container, false);
        til_amount_add_wallet = view.findViewById(R.id.til_amount_add_wallet);
        edt_amount_add_wallet = view.findViewById(R.id.edt_amount_add_wallet);
        btn_proceed_add_wallet = view.findViewById(R.id.btn_proceed_add_wallet);
        lay_amount_upi = view.findViewById(R.id.lay_amount_upi);
        lay_upi_options_upi = view.findViewById(R.id.lay_upi_options_upi);
        txt_pay_button_add_wallet = view.findViewById(R.id.txt_pay_button_add_wallet);
        lay_pay_using_qr_add_wallet = view.findViewById(R.id.lay_pay_using_qr_add_wallet);
        til_upi_id_add_wallet = view.findViewById(R.id.til_upi_id_add_wallet);
        edt_upi_id_add_wallet = view.findViewById(R.id.edt_upi_id_add_wallet);

        // One onClick handles all three views, and it branches on the view id.
        btn_proceed_add_wallet.setOnClickListener(this);
        lay_pay_using_qr_add_wallet.setOnClickListener(this);
        txt_pay_button_add_wallet.setOnClickListener(this);

        return view;
    }

    /**
     * Button Events
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        // The proceed button checks the amount, the QR panel starts a QR payment, and the pay
        // label starts a UPI ID request after its own check.
        switch (v.getId()) {
            case R.id.btn_proceed_add_wallet:
                str_amount_add_wallet = edt_amount_add_wallet.getText().toString().trim();
                // A blank amount shows an inline error and keeps the user on the amount panel.
                if (str_amount_add_wallet.equalsIgnoreCase("")) {
                    til_amount_add_wallet.setError("Enter Amount");
                    edt_amount_add_wallet.requestFocus();
                } else if (Double.parseDouble(str_amount_add_wallet) <= 0) {
                    til_amount_add_wallet.setError("Enter Amount Greater than 0");
                    edt_amount_add_wallet.requestFocus();
                } else {
                    til_amount_add_wallet.setErrorEnabled(false);

                    new iOSDialogBuilder(mContext)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\nDo you want to proceed\n" +
                                    "क्या आप आगे बढ़ना चाहते हैं |")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(final iOSDialog dialog) {
                                    // After confirmation the amount entry is hidden and the
                                    // payment options are shown; check_status_txn_id restores this
                                    // layout after a success.
                                    lay_amount_upi.setVisibility(View.GONE);
                                    lay_upi_options_upi.setVisibility(View.VISIBLE);
                                    // For example, an amount of "250" makes the label read "PAY
                                    // ₹ 250".
                                    txt_pay_button_add_wallet.setText("PAY   ₹ " + str_amount_add_wallet);

                                    dialog.dismiss();
                                }
                            })
                            .setNegativeListener("No", new iOSDialogClickListener() {
                                @Override
                                public void onClick(final iOSDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .build().show();


                }
                break;
            case R.id.lay_pay_using_qr_add_wallet:
                // The QR path does not read the UPI ID field, so the request carries whatever UPI
                // ID was last stored, which is empty if none has been entered.
                str_type_upi = "200";
                //txn id for QR payment (type 200)
                get_txn_id();
                break;
            case R.id.txt_pay_button_add_wallet:
                str_upi_id_add_wallet = edt_upi_id_add_wallet.getText().toString().trim();

                // Only emptiness is checked here; the format of the UPI ID is left for the server
                // to judge.
                if (str_upi_id_add_wallet.equalsIgnoreCase("")) {
                    til_upi_id_add_wallet.setError("Enter Valid UPI ID");
                    edt_upi_id_add_wallet.requestFocus();
                } else {
                    til_upi_id_add_wallet.setErrorEnabled(false);

                    new iOSDialogBuilder(mContext)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\nDo you want to proceed\n" +
                                    "क्या आप आगे बढ़ना चाहते हैं |")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(final iOSDialog dialog) {
                                    // The type is set before get_txn_id runs because it is
                                    // embedded in the request URL and later picks the bottom
                                    // sheet.
                                    str_type_upi = "100";
                                    //txn id for UPI ID request (type 100)
                                    get_txn_id();

                                    dialog.dismiss();
                                }
                            })
                            .setNegativeListener("No", new iOSDialogClickListener() {
                                @Override
                                public void onClick(final iOSDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .build().show();

                }
                break;
        }
    }

    /**
     * Get Txn Id For Both Type - 100 And 200
     */
    public void get_txn_id() {

        // Without a network only a toast is shown, and no loader or request is created.
        boolean isNet = GlobalVariable.isNetworkAvailable((Activity) mContext);
        if (isNet) {
            // The loader stays on screen through both this request and the first status check, and
            // it is dismissed in their callbacks.
            progressDialog = ProgressDialog.show(getContext(), null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Builds a GET URL that carries the member id, Tpass, UPI ID, amount, password and
            // type. The UPI ID and password are URI-encoded, so a value such as "a b@upi" is sent
            // as "a%20b%40upi"; the amount and type are added as they are.
            String url = ServerUtils.Base_url_Api + "frmupiidrequestapi.aspx?Member_Id=" + GlobalVariable.id + "&Tpass=" + GlobalVariable.tpass + "&" +
                    "UPI_ID=" + Uri.encode(str_upi_id_add_wallet) + "&Amount=" + str_amount_add_wallet + "&Password=" + Uri.encode(GlobalVariable.pass) + "&upitype="
                    + str_type_upi;

            JsonArrayRequest getRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    try {
                        // Only the first object of the array is read. A "Status" of "True" in any
                        // letter case counts as success, and "Message" is read before the branch
                        // so it can be shown on failure.
                        if (response.length() > 0) {
                            JSONObject jsonObject = response.getJSONObject(0);

                            String status = jsonObject.getString("Status");
                            String msg = jsonObject.getString("Message");
                            if (status.equalsIgnoreCase("True")) {

                                // The transaction id and QR image address are stored for the
                                // status checks and the QR sheet, and "First" marks the next
                                // status check as the one that opens the sheet.
                                str_txn_id_add_wallet = jsonObject.getString("Txnid");
                                str_qr_image_url = jsonObject.getString("image");
                                str_api_call_type = "First";
                                // The loader is not dismissed here; check_status_txn_id dismisses
                                // it when its reply arrives.
                                check_status_txn_id();


                            } else {
                                //fail msg

                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
                                // On a server-reported failure the error message is shown and the
                                // loader is closed, and the flow stops before any sheet or timer
                                // is created.
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }


            });
            RequestQueue requestQueueReg = Volley.newRequestQueue(mContext);
            // The socket timeout is 60 seconds with one retry and Volley's default backoff
            // multiplier, so a slow server can hold the loader for about two minutes.
            getRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueueReg.add(getRequest);

        } else {
            int duration = Toast.LENGTH_SHORT;
            Toast toast = Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), duration);
            toast.show();
        }
    }

    /**
     * Api To check status of Txn id
     */

    public void check_status_txn_id() {
        boolean isNet = GlobalVariable.isNetworkAvailable((Activity) mContext);
        if (isNet) {

            // Only the transaction id is sent; the type and other state stay in fields and are
            // read when the reply arrives.
            String url = ServerUtils.Base_url_Api + "frmcheckupistatus.aspx?txnid=" + str_txn_id_add_wallet;

            JsonArrayRequest getRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // Any reply, even one with an error status, closes the loader left open by
                    // get_txn_id.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    try {
                        if (response.length() > 0) {
                            JSONObject jsonObject = response.getJSONObject(0);

                            String status = jsonObject.getString("Status");
                            String msg = jsonObject.getString("Message");
                            // A true Status means the payment is complete: the details are shown,
                            // the balance is refreshed, the timers and sheet are closed, and all
                            // state is reset for a new top-up.
                            if (status.equalsIgnoreCase("True")) {

                                //success msg

                                resp_Txnid = jsonObject.getString("Txnid");
                                resp_rrn = jsonObject.getString("rrn");
                                resp_amount = jsonObject.getString("amount");
                                resp_status = jsonObject.getString("status");

                                GlobalVariable.AwesomeSuccessDialog((Activity) mContext,
                                        "Transaction Amount - " + resp_amount + "\n" +
                                                "RRN No. - " + resp_rrn + "\n" +
                                                "Transaction ID - " + resp_Txnid + "\n" +
                                                "Status - " + resp_status);
                                // Asks the shared helper to reload the wallet balance so that
                                // other screens show the new amount.
                                GlobalVariable.GetWalletBalance((Activity) mContext);

                                //stop both - countdown && txn id check
                                timer_for_api.cancel();
                                countDownTimer.cancel();

                                //dismiss bottom sheet basis on type
                                if (str_type_upi.equalsIgnoreCase("100")) {
                                    bottomSheetDialog.dismiss();
                                } else if (str_type_upi.equalsIgnoreCase("200")) {
                                    bottomSheetDialog_qr.dismiss();
                                }

                                //visibility change
                                lay_amount_upi.setVisibility(View.VISIBLE);
                                lay_upi_options_upi.setVisibility(View.GONE);

                                //clear all var
                                str_amount_add_wallet = "";
                                // Clearing the stored values means a later QR payment starts with
                                // an empty UPI ID and must set an amount again through the proceed
                                // button.
                                str_api_call_type = "";
                                str_txn_id_add_wallet = "";
                                str_upi_id_add_wallet = "";
                                str_type_upi = "";
                                str_qr_image_url = "";

                                edt_amount_add_wallet.setText("");
                                edt_upi_id_add_wallet.setText("");


                            } else {
                                // A status that is not true means the payment is still pending or
                                // has failed; the branch taken depends on which payment type was
                                // started.
                                if (str_type_upi.equalsIgnoreCase("100")) {

                                    // Only the check made right after get_txn_id opens the sheet
                                    // and starts polling; poll ticks have cleared the marker, so
                                    // they skip this block.
                                    if (str_api_call_type.equalsIgnoreCase("First")) {
                                        BottomSheetDialog_pay_using_upi();

                                        // The interval is 3000 ms over 180000 ms, so the status is
                                        // checked about 60 times before onFinish shows the timeout
                                        // message; the sheet's own 180-second countdown closes the
                                        // sheet at about the same time.
                                        timer_for_api = new CountDownTimer(180000, 3000) {

                                            public void onTick(long millisUntilFinished) {
                                                // The marker is cleared before each check so that
                                                // the re-entrant call goes only to the pending or
                                                // FAIL handling.
                                                str_api_call_type = "";
                                                check_status_txn_id();
                                            }

                                            public void onFinish() {
                                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Transaction Time Out");
                                            }

                                        }.start();

                                    }

                                    // A "FAIL" message, compared case-insensitively, ends the
                                    // attempt, cancelling both timers, closing the sheet and
                                    // reporting a user cancel. When this comes on the first check,
                                    // the timers were already created just above and in the sheet
                                    // method.
                                    if (msg.equalsIgnoreCase("FAIL")) {
                                        timer_for_api.cancel();
                                        countDownTimer.cancel();
                                        bottomSheetDialog.dismiss();
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Transaction cancel by user");
                                    }

                                } else if (str_type_upi.equalsIgnoreCase("200")) {
                                    if (str_api_call_type.equalsIgnoreCase("First")) {
                                        BottomSheetDialog_pay_using_qr();

                                        timer_for_api = new CountDownTimer(180000, 3000) {

                                            public void onTick(long millisUntilFinished) {
                                                str_api_call_type = "";
                                                check_status_txn_id();
                                            }

                                            public void onFinish() {
                                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Transaction Time Out");
                                            }

                                        }.start();
                                    }

                                    if (msg.equalsIgnoreCase("FAIL")) {
                                        timer_for_api.cancel();
                                        countDownTimer.cancel();
                                        bottomSheetDialog_qr.dismiss();
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Transaction cancel by user");
                                    }


                                }

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }


            });
            // The queue is created on the first status check and reused by every later poll,
            // unlike get_txn_id, which creates a queue for each call.
            if (requestQueue_status == null) {
                requestQueue_status = Volley.newRequestQueue(mContext);
            }
            getRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue_status.add(getRequest);

        } else {
            int duration = Toast.LENGTH_SHORT;
            Toast toast = Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), duration);
            toast.show();
        }
    }

    /**
     * BottomSheetDialog Pay Using UPI
     */

    public void BottomSheetDialog_pay_using_upi() {

        // The layout is inflated fresh each time, so each payment attempt gets a new sheet and a
        // new set of view references.
        bottomSheetView = getLayoutInflater().inflate(R.layout.bottomsheetdialog_pay_using_upi_layout, null);

        bottomSheetDialog = new BottomSheetDialog(mContext, R.style.BottomSheetStyle);
        bottomSheetDialog.setContentView(bottomSheetView);
        // The sheet cannot be dismissed by a tap or the back button; it closes only through
        // success, FAIL, its cancel button or its countdown.
        bottomSheetDialog.setCancelable(false);
        // The sheet's behaviour comes from the content's parent container, which exists only after
        // setContentView, so this line must follow it.
        bottomSheetBehavior = BottomSheetBehavior.from((View) bottomSheetView.getParent());

        ImageView img_gif_bsd_add_money = bottomSheetView.findViewById(R.id.img_gif_bsd_add_money);
        ImageView gif_img_timer_bsd_add_money = bottomSheetView.findViewById(R.id.gif_img_timer_bsd_add_money);
        TextView txt_timer_bsd_add_money = bottomSheetView.findViewById(R.id.txt_timer_bsd_add_money);
        TextView txt_title_bsd_add_money = bottomSheetView.findViewById(R.id.txt_title_bsd_add_money);
        Button btn_cancel_payment_bsd_add_money = bottomSheetView.findViewById(R.id.btn_cancel_payment_bsd_add_money);
        // The prompt includes the app name from resources, because the user approves a collect
        // request from this app in their UPI app.
        txt_title_bsd_add_money.setText("Please accept the request from "+mContext.getResources().getString(R.string.app_name)+" on your UPI app");

        Glide.with(mContext).load(R.drawable.watch_gif).into(gif_img_timer_bsd_add_money);
        Glide.with(mContext).load(R.drawable.gif_vpa).into(img_gif_bsd_add_money);


        //countdown timer
        countDownTimer = new CountDownTimer(180000, 1000) {

            // Shows whole seconds left, found by integer division; for example 179600 ms displays
            // "179".
            public void onTick(long millisUntilFinished) {
                txt_timer_bsd_add_money.setText("" + millisUntilFinished / 1000);
            }

            // When the countdown ends, the display shows "0" and the sheet closes. The timeout
            // dialog comes separately from the poller's onFinish.
            public void onFinish() {
                txt_timer_bsd_add_money.setText("0");
                bottomSheetDialog.dismiss();
            }
        }.start();


        btn_cancel_payment_bsd_add_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new iOSDialogBuilder(mContext)
                        .setTitle("Confirmation !!!")
                        .setSubtitle("\nDo you want to cancel this transaction")
                        .setBoldPositiveLabel(true)
                        .setCancelable(false)
                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(final iOSDialog dialog) {
                                // Cancelling stops polling and the countdown locally; nothing is
                                // sent to the server about the cancellation.
                                timer_for_api.cancel();
                                countDownTimer.cancel();
                                bottomSheetDialog.dismiss();
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Transaction cancel by user");

                                dialog.dismiss();
                            }
                        })
                        .setNegativeListener("No", new iOSDialogClickListener() {
                            @Override
                            public void onClick(final iOSDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build().show();

            }
        });

        // Opening fully expanded shows the whole sheet at once, so the cancel button is visible
        // without dragging.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();

    }

    /**
     * BottomSheetDialog Pay Using QR
     */

    public void BottomSheetDialog_pay_using_qr() {

        bottomSheetView_qr = getLayoutInflater().inflate(R.layout.bottomsheetdialog_pay_using_qr_layout, null);

        bottomSheetDialog_qr = new BottomSheetDialog(mContext, R.style.BottomSheetStyle);
        bottomSheetDialog_qr.setContentView(bottomSheetView_qr);
        bottomSheetDialog_qr.setCancelable(false);
        bottomSheetBehavior_qr = BottomSheetBehavior.from((View) bottomSheetView_qr.getParent());

        ImageView img_qr_add_money_upi_bsd = bottomSheetView_qr.findViewById(R.id.img_qr_add_money_upi_bsd);
        ImageView gif_img_timer_qr_add_money_upi_bsd = bottomSheetView_qr.findViewById(R.id.gif_img_timer_qr_add_money_upi_bsd);
        TextView txt_timer_qr_add_money_upi_bsd = bottomSheetView_qr.findViewById(R.id.txt_timer_qr_add_money_upi_bsd);
        Button btn_cancel_payment_qr_add_money_upi_bsd = bottomSheetView_qr.findViewById(R.id.btn_cancel_payment_qr_add_money_upi_bsd);

        Glide.with(mContext).load(R.drawable.watch_gif).into(gif_img_timer_qr_add_money_upi_bsd);

        //qr code image
        if (!str_qr_image_url.equalsIgnoreCase("")) {

            // The QR image loads only when the server returned an address, and Picasso loads it
            // asynchronously into the sheet's image view.
            Picasso.get().load(str_qr_image_url).into(img_qr_add_money_upi_bsd, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    // If the image fails to load, a placeholder drawable is shown; the countdown
                    // and polling continue anyway.
                    img_qr_add_money_upi_bsd.setImageResource(R.drawable.user);
                }
            });
        }

        //countdown timer
        countDownTimer = new CountDownTimer(180000, 1000) {

            // Same whole-second display as the UPI sheet, driven by the countdown field shared
            // with that sheet.
            public void onTick(long millisUntilFinished) {
                txt_timer_qr_add_money_upi_bsd.setText("" + millisUntilFinished / 1000);
            }

            public void onFinish() {
                txt_timer_qr_add_money_upi_bsd.setText("0");
                bottomSheetDialog_qr.dismiss();
            }
        }.start();


        btn_cancel_payment_qr_add_money_upi_bsd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new iOSDialogBuilder(mContext)
                        .setTitle("Confirmation !!!")
                        .setSubtitle("\nDo you want to cancel this transaction")
                        .setBoldPositiveLabel(true)
                        .setCancelable(false)
                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(final iOSDialog dialog) {
                                // Same local cancel as the UPI sheet: both timers stop and the QR
                                // sheet closes.
                                timer_for_api.cancel();
                                countDownTimer.cancel();
                                bottomSheetDialog_qr.dismiss();
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Transaction cancel by user");

                                dialog.dismiss();
                            }
                        })
                        .setNegativeListener("No", new iOSDialogClickListener() {
                            @Override
                            public void onClick(final iOSDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build().show();

            }
        });

        bottomSheetBehavior_qr.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog_qr.show();

    }




    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The null checks are needed because a timer exists only after a payment flow has started;
        // cancelling stops ticks that would otherwise call back into a destroyed fragment.
        if (timer_for_api != null) {
            timer_for_api.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Stopping the reused status queue halts any queued polls when the fragment is destroyed.
        if (requestQueue_status != null) {
            requestQueue_status.stop();
        }
        super.onDestroy();
    }


}
