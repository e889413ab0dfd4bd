/*
 * Feeds a RecyclerView with one row per passenger from a list of ContactModel entries.
 * onCreateViewHolder inflates the row layout, and ViewHolder finds its four text views;
 * onBindViewHolder copies the name, coach and berth into them. The current status code is passed
 * to GlobalVariable.get_booking_status and the result is shown; codes CNF and CAN also set a green
 * or red text colour.
 */
package com.selriren.selriren.Train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;

import java.util.List;

public class PNR_PassengerDetails_Adapter extends RecyclerView.Adapter<PNR_PassengerDetails_Adapter.ViewHolder> {

    private List<ContactModel> list;
    Context mctx;
    /**
     * This field is shared by all binds. It is reassigned on every bind before it is read, so each
     * row uses its own value, and between binds it holds the status of the row bound last.
     */
    String status = "";

    public PNR_PassengerDetails_Adapter(Context mctx, List<ContactModel> list) {
        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mctx).inflate(R.layout.pnr_passengerdetails_list_single_item, null);
        return new ViewHolder(view, mctx, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            final ContactModel contactModel = list.get(position);

            // An empty field skips its setText, so a recycled holder keeps the text it showed for
            // its earlier row.
            if (!contactModel.getPnr_details_passengerName().equalsIgnoreCase("")) {
                holder.txt_passenger_name_pnr_details_ad.setText(contactModel.getPnr_details_passengerName());
            }

            if (!contactModel.getPnr_details_currentCoachId().equalsIgnoreCase("")) {
                holder.txt_current_coach_id_pnr_details_ad.setText(contactModel.getPnr_details_currentCoachId());
            }

            if (!contactModel.getPnr_details_currentBerthNo().equalsIgnoreCase("")) {
                holder.txt_current_berth_no_pnr_details_ad.setText(contactModel.getPnr_details_currentBerthNo());
            }

            // status is an adapter field, not a local, so it is cleared when this row's status is
            // empty.
            if (!contactModel.getPnr_details_currentStatus().equalsIgnoreCase("")) {
                status = contactModel.getPnr_details_currentStatus();
            } else {
                status = "";
            }
            if (!status.equalsIgnoreCase("")) {

                // Status codes are matched ignoring case. Any code other than CNF or CAN still
                // gets its text from the helper, but the text colour stays as the view last had
                // it.
                if (status.equalsIgnoreCase("CNF")) {

                    holder.txt_currentStatus_pnr_details_ad.setText(GlobalVariable.get_booking_status(status));
                    holder.txt_currentStatus_pnr_details_ad.setTextColor(ContextCompat.getColor(mctx, R.color.green_Color));
                } else if (status.equalsIgnoreCase("CAN")) {
                    holder.txt_currentStatus_pnr_details_ad.setText(GlobalVariable.get_booking_status(status));
                    holder.txt_currentStatus_pnr_details_ad.setTextColor(ContextCompat.getColor(mctx, R.color.red_1));

                } else {
                    holder.txt_currentStatus_pnr_details_ad.setText(GlobalVariable.get_booking_status(status));
                }
            }

        } catch (Exception e) {
            // Any exception, including one from the getters or the status helper, stops the bind
            // and shows the fixed toast.
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Finds the four text views once per inflated row, so that each bind reuses them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_passenger_name_pnr_details_ad, txt_currentStatus_pnr_details_ad, txt_current_coach_id_pnr_details_ad, txt_current_berth_no_pnr_details_ad;
        List<ContactModel> testList;
        Context mctx;

        public ViewHolder(final View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx = mctx;
            this.testList = testList;
            txt_passenger_name_pnr_details_ad = (TextView) itemView.findViewById(R.id.txt_passenger_name_pnr_details_ad);
            txt_currentStatus_pnr_details_ad = (TextView) itemView.findViewById(R.id.txt_currentStatus_pnr_details_ad);
            txt_current_coach_id_pnr_details_ad = (TextView) itemView.findViewById(R.id.txt_current_coach_id_pnr_details_ad);
            txt_current_berth_no_pnr_details_ad = (TextView) itemView.findViewById(R.id.txt_current_berth_no_pnr_details_ad);

        }
    }
}
