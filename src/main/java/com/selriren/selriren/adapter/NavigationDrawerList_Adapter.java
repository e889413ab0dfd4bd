/*
 * Shows navigation drawer entries from a list of ContactModel rows and routes each tap to a
 * screen. Each bind sets one row's title and icon and rebuilds a title array from the whole list.
 * The click listener in each ViewHolder reads that array by adapter position and compares the
 * title, ignoring case, against fixed labels. Most matches create a new fragment and pass it to
 * call_next_fragment_nac_ad, which checks the network, asks MainActivity to switch to it and
 * closes the drawer. "Reports" starts HistoryActivity, "About Us" fetches a URL from the server
 * and opens it, "Rate Us" opens a store page, and "Logout" asks before signing out; the activity
 * passed in must be a MainActivity for the fragment and logout paths.
 */
package com.selriren.selriren.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.HistoryActivity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.fragment.AboutFragment;
import com.selriren.selriren.fragment.ChangePasswordFragment;
import com.selriren.selriren.fragment.Change_TPIN_Fragment;
import com.selriren.selriren.fragment.Change_mobileNumber_Fragment;
import com.selriren.selriren.fragment.DailyReport_Fragment;
import com.selriren.selriren.fragment.Desh_1.ServicesFragment;
import com.selriren.selriren.fragment.DistributerFundRequestFragment;
import com.selriren.selriren.fragment.HelpFragment;
import com.selriren.selriren.fragment.Invite_and_Share_Fragment;
import com.selriren.selriren.fragment.Offer_Fragment;
import com.selriren.selriren.fragment.Print_QR_Fragment;
import com.selriren.selriren.fragment.ProfileFragment;
import com.selriren.selriren.fragment.RaiseIssueFragment;
import com.selriren.selriren.fragment.Setting_Fragment;
import com.selriren.selriren.fragment.VirtualAccount_Fragment;
import com.selriren.selriren.fragment.WalletFragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * getItemCount and onBindViewHolder read the caller's list directly, so the drawer reflects
 * changes to that list only after the caller notifies the adapter.
 */
public class NavigationDrawerList_Adapter extends RecyclerView.Adapter<NavigationDrawerList_Adapter.ViewHolder> {

    /**
     * Holds titles in list order, filled by onBindViewHolder and indexed by the click handler with
     * the tapped row's adapter position; it is null until the first bind.
     */
    String[] arr_nav_title_name;
    /**
     * Title of the last tapped row, shared by every holder because it is an adapter field.
     */
    String str_nav_title_name = "";
    Activity activity;
    ArrayList<ContactModel> list;
    DrawerLayout drawer;
    FragmentManager fragmentManager;

    /**
     * Each field keeps the fragment created by the latest tap of its entry; every tap builds a
     * fresh instance, so no fragment is reused across taps.
     */
    ChangePasswordFragment changePasswordFragment;
    Change_TPIN_Fragment change_tpin_fragment;
    ProfileFragment profileFragment;
    Invite_and_Share_Fragment invite_and_share_fragment;
    Setting_Fragment setting_fragment;
    Print_QR_Fragment print_qr_fragment;
    VirtualAccount_Fragment virtualAccount_fragment;
    WalletFragment walletFragment;
    DistributerFundRequestFragment distributerFundRequestFragment;
    Offer_Fragment offer_fragment;
    RaiseIssueFragment raiseIssueFragment;
    ServicesFragment servicesFragment;
    HelpFragment helpFragment;
    AboutFragment aboutFragment;
    DailyReport_Fragment dailyReport_fragment;
    Change_mobileNumber_Fragment change_mobileNumber_fragment;

    /**
     * Keeps the given references without copying the list; fragmentManager is used only to clear
     * the back stack for Home, and drawer is closed after a successful navigation.
     */
    public NavigationDrawerList_Adapter(Activity activity, ArrayList<ContactModel> list, DrawerLayout drawer, FragmentManager fragmentManager) {
        this.activity = activity;
        this.list = list;
        this.drawer = drawer;
        this.fragmentManager = fragmentManager;

    }

    @NonNull
    @Override
    public NavigationDrawerList_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent skips the parent's layout params, so the root's width and
        // height attributes from the layout file are not applied; the lint annotation silences
        // that warning.
        @SuppressLint("InflateParams") View itemView = LayoutInflater.from(activity).inflate(R.layout.navigation_drawer_single_item_adapter_layout, null);
        // The holder receives the activity as its context and uses it to start activities, build
        // dialogs and read resources.
        ViewHolder viewHolder = new ViewHolder(itemView, activity, list);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull NavigationDrawerList_Adapter.ViewHolder holder, int position) {

        ContactModel model_globle = null;
        model_globle = list.get(position);
        // Loaded and started on every bind, so a row replays the animation each time it is rebound
        // while scrolling.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.anim_down_slow);
        holder.lay_nav_single_item_ad.startAnimation(animation);

        // The title must be non-null because equalsIgnoreCase is called on it; an empty title is
        // shown as the literal text "Null".
        if (!model_globle.getDrawer_item_title().equalsIgnoreCase("")) {
            holder.txt_nav_drawer_item_title_adapter.setText(model_globle.getDrawer_item_title());
        } else {
            holder.txt_nav_drawer_item_title_adapter.setText("Null");
        }

        // An empty icon value skips the Picasso load, so the ImageView keeps whatever image it
        // already had, including one from a recycled row.
        if (!model_globle.getDrawer_item_icon().equalsIgnoreCase("")) {
            Picasso.get().load(model_globle.getDrawer_item_icon()).into(holder.img_nav_drawer_item_img_adapter);
        }

        // Titles looked up by the click handler to pick the destination
        arr_nav_title_name = new String[list.size()];
        // The array is rebuilt from the full list on every bind, so it matches the list as it was
        // at the latest bind and has list.size() entries.
        for (int i = 0; i < list.size(); i++) {
            ContactModel model = null;
            model = list.get(i);
            arr_nav_title_name[i] = model.getDrawer_item_title();
        }
    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the list, so an empty list shows no entries.
        return list.size();
    }

    /**
     * Declared as an inner class so its click listener can reach adapter fields such as the title
     * array, the drawer and the fragment manager.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        Context mctx;
        List<ContactModel> testList;
        LinearLayout lay_nav_single_item_ad;
        ImageView img_nav_drawer_item_img_adapter;
        TextView txt_nav_drawer_item_title_adapter;

        public ViewHolder(View itemView, Context ctx, List<ContactModel> testList) {
            super(itemView);
            this.mctx = ctx;
            this.testList = testList;

            lay_nav_single_item_ad = itemView.findViewById(R.id.lay_nav_single_item_ad);
            img_nav_drawer_item_img_adapter = itemView.findViewById(R.id.img_nav_drawer_item_img_adapter);
            txt_nav_drawer_item_title_adapter = itemView.findViewById(R.id.txt_nav_drawer_item_title_adapter);
            // The listener is attached once, when the holder is created; the row it acts on is
            // looked up from the holder's current position on each tap.
            lay_nav_single_item_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This position indexes the title array, which the latest bind over the whole
                    // list sized to list.size(), so a valid position falls inside it.
                    int position = getAdapterPosition();
                    str_nav_title_name = arr_nav_title_name[position];

                    // Comparisons ignore case, so a row titled "home" also matches; a title that
                    // matches no branch does nothing and leaves the drawer open.
                    if (str_nav_title_name.equalsIgnoreCase("Home")) {
                        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back
                        // stack entry, so Home is shown on an empty stack with the app name as its
                        // title.
                        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        servicesFragment = new ServicesFragment();
                        call_next_fragment_nac_ad(servicesFragment, mctx.getResources().getString(R.string.app_name));
                    } else if (str_nav_title_name.equalsIgnoreCase("Profile")) {
                        profileFragment = new ProfileFragment();
                        call_next_fragment_nac_ad(profileFragment, str_nav_title_name);
                    } else if (str_nav_title_name.equalsIgnoreCase("Virtual Account")) {
                        virtualAccount_fragment = new VirtualAccount_Fragment();
                        call_next_fragment_nac_ad(virtualAccount_fragment, str_nav_title_name);
                    } else if (str_nav_title_name.equalsIgnoreCase("Print QR")) {

                        // Print QR opens only when the stored KYC status equals "Approved" in any
                        // case; otherwise the stored KYC message is shown in an error dialog and
                        // the drawer stays open.
                        if (GlobalVariable.kyc_status_check_kyc.equalsIgnoreCase("Approved")) {

                            print_qr_fragment = new Print_QR_Fragment();
                            call_next_fragment_nac_ad(print_qr_fragment, str_nav_title_name);

                        } else {

                            GlobalVariable.AwesomeErrorDialog(activity, GlobalVariable.kyc_msg_check_kyc);

                        }

                    } else if (str_nav_title_name.equalsIgnoreCase("Change Password")) {
                        changePasswordFragment = new ChangePasswordFragment();
                        call_next_fragment_nac_ad(changePasswordFragment, str_nav_title_name);
                    } else if (str_nav_title_name.equalsIgnoreCase("Change Transaction Password")) {
                        change_tpin_fragment = new Change_TPIN_Fragment();
                        call_next_fragment_nac_ad(change_tpin_fragment, str_nav_title_name);
                    } else if (str_nav_title_name.equalsIgnoreCase("Change Mobile Number")) {
                        change_mobileNumber_fragment = new Change_mobileNumber_Fragment();
                        call_next_fragment_nac_ad(change_mobileNumber_fragment, str_nav_title_name);
                    } else if (str_nav_title_name.equalsIgnoreCase("Wallet")) {
                        walletFragment = new WalletFragment();
                        call_next_fragment_nac_ad(walletFragment, str_nav_title_name);
                    } else if (str_nav_title_name.equalsIgnoreCase("Fund Request")) {
                        distributerFundRequestFragment = new DistributerFundRequestFragment();
                        call_next_fragment_nac_ad(distributerFundRequestFragment, str_nav_title_name);
                    } else if (str_nav_title_name.equalsIgnoreCase("Daily Report")) {
                        dailyReport_fragment = new DailyReport_Fragment();
                        call_next_fragment_nac_ad(dailyReport_fragment, str_nav_title_name);
                    } else if (str_nav_title_name.equalsIgnoreCase("Offers")) {
                        offer_fragment = new Offer_Fragment();
                        call_next_fragment_nac_ad(offer_fragment, str_nav_title_name);
                    } else if (str_nav_title_name.equalsIgnoreCase("Reports")) {
                        // Reports starts an activity instead of switching fragments, so there is
                        // no network check here and the drawer is not closed.
                        Intent intent = new Intent(mctx, HistoryActivity.class);
                        mctx.startActivity(intent);

                    } else if (str_nav_title_name.equalsIgnoreCase("Invite & Share")) {
                        invite_and_share_fragment = new Invite_and_Share_Fragment();
                        call_next_fragment_nac_ad(invite_and_share_fragment, str_nav_title_name);
                    } else if (str_nav_title_name.equalsIgnoreCase("Help & Support")) {
                        helpFragment = new HelpFragment();
                        call_next_fragment_nac_ad(helpFragment, str_nav_title_name);
                    } else if (str_nav_title_name.equalsIgnoreCase("About Us")) {
                        // About Us does not switch fragments; it fetches a web address from the
                        // server and opens it outside the app.
                        GetData_about_us_method();
                    } else if (str_nav_title_name.equalsIgnoreCase("Complaints & Enquiry")) {
                        raiseIssueFragment = new RaiseIssueFragment();
                        call_next_fragment_nac_ad(raiseIssueFragment, str_nav_title_name);
                    } else if (str_nav_title_name.equalsIgnoreCase("Rate Us")) {
                        // Rate Us uses a market: URI built from this app's package name, and it
                        // closes the drawer after trying to start the intent.
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getApplicationInfo().packageName)));
                        } catch (ActivityNotFoundException e) {
                            // Only the stack trace is logged; the user sees no message when no
                            // installed app handles the market: URI.
                            e.printStackTrace();
                        }
                        if (drawer.isDrawerOpen(GravityCompat.START)) {
                            drawer.closeDrawer(GravityCompat.START);
                        }
                    } else if (str_nav_title_name.equalsIgnoreCase("Setting")) {
                        setting_fragment = new Setting_Fragment();
                        call_next_fragment_nac_ad(setting_fragment, str_nav_title_name);
                    } else if (str_nav_title_name.equalsIgnoreCase("Logout")) {
                        // The dialog cannot be cancelled by tapping outside it, so the user must
                        // answer Yes or No.
                        new iOSDialogBuilder(mctx)
                                .setTitle("Logout !!!")
                                .setSubtitle("\nAre you sure you want to exit.")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        ((MainActivity) activity).getOut();
                                        // After MainActivity's getOut runs, only the "id" key is
                                        // removed from the preferences named by
                                        // GlobalVariable.shared_pre_id; other keys stay, and apply
                                        // writes the change in the background.
                                        SharedPreferences preferences = mctx.getSharedPreferences(GlobalVariable.shared_pre_id, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.remove("id");
                                        editor.apply();
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeListener("No", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).build().show();
                    }

                }
            });

        }
    }

    /**
     * Checks the network, shows a loader, then sends a GET to the base API address plus
     * "helpsupport.aspx?"; the reply must be a JSON array whose first object has a "Web_Url"
     * field, which is opened with an ACTION_VIEW intent.
     */
    public void GetData_about_us_method() {

        if (GlobalVariable.isNetworkAvailable(activity)) {

            // The indeterminate ProgressDialog's content is replaced by a custom loader layout on
            // a transparent window; requireNonNull throws at once if the dialog has no window.
            ProgressDialog progressDialog = ProgressDialog.show(activity, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(activity).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "helpsupport.aspx?", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The loader is dismissed before parsing, so it closes whether or not the
                    // reply can be used.
                    progressDialog.dismiss();
                    try {
                        // An empty reply does nothing; a reply of "[]" makes getJSONObject(0)
                        // throw a JSONException, which is caught below and only logged.
                        if (response.length() > 0) {

                            JSONArray jsonArray = new JSONArray(response);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);

                            // A missing "Web_Url" key also throws a JSONException and is logged;
                            // an empty value opens nothing.
                            if (!jsonObject.getString("Web_Url").equalsIgnoreCase("")) {
                                try {
                                    Uri u = Uri.parse(jsonObject.getString("Web_Url"));
                                    Intent intent = new Intent(Intent.ACTION_VIEW, u);
                                    activity.startActivity(intent);
                                } catch (Exception e) {
                                    // Any failure to parse or open the address, such as no app
                                    // handling it, is only logged, with no message to the user.
                                    e.printStackTrace();
                                }
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error or timeout only the loader is closed; the user gets no
                    // message.
                    progressDialog.dismiss();
                }
            });

            // A new request queue is created on each call rather than shared between calls.
            RequestQueue requestQueue = Volley.newRequestQueue(activity);
            // Sets a 60000 ms timeout with Volley's default retry count of 1 and backoff
            // multiplier of 1, so the first attempt waits up to 60000 ms and the retry up to 60000
            // + 60000 × 1 = 120000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);

        } else {
            // When offline, no request is sent and no loader is shown; only a short toast appears.
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Passes the fragment and title to MainActivity's switch_fragment_main only when the network
     * is available; the caller has already built the fragment, which is discarded when offline.
     */
    public void call_next_fragment_nac_ad(Fragment f, String title) {
        if (GlobalVariable.isNetworkAvailable(activity)) {
            ((MainActivity) activity).switch_fragment_main(f, title);
            // The drawer is closed only after a switch, so an offline tap leaves it open with the
            // toast shown.
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }
}
