/*
 * Shows the history screen: a three-column grid with a search box that filters it, and a frame
 * that can host fragments pushed on the back stack. Loading the grid's data is handed to
 * GlobalVariable.History_Data_Get at creation. A connectivity service is started, and its
 * broadcasts are handled while the activity is in the foreground. A shared GlobalVariable flag
 * decides when the connectivity dialog helper is called.
 */
package com.selriren.selriren.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.adapter.Grid_history_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.Deshboard_Utility_Data_Model;
import com.selriren.selriren.service.CheckInternetConnection;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

public class HistoryActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView img_back;
    FrameLayout fram_layout;
    public TextView txt_title;
    public RecyclerView grid_history;
    public String history_name_List[];
    public SearchView searchView_history;
    public Grid_history_Adapter grid_history_adapter;
    public ArrayList<Deshboard_Utility_Data_Model> deshboard_utility_data_models = new ArrayList<>();
    IntentFilter mIntentFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Installs a global ViewPump interceptor so views inflated through the wrapped context get
        // the Lato Black font by default, or the font named in their fontPath attribute.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/lato_black.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        img_back = findViewById(R.id.img_back);
        txt_title = findViewById(R.id.txt_title);
        grid_history = findViewById(R.id.grid_history);
        fram_layout = findViewById(R.id.fram_layout);
        searchView_history = findViewById(R.id.searchView_history);
        // Fixed size lets RecyclerView skip re-measuring the grid itself when the adapter contents
        // change.
        grid_history.setHasFixedSize(true);
        grid_history.setLayoutManager(new GridLayoutManager(this, 3));

        GlobalVariable.History_Data_Get(this);

        img_back.setOnClickListener(this);

        // Only broadcasts carrying the GlobalVariable connectivity action reach the receiver, and
        // the service is started again each time this screen is created.
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(GlobalVariable.BroadcastStringForAction_check_internet);
        Intent intent = new Intent(this, CheckInternetConnection.class);
        startService(intent);

        searchView_history.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every keystroke re-runs the adapter's filter with the current text, so clearing
                // the box filters with an empty string. The adapter must already be assigned when
                // the user starts typing.
                grid_history_adapter.getFilter().filter(s);
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Opens a fragment in fram_layout only when the device is online; otherwise a toast is shown,
     * and the title and back stack stay unchanged. The title doubles as the fragment tag and the
     * back-stack entry name.
     */
    public void switchFragment(Fragment fragment, String title) {
        if (GlobalVariable.isNetworkAvailable(HistoryActivity.this)) {
            txt_title.setText(title);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);
            fragmentTransaction.replace(R.id.fram_layout, fragment, title);
            fragmentTransaction.addToBackStack(title);
            fragmentTransaction.commit();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The super call pops the top fragment or finishes the activity. The heading and search
        // box are then put back to the list state, whether or not a fragment was showing.
        super.onBackPressed();
        txt_title.setText(getResources().getString(R.string.history));
        searchView_history.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        registerReceiver(receiver_check_internet_connectivity, mIntentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so broadcasts are only
        // handled while the activity is in the foreground.
        unregisterReceiver(receiver_check_internet_connectivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(receiver_check_internet_connectivity, mIntentFilter);
    }

    /**
     * check_internet_status is shared through GlobalVariable and equals Open_Page after an offline
     * report. Example: two offline broadcasts in a row call the dialog helper once, because the
     * first sets the flag and the second finds it already set. A following online broadcast clears
     * the flag and calls the helper once more.
     */
    public BroadcastReceiver receiver_check_internet_connectivity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(GlobalVariable.BroadcastStringForAction_check_internet)) {
                String message = intent.getStringExtra("online_status");
                // Any value other than the exact text true is treated as offline.
                if (message.equals("true")) {
                    if (GlobalVariable.check_internet_status.equalsIgnoreCase("Open_Page")) {
                        GlobalVariable.check_internet_status = "";
                        GlobalVariable.dialog_check_internet_connectivity(HistoryActivity.this);
                    }
                } else {
                    if (GlobalVariable.check_internet_status.equalsIgnoreCase("Open_Page")) {

                    } else {
                        GlobalVariable.check_internet_status = "Open_Page";
                        GlobalVariable.dialog_check_internet_connectivity(HistoryActivity.this);
                    }
                }
            }
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context is what lets the ViewPump interceptor act on views inflated
        // for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
