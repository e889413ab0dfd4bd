/*
 * Lists past challan payments in a RecyclerView, one row per ContactModel, and lets the user open
 * a receipt for a row, print it on a Bluetooth printer or share it. Each bind fills its row and
 * rebuilds parallel arrays holding every item's fields. A tap on a row's receipt icon copies that
 * position's values into the shared str_* fields, which the receipt dialog, the print confirmation
 * and the print thread then read. Printing needs the host fragment's Bluetooth adapter to be
 * enabled, GlobalVariable to report a paired and connected device, and a server check through
 * bluetooth_mac_check. Only a "Success" status from that check leads print_receipt_challan to
 * write plain text to the fragment's socket.
 */
package com.selriren.selriren.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.fragment.History_Challan_Fragment;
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

/**
 * Besides the list, the adapter keeps the state of one "current" receipt in its fields, so a tap,
 * the dialog it opens and a later print all act on the same selected row.
 */
public class History_Challan_Adapter extends RecyclerView.Adapter<History_Challan_Adapter.ViewHolder> {

    /**
     * Used to inflate rows, show toasts and build dialogs, and it is cast to Activity in
     * bluetooth_mac_check, so it has to be an Activity context there.
     */
    Context mctx;
    /**
     * The order of this list sets the adapter positions that index the parallel arrays below.
     */
    private List<ContactModel> list;

    /**
     * Host fragment that supplies mBluetoothAdapter, mBluetoothSocket, open_bluetooth() and the
     * REQUEST_ENABLE_BT code used by the print button.
     */
    History_Challan_Fragment history_challan_fragment;

    /**
     * Views of the receipt dialog, looked up again each time recipit_challan_Dialog_method builds
     * a new dialog.
     */
    TextView txt_amount_challan_receipt_dialog_ad,
            txt_customer_name_challan_receipt_dialog_ad, txt_challan_no_challan_receipt_dialog_ad, txt_vehicle_no_challan_receipt_dialog_ad, txt_engine_number_challan_receipt_dialog_ad,
            txt_dl_no_challan_receipt_dialog_ad, txt_agent_id_challan_receipt_dialog_ad, txt_agent_name_challan_receipt_dialog_ad, txt_reference_id_challan_receipt_dialog_ad,
            txt_date_challan_receipt_dialog_ad;

    LinearLayout lay_challan_receipt_dialog_ad, lay_challan_no_challan_receipt_ad, lay_vehicle_no_challan_receipt_ad, lay_engine_number_challan_receipt_ad,
            lay_dl_no_challan_receipt_ad;

    ImageView img_bottom_view_challan_receipt_dialog_ad;

    Button btn_print_challan_receipt_dialog_ad, btn_share_challan_receipt_dialog_ad;

    /**
     * Parallel arrays: index i holds one field of list.get(i). They are refilled on every bind and
     * read by the receipt icon's click handler.
     */
    String[] arr_ref_id_dialog, arr_amount_dialog, arr_challan_no_dialog,
            arr_vehicle_no_dialog, arr_engine_number_dialog, arr_dl_no_dialog, arr_date_dialog, arr_customer_name_dialog;

    /**
     * Values of the receipt being viewed. They start empty, the tap handler sets them, and the
     * dialog, the share action and the print thread read them.
     */
    String str_ref_id_dialog = "", str_amount_dialog = "", str_challan_no_dialog = "", str_vehicle_no_dialog = "",
            str_engine_number_dialog = "", str_dl_no_dialog = "", str_date_dialog = "", str_customer_name_dialog = "";

    /**
     * Replaced by a new Dialog each time the receipt is opened, so no view state carries over from
     * an earlier receipt.
     */
    Dialog dialog_challan_receipt;

    /**
     * Used for the loading dialog and its Glide load in bluetooth_mac_check and for the share
     * action.
     */
    Activity activity;

    public History_Challan_Adapter(Context mctx, List<ContactModel> list, History_Challan_Fragment history_challan_fragment, Activity activity) {
        this.mctx = mctx;
        this.list = list;
        this.history_challan_fragment = history_challan_fragment;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout_ attributes from the XML are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(mctx).inflate(R.layout.history_challan_list_single_item, null);
        // The holder gets the same context and list reference the adapter holds.
        return new ViewHolder(view, mctx, list);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {

            ContactModel contactModel = list.get(position);

            // The slide-down animation is loaded and started on every bind, so rows animate again
            // each time they are recycled while scrolling.
            Animation anim_down_slow = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_challan_list_ad.startAnimation(anim_down_slow);

            // Each field is written only when its value is non-empty. Challan No, Vehicle No,
            // Engine Number and DL No are also made visible here, or hidden when empty, since a
            // recycled row may still show a previous item's value.
            if (!contactModel.getChallan_report_ref_id().equalsIgnoreCase("")) {
                holder.txt_ref_id_challan_ad.setText("Reference ID : " + contactModel.getChallan_report_ref_id());
            }
            if (!contactModel.getChallan_report_amount().equalsIgnoreCase("")) {
                // A model amount of "500" shows as "Amount :  ₹ 500 /-", with two spaces after the
                // colon.
                holder.txt_amount_challan_ad.setText("Amount :  \u20B9 " + contactModel.getChallan_report_amount() + " /-");
            }
            if (!contactModel.getChallan_report_customer_name().equalsIgnoreCase("")) {
                holder.txt_customer_name_challan_ad.setText("Customer Name : " + contactModel.getChallan_report_customer_name());
            }
            if (!contactModel.getChallan_report_challan_no().equalsIgnoreCase("")) {
                holder.txt_challan_no_challan_ad.setVisibility(View.VISIBLE);
                holder.txt_challan_no_challan_ad.setText("Challan No : " + contactModel.getChallan_report_challan_no());
            } else {
                holder.txt_challan_no_challan_ad.setVisibility(View.GONE);
            }
            if (!contactModel.getChallan_report_vehicle_no().equalsIgnoreCase("")) {
                holder.txt_vehicle_no_challan_ad.setVisibility(View.VISIBLE);
                holder.txt_vehicle_no_challan_ad.setText("Vehicle No : " + contactModel.getChallan_report_vehicle_no());
            } else {
                holder.txt_vehicle_no_challan_ad.setVisibility(View.GONE);
            }
            if (!contactModel.getChallan_report_engine_number().equalsIgnoreCase("")) {
                holder.txt_engine_number_challan_ad.setVisibility(View.VISIBLE);
                holder.txt_engine_number_challan_ad.setText("Engine Number : " + contactModel.getChallan_report_engine_number());
            } else {
                holder.txt_engine_number_challan_ad.setVisibility(View.GONE);
            }
            if (!contactModel.getChallan_report_dl_no().equalsIgnoreCase("")) {
                holder.txt_dl_no_challan_ad.setVisibility(View.VISIBLE);
                holder.txt_dl_no_challan_ad.setText("DL No : " + contactModel.getChallan_report_dl_no());
            } else {
                holder.txt_dl_no_challan_ad.setVisibility(View.GONE);
            }
            // As with the reference ID, amount and customer name, an empty date leaves the view's
            // text unchanged and its visibility untouched.
            if (!contactModel.getChallan_report_date().equalsIgnoreCase("")) {
                holder.txt_date_time_challan_ad.setText("Date/Time : " + contactModel.getChallan_report_date());
            }


            // All eight arrays are sized to the whole list and rebuilt on each bind, whatever row
            // is being bound. For a list of 3, each array has length 3 and index 2 mirrors
            // list.get(2), which keeps them in step with the positions a click reports.
            arr_ref_id_dialog = new String[list.size()];
            arr_amount_dialog = new String[list.size()];
            arr_challan_no_dialog = new String[list.size()];
            arr_vehicle_no_dialog = new String[list.size()];
            arr_engine_number_dialog = new String[list.size()];
            arr_dl_no_dialog = new String[list.size()];
            arr_date_dialog = new String[list.size()];
            arr_customer_name_dialog = new String[list.size()];

            // Copies each item's fields into the same index of every array.
            for (int index = 0; index < list.size(); index++) {

                ContactModel contactModel_dialog = list.get(index);

                arr_ref_id_dialog[index] = contactModel_dialog.getChallan_report_ref_id();
                arr_amount_dialog[index] = contactModel_dialog.getChallan_report_amount();
                arr_challan_no_dialog[index] = contactModel_dialog.getChallan_report_challan_no();
                arr_vehicle_no_dialog[index] = contactModel_dialog.getChallan_report_vehicle_no();
                arr_engine_number_dialog[index] = contactModel_dialog.getChallan_report_engine_number();
                arr_dl_no_dialog[index] = contactModel_dialog.getChallan_report_dl_no();
                arr_date_dialog[index] = contactModel_dialog.getChallan_report_date();
                arr_customer_name_dialog[index] = contactModel_dialog.getChallan_report_customer_name();

            }

        } catch (Exception e) {
            // Any exception in the bind lands here, including a NullPointerException if a model
            // getter returns null before equalsIgnoreCase. Only a short toast is shown.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Declared as an inner class so its click handler can write the adapter's str_* fields and
     * call recipit_challan_Dialog_method directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        Context mctx;
        List<ContactModel> testList;

        RelativeLayout lay_challan_list_ad;

        TextView txt_ref_id_challan_ad, txt_amount_challan_ad, txt_customer_name_challan_ad, txt_challan_no_challan_ad, txt_vehicle_no_challan_ad,
                txt_engine_number_challan_ad, txt_dl_no_challan_ad, txt_date_time_challan_ad;

        ImageView img_receipt_challan_receipt_ad;

        public ViewHolder(@NonNull View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);

            this.mctx = mctx;
            this.testList = testList;

            // The row root that onBindViewHolder animates.
            lay_challan_list_ad = (RelativeLayout) itemView.findViewById(R.id.lay_challan_list_ad);

            txt_ref_id_challan_ad = (TextView) itemView.findViewById(R.id.txt_ref_id_challan_ad);
            txt_amount_challan_ad = (TextView) itemView.findViewById(R.id.txt_amount_challan_ad);
            txt_customer_name_challan_ad = (TextView) itemView.findViewById(R.id.txt_customer_name_challan_ad);
            txt_challan_no_challan_ad = (TextView) itemView.findViewById(R.id.txt_challan_no_challan_ad);
            txt_vehicle_no_challan_ad = (TextView) itemView.findViewById(R.id.txt_vehicle_no_challan_ad);
            txt_engine_number_challan_ad = (TextView) itemView.findViewById(R.id.txt_engine_number_challan_ad);
            txt_dl_no_challan_ad = (TextView) itemView.findViewById(R.id.txt_dl_no_challan_ad);
            txt_date_time_challan_ad = (TextView) itemView.findViewById(R.id.txt_date_time_challan_ad);

            // Receipt icon for the row; its click opens the receipt dialog for that position.
            img_receipt_challan_receipt_ad = (ImageView) itemView.findViewById(R.id.img_receipt_challan_receipt_ad);

            img_receipt_challan_receipt_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The position is read at click time, not at bind time, and then used to index
                    // the arrays built during the last bind.
                    int pos = getAdapterPosition();

                    // All eight values are copied into the shared fields before the dialog is
                    // built, because the dialog and the print code read only these fields.
                    str_ref_id_dialog = arr_ref_id_dialog[pos];
                    str_amount_dialog = arr_amount_dialog[pos];
                    str_challan_no_dialog = arr_challan_no_dialog[pos];
                    str_vehicle_no_dialog = arr_vehicle_no_dialog[pos];
                    str_engine_number_dialog = arr_engine_number_dialog[pos];
                    str_dl_no_dialog = arr_dl_no_dialog[pos];
                    str_date_dialog = arr_date_dialog[pos];
                    str_customer_name_dialog = arr_customer_name_dialog[pos];

                    // The receipt opens only when GlobalVariable holds a non-empty printer MAC
                    // address. Otherwise it stops with a "Printer not connected" toast, and the
                    // socket itself is not checked here.
                    if (!GlobalVariable.str_bluetooth_mac_address.equalsIgnoreCase("")) {
                        recipit_challan_Dialog_method();
                    } else {
                        Toast.makeText(mctx.getApplicationContext(), "Printer not connected", Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }
    }


    public void recipit_challan_Dialog_method() {


        // Full-screen, bottom-aligned dialog that can be dismissed with back. It is shown before
        // its views are looked up, which works because setContentView has already inflated them.
        dialog_challan_receipt = new Dialog(mctx, R.style.MaterialDialogSheet);
        dialog_challan_receipt.setContentView(R.layout.challan_receipt_layout_ad_dialog);
        dialog_challan_receipt.setCancelable(true);
        dialog_challan_receipt.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog_challan_receipt.getWindow().setGravity(Gravity.BOTTOM);
        dialog_challan_receipt.show();

        // The four optional rows are only ever set to VISIBLE below, so their hidden state when a
        // value is empty comes from the dialog layout itself.
        lay_challan_receipt_dialog_ad = (LinearLayout) dialog_challan_receipt.findViewById(R.id.lay_challan_receipt_dialog_ad);
        lay_challan_no_challan_receipt_ad = (LinearLayout) dialog_challan_receipt.findViewById(R.id.lay_challan_no_challan_receipt_ad);
        lay_vehicle_no_challan_receipt_ad = (LinearLayout) dialog_challan_receipt.findViewById(R.id.lay_vehicle_no_challan_receipt_ad);
        lay_engine_number_challan_receipt_ad = (LinearLayout) dialog_challan_receipt.findViewById(R.id.lay_engine_number_challan_receipt_ad);
        lay_dl_no_challan_receipt_ad = (LinearLayout) dialog_challan_receipt.findViewById(R.id.lay_dl_no_challan_receipt_ad);

        txt_amount_challan_receipt_dialog_ad = (TextView) dialog_challan_receipt.findViewById(R.id.txt_amount_challan_receipt_dialog_ad);
        txt_customer_name_challan_receipt_dialog_ad = (TextView) dialog_challan_receipt.findViewById(R.id.txt_customer_name_challan_receipt_dialog_ad);
        txt_challan_no_challan_receipt_dialog_ad = (TextView) dialog_challan_receipt.findViewById(R.id.txt_challan_no_challan_receipt_dialog_ad);
        txt_vehicle_no_challan_receipt_dialog_ad = (TextView) dialog_challan_receipt.findViewById(R.id.txt_vehicle_no_challan_receipt_dialog_ad);
        txt_engine_number_challan_receipt_dialog_ad = (TextView) dialog_challan_receipt.findViewById(R.id.txt_engine_number_challan_receipt_dialog_ad);
        txt_dl_no_challan_receipt_dialog_ad = (TextView) dialog_challan_receipt.findViewById(R.id.txt_dl_no_challan_receipt_dialog_ad);
        txt_agent_id_challan_receipt_dialog_ad = (TextView) dialog_challan_receipt.findViewById(R.id.txt_agent_id_challan_receipt_dialog_ad);
        txt_agent_name_challan_receipt_dialog_ad = (TextView) dialog_challan_receipt.findViewById(R.id.txt_agent_name_challan_receipt_dialog_ad);
        txt_reference_id_challan_receipt_dialog_ad = (TextView) dialog_challan_receipt.findViewById(R.id.txt_reference_id_challan_receipt_dialog_ad);
        txt_date_challan_receipt_dialog_ad = (TextView) dialog_challan_receipt.findViewById(R.id.txt_date_challan_receipt_dialog_ad);

        img_bottom_view_challan_receipt_dialog_ad = (ImageView) dialog_challan_receipt.findViewById(R.id.img_bottom_view_challan_receipt_dialog_ad);

        btn_print_challan_receipt_dialog_ad = (Button) dialog_challan_receipt.findViewById(R.id.btn_print_challan_receipt_dialog_ad);
        btn_share_challan_receipt_dialog_ad = (Button) dialog_challan_receipt.findViewById(R.id.btn_share_challan_receipt_dialog_ad);

        // Glide loads the decorative waves drawable into the dialog's bottom image.
        Glide.with(mctx).load(R.drawable.waves).into(img_bottom_view_challan_receipt_dialog_ad);

        // Example: an amount of "500" is shown as "₹ 500". The printed receipt uses the bare
        // amount with no currency sign.
        txt_amount_challan_receipt_dialog_ad.setText("\u20B9 " + str_amount_dialog);
        txt_customer_name_challan_receipt_dialog_ad.setText(str_customer_name_dialog);

        // As with the printed receipt, challan, vehicle, engine and DL sections appear only when
        // their value is non-empty.
        if (!str_challan_no_dialog.equalsIgnoreCase("")) {
            lay_challan_no_challan_receipt_ad.setVisibility(View.VISIBLE);
            txt_challan_no_challan_receipt_dialog_ad.setText(str_challan_no_dialog);
        }

        if (!str_vehicle_no_dialog.equalsIgnoreCase("")) {
            lay_vehicle_no_challan_receipt_ad.setVisibility(View.VISIBLE);
            txt_vehicle_no_challan_receipt_dialog_ad.setText(str_vehicle_no_dialog);
        }

        if (!str_engine_number_dialog.equalsIgnoreCase("")) {
            lay_engine_number_challan_receipt_ad.setVisibility(View.VISIBLE);
            txt_engine_number_challan_receipt_dialog_ad.setText(str_engine_number_dialog);
        }

        if (!str_dl_no_dialog.equalsIgnoreCase("")) {
            lay_dl_no_challan_receipt_ad.setVisibility(View.VISIBLE);
            txt_dl_no_challan_receipt_dialog_ad.setText(str_dl_no_dialog);
        }

        // Agent ID and name come from the global session values, not from the list item.
        txt_agent_id_challan_receipt_dialog_ad.setText(GlobalVariable.id);
        txt_agent_name_challan_receipt_dialog_ad.setText(GlobalVariable.name);
        txt_reference_id_challan_receipt_dialog_ad.setText(str_ref_id_dialog);
        txt_date_challan_receipt_dialog_ad.setText(str_date_dialog);

        // Reads the reference ID back from its TextView, so the value later passed to share and to
        // the print thread is exactly the text the dialog shows.
        str_ref_id_dialog = txt_reference_id_challan_receipt_dialog_ad.getText().toString();

        // The print button checks, in order: adapter present, Bluetooth enabled, paired count not
        // "0", connection status not "No". It then asks for confirmation. Each failed step stops
        // that tap, and the user must press print again once it is resolved.
        btn_print_challan_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (history_challan_fragment.mBluetoothAdapter == null) {
                    Toast.makeText(mctx.getApplicationContext(), "BluetoothAdapter Null", Toast.LENGTH_SHORT).show();
                } else {

                    if (!history_challan_fragment.mBluetoothAdapter.isEnabled()) {

                        // Asks the system to turn Bluetooth on. The result goes to the fragment's
                        // onActivityResult under REQUEST_ENABLE_BT, and printing does not resume
                        // by itself.
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        history_challan_fragment.startActivityForResult(enableBtIntent, History_Challan_Fragment.REQUEST_ENABLE_BT);

                    } else {

                        // These GlobalVariable flags are strings compared without regard to case.
                        // A paired count of "0" or a status of "No" both send the user to the
                        // fragment's Bluetooth picker.
                        if (GlobalVariable.str_bluetooth_paired_device_count.equalsIgnoreCase("0")) {
                            history_challan_fragment.open_bluetooth();
                        } else {
                            if (GlobalVariable.str_bluetooth_connected_device_status.equalsIgnoreCase("No")) {
                                history_challan_fragment.open_bluetooth();
                            } else {

                                // The confirmation cannot be cancelled by tapping outside it, so
                                // the user has to choose. "Yes" starts the server printer check
                                // and then dismisses the confirmation without waiting for the
                                // network reply.
                                new iOSDialogBuilder(mctx).setTitle("Confirmation !!!").setSubtitle("\nDo you want to print this receipt").setBoldPositiveLabel(true)
                                        .setCancelable(false).setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog iOSDialog) {
                                        bluetooth_mac_check();
                                        iOSDialog.dismiss();
                                    }
                                }).setNegativeListener("No", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog d) {
                                        d.dismiss();
                                    }
                                }).build().show();

                            }
                        }

                    }

                }

            }
        });

        btn_share_challan_receipt_dialog_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shares the receipt layout from the dialog, passing the reference ID shown in it
                // and the host activity.
                GlobalVariable.OnClickShare(lay_challan_receipt_dialog_ad, str_ref_id_dialog, activity);

            }
        });

    }

    // Verifies with the server that the connected printer is allowed for this member before printing
    public void bluetooth_mac_check() {
        // The network check casts mctx to Activity, which requires the adapter to have been built
        // with an Activity context.
        if (GlobalVariable.isNetworkAvailable((Activity) mctx)) {

            // An indeterminate loader with a transparent window and a custom animated image stays
            // up until the response or the error listener dismisses it.
            final ProgressDialog progressdialog = ProgressDialog.show(activity, null, null, true);
            progressdialog.setContentView(R.layout.custom_loader);
            Window window = progressdialog.getWindow();
            Objects.requireNonNull(window);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ImageView gif_img_custom_loader = progressdialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(activity).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // The GET URL appends the member ID and the stored printer MAC as query values. For
            // example, ID "42" gives "checkprinterapi.aspx?memberid=42&printer=" followed by the
            // MAC, after Base_url_Api.
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                    Request.Method.GET, ServerUtils.Base_url_Api + "checkprinterapi.aspx?memberid=" + GlobalVariable.id +
                    "&printer=" + GlobalVariable.str_bluetooth_mac_address, null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {

                            // The loader is dismissed first so it closes whatever the JSON holds
                            // or whether parsing fails.
                            progressdialog.dismiss();

                            try {
                                // Only the first object of the array is read. An empty array
                                // closes the loader and does nothing else.
                                if (response.length() > 0) {
                                    JSONObject json = response.getJSONObject(0);
                                    String status_respo, msg_respo;
                                    status_respo = json.getString("Status");
                                    msg_respo = json.getString("Message");

                                    // Printing starts only when Status equals "Success" without
                                    // regard to case. Any other status shows the server's Message
                                    // in an error dialog.
                                    if (status_respo.equalsIgnoreCase("Success")) {
                                        print_receipt_challan();
                                    } else {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mctx, msg_respo);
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

                            // On a network or server error the loader just closes, and the user
                            // gets no message.
                            progressdialog.dismiss();

                        }
                    }
            );
            // Each check creates its own Volley request queue from mctx.
            RequestQueue requestQueue = Volley.newRequestQueue(mctx);
            // Volley's DefaultRetryPolicy with a 60000 ms timeout, one retry and a multiplier of
            // 1.0 gives a first attempt of 60 s and a retry of 120 s. The error listener can
            // therefore fire up to about three minutes after the tap.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(jsonArrayRequest);
        } else {
            Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the current receipt to the printer over the fragment's Bluetooth socket, which must
     * already be connected when the thread runs.
     */
    public void print_receipt_challan() {

        // The socket write runs on its own thread so the blocking Bluetooth I/O stays off the UI
        // thread.
        Thread t = new Thread() {
            public void run() {
                try {
                    OutputStream os = history_challan_fragment.mBluetoothSocket
                            .getOutputStream();
                    // The receipt is built as one plain-text string of lines separated by dotted
                    // rules, then written in a single call.
                    String BILL = "";

                    BILL = "\n";
                    BILL = BILL + "         " + mctx.getResources().getString(R.string.app_name_3) + "       \n";
                    BILL = BILL + "       (Challan Receipt) \n";
                    BILL = BILL + "-------------------------------\n";
                    BILL = BILL + "         Customer Copy       \n";
                    BILL = BILL + "...............................\n";
                    BILL = BILL + "Amount : " + str_amount_dialog + "\n";
                    BILL = BILL + "...............................\n";
                    BILL = BILL + "Customer Name : " + str_customer_name_dialog + "\n";
                    BILL = BILL + "...............................\n";

                    // Challan, vehicle, engine and DL lines, each with its separator, are added
                    // only when their value is non-empty, matching the dialog.
                    if (!str_challan_no_dialog.equalsIgnoreCase("")) {
                        BILL = BILL + "Challan No : " + str_challan_no_dialog + "\n";
                        BILL = BILL + "...............................\n";
                    }

                    if (!str_vehicle_no_dialog.equalsIgnoreCase("")) {
                        BILL = BILL + "Vehicle No : " + str_vehicle_no_dialog + "\n";
                        BILL = BILL + "...............................\n";
                    }

                    if (!str_engine_number_dialog.equalsIgnoreCase("")) {
                        BILL = BILL + "Engine Number : " + str_engine_number_dialog + "\n";
                        BILL = BILL + "...............................\n";
                    }

                    if (!str_dl_no_dialog.equalsIgnoreCase("")) {
                        BILL = BILL + "DL No : " + str_dl_no_dialog + "\n";
                        BILL = BILL + "...............................\n";
                    }

                    // Agent ID and name are read from GlobalVariable when the thread runs, not
                    // from the selected item.
                    BILL = BILL + "Agent ID : " + GlobalVariable.id + "\n";
                    BILL = BILL + "...............................\n";
                    BILL = BILL + "Agent Name : " + GlobalVariable.name + "\n";
                    BILL = BILL + "...............................\n";
                    BILL = BILL + "Reference ID : " + str_ref_id_dialog + "\n";
                    BILL = BILL + "...............................\n";
                    BILL = BILL + "Date & Time : " + str_date_dialog + "\n";
                    // Three newlines end the receipt to feed blank paper past the last rule.
                    BILL = BILL + "...............................\n\n\n";

                    // getBytes() encodes with the platform default charset, and the whole receipt
                    // goes out in one write to the socket's stream.
                    os.write(BILL.getBytes());

                } catch (Exception e) {

                }
            }
        };
        // Returns at once. The print finishes in the background, and nothing reports its outcome
        // back to the UI.
        t.start();

    }
}
