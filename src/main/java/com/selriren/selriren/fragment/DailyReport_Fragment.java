/*
 * Shows today's transaction totals for eight services as text and as animated progress bars.
 * onCreateView binds the title, amount and bar views, sets the HTML titles, then calls
 * get_daily_report_data. That method shows a loader and sends a Volley GET to the
 * today-transaction endpoint. On success it shows each amount and scales it to a percentage of a
 * fixed ceiling for that service. set_data_in_progressbar then animates every bar on its own
 * background thread, stepping a per-service counter field and posting each value back through a
 * per-service Handler. The counters persist across calls, so a refresh continues from the last
 * value unless it was exactly 100.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each of the eight services has its own title view, amount view, progress bar, counter and
 * Handler, handled in parallel blocks, so adding a service means adding one of each plus a
 * matching block in every method below.
 */
public class DailyReport_Fragment extends Fragment {
    /**
     * Argument keys, written into the bundle by newInstance.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set in onAttach. It is used as the Activity for the network check, as the Context for the
     * dialog, Glide and Volley, and is cast to MainActivity in onResume, so all of these need
     * onAttach to have run first.
     */
    Context mContext;
    TextView txt_title_aeps, txt_title_dmt, txt_title_cash_deposit, txt_title_aadhar_pay, txt_title_m_atm, txt_title_bbps, txt_title_recharge, txt_title_m_pos;
    TextView txt_today_amount_aeps, txt_today_amount_dmt, txt_today_amount_cash_deposit, txt_today_amount_aadhar_pay, txt_today_amount_m_atm,
            txt_today_amount_bbps, txt_today_amount_recharge, txt_today_amount_m_pos;
    ProgressBar pb_aeps, pb_dmt, pb_cash_deposit, pb_aadhar_pay, pb_m_atm, pb_bbps, pb_recharge, pb_m_pos;
    /**
     * Current animated value of each bar, kept between responses so the next animation starts from
     * here; worker threads write these and runnables posted to the handlers read them.
     */
    private int progressStatus_aeps = 0, progressStatus_dmt = 0, progressStatus_cd = 0, progressStatus_aadhar_pay = 0, progressStatus_m_atm = 0,
            progressStatus_bbps = 0, progressStatus_recharge = 0, progressStatus_m_pos = 0;
    /**
     * Each Handler is built with no Looper argument, so it binds to the Looper of the thread that
     * constructs the fragment; the worker threads post through it so setProgress runs on that
     * thread instead of on the worker.
     */
    private Handler handler_aeps = new Handler(), handler_dmt = new Handler(), handler_cd = new Handler(),
            handler_aadhar_pay = new Handler(), handler_m_atm = new Handler(), handler_bbps = new Handler(),
            handler_recharge = new Handler(), handler_m_pos = new Handler();


    public DailyReport_Fragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment and stores both strings in its argument bundle under ARG_PARAM1 and
     * ARG_PARAM2.
     */
    public static DailyReport_Fragment newInstance(String param1, String param2) {
        DailyReport_Fragment fragment = new DailyReport_Fragment();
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
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

    }

    /**
     * Runs each time the view is created, so every recreation sends a new request and shows a new
     * loader.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_daily_report, container, false);

        //TextView
        txt_title_aeps = view.findViewById(R.id.txt_title_aeps);
        txt_title_dmt = view.findViewById(R.id.txt_title_dmt);
        txt_title_cash_deposit = view.findViewById(R.id.txt_title_cash_deposit);
        txt_title_aadhar_pay = view.findViewById(R.id.txt_title_aadhar_pay);
        txt_title_m_atm = view.findViewById(R.id.txt_title_m_atm);
        txt_title_bbps = view.findViewById(R.id.txt_title_bbps);
        txt_title_recharge = view.findViewById(R.id.txt_title_recharge);
        txt_title_m_pos = view.findViewById(R.id.txt_title_m_pos);

        //Today Amount
        txt_today_amount_aeps = view.findViewById(R.id.txt_today_amount_aeps);
        txt_today_amount_dmt = view.findViewById(R.id.txt_today_amount_dmt);
        txt_today_amount_cash_deposit = view.findViewById(R.id.txt_today_amount_cash_deposit);
        txt_today_amount_aadhar_pay = view.findViewById(R.id.txt_today_amount_aadhar_pay);
        txt_today_amount_m_atm = view.findViewById(R.id.txt_today_amount_m_atm);
        txt_today_amount_bbps = view.findViewById(R.id.txt_today_amount_bbps);
        txt_today_amount_recharge = view.findViewById(R.id.txt_today_amount_recharge);
        txt_today_amount_m_pos = view.findViewById(R.id.txt_today_amount_m_pos);

        //Progress Bar
        pb_aeps = view.findViewById(R.id.pb_aeps);
        pb_dmt = view.findViewById(R.id.pb_dmt);
        pb_cash_deposit = view.findViewById(R.id.pb_cash_deposit);
        pb_aadhar_pay = view.findViewById(R.id.pb_aadhar_pay);
        pb_m_atm = view.findViewById(R.id.pb_m_atm);
        pb_bbps = view.findViewById(R.id.pb_bbps);
        pb_recharge = view.findViewById(R.id.pb_recharge);
        pb_m_pos = view.findViewById(R.id.pb_m_pos);


        // Title strings are parsed with Html.fromHtml, so any markup in those resources is
        // rendered rather than shown literally.
        txt_title_aeps.setText(Html.fromHtml(getResources().getString(R.string.aeps_bold)));
        txt_title_dmt.setText(Html.fromHtml(getResources().getString(R.string.dmt_bold)));
        txt_title_cash_deposit.setText(Html.fromHtml(getResources().getString(R.string.cash_deposit_bold)));
        txt_title_aadhar_pay.setText(Html.fromHtml(getResources().getString(R.string.aadhar_pay_bold)));
        txt_title_m_atm.setText(Html.fromHtml(getResources().getString(R.string.m_atm_bold)));
        txt_title_bbps.setText(Html.fromHtml(getResources().getString(R.string.bbps_bold)));
        txt_title_recharge.setText(Html.fromHtml(getResources().getString(R.string.recharge_bold)));
        txt_title_m_pos.setText(Html.fromHtml(getResources().getString(R.string.m_pos_bold)));


        // Called only after every view is bound, because the response callback writes into the
        // amount views and bars.
        get_daily_report_data();

        return view;
    }

    /**
     * Fetches today's totals and fills the screen. When offline it only shows a toast and leaves
     * the views unchanged.
     */
    public void get_daily_report_data() {

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // Indeterminate dialog with no title or message; its content is replaced by the custom
            // loader layout right after.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            // Transparent window background so only the custom loader content is visible around
            // the image.
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);

            // Only the pass value goes through Uri.encode; id and tpass are appended to the query
            // as they are.
            String url_response = ServerUtils.Base_url_Api + "todaytranscationapi.aspx?memberid=" + GlobalVariable.id
                    + "&tpass=" + GlobalVariable.tpass + "&mainpass=" + Uri.encode(GlobalVariable.pass);

            // GET with a null body, expecting a JSON array; Volley delivers both listeners on the
            // main thread, so they may touch views directly.
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url_response, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // Dismissed before parsing so the loader closes even when parsing throws.
                    progressDialog.dismiss();
                    try {

                        // An empty array changes nothing: amounts and bars keep their previous
                        // values.
                        if (response.length() > 0) {
                            // Only the first element is read; any further elements are ignored.
                            JSONObject jsonObject = response.getJSONObject(0);
                            // getString throws JSONException when a key is missing. All eight
                            // reads happen before any setText, so one missing key leaves every
                            // view unchanged.
                            String str_aeps = jsonObject.getString("Aeps");
                            String str_dmt = jsonObject.getString("Dmt");
                            String str_cd = jsonObject.getString("Cashdeposit");
                            String str_aadhar_pay = jsonObject.getString("aadharpay");
                            String str_m_atm = jsonObject.getString("microatm");
                            String str_bbps = jsonObject.getString("billapy");
                            String str_recharge = jsonObject.getString("recharge");
                            String str_m_pos = jsonObject.getString("m-pos");

                            // Scale each amount to a 0-100 progress value against its fixed maximum
                            float f_aeps_persent = (Float.parseFloat(str_aeps) * 100) / 300000;
                            // aeps and dmt scale against 300000. For example, 150000 gives 150000
                            // * 100 / 300000 = 50.
                            float f_dmt_persent = (Float.parseFloat(str_dmt) * 100) / 300000;
                            // cd and aadhar_pay scale against 100000, so an amount of 25000 gives
                            // 25.
                            float f_cd_persent = (Float.parseFloat(str_cd) * 100) / 100000;
                            float f_aadhar_pay_persent = (Float.parseFloat(str_aadhar_pay) * 100) / 100000;
                            // m_atm, bbps and recharge scale against 50000. For example, 12345.6
                            // gives 1234560 / 50000 = 24.69, later truncated to 24. Amounts above
                            // a ceiling give values over 100.
                            float f_m_atm_persent = (Float.parseFloat(str_m_atm) * 100) / 50000;
                            float f_bbps_persent = (Float.parseFloat(str_bbps) * 100) / 50000;
                            float f_recharge_persent = (Float.parseFloat(str_recharge) * 100) / 50000;
                            float f_m_pos_persent = (Float.parseFloat(str_m_pos) * 100) / 100000;

                            // The raw server strings are shown rather than the parsed floats, so
                            // their formatting appears exactly as sent.
                            txt_today_amount_aeps.setText(str_aeps);
                            txt_today_amount_dmt.setText(str_dmt);
                            txt_today_amount_cash_deposit.setText(str_cd);
                            txt_today_amount_aadhar_pay.setText(str_aadhar_pay);
                            txt_today_amount_m_atm.setText(str_m_atm);
                            txt_today_amount_bbps.setText(str_bbps);
                            txt_today_amount_recharge.setText(str_recharge);
                            txt_today_amount_m_pos.setText(str_m_pos);


                            // The int casts truncate toward zero, so 99.9 becomes 99 and any value
                            // below 1 animates nothing.
                            set_data_in_progressbar((int) f_aeps_persent, (int) f_dmt_persent, (int) f_cd_persent,
                                    (int) f_aadhar_pay_persent, (int) f_m_atm_persent, (int) f_bbps_persent,
                                    (int) f_recharge_persent, (int) f_m_pos_persent);
                        }


                    } catch (JSONException e) {
                        // A JSON failure is only logged; the loader is already closed and the
                        // views stay as they were.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error the loader is closed and nothing else happens:
                    // no message, no view change.
                    progressDialog.dismiss();
                }
            });

            // A new request queue is created on every call.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // 60-second socket timeout, with Volley's default retry count and backoff multiplier.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonArrayRequest);

        } else {
            // Uses the application context, so the toast does not depend on this fragment's view.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only for the role "Retailer", compared case-insensitively, does it set MainActivity's
        // header text. This needs u_role to be non-null and the host activity to be a
        // MainActivity.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Daily Report");
        }
    }

    /**
     * For each service in turn: set the bar tint, reset its counter if it sits at exactly 100,
     * then start a thread that raises the counter toward the target. All eight threads run at the
     * same time.
     */
    public void set_data_in_progressbar(int aeps_persent, int dmt_persent, int cd_persent, int aadahr_pay_persent,
                                        int m_atm_persent, int bbps_persent, int recharge_persent, int m_pos_persent) {

        pb_aeps.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue_2)));
        // The reset happens only at exactly 100. With counter 100 and target 40, the bar restarts
        // at 0 and climbs to 40. With counter 60 and target 40, the loop never runs and the bar
        // stays at 60. With counter 30 and target 70, it climbs on from 30.
        if (progressStatus_aeps == 100)
            progressStatus_aeps = 0;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // One step per 20 ms, so a target of 50 from 0 takes about one second. A target
                // above 100 keeps counting past 100, while ProgressBar clamps what it shows to its
                // maximum.
                while (progressStatus_aeps < aeps_persent) {
                    progressStatus_aeps += 1;
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged; the loop goes on with its next step.
                        e.printStackTrace();
                    }
                    // The posted runnable reads the field when it runs, not when it is posted, so
                    // it may show a later value than this step's.
                    handler_aeps.post(new Runnable() {
                        @Override
                        public void run() {
                            pb_aeps.setProgress(progressStatus_aeps);
                        }
                    });
                }
            }
        }).start();

        // Same pattern as the aeps block, using the dmt counter, handler and tint.
        pb_dmt.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
        if (progressStatus_dmt == 100)
            progressStatus_dmt = 0;

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (progressStatus_dmt < dmt_persent) {
                    progressStatus_dmt += 1;
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler_dmt.post(new Runnable() {
                        @Override
                        public void run() {
                            pb_dmt.setProgress(progressStatus_dmt);
                        }
                    });
                }
            }
        }).start();

        // Same pattern for cash deposit, driven by cd_persent and progressStatus_cd.
        pb_cash_deposit.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.deepPurple)));
        if (progressStatus_cd == 100)
            progressStatus_cd = 0;

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (progressStatus_cd < cd_persent) {
                    progressStatus_cd += 1;
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler_cd.post(new Runnable() {
                        @Override
                        public void run() {
                            pb_cash_deposit.setProgress(progressStatus_cd);
                        }
                    });
                }
            }
        }).start();


        // Same pattern for aadhar_pay; the loop bound is the aadahr_pay_persent parameter.
        pb_aadhar_pay.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.indigo)));
        if (progressStatus_aadhar_pay == 100)
            progressStatus_aadhar_pay = 0;

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (progressStatus_aadhar_pay < aadahr_pay_persent) {
                    progressStatus_aadhar_pay += 1;
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler_aadhar_pay.post(new Runnable() {
                        @Override
                        public void run() {
                            pb_aadhar_pay.setProgress(progressStatus_aadhar_pay);
                        }
                    });
                }
            }
        }).start();


        // Same pattern for m_atm, with a teal tint.
        pb_m_atm.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.teal)));
        if (progressStatus_m_atm == 100)
            progressStatus_m_atm = 0;

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (progressStatus_m_atm < m_atm_persent) {
                    progressStatus_m_atm += 1;
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler_m_atm.post(new Runnable() {
                        @Override
                        public void run() {
                            pb_m_atm.setProgress(progressStatus_m_atm);
                        }
                    });
                }
            }
        }).start();


        // Same pattern for bbps, with a green tint.
        pb_bbps.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
        if (progressStatus_bbps == 100)
            progressStatus_bbps = 0;

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (progressStatus_bbps < bbps_persent) {
                    progressStatus_bbps += 1;
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler_bbps.post(new Runnable() {
                        @Override
                        public void run() {
                            pb_bbps.setProgress(progressStatus_bbps);
                        }
                    });
                }
            }
        }).start();


        // Same pattern for recharge, with a lightGreen tint.
        pb_recharge.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.lightGreen)));
        if (progressStatus_recharge == 100)
            progressStatus_recharge = 0;

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (progressStatus_recharge < recharge_persent) {
                    progressStatus_recharge += 1;
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler_recharge.post(new Runnable() {
                        @Override
                        public void run() {
                            pb_recharge.setProgress(progressStatus_recharge);
                        }
                    });
                }
            }
        }).start();

        // Same pattern for m_pos; this is the last of the eight bars, tinted with colorPrimary.
        pb_m_pos.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
        if (progressStatus_m_pos == 100)
            progressStatus_m_pos = 0;

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (progressStatus_m_pos < m_pos_persent) {
                    progressStatus_m_pos += 1;
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler_m_pos.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the Handler's Looper thread, showing whatever
                            // progressStatus_m_pos holds at that moment.
                            pb_m_pos.setProgress(progressStatus_m_pos);
                        }
                    });
                }
            }
        }).start();
    }
}
