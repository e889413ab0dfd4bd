/*
 * Shows a list of ContactModel members in a RecyclerView, one row per member, and opens a detail
 * dialog for a tapped row. onCreateViewHolder inflates each row and builds a ViewHolder, and
 * onBindViewHolder fills that row's six visible fields, using R.string.null_ for any empty value.
 * Each bind also rebuilds fourteen adapter-level String arrays from the whole list, so index i
 * holds member i's fields. A tap on a row's more-info view reads those arrays at the row's current
 * adapter position and passes the values to Member_deatils_Dialog. That method fills a
 * non-cancelable AlertDialog, which its close image dismisses. The shared arrays are filled only
 * by binding, so a row must have been bound before its tap can read them.
 */
package com.selriren.selriren.adapter;

import android.app.Activity;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.model.ContactModel;

import java.util.List;

/**
 * Binds member rows and also owns the detail dialog's views, so the row holders and the dialog
 * share this adapter's fields.
 */
public class Distributer_MyMember_Adapter extends RecyclerView.Adapter<Distributer_MyMember_Adapter.ViewHolder> {

    Activity activity;
    Fragment fragment;


    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show up in
     * getItemCount and binding.
     */
    public Distributer_MyMember_Adapter(Context mctx, List<ContactModel> list, Activity activity, Fragment fragment) {
        this.mctx = mctx;
        this.list = list;
        this.activity = activity;
        this.fragment = fragment;
    }

    Context mctx;
    private List<ContactModel> list;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // No parent is passed, so the row view is not attached here; RecyclerView attaches it when
        // it places the holder.
        View view = LayoutInflater.from(mctx).inflate(R.layout.distributer_my_member_list_single_item,null);
        // The holder gets the context and list, but its click handler reads the adapter's parallel
        // arrays instead of the list.
        ViewHolder holder = new ViewHolder(view,mctx,list);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
        // Any exception in this block, including a NullPointerException from equalsIgnoreCase on a
        // null field, jumps to the catch. The rest of this row then keeps whatever the recycled
        // holder showed before.
        ContactModel contactModel = list.get(position);
            // Row views are recycled, so this slide-down animation replays on a view each time it
            // is bound to a position.
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_distributer_my_member_list.startAnimation(animation);
        // Each field follows the same rule: a non-empty value is shown with one leading space, for
        // example "M102" becomes " M102", and an empty value shows the R.string.null_ text.
        if(!contactModel.getMember_id_my_member().equalsIgnoreCase(""))
        {
            holder.txt_member_id_distributer.setText(" "+contactModel.getMember_id_my_member());
        }
        else{
            holder.txt_member_id_distributer.setText(mctx.getResources().getString(R.string.null_));
        }

            if(!contactModel.getMember_type_my_member().equalsIgnoreCase(""))
            {
                holder.txt_member_type_distributer.setText(" "+contactModel.getMember_type_my_member());
            }
            else{
                holder.txt_member_type_distributer.setText(mctx.getResources().getString(R.string.null_));
            }
        if(!contactModel.getFirst_name_my_member().equalsIgnoreCase(""))
        {
            // Only the first name is checked, so an empty first name shows the placeholder even
            // when a last name exists. First name "X" with an empty last name shows " X ", with a
            // trailing space.
            holder.txt_first_name_distributer.setText(" "+contactModel.getFirst_name_my_member()+" "+contactModel.getLast_name_my_member());
        }
        else{
            holder.txt_first_name_distributer.setText(mctx.getResources().getString(R.string.null_));
        }
        if(!contactModel.getEmail_id_my_member().equalsIgnoreCase(""))
        {
            holder.txt_email_id_distributer.setText(" "+contactModel.getEmail_id_my_member());
        }
        else{
            holder.txt_email_id_distributer.setText(mctx.getResources().getString(R.string.null_));
        }
        if(!contactModel.getMobile_number_my_member().equalsIgnoreCase(""))
        {
            holder.txt_mobile_number_distributer.setText(" "+contactModel.getMobile_number_my_member());
        }
        else{
            holder.txt_mobile_number_distributer.setText(mctx.getResources().getString(R.string.null_));
        }
        // Only "Active" (green) and "DeActive" (red), matched ignoring case, set text and color.
        // Any other non-empty status leaves the recycled view's previous text and color unchanged.
        if(!contactModel.getStatus_my_member().equalsIgnoreCase(""))
        {
            if(contactModel.getStatus_my_member().equalsIgnoreCase("Active"))
            {
                holder.txt_status_distributer.setTextColor(mctx.getResources().getColor(R.color.green_Color));
                holder.txt_status_distributer.setText(" "+contactModel.getStatus_my_member());
            }
            else if(contactModel.getStatus_my_member().equalsIgnoreCase("DeActive"))
            {
                holder.txt_status_distributer.setTextColor(mctx.getResources().getColor(R.color.red_1));
                holder.txt_status_distributer.setText(" "+contactModel.getStatus_my_member());
            }
        }
        else{
            holder.txt_status_distributer.setText(mctx.getResources().getString(R.string.null_));
        }


        // The arrays are reallocated to the full list size on every bind and refilled from every
        // model. A row bound at position 3 therefore also refreshes the data that rows 0..n-1 will
        // read on click. If the exception above fires first, this step is skipped and the previous
        // arrays stay in place.
        arr_member_id_dist = new String[list.size()];
        arr_member_type_dist = new String[list.size()];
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
        arr_aeps_kyc_dist = new String[list.size()];
        arr_status_dist = new String[list.size()];
        // Index i in each array matches list position i, which is what lets the click handler use
        // getAdapterPosition directly as an index.
        for (int i=0 ; i<list.size();i++)
        {
            ContactModel contactModel1 = list.get(i);
            arr_member_id_dist[i] = contactModel1.getMember_id_my_member();
            arr_member_type_dist[i] = contactModel1.getMember_type_my_member();
            arr_first_name_dist[i] = contactModel1.getFirst_name_my_member();
            arr_last_name_dist[i] = contactModel1.getLast_name_my_member();
            arr_email_id_dist[i] = contactModel1.getEmail_id_my_member();
            arr_mobile_number_dist[i] = contactModel1.getMobile_number_my_member();
            arr_pin_code_dist[i] = contactModel1.getPin_code_my_member();
            arr_state_dist[i] =contactModel1.getState_my_member();
            arr_city_dist[i] =contactModel1.getCity_my_member();
            arr_landMark_dist[i] = contactModel1.getLandmark_my_member();
            arr_landline_dist[i] =contactModel1.getLandline_my_member();
            arr_address_dist[i] =contactModel1.getAddress_my_member();
            arr_aeps_kyc_dist[i] = contactModel1.getAeps_kyc_my_member();
            arr_status_dist[i] =contactModel1.getStatus_my_member();
        }
        }
            catch (Exception e){
                // The toast uses the application context, so it can still be shown from the catch
                // without relying on the row's views.
                Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
            }
    }

    @Override
    public int getItemCount() {
        // The row count is read live from the held list, so it follows the caller's list after
        // RecyclerView is notified of changes.
        return list.size();
    }

    /**
     * Declared as an inner class so the click handler can read the adapter's parallel arrays and
     * call the adapter's private dialog method.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {

        Context mctx;
        List<ContactModel> testList;

        /**
         * These per-holder strings are overwritten on each tap, just before they are passed to the
         * dialog, so they only carry the latest tapped row's values.
         */
        String str_arr_member_id_dist = "",str_arr_member_type_dist = "", str_arr_first_name_dist = "", str_arr_last_name_dist = "",
                str_arr_email_id_dist = "", str_arr_mobile_number_dist = "", str_arr_pin_code_dist = "", str_arr_state_dist = "",
                str_arr_city_dist = "", str_arr_landMark_dist = "", str_arr_landline_dist = "", str_arr_address_dist = "", str_arr_aeps_kyc_dist = "", str_arr_status_dist = "";


        TextView txt_member_id_distributer,txt_member_type_distributer,txt_first_name_distributer,txt_email_id_distributer,txt_mobile_number_distributer,
        txt_status_distributer,txt_more_info;

        RelativeLayout lay_distributer_my_member_list;

        /**
         * The view lookups run once per holder at creation; binding later reuses these references
         * instead of searching the row again.
         */
        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx = mctx;
            this.testList = testList;
            lay_distributer_my_member_list = (RelativeLayout)itemView.findViewById(R.id.lay_distributer_my_member_list);
            txt_member_id_distributer = (TextView) itemView.findViewById(R.id.txt_member_id_distributer);
            txt_member_type_distributer = (TextView) itemView.findViewById(R.id.txt_member_type_distributer);
            txt_first_name_distributer = (TextView) itemView.findViewById(R.id.txt_first_name_distributer);
            txt_email_id_distributer = (TextView) itemView.findViewById(R.id.txt_email_id_distributer);
            txt_mobile_number_distributer = (TextView) itemView.findViewById(R.id.txt_mobile_number_distributer);
            txt_status_distributer= (TextView) itemView.findViewById(R.id.txt_status_distributer);
            txt_more_info= (TextView) itemView.findViewById(R.id.txt_more_info);

            // The listener is attached once, and the position is read when the tap happens. A
            // recycled holder therefore opens the member it currently shows, not the one it was
            // created for.
            txt_more_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    str_arr_member_id_dist = arr_member_id_dist[position];
                    str_arr_member_type_dist = arr_member_type_dist[position];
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
                    str_arr_aeps_kyc_dist = arr_aeps_kyc_dist[position];
                    str_arr_status_dist = arr_status_dist[position];
                    // The first and last names go to the dialog separately, unlike the row, which
                    // joins them into one text view.
                    Member_deatils_Dialog(str_arr_member_id_dist,str_arr_member_type_dist,str_arr_first_name_dist,str_arr_last_name_dist,str_arr_email_id_dist,
                            str_arr_mobile_number_dist,str_arr_pin_code_dist,str_arr_state_dist,str_arr_city_dist,str_arr_landMark_dist,str_arr_landline_dist,
                            str_arr_address_dist,str_arr_aeps_kyc_dist,str_arr_status_dist);
                }
            });
      }

    }


    /**
     * Parallel arrays indexed by list position. They are null until the first onBindViewHolder
     * finishes its copy loop, and after that their length equals the list size at that bind.
     */
    String[] arr_member_id_dist,arr_member_type_dist,arr_first_name_dist,arr_last_name_dist,arr_email_id_dist,arr_mobile_number_dist,arr_pin_code_dist,
            arr_state_dist,arr_city_dist,arr_landMark_dist,arr_landline_dist,arr_address_dist,arr_aeps_kyc_dist,arr_status_dist;
/*
    * **************************Dialog Const**************************
    */
    TextView txt_member_id_dialog,txt_member_type_dialog,txt_first_name_dialog,txt_last_name_dialog, txt_email_id_dialog,txt_mobile_number_dialog,txt_pin_code_dialog,
            txt_state_dialog,txt_city_dialog,txt_landmark_dialog,txt_landline_dialog,txt_address_dialog,txt_aeps_kyc_dialog,txt_status_dialog;

    /**
     * The close image is reassigned each time the dialog is opened, so it always refers to the
     * latest dialog's view.
     */
    ImageView img_close_dialog;

    /**
     * Holds the most recently shown dialog; the close listener dismisses whatever this field
     * refers to when it is tapped.
     */
    AlertDialog alertDialog_member_deatil;


    /***********************************************Member_deatils_Dialog************************************************/
    private void Member_deatils_Dialog(String str_arr_member_id_dist, String str_arr_member_type_dist, String str_arr_first_name_dist, String str_arr_last_name_dist,
                                       String str_arr_email_id_dist, String str_arr_mobile_number_dist, String str_arr_pin_code_dist, String str_arr_state_dist, String str_arr_city_dist,
                                       String str_arr_landMark_dist, String str_arr_landline_dist, String str_arr_address_dist, String str_arr_aeps_kyc_dist, String str_arr_status_dist) {

        // The dialog layout is inflated freshly on every tap, with no parent, and then handed to
        // the builder as its whole content view.
        LayoutInflater li = LayoutInflater.from(mctx);
        View confirmDialog = li.inflate(R.layout.member_details_single_dialog_layout, null);
        img_close_dialog = (ImageView) confirmDialog.findViewById(R.id.img_close_dialog);

        txt_member_id_dialog = (TextView) confirmDialog.findViewById(R.id.txt_member_id_dialog);
        txt_member_type_dialog = (TextView) confirmDialog.findViewById(R.id.txt_member_type_dialog);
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
        txt_aeps_kyc_dialog = (TextView) confirmDialog.findViewById(R.id.txt_aeps_kyc_dialog);
        txt_status_dialog = (TextView) confirmDialog.findViewById(R.id.txt_status_dialog);




        // Every dialog field uses the same rule as the row: a leading space before a non-empty
        // value, or the R.string.null_ text when it is empty. Here equalsIgnoreCase on a null
        // value throws, and there is no catch around it.
        if (!str_arr_member_id_dist.equalsIgnoreCase("")) {
            txt_member_id_dialog.setText(" " + str_arr_member_id_dist);
        } else {
            txt_member_id_dialog.setText(mctx.getResources().getString(R.string.null_));
        }

        if (!str_arr_member_type_dist.equalsIgnoreCase("")) {
            txt_member_type_dialog.setText(" " + str_arr_member_type_dist);
        } else {
            txt_member_type_dialog.setText(mctx.getResources().getString(R.string.null_));
        }

        if (!str_arr_first_name_dist.equalsIgnoreCase("")) {
            txt_first_name_dialog.setText(" " + str_arr_first_name_dist);
        } else {
            txt_first_name_dialog.setText(mctx.getResources().getString(R.string.null_));
        }

        // The dialog shows the last name on its own line, so an empty last name gets the
        // placeholder here even though the row showed only the first name.
        if (!str_arr_last_name_dist.equalsIgnoreCase("")) {
            txt_last_name_dialog.setText(" " + str_arr_last_name_dist);
        } else {
            txt_last_name_dialog.setText(mctx.getResources().getString(R.string.null_));
        }

        if (!str_arr_email_id_dist.equalsIgnoreCase("")) {
            txt_email_id_dialog.setText(" " + str_arr_email_id_dist);
        } else {
            txt_email_id_dialog.setText(mctx.getResources().getString(R.string.null_));
        }


        if (!str_arr_mobile_number_dist.equalsIgnoreCase("")) {
            txt_mobile_number_dialog.setText(" " + str_arr_mobile_number_dist);
        } else {
            txt_mobile_number_dialog.setText(mctx.getResources().getString(R.string.null_));
        }

        if (!str_arr_pin_code_dist.equalsIgnoreCase("")) {
            txt_pin_code_dialog.setText(" " + str_arr_pin_code_dist);
        } else {
            txt_pin_code_dialog.setText(mctx.getResources().getString(R.string.null_));
        }

        if (!str_arr_state_dist.equalsIgnoreCase("")) {
            txt_state_dialog.setText(" " + str_arr_state_dist);
        } else {
            txt_state_dialog.setText(mctx.getResources().getString(R.string.null_));
        }

        if (!str_arr_city_dist.equalsIgnoreCase("")) {
            txt_city_dialog.setText(" " + str_arr_city_dist);
        } else {
            txt_city_dialog.setText(mctx.getResources().getString(R.string.null_));
        }

        if (!str_arr_landMark_dist.equalsIgnoreCase("")) {
            txt_landmark_dialog.setText(" " + str_arr_landMark_dist);
        } else {
            txt_landmark_dialog.setText(mctx.getResources().getString(R.string.null_));
        }

        if (!str_arr_landline_dist.equalsIgnoreCase("")) {
            txt_landline_dialog.setText(" " + str_arr_landline_dist);
        } else {
            txt_landline_dialog.setText(mctx.getResources().getString(R.string.null_));
        }
        if (!str_arr_address_dist.equalsIgnoreCase("")) {
            txt_address_dialog.setText(" " + str_arr_address_dist);
        } else {
            txt_address_dialog.setText(mctx.getResources().getString(R.string.null_));
        }

        if (!str_arr_aeps_kyc_dist.equalsIgnoreCase("")) {
            txt_aeps_kyc_dialog.setText(" " + str_arr_aeps_kyc_dist);
        } else {
            txt_aeps_kyc_dialog.setText(mctx.getResources().getString(R.string.null_));
        }

        // The status is first set with no leading space. "Active" and "DeActive" then replace it
        // with a spaced, colored version. Any other value, for example "Pending", stays as
        // "Pending" in the layout's default color.
        if (!str_arr_status_dist.equalsIgnoreCase("")) {
            txt_status_dialog.setText(str_arr_status_dist);
            if(str_arr_status_dist.equalsIgnoreCase("Active"))
            {
                txt_status_dialog.setTextColor(mctx.getResources().getColor(R.color.green_Color));
                txt_status_dialog.setText(" "+str_arr_status_dist);
            }
            else if(str_arr_status_dist.equalsIgnoreCase("DeActive"))
            {
                txt_status_dialog.setTextColor(mctx.getResources().getColor(R.color.red_1));
                txt_status_dialog.setText(" "+str_arr_status_dist);
            }
        } else {
            txt_status_dialog.setText(mctx.getResources().getString(R.string.null_));
        }

        // setCancelable(false) stops the back key and outside taps from closing the dialog, so the
        // close image is the only way out that this code sets up.
        AlertDialog.Builder alert = new AlertDialog.Builder(mctx);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        // create and show run before the close listener is attached. That is fine because the
        // listener only needs the field to point at this dialog by the time it is tapped.
        alertDialog_member_deatil = alert.create();
        alertDialog_member_deatil.show();

        // Tapping the close image dismisses the dialog; the inflated views are dropped and rebuilt
        // on the next tap.
        img_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_member_deatil.dismiss();
            }
        });


    }

}
