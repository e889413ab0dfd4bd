/*
 * Shows a four-tab services screen for Recharge, Banking, Government and Other. Each tab has a
 * header made of a label, two marker views and a clickable row, and each tab is tied to one page
 * of a ViewPager of child fragments. A selection can come from onCreateView, which styles Recharge
 * and requests its data, from onClick, which restyles the headers, stores the category and moves
 * the pager, or from onPageSelected, which restyles, stores the category and calls the matching
 * GlobalVariable data request. The chosen category is shared with the rest of the app through the
 * static GlobalVariable.str_category_deashboard. mContext is captured in onAttach and is cast to
 * Activity and MainActivity, so the host must be MainActivity.
 */
package com.selriren.selriren.fragment.Desh_3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selriren.selriren.R;
import com.selriren.selriren.Train.adapter.PagerAdapter_Train;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.fragment.Services_Banking_Fragment;
import com.selriren.selriren.fragment.Services_Government_Fragment;
import com.selriren.selriren.fragment.Services_Others_Fragment;
import com.selriren.selriren.fragment.Services_Recharge_Fragment;
import com.selriren.selriren.helper.GlobalVariable;

/**
 * Acts as its own click listener for the four header rows, so onClick tells the tabs apart by view
 * id.
 */
public class Service_2_Fragment extends Fragment implements View.OnClickListener{

    /**
     * Bundle key under which newInstance stores its first string argument; the second string goes
     * under ARG_PARAM2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Pager holding the service pages; positions 0 to 3 stand for Recharge, Banking, Government
     * and Other, matching the add order in set_view_pager.
     */
    ViewPager viewPager_services;
    /**
     * Tab labels; the selected tab's label is drawn in colorPrimaryDark and the other three in
     * black_Color.
     */
    TextView  txt_recharge_title_service,txt_banking_title_service,txt_government_title_service,txt_others_title_service;
    /**
     * Marker views above and below each label; the selected tab's pair gets the rounded filled
     * primary dark drawable and every other pair is painted white_Color.
     */
    View view_recharge_title_top_service,view_recharge_title_bottom_service,view_banking_title_top_service,view_banking_title_bottom_service,
                view_government_title_top_service,view_government_title_bottom_service,view_others_title_top_service,view_others_title_bottom_service;
    /**
     * Clickable header rows; the selected row gets the gray_9 background, the rest white_Color,
     * and each row's id picks its case in onClick.
     */
    LinearLayout lay_recharge_title_service,lay_banking_title_service,lay_government_title_service,lay_others_title_service;
    /**
     * Host context saved in onAttach; it is cast to Activity and, in onResume, to MainActivity, so
     * any other host makes those casts throw ClassCastException.
     */
    Context mContext;
    /**
     * Adapter rebuilt by set_view_pager each time the view is created; it holds the four child
     * page fragments.
     */
    PagerAdapter_Train pagerAdapter_train;

    /**
     * The framework recreates fragments through this constructor, so any arguments have to travel
     * in the Bundle set by newInstance.
     */
    public Service_2_Fragment() {
        // Required empty public constructor
    }

    /**
     * Packs both strings into the arguments Bundle, which the framework keeps when it recreates
     * the fragment; null strings are stored as they are.
     */
    public static Service_2_Fragment newInstance(String param1, String param2) {
        Service_2_Fragment fragment = new Service_2_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only defers to the base class; nothing here depends on savedInstanceState.
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout without attaching it to container, binds every header view, registers
     * the rows for clicks, paints the initial selection and requests its data, then wires the
     * pager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_service_2, container, false);

        // Each lookup expects its id in fragment_service_2; a missing id leaves the field null,
        // and the setter calls further down would then throw NullPointerException.
        viewPager_services=(ViewPager)view.findViewById(R.id.viewPager_services);

        txt_recharge_title_service=(TextView)view.findViewById(R.id.txt_recharge_title_service);
        txt_banking_title_service=(TextView)view.findViewById(R.id.txt_banking_title_service);
        txt_government_title_service=(TextView)view.findViewById(R.id.txt_government_title_service);
        txt_others_title_service=(TextView)view.findViewById(R.id.txt_others_title_service);

        view_recharge_title_top_service=(View)view.findViewById(R.id.view_recharge_title_top_service);
        view_recharge_title_bottom_service=(View)view.findViewById(R.id.view_recharge_title_bottom_service);
        view_banking_title_top_service=(View)view.findViewById(R.id.view_banking_title_top_service);
        view_banking_title_bottom_service=(View)view.findViewById(R.id.view_banking_title_bottom_service);
        view_government_title_top_service=(View)view.findViewById(R.id.view_government_title_top_service);
        view_government_title_bottom_service=(View)view.findViewById(R.id.view_government_title_bottom_service);
        view_others_title_top_service=(View)view.findViewById(R.id.view_others_title_top_service);
        view_others_title_bottom_service=(View)view.findViewById(R.id.view_others_title_bottom_service);

        lay_recharge_title_service=(LinearLayout)view.findViewById(R.id.lay_recharge_title_service);
        lay_banking_title_service=(LinearLayout)view.findViewById(R.id.lay_banking_title_service);
        lay_government_title_service=(LinearLayout)view.findViewById(R.id.lay_government_title_service);
        lay_others_title_service=(LinearLayout)view.findViewById(R.id.lay_others_title_service);

        // Registering this fragment sends taps on any of the four rows to onClick.
        lay_recharge_title_service.setOnClickListener(this);
        lay_banking_title_service.setOnClickListener(this);
        lay_government_title_service.setOnClickListener(this);
        lay_others_title_service.setOnClickListener(this);

        // The shared category is reset to Recharge on every view creation, so a rebuilt view
        // starts on the first tab whatever value was stored before.
        GlobalVariable.str_category_deashboard="Recharge";
        // ViewPager does not report its first page through onPageSelected, so the data for
        // position 0 is requested directly; mContext is already set because onAttach runs before
        // onCreateView.
        GlobalVariable.Deshboard_Data_Recharge_Get((Activity)mContext,"Recharge");

        // With the category just set to Recharge, this chain takes its first branch; each branch
        // sets all sixteen header views, so no highlight from an earlier selection survives.
        if(GlobalVariable.str_category_deashboard.equalsIgnoreCase("Recharge"))
        {
            txt_recharge_title_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            txt_banking_title_service.setTextColor(getResources().getColor(R.color.black_Color));
            txt_government_title_service.setTextColor(getResources().getColor(R.color.black_Color));
            txt_others_title_service.setTextColor(getResources().getColor(R.color.black_Color));

            view_recharge_title_top_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
            view_recharge_title_bottom_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
            view_banking_title_top_service.setBackgroundResource(R.color.white_Color);
            view_banking_title_bottom_service.setBackgroundResource(R.color.white_Color);
            view_government_title_top_service.setBackgroundResource(R.color.white_Color);
            view_government_title_bottom_service.setBackgroundResource(R.color.white_Color);
            view_others_title_top_service.setBackgroundResource(R.color.white_Color);
            view_others_title_bottom_service.setBackgroundResource(R.color.white_Color);

            lay_recharge_title_service.setBackgroundResource(R.color.gray_9);
            lay_banking_title_service.setBackgroundResource(R.color.white_Color);
            lay_government_title_service.setBackgroundResource(R.color.white_Color);
            lay_others_title_service.setBackgroundResource(R.color.white_Color);
            // Writes the same value set above, so the shared category stays Recharge after this
            // branch.
            GlobalVariable.str_category_deashboard="Recharge";
        }else if(GlobalVariable.str_category_deashboard.equalsIgnoreCase("Banking"))
        {
            txt_recharge_title_service.setTextColor(getResources().getColor(R.color.black_Color));
            txt_banking_title_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            txt_government_title_service.setTextColor(getResources().getColor(R.color.black_Color));
            txt_others_title_service.setTextColor(getResources().getColor(R.color.black_Color));

            view_recharge_title_top_service.setBackgroundResource(R.color.white_Color);
            view_recharge_title_bottom_service.setBackgroundResource(R.color.white_Color);
            view_banking_title_top_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
            view_banking_title_bottom_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
            view_government_title_top_service.setBackgroundResource(R.color.white_Color);
            view_government_title_bottom_service.setBackgroundResource(R.color.white_Color);
            view_others_title_top_service.setBackgroundResource(R.color.white_Color);
            view_others_title_bottom_service.setBackgroundResource(R.color.white_Color);

            lay_recharge_title_service.setBackgroundResource(R.color.white_Color);
            lay_banking_title_service.setBackgroundResource(R.color.gray_9);
            lay_government_title_service.setBackgroundResource(R.color.white_Color);
            lay_others_title_service.setBackgroundResource(R.color.white_Color);
            GlobalVariable.str_category_deashboard="Banking";
            // Unlike the Recharge branch, this branch and the two after it request their
            // category's data themselves, since nothing earlier in the method has done so.
            GlobalVariable.Deshboard_Data_Banking_Get((Activity)mContext,"Banking");
        }else if(GlobalVariable.str_category_deashboard.equalsIgnoreCase("Government"))
        {
            txt_recharge_title_service.setTextColor(getResources().getColor(R.color.black_Color));
            txt_banking_title_service.setTextColor(getResources().getColor(R.color.black_Color));
            txt_government_title_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            txt_others_title_service.setTextColor(getResources().getColor(R.color.black_Color));

            view_recharge_title_top_service.setBackgroundResource(R.color.white_Color);
            view_recharge_title_bottom_service.setBackgroundResource(R.color.white_Color);
            view_banking_title_top_service.setBackgroundResource(R.color.white_Color);
            view_banking_title_bottom_service.setBackgroundResource(R.color.white_Color);
            view_government_title_top_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
            view_government_title_bottom_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
            view_others_title_top_service.setBackgroundResource(R.color.white_Color);
            view_others_title_bottom_service.setBackgroundResource(R.color.white_Color);

            lay_recharge_title_service.setBackgroundResource(R.color.white_Color);
            lay_banking_title_service.setBackgroundResource(R.color.white_Color);
            lay_government_title_service.setBackgroundResource(R.color.gray_9);
            lay_others_title_service.setBackgroundResource(R.color.white_Color);
            GlobalVariable.str_category_deashboard="Government";
            GlobalVariable.Deshboard_Data_Government_Get((Activity)mContext,"Government");
        }else if(GlobalVariable.str_category_deashboard.equalsIgnoreCase("Other"))
        {
            txt_recharge_title_service.setTextColor(getResources().getColor(R.color.black_Color));
            txt_banking_title_service.setTextColor(getResources().getColor(R.color.black_Color));
            txt_government_title_service.setTextColor(getResources().getColor(R.color.black_Color));
            txt_others_title_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

            view_recharge_title_top_service.setBackgroundResource(R.color.white_Color);
            view_recharge_title_bottom_service.setBackgroundResource(R.color.white_Color);
            view_banking_title_top_service.setBackgroundResource(R.color.white_Color);
            view_banking_title_bottom_service.setBackgroundResource(R.color.white_Color);
            view_government_title_top_service.setBackgroundResource(R.color.white_Color);
            view_government_title_bottom_service.setBackgroundResource(R.color.white_Color);
            view_others_title_top_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
            view_others_title_bottom_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);

            lay_recharge_title_service.setBackgroundResource(R.color.white_Color);
            lay_banking_title_service.setBackgroundResource(R.color.white_Color);
            lay_government_title_service.setBackgroundResource(R.color.white_Color);
            lay_others_title_service.setBackgroundResource(R.color.gray_9);
            GlobalVariable.str_category_deashboard="Other";
            // The fourth category string is Other, singular, and it must match what onClick and
            // onPageSelected store for position 3, although this comparison ignores case.
            GlobalVariable.Deshboard_Data_Others_Get((Activity)mContext,"Other");
        }
        // The adapter is attached after the headers are styled and the listener is added after
        // setAdapter, so attaching the adapter does not fire onPageSelected; the pager opens at
        // position 0, matching the Recharge highlight.
        set_view_pager();

        return view;
    }

    /**
     * Runs before onCreateView in the fragment lifecycle, which is what makes mContext usable
     * there and in onResume.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host for the rest of the lifecycle; every GlobalVariable call in this class
        // receives it.
        mContext=context;
    }

    /**
     * Adds nothing to the base detach behaviour.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Runs each time the fragment comes back to the foreground, so the calls below repeat on every
     * return to this screen, not only on first display.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Each helper receives the host; after them, mContext is cast to MainActivity to reach its
        // public headText_3 field, which is set to the app_name string.
        GlobalVariable.GetWalletBalance((Activity)mContext);
        GlobalVariable.check_kyc_method((Activity)mContext);
        GlobalVariable.get_e_kyc_button_status_method(mContext);
        GlobalVariable.get_virtual_account_status((Activity)mContext,"First");
        GlobalVariable.get_upi_id_status((Activity)mContext,"First","");
        ((MainActivity)mContext).headText_3.setText(mContext.getResources().getString(R.string.app_name));
    }

    /**
     * Kept at base behaviour; pausing stores or releases nothing.
     */
    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Kept at base behaviour; starting needs no extra setup.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The ResourceAsColor suppression covers lint's check on colour resource ids;
     * setBackgroundResource takes a resource id, so R.color values are valid arguments there.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View view) {

        // Only the four header row ids are handled; a click from any other view matches no case
        // and changes nothing.
        switch (view.getId())
        {
            // Each case restyles all sixteen header views, stores the category string in
            // GlobalVariable, then moves the pager to the matching index.
            case R.id.lay_recharge_title_service:

                txt_recharge_title_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_banking_title_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_government_title_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_others_title_service.setTextColor(getResources().getColor(R.color.black_Color));

                view_recharge_title_top_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                view_recharge_title_bottom_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                view_banking_title_top_service.setBackgroundResource(R.color.white_Color);
                view_banking_title_bottom_service.setBackgroundResource(R.color.white_Color);
                view_government_title_top_service.setBackgroundResource(R.color.white_Color);
                view_government_title_bottom_service.setBackgroundResource(R.color.white_Color);
                view_others_title_top_service.setBackgroundResource(R.color.white_Color);
                view_others_title_bottom_service.setBackgroundResource(R.color.white_Color);

                lay_recharge_title_service.setBackgroundResource(R.color.gray_9);
                lay_banking_title_service.setBackgroundResource(R.color.white_Color);
                lay_government_title_service.setBackgroundResource(R.color.white_Color);
                lay_others_title_service.setBackgroundResource(R.color.white_Color);
                // The category is stored before setCurrentItem, so it is already in place when the
                // page change reaches onPageSelected, which stores the same value again.
                GlobalVariable.str_category_deashboard="Recharge";
                // ViewPager calls onPageSelected only when the page actually changes, and that
                // callback is what requests the data; tapping the tab already shown restyles it
                // but fetches nothing.
                viewPager_services.setCurrentItem(0);
                break;
            case R.id.lay_banking_title_service:

                txt_recharge_title_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_banking_title_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_government_title_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_others_title_service.setTextColor(getResources().getColor(R.color.black_Color));

                view_recharge_title_top_service.setBackgroundResource(R.color.white_Color);
                view_recharge_title_bottom_service.setBackgroundResource(R.color.white_Color);
                view_banking_title_top_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                view_banking_title_bottom_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                view_government_title_top_service.setBackgroundResource(R.color.white_Color);
                view_government_title_bottom_service.setBackgroundResource(R.color.white_Color);
                view_others_title_top_service.setBackgroundResource(R.color.white_Color);
                view_others_title_bottom_service.setBackgroundResource(R.color.white_Color);

                lay_recharge_title_service.setBackgroundResource(R.color.white_Color);
                lay_banking_title_service.setBackgroundResource(R.color.gray_9);
                lay_government_title_service.setBackgroundResource(R.color.white_Color);
                lay_others_title_service.setBackgroundResource(R.color.white_Color);
                GlobalVariable.str_category_deashboard="Banking";
                // Index 1 has to stay in step with the second add call in set_view_pager.
                viewPager_services.setCurrentItem(1);
                break;
            case R.id.lay_government_title_service:

                txt_recharge_title_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_banking_title_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_government_title_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txt_others_title_service.setTextColor(getResources().getColor(R.color.black_Color));

                view_recharge_title_top_service.setBackgroundResource(R.color.white_Color);
                view_recharge_title_bottom_service.setBackgroundResource(R.color.white_Color);
                view_banking_title_top_service.setBackgroundResource(R.color.white_Color);
                view_banking_title_bottom_service.setBackgroundResource(R.color.white_Color);
                view_government_title_top_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                view_government_title_bottom_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                view_others_title_top_service.setBackgroundResource(R.color.white_Color);
                view_others_title_bottom_service.setBackgroundResource(R.color.white_Color);

                lay_recharge_title_service.setBackgroundResource(R.color.white_Color);
                lay_banking_title_service.setBackgroundResource(R.color.white_Color);
                lay_government_title_service.setBackgroundResource(R.color.gray_9);
                lay_others_title_service.setBackgroundResource(R.color.white_Color);
                GlobalVariable.str_category_deashboard="Government";
                // Index 2 points at the Government page, the third one added.
                viewPager_services.setCurrentItem(2);
                break;
            case R.id.lay_others_title_service:

                txt_recharge_title_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_banking_title_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_government_title_service.setTextColor(getResources().getColor(R.color.black_Color));
                txt_others_title_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                view_recharge_title_top_service.setBackgroundResource(R.color.white_Color);
                view_recharge_title_bottom_service.setBackgroundResource(R.color.white_Color);
                view_banking_title_top_service.setBackgroundResource(R.color.white_Color);
                view_banking_title_bottom_service.setBackgroundResource(R.color.white_Color);
                view_government_title_top_service.setBackgroundResource(R.color.white_Color);
                view_government_title_bottom_service.setBackgroundResource(R.color.white_Color);
                view_others_title_top_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                view_others_title_bottom_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);

                lay_recharge_title_service.setBackgroundResource(R.color.white_Color);
                lay_banking_title_service.setBackgroundResource(R.color.white_Color);
                lay_government_title_service.setBackgroundResource(R.color.white_Color);
                lay_others_title_service.setBackgroundResource(R.color.gray_9);
                GlobalVariable.str_category_deashboard="Other";
                // Index 3 is the last page; a fifth tab would need another add call, another case
                // here and another branch in onPageSelected.
                viewPager_services.setCurrentItem(3);
                break;
        }
    }

    /**
     * Creates a fresh adapter with the four service pages, attaches it, and registers a listener
     * that keeps the headers and the shared category in step with swipes.
     */
    public void set_view_pager()
    {
        // The child fragment manager ties the page fragments to this fragment, so they are
        // restored and destroyed along with it rather than with the activity.
        pagerAdapter_train = new PagerAdapter_Train(getChildFragmentManager());
        // The add order fixes the page positions that onClick and onPageSelected rely on: Recharge
        // 0, Banking 1, Government 2, Other 3.
        pagerAdapter_train.add(new Services_Recharge_Fragment(), "Page 1");
        pagerAdapter_train.add(new Services_Banking_Fragment(), "Page 2");
        pagerAdapter_train.add(new Services_Government_Fragment(), "Page 3");
        pagerAdapter_train.add(new Services_Others_Fragment(), "Page 4");

        viewPager_services.setAdapter(pagerAdapter_train);
        // set_view_pager runs on each onCreateView, so each freshly inflated pager gets its own
        // listener.
        viewPager_services.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Scroll progress is ignored; only the settled selection matters.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Called for swipes and for setCurrentItem from onClick; it restyles the headers,
            // stores the category and asks GlobalVariable for that category's data, so both paths
            // end in the same state.
            @SuppressLint("ResourceAsColor")
            @Override
            public void onPageSelected(int position) {
                // For example, swiping from Recharge to Banking gives position 1, so the Banking
                // label turns colorPrimaryDark, its markers get the filled drawable, its row turns
                // gray_9, the category becomes Banking, and Deshboard_Data_Banking_Get is called
                // with the host and Banking.
                if(position==0)
                {
                    txt_recharge_title_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    txt_banking_title_service.setTextColor(getResources().getColor(R.color.black_Color));
                    txt_government_title_service.setTextColor(getResources().getColor(R.color.black_Color));
                    txt_others_title_service.setTextColor(getResources().getColor(R.color.black_Color));

                    view_recharge_title_top_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                    view_recharge_title_bottom_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                    view_banking_title_top_service.setBackgroundResource(R.color.white_Color);
                    view_banking_title_bottom_service.setBackgroundResource(R.color.white_Color);
                    view_government_title_top_service.setBackgroundResource(R.color.white_Color);
                    view_government_title_bottom_service.setBackgroundResource(R.color.white_Color);
                    view_others_title_top_service.setBackgroundResource(R.color.white_Color);
                    view_others_title_bottom_service.setBackgroundResource(R.color.white_Color);

                    lay_recharge_title_service.setBackgroundResource(R.color.gray_9);
                    lay_banking_title_service.setBackgroundResource(R.color.white_Color);
                    lay_government_title_service.setBackgroundResource(R.color.white_Color);
                    lay_others_title_service.setBackgroundResource(R.color.white_Color);
                    GlobalVariable.str_category_deashboard="Recharge";
                    // The same Recharge request made in onCreateView; it runs again whenever the
                    // user returns to the first page.
                    GlobalVariable.Deshboard_Data_Recharge_Get((Activity)mContext,"Recharge");
                }else if(position==1)
                {
                    txt_recharge_title_service.setTextColor(getResources().getColor(R.color.black_Color));
                    txt_banking_title_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    txt_government_title_service.setTextColor(getResources().getColor(R.color.black_Color));
                    txt_others_title_service.setTextColor(getResources().getColor(R.color.black_Color));

                    view_recharge_title_top_service.setBackgroundResource(R.color.white_Color);
                    view_recharge_title_bottom_service.setBackgroundResource(R.color.white_Color);
                    view_banking_title_top_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                    view_banking_title_bottom_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                    view_government_title_top_service.setBackgroundResource(R.color.white_Color);
                    view_government_title_bottom_service.setBackgroundResource(R.color.white_Color);
                    view_others_title_top_service.setBackgroundResource(R.color.white_Color);
                    view_others_title_bottom_service.setBackgroundResource(R.color.white_Color);

                    lay_recharge_title_service.setBackgroundResource(R.color.white_Color);
                    lay_banking_title_service.setBackgroundResource(R.color.gray_9);
                    lay_government_title_service.setBackgroundResource(R.color.white_Color);
                    lay_others_title_service.setBackgroundResource(R.color.white_Color);
                    GlobalVariable.str_category_deashboard="Banking";
                    GlobalVariable.Deshboard_Data_Banking_Get((Activity)mContext,"Banking");
                }else if(position==2)
                {
                    txt_recharge_title_service.setTextColor(getResources().getColor(R.color.black_Color));
                    txt_banking_title_service.setTextColor(getResources().getColor(R.color.black_Color));
                    txt_government_title_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    txt_others_title_service.setTextColor(getResources().getColor(R.color.black_Color));

                    view_recharge_title_top_service.setBackgroundResource(R.color.white_Color);
                    view_recharge_title_bottom_service.setBackgroundResource(R.color.white_Color);
                    view_banking_title_top_service.setBackgroundResource(R.color.white_Color);
                    view_banking_title_bottom_service.setBackgroundResource(R.color.white_Color);
                    view_government_title_top_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                    view_government_title_bottom_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                    view_others_title_top_service.setBackgroundResource(R.color.white_Color);
                    view_others_title_bottom_service.setBackgroundResource(R.color.white_Color);

                    lay_recharge_title_service.setBackgroundResource(R.color.white_Color);
                    lay_banking_title_service.setBackgroundResource(R.color.white_Color);
                    lay_government_title_service.setBackgroundResource(R.color.gray_9);
                    lay_others_title_service.setBackgroundResource(R.color.white_Color);
                    GlobalVariable.str_category_deashboard="Government";
                    GlobalVariable.Deshboard_Data_Government_Get((Activity)mContext,"Government");
                }else if(position==3)
                {
                    txt_recharge_title_service.setTextColor(getResources().getColor(R.color.black_Color));
                    txt_banking_title_service.setTextColor(getResources().getColor(R.color.black_Color));
                    txt_government_title_service.setTextColor(getResources().getColor(R.color.black_Color));
                    txt_others_title_service.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    view_recharge_title_top_service.setBackgroundResource(R.color.white_Color);
                    view_recharge_title_bottom_service.setBackgroundResource(R.color.white_Color);
                    view_banking_title_top_service.setBackgroundResource(R.color.white_Color);
                    view_banking_title_bottom_service.setBackgroundResource(R.color.white_Color);
                    view_government_title_top_service.setBackgroundResource(R.color.white_Color);
                    view_government_title_bottom_service.setBackgroundResource(R.color.white_Color);
                    view_others_title_top_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);
                    view_others_title_bottom_service.setBackgroundResource(R.drawable.border_round_corner_primarydarkcolor_fill);

                    lay_recharge_title_service.setBackgroundResource(R.color.white_Color);
                    lay_banking_title_service.setBackgroundResource(R.color.white_Color);
                    lay_government_title_service.setBackgroundResource(R.color.white_Color);
                    lay_others_title_service.setBackgroundResource(R.color.gray_9);
                    GlobalVariable.str_category_deashboard="Other";
                    // A position outside 0 to 3 falls through every branch and leaves the headers
                    // untouched; the adapter built above is given four pages.
                    GlobalVariable.Deshboard_Data_Others_Get((Activity)mContext,"Other");
                }


            }

            // Scroll state changes need no handling here.
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
