/*
 * Shows deactivated members in RecyclerView rows with id, type, full name, email and mobile
 * number, and opens a dialog with eleven detail fields when a row's more-info text is tapped.
 * onBindViewHolder fills the row and also rebuilds eleven adapter-level arrays, one per field,
 * indexed in step with the list. The inner ViewHolder's click listener reads those arrays at its
 * current adapter position and passes the values to Member_deatils_Dialog, which inflates, fills
 * and shows the dialog. The arrays are only created by a bind, and a tap can only reach a row that
 * has already been bound.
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

public class Distributer_DeactiveMember_Adapter extends RecyclerView.Adapter<Distributer_DeactiveMember_Adapter.ViewHolder> {

    /**
     * The context serves inflation, the animation, resources, toasts and the dialog builder; the
     * list is kept as passed in.
     */
    Context mctx;
    private List<ContactModel> list;

    public Distributer_DeactiveMember_Adapter(Context mctx, List<ContactModel> list) {
        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated without a parent; the RecyclerView attaches it.
        View convartView = LayoutInflater.from(mctx).inflate(R.layout.distributer_deactive_member_list_single_item, null);
        // The holder finds its views and sets its click listener once, here, and keeps them for
        // every later position it is rebound to.
        return new ViewHolder(convartView, mctx, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // Any exception while binding is caught and only a toast appears. This includes a null
        // getter value hitting equalsIgnoreCase and an exception while the arrays are rebuilt.
        // Views and arrays not yet reached keep their previous state.
        try{
            final ContactModel contactModel = list.get(i);

            // The animation restarts on every bind, so rows animate again when they are rebound.
            Animation animation = AnimationUtils.loadAnimation(this.mctx, R.anim.anim_down_slow);
            viewHolder.lay_distributer_deactive_member_list.startAnimation(animation);

            // Each row field shows its value with a leading space when non-empty, and the null_
            // string resource when empty.
            if(!contactModel.getMember_id_deactive_member().equalsIgnoreCase("")){
                viewHolder.txt_member_id_distributer.setText(" "+contactModel.getMember_id_deactive_member());
            }else {
                viewHolder.txt_member_id_distributer.setText(mctx.getResources().getString(R.string.null_));
            }

            if(!contactModel.getMember_type_deactive_member().equalsIgnoreCase("")){
                viewHolder.txt_member_type_distributer.setText(" "+contactModel.getMember_type_deactive_member());
            }else {
                viewHolder.txt_member_type_distributer.setText(mctx.getResources().getString(R.string.null_));
            }

            if(!contactModel.getFirst_name_deactive_member().equalsIgnoreCase("")){
                // First and last name are joined by a space, but only the first name is tested. A
                // first name "X" with an empty last name shows " X ", and an empty first name
                // shows the null_ resource even if a last name exists.
                viewHolder.txt_first_name_distributer.setText(" "+contactModel.getFirst_name_deactive_member()+" "+contactModel.getLast_name_deactive_member());
            }else {
                viewHolder.txt_first_name_distributer.setText(mctx.getResources().getString(R.string.null_));
            }

            if(!contactModel.getEmail_id_deactive_member().equalsIgnoreCase("")){
                viewHolder.txt_email_id_distributer.setText(" "+contactModel.getEmail_id_deactive_member());
            }else {
                viewHolder.txt_email_id_distributer.setText(mctx.getResources().getString(R.string.null_));
            }

            if(!contactModel.getMobile_number_deactive_member().equalsIgnoreCase("")){
                viewHolder.txt_mobile_number_distributer.setText(" "+contactModel.getMobile_number_deactive_member());
            }else {
                viewHolder.txt_mobile_number_distributer.setText(mctx.getResources().getString(R.string.null_));
            }

            // All eleven arrays are replaced on every bind with new ones sized to the current
            // list. After binding a row of a 3-item list, each array has 3 slots.
            arr_member_id_dist = new String[list.size()];
            arr_first_name_dist = new String[list.size()];
            arr_last_name_dist = new String[list.size()];
            arr_email_id_dist = new String[list.size()];
            arr_mobile_number_dist = new String[list.size()];
            arr_pin_code_dist = new String[list.size()];
            arr_state_dist = new String[list.size()];
            arr_city_dist = new String[list.size()];
            arr_landMark_dist = new String[list.size()];
            arr_landline_dist = new String[list.size()];
            arr_address_dist = new String[list.size()];

            // Every item is copied, not just the bound one, so index i of each array matches
            // list.get(i) as of the latest bind. The dialog path reads these arrays, not the list.
            for(int index=0;index<list.size();index++){
                ContactModel contactModel1 = list.get(index);
                arr_member_id_dist[index] = contactModel1.getMember_id_deactive_member();
                arr_first_name_dist[index] = contactModel1.getFirst_name_deactive_member();
                arr_last_name_dist[index] = contactModel1.getLast_name_deactive_member();
                arr_email_id_dist[index] = contactModel1.getEmail_id_deactive_member();
                arr_mobile_number_dist[index] = contactModel1.getMobile_number_deactive_member();
                arr_pin_code_dist[index] = contactModel1.getPin_code_deactive_member();
                arr_state_dist[index] = contactModel1.getState_deactive_member();
                arr_city_dist[index] = contactModel1.getCity_deactive_member();
                arr_landMark_dist[index] = contactModel1.getLandmark_deactive_member();
                arr_landline_dist[index] = contactModel1.getLandline_deactive_member();
                arr_address_dist[index] = contactModel1.getAddress_deactive_member();
            }

        }catch (Exception e){
            Toast.makeText(mctx.getApplicationContext(),"AD_Error",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the current list size; an empty list shows no rows and so no bind ever
        // builds the arrays.
        return list.size();
    }

    /**
     * This is a non-static inner class so its click listener can read the adapter's arrays and
     * call Member_deatils_Dialog directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These hold the values for the last tapped position and are overwritten on every tap
         * before the dialog is built.
         */
        String str_arr_member_id_dist = "";
        String str_arr_first_name_dist = "";
        String str_arr_last_name_dist = "";
        String str_arr_email_id_dist = "";
        String str_arr_mobile_number_dist = "";
        String str_arr_pin_code_dist = "";
        String str_arr_state_dist = "";
        String str_arr_city_dist = "";
        String str_arr_landMark_dist = "";
        String str_arr_landline_dist = "";
        String str_arr_address_dist = "";

        RelativeLayout lay_distributer_deactive_member_list;
        TextView txt_member_id_distributer;
        TextView txt_member_type_distributer;
        TextView txt_first_name_distributer;
        TextView txt_email_id_distributer;
        TextView txt_mobile_number_distributer;
        /**
         * This is the only row view given a click listener; tapping it opens the detail dialog.
         */
        TextView txt_more_info;

        Context mctx;
        List<ContactModel> testList;

        public ViewHolder(View itemView_ad, Context mctx, List<ContactModel> testList) {
            super(itemView_ad);

            this.mctx = mctx;
            this.testList = testList;

            lay_distributer_deactive_member_list = (RelativeLayout) itemView_ad.findViewById(R.id.lay_distributer_deactive_member_list);

            txt_member_id_distributer = (TextView) itemView_ad.findViewById(R.id.txt_member_id_distributer);
            txt_member_type_distributer = (TextView) itemView_ad.findViewById(R.id.txt_member_type_distributer);
            txt_first_name_distributer = (TextView) itemView_ad.findViewById(R.id.txt_first_name_distributer);
            txt_email_id_distributer = (TextView) itemView_ad.findViewById(R.id.txt_email_id_distributer);
            txt_mobile_number_distributer = (TextView) itemView_ad.findViewById(R.id.txt_mobile_number_distributer);
            txt_more_info = (TextView) itemView_ad.findViewById(R.id.txt_more_info);

            // The listener is set once per holder and does not capture a position. It asks for the
            // position at tap time, so a recycled holder opens the member it currently shows.
            txt_more_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With 3 items and a tap on the third row, position is 2, and each of the
                    // eleven arrays is read at index 2.
                    int position = getAdapterPosition();

                    str_arr_member_id_dist = arr_member_id_dist[position];
                    str_arr_first_name_dist = arr_first_name_dist[position];
                    str_arr_last_name_dist = arr_last_name_dist[position];
                    str_arr_email_id_dist = arr_email_id_dist[position];
                    str_arr_mobile_number_dist = arr_mobile_number_dist[position];
                    str_arr_pin_code_dist = arr_pin_code_dist[position];
                    str_arr_state_dist = arr_state_dist[position];
                    str_arr_city_dist = arr_city_dist[position];
                    str_arr_landMark_dist = arr_landMark_dist[position];
                    str_arr_landline_dist = arr_landline_dist[position];
                    str_arr_address_dist = arr_address_dist[position];

                    // All eleven values go to the dialog as plain strings, so it does not depend
                    // on the list or the holder afterwards.
                    Member_deatils_Dialog(str_arr_member_id_dist,str_arr_first_name_dist,str_arr_last_name_dist,str_arr_email_id_dist,
                            str_arr_mobile_number_dist,str_arr_pin_code_dist,str_arr_state_dist,str_arr_city_dist,str_arr_landMark_dist,
                            str_arr_landline_dist,str_arr_address_dist);
                }
            });
        }
    }

    /**
     * The dialog and its views are adapter fields that are reassigned each time a dialog is
     * opened, so they refer to the most recently opened one.
     */
    AlertDialog alertDialog_deactive_member_deatil;
    ImageView img_close_dialog;
    TextView txt_member_id_dialog;
    TextView txt_first_name_dialog;
    TextView txt_last_name_dialog;
    TextView txt_email_id_dialog;
    TextView txt_mobile_number_dialog;
    TextView txt_pin_code_dialog;
    TextView txt_state_dialog;
    TextView txt_city_dialog;
    TextView txt_landmark_dialog;
    TextView txt_landline_dialog;
    TextView txt_address_dialog;

    /**
     * Builds and shows a detail dialog from eleven strings. Each field goes into its own text
     * view, with first and last name shown separately here, unlike the combined name in the row.
     */
    private void Member_deatils_Dialog(final String str_arr_member_id_dist, final String str_arr_first_name_dist, final String str_arr_last_name_dist,
                                       final String str_arr_email_id_dist, final String str_arr_mobile_number_dist, final String str_arr_pin_code_dist,
                                       final String str_arr_state_dist, final String str_arr_city_dist, final String str_arr_landMark_dist,
                                       final String str_arr_landline_dist, final String str_arr_address_dist) {

        LayoutInflater layoutInflater = LayoutInflater.from(mctx);

        // The dialog layout is inflated with no parent; AlertDialog.Builder.setView below supplies
        // its container.
        View confirmDialog = layoutInflater.inflate(R.layout.deactive_member_details_single_dialog_layout, null);
        img_close_dialog = (ImageView) confirmDialog.findViewById(R.id.img_close_dialog);

        txt_member_id_dialog = (TextView) confirmDialog.findViewById(R.id.txt_member_id_dialog);
        txt_first_name_dialog = (TextView) confirmDialog.findViewById(R.id.txt_first_name_dialog);
        txt_last_name_dialog = (TextView) confirmDialog.findViewById(R.id.txt_last_name_dialog);
        txt_email_id_dialog = (TextView) confirmDialog.findViewById(R.id.txt_email_id_dialog);
        txt_mobile_number_dialog = (TextView) confirmDialog.findViewById(R.id.txt_mobile_number_dialog);
        txt_pin_code_dialog = (TextView) confirmDialog.findViewById(R.id.txt_pin_code_dialog);
        txt_state_dialog = (TextView) confirmDialog.findViewById(R.id.txt_state_dialog);
        txt_city_dialog = (TextView) confirmDialog.findViewById(R.id.txt_city_dialog);
        txt_landmark_dialog = (TextView) confirmDialog.findViewById(R.id.txt_landmark_dialog);
        txt_landline_dialog = (TextView) confirmDialog.findViewById(R.id.txt_landline_dialog);
        txt_address_dialog = (TextView) confirmDialog.findViewById(R.id.txt_address_dialog);

        // The same rule applies to all eleven fields: a non-empty value is shown with a leading
        // space, and an empty one shows the null_ string resource. A null value would throw here,
        // and nothing in this method catches it.
        if(!str_arr_member_id_dist.equalsIgnoreCase("")){
            txt_member_id_dialog.setText(" "+str_arr_member_id_dist);
        }else {
            txt_member_id_dialog.setText(mctx.getResources().getString(R.string.null_));
        }
        if(!str_arr_first_name_dist.equalsIgnoreCase("")){
            txt_first_name_dialog.setText(" "+str_arr_first_name_dist);
        }else {
            txt_first_name_dialog.setText(mctx.getResources().getString(R.string.null_));
        }
        if(!str_arr_last_name_dist.equalsIgnoreCase("")){
            txt_last_name_dialog.setText(" "+str_arr_last_name_dist);
        }else {
            txt_last_name_dialog.setText(mctx.getResources().getString(R.string.null_));
        }
        if(!str_arr_email_id_dist.equalsIgnoreCase("")){
            txt_email_id_dialog.setText(" "+str_arr_email_id_dist);
        }else {
            txt_email_id_dialog.setText(mctx.getResources().getString(R.string.null_));
        }
        if(!str_arr_mobile_number_dist.equalsIgnoreCase("")){
            txt_mobile_number_dialog.setText(" "+str_arr_mobile_number_dist);
        }else {
            txt_mobile_number_dialog.setText(mctx.getResources().getString(R.string.null_));
        }
        if(!str_arr_pin_code_dist.equalsIgnoreCase("")){
            txt_pin_code_dialog.setText(" "+str_arr_pin_code_dist);
        }else {
            txt_pin_code_dialog.setText(mctx.getResources().getString(R.string.null_));
        }
        if(!str_arr_state_dist.equalsIgnoreCase("")){
            txt_state_dialog.setText(" "+str_arr_state_dist);
        }else {
            txt_state_dialog.setText(mctx.getResources().getString(R.string.null_));
        }
        if(!str_arr_city_dist.equalsIgnoreCase("")){
            txt_city_dialog.setText(" "+str_arr_city_dist);
        }else {
            txt_city_dialog.setText(mctx.getResources().getString(R.string.null_));
        }
        if(!str_arr_landMark_dist.equalsIgnoreCase("")){
            txt_landmark_dialog.setText(" "+str_arr_landMark_dist);
        }else {
            txt_landmark_dialog.setText(mctx.getResources().getString(R.string.null_));
        }
        if(!str_arr_landline_dist.equalsIgnoreCase("")){
            txt_landline_dialog.setText(" "+str_arr_landline_dist);
        }else {
            txt_landline_dialog.setText(mctx.getResources().getString(R.string.null_));
        }
        if(!str_arr_address_dist.equalsIgnoreCase("")){
            txt_address_dialog.setText(" "+str_arr_address_dist);
        }else {
            txt_address_dialog.setText(mctx.getResources().getString(R.string.null_));
        }

        // The builder uses the adapter's context, which must be one that can show a dialog window.
        AlertDialog.Builder alert = new AlertDialog.Builder(mctx);
        alert.setView(confirmDialog);
        // With setCancelable(false) the back key and outside taps do not close the dialog; the
        // close image below is the dismissal path set here.
        alert.setCancelable(false);
        alertDialog_deactive_member_deatil = alert.create();
        alertDialog_deactive_member_deatil.show();

        // The listener is attached after show() and dismisses whichever dialog the field holds
        // when the image is tapped, normally the one just created.
        img_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_deactive_member_deatil.dismiss();
            }
        });
    }


    /**
     * These eleven parallel arrays are null until the first bind and are rebuilt on every bind.
     * The click listener reads them by adapter position.
     */
    String[] arr_member_id_dist;
    String[] arr_first_name_dist;
    String[] arr_last_name_dist;
    String[] arr_email_id_dist;
    String[] arr_mobile_number_dist;
    String[] arr_pin_code_dist;
    String[] arr_state_dist;
    String[] arr_city_dist;
    String[] arr_landMark_dist;
    String[] arr_landline_dist;
    String[] arr_address_dist;
}
