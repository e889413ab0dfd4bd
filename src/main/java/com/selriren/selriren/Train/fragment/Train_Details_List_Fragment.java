/*
 * Shows a list of trains taken from a JSON reply that the caller passes in the fragment arguments.
 * onCreateView attaches an empty list to Train_Details_List_Adapter, parses body.trains from the
 * response_train_details_list string into one ContactModel per train, and refreshes the adapter.
 * onResume then puts the str_page_title argument into the MainActivity header for the Retailer
 * role, so that field carries state from argument reading to onResume.
 */
package com.selriren.selriren.Train.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.Train.adapter.Train_Details_List_Adapter;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Train_Details_List_Fragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    Context mContext;

    /**
     * Read from arguments in onCreateView and used later in onResume, so the header title depends
     * on that order of lifecycle calls.
     */
    String str_page_title = "";
    String str_response = "";

    private List<ContactModel> listItem;
    RecyclerView recyclerView_train_details_list;
    Train_Details_List_Adapter train_details_list_adapter;

    public Train_Details_List_Fragment() {
        // Required empty public constructor
    }

    public static Train_Details_List_Fragment newInstance(String param1, String param2) {
        Train_Details_List_Fragment fragment = new Train_Details_List_Fragment();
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
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train__details_list, container, false);

        recyclerView_train_details_list = (RecyclerView) view.findViewById(R.id.recyclerView_train_details_list);
        // The adapter is attached before parsing and holds this same list instance, so parsed rows
        // appear once notifyDataSetChanged runs.
        listItem = new ArrayList<ContactModel>();
        recyclerView_train_details_list.setHasFixedSize(true);
        recyclerView_train_details_list.setLayoutManager(new LinearLayoutManager(mContext));
        train_details_list_adapter = new Train_Details_List_Adapter(mContext, listItem);
        recyclerView_train_details_list.setAdapter(train_details_list_adapter);

        if (getArguments() != null) {
            // Both keys can be missing. A null title would reach setText in onResume, and a missing
            // response is read as empty text, which the JSONObject constructor rejects and the catch
            // below handles.
            str_page_title = getArguments().getString("str_page_title");
            str_response = getArguments().getString("response_train_details_list", "");

            try {
                JSONObject jsonObject = new JSONObject(str_response);
                JSONObject jsonObject_body = jsonObject.getJSONObject("body");
                JSONArray jsonArray_trains = jsonObject_body.getJSONArray("trains");
                // An empty trains array leaves the list empty and skips the refresh.
                if (jsonArray_trains.length() != 0) {
                    for (int k = 0; k < jsonArray_trains.length(); k++) {
                        JSONObject jsonObject_train = jsonArray_trains.getJSONObject(k);

                        ContactModel contactModel = new ContactModel();
                        // Each key is required: a missing one throws, stopping the loop at that
                        // train and skipping notifyDataSetChanged, while trains already added stay
                        // in the list.
                        contactModel.setTrain_details_list_departure_time(jsonObject_train.getString("departure"));
                        contactModel.setTrain_details_list_arrival_time(jsonObject_train.getString("arrival"));
                        contactModel.setTrain_details_list_train_name(jsonObject_train.getString("trainName"));
                        contactModel.setTrain_details_list_train_number(jsonObject_train.getString("trainNumber"));
                        contactModel.setTrain_details_list_source_name(jsonObject_train.getString("source_name"));
                        contactModel.setTrain_details_list_destination_name(jsonObject_train.getString("destination_name"));
                        contactModel.setTrain_details_list_duration(jsonObject_train.getString("duration"));
                        // classes and availability are kept as JSON text, since getString turns a
                        // nested array or object into its string form, leaving the adapter to
                        // parse them.
                        contactModel.setTrain_details_list_classes_josn_array(jsonObject_train.getString("classes"));
                        contactModel.setTrain_details_list_availability_josn_object(jsonObject_train.getString("availability"));
                        listItem.add(contactModel);
                    }
                    train_details_list_adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the Retailer role changes the header, and the cast requires the host to be
        // MainActivity.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText(str_page_title);
        }
    }
}
