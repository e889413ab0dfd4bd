/*
 * Runs a two-step password change. First the user types the current password and the new one
 * twice; once these pass local checks, an OTP is requested for the stored phone number and the OTP
 * form replaces the password form. When the user submits the OTP and confirms a dialog, the old
 * password, new password, OTP and the stored tpass value are sent to the server. The pass and
 * passNew fields saved in the first step are read in the second, so the second step relies on the
 * first having run. On success a dialog is shown and, two seconds later, the host activity's
 * logout method runs and the stored id is removed from shared preferences.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.activity.MainDistributerActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for both of its buttons. Every network call, dialog and cast below
 * uses the Context saved in onAttach.
 */
public class ChangePasswordFragment extends Fragment implements View.OnClickListener{

    TextInputLayout til_passLayout,til_passLayout1,til_passLayout2,til_otp_change_password;
    TextInputEditText edt_passField,edt_passField1,edt_passField2,edt_otp_change_password;
    Button button1,btn_change_password;
    /**
     * Filled from the text fields when button1 passes validation. pass and passNew keep those
     * values until the OTP is confirmed, so later edits to the password fields are not sent unless
     * button1 is pressed again.
     */
    String pass = "", passNew="", passNew1 = "",str_otp="";
    String id = "";
    LinearLayout lay_password_field,lay_otp_field;
    /**
     * Set in onAttach, which runs before onCreateView, so Glide and the casts there can use it. It
     * is cast to Activity, and to MainActivity or MainDistributerActivity, so the host must be one
     * of those.
     */
    Context mContext;


    ImageView img_bottom_view_change_password;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        View view=inflater.inflate(R.layout.fragment_change_password, container, false);

        til_passLayout = view.findViewById(R.id.passLayout);
        til_passLayout1 = view.findViewById(R.id.passLayout1);
        til_passLayout2 = view.findViewById(R.id.passLayout2);
        til_otp_change_password = view.findViewById(R.id.til_otp_change_password);

        edt_passField = view.findViewById(R.id.passField);
        edt_passField1 = view.findViewById(R.id.passField1);
        edt_passField2 = view.findViewById(R.id.passField2);
        edt_otp_change_password = view.findViewById(R.id.edt_otp_change_password);


        button1 = view.findViewById(R.id.button1);
        btn_change_password = view.findViewById(R.id.btn_change_password);

        lay_password_field = view.findViewById(R.id.lay_password_field);
        lay_otp_field = view.findViewById(R.id.lay_otp_field);

        img_bottom_view_change_password = view.findViewById(R.id.img_bottom_view_change_password);

        // The submit label is replaced only when the flag equals "True" (any case) and the
        // replacement text is not empty. Otherwise the label from the layout stays.
        if(!GlobalVariable.change_main_status.equalsIgnoreCase("") &&
                GlobalVariable.change_main_status.equalsIgnoreCase("True")){

            if(!GlobalVariable.change_password_submitbutton_txt.equalsIgnoreCase("")){
                btn_change_password.setText(GlobalVariable.change_password_submitbutton_txt);
            }

        }

        id = GlobalVariable.id;


        // Loads the bottom wave drawable through Glide, using the Context from onAttach.
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_change_password);

        // Both buttons go to onClick, which picks the action by view id.
        button1.setOnClickListener(this);
        btn_change_password.setOnClickListener(this);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any role other than "Distributor" (case-insensitive) is treated as hosted by
        // MainActivity. The header is set on every resume, so it shows this screen's title again
        // after returning from elsewhere.
        if(!GlobalVariable.u_role.equalsIgnoreCase("Distributor")){
            ((MainActivity)mContext).headText_3.setText("Change Password");
        }
        else{
            ((MainDistributerActivity)mContext).txt_app_name_distributer.setText("Change Password");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void send_otp() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            // The loader uses a custom layout on a transparent window, so only the animated image
            // shows. Both the success and the error listener dismiss it.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);


            // Sends a GET with no body, with the client id and phone taken from GlobalVariable. A
            // reply that does not parse as a JSON array reaches the error listener, not
            // onResponse.
            JsonArrayRequest request=new JsonArrayRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api+"Forgetpassword.aspx?ClientIDs="+GlobalVariable.client_id+"&mobileno="+GlobalVariable.phone, null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {

                            progressDialog.dismiss();

                            try{

                                // Only the first element's Status is read. "True" (any case) hides
                                // the password form and shows the OTP form. An empty array or any
                                // other status leaves the password form on screen with no message.
                                if(response.length()>0){

                                    JSONObject jsonObject=response.getJSONObject(0);
                                    if(jsonObject.getString("Status").equalsIgnoreCase("True")){
                                        lay_password_field.setVisibility(View.GONE);
                                        lay_otp_field.setVisibility(View.VISIBLE);
                                    }
                                }

                            }catch (JSONException e){
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    Toast.makeText(mContext.getApplicationContext(), "Unable to send OTP. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });

            // Builds a fresh request queue on every call instead of sharing one.
            RequestQueue queue = Volley.newRequestQueue(mContext);

            // Allows 60 seconds per attempt, with Volley's default retry count and backoff
            // multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            queue.add(request);

        }
        else{
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * oldPass and newPass come from the fields saved by button1, and str_otp from the OTP field.
     * Values go in the query string even though the method is POST.
     */
    public void changePass(String oldPass, String newPass,String str_otp) {

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);


            // Percent-encodes each value so characters like & or = cannot split the query. For
            // example, "a&b" becomes "a%26b". GlobalVariable.id and GlobalVariable.tpass are
            // appended as they are.
            String passwordOLD = Uri.encode(oldPass);
            String passwordNew = Uri.encode(newPass);
            String otpString = Uri.encode(str_otp);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, ServerUtils.Base_url_Api + "changepasswodapi.aspx?Member_id=" + GlobalVariable.id + "&Old_Password=" + passwordOLD + "&New_Password=" + passwordNew + "&otp="+otpString+"&tpass="+GlobalVariable.tpass,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            progressDialog.dismiss();

                            try {

                                // An empty reply is ignored. A reply that is not a JSON array, or
                                // lacks Status or Message, throws JSONException; it is caught and
                                // printed, and no dialog appears.
                                if (response.length() > 0) {

                                    JSONArray jsonArray = new JSONArray(response);
                                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                                    String status = jsonObject.getString("Status");
                                    String msg = jsonObject.getString("Message");
                                    if (status.equalsIgnoreCase("True")) {

                                        GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg);
                                        // Volley delivers responses on the main thread, so the
                                        // no-argument Handler posts there. The 2000 ms delay lets
                                        // the success dialog be seen before logout.
                                        Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            public void run() {
                                                if (!GlobalVariable.u_role.equalsIgnoreCase("Distributor")) {
                                                    ((MainActivity)mContext).getOut();

                                                    // Only the "id" key is removed from the stored
                                                    // preferences; other keys stay. This runs after the
                                                    // activity's logout call.
                                                    SharedPreferences preferences =mContext.getSharedPreferences(GlobalVariable.shared_pre_id,Context.MODE_PRIVATE);
                                                    SharedPreferences.Editor editor = preferences.edit();
                                                    editor.remove("id");
                                                    editor.apply();
                                                }
                                                else{
                                                    ((MainDistributerActivity)mContext).getOut_distributer();

                                                    // Same removal as the other branch, after the
                                                    // distributor activity's logout call.
                                                    SharedPreferences preferences =mContext.getSharedPreferences(GlobalVariable.shared_pre_id,Context.MODE_PRIVATE);
                                                    SharedPreferences.Editor editor = preferences.edit();
                                                    editor.remove("id");
                                                    editor.apply();
                                                }
                                            }
                                        }, 2000);
                                    } else {
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Unlike send_otp, a failed change only closes the loader and shows no
                    // message.
                    progressDialog.dismiss();
                }
            });

            RequestQueue requestQueue = Volley.newRequestQueue(mContext);

            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            requestQueue.add(stringRequest);
        }
        else{
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.button1:

                pass = edt_passField.getText().toString().trim();
                passNew = edt_passField1.getText().toString().trim();
                passNew1 = edt_passField2.getText().toString().trim();

                // Checks run in a fixed order: current, new, re-entered, then match. The first
                // field that fails gets the error and focus, and the other two have their errors
                // cleared. For example, with current "abc", new "x1" and re-entered "x2", the
                // first three checks pass and "Password Not Match." shows on the third field.
                // Comparing to "" with equalsIgnoreCase is the same as an emptiness check.
                if (pass.equalsIgnoreCase("")) {
                    til_passLayout.setError("Enter Current Password.");
                    til_passLayout1.setErrorEnabled(false);
                    til_passLayout2.setErrorEnabled(false);

                    edt_passField.requestFocus();
                }
                else if (passNew.equalsIgnoreCase("")) {
                    til_passLayout1.setError("Enter New Password.");
                    til_passLayout.setErrorEnabled(false);
                    til_passLayout2.setErrorEnabled(false);

                    edt_passField1.requestFocus();
                }
                else if (passNew1.equalsIgnoreCase("")) {
                    til_passLayout2.setError("Re-Enter New Password.");
                    til_passLayout.setErrorEnabled(false);
                    til_passLayout1.setErrorEnabled(false);

                    edt_passField2.requestFocus();
                }
                else if (!passNew1.equals(passNew)) {
                    til_passLayout2.setError("Password Not Match.");
                    til_passLayout.setErrorEnabled(false);
                    til_passLayout1.setErrorEnabled(false);

                    edt_passField2.requestFocus();
                }
                else{
                    // All three fields passed, so every earlier error is cleared before the OTP
                    // request.
                    til_passLayout.setErrorEnabled(false);
                    til_passLayout1.setErrorEnabled(false);
                    til_passLayout2.setErrorEnabled(false);

                    // send_otp checks the network again itself. This check only shows the offline
                    // toast sooner.
                    if(GlobalVariable.isNetworkAvailable((Activity)mContext)){
                        send_otp();
                    }
                    else{
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }

                break;

            case R.id.btn_change_password:

                str_otp = edt_otp_change_password.getText().toString().trim();

                // An empty OTP stops here, before any dialog or request.
                if (str_otp.equalsIgnoreCase("")) {
                    til_otp_change_password.setError("Enter One Time Password");
                    edt_otp_change_password.requestFocus();
                }
                else{
                    til_otp_change_password.setErrorEnabled(false);

                    if(GlobalVariable.isNetworkAvailable((Activity)mContext)){

                        // The confirmation cannot be dismissed by tapping outside, so the user
                        // must pick Yes or No. The subtitle repeats the question in Hindi.
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\n" +
                                        "क्या आप आगे बढ़ना चाहते हैं |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        // Sends the pass and passNew saved when the OTP was
                                        // requested, not what the password fields hold now.
                                        changePass(pass,passNew,str_otp);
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
                    else{
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }

}
