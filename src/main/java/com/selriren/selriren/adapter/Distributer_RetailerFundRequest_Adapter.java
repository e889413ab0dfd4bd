/*
 * Shows a distributor's list of retailer fund requests as RecyclerView rows, and lets the user
 * approve or reject pending ones or open a details dialog for any row. onBindViewHolder fills each
 * row from its ContactModel and also rebuilds adapter-wide String arrays, one per field and
 * indexed by adapter position; the ViewHolder click listeners read those arrays. Approve and
 * reject both go through success_and_reject_method, which sends one Volley GET request. A "True"
 * status in the reply makes the host fragment reload its list. The details and reject dialogs keep
 * their views in adapter fields, so those fields always refer to the dialog opened most recently.
 */
package com.selriren.selriren.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.fragment.DistributerRetailerFundRequestFragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds ContactModel fund-request entries to rows. Each row shows Success/Reject buttons and a
 * details link while pending, and only a details link once the request has been settled.
 */
public class Distributer_RetailerFundRequest_Adapter extends RecyclerView.Adapter<Distributer_RetailerFundRequest_Adapter.ViewHolder> {


    /**
     * Backing data, used by reference. getItemCount, binding and the parallel arrays all read it,
     * so the arrays only match the list as it stood at the most recent bind.
     */
    private List<ContactModel> list;
    Context mctx;
    /**
     * Used for the network-availability checks and as the host of the server error dialog.
     */
    Activity activity;

    /**
     * Cast to DistributerRetailerFundRequestFragment after a successful action so the list can be
     * reloaded, so callers must pass that fragment type.
     */
    Fragment fragment;

    /**
     * Holds the trimmed rejection narration from the last accepted Reject tap in the reject
     * dialog.
     */
    String str_narration_reject_request = "";


    public Distributer_RetailerFundRequest_Adapter(Context mctx, List<ContactModel> list, Activity activity, Fragment fragment) {

        this.mctx = mctx;
        this.list = list;
        this.activity = activity;
        this.fragment = fragment;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so RecyclerView gives it default layout params
        // when it is attached.
        View view = LayoutInflater.from(mctx).inflate(R.layout.distributer_retailer_fund_request_list_single_item, null);
        // The holder gets the adapter's context and list, and as an inner class it can also reach
        // the adapter's arrays and activity.
        ViewHolder product_list_adapter = new ViewHolder(view, mctx, list);
        return product_list_adapter;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // One try covers the whole bind. If any step throws, for example a getter returning null
        // before equalsIgnoreCase, the remaining steps for that row are skipped and a short toast
        // is shown.
        try {

            ContactModel data = list.get(position);


            // The animation is loaded and started on every bind, so a row slides in each time it
            // is bound again, for example while scrolling.
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);

            holder.lay_distributer_reatiler_fund_request_list.startAnimation(animation);


            // Amount
            if (!data.getRetailer_fund_request_amount().equalsIgnoreCase("")) {

                // Each optional field follows the same rule: a non-empty value shows its block and
                // fills it, and an empty value collapses the block with GONE so it takes no space.
                holder.lay_amount_distributer_retailer_fund_request.setVisibility(View.VISIBLE);
                // Formats the amount as a currency sign, the raw value and "/-". For example
                // "1500" becomes " ₹ 1500/-", with a leading space.
                holder.txt_amount_distributer_retailer_fund_request.setText(" \u20B9 " + data.getRetailer_fund_request_amount() + "/-");

            } else {
                holder.lay_amount_distributer_retailer_fund_request.setVisibility(View.GONE);
            }

            //Member_id
            if (!data.getRetailer_fund_request_member_id().equalsIgnoreCase("")) {

                holder.lay_member_id_distributer_retailer_fund_request.setVisibility(View.VISIBLE);
                holder.txt_member_id_distributer_retailer_fund_request.setText(" " + data.getRetailer_fund_request_member_id());

            } else {
                holder.lay_member_id_distributer_retailer_fund_request.setVisibility(View.GONE);
            }

            //Member_name
            if (!data.getRetailer_fund_request_member_name().equalsIgnoreCase("")) {

                holder.lay_member_name_distributer_retailer_fund_request.setVisibility(View.VISIBLE);
                holder.txt_member_name_distributer_retailer_fund_request.setText(" " + data.getRetailer_fund_request_member_name());

            } else {
                holder.lay_member_name_distributer_retailer_fund_request.setVisibility(View.GONE);
            }

            //DD_Number
            if (!data.getRetailer_fund_request_check_or_dn_number().equalsIgnoreCase("")) {

                holder.lay_chech_dd_number_distributer_retailer_fund_request.setVisibility(View.VISIBLE);
                holder.txt_check_dd_number_distribute_retailer_fund_request.setText(" " + data.getRetailer_fund_request_check_or_dn_number());

            } else {
                holder.lay_chech_dd_number_distributer_retailer_fund_request.setVisibility(View.GONE);
            }

            //Date
            if (!data.getRetailer_fund_request_date().equalsIgnoreCase("")) {

                holder.lay_date_distributer_retailer_fund_request.setVisibility(View.VISIBLE);
                holder.txt_date_distributer_retailer_fund_request.setText(" " + data.getRetailer_fund_request_date());

            } else {
                holder.lay_date_distributer_retailer_fund_request.setVisibility(View.GONE);
            }


            // Status
            if (!data.getRetailer_fund_request_status().equalsIgnoreCase("")) {


                // Status picks both the colour and which controls appear. Matching ignores case,
                // so "success" and "SUCCESS" are treated the same. A status that is not one of the
                // three known values leaves the controls and status text as the recycled holder
                // last had them.
                if (data.getRetailer_fund_request_status().equalsIgnoreCase("Success")) {

                    // A settled request gets no action buttons. Only the alternate details link
                    // (txt_more_info_status_pending) stays visible.
                    holder.btn_success.setVisibility(View.GONE);
                    holder.btn_reject.setVisibility(View.GONE);
                    holder.txt_more_info.setVisibility(View.GONE);
                    holder.txt_more_info_status_pending.setVisibility(View.VISIBLE);

                    holder.txt_status_distributer_retailer_fund_request.setTextColor(mctx.getResources().getColor(R.color.green_Color));
                    holder.txt_status_distributer_retailer_fund_request.setText(" " + data.getRetailer_fund_request_status());


                } else if (data.getRetailer_fund_request_status().equalsIgnoreCase("Pending")) {

                    // Only pending requests show the approve/reject buttons and the details link
                    // tied to them.
                    holder.btn_success.setVisibility(View.VISIBLE);
                    holder.btn_reject.setVisibility(View.VISIBLE);
                    holder.txt_more_info.setVisibility(View.VISIBLE);
                    holder.txt_more_info_status_pending.setVisibility(View.GONE);

                    holder.txt_status_distributer_retailer_fund_request.setTextColor(mctx.getResources().getColor(R.color.orange_color));
                    holder.txt_status_distributer_retailer_fund_request.setText(" " + data.getRetailer_fund_request_status());

                } else if (data.getRetailer_fund_request_status().equalsIgnoreCase("Reject")) {

                    // Rejected requests are handled like successful ones but coloured red.
                    holder.btn_success.setVisibility(View.GONE);
                    holder.btn_reject.setVisibility(View.GONE);
                    holder.txt_more_info.setVisibility(View.GONE);
                    holder.txt_more_info_status_pending.setVisibility(View.VISIBLE);

                    holder.txt_status_distributer_retailer_fund_request.setTextColor(mctx.getResources().getColor(R.color.red_1));
                    holder.txt_status_distributer_retailer_fund_request.setText(" " + data.getRetailer_fund_request_status());

                }
            }


            // The parallel arrays are reallocated at list.size() on every bind, so their index
            // always lines up with adapter position. For a 3-item list each array has slots 0 to
            // 2, and a click at position 2 reads slot 2.
            arr_retailer_fund_request_id = new String[list.size()];
            arr_retailer_fund_request_member_id = new String[list.size()];
            arr_retailer_fund_request_member_name = new String[list.size()];
            arr_retailer_fund_request_from_bank = new String[list.size()];
            arr_retailer_fund_request_to_bank = new String[list.size()];
            arr_retailer_fund_request_to_member = new String[list.size()];
            arr_retailer_fund_request_payment_mode = new String[list.size()];
            arr_retailer_fund_request_payment_proof = new String[list.size()];
            arr_retailer_fund_request_check_or_dn_number = new String[list.size()];
            arr_retailer_fund_request_date = new String[list.size()];
            arr_retailer_fund_request_status = new String[list.size()];
            arr_retailer_fund_request_amount = new String[list.size()];


            // Copies every field of every item, not only the row being bound. Any single bind
            // therefore refreshes the lookup data for all rows.
            for (int i = 0; i < list.size(); i++) {

                ContactModel data1 = list.get(i);

                arr_retailer_fund_request_id[i] = data1.getRetailer_fund_request_id();
                arr_retailer_fund_request_member_id[i] = data1.getRetailer_fund_request_member_id();
                arr_retailer_fund_request_member_name[i] = data1.getRetailer_fund_request_member_name();
                arr_retailer_fund_request_from_bank[i] = data1.getRetailer_fund_request_from_bank();
                arr_retailer_fund_request_to_bank[i] = data1.getRetailer_fund_request_to_bank();
                arr_retailer_fund_request_to_member[i] = data1.getRetailer_fund_request_to_member();
                arr_retailer_fund_request_payment_mode[i] = data1.getRetailer_fund_request_payment_mode();
                arr_retailer_fund_request_payment_proof[i] = data1.getRetailer_fund_request_payment_proof();
                arr_retailer_fund_request_check_or_dn_number[i] = data1.getRetailer_fund_request_check_or_dn_number();
                arr_retailer_fund_request_date[i] = data1.getRetailer_fund_request_date();
                arr_retailer_fund_request_status[i] = data1.getRetailer_fund_request_status();
                arr_retailer_fund_request_amount[i] = data1.getRetailer_fund_request_amount();

            }


        } catch (Exception e) {

            // Shows a generic short toast instead of letting the bind exception crash the list.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the shared list; an empty list shows no rows.
        return list.size();
    }


    /**
     * Inner holder class, so its listeners can call the adapter's dialog and network methods and
     * read its arrays directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        Context mctx;
        RelativeLayout lay_distributer_reatiler_fund_request_list;
        LinearLayout lay_amount_distributer_retailer_fund_request, lay_member_id_distributer_retailer_fund_request;
        LinearLayout lay_member_name_distributer_retailer_fund_request, lay_chech_dd_number_distributer_retailer_fund_request;
        LinearLayout lay_date_distributer_retailer_fund_request;

        TextView txt_amount_distributer_retailer_fund_request, txt_member_id_distributer_retailer_fund_request, txt_member_name_distributer_retailer_fund_request, txt_check_dd_number_distribute_retailer_fund_request;
        TextView txt_date_distributer_retailer_fund_request, txt_status_distributer_retailer_fund_request;
        Button btn_success, btn_reject;
        TextView txt_more_info_status_pending, txt_more_info;

        List<ContactModel> testList;

        /**
         * Scratch copies of the clicked row's values. They are filled from the adapter arrays at
         * click time and passed to the dialogs, and they keep the most recent clicked values.
         */
        String str_arr_retailer_fund_request_id = "";
        String str_arr_retailer_fund_request_member_id = "";
        String str_arr_retailer_fund_request_member_name = "";
        String str_arr_retailer_fund_request_from_bank = "";
        String str_arr_retailer_fund_request_to_bank = "";
        String str_arr_retailer_fund_request_to_member = "";
        String str_arr_retailer_fund_request_payment_mode = "";
        String str_arr_retailer_fund_request_payment_proof = "";
        String str_arr_retailer_fund_request_check_or_dn_number = "";
        String str_arr_retailer_fund_request_date = "";
        String str_arr_retailer_fund_request_status = "";
        String str_arr_retailer_fund_request_amount = "";

        /**
         * Looks up every row view once and attaches the click listeners here rather than in
         * onBindViewHolder. The listeners resolve the row by getAdapterPosition when clicked, not
         * by a position captured at creation.
         */
        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);

            this.mctx = mctx;
            this.testList = testList;

            lay_distributer_reatiler_fund_request_list = (RelativeLayout) itemView.findViewById(R.id.lay_distributer_reatiler_fund_request_list);

            lay_amount_distributer_retailer_fund_request = (LinearLayout) itemView.findViewById(R.id.lay_amount_distributer_retailer_fund_request);
            lay_member_id_distributer_retailer_fund_request = (LinearLayout) itemView.findViewById(R.id.lay_member_id_distributer_retailer_fund_request);
            lay_member_name_distributer_retailer_fund_request = (LinearLayout) itemView.findViewById(R.id.lay_member_name_distributer_retailer_fund_request);
            lay_chech_dd_number_distributer_retailer_fund_request = (LinearLayout) itemView.findViewById(R.id.lay_chech_dd_number_distributer_retailer_fund_request);
            lay_date_distributer_retailer_fund_request = (LinearLayout) itemView.findViewById(R.id.lay_date_distributer_retailer_fund_request);


            txt_amount_distributer_retailer_fund_request = (TextView) itemView.findViewById(R.id.txt_amount_distributer_retailer_fund_request);
            txt_member_id_distributer_retailer_fund_request = (TextView) itemView.findViewById(R.id.txt_member_id_distributer_retailer_fund_request);
            txt_member_name_distributer_retailer_fund_request = (TextView) itemView.findViewById(R.id.txt_member_name_distributer_retailer_fund_request);
            txt_check_dd_number_distribute_retailer_fund_request = (TextView) itemView.findViewById(R.id.txt_check_dd_number_distribute_retailer_fund_request);
            txt_date_distributer_retailer_fund_request = (TextView) itemView.findViewById(R.id.txt_date_distributer_retailer_fund_request);
            txt_status_distributer_retailer_fund_request = (TextView) itemView.findViewById(R.id.txt_status_distributer_retailer_fund_request);


            btn_success = (Button) itemView.findViewById(R.id.btn_success);
            btn_reject = (Button) itemView.findViewById(R.id.btn_reject);

            txt_more_info_status_pending = (TextView) itemView.findViewById(R.id.txt_more_info_status_pending);
            txt_more_info = (TextView) itemView.findViewById(R.id.txt_more_info);


            // Approve flow: check the network, confirm in a dialog, then send the "Success" action
            // for this row's request id.
            btn_success.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Offline taps show the offline toast, and no dialog opens.
                    if (GlobalVariable.isNetworkAvailable(activity)) {

                        int position = getAdapterPosition();
                        // NO_POSITION (-1) means the holder is not tied to an adapter position at
                        // the moment, for example during removal. Returning early avoids reading
                        // index -1 from the arrays.
                        if (position == RecyclerView.NO_POSITION) return;

                        // The request id is copied now, before the dialog opens, so the later Yes
                        // tap uses the row that was clicked.
                        str_arr_retailer_fund_request_id = arr_retailer_fund_request_id[position];

                        // The dialog cannot be cancelled, so it closes only through Yes or No.
                        new iOSDialogBuilder(mctx)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to Success this Request.")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {

                                        // Connectivity is checked again because it may have
                                        // dropped while the confirmation was open.
                                        if (GlobalVariable.isNetworkAvailable(activity)) {

                                            // Approval sends an empty remark. Only the reject path
                                            // collects a narration.
                                            success_and_reject_method(str_arr_retailer_fund_request_id, "", "Success");

                                        } else {

                                            Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                        }

                                        // The dialog closes whether or not the request was sent.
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

                        Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }

                }
            });


            // Reject flow: after the network check and position guard, opens the narration dialog
            // for this row's request id. The request itself is sent from that dialog.
            btn_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (GlobalVariable.isNetworkAvailable(activity)) {

                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        str_arr_retailer_fund_request_id = arr_retailer_fund_request_id[position];
                        reject_request_Dialog(str_arr_retailer_fund_request_id);

                    } else {
                        Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
            });


            // Details link for pending rows. It copies every field for the clicked position and
            // opens the read-only details dialog.
            txt_more_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;

                    str_arr_retailer_fund_request_member_id = arr_retailer_fund_request_member_id[position];
                    str_arr_retailer_fund_request_member_name = arr_retailer_fund_request_member_name[position];
                    str_arr_retailer_fund_request_from_bank = arr_retailer_fund_request_from_bank[position];
                    str_arr_retailer_fund_request_to_bank = arr_retailer_fund_request_to_bank[position];
                    str_arr_retailer_fund_request_to_member = arr_retailer_fund_request_to_member[position];
                    str_arr_retailer_fund_request_payment_mode = arr_retailer_fund_request_payment_mode[position];
                    str_arr_retailer_fund_request_payment_proof = arr_retailer_fund_request_payment_proof[position];
                    str_arr_retailer_fund_request_check_or_dn_number = arr_retailer_fund_request_check_or_dn_number[position];
                    str_arr_retailer_fund_request_date = arr_retailer_fund_request_date[position];
                    str_arr_retailer_fund_request_status = arr_retailer_fund_request_status[position];
                    str_arr_retailer_fund_request_amount = arr_retailer_fund_request_amount[position];


                    // The payment-proof value is copied above but is not among the arguments
                    // passed to the dialog.
                    Retailer_fund_request_deatils_Dialog(str_arr_retailer_fund_request_member_id,
                            str_arr_retailer_fund_request_member_name,
                            str_arr_retailer_fund_request_from_bank,
                            str_arr_retailer_fund_request_to_bank,
                            str_arr_retailer_fund_request_to_member,
                            str_arr_retailer_fund_request_payment_mode,
                            str_arr_retailer_fund_request_check_or_dn_number,
                            str_arr_retailer_fund_request_date,
                            str_arr_retailer_fund_request_status,
                            str_arr_retailer_fund_request_amount);

                }
            });


            // Details link shown for settled rows. It does the same as txt_more_info, so either
            // status path opens the same dialog.
            txt_more_info_status_pending.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;

                    str_arr_retailer_fund_request_member_id = arr_retailer_fund_request_member_id[position];
                    str_arr_retailer_fund_request_member_name = arr_retailer_fund_request_member_name[position];
                    str_arr_retailer_fund_request_from_bank = arr_retailer_fund_request_from_bank[position];
                    str_arr_retailer_fund_request_to_bank = arr_retailer_fund_request_to_bank[position];
                    str_arr_retailer_fund_request_to_member = arr_retailer_fund_request_to_member[position];
                    str_arr_retailer_fund_request_payment_mode = arr_retailer_fund_request_payment_mode[position];
                    str_arr_retailer_fund_request_payment_proof = arr_retailer_fund_request_payment_proof[position];
                    str_arr_retailer_fund_request_check_or_dn_number = arr_retailer_fund_request_check_or_dn_number[position];
                    str_arr_retailer_fund_request_date = arr_retailer_fund_request_date[position];
                    str_arr_retailer_fund_request_status = arr_retailer_fund_request_status[position];
                    str_arr_retailer_fund_request_amount = arr_retailer_fund_request_amount[position];

                    Retailer_fund_request_deatils_Dialog(str_arr_retailer_fund_request_member_id,
                            str_arr_retailer_fund_request_member_name,
                            str_arr_retailer_fund_request_from_bank,
                            str_arr_retailer_fund_request_to_bank,
                            str_arr_retailer_fund_request_to_member,
                            str_arr_retailer_fund_request_payment_mode,
                            str_arr_retailer_fund_request_check_or_dn_number,
                            str_arr_retailer_fund_request_date,
                            str_arr_retailer_fund_request_status,
                            str_arr_retailer_fund_request_amount);

                }
            });

        }
    }

    /**
     * The most recent details and reject dialogs. Their button listeners dismiss whatever these
     * fields hold when clicked.
     */
    AlertDialog alertDialog_retailer_fund_request_deatil, alertDialog_reject_request_deatil;


    /**
     * Views of the most recently inflated details dialog, overwritten each time it opens.
     */
    ImageView img_close_dialog;
    TextView txt_amount_rfr_dialog, txt_member_id_rfr_dialog, txt_member_name_rfr_dialog, txt_from_bank_rfr_dialog, txt_to_bank_rfr_dialog,
            txt_to_member_rfr_dialog, txt_payment_mode_rfr_dialog, txt_check_dd_number_rfr_dialog, txt_date_rfr_dialog, txt_status_rfr_dialog;

    /**
     * Per-position copies of each ContactModel field, rebuilt on every bind. They stay null until
     * the first bind, and the click listeners index them by adapter position.
     */
    String[] arr_retailer_fund_request_id, arr_retailer_fund_request_member_id, arr_retailer_fund_request_member_name,
            arr_retailer_fund_request_from_bank, arr_retailer_fund_request_to_bank, arr_retailer_fund_request_to_member;
    String[] arr_retailer_fund_request_payment_mode, arr_retailer_fund_request_payment_proof, arr_retailer_fund_request_check_or_dn_number;
    String[] arr_retailer_fund_request_date, arr_retailer_fund_request_status, arr_retailer_fund_request_amount;

    /**
     * Builds and shows a non-cancellable dialog with one row's full details. Each value is shown
     * with a leading space, and an empty value is replaced by the R.string.null_ text, so no label
     * is left blank.
     */
    private void Retailer_fund_request_deatils_Dialog(String str_arr_retailer_fund_request_member_id, String str_arr_retailer_fund_request_member_name, String str_arr_retailer_fund_request_from_bank,
                                                      String str_arr_retailer_fund_request_to_bank, String str_arr_retailer_fund_request_to_member, String str_arr_retailer_fund_request_payment_mode,
                                                      String str_arr_retailer_fund_request_check_or_dn_number, String str_arr_retailer_fund_request_date, String str_arr_retailer_fund_request_status,
                                                      String str_arr_retailer_fund_request_amount) {

        // A fresh layout is inflated for each dialog, and the adapter fields are pointed at its
        // views.
        View subview = LayoutInflater.from(mctx).inflate(R.layout.retailer_fund_request_details_single_dialog_layout, null);

        img_close_dialog = (ImageView) subview.findViewById(R.id.img_close_dialog);
        txt_amount_rfr_dialog = (TextView) subview.findViewById(R.id.txt_amount_rfr_dialog);
        txt_member_id_rfr_dialog = (TextView) subview.findViewById(R.id.txt_member_id_rfr_dialog);
        txt_member_name_rfr_dialog = (TextView) subview.findViewById(R.id.txt_member_name_rfr_dialog);
        txt_from_bank_rfr_dialog = (TextView) subview.findViewById(R.id.txt_from_bank_rfr_dialog);
        txt_to_bank_rfr_dialog = (TextView) subview.findViewById(R.id.txt_to_bank_rfr_dialog);
        txt_to_member_rfr_dialog = (TextView) subview.findViewById(R.id.txt_to_member_rfr_dialog);
        txt_payment_mode_rfr_dialog = (TextView) subview.findViewById(R.id.txt_payment_mode_rfr_dialog);
        txt_check_dd_number_rfr_dialog = (TextView) subview.findViewById(R.id.txt_check_dd_number_rfr_dialog);
        txt_date_rfr_dialog = (TextView) subview.findViewById(R.id.txt_date_rfr_dialog);
        txt_status_rfr_dialog = (TextView) subview.findViewById(R.id.txt_status_rfr_dialog);


        //Amount
        if (!str_arr_retailer_fund_request_amount.equalsIgnoreCase("")) {

            // This dialog uses a different currency sign from the list row, with the same "/-"
            // suffix. For example "250" becomes " ₨ 250/-".
            txt_amount_rfr_dialog.setText(" \u20A8 " + str_arr_retailer_fund_request_amount + "/-");

        } else {

            // Empty fields get the shared placeholder string instead of being hidden as in the
            // list row.
            txt_amount_rfr_dialog.setText(mctx.getResources().getString(R.string.null_));

        }

        //Member_id
        if (!str_arr_retailer_fund_request_member_id.equalsIgnoreCase("")) {

            txt_member_id_rfr_dialog.setText(" " + str_arr_retailer_fund_request_member_id);

        } else {

            txt_member_id_rfr_dialog.setText(mctx.getResources().getString(R.string.null_));
        }


        //Member_name
        if (!str_arr_retailer_fund_request_member_name.equalsIgnoreCase("")) {

            txt_member_name_rfr_dialog.setText(" " + str_arr_retailer_fund_request_member_name);

        } else {

            txt_member_name_rfr_dialog.setText(mctx.getResources().getString(R.string.null_));
        }

        //From Bank
        if (!str_arr_retailer_fund_request_from_bank.equalsIgnoreCase("")) {

            txt_from_bank_rfr_dialog.setText(" " + str_arr_retailer_fund_request_from_bank);

        } else {

            txt_from_bank_rfr_dialog.setText(mctx.getResources().getString(R.string.null_));
        }

        //To Bank
        if (!str_arr_retailer_fund_request_to_bank.equalsIgnoreCase("")) {

            txt_to_bank_rfr_dialog.setText(" " + str_arr_retailer_fund_request_to_bank);

        } else {

            txt_to_bank_rfr_dialog.setText(mctx.getResources().getString(R.string.null_));
        }


        //To member
        if (!str_arr_retailer_fund_request_to_member.equalsIgnoreCase("")) {

            txt_to_member_rfr_dialog.setText(" " + str_arr_retailer_fund_request_to_member);

        } else {

            txt_to_member_rfr_dialog.setText(mctx.getResources().getString(R.string.null_));
        }

        //Payment_mode
        if (!str_arr_retailer_fund_request_payment_mode.equalsIgnoreCase("")) {

            txt_payment_mode_rfr_dialog.setText(" " + str_arr_retailer_fund_request_payment_mode);

        } else {

            txt_payment_mode_rfr_dialog.setText(mctx.getResources().getString(R.string.null_));
        }

        // check/DD number
        if (!str_arr_retailer_fund_request_check_or_dn_number.equalsIgnoreCase("")) {

            txt_check_dd_number_rfr_dialog.setText(" " + str_arr_retailer_fund_request_check_or_dn_number);


        } else {

            txt_check_dd_number_rfr_dialog.setText(mctx.getResources().getString(R.string.null_));
        }

        // date
        if (!str_arr_retailer_fund_request_date.equalsIgnoreCase("")) {

            txt_date_rfr_dialog.setText(" " + str_arr_retailer_fund_request_date);

        } else {

            txt_date_rfr_dialog.setText(mctx.getResources().getString(R.string.null_));
        }

        // Status
        if (!str_arr_retailer_fund_request_status.equalsIgnoreCase("")) {

            // First sets the raw status. The three known statuses then overwrite it with a leading
            // space and their colour, so an unknown status stays unspaced in the default colour.
            txt_status_rfr_dialog.setText(str_arr_retailer_fund_request_status);

            // Uses the same colour mapping as the list row: green for Success, orange for Pending,
            // red for Reject.
            if (str_arr_retailer_fund_request_status.equalsIgnoreCase("Success")) {

                txt_status_rfr_dialog.setTextColor(mctx.getResources().getColor(R.color.green_Color));
                txt_status_rfr_dialog.setText(" " + str_arr_retailer_fund_request_status);


            } else if (str_arr_retailer_fund_request_status.equalsIgnoreCase("Pending")) {

                txt_status_rfr_dialog.setTextColor(mctx.getResources().getColor(R.color.orange_color));
                txt_status_rfr_dialog.setText(" " + str_arr_retailer_fund_request_status);

            } else if (str_arr_retailer_fund_request_status.equalsIgnoreCase("Reject")) {

                txt_status_rfr_dialog.setTextColor(mctx.getResources().getColor(R.color.red_1));
                txt_status_rfr_dialog.setText(" " + str_arr_retailer_fund_request_status);

            }

        } else {

            // An empty status gets the same placeholder as the other fields.
            txt_status_rfr_dialog.setText(mctx.getResources().getString(R.string.null_));
        }


        // Not cancellable, so Back and outside taps are ignored and the close icon is how the
        // dialog is dismissed.
        AlertDialog.Builder builder = new AlertDialog.Builder(mctx);
        builder.setView(subview);
        builder.setCancelable(false);

        alertDialog_retailer_fund_request_deatil = builder.create();
        alertDialog_retailer_fund_request_deatil.show();


        // The listener is attached after show(). It dismisses the dialog held in the adapter
        // field, which is this one unless another details dialog has been opened since.
        img_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog_retailer_fund_request_deatil.dismiss();
            }
        });


    }


    /**
     * Views of the reject dialog, replaced on every call to reject_request_Dialog.
     */
    TextInputLayout til_narration_reject_request;
    TextInputEditText edt_narration_reject_request;
    Button btn_cancel_reject_request, btn_reject_request;

    /**
     * Collects a required narration for rejecting request str_id and sends it as a "Reject"
     * action. The dialog stays open until the narration is filled in and the device is online, or
     * until Cancel is tapped.
     */
    private void reject_request_Dialog(String str_id) {

        View confirmDialog = LayoutInflater.from(mctx).inflate(R.layout.reject_request_dialog_layout, null);

        til_narration_reject_request = (TextInputLayout) confirmDialog.findViewById(R.id.til_narration_reject_request);
        edt_narration_reject_request = (TextInputEditText) confirmDialog.findViewById(R.id.edt_narration_reject_request);


        btn_cancel_reject_request = (Button) confirmDialog.findViewById(R.id.btn_cancel_reject_request);
        btn_reject_request = (Button) confirmDialog.findViewById(R.id.btn_reject_request);


        // Not cancellable, so it closes only through its Cancel and Reject buttons.
        AlertDialog.Builder alert = new AlertDialog.Builder(mctx);
        alert.setView(confirmDialog);
        alert.setCancelable(false);

        alertDialog_reject_request_deatil = alert.create();
        alertDialog_reject_request_deatil.show();


        // Cancel closes the dialog and sends nothing.
        btn_cancel_reject_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_reject_request_deatil.dismiss();
            }
        });

        btn_reject_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimmed, so input made only of spaces counts as empty.
                str_narration_reject_request = edt_narration_reject_request.getText().toString().trim();

                // A missing narration shows the error on the TextInputLayout and moves focus back
                // to the field. The dialog stays open.
                if (str_narration_reject_request.equalsIgnoreCase("")) {

                    til_narration_reject_request.setError("Please Enter Narration");
                    edt_narration_reject_request.requestFocus();
                } else {

                    // Clears any earlier error once valid text is present.
                    til_narration_reject_request.setErrorEnabled(false);

                    // If offline, a toast is shown and the dialog stays open, so the typed
                    // narration is kept for another try.
                    if (GlobalVariable.isNetworkAvailable(activity)) {

                        // The dialog closes right after the request is queued, without waiting for
                        // the server reply. The reply is handled in success_and_reject_method.
                        success_and_reject_method(str_id, str_narration_reject_request, "Reject");
                        alertDialog_reject_request_deatil.dismiss();

                    } else {

                        Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }


    /**
     * Sends one approve or reject action (str_type "Success" or "Reject") for request str_id with
     * an optional remark. It blocks the screen with a loader until Volley calls back. On a "True"
     * status the host fragment reloads the list, and otherwise the server message is shown.
     */
    public void success_and_reject_method(String str_id, String str_remark, String str_type) {

        // Indeterminate ProgressDialog with the custom loader layout and a transparent window. It
        // is dismissed in the response, JSON-error and network-error paths.
        final ProgressDialog progressDialog = ProgressDialog.show(mctx, null, null, true);
        progressDialog.setContentView(R.layout.custom_loader);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);

        // Glide loads the loader drawable into the dialog's ImageView. It has to run after
        // setContentView, because the ImageView comes from that layout.
        Glide.with(mctx)
                .load(R.drawable.asclate_mini)
                .into(gif_img_custom_loader);

        // Id and type only have spaces escaped, so "12 34" becomes "12%2034". Other reserved
        // characters are left as they are.
        str_id = str_id.replaceAll(" ", "%20");
        // user-typed remark is fully encoded so '&', '#', '=' cannot alter the query
        str_remark = Uri.encode(str_remark);
        // Same escaping rule as the id. The fixed values "Success" and "Reject" contain no spaces,
        // so they pass unchanged.
        str_type = str_type.replaceAll(" ", "%20");

        // All parameters go in the GET query string. Client id, phone and Tpass come from
        // GlobalVariable, and the request id is sent under the Memberid parameter. Example tail:
        // "...&Memberid=17&Remark=paid%20late&Type=Reject".
        String url = ServerUtils.Base_url_Api + "Distributorfundrequestaction.aspx?ClientIDs=" + GlobalVariable.client_id +
                             "&MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass + "&Memberid="
                             + str_id + "&Remark=" + str_remark + "&Type=" + str_type;


        // Both listeners run on the main thread, which lets them touch the dialog, the fragment
        // and the UI directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            // An empty body is ignored silently, and only the loader is closed.
                            if (response.length() > 0) {

                                // The reply is expected to be a JSON array whose first object has
                                // "Status" and "Message". A body that is not an array, or a
                                // missing key, throws JSONException and is only logged.
                                JSONArray jsonArray_res = new JSONArray(response);

                                JSONObject jsonObject_res = jsonArray_res.getJSONObject(0);

                                String status = jsonObject_res.getString("Status");
                                String msg = jsonObject_res.getString("Message");

                                // Case-insensitive "True" counts as success. Any other value shows
                                // Message in the error dialog.
                                if (status.equalsIgnoreCase("True")) {

                                    ((DistributerRetailerFundRequestFragment) fragment).onRefresh();

                                } else {

                                    // Shows the server's own message, hosted on the activity.
                                    GlobalVariable.AwesomeErrorDialog(activity, msg);
                                }

                            }

                        } catch (JSONException e) {
                            // Parse errors are only printed. The user gets no message, but the
                            // dismiss below still runs because it sits outside the try.
                            e.printStackTrace();
                        }

                        // Reached after every outcome inside the try or the JSONException catch,
                        // so the loader does not stay on screen after a reply.
                        progressDialog.dismiss();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Network failures and timeouts only close the loader, without any message
                        // to the user.
                        progressDialog.dismiss();
                    }
                }
        );

        // A new RequestQueue is created for each call instead of sharing one.
        RequestQueue requestQueue = Volley.newRequestQueue(mctx);
        int socketTimeout = 60000;// 60 seconds
        // 60000 ms initial timeout, 1 retry, backoff multiplier 1. Volley grows the timeout by
        // timeout × multiplier before the retry, so the attempts wait 60 s and then 120 s, up to
        // about 180 s before the error listener runs.
        com.android.volley.RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1f);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);

    }


}
