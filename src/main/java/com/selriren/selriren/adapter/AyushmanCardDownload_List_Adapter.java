/*
 * Shows one row per ContactModel with a family ID, name and father name, and lets the user open a
 * card PDF for that row. Every bind also rebuilds three parallel arrays holding hhid, pmrssmid and
 * state id for the whole list. These arrays and the three str_ fields live on the adapter and are
 * shared by all holders. A download click reads the arrays at the holder's adapter position and
 * asks for confirmation; on "Yes" it checks connectivity, then sends an ACTION_VIEW intent for a
 * URL built from the three values. The click path therefore relies on a bind having already filled
 * the arrays from the current list.
 */
package com.selriren.selriren.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;

import java.util.List;

public class AyushmanCardDownload_List_Adapter extends RecyclerView.Adapter<AyushmanCardDownload_List_Adapter.ViewHolder>{

    Context mctx;
    private List<ContactModel> list;
    /**
     * Parallel arrays indexed by list position, so arr_hhid[i], arr_pmrssmid[i] and
     * arr_state_id[i] all describe list.get(i); they stay null until the first bind.
     */
    String[] arr_hhid, arr_pmrssmid, arr_state_id;
    /**
     * Values for the most recent click, copied from the arrays before the dialog opens and read
     * again when "Yes" is pressed.
     */
    String str_hhid ="", str_pmrssmid = "", str_state_id = "";

    public AyushmanCardDownload_List_Adapter(Context mctx, List<ContactModel> list) {
        this.mctx = mctx;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mctx).inflate(R.layout.ayushmancard_download_list_single_item,null);
        ViewHolder vh = new ViewHolder(v, mctx, list);
        return vh;
    }

    /**
     * Each label is written only for a non-empty value; an empty value skips setText, so the
     * TextView keeps the layout's text or whatever a reused holder showed last. A null value
     * throws and is caught below.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try{
            ContactModel contactModel = list.get(position);

            // The slide-down animation restarts on every bind, including rebinds while scrolling.
            Animation animation = AnimationUtils.loadAnimation(mctx, R.anim.anim_down_slow);
            holder.lay_ayushmanCardDownload_list_adapter.startAnimation(animation);

            if (!contactModel.getAyushmanCard_hhid().equalsIgnoreCase("")){
                holder.txt_family_id_ayushmanCardDownload_list_adapter.setText("Family ID : " +contactModel.getAyushmanCard_hhid());
            }
            if (!contactModel.getAyushmanCard_userName().equalsIgnoreCase("")){
                holder.txt_user_name_ayushmanCardDownload_list_adapter.setText("Name : " + contactModel.getAyushmanCard_userName());
            }
            if (!contactModel.getAyushmanCard_father_name().equalsIgnoreCase("")){
                holder.txt_father_name_ayushmanCardDownload_list_adapter.setText("Father Name : " + contactModel.getAyushmanCard_father_name());
            }

            // The arrays are reallocated and refilled from the full list on every bind, so binding
            // one row costs a pass over all records; with 3 records each array has length 3, and
            // arr_hhid[1] holds the second record's hhid.
            arr_hhid = new String[list.size()];
            arr_pmrssmid = new String[list.size()];
            arr_state_id = new String[list.size()];

            for (int i = 0; i< list.size();i++) {
                ContactModel model = list.get(i);
                arr_hhid[i] = model.getAyushmanCard_hhid();
                arr_pmrssmid[i] = model.getAyushmanCard_pmrssmid();
                arr_state_id[i] = model.getAyushmanCard_state_id();
            }
        }catch (Exception e){
            Toast.makeText(mctx.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner class, so the click listener can read and write the adapter's arrays and str_ fields
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        Context mctx;
        List<ContactModel> testList;
        RelativeLayout lay_ayushmanCardDownload_list_adapter;
        TextView txt_family_id_ayushmanCardDownload_list_adapter;
        TextView txt_user_name_ayushmanCardDownload_list_adapter;
        TextView txt_father_name_ayushmanCardDownload_list_adapter;
        Button btn_download_ayushmanCardDownload_list_adapter;
        public ViewHolder(View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx = mctx;
            this.testList = testList;

            lay_ayushmanCardDownload_list_adapter = itemView.findViewById(R.id.lay_ayushmanCardDownload_list_adapter);
            txt_family_id_ayushmanCardDownload_list_adapter = itemView.findViewById(R.id.txt_family_id_ayushmanCardDownload_list_adapter);
            txt_user_name_ayushmanCardDownload_list_adapter = itemView.findViewById(R.id.txt_user_name_ayushmanCardDownload_list_adapter);
            txt_father_name_ayushmanCardDownload_list_adapter = itemView.findViewById(R.id.txt_father_name_ayushmanCardDownload_list_adapter);
            btn_download_ayushmanCardDownload_list_adapter = itemView.findViewById(R.id.btn_download_ayushmanCardDownload_list_adapter);

            btn_download_ayushmanCardDownload_list_adapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken from the adapter at click time instead of being
                    // captured at bind time, so the array lookup follows the row's current place
                    // in the list.
                    int position = getAdapterPosition();
                    str_hhid = arr_hhid[position];
                    str_pmrssmid = arr_pmrssmid[position];
                    str_state_id = arr_state_id[position];

                    //--------Show Confirmation Dialog--------------
                    new iOSDialogBuilder(mctx)
                            .setTitle("Confirmation!!!")
                            .setSubtitle("Do you want to proceed")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    // The dialog is built non-cancelable, so it closes only
                                    // through this handler or the "No" handler, and each of them
                                    // dismisses it first.
                                    dialog.dismiss();

                                    // The cast requires mctx to be an Activity; any other Context
                                    // type makes it throw ClassCastException, and nothing in this
                                    // listener catches that.
                                    if (GlobalVariable.isNetworkAvailable((Activity) mctx)){
                                        // The query string is built by plain concatenation: hhid
                                        // H1, pmrssmid P2 and state id S3 give
                                        // familyid=H1&id=P2&stid=S3.
                                        String str_pdf_url = "https://carddownload.example/Download1.php?familyid=" + str_hhid + "&id=" + str_pmrssmid + "&stid=" + str_state_id;

                                        // Open the card PDF in an external viewer
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        // The PDF is opened in an external viewer app; with no app
                                        // that handles application/pdf the user is told so.
                                        intent.setDataAndType(Uri.parse(str_pdf_url), "application/pdf");
                                        // FLAG_ACTIVITY_CLEAR_TOP only has an effect if the target
                                        // activity is already running in the current task; in that
                                        // case the activities above it are closed.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        try {
                                            mctx.startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                            Toast.makeText(mctx.getApplicationContext(), "No app found to open PDF", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else {
                                        // When offline, no intent is sent and the user sees the
                                        // offline_text string instead.
                                        Toast.makeText(mctx.getApplicationContext(), mctx.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            })
                            .setNegativeListener("No", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .build().show();
                }
            });
        }
    }
}
