/*
 * Hosts the signed-in member's screens. onCreate loads the server's service list into the shortcut
 * row and the drawer, then shows home. switch_fragment_main and its variants put screens into
 * R.id.uiContainer with the header title and a named back-stack entry, and a back-stack listener
 * shows the home layout again once the stack is empty. getOut clears GlobalVariable.id and tpass
 * before returning to FirstActivity.
 */
package com.selriren.selriren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.adapter.NavigationDrawerList_Adapter;
import com.selriren.selriren.adapter.ShortCut_menu_Adapter;
import com.selriren.selriren.fragment.DailyReport_Fragment;
import com.selriren.selriren.fragment.Desh_1.ServicesFragment;
import com.selriren.selriren.fragment.Offer_Fragment;
import com.selriren.selriren.fragment.RaiseIssueFragment;
import com.selriren.selriren.fragment.WalletFragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.model.Deshboard_ShortCut_Data_Model;
import com.selriren.selriren.utils.ServerUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in member's screen: a header bar (headText_3 shows the open screen's title, the drawer
 * button, the wallet balance) above R.id.uiContainer, where the home (shortcut menu and
 * ServicesFragment) and every service screen are switched in, and R.id.bottomContainer for the
 * pickers that slide over it; the navigation drawer opens the member's menu.
 */
public class MainActivity extends AppCompatActivity {

    public TextView headText_3;
    public LinearLayout barLayout_3;
    TextView txt_notification_count;
    DrawerLayout drawer_main;
    LinearLayout lay_home_main;
    RecyclerView recyclerView_shortcut_main, recyclerView_nav_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        headText_3 = findViewById(R.id.headText_3);
        barLayout_3 = findViewById(R.id.barLayout_3);
        txt_notification_count = findViewById(R.id.txt_notification_count);
        drawer_main = findViewById(R.id.drawer_main);
        lay_home_main = findViewById(R.id.lay_home_main);
        recyclerView_shortcut_main = findViewById(R.id.recyclerView_shortcut_main);
        recyclerView_nav_main = findViewById(R.id.recyclerView_nav_main);
        recyclerView_shortcut_main.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_nav_main.setLayoutManager(new LinearLayoutManager(this));
        // Each shortcut row gets its click listener when it attaches. The listener passes the
        // row's R.id.txt_title text, which must match a case in open_shortcut exactly.
        recyclerView_shortcut_main.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(v -> open_shortcut(((TextView) v.findViewById(R.id.txt_title)).getText().toString()));
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        findViewById(R.id.img_menu_main).setOnClickListener(v -> drawer_main.openDrawer(GravityCompat.START));
        // Popping the last entry, by Back or by clearing the stack, shows the home layout again;
        // the header title is left unchanged.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                lay_home_main.setVisibility(View.VISIBLE);
            }
        });
        get_services_method();
        GlobalVariable.Profile_details(this);
        home_method();
    }

    /** Clears the back stack and shows the home screen: the shortcut menu and the services (ServicesFragment). */
    public void home_method() {
        // Pops every entry; the replace below is not added to the back stack, so home stays
        // underneath any screen opened later.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        headText_3.setText(R.string.app_name);
        lay_home_main.setVisibility(View.VISIBLE);
        // The commit runs even after the activity state has been saved, but it may then be lost if
        // the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.uiContainer, new ServicesFragment(), getString(R.string.menu_home))
                .commitAllowingStateLoss();
    }

    /** The drawer entries and the shortcut menu the server gives: [{"Name","Icon","Place":"Shortcut|Drawer"}]. */
    public void get_services_method() {
        String url = ServerUtils.Base_url_Api + ServerUtils.nav_service_api_URL + "ClientIDs=" + GlobalVariable.client_id
                + "&Member_ID=" + GlobalVariable.id + "&Tpass=" + GlobalVariable.tpass;
        // A failed request does nothing, and both lists stay without an adapter.
        Volley.newRequestQueue(this).add(new JsonArrayRequest(Request.Method.GET, url, null, response -> {
            ArrayList<Deshboard_ShortCut_Data_Model> shortcuts = new ArrayList<>();
            ArrayList<ContactModel> drawer_items = new ArrayList<>();
            try {
                for (int i = 0; i < response.length(); i++) {
                    JSONObject service = response.getJSONObject(i);
                    // Only "Shortcut" (in any letter case) goes to the shortcut row; every other
                    // Place becomes a drawer item.
                    if (service.getString("Place").equalsIgnoreCase("Shortcut")) {
                        shortcuts.add(new Deshboard_ShortCut_Data_Model(service.getString("Name"), service.getString("Icon")));
                    } else {
                        ContactModel item = new ContactModel();
                        item.setDrawer_item_title(service.getString("Name"));
                        item.setDrawer_item_icon(service.getString("Icon"));
                        drawer_items.add(item);
                    }
                }
            } catch (JSONException e) {
                // A bad entry ends the loop, but the items read before it are still shown because
                // the adapters are set afterwards. If the third of five entries lacks "Icon", only
                // the first two appear.
                e.printStackTrace();
            }
            recyclerView_shortcut_main.setAdapter(new ShortCut_menu_Adapter(this, shortcuts));
            recyclerView_nav_main.setAdapter(new NavigationDrawerList_Adapter(this, drawer_items, drawer_main, getSupportFragmentManager()));
        }, error -> { }));
    }

    /** A shortcut opens the screen its title names. */
    public void open_shortcut(String title) {
        // The match is exact and case-sensitive, so "wallet" falls to the coming-soon dialog;
        // "Reports" opens an activity and adds no back-stack entry.
        switch (title) {
            case "Wallet":
                switch_fragment_main(new WalletFragment(), title);
                break;
            case "Offers":
                switch_fragment_main(new Offer_Fragment(), title);
                break;
            case "Daily Report":
                switch_fragment_main(new DailyReport_Fragment(), title);
                break;
            case "Complaints & Enquiry":
                switch_fragment_main(new RaiseIssueFragment(), title);
                break;
            case "Reports":
                startActivity(new Intent(this, HistoryActivity.class));
                break;
            default:
                GlobalVariable.dialog_comming_soon(this);
        }
    }

    /** The title doubles as the fragment tag and the back-stack name. */
    public void switch_fragment_main(Fragment fragment, String title) {
        // When offline only a toast appears; the header, the home layout and the container stay
        // unchanged.
        if (GlobalVariable.isNetworkAvailable(this)) {
            headText_3.setText(title);
            lay_home_main.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.uiContainer, fragment, title)
                    .addToBackStack(title)
                    .commitAllowingStateLoss();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    public void switch_fragment_with_bundle_main(Fragment fragment, String title, Bundle bundle) {
        fragment.setArguments(bundle);
        switch_fragment_main(fragment, title);
    }

    public void switch_fragment_main_clear_backstack(Fragment fragment, String title) {
        // The pop is queued ahead of the replace that follows, so the new screen becomes the only
        // entry. When offline the stack is still cleared and home returns.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        switch_fragment_main(fragment, title);
    }

    public void switch_fragment_with_bundle_main_clear_backstack(Fragment fragment, String title, Bundle bundle) {
        fragment.setArguments(bundle);
        switch_fragment_main_clear_backstack(fragment, title);
    }

    /** Shows how many notifications the server holds for the member. */
    public void get_notification_data() {
        String url = ServerUtils.Base_url_Api + ServerUtils.noti_api_URL + "Member_ID=" + GlobalVariable.id + "&Tpass=" + GlobalVariable.tpass;
        // The count is the number of array elements, so three objects show "3"; a failed request
        // leaves the old count.
        Volley.newRequestQueue(this).add(new JsonArrayRequest(Request.Method.GET, url, null,
                response -> txt_notification_count.setText(String.valueOf(response.length())), error -> { }));
    }

    /** Logs the member out at the server and returns to the login screen. */
    public void getOut() {
        // The URL is built before id and tpass are cleared, so the logout call carries the current
        // values.
        String url = ServerUtils.Base_url_Api + ServerUtils.logout_URL + "Member_ID=" + GlobalVariable.id + "&Tpass=" + GlobalVariable.tpass;
        // The application context keeps the request independent of this finishing activity; its
        // answer is ignored and the local logout does not wait for it.
        Volley.newRequestQueue(getApplicationContext()).add(new StringRequest(Request.Method.GET, url, response -> { }, error -> { }));
        GlobalVariable.id = "";
        GlobalVariable.tpass = "";
        Intent intent = new Intent(this, FirstActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back from the login
        // screen cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
