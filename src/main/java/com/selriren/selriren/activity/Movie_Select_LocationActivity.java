/*
 * Lets the user pick a city from a list downloaded as JSON, narrow it by typing in a toolbar
 * search view, and open the movie list for the chosen city. The fetch fills two parallel arrays,
 * names and ids, at matching indexes. Filtering only swaps the adapter over a subset of names. A
 * tap reads the name from whichever adapter is current and maps it back to its id through the full
 * arrays. A broadcast receiver, registered while the screen is in the foreground, reacts to
 * connectivity changes sent by the started checking service.
 */
package com.selriren.selriren.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.service.CheckInternetConnection;
import com.bumptech.glide.Glide;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Movie_Select_LocationActivity extends AppCompatActivity {

    Toolbar toolbar;
    MaterialSearchView searchView;
    ListView listView;
    ArrayAdapter<String> adapter;

    /**
     * Parallel arrays: location_list[i] and location_id[i] come from the same JSON object, so one
     * index links a city name to its id; both start empty until the fetch succeeds.
     */
    String[] location_list = new String[0];
    String[] location_id = new String[0];
    /**
     * Id of the last picked city; it keeps its previous value when a tapped name matches no entry.
     */
    String str_location_id = "";
    IntentFilter mIntentFilter;
    ProgressDialog asc_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie__select__location);
        // Installs a global font interceptor that sets a default typeface; it only applies to
        // views inflated through the context wrapped in attachBaseContext.
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/lato_black.ttf").setFontAttrId(R.attr.fontPath).build())).build());

        toolbar = findViewById(R.id.toolbar);
        searchView = findViewById(R.id.searchView);
        listView = findViewById(R.id.listView);

        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(GlobalVariable.BroadcastStringForAction_check_internet);
        // Starts the connectivity service whose broadcasts match mIntentFilter and reach
        // receiver_check_internet_connectivity.
        Intent service = new Intent(this, CheckInternetConnection.class);
        startService(service);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Select Location");
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        if (GlobalVariable.isNetworkAvailable(this)) {
            Get_Location_List();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        {
            EditText searchEditText = searchView.findViewById(R.id.searchTextView);
            // Search text is entered with each word capitalised, which suits case-sensitive
            // matching against capitalised city names.
            searchEditText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {
                // Closing the search restores the full list, however it was filtered before.
                adapter = new ArrayAdapter<>(Movie_Select_LocationActivity.this, android.R.layout.simple_list_item_1, location_list);
                listView.setAdapter(adapter);

            }
        });
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Matching is a case-sensitive substring test, so "lph" and "Alp" find "Alpha" but
                // "alp" does not; empty or null text shows every city.
                if (newText != null && !newText.isEmpty()) {
                    List<String> lstFound = new ArrayList<>();
                    for (String item : location_list) {
                        if (item.contains(newText))
                            lstFound.add(item);

                    }
                    adapter = new ArrayAdapter<>(Movie_Select_LocationActivity.this, android.R.layout.simple_list_item_1, lstFound);
                    listView.setAdapter(adapter);
                } else {
                    adapter = new ArrayAdapter<>(Movie_Select_LocationActivity.this, android.R.layout.simple_list_item_1, location_list);
                    listView.setAdapter(adapter);

                }
                // Returning true marks the change as handled by this listener.
                return true;
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position refers to the adapter now shown, which may be a filtered subset, so the
                // name is read from it, not from location_list.
                String str_location = adapter.getItem(position).toString();
                // Scans the full arrays for the tapped name; with duplicate names the last
                // matching id wins.
                for (int i = 0; i < location_id.length; i++) {
                    if (location_list[i].equals(str_location)) {
                        str_location_id = location_id[i];
                    }
                }
                Intent intent = new Intent(Movie_Select_LocationActivity.this, MovieListActivity.class);
                intent.putExtra("City_name", str_location);
                intent.putExtra("City_id", str_location_id);
                startActivity(intent);
                // Closing this screen keeps it off the back stack, so going back from the movie
                // list skips the picker.
                finish();
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        // Binds the search view to the toolbar menu item so tapping the item opens it.
        searchView.setMenuItem(item);

        return true;
    }

    /**
     * Checks connectivity again itself, so it can be called from places other than onCreate.
     */
    public void Get_Location_List() {
        if (GlobalVariable.isNetworkAvailable(this)) {
            // Indeterminate, non-cancelable-by-default loader whose content is replaced by a
            // custom layout on a transparent window so only the animated image shows.
            asc_dialog = ProgressDialog.show(this, null, null, true);
            asc_dialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(asc_dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader;
            gif_img_custom_loader = asc_dialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            String url = "https://movies-provider.example/System/API/Movies/GetCity.aspx?tokenkey=&FindCity";
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    JSONObject object;
                    asc_dialog.dismiss();
                    try {
                        // An empty array leaves the existing arrays and adapter untouched; a
                        // JSONException skips binding the adapter.
                        if (response.length() > 0) {
                            location_list = new String[response.length()];
                            location_id = new String[response.length()];
                            for (int i = 0; i < response.length(); i++) {
                                object = response.getJSONObject(i);

                                location_list[i] = object.getString("City");
                                location_id[i] = object.getString("ProviderId");

                            }

                            // A fresh adapter is built because the arrays were reassigned, not
                            // changed in place.
                            adapter = new ArrayAdapter<>(Movie_Select_LocationActivity.this, android.R.layout.simple_list_item_1, location_list);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The loader is dismissed on failure too, but no message is shown and the list
                    // stays as it was.
                    asc_dialog.dismiss();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(this);

            // A 60000 ms timeout, one retry and a backoff multiplier of 1.0, so the retry waits
            // 60000 + 60000 × 1.0 = 120000 ms.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));

            requestQueue.add(jsonArrayRequest);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    public BroadcastReceiver receiver_check_internet_connectivity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Shared flag "Open_Page" records that the offline case was handled: going offline
            // sets it and calls the dialog helper once, coming back online clears it and calls the
            // helper again, so repeated broadcasts of the same state do nothing.
            if (intent.getAction().equals(GlobalVariable.BroadcastStringForAction_check_internet)) {
                if (intent.getStringExtra("online_status").equals("true")) {
                    if (GlobalVariable.check_internet_status.equalsIgnoreCase("Open_Page")) {
                        GlobalVariable.check_internet_status = "";
                        GlobalVariable.dialog_check_internet_connectivity(Movie_Select_LocationActivity.this);
                    }
                } else {
                    if (!GlobalVariable.check_internet_status.equalsIgnoreCase("Open_Page")) {
                        GlobalVariable.check_internet_status = "Open_Page";
                        GlobalVariable.dialog_check_internet_connectivity(Movie_Select_LocationActivity.this);
                    }
                }
            }
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        registerReceiver(receiver_check_internet_connectivity, mIntentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering on pause pairs with the registration in onResume, so broadcasts arrive
        // only while the screen is in front.
        unregisterReceiver(receiver_check_internet_connectivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(receiver_check_internet_connectivity, mIntentFilter);
    }

    @Override
    protected void onDestroy() {
        // A loader still up when the screen goes (e.g. turned while the list loads) goes with it.
        if (asc_dialog != null && asc_dialog.isShowing()) asc_dialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation, which makes the font
        // set in onCreate take effect.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
