/*
 * Shows six plan tabs in a ViewPager, with one fragment per page chosen by position.
 * setupWithViewPager takes the tab labels from arr_tab_title through getPageTitle, and the back
 * arrow closes the activity.
 */
package com.selriren.selriren.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selriren.selriren.R;
import com.selriren.selriren.fragment.BPFragment2G3G4GData;
import com.selriren.selriren.fragment.BPFullTalktimeFragment;
import com.selriren.selriren.fragment.BPRoamingFragment;
import com.selriren.selriren.fragment.BPSpecialRechargeFragment;
import com.selriren.selriren.fragment.BPTopupFragment;
import com.selriren.selriren.fragment.BrowsePlanFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Plans of GlobalVariable.operator_code and circle_code, one tab per category. A plan's Select
 * button puts its amount in GlobalVariable.amount and closes this activity.
 */
public class BrowsePlanActivity extends AppCompatActivity {
    TabLayout tabLayout_browse_plan;
    ViewPager viewPager_browse_plan;
    ImageView img_back_browse_plan;

    /**
     * Order matters: index n is the title of the page that getItem(n) builds, and the array length
     * is the page count.
     */
    String[] arr_tab_title = {"Popular", "Topup", "Full Talktime", "2G/3G/4G Data", "Roaming", "Special Recharge"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_plan);
        tabLayout_browse_plan = findViewById(R.id.tabLayout_browse_plan);
        viewPager_browse_plan = findViewById(R.id.viewPager_browse_plan);
        img_back_browse_plan = findViewById(R.id.img_back_browse_plan);

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment is resumed;
        // neighbouring pages the pager builds ahead are started but not resumed.
        viewPager_browse_plan.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Positions 1 to 5 map to Topup, Full Talktime, Data, Roaming and Special
                // Recharge. Position 0 ("Popular") and any index without a case get
                // BrowsePlanFragment, so a title added to the array without a case here shows that
                // fragment.
                switch (position) {
                    case 1:
                        return new BPTopupFragment();
                    case 2:
                        return new BPFullTalktimeFragment();
                    case 3:
                        return new BPFragment2G3G4GData();
                    case 4:
                        return new BPRoamingFragment();
                    case 5:
                        return new BPSpecialRechargeFragment();
                    default:
                        return new BrowsePlanFragment();
                }
            }

            @Override
            public int getCount() {
                return arr_tab_title.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return arr_tab_title[position];
            }
        });
        // Creates one tab per page and keeps tab taps and swipes in step.
        tabLayout_browse_plan.setupWithViewPager(viewPager_browse_plan);

        img_back_browse_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
