/*
 * Handles a number recharge screen. A 10-character number on the "Phone" service asks the server
 * for its operator and circle. Otherwise both are picked from lists the host shows, which then
 * report the chosen position back through setFieldData. The operator list is fetched once per view
 * creation into parallel name and code arrays. Browse Plan hands the operator and circle codes to
 * BrowsePlanActivity through GlobalVariable, and onResume reads the chosen amount back the same
 * way. Recharge validates the number, operator, circle and amount, asks for a 6-digit T-PIN and a
 * confirmation, then sends a GET request. A success or pending answer clears the form and
 * refreshes the wallet balance.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.BrowsePlanActivity;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.chaos.view.PinView;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mobile prepaid recharge: the operator and circle are found from the number (or picked from a
 * list the host opens through DetailsSelected), the amount typed or chosen in Browse Plan, and the
 * recharge is sent with the T-PIN. DatacardFragment and LandlineFragment reuse it with their own
 * service tag and operator type.
 */
public class RechargeFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach, which runs before onCreateView, so the Glide call there can use it.
     */
    Context mContext;

    TextInputLayout til_mobile_number, til_amount;
    TextInputEditText edt_mobile_number, edt_amount;
    TextView txt_operator, txt_circle;
    Button btn_browse_plan, btn_recharge;
    ImageView img_bottom_view_recharge;
    /**
     * Kept as a field so Recharge can dismiss the T-PIN dialog once the server accepts or holds
     * the recharge.
     */
    Dialog dialog_recharge_t_pin;

    /** Tag the host passes back to AdptData, and the operator type asked of the server. */
    String str_service_tag = "Phone", str_operator_type = "Prepaid", str_title = "Recharge";

    /**
     * Parallel arrays: a name and its operator id share an index. Both stay null until
     * Operator_list succeeds.
     */
    String arr_operator[], arr_operator_Code[];
    /**
     * Matched by index with arr_circle_code. For example, position 4 gives "Delhi NCR" with code
     * "5".
     */
    String arr_circle[] = {"Andhra Pradesh", "Assam", "Bihar & Jharkhand", "Chennai", "Delhi NCR", "Gujarat",
            "Haryana", "Himachal Pradesh", "Jammu & Kashmir", "Karnataka", "Kerala", "Kolkata", "Madhya Pradesh",
            "Maharashtra & Goa", "Mumbai", "North East", "Odisha", "Punjab", "Rajasthan", "Tamil Nadu",
            "Uttar Pradesh (East)", "Uttar Pradesh (West)", "West Bengal"};
    String arr_circle_code[] = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15",
            "16", "17", "18", "19", "20", "21", "22", "23"};
    /**
     * str_field remembers which list the host is showing, so setFieldData knows which arrays to
     * index. The selected ids stay empty until picked or found.
     */
    String str_field = "", str_opt_name = "", str_opt_Id = "", str_circle_name = "", str_circle_code = "";
    /**
     * Copied when Recharge is pressed, so the confirmation sends the values from that moment.
     */
    String str_mobile_number = "", str_amt = "", str_t_pin = "";

    /**
     * Set by the host through setDetailsSelected. The operator and circle taps call it without a
     * check, so it must be set before those views can be tapped.
     */
    DetailsSelected detailsSelected;

    public interface DetailsSelected {
        void onDetailsSelected(String[] list, String field, String serviceTag);
    }

    public void setDetailsSelected(DetailsSelected detailsSelected) {
        this.detailsSelected = detailsSelected;
    }

    public RechargeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge, container, false);

        til_mobile_number = view.findViewById(R.id.til_mobile_number);
        til_amount = view.findViewById(R.id.til_amount);
        edt_mobile_number = view.findViewById(R.id.edt_mobile_number);
        edt_amount = view.findViewById(R.id.edt_amount);
        txt_operator = view.findViewById(R.id.txt_operator);
        txt_circle = view.findViewById(R.id.txt_circle);
        btn_browse_plan = view.findViewById(R.id.btn_browse_plan);
        btn_recharge = view.findViewById(R.id.btn_recharge);
        img_bottom_view_recharge = view.findViewById(R.id.img_bottom_view_recharge);

        // Loads the waves drawable into the image at the bottom of the view.
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_recharge);

        // Only a mobile number tells its operator and circle, and only prepaid has plans to browse.
        if (!str_service_tag.equalsIgnoreCase("Phone")) {
            btn_browse_plan.setVisibility(View.GONE);
            til_mobile_number.setHint(str_service_tag + " Number");
        }
        // Only onTextChanged does work; the other two callbacks are left empty.
        edt_mobile_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                til_mobile_number.setErrorEnabled(false);
                // Fires only when the length is exactly 10. Typing an 11th character does not look
                // the number up again, but deleting back to 10 does.
                if (s.length() == 10 && str_service_tag.equalsIgnoreCase("Phone")) {
                    Operator_finder(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        txt_operator.setOnClickListener(this);
        txt_circle.setOnClickListener(this);
        btn_browse_plan.setOnClickListener(this);
        btn_recharge.setOnClickListener(this);

        // When offline the operator list stays null, so tapping the operator does nothing until
        // the view is created again.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            Operator_list();
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A plan chosen in BrowsePlanActivity comes back through GlobalVariable.amount.
        if (!GlobalVariable.amount.equalsIgnoreCase("")) {
            edt_amount.setText(GlobalVariable.amount);
            GlobalVariable.amount = "";
        }
        // Only the retailer role sets the header title, and that cast requires the host to be
        // MainActivity.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText(str_title);
        }
    }

    /** The position picked in the list the host opened for str_field. */
    public void setFieldData(int position) {
        // position must be within the array for str_field. For example, "Circle" with position 0
        // sets "Andhra Pradesh" and code "1".
        if (str_field.equalsIgnoreCase("Operator")) {
            str_opt_name = arr_operator[position];
            str_opt_Id = arr_operator_Code[position];
            txt_operator.setText(str_opt_name);
        } else if (str_field.equalsIgnoreCase("Circle")) {
            str_circle_name = arr_circle[position];
            str_circle_code = arr_circle_code[position];
            txt_circle.setText(str_circle_name);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_operator) {
            // Before the operator list arrives, this tap is ignored.
            if (arr_operator != null) {
                str_field = "Operator";
                detailsSelected.onDetailsSelected(arr_operator, str_field, str_service_tag);
            }
        } else if (id == R.id.txt_circle) {
            str_field = "Circle";
            detailsSelected.onDetailsSelected(arr_circle, str_field, str_service_tag);
        } else if (id == R.id.btn_browse_plan) {
            if (str_opt_Id.equalsIgnoreCase("")) {
                GlobalVariable.Alerter_Error(getActivity(), "Select Operator");
            } else if (str_circle_code.equalsIgnoreCase("")) {
                GlobalVariable.Alerter_Error(getActivity(), "Select Circle");
            } else {
                // The codes reach BrowsePlanActivity through GlobalVariable rather than intent
                // extras.
                GlobalVariable.operator_code = str_opt_Id;
                GlobalVariable.circle_code = str_circle_code;
                startActivity(new Intent(mContext, BrowsePlanActivity.class));
            }
        } else if (id == R.id.btn_recharge) {
            str_mobile_number = edt_mobile_number.getText().toString().trim();
            str_amt = edt_amount.getText().toString().trim();
            // An empty number or one shorter than 10 characters fails; longer numbers pass.
            if (str_mobile_number.equalsIgnoreCase("") | str_mobile_number.length() < 10) {
                til_mobile_number.setError("Please Enter Valid " + str_service_tag + " Number");
                til_amount.setErrorEnabled(false);
                edt_mobile_number.requestFocus();
            } else if (str_opt_Id.equalsIgnoreCase("")) {
                GlobalVariable.Alerter_Error(getActivity(), "Select Operator");
            } else if (str_circle_code.equalsIgnoreCase("")) {
                GlobalVariable.Alerter_Error(getActivity(), "Select Circle");
            } else if (str_amt.equalsIgnoreCase("") | str_amt.equalsIgnoreCase("0")) {
                til_amount.setError("Please Enter Amount");
                til_mobile_number.setErrorEnabled(false);
                edt_amount.requestFocus();
            } else {
                til_mobile_number.setErrorEnabled(false);
                til_amount.setErrorEnabled(false);
                dialog_t_pin_verify_recharge();
            }
        }
    }

    /** Operators of str_operator_type, the way DTHFragment loads its own. */
    public void Operator_list() {
        // Expects an object holding Status and a History array of operator_name/operator_id pairs;
        // the list is selected by str_operator_type.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + ServerUtils.dth_operator_api_URL + "MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass + "&type=" + str_operator_type, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // When the status is not "True", the arrays keep their earlier value, which is
                    // null on the first load.
                    if (response.getString("Status").equalsIgnoreCase("True")) {
                        JSONArray jsonArray = response.getJSONArray("History");
                        arr_operator = new String[jsonArray.length()];
                        arr_operator_Code = new String[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            arr_operator[i] = jsonObject.getString("operator_name");
                            arr_operator_Code[i] = jsonObject.getString("operator_id");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Failures are ignored, leaving the operator list as it was.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        // Timeout of 60 seconds, one retry and a backoff multiplier of 1.0.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /** Fills the operator and circle that the number belongs to. */
    public void Operator_finder(String number) {
        // The number is URL-encoded; the member id and tpass are appended as they are.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + ServerUtils.OperatorInformation_URL + "Member_ID=" + GlobalVariable.id + "&Tpass=" + GlobalVariable.tpass + "&Number=" + Uri.encode(number), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Overwrites any operator or circle picked by hand, because a lookup answer
                    // fills all four values.
                    if (response.getString("Status").equalsIgnoreCase("True")) {
                        str_opt_name = response.getString("Operator");
                        str_opt_Id = response.getString("Operator_Code");
                        str_circle_name = response.getString("Circle");
                        str_circle_code = response.getString("Circle_Code");
                        txt_operator.setText(str_opt_name);
                        txt_circle.setText(str_circle_name);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    public void dialog_t_pin_verify_recharge() {
        // Inflated without a parent because the AlertDialog hosts it.
        final View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.bottomsheetdialog_t_pin_verify_layout, null);
        ImageView img_bottom_view_t_pin_recharge_t_pin = confirmDialog.findViewById(R.id.img_bottom_view_t_pin_recharge_t_pin);
        final PinView t_pin_view_recharge_t_pin = confirmDialog.findViewById(R.id.t_pin_view_recharge_t_pin);
        Button btn_cancel_recharge_t_pin = confirmDialog.findViewById(R.id.btn_cancel_recharge_t_pin);
        Button btn_verify_t_pin_recharge_t_pin = confirmDialog.findViewById(R.id.btn_verify_t_pin_recharge_t_pin);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // Not cancelable, so the dialog closes only through Cancel or a successful recharge.
        alert.setCancelable(false);
        dialog_recharge_t_pin = alert.create();
        dialog_recharge_t_pin.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_t_pin_recharge_t_pin);
        btn_cancel_recharge_t_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_recharge_t_pin.dismiss();
            }
        });
        btn_verify_t_pin_recharge_t_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The T-PIN is kept in a field so the confirmation callback can pass it on.
                str_t_pin = t_pin_view_recharge_t_pin.getText().toString();
                if (str_t_pin.equalsIgnoreCase("")) {
                    GlobalVariable.AwesomeWarningDialog(((Activity) mContext), "Please Enter T-PIN");
                } else if (str_t_pin.length() < 6) {
                    GlobalVariable.AwesomeWarningDialog(((Activity) mContext), "Please Enter 6-Digit T-PIN");
                } else if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
                    new iOSDialogBuilder(mContext)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\nDo you want to proceed\n" + "क्या आप आगे बढ़ना चाहते हैं |")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    // The number, operator, circle and amount come from the fields
                                    // set when Recharge was pressed.
                                    Recharge(str_mobile_number, str_opt_Id, str_circle_code, str_amt, str_t_pin);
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
                    Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void Recharge(String number, String operatorID, String circleId, String amount, String pin) {
        // The progress dialog's content is swapped for the custom loader with a transparent window
        // background, so only the animated image shows.
        final ProgressDialog dialog = ProgressDialog.show(mContext, null, null, true);
        dialog.setContentView(R.layout.custom_loader);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView gif_img_custom_loader = dialog.findViewById(R.id.gif_img_custom_loader);
        Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

        // The T-PIN is sent as tpass. Every value except the member id is URL-encoded.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + ServerUtils.recharge_URL + "memberid=" + GlobalVariable.id + "&tpass=" + Uri.encode(pin) + "&operator_code=" + Uri.encode(operatorID) + "&circle_code=" + Uri.encode(circleId) + "&amount=" + Uri.encode(amount) + "&mobile_no=" + Uri.encode(number), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                try {
                    // The string body is parsed as a JSON array, and its first object carries
                    // Status and Message.
                    JSONObject jsonObject = new JSONArray(response).getJSONObject(0);
                    String status = jsonObject.getString("Status");
                    String msg = jsonObject.getString("Message");
                    // "Pending" is handled like success for the form: a warning dialog instead of
                    // a success one, but the same reset and balance refresh.
                    if (status.equalsIgnoreCase("True") || status.equalsIgnoreCase("Pending")) {
                        if (status.equalsIgnoreCase("True")) {
                            GlobalVariable.AwesomeSuccessDialog(((Activity) mContext), msg);
                        } else {
                            GlobalVariable.AwesomeWarningDialog(((Activity) mContext), msg);
                        }
                        dialog_recharge_t_pin.dismiss();
                        edt_mobile_number.setText("");
                        edt_amount.setText("");
                        txt_operator.setText("");
                        txt_circle.setText("");
                        // Clearing the ids forces a new operator and circle before the next
                        // recharge, unless typing a number triggers Operator_finder.
                        str_opt_name = "";
                        str_opt_Id = "";
                        str_circle_name = "";
                        str_circle_code = "";
                        GlobalVariable.GetWalletBalance(((Activity) mContext));
                    } else {
                        // On a refusal the T-PIN dialog and the form stay as they are, so the
                        // recharge can be retried.
                        GlobalVariable.AwesomeErrorDialog(((Activity) mContext), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error or timeout the T-PIN dialog stays open; the message sends the
                // user to check the history, because the outcome is unknown.
                dialog.dismiss();
                GlobalVariable.AwesomeWarningDialog(((Activity) mContext), "Recharge status could not be confirmed. Please check your history before trying again.");
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        // Zero retries, so a recharge that timed out is not sent again by Volley.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
        requestQueue.add(stringRequest);
    }
}
