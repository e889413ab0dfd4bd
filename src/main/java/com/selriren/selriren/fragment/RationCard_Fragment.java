/*
 * Shows the ration card menu with four animated tiles and keeps three of them behind a ration card
 * login whose state lives in GlobalVariable. Tapping a gated tile while
 * str_ration_card_login_status is not "True" opens a non-cancelable dialog. That dialog takes the
 * card number, asks for confirmation and then calls Login_Ration_Card_Method, which fetches the
 * personal details over Volley. A successful fetch sets the login status, keeps the card number,
 * holder name and raw reply in GlobalVariable, closes the dialog and shows a welcome line. The
 * user then taps the tile again to open the verify, family or report screen through MainActivity.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.github.florent37.shapeofview.shapes.CutCornerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RationCard_Fragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onAttach and used for inflating, dialogs, toasts and the request queue; it is cast to
     * Activity and to MainActivity, so the host must be a MainActivity.
     */
    Context mContext;

    /**
     * Only txt_customer_name_rationCard changes at run time; the other four labels are looked up
     * so they can be animated.
     */
    TextView txt_customer_name_rationCard,
            txt_apply_ration_card_rationCard,
            txt_verify_ration_card_rationCard,
            txt_family_details_report_rationCard,
            txt_ration_card_report_rationCard;

    ImageView img_apply_ration_card_rationCard,
            img_verify_ration_card_rationCard,
            img_family_details_report_rationCard,
            img_ration_card_report_rationCard;

    CutCornerView lay_apply_ration_card_rationCard,
            lay_verify_ration_card_rationCard,
            lay_family_details_report_rationCard,
            lay_ration_card_report_rationCard;

    /**
     * Each call to dialog_login_ration_card inflates a fresh layout and overwrites the dialog
     * fields, so they always point at the dialog shown last.
     */
    TextInputLayout til_ration_card_number_rationCard_dia;

    TextInputEditText edt_ration_card_number_rationCard_dia;

    Button btn_cancel_rationCard_dia,
            btn_proceed_rationCard_dia;

    /**
     * Kept as a field so the success path of Login_Ration_Card_Method can close this dialog once
     * the card is found.
     */
    AlertDialog alertDialog_rationCard_dia;


    /**
     * Each of these is replaced with a new instance on every tap of its tile, so no screen object
     * is reused between visits.
     */
    RationCard_FamilyDetails_Fragment rationCard_familyDetails_fragment;
    RationCard_VerifyDetails_Fragment rationCard_verifyDetails_fragment;
    RationCard_Report_Fragment rationCard_report_fragment;


    public static RationCard_Fragment newInstance(String param1, String param2) {
        RationCard_Fragment fragment = new RationCard_Fragment();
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
        // Captured before onCreateView runs, which needs it to load the animation.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ration_card, container, false);

        txt_customer_name_rationCard = view.findViewById(R.id.txt_customer_name_rationCard);

        lay_apply_ration_card_rationCard = view.findViewById(R.id.lay_apply_ration_card_rationCard);
        lay_verify_ration_card_rationCard = view.findViewById(R.id.lay_verify_ration_card_rationCard);
        lay_family_details_report_rationCard = view.findViewById(R.id.lay_family_details_report_rationCard);
        lay_ration_card_report_rationCard = view.findViewById(R.id.lay_ration_card_report_rationCard);

        img_apply_ration_card_rationCard = view.findViewById(R.id.img_apply_ration_card_rationCard);
        img_verify_ration_card_rationCard = view.findViewById(R.id.img_verify_ration_card_rationCard);
        img_family_details_report_rationCard = view.findViewById(R.id.img_family_details_report_rationCard);
        img_ration_card_report_rationCard = view.findViewById(R.id.img_ration_card_report_rationCard);

        txt_apply_ration_card_rationCard = view.findViewById(R.id.txt_apply_ration_card_rationCard);
        txt_verify_ration_card_rationCard = view.findViewById(R.id.txt_verify_ration_card_rationCard);
        txt_family_details_report_rationCard = view.findViewById(R.id.txt_family_details_report_rationCard);
        txt_ration_card_report_rationCard = view.findViewById(R.id.txt_ration_card_report_rationCard);

        //for animation
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_down_slow);
        // One Animation instance is started on all eight views, so icons and labels slide in
        // together with the same timing.
        img_apply_ration_card_rationCard.startAnimation(animation);
        img_verify_ration_card_rationCard.startAnimation(animation);
        img_family_details_report_rationCard.startAnimation(animation);
        img_ration_card_report_rationCard.startAnimation(animation);

        txt_apply_ration_card_rationCard.startAnimation(animation);
        txt_verify_ration_card_rationCard.startAnimation(animation);
        txt_family_details_report_rationCard.startAnimation(animation);
        txt_ration_card_report_rationCard.startAnimation(animation);

        // All four tiles share this fragment's onClick, which dispatches on the clicked view's id.
        lay_apply_ration_card_rationCard.setOnClickListener(this);
        lay_verify_ration_card_rationCard.setOnClickListener(this);
        lay_family_details_report_rationCard.setOnClickListener(this);
        lay_ration_card_report_rationCard.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Login is checked at tap time and not when the screen opens, so a login made in the
        // dialog takes effect on the next tap without rebuilding the view.
        switch (v.getId()) {
            case R.id.lay_apply_ration_card_rationCard:
                // The apply tile is not gated by the login status; it hands a service label and
                // "1" to the subscription check of Services_Government_Fragment.
                Services_Government_Fragment.getInstance().Service_Subscription_Staus_method("Ration Card Apply", "1");
                break;
            case R.id.lay_verify_ration_card_rationCard:
                // Compares against the text "True" ignoring case; any other value sends the user
                // to the login dialog instead of the screen.
                if (GlobalVariable.str_ration_card_login_status.equalsIgnoreCase("True")) {
                    rationCard_verifyDetails_fragment = new RationCard_VerifyDetails_Fragment();
                    ((MainActivity) mContext).switch_fragment_main(rationCard_verifyDetails_fragment, "Ration Card Detail's");
                } else {
                    dialog_login_ration_card();
                }

                break;
            case R.id.lay_family_details_report_rationCard:
                if (GlobalVariable.str_ration_card_login_status.equalsIgnoreCase("True")) {
                    rationCard_familyDetails_fragment = new RationCard_FamilyDetails_Fragment();
                    ((MainActivity) mContext).switch_fragment_main(rationCard_familyDetails_fragment, "Family Details");
                } else {
                    dialog_login_ration_card();
                }

                break;
            case R.id.lay_ration_card_report_rationCard:
                if (GlobalVariable.str_ration_card_login_status.equalsIgnoreCase("True")) {
                    rationCard_report_fragment = new RationCard_Report_Fragment();
                    ((MainActivity) mContext).switch_fragment_main(rationCard_report_fragment, "Ration Card Report");
                } else {
                    dialog_login_ration_card();
                }

                break;
        }
    }

    public void dialog_login_ration_card() {

        // Inflated with no parent because the AlertDialog supplies the container through setView
        // below.
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);            // get custom layout view
        View confirmDialog = mLayoutInflater.inflate(R.layout.dialog_login_ration_card_layout, null);

        til_ration_card_number_rationCard_dia = confirmDialog.findViewById(R.id.til_ration_card_number_rationCard_dia);
        edt_ration_card_number_rationCard_dia = confirmDialog.findViewById(R.id.edt_ration_card_number_rationCard_dia);

        btn_cancel_rationCard_dia = confirmDialog.findViewById(R.id.btn_cancel_rationCard_dia);
        btn_proceed_rationCard_dia = confirmDialog.findViewById(R.id.btn_proceed_rationCard_dia);

        // Building the dialog
        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // Back presses and outside taps do nothing, so the dialog closes only through Cancel or a
        // successful login.
        alert.setCancelable(false);
        alertDialog_rationCard_dia = alert.create();
        alertDialog_rationCard_dia.show();

        // Listeners are set after show() on buttons of the inflated layout, so they are not the
        // dialog's own buttons and do not close it on their own.
        btn_cancel_rationCard_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_rationCard_dia.dismiss();
            }
        });

        btn_proceed_rationCard_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is written to the global before it is checked, so even an empty entry
                // replaces the card number stored earlier.
                GlobalVariable.str_ration_card_ration_number = edt_ration_card_number_rationCard_dia.getText().toString();

                // The text is not trimmed, so only a truly empty field is rejected; the dialog
                // stays open with the error shown and focus back on the input.
                if (GlobalVariable.str_ration_card_ration_number.equalsIgnoreCase("")) {
                    til_ration_card_number_rationCard_dia.setError("Please Ration Card Number");
                    edt_ration_card_number_rationCard_dia.requestFocus();
                } else {
                    // Clears an error left over from an earlier empty submit.
                    til_ration_card_number_rationCard_dia.setErrorEnabled(false);

                    // Connectivity is checked here before the confirmation and again inside
                    // Login_Ration_Card_Method, which covers the time the confirmation stays open.
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        // The request only starts here; the login dialog stays
                                        // open underneath and is closed from the response handler
                                        // on success.
                                        Login_Ration_Card_Method();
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
                    } else {
                        Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    /**
     * Shows a transparent loader and sends a GET with the card number percent-encoded into the
     * query. A reply whose "pd" object has more than two keys marks the user logged in and fills
     * the name. A reply with two or fewer keys, a parse error or a network error just closes the
     * loader and leaves the login dialog open with no message.
     */
    public void Login_Ration_Card_Method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final ProgressDialog progressDialog;
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            // The transparent window background leaves only the custom_loader content and its
            // Glide-loaded drawable visible.
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with((Activity) mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    "https://services.example/ration/Personal_Details.php?id=" + Uri.encode(GlobalVariable.str_ration_card_ration_number),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Dismissed first so the loader closes whether or not the parsing
                            // below succeeds.
                            progressDialog.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject jsonObject_pd = jsonObject.getJSONObject("pd");
                                // Example: a "pd" object with 3 keys passes and logs the user in,
                                // while one with exactly 2 keys is ignored and the dialog stays
                                // open.
                                if (jsonObject_pd.length() > 2) {
                                    GlobalVariable.str_ration_card_login_status = "True";
                                    alertDialog_rationCard_dia.dismiss();
                                    JSONArray jsonArray_member_detail_list = jsonObject_pd.getJSONArray("memberDetailsList");
                                    // Keeps the name of the member whose relationship is SELF in
                                    // any case; with several SELF entries the last one wins, and
                                    // with none the name from an earlier login stays. A member
                                    // missing either field is skipped by the inner catch without
                                    // stopping the loop.
                                    for (int i = 0; i < jsonArray_member_detail_list.length(); i++) {
                                        try {
                                            JSONObject jsonObject_member_detail_list = jsonArray_member_detail_list.getJSONObject(i);
                                            if (jsonObject_member_detail_list.getString("releationship_name").equalsIgnoreCase("SELF")) {
                                                GlobalVariable.str_ration_card_customer_name = jsonObject_member_detail_list.getString("memberName");
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The whole reply is stored as a string in the global, so it
                                    // outlives this fragment.
                                    GlobalVariable.str_ration_card_personal_details_response = String.valueOf(jsonObject);

                                    txt_customer_name_rationCard.setVisibility(View.VISIBLE);
                                    Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/ChunkFive_Regular.otf");
                                    txt_customer_name_rationCard.setTypeface(typeface);

                                    // The text "null" is checked besides the empty string because
                                    // getString returns a JSON null as that text.
                                    if (GlobalVariable.str_ration_card_customer_name.equalsIgnoreCase("") || GlobalVariable.str_ration_card_customer_name.equalsIgnoreCase("null")) {
                                        txt_customer_name_rationCard.setText("N.A");
                                    } else {
                                        txt_customer_name_rationCard.setText("Welcome - " + GlobalVariable.str_ration_card_customer_name);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Only the loader is closed; the dialog stays open with the typed number so
                    // the user can press Proceed again.
                    progressDialog.dismiss();
                }
            });
            // Each call builds and starts a new queue for this one request.
            RequestQueue queue = Volley.newRequestQueue(mContext);
            // A 60000 ms timeout, one retry and a multiplier of 1.0 mean the first attempt waits
            // 60 s and the retry 120 s, because Volley adds timeout × multiplier before retrying,
            // for about 180 s at most.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    1,
                    1.0f));

            queue.add(stringRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The header is set only for the Retailer role; other roles keep whatever header
        // MainActivity shows.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Ration Card");
        }

        // Restores the welcome line when the view is rebuilt, for example on return from one of
        // the gated screens, because the name lives in GlobalVariable and not in the view. Here
        // the name is shown as stored, without the "N.A" substitution used after login.
        if (GlobalVariable.str_ration_card_login_status.equalsIgnoreCase("True")) {
            txt_customer_name_rationCard.setVisibility(View.VISIBLE);
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/ChunkFive_Regular.otf");
            txt_customer_name_rationCard.setTypeface(typeface);
            txt_customer_name_rationCard.setText("Welcome - " + GlobalVariable.str_ration_card_customer_name);
        }
    }

}
