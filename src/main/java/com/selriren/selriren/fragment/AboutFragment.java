/*
 * Shows an About Us screen whose title, body text, colours and image come from static fields on
 * GlobalVariable, applied only when About_Us_main_status is "True". The image URL's extension
 * picks the loader: Picasso for png or jpg, Glide for gif, and a bundled animation for anything
 * else. onCreateView also makes urlText open a web address and calls GetData, which sends a Volley
 * GET and, from the first object of the returned JSON array, stores Web_Url in the url field and
 * reveals the second details block. mContext is set in onAttach, which runs before onCreateView,
 * so the view setup, click handler and request can all use it.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutFragment extends Fragment {
    TextView urlText, txt_title, txt_about_us_details,txt_about_us_details_1;
    ImageView img_about_us, img_gif_about_us;
    LinearLayout linear_layout_about_us_details_1;
    /**
     * Host context from onAttach; code below casts it to Activity for the network check and to
     * MainActivity in onResume.
     */
    Context mContext;
    /**
     * Stays empty when no image URL is set, which skips the whole image block and leaves the
     * layout's default images.
     */
    String str_fileExtension = "";
    /**
     * Empty until a GetData response supplies a non-empty Web_Url, so a click before that parses
     * an empty string.
     */
    String url = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        urlText = (TextView) view.findViewById(R.id.urlText);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_about_us_details = (TextView) view.findViewById(R.id.txt_about_us_details);
        txt_about_us_details_1 = (TextView) view.findViewById(R.id.txt_about_us_details_1);
        img_about_us = (ImageView) view.findViewById(R.id.img_about_us);
        img_gif_about_us = (ImageView) view.findViewById(R.id.img_gif_about_us);
        linear_layout_about_us_details_1 = (LinearLayout) view.findViewById(R.id.linear_layout_about_us_details_1);
        // An empty status or any value other than "True" (in any case) leaves every view with its
        // layout defaults.
        if(!GlobalVariable.About_Us_main_status.equalsIgnoreCase("")){
            if(GlobalVariable.About_Us_main_status.equalsIgnoreCase("True")){

                if(!GlobalVariable.About_Us_header_bottom_text_color.equalsIgnoreCase("")){
                    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException on text it cannot read.
                    txt_title.setTextColor(Color.parseColor(GlobalVariable.About_Us_header_bottom_text_color));

                }

                if(!GlobalVariable.About_Us_details_text_color.equalsIgnoreCase("")){
                    txt_about_us_details.setTextColor(Color.parseColor(GlobalVariable.About_Us_details_text_color));
                    txt_about_us_details_1.setTextColor(Color.parseColor(GlobalVariable.About_Us_details_text_color));
                }

                if(!GlobalVariable.About_Us_header_bottom_text.equalsIgnoreCase("")){
                    txt_title.setText(GlobalVariable.About_Us_header_bottom_text);
                }

                if(!GlobalVariable.About_Us_details_text.equalsIgnoreCase("")){
                    txt_about_us_details.setText(GlobalVariable.About_Us_details_text);
                }

                if(!GlobalVariable.About_Us_image.equalsIgnoreCase("")){
                    // Takes the text after the last dot of the URL path, so a path ending in
                    // about.png gives "png".
                    str_fileExtension=MimeTypeMap.getFileExtensionFromUrl(GlobalVariable.About_Us_image);
                }

               if(!str_fileExtension.equalsIgnoreCase("")){
                   // equalsIgnoreCase already covers both letter cases, so "Png" also lands here,
                   // while "jpeg" does not match and falls to the last branch.
                   if ((str_fileExtension.equalsIgnoreCase("PNG")) || (str_fileExtension.equalsIgnoreCase("png"))||(str_fileExtension.equalsIgnoreCase("JPG")) ||(str_fileExtension.equalsIgnoreCase("jpg"))) {
                       img_about_us.setVisibility(View.VISIBLE);
                       img_gif_about_us.setVisibility(View.GONE);
                       if(!GlobalVariable.About_Us_image.equalsIgnoreCase("")){
                           Picasso.get().load(GlobalVariable.About_Us_image).into(img_about_us, new Callback() {
                               @Override
                               public void onSuccess() {

                               }

                               @Override
                               public void onError(Exception e) {
                                   // A failed download shows the bundled logo instead of an empty
                                   // view.
                                   img_about_us.setImageResource(R.drawable.logo);

                               }
                           });
                       }
                   }else if ((str_fileExtension.equalsIgnoreCase("GIF")) || (str_fileExtension.equalsIgnoreCase("gif"))) {
                       img_about_us.setVisibility(View.GONE);
                       img_gif_about_us.setVisibility(View.VISIBLE);
                       if(!GlobalVariable.About_Us_image.equalsIgnoreCase("")){
                           // Glide is used here because it plays animated gifs.
                           Glide.with(mContext).load(GlobalVariable.About_Us_image).into(img_gif_about_us);
                       }

                   }else{
                       // Unknown image type: show the bundled animation instead
                       img_about_us.setVisibility(View.GONE);
                       img_gif_about_us.setVisibility(View.VISIBLE);
                       Glide.with(mContext).load(R.drawable.passion).into(img_gif_about_us);
                   }
               }

            }

        }
        urlText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does nothing but show a toast when offline; any failure to parse or
                // launch the address is only printed.
                if (GlobalVariable.isNetworkAvailable(((Activity)mContext))) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                } else {
                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs on every view creation, so each recreation of the view sends a new request.
        GetData();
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
    }

    public void GetData() {
        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
            // Indeterminate loader dialog with a custom layout; the transparent window background
            // leaves only the gif visible.
            final ProgressDialog pd = ProgressDialog.show(getContext(), null, null, true);
            pd.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(pd.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) pd.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            StringRequest str_request = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "helpsupport.aspx?",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Dismissed before parsing so the loader closes whether or not the
                            // JSON is valid.
                            pd.dismiss();

                            try {

                                // Expects a JSON array and reads only its first object; an empty
                                // Web_Url keeps the details block hidden and url unchanged.
                                if (response.length() > 0) {
                                    JSONObject json_data = new JSONArray(response).getJSONObject(0);
                                    if (!json_data.getString("Web_Url").equalsIgnoreCase("")) {
                                        linear_layout_about_us_details_1.setVisibility(View.VISIBLE);
                                        url = json_data.getString("Web_Url");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors only close the loader, so url keeps its earlier value and the details
                    // block stays as it was.
                    pd.dismiss();
                }
            });

            // A new queue is built on every call rather than shared.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // Each attempt may wait 60000 ms before timing out, with Volley's default retry count
            // and backoff multiplier.
            str_request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(str_request);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the Retailer role gets the header text set; the cast assumes the host activity is
        // MainActivity.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("About Us");
        }
    }
}
