/*
 * Shows a grid of history-report tiles and opens the matching report screen when a tile is tapped.
 * Each tile's title is set from its model, and its image is loaded with Picasso for png/jpg URLs
 * or with Glide for gif URLs. A Filter narrows the visible tiles by a title substring: it reads
 * from a snapshot copy taken at construction and writes the result back into the list the adapter
 * displays. On a tap, the holder reads the tile title, collapses and hides the host activity's
 * search view, and switches to the report fragment whose case label matches that title exactly.
 */
package com.selriren.selriren.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.activity.HistoryActivity;
import com.selriren.selriren.fragment.AddMoneyReportFragment;
import com.selriren.selriren.fragment.History_AadharPay_Fragment;
import com.selriren.selriren.fragment.History_AepsSettlement_Fragment;
import com.selriren.selriren.fragment.History_BBPS_Fragment;
import com.selriren.selriren.fragment.History_BalanceEnquiry_Fragment;
import com.selriren.selriren.fragment.History_Batch_Fragment;
import com.selriren.selriren.fragment.History_CashDeposit_Fragment;
import com.selriren.selriren.fragment.History_CashWithdrawal_Fragment;
import com.selriren.selriren.fragment.History_Challan_Fragment;
import com.selriren.selriren.fragment.History_CreditCard_Fragment;
import com.selriren.selriren.fragment.History_Dth_Fragment;
import com.selriren.selriren.fragment.History_EMIBillPay_Fragment;
import com.selriren.selriren.fragment.History_EducationFees_Fragment;
import com.selriren.selriren.fragment.History_FD_Fragment;
import com.selriren.selriren.fragment.History_FundRequest_Fragment;
import com.selriren.selriren.fragment.History_Hathway_Fragment;
import com.selriren.selriren.fragment.History_HealthInsurance_Fragment;
import com.selriren.selriren.fragment.History_Hospital_Fragment;
import com.selriren.selriren.fragment.History_HousingSociety_Fragment;
import com.selriren.selriren.fragment.History_Insurance_Fragment;
import com.selriren.selriren.fragment.History_LIC_Fragment;
import com.selriren.selriren.fragment.History_LPGBooking_Fragment;
import com.selriren.selriren.fragment.History_LifeInsurance_Fragment;
import com.selriren.selriren.fragment.History_LostNsdlPanCard_Fragment;
import com.selriren.selriren.fragment.History_MicroAtm_BE_Fragment;
import com.selriren.selriren.fragment.History_MicroAtm_CW_Fragment;
import com.selriren.selriren.fragment.History_MiniStatement_Fragment;
import com.selriren.selriren.fragment.History_MoneyTransfer_Fragment;
import com.selriren.selriren.fragment.History_MunicipalTaxes_Fragment;
import com.selriren.selriren.fragment.History_POSMachineReport_Fragment;
import com.selriren.selriren.fragment.History_RaiseIssue_Fragment;
import com.selriren.selriren.fragment.History_Recharge_Fragment;
import com.selriren.selriren.fragment.History_ScratchCard_Fragment;
import com.selriren.selriren.fragment.History_Subscription_Fragment;
import com.selriren.selriren.fragment.History_Uti_Fragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.Deshboard_Utility_Data_Model;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs a RecyclerView of report tiles and also serves as the Filterable source for the history
 * search, so binding, counting and filtering all read the same displayed list.
 */
public class Grid_history_Adapter extends RecyclerView.Adapter<Grid_history_Adapter.MyViewHolder> implements Filterable {
    /**
     * Used for animations, Glide, toasts and the click handler; the holder casts it to
     * HistoryActivity, so it must be that activity.
     */
    Context context;
    /**
     * Extension of the current item's image URL, which picks the image loader; it is a field, not
     * a local, and is only reassigned when the item's URL is non-empty.
     */
    String str_fileExtension = "";
    /**
     * The first list is what the grid shows and what the filter rewrites; the second is the
     * unfiltered source that every filter pass searches.
     */
    private ArrayList<Deshboard_Utility_Data_Model> deshboard_utility_data_models, filter_list_arr;

    /**
     * The displayed list is kept by reference, so later filtering clears and refills the caller's
     * own list in place.
     */
    public Grid_history_Adapter(Context context1, ArrayList<Deshboard_Utility_Data_Model> deshboard_utility_data_models) {
        this.context = context1;
        this.deshboard_utility_data_models = deshboard_utility_data_models;
        // A separate copy, so clearing the displayed list during filtering does not erase the
        // items that later searches still need.
        this.filter_list_arr = new ArrayList<Deshboard_Utility_Data_Model>(deshboard_utility_data_models);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; attaching here
        // would add it to the parent twice.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_single_item, parent, false);
        return new MyViewHolder(v);
    }

    /**
     * Binds one tile by setting the title, choosing an image view and loader from the URL
     * extension, then animating both image views; any exception here is caught and reported as a
     * short toast instead of crashing the list.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int listPosition) {
        try {
            // Loaded fresh for each bind and shared by the title and both image views, so all
            // three slide in together.
            Animation anim = AnimationUtils
                    .loadAnimation(context, R.anim.anim_down_slow);
            // An empty title leaves the recycled holder's previous text in place, because the text
            // is only set when a title exists.
            if (!deshboard_utility_data_models.get(listPosition).getTitle_utility().equalsIgnoreCase("")) {
                holder.txt_title_history_ad.setText(deshboard_utility_data_models.get(listPosition).getTitle_utility());
                holder.txt_title_history_ad.startAnimation(anim);
            }
            // MimeTypeMap takes the part after the last dot of the URL path, for example a URL
            // ending in banner.gif gives "gif" and one ending in icon.PNG gives "PNG".
            if (!deshboard_utility_data_models.get(listPosition).getImageUrl_utility().equalsIgnoreCase("")) {
                str_fileExtension = MimeTypeMap.getFileExtensionFromUrl(deshboard_utility_data_models.get(listPosition).getImageUrl_utility());
            }
            // With no extension neither loader runs, and neither image view's visibility nor
            // animation is touched.
            if (!str_fileExtension.equalsIgnoreCase("")) {
                // equalsIgnoreCase already covers both cases, so "png", "PNG", "Png" and "jpg" in
                // any case all take the Picasso path.
                if (str_fileExtension.equalsIgnoreCase("png") || str_fileExtension.equalsIgnoreCase("PNG") || str_fileExtension.equalsIgnoreCase("jpg") || str_fileExtension.equalsIgnoreCase("JPG")) {
                    holder.img_history_ad.setVisibility(View.VISIBLE);
                    holder.img_history_gif_ad.setVisibility(View.GONE);
                    if (!deshboard_utility_data_models.get(listPosition).getImageUrl_utility().equalsIgnoreCase("")) {
                        // Picasso loads the still image into the plain ImageView; the callback
                        // exists only so a failed load can be replaced by the logo.
                        Picasso.get()
                                .load(deshboard_utility_data_models.get(listPosition).getImageUrl_utility())
                                .into(holder.img_history_ad, new Callback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    // Runs when the download or decode fails, so a broken URL
                                    // still shows a placeholder instead of an empty tile.
                                    @Override
                                    public void onError(Exception e) {
                                        // Fall back to the app logo when the image can't be loaded
                                        holder.img_history_ad.setImageResource(R.drawable.logo);
                                    }
                                });
                    }
                } else if (str_fileExtension.equalsIgnoreCase("gif") || str_fileExtension.equalsIgnoreCase("GIF")) {
                    // Only one of the two image views is visible at a time; the gif view is the
                    // one Glide fills.
                    holder.img_history_ad.setVisibility(View.GONE);
                    holder.img_history_gif_ad.setVisibility(View.VISIBLE);
                    if (!deshboard_utility_data_models.get(listPosition).getImageUrl_utility().equalsIgnoreCase("")) {
                        // Glide is used for gif URLs because it can play animated images in an
                        // ImageView.
                        Glide.with(context)
                                .load(deshboard_utility_data_models.get(listPosition).getImageUrl_utility())
                                .into(holder.img_history_gif_ad);
                    }
                }
                // Both views are animated whichever one is visible; the hidden one has no visible
                // effect.
                holder.img_history_ad.startAnimation(anim);
                holder.img_history_gif_ad.startAnimation(anim);
            }
        } catch (Exception e) {
            // Uses the application context so the toast does not depend on the activity's window.
            Toast.makeText(context.getApplicationContext(), "AD_Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, so after filtering the grid shrinks to the matches.
        return deshboard_utility_data_models.size();
    }

    /**
     * Returns one shared Filter instance, so repeated searches reuse the same object and its
     * snapshot source.
     */
    @Override
    public Filter getFilter() {
        return filter_List;
    }

    /**
     * Android Filter runs performFiltering off the main thread and publishResults on it, so only
     * publishResults touches the adapter's displayed list.
     */
    private final Filter filter_List = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Deshboard_Utility_Data_Model> filtered_List = new ArrayList<>();
            // A null or empty query restores every tile from the snapshot, which is how clearing
            // the search brings the full grid back.
            if (constraint == null || constraint.length() == 0) {
                filtered_List.addAll(filter_list_arr);
            } else {
                // The query is lowercased and trimmed before matching; for example "  Bbps "
                // becomes "bbps", which matches "BBPS History" because the title is lowercased
                // too.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (Deshboard_Utility_Data_Model item : filter_list_arr) {
                    // A substring match on the title only, so "report" matches every tile whose
                    // title contains that word, and the snapshot order is kept.
                    if (item.getTitle_utility().toLowerCase().contains(filterPattern)) {
                        filtered_List.add(item);
                    }
                }
            }
            // The matched list travels in FilterResults.values and is read back by publishResults
            // on the main thread.
            FilterResults results = new FilterResults();
            results.values = filtered_List;
            return results;
        }

        // Replaces the displayed list's contents in place rather than swapping the reference,
        // because getItemCount and the click handler both read that same list.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The clear-then-add order matters: the new items come from the separate snapshot
            // copy, so clearing first does not remove anything that is about to be added.
            deshboard_utility_data_models.clear();
            deshboard_utility_data_models.addAll((List) results.values);
            // A full refresh is used because the filtered set can differ from the old one
            // anywhere, not just at one position.
            notifyDataSetChanged();
        }
    };

    /**
     * An inner class rather than a static one, so its click listener can read the adapter's
     * displayed list and context directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lay_history_ad;
        ImageView img_history_ad, img_history_gif_ad;
        TextView txt_title_history_ad;

        /**
         * Looks up the four views once per holder and attaches a single click listener to the row
         * layout, so rebinding never adds more listeners.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            img_history_ad = (ImageView) itemView.findViewById(R.id.img_history_ad);
            img_history_gif_ad = (ImageView) itemView.findViewById(R.id.img_history_gif_ad);
            txt_title_history_ad = (TextView) itemView.findViewById(R.id.txt_title_history_ad);
            lay_history_ad = (LinearLayout) itemView.findViewById(R.id.lay_history_ad);
            // The listener reads the tapped position when the tap happens, so it follows recycling
            // and filtering instead of a position fixed at creation.
            lay_history_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the item's current index in the displayed list,
                    // which after a search is an index into the filtered results.
                    int position = getAdapterPosition();
                    // The title is the only key used to choose a screen, so a title whose text
                    // differs from every case label only reaches the default branch.
                    String item = String.valueOf(deshboard_utility_data_models.get(position).getTitle_utility());
                    Fragment fragment = null;
                    ((HistoryActivity) context).searchView_history.onActionViewCollapsed();
                    ((HistoryActivity) context).searchView_history.setVisibility(View.GONE);
                    // Matching is exact and case-sensitive, unlike the search filter; each matched
                    // case passes a fragment and the same title string to switchFragment.
                    switch (item) {
                        case "Recharge History":
                            fragment = new History_Recharge_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Recharge History");
                            break;
                        case "BBPS History":
                            fragment = new History_BBPS_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "BBPS History");
                            break;
                        case "DMT History":
                            fragment = new History_MoneyTransfer_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "DMT History");
                            break;
                        case "DTH History":
                            fragment = new History_Dth_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "DTH History");
                            break;
                        case "Credit Card History":
                            fragment = new History_CreditCard_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Credit Card History");
                            break;
                        case "Insurance History":
                            fragment = new History_Insurance_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Insurance History");
                            break;
                        case "Pan(UTI) History":
                            fragment = new History_Uti_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Pan(UTI) History");
                            break;
                        case "Balance Enquiry Report":
                            fragment = new History_BalanceEnquiry_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Balance Enquiry Report");
                            break;
                        case "Cash Withdrawal Report":
                            fragment = new History_CashWithdrawal_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Cash Withdrawal Report");
                            break;
                        case "Cash Deposit Report":
                            fragment = new History_CashDeposit_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Cash Deposit Report");
                            break;
                        case "AEPS Settlement History":
                            fragment = new History_AepsSettlement_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "AEPS Settlement History");
                            break;
                        case "Mini Statement History":
                            fragment = new History_MiniStatement_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Mini Statement History");
                            break;
                        case "Aadhar Pay History":
                            fragment = new History_AadharPay_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Aadhar Pay History");
                            break;
                        case "Add Money Report":
                            fragment = new AddMoneyReportFragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Add Money Report");
                            break;
                        case "Hathway Report":
                            fragment = new History_Hathway_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Hathway Report");
                            break;
                        case "M-ATM CW Report":
                            fragment = new History_MicroAtm_CW_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "M-ATM CW Report");
                            break;
                        case "M-ATM BE Report":
                            fragment = new History_MicroAtm_BE_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "M-ATM BE Report");
                            break;
                        case "LPG Booking Report":
                            fragment = new History_LPGBooking_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "LPG Booking Report");
                            break;
                        case "Loan Report":
                            break;
                        case "EMI Bill Pay Report":
                            fragment = new History_EMIBillPay_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "EMI Bill Pay Report");
                            break;
                        case "Batch Report":
                            fragment = new History_Batch_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Batch Report");
                            break;
                        case "POS Machine Report":
                            fragment = new History_POSMachineReport_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "POS Machine Report");
                            break;
                        case "Complaint & Enquiry Report":
                            fragment = new History_RaiseIssue_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Complaint & Enquiry Report");
                            break;
                        case "Housing Society Report":
                            fragment = new History_HousingSociety_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Housing Society Report");
                            break;
                        case "Education Fees Report":
                            fragment = new History_EducationFees_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Education Fees Report");
                            break;
                        case "Municipal Taxes Report":
                            fragment = new History_MunicipalTaxes_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Municipal Taxes Report");
                            break;
                        case "Life Insurance Report":
                            fragment = new History_LifeInsurance_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Life Insurance Report");
                            break;
                        // Shares the fragment class with "Insurance History"; the two tiles open
                        // the same kind of screen under different titles.
                        case "Insurance Report":
                            fragment = new History_Insurance_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Insurance Report");
                            break;
                        case "Hospital Report":
                            fragment = new History_Hospital_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Hospital Report");
                            break;
                        case "Health Insurance Report":
                            fragment = new History_HealthInsurance_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Health Insurance Report");
                            break;
                        case "Subscription Report":
                            fragment = new History_Subscription_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Subscription Report");
                            break;
                        case "Fund Request Report":
                            fragment = new History_FundRequest_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Fund Request Report");
                            break;
                        case "LIC Report":
                            fragment = new History_LIC_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "LIC Report");
                            break;
                        case "Challan Report":
                            fragment = new History_Challan_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Challan Report");
                            break;
                        case "Fixed Deposit (FD) Report":
                            fragment = new History_FD_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Fixed Deposit (FD) Report");
                            break;
                        case "Scratch Card Report":
                            fragment = new History_ScratchCard_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Scratch Card Report");
                            break;
                        case "Lost NSDL Pan Card Report":
                            fragment = new History_LostNsdlPanCard_Fragment();
                            ((HistoryActivity) context).switchFragment(fragment, "Lost NSDL Pan Card Report");
                            break;
                        // Titles with no case fall through to this branch, which passes the
                        // context to GlobalVariable.dialog_comming_soon as an Activity.
                        default:
                            GlobalVariable.dialog_comming_soon((Activity) context);
                            break;
                    }
                }
            });

        }
    }

}
