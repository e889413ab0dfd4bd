/*
 * Lists the movies playing in a city. onCreate reads the city name and id from the intent, titles
 * the toolbar, attaches MovieList_Adapter to an initially empty listItem and, when online, calls
 * getMovieList. That method sends one Volley GET for the city. On an errorcode of 200, its
 * listener fills listItem from the moviedetail array and collects each movie's language into
 * filter tabs behind a leading All, with duplicates removed. It then builds
 * Movie_filter_tab_Adapter from the tabs, the raw array, the list adapter and the same listItem. A
 * connectivity receiver that shares GlobalVariable's static flag is registered in onResume and
 * removed in onPause.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.adapter.MovieList_Adapter;
import com.selriren.selriren.adapter.Movie_filter_tab_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.service.CheckInternetConnection;
import com.bumptech.glide.Glide;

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

public class MovieListActivity extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Read from the intent: the name titles the toolbar, and the id goes to the list adapter and
     * the request. The adapter receives the id before getMovieList encodes its spaces, so it keeps
     * the unencoded string.
     */
    String str_city_name="",str_city_id="";
    ProgressDialog progressDialog;
    /**
     * The one list backing the movie adapter; the response appends to it, and the tab adapter gets
     * this same instance.
     */
    private List<ContactModel> listItem;
    RecyclerView rv_movie_list;
    MovieList_Adapter movieListAdapter;
    IntentFilter mIntentFilter;
    /**
     * The raw moviedetail array from the last successful response, kept to hand to the tab
     * adapter.
     */
    JSONArray jsonArray;
    RecyclerView rv_filter_tab;
    /**
     * Filter tab labels: All first, then each distinct language in first-seen order once
     * duplicates are removed.
     */
    ArrayList<String> movie_filter_tab_models = new ArrayList<>();
    LinearLayout lay_filter;
    Movie_filter_tab_Adapter movie_filter_tab_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_list);
        // Sets the Calligraphy default font and fontPath attribute for views inflated through the
        // wrapped context.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/lato_black.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        Intent mIntent = getIntent();
        if (mIntent != null) {
            str_city_name = mIntent.getStringExtra("City_name");
            str_city_id = mIntent.getStringExtra("City_id");
        }
        // broadcast receiver for check network connectivity
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(GlobalVariable.BroadcastStringForAction_check_internet);
        Intent in = new Intent(this, CheckInternetConnection.class);
        // Starts the CheckInternetConnection service each time this screen is created.
        startService(in);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rv_movie_list = (RecyclerView) findViewById(R.id.rv_movie_list);
        lay_filter = (LinearLayout) findViewById(R.id.lay_filter);

        rv_filter_tab = (RecyclerView) findViewById(R.id.rv_filter_tab);
        rv_filter_tab.setHasFixedSize(true);
        // The tab strip scrolls horizontally, unlike the vertical movie list.
        LinearLayoutManager filter_layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_filter_tab.setLayoutManager(filter_layoutManager);

        setSupportActionBar(toolbar); // Setting toolbar as the ActionBar with setSupportActionBar() call
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(str_city_name);
            toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        }
        // On back press arrow button click listener
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        listItem = new ArrayList<>();
        rv_movie_list.setHasFixedSize(true);
        rv_movie_list.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is attached while the list is empty and notified once the response has
        // filled it.
        movieListAdapter = new MovieList_Adapter(MovieListActivity.this, listItem,str_city_id);
        rv_movie_list.setAdapter(movieListAdapter);

        // Offline, no request is sent; the list stays empty and the filter bar keeps its layout
        // visibility.
        if (GlobalVariable.isNetworkAvailable(this)) {
            getMovieList();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the loader, then sends the city's movie request; both listeners dismiss the loader
     * first.
     */
    public void getMovieList() {
        if (GlobalVariable.isNetworkAvailable(this)) {
            progressDialog = ProgressDialog.show(this, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);

            // Only spaces become %20, so "Big City" is sent as "Big%20City".
            str_city_id = str_city_id.replaceAll(" ", "%20");

            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://www.moviehost.example/System/API/Movies/GetMovie.aspx?tokenkey=&CityId=" + str_city_id + "&FindMovie", null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            progressDialog.dismiss();
                            try {
                                if (jsonObject.length() > 0) {
                                    // Only an errorcode of 200 shows the filter bar and fills the
                                    // lists; otherwise the list stays empty.
                                    if (jsonObject.getString("errorcode").equalsIgnoreCase("200")) {
                                        lay_filter.setVisibility(View.VISIBLE);
                                        jsonArray = jsonObject.getJSONArray("moviedetail");
                                        // All is appended before any language, so it is the first
                                        // tab; the tab list is appended to, not reset.
                                        movie_filter_tab_models.add("All");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // Each entry is parsed in its own try, so a bad entry
                                            // is logged and skipped while the rest still load. Its
                                            // language is added before the other fields are read,
                                            // so an entry that fails later still yields a tab.
                                            try {
                                                JSONObject mAllObject = jsonArray.getJSONObject(i);
                                                movie_filter_tab_models.add(mAllObject.getString("language"));

                                                ContactModel listData = new ContactModel();
                                                listData.setMovie_banner_url(mAllObject.getString("edge_banner"));
                                                listData.setMovie_title(mAllObject.getString("title"));
                                                listData.setMovie_language(mAllObject.getString("language"));
                                                listData.setMovie_screenFormat(mAllObject.getString("screenFormat"));
                                                listData.setMovie_censor(mAllObject.getString("censor"));
                                                listData.setMovie_code(mAllObject.getString("code"));
                                                listItem.add(listData);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // drop duplicate languages from the filter tabs
                                        Object[] st = movie_filter_tab_models.toArray();

                                        // Iterates a snapshot so that removals don't disturb the
                                        // loop. For each snapshot element whose first and last
                                        // positions differ, the last occurrence is removed. A
                                        // value seen k times appears k times in the snapshot, so
                                        // exactly one copy survives at its first position. For
                                        // example, [All, Hindi, Tamil, Hindi, Hindi] loses index
                                        // 4, then index 3, giving [All, Hindi, Tamil].
                                        for (Object s : st) {
                                            if (movie_filter_tab_models.indexOf(s) != movie_filter_tab_models.lastIndexOf(s)) {
                                                movie_filter_tab_models.remove(movie_filter_tab_models.lastIndexOf(s));
                                            }
                                        }

                                        // The tab adapter is recreated on each successful response
                                        // from the tab list, raw array, movie adapter and shared
                                        // list.
                                        movie_filter_tab_adapter = new Movie_filter_tab_Adapter(MovieListActivity.this, movie_filter_tab_models, jsonArray, movieListAdapter, listItem);
                                        rv_filter_tab.setAdapter(movie_filter_tab_adapter);
                                        movie_filter_tab_adapter.notifyDataSetChanged();

                                        // Refreshes the movie list after every entry has been
                                        // appended.
                                        movieListAdapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Errors only dismiss the loader; the list stays as it was.
                            progressDialog.dismiss();
                        }
                    });
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            int MY_SOCKET_TIMEOUT_MS=60000;
            // The request gets a 60000 ms socket timeout, at most one retry and a backoff
            // multiplier of 1.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
            requestQueue.add(jsonObjectRequest);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same static check_internet_status flag as MovieDetailActivity's receiver. The flag
     * is set to Open_Page on the first offline broadcast and cleared on the next online one, and
     * the dialog helper is called at each change.
     */
    public BroadcastReceiver receiver_check_internet_connectivity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(GlobalVariable.BroadcastStringForAction_check_internet)) {
                String online_status = intent.getStringExtra("online_status");

                if (online_status.equals("true")) {
                    if (GlobalVariable.check_internet_status.equalsIgnoreCase("Open_Page")) {
                        GlobalVariable.check_internet_status = "";
                        // open check internet connectivity alert dialog in case of connected to the internet
                        GlobalVariable.dialog_check_internet_connectivity(MovieListActivity.this);
                    }
                } else {
                    if(!GlobalVariable.check_internet_status.equalsIgnoreCase("Open_Page")){
                        GlobalVariable.check_internet_status = "Open_Page";
                        // open check internet connectivity alert dialog in case of not connected to the internet
                        GlobalVariable.dialog_check_internet_connectivity(MovieListActivity.this);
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

    /**
     * Together with the registration in onResume, this keeps the receiver tied to the screen being
     * in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver_check_internet_connectivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(receiver_check_internet_connectivity, mIntentFilter);
    }

    /**
     * Wraps the base context so the ViewPump font interceptor acts on this activity's inflated
     * views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
