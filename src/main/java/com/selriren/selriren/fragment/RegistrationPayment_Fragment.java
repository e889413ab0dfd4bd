/*
 * Runs the payment step of a member registration and, once a payment is confirmed, passes the
 * collected registration details to GlobalVariable.register_method. A click either asks the user
 * to confirm a typed UPI ID (type "100") or goes straight to QR payment (type "200"). Both paths
 * call get_txn_id, which gets a transaction id and QR image URL from the server and then calls
 * check_status_txn_id. The first unsuccessful status reply opens the matching bottom sheet and
 * starts a timer that polls the status every 3 seconds for up to 5 minutes, while a second timer
 * shows the seconds left. A successful status cancels both timers, closes the sheet, registers the
 * member and clears the per-transaction fields so the next attempt starts fresh.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both clickable views in the layout route to the single onClick below, which tells them apart by
 * view id.
 */
public class RegistrationPayment_Fragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ProgressDialog progressDialog;
    LinearLayout lay_pay_using_qr_regi_payment;
    TextView txt_pay_button_regi_payment;
    Context mContext;
    TextInputLayout til_upi_id_regi_payment;
    TextInputEditText edt_upi_id_regi_payment;
    /**
     * Id of the transaction being paid; empty when none is active, and reset to empty after a
     * successful registration.
     */
    String str_txn_id_regi_payment = "";
    String str_upi_id_regi_payment = "";
    /**
     * Set to "First" only when get_txn_id succeeds and cleared on each poll tick, so the bottom
     * sheet and poll timer are created once per transaction.
     */
    String str_api_call_type = "";
    /**
     * "100" for the typed UPI ID flow and "200" for the QR flow; it is sent to the server and
     * picks which bottom sheet to open and dismiss.
     */
    String str_type_upi = "";
    String str_name = "", str_last_name = "", str_state_name = "", str_city_name = "", str_zip = "", str_number = "", str_mail = "", str_member_id = "", str_member_type_name = "";
    String str_qr_image_url = "";
    BottomSheetDialog bottomSheetDialog;
    View bottomSheetView;
    BottomSheetBehavior bottomSheetBehavior;
    /**
     * timer_for_api drives the 3-second status polling; countDownTimer only updates the seconds
     * shown in the open sheet.
     */
    CountDownTimer timer_for_api, countDownTimer;
    BottomSheetDialog bottomSheetDialog_qr;
    View bottomSheetView_qr;
    BottomSheetBehavior bottomSheetBehavior_qr;
    /**
     * Payment details from a successful status reply; Txnid, rrn and amount are passed on to
     * register_method.
     */
    String resp_Txnid, resp_rrn, resp_amount, resp_status;

    public RegistrationPayment_Fragment() {
        // Required empty public constructor
    }

    /**
     * Stores the two values under ARG_PARAM1 and ARG_PARAM2, but onCreateView reads only the
     * regi_* keys, so registration data must arrive in a Bundle that uses those keys.
     */
    public static RegistrationPayment_Fragment newInstance(String param1, String param2) {
        RegistrationPayment_Fragment fragment = new RegistrationPayment_Fragment();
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
        // Kept for dialogs, toasts and network checks; several methods cast it to Activity, so
        // they rely on the attach context being the host activity.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_registration_payment, container, false);
        txt_pay_button_regi_payment = (TextView) view.findViewById(R.id.txt_pay_button_regi_payment);
        lay_pay_using_qr_regi_payment = (LinearLayout) view.findViewById(R.id.lay_pay_using_qr_regi_payment);
        til_upi_id_regi_payment = (TextInputLayout) view.findViewById(R.id.til_upi_id_regi_payment);
        edt_upi_id_regi_payment = (TextInputEditText) view.findViewById(R.id.edt_upi_id_regi_payment);
        // A key missing from the Bundle yields null and replaces the empty-string default;
        // get_txn_id calls replaceAll on the member type name, so that key has to be present.
        if (getArguments() != null) {
            str_name = getArguments().getString("regi_name");
            str_last_name = getArguments().getString("regi_last_name");
            str_state_name = getArguments().getString("regi_str_state_name");
            str_city_name = getArguments().getString("regi_str_city_name");
            str_zip = getArguments().getString("regi_zip");
            str_number = getArguments().getString("regi_number");
            str_mail = getArguments().getString("regi_mail");
            str_member_id = getArguments().getString("regi_str_member_id");
            str_member_type_name = getArguments().getString("regi_str_member_type_name");

        }
        // Both listeners are the fragment itself, so a new clickable view also needs a case in
        // onClick.
        lay_pay_using_qr_regi_payment.setOnClickListener(this);
        txt_pay_button_regi_payment.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_pay_using_qr_regi_payment:
                // The QR flow skips confirmation and sends whatever str_upi_id_regi_payment
                // already holds: empty until the pay button has been used, or after a successful
                // registration.
                str_type_upi = "200";
                get_txn_id();
                break;
            case R.id.txt_pay_button_regi_payment:
                // Trimming means input of only spaces counts as empty and shows the error instead
                // of starting a payment.
                str_upi_id_regi_payment = edt_upi_id_regi_payment.getText().toString().trim();
                if (str_upi_id_regi_payment.equalsIgnoreCase("")) {
                    til_upi_id_regi_payment.setError("Enter Valid UPI ID");
                    edt_upi_id_regi_payment.requestFocus();
                } else {
                    // Clears an error left by an earlier empty submission before the confirmation
                    // dialog appears.
                    til_upi_id_regi_payment.setErrorEnabled(false);
                    new iOSDialogBuilder(mContext)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes",
                                    new iOSDialogClickListener() {
                                        @Override
                                        public void onClick(iOSDialog dialog) {
                                            // The type is set only on "Yes", so choosing "No"
                                            // leaves no request in flight and no state changed
                                            // besides the stored UPI ID.
                                            str_type_upi = "100";
                                            get_txn_id();
                                            dialog.dismiss();
                                        }
                                    })
                            .setNegativeListener("No",
                                    new iOSDialogClickListener() {
                                        @Override
                                        public void onClick(iOSDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                            .build().show();
                }
                break;
        }
    }

    /**
     * Asks the server to start a payment for the member package; on success it keeps the
     * transaction id and QR URL and chains straight into the first status check. The loader it
     * opens stays up until that status check answers or this request fails.
     */
    public void get_txn_id() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            progressDialog = ProgressDialog.show(getContext(), null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            // Rewrites the field itself, so for example "A B" becomes "A%20B"; later calls find no
            // spaces left and leave it unchanged, and register_method receives this encoded form.
            str_member_type_name = str_member_type_name.replaceAll(" ", "%20");
            JsonArrayRequest jr = new JsonArrayRequest(
                    Request.Method.GET,
                    ServerUtils.Base_url_Api + "registrationupi.aspx?package=" + str_member_type_name + "&type=" + str_type_upi + "&UPI_ID=" + str_upi_id_regi_payment,
                    null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray jsonArray) {
                            try {
                                // An empty array only dismisses the loader.
                                if (jsonArray.length() > 0) {
                                    JSONObject json_object = jsonArray.getJSONObject(0);
                                    String status = json_object.getString("Status");
                                    String msg = json_object.getString("Message");
                                    // Only a "True" status, in any letter case, carries a
                                    // transaction; the loader is not dismissed here because
                                    // check_status_txn_id closes it.
                                    if (status.equalsIgnoreCase("True")) {
                                        str_txn_id_regi_payment = json_object.getString("Txnid");
                                        str_qr_image_url = json_object.getString("image");
                                        // Marks the next status reply as the first one for this
                                        // transaction, so that reply can open the sheet and start
                                        // polling.
                                        str_api_call_type = "First";
                                        check_status_txn_id();
                                    } else {
                                        // A refused payment shows the server message and ends the
                                        // flow, since no status check is started.
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                } else if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    }
            );
            // A single RequestQueue is reused for every call, including each poll tick.
            RequestQueue rq = get_request_queue();
            // 60-second timeout with one retry; the 1.0 multiplier keeps the retry timeout at 60
            // seconds as well.
            jr.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            rq.add(jr);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Polls the server for the current transaction and acts on the reply: success registers the
     * member, the first non-success opens the payment sheet and starts polling, and a "FAIL"
     * message stops everything. It is called once from get_txn_id and then from each tick of
     * timer_for_api.
     */
    public void check_status_txn_id() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // Captures the id this request asks about, so a late reply can be matched against the
            // transaction that is current when it arrives.
            final String str_polled_txn_id = str_txn_id_regi_payment;
            JsonArrayRequest jr = new JsonArrayRequest(
                    Request.Method.GET,
                    ServerUtils.Base_url_Api + "checkstatusregistrationupi.aspx?txnid=" + str_txn_id_regi_payment,
                    null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray jsonArray) {
                            // Closes the loader from get_txn_id on any reply, so it disappears as
                            // soon as the first status check answers.
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            try {
                                if (jsonArray.length() > 0) {
                                    JSONObject json_object = jsonArray.getJSONObject(0);
                                    String status = json_object.getString("Status");
                                    String msg = json_object.getString("Message");
                                    if (status.equalsIgnoreCase("True")) {
                                        // Several polls can be in flight at once; after the first
                                        // success clears str_txn_id_regi_payment to "", a later
                                        // success for old id T1 compares "T1" with "" and returns,
                                        // so the member is not registered twice.
                                        if (!str_polled_txn_id.equals(str_txn_id_regi_payment)) {
                                            return;
                                        }
                                        resp_Txnid = json_object.getString("Txnid");
                                        resp_rrn = json_object.getString("rrn");
                                        resp_amount = json_object.getString("amount");
                                        resp_status = json_object.getString("status");
                                        // Both timers are stopped before registering, so no
                                        // further polls start and the sheet's countdown does not
                                        // fire later.
                                        if (timer_for_api != null) {
                                            timer_for_api.cancel();
                                        }
                                        if (countDownTimer != null) {
                                            countDownTimer.cancel();
                                        }
                                        // Only the sheet for the active flow type is dismissed;
                                        // the other sheet field may still hold an older dialog.
                                        if (str_type_upi.equalsIgnoreCase("100")) {
                                            if (bottomSheetDialog != null) {
                                                bottomSheetDialog.dismiss();
                                            }
                                        } else if (str_type_upi.equalsIgnoreCase("200")) {
                                            if (bottomSheetDialog_qr != null) {
                                                bottomSheetDialog_qr.dismiss();
                                            }
                                        }
                                        // Hands every registration field plus the payment
                                        // references to the shared registration routine; the
                                        // member type name is passed in its space-encoded form.
                                        GlobalVariable.register_method((Activity) mContext, str_name, str_last_name, str_state_name, str_city_name, str_zip, str_number, str_mail, str_member_id, str_member_type_name, resp_Txnid, resp_rrn, resp_amount);
                                        // Resets per-transaction state so a new payment starts
                                        // with no stale id, QR URL, flow type or typed UPI ID.
                                        str_api_call_type = "";
                                        str_txn_id_regi_payment = "";
                                        str_upi_id_regi_payment = "";
                                        str_type_upi = "";
                                        str_qr_image_url = "";
                                        edt_upi_id_regi_payment.setText("");
                                    } else {
                                        if (str_type_upi.equalsIgnoreCase("100")) {
                                            // True only on the reply to the call from get_txn_id,
                                            // since every poll tick clears str_api_call_type
                                            // first; if that first status request fails, no sheet
                                            // or timer is created and the flow stops there.
                                            if (str_api_call_type.equalsIgnoreCase("First")) {
                                                BottomSheetDialog_pay_using_upi();
                                                // 300000 ms with 3000 ms ticks polls roughly every 3
                                                // seconds for 5 minutes, about 100 status requests
                                                // in the worst case.
                                                timer_for_api = new CountDownTimer(300000, 3000) {
                                                    @Override
                                                    public void onTick(long l) {
                                                        // Cleared before polling so the reply to this tick
                                                        // cannot open another sheet or start a second timer.
                                                        str_api_call_type = "";
                                                        check_status_txn_id();
                                                    }

                                                    @Override
                                                    public void onFinish() {
                                                        // Shown when the 5 minutes pass without a successful
                                                        // status; the sheet is closed separately by
                                                        // countDownTimer, which runs for the same 5 minutes.
                                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Transaction Time Out");
                                                    }
                                                }.start();
                                            }
                                            // A "FAIL" message ends the attempt: both timers stop
                                            // so polling ceases, and the UPI sheet is closed.
                                            if (msg.equalsIgnoreCase("FAIL")) {
                                                timer_for_api.cancel();
                                                countDownTimer.cancel();
                                                bottomSheetDialog.dismiss();
                                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Transaction cancel by user");
                                            }
                                        } else if (str_type_upi.equalsIgnoreCase("200")) {
                                            // Same first-reply handling as the UPI branch, but it
                                            // opens the QR sheet instead.
                                            if (str_api_call_type.equalsIgnoreCase("First")) {
                                                BottomSheetDialog_pay_using_qr();
                                                timer_for_api = new CountDownTimer(300000, 3000) {
                                                    @Override
                                                    public void onTick(long l) {
                                                        str_api_call_type = "";
                                                        check_status_txn_id();
                                                    }

                                                    @Override
                                                    public void onFinish() {
                                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Transaction Time Out");
                                                    }
                                                }.start();
                                            }
                                            // Same stop sequence as the UPI branch, applied to the
                                            // QR sheet.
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
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // A failed poll only closes the loader; a running poll timer is not
                            // cancelled, so the next tick retries the request.
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
                    }
            );
            RequestQueue rq = get_request_queue();
            jr.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            rq.add(jr);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds and shows the sheet asking the user to approve the request in their UPI app, with a
     * 5-minute countdown and a cancel button. It only displays state; polling stays in
     * timer_for_api, which check_status_txn_id starts right after this returns.
     */
    public void BottomSheetDialog_pay_using_upi() {
        bottomSheetView = getLayoutInflater().inflate(R.layout.bottomsheetdialog_pay_using_upi_layout, null);
        bottomSheetDialog = new BottomSheetDialog(mContext, R.style.BottomSheetStyle);
        bottomSheetDialog.setContentView(bottomSheetView);
        // Not cancelable, so back or an outside tap cannot close it; only the cancel button, a
        // success, a "FAIL" reply or the countdown ends it.
        bottomSheetDialog.setCancelable(false);
        // The content view's parent exists only after setContentView, which is why the behavior is
        // looked up after that call.
        bottomSheetBehavior = BottomSheetBehavior.from((View) bottomSheetView.getParent());
        ImageView img_gif_bsd_add_money = bottomSheetView.findViewById(R.id.img_gif_bsd_add_money);
        ImageView gif_img_timer_bsd_add_money = bottomSheetView.findViewById(R.id.gif_img_timer_bsd_add_money);
        TextView txt_timer_bsd_add_money = bottomSheetView.findViewById(R.id.txt_timer_bsd_add_money);
        TextView txt_title_bsd_add_money = bottomSheetView.findViewById(R.id.txt_title_bsd_add_money);
        Button btn_cancel_payment_bsd_add_money = bottomSheetView.findViewById(R.id.btn_cancel_payment_bsd_add_money);
        txt_title_bsd_add_money.setText("Please accept the request from " + mContext.getResources().getString(R.string.app_name) + " on your UPI app");
        Glide.with(mContext).load(R.drawable.watch_gif).into(gif_img_timer_bsd_add_money);
        Glide.with(mContext).load(R.drawable.gif_vpa).into(img_gif_bsd_add_money);
        // Ticks each second and shows whole seconds left, for example 299500 ms shows "299".
        countDownTimer = new CountDownTimer(300000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                txt_timer_bsd_add_money.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                // Closes the sheet at zero; the "Transaction Time Out" dialog comes from
                // timer_for_api finishing, not from here.
                txt_timer_bsd_add_money.setText("0");
                bottomSheetDialog.dismiss();
            }
        }.start();
        // Cancelling is confirmed first; "Yes" stops both timers, closes the sheet and shows the
        // cancellation message.
        btn_cancel_payment_bsd_add_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new iOSDialogBuilder(mContext)
                        .setTitle("Confirmation !!!")
                        .setSubtitle("\nDo you want to cancel this transaction")
                        .setBoldPositiveLabel(true)
                        .setCancelable(false)
                        .setPositiveListener("Yes",
                                new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        // timer_for_api is already set here, because
                                        // check_status_txn_id creates it right after building this
                                        // sheet.
                                        timer_for_api.cancel();
                                        countDownTimer.cancel();
                                        bottomSheetDialog.dismiss();
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Transaction cancel by user");
                                        dialog.dismiss();
                                    }
                                })
                        .setNegativeListener("No",
                                new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                        .build().show();


            }
        });
        // Opens the sheet fully expanded instead of partly peeking.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog.show();
    }

    /**
     * Builds and shows the QR payment sheet: the server's QR image, a 5-minute countdown and a
     * cancel button. Like the UPI sheet, it leaves polling to timer_for_api.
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
        // With an empty URL no load is tried and the image view keeps whatever the layout gives
        // it.
        if (!str_qr_image_url.equalsIgnoreCase("")) {
            Picasso.get()
                    .load(str_qr_image_url)
                    .into(img_qr_add_money_upi_bsd, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            // A QR image that fails to load is replaced by a local drawable so the
                            // view is not left blank.
                            img_qr_add_money_upi_bsd.setImageResource(R.drawable.user);
                        }
                    });
        }

        // Same 5-minute, once-a-second countdown as the UPI sheet, closing the QR sheet at zero.
        countDownTimer = new CountDownTimer(300000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                txt_timer_qr_add_money_upi_bsd.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                txt_timer_qr_add_money_upi_bsd.setText("0");
                bottomSheetDialog_qr.dismiss();
            }
        }.start();

        // The confirmed cancel stops both timers, which ends polling, then closes the QR sheet and
        // shows the cancellation message.
        btn_cancel_payment_qr_add_money_upi_bsd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new iOSDialogBuilder(mContext)
                        .setTitle("Confirmation !!!")
                        .setSubtitle("\nDo you want to cancel this transaction")
                        .setBoldPositiveLabel(true)
                        .setCancelable(false)
                        .setPositiveListener("Yes",
                                new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        timer_for_api.cancel();
                                        countDownTimer.cancel();
                                        bottomSheetDialog_qr.dismiss();
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Transaction cancel by user");
                                        dialog.dismiss();
                                    }
                                })
                        .setNegativeListener("No",
                                new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                        .build().show();
            }
        });
        // Opens the QR sheet fully expanded so the code is visible without dragging.
        bottomSheetBehavior_qr.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetDialog_qr.show();
    }

    /**
     * Created on first use and set back to null in onDestroy, so a later request after destruction
     * would build a new queue.
     */
    private RequestQueue request_queue;

    private RequestQueue get_request_queue() {
        if (request_queue == null) {
            // Built on the application context, so the queue does not hold on to the host
            // activity.
            request_queue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        return request_queue;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts the processing of requests still queued when the fragment goes
        // away.
        if (request_queue != null) {
            request_queue.stop();
            request_queue = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
