/*
 * Shows a deposit screen where the user picks one of four amounts and one of eight day terms on
 * two stepped seek bars. The screen asks the server for the interest on that choice and, after a
 * confirmation, creates the deposit. Each seek bar listener maps its step to a string value held
 * in a field and highlights the matching tile. Once both values are set, it calls
 * get_calculation_amount_and_create_fd with type "1" to fetch a quote. The proceed button reads
 * the referral id and, after Yes in a dialog, calls the same method with type "2"; a successful
 * create shows a success dialog, and clear_data_fd resets fields, tiles and bars. The string
 * fields are state shared by the listeners, the URL builder and the response handler, and the
 * Volley queue is built on first use and stopped in onDestroy.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.xw.repo.BubbleSeekBar;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound to fields once in onCreateView, and every listener and network callback reaches
 * them through these fields, so the seek bar setup and the request method expect onCreateView to
 * have run first.
 */
public class FD_Fragment extends Fragment {

    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onAttach and used for colors, Glide, dialogs and toasts; it is also cast to Activity
     * for the network check and result dialogs, so the host must be an Activity.
     */
    Context mContext;

    /**
     * Two stepped bars: amount with steps 0 to 4, days with steps 0 to 8, where step 0 means
     * nothing is chosen.
     */
    BubbleSeekBar bubble_seek_bar_amount_fd,bubble_seek_bar_days_fd;
    TextView txt_base_amount_fd,txt_base_day_fd,txt_interest_amount_fd,txt_maturity_amount_fd;
    /**
     * Tiles that mirror the amount bar: the tile for the chosen step gets colorPrimaryDark and the
     * rest page_bg_color_2.
     */
    RelativeLayout lay_amount_10000_fd,lay_amount_20000_fd,lay_amount_25000_fd,lay_amount_50000_fd;
    /**
     * Tiles that mirror the days bar in the same way, one per non-zero step.
     */
    RelativeLayout lay_days_7_fd,lay_days_15_fd,lay_days_30_fd,lay_days_60_fd,lay_days_90_fd,lay_days_180_fd,lay_days_280_fd,lay_days_360_fd;
    /**
     * Result panel with base amount, days, interest and maturity; it is made visible only after a
     * successful quote.
     */
    LinearLayout lay_fd_interst_amount;
    CheckBox check_box;
    TextInputLayout til_referral_id_fd;
    TextInputEditText edt_referral_id_fd;
    Button btn_proceed_fd;
    ImageView img_bottom_view_fd;

    /**
     * An empty amount or days string means that bar is at step 0; a quote is requested only when
     * both are non-empty. str_api_call_tpye is "1" for a quote and "2" for a create, and the
     * response handler reads it when the response arrives rather than when the request is sent.
     */
    String str_amount_fd = "",str_days_fd = "",str_api_call_tpye = "";
    /**
     * Emptied on every check box toggle and on step 0, then re-read from the text box when proceed
     * is tapped, so quote requests carry whatever value it held at that moment.
     */
    String str_referral_id_fd = "";
    /**
     * Starting step passed to each bar's config; the code only ever sets these to 0, so every
     * rebuild starts the bars with nothing chosen.
     */
    int int_progress_seek_bar_amount_fd = 0,int_progress_seek_bar_days_fd = 0;
    /**
     * Built lazily on the first request and nulled in onDestroy, so a later request builds a new
     * queue.
     */
    RequestQueue requestQueue;

    /**
     * Public no-argument constructor, which the framework uses when it re-creates the fragment.
     */
    public FD_Fragment() {
      
    }

    /**
     * Packs the two strings into the argument Bundle under ARG_PARAM1 and ARG_PARAM2 and attaches
     * it before returning.
     */
    public static FD_Fragment newInstance(String param1, String param2) {
        FD_Fragment fragment = new FD_Fragment();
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
        // Stored here because onCreateView, the seek bar setup and the request method all read
        // mContext instead of calling getContext.
        mContext = context;
    }

    @Override
    public void onDestroy() {
        // Stopping the queue halts its dispatchers so queued requests are not processed after the
        // fragment is gone. Nulling it makes the next call to the request method create a fresh
        // queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_fd, container, false);
        bubble_seek_bar_amount_fd = (BubbleSeekBar) view.findViewById(R.id.bubble_seek_bar_amount_fd);
        bubble_seek_bar_days_fd = (BubbleSeekBar) view.findViewById(R.id.bubble_seek_bar_days_fd);

        txt_base_amount_fd = (TextView) view.findViewById(R.id.txt_base_amount_fd);
        txt_base_day_fd = (TextView) view.findViewById(R.id.txt_base_day_fd);
        txt_interest_amount_fd = (TextView) view.findViewById(R.id.txt_interest_amount_fd);
        txt_maturity_amount_fd = (TextView) view.findViewById(R.id.txt_maturity_amount_fd);

        lay_amount_10000_fd = (RelativeLayout) view.findViewById(R.id.lay_amount_10000_fd);
        lay_amount_20000_fd = (RelativeLayout) view.findViewById(R.id.lay_amount_20000_fd);
        lay_amount_25000_fd = (RelativeLayout) view.findViewById(R.id.lay_amount_25000_fd);
        lay_amount_50000_fd = (RelativeLayout) view.findViewById(R.id.lay_amount_50000_fd);

        lay_days_7_fd = (RelativeLayout) view.findViewById(R.id.lay_days_7_fd);
        lay_days_15_fd = (RelativeLayout) view.findViewById(R.id.lay_days_15_fd);
        lay_days_30_fd = (RelativeLayout) view.findViewById(R.id.lay_days_30_fd);
        lay_days_60_fd = (RelativeLayout) view.findViewById(R.id.lay_days_60_fd);
        lay_days_90_fd = (RelativeLayout) view.findViewById(R.id.lay_days_90_fd);
        lay_days_180_fd = (RelativeLayout) view.findViewById(R.id.lay_days_180_fd);
        lay_days_280_fd = (RelativeLayout) view.findViewById(R.id.lay_days_280_fd);
        lay_days_360_fd = (RelativeLayout) view.findViewById(R.id.lay_days_360_fd);

        lay_fd_interst_amount = (LinearLayout) view.findViewById(R.id.lay_fd_interst_amount);
        check_box = (CheckBox) view.findViewById(R.id.check_box);
        til_referral_id_fd = (TextInputLayout) view.findViewById(R.id.til_referral_id_fd);
        edt_referral_id_fd = (TextInputEditText) view.findViewById(R.id.edt_referral_id_fd);
        btn_proceed_fd = (Button) view.findViewById(R.id.btn_proceed_fd);
        img_bottom_view_fd = (ImageView) view.findViewById(R.id.img_bottom_view_fd);
        // Glide loads the drawable into the bottom image off the main thread.
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_fd);

        // Both bars are configured and given their listeners before the check box and button
        // listeners are wired up.
        set_seekbar_data_amount();
        set_seekbar_data_days();

        check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches empty the referral field; only the input's visibility differs. Any
                // text typed in the box stays there while it is hidden.
                if (isChecked) {
                    til_referral_id_fd.setVisibility(View.VISIBLE);
                    str_referral_id_fd = "";
                } else {
                    til_referral_id_fd.setVisibility(View.GONE);
                    str_referral_id_fd = "";
                }
            }
        });

        btn_proceed_fd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The referral id is taken from the text box here whatever the check box state, so
                // text left in a hidden box is still sent.
                str_referral_id_fd = edt_referral_id_fd.getText().toString().trim();

                // Not cancelable, so the dialog closes only through Yes or No; only Yes leads to a
                // create request.
                new iOSDialogBuilder(mContext)
                        .setTitle("Confirmation !!!")
                        .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                        .setBoldPositiveLabel(true)
                        .setCancelable(false)
                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                // The type must be set before the call because both the request
                                // URL and the response handler read this field.
                                str_api_call_tpye = "2";
                                get_calculation_amount_and_create_fd();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeListener("No", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build().show();
            }
        });

        return view;
    }

    /**
     * Sets the amount bar to range 0 to 4 with four sections and seekStepSection, so the thumb
     * snaps to whole steps. The listener then maps each step to an amount string and tile
     * highlight. Any exception from the setup is printed and swallowed, leaving the bar as it was.
     */
    public void set_seekbar_data_amount() {
        try {
            bubble_seek_bar_amount_fd.getConfigBuilder()
                    .min(0)
                    .max(4)
                    .progress(int_progress_seek_bar_amount_fd)
                    .sectionCount(4)
                    .trackColor(ContextCompat.getColor(mContext, R.color.gray))
                    .secondTrackColor(ContextCompat.getColor(mContext, R.color.blue))
                    .thumbColor(ContextCompat.getColor(mContext, R.color.blue))
                    .showSectionText()
                    .sectionTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                    .sectionTextSize(16)
                    .showThumbText()
                    .thumbTextColor(ContextCompat.getColor(mContext, R.color.red))
                    .thumbTextSize(16)
                    .bubbleColor(ContextCompat.getColor(mContext, R.color.red))
                    .bubbleTextSize(16)
                    .showSectionMark()
                    .seekStepSection()
                    .touchToSeek()
                    .sectionTextPosition(2)
                    .build();
            bubble_seek_bar_amount_fd.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                    // Step 0 clears the amount, un-highlights every tile, hides and empties the
                    // result panel, and clears the referral text, so no stale quote stays on
                    // screen.
                    if (progress == 0) {
                        str_amount_fd = "";
                        lay_amount_10000_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_amount_20000_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_amount_25000_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_amount_50000_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));

                        lay_fd_interst_amount.setVisibility(View.GONE);
                        txt_base_amount_fd.setText("");
                        txt_base_day_fd.setText("");
                        txt_interest_amount_fd.setText("");
                        txt_maturity_amount_fd.setText("");

                        edt_referral_id_fd.setText("");
                        str_referral_id_fd = "";
                    } else if (progress == 1) {
                        // Steps map to fixed amounts; for example, step 3 gives "25000" and
                        // highlights only the 25000 tile.
                        str_amount_fd = "10000";
                        lay_amount_10000_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
                        lay_amount_20000_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_amount_25000_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_amount_50000_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                    } else if (progress == 2) {
                        str_amount_fd = "20000";
                        lay_amount_10000_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_amount_20000_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
                        lay_amount_25000_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_amount_50000_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                    } else if (progress == 3) {
                        str_amount_fd = "25000";
                        lay_amount_10000_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_amount_20000_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_amount_25000_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
                        lay_amount_50000_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                    } else if (progress == 4) {
                        str_amount_fd = "50000";
                        lay_amount_10000_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_amount_20000_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_amount_25000_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_amount_50000_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
                    }

                    // A quote is requested only when both values are set. For example, moving the
                    // amount bar to step 2 with days still empty only highlights the 20000 tile;
                    // choosing days step 3 then sends a type "1" request with fdamount=20000 and
                    // fddays=30. Every later step change with both values set sends a new quote
                    // request.
                    if (!str_amount_fd.equalsIgnoreCase("")) {
                        if (!str_days_fd.equalsIgnoreCase("")) {
                            str_api_call_tpye = "1";
                            get_calculation_amount_and_create_fd();
                        }
                    }
                }

                // Left empty; the listener interface requires these callbacks, and all work
                // happens in onProgressChanged.
                @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same setup as the amount bar but with range 0 to 8 and eight sections, one step per day
     * term. Exceptions are printed and swallowed in the same way.
     */
    public void set_seekbar_data_days() {
        try {
            bubble_seek_bar_days_fd.getConfigBuilder()
                    .min(0)
                    .max(8)
                    .progress(int_progress_seek_bar_days_fd)
                    .sectionCount(8)
                    .trackColor(ContextCompat.getColor(mContext, R.color.gray))
                    .secondTrackColor(ContextCompat.getColor(mContext, R.color.blue))
                    .thumbColor(ContextCompat.getColor(mContext, R.color.blue))
                    .showSectionText()
                    .sectionTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                    .sectionTextSize(16)
                    .showThumbText()
                    .thumbTextColor(ContextCompat.getColor(mContext, R.color.red))
                    .thumbTextSize(16)
                    .bubbleColor(ContextCompat.getColor(mContext, R.color.red))
                    .bubbleTextSize(16)
                    .showSectionMark()
                    .seekStepSection()
                    .touchToSeek()
                    .sectionTextPosition(2)
                    .build();
            bubble_seek_bar_days_fd.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                    // Step 0 clears the days value and tiles, and resets the result panel and
                    // referral text exactly as the amount bar does at step 0.
                    if (progress == 0) {
                        str_days_fd = "";
                        lay_days_7_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_15_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_30_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_60_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_90_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_180_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_280_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_360_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));

                        lay_fd_interst_amount.setVisibility(View.GONE);
                        txt_base_amount_fd.setText("");
                        txt_base_day_fd.setText("");
                        txt_interest_amount_fd.setText("");
                        txt_maturity_amount_fd.setText("");

                        edt_referral_id_fd.setText("");
                        str_referral_id_fd = "";
                    } else if (progress == 1) {
                        // Days steps map to 7, 15, 30, 60, 90, 180, 280 and 360; for example, step
                        // 6 gives "180" and highlights only the 180 tile.
                        str_days_fd = "7";
                        lay_days_7_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
                        lay_days_15_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_30_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_60_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_90_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_180_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_280_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_360_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                    } else if (progress == 2) {
                        str_days_fd = "15";
                        lay_days_7_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_15_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
                        lay_days_30_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_60_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_90_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_180_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_280_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_360_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                    } else if (progress == 3) {
                        str_days_fd = "30";
                        lay_days_7_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_15_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_30_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
                        lay_days_60_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_90_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_180_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_280_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_360_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                    } else if (progress == 4) {
                        str_days_fd = "60";
                        lay_days_7_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_15_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_30_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_60_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
                        lay_days_90_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_180_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_280_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_360_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                    } else if (progress == 5) {
                        str_days_fd = "90";
                        lay_days_7_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_15_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_30_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_60_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_90_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
                        lay_days_180_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_280_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_360_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                    } else if (progress == 6) {
                        str_days_fd = "180";
                        lay_days_7_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_15_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_30_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_60_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_90_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_180_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
                        lay_days_280_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_360_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                    } else if (progress == 7) {
                        str_days_fd = "280";
                        lay_days_7_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_15_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_30_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_60_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_90_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_180_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_280_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
                        lay_days_360_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                    } else if (progress == 8) {
                        str_days_fd = "360";
                        lay_days_7_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_15_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_30_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_60_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_90_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_180_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_280_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
                        lay_days_360_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark)));
                    }

                    // Same gate as on the amount bar, so whichever bar is moved second triggers
                    // the first quote.
                    if (!str_amount_fd.equalsIgnoreCase("")) {
                        if (!str_days_fd.equalsIgnoreCase("")) {
                            str_api_call_tpye = "1";
                            get_calculation_amount_and_create_fd();
                        }
                    }
                }

                @Override
                public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

                }

                @Override
                public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a GET URL from the shared fields, shows a loader, and queues a JSON array request.
     * The response handler then uses str_api_call_tpye to either fill the quote panel or show the
     * create result and reset the form. If no network is found, only a toast is shown and nothing
     * is sent.
     */
    public void get_calculation_amount_and_create_fd() {
        // The network check takes an Activity, so this cast fails if the attached context is not
        // one.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // An indeterminate dialog whose content is replaced by the custom loader layout; its
            // window background is set to transparent so only the loader image shows.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Encoded so characters such as spaces or & in the referral id cannot break the query
            // string.
            String str_referral_id_encoded = Uri.encode(str_referral_id_fd);

            // Amount and days go in as the raw strings from the bars, remark is always empty, and
            // type selects quote ("1") or create ("2"). The referral id and cpass are URL-encoded;
            // the other values are appended as they are.
            String base_url_paidfdapi = ServerUtils.Base_url_Api + "paidfdapi.aspx?memberid=" + GlobalVariable.id + "&cpass=" + Uri.encode(GlobalVariable.pass) + "&tpass=" + GlobalVariable.tpass + "&fddays=" + str_days_fd + "&fdamount=" + str_amount_fd + "&referid=" + str_referral_id_encoded + "&remark=&type=" + str_api_call_tpye + "";
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, base_url_paidfdapi, null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    try {
                        // Only the first element of the array is read; an empty array dismisses
                        // the loader and shows the generic error toast.
                        if (response.length() > 0) {
                            progressDialog.dismiss();
                            JSONObject jsonObject = response.getJSONObject(0);
                            // Error_Code "200" means success, and Status carries the payload: the
                            // interest for a quote or a message for a create.
                            if (jsonObject.getString("Error_Code").equalsIgnoreCase("200")) {
                                // For a quote, Status is parsed as a whole number and added to the
                                // amount. For example, amount "25000" with Status "375" shows
                                // interest Rs 375 and maturity Rs 25375.
                                if (str_api_call_tpye.equalsIgnoreCase("1")) {
                                    String interest_amount=jsonObject.getString("Status");
                                    txt_base_amount_fd.setText("Rs "+str_amount_fd);
                                    txt_base_day_fd.setText(str_days_fd + " Day's");
                                    txt_interest_amount_fd.setText("Rs "+interest_amount);
                                    // Integer.parseInt needs both strings to be plain integers;
                                    // the amount always is, since it comes from the fixed step
                                    // mapping.
                                    int int_baee_amount=Integer.parseInt(str_amount_fd);
                                    int int_interest_amount=Integer.parseInt(interest_amount);
                                    int int_maturity_amount=int_baee_amount+int_interest_amount;
                                    txt_maturity_amount_fd.setText("Rs "+int_maturity_amount);
                                    lay_fd_interst_amount.setVisibility(View.VISIBLE);
                                } else if (str_api_call_tpye.equalsIgnoreCase("2")) {
                                    GlobalVariable.AwesomeSuccessDialog((Activity) mContext, jsonObject.getString("Status"));
                                    lay_fd_interst_amount.setVisibility(View.GONE);
                                    clear_data_fd();
                                }
                            } else {
                                // Any other code shows the server's Status text in an error dialog
                                // and leaves the form as it was.
                                progressDialog.dismiss();
                                GlobalVariable.AwesomeErrorDialog((Activity) mContext, jsonObject.getString("Status"));
                            }
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(mContext.getApplicationContext(), R.string.error, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Called on timeout or network failure. The message asks the user to check the
                    // status first because a create request may have reached the server even
                    // though no response came back.
                    progressDialog.dismiss();
                    Toast.makeText(mContext.getApplicationContext(), "Request failed or timed out. Please check the status before trying again.", Toast.LENGTH_LONG).show();
                }
            });
            // The queue is built on the application context so it does not keep a reference to the
            // activity.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
            }
            // 60 second timeout, zero retries and backoff multiplier 1.0, so Volley never resends
            // a request by itself; a create is sent at most once per confirmed tap.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
            requestQueue.add(jsonArrayRequest);
        } else {
            // Offline: only a toast is shown, and the loader is never created.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the screen to its start state after a successful create: hides and empties the
     * result panel, clears the referral text and both selections, rebuilds both bars at step 0,
     * and resets every tile to the unselected color.
     */
    public void clear_data_fd() {
        lay_fd_interst_amount.setVisibility(View.GONE);
        txt_base_amount_fd.setText("");
        txt_base_day_fd.setText("");
        txt_interest_amount_fd.setText("");
        txt_maturity_amount_fd.setText("");

        edt_referral_id_fd.setText("");
        str_referral_id_fd = "";
        // Both selections are cleared so that a later choice on one bar alone cannot trigger a
        // quote using the other bar's old value.
        str_amount_fd = "";
        str_days_fd = "";
        int_progress_seek_bar_amount_fd = 0;
        int_progress_seek_bar_days_fd = 0;
        // Rebuilding the bars with the progress fields at 0 moves both thumbs back to the start
        // and registers the listeners again.
        set_seekbar_data_amount();
        set_seekbar_data_days();

        // Tiles are reset here directly rather than relying on the step 0 branches of the
        // listeners.
        lay_amount_10000_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
        lay_amount_20000_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
        lay_amount_25000_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
        lay_amount_50000_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
        lay_days_7_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
        lay_days_15_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
        lay_days_30_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
        lay_days_60_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
        lay_days_90_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
        lay_days_180_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
        lay_days_280_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
        lay_days_360_fd.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.page_bg_color_2)));
    }
}
