/*
 * Shows a four-column grid of recharge and bill-payment services and opens the matching screen
 * when a tile is tapped, choosing the screen by the tile's title text. The host must be
 * MainActivity, because taps, the resume path and the header text all cast the context to it.
 * Screens that need a picker (mobile recharge, datacard, landline) get this fragment as their
 * callback. It then shows a shared Custom_List_Fragment in the bottom container and, on selection,
 * sends the chosen position back to the screen that the stored service tag names. onResume reloads
 * wallet balance, KYC state and dashboard data each time the fragment returns to the foreground.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.adapter.Grid_Utility_Recharge_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.Deshboard_Utility_Recharge_Data_Model;

import java.util.ArrayList;

public class Services_Recharge_Fragment extends Fragment implements RechargeFragment.DetailsSelected, Custom_List_Fragment.ReturnAdptData, Custom_List_Fragment.AdapterData,
		DatacardFragment.TextFieldsSelected, LandlineFragment.TextSelected {

	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	/**
	 * Replaced with a fresh empty list each time the view is created.
	 */
	public ArrayList<Deshboard_Utility_Recharge_Data_Model> deshboard_utility_recharge_data_models = new ArrayList<>();
	public ProgressBar progressBar_service_recharge;
	public RecyclerView recyclerView_service_recharge;
	public Grid_Utility_Recharge_Adapter grid_utility_recharge_adapter;
	/**
	 * Each of these fields holds the last screen created for its tile; AdptData relies on
	 * rechargeFragment, datacardFragment and landlineFragment still pointing at the screen that
	 * asked for the list.
	 */
	RechargeFragment rechargeFragment;
	Custom_List_Fragment list_fragment;
	ElectricityFragment electricityFragment;
	DTHFragment dthFragment;
	DatacardFragment datacardFragment;
	GasFragment gasFragment;
	LandlineFragment landlineFragment;
	BroadbandFragment broadbandFragment;
	Loan_Fragment loan_fragment;
	CreditCardFragment creditCardFragment;
	WaterFragment waterFragment;
	FasttagRecharge_Fragment fasttagRecharge_fragment;
	HathWayFragment hathWayFragment;

	/**
	 * Set in onAttach and used by the layout manager, the gesture detector and every MainActivity
	 * cast, so it is null until the fragment is attached.
	 */
	Context mContext;
	/**
	 * Set to the most recently created fragment in onCreate and returned by getInstance, so only
	 * the latest one is reachable this way.
	 */
	private static Services_Recharge_Fragment instance = null;

	/**
	 * Records which picker caller is waiting; onDetailsSelected sets it and AdptData reads it, and
	 * the empty start value matches no case there.
	 */
	String serviceTag = "";

	public Services_Recharge_Fragment() {
		// Required empty public constructor
	}

	/**
	 * Stores the two strings under ARG_PARAM1 and ARG_PARAM2 in the arguments bundle.
	 */
	public static Services_Recharge_Fragment newInstance(String param1, String param2) {
		Services_Recharge_Fragment fragment = new Services_Recharge_Fragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	public static Services_Recharge_Fragment getInstance() {
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_services_recharge, container, false);
		progressBar_service_recharge = view.findViewById(R.id.progressBar_service_recharge);

		recyclerView_service_recharge = view.findViewById(R.id.recyclerView_service_recharge);
		recyclerView_service_recharge.setHasFixedSize(true);
		// Four tiles per row, so twelve services fill three rows.
		recyclerView_service_recharge.setLayoutManager(new GridLayoutManager(mContext, 4));
		// One list fragment is kept per view and reused for every picker request made through
		// callCustomListXero.
		list_fragment = new Custom_List_Fragment();
		deshboard_utility_recharge_data_models = new ArrayList<>();

		// onTouchEvent returns true only when a gesture ends as a single tap, so scrolls and long
		// presses are not treated as tile taps.
		GestureDetector mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return true;
			}
		});

		// Taps are caught in onInterceptTouchEvent; returning true there takes the rest of the
		// gesture away from the item views, and the empty onTouchEvent then ignores it.
		recyclerView_service_recharge.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
			@Override
			public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {


				View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
				// Both a tile under the finger and a completed single tap are required; a tap in
				// the gap between tiles gives a null child and is ignored.
				if (child != null && mGestureDetector.onTouchEvent(motionEvent)) {
					int position = recyclerView.getChildAdapterPosition(child);
					TextView textView_name;
					String name_title = "";
					View item;
					// The view holder is looked up by adapter position. If that position has no
					// holder attached, vH is null and the tap is not handled.
					RecyclerView.ViewHolder vH = recyclerView_service_recharge.findViewHolderForAdapterPosition(position);
					if (vH == null) {
						return false;
					}
					item = vH.itemView;
					textView_name = item.findViewById(R.id.txt_title);
					// The displayed title picks the screen, so the case labels must match the tile
					// text exactly, spaces and case included, e.g. "Fastag Recharge" or "Hathway
					// Cable TV".
					name_title = textView_name.getText().toString();
					((MainActivity) getActivity()).get_notification_data();
					// Each case builds a new screen and passes it to
					// MainActivity.switch_fragment_main with the title as its tag.
					switch (name_title) {
						case "Recharge":
							rechargeFragment = new RechargeFragment();
							// Only Recharge, Datacard and Landline register this fragment as their
							// callback, so only those three can open the picker.
							rechargeFragment.setDetailsSelected(Services_Recharge_Fragment.this);
							((MainActivity) mContext).switch_fragment_main(rechargeFragment, "Recharge");
							break;
						case "Electricity":
							electricityFragment = new ElectricityFragment();
							((MainActivity) mContext).switch_fragment_main(electricityFragment, "Electricity");
							break;
						case "DTH":
							dthFragment = new DTHFragment();
							((MainActivity) mContext).switch_fragment_main(dthFragment, "DTH");
							break;
						case "Datacard":
							datacardFragment = new DatacardFragment();
							datacardFragment.setTextFieldsSelected(Services_Recharge_Fragment.this);
							((MainActivity) mContext).switch_fragment_main(datacardFragment, "Datacard");
							break;
						case "Gas":
							gasFragment = new GasFragment();
							((MainActivity) mContext).switch_fragment_main(gasFragment, "Gas");
							break;
						case "Landline":
							landlineFragment = new LandlineFragment();
							landlineFragment.setTextSelected(Services_Recharge_Fragment.this);
							((MainActivity) mContext).switch_fragment_main(landlineFragment, "Landline");
							break;
						case "Broadband":
							broadbandFragment = new BroadbandFragment();
							((MainActivity) mContext).switch_fragment_main(broadbandFragment, "Broadband");
							break;
						case "Fastag Recharge":
							fasttagRecharge_fragment = new FasttagRecharge_Fragment();
							((MainActivity) mContext).switch_fragment_main(fasttagRecharge_fragment, "Fastag Recharge");
							break;
						case "Water":
							waterFragment = new WaterFragment();
							((MainActivity) mContext).switch_fragment_main(waterFragment, "Water");
							break;
						case "Creditcard":
							creditCardFragment = new CreditCardFragment();
							((MainActivity) mContext).switch_fragment_main(creditCardFragment, "Creditcard");
							break;
						case "Loan":
							loan_fragment = new Loan_Fragment();
							((MainActivity) mContext).switch_fragment_main(loan_fragment, "Loan");
							break;
						case "Hathway Cable TV":
							hathWayFragment = new HathWayFragment();
							((MainActivity) mContext).switch_fragment_main(hathWayFragment, "Hathway Cable TV");
							break;
						// Any title not matched above shows the coming-soon dialog instead of
						// opening a screen.
						default:

							GlobalVariable.dialog_comming_soon(((Activity) mContext));
							break;
					}

					// The tap is consumed even when only the coming-soon dialog was shown.
					return true;
				}
				return false;
			}

			@Override
			public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

			}

			@Override
			public void onRequestDisallowInterceptTouchEvent(boolean b) {

			}
		});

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
	public void onResume() {
		super.onResume();
		// Every branch refreshes wallet balance and KYC state and sets the dashboard category to
		// "Recharge". Templates "3" and "4" load recharge-specific dashboard data; any other value
		// loads the general dashboard and sets MainActivity's header text.
		if (GlobalVariable.template_type.equalsIgnoreCase("3")) {
			GlobalVariable.GetWalletBalance(((Activity) mContext));
			GlobalVariable.check_kyc_method(((Activity) mContext));
			GlobalVariable.str_category_deashboard = "Recharge";
			GlobalVariable.Deshboard_Data_Recharge_Get(((Activity) mContext), "Recharge");
		} else if (GlobalVariable.template_type.equalsIgnoreCase("4")) {

			GlobalVariable.GetWalletBalance(((Activity) mContext));
			GlobalVariable.check_kyc_method(((Activity) mContext));
			GlobalVariable.str_category_deashboard = "Recharge";
			GlobalVariable.Deshboard_Data_Recharge_Get(((Activity) mContext), "Recharge");
		} else {
			GlobalVariable.GetWalletBalance(((Activity) mContext));
			GlobalVariable.check_kyc_method(((Activity) mContext));
			GlobalVariable.str_category_deashboard = "Recharge";
			GlobalVariable.Deshboard_Data_Get(((Activity) mContext));
			((MainActivity) mContext).headText_3.setText("Recharge & Bill Payment");
		}


	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDetailsSelected(String[] list, String field, String serviceTag) {
		this.serviceTag = serviceTag;
		callCustomListXero(list, field);
	}

	/**
	 * If the shared list is already in front, a back press removes it and the call repeats until
	 * isInFront reads false. The else branch then reopens the list with the new arguments.
	 */
	public void callCustomListXero(String[] list, String field) {
		if (list_fragment.isInFront) {
			getActivity().onBackPressed();
			callCustomListXero(list, field);
		} else {
			Bundle bundle = new Bundle();
			bundle.putStringArray("list", list);
			bundle.putString("field", field);
			FragmentManager listManager = getActivity().getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = listManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.enter_y, R.anim.exit_y, R.anim.pop_enter_y, R.anim.pop_exit_y);
			list_fragment.fragId(0);
			list_fragment.setArguments(bundle);
			list_fragment.setReturnAdptData(this);
			// Replacing into bottomContainer and adding to the back stack lets the back button
			// dismiss the list. enter_y and exit_y animate showing it, pop_enter_y and pop_exit_y
			// the back navigation.
			fragmentTransaction.replace(R.id.bottomContainer, list_fragment, "CustomList");
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
		}
	}

	@Override
	public void AdptData(int position) {
		switch (serviceTag) {
			case "Phone":
				rechargeFragment.setFieldData(position);
				break;
			case "Datacard":
				datacardFragment.setFieldData(position);
				break;
			case "Landline":
				landlineFragment.setFieldData(position);
				break;
		}
	}

	@Override
	public void adaData(String oprt, String oprtId, int fragId) {

	}
}
