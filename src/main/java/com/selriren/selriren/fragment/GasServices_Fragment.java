/*
 * Shows three tappable company tiles, slides their logos and labels in with one shared animation,
 * and on a tap hands that company's display name to the next screen. open_gas_service_2 writes the
 * name and a layout flag into GlobalVariable statics before MainActivity swaps in a new
 * GasServices_2_Fragment, so the statics are set before that screen is created. The host must be
 * MainActivity, because mContext is cast to it both when switching screens and when setting the
 * header on resume.
 */
package com.selriren.selriren.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.florent37.shapeofview.shapes.CutCornerView;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;

/**
 * Gas Services menu: one tile per gas company. The chosen company's name is the page name that
 * GasServices_2_Fragment and its detail screens read, and a new choice starts from the consumer
 * lookup again.
 */
public class GasServices_Fragment extends Fragment implements View.OnClickListener {
    /**
     * Host context captured in onAttach; it is later cast to MainActivity, so this fragment only
     * works inside that activity.
     */
    Context mContext;
    CutCornerView lay_indane_gas_gasServices, lay_bharat_gas_gasServices, lay_hp_gas_gasServices;
    ImageView img_indane_gas_gasServices, img_bharat_gas_gasServices, img_hp_gas_gasServices;
    TextView txt_indane_gas_gasServices, txt_bharat_gas_gasServices, txt_hp_gas_gasServices;
    /**
     * Holds the screen most recently opened; a fresh instance is built on every tap, so nothing
     * carries over between choices.
     */
    GasServices_2_Fragment gasServices_2_fragment;

    public GasServices_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored before onCreateView runs, which needs it to load the tile animation.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gas_services, container, false);
        lay_indane_gas_gasServices = (CutCornerView) view.findViewById(R.id.lay_indane_gas_gasServices);
        lay_bharat_gas_gasServices = (CutCornerView) view.findViewById(R.id.lay_bharat_gas_gasServices);
        lay_hp_gas_gasServices = (CutCornerView) view.findViewById(R.id.lay_hp_gas_gasServices);
        img_indane_gas_gasServices = (ImageView) view.findViewById(R.id.img_indane_gas_gasServices);
        img_bharat_gas_gasServices = (ImageView) view.findViewById(R.id.img_bharat_gas_gasServices);
        img_hp_gas_gasServices = (ImageView) view.findViewById(R.id.img_hp_gas_gasServices);
        txt_indane_gas_gasServices = (TextView) view.findViewById(R.id.txt_indane_gas_gasServices);
        txt_bharat_gas_gasServices = (TextView) view.findViewById(R.id.txt_bharat_gas_gasServices);
        txt_hp_gas_gasServices = (TextView) view.findViewById(R.id.txt_hp_gas_gasServices);

        // One Animation object is started on all six views, so the logos and labels move in step
        // from the same start time.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_down_slow);
        img_indane_gas_gasServices.startAnimation(animation);
        img_bharat_gas_gasServices.startAnimation(animation);
        img_hp_gas_gasServices.startAnimation(animation);
        txt_indane_gas_gasServices.startAnimation(animation);
        txt_bharat_gas_gasServices.startAnimation(animation);
        txt_hp_gas_gasServices.startAnimation(animation);

        // Only the tile containers take clicks; onClick tells them apart by view id.
        lay_indane_gas_gasServices.setOnClickListener(this);
        lay_bharat_gas_gasServices.setOnClickListener(this);
        lay_hp_gas_gasServices.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each tile id maps to a fixed display name that becomes both the next page's name and its
        // header title; any other id does nothing.
        if (v.getId() == R.id.lay_indane_gas_gasServices) {
            open_gas_service_2("Indane Gas");
        } else if (v.getId() == R.id.lay_bharat_gas_gasServices) {
            open_gas_service_2("Bharat Gas");
        } else if (v.getId() == R.id.lay_hp_gas_gasServices) {
            open_gas_service_2("HP Gas");
        }
    }

    public void open_gas_service_2(String str_page_name) {
        // Must be written before the new fragment is created and switched in, since that screen
        // gets its company only through this static.
        GlobalVariable.str_gas_service_2_page_name = str_page_name;
        // Reset to the text "False" on every choice, so a new company choice never inherits the
        // layout state of the last one.
        GlobalVariable.str_gas_service_layout_visibility = "False";
        gasServices_2_fragment = new GasServices_2_Fragment();
        ((MainActivity) mContext).switch_fragment_main(gasServices_2_fragment, str_page_name);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header title is only set for the Retailer role, compared without regard to case.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Gas Services");
        }
    }
}
