/*
 * Checks a train number typed on the train-status page, then passes it in a Bundle to a new
 * Train_LiveStatus_Fragment, which MainActivity swaps in. The host must be MainActivity: the
 * Context saved in onAttach is cast to it both for the header text in onResume and for the
 * fragment switch on click.
 */
package com.selriren.selriren.Train.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * "Train Status" page of TrainFragment: takes a train number and opens Train_LiveStatus_Fragment
 * for it.
 */
public class Train_TrainStatus_Fragment extends Fragment implements View.OnClickListener {

    Context mContext;

    TextInputLayout til_train_number_train_status;
    TextInputEditText edt_train_number_train_status;
    Button btn_search_train_status;

    String str_train_number_train_status = "";

    public Train_TrainStatus_Fragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved for the MainActivity casts in onResume and onClick; onAttach runs before either of
        // them.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_train_status, container, false);

        til_train_number_train_status = (TextInputLayout) view.findViewById(R.id.til_train_number_train_status);
        edt_train_number_train_status = (TextInputEditText) view.findViewById(R.id.edt_train_number_train_status);
        btn_search_train_status = (Button) view.findViewById(R.id.btn_search_train_status);

        // The fragment is its own listener, and onClick filters on the view id, so other views can
        // share this listener without triggering a search.
        btn_search_train_status.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header changes only for the Retailer role, compared ignoring case; other roles keep
        // whatever header the activity shows.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Train");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_search_train_status) {
            // The input is trimmed, so a field holding only spaces counts as empty and gets the
            // error.
            str_train_number_train_status = edt_train_number_train_status.getText().toString().trim();

            if (str_train_number_train_status.equalsIgnoreCase("")) {
                til_train_number_train_status.setError("Enter Train Number");
                edt_train_number_train_status.requestFocus();
            } else {
                // Clears an error left from an earlier empty attempt once a number is given.
                til_train_number_train_status.setErrorEnabled(false);

                Bundle bundle = new Bundle();
                // The number goes exactly as typed, with no length or digit check, under the key
                // train_number_live_status.
                bundle.putString("train_number_live_status", str_train_number_train_status);
                Train_LiveStatus_Fragment fragment = new Train_LiveStatus_Fragment();
                ((MainActivity) mContext).switch_fragment_with_bundle_main(fragment, "Train Status", bundle);
            }
        }
    }
}
