/*
 * Shows seven tappable tiles, each of which starts one PAN service action: loading saved member
 * details into a registration form and submitting it, adding tokens, checking the registration
 * status, checking a token transaction, opening a web page in a browser, and requesting or
 * checking a password reset. Each server action is a Volley GET built on ServerUtils.Base_url_Api
 * with GlobalVariable.id. It shows a custom loader in the shared progressDialog, reads the first
 * object of a JSON array response and branches on its "Status" field. The three form dialogs all
 * reuse the single `dialog` field, so onClick must assign a fresh Dialog before the form method
 * fills it. The str_ fields keep form values between openings, and check_status decides what a
 * successful status check in checkTokenRequestPAN opens next.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PanCardUTIFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle keys under which newInstance stores its two arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The seven tiles. onCreateView registers this fragment as the click listener of each one, and
     * onClick tells them apart by view id.
     */
    RelativeLayout view1, view2, view3, view4, view5, view6, view7;
    /**
     * Each network method puts a new loader here before sending, and its response and error
     * listeners dismiss whatever this field holds when the reply arrives.
     */
    ProgressDialog progressDialog;

    Button btn_submit, btn_add_token, btn_check_token;
    /**
     * Cleared in onDetach. onButtonPressed forwards to it only while it is non-null.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Input layouts for the three form dialogs. setError shows a message under the matching edit
     * text, and setErrorEnabled(false) hides it again.
     */
    TextInputLayout til_customer_name, til_location, til_contact_person, til_pincode, til_state, til_email, til_mobile, til_pan_number, til_token_number_add, til_token_number_check;
    TextInputEditText edt_customer_name, edt_location, edt_contact_person, edt_pincode, edt_state, edt_email, edt_mobile, edt_pan_number, edt_token_number_add, edt_token_number_check;

    /**
     * Form state kept across dialog openings. checkDetailsStatus fills these from the server, the
     * submit handler overwrites them from the edit texts, and requestforUTIPanDialog copies the
     * non-empty ones back into the form. "" means no value everywhere, so equalsIgnoreCase can be
     * called on them without a null check.
     */
    String str_customer_name = "", str_location = "", str_contact_person = "", str_pincode = "", str_state = "", str_email = "", str_mobile = "", str_pan_number = "", str_check_token_status = "", str_add_token = "";
    /**
     * status and msg hold the Status and Message of the latest parsed response. check_status is
     * set to "True" by tile 2 and to "" by tile 3, and checkTokenRequestPAN reads it.
     */
    String status = "", check_status = "", msg = "";
    /**
     * One Dialog shared by the three form methods. Each of them calls setContentView on it, so
     * onClick creates a new instance before calling them.
     */
    Dialog dialog;

    /**
     * Cast to Activity for every GlobalVariable call and to MainActivity in onResume, so the host
     * must support those casts.
     */
    Context mContext;

    /**
     * Decorative images at the bottom of the tiles and dialogs, each filled with the same drawable
     * through Glide.
     */
    ImageView img_bottom_view_pan_card_1, img_bottom_view_pan_card_2, img_bottom_view_pan_card_3, img_bottom_view_pan_card_4, img_bottom_view_pan_card_5, img_bottom_view_pan_card_6, img_bottom_view_request_uti_pan_dialog, img_bottom_view_add_token_dialog;
    ImageView img_bottom_view_pan_card_7;

    public PanCardUTIFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the context before onCreateView runs, so the Glide loads and casts there can use
     * mContext.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Wraps both parameters in an arguments Bundle on a new instance; onCreate does not read them
     * back.
     */
    public static PanCardUTIFragment newInstance(String param1, String param2) {
        PanCardUTIFragment fragment = new PanCardUTIFragment();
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

    /**
     * Only builds the UI here: looks up the seven tiles and seven images, loads the waves drawable
     * into each image and attaches the click listener. No request is sent until a tile is tapped.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pan_card_uti, container, false);



        view1 = view.findViewById(R.id.view_ripple);
        view2 = view.findViewById(R.id.view_ripple_2);
        view3 = view.findViewById(R.id.view_ripple_3);
        view4 = view.findViewById(R.id.view_ripple_4);
        view5 = view.findViewById(R.id.view_ripple_5);
        view6 = view.findViewById(R.id.view_ripple_6);
        view7 = view.findViewById(R.id.view_ripple_7);



        img_bottom_view_pan_card_1 = view.findViewById(R.id.img_bottom_view_pan_card_1);
        img_bottom_view_pan_card_2 = view.findViewById(R.id.img_bottom_view_pan_card_2);
        img_bottom_view_pan_card_3 = view.findViewById(R.id.img_bottom_view_pan_card_3);
        img_bottom_view_pan_card_4 = view.findViewById(R.id.img_bottom_view_pan_card_4);
        img_bottom_view_pan_card_5 = view.findViewById(R.id.img_bottom_view_pan_card_5);
        img_bottom_view_pan_card_6 = view.findViewById(R.id.img_bottom_view_pan_card_6);
        img_bottom_view_pan_card_7 = view.findViewById(R.id.img_bottom_view_pan_card_7);



        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_pan_card_1);
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_pan_card_2);
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_pan_card_3);
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_pan_card_4);
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_pan_card_5);
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_pan_card_6);
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_pan_card_7);




        // All seven tiles share this fragment as their listener, and onClick dispatches on
        // v.getId().
        view1.setOnClickListener(this);
        view2.setOnClickListener(this);
        view3.setOnClickListener(this);
        view4.setOnClickListener(this);
        view5.setOnClickListener(this);
        view6.setOnClickListener(this);
        view7.setOnClickListener(this);


        return view;
    }

    @Override
    public void onClick(View v) {
        // Each case maps one tile to one action. A view id not listed here does nothing.
        switch(v.getId())
        {
            case R.id.view_ripple:

                // The form is shown later, from checkDetailsStatus's success path, and
                // requestforUTIPanDialog fills this new instance at that point.
                dialog = new Dialog(mContext);
                if(GlobalVariable.isNetworkAvailable((Activity) mContext))
                {
                    checkDetailsStatus();
                }
                else
                {
                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.view_ripple_2:

                // Marks the token flow. With "True", a successful check in checkTokenRequestPAN
                // opens addTokensDialog instead of a success message.
                check_status = "True";

                // A fresh Dialog is needed because addTokensDialog replaces the content view of
                // whatever the field holds.
                dialog = new Dialog(mContext);

                if(GlobalVariable.isNetworkAvailable((Activity) mContext))
                {
                    addTokensDialog();
                }
                else
                {
                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.view_ripple_3:

                // Cleared so that a successful check run from this tile ends in a success message
                // rather than the token dialog.
                check_status = "";

                if(GlobalVariable.isNetworkAvailable((Activity) mContext))
                {
                    checkTokenRequestPAN();
                }
                else
                {
                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.view_ripple_4:

                // No network check here; checkTokenStatusDialog checks connectivity when the user
                // confirms the lookup.
                dialog = new Dialog(mContext);
                checkTokenStatusDialog();

                break;

            case R.id.view_ripple_5:

                if(GlobalVariable.isNetworkAvailable((Activity) mContext))
                {
                    // A VIEW intent in the BROWSABLE category lets any installed browser open the
                    // fixed address. startActivity throws ActivityNotFoundException if no app can
                    // handle it.
                    Intent browserIntent = new Intent();
                    browserIntent.setAction(Intent.ACTION_VIEW);
                    browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    Uri data = Uri.parse("https://www.psaonline.utiitsl.com/psaonline/");
                    browserIntent.setData(data);
                    startActivity(browserIntent);
                }
                else
                {
                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.view_ripple_6:

                // No confirmation step: the request is sent at once, and reset_password_request
                // does its own network check.
                reset_password_request();
                break;

            case R.id.view_ripple_7:

                // Sends the status query at once; check_status_reset_pass_request handles the
                // offline case itself.
                check_status_reset_pass_request();

                break;
        }
    }
    /**
     * Fills the current `dialog` with the registration form, wires Cancel and Submit, prefills it
     * from the str_ fields and shows it. The caller must have assigned `dialog`. With
     * setCancelable(false), back and outside taps do nothing, so the form closes only through
     * Cancel or through UTI_Registration dismissing it after a successful reply.
     */
    public void requestforUTIPanDialog()
    {
        dialog.setContentView(R.layout.request_uti_pan_dialog);
        dialog.setCancelable(false);

        til_customer_name = dialog.findViewById(R.id.til_customer_name);
        til_location = dialog.findViewById(R.id.til_location);
        til_contact_person = dialog.findViewById(R.id.til_contact_person);
        til_pincode = dialog.findViewById(R.id.til_pincode);
        til_state = dialog.findViewById(R.id.til_state);
        til_email = dialog.findViewById(R.id.til_email);
        til_mobile = dialog.findViewById(R.id.til_mobile);
        til_pan_number = dialog.findViewById(R.id.til_pan_number);

        edt_customer_name = dialog.findViewById(R.id.edt_customer_name);
        edt_location = dialog.findViewById(R.id.edt_location);
        edt_contact_person = dialog.findViewById(R.id.edt_contact_person);
        edt_pincode = dialog.findViewById(R.id.edt_pincode);
        edt_state = dialog.findViewById(R.id.edt_state);
        edt_email = dialog.findViewById(R.id.edt_email);
        edt_mobile = dialog.findViewById(R.id.edt_mobile);
        edt_pan_number = dialog.findViewById(R.id.edt_pan_number);

        btn_submit = dialog.findViewById(R.id.btn_submit);

        Button btn_cancel_dialog = dialog.findViewById(R.id.btn_cancel_dialog);

        img_bottom_view_request_uti_pan_dialog = dialog.findViewById(R.id.img_bottom_view_request_uti_pan_dialog);

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_request_uti_pan_dialog);



        // Cancel closes the form without clearing the str_ fields, so values read by an earlier
        // Submit stay for the next opening.
        btn_cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Only non-empty stored values are copied in, leaving the layout's empty fields otherwise.
        // The PAN number is not prefilled, so it must be typed every time the form opens.
        if(!str_customer_name.equalsIgnoreCase(""))
        {
            edt_customer_name.setText(str_customer_name);
        }
        if(!str_location.equalsIgnoreCase(""))
        {
            edt_location.setText(str_location);
        }
        if(!str_contact_person.equalsIgnoreCase(""))
        {
            edt_contact_person.setText(str_contact_person);
        }
        if(!str_pincode.equalsIgnoreCase(""))
        {
            edt_pincode.setText(str_pincode);
        }
        if(!str_state.equalsIgnoreCase(""))
        {
            edt_state.setText(str_state);
        }
        if(!str_email.equalsIgnoreCase(""))
        {
            edt_email.setText(str_email);
        }
        if(!str_mobile.equalsIgnoreCase(""))
        {
            edt_mobile.setText(str_mobile);
        }




        // Reads and trims all eight fields into the str_ fields before validating. Even a rejected
        // submit therefore keeps the typed values for the next time the form opens.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                str_customer_name = edt_customer_name.getText().toString().trim();
                str_location = edt_location.getText().toString().trim();
                str_contact_person = edt_contact_person.getText().toString().trim();
                str_pincode = edt_pincode.getText().toString().trim();
                str_state = edt_state.getText().toString().trim();
                str_email = edt_email.getText().toString().trim();
                str_mobile = edt_mobile.getText().toString().trim();
                str_pan_number = edt_pan_number.getText().toString().trim();


                // Checks fields top to bottom and stops at the first failure. It sets the error on
                // that field's layout, disables errors on the other seven and focuses the failing
                // field, so at most one error shows at a time. Example: name "Ravi" with location
                // "" shows only the location error, even if later fields are also empty.
                if(str_customer_name.equalsIgnoreCase(""))
                {
                    til_customer_name.setError("Enter Customer Name");
                    til_location.setErrorEnabled(false);
                    til_contact_person.setErrorEnabled(false);
                    til_pincode.setErrorEnabled(false);
                    til_state.setErrorEnabled(false);
                    til_email.setErrorEnabled(false);
                    til_mobile.setErrorEnabled(false);
                    til_pan_number.setErrorEnabled(false);
                    edt_customer_name.requestFocus();
                }
                else if(str_location.equalsIgnoreCase(""))
                {
                    til_location.setError("Enter Location");
                    til_customer_name.setErrorEnabled(false);
                    til_contact_person.setErrorEnabled(false);
                    til_pincode.setErrorEnabled(false);
                    til_state.setErrorEnabled(false);
                    til_email.setErrorEnabled(false);
                    til_mobile.setErrorEnabled(false);
                    til_pan_number.setErrorEnabled(false);
                    edt_location.requestFocus();
                }
                else if(str_contact_person.equalsIgnoreCase(""))
                {
                    til_contact_person.setError("Enter Contact Person Name");
                    til_location.setErrorEnabled(false);
                    til_customer_name.setErrorEnabled(false);
                    til_pincode.setErrorEnabled(false);
                    til_state.setErrorEnabled(false);
                    til_email.setErrorEnabled(false);
                    til_mobile.setErrorEnabled(false);
                    til_pan_number.setErrorEnabled(false);
                    edt_contact_person.requestFocus();
                }
                else if(str_pincode.equalsIgnoreCase(""))
                {
                    til_pincode.setError("Enter PIN Code");
                    til_location.setErrorEnabled(false);
                    til_contact_person.setErrorEnabled(false);
                    til_customer_name.setErrorEnabled(false);
                    til_state.setErrorEnabled(false);
                    til_email.setErrorEnabled(false);
                    til_mobile.setErrorEnabled(false);
                    til_pan_number.setErrorEnabled(false);
                    edt_pincode.requestFocus();
                }
                else if(str_pincode.length() < 6)
                {
                    til_pincode.setError("Enter 6-Digit PIN Code");
                    til_location.setErrorEnabled(false);
                    til_contact_person.setErrorEnabled(false);
                    til_customer_name.setErrorEnabled(false);
                    til_state.setErrorEnabled(false);
                    til_email.setErrorEnabled(false);
                    til_mobile.setErrorEnabled(false);
                    til_pan_number.setErrorEnabled(false);
                    edt_pincode.requestFocus();
                }
                else if(str_state.equalsIgnoreCase(""))
                {
                    til_state.setError("Enter State");
                    til_location.setErrorEnabled(false);
                    til_contact_person.setErrorEnabled(false);
                    til_pincode.setErrorEnabled(false);
                    til_customer_name.setErrorEnabled(false);
                    til_email.setErrorEnabled(false);
                    til_mobile.setErrorEnabled(false);
                    til_pan_number.setErrorEnabled(false);
                    edt_state.requestFocus();
                }
                else if(str_email.equalsIgnoreCase(""))
                {
                    til_email.setError("Enter Email ID");
                    til_location.setErrorEnabled(false);
                    til_contact_person.setErrorEnabled(false);
                    til_pincode.setErrorEnabled(false);
                    til_state.setErrorEnabled(false);
                    til_customer_name.setErrorEnabled(false);
                    til_mobile.setErrorEnabled(false);
                    til_pan_number.setErrorEnabled(false);
                    edt_email.requestFocus();
                }
                else if(str_mobile.equalsIgnoreCase(""))
                {
                    til_mobile.setError("Enter Mobile Number");
                    til_location.setErrorEnabled(false);
                    til_contact_person.setErrorEnabled(false);
                    til_pincode.setErrorEnabled(false);
                    til_state.setErrorEnabled(false);
                    til_email.setErrorEnabled(false);
                    til_customer_name.setErrorEnabled(false);
                    til_pan_number.setErrorEnabled(false);
                    edt_mobile.requestFocus();
                }
                else if(str_mobile.length() < 10)
                {
                    til_mobile.setError("Enter 10-Digit Mobile Number");
                    til_location.setErrorEnabled(false);
                    til_contact_person.setErrorEnabled(false);
                    til_pincode.setErrorEnabled(false);
                    til_state.setErrorEnabled(false);
                    til_email.setErrorEnabled(false);
                    til_customer_name.setErrorEnabled(false);
                    til_pan_number.setErrorEnabled(false);
                    edt_mobile.requestFocus();
                }
                else if(str_pan_number.equalsIgnoreCase(""))
                {
                    til_pan_number.setError("Enter PAN Number");
                    til_location.setErrorEnabled(false);
                    til_contact_person.setErrorEnabled(false);
                    til_pincode.setErrorEnabled(false);
                    til_state.setErrorEnabled(false);
                    til_email.setErrorEnabled(false);
                    til_customer_name.setErrorEnabled(false);
                    til_mobile.setErrorEnabled(false);
                    edt_pan_number.requestFocus();
                }
                else if(str_pan_number.length() < 10)
                {
                    til_pan_number.setError("Enter 10-Digit PAN Number");
                    til_location.setErrorEnabled(false);
                    til_contact_person.setErrorEnabled(false);
                    til_pincode.setErrorEnabled(false);
                    til_state.setErrorEnabled(false);
                    til_email.setErrorEnabled(false);
                    til_customer_name.setErrorEnabled(false);
                    til_mobile.setErrorEnabled(false);
                    edt_pan_number.requestFocus();
                }
                else {

                    // Every check passed, so all error labels are removed before the confirmation
                    // prompt.
                    til_customer_name.setErrorEnabled(false);
                    til_location.setErrorEnabled(false);
                    til_contact_person.setErrorEnabled(false);
                    til_pincode.setErrorEnabled(false);
                    til_state.setErrorEnabled(false);
                    til_email.setErrorEnabled(false);
                    til_mobile.setErrorEnabled(false);
                    til_pan_number.setErrorEnabled(false);

                    // The network is checked before asking for confirmation, and UTI_Registration
                    // checks again before sending.
                    if(GlobalVariable.isNetworkAvailable((Activity) mContext))
                    {
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {

                                        // The listener's parameter `dialog` is the confirmation
                                        // box and hides the field. PanCardUTIFragment.this.dialog
                                        // passes the registration form, so UTI_Registration can
                                        // close it on success.
                                        UTI_Registration(str_customer_name, str_location, str_contact_person, str_pincode, str_state, str_email, str_mobile, str_pan_number, PanCardUTIFragment.this.dialog);
                                        // Closes only the confirmation box. The form stays open
                                        // until the server reports success, so a failed submit can
                                        // be corrected and sent again.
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
                    else
                    {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Shown only after all views and listeners are wired.
        dialog.show();
    }

    /**
     * Reuses `dialog` for the token form, which takes one token value and sends it through
     * addToken after a yes/no confirmation. onClick must create a new Dialog first. Like the other
     * forms it is not cancelable, so only Cancel or a successful addToken closes it.
     */
    public void addTokensDialog()
    {
        dialog.setContentView(R.layout.addtokens_dialog);
        dialog.setCancelable(false);

        img_bottom_view_add_token_dialog = dialog.findViewById(R.id.img_bottom_view_add_token_dialog);

        til_token_number_add = dialog.findViewById(R.id.til_token_number);

        edt_token_number_add = dialog.findViewById(R.id.edt_token_number);

        btn_add_token = dialog.findViewById(R.id.btn_add_token);

        Button btn_cancel_add_token_dialog = dialog.findViewById(R.id.btn_cancel_add_token_dialog);

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_add_token_dialog);

        btn_cancel_add_token_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_add_token.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Kept in a field so the confirmation listener can read it later.
                str_add_token = edt_token_number_add.getText().toString().trim();

                // Any non-empty text is accepted; numeric content is not checked before sending.
                if(str_add_token.equalsIgnoreCase(""))
                {
                    til_token_number_add.setError("Enter Token Number");
                    edt_token_number_add.requestFocus();
                }
                else
                {
                    til_token_number_add.setErrorEnabled(false);

                    if(GlobalVariable.isNetworkAvailable((Activity) mContext))
                    {
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {

                                        // Passes the token form rather than the confirmation box,
                                        // so addToken can dismiss the form after a successful
                                        // reply.
                                        addToken(str_add_token, PanCardUTIFragment.this.dialog);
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
                    else
                    {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        dialog.show();
    }

    /**
     * Reuses `dialog` for a one-field lookup form. After confirmation, getTokenStatus reads the
     * entered value from str_check_token_status rather than from a parameter.
     */
    public void checkTokenStatusDialog()
    {
        dialog.setContentView(R.layout.checktokenstatus_dialog);
        dialog.setCancelable(false);

        til_token_number_check = dialog.findViewById(R.id.til_token_number_check);

        edt_token_number_check = dialog.findViewById(R.id.edt_token_number_check);

        btn_check_token = dialog.findViewById(R.id.btn_check_token);

        ImageView img_bottom_view_check_token_dialog = dialog.findViewById(R.id.img_bottom_view_check_token_dialog);

        Button btn_cancel_check_token_dialog = dialog.findViewById(R.id.btn_cancel_check_token_dialog);

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_check_token_dialog);

        btn_cancel_check_token_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_check_token.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getTokenStatus URL-encodes this field in place, so after a lookup it holds the
                // encoded text, for example "a b" becomes "a%20b". The next tap reads the edit
                // text again before use.
                str_check_token_status = edt_token_number_check.getText().toString().trim();

                if(str_check_token_status.equalsIgnoreCase(""))
                {
                    til_token_number_check.setError("Enter Token Number");
                    edt_token_number_check.requestFocus();
                }
                else
                {
                    til_token_number_check.setErrorEnabled(false);

                    if(GlobalVariable.isNetworkAvailable((Activity) mContext))
                    {
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {

                                        // The form dialog is handed over so it is dismissed only
                                        // when the server returns Status True.
                                        getTokenStatus(PanCardUTIFragment.this.dialog);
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
                    else
                    {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });




        dialog.show();
    }



    /**
     * Forwards the uri only while a listener is set; nothing happens after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Drops the listener so the fragment holds no reference to it after leaving its host.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Fetches saved member details and opens the registration form with them. On Status True, each
     * of the seven detail fields that is non-empty replaces the matching str_ field, while empty
     * ones keep the earlier value. Then requestforUTIPanDialog runs. Any other status shows the
     * Message in an error dialog. An empty body or malformed JSON only closes the loader, and a
     * network error closes the loader without any message.
     */
    public void checkDetailsStatus()
    {
        if(GlobalVariable.isNetworkAvailable((Activity) mContext))
        {
            // Starts an indeterminate ProgressDialog, then swaps its content for the custom loader
            // layout and clears the window background so only that layout is visible.
            // requireNonNull throws if the dialog has no window.
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // member_id is appended as it is, with no encoding.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "utidetail.aspx?member_id=" + GlobalVariable.id,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            progressDialog.dismiss();

                            try {

                                // An empty body skips parsing entirely, so the loader closes with
                                // nothing else shown.
                                if (!(response.length() <= 0)) {

                                    // The reply must be a JSON array. An empty array makes
                                    // getJSONObject(0) throw JSONException, which the catch below
                                    // only prints.
                                    JSONArray jsonArray = new JSONArray(response);

                                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                                    status = jsonObject.getString("Status");


                                    // The match ignores case, so "true" and "TRUE" also count as
                                    // success.
                                    if(status.equalsIgnoreCase("True"))
                                    {

                                        // getString throws JSONException when a key is absent. All
                                        // seven keys are read before requestforUTIPanDialog, so a
                                        // reply missing any of them never opens the form.
                                        if(!jsonObject.getString("Customer_Name").equalsIgnoreCase(""))
                                        {
                                            str_customer_name = jsonObject.getString("Customer_Name");
                                        }
                                        if(!jsonObject.getString("Address").equalsIgnoreCase(""))
                                        {
                                            str_location = jsonObject.getString("Address");
                                        }
                                        if(!jsonObject.getString("Contact_Person_Name").equalsIgnoreCase(""))
                                        {
                                            str_contact_person = jsonObject.getString("Contact_Person_Name");
                                        }
                                        if(!jsonObject.getString("Pin_Code").equalsIgnoreCase(""))
                                        {
                                            str_pincode = jsonObject.getString("Pin_Code");
                                        }
                                        if(!jsonObject.getString("State").equalsIgnoreCase(""))
                                        {
                                            str_state = jsonObject.getString("State");
                                        }
                                        if(!jsonObject.getString("Email_Id").equalsIgnoreCase(""))
                                        {
                                            str_email = jsonObject.getString("Email_Id");
                                        }
                                        if(!jsonObject.getString("Mobile_No").equalsIgnoreCase(""))
                                        {
                                            str_mobile = jsonObject.getString("Mobile_No");
                                        }

                                        // Runs after the str_ fields are updated so the prefill
                                        // picks up the server values. It uses the Dialog that tile
                                        // 1 created in onClick.
                                        requestforUTIPanDialog();

                                    }
                                    else
                                    {
                                        // Message is read only on this path; if it is missing, the
                                        // JSONException is caught and no dialog appears.
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, jsonObject.getString("Message"));
                                    }

                                }

                            } catch (JSONException e) {
                                // Parse failures are only logged; the user sees the loader close
                                // and nothing more.
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network or HTTP errors close the loader without telling the user.
                            progressDialog.dismiss();
                        }
                    });
            // A new RequestQueue is created on each call rather than shared between requests.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // 60000 ms first timeout with Volley's default retry count (1) and backoff multiplier
            // (1). The retry waits 60000 + 60000×1 = 120000 ms, so the error listener can fire
            // about three minutes after sending.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);

        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The parameters hide the str_ fields of the same names, so the Uri.encode steps below change
     * only these locals. For example, the field keeps "New Delhi" for the next form opening while
     * the URL carries "New%20Delhi". `dialog` is the registration form, closed only on Status
     * True.
     */
    public void UTI_Registration(String str_customer_name, String str_location, String str_contact_person, String str_pincode, String str_state, String str_email, String str_mobile, String str_pan_number, Dialog dialog)
    {
        if(GlobalVariable.isNetworkAvailable((Activity) mContext))
        {
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Uri.encode percent-escapes user text so characters such as &, = or spaces cannot
            // split the query string. Example: "A&B" becomes "A%26B".
            str_customer_name = Uri.encode(str_customer_name);
            str_location = Uri.encode(str_location);
            str_contact_person = Uri.encode(str_contact_person);
            str_pincode = Uri.encode(str_pincode);
            str_state = Uri.encode(str_state);
            str_email = Uri.encode(str_email);
            str_mobile = Uri.encode(str_mobile);
            str_pan_number = Uri.encode(str_pan_number);

            // All eight values go in the query string of a GET, each after its own key.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "utiregiapi.aspx?Member_id=" + GlobalVariable.id + "&Customer_Name=" + str_customer_name + "&Address=" + str_location + "&Contact_Person_Name=" + str_contact_person + "&Pin_Code=" + str_pincode + "&State=" + str_state + "&Email_Id=" + str_email + "&Mobile_No=" + str_mobile + "&Pan_Number=" + str_pan_number,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            progressDialog.dismiss();

                            try {

                                if (!(response.length() <= 0)) {

                                    JSONArray jsonArray = new JSONArray(response);

                                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                                    // Both keys are read before branching. If either is missing,
                                    // the catch swallows the exception and the form stays open.
                                    status = jsonObject.getString("Status");
                                    msg = jsonObject.getString("Message");


                                    if (status.equalsIgnoreCase("True")) {

                                        // Success shows the server message, then closes the form.
                                        // On failure the form remains open with the user's input
                                        // for another attempt.
                                        GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg);
                                        dialog.dismiss();

                                    } else {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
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
                            // On a network error only the loader closes; the form stays open and
                            // no message is shown.
                            progressDialog.dismiss();
                        }
                    });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);

        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the token value together with the member id and GlobalVariable.tpass and
     * GlobalVariable.pass, each turned into a String and URL-encoded. `dialog` is the token form,
     * closed only on Status True. Unlike the other requests, a network error here ends in an
     * explicit message, and the request is never retried.
     */
    public void addToken(String str_add_token, Dialog dialog)
    {
        if(GlobalVariable.isNetworkAvailable((Activity) mContext))
        {
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Encodes the parameter copy only; the str_add_token field keeps the typed text.
            str_add_token = Uri.encode(str_add_token);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "addtokenapi.aspx?member_id=" + GlobalVariable.id + "&no_of_token=" + str_add_token + "&tpass=" + Uri.encode(String.valueOf(GlobalVariable.tpass)) + "&cpass=" + Uri.encode(String.valueOf(GlobalVariable.pass)),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            progressDialog.dismiss();

                            try {

                                if (!(response.length() <= 0)) {

                                    JSONArray jsonArray = new JSONArray(response);

                                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                                    status = jsonObject.getString("Status");
                                    msg = jsonObject.getString("Message");


                                    if (status.equalsIgnoreCase("True")) {

                                        GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg);
                                        // The form closes only after a successful reply, so a
                                        // failed or rejected request leaves the entered value in
                                        // place.
                                        dialog.dismiss();

                                    } else {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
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
                            progressDialog.dismiss();
                            // A failed or timed-out call leaves the outcome unknown, so the user
                            // is told to check the transaction history before trying again. The
                            // form is not dismissed.
                            GlobalVariable.AwesomeErrorDialog((Activity) mContext, "Payment status could not be confirmed. Please check your transaction history before trying again.");
                        }
                    });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // Zero retries means Volley does not resend after the 60000 ms timeout, so one
            // confirmation sends this request once. A reply that never comes reaches the error
            // listener after about a minute.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);

        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Queries the registration status and maps the reply to three outcomes: Status "True",
     * "Pending" and any other value, each matched without regard to case. On "True", check_status
     * picks between opening addTokensDialog and showing the message in a success dialog. "Pending"
     * uses the pending dialog, and everything else uses the error dialog.
     */
    public void checkTokenRequestPAN()
    {
        if(GlobalVariable.isNetworkAvailable((Activity) mContext))
        {
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "checkutistatusapi.aspx?member_id=" + GlobalVariable.id,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            progressDialog.dismiss();

                            try {

                                if (!(response.length() <= 0)) {

                                    JSONArray jsonArray = new JSONArray(response);

                                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                                    status = jsonObject.getString("Status");
                                    msg = jsonObject.getString("Message");


                                    if (status.equalsIgnoreCase("True")) {

                                        // addTokensDialog fills whatever Dialog the `dialog` field
                                        // holds at this point.
                                        if(check_status.equalsIgnoreCase("True"))
                                        {
                                            addTokensDialog();
                                        }
                                        else
                                        {
                                            GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg);
                                        }

                                    }
                                    else if(status.equalsIgnoreCase("Pending"))
                                    {
                                        GlobalVariable.AwesomePendingDialog((Activity) mContext, msg);
                                    }
                                    else {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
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
                            progressDialog.dismiss();
                        }
                    });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);

        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up one token transaction, using str_check_token_status as txnid. `dialog` is the
     * lookup form, dismissed only when Status is True. Other statuses show the Message and leave
     * the form open for another value.
     */
    public void getTokenStatus(Dialog dialog)
    {
        if(GlobalVariable.isNetworkAvailable((Activity) mContext))
        {
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Reassigns the field itself with the encoded value, unlike the other methods, which
            // encode their own parameters.
            str_check_token_status = Uri.encode(str_check_token_status);

            // member_id goes in without encoding, and txnid carries the encoded token value.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "checktokenapi.aspx?member_id=" + GlobalVariable.id + "&txnid=" + str_check_token_status,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            progressDialog.dismiss();

                            try {

                                if (!(response.length() <= 0)) {

                                    JSONArray jsonArray = new JSONArray(response);

                                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                                    status = jsonObject.getString("Status");
                                    msg = jsonObject.getString("Message");


                                    if (status.equalsIgnoreCase("True")) {

                                        GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg);
                                        dialog.dismiss();

                                    } else {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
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
                            progressDialog.dismiss();
                        }
                    });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);

        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends a password reset request for the member with no confirmation step and no form. The
     * reply's Message appears in a success dialog when Status is True and in an error dialog
     * otherwise. An empty body, malformed JSON or a network error only closes the loader.
     */
    public void reset_password_request()
    {
        if(GlobalVariable.isNetworkAvailable((Activity) mContext))
        {
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "utiresetpass.aspx?Member_id=" + GlobalVariable.id,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            progressDialog.dismiss();

                            try {

                                if (!(response.length() <= 0)) {

                                    JSONArray jsonArray = new JSONArray(response);

                                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                                    status = jsonObject.getString("Status");
                                    msg = jsonObject.getString("Message");


                                    // No dialog to close here: the result is shown only as a
                                    // success or error message.
                                    if (status.equalsIgnoreCase("True")) {

                                        GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg);

                                    } else {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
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
                            progressDialog.dismiss();
                        }
                    });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);

        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the server for the state of the password reset request and shows its Message: in a
     * success dialog when Status is True (any case), otherwise in an error dialog. It follows the
     * same loader and silent-failure handling as reset_password_request.
     */
    public void check_status_reset_pass_request()
    {
        if(GlobalVariable.isNetworkAvailable((Activity) mContext))
        {
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "uticheckpassstatus.aspx?Member_id=" + GlobalVariable.id,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            progressDialog.dismiss();

                            try {

                                if (!(response.length() <= 0)) {

                                    JSONArray jsonArray = new JSONArray(response);

                                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                                    status = jsonObject.getString("Status");
                                    msg = jsonObject.getString("Message");


                                    if (status.equalsIgnoreCase("True")) {

                                        GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg);

                                    } else {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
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
                            progressDialog.dismiss();
                        }
                    });
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(stringRequest);

        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs each time the fragment becomes visible. Only for the role "Retailer" (case ignored)
     * does it set the host's header text, which requires the host to be a MainActivity in that
     * case.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(GlobalVariable.u_role.equalsIgnoreCase("Retailer"))
        {
            ((MainActivity) mContext).headText_3.setText("Pan Card (UTI)");
        }
    }

    /**
     * Callback for passing interaction events from this fragment to its host.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri passed through onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
