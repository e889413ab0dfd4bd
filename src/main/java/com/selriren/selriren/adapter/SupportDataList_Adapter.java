/*
 * Lists support contacts in a RecyclerView, showing type, name, email and mobile number per row
 * and opening a WhatsApp chat when a row's WhatsApp area is tapped. Each bind also rebuilds
 * arr_mobile_number from the whole list. The inner ViewHolder's click listener reads that array by
 * adapter position, so it works only after a bind has filled the array. A tap checks connectivity,
 * prefixes the stored number with +91 and passes it to open_whatsup_method, which builds a
 * WhatsApp send URL and opens it with an ACTION_VIEW intent.
 */
package com.selriren.selriren.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;

import java.util.List;

public class SupportDataList_Adapter  extends RecyclerView.Adapter<SupportDataList_Adapter.ViewHolder> {

    /**
     * Held by reference; binding, counting and the number array all read this list.
     */
    private List<ContactModel> list;
    Context mctx;

    /**
     * Holds each contact's mobile number at the same index as in list; bind fills it and the click
     * handler reads it.
     */
    String[] arr_mobile_number;
    /**
     * Holds the last number sent to WhatsApp, including the prefix.
     */
    String str_mobile_number = "";
    /**
     * Used for the connectivity checks and for the offline message string.
     */
    Activity activity;


    public SupportDataList_Adapter(Context mctx, List<ContactModel> list, Activity activity) {
        this.mctx = mctx;
        this.list = list;
        this.activity = activity;

    }

    @NonNull
    @Override
    public SupportDataList_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mctx).inflate(R.layout.support_data_list_single_item, null);
        return new ViewHolder(view,mctx,list);
    }

    @Override
    public void onBindViewHolder(@NonNull final SupportDataList_Adapter.ViewHolder holder, final int position) {

        try {

            ContactModel listItem= list.get(position);


            // Loaded and started on every bind, so a row animates again each time it scrolls back
            // into view.
            Animation anim = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_support_data_list.startAnimation(anim);



            // Empty fields clear any text left from a recycled holder.
            if (!listItem.getSupport_member_type().equalsIgnoreCase("")) {
                holder.txt_user_type.setText(listItem.getSupport_member_type());
            } else {
                holder.txt_user_type.setText("");
            }


            if (!listItem.getSupport_member_name().equalsIgnoreCase("")) {
                // A label is prepended only when the value is non-empty, so an empty field shows a
                // blank line rather than a bare label.
                holder.txt_user_name.setText("Name : " + listItem.getSupport_member_name());
            } else {
                holder.txt_user_name.setText("");
            }

            if (!listItem.getSupport_email_id().equalsIgnoreCase("")) {
                holder.txt_user_email.setText("Email ID: " + listItem.getSupport_email_id());
            } else {
                holder.txt_user_email.setText("");
            }

            if (!listItem.getSupport_mobile_number().equalsIgnoreCase("")) {
                holder.txt_user_mobile_number.setText("Mobile Number : " + listItem.getSupport_mobile_number());
            } else {
                holder.txt_user_mobile_number.setText("");
            }

            // Sized to the current list and refilled in full on each bind, so after the list
            // changes, the next bind brings the array back in line; n contacts mean n copies per
            // bound row.
            arr_mobile_number = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {

                ContactModel model = list.get(i);
                arr_mobile_number[i] = model.getSupport_mobile_number();
            }


        } catch (Exception e) {

            // A null field from the model makes equalsIgnoreCase throw, ending the bind with only
            // this toast.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public int getItemCount() {
        return  list.size();
    }

    /**
     * Not static, so the click listener can use the adapter's number array, activity and
     * open_whatsup_method.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        Context mctx;
        List<ContactModel> testList;
        /**
         * The WhatsApp area is the tap target, while the outer layout is what the bind animation
         * runs on.
         */
        LinearLayout lay_support_data_list,lay_whatsup_help_support;

        TextView txt_user_type, txt_user_name,txt_user_email,txt_user_mobile_number;


        public ViewHolder(View itemView, final Context mctx, List<ContactModel> testList) {
            super(itemView);

            this.mctx = mctx;
            this.testList = testList;

            lay_support_data_list = (LinearLayout) itemView.findViewById(R.id.lay_support_data_list);
            lay_whatsup_help_support = (LinearLayout) itemView.findViewById(R.id.lay_whatsup_help_support);
            txt_user_type = (TextView) itemView.findViewById(R.id.txt_user_type);
            txt_user_name = (TextView) itemView.findViewById(R.id.txt_user_name);
            txt_user_email = (TextView) itemView.findViewById(R.id.txt_user_email);
            txt_user_mobile_number = (TextView) itemView.findViewById(R.id.txt_user_mobile_number);





            // Attached once when the holder is created, so the contact is worked out at click
            // time, not at bind time.
            lay_whatsup_help_support.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (GlobalVariable.isNetworkAvailable(activity)) {
                        // Taken at click time, so a recycled holder opens the contact it currently
                        // shows.
                        int position = getAdapterPosition();
                        // For example, a stored "12345" becomes "+9112345".
                        str_mobile_number = "+91"+arr_mobile_number[position];
                        open_whatsup_method(str_mobile_number);
                    } else {
                        Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }

                }
            });



        }

    }



    //-------------------- Open whatsup Method------------------------------

    public void open_whatsup_method(String number_whatsup) {
        // ACTION_VIEW lets the system choose an app that handles the URL, and the chat opens with
        // a fixed greeting as its text.
        if (GlobalVariable.isNetworkAvailable(activity)) {

            String url = "https://api.whatsapp.com/send?phone=" + number_whatsup + "&text=Hi Sir";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            mctx.startActivity(i);

        } else {
            // Without a connection the offline message shows, and nothing is launched.
            Toast.makeText(mctx.getApplicationContext(), activity.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }


}
