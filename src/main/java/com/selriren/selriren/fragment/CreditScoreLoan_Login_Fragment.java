/*
 * Shows the welcome screen for a customer already found: it parses the raw customer JSON that
 * CreditScoreLoan_Fragment stored in GlobalVariable and greets by first and last name. Four tiles
 * form a menu handled by this fragment's own onClick, which switches on the view id. The profile
 * tile opens a new screen through MainActivity's switch_fragment_main, and the other three show
 * GlobalVariable's coming-soon dialog.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditScoreLoan_Login_Fragment extends Fragment implements View.OnClickListener{
    TextView txt_customer_name_creditScoreLoan_login;
    RelativeLayout lay_profile_details_creditScoreLoan_login,lay_total_accounts_creditScoreLoan_login,lay_account_report_creditScoreLoan_login
            ,lay_credit_history_creditScoreLoan_login;
    ImageView img_bottom_view_creditScoreLoan_login_1,img_bottom_view_creditScoreLoan_login_2,img_bottom_view_creditScoreLoan_login_3
            ,img_bottom_view_creditScoreLoan_login_4;
    /**
     * Set in onAttach; onClick and onResume cast it to Activity and MainActivity, so the host must
     * be a MainActivity.
     */
    Context mContext;
    /**
     * Reassigned to a new instance on every tap of the profile tile.
     */
    CreditScoreLoan_ProfileDetails_Fragment creditScoreLoan_profileDetails_fragment;
    CreditScoreLoan_TotalAccounts_Fragment creditScoreLoan_totalAccounts_fragment;
    /**
     * Keys under which newInstance stores its two arguments; nothing in this class reads them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";



    public CreditScoreLoan_Login_Fragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CreditScoreLoan_Login_Fragment.
     */
    public static CreditScoreLoan_Login_Fragment newInstance(String param1, String param2) {
        // Packs both strings into the argument bundle under the two keys above before returning
        // the fragment.
        CreditScoreLoan_Login_Fragment fragment = new CreditScoreLoan_Login_Fragment();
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
        this.mContext=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_credit_score_loan_login, container, false);
        txt_customer_name_creditScoreLoan_login =view.findViewById(R.id.txt_customer_name_creditScoreLoan_login);
        lay_profile_details_creditScoreLoan_login =view.findViewById(R.id.lay_profile_details_creditScoreLoan_login);
        lay_total_accounts_creditScoreLoan_login =view.findViewById(R.id.lay_total_accounts_creditScoreLoan_login);
        lay_account_report_creditScoreLoan_login =view.findViewById(R.id.lay_account_report_creditScoreLoan_login);
        lay_credit_history_creditScoreLoan_login =view.findViewById(R.id.lay_credit_history_creditScoreLoan_login);

        img_bottom_view_creditScoreLoan_login_1 =view.findViewById(R.id.img_bottom_view_creditScoreLoan_login_1);
        img_bottom_view_creditScoreLoan_login_2 =view.findViewById(R.id.img_bottom_view_creditScoreLoan_login_2);
        img_bottom_view_creditScoreLoan_login_3 =view.findViewById(R.id.img_bottom_view_creditScoreLoan_login_3);
        img_bottom_view_creditScoreLoan_login_4 =view.findViewById(R.id.img_bottom_view_creditScoreLoan_login_4);

        // An empty stored string leaves the greeting as the layout defines it; the previous screen
        // fills this field only when the reply had more than one key.
        if(!GlobalVariable.str_credit_card_score_customer_data_respo.equalsIgnoreCase("")){
            try {
                JSONObject jsonObject=new JSONObject(GlobalVariable.str_credit_card_score_customer_data_respo);
                // getString throws when either name key is absent, and the catch leaves the
                // greeting unset. {"firstName":"A","lastName":"B"} gives "Welcome - A B".
                String str_f_name=jsonObject.getString("firstName");
                String str_l_name=jsonObject.getString("lastName");
                txt_customer_name_creditScoreLoan_login.setText("Welcome - "+str_f_name + " "+str_l_name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_creditScoreLoan_login_1);
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_creditScoreLoan_login_2);
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_creditScoreLoan_login_3);
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_creditScoreLoan_login_4);

        // The fragment listens to all four tiles, and onClick tells them apart by view id.
        lay_profile_details_creditScoreLoan_login.setOnClickListener(this);
        lay_total_accounts_creditScoreLoan_login.setOnClickListener(this);
        lay_account_report_creditScoreLoan_login.setOnClickListener(this);
        lay_credit_history_creditScoreLoan_login.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.lay_profile_details_creditScoreLoan_login:
                creditScoreLoan_profileDetails_fragment=new CreditScoreLoan_ProfileDetails_Fragment();
                ((MainActivity)mContext).switch_fragment_main(creditScoreLoan_profileDetails_fragment,"Profile Detail's");
                break;

            case R.id.lay_total_accounts_creditScoreLoan_login:
                // The three remaining tiles open no screen; each shows the same coming-soon
                // dialog.
                GlobalVariable.dialog_comming_soon((Activity) mContext);
                break;

            case R.id.lay_account_report_creditScoreLoan_login:
                GlobalVariable.dialog_comming_soon((Activity) mContext);
                break;

            case R.id.lay_credit_history_creditScoreLoan_login:
                GlobalVariable.dialog_comming_soon((Activity) mContext);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only for the "Retailer" role (case ignored) is the activity header reset to this title
        // whenever the screen resumes.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity)mContext).headText_3.setText("Credit Score & Loan");
        }

    }
}
