/*
 * Lets a user look up challans by one of three keys (a challan number, a vehicle number with a
 * chassis or engine number, or a DL number) and opens a list screen with the results. A radio
 * group picks the key, sets a type code of "1", "2" or "3" and shows only that key's input panel.
 * Each panel's button checks its fields, copies them into the shared query fields and, when
 * online, asks for confirmation. Confirming sends one GET request with the member's credentials,
 * the type code and three parameters. A successful, non-empty reply replaces this screen with
 * ChallanList_Fragment, and the query fields and inputs are then cleared.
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
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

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

/**
 * Acts as the click listener for all three lookup buttons, so onClick tells them apart by view id.
 */
public class ChallanFragment extends Fragment implements View.OnClickListener{

    /**
     * Set in onAttach, which runs before onCreateView, so it is ready for Glide and the animations
     * there. It is later cast to Activity and MainActivity, so the host must be a MainActivity.
     */
    Context mContext;

    RadioGroup radioGroup_challan;
    CutCornerView lay_challan_number_challan, lay_vehicle_number_challan,lay_dl_number_challan;

    TextInputLayout til_challan_number_challan, til_vehicle_number_challan, til_chassis_number_challan
            , til_engine_number_challan,til_dl_number_challan;

    TextInputEditText edt_challan_number_challan,edt_vehicle_number_challan,edt_chassis_number_challan
            ,edt_engine_number_challan,edt_dl_number_challan;

    Button btn_get_detail_challan_number_challan,btn_get_detail_vehicle_number_challan,btn_get_detail_dl_number_challan;

    ImageView img_bottom_view_challan;

    /**
     * str_parms_1 to str_parms_3 become the parm1 to parm3 query values, and str_challan_type
     * becomes the type value. Only the vehicle branch of onClick sets str_parms_2 and str_parms_3;
     * the other branches set str_parms_1 alone.
     */
    String str_parms_1="", str_parms_2="", str_parms_3="", str_challan_type="";
    /**
     * One field per key, sent separately to the list screen. onClick empties all five before each
     * lookup, so only the current key is non-empty.
     */
    String str_challan_number_challan="", str_vehicle_number_challan ="", str_chassis_number_challan=""
            , str_engine_number_challan="", str_dl_number_challan="";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);




    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_challan, container, false);

        radioGroup_challan = (RadioGroup) view.findViewById(R.id.radioGroup_challan);
        lay_challan_number_challan = (CutCornerView) view.findViewById(R.id.lay_challan_number_challan);
        lay_vehicle_number_challan = (CutCornerView) view.findViewById(R.id.lay_vehicle_number_challan);
        lay_dl_number_challan = (CutCornerView) view.findViewById(R.id.lay_dl_number_challan);

        til_challan_number_challan = (TextInputLayout) view.findViewById(R.id.til_challan_number_challan);
        til_vehicle_number_challan = (TextInputLayout) view.findViewById(R.id.til_vehicle_number_challan);
        til_chassis_number_challan = (TextInputLayout) view.findViewById(R.id.til_chassis_number_challan);
        til_engine_number_challan = (TextInputLayout) view.findViewById(R.id.til_engine_number_challan);
        til_dl_number_challan = (TextInputLayout) view.findViewById(R.id.til_dl_number_challan);

        edt_challan_number_challan = (TextInputEditText) view.findViewById(R.id.edt_challan_number_challan);
        edt_vehicle_number_challan = (TextInputEditText) view.findViewById(R.id.edt_vehicle_number_challan);
        edt_chassis_number_challan = (TextInputEditText) view.findViewById(R.id.edt_chassis_number_challan);
        edt_engine_number_challan = (TextInputEditText) view.findViewById(R.id.edt_engine_number_challan);
        edt_dl_number_challan = (TextInputEditText) view.findViewById(R.id.edt_dl_number_challan);

        btn_get_detail_challan_number_challan = (Button) view.findViewById(R.id.btn_get_detail_challan_number_challan);
        btn_get_detail_vehicle_number_challan = (Button) view.findViewById(R.id.btn_get_detail_vehicle_number_challan);
        btn_get_detail_dl_number_challan = (Button) view.findViewById(R.id.btn_get_detail_dl_number_challan);

        img_bottom_view_challan = (ImageView) view.findViewById(R.id.img_bottom_view_challan);

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_challan);

        // The screen opens in vehicle-number mode: type "2", with only the vehicle panel shown.
        str_challan_type = "2";
        lay_challan_number_challan.setVisibility(View.GONE);
        lay_vehicle_number_challan.setVisibility(View.VISIBLE);
        lay_dl_number_challan.setVisibility(View.GONE);

        Animation animSlideDown = AnimationUtils.loadAnimation(mContext, R.anim.anim_down_slow);
        lay_challan_number_challan.startAnimation(animSlideDown);

        // Maps each radio id to its type code and leaves exactly one panel visible. An id outside
        // the three cases changes nothing.
        radioGroup_challan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

            switch (i) {
                case R.id.rb_challan_number:
                    str_challan_type = "1";
                    lay_challan_number_challan.setVisibility(View.VISIBLE);
                    lay_vehicle_number_challan.setVisibility(View.GONE);
                    lay_dl_number_challan.setVisibility(View.GONE);
                    // Each case loads a fresh slide-down animation and plays it on the panel it
                    // has just made visible.
                    Animation animSlideDown = AnimationUtils.loadAnimation(mContext, R.anim.anim_down_slow);
                    lay_challan_number_challan.startAnimation(animSlideDown);
                    break;

                case R.id.rb_vehicle_number:
                    str_challan_type = "2";
                    lay_challan_number_challan.setVisibility(View.GONE);
                    lay_vehicle_number_challan.setVisibility(View.VISIBLE);
                    lay_dl_number_challan.setVisibility(View.GONE);
                    Animation animSlideDow = AnimationUtils.loadAnimation(mContext, R.anim.anim_down_slow);
                    lay_vehicle_number_challan.startAnimation(animSlideDow);
                    break;

                case R.id.rb_dl_number:
                    str_challan_type = "3";
                    lay_challan_number_challan.setVisibility(View.GONE);
                    lay_vehicle_number_challan.setVisibility(View.GONE);
                    lay_dl_number_challan.setVisibility(View.VISIBLE);
                    Animation animSlideD = AnimationUtils.loadAnimation(mContext, R.anim.anim_down_slow);
                    lay_dl_number_challan.startAnimation(animSlideD);
                    break;
            }
        }
    });

        // All three buttons share this fragment's onClick.
        btn_get_detail_challan_number_challan.setOnClickListener(this);
        btn_get_detail_vehicle_number_challan.setOnClickListener(this);
        btn_get_detail_dl_number_challan.setOnClickListener(this);


        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The shared header text is reset only when the stored role equals "Retailer", ignoring case.
     * A successful lookup changes the header to "Challan List", and this puts it back when the
     * screen resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")){
            ((MainActivity)mContext).headText_3.setText("Challan");
        }
    }

    @Override
    public void onClick(View view) {
        // Only this lookup's key goes on to the list screen's payment, not one kept from an earlier lookup by another key.
        str_challan_number_challan = str_vehicle_number_challan = str_chassis_number_challan = str_engine_number_challan = str_dl_number_challan = "";
        // Each branch trims its input before checking it, so an entry of only spaces counts as
        // empty, shows the field error and keeps focus there. A valid entry clears the error, then
        // either opens the confirmation dialog or, when offline, shows the offline toast.
        switch (view.getId()) {

            case R.id.btn_get_detail_challan_number_challan:
                String str_Challan_Number_Challan = edt_challan_number_challan.getText().toString().trim();
                str_parms_1 = str_challan_number_challan = str_Challan_Number_Challan;

                if(str_challan_number_challan.equalsIgnoreCase("")){
                    til_challan_number_challan.setError("Enter Challan Number");
                    edt_challan_number_challan.requestFocus();
                }
                else {
                    til_challan_number_challan.setErrorEnabled(false);

                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        confirmation_dialog();
                    }
                    else {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.btn_get_detail_vehicle_number_challan:
                String str_Vehicle_Number = edt_vehicle_number_challan.getText().toString().trim();
                String str_Chassis_Number = edt_chassis_number_challan.getText().toString().trim();
                String str_Engine_Number = edt_engine_number_challan.getText().toString().trim();
                // Chassis and engine numbers are read and stored even when empty; the server
                // receives them as empty parm2 and parm3.
                str_parms_1 = str_vehicle_number_challan = str_Vehicle_Number;
                str_parms_2 = str_chassis_number_challan = str_Chassis_Number;
                str_parms_3 = str_engine_number_challan = str_Engine_Number;

                // The vehicle number is required, and at least one of chassis or engine must be
                // given. For example, vehicle "AB12" with chassis "" and engine "" shows the alert
                // and sends nothing, while engine "E9" alone is enough to go on.
                if(str_vehicle_number_challan.equalsIgnoreCase("")){
                    til_vehicle_number_challan.setError("Enter Vehicle Number");
                    // Removes leftover chassis and engine errors so only the vehicle field is
                    // marked.
                    til_chassis_number_challan.setErrorEnabled(false);
                    til_engine_number_challan.setErrorEnabled(false);
                    edt_vehicle_number_challan.requestFocus();
                }
                else if(str_Chassis_Number.equalsIgnoreCase("") && str_Engine_Number.equalsIgnoreCase("")){
                    // This branch shows an alert only and leaves the field errors as they are.
                    GlobalVariable.Alerter_Error((Activity) mContext,"Enter Chassis Number OR Engine Number");

                }
                else {
                    til_vehicle_number_challan.setErrorEnabled(false);

                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        confirmation_dialog();
                    }
                    else {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }

                break;

            case R.id.btn_get_detail_dl_number_challan:
                String str_DL_Number_Challan = edt_dl_number_challan.getText().toString().trim();
                str_parms_1 = str_dl_number_challan = str_DL_Number_Challan;

                if(str_dl_number_challan.equalsIgnoreCase("")){
                    til_dl_number_challan.setError("Enter DL Number");
                    edt_dl_number_challan.requestFocus();
                }
                else {
                    til_dl_number_challan.setErrorEnabled(false);

                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        confirmation_dialog();
                    }
                    else {
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must tap Yes or No. Yes starts the request and
     * then dismisses at once, because get_challan_details only queues the request and returns. No
     * dismisses without changing any query field.
     */
    public void confirmation_dialog() {

        new iOSDialogBuilder(mContext)
                .setTitle("Confirmation !!!")
                .setSubtitle("\nDo you want to proceed\n" +
                        "क्या आप आगे बढ़ना चाहते हैं |")
                .setBoldPositiveLabel(true)
                .setCancelable(false)
                .setPositiveListener("Yes", new iOSDialogClickListener() {
                    @Override
                    public void onClick(@NonNull iOSDialog dialog) {

                        get_challan_details();

                        dialog.dismiss();
                    }
                })
                .setNegativeListener("No", new iOSDialogClickListener() {
                    @Override
                    public void onClick(@NonNull iOSDialog dialog) {

                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    /**
     * Network state is checked again here because time may have passed since the button check. The
     * loader is dismissed first in both the success and error listeners, so it never stays up
     * after a reply. An empty results array, a failed JSON parse or a network error all end with
     * only the loader closed and no message.
     */
    public void get_challan_details(){

        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // An indeterminate dialog whose content is swapped for the custom loader layout. The
            // window background is made transparent so only that layout shows.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);//Loading GIF

            // User input is encoded so it cannot add or break query parameters
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                    Request.Method.GET,
                    ServerUtils.Base_url_Api + "echallandetails.aspx?memberid=" + GlobalVariable.id
                            + "&tpass=" + GlobalVariable.tpass + "&cpass=" + Uri.encode(GlobalVariable.pass)
                            + "&type=" + str_challan_type + "&parm1=" + Uri.encode(str_parms_1)
                            + "&parm2=" + Uri.encode(str_parms_2) + "&parm3=" + Uri.encode(str_parms_3),
                    null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    try {
                        // getString throws JSONException when "status" or "message" is missing;
                        // the catch below handles it.
                        String status = response.getString("status");
                        String msg = response.getString("message");
                        // The status is compared ignoring case, so "success" also counts; any
                        // other status shows the server's message in an error dialog.
                        if (status.equalsIgnoreCase("Success")) {

                            JSONArray results_array = response.getJSONArray("results");

                            // isAdded guards the getActivity() and getString calls below, which
                            // need the fragment to be attached when the reply arrives.
                            if (results_array.length() > 0 && isAdded()){

                                // Network state is checked once more before navigating; when
                                // offline, the reply is dropped after a toast.
                                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                    ((MainActivity)mContext).headText_3.setText("Challan List");
                                    Bundle bundle = new Bundle();
                                    // The results array is passed on as its JSON text, for the
                                    // list screen to parse again.
                                    bundle.putString("challan_data", String.valueOf(results_array));
                                    bundle.putString("parms_1", str_challan_number_challan);
                                    bundle.putString("parms_2", str_vehicle_number_challan);
                                    // Key order differs from the query: parms_3 carries the engine
                                    // number and parms_4 the chassis number, while the request
                                    // sends chassis as parm2 and engine as parm3.
                                    bundle.putString("parms_3", str_engine_number_challan);
                                    bundle.putString("parms_4", str_chassis_number_challan);
                                    bundle.putString("parms_5", str_dl_number_challan);

                                    ChallanList_Fragment challanList_fragment = new ChallanList_Fragment();
                                    challanList_fragment.setArguments(bundle);
                                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                    transaction.setCustomAnimations(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);
                                    transaction.replace(R.id.uiContainer, challanList_fragment, "Challan List");
                                    transaction.addToBackStack("Challan List");
                                    // The reply can arrive after the activity has saved its state.
                                    // A plain commit() would then throw IllegalStateException;
                                    // this call goes through, but the transaction may be lost if
                                    // the activity is restored.
                                    transaction.commitAllowingStateLoss();

                                    // Runs only after navigation, so a failed or empty lookup
                                    // keeps the user's inputs for another try.
                                    clear_data_challan();
                                }
                                else {
                                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                }

                            }

                        } else {
                            GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // error
                    progressDialog.dismiss();
                }
            });

            // Builds a new Volley queue for every lookup instead of sharing one.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // Allows each attempt up to 60000 ms, using Volley's default retry count and backoff
            // multiplier.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsObjRequest);
        }else {
            // Uses the context's getString, which does not depend on the fragment being attached.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Resets the type code to "" as well, along with all query and key fields, and empties all
     * five inputs. The field errors are not touched.
     */
    public void clear_data_challan(){
        str_parms_1="";
        str_parms_2="";
        str_parms_3="";
        str_challan_type="";
        str_challan_number_challan="";
        str_vehicle_number_challan = "";
        str_engine_number_challan="";
        str_chassis_number_challan="";
        str_dl_number_challan = "";

        edt_challan_number_challan.setText("");
        edt_vehicle_number_challan.setText("");
        edt_chassis_number_challan.setText("");
        edt_engine_number_challan.setText("");
        edt_dl_number_challan.setText("");
    }

}
