/*
 * Pays a water bill in three server steps that share this fragment's fields. Operator_list fills
 * the spinner and parallel arrays holding each biller's name, id and input parameters as JSON
 * text. Choosing a biller shows up to four labelled fields and sets count. GetBillDetail posts the
 * typed values as tags, keeps that request body in jsonObject and stores the amount, name and
 * ref_id from the reply. From the details dialog, PayBill adds these to the same body and posts
 * it, so a successful fetch must come before paying.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Objects;

/**
 * Water bill payment, as the other bill fragments: the board's input fields come with the
 * provider list, the bill is fetched with them and paid from its details dialog.
 */
public class WaterFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach, which runs before onCreateView uses it for Glide and the network check.
     */
    Context mContext;
    SearchableSpinner sp_select_provider_water;
    Button btn_fetch_bill_water, btn_cancel_water_dialog, btn_pay_water_dialog;
    /**
     * Four fixed slots. A biller with more than four input parameters shows only the first four,
     * because count is capped at 4.
     */
    TextInputLayout[] til_field = new TextInputLayout[4];
    TextInputEditText[] edt_field = new TextInputEditText[4];
    TextView txt_amount_water_dialog, txt_name_consumer_water_dialog;
    ImageView img_bottom_view_water_dialog, img_bottom_view_water;
    Dialog dialog_bill_details_water;

    /**
     * Parallel arrays indexed by spinner position: entry i of each array belongs to the i-th
     * biller in the provider reply. They stay null until that reply arrives.
     */
    String[] provider_name, provider_id, arr_json_arr;
    /**
     * Labels and typed values of the visible fields. Entries at or above count may still hold
     * values from an earlier biller, but they are never read, since every loop stops at count.
     */
    String[] str_field_name = {"", "", "", ""}, str_optional = {"", "", "", ""};
    /**
     * Body of the bill fetch. GetBillDetail builds it, PayBill extends it and sends it again, and
     * reset_field_water sets it to null.
     */
    JSONObject jsonObject = null;
    /**
     * Values from the last successful fetch. The dialog shows the amount and name, and PayBill
     * sends the ref_id and amount.
     */
    String str_provider_id = "", str_amount = "", str_consumer_name = "", str_ref_id = "";
    /**
     * Number of visible input fields for the selected biller, from 0 to 4. At zero, the fetch
     * button sends nothing.
     */
    int count = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_water, container, false);

        sp_select_provider_water = view.findViewById(R.id.sp_select_provider_water);
        til_field[0] = view.findViewById(R.id.til_field_1);
        til_field[1] = view.findViewById(R.id.til_field_2);
        til_field[2] = view.findViewById(R.id.til_field_3);
        til_field[3] = view.findViewById(R.id.til_field_4);
        edt_field[0] = view.findViewById(R.id.edt_field_1);
        edt_field[1] = view.findViewById(R.id.edt_field_2);
        edt_field[2] = view.findViewById(R.id.edt_field_3);
        edt_field[3] = view.findViewById(R.id.edt_field_4);
        btn_fetch_bill_water = view.findViewById(R.id.btn_fetch_bill_water);
        img_bottom_view_water = view.findViewById(R.id.img_bottom_view_water);
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_water);

        btn_fetch_bill_water.setOnClickListener(this);

        // The provider list is requested once each time the view is created. While offline, the
        // spinner stays empty and no field is set up.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            Operator_list();
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        sp_select_provider_water.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the arrays that were built together with the spinner's
                // adapter, so all of them have the same length.
                str_provider_id = provider_id[position];
                try {
                    // Shows one field for each input parameter the board asks for.
                    JSONArray jsonArray = new JSONArray(arr_json_arr[position]);
                    // Example: a biller with two parameters gives count 2, so fields 1 and 2 are
                    // shown with their names as hints, and fields 3 and 4 are hidden.
                    count = Math.min(jsonArray.length(), 4);
                    // Every selection clears the text and error of all four fields, so typed
                    // values never carry over to another biller.
                    for (int j = 0; j < 4; j++) {
                        til_field[j].setErrorEnabled(false);
                        edt_field[j].setText("");
                        til_field[j].setVisibility(j < count ? View.VISIBLE : View.GONE);
                        if (j < count) {
                            // The label is kept because GetBillDetail sends it as the tag name
                            // next to the typed value.
                            str_field_name[j] = jsonArray.getJSONObject(j).getString("field_name");
                            til_field[j].setHint(str_field_name[j]);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_fetch_bill_water) {
            // Reads every value first, then checks them in order. The first empty field is marked
            // and the fetch stops; for example, if field 1 is filled and field 2 is empty, only
            // field 2 is marked. Values are not trimmed, so a field holding only spaces passes.
            for (int j = 0; j < count; j++) {
                str_optional[j] = edt_field[j].getText().toString();
                til_field[j].setErrorEnabled(false);
            }
            for (int j = 0; j < count; j++) {
                if (str_optional[j].equalsIgnoreCase("")) {
                    til_field[j].setError("Please Enter Valid " + str_field_name[j]);
                    til_field[j].setFocusable(true);
                    return;
                }
            }
            // When no biller has been set up or the biller has no parameters, count is 0 and no
            // request is made.
            if (count > 0) {
                GetBillDetail();
            }
        }
    }

    public void Operator_list() {
        // A GET with the phone number and tpass appended as they are; Type=Water asks for the
        // water billers.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api +
                "lpgprovider.aspx?MobileNo=" + GlobalVariable.phone + "&Tpass=" + GlobalVariable.tpass + "&Type=Water", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Only a True status with a non-empty History array replaces the arrays and
                    // the adapter. Otherwise the spinner keeps its earlier contents.
                    if (response.getString("Status").equalsIgnoreCase("True")) {
                        JSONArray jsonArray = response.getJSONArray("History");
                        if (jsonArray.length() != 0) {
                            provider_name = new String[jsonArray.length()];
                            provider_id = new String[jsonArray.length()];
                            arr_json_arr = new String[jsonArray.length()];
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                provider_name[i] = object.getString("biller_name");
                                provider_id[i] = object.getString("biller_id");
                                // Each biller's parameter array is stored as JSON text and parsed
                                // again whenever that biller is selected.
                                arr_json_arr[i] = String.valueOf(object.getJSONArray("bill_details_input_parameters"));
                            }
                            // Gives the spinner its items. Selecting an item, starting with the
                            // first one the spinner picks, runs onItemSelected, which sets up the
                            // fields.
                            sp_select_provider_water.setAdapter(new ArrayAdapter(mContext, android.R.layout.simple_spinner_dropdown_item, provider_name));
                            sp_select_provider_water.setTitle("Select Operator");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Failures are ignored: no message is shown and the spinner stays empty.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // A 60-second timeout with one retry. With a multiplier of 1.0, Volley's retry timeout
        // becomes 60000 + 60000 × 1.0 = 120000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
        queue.add(jsonObjectRequest);
    }

    public void GetBillDetail() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // The same custom loader used elsewhere, built inline. Glide is bound to this
            // fragment, so the load follows the fragment's lifecycle.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // A fresh body replaces any earlier one, so a new fetch drops the Ref_Id, Amount and
            // Type that PayBill added before.
            jsonObject = new JSONObject();
            try {
                jsonObject.put("Member_ID", GlobalVariable.id);
                jsonObject.put("Tpass", GlobalVariable.tpass);
                jsonObject.put("Biller_ID", str_provider_id);
                JSONArray jsonArray = new JSONArray();
                // One tag per visible field. For example, count 2 gives [{name: label1, value:
                // text1}, {name: label2, value: text2}].
                for (int j = 0; j < count; j++) {
                    JSONObject jsonObject_tag = new JSONObject();
                    jsonObject_tag.put("name", str_field_name[j]);
                    jsonObject_tag.put("value", str_optional[j]);
                    jsonArray.put(jsonObject_tag);
                }
                jsonObject.put("tags", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The URL has no query after the "?"; the whole request travels in the JSON body.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ServerUtils.Base_url_Api
                    + "lpgfetch.aspx?", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    try {
                        String status = response.getString("Status");
                        String msg = response.getString("message");
                        // Only "Success", in any letter case, stores the bill values and opens the
                        // dialog. Otherwise the server message is shown and the values from an
                        // earlier fetch remain.
                        if (status.equalsIgnoreCase("Success")) {
                            str_amount = response.getString("amount");
                            str_consumer_name = response.getString("Customer_Name");
                            str_ref_id = response.getString("ref_id");
                            dialog_bill_details();
                        } else {
                            GlobalVariable.AwesomeErrorDialog(getActivity(), msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    // Unlike the provider request, a failed fetch tells the user with a toast.
                    Toast.makeText(mContext.getApplicationContext(), "Could not fetch the bill. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
            RequestQueue queue = Volley.newRequestQueue(mContext);
            // The same timeout and single retry as the provider request; fetching does not move
            // money, so retrying is allowed.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            queue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new non-cancelable dialog each time and stores it in the field, so PayBill
     * dismisses the most recent one.
     */
    public void dialog_bill_details() {
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_water_bill_details, null);
        txt_name_consumer_water_dialog = confirmDialog.findViewById(R.id.txt_name_consumer_water_dialog);
        txt_amount_water_dialog = confirmDialog.findViewById(R.id.txt_amount_water_dialog);
        img_bottom_view_water_dialog = confirmDialog.findViewById(R.id.img_bottom_view_water_dialog);
        btn_cancel_water_dialog = confirmDialog.findViewById(R.id.btn_cancel_water_dialog);
        btn_pay_water_dialog = confirmDialog.findViewById(R.id.btn_pay_water_dialog);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        dialog_bill_details_water = alert.create();
        dialog_bill_details_water.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_water_dialog);
        // The amount is shown exactly as the server sent it as text; for example, 450 becomes "₨
        // 450 /-".
        txt_amount_water_dialog.setText("₨ " + str_amount + " /-");
        txt_name_consumer_water_dialog.setText(str_consumer_name);

        btn_cancel_water_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_bill_details_water.dismiss();
            }
        });
        btn_pay_water_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second confirmation. Yes starts PayBill and closes only this prompt; the bill
                // dialog stays open until the pay reply is parsed.
                new iOSDialogBuilder(mContext)
                        .setTitle("Confirmation !!!")
                        .setSubtitle("\nDo you want to proceed\n" + "क्या आप आगे बढ़ना चाहते हैं |")
                        .setBoldPositiveLabel(true)
                        .setCancelable(false)
                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                PayBill();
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
    }

    public void PayBill() {
        // When offline, only a toast is shown and the bill dialog stays open.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(this).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
            try {
                // Adds the ref_id, amount and type to the fetch body, so the pay request also
                // carries the member, tpass, biller and tags.
                jsonObject.put("Ref_Id", str_ref_id);
                jsonObject.put("Amount", str_amount);
                jsonObject.put("Type", "Water");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ServerUtils.Base_url_Api
                    + "lpgbillpay.aspx?", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();
                    try {
                        String status = response.getString("Status");
                        String msg = response.getString("message");
                        // Closes the bill dialog once both keys have been read, whatever the
                        // status. A missing key throws before this line and leaves the dialog
                        // open.
                        dialog_bill_details_water.dismiss();
                        if (status.equalsIgnoreCase("Success")) {
                            GlobalVariable.AwesomeSuccessDialog(getActivity(), msg);
                            // The form is reset only after a successful payment.
                            reset_field_water();
                        } else {
                            GlobalVariable.AwesomeErrorDialog(getActivity(), msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    // A network error leaves the payment outcome unknown. The bill dialog stays
                    // open and the message sends the user to the transaction history.
                    GlobalVariable.AwesomeErrorDialog(getActivity(), "Payment status could not be confirmed. Please check your transaction history before trying again.");
                }
            });
            RequestQueue queue = Volley.newRequestQueue(mContext);
            // With zero retries, Volley never sends the payment again after the 60-second timeout.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
            queue.add(jsonObjectRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header text is set only for the Retailer role, which casts the context to
        // MainActivity.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Water");
        }
    }

    public void reset_field_water() {
        // Clears the stored body and bill values, so paying again needs a new fetch. The typed
        // text is emptied and the spinner goes back to the first biller.
        jsonObject = null;
        str_amount = "";
        str_consumer_name = "";
        str_ref_id = "";
        for (int j = 0; j < 4; j++) {
            edt_field[j].setText("");
        }
        sp_select_provider_water.setSelection(0);
    }
}
