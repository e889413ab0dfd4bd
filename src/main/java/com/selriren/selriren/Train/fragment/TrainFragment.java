/*
 * Hosts three child pages (book tickets, check PNR, train status) in a ViewPager, with three
 * clickable LinearLayouts acting as tabs above it. The highlighted tab follows the page by two
 * paths: onPageSelected restyles the tabs after a swipe, and onClick restyles them and moves the
 * pager. Either way, the selected tab gets the page_bg_color_2 background with white icon and
 * text, and the other two get white backgrounds with secondaryDarkColor. When the view is created,
 * a Volley GET request fetches two session strings for the stored railway agent id and writes them
 * into GlobalVariable statics. onResume sets the activity header for the Retailer role.
 */
package com.selriren.selriren.Train.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.Train.adapter.PagerAdapter_Train;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is the click listener for all three tab layouts, and onClick tells them apart by
 * view id.
 */
public class TrainFragment extends Fragment implements View.OnClickListener{
    Context mContext;
    ViewPager viewPager_train;
    LinearLayout lay_book_tickets_train, lay_check_pnr_train, lay_train_status_train;
    ImageView img_book_tickets_train, img_check_pnr_train, img_train_status_train;
    TextView txt_book_tickets_train, txt_check_pnr_train, txt_train_status_train;

    /**
     * Built on the child fragment manager, so the three pages belong to this fragment rather than
     * to the activity.
     */
    PagerAdapter_Train pagerAdapter_train;

    public TrainFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train, container, false);

        lay_book_tickets_train = (LinearLayout) view.findViewById(R.id.lay_book_tickets_train);
        lay_check_pnr_train = (LinearLayout) view.findViewById(R.id.lay_check_pnr_train);
        lay_train_status_train = (LinearLayout) view.findViewById(R.id.lay_train_status_train);
        img_book_tickets_train = (ImageView) view.findViewById(R.id.img_book_tickets_train);
        img_check_pnr_train = (ImageView) view.findViewById(R.id.img_check_pnr_train);
        img_train_status_train = (ImageView) view.findViewById(R.id.img_train_status_train);
        txt_book_tickets_train = (TextView) view.findViewById(R.id.txt_book_tickets_train);
        txt_check_pnr_train = (TextView) view.findViewById(R.id.txt_check_pnr_train);
        txt_train_status_train = (TextView) view.findViewById(R.id.txt_train_status_train);
        viewPager_train = (ViewPager) view.findViewById(R.id.viewPager_train);

        // The request is asynchronous, so the GlobalVariable session fields are set only later,
        // when the response arrives, not when this call returns.
        Get_Railway_Id_Status_Method();

        // Page 0 is styled directly here because the page-change listener is added after
        // setAdapter and so does not fire for the starting page.
        lay_book_tickets_train.setBackgroundResource(R.color.page_bg_color_2);
        img_book_tickets_train.setColorFilter(getResources().getColor(R.color.white_Color));
        txt_book_tickets_train.setTextColor(getResources().getColor(R.color.white_Color));

        pagerAdapter_train = new PagerAdapter_Train(getChildFragmentManager());
        // The order of add calls fixes the positions 0, 1 and 2 that onPageSelected and onClick
        // rely on.
        pagerAdapter_train.add(new Train_BookTickets_Fragment(), "Page 1");
        pagerAdapter_train.add(new Train_CheckPNR_Fragment(), "Page 2");
        pagerAdapter_train.add(new Train_TrainStatus_Fragment(), "Page 3");
        viewPager_train.setAdapter(pagerAdapter_train);

        viewPager_train.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions outside 0 to 2 change nothing, so the tab styles match only these
                // three pages.
                if (position==0) {
                    lay_book_tickets_train.setBackgroundResource(R.color.page_bg_color_2);
                    lay_check_pnr_train.setBackgroundResource(R.color.white_Color);
                    lay_train_status_train.setBackgroundResource(R.color.white_Color);
                    img_book_tickets_train.setColorFilter(getResources().getColor(R.color.white_Color));
                    img_check_pnr_train.setColorFilter(getResources().getColor(R.color.secondaryDarkColor));
                    img_train_status_train.setColorFilter(getResources().getColor(R.color.secondaryDarkColor));
                    txt_book_tickets_train.setTextColor(getResources().getColor(R.color.white_Color));
                    txt_check_pnr_train.setTextColor(getResources().getColor(R.color.secondaryDarkColor));
                    txt_train_status_train.setTextColor(getResources().getColor(R.color.secondaryDarkColor));
                } else
                if (position==1) {
                    lay_book_tickets_train.setBackgroundResource(R.color.white_Color);
                    lay_check_pnr_train.setBackgroundResource(R.color.page_bg_color_2);
                    lay_train_status_train.setBackgroundResource(R.color.white_Color);
                    img_book_tickets_train.setColorFilter(getResources().getColor(R.color.secondaryDarkColor));
                    img_check_pnr_train.setColorFilter(getResources().getColor(R.color.white_Color));
                    img_train_status_train.setColorFilter(getResources().getColor(R.color.secondaryDarkColor));
                    txt_book_tickets_train.setTextColor(getResources().getColor(R.color.secondaryDarkColor));
                    txt_check_pnr_train.setTextColor(getResources().getColor(R.color.white_Color));
                    txt_train_status_train.setTextColor(getResources().getColor(R.color.secondaryDarkColor));
                } else
                if (position==2) {
                    lay_book_tickets_train.setBackgroundResource(R.color.white_Color);
                    lay_check_pnr_train.setBackgroundResource(R.color.white_Color);
                    lay_train_status_train.setBackgroundResource(R.color.page_bg_color_2);
                    img_book_tickets_train.setColorFilter(getResources().getColor(R.color.secondaryDarkColor));
                    img_check_pnr_train.setColorFilter(getResources().getColor(R.color.secondaryDarkColor));
                    img_train_status_train.setColorFilter(getResources().getColor(R.color.white_Color));
                    txt_book_tickets_train.setTextColor(getResources().getColor(R.color.secondaryDarkColor));
                    txt_check_pnr_train.setTextColor(getResources().getColor(R.color.secondaryDarkColor));
                    txt_train_status_train.setTextColor(getResources().getColor(R.color.white_Color));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

        // Clicks go to onClick, which styles the tabs and then switches the pager page.
        lay_book_tickets_train.setOnClickListener(this);
        lay_check_pnr_train.setOnClickListener(this);
        lay_train_status_train.setOnClickListener(this);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Moving the pager to another page also fires onPageSelected, which applies the same
        // colours a second time. Tapping the tab that is already selected just restyles it again.
        if (id == R.id.lay_book_tickets_train) {
            lay_book_tickets_train.setBackgroundResource(R.color.page_bg_color_2);
            lay_check_pnr_train.setBackgroundResource(R.color.white_Color);
            lay_train_status_train.setBackgroundResource(R.color.white_Color);
            img_book_tickets_train.setColorFilter(getResources().getColor(R.color.white_Color));
            img_check_pnr_train.setColorFilter(getResources().getColor(R.color.secondaryDarkColor));
            img_train_status_train.setColorFilter(getResources().getColor(R.color.secondaryDarkColor));
            txt_book_tickets_train.setTextColor(getResources().getColor(R.color.white_Color));
            txt_check_pnr_train.setTextColor(getResources().getColor(R.color.secondaryDarkColor));
            txt_train_status_train.setTextColor(getResources().getColor(R.color.secondaryDarkColor));
            viewPager_train.setCurrentItem(0);

        } else if (id == R.id.lay_check_pnr_train) {
            lay_book_tickets_train.setBackgroundResource(R.color.white_Color);
            lay_check_pnr_train.setBackgroundResource(R.color.page_bg_color_2);
            lay_train_status_train.setBackgroundResource(R.color.white_Color);
            img_book_tickets_train.setColorFilter(getResources().getColor(R.color.secondaryDarkColor));
            img_check_pnr_train.setColorFilter(getResources().getColor(R.color.white_Color));
            img_train_status_train.setColorFilter(getResources().getColor(R.color.secondaryDarkColor));
            txt_book_tickets_train.setTextColor(getResources().getColor(R.color.secondaryDarkColor));
            txt_check_pnr_train.setTextColor(getResources().getColor(R.color.white_Color));
            txt_train_status_train.setTextColor(getResources().getColor(R.color.secondaryDarkColor));
            viewPager_train.setCurrentItem(1);

        } else if (id == R.id.lay_train_status_train) {
            lay_book_tickets_train.setBackgroundResource(R.color.white_Color);
            lay_check_pnr_train.setBackgroundResource(R.color.white_Color);
            lay_train_status_train.setBackgroundResource(R.color.page_bg_color_2);
            img_book_tickets_train.setColorFilter(getResources().getColor(R.color.secondaryDarkColor));
            img_check_pnr_train.setColorFilter(getResources().getColor(R.color.secondaryDarkColor));
            img_train_status_train.setColorFilter(getResources().getColor(R.color.white_Color));
            txt_book_tickets_train.setTextColor(getResources().getColor(R.color.secondaryDarkColor));
            txt_check_pnr_train.setTextColor(getResources().getColor(R.color.secondaryDarkColor));
            txt_train_status_train.setTextColor(getResources().getColor(R.color.white_Color));
            viewPager_train.setCurrentItem(2);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // For the Retailer role the host must be a MainActivity, because mContext is cast to reach
        // headText_3.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")){
            ((MainActivity)mContext).headText_3.setText("Train");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Needs mContext to be an Activity, because it is cast for the network check. With no network
     * it only shows the offline toast. With network but no usable agent id it returns silently
     * without sending a request.
     */
    public void Get_Railway_Id_Status_Method() {

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            // An empty agent id or the literal text "null", in any letter case, counts as no
            // agent, and no request is sent.
            if (!(GlobalVariable.railway_agent_id.equalsIgnoreCase("")) && !(GlobalVariable.railway_agent_id.equalsIgnoreCase("null"))) {
                // The agent id is appended as the userid query value of the GET URL.
                StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://203.0.113.10/railway/?" +
                        "userid=" + GlobalVariable.railway_agent_id,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    // A successful reply must hold both "cookie_session" and
                                    // "url_session". If the first is missing, neither static
                                    // changes; if only the second is missing, the cookie is still
                                    // stored.
                                    JSONObject jsonObject = new JSONObject(response);
                                    GlobalVariable.railway_agent_cookie_session = jsonObject.getString("cookie_session");
                                    GlobalVariable.railway_agent_url_session = jsonObject.getString("url_session");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            // Network and server errors are ignored, so the session statics keep
                            // their earlier values.
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        });

                // A new request queue is created on each call rather than shared.
                RequestQueue queue = Volley.newRequestQueue(mContext);
                // The timeout is 60000 ms with one retry and a backoff multiplier of 1.0. Volley
                // grows the timeout by timeout × multiplier, so the retry waits 60000 + 60000 ×
                // 1.0 = 120000 ms.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
                queue.add(stringRequest);
            }

        } else {
            // The application context is used for the toast, and the message comes from the
            // offline_text string resource.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
