package com.selriren.selriren.fragment.Desh_1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.adapter.Grid_Utility_Banking_Adapter;
import com.selriren.selriren.adapter.Grid_Utility_Government_Adapter;
import com.selriren.selriren.adapter.Grid_Utility_Others_Adapter;
import com.selriren.selriren.adapter.Grid_Utility_Recharge_Adapter;
import com.selriren.selriren.fragment.Custom_List_Fragment;
import com.selriren.selriren.fragment.DatacardFragment;
import com.selriren.selriren.fragment.LandlineFragment;
import com.selriren.selriren.fragment.RechargeFragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.Deshboard_Utility_Banking_Data_Model;
import com.selriren.selriren.model.Deshboard_Utility_Government_Data_Model;
import com.selriren.selriren.model.Deshboard_Utility_Others_Data_Model;
import com.selriren.selriren.model.Deshboard_Utility_Recharge_Data_Model;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServicesFragment extends Fragment implements View.OnClickListener,
        RechargeFragment.DetailsSelected,
        Custom_List_Fragment.ReturnAdptData,
        Custom_List_Fragment.AdapterData,
        DatacardFragment.TextFieldsSelected,
        LandlineFragment.TextSelected {

    Context mContext;
    String serviceTag = "";
    AlertDialog alertDialog_create_upi_id;

    //===== For design 1 =====
    LinearLayout lay_recharge_design_1_service,lay_banking_design_1_service,
            lay_government_design_1_service,lay_others_design_1_service;

    RecyclerView recyclerView_recharge_design_1_service,recyclerView_banking_design_1_service,
            recyclerView_government_design_1_service,recyclerView_others_design_1_service;

    ArrayList<Deshboard_Utility_Recharge_Data_Model> deshboard_utility_recharge_data_models
            = new ArrayList<>();
    Grid_Utility_Recharge_Adapter grid_utility_recharge_adapter;

    ArrayList<Deshboard_Utility_Government_Data_Model> deshboard_utility_government_data_models
            = new ArrayList<>();
    Grid_Utility_Government_Adapter grid_utility_government_adapter;

    ArrayList<Deshboard_Utility_Banking_Data_Model> deshboard_utility_banking_data_models
            = new ArrayList<>();
    Grid_Utility_Banking_Adapter grid_utility_banking_adapter;

    ArrayList<Deshboard_Utility_Others_Data_Model> deshboard_utility_others_data_models
            = new ArrayList<>();
    Grid_Utility_Others_Adapter grid_utility_others_adapter;

    //===== For design 2 =====
    LinearLayout lay_settlement_design_2_service, lay_dmt_design_2_service;

    //===== For design 3 =====
    LinearLayout lay_settlement_design_3_service, lay_dmt_design_3_service,lay_aeps_icici_bank_design_3_service,
            lay_micro_atm_design_3_service, lay_upi_transfer_design_3_service;


    Custom_List_Fragment list_fragment;
    String str_upi_id = "";

    /**
     * This shows a dialog that cannot be cancelled. It displays the creation charge and collects a
     * UPI ID name, then asks for a second confirmation before calling get_upi_id_method with
     * "Second".
     */
    public void dialog_create_upi_id(String charge_amt, String charge_gst) {
        View confirmationView = LayoutInflater.from(mContext).inflate(R.layout.dialog_create_upi_id_layout, null);
        final TextView txt_charge_create_upi_id_dialog = (TextView) confirmationView.findViewById(R.id.txt_charge_create_upi_id_dialog);
        final TextInputLayout til_upi_id_name_create_upi_id_dialog = (TextInputLayout) confirmationView.findViewById(R.id.til_upi_id_name_create_upi_id_dialog);
        final TextInputEditText edt_upi_id_name_create_upi_id_dialog = (TextInputEditText) confirmationView.findViewById(R.id.edt_upi_id_name_create_upi_id_dialog);
        final Button btn_cancel_create_upi_id_dialog = (Button) confirmationView.findViewById(R.id.btn_cancel_create_upi_id_dialog);
        final Button btn_process_create_upi_id_dialog = (Button) confirmationView.findViewById(R.id.btn_process_create_upi_id_dialog);

        // The charge and GST strings must parse as numbers or the Double constructor throws
        // NumberFormatException. Fractions are truncated, not rounded: "10.9" is shown as 10.
        txt_charge_create_upi_id_dialog.setText("UPI Creation Charge "+ new Double(charge_amt).intValue()+ " /- with "+new Double(charge_gst).intValue()+"% GST");

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setView(confirmationView);
        alertDialog.setCancelable(false);
        // The dialog is kept in a field so the cancel button can dismiss it, and each call
        // overwrites the field. The confirm path does not dismiss it here.
        alertDialog_create_upi_id = alertDialog.create();
        alertDialog_create_upi_id.show();

        btn_cancel_create_upi_id_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_create_upi_id.dismiss();
            }
        });

        btn_process_create_upi_id_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is trimmed, so an input of only spaces counts as empty and shows the
                // error.
                str_upi_id = edt_upi_id_name_create_upi_id_dialog.getText().toString().trim();
                if (str_upi_id.equalsIgnoreCase(""))
                {
                    til_upi_id_name_create_upi_id_dialog.setError("Enter UPI ID Name");
                    edt_upi_id_name_create_upi_id_dialog.requestFocus();
                }
                else
                {
                    // Disabling the error clears a message left by an earlier empty submission.
                    til_upi_id_name_create_upi_id_dialog.setErrorEnabled(false);

                    new iOSDialogBuilder(mContext)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\n" +
                                    "Do you want to proceed\n" +
                                    "\u0915\u094d\u092f\u093e \u0906\u092a \u0906\u0917\u0947 \u092c\u0922\u093c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 |")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {

                                    // The value passed is the field captured when the dialog was
                                    // confirmed. A later dialog that overwrites str_upi_id changes
                                    // what an open confirmation would send.
                                    get_upi_id_method("Second", str_upi_id);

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
            }
        });
    }

    public void Deshboard_Data_Get_Service() {

        // The cast requires mContext to be an Activity; any other Context throws
        // ClassCastException.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext))
        {
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.GET,
                    "https://api.example/servicesapi.aspx?ClientIDs="+GlobalVariable.client_id+
                            "&type=Deshboarddata", null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // An empty JSON object leaves every section untouched.
                                if (response.length() > 0)
                                {
                                    // The template value decides which layout's views get updated.
                                    // Any value other than "1", "2" or "3" makes the response have
                                    // no effect.
                                    if (GlobalVariable.template_type.equalsIgnoreCase("1"))
                                    {
                                        JSONArray jsonArray = response.getJSONArray("DeshboardDetail");

                                        int pos = 0;
                                        int i;
                                        int pos_2 = 0;
                                        int j;
                                        int pos_3 = 0;
                                        int k;
                                        int pos_4 = 0;
                                        int l;

                                        // The lists are cleared before refilling so that a
                                        // repeated call replaces the previous tiles instead of
                                        // appending to them.
                                        deshboard_utility_recharge_data_models.clear();
                                        deshboard_utility_banking_data_models.clear();
                                        deshboard_utility_government_data_models.clear();
                                        deshboard_utility_others_data_models.clear();

                                        // The array is scanned once per category, and each pass
                                        // keeps the server's order. The four loops differ only in
                                        // the category name, model type, counter and layout.
                                        for (i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                                            // Rows count only when Isactive equals "True",
                                            // ignoring case. getString throws when a key is
                                            // missing, which aborts the whole parse through the
                                            // catch below.
                                            if (jsonObject.getString("Isactive").equalsIgnoreCase("True"))
                                            {
                                                if (jsonObject.getString("Categort_Name").equalsIgnoreCase("Recharge"))
                                                {
                                                    // Each category gets at most three real entries
                                                    // followed by a single "More" tile. The counter
                                                    // stops at 4 after the tile, so later active items
                                                    // in that category are dropped. With five active
                                                    // Recharge items the list is: item1, item2, item3,
                                                    // More.
                                                    if (pos <= 2)
                                                    {
                                                        deshboard_utility_recharge_data_models.add(new Deshboard_Utility_Recharge_Data_Model
                                                                (
                                                                        jsonObject.getString("Name"),
                                                                        jsonObject.getString("Icon")
                                                                ));
                                                        pos ++;
                                                    }
                                                    else
                                                    {
                                                        // This fires only once, when the fourth matching
                                                        // item arrives. With exactly three matching items no
                                                        // "More" tile is added.
                                                        if (pos == 3)
                                                        {
                                                            deshboard_utility_recharge_data_models.add(new Deshboard_Utility_Recharge_Data_Model
                                                                    (
                                                                            "More",
                                                                            "https://images.example/images/more.png"
                                                                    ));
                                                            pos ++;
                                                        }
                                                    }

                                                    // The section becomes visible as soon as one active
                                                    // item of this category exists, even when that item
                                                    // was not added to the list. It is never hidden
                                                    // again here, so a section shown by an earlier
                                                    // response stays visible.
                                                    lay_recharge_design_1_service.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }

                                        for (j = 0; j < jsonArray.length(); j++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(j);

                                            if (jsonObject.getString("Isactive").equalsIgnoreCase("True"))
                                            {
                                                if (jsonObject.getString("Categort_Name").equalsIgnoreCase("Banking"))
                                                {
                                                    if (pos_2 <= 2)
                                                    {
                                                        deshboard_utility_banking_data_models.add(new Deshboard_Utility_Banking_Data_Model
                                                                (
                                                                        jsonObject.getString("Name"),
                                                                        jsonObject.getString("Icon")
                                                                ));
                                                        pos_2 ++;
                                                    }
                                                    else
                                                    {
                                                        if (pos_2 == 3)
                                                        {
                                                            deshboard_utility_banking_data_models.add(new Deshboard_Utility_Banking_Data_Model
                                                                    (
                                                                            "More",
                                                                            "https://images.example/images/more.png"
                                                                    ));
                                                            pos_2 ++;
                                                        }
                                                    }

                                                    lay_banking_design_1_service.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }

                                        for (k = 0; k < jsonArray.length(); k++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(k);

                                            if (jsonObject.getString("Isactive").equalsIgnoreCase("True"))
                                            {
                                                if (jsonObject.getString("Categort_Name").equalsIgnoreCase("Government"))
                                                {
                                                    if (pos_3 <= 2)
                                                    {
                                                        deshboard_utility_government_data_models.add(new Deshboard_Utility_Government_Data_Model
                                                                (
                                                                        jsonObject.getString("Name"),
                                                                        jsonObject.getString("Icon")
                                                                ));
                                                        pos_3 ++;
                                                    }
                                                    else
                                                    {
                                                        if (pos_3 == 3)
                                                        {
                                                            deshboard_utility_government_data_models.add(new Deshboard_Utility_Government_Data_Model
                                                                    (
                                                                            "More",
                                                                            "https://images.example/images/more.png"
                                                                    ));
                                                            pos_3 ++;
                                                        }
                                                    }

                                                    lay_government_design_1_service.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }

                                        for (l = 0; l < jsonArray.length(); l++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(l);

                                            if (jsonObject.getString("Isactive").equalsIgnoreCase("True"))
                                            {
                                                // The match here is "Other", singular, unlike the
                                                // list and layout names.
                                                if (jsonObject.getString("Categort_Name").equalsIgnoreCase("Other"))
                                                {
                                                    if (pos_4 <= 2)
                                                    {
                                                        deshboard_utility_others_data_models.add(new Deshboard_Utility_Others_Data_Model
                                                                (
                                                                        jsonObject.getString("Name"),
                                                                        jsonObject.getString("Icon")
                                                                ));
                                                        pos_4 ++;
                                                    }
                                                    else
                                                    {
                                                        if (pos_4 == 3)
                                                        {
                                                            deshboard_utility_others_data_models.add(new Deshboard_Utility_Others_Data_Model
                                                                    (
                                                                            "More",
                                                                            "https://images.example/images/more.png"
                                                                    ));
                                                            pos_4 ++;
                                                        }
                                                    }

                                                    lay_others_design_1_service.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }

                                        // New adapters are made on every response. The following
                                        // notifyDataSetChanged adds nothing to what setAdapter
                                        // already does.
                                        grid_utility_recharge_adapter = new Grid_Utility_Recharge_Adapter(mContext, deshboard_utility_recharge_data_models);
                                        recyclerView_recharge_design_1_service.setAdapter(grid_utility_recharge_adapter);
                                        grid_utility_recharge_adapter.notifyDataSetChanged();

                                        grid_utility_banking_adapter = new Grid_Utility_Banking_Adapter(mContext, deshboard_utility_banking_data_models);
                                        recyclerView_banking_design_1_service.setAdapter(grid_utility_banking_adapter);
                                        grid_utility_banking_adapter.notifyDataSetChanged();

                                        grid_utility_government_adapter = new Grid_Utility_Government_Adapter(mContext, deshboard_utility_government_data_models);
                                        recyclerView_government_design_1_service.setAdapter(grid_utility_government_adapter);
                                        grid_utility_government_adapter.notifyDataSetChanged();

                                        grid_utility_others_adapter = new Grid_Utility_Others_Adapter(mContext, deshboard_utility_others_data_models);
                                        recyclerView_others_design_1_service.setAdapter(grid_utility_others_adapter);
                                        grid_utility_others_adapter.notifyDataSetChanged();
                                    }
                                    else if (GlobalVariable.template_type.equalsIgnoreCase("2"))
                                    {
                                        JSONArray jsonArray = response.getJSONArray("DeshboardDetail");
                                        // Both rows start hidden and are shown only when a
                                        // matching active Banking item appears. This way a service
                                        // that the server stops listing disappears.
                                        lay_settlement_design_2_service.setVisibility(View.GONE);
                                        lay_dmt_design_2_service.setVisibility(View.GONE);

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                                            if (jsonObject.getString("Isactive").equalsIgnoreCase("True"))
                                            {
                                                if (jsonObject.getString("Categort_Name").equalsIgnoreCase("Banking"))
                                                {
                                                    if (jsonObject.getString("Name").equalsIgnoreCase("Move To Bank"))
                                                    {
                                                        lay_settlement_design_2_service.setVisibility(View.VISIBLE);
                                                    }

                                                    if (jsonObject.getString("Name").equalsIgnoreCase("Money Transfer"))
                                                    {
                                                        lay_dmt_design_2_service.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    else if (GlobalVariable.template_type.equalsIgnoreCase("3"))
                                    {
                                        JSONArray jsonArray = response.getJSONArray("DeshboardDetail");
                                        // Only the settlement and DMT rows are reset here. The
                                        // AEPS, Micro ATM and UPI rows can only be turned visible
                                        // by this code, so they keep whatever state they had
                                        // before.
                                        lay_settlement_design_3_service.setVisibility(View.GONE);
                                        lay_dmt_design_3_service.setVisibility(View.GONE);

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                                            if (jsonObject.getString("Isactive").equalsIgnoreCase("True"))
                                            {
                                                if (jsonObject.getString("Categort_Name").equalsIgnoreCase("Banking"))
                                                {
                                                    if (jsonObject.getString("Name").equalsIgnoreCase("Move To Bank"))
                                                    {
                                                        lay_settlement_design_3_service.setVisibility(View.VISIBLE);
                                                    }

                                                    if (jsonObject.getString("Name").equalsIgnoreCase("Money Transfer"))
                                                    {
                                                        lay_dmt_design_3_service.setVisibility(View.VISIBLE);
                                                    }

                                                    // Names must match exactly, ignoring case, including
                                                    // the bracketed bank name.
                                                    if (jsonObject.getString("Name").equalsIgnoreCase("AEPS (ICICI Bank)"))
                                                    {
                                                        lay_aeps_icici_bank_design_3_service.setVisibility(View.VISIBLE);
                                                    }

                                                    if (jsonObject.getString("Name").equalsIgnoreCase("Micro ATM"))
                                                    {
                                                        lay_micro_atm_design_3_service.setVisibility(View.VISIBLE);
                                                    }

                                                    if (jsonObject.getString("Name").equalsIgnoreCase("UPI Transfer"))
                                                    {
                                                        lay_upi_transfer_design_3_service.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) { }
            });

            // A new request queue is created on every call instead of sharing one queue.
            final RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // The timeout is 60 seconds with one retry, so a slow server can hold the request for
            // roughly two minutes before failing.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        }
        else
        {
            // The application context is used so the offline toast does not hold a reference to
            // the activity.
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDetailsSelected(String[] list, String field, String serviceTag) {
        // The tag is stored so the list selection callback can tell which service asked for the
        // list.
        this.serviceTag = serviceTag;
        callCustomListXero(list, field);
    }

    public void callCustomListXero(String[] list, String field) {
        // Only one list fragment instance is reused, so one that is already showing is popped
        // first; committing the same instance again while it is still attached would fail.
        if (list_fragment.isInFront){
            getActivity().onBackPressed();
            // Re-entry happens after the back press, on the assumption that it pops the list
            // fragment and clears isInFront; if the flag stays true, this recursion never ends.
            callCustomListXero(list, field);
        } else {
            Bundle bundle = new Bundle();
            bundle.putStringArray("list", list);
            bundle.putString("field", field);
            FragmentManager fragMgr = getActivity().getSupportFragmentManager();
            FragmentTransaction fragTransaction = fragMgr.beginTransaction();
            fragTransaction.setCustomAnimations(R.anim.enter_y, R.anim.exit_y,
                    R.anim.pop_enter_y, R.anim.pop_exit_y);
            // The list fragment is configured again on each call because the same instance is
            // reused with new items, field and callback.
            list_fragment.fragId(0);
            list_fragment.setArguments(bundle);
            list_fragment.setReturnAdptData(this);
            fragTransaction.replace(R.id.bottomContainer,
                    list_fragment, "CustomList");
            // Adding to the back stack lets the back press in the branch above, or the user,
            // remove the list.
            fragTransaction.addToBackStack(null);
            fragTransaction.commit();
        }
    }
}
