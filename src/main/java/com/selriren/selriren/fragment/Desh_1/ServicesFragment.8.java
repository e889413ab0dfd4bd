package com.selriren.selriren.fragment.Desh_1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.selriren.selriren.R;
import com.selriren.selriren.Train.adapter.PagerAdapter_Train;
import com.selriren.selriren.fragment.Custom_List_Fragment;
import com.selriren.selriren.fragment.DatacardFragment;
import com.selriren.selriren.fragment.Desh_2.Services_More_Banking_Fragment;
import com.selriren.selriren.fragment.Desh_2.Services_More_Government_Fragment;
import com.selriren.selriren.fragment.Desh_2.Services_More_Others_Fragment;
import com.selriren.selriren.fragment.Desh_2.Services_More_Recharge_Fragment;
import com.selriren.selriren.fragment.LandlineFragment;
import com.selriren.selriren.fragment.RechargeFragment;
import com.selriren.selriren.fragment.Services_Banking_Fragment;
import com.selriren.selriren.fragment.Services_Government_Fragment;
import com.selriren.selriren.fragment.Services_Others_Fragment;
import com.selriren.selriren.fragment.Services_Recharge_Fragment;
import com.selriren.selriren.helper.GlobalVariable;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Services screen with two layouts picked by GlobalVariable.template_type. Each layout pages
 * through four service categories and keeps GlobalVariable.str_category_deashboard in step with
 * the selected page.
 */
public class ServicesFragment extends Fragment implements View.OnClickListener, RechargeFragment.DetailsSelected,
        Custom_List_Fragment.ReturnAdptData, Custom_List_Fragment.AdapterData, DatacardFragment.TextFieldsSelected, LandlineFragment.TextSelected {


    /**
     * Used to inflate views, build dialogs and, in design 4, passed as an Activity to the
     * dashboard data call.
     */
    Context mContext;

    ViewPager viewPager_design_2_service;
    ViewPager viewPager_design_4_service;

    /**
     * One adapter field serves whichever design is active. Only one branch of set_view_pager runs
     * per call, so it holds that design's four pages.
     */
    PagerAdapter_Train pagerAdapter_train;
    TextView txt_recharge_title_design_2_service;
    TextView txt_banking_title_design_2_service;
    TextView txt_government_title_design_2_service;
    TextView txt_others_title_design_2_service;
    View view_recharge_title_design_2_service;
    View view_banking_title_design_2_service;
    View view_government_title_design_2_service;
    View view_others_title_design_2_service;

    LinearLayout lay_recharge_title_design_4_service;
    LinearLayout lay_banking_title_design_4_service;
    LinearLayout lay_government_title_design_4_service;
    LinearLayout lay_others_title_design_4_service;

    TextView txt_recharge_title_design_4_service;
    TextView txt_banking_title_design_4_service;
    TextView txt_government_title_design_4_service;
    TextView txt_others_title_design_4_service;

    /**
     * Holds the most recent activation dialog so its Cancel button can dismiss it.
     */
    AlertDialog alertDialog_service_charge_amount;

    /**
     * Referral id captured when activation is confirmed; it is empty until then.
     */
    String str_referal_id = "";
    /**
     * Amount text shown in the activation dialog. It starts empty, so a dialog opened before it is
     * set shows no amount.
     */
    String str_service_amount_respo = "";

    //Dialog Data...
    public void dialog_service_activation_charge_SGF(String str_service_name) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_service_activation_charge_sgf_layout, null);

        TextView txt_title_service_charge_amount_dia = (TextView) dialogView.findViewById(R.id.txt_title_service_charge_amount_dia);
        TextView txt_service_charge_amount_dia = (TextView) dialogView.findViewById(R.id.txt_service_charge_amount_dia);

        TextInputEditText edt_referal_id_service_activation = (TextInputEditText) dialogView.findViewById(R.id.edt_referal_id_service_activation);

        Button btn_cancel_dia = (Button) dialogView.findViewById(R.id.btn_cancel_dia);
        Button btn_activate_dia = (Button) dialogView.findViewById(R.id.btn_activate_dia);

        txt_title_service_charge_amount_dia.setTypeface(null, Typeface.BOLD);
        txt_service_charge_amount_dia.setTypeface(null, Typeface.BOLD);

        txt_service_charge_amount_dia.setText("Service activation charge \n" + '\u20A8' + " " + str_service_amount_respo + " /-");

        android.app.AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(mContext);
        dialogBuilder.setView(dialogView);
        // With no cancel on back press or outside touch, the dialog closes only through the Cancel
        // button.
        dialogBuilder.setCancelable(false);
        // The dialog is kept in a field so the button listeners can dismiss it. Opening a second
        // dialog replaces the reference, after which only the newer one is tracked.
        alertDialog_service_charge_amount = dialogBuilder.create();
        alertDialog_service_charge_amount.show();

        btn_cancel_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog_service_charge_amount.dismiss();

            }
        });

        btn_activate_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Activation needs a second confirmation. The charge dialog stays open behind this
                // one, and only Cancel closes it.
                new iOSDialogBuilder(mContext)
                        .setTitle("Confirmation !!!")
                        .setSubtitle("\nDo you want to proceed\nक्या आप आगे बढ़ना चाहते हैं |")
                        .setBoldPositiveLabel(true)
                        .setCancelable(false)
                        .setPositiveListener("Yes", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                // The referral id is read only once the user confirms with "Yes",
                                // and it is kept in a field. A later service call can pick it up
                                // there, and the last confirmed value stays until it is
                                // overwritten.
                                str_referal_id = edt_referal_id_service_activation.getText().toString().trim();

                                // The "2" is passed through unchanged to the subscription status
                                // call, together with the service name this dialog was opened for.
                                Service_Subscription_Staus_method(str_service_name, "2");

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

    public void set_view_pager() {

        // Only template "2" and "4" are handled; for any other value neither pager gets an adapter
        // or a listener. equalsIgnoreCase is called on template_type itself, so it must be
        // non-null by the time this runs.
        if (GlobalVariable.template_type.equalsIgnoreCase("2")) {

            // The adapter uses the child fragment manager, so the four page fragments belong to
            // this fragment rather than to the host activity. Page order here must match the
            // positions 0 to 3 tested in onPageSelected.
            pagerAdapter_train = new PagerAdapter_Train(getChildFragmentManager());
            pagerAdapter_train.add(new Services_More_Recharge_Fragment(), "Page 1");
            pagerAdapter_train.add(new Services_More_Banking_Fragment(), "Page 2");
            pagerAdapter_train.add(new Services_More_Government_Fragment(), "Page 3");
            pagerAdapter_train.add(new Services_More_Others_Fragment(), "Page 4");
            // With a limit of 2 and four pages, every page stays within reach of any selected one,
            // so none of the child fragments is destroyed while swiping.
            viewPager_design_2_service.setOffscreenPageLimit(2);
            viewPager_design_2_service.setAdapter(pagerAdapter_train);

            viewPager_design_2_service.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Each branch highlights exactly one title and resets the other three, so all
                    // four are restyled on every change. A fifth page would need its own branch
                    // and a reset in every other branch, and positions above 3 restyle nothing.
                    if (position == 0) {

                        txt_recharge_title_design_2_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        txt_banking_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                        txt_government_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                        txt_others_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));

                        view_recharge_title_design_2_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                        view_banking_title_design_2_service.setBackgroundResource(R.color.white_Color);
                        view_government_title_design_2_service.setBackgroundResource(R.color.white_Color);
                        view_others_title_design_2_service.setBackgroundResource(R.color.white_Color);

                        // Design 2 only stores the category here and makes no data call, unlike
                        // design 4. Code that reads str_category_deashboard must not rely on a
                        // refresh having happened.
                        GlobalVariable.str_category_deashboard = "Recharge";
                        // The pager is already on this page when onPageSelected fires, so setting
                        // it again changes nothing. The same holds for the matching calls in the
                        // other branches.
                        viewPager_design_2_service.setCurrentItem(0);

                    } else if (position == 1) {

                        txt_recharge_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                        txt_banking_title_design_2_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        txt_government_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                        txt_others_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));

                        view_recharge_title_design_2_service.setBackgroundResource(R.color.white_Color);
                        view_banking_title_design_2_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                        view_government_title_design_2_service.setBackgroundResource(R.color.white_Color);
                        view_others_title_design_2_service.setBackgroundResource(R.color.white_Color);
                        GlobalVariable.str_category_deashboard = "Banking";
                        viewPager_design_2_service.setCurrentItem(1);

                    } else if (position == 2) {

                        txt_recharge_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                        txt_banking_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                        txt_government_title_design_2_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        txt_others_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));

                        view_recharge_title_design_2_service.setBackgroundResource(R.color.white_Color);
                        view_banking_title_design_2_service.setBackgroundResource(R.color.white_Color);
                        view_government_title_design_2_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                        view_others_title_design_2_service.setBackgroundResource(R.color.white_Color);
                        GlobalVariable.str_category_deashboard = "Government";
                        viewPager_design_2_service.setCurrentItem(2);

                    } else if (position == 3) {
                        txt_recharge_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                        txt_banking_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                        txt_government_title_design_2_service.setTextColor(getResources().getColor(R.color.black_Color));
                        txt_others_title_design_2_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                        view_recharge_title_design_2_service.setBackgroundResource(R.color.white_Color);
                        view_banking_title_design_2_service.setBackgroundResource(R.color.white_Color);
                        view_government_title_design_2_service.setBackgroundResource(R.color.white_Color);
                        view_others_title_design_2_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);

                        GlobalVariable.str_category_deashboard = "Other";
                        viewPager_design_2_service.setCurrentItem(3);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        } else if (GlobalVariable.template_type.equalsIgnoreCase("4")) {

            pagerAdapter_train = new PagerAdapter_Train(getChildFragmentManager());
            pagerAdapter_train.add(new Services_Recharge_Fragment(), "Page 1");
            pagerAdapter_train.add(new Services_Banking_Fragment(), "Page 2");
            pagerAdapter_train.add(new Services_Government_Fragment(), "Page 3");
            pagerAdapter_train.add(new Services_Others_Fragment(), "Page 4");
            viewPager_design_4_service.setOffscreenPageLimit(2);
            viewPager_design_4_service.setAdapter(pagerAdapter_train);

            viewPager_design_4_service.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // In design 4 the selected title turns white on the shape_round_corner
                    // background, and the unselected ones turn primary dark on white. This is the
                    // reverse of the design 2 colouring.
                    if (position == 0) {

                        txt_recharge_title_design_4_service.setTextColor(getResources().getColor(R.color.white));
                        txt_banking_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        txt_government_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        txt_others_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                        lay_recharge_title_design_4_service.setBackgroundResource(R.drawable.shape_round_corner);
                        lay_banking_title_design_4_service.setBackgroundResource(R.color.white_Color);
                        lay_government_title_design_4_service.setBackgroundResource(R.color.white_Color);
                        lay_others_title_design_4_service.setBackgroundResource(R.color.white_Color);

                        GlobalVariable.str_category_deashboard = "Recharge";
                        // In design 4, every page change writes the category and then calls
                        // Deshboard_Data_Get, so the category must be set first for that call to
                        // see the new tab. The cast assumes mContext is an Activity.
                        GlobalVariable.Deshboard_Data_Get((Activity) mContext);

                    } else if (position == 1) {

                        txt_recharge_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        txt_banking_title_design_4_service.setTextColor(getResources().getColor(R.color.white));
                        txt_government_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        txt_others_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                        lay_recharge_title_design_4_service.setBackgroundResource(R.color.white_Color);
                        lay_banking_title_design_4_service.setBackgroundResource(R.drawable.shape_round_corner);
                        lay_government_title_design_4_service.setBackgroundResource(R.color.white_Color);
                        lay_others_title_design_4_service.setBackgroundResource(R.color.white_Color);

                        GlobalVariable.str_category_deashboard = "Banking";
                        GlobalVariable.Deshboard_Data_Get((Activity) mContext);
                    } else if (position == 2) {

                        txt_recharge_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        txt_banking_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        txt_government_title_design_4_service.setTextColor(getResources().getColor(R.color.white));
                        txt_others_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                        lay_recharge_title_design_4_service.setBackgroundResource(R.color.white_Color);
                        lay_banking_title_design_4_service.setBackgroundResource(R.color.white_Color);
                        lay_government_title_design_4_service.setBackgroundResource(R.drawable.shape_round_corner);
                        lay_others_title_design_4_service.setBackgroundResource(R.color.white_Color);

                        GlobalVariable.str_category_deashboard = "Government";
                        GlobalVariable.Deshboard_Data_Get((Activity) mContext);

                    } else if (position == 3) {
                        txt_recharge_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        txt_banking_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        txt_government_title_design_4_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        txt_others_title_design_4_service.setTextColor(getResources().getColor(R.color.white));

                        lay_recharge_title_design_4_service.setBackgroundResource(R.color.white_Color);
                        lay_banking_title_design_4_service.setBackgroundResource(R.color.white_Color);
                        lay_government_title_design_4_service.setBackgroundResource(R.color.white_Color);
                        lay_others_title_design_4_service.setBackgroundResource(R.drawable.shape_round_corner);

                        GlobalVariable.str_category_deashboard = "Other";
                        GlobalVariable.Deshboard_Data_Get((Activity) mContext);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }

    }

}
