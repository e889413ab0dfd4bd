/*
 * Shows a searchable list of places. Each query change that ends in a letter clears the current
 * list and sends one GET request through a shared Volley queue. The JSON reply is parsed into
 * City_List rows and shown by a newly built CityList_Adapter. A serial counter lets only the reply
 * to the latest request touch the list and progress bar. A tapped row comes back through
 * citySelected, which passes the name and code to the OnSearchResult listener and then runs the
 * activity's back handling.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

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
import com.selriren.selriren.adapter.CityList_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.City_List;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment extends Fragment implements CityList_Adapter.OnCityClick {

    /**
     * Receives the picked row. It must be set through setOnSearchResult before a row is tapped,
     * because citySelected calls it without a null check.
     */
    OnSearchResult onSearchResult;
    MaterialSearchView searchView;
    Context mContext;
    RecyclerView recyclerView;
    CityList_Adapter listAdapter;
    /**
     * Backing list shared with the adapter. setData empties it in place and the response handler
     * appends to it, so the adapter always reads this same object.
     */
    List<City_List> cityLists;
    /**
     * Created lazily in getData. onDestroy stops it and sets it to null, so a later getData would
     * build a new one.
     */
    RequestQueue requestQueue;
    /**
     * Incremented once per request sent. Each response compares the value it captured against this
     * field to tell whether a newer request has started since.
     */
    int requestSerial;
    /**
     * True from onCreate or onResume until onPause. GlobalVariable.isSearchAlive is kept in step
     * with it at each of those points.
     */
    boolean isAlive;
    ProgressBar progressBar;

    public SearchFragment() {
    }

    public void setOnSearchResult(OnSearchResult onSearchResult) {
        this.onSearchResult = onSearchResult;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAlive = true;
        GlobalVariable.isSearchAlive = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        searchView = (MaterialSearchView) rootView.findViewById(R.id.searchView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView1);
        recyclerView.setHasFixedSize(true);
        // mContext is already set here, because onAttach runs before onCreateView.
        RecyclerView.LayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager1);
        cityLists = new ArrayList<City_List>();
        // Fills the list with results for a fixed starting query before the user types anything.
        setData("jaip");
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Empty text returns false without touching the list, so clearing the box leaves
                // the last results visible. For example, "del" ends in a letter and triggers a
                // search, while "del2" or "del " returns false and sends nothing.
                if (!newText.equals("")) {
                    // only search once the last typed character is a letter
                    char c = newText.charAt(newText.length() - 1);
                    boolean is_letter = Character.isLetter(c);
                    if (is_letter) {
                        setData(newText);
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });
        return rootView;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        isAlive = true;
        GlobalVariable.isSearchAlive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isAlive = false;
        GlobalVariable.isSearchAlive = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // Stopping halts the queue's dispatcher threads. Setting the field to null lets
            // getData create a fresh queue if it is called again.
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Clears cityLists from the front one item at a time, notifying the adapter for each removal
     * when one exists, then starts a request for the new query. The old rows are therefore gone
     * before the reply for the new query arrives.
     */
    public void setData(String query) {
        int size = cityLists.size();
        // The list can be non-empty before any adapter exists, so the notify calls below are
        // skipped while listAdapter is null.
        if (size > 0) {
            for (int j = 0; j < size; j++) {
                cityLists.remove(0);
                if (listAdapter != null) {
                    listAdapter.notifyItemRemoved(0);
                    listAdapter.notifyItemRangeChanged(0, cityLists.size());
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
        getData(query);
    }

    /**
     * Sends one GET request for the query when a network is available. Otherwise it shows the
     * offline toast and sends nothing.
     */
    public void getData(String query) {
        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
            progressBar.setVisibility(View.VISIBLE);
            // Captured by the listener below. For example, typing "ja" then "jai" gives serials 1
            // and 2. If the reply for 1 arrives after request 2 was sent, then 1 != 2 and that
            // reply is dropped, so rows for the outdated query are not appended.
            final int serial = ++requestSerial;
            // The query is URL-encoded so that spaces and symbols survive inside the search_query
            // parameter.
            String url = "https://voyagerx.goibibo.com/api/v1/autosuggest/find_train_nodes_by_name/?search_query=" + Uri.encode(query);
            System.out.println("sdfhkjshdfksdf-" + url);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (serial != requestSerial) {
                                return;
                            }
                            progressBar.setVisibility(View.INVISIBLE);
                            try {
                                // An empty JSON object counts as no results: the progress bar is
                                // hidden and the adapter is left as it was. Otherwise each entry
                                // of data.r passes irctc_code, cn and st_n from its xtr object to
                                // a new City_List.
                                if (response.length() > 0) {
                                    JSONObject jsonObject_data = response.getJSONObject("data");
                                    JSONArray jsonArrayData = jsonObject_data.getJSONArray("r");
                                    System.out.println("sdfhkjshdfksdf-" + jsonArrayData);
                                    for (int i = 0; i < jsonArrayData.length(); i++) {
                                        JSONObject object = jsonArrayData.getJSONObject(i);
                                        JSONObject jsonObject_xtr = object.getJSONObject("xtr");
                                        System.out.println("sdfhkjshdfksdf-xtr-" + jsonObject_xtr);
                                        System.out.println("sdfhkjshdfksdf-xtr_data-" + jsonObject_xtr.getString("cn"));
                                        City_List city_list = new City_List(jsonObject_xtr.getString("irctc_code"), jsonObject_xtr.getString("cn"), jsonObject_xtr.getString("st_n"));
                                        cityLists.add(city_list);
                                    }
                                    // A new adapter is built for every parsed reply, so the click
                                    // callback must be attached again each time.
                                    listAdapter = new CityList_Adapter(cityLists, mContext);
                                    recyclerView.setAdapter(listAdapter);
                                    listAdapter.setCityClick(SearchFragment.this);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failure only hides the progress bar. The list keeps what setData
                            // left, which is empty.
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    });
            // One RequestQueue is created on first use and shared by later calls.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(mContext);
            }
            // Sets a 60000 ms initial timeout, at most one retry, and a backoff multiplier of 1.0
            // that Volley applies to the retry's timeout.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                    1, 1.0f));
            requestQueue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by the adapter when a row is tapped. It passes city and code up to the listener, then
     * invokes the activity's back handling.
     */
    @Override
    public void citySelected(String city, String code) {
        onSearchResult.searchResult(city, code);
        getActivity().onBackPressed();
    }

    /**
     * Implemented by whichever code opens the search, to receive the picked row's name and code.
     */
    public interface OnSearchResult {
        void searchResult(String city, String code);
    }

}
