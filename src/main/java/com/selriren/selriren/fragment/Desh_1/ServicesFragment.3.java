package com.selriren.selriren.fragment.Desh_1;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.fragment.Custom_List_Fragment;
import com.selriren.selriren.fragment.DatacardFragment;
import com.selriren.selriren.fragment.LandlineFragment;
import com.selriren.selriren.fragment.RechargeFragment;
import com.selriren.selriren.helper.GlobalVariable;

/**
 * Dashboard screen; it receives callbacks from the recharge, datacard, landline and custom list
 * fragments through the interfaces it implements.
 */
public class ServicesFragment extends Fragment implements View.OnClickListener, RechargeFragment.DetailsSelected,
        Custom_List_Fragment.ReturnAdptData, Custom_List_Fragment.AdapterData, DatacardFragment.TextFieldsSelected,
        LandlineFragment.TextSelected {

   /**
    * True only between onResume and onPause, so callbacks arriving after the fragment leaves the
    * foreground can check it before touching views.
    */
   public boolean isAlive;
   Context mContext;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the casts below; onResume assumes the host is a MainActivity, and any other
        // host throws ClassCastException.
        this.mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Set before the refresh calls so that any result delivered while this method is still
        // running sees the fragment as alive.
        this.isAlive = true;

        // refresh dashboard data for the active template
        if (GlobalVariable.template_type.equalsIgnoreCase("1")){

            // Every branch repeats this refresh on each resume, so returning to the dashboard
            // reloads balance, KYC and account status.
            GlobalVariable.GetWalletBalance((Activity) mContext);
            GlobalVariable.check_kyc_method((Activity) mContext);
            get_news();
            Deshboard_Data_Get_Service();
            GlobalVariable.get_e_kyc_button_status_method(mContext);
            // "First" is passed unchanged by every template; the upi call also takes an empty
            // third argument.
            GlobalVariable.get_virtual_account_status((Activity) mContext,"First");
            GlobalVariable.get_upi_id_status((Activity) mContext,"First", "");

            ((MainActivity) mContext).headText_3.setText(mContext.getResources().getString(R.string.app_name));//app name

        }else if (GlobalVariable.template_type.equalsIgnoreCase("2")){


            GlobalVariable.GetWalletBalance((Activity) mContext);
            //check KYC
            GlobalVariable.check_kyc_method((Activity) mContext);
            //get news
            get_news();
            Deshboard_Data_Get_Service();
            GlobalVariable.get_e_kyc_button_status_method(mContext);
            GlobalVariable.get_virtual_account_status((Activity) mContext,"First");
            GlobalVariable.get_upi_id_status((Activity) mContext,"First", "");

            ((MainActivity) mContext).headText_3.setText(mContext.getResources().getString(R.string.app_name));//app name
        }
        else if (GlobalVariable.template_type.equalsIgnoreCase("3")){

            //get wallet balance
            GlobalVariable.GetWalletBalance((Activity) mContext);
            //check KYC
            GlobalVariable.check_kyc_method((Activity) mContext);
            //get news
            get_news();
            Deshboard_Data_Get_Service();
            GlobalVariable.get_e_kyc_button_status_method(mContext);
            GlobalVariable.get_virtual_account_status((Activity) mContext,"First");
            GlobalVariable.get_upi_id_status((Activity) mContext,"First", "");
            ((MainActivity) mContext).headText_3.setText(mContext.getResources().getString(R.string.app_name));//app name
        }else if (GlobalVariable.template_type.equalsIgnoreCase("4")){

            //get wallet balance
            GlobalVariable.GetWalletBalance((Activity) mContext);
            //check KYC
            GlobalVariable.check_kyc_method((Activity) mContext);
            //get news
            get_news();
            // Template "4" alone skips Deshboard_Data_Get_Service; adding it here changes what
            // this template loads.
            GlobalVariable.get_e_kyc_button_status_method(mContext);
            GlobalVariable.get_virtual_account_status((Activity) mContext,"First");
            GlobalVariable.get_upi_id_status((Activity) mContext,"First", "");
            ((MainActivity) mContext).headText_3.setText(mContext.getResources().getString(R.string.app_name));//app name
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        this.isAlive = false;
    }

    @Override
    public void onStart() {
        super.onStart();

    }
}
