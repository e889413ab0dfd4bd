/*
 * Lets the user type a train station or city name and lists matching stations returned by a remote
 * autosuggest service. A text change that ends in a letter, or that clears the field, goes through
 * setData, which empties the current list and calls getData. getData sends a Volley GET request
 * and, on reply, rebuilds the list with a fresh adapter. Tapping a row comes back through
 * citySelected, which passes the name and code to the registered OnSearchResult and closes the
 * screen. isAlive and GlobalVariable.isSearchAlive are true from onCreate or onResume until
 * onPause.
 */
package com.selriren.selriren.Train.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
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
import com.selriren.selriren.Train.adapter.Train_CityList_Adapter;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.Train_City_List;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's OnCityClick so each newly built adapter can report taps straight to
 * this fragment.
 */
public class Train_Search_CityList_Fragment extends Fragment implements Train_CityList_Adapter.OnCityClick {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    SearchView searchView;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    List<Train_City_List> cityLists;
    Train_CityList_Adapter train_cityList_adapter;

    Context mContext;
    /**
     * citySelected calls this without a null check, so it must be set through setOnSearchResult
     * before any row can be tapped.
     */
    OnSearchResult onSearchResult;
    boolean isAlive;
    /**
     * Created on the first request and reused after that; onDetach stops it and clears the
     * reference, so a later getData builds a new one.
     */
    RequestQueue requestQueue;

    public void setOnSearchResult(OnSearchResult onSearchResult) {
        this.onSearchResult = onSearchResult;
    }

    /**
     * Stores both strings in the arguments bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static Train_Search_CityList_Fragment newInstance(String param1, String param2) {
        Train_Search_CityList_Fragment fragment = new Train_Search_CityList_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAlive = true;
        GlobalVariable.isSearchAlive =true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_search_citylist, container, false);


        searchView = (SearchView) view.findViewById(R.id.searchView);

        progressBar = view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);
        recyclerView = view.findViewById(R.id.recyclerView1);
        recyclerView.setHasFixedSize(true);

        // mContext is already set here because onAttach runs before onCreateView.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        cityLists = new ArrayList<>();

        // Expands the search field at once so the user can type without tapping it first.
        searchView.onActionViewExpanded();
        searchView.setQueryHint("Search City or Stattion");

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returns true only when a request was started. For example, "Pune" ends in a
                // letter and searches, while "Pune " ends in a space and does nothing.
                boolean open = false;
                // Only search when the last typed character is a letter
                if (!newText.equals("")) {
                    char last = newText.charAt(newText.length() - 1);
                    if (Character.isLetter(last)) {

                        setData(newText);
                        open = true;

                    } else {
                        open = false;

                    }

                } else {
                    // Clearing the field still runs setData, which empties the list and sends a
                    // request with an empty query.
                    setData(newText);
                }
                return open;
            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isAlive = true;
        GlobalVariable.isSearchAlive =true;
        // For the Retailer role this casts the host to MainActivity to set its header, so that
        // role requires MainActivity as the host.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")){
            ((MainActivity)mContext).headText_3.setText("Search Train");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isAlive = false;
        GlobalVariable.isSearchAlive =false;
    }

    public interface OnSearchResult {
        public void searchResult(String name, String code);
    }


    /**
     * Items are only added in the response handler, which also creates the adapter, so a non-empty
     * list here means the adapter exists.
     */
    public void setData(String key) {
        int size = cityLists.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                // Always removes index 0, so a list of three items has index 0 removed three
                // times, with adapter notifications after each removal.
                cityLists.remove(0);
                train_cityList_adapter.notifyItemRemoved(0);
                train_cityList_adapter.notifyItemRangeChanged(0, cityLists.size());
                train_cityList_adapter.notifyDataSetChanged();
            }
        }
        getData(key);
    }

    public void getData(String key) {
        // The cast requires the host context to be an Activity. Without a network connection the
        // user gets a toast and no request is sent.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            progressBar.setVisibility(View.VISIBLE);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    "https://voyagerx.goibibo.com/api/v1/autosuggest/find_train_nodes_by_name/?search_query=" + Uri.encode(key), null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            progressBar.setVisibility(View.INVISIBLE);
                            try {
                                // An empty JSON object is ignored and leaves the current list
                                // unchanged.
                                if (response.length() > 0) {
                                    cityLists.clear();
                                    // Each entry of data.r has an xtr object that holds the
                                    // station name and city. The station code sits on the entry
                                    // itself.
                                    JSONArray arr = response.getJSONObject("data").getJSONArray("r");
                                    for (int i = 0; i < arr.length(); i++) {
                                        JSONObject obj = arr.getJSONObject(i);
                                        JSONObject station_details = obj.getJSONObject("xtr");

                                        Train_City_List train_city_list = new Train_City_List();
                                        train_city_list.setSt_n(station_details.getString("st_n"));
                                        train_city_list.setCn(station_details.getString("cn"));
                                        train_city_list.setIrctc_code(obj.getString("irctc_code"));
                                        cityLists.add(train_city_list);
                                    }

                                    // A new adapter is built for each reply and registered for
                                    // clicks, replacing the one previously set on the
                                    // RecyclerView.
                                    train_cityList_adapter = new Train_CityList_Adapter(cityLists, mContext);
                                    recyclerView.setAdapter(train_cityList_adapter);
                                    train_cityList_adapter.setCityClick(Train_Search_CityList_Fragment.this);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressBar.setVisibility(View.INVISIBLE);
                }

            });

            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(mContext);
            }
            // Uses a 60000 ms timeout, one retry and a backoff multiplier of 1.0, so the retry
            // also waits up to 60 seconds.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0f));

            requestQueue.add(jsonObjectRequest);
        }else {

            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void citySelected(String name, String code) {
        // Hands the chosen station back first, then onBackPressed closes this screen and the
        // keyboard is hidden.
        onSearchResult.searchResult(name, code);
        getActivity().onBackPressed();
        GlobalVariable.hide_keyboard((Activity)mContext);
    }


}
