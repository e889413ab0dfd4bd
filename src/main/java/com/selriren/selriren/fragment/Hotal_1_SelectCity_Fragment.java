/*
 * Lets the user pick a hotel city from a searchable list and hands the choice to the next booking
 * step. onCreateView finds the views, starts the network load when online and wires the search and
 * click listeners. Get_Hotal_Location_List fills the parallel arrays city_name_list and
 * city_id_list from the server reply and shows the names. Typing in the search view swaps in a
 * filtered adapter. A tap maps the shown name back to its id, writes both into GlobalVariable and
 * switches MainActivity to Hotel_2_HotelSearch_Fragment. onAttach must store mContext before any
 * of this runs, and onCreateOptionsMenu needs the search view already found in onCreateView.
 */
package com.selriren.selriren.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hotal_1_SelectCity_Fragment extends Fragment {

    /**
     * Bundle keys under which newInstance stores its two strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Context mContext;
    MaterialSearchView searchView_hotal_city_list;
    ListView listView_hotal_city_list;
    ArrayAdapter<String> adapter;
    /**
     * Parallel arrays: index i of the names pairs with index i of the ids. They start empty rather
     * than null, so filtering or tapping before the server replies works on zero items.
     */
    String[] city_name_list = new String[0];
    String[] city_id_list = new String[0];

    /**
     * Last selection made by a tap; also copied into GlobalVariable before navigating.
     */
    String str_city_name = "", str_city_id = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Later code casts this context to Activity and to MainActivity, so the fragment only
        // works when hosted by MainActivity.
        mContext = context;
    }

    public Hotal_1_SelectCity_Fragment() {
    }

    public static Hotal_1_SelectCity_Fragment newInstance(String param1, String param2) {
        Hotal_1_SelectCity_Fragment fragment = new Hotal_1_SelectCity_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotal_1_select_city, container, false);
        // Without this, onCreateOptionsMenu is not called and the search menu item is never bound
        // to the search view.
        setHasOptionsMenu(true);

        searchView_hotal_city_list = (MaterialSearchView) view.findViewById(R.id.searchView_hotal_city_list);
        listView_hotal_city_list = (ListView) view.findViewById(R.id.listView_hotal_city_list);

        // When offline, only a toast is shown and the list stays empty. Get_Hotal_Location_List
        // repeats this check on its own.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            Get_Hotal_Location_List();
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        EditText searchText = searchView_hotal_city_list.findViewById(R.id.searchTextView);
        // Capitalises each typed word, which matters because the matching below is case-sensitive.
        searchText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        searchView_hotal_city_list.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                searchView_hotal_city_list.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSearchViewClosed() {
                // Closing the search restores the full, unfiltered name list.
                adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, city_name_list);
                listView_hotal_city_list.setAdapter(adapter);
            }
        });
        searchView_hotal_city_list.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override

            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Case-sensitive substring match. For example, "Del" keeps "New Delhi" but "del"
                // does not. Empty or null text falls back to the full list.
                if (newText != null && !newText.isEmpty()) {
                    List<String> lstFound = new ArrayList<String>();
                    for (String item : city_name_list) {
                        if (item.contains(newText))
                            lstFound.add(item);
                    }

                    //display lstFound in adapter
                    adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, lstFound);
                    // A new adapter is built on every keystroke, so the adapter field always
                    // matches what is on screen. The item click handler relies on this.
                    listView_hotal_city_list.setAdapter(adapter);
                } else {

                    //if search text is null or empty
                    //return default
                    adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, city_name_list);
                    listView_hotal_city_list.setAdapter(adapter);
                }
                return true;
            }
        });

        listView_hotal_city_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the current, possibly filtered, adapter, so the name is read
                // from it and mapped back to an id by scanning the full arrays. The loop does not
                // break, so with duplicate names the last match wins. If nothing matches,
                // str_city_id keeps its previous value.
                String str_location = adapter.getItem(position).toString();
                for (int i = 0; i < city_id_list.length; i++) {
                    if (city_name_list[i].equals(str_location)) {
                        str_city_id = city_id_list[i];
                        str_city_name = city_name_list[i];
                    }
                }

                // Hotel_2_HotelSearch_Fragment reads these globals, for example to show the city
                // name.
                GlobalVariable.str_hotel_city_name = str_city_name;
                GlobalVariable.str_hotel_city_id = str_city_id;

                Hotel_2_HotelSearch_Fragment hotel_2_hotelSearch_fragment = new Hotel_2_HotelSearch_Fragment();
                ((MainActivity) mContext).switch_fragment_main(hotel_2_hotelSearch_fragment, str_city_name);

                searchView_hotal_city_list.closeSearch();
            }
        });

        return view;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_search, menu);

        //configure the searchview
        MenuItem item = menu.findItem(R.id.action_search);
        // Binding the toolbar menu item makes that item open this search view.
        searchView_hotal_city_list.setHint("Select City");
        searchView_hotal_city_list.setMenuItem(item);
    }

    public void Get_Hotal_Location_List() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // An indeterminate dialog whose content is swapped for the custom loader layout. The
            // transparent window background leaves only the loader visible. requireNonNull throws
            // if the dialog has no window.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // GET of the city list. The code expects a JSON object with "ErrorCode" and a
            // "citylist" array of objects carrying "Destination" and "CityId".
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + "hotelcitylist.aspx?", null, new Response.Listener<JSONObject>() {
                @SuppressLint("NewApi")
                @Override
                public void onResponse(JSONObject response) {
                    // The loader is dismissed first in both the success and error callbacks, so it
                    // closes whatever the outcome.
                    progressDialog.dismiss();
                    try {
                        if (response.length() > 0) {
                            String error_code = response.getString("ErrorCode");
                            // Only the string "200", compared case-insensitively, replaces the
                            // lists. Any other code or an empty object silently keeps the previous
                            // lists.
                            if (error_code.equalsIgnoreCase("200")) {
                                JSONArray jsonArray_city_list = response.getJSONArray("citylist");

                                // Both arrays are reallocated to the reply's length, so the name
                                // and id indexes stay aligned.
                                city_name_list = new String[jsonArray_city_list.length()];
                                city_id_list = new String[jsonArray_city_list.length()];

                                for (int i = 0; i < jsonArray_city_list.length(); i++) {
                                    JSONObject jsonObject = jsonArray_city_list.getJSONObject(i);
                                    city_name_list[i] = jsonObject.getString("Destination");
                                    city_id_list[i] = jsonObject.getString("CityId");
                                }
                                adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, city_name_list);
                                listView_hotal_city_list.setAdapter(adapter);
                                adapter.notifyDataSetChanged();

                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                }
            });
            // A new request queue is created on each call.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // 60000 ms timeout, one retry, default backoff multiplier.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header title is only set for the "Retailer" role. u_role must not be null here.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Select City");
        }
    }
}
