/*
 * Fetches the inner offer banners as a JSON array over Volley and shows them in a single-column
 * RecyclerView, or shows an error layout when the array is empty. onAttach stores the context, and
 * onCreateView binds the two views, resets listItem to an empty list and starts the fetch. The
 * response callback then fills listItem and attaches a fresh Offers_Adapter. A Glide-loaded loader
 * dialog covers the screen from the start of the request until success, parse failure or a network
 * error. onResume sets the MainActivity header for retailers unless page_type says Second_time.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.adapter.Offers_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Offer_Fragment extends Fragment {
    /**
     * Host context from onAttach; get_all_offer casts it to Activity, so the fragment must be
     * attached to one before the fetch.
     */
    Context mContext;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    RecyclerView recyclerView_offers;
    Offers_Adapter offers_adapter;
    /**
     * Offer items handed to the adapter; onCreateView replaces it with an empty list, and the
     * response loop appends to it.
     */
    private List<ContactModel> listItem;
    /**
     * Shown in place of the list when the server returns an empty array.
     */
    RelativeLayout lay_error_view_offer;


    public Offer_Fragment() {
        // Required empty public constructor
    }

    public static Offer_Fragment newInstance(String param1, String param2) {
        Offer_Fragment fragment = new Offer_Fragment();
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
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_offer, container, false);

        recyclerView_offers = (RecyclerView) view.findViewById(R.id.recyclerView_offers);
        lay_error_view_offer= (RelativeLayout) view.findViewById(R.id.lay_error_view_offer);
        // The list is created before the fetch so the callback has something to append to, and a
        // recreated view starts from empty rather than from old items.
        listItem=new ArrayList<>();
        get_all_offer();
        return view;
    }

    public void get_all_offer() {
        // Without a network no request is made; only the offline toast appears, and both views
        // keep their layout defaults.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // Indeterminate dialog with no title or message. Its content is replaced by the custom
            // loader layout, and its window is made transparent so only the loader image shows.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            // The image view exists only after setContentView above, which is why the lookup and
            // load come after it.
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            // GET request to the offer banner endpoint under ServerUtils.Base_url_Api with
            // type=inner and no body; the reply must be a top-level JSON array.
            JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.GET, ServerUtils.Base_url_Api + "offerbannerapi.aspx?type=inner", null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    try {
                        progressDialog.dismiss();
                        // Any entry switches visibility to the list; an empty array shows the
                        // error layout instead.
                        if (response.length() != 0) {
                            recyclerView_offers.setVisibility(View.VISIBLE);
                            lay_error_view_offer.setVisibility(View.GONE);
                            for (int i = 0; i < response.length(); i++) {
                                // Each element must carry the keys image, Tital and descripation
                                // spelled exactly as here. getString throws JSONException on a
                                // missing key, which jumps to the catch before any adapter is
                                // attached.
                                JSONObject jsonObject = response.getJSONObject(i);
                                ContactModel contactModel = new ContactModel();
                                contactModel.setOffer_img_url(jsonObject.getString("image"));
                                contactModel.setOffer_title(jsonObject.getString("Tital"));
                                contactModel.setOffer_description(jsonObject.getString("descripation"));
                                listItem.add(contactModel);
                            }
                            // The layout manager and adapter are set only after the list is
                            // filled; a GridLayoutManager with a span count of 1 lays the offers
                            // out as one column.
                            recyclerView_offers.setHasFixedSize(true);
                            recyclerView_offers.setLayoutManager(new GridLayoutManager(mContext, 1));
                            offers_adapter = new Offers_Adapter(mContext, listItem);
                            recyclerView_offers.setAdapter(offers_adapter);
                            offers_adapter.notifyDataSetChanged();
                            } else {
                                    recyclerView_offers.setVisibility(View.GONE);
                                    lay_error_view_offer.setVisibility(View.VISIBLE);
                                }
                     } catch (JSONException e) {
                             // The loader is dismissed on a parse failure as well, so it does not
                             // stay on screen.
                             progressDialog.dismiss();
                     e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and server errors only close the loader, and the visibility of both
                    // views stays as the layout defines it.
                    progressDialog.dismiss();
                }
            });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // Allows 60000 ms per attempt, with Volley's default retry count and backoff
            // multiplier.
            arrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(arrayRequest);

        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is left alone when page_type equals Second_time in any letter case. Otherwise
        // retailers get the "Offer's" title, which requires the host to be MainActivity.
        if(!GlobalVariable.page_type.equalsIgnoreCase("Second_time")){
            if(GlobalVariable.u_role.equalsIgnoreCase("Retailer")){
                ((MainActivity) mContext).headText_3.setText("Offer's");
            }
        }
    }
}
