/*
 * Feeds the distributor's navigation drawer from a list of ContactModel entries, showing each
 * entry's title and icon and turning a tap into a screen change. Binding a row refills a title
 * array indexed by adapter position, and the holder's click listener reads that array and matches
 * the title, ignoring case, against fixed labels. Most labels build a new fragment and pass it to
 * call_next_fragment_nac_ad, which needs a network connection, asks MainDistributerActivity to
 * switch to it and closes the drawer. "About Us" fetches a URL from the server and opens it, and
 * "Logout" asks for confirmation first. The Home, fragment and Logout routes cast the host
 * activity to MainDistributerActivity, so it must be one.
 */
package com.selriren.selriren.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainDistributerActivity;
import com.selriren.selriren.fragment.ChangePasswordFragment;
import com.selriren.selriren.fragment.DistributerProfileFragment;
import com.selriren.selriren.fragment.DistributerWalletTransactionFragment;
import com.selriren.selriren.fragment.HelpFragment;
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

public class NavigationDrawerList_Distributer_Adapter extends RecyclerView.Adapter<NavigationDrawerList_Distributer_Adapter.ViewHolder>{

    /**
     * Host activity, used as the context for inflating, toasts, loaders and Volley requests, and
     * cast to MainDistributerActivity for navigation and logout.
     */
    Activity activity;
    /**
     * Drawer that is closed from its START edge after a fragment switch.
     */
    DrawerLayout drawer_distributer_ad;
    ArrayList<ContactModel> list;
    /**
     * The four fragment fields hold the last instance created by a tap; every tap builds a new one
     * rather than reusing the stored one.
     */
    DistributerProfileFragment distributerProfileFragment;
    DistributerWalletTransactionFragment distributerWalletTransactionFragment;
    ChangePasswordFragment changePasswordFragment;
    HelpFragment helpFragment;

    /**
     * Title of the last tapped row, set by the click listener just before the label matching.
     */
    String str_nav_title_name_distributer_ad="";
    /**
     * Null until the first bind, then rebuilt from the whole list on every bind, so its length
     * follows the list size at the latest bind.
     */
    String[] arr_nav_title_name_distributer_ad;

    public NavigationDrawerList_Distributer_Adapter(Activity activity,ArrayList<ContactModel> list, DrawerLayout drawer_distributer_ad){
        this.activity = activity;
        this.list = list;
        this.drawer_distributer_ad = drawer_distributer_ad;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(activity).inflate(R.layout.navigation_drawer_single_item_adapter_layout,null);
        // The holder receives the activity as its context, and that context is what the Logout
        // dialog is built on.
        return new NavigationDrawerList_Distributer_Adapter.ViewHolder(view,activity,list);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        final ContactModel model_globle = list.get(i);
        // The slide-down animation restarts on every bind, so a row animates again each time it is
        // rebound after recycling.
        final Animation anim_nav_single_item_ad = AnimationUtils.loadAnimation(activity, R.anim.anim_down_slow);
        viewHolder.lay_nav_single_item_ad.startAnimation(anim_nav_single_item_ad);

        // An empty title shows the literal text "Null"; equalsIgnoreCase is called on the title
        // itself, so the model must supply a non-null string.
        if(!model_globle.getDrawer_item_title().equalsIgnoreCase(""))
        {
            viewHolder.txt_nav_drawer_item_title_adapter.setText(model_globle.getDrawer_item_title());
        }
        else
        {
            viewHolder.txt_nav_drawer_item_title_adapter.setText("Null");
        }

        // With an empty icon URL no load is started, so the ImageView keeps whatever drawable it
        // already holds.
        if(!model_globle.getDrawer_item_icon().equalsIgnoreCase(""))
        {
            Picasso.get().load(model_globle.getDrawer_item_icon()).into(viewHolder.img_nav_drawer_item_img_adapter);

        }

        // Titles by position, used by the click handler to pick the destination
        arr_nav_title_name_distributer_ad = new String[list.size()];

        // Example: titles [Home, Profile, Logout] give entries 0, 1 and 2 as "Home", "Profile" and
        // "Logout", so a tap at position 1 opens DistributerProfileFragment.
        for (int j = 0; j<list.size(); j++)
        {
            ContactModel model = list.get(j);
            arr_nav_title_name_distributer_ad[j] = model.getDrawer_item_title();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner (non-static) class so its listener can read the title array and call the adapter's
     * methods and the host activity.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        Context mctx;
        List<ContactModel> testList;
        LinearLayout lay_nav_single_item_ad;

        ImageView img_nav_drawer_item_img_adapter;
        TextView txt_nav_drawer_item_title_adapter;



        public ViewHolder(@NonNull View itemView, Context mctx, List<ContactModel> testList) {
            super(itemView);

            this.mctx = mctx;
            this.testList = testList;
            lay_nav_single_item_ad = itemView.findViewById(R.id.lay_nav_single_item_ad);


            img_nav_drawer_item_img_adapter = itemView.findViewById(R.id.img_nav_drawer_item_img_adapter);
            txt_nav_drawer_item_title_adapter = itemView.findViewById(R.id.txt_nav_drawer_item_title_adapter);

            lay_nav_single_item_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The holder's current adapter position indexes the title array filled during
                    // binding.
                    int position = getAdapterPosition();
                    str_nav_title_name_distributer_ad = arr_nav_title_name_distributer_ad[position];
                    // Matching ignores case, so "home" and "HOME" route alike; a title that
                    // matches no label does nothing on tap.
                    if(str_nav_title_name_distributer_ad.equalsIgnoreCase("Home"))
                    {
                       ((MainDistributerActivity)activity).home_method();
                    }
                    else if(str_nav_title_name_distributer_ad.equalsIgnoreCase("Profile"))
                    {
                        // The tapped title is passed along with the fragment, and
                        // MainDistributerActivity receives both.
                        distributerProfileFragment = new DistributerProfileFragment();
                        call_next_fragment_nac_ad(distributerProfileFragment, str_nav_title_name_distributer_ad);
                    }
                    else if(str_nav_title_name_distributer_ad.equalsIgnoreCase("My Wallet Transcation"))
                    {
                        distributerWalletTransactionFragment = new DistributerWalletTransactionFragment();
                        call_next_fragment_nac_ad(distributerWalletTransactionFragment, str_nav_title_name_distributer_ad);
                    }
                    else if(str_nav_title_name_distributer_ad.equalsIgnoreCase("Change Password"))
                    {
                        changePasswordFragment = new ChangePasswordFragment();
                        call_next_fragment_nac_ad(changePasswordFragment, str_nav_title_name_distributer_ad);
                    }
                    else if(str_nav_title_name_distributer_ad.equalsIgnoreCase("Help & Support"))
                    {
                        helpFragment = new HelpFragment();
                        call_next_fragment_nac_ad(helpFragment, str_nav_title_name_distributer_ad);
                    }
                    else if(str_nav_title_name_distributer_ad.equalsIgnoreCase("About Us"))
                    {
                        // About Us switches no fragment and leaves the drawer as it is; it only
                        // requests a URL to open outside the app.
                        GetData_about_us_method();

                    }
                    else if(str_nav_title_name_distributer_ad.equalsIgnoreCase("Logout"))
                    {
                        // The dialog cannot be cancelled by tapping outside, so the user must pick
                        // "Yes", which calls getOut_distributer, or "No", which just dismisses it.
                        new iOSDialogBuilder(mctx).setTitle("Logout !!!").setSubtitle("\nAre you sure you want to exit.").setBoldPositiveLabel(true).setCancelable(false).setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {

                                ((MainDistributerActivity) activity).getOut_distributer();
                                dialog.dismiss();
                            }
                        }).setNegativeListener("No", new iOSDialogClickListener() {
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
     * Needs a connection; it shows a loader while a GET to helpsupport.aspx on the server base URL
     * runs, then opens the Web_Url of the first object in the returned JSON array with an
     * ACTION_VIEW intent.
     */
    public void GetData_about_us_method() {

        if (GlobalVariable.isNetworkAvailable(activity)) {
            // An indeterminate ProgressDialog whose content is replaced by the custom loader
            // layout; the transparent window background leaves only the animated image visible.
            final ProgressDialog progressDialog = ProgressDialog.show(activity, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(activity)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "helpsupport.aspx?", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The loader is dismissed before parsing, so a parse failure does not leave it
                    // on screen.
                    progressDialog.dismiss();
                    try {

                        String Response = response;

                        // An empty body skips parsing; a non-empty body must be a JSON array whose
                        // element 0 is an object, or the JSONException is caught and only logged.
                        if (Response.length()>0) {

                            JSONArray jsonArray = new JSONArray(response);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            // A missing Web_Url key raises JSONException, which the outer catch
                            // logs; an empty value opens nothing.
                            if (!jsonObject.getString("Web_Url").equalsIgnoreCase("")) {

                                // Open the about-us page in an external browser
                                try {
                                    Uri uri = Uri.parse(jsonObject.getString("Web_Url"));
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    activity.startActivity(intent);
                                } catch (Exception e) {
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
                    // A failed request only dismisses the loader; the user sees no message.
                    progressDialog.dismiss();

                }
            });
            // A new request queue is created on each call.
            RequestQueue requestQueue = Volley.newRequestQueue(activity);
            // Each attempt may take up to 60000 ms, with Volley's default retry count and backoff
            // multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);

        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Offline, only the offline toast appears: no fragment is switched and the drawer stays as it
     * is.
     */
    public void call_next_fragment_nac_ad(Fragment fragment, String str_nav_title_name){
        if(GlobalVariable.isNetworkAvailable(activity))
        {
            ((MainDistributerActivity)activity).switch_fragment_main(fragment, str_nav_title_name);
            // The drawer is closed after the switch, and only if it is open from the start edge.
            if (drawer_distributer_ad.isDrawerOpen(GravityCompat.START)) {
                drawer_distributer_ad.closeDrawer(GravityCompat.START);
            }
        }
        else{
            Toast.makeText(activity.getApplicationContext(),activity.getString(R.string.offline_text),Toast.LENGTH_SHORT).show();

        }
    }

}
