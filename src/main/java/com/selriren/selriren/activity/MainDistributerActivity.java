/*
 * Builds the distributor's home and routes every screen change through one method. onCreate binds
 * the views and wires dashboard and shortcut clicks first, then shows the home and starts the
 * wallet, services and banner loads. get_services_method sorts each server entry by its Place
 * field into three new lists, which replace the adapters of the dashboard grid, the shortcut row
 * and the drawer. A click on a dashboard or shortcut item reads that item's title and passes it to
 * open_service, which maps it to a fragment and hands it to switch_fragment_main. A back-stack
 * listener calls home_method whenever the stack empties, which keeps the home content and the
 * fragment stack in step. getOut_distributer clears the local session and returns to the login
 * screen.
 */
package com.selriren.selriren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.adapter.Distributer_deshboard_data_Adapter;
import com.selriren.selriren.adapter.NavigationDrawerList_Distributer_Adapter;
import com.selriren.selriren.adapter.ShortCut_menu_distributer_Adapter;
import com.selriren.selriren.fragment.DistributerAddSelfBankFragment;
import com.selriren.selriren.fragment.DistributerAddSelfTokenFragment;
import com.selriren.selriren.fragment.DistributerAddSelfTokenReportFragment;
import com.selriren.selriren.fragment.DistributerAddTokenFragment;
import com.selriren.selriren.fragment.DistributerDeactiveMemberFragment;
import com.selriren.selriren.fragment.DistributerFundRequestFragment;
import com.selriren.selriren.fragment.DistributerFundTransferFragment;
import com.selriren.selriren.fragment.DistributerLoginHistoryFragment;
import com.selriren.selriren.fragment.DistributerMemberWalletTransactionFragment;
import com.selriren.selriren.fragment.DistributerMyFundRequestFragment;
import com.selriren.selriren.fragment.DistributerMyMenberFragment;
import com.selriren.selriren.fragment.DistributerNewRegistrationFragment;
import com.selriren.selriren.fragment.DistributerProfileFragment;
import com.selriren.selriren.fragment.DistributerRetailerFundRequestFragment;
import com.selriren.selriren.fragment.DistributerTokenDetailFragment;
import com.selriren.selriren.fragment.DistributerTokenReportFragment;
import com.selriren.selriren.fragment.DistributerWalletTransactionFragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.model.Deshboard_Distributer_Data_Model;
import com.selriren.selriren.model.Deshboard_ShortCut_Data_Model;
import com.selriren.selriren.utils.ServerUtils;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The signed-in distributor's screen: a header bar (txt_app_name_distributer shows the app name or
 * the open screen's title, txt_wallet_balance the wallet), the drawer, and at home the banners,
 * shortcut menu and dashboard tiles that the server gives. A tile or shortcut opens its screen by
 * its title; every screen is switched into R.id.uiContainer in place of the home.
 */
public class MainDistributerActivity extends AppCompatActivity {

    /**
     * Header title text. home_method sets it to the app name and switch_fragment_main sets it to
     * the opened screen's title.
     */
    public TextView txt_app_name_distributer;
    DrawerLayout drawer_distributer;
    /**
     * Home content. switch_fragment_main hides it while a screen fills uiContainer, and
     * home_method shows it again.
     */
    NestedScrollView lay_home_distributer;
    LinearLayout lay_banner_distributer;
    RecyclerView recyclerView_deshboard_distributer, recyclerView_shortcut_distributer, recyclerView_nav_distributer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_distributer);
        txt_app_name_distributer = findViewById(R.id.txt_app_name_distributer);
        drawer_distributer = findViewById(R.id.drawer_distributer);
        lay_home_distributer = findViewById(R.id.lay_home_distributer);
        lay_banner_distributer = findViewById(R.id.lay_banner_distributer);
        recyclerView_deshboard_distributer = findViewById(R.id.recyclerView_deshboard_distributer);
        recyclerView_shortcut_distributer = findViewById(R.id.recyclerView_shortcut_distributer);
        recyclerView_nav_distributer = findViewById(R.id.recyclerView_nav_distributer);
        // The dashboard is a three-column grid, the shortcuts are a single horizontal row, and the
        // drawer is a vertical list.
        recyclerView_deshboard_distributer.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView_shortcut_distributer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_nav_distributer.setLayoutManager(new LinearLayoutManager(this));
        // These listeners attach to item views as they appear, so they work before any adapter
        // exists. They also run after binding, so any click listener set on an item view before it
        // attaches is replaced.
        open_service_on_click(recyclerView_deshboard_distributer);
        open_service_on_click(recyclerView_shortcut_distributer);
        findViewById(R.id.img_menu_distributer).setOnClickListener(v -> drawer_distributer.openDrawer(GravityCompat.START));
        // Pressing back on the first opened screen empties the stack, and this listener brings the
        // home title and content back.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) home_method();
        });
        // The home state is set first; the three network loads then fill the home in
        // asynchronously, in whatever order they complete.
        home_method();
        GlobalVariable.GetWalletBalance_distributer(this);
        get_services_method();
        get_banner_method();
    }

    /** Clears the back stack and shows the home: banners, shortcut menu and dashboard. */
    public void home_method() {
        // A null name with POP_BACK_STACK_INCLUSIVE removes every entry. The pop is asynchronous,
        // so the title and home content change before the fragments are actually gone.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        txt_app_name_distributer.setText(R.string.app_name);
        lay_home_distributer.setVisibility(View.VISIBLE);
    }

    /** The title doubles as the fragment tag and the back-stack name. */
    public void switch_fragment_main(Fragment fragment, String title) {
        // The offline check runs before anything changes, so when offline the current screen and
        // title stay as they are.
        if (GlobalVariable.isNetworkAvailable(this)) {
            txt_app_name_distributer.setText(title);
            lay_home_distributer.setVisibility(View.GONE);
            // commitAllowingStateLoss lets the switch happen even after the activity's state is
            // saved, but the transaction can then be lost if the activity is restored. Each call
            // adds one back-stack entry, so opening two screens in a row means back returns to the
            // first screen, not to the home.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.uiContainer, fragment, title)
                    .addToBackStack(title)
                    .commitAllowingStateLoss();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same behaviour as switch_fragment_main under another name.
     */
    public void switchFragment(Fragment fragment, String title) {
        switch_fragment_main(fragment, title);
    }

    /** A dashboard tile or shortcut opens the screen its title names. */
    private void open_service_on_click(RecyclerView recyclerView) {
        // The title is read when the click happens, so a recycled view opens whatever title it
        // currently shows. Every item layout in these two lists must contain a TextView with id
        // txt_title.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(v -> open_service(((TextView) v.findViewById(R.id.txt_title)).getText().toString()));
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /**
     * The switch matches the exact, case-sensitive string. For example, "Fund Transfer" opens
     * DistributerFundTransferFragment, while "fund transfer" falls to the default. Each call
     * creates a new fragment instance.
     */
    public void open_service(String title) {
        Fragment fragment;
        switch (title) {
            case "My Members": fragment = new DistributerMyMenberFragment(); break;
            case "Deactive Members": fragment = new DistributerDeactiveMemberFragment(); break;
            case "New Registration": fragment = new DistributerNewRegistrationFragment(); break;
            case "Fund Transfer": fragment = new DistributerFundTransferFragment(); break;
            case "Retailer Fund Request": fragment = new DistributerRetailerFundRequestFragment(); break;
            case "My Fund Request": fragment = new DistributerMyFundRequestFragment(); break;
            case "Request Fund": fragment = new DistributerFundRequestFragment(); break;
            case "Add Bank": fragment = new DistributerAddSelfBankFragment(); break;
            case "Add Token": fragment = new DistributerAddTokenFragment(); break;
            case "Token Report": fragment = new DistributerTokenReportFragment(); break;
            case "Token Detail": fragment = new DistributerTokenDetailFragment(); break;
            case "Self Token": fragment = new DistributerAddSelfTokenFragment(); break;
            case "Self Token Report": fragment = new DistributerAddSelfTokenReportFragment(); break;
            case "Wallet Transaction": fragment = new DistributerWalletTransactionFragment(); break;
            case "Member Wallet Transaction": fragment = new DistributerMemberWalletTransactionFragment(); break;
            case "Login History": fragment = new DistributerLoginHistoryFragment(); break;
            case "Profile": fragment = new DistributerProfileFragment(); break;
            // Any other title, including a server entry for a screen not listed here, shows the
            // coming-soon dialog and opens nothing.
            default:
                GlobalVariable.dialog_comming_soon(this);
                return;
        }
        // The title becomes the header text, the fragment tag and the back-stack name.
        switch_fragment_main(fragment, title);
    }

    /** Dashboard tiles, shortcut menu and drawer entries: [{"Name","Icon","Place":"Deshboard|Shortcut|Drawer"}]. */
    public void get_services_method() {
        String url = ServerUtils.Base_url_Api + ServerUtils.nav_service_distributer_api_URL + "ClientIDs=" + GlobalVariable.client_id
                + "&MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass;
        Volley.newRequestQueue(this).add(new JsonArrayRequest(Request.Method.GET, url, null, response -> {
            // Fresh lists are built on every response, so a reload replaces the three menus
            // instead of appending to them.
            ArrayList<Deshboard_Distributer_Data_Model> tiles = new ArrayList<>();
            ArrayList<Deshboard_ShortCut_Data_Model> shortcuts = new ArrayList<>();
            ArrayList<ContactModel> drawer_items = new ArrayList<>();
            // One try block wraps the whole loop, and the adapters are set after the catch. If
            // entry 2 lacks "Place", entries 0 and 1 are still shown and every later entry is
            // dropped.
            try {
                for (int i = 0; i < response.length(); i++) {
                    JSONObject service = response.getJSONObject(i);
                    String name = service.getString("Name"), icon = service.getString("Icon");
                    // Place is compared ignoring case. Any value other than Deshboard or Shortcut,
                    // not only "Drawer", sends the entry to the drawer.
                    if (service.getString("Place").equalsIgnoreCase("Deshboard")) {
                        tiles.add(new Deshboard_Distributer_Data_Model(name, icon));
                    } else if (service.getString("Place").equalsIgnoreCase("Shortcut")) {
                        shortcuts.add(new Deshboard_ShortCut_Data_Model(name, icon));
                    } else {
                        ContactModel item = new ContactModel();
                        item.setDrawer_item_title(name);
                        item.setDrawer_item_icon(icon);
                        drawer_items.add(item);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            recyclerView_deshboard_distributer.setAdapter(new Distributer_deshboard_data_Adapter(this, tiles));
            recyclerView_shortcut_distributer.setAdapter(new ShortCut_menu_distributer_Adapter(this, shortcuts));
            // The drawer adapter also receives the DrawerLayout itself.
            recyclerView_nav_distributer.setAdapter(new NavigationDrawerList_Distributer_Adapter(this, drawer_items, drawer_distributer));
        }, error -> { }));
    }

    /** The distributor's banners ([{"Image"}]), one image each in the home's banner strip. */
    public void get_banner_method() {
        String url = ServerUtils.Base_url_Api + ServerUtils.distibutor_banner_URL + "ClientIDs=" + GlobalVariable.client_id;
        Volley.newRequestQueue(this).add(new JsonArrayRequest(Request.Method.GET, url, null, response -> {
            // The old banners are cleared first, so a repeated call replaces the strip instead of
            // adding to it.
            lay_banner_distributer.removeAllViews();
            for (int i = 0; i < response.length(); i++) {
                // Inflating with attachToRoot false gives the view the strip's layout params, and
                // addView below attaches it. The cast requires the item layout's root to be an
                // ImageView.
                ImageView img_banner = (ImageView) getLayoutInflater().inflate(R.layout.distributer_banner_single_item, lay_banner_distributer, false);
                // If the image fails to load, Picasso shows R.drawable.logo in its place.
                Picasso.get().load(response.optJSONObject(i).optString("Image")).error(R.drawable.logo).into(img_banner);
                lay_banner_distributer.addView(img_banner);
            }
        }, error -> { }));
    }

    /** Logs the distributor out at the server and returns to the login screen. */
    public void getOut_distributer() {
        // The logout call's result is ignored, and the local session below is cleared whether or
        // not it succeeds. The application context keeps the request independent of this activity,
        // which finish ends at once.
        String url = ServerUtils.Base_url_Api + ServerUtils.logout_URL + "Member_ID=" + GlobalVariable.id + "&Tpass=" + GlobalVariable.tpass;
        Volley.newRequestQueue(getApplicationContext()).add(new StringRequest(Request.Method.GET, url, response -> { }, error -> { }));
        GlobalVariable.id = "";
        GlobalVariable.tpass = "";
        // Only the "id" key is removed from this preferences file; other keys stay.
        getSharedPreferences(GlobalVariable.shared_pre_id, MODE_PRIVATE).edit().remove("id").apply();
        Intent intent = new Intent(this, FirstActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so back from the
        // login screen cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
