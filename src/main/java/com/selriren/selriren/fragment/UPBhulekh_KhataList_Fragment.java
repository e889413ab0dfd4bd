/*
 * Turns a JSON string from the fragment arguments into khata rows and shows them in a
 * RecyclerView. The four area codes from the same arguments go unchanged to the adapter. Parsing
 * happens on each onCreateView into a fresh list, so a recreated view parses the arguments again.
 * onResume changes only the MainActivity header, and only for the Retailer role.
 */
package com.selriren.selriren.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.adapter.UPBhulek_KhataNumber_List_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the khatas that the UP Bhulekh name or khata-number search found. The list and the
 * district, tehsil, village and pargana codes come in the arguments; tapping a khata starts the
 * captcha and record lookup in the adapter.
 */
public class UPBhulekh_KhataList_Fragment extends Fragment {
    Context mContext;
    RecyclerView recyclerView_khata_list_upBhulekhKhataList;
    UPBhulek_KhataNumber_List_Adapter upBhulek_khataNumber_list_adapter;
    /**
     * One ContactModel per JSON object, with only the name, father name and khata number filled
     * in.
     */
    private List<ContactModel> listItem;

    public UPBhulekh_KhataList_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_up_bhulekh_khata_list, container, false);
        recyclerView_khata_list_upBhulekhKhataList = (RecyclerView) view.findViewById(R.id.recyclerView_khata_list_upBhulekhKhataList);
        listItem = new ArrayList<>();
        // Without arguments the RecyclerView gets neither a layout manager nor an adapter, and the
        // screen stays empty.
        if (getArguments() != null) {
            try {
                // Expects an array such as [{"name":..,"father_name":..,"khata_number":..}]. A
                // missing key or bad JSON throws JSONException, which ends the loop. Rows parsed
                // before the error stay in the list, and the adapter is still built with them.
                JSONArray jsonArray_khata_list = new JSONArray(getArguments().getString("UP_BHULEKH_KHATA_LIST"));
                for (int i = 0; i < jsonArray_khata_list.length(); i++) {
                    JSONObject jsonObject = jsonArray_khata_list.getJSONObject(i);
                    ContactModel contactModel = new ContactModel();
                    contactModel.setUpBhulekh_KhataList_name(jsonObject.getString("name"));
                    contactModel.setUpBhulekh_KhataList_father_name(jsonObject.getString("father_name"));
                    contactModel.setUpBhulekh_KhataList_khata_number(jsonObject.getString("khata_number"));
                    listItem.add(contactModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            recyclerView_khata_list_upBhulekhKhataList.setLayoutManager(new LinearLayoutManager(mContext));
            // The codes are read as strings and not checked here. An absent key gives null, which
            // the adapter receives as it is.
            upBhulek_khataNumber_list_adapter = new UPBhulek_KhataNumber_List_Adapter(mContext, listItem,
                    getArguments().getString("JANPAD_CODE"), getArguments().getString("TEHSIL_CODE"),
                    getArguments().getString("VILLAGE_CODE"), getArguments().getString("PARGANA_CODE"));
            recyclerView_khata_list_upBhulekhKhataList.setAdapter(upBhulek_khataNumber_list_adapter);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // equalsIgnoreCase throws if u_role is null. For any other role the header keeps its
        // previous text.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("UP Bhulekh");
        }
    }
}
