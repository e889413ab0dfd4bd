/*
 * Turns a JSON array string passed in the "Slot_Data" argument into vaccination-centre rows and
 * shows them through a CoWIN_SlotData_Adapter. Parsing happens once, while the view is created,
 * and nothing in the fragment refreshes the list afterwards.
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
import com.selriren.selriren.adapter.CoWIN_SlotData_Adapter;
import com.selriren.selriren.model.ContactModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoWin_Schedule_2_Fragment extends Fragment{

    Context mContext;
    RecyclerView recyclerView_slot_data_coWinSchedule_2;
    CoWIN_SlotData_Adapter coWIN_slotData_adapter;

    private List<ContactModel> listItem;

    /**
     * newInstance writes its parameters under these keys, while onCreateView reads "Slot_Data".
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public CoWin_Schedule_2_Fragment() {
        // Required empty public constructor
    }

    public static CoWin_Schedule_2_Fragment newInstance(String param1, String param2) {
        CoWin_Schedule_2_Fragment fragment = new CoWin_Schedule_2_Fragment();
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
        // Used for the layout manager and the adapter.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_co_win_schedule_2, container, false);

        recyclerView_slot_data_coWinSchedule_2=(RecyclerView)view.findViewById(R.id.recyclerView_slot_data_coWinSchedule_2);

        // A new list for each view creation, filled only from the arguments.
        listItem = new ArrayList<>();

        // Without an arguments bundle, no adapter is attached and the list shows nothing.
        if (getArguments() != null) {
            String str_slot_list=getArguments().getString("Slot_Data");
            get_slot_data_coWinSchedule_2(str_slot_list);
        }

        return view;
    }

    /**
     * Each entry needs all nine keys below, or the getString call throws and that entry alone is
     * skipped. For example, four centres with one lacking "pincode" give three rows. "sessions"
     * and "vaccine_fees" are kept as text, with nested arrays turned into their JSON text. An
     * empty or invalid array attaches no adapter.
     */
    public void get_slot_data_coWinSchedule_2(String str_slot_list)
    {
        try {
            JSONArray jsonArray_slot_data=new JSONArray(str_slot_list);
            if(jsonArray_slot_data.length()>0)
            {
                for (int j = 0; j < jsonArray_slot_data.length(); j++) {
                    try {
                        JSONObject jsonObject_slot = jsonArray_slot_data.getJSONObject(j);

                        ContactModel contactModel = new ContactModel();
                        contactModel.setCowin_slotData_center_id(jsonObject_slot.getString("center_id"));
                        contactModel.setCowin_slotData_hospital_name(jsonObject_slot.getString("name"));
                        contactModel.setCowin_slotData_hospital_address(jsonObject_slot.getString("address"));
                        contactModel.setCowin_slotData_state_name(jsonObject_slot.getString("state_name"));
                        contactModel.setCowin_slotData_district_name(jsonObject_slot.getString("district_name"));
                        contactModel.setCowin_slotData_pincode(jsonObject_slot.getString("pincode"));
                        contactModel.setCowin_slotData_fee_type(jsonObject_slot.getString("fee_type"));
                        contactModel.setCowin_slotData_sessions(jsonObject_slot.getString("sessions"));
                        contactModel.setCowin_slotData_vaccine_fees(jsonObject_slot.getString("vaccine_fees"));
                        listItem.add(contactModel);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                recyclerView_slot_data_coWinSchedule_2.setHasFixedSize(true);
                recyclerView_slot_data_coWinSchedule_2.setLayoutManager(new LinearLayoutManager(mContext));

                // The adapter is built over listItem once the whole array has been read.
                coWIN_slotData_adapter = new CoWIN_SlotData_Adapter(mContext, listItem);
                recyclerView_slot_data_coWinSchedule_2.setAdapter(coWIN_slotData_adapter);
                coWIN_slotData_adapter.notifyDataSetChanged();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
