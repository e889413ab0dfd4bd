/*
 * Fills a profile screen from the customer-data JSON text held in
 * GlobalVariable.str_credit_card_score_customer_data_respo. onAttach keeps the host context.
 * onCreateView inflates the layout, binds the views, parses that text, sets name, birth date,
 * gender, PAN, mobile, email and score, and then loads a drawable into the bottom image with
 * Glide. onResume sets the host activity's header when the user role is Retailer.
 */
package com.selriren.selriren.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditScoreLoan_ProfileDetails_Fragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Host context saved in onAttach, which runs before onCreateView, so the Glide call and the
     * header update in onResume can use it.
     */
    Context mContext;

    TextView txt_credit_score_creditScoreLoan_profileDetails;
    TextView txt_name_creditScoreLoan_profileDetails;
    TextView txt_date_of_birth_creditScoreLoan_profileDetails;
    TextView txt_gender_creditScoreLoan_profileDetails;
    TextView txt_pan_number_creditScoreLoan_profileDetails;
    TextView txt_mobile_number_creditScoreLoan_profileDetails;
    TextView txt_email_id_creditScoreLoan_profileDetails;
    ImageView img_bottom_view_creditScoreLoan_profileDetails;

    public CreditScoreLoan_ProfileDetails_Fragment() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment with both strings stored in its arguments Bundle under ARG_PARAM1 and
     * ARG_PARAM2; the framework keeps arguments when it recreates the fragment.
     */
    public static CreditScoreLoan_ProfileDetails_Fragment newInstance(String param1, String param2) {
        CreditScoreLoan_ProfileDetails_Fragment fragment = new CreditScoreLoan_ProfileDetails_Fragment();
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
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_credit_score_loan_profile_details, container, false);

        txt_credit_score_creditScoreLoan_profileDetails = v.findViewById(R.id.txt_credit_score_creditScoreLoan_profileDetails);
        txt_name_creditScoreLoan_profileDetails = v.findViewById(R.id.txt_name_creditScoreLoan_profileDetails);
        txt_date_of_birth_creditScoreLoan_profileDetails = v.findViewById(R.id.txt_date_of_birth_creditScoreLoan_profileDetails);
        txt_gender_creditScoreLoan_profileDetails = v.findViewById(R.id.txt_gender_creditScoreLoan_profileDetails);
        txt_pan_number_creditScoreLoan_profileDetails = v.findViewById(R.id.txt_pan_number_creditScoreLoan_profileDetails);
        txt_mobile_number_creditScoreLoan_profileDetails = v.findViewById(R.id.txt_mobile_number_creditScoreLoan_profileDetails);
        txt_email_id_creditScoreLoan_profileDetails = v.findViewById(R.id.txt_email_id_creditScoreLoan_profileDetails);
        img_bottom_view_creditScoreLoan_profileDetails = v.findViewById(R.id.img_bottom_view_creditScoreLoan_profileDetails);


        // An empty cached response skips parsing entirely, so every view keeps its layout default.
        if (!GlobalVariable.str_credit_card_score_customer_data_respo.equalsIgnoreCase("")){
            try {
                // All keys are read before any view is changed, so a missing or mistyped key
                // throws JSONException here and leaves every view at its layout default instead of
                // half filled.
                JSONObject jsonObject = new JSONObject(GlobalVariable.str_credit_card_score_customer_data_respo);
                JSONArray jsonArray_dob = jsonObject.getJSONArray("dob");
                JSONArray jsonArray_gender = jsonObject.getJSONArray("genderCode");
                JSONArray jsonArray_pan = jsonObject.getJSONArray("pan");
                String str_f_name = jsonObject.getString("firstName");
                String str_l_name = jsonObject.getString("lastName");
                String str_mobile_number = jsonObject.getString("mobile");
                String str_email_id = jsonObject.getString("email");
                String str_credit_score = jsonObject.getString("experianScore");

                // dob, genderCode and pan arrive as arrays; the array's text form is cut down to
                // the bare value by removing the leading bracket-quote and the trailing
                // quote-bracket. A one-element array ["M"] becomes M, while a two-element array
                // ["A","B"] loses only its outer pairs and becomes A","B.
                String str_dob = String.valueOf(jsonArray_dob);
                str_dob = str_dob.replace("[\"","");
                str_dob = str_dob.replace("\"]","");

                String str_gender = String.valueOf(jsonArray_gender);
                str_gender = str_gender.replace("[\"","");
                str_gender = str_gender.replace("\"]","");

                String str_pan = String.valueOf(jsonArray_pan);
                str_pan = str_pan.replace("[\"","");
                str_pan = str_pan.replace("\"]","");

                // Bold style is applied to the score line, whose text is prefixed with "Score : ",
                // so a score value of 750 shows as Score : 750.
                txt_credit_score_creditScoreLoan_profileDetails.setTypeface(null, Typeface.BOLD);
                // First and last name are joined with one space between them.
                txt_name_creditScoreLoan_profileDetails.setText(str_f_name+" "+str_l_name);
                txt_date_of_birth_creditScoreLoan_profileDetails.setText(str_dob);
                txt_gender_creditScoreLoan_profileDetails.setText(str_gender);
                txt_pan_number_creditScoreLoan_profileDetails.setText(str_pan);
                txt_mobile_number_creditScoreLoan_profileDetails.setText(str_mobile_number);
                txt_email_id_creditScoreLoan_profileDetails.setText(str_email_id);
                txt_credit_score_creditScoreLoan_profileDetails.setText("Score : "+str_credit_score);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Runs whether or not parsing succeeded, so the bottom image loads in every case.
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_creditScoreLoan_profileDetails);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only for the Retailer role, the host context is cast to MainActivity to set its third
        // header text, which needs MainActivity as the host whenever that role is set.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")){
            ((MainActivity) mContext).headText_3.setText("Profile Detail's");
        }
    }
}
