/*
 * Shows a list of ContactModel fund-request records in a RecyclerView, one row per record with
 * amount, transaction number, recipient member, payment mode, date and a coloured status. Every
 * bind also copies ten fields from every record in the list into parallel String arrays held by
 * the adapter, so that slot i of each array matches list position i. Tapping a row's more-info
 * view reads those arrays at the holder's current adapter position and passes the ten values to
 * Member_deatils_Dialog. That method fills a separate dialog layout using the same rule of
 * placeholder text for empty values, then shows a non-cancelable AlertDialog that only its close
 * image dismisses. The arrays are null until the first onBindViewHolder call creates them, so the
 * click path depends on binding having run first.
 */
package com.selriren.selriren.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.model.ContactModel;

import java.util.List;

public class Distributer_MyFundRequest_Adapter extends RecyclerView.Adapter<Distributer_MyFundRequest_Adapter.ViewHolder> {
    /**
     * Used for inflation, resource lookups, the error toast and the dialog builder; it is also
     * handed to each ViewHolder.
     */
    Context mctx;
    /**
     * Backing records, kept by reference; getItemCount and the array rebuild in onBindViewHolder
     * both read its current size.
     */
    private List<ContactModel> list;

    public Distributer_MyFundRequest_Adapter(Context mctx, List<ContactModel> list) {
        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public Distributer_MyFundRequest_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the item root's own layout_width and layout_height are not applied,
        // so the row gets the layout manager's default layout params instead.
        View view = LayoutInflater.from(mctx).inflate(R.layout.distributer_my_fund_request_list_single_item, null);
        // The holder receives the same context and list, but its click handler reads the adapter's
        // arrays rather than the list it is given.
        Distributer_MyFundRequest_Adapter.ViewHolder viewHolder = new Distributer_MyFundRequest_Adapter.ViewHolder(view, mctx, list);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(Distributer_MyFundRequest_Adapter.ViewHolder holder, int position) {

        try {
            // The record shown in this row; the loop further down walks the whole list, not just
            // this entry.
            ContactModel contactModel = list.get(position);
            // The animation is loaded and started on every bind, so a row replays the slide each
            // time it is rebound while scrolling.
            Animation anim = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_distributer_my_fund_request_list.startAnimation(anim);

            // Each field follows one rule: a non-empty value is shown with a leading space, and an
            // empty string shows the R.string.null_ text. For example, an amount of "500" is shown
            // as " ₨ 500/-".
            if (!contactModel.getMy_fund_request_amount_dist().equalsIgnoreCase("")) {
                holder.txt_amount_mfr_distributer.setText(" ₨ " + contactModel.getMy_fund_request_amount_dist() + "/-");
            } else {

                holder.txt_amount_mfr_distributer.setText(mctx.getResources().getString(R.string.null_));
            }
            if (!contactModel.getMy_fund_request_transcation_number_dist().equalsIgnoreCase("")) {

                holder.txt_transcation_number_mfr_distributer.setText(" " + contactModel.getMy_fund_request_transcation_number_dist());
            } else {
                holder.txt_transcation_number_mfr_distributer.setText(mctx.getResources().getString(R.string.null_));

            }
            if (!contactModel.getMy_fund_request_to_member_dist().equalsIgnoreCase("")) {

                holder.txt_to_member_id_distributer.setText(" " + contactModel.getMy_fund_request_to_member_dist());
            } else {
                holder.txt_to_member_id_distributer.setText(mctx.getResources().getString(R.string.null_));

            }
            if (!contactModel.getMy_fund_request_payment_mode_dist().equalsIgnoreCase("")) {
                holder.txt_payment_mode_distributer.setText(" " + contactModel.getMy_fund_request_payment_mode_dist());
            } else {
                holder.txt_payment_mode_distributer.setText(mctx.getResources().getString(R.string.null_));


            }
            if (!contactModel.getMy_fund_request_date_dist().equalsIgnoreCase("")) {

                holder.txt_date_mfr_distributer.setText(" " + contactModel.getMy_fund_request_date_dist());
            } else {
                holder.txt_date_mfr_distributer.setText(mctx.getResources().getString(R.string.null_));


            }
            // Status matching ignores case, so "success" and "SUCCESS" both turn green, "Pending"
            // turns orange and "Reject" uses red_1. The colour is set before the text in each
            // branch.
            if (!contactModel.getMy_fund_request_status_transcation_dist().equalsIgnoreCase("")) {

                if (contactModel.getMy_fund_request_status_transcation_dist().equalsIgnoreCase("Success")) {
                    holder.txt_status_mfr_distributer.setTextColor(mctx.getResources().getColor(R.color.green_Color));
                    holder.txt_status_mfr_distributer.setText(" " + contactModel.getMy_fund_request_status_transcation_dist());
                } else if (contactModel.getMy_fund_request_status_transcation_dist().equalsIgnoreCase("Pending")) {
                    holder.txt_status_mfr_distributer.setTextColor(mctx.getResources().getColor(R.color.orange_color));
                    holder.txt_status_mfr_distributer.setText(" " + contactModel.getMy_fund_request_status_transcation_dist());
                } else if (contactModel.getMy_fund_request_status_transcation_dist().equalsIgnoreCase("Reject")) {
                    holder.txt_status_mfr_distributer.setTextColor(mctx.getResources().getColor(R.color.red_1));
                    holder.txt_status_mfr_distributer.setText(" " + contactModel.getMy_fund_request_status_transcation_dist());
                }


            } else {
                holder.txt_status_mfr_distributer.setText(mctx.getResources().getString(R.string.null_));

            }

            // All ten arrays are recreated at the current list size on every bind and filled from
            // the entire list. For a list of 3 records, each array has length 3, and slot 2 holds
            // the third record's values, which is the index the click handler looks up.
            arr_member_id_mfr_dist = new String[list.size()];
            arr_member_name_mfr_dist = new String[list.size()];
            arr_from_bank_mfr_dist = new String[list.size()];
            arr_to_bank_mfr_dist = new String[list.size()];
            arr_to_member_mfr_dist = new String[list.size()];

            arr_payment_mode_mfr_dist = new String[list.size()];
            arr_transcation_number_mfr_dist = new String[list.size()];
            arr_date_mfr_dist = new String[list.size()];
            arr_status_mfr_dist = new String[list.size()];
            arr_amount_mfr_dist = new String[list.size()];

            // Copies the ten detail fields for every record. Three of them (member id, member
            // name, from/to bank) are not shown in the row and only reach the user through the
            // dialog.
            for (int i = 0; i < list.size(); i++) {

                ContactModel contact_Model = list.get(i);

                arr_member_id_mfr_dist[i] = contact_Model.getMy_fund_request_member_id_dist();
                arr_member_name_mfr_dist[i] = contact_Model.getMy_fund_request_member_name_dist();
                arr_from_bank_mfr_dist[i] = contact_Model.getMy_fund_request_from_bank_dist();
                arr_to_bank_mfr_dist[i] = contact_Model.getMy_fund_request_to_bank_dist();
                arr_to_member_mfr_dist[i] = contact_Model.getMy_fund_request_to_member_dist();

                arr_payment_mode_mfr_dist[i] = contact_Model.getMy_fund_request_payment_mode_dist();
                arr_transcation_number_mfr_dist[i] = contact_Model.getMy_fund_request_transcation_number_dist();
                arr_date_mfr_dist[i] = contact_Model.getMy_fund_request_date_dist();
                arr_status_mfr_dist[i] = contact_Model.getMy_fund_request_status_transcation_dist();
                arr_amount_mfr_dist[i] = contact_Model.getMy_fund_request_amount_dist();

            }


        } catch (Exception e) {
            // Any exception thrown while binding or while rebuilding the arrays ends up here. The
            // row keeps whatever was set before the failure, and a short toast is shown through
            // the application context.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the backing list, so changes to that list must be followed
        // by a notify call to stay in step.
        return list.size();
    }

    /**
     * Parallel per-record arrays. They are written only in onBindViewHolder and read only by the
     * holder's click listener, using the same index as the list.
     */
    String[] arr_member_id_mfr_dist;
    String[] arr_member_name_mfr_dist;
    String[] arr_from_bank_mfr_dist;
    String[] arr_to_bank_mfr_dist;
    String[] arr_to_member_mfr_dist;
    String[] arr_payment_mode_mfr_dist;
    String[] arr_transcation_number_mfr_dist;
    String[] arr_date_mfr_dist;
    String[] arr_status_mfr_dist;
    String[] arr_amount_mfr_dist;


    /**
     * A non-static inner class, so its click listener can read the adapter's arrays and call
     * Member_deatils_Dialog directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_more_info, txt_amount_mfr_distributer, txt_transcation_number_mfr_distributer;
        TextView txt_to_member_id_distributer, txt_payment_mode_distributer;
        TextView txt_date_mfr_distributer, txt_status_mfr_distributer;
        RelativeLayout lay_distributer_my_fund_request_list;
        /**
         * Stored from the constructor; the click path shown here reads the adapter's arrays
         * instead.
         */
        List<ContactModel> testList;
        Context mctx;
        /**
         * These fields hold the values picked up by the most recent tap on this holder. The empty
         * initial values are replaced on each click before the dialog is built.
         */
        String str_arr_member_id_mfr_dist = "";
        String str_arr_member_name_mfr_dist = "";
        String str_arr_from_bank_mfr_dist = "";
        String str_arr_to_bank_mfr_dist = "";
        String str_arr_to_member_mfr_dist = "";
        String str_arr_payment_mode_mfr_dist = "";
        String str_arr_transcation_number_mfr_dist = "";
        String str_arr_date_mfr_dist = "";
        String str_arr_status_mfr_dist = "";
        String str_arr_amount_mfr_dist = "";


        public ViewHolder(View itemView, Context ctx, List<ContactModel> testItems) {
            super(itemView);
            this.mctx = ctx;
            this.testList = testItems;

            // Views are looked up once when the holder is created, and onBindViewHolder reuses the
            // references each time the holder is bound.
            lay_distributer_my_fund_request_list = itemView.findViewById(R.id.lay_distributer_my_fund_request_list);
            txt_amount_mfr_distributer = itemView.findViewById(R.id.txt_amount_mfr_distributer);
            txt_transcation_number_mfr_distributer = itemView.findViewById(R.id.txt_transcation_number_mfr_distributer);
            txt_to_member_id_distributer = itemView.findViewById(R.id.txt_to_member_id_distributer);

            txt_payment_mode_distributer = itemView.findViewById(R.id.txt_payment_mode_distributer);
            txt_date_mfr_distributer = itemView.findViewById(R.id.txt_date_mfr_distributer);
            txt_status_mfr_distributer = itemView.findViewById(R.id.txt_status_mfr_distributer);

            txt_more_info = itemView.findViewById(R.id.txt_more_info);
            // The listener is installed once per holder. It reads the position when the tap
            // happens, not at bind time, so it follows whichever record the reused holder
            // currently shows.
            txt_more_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken when the click happens and used directly as the index
                    // into every array.
                    int pos = getAdapterPosition();
                    str_arr_member_id_mfr_dist = arr_member_id_mfr_dist[pos];
                    str_arr_member_name_mfr_dist = arr_member_name_mfr_dist[pos];
                    str_arr_from_bank_mfr_dist = arr_from_bank_mfr_dist[pos];
                    str_arr_to_bank_mfr_dist = arr_to_bank_mfr_dist[pos];
                    str_arr_to_member_mfr_dist = arr_to_member_mfr_dist[pos];

                    str_arr_payment_mode_mfr_dist = arr_payment_mode_mfr_dist[pos];
                    str_arr_transcation_number_mfr_dist = arr_transcation_number_mfr_dist[pos];
                    str_arr_date_mfr_dist = arr_date_mfr_dist[pos];
                    str_arr_status_mfr_dist = arr_status_mfr_dist[pos];
                    str_arr_amount_mfr_dist = arr_amount_mfr_dist[pos];

                    // The ten arguments go in this order: member id, name, from bank, to bank, to
                    // member, payment mode, transaction number, date, status, amount. The order
                    // must match the parameter list of Member_deatils_Dialog, because all of them
                    // are Strings and a swap would still compile.
                    Member_deatils_Dialog(str_arr_member_id_mfr_dist, str_arr_member_name_mfr_dist,
                            str_arr_from_bank_mfr_dist, str_arr_to_bank_mfr_dist, str_arr_to_member_mfr_dist,
                            str_arr_payment_mode_mfr_dist, str_arr_transcation_number_mfr_dist, str_arr_date_mfr_dist,
                            str_arr_status_mfr_dist, str_arr_amount_mfr_dist);


                }
            });


        }
    }

    /**
     * Dialog and view references are adapter fields. Each call to Member_deatils_Dialog overwrites
     * them with the newly inflated dialog's views.
     */
    AlertDialog alertDialog_my_fund_request_deatil;
    ImageView img_close_dialog;
    TextView txt_member_id_mfr_dist_dialog, txt_member_name_mfr_dist_dialog, txt_from_bank_mfr_dist_dialog;
    TextView txt_to_bank_mfr_dist_dialog, txt_to_member_mfr_dist_dialog, txt_payment_mode_mfr_dist_dialog;
    TextView txt_transcation_number_mfr_dist_dialog, txt_date_mfr_dist, txt_status_mfr_dist_dialog;
    TextView txt_amount_mfr_dist_dialog;


    /**
     * Inflates a fresh dialog layout on each call and fills ten views from the given values. It
     * then builds and shows the dialog and attaches the close handler.
     */
    private void Member_deatils_Dialog(final String str_arr_member_id_mfr_dist, final String str_arr_member_name_mfr_dist,
                                       final String str_arr_from_bank_mfr_dist, final String str_arr_to_bank_mfr_dist,
                                       final String str_arr_to_member_mfr_dist, final String str_arr_payment_mode_mfr_dist,
                                       final String str_arr_transcation_number_mfr_dist, final String str_arr_date_mfr_dist,
                                       final String str_arr_status_mfr_dist,
                                       final String str_arr_amount_mfr_dist) {
        LayoutInflater factory_dista = LayoutInflater.from(mctx);
        // A new view is inflated for every dialog, so no state carries over from a previous detail
        // view.
        final View confirmDialog_dba = factory_dista.inflate(R.layout.my_fund_request_details_single_dialog_layout, null);

        img_close_dialog = confirmDialog_dba.findViewById(R.id.img_close_dialog);
        txt_member_id_mfr_dist_dialog = confirmDialog_dba.findViewById(R.id.txt_member_id_mfr_dist_dialog);
        txt_member_name_mfr_dist_dialog = confirmDialog_dba.findViewById(R.id.txt_member_name_mfr_dist_dialog);
        txt_from_bank_mfr_dist_dialog = confirmDialog_dba.findViewById(R.id.txt_from_bank_mfr_dist_dialog);

        txt_to_bank_mfr_dist_dialog = confirmDialog_dba.findViewById(R.id.txt_to_bank_mfr_dist_dialog);
        txt_to_member_mfr_dist_dialog = confirmDialog_dba.findViewById(R.id.txt_to_member_mfr_dist_dialog);
        txt_payment_mode_mfr_dist_dialog = confirmDialog_dba.findViewById(R.id.txt_payment_mode_mfr_dist_dialog);

        txt_transcation_number_mfr_dist_dialog = confirmDialog_dba.findViewById(R.id.txt_transcation_number_mfr_dist_dialog);
        txt_date_mfr_dist = confirmDialog_dba.findViewById(R.id.txt_date_mfr_dist);
        txt_status_mfr_dist_dialog = confirmDialog_dba.findViewById(R.id.txt_status_mfr_dist_dialog);
        txt_amount_mfr_dist_dialog = confirmDialog_dba.findViewById(R.id.txt_amount_mfr_dist_dialog);

        // The same rule as the list rows applies: non-empty values get a leading space, and an
        // empty string shows R.string.null_. The amount keeps the " ₨ " prefix and "/-" suffix, so
        // "500" becomes " ₨ 500/-".
        if (!str_arr_amount_mfr_dist.equalsIgnoreCase("")) {

            txt_amount_mfr_dist_dialog.setText(" ₨ " + str_arr_amount_mfr_dist + "/-");
        } else {
            txt_amount_mfr_dist_dialog.setText(mctx.getResources().getString(R.string.null_));
        }

        if (!str_arr_transcation_number_mfr_dist.equalsIgnoreCase("")) {

            txt_transcation_number_mfr_dist_dialog.setText(" " + str_arr_transcation_number_mfr_dist);
        } else {
            txt_transcation_number_mfr_dist_dialog.setText(mctx.getResources().getString(R.string.null_));
        }


        // Member id, member name and both bank fields appear only in this dialog, not in the list
        // row.
        if (!str_arr_member_id_mfr_dist.equalsIgnoreCase("")) {

            txt_member_id_mfr_dist_dialog.setText(" " + str_arr_member_id_mfr_dist);
        } else {
            txt_member_id_mfr_dist_dialog.setText(mctx.getResources().getString(R.string.null_));
        }
        if (!str_arr_member_name_mfr_dist.equalsIgnoreCase("")) {

            txt_member_name_mfr_dist_dialog.setText(" " + str_arr_member_name_mfr_dist);
        } else {
            txt_member_name_mfr_dist_dialog.setText(mctx.getResources().getString(R.string.null_));
        }

        if (!str_arr_from_bank_mfr_dist.equalsIgnoreCase("")) {

            txt_from_bank_mfr_dist_dialog.setText(" " + str_arr_from_bank_mfr_dist);
        } else {
            txt_from_bank_mfr_dist_dialog.setText(mctx.getResources().getString(R.string.null_));
        }


        if (!str_arr_to_bank_mfr_dist.equalsIgnoreCase("")) {

            txt_to_bank_mfr_dist_dialog.setText(" " + str_arr_to_bank_mfr_dist);
        } else {
            txt_to_bank_mfr_dist_dialog.setText(mctx.getResources().getString(R.string.null_));
        }
        if (!str_arr_to_member_mfr_dist.equalsIgnoreCase("")) {

            txt_to_member_mfr_dist_dialog.setText(" " + str_arr_to_member_mfr_dist);
        } else {
            txt_to_member_mfr_dist_dialog.setText(mctx.getResources().getString(R.string.null_));
        }

        if (!str_arr_payment_mode_mfr_dist.equalsIgnoreCase("")) {

            txt_payment_mode_mfr_dist_dialog.setText(" " + str_arr_payment_mode_mfr_dist);
        } else {
            txt_payment_mode_mfr_dist_dialog.setText(mctx.getResources().getString(R.string.null_));
        }
        if (!str_arr_date_mfr_dist.equalsIgnoreCase("")) {

            txt_date_mfr_dist.setText(" " + str_arr_date_mfr_dist);
        } else {
            txt_date_mfr_dist.setText(mctx.getResources().getString(R.string.null_));
        }
        // Status colouring matches the list row: a case-insensitive match picks green, orange or
        // red_1 for Success, Pending and Reject.
        if (!str_arr_status_mfr_dist.equalsIgnoreCase("")) {


            if (str_arr_status_mfr_dist.equalsIgnoreCase("Success")) {
                txt_status_mfr_dist_dialog.setTextColor(mctx.getResources().getColor(R.color.green_Color));
                txt_status_mfr_dist_dialog.setText(" " + str_arr_status_mfr_dist);
            } else if (str_arr_status_mfr_dist.equalsIgnoreCase("Pending")) {
                txt_status_mfr_dist_dialog.setTextColor(mctx.getResources().getColor(R.color.orange_color));
                txt_status_mfr_dist_dialog.setText(" " + str_arr_status_mfr_dist);
            } else if (str_arr_status_mfr_dist.equalsIgnoreCase("Reject")) {
                txt_status_mfr_dist_dialog.setTextColor(mctx.getResources().getColor(R.color.red_1));
                txt_status_mfr_dist_dialog.setText(" " + str_arr_status_mfr_dist);
            }


        } else {
            txt_status_mfr_dist_dialog.setText(mctx.getResources().getString(R.string.null_));
        }


        // setCancelable(false) stops the back button and taps outside the dialog from closing it,
        // so the close image below is the only way out.
        final android.app.AlertDialog.Builder alert = new AlertDialog.Builder(mctx);
        alert.setView(confirmDialog_dba);
        alert.setCancelable(false);
        alertDialog_my_fund_request_deatil = alert.create();
        alertDialog_my_fund_request_deatil.show();


        // The listener is attached after show(). It dismisses whatever dialog
        // alertDialog_my_fund_request_deatil holds when the tap happens, which is the one just
        // created unless the method runs again first.
        img_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog_my_fund_request_deatil.dismiss();
            }
        });


    }


}
