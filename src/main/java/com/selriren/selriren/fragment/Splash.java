/*
 * Builds the splash screen by making one of four prebuilt layouts visible, chosen by
 * GlobalVariable.template_type, and attaching entry animations to that layout's logos. Template
 * "1" slides two logos in from opposite sides. Template "2" drops the first logo while the second
 * enters from the left, template "3" wobbles a single logo, and template "4" shows its layout with
 * no animation. Any other value leaves all four layouts as inflated.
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
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.selriren.selriren.R;
import com.selriren.selriren.helper.GlobalVariable;

public class Splash extends Fragment {
	/**
	 * Only the layout matching template_type is made visible; the other three keep the visibility
	 * they were inflated with.
	 */
	RelativeLayout lay_design_1_splesh, lay_design_2_splesh, lay_design_3_splesh, lay_design_4_splesh;
	/**
	 * Design 4 has no logo fields because it runs no animation.
	 */
	ImageView img_logo_first_design_1_splesh, img_logo_second_design_1_splesh,
			img_logo_first_design_2_splesh, img_logo_second_design_2_splesh, img_logo_design_3_splesh
			;

	public Splash() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_splash, container, false);

		lay_design_1_splesh = view.findViewById(R.id.lay_design_1_splesh);
		lay_design_2_splesh = view.findViewById(R.id.lay_design_2_splesh);
		lay_design_3_splesh = view.findViewById(R.id.lay_design_3_splesh);
		lay_design_4_splesh = view.findViewById(R.id.lay_design_4_splesh);

		img_logo_first_design_1_splesh = view.findViewById(R.id.img_logo_first_design_1_splesh);
		img_logo_second_design_1_splesh = view.findViewById(R.id.img_logo_second_design_1_splesh);
		img_logo_first_design_2_splesh = view.findViewById(R.id.img_logo_first_design_2_splesh);
		img_logo_second_design_2_splesh = view.findViewById(R.id.img_logo_second_design_2_splesh);
		img_logo_design_3_splesh = view.findViewById(R.id.img_logo_design_3_splesh);

		if (GlobalVariable.template_type.equalsIgnoreCase("1")) {
			lay_design_1_splesh.setVisibility(View.VISIBLE);
			Animation animFadein_3 = AnimationUtils.loadAnimation(getActivity(),R.anim.enter_right_splesh);
			Animation animFadein_4 = AnimationUtils.loadAnimation(getActivity(),R.anim.enter_left_splesh);
			// setAnimation attaches the animation so it runs when the view is next drawn, rather
			// than starting it immediately as startAnimation would.
			img_logo_first_design_1_splesh.setAnimation(animFadein_3);
			img_logo_second_design_1_splesh.setAnimation(animFadein_4);
		} else if (GlobalVariable.template_type.equalsIgnoreCase("2")) {
			lay_design_2_splesh.setVisibility(View.VISIBLE);
			Animation animFadein_3 = AnimationUtils.loadAnimation(getActivity(),R.anim.anim_down_slow_2);
			Animation animFadein_4 = AnimationUtils.loadAnimation(getActivity(),R.anim.enter_left_splesh);
			img_logo_first_design_2_splesh.setAnimation(animFadein_3);
			img_logo_second_design_2_splesh.setAnimation(animFadein_4);
		} else if (GlobalVariable.template_type.equalsIgnoreCase("3")) {
			lay_design_3_splesh.setVisibility(View.VISIBLE);
			// Design 3 has a single logo, so one animation is enough.
			Animation animFadein_1 = AnimationUtils.loadAnimation(getActivity(),R.anim.wobble);
			img_logo_design_3_splesh.setAnimation(animFadein_1);
		} else if (GlobalVariable.template_type.equalsIgnoreCase("4")) {
			lay_design_4_splesh.setVisibility(View.VISIBLE);
		}
		return view;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

}
