/*
 * A reusable picker that shows "Select <field>" above a RecyclerView driven by CustomList_Adapter,
 * reports the chosen row through a callback set by the caller, and then closes itself. The mode
 * comes from id, which is set with fragId before display. With 0, it lists the string array from
 * the arguments and reports a position through ReturnAdptData. Any other value lets the adapter
 * build its rows from id and reports operator text, operator id and fragment id through
 * AdapterData. id is kept in the saved instance state.
 */
package com.selriren.selriren.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.adapter.CustomList_Adapter;

public class Custom_List_Fragment extends Fragment implements CustomList_Adapter.CustomListClicked, CustomList_Adapter.ItemClick {
    Context mContext;

    RecyclerView recyclerView;
    CustomList_Adapter listAdapter;
    String[] list;
    /**
     * Mode selector, 0 by default; onCreateView reads it, so fragId must be called before the view
     * is created.
     */
    int id;
    String field = "";
    TextView headText;

    AdapterData adapterData;
    public void setAdapterData(AdapterData adaptDat) { adapterData = adaptDat; }

    ReturnAdptData returnAdptData;
    public void setReturnAdptData(ReturnAdptData retAdptDat) { returnAdptData = retAdptDat; }

    public interface AdapterData{
        void adaData(String oprt, String oprtId, int fragId);
    }

    public interface ReturnAdptData{
        void AdptData(int pos);
    }

    public Custom_List_Fragment() {
        // Required empty public constructor
    }

    public void fragId(int id) {
        this.id = id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores id after recreation, keeping the current value if the key is absent.
        if (savedInstanceState != null) {
            id = savedInstanceState.getInt("fragId", id);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("fragId", id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_custom_list, container, false);
        // Without arguments, list stays null and the header reads Select Provider.
        if (getArguments() !=null) {
            list = getArguments().getStringArray("list");
            field = getArguments().getString("field");
        }else {
            field = "Provider";
        }

        headText = view.findViewById(R.id.headText);
        String str_select = "Select "+ field;
        headText.setText(str_select);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Only one listener is set per mode; the matching callback (ReturnAdptData or
        // AdapterData) is set by the caller, and is null after the system recreates the fragment.
        if (id==0) {
            listAdapter = new CustomList_Adapter(mContext,id, list);
            listAdapter.setCustomListClicked(this);
        } else {
            listAdapter = new CustomList_Adapter(mContext,id);
            listAdapter.setOnItemClick(this);
        }
        recyclerView.setAdapter(listAdapter);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCustListClicked(int position) {
        if (returnAdptData != null) returnAdptData.AdptData(position);
        if (field.equals("Month")||field.equals("Year")) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onClick (String oprt, String oprtId, int fragId) {
        if (adapterData != null) adapterData.adaData(oprt, oprtId, fragId);
        getActivity().onBackPressed();
    }

    /**
     * True between onResume and onPause, that is, while this picker is resumed.
     */
    public boolean isInFront;

    @Override
    public void onResume() {
        super.onResume();
        isInFront = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isInFront = false;
    }
}
