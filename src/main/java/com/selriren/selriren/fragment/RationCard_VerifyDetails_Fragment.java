/*
 * Shows ration card details taken from a JSON response string already cached in GlobalVariable,
 * rather than fetching anything itself. When onCreateView runs, it binds the text views, makes
 * them bold, and parses the cached string synchronously while a transparent loader dialog is up.
 * It then fills each field, putting "N.A" in place of empty or "null" values. onAttach must run
 * first because onCreateView and onResume both rely on the stored context, and onResume also
 * updates the host activity's header for the retailer role.
 */
package com.selriren.selriren.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.bumptech.glide.Glide;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RationCard_VerifyDetails_Fragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Assigned in onAttach; used later for the loader dialog, for Glide, and for the cast to
     * MainActivity in onResume.
     */
    Context mContext;

    LinearLayout lay_ration_card_rationCardVerifyDetails;
    /**
     * Bound and set bold in onCreateView; every view except the title then receives a value parsed
     * from the cached response.
     */
    TextView txt_ration_card_title_rationCardVerifyDetails,txt_applicant_name_rationCardVerifyDetails,txt_ration_card_no_rationCardVerifyDetails,
            txt_scheme_name_rationCardVerifyDetails, txt_dealer_fps_code_rationCardVerifyDetails,txt_district_rationCardVerifyDetails,txt_state_rationCardVerifyDetails,
            txt_address_rationCardVerifyDetails;


    public RationCard_VerifyDetails_Fragment() {
        // Required empty public constructor
    }

    /**
     * Packs both strings into the argument bundle under ARG_PARAM1 and ARG_PARAM2, so the
     * framework keeps them when it recreates the fragment.
     */
    public static RationCard_VerifyDetails_Fragment newInstance(String param1, String param2) {
        RationCard_VerifyDetails_Fragment fragment = new RationCard_VerifyDetails_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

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
        View view =  inflater.inflate(R.layout.fragment_ration_card_verify_details, container, false);
        lay_ration_card_rationCardVerifyDetails = view.findViewById(R.id.lay_ration_card_rationCardVerifyDetails);
        txt_ration_card_title_rationCardVerifyDetails = view.findViewById(R.id.txt_ration_card_title_rationCardVerifyDetails);
        txt_applicant_name_rationCardVerifyDetails = view.findViewById(R.id.txt_applicant_name_rationCardVerifyDetails);
        txt_ration_card_no_rationCardVerifyDetails = view.findViewById(R.id.txt_ration_card_no_rationCardVerifyDetails);
        txt_scheme_name_rationCardVerifyDetails = view.findViewById(R.id.txt_scheme_name_rationCardVerifyDetails);
        txt_dealer_fps_code_rationCardVerifyDetails = view.findViewById(R.id.txt_dealer_fps_code_rationCardVerifyDetails);
        txt_district_rationCardVerifyDetails = view.findViewById(R.id.txt_district_rationCardVerifyDetails);
        txt_state_rationCardVerifyDetails = view.findViewById(R.id.txt_state_rationCardVerifyDetails);
        txt_address_rationCardVerifyDetails = view.findViewById(R.id.txt_address_rationCardVerifyDetails);

        txt_ration_card_title_rationCardVerifyDetails.setTypeface(null, Typeface.BOLD);
        txt_applicant_name_rationCardVerifyDetails.setTypeface(null, Typeface.BOLD);
        txt_ration_card_no_rationCardVerifyDetails.setTypeface(null, Typeface.BOLD);
        txt_scheme_name_rationCardVerifyDetails.setTypeface(null, Typeface.BOLD);
        txt_dealer_fps_code_rationCardVerifyDetails.setTypeface(null, Typeface.BOLD);
        txt_district_rationCardVerifyDetails.setTypeface(null, Typeface.BOLD);
        txt_state_rationCardVerifyDetails.setTypeface(null, Typeface.BOLD);
        txt_address_rationCardVerifyDetails.setTypeface(null, Typeface.BOLD);

        // An empty cached response skips parsing completely: no dialog is shown and the details
        // layout keeps whatever visibility the layout file gives it.
        if (!GlobalVariable.str_ration_card_personal_details_response.equalsIgnoreCase("")) {
            // The dialog is indeterminate and its content is replaced by custom_loader; the
            // transparent window background leaves only that layout visible. requireNonNull throws
            // if the dialog has no window.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            Objects.requireNonNull(progressDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader= progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext)
                    .load(R.drawable.asclate_mini)
                    .into(gif_img_custom_loader);

            // Parsing runs on the calling thread before the view is returned, so the dialog is
            // dismissed on every path: success, a "pd" object that is too short, or any
            // JSONException.
            try {
                JSONObject jsonObject = new JSONObject(GlobalVariable.str_ration_card_personal_details_response);
                JSONObject jsonObject_pd = jsonObject.getJSONObject("pd");
                // "pd" must hold more than two keys to count as real data; with two or fewer keys
                // the dialog is dismissed and the layout stays unrevealed.
                if (jsonObject_pd.length() > 2) {
                    // The applicant name starts as "" so that if no SELF member is found it ends
                    // up as "N.A" below; the other fields are always assigned before use.
                    String str_applicant_name_repso = "", str_ration_card_no_repso, str_scheme_name_repso, str_fps_id_repso,
                    str_dist_repso, str_state_repso, str_address_name_repso;

                    // getString throws JSONException if any of these keys is missing, which jumps
                    // to the outer catch before any text is set.
                    str_ration_card_no_repso = jsonObject_pd.getString("rcId");
                    str_state_repso = jsonObject_pd.getString("homeStateName");
                    str_dist_repso = jsonObject_pd.getString("homeDistName");
                    str_fps_id_repso = jsonObject_pd.getString("fpsId");
                    str_scheme_name_repso = jsonObject_pd.getString("schemeName");
                    str_address_name_repso = jsonObject_pd.getString("address");

                    JSONArray jsonArray_member_detail_list = jsonObject_pd.getJSONArray("memberDetailsList");
                    // Each member is parsed inside its own try block, so one malformed entry is
                    // skipped without losing the others. If several members have a SELF
                    // relationship, matched case-insensitively, the last one wins.
                    for(int i=0;i<jsonArray_member_detail_list.length();i++){
                        try {
                            JSONObject jsonObject_member_detail_list = jsonArray_member_detail_list.getJSONObject(i);
                            String str_relation_name = jsonObject_member_detail_list.getString("releationship_name");
                            if(str_relation_name.equalsIgnoreCase("SELF")){
                                str_applicant_name_repso = jsonObject_member_detail_list.getString("memberName");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The "null" check matters because org.json's getString returns the text
                    // "null" for a JSON null value, and that would otherwise be displayed as is.
                    // For example, a missing SELF member or a null memberName both show "N.A".
                    if(!str_applicant_name_repso.equalsIgnoreCase("") && !str_applicant_name_repso.equalsIgnoreCase("null")){
                        txt_applicant_name_rationCardVerifyDetails.setText(str_applicant_name_repso);
                    }else{
                        txt_applicant_name_rationCardVerifyDetails.setText("N.A");
                    }
                    if(!str_ration_card_no_repso.equalsIgnoreCase("") && !str_ration_card_no_repso.equalsIgnoreCase("null")){
                        txt_ration_card_no_rationCardVerifyDetails.setText(str_ration_card_no_repso);
                    }else{
                        txt_ration_card_no_rationCardVerifyDetails.setText("N.A");
                    }
                    if(!str_scheme_name_repso.equalsIgnoreCase("") && !str_scheme_name_repso.equalsIgnoreCase("null")){
                        txt_scheme_name_rationCardVerifyDetails.setText(str_scheme_name_repso);
                    }else{
                        txt_scheme_name_rationCardVerifyDetails.setText("N.A");
                    }
                    if(!str_fps_id_repso.equalsIgnoreCase("") && !str_fps_id_repso.equalsIgnoreCase("null")){
                        txt_dealer_fps_code_rationCardVerifyDetails.setText(str_fps_id_repso);
                    }else{
                        txt_dealer_fps_code_rationCardVerifyDetails.setText("N.A");
                    }
                    if(!str_dist_repso.equalsIgnoreCase("") && !str_dist_repso.equalsIgnoreCase("null")){
                        txt_district_rationCardVerifyDetails.setText(str_dist_repso);
                    }else{
                        txt_district_rationCardVerifyDetails.setText("N.A");
                    }
                    if(!str_state_repso.equalsIgnoreCase("") && !str_state_repso.equalsIgnoreCase("null")){
                        txt_state_rationCardVerifyDetails.setText(str_state_repso);
                    }else{
                        txt_state_rationCardVerifyDetails.setText("N.A");
                    }
                    if(!str_address_name_repso.equalsIgnoreCase("") && !str_address_name_repso.equalsIgnoreCase("null")){
                        txt_address_rationCardVerifyDetails.setText(str_address_name_repso);
                    }else{
                        txt_address_rationCardVerifyDetails.setText("N.A");
                    }
                    // The details layout is made visible only on this path, after all seven fields
                    // have been filled.
                    progressDialog.dismiss();
                    lay_ration_card_rationCardVerifyDetails.setVisibility(View.VISIBLE);
                } else {
                    progressDialog.dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        }
        return view;
    }
    /**
     * Runs on each resume, so the header text is set again whenever the fragment comes back to the
     * foreground. The cast requires the host to be MainActivity, but it is reached only when
     * u_role matches "Retailer" case-insensitively.
     */
    public void onResume() {
        super.onResume();
        if(GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Ration Card Detail's");
        }

    }

}
