/*
 * Shows DTH recharge history entries in a RecyclerView, where each row offers a receipt view and a
 * dispute action. Binding a row fills its text views and also rebuilds adapter-level arrays that
 * hold every entry's fields; the row's click handlers index those arrays by adapter position.
 * Tapping the receipt image copies the chosen entry into shared string fields and opens a
 * full-screen receipt dialog, but only when a Bluetooth printer address is stored in
 * GlobalVariable. From that dialog, printing checks Bluetooth state through the fragment, asks for
 * confirmation, verifies the printer with a server call, and then writes plain text to the
 * fragment's Bluetooth socket on a background thread. Sharing passes the receipt layout to
 * GlobalVariable.OnClickShare.
 */
package com.selriren.selriren.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.fragment.History_Dth_Fragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;

import java.io.OutputStream;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class History_DthRecharge_Adapter extends RecyclerView.Adapter<History_DthRecharge_Adapter.ViewHolder> {

    /**
     * Used for inflation, toasts, dialogs and the request queue. bluetooth_mac_check casts it to
     * Activity, so it must be an Activity there or a ClassCastException is thrown.
     */
    Context mctx;
    Activity activity;
    private List<ContactModel> list;

    String status = "";
    /**
     * Date and time are overwritten only when the bound entry has a non-empty value. A row whose
     * date or time is empty therefore shows whatever the previous bind left in these fields.
     */
    String str_dth_date = "";
    String str_dth_time="";
    String str_srno = "";
    /**
     * Fields of the entry whose receipt was last tapped. The receipt click handler sets them
     * before opening the dialog, and both the dialog and the print thread read them.
     */
    String str_amount_dialog="";
    String str_card_number_dialog="";
    String str_operator_dialog="";
    String str_transaction_id_dialog="";
    String str_date_dialog="";
    String str_time_dialog="";
    String str_status_dialog="";

    /**
     * Views of the receipt dialog. They are reassigned each time recipit_dth_Dialog_method builds
     * a new dialog, so they always refer to the latest one.
     */
    Dialog dialog_dth_receipt;
    LinearLayout lay_dth_receipt_dialog_ad;
    TextView txt_amount_dth_receipt_dialog_ad, txt_card_number_dth_receipt_dialog_ad, txt_operator_dth_receipt_dialog_ad,
            txt_agent_id_dth_receipt_dialog_ad, txt_agent_name_dth_receipt_dialog_ad, txt_transaction_id_dth_receipt_dialog_ad,
            txt_date_dth_receipt_dialog_ad, txt_status_dth_receipt_dialog_ad;
    Button btn_print_dth_receipt_dialog_ad,btn_share_dth_receipt_dialog_ad;
    ImageView img_bottom_view_dth_receipt_dialog_ad;

    /**
     * Parallel arrays, one slot per list entry, so index j holds the fields of list.get(j). Click
     * handlers read them with the holder's adapter position.
     */
    String[] arr_amount_dialog, arr_card_number_dialog, arr_operator_dialog,
            arr_transaction_id_dialog, arr_date_dialog, arr_time_dialog,
            arr_status_dialog, arr_srno;

    /**
     * Supplies the Bluetooth adapter and socket, the enable-request code, open_bluetooth and the
     * dispute dialog used by this adapter.
     */
    History_Dth_Fragment history_dth_fragment;

    public History_DthRecharge_Adapter(Context appContext, List<ContactModel> list,
                                       History_Dth_Fragment history_dth_fragment, Activity activity) {
        this.mctx = appContext;
        this.list = list;
        this.history_dth_fragment=history_dth_fragment;
        this.activity=activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root view's layout_* attributes from the row
        // layout are not applied.
        View v = LayoutInflater.from(mctx).inflate(R.layout.history_dth_recharge_list_single_item, null);
        return new ViewHolder(v, mctx, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {

        // Any exception, for example a null returned by one of the getters, skips the rest of the
        // binding and only shows the "AD_Error" toast. The row is left partly filled.
        try {
            ContactModel ld = list.get(i);
            Animation animation3 = AnimationUtils.loadAnimation(mctx,
                    R.anim.anim_down_slow);
            holder.lay_dth_recharge_list.startAnimation(animation3);

            // Each text is set only when its value is non-empty. Because rows are recycled, an
            // empty value leaves the text from whichever entry this view showed before.
            if (!ld.getDth_Card_No().equalsIgnoreCase("")) {
                holder.txt_card_number.setText("Card No. : " + ld.getDth_Card_No());
            }
            if (!ld.getDth_Operator().equalsIgnoreCase("")) {
                holder.txt_operator_name.setText("Operator : " + ld.getDth_Operator());
            }
            if (!ld.getDth_trans_id().equalsIgnoreCase("")) {
                holder.txt_trans_id.setText("Transcation Id : " + ld.getDth_trans_id());
            }
            if (!ld.getDth_Service_Type().equalsIgnoreCase("")) {
                holder.txt_operator_type.setText("Operator Type : " + ld.getDth_Service_Type());
            }
            if (!ld.getDth_Date().equalsIgnoreCase("")) {
                str_dth_date=ld.getDth_Date();
            }
            if (!ld.getDth_Time().equalsIgnoreCase("")){
                str_dth_time=ld.getDth_Time();
            }
            if (!ld.getDth_Amount().equalsIgnoreCase("")) {
                // Prefixes the U+20A8 rupee sign and appends "/-", so an amount "100" shows as "₨
                // 100 /-".
                holder.txt_total_Amount.setText("\u20a8" + " " + ld.getDth_Amount() + " " + "/-");

            }

            // Always set, even when both values are empty. For date "d" and time "t" it reads
            // "Date-Time : d/ t".
            holder.txt_date.setText("Date-Time : " + str_dth_date + "/" + " " + str_dth_time);


            if (!ld.getDth_Status().equalsIgnoreCase("")) {
                holder.txt_status_dth.setText("Status: " + ld.getDth_Status());
            }

            // "0" shows the dispute button and "1" shows the disputed marker. Any other value
            // leaves both visibilities as the recycled view had them.
            if (ld.getDth_dispute_status().equalsIgnoreCase("0")) {
                holder.btn_dispute_dth.setVisibility(View.VISIBLE);
                holder.btn_disputed_dth.setVisibility(View.GONE);
            } else if (ld.getDth_dispute_status().equalsIgnoreCase("1")) {
                holder.btn_dispute_dth.setVisibility(View.GONE);
                holder.btn_disputed_dth.setVisibility(View.VISIBLE);
            }

            // The arrays are reallocated and refilled from the whole list on every bind, so
            // binding one row costs time proportional to the list size. This keeps each index
            // aligned with the current list positions.
            arr_srno = new String[list.size()];
            arr_amount_dialog = new String[list.size()];
            arr_card_number_dialog = new String[list.size()];
            arr_operator_dialog = new String[list.size()];
            arr_transaction_id_dialog = new String[list.size()];
            arr_date_dialog = new String[list.size()];
            arr_time_dialog = new String[list.size()];
            arr_status_dialog = new String[list.size()];

            for (int j=0;j<list.size();j++){
                ContactModel ld2 = list.get(j);

                arr_srno[j]=ld2.getDth_srno();
                arr_amount_dialog[j]=ld2.getDth_Amount();
                arr_card_number_dialog[j]=ld2.getDth_Card_No();
                arr_operator_dialog[j]=ld2.getDth_Operator();
                arr_transaction_id_dialog[j]=ld2.getDth_trans_id();
                arr_date_dialog[j]=ld2.getDth_Date();
                arr_time_dialog[j]=ld2.getDth_Time();
                arr_status_dialog[j]=ld2.getDth_Status();

            }
        }
        catch (Exception e){
            // Uses the application context so the toast does not hold on to the activity.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner (non-static) class so its click handlers can write the adapter's shared fields and
     * call the adapter's dialog method.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        Context mctx;
        List<ContactModel> testList;
        RelativeLayout lay_dth_recharge_list;
        TextView txt_card_number;
        TextView txt_operator_name;
        TextView txt_trans_id;
        TextView txt_operator_type;
        TextView txt_date;
        TextView txt_total_Amount;
        TextView txt_status_dth;
        Button btn_dispute_dth;
        Button btn_disputed_dth;
        ImageView img_receipt_dth_receipt_ad;

        /**
         * Keeps the context and list it is given, but the click handlers read the adapter's arrays
         * instead.
         */
        public ViewHolder(View itemView, Context ctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx = ctx;
            this.testList = testList;

            lay_dth_recharge_list = itemView.findViewById(R.id.lay_dth_recharge_list);
            txt_card_number = itemView.findViewById(R.id.txt_card_number);
            txt_operator_name = itemView.findViewById(R.id.txt_operator_name);
            txt_trans_id = itemView.findViewById(R.id.txt_trans_id);
            txt_operator_type = itemView.findViewById(R.id.txt_operator_type);
            txt_date = itemView.findViewById(R.id.txt_date);
            txt_total_Amount = itemView.findViewById(R.id.txt_total_Amount);
            txt_status_dth = itemView.findViewById(R.id.txt_status_dth);
            btn_dispute_dth = itemView.findViewById(R.id.btn_dispute_dth);
            btn_disputed_dth = itemView.findViewById(R.id.btn_disputed_dth);
            img_receipt_dth_receipt_ad=itemView.findViewById(R.id.img_receipt_dth_receipt_ad);

            img_receipt_dth_receipt_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION while the holder is detached or an
                    // update is pending. Returning early avoids indexing the arrays with -1.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // Copies the tapped entry out of the arrays built by the latest bind into the
                    // shared fields that the dialog and print code read.
                    str_amount_dialog=arr_amount_dialog[pos];
                    str_card_number_dialog=arr_card_number_dialog[pos];
                    str_operator_dialog=arr_operator_dialog[pos];
                    str_transaction_id_dialog=arr_transaction_id_dialog[pos];
                    str_date_dialog=arr_date_dialog[pos];
                    str_time_dialog=arr_time_dialog[pos];
                    str_status_dialog=arr_status_dialog[pos];

                    // An empty stored printer address blocks the whole receipt dialog, including
                    // its share button, and only shows a toast.
                    if (!GlobalVariable.str_bluetooth_mac_address.equalsIgnoreCase("")){
                        recipit_dth_Dialog_method();
                    }
                    else {
                        Toast.makeText(mctx.getApplicationContext(), "Printer not connected", Toast.LENGTH_SHORT).show();
                    }
                }
            });


            btn_dispute_dth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The serial number of the tapped entry is the only data handed to the
                    // fragment's dispute dialog.
                    str_srno = arr_srno[pos];
                    history_dth_fragment.dialog_raise_dispute(str_srno);
                }
            });
        }
    }

    /**
     * Builds a new full-screen dialog on each call and fills it from the shared str_*_dialog
     * fields plus the agent id and name in GlobalVariable. It then wires the print and share
     * buttons, so those fields must be set before it runs, as the receipt click does.
     */
    public void recipit_dth_Dialog_method() {
        dialog_dth_receipt = new Dialog(mctx, R.style.MaterialDialogSheet);
        dialog_dth_receipt.setContentView(R.layout.dth_receipt_layout_ad_dialog);
        dialog_dth_receipt.setCancelable(true);
        // Full width and height, anchored to the bottom using the MaterialDialogSheet style.
        dialog_dth_receipt.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog_dth_receipt.getWindow().setGravity(Gravity.BOTTOM);
        dialog_dth_receipt.show();

        lay_dth_receipt_dialog_ad=dialog_dth_receipt.findViewById(R.id.lay_dth_receipt_dialog_ad);
        txt_amount_dth_receipt_dialog_ad=dialog_dth_receipt.findViewById(R.id.txt_amount_dth_receipt_dialog_ad);
        txt_card_number_dth_receipt_dialog_ad=dialog_dth_receipt.findViewById(R.id.txt_card_number_dth_receipt_dialog_ad);
        txt_operator_dth_receipt_dialog_ad=dialog_dth_receipt.findViewById(R.id.txt_operator_dth_receipt_dialog_ad);
        txt_agent_id_dth_receipt_dialog_ad=dialog_dth_receipt.findViewById(R.id.txt_agent_id_dth_receipt_dialog_ad);
        txt_agent_name_dth_receipt_dialog_ad=dialog_dth_receipt.findViewById(R.id.txt_agent_name_dth_receipt_dialog_ad);
        txt_transaction_id_dth_receipt_dialog_ad=dialog_dth_receipt.findViewById(R.id.txt_transaction_id_dth_receipt_dialog_ad);
        txt_date_dth_receipt_dialog_ad=dialog_dth_receipt.findViewById(R.id.txt_date_dth_receipt_dialog_ad);
        txt_status_dth_receipt_dialog_ad=dialog_dth_receipt.findViewById(R.id.txt_status_dth_receipt_dialog_ad);
        btn_print_dth_receipt_dialog_ad=dialog_dth_receipt.findViewById(R.id.btn_print_dth_receipt_dialog_ad);
        btn_share_dth_receipt_dialog_ad=dialog_dth_receipt.findViewById(R.id.btn_share_dth_receipt_dialog_ad);
        img_bottom_view_dth_receipt_dialog_ad=dialog_dth_receipt.findViewById(R.id.img_bottom_view_dth_receipt_dialog_ad);

        // The receipt uses the U+20B9 rupee sign, while the list row uses U+20A8.
        txt_amount_dth_receipt_dialog_ad.setText("\u20B9" + " " + str_amount_dialog);
        txt_card_number_dth_receipt_dialog_ad.setText(str_card_number_dialog);
        txt_operator_dth_receipt_dialog_ad.setText(str_operator_dialog);

        txt_agent_id_dth_receipt_dialog_ad.setText(GlobalVariable.id);
        txt_agent_name_dth_receipt_dialog_ad.setText(GlobalVariable.name);

        txt_transaction_id_dth_receipt_dialog_ad.setText(str_transaction_id_dialog);
        txt_date_dth_receipt_dialog_ad.setText(str_date_dialog + " / " + str_time_dialog);

        txt_status_dth_receipt_dialog_ad.setText(str_status_dialog);

        Glide.with(mctx).load(R.drawable.waves).into(img_bottom_view_dth_receipt_dialog_ad);
        // Reads the transaction id back from the view it was just written to, and the share
        // handler then passes this value along.
        str_transaction_id_dialog = txt_transaction_id_dth_receipt_dialog_ad.getText().toString();


        // Checks run in order and stop at the first that applies. A null adapter shows a toast. A
        // disabled adapter triggers an enable request through the fragment, so the result with
        // REQUEST_ENABLE_BT reaches the fragment. No paired devices, or a connection status of
        // "No", opens the fragment's Bluetooth screen. Only otherwise is the confirmation shown.
        btn_print_dth_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (history_dth_fragment.mBluetoothAdapter == null) {
                    Toast.makeText(mctx.getApplicationContext(), "BluetoothAdapter Null", Toast.LENGTH_SHORT).show();
                }
                 else if (!history_dth_fragment.mBluetoothAdapter.isEnabled()) {
                    Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    history_dth_fragment.startActivityForResult(mIntent, History_Dth_Fragment.REQUEST_ENABLE_BT);
                }
                else if (GlobalVariable.str_bluetooth_paired_device_count.equalsIgnoreCase("0")) {
                    history_dth_fragment.open_bluetooth();
                }
                else if (GlobalVariable.str_bluetooth_connected_device_status.equalsIgnoreCase("No")) {
                    history_dth_fragment.open_bluetooth();
                } else {
                    // Non-cancelable confirmation. "Yes" starts the server-side printer check
                    // before dismissing, and "No" only dismisses.
                    new iOSDialogBuilder(mctx)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\nDo you want to print this receipt")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes",
                                    new iOSDialogClickListener() {
                                        @Override
                                        public void onClick(iOSDialog dialog) {
                                            bluetooth_mac_check();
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
            }
        });

        btn_share_dth_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the whole receipt layout root together with the transaction id.
                GlobalVariable.OnClickShare(lay_dth_receipt_dialog_ad,str_transaction_id_dialog,activity);
            }
        });

    }

    /**
     * When the network is available, shows a loader and sends a GET with the member id and the
     * stored printer address. Printing happens only when the first array element's Status equals
     * "Success", ignoring case. Otherwise its Message is shown in an error dialog. An empty array
     * or a Volley error only dismisses the loader, and missing keys only print a stack trace.
     */
    public void bluetooth_mac_check() {
        if (GlobalVariable.isNetworkAvailable((Activity)mctx)) {
            // Indeterminate progress dialog whose content is replaced by the custom loader layout
            // over a transparent window background.
            final ProgressDialog pDialog = ProgressDialog.show(activity, null, null, true);
            pDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            ImageView gif_img_custom_loader = pDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(activity)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);
            JsonArrayRequest jsonreq = new JsonArrayRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api + "checkprinterapi.aspx?memberid=" + GlobalVariable.id + "&printer=" + GlobalVariable.str_bluetooth_mac_address, null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            // The loader is dismissed first so it closes whatever the response
                            // contains.
                            pDialog.dismiss();
                            String status_respo, msg_respo;
                            try {
                                if (response.length() > 0) {
                                    JSONObject jsonObject = response.getJSONObject(0);
                                    status_respo = jsonObject.getString("Status");
                                    msg_respo = jsonObject.getString("Message");
                                    if (status_respo.equalsIgnoreCase("Success")) {
                                        print_receipt_dth();
                                    } else {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mctx, msg_respo);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pDialog.dismiss();
                }
            });
            // A new request queue is created for every check.
            RequestQueue queue = Volley.newRequestQueue(mctx);
            // Sets a 60-second socket timeout and keeps Volley's default retry count and backoff
            // multiplier.
            jsonreq.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(jsonreq);
        } else {
            Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Writes the receipt on a new thread because a Bluetooth socket write can block the UI thread.
     * The text is built from the shared fields when the thread runs. Every exception, including a
     * null socket, is swallowed with no message to the user.
     */
    public void print_receipt_dth() {
        Thread t = new Thread() {
            @Override
            public void run() {

                try {
                    // Uses the fragment's connected socket, which this adapter never opens itself.
                    OutputStream os = history_dth_fragment.mBluetoothSocket
                            .getOutputStream();
                    // Each field is followed by a dotted separator line, and the text ends with
                    // extra blank lines after the last separator.
                    String BILL = "";
                    BILL = "\n";
                    BILL = BILL + "         " + mctx.getResources().getString(R.string.app_name_3) + "       \n";
                    BILL = BILL + "         (DTH Receipt) " + "\n";

                    BILL = BILL + "-------------------------------\n";
                    BILL = BILL + "         Customer Copy       \n";
                    BILL = BILL + "...............................\n";

                    BILL = BILL + "Amount : " + str_amount_dialog + "\n";
                    BILL = BILL + "...............................\n";

                    BILL = BILL + "Card Number : " + str_card_number_dialog + "\n";
                    BILL = BILL + "...............................\n";

                    BILL = BILL + "Operator : " + str_operator_dialog + "\n";
                    BILL = BILL + "...............................\n";

                    BILL = BILL + "Agent ID : " + GlobalVariable.id + "\n";
                    BILL = BILL + "...............................\n";

                    BILL = BILL + "Agent Name : " + GlobalVariable.name + "\n";
                    BILL = BILL + "...............................\n";

                    BILL = BILL + "Txn ID : " + str_transaction_id_dialog + "\n";
                    BILL = BILL + "...............................\n";

                    // Date and time are joined with " : " here, while the dialog joins them with "
                    // / ".
                    BILL = BILL + "Date & Time : " + str_date_dialog + " : " + str_time_dialog + "\n";
                    BILL = BILL + "...............................\n";

                    BILL = BILL + "Status : " + str_status_dialog + "\n";
                    BILL = BILL + "...............................\n\n\n";

                    // The no-argument getBytes encodes with the platform's default charset.
                    os.write(BILL.getBytes());

                } catch (Exception e) {
                }
            }
        };
        // Returns immediately; the write finishes on the new thread.
        t.start();
    }

}
