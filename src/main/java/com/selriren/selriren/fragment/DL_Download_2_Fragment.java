/*
 * Renders a driving-licence record as a two-sided card and exports it as a one-page PDF or passes
 * it to a share helper. onCreateView binds the views, applies two asset fonts, reads a JSON string
 * and a licence number from the arguments into the str_respo_* fields, and calls set_DL_data.
 * set_DL_data fills the front, the first two back-table rows and a QR image fetched over the
 * network. Download shows a spinner, waits three seconds, snapshots lay_dlDownload into bitmap_dl,
 * and createPdf writes it to a timestamped file and opens it in a viewer. Share hands the live
 * layout to GlobalVariable.OnClickShare.
 */
package com.selriren.selriren.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so the download and share buttons both route through the
 * one onClick switch on view id.
 */
public class DL_Download_2_Fragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle keys written by newInstance; onCreateView reads its card data under the separate keys
     * DL_DOWNLOAD_DETAILS and DL_NUMBER.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Host context captured in onAttach. It is cast to Activity for the keyboard and share helpers
     * and, for the Retailer role, to MainActivity in onResume.
     */
    Context mContext;

    /**
     * Both buttons get this fragment as their click listener at the end of onCreateView.
     */
    Button btn_download_dlDownload;
    Button btn_share_dlDownload;
    /**
     * Root of the rendered card. It is the view snapshotted for the PDF and the view passed to the
     * share helper, so whatever it shows at that moment is what ends up in the output.
     */
    LinearLayout lay_dlDownload;

    /**
     * Front-of-card views. Most label views get the regular face and the value views the bold face
     * in onCreateView; set_DL_data fills the values.
     */
    TextView txt_title_front_dl;
    TextView txt_state_code_front_dl;
    TextView txt_dl_number_front_dl;
    TextView txt_title_issue_date_front_dl;
    TextView txt_issue_date_front_dl;
    TextView txt_title_validity_nt_front_dl;
    TextView txt_validity_nt_front_dl;
    TextView txt_title_validity_tr_front_dl;
    TextView txt_validity_tr_front_dl;
    TextView txt_title_holder_signature_front_dl;
    TextView txt_title_name_front_dl;
    TextView txt_name_front_dl;
    TextView txt_title_date_of_birth_front_dl;
    TextView txt_date_of_birth_front_dl;
    TextView txt_title_blood_group_front_dl;
    TextView txt_blood_group_front_dl;
    TextView txt_title_organ_donor_front_dl;
    TextView txt_organ_donor_front_dl;
    TextView txt_title_son_daughter_wife_front_dl;
    TextView txt_title_address_front_dl;
    TextView txt_address_front_dl;
    TextView txt_son_daughter_wife_front_dl;
    TextView txt_title_date_of_first_issue_front_dl;
    TextView txt_date_of_first_issue_front_dl;

    /**
     * Holder photo and signature, decoded from the Base64 photo and sig_photo fields in
     * set_DL_data.
     */
    ImageView img_user_photo_front_dl;
    ImageView img_user_sign_front_dl;

    /**
     * Back-of-card views. set_DL_data fills only rows 1 and 2 of the six class-of-vehicle rows;
     * the other rows keep whatever the layout defines.
     */
    TextView txt_title_dl_number_back_dl;
    TextView txt_dl_number_back_dl;
    TextView txt_title_invalid_carriage_regn_numbers_back_dl;
    TextView txt_invalid_carriage_regn_numbers_back_dl;
    TextView txt_title_hazardous_validity_back_dl;
    TextView txt_hazardous_validity_back_dl;
    TextView txt_title_hill_validity_back_dl;
    TextView txt_hill_validity_back_dl;
    TextView txt_title_table_class_of_vehicle_back_dl;
    TextView txt_title_table_code_back_dl;
    TextView txt_title_table_issued_by_back_dl;
    TextView txt_title_table_date_of_issue_back_dl;
    TextView txt_title_table_vehicle_category_back_dl;
    TextView txt_title_table_badge_number_back_dl;
    TextView txt_title_table_badge_issued_date_back_dl;
    TextView txt_title_table_badge_issued_by_back_dl;
    TextView txt_table_code_1_back_dl;
    TextView txt_table_issued_by_1_back_dl;
    TextView txt_table_date_of_issue_1_back_dl;
    TextView txt_table_vehicle_category_1_back_dl;
    TextView txt_table_code_2_back_dl;
    TextView txt_table_issued_by_2_back_dl;
    TextView txt_table_date_of_issue_2_back_dl;
    TextView txt_table_vehicle_category_2_back_dl;
    TextView txt_table_code_3_back_dl;
    TextView txt_table_issued_by_3_back_dl;
    TextView txt_table_date_of_issue_3_back_dl;
    TextView txt_table_vehicle_category_3_back_dl;
    TextView txt_table_code_4_back_dl;
    TextView txt_table_issued_by_4_back_dl;
    TextView txt_table_date_of_issue_4_back_dl;
    TextView txt_table_vehicle_category_4_back_dl;
    TextView txt_table_code_5_back_dl;
    TextView txt_table_issued_by_5_back_dl;
    TextView txt_table_date_of_issue_5_back_dl;
    TextView txt_table_vehicle_category_5_back_dl;
    TextView txt_table_code_6_back_dl;
    TextView txt_table_issued_by_6_back_dl;
    TextView txt_table_date_of_issue_6_back_dl;
    TextView txt_table_vehicle_category_6_back_dl;
    TextView txt_title_emergancy_contact_number_back_dl;
    TextView txt_title_licensing_authority_back_dl;
    /**
     * Receives the QR image that Picasso loads asynchronously in set_DL_data.
     */
    ImageView img_qr_back_dl;

    /**
     * Vehicle icons for the table rows; set_DL_data only ever sets the first two.
     */
    ImageView img_table_1_back_dl;
    ImageView img_table_2_back_dl;
    ImageView img_table_3_back_dl;

    /**
     * Trimmed values taken from the fragment arguments. They start as empty strings, so
     * set_DL_data's empty and "null" checks skip any field that was never assigned.
     */
    String str_respo_dl_number_dl = "";
    String str_respo_name_dl = "";
    String str_respo_father_name_dl = "";
    String str_respo_date_of_birth_dl = "";
    String str_respo_address_dl = "";
    String str_respo_cov_dl = "";
    String str_respo_blood_group_dl = "";
    String str_respo_issue_date_dl = "";
    String str_respo_gender_dl = "";
    String str_respo_photo_dl = "";
    String str_respo_sig_photo_dl = "";

    /**
     * Spinner created by download_dl_pdf_method and dismissed in createPdf once the write finishes
     * or fails.
     */
    ProgressDialog progressDialog_download_dl_pdf;
    /**
     * Snapshot of lay_dlDownload. create_bitmap must set it before createPdf reads its size and
     * pixels.
     */
    Bitmap bitmap_dl;
    /**
     * Timestamp set at the start of createPdf and read by getFilePath. It is set before both
     * getFilePath calls, so the file written and the file opened share one name.
     */
    String str_formattedDate_dl = "";

    public DL_Download_2_Fragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with the two strings stored under ARG_PARAM1 and ARG_PARAM2 in its
     * arguments bundle.
     */
    public static DL_Download_2_Fragment newInstance(String param1, String param2) {
        DL_Download_2_Fragment fragment = new DL_Download_2_Fragment();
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
        // onAttach runs before onCreateView, so mContext is ready for the Activity cast, the asset
        // fonts and the later dialog and toast calls.
        super.onAttach(context);
        mContext = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dl_download_2, container, false);
        // Hides the soft keyboard through the shared helper. The cast requires the host context to
        // be an Activity.
        GlobalVariable.hide_keyboard((Activity) mContext);

        // Empty VM policy so the generated PDF can be opened through a file:// Uri
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Binds every card view. Each id must exist in fragment_dl_download_2, or findViewById
        // returns null and the setTypeface calls below throw.
        lay_dlDownload = (LinearLayout) view.findViewById(R.id.lay_dlDownload);
        txt_title_front_dl = (TextView) view.findViewById(R.id.txt_title_front_dl);
        txt_state_code_front_dl = (TextView) view.findViewById(R.id.txt_state_code_front_dl);
        txt_dl_number_front_dl = (TextView) view.findViewById(R.id.txt_dl_number_front_dl);
        txt_title_issue_date_front_dl = (TextView) view.findViewById(R.id.txt_title_issue_date_front_dl);
        txt_issue_date_front_dl = (TextView) view.findViewById(R.id.txt_issue_date_front_dl);
        txt_title_validity_nt_front_dl = (TextView) view.findViewById(R.id.txt_title_validity_nt_front_dl);
        txt_validity_nt_front_dl = (TextView) view.findViewById(R.id.txt_validity_nt_front_dl);
        txt_title_validity_tr_front_dl = (TextView) view.findViewById(R.id.txt_title_validity_tr_front_dl);
        txt_validity_tr_front_dl = (TextView) view.findViewById(R.id.txt_validity_tr_front_dl);
        txt_title_holder_signature_front_dl = (TextView) view.findViewById(R.id.txt_title_holder_signature_front_dl);
        txt_title_name_front_dl = (TextView) view.findViewById(R.id.txt_title_name_front_dl);
        txt_name_front_dl = (TextView) view.findViewById(R.id.txt_name_front_dl);
        txt_title_date_of_birth_front_dl = (TextView) view.findViewById(R.id.txt_title_date_of_birth_front_dl);
        txt_date_of_birth_front_dl = (TextView) view.findViewById(R.id.txt_date_of_birth_front_dl);
        txt_title_blood_group_front_dl = (TextView) view.findViewById(R.id.txt_title_blood_group_front_dl);
        txt_blood_group_front_dl = (TextView) view.findViewById(R.id.txt_blood_group_front_dl);
        txt_title_organ_donor_front_dl = (TextView) view.findViewById(R.id.txt_title_organ_donor_front_dl);
        txt_organ_donor_front_dl = (TextView) view.findViewById(R.id.txt_organ_donor_front_dl);
        txt_title_son_daughter_wife_front_dl = (TextView) view.findViewById(R.id.txt_title_son_daughter_wife_front_dl);
        txt_title_address_front_dl = (TextView) view.findViewById(R.id.txt_title_address_front_dl);
        txt_address_front_dl = (TextView) view.findViewById(R.id.txt_address_front_dl);
        txt_son_daughter_wife_front_dl = (TextView) view.findViewById(R.id.txt_son_daughter_wife_front_dl);
        txt_title_date_of_first_issue_front_dl = (TextView) view.findViewById(R.id.txt_title_date_of_first_issue_front_dl);
        txt_date_of_first_issue_front_dl = (TextView) view.findViewById(R.id.txt_date_of_first_issue_front_dl);

        img_user_photo_front_dl = (ImageView) view.findViewById(R.id.img_user_photo_front_dl);
        img_user_sign_front_dl = (ImageView) view.findViewById(R.id.img_user_sign_front_dl);

        btn_download_dlDownload = (Button) view.findViewById(R.id.btn_download_dlDownload);
        btn_share_dlDownload = (Button) view.findViewById(R.id.btn_share_dlDownload);

        txt_title_dl_number_back_dl = (TextView) view.findViewById(R.id.txt_title_dl_number_back_dl);
        txt_dl_number_back_dl = (TextView) view.findViewById(R.id.txt_dl_number_back_dl);
        txt_title_invalid_carriage_regn_numbers_back_dl = (TextView) view.findViewById(R.id.txt_title_invalid_carriage_regn_numbers_back_dl);
        txt_invalid_carriage_regn_numbers_back_dl = (TextView) view.findViewById(R.id.txt_invalid_carriage_regn_numbers_back_dl);
        txt_title_hazardous_validity_back_dl = (TextView) view.findViewById(R.id.txt_title_hazardous_validity_back_dl);
        txt_hazardous_validity_back_dl = (TextView) view.findViewById(R.id.txt_hazardous_validity_back_dl);
        txt_title_hill_validity_back_dl = (TextView) view.findViewById(R.id.txt_title_hill_validity_back_dl);
        txt_hill_validity_back_dl = (TextView) view.findViewById(R.id.txt_hill_validity_back_dl);
        txt_title_table_class_of_vehicle_back_dl = (TextView) view.findViewById(R.id.txt_title_table_class_of_vehicle_back_dl);
        txt_title_table_code_back_dl = (TextView) view.findViewById(R.id.txt_title_table_code_back_dl);
        txt_title_table_issued_by_back_dl = (TextView) view.findViewById(R.id.txt_title_table_issued_by_back_dl);
        txt_title_table_date_of_issue_back_dl = (TextView) view.findViewById(R.id.txt_title_table_date_of_issue_back_dl);
        txt_title_table_vehicle_category_back_dl = (TextView) view.findViewById(R.id.txt_title_table_vehicle_category_back_dl);
        txt_title_table_badge_number_back_dl = (TextView) view.findViewById(R.id.txt_title_table_badge_number_back_dl);
        txt_title_table_badge_issued_date_back_dl = (TextView) view.findViewById(R.id.txt_title_table_badge_issued_date_back_dl);
        txt_title_table_badge_issued_by_back_dl = (TextView) view.findViewById(R.id.txt_title_table_badge_issued_by_back_dl);
        txt_table_code_1_back_dl = (TextView) view.findViewById(R.id.txt_table_code_1_back_dl);
        txt_table_issued_by_1_back_dl = (TextView) view.findViewById(R.id.txt_table_issued_by_1_back_dl);
        txt_table_date_of_issue_1_back_dl = (TextView) view.findViewById(R.id.txt_table_date_of_issue_1_back_dl);
        txt_table_vehicle_category_1_back_dl = (TextView) view.findViewById(R.id.txt_table_vehicle_category_1_back_dl);
        txt_table_code_2_back_dl = (TextView) view.findViewById(R.id.txt_table_code_2_back_dl);
        txt_table_issued_by_2_back_dl = (TextView) view.findViewById(R.id.txt_table_issued_by_2_back_dl);
        txt_table_date_of_issue_2_back_dl = (TextView) view.findViewById(R.id.txt_table_date_of_issue_2_back_dl);
        txt_table_vehicle_category_2_back_dl = (TextView) view.findViewById(R.id.txt_table_vehicle_category_2_back_dl);
        txt_table_code_3_back_dl = (TextView) view.findViewById(R.id.txt_table_code_3_back_dl);
        txt_table_issued_by_3_back_dl = (TextView) view.findViewById(R.id.txt_table_issued_by_3_back_dl);
        txt_table_date_of_issue_3_back_dl = (TextView) view.findViewById(R.id.txt_table_date_of_issue_3_back_dl);
        txt_table_vehicle_category_3_back_dl = (TextView) view.findViewById(R.id.txt_table_vehicle_category_3_back_dl);
        txt_table_code_4_back_dl = (TextView) view.findViewById(R.id.txt_table_code_4_back_dl);
        txt_table_issued_by_4_back_dl = (TextView) view.findViewById(R.id.txt_table_issued_by_4_back_dl);
        txt_table_date_of_issue_4_back_dl = (TextView) view.findViewById(R.id.txt_table_date_of_issue_4_back_dl);
        txt_table_vehicle_category_4_back_dl = (TextView) view.findViewById(R.id.txt_table_vehicle_category_4_back_dl);
        txt_table_code_5_back_dl = (TextView) view.findViewById(R.id.txt_table_code_5_back_dl);
        txt_table_issued_by_5_back_dl = (TextView) view.findViewById(R.id.txt_table_issued_by_5_back_dl);
        txt_table_date_of_issue_5_back_dl = (TextView) view.findViewById(R.id.txt_table_date_of_issue_5_back_dl);
        txt_table_vehicle_category_5_back_dl = (TextView) view.findViewById(R.id.txt_table_vehicle_category_5_back_dl);
        txt_table_code_6_back_dl = (TextView) view.findViewById(R.id.txt_table_code_6_back_dl);
        txt_table_issued_by_6_back_dl = (TextView) view.findViewById(R.id.txt_table_issued_by_6_back_dl);
        txt_table_date_of_issue_6_back_dl = (TextView) view.findViewById(R.id.txt_table_date_of_issue_6_back_dl);
        txt_table_vehicle_category_6_back_dl = (TextView) view.findViewById(R.id.txt_table_vehicle_category_6_back_dl);
        txt_title_emergancy_contact_number_back_dl = (TextView) view.findViewById(R.id.txt_title_emergancy_contact_number_back_dl);
        txt_title_licensing_authority_back_dl = (TextView) view.findViewById(R.id.txt_title_licensing_authority_back_dl);
        img_qr_back_dl = (ImageView) view.findViewById(R.id.img_qr_back_dl);

        img_table_1_back_dl = (ImageView) view.findViewById(R.id.img_table_1_back_dl);
        img_table_2_back_dl = (ImageView) view.findViewById(R.id.img_table_2_back_dl);
        img_table_3_back_dl = (ImageView) view.findViewById(R.id.img_table_3_back_dl);

        // Both faces are loaded from the app's assets each time the view is created; a missing
        // font file makes createFromAsset throw.
        Typeface face_arial_bold = Typeface.createFromAsset(mContext.getAssets(), "fonts/arial_bold.ttf");
        Typeface face_arial = Typeface.createFromAsset(mContext.getAssets(), "fonts/arial.ttf");

        txt_title_front_dl.setTypeface(face_arial_bold);
        txt_state_code_front_dl.setTypeface(face_arial_bold);
        txt_dl_number_front_dl.setTypeface(face_arial_bold);
        txt_title_issue_date_front_dl.setTypeface(face_arial);
        txt_issue_date_front_dl.setTypeface(face_arial_bold);
        txt_title_validity_nt_front_dl.setTypeface(face_arial);
        txt_validity_nt_front_dl.setTypeface(face_arial_bold);
        txt_title_validity_tr_front_dl.setTypeface(face_arial);
        txt_validity_tr_front_dl.setTypeface(face_arial_bold);
        txt_title_holder_signature_front_dl.setTypeface(face_arial);
        txt_title_name_front_dl.setTypeface(face_arial);
        txt_name_front_dl.setTypeface(face_arial_bold);
        txt_title_date_of_birth_front_dl.setTypeface(face_arial);
        txt_date_of_birth_front_dl.setTypeface(face_arial_bold);
        txt_title_blood_group_front_dl.setTypeface(face_arial);
        txt_blood_group_front_dl.setTypeface(face_arial_bold);
        txt_title_organ_donor_front_dl.setTypeface(face_arial);
        txt_organ_donor_front_dl.setTypeface(face_arial_bold);
        txt_title_son_daughter_wife_front_dl.setTypeface(face_arial);
        txt_son_daughter_wife_front_dl.setTypeface(face_arial_bold);
        txt_title_address_front_dl.setTypeface(face_arial);
        txt_address_front_dl.setTypeface(face_arial_bold);
        txt_title_date_of_first_issue_front_dl.setTypeface(face_arial);
        txt_date_of_first_issue_front_dl.setTypeface(face_arial_bold);

        // On the back, the licence number and its label and the licensing authority label are
        // bold, and the rest are regular.
        txt_title_dl_number_back_dl.setTypeface(face_arial_bold);
        txt_dl_number_back_dl.setTypeface(face_arial_bold);
        txt_title_invalid_carriage_regn_numbers_back_dl.setTypeface(face_arial);
        txt_invalid_carriage_regn_numbers_back_dl.setTypeface(face_arial);
        txt_title_hazardous_validity_back_dl.setTypeface(face_arial);
        txt_title_hazardous_validity_back_dl.setTypeface(face_arial);
        txt_hazardous_validity_back_dl.setTypeface(face_arial);
        txt_title_hill_validity_back_dl.setTypeface(face_arial);
        txt_hill_validity_back_dl.setTypeface(face_arial);
        txt_title_table_class_of_vehicle_back_dl.setTypeface(face_arial);
        txt_title_table_code_back_dl.setTypeface(face_arial);
        txt_title_table_issued_by_back_dl.setTypeface(face_arial);
        txt_title_table_date_of_issue_back_dl.setTypeface(face_arial);
        txt_title_table_vehicle_category_back_dl.setTypeface(face_arial);
        txt_title_table_badge_number_back_dl.setTypeface(face_arial);
        txt_title_table_badge_issued_date_back_dl.setTypeface(face_arial);
        txt_title_table_badge_issued_by_back_dl.setTypeface(face_arial);
        txt_table_code_1_back_dl.setTypeface(face_arial);
        txt_table_issued_by_1_back_dl.setTypeface(face_arial);
        txt_table_date_of_issue_1_back_dl.setTypeface(face_arial);
        txt_table_vehicle_category_1_back_dl.setTypeface(face_arial);
        txt_table_code_2_back_dl.setTypeface(face_arial);
        txt_table_issued_by_2_back_dl.setTypeface(face_arial);
        txt_table_date_of_issue_2_back_dl.setTypeface(face_arial);
        txt_table_vehicle_category_2_back_dl.setTypeface(face_arial);
        txt_table_code_3_back_dl.setTypeface(face_arial);
        txt_table_issued_by_3_back_dl.setTypeface(face_arial);
        txt_table_date_of_issue_3_back_dl.setTypeface(face_arial);
        txt_table_vehicle_category_3_back_dl.setTypeface(face_arial);
        txt_table_code_4_back_dl.setTypeface(face_arial);
        txt_table_issued_by_4_back_dl.setTypeface(face_arial);
        txt_table_date_of_issue_4_back_dl.setTypeface(face_arial);
        txt_table_vehicle_category_4_back_dl.setTypeface(face_arial);
        txt_table_code_5_back_dl.setTypeface(face_arial);
        txt_table_issued_by_5_back_dl.setTypeface(face_arial);
        txt_table_date_of_issue_5_back_dl.setTypeface(face_arial);
        txt_table_vehicle_category_5_back_dl.setTypeface(face_arial);
        txt_table_code_6_back_dl.setTypeface(face_arial);
        txt_table_issued_by_6_back_dl.setTypeface(face_arial);
        txt_table_date_of_issue_6_back_dl.setTypeface(face_arial);
        txt_table_vehicle_category_6_back_dl.setTypeface(face_arial);
        txt_title_emergancy_contact_number_back_dl.setTypeface(face_arial);
        txt_title_licensing_authority_back_dl.setTypeface(face_arial_bold);


        // Without arguments, the card keeps its layout defaults and only the button listeners are
        // set.
        if (getArguments() != null) {
            try {

                // The details arrive as one JSON string, while the licence number is a separate
                // argument rather than part of the JSON.
                String str_data_json_object = getArguments().getString("DL_DOWNLOAD_DETAILS");
                str_respo_dl_number_dl = getArguments().getString("DL_NUMBER");
                // getString throws JSONException for any missing key, which lands in the catch
                // below. Fields read before the failure keep their values, later ones stay empty,
                // and set_DL_data is skipped, so the card shows only layout defaults.
                JSONObject jsonObject_response = new JSONObject(str_data_json_object);
                str_respo_name_dl = jsonObject_response.getString("name").trim();
                str_respo_father_name_dl = jsonObject_response.getString("father_name").trim();
                str_respo_date_of_birth_dl = jsonObject_response.getString("date_of_birth").trim();
                str_respo_address_dl = jsonObject_response.getString("permanent_address").trim();
                str_respo_cov_dl = jsonObject_response.getString("cov").trim();
                str_respo_blood_group_dl = jsonObject_response.getString("blood_group").trim();
                str_respo_issue_date_dl = jsonObject_response.getString("issue_date").trim();
                str_respo_gender_dl = jsonObject_response.getString("gender").trim();
                str_respo_photo_dl = jsonObject_response.getString("photo").trim();
                str_respo_sig_photo_dl = jsonObject_response.getString("sig_photo").trim();

                // Reached only after all ten JSON fields have been read.
                set_DL_data();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The listeners are set even when parsing failed, so download and share still capture
        // whatever the card currently shows.
        btn_download_dlDownload.setOnClickListener(this);
        btn_share_dlDownload.setOnClickListener(this);

        return view;
    }


    /**
     * Copies each field into its view unless it is empty or the text "null" in any letter case, so
     * a blank or null value leaves the layout's own text. The state code and issuing state both
     * come from the first two characters of the licence number: for XY0120150012345 the front
     * shows XY and the name that GlobalVariable.get_state_name returns for XY.
     */
    public void set_DL_data() {
        if (!str_respo_dl_number_dl.equalsIgnoreCase("") && !str_respo_dl_number_dl.equalsIgnoreCase("null")) {
            txt_title_front_dl.setText("Indian Union Driving Licence" + "\n" + "Issued by " + GlobalVariable.get_state_name(get_first_Two_char(str_respo_dl_number_dl)));
            txt_dl_number_front_dl.setText(str_respo_dl_number_dl);
            txt_dl_number_back_dl.setText(str_respo_dl_number_dl);
            txt_state_code_front_dl.setText(get_first_Two_char(str_respo_dl_number_dl));
        }
        // The single issue date fills both the issue date and the date of first issue.
        if (!str_respo_issue_date_dl.equalsIgnoreCase("") && !str_respo_issue_date_dl.equalsIgnoreCase("null")) {
            txt_issue_date_front_dl.setText(str_respo_issue_date_dl);
            txt_date_of_first_issue_front_dl.setText(str_respo_issue_date_dl);
        }
        if (!str_respo_name_dl.equalsIgnoreCase("") && !str_respo_name_dl.equalsIgnoreCase("null")) {
            txt_name_front_dl.setText(str_respo_name_dl);
        }
        if (!str_respo_date_of_birth_dl.equalsIgnoreCase("") && !str_respo_date_of_birth_dl.equalsIgnoreCase("null")) {
            txt_date_of_birth_front_dl.setText(str_respo_date_of_birth_dl);
        }
        if (!str_respo_blood_group_dl.equalsIgnoreCase("") && !str_respo_blood_group_dl.equalsIgnoreCase("null")) {
            txt_blood_group_front_dl.setText(str_respo_blood_group_dl);
        }
        // The father_name field fills the son/daughter/wife-of line.
        if (!str_respo_father_name_dl.equalsIgnoreCase("") && !str_respo_father_name_dl.equalsIgnoreCase("null")) {
            txt_son_daughter_wife_front_dl.setText(str_respo_father_name_dl);
        }
        if (!str_respo_address_dl.equalsIgnoreCase("") && !str_respo_address_dl.equalsIgnoreCase("null")) {
            txt_address_front_dl.setText(str_respo_address_dl);
        }
        // Decoded on the UI thread. Malformed Base64 makes Base64.decode throw
        // IllegalArgumentException out of this method, while bytes that are not an image give a
        // null bitmap, which clears the ImageView.
        if (!str_respo_photo_dl.equalsIgnoreCase("") && !str_respo_photo_dl.equalsIgnoreCase("null")) {
            img_user_photo_front_dl.setImageBitmap(convertBase64ToBitmap(str_respo_photo_dl));
        }
        if (!str_respo_sig_photo_dl.equalsIgnoreCase("") && !str_respo_sig_photo_dl.equalsIgnoreCase("null")) {
            img_user_sign_front_dl.setImageBitmap(convertBase64ToBitmap(str_respo_sig_photo_dl));
        }

        // cov is a comma-separated class list. "MCWG,LMV" gives [MCWG, LMV], so row 1 gets the
        // bike icon and MCWG and row 2 the LMV icon and LMV. Entries are compared untrimmed, so
        // with "MCWG, LMV" the second entry " LMV" fails the match and row 2 stays unchanged.
        String str_vehicle_type[] = str_respo_cov_dl.split(",");

        // A matched row gets the icon, the code, the first four licence characters as issuer, the
        // issue date and the category NT. Any other code leaves the row unchanged.
        if (str_vehicle_type[0].equalsIgnoreCase("MCWG")) {
            img_table_1_back_dl.setImageResource(R.drawable.img_bike);
            txt_table_code_1_back_dl.setText(str_vehicle_type[0]);
            txt_table_issued_by_1_back_dl.setText(get_first_Four_char(str_respo_dl_number_dl));
            txt_table_date_of_issue_1_back_dl.setText(str_respo_issue_date_dl);
            txt_table_vehicle_category_1_back_dl.setText("NT");
        } else if (str_vehicle_type[0].equalsIgnoreCase("LMV")) {
            img_table_1_back_dl.setImageResource(R.drawable.img_lmv);
            txt_table_code_1_back_dl.setText(str_vehicle_type[0]);
            txt_table_issued_by_1_back_dl.setText(get_first_Four_char(str_respo_dl_number_dl));
            txt_table_date_of_issue_1_back_dl.setText(str_respo_issue_date_dl);
            txt_table_vehicle_category_1_back_dl.setText("NT");
        }

        // The length guard keeps a single-class list from indexing past the array. A third or
        // later class is never shown.
        if (str_vehicle_type.length > 1 && str_vehicle_type[1].equalsIgnoreCase("MCWG")) {
            img_table_2_back_dl.setImageResource(R.drawable.img_bike);
            txt_table_code_2_back_dl.setText(str_vehicle_type[1]);
            txt_table_issued_by_2_back_dl.setText(get_first_Four_char(str_respo_dl_number_dl));
            txt_table_date_of_issue_2_back_dl.setText(str_respo_issue_date_dl);
            txt_table_vehicle_category_2_back_dl.setText("NT");
        } else if (str_vehicle_type.length > 1 && str_vehicle_type[1].equalsIgnoreCase("LMV")) {
            img_table_2_back_dl.setImageResource(R.drawable.img_lmv);
            txt_table_code_2_back_dl.setText(str_vehicle_type[1]);
            txt_table_issued_by_2_back_dl.setText(get_first_Four_char(str_respo_dl_number_dl));
            txt_table_date_of_issue_2_back_dl.setText(str_respo_issue_date_dl);
            txt_table_vehicle_category_2_back_dl.setText("NT");
        }

        // Builds the verification URL that the QR code encodes. The licence number is split after
        // its fourth character, so XY0120150012345 becomes "XY01 20150012345". It and the date of
        // birth then pass through GlobalVariable.cnt before being added as query parameters.
        // substring(0, 4) needs a licence number of at least four characters.
        String str_qr_url = Uri.parse("https://sarathi.parivahan.gov.in/sarathiservice/rsServices/sarathi/QRService/DLDetails/dlqrresult?")
                .buildUpon()
                .appendQueryParameter("dlnum", GlobalVariable.cnt(str_respo_dl_number_dl.substring(0, 4) + " " + str_respo_dl_number_dl.substring(4)))
                .appendQueryParameter("dob", GlobalVariable.cnt(str_respo_date_of_birth_dl))
                .build().toString();


        try {
            // The verification URL is percent-encoded and sent as the data parameter of a public
            // QR-image service, asking for a 250x250 image.
            String qr_image_data = "https://api.qrserver.com/v1/create-qr-code/?size=250x250&data=" + URLEncoder.encode(str_qr_url, "utf-8");
            // The load is asynchronous and both callbacks are empty, so a failed load leaves the
            // view without a QR code. A PDF captured before the load completes will also lack it.
            Picasso.get()
                    .load(qr_image_data)
                    .into(img_qr_back_dl, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                        }
                    });


        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this catch is not expected to
            // run.
            e.printStackTrace();
        }


    }


    /**
     * Decodes the Base64 text with the DEFAULT flags and returns the image it holds, or null when
     * BitmapFactory cannot recognise the bytes as an image.
     */
    private Bitmap convertBase64ToBitmap(String b64) {
        byte[] imageAsBytes = Base64.decode(b64.getBytes(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }


    /**
     * Timestamp for the share file name: day, month, year, 12-hour hour, minutes and seconds run
     * together with no separators. It differs from the underscore-separated pattern that createPdf
     * uses.
     */
    public String Get_Current_Date() {
        Date c = Calendar.getInstance().getTime();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("ddMMyyyyhhmmss");
        String formattedDate = df.format(c);
        return formattedDate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host is cast to MainActivity to set its header text only for the Retailer role;
        // other roles leave the header alone.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Driving License Download");
        }
    }

    @Override
    public void onClick(View v) {
        // Switch on view id; only the two buttons registered in onCreateView reach here.
        switch (v.getId()) {
            case R.id.btn_download_dlDownload:
                download_dl_pdf_method();
                break;

            case R.id.btn_share_dlDownload:
                // Shares the live card layout under a name made of the Get_Current_Date timestamp,
                // an underscore and the licence number.
                GlobalVariable.OnClickShare(lay_dlDownload, Get_Current_Date() + "_" + str_respo_dl_number_dl, (Activity) mContext);
                break;

        }
    }

    /**
     * Returns the first two characters, or the whole string when it is shorter: "X" gives "X" and
     * "XY0120150012345" gives "XY". A null argument throws.
     */
    public String get_first_Two_char(String str) {
        String str_first_two_char = "";
        if (str.length() < 2) {
            str_first_two_char = str;
        } else {
            str_first_two_char = str.substring(0, 2);
        }
        return str_first_two_char;
    }

    /**
     * Same rule as get_first_Two_char with four characters: "XY0120150012345" gives "XY01" and
     * "XY" gives "XY". The result is used as the issuer in the back-of-card table.
     */
    public String get_first_Four_char(String str) {
        String str_first_four_char = "";
        if (str.length() < 4) {
            str_first_four_char = str;
        } else {
            str_first_four_char = str.substring(0, 4);
        }
        return str_first_four_char;
    }


    /**
     * Shows a non-cancelable spinner and defers the capture. The dialog blocks further taps until
     * createPdf dismisses it.
     */
    public void download_dl_pdf_method() {
        progressDialog_download_dl_pdf = new ProgressDialog(mContext);
        progressDialog_download_dl_pdf.setMessage("Please wait for download Driving License");
        progressDialog_download_dl_pdf.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog_download_dl_pdf.setCancelable(false);
        progressDialog_download_dl_pdf.show();

        try {

            // Delay so the layout is fully drawn before it is captured
            Handler handler = new Handler();
            // The Handler is bound to the looper of the thread that created it. onClick runs on
            // the main thread, so the capture and the PDF write also run there after 3000 ms.
            handler.postDelayed(new Runnable() {
                public void run() {
                    // create_bitmap must run first, because createPdf reads bitmap_dl for both the
                    // page size and the drawing.
                    create_bitmap(lay_dlDownload);
                    createPdf();
                }
            }, 3000);


        } catch (Exception e) {
            // Only the scheduling is inside this try; an exception thrown later inside run() is
            // not caught here.
            e.printStackTrace();
        }

    }


    /**
     * Renders the given view into bitmap_dl through GlobalVariable.getBitmapFromView. The bitmap's
     * pixel size later becomes the PDF page size.
     */
    public void create_bitmap(View view) {
        bitmap_dl = GlobalVariable.getBitmapFromView(view);
    }


    /**
     * Writes bitmap_dl as a one-page PDF at getFilePath and then opens it. The timestamp is stored
     * in str_formattedDate_dl first because getFilePath reads it.
     */
    private void createPdf() {
        Date c = Calendar.getInstance().getTime();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("dd_MM_yyyy_hh_mm_ss");
        str_formattedDate_dl = df.format(c);

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        float hight = displaymetrics.heightPixels;
        float width = displaymetrics.widthPixels;

        PdfDocument document = new PdfDocument();

        // The page size equals the bitmap's pixel size, and PdfDocument treats those numbers as
        // points, so a 1080x1700 bitmap gives a 1080x1700-point page with one pixel per point.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap_dl.getWidth(), bitmap_dl.getHeight(), 1).create();

        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();
        // Fills the page white before drawing, so transparent areas of the snapshot come out
        // white.
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawPaint(paint);

        bitmap_dl = Bitmap.createScaledBitmap(bitmap_dl, bitmap_dl.getWidth(), bitmap_dl.getHeight(), true);

        paint.setColor(Color.BLUE);
        // Drawn at the origin with no paint, so the bitmap exactly covers the page.
        canvas.drawBitmap(bitmap_dl, 0, 0, null);
        document.finishPage(page);


        // write the document content
        try {
            // Success and failure both dismiss the spinner. On IOException a toast shows the
            // exception text, and the code still goes on to close the document and try to open the
            // file.
            document.writeTo(new FileOutputStream(getFilePath()));
            progressDialog_download_dl_pdf.dismiss();
        } catch (IOException e) {
            e.printStackTrace();
            progressDialog_download_dl_pdf.dismiss();
            Toast.makeText(mContext.getApplicationContext(), "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
        }
        // close the document
        document.close();

        // The document is closed in both paths before this point. getFilePath runs again with the
        // same timestamp, so this is the path just written, and openGeneratedPDF does nothing if
        // no file was created.
        File file = new File(getFilePath());
        openGeneratedPDF(file);
    }


    private void openGeneratedPDF(File file) {
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(mContext.getApplicationContext(), "No Application available to view pdf", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Builds a path in the app's external files Documents directory, named as the licence number,
     * then the createPdf timestamp, then .pdf. Writing there needs no storage permission on
     * current Android versions, and the directory is removed when the app is uninstalled.
     */
    public String getFilePath() {
        ContextWrapper contextWrapper = new ContextWrapper(mContext.getApplicationContext());

        File filePath = contextWrapper.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File file = new File(filePath, str_respo_dl_number_dl + str_formattedDate_dl + ".pdf");
        return file.getPath();
    }


}
