/*
 * Shows one movie's detail screen. onCreate reads the movie code, city id, name and poster path
 * from the launching intent, titles a collapsing toolbar with the name, formats today's date and,
 * when a network is available, calls getMovieDetails. That method shows a loader and sends one
 * Volley GET keyed by city, movie code and date. Its response listener fills the poster, the name
 * and a duration | language | genre line, and stores any trailer URL. Taps on the poster or play
 * icon pass that stored URL to go_nextActivity, which opens MovieTrailerActivity. A receiver
 * registered in onResume and removed in onPause reacts to GlobalVariable's connectivity broadcasts
 * through a shared static flag.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.service.CheckInternetConnection;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.picasso.Picasso;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MovieDetailActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView img_poster,img_youtube_play_icon;
    TextView txt_movie_banner_name,txt_movie_banner_cast;
    View view_poster;
    ProgressDialog progressDialog;

    /**
     * These are request parameters and display values: the first four come from the intent extras
     * in onCreate, and the date is set there too. str_trailer_url stays empty until a successful
     * response supplies a non-empty Trailer, and go_nextActivity tests exactly that emptiness.
     */
    String str_movie_code="",str_city_id="",str_current_date="",str_movie_name="",str_movie_poster="",str_trailer_url="";

    // broadcast receiver object for intent filter for internet checker
    IntentFilter mIntentFilter;
    /**
     * Used as the transition name of the app bar layout, so a shared-element transition started
     * under the same name lands on it.
     */
    private static final String EXTRA_IMAGE = "com.antonioleiva.materializeyourapp.extraImage";
    CollapsingToolbarLayout collapsingToolbarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_movie_detail);

        // Installs a ViewPump interceptor that applies the Calligraphy default font and the
        // fontPath attribute to views inflated through the context wrapped in attachBaseContext.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder().setDefaultFontPath("fonts/lato_black.ttf").setFontAttrId(R.attr.fontPath).build()))
                .build());

        // Extra keys must match what the launching screen puts in; getStringExtra returns null for
        // a key that is absent.
        Intent mIntent = getIntent();
        if (mIntent != null) {
            str_movie_code = mIntent.getStringExtra("MovieCode");
            str_city_id = mIntent.getStringExtra("CityId");
            str_movie_name = mIntent.getStringExtra("MovieName");
            str_movie_poster = mIntent.getStringExtra("MoviePoster");
        }

        // broadcast receiver for check network connectivity
        mIntentFilter = new IntentFilter();
        // Only broadcasts carrying GlobalVariable's connectivity action pass this filter, which is
        // reused whenever the receiver is registered.
        mIntentFilter.addAction(GlobalVariable.BroadcastStringForAction_check_internet);
        // Starts the CheckInternetConnection service each time this screen is created.
        Intent in = new Intent(this, CheckInternetConnection.class);
        startService(in);

        img_poster = (ImageView) findViewById(R.id.img_poster);
        txt_movie_banner_name = (TextView) findViewById(R.id.txt_movie_banner_name);
        txt_movie_banner_cast = (TextView) findViewById(R.id.txt_movie_banner_cast);
        view_poster = (View) findViewById(R.id.view_poster);
        img_youtube_play_icon = (ImageView) findViewById(R.id.img_youtube_play_icon);

        ViewCompat.setTransitionName(findViewById(R.id.app_bar_layout), EXTRA_IMAGE);
        // Postpones the enter transition until the toolbar and title below are set; started there.
        supportPostponeEnterTransition();

        // The toolbar is installed as the action bar (the theme has none); its up arrow goes back.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // getSupportActionBar is non-null only once a toolbar has been installed, so the up arrow
        // and its listener are set only in that case.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> onBackPressed());
        }

        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // The title uses the name passed in the intent, not anything from the response.
        collapsingToolbarLayout.setTitle(str_movie_name);
        // A transparent expanded title hides the name while the toolbar is expanded over the
        // poster, so the name shows only as the toolbar collapses.
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
        supportStartPostponedEnterTransition();

        // The request's date parameter is today in the device's default time zone, formatted as a
        // four-digit year, month and day joined by hyphens.
        Date c = Calendar.getInstance().getTime();

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        str_current_date = df.format(c);

        // Without a network the details request is not sent and only the offline toast shows; the
        // screen keeps the intent's title and the layout's defaults.
        if (GlobalVariable.isNetworkAvailable(this)) {
            getMovieDetails();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }


        // Both the poster overlay and the play icon are routed to onClick, which treats them the
        // same.
        view_poster.setOnClickListener(this);
        img_youtube_play_icon.setOnClickListener(this);
    }

    /**
     * Either id launches the trailer with the current str_trailer_url; any other view id is
     * ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_youtube_play_icon:
                go_nextActivity(str_trailer_url);
                break;
            case R.id.view_poster:
                go_nextActivity(str_trailer_url);
                break;
        }
    }

    /**
     * Checks connectivity first, then requires a non-empty URL. An empty one, as left when the
     * response had no Trailer or never arrived, shows a "Trailer not Available" toast instead of
     * opening MovieTrailerActivity. The URL travels under the Url_Trailer extra.
     */
    public void go_nextActivity(String movie_trailer_url){
        if (GlobalVariable.isNetworkAvailable(this)) {
            if (!movie_trailer_url.equalsIgnoreCase("")) {
                Intent intent = new Intent(this, MovieTrailerActivity.class);
                intent.putExtra("Url_Trailer", movie_trailer_url);
                startActivity(intent);
            } else {
                Toast.makeText(getApplicationContext(), "Trailer not Available", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the detail request while a modal loader is up; the success and error listeners both
     * dismiss the loader as their first step.
     */
    public void getMovieDetails() {
        if (GlobalVariable.isNetworkAvailable(this)) {

            // The dialog's content is swapped for the custom loader layout and its window
            // background is made transparent. Glide then loads the loader drawable into that
            // layout's image view.
            progressDialog = ProgressDialog.show(this, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);

            // Spaces are encoded as %20 for the query string, so "Big City" becomes "Big%20City";
            // other characters pass unchanged. The fields are rewritten in place, and since no
            // spaces remain, a repeated call leaves them as they are.
            str_city_id = str_city_id.replaceAll(" ", "%20");
            str_movie_code = str_movie_code.replaceAll(" ", "%20");
            str_current_date = str_current_date.replaceAll(" ", "%20");

            // The query carries city id, movie code and the formatted date; the request body is
            // null for this GET.
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://api.movieservice.example/Movie/MovieInformation?tokenkey=&cityId=" + str_city_id + "&movieCode=" + str_movie_code + "&date=" + str_current_date, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            progressDialog.dismiss();
                            try {
                                // Nothing is shown unless the object is non-empty and its
                                // Errorcode string equals 200, ignoring case. Any other code
                                // leaves the screen as onCreate set it.
                                if (jsonObject.length() > 0) {
                                    if (jsonObject.getString("Errorcode").equalsIgnoreCase("200")) {
                                        // The poster path from the intent is appended to the image
                                        // base URL; an empty path skips loading and keeps whatever
                                        // the layout shows. The placeholder shows while loading,
                                        // and onError sets it again if the load fails.
                                        if (!str_movie_poster.equalsIgnoreCase("")) {
                                            Picasso.get()
                                                    .load("https://www.moviehost.example/System/API/Movies"+str_movie_poster)
                                                    .placeholder(R.drawable.movie_banner_replace)
                                                    .into(img_poster, new com.squareup.picasso.Callback() {
                                                        @Override
                                                        public void onSuccess() {
                                                        }
                                                        @Override
                                                        public void onError(Exception e) {
                                                            img_poster.setImageResource(R.drawable.movie_banner_replace);
                                                        }
                                                    });
                                        }
                                        txt_movie_banner_name.setText(str_movie_name);
                                        // getString throws JSONException for a missing key, which
                                        // the outer catch logs. The rest of this block is then
                                        // skipped, though the banner name above is already set.
                                        String str_movie_duration = jsonObject.getString("MovieLength");
                                        String str_movie_language = jsonObject.getString("MovieLanguage");
                                        String str_movie_genre = jsonObject.getString("NameCategory");
                                        // A non-empty Trailer replaces str_trailer_url; an empty
                                        // one leaves the previous value.
                                        if (!jsonObject.getString("Trailer").equalsIgnoreCase("")) {
                                            str_trailer_url = jsonObject.getString("Trailer");
                                        }

                                        // Builds the info line in steps: the duration replaces the
                                        // text, then language and genre are each appended after "
                                        // | ". With 2h, English and Drama the line reads "2h |
                                        // English | Drama". An empty duration leaves the view's
                                        // existing text in front of the first separator.
                                        if (!str_movie_duration.equalsIgnoreCase("")) {
                                            txt_movie_banner_cast.setText(str_movie_duration);
                                        }
                                        if (!str_movie_language.equalsIgnoreCase("")) {
                                            txt_movie_banner_cast.setText(txt_movie_banner_cast.getText().toString() + " | " + str_movie_language);
                                        }
                                        if (!str_movie_genre.equalsIgnoreCase("")) {
                                            txt_movie_banner_cast.setText(txt_movie_banner_cast.getText().toString() + " | " + str_movie_genre);
                                        }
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
                            // Errors only dismiss the loader; no message is shown and the screen
                            // keeps the intent's values.
                            progressDialog.dismiss();
                        }
                    });
            // A new request queue is created on each call.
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
     * Works through the static GlobalVariable.check_internet_status flag, which
     * MovieListActivity's receiver also reads and writes. The first offline broadcast sets the
     * flag to Open_Page and calls the dialog helper. Further offline broadcasts do nothing while
     * the flag stays set, and the next online broadcast clears it and calls the helper again.
     */
    public BroadcastReceiver receiver_check_internet_connectivity = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(GlobalVariable.BroadcastStringForAction_check_internet)) {
                String online_status = intent.getStringExtra("online_status");

                // online_status must equal the exact string true; any other value takes the
                // offline branch.
                if (online_status.equals("true")) {
                    if (GlobalVariable.check_internet_status.equalsIgnoreCase("Open_Page")) {
                        GlobalVariable.check_internet_status = "";
                        // open check internet connectivity alert dialog in case of connected to the internet
                        GlobalVariable.dialog_check_internet_connectivity(MovieDetailActivity.this);
                    }
                } else {
                    if(!GlobalVariable.check_internet_status.equalsIgnoreCase("Open_Page")){
                        GlobalVariable.check_internet_status = "Open_Page";
                        // open check internet connectivity alert dialog in case of not connected to the internet
                        GlobalVariable.dialog_check_internet_connectivity(MovieDetailActivity.this);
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

    @Override
    protected void onDestroy() {
        // A loader still up when the screen goes (e.g. turned while the details load) goes with it.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Wraps the base context so the ViewPump interceptors, including the Calligraphy font setup,
     * act on views inflated by this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
