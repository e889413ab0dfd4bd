/*
 * Binds a list of ContactModel records to report rows, one row for each record except the final
 * one. Each bind plays a shake animation, decodes an embedded Base64 image into a Bitmap and
 * passes it to Glide, then writes eight labelled, bold lines: URN, name, mobile, email, date of
 * birth, gender, address and update date. A line shows "N.A" after its label when its value is
 * empty. All binding runs inside one try block, so an exception while filling a row ends that
 * row's binding and shows a short "AD_Error" toast instead of crashing the list.
 */
package com.selriren.selriren.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.model.ContactModel;
import com.bumptech.glide.Glide;

import java.util.List;

public class Aadhar_Update_Report_List_Adapter extends RecyclerView.Adapter<Aadhar_Update_Report_List_Adapter.ViewHolder>{

    /**
     * Context used for inflation, animation loading, Glide requests and the error toast; every
     * holder receives the same instance.
     */
    Context mctx;
    /**
     * The adapter stores the caller's list reference itself, so each position lookup reads the
     * caller's current contents.
     */
    private List<ContactModel> list;

    public Aadhar_Update_Report_List_Adapter(Context mctx, List<ContactModel> list) {
        this.mctx = mctx;
        this.list = list;
    }

    /**
     * Inflating with a null root means the layout_ attributes declared on the item layout's root
     * element are not applied; the RecyclerView supplies its own layout params when it adds the
     * row.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mctx).inflate(R.layout.aadhar_update_report_list_single_item,null);
        ViewHolder vh = new ViewHolder(v,mctx,list);
        return vh;
    }

    /**
     * Positions run from 0 to list.size() - 2 because getItemCount caps the count, so list.get
     * here never reaches the last record.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        try{
            ContactModel contactModel = list.get(position);

            // The animation is loaded and started on every bind, so a row shakes again each time
            // it is rebound while scrolling back into view.
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.shake);
            holder.lay_aadharUpdateReport_report_list_ad.startAnimation(animation);

            //-------------------------Display Profile Image--------------------
            // The image is a Base64 data string; everything after the first comma is the payload
            if (!contactModel.getAadhar_update_report_profile_image().equalsIgnoreCase("")){
                // With no comma in the string, indexOf returns -1 and the +1 makes the substring
                // start at 0, so the whole string is treated as payload; for "head,PAYLOAD" the
                // payload is "PAYLOAD".
                String str_image_pureBase64Encoded = contactModel.getAadhar_update_report_profile_image().substring(contactModel.getAadhar_update_report_profile_image().indexOf(",") + 1);
                // Base64.decode throws IllegalArgumentException on malformed input; that jumps to
                // the catch below and leaves every text field of this row unbound.
                byte[] decodedBytes = Base64.decode(str_image_pureBase64Encoded, Base64.DEFAULT);
                Bitmap decodebmp = null;

                // decodeByteArray returns null instead of throwing when the bytes are not a
                // decodable image, and that null is what reaches Glide.
                decodebmp = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

                // When the image string is empty this branch is skipped, and the else branch
                // clears whatever image a recycled holder showed before.
                Glide.with(mctx)
                        .load(decodebmp) // Decoded bitmap of the picture
                        .fitCenter()
                        .into(holder.img_profile_image_aadharUpdateReport_Report_ad);
            }
            else{
                // Clearing the Glide request before resetting the drawable cancels any load still
                // pending for this holder's previous row, so it cannot land afterwards.
                Glide.with(mctx).clear(holder.img_profile_image_aadharUpdateReport_Report_ad);
                holder.img_profile_image_aadharUpdateReport_Report_ad.setImageDrawable(null);
            }

            //*************************************For URN*************************************
            if (!contactModel.getAadhar_update_report_urn().equalsIgnoreCase("")){
                // A null family with Typeface.BOLD applies bold to the default typeface; both
                // branches set it, so a reused row always renders bold.
                holder.txt_urn_aadharUpdateReport_Report_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_urn_aadharUpdateReport_Report_ad.setText("URN : " + contactModel.getAadhar_update_report_urn());
            }
            else{
                holder.txt_urn_aadharUpdateReport_Report_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_urn_aadharUpdateReport_Report_ad.setText("URN : " + "N.A");
            }

            //*************************************For Name*************************************
            if (!contactModel.getAadhar_update_report_name().equalsIgnoreCase("")){
                holder.txt_name_aadharUpdateReport_Report_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_name_aadharUpdateReport_Report_ad.setText("Name : " + contactModel.getAadhar_update_report_name());
            }
            else{
                holder.txt_name_aadharUpdateReport_Report_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_name_aadharUpdateReport_Report_ad.setText("Name : " + "N.A");
            }

            //*************************************For Mobile Number*************************************
            if (!contactModel.getAadhar_update_report_mobile_number().equalsIgnoreCase("")){
                holder.txt_mobile_number_aadharUpdateReport_Report_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_mobile_number_aadharUpdateReport_Report_ad.setText("Mobile : " + contactModel.getAadhar_update_report_mobile_number());
            }
            else{
                holder.txt_mobile_number_aadharUpdateReport_Report_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_mobile_number_aadharUpdateReport_Report_ad.setText("Mobile : " + "N.A");
            }

            //*************************************For Email*************************************
            if (!contactModel.getAadhar_update_report_email().equalsIgnoreCase("")){
                holder.txt_email_aadharUpdateReport_Report_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_email_aadharUpdateReport_Report_ad.setText("Email : " + contactModel.getAadhar_update_report_email());
            }
            else{
                holder.txt_email_aadharUpdateReport_Report_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_email_aadharUpdateReport_Report_ad.setText("Email : " + "N.A");
            }

            //*************************************For DOB*************************************
            if (!contactModel.getAadhar_update_report_dob().equalsIgnoreCase("")){
                holder.txt_dob_aadharUpdateReport_Report_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_dob_aadharUpdateReport_Report_ad.setText("DOB : " + contactModel.getAadhar_update_report_dob());
            }
            else{
                holder.txt_dob_aadharUpdateReport_Report_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_dob_aadharUpdateReport_Report_ad.setText("DOB : " + "N.A");
            }

            //*************************************For Gender*************************************
            if (!contactModel.getAadhar_update_report_gender().equalsIgnoreCase("")){
                holder.txt_gender_aadharUpdateReport_Report_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_gender_aadharUpdateReport_Report_ad.setText("Gender : " + contactModel.getAadhar_update_report_gender());
            }
            else{
                holder.txt_gender_aadharUpdateReport_Report_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_gender_aadharUpdateReport_Report_ad.setText("Gender : " + "N.A");
            }

            //*************************************For Address*************************************
            if (!contactModel.getAadhar_update_report_address().equalsIgnoreCase("")){
                holder.txt_address_aadharUpdateReport_Report_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_address_aadharUpdateReport_Report_ad.setText("Address : " + contactModel.getAadhar_update_report_address());
            }
            else{
                holder.txt_address_aadharUpdateReport_Report_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_address_aadharUpdateReport_Report_ad.setText("Address : " + "N.A");
            }

            //*************************************For DATE OF UPDATE*************************************
            if (!contactModel.getAadhar_update_report_date_of_update().equalsIgnoreCase("")){
                holder.txt_date_of_update_aadharUpdateReport_Report_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_date_of_update_aadharUpdateReport_Report_ad.setText("Update Date : " + contactModel.getAadhar_update_report_date_of_update());
            }
            else{
                holder.txt_date_of_update_aadharUpdateReport_Report_ad.setTypeface(null, Typeface.BOLD);
                holder.txt_date_of_update_aadharUpdateReport_Report_ad.setText("Update Date : " + "N.A");
            }

        }catch (Exception e){
            // A failure is reported only through this toast; the exception is neither logged nor
            // rethrown, and fields set before the failure keep their new text.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Math.max keeps the count from going negative: 5 records give 4 rows, 1 record gives 0, and
     * an empty list gives max(-1, 0) = 0.
     */
    @Override
    public int getItemCount() {
        // The report's last element is the present record, not an update, so it is not listed.
        return Math.max(list.size() - 1, 0);
    }

    /**
     * Inner holder that keeps a reference to the adapter instance; it looks up every row view once
     * here so binding needs no findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        Context mctx;
        List<ContactModel> testList;

        LinearLayout lay_aadharUpdateReport_report_list_ad;
        ProgressBar progressBar_profile_image;
        ImageView img_profile_image_aadharUpdateReport_Report_ad;
        TextView txt_urn_aadharUpdateReport_Report_ad;
        TextView txt_name_aadharUpdateReport_Report_ad;
        TextView txt_mobile_number_aadharUpdateReport_Report_ad;
        TextView txt_email_aadharUpdateReport_Report_ad;
        TextView txt_dob_aadharUpdateReport_Report_ad;
        TextView txt_gender_aadharUpdateReport_Report_ad;
        TextView txt_address_aadharUpdateReport_Report_ad;
        TextView txt_date_of_update_aadharUpdateReport_Report_ad;


        /**
         * Every id looked up below must exist in aadhar_update_report_list_single_item; a missing
         * one leaves its field null, and the first bind that touches that field throws into the
         * catch.
         */
        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx = mctx;
            this.testList = testList;

            lay_aadharUpdateReport_report_list_ad = itemView.findViewById(R.id.lay_aadharUpdateReport_report_list_ad);
            progressBar_profile_image = itemView.findViewById(R.id.progressBar_profile_image);
            img_profile_image_aadharUpdateReport_Report_ad = itemView.findViewById(R.id.img_profile_image_aadharUpdateReport_Report_ad);
            txt_urn_aadharUpdateReport_Report_ad = itemView.findViewById(R.id.txt_urn_aadharUpdateReport_Report_ad);
            txt_name_aadharUpdateReport_Report_ad = itemView.findViewById(R.id.txt_name_aadharUpdateReport_Report_ad);
            txt_mobile_number_aadharUpdateReport_Report_ad = itemView.findViewById(R.id.txt_mobile_number_aadharUpdateReport_Report_ad);
            txt_email_aadharUpdateReport_Report_ad = itemView.findViewById(R.id.txt_email_aadharUpdateReport_Report_ad);
            txt_dob_aadharUpdateReport_Report_ad = itemView.findViewById(R.id.txt_dob_aadharUpdateReport_Report_ad);
            txt_gender_aadharUpdateReport_Report_ad = itemView.findViewById(R.id.txt_gender_aadharUpdateReport_Report_ad);
            txt_address_aadharUpdateReport_Report_ad = itemView.findViewById(R.id.txt_address_aadharUpdateReport_Report_ad);
            txt_date_of_update_aadharUpdateReport_Report_ad = itemView.findViewById(R.id.txt_date_of_update_aadharUpdateReport_Report_ad);
        }
    }
}
