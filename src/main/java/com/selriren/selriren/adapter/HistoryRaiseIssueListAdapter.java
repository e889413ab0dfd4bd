/*
 * Shows raised-issue records as cards and opens an update fragment when a card's More button is
 * tapped. onBindViewHolder fills the card's text rows from one ContactModel and also rebuilds
 * fifteen parallel String arrays, one per field, from the whole list. The ViewHolder's click
 * handler reads those arrays at the tapped adapter position and copies each value into a matching
 * GlobalVariable static. Only after that does it build RaiseIssue_Update_Fragment and ask the
 * hosting activity to switch to it. The arrays hold data only once a row has been bound, which
 * RecyclerView does before a row can be tapped.
 */
package com.selriren.selriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.activity.HistoryActivity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.activity.MainDistributerActivity;
import com.selriren.selriren.fragment.RaiseIssue_Update_Fragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;

import java.util.List;

public class HistoryRaiseIssueListAdapter extends RecyclerView.Adapter<HistoryRaiseIssueListAdapter.ViewHolder> {

    /**
     * Used to inflate rows and, in the click handler, cast to the host activity, so it must be the
     * activity itself, not the application context.
     */
    Context mctx;
    /**
     * Held by reference; getItemCount and the array rebuild both read it live.
     */
    private List<ContactModel> list;
    /**
     * Parallel arrays: index i holds the field of list item i as of the latest bind. The click
     * handler reads them by adapter position.
     */
    String[] arr_rise_ticket_report_service_type;
    String[] arr_rise_ticket_report_amount;
    String[] arr_rise_ticket_report_date;
    String[] arr_rise_ticket_report_txn_number;
    String[] arr_rise_ticket_report_token_number;
    String[] arr_rise_ticket_report_oldmap_user;
    String[] arr_rise_ticket_report_newmap_user;
    String[] arr_rise_ticket_report_description;
    String[] arr_rise_ticket_report_attachment;
    String[] arr_rise_ticket_report_admin_attachment;
    String[] arr_rise_ticket_report_ticket_number;
    String[] arr_rise_ticket_report_remark;
    String[] arr_rise_ticket_report_last_date;
    String[] arr_rise_ticket_report_transcation_type;
    String[] arr_rise_ticket_report_bank_name;

    /**
     * No copy is made; later changes to the caller's list show up once the adapter is notified.
     */
    public HistoryRaiseIssueListAdapter(Context mctx, List<ContactModel> list) {
        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the root's layout_* attributes from the XML are not applied;
        // RecyclerView gives the view its own default layout params.
        View view = LayoutInflater.from(mctx).inflate(R.layout.raise_issue_list_single_item, null);
        // Each holder keeps the context because its click handler needs it for the activity cast.
        ViewHolder viewHolder = new ViewHolder(view, mctx, list);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HistoryRaiseIssueListAdapter.ViewHolder holder, int position) {
        ContactModel contactModel = list.get(position);

        // The slide animation is loaded and started on every bind, so a row replays it each time
        // it scrolls back into view.
        Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
        holder.lay_raise_issue_list.startAnimation(animation);

        // Empty fields clear the recycled TextView's old text. Only the remark row is
        // explicitly shown or hidden.
        if (!contactModel.getRise_ticket_report_ticket_number().equalsIgnoreCase("")) {
            // Each row reads as a label plus value; a description "late credit" would show as
            // "Description : late credit".
            holder.txt_ticket_number_raise_issue_ad.setText("Ticket number : " + contactModel.getRise_ticket_report_ticket_number());
        } else {
            holder.txt_ticket_number_raise_issue_ad.setText("");
        }
        if (!contactModel.getRise_ticket_report_service_type().equalsIgnoreCase("")) {
            holder.txt_service_number_raise_issue_ad.setText("Service Type : " + contactModel.getRise_ticket_report_service_type());
        } else {
            holder.txt_service_number_raise_issue_ad.setText("");
        }
        if (!contactModel.getRise_ticket_report_description().equalsIgnoreCase("")) {
            holder.txt_description_raise_issue_ad.setText("Description : " + contactModel.getRise_ticket_report_description());
        } else {
            holder.txt_description_raise_issue_ad.setText("");
        }
        if (!contactModel.getRise_ticket_report_last_date().equalsIgnoreCase("")) {
            holder.txt_date_raise_issue_ad.setText("Date : " + contactModel.getRise_ticket_report_last_date());
        } else {
            holder.txt_date_raise_issue_ad.setText("");
        }
        if (!contactModel.getRise_ticket_report_status().equalsIgnoreCase("")) {
            // Status is shown on the card but has no array, so it is not copied into
            // GlobalVariable on click.
            holder.txt_status_raise_issue_ad.setText("Status : " + contactModel.getRise_ticket_report_status());
        } else {
            holder.txt_status_raise_issue_ad.setText("");
        }
        if (!contactModel.getRise_ticket_report_remark().equalsIgnoreCase("")) {
            holder.txt_remark_raise_issue_ad.setVisibility(View.VISIBLE);
            holder.txt_remark_raise_issue_ad.setText("Remark : " + contactModel.getRise_ticket_report_remark());
        } else {
            // GONE, not INVISIBLE, so an empty remark takes no space in the card.
            holder.txt_remark_raise_issue_ad.setVisibility(View.GONE);
        }


        // All arrays are reallocated at the list's current size on each bind. After items are
        // added or removed, they match the list again as soon as any row binds.
        arr_rise_ticket_report_service_type = new String[list.size()];

        arr_rise_ticket_report_amount = new String[list.size()];

        arr_rise_ticket_report_date = new String[list.size()];

        arr_rise_ticket_report_txn_number = new String[list.size()];

        arr_rise_ticket_report_token_number = new String[list.size()];

        arr_rise_ticket_report_oldmap_user = new String[list.size()];

        arr_rise_ticket_report_newmap_user = new String[list.size()];

        arr_rise_ticket_report_description = new String[list.size()];

        arr_rise_ticket_report_attachment = new String[list.size()];

        arr_rise_ticket_report_admin_attachment = new String[list.size()];

        arr_rise_ticket_report_ticket_number = new String[list.size()];

        arr_rise_ticket_report_remark = new String[list.size()];

        arr_rise_ticket_report_last_date = new String[list.size()];

        arr_rise_ticket_report_transcation_type = new String[list.size()];

        arr_rise_ticket_report_bank_name = new String[list.size()];

        // Every row's fields are copied, not just this position's, so the click handler can look
        // up whichever position is tapped.
        for (int i = 0; i < list.size(); i++) {
            ContactModel contactModel1 = list.get(i);

            arr_rise_ticket_report_service_type[i] = contactModel1.getRise_ticket_report_service_type();

            arr_rise_ticket_report_amount[i] = contactModel1.getRise_ticket_report_amount();

            arr_rise_ticket_report_date[i] = contactModel1.getRise_ticket_report_date();

            arr_rise_ticket_report_txn_number[i] = contactModel1.getRise_ticket_report_txn_number();

            arr_rise_ticket_report_token_number[i] = contactModel1.getRise_ticket_report_token_number();

            arr_rise_ticket_report_oldmap_user[i] = contactModel1.getRise_ticket_report_oldmap_user();

            arr_rise_ticket_report_newmap_user[i] = contactModel1.getRise_ticket_report_newmap_user();

            arr_rise_ticket_report_description[i] = contactModel1.getRise_ticket_report_description();

            arr_rise_ticket_report_attachment[i] = contactModel1.getRise_ticket_report_attachment();

            arr_rise_ticket_report_admin_attachment[i] = contactModel1.getRise_ticket_report_admin_attachment();

            arr_rise_ticket_report_ticket_number[i] = contactModel1.getRise_ticket_report_ticket_number();

            arr_rise_ticket_report_remark[i] = contactModel1.getRise_ticket_report_remark();

            arr_rise_ticket_report_last_date[i] = contactModel1.getRise_ticket_report_last_date();

            arr_rise_ticket_report_transcation_type[i] = contactModel1.getRise_ticket_report_transcation_type();

            // Fourteen of the fifteen fields match what the click handler copies; all fifteen are
            // filled here in list order.
            arr_rise_ticket_report_bank_name[i] = contactModel1.getRise_ticket_report_bank_name();


        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A non-static inner class, so the click handler can read the adapter's arrays directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        Context mctx;
        List<ContactModel> testList;
        RelativeLayout lay_raise_issue_list;
        TextView txt_ticket_number_raise_issue_ad, txt_service_number_raise_issue_ad, txt_description_raise_issue_ad, txt_date_raise_issue_ad, txt_status_raise_issue_ad, txt_remark_raise_issue_ad;
        /**
         * The More button is the only control with a listener; the text views are written only by
         * onBindViewHolder.
         */
        Button btn_more_raise_issue_ad;


        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);

            this.mctx = mctx;
            this.testList = testList;

            lay_raise_issue_list = (RelativeLayout) itemView.findViewById(R.id.lay_raise_issue_list);
            txt_ticket_number_raise_issue_ad = (TextView) itemView.findViewById(R.id.txt_ticket_number_raise_issue_ad);
            txt_service_number_raise_issue_ad = (TextView) itemView.findViewById(R.id.txt_service_number_raise_issue_ad);
            txt_description_raise_issue_ad = (TextView) itemView.findViewById(R.id.txt_description_raise_issue_ad);
            txt_date_raise_issue_ad = (TextView) itemView.findViewById(R.id.txt_date_raise_issue_ad);
            txt_status_raise_issue_ad = (TextView) itemView.findViewById(R.id.txt_status_raise_issue_ad);
            txt_remark_raise_issue_ad = (TextView) itemView.findViewById(R.id.txt_remark_raise_issue_ad);


            btn_more_raise_issue_ad = (Button) itemView.findViewById(R.id.btn_more_raise_issue_ad);
            // The listener is attached once when the holder is built, and it finds its row at tap
            // time, so a recycled holder reports the row it now shows.
            btn_more_raise_issue_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The arrays are built in list order, so the holder's current adapter position
                    // indexes them directly.
                    int position = getAdapterPosition();

                    // Each field of the tapped row goes into a GlobalVariable static. The fragment
                    // below is created without arguments, so these statics are how the row's data
                    // leaves the adapter.
                    GlobalVariable.str_rise_ticket_report_service_type = arr_rise_ticket_report_service_type[position];

                    GlobalVariable.str_rise_ticket_report_amount = arr_rise_ticket_report_amount[position];

                    GlobalVariable.str_rise_ticket_report_date = arr_rise_ticket_report_date[position];

                    GlobalVariable.str_rise_ticket_report_txn_number = arr_rise_ticket_report_txn_number[position];

                    GlobalVariable.str_rise_ticket_report_token_number = arr_rise_ticket_report_token_number[position];

                    GlobalVariable.str_rise_ticket_report_oldmap_user = arr_rise_ticket_report_oldmap_user[position];

                    GlobalVariable.str_rise_ticket_report_newmap_user = arr_rise_ticket_report_newmap_user[position];

                    GlobalVariable.str_rise_ticket_report_description = arr_rise_ticket_report_description[position];

                    GlobalVariable.str_rise_ticket_report_attachment = arr_rise_ticket_report_attachment[position];

                    GlobalVariable.str_rise_ticket_report_admin_attachment = arr_rise_ticket_report_admin_attachment[position];

                    GlobalVariable.str_rise_ticket_report_ticket_number = arr_rise_ticket_report_ticket_number[position];

                    GlobalVariable.str_rise_ticket_report_remark =arr_rise_ticket_report_remark[position];
                    // Remark and last date are copied exactly as stored, including empty strings.
                    GlobalVariable.str_rise_ticket_report_last_date = arr_rise_ticket_report_last_date[position];

                    GlobalVariable.str_rise_ticket_report_transcation_type = arr_rise_ticket_report_transcation_type[position];

                    GlobalVariable.str_rise_ticket_report_bank_name = arr_rise_ticket_report_bank_name[position];

                    // Created only after all statics are set, so they hold this row's values when
                    // the switch happens.
                    RaiseIssue_Update_Fragment raiseIssue_update_fragment = new RaiseIssue_Update_Fragment();
                    // The cast must match the real host. Every role but Distributor (Retailer, or a
                    // member type such as Gold Plan) comes from MainActivity or HistoryActivity,
                    // depending on str_notification_class_type, as the login opens MainActivity for
                    // it. A Distributor is in MainDistributerActivity.
                    if (!GlobalVariable.member_role.equalsIgnoreCase("Distributor")) {

                        // str_notification_class_type equal to "Main_Activity", ignoring case,
                        // selects MainActivity.switch_fragment_main; any other value casts to
                        // HistoryActivity. All three hosts receive the same "Complaints & Enquiry"
                        // string.
                        if(GlobalVariable.str_notification_class_type.equalsIgnoreCase("Main_Activity")){
                            ((MainActivity) mctx).switch_fragment_main(raiseIssue_update_fragment, "Complaints & Enquiry");
                        }else {
                            ((HistoryActivity) mctx).switchFragment(raiseIssue_update_fragment, "Complaints & Enquiry");
                        }
                    } else {
                        ((MainDistributerActivity) mctx).switchFragment(raiseIssue_update_fragment, "Complaints & Enquiry");
                    }
                }
            });
        }
    }
}
