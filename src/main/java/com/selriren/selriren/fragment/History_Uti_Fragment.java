/*
 * Shows a member's transaction history fetched from the server for an optional date range. It also
 * lets the member raise a dispute on one row, with an optional photo attached. onCreateView wires
 * the list to the shared listItem and calls updateData, which clears the list and, when online,
 * starts GetUti_history; its response refills listItem and the totals. The filter dialog stores
 * dates in str_dof/str_dot, which every later fetch sends, and progress_type decides whether a
 * fetch shows the full-screen loader. The dispute flow runs from dialog_raise_dispute through the
 * picture picker and onActivityResult, which stores the encoded image, to dispute_method, which
 * posts it and reloads the list on success.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.adapter.History_Uti_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so that a pull on swipeRefreshLayout reaches onRefresh.
 */
public class History_Uti_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Keys under which newInstance stores its two strings in the fragment arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private OnFragmentInteractionListener mListener;

    RecyclerView recyclerView_uti;
    History_Uti_Adapter utiHistoryAdapter ;
    ProgressDialog progressDialog;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, so the adapter sees
     * new rows only after notifyDataSetChanged, and assigning a new list here would leave the
     * adapter showing the old one.
     */
    private List<ContactModel> listItem;
    /**
     * "first" makes GetUti_history show the full-screen loader; an empty value is used for swipe
     * refreshes, where only the swipe spinner shows.
     */
    String progress_type = "" ;

    FloatingActionButton btn_fab;
    SwipeRefreshLayout swipeRefreshLayout ;
    Context mContext ;

    RelativeLayout lay_error_view ;
    LinearLayout lay_uti_list ;

    TextView txt_total_success , txt_total_success_transcation;

    ImageView img_close,img_bottom_view_bbps_history;
    AlertDialog alertDialog_filter_report ;
    TextView txt_dof ,txt_dot;

    AlertDialog  alertDialog_raise_dispute;
    CircleImageView img_attachment_dispute;
    /**
     * Last decoded attachment image, from either the gallery or the camera branch of
     * onActivityResult.
     */
    Bitmap bitmap;

    /**
     * Opens a date picker preset to the given year, month and day, and writes the chosen date into
     * txt as dd/MM/yyyy with zero padding; for example, a picked month index 2 and day 7 give the
     * parts "07" and "03".
     */
    private void setDate(final TextView txt, int year, int month, int day) {
        picker = new DatePickerDialog( mContext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker reports months from 0, so one is added before padding.
                        int month = monthOfYear+1;
                        String day_month = ""+month;
                        String date = ""+dayOfMonth;
                        if (month < 10){
                            day_month = "0" + month ;
                        }
                        if (dayOfMonth < 10){
                            date = "0" + dayOfMonth ;
                        }
                        txt.setText(date + "/" + day_month + "/" + year);
                    }
                }, year, month, day);
        picker.show();
    }

    /**
     * Overwritten by each setDate call; only the most recent picker is held.
     */
    DatePickerDialog picker;
    LinearLayout lay_from_date ,lay_to_date;
    Button btn_search;
    /**
     * Filter dates sent as fromdate and todate on every fetch; they stay empty until the first
     * search, so the first load sends both parameters empty.
     */
    String str_dof  = "" , str_dot = "" ;

    /**
     * Dispute narration and Base64 attachment; both are cleared on cancel or after a successful
     * submit, so one dispute's image does not carry over to the next.
     */
    String str_narration_dispute = "" , encodedImageData_attachment_dispute = ""  ;

    public History_Uti_Fragment() {
        // Required empty public constructor
    }

    /**
     * Keeps the host context for dialogs, Toasts and Volley; the casts to Activity elsewhere in
     * this class require it to be an Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Builds the fragment with its two strings placed in the arguments bundle under ARG_PARAM1 and
     * ARG_PARAM2.
     */
    public static History_Uti_Fragment newInstance(String param1, String param2) {
        History_Uti_Fragment fragment = new History_Uti_Fragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_history_uti, container, false);

        // The first load after the view is created shows the full-screen loader.
        progress_type = "first" ;

        // Installs a VM policy built with no detections, replacing the process-wide StrictMode VM
        // policy, so any VM checks enabled earlier are off for the whole app from here on.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        lay_error_view = (RelativeLayout) view.findViewById(R.id.lay_error_view) ;
        lay_uti_list = (LinearLayout) view.findViewById(R.id.lay_uti_list) ;

        recyclerView_uti = (RecyclerView) view.findViewById(R.id.recyclerView_uti) ;
        swipeRefreshLayout  = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout) ;
        btn_fab = (FloatingActionButton) view.findViewById(R.id.btn_fab_credit_card) ;

        txt_total_success = (TextView) view.findViewById(R.id.txt_total_success) ;
        txt_total_success_transcation = (TextView) view.findViewById(R.id.txt_total_success_transcation) ;
        listItem = new ArrayList<>();

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        // Lets the RecyclerView skip re-measuring itself when only the adapter's contents change.
        recyclerView_uti.setHasFixedSize(true);
        recyclerView_uti.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives this fragment as well as the shared list.
        utiHistoryAdapter = new History_Uti_Adapter(mContext , listItem , this);
        recyclerView_uti.setAdapter(utiHistoryAdapter);

        // The history is loaded as soon as the views exist, before the user touches anything.
        updateData();

        btn_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_filter_report();
            }
        });

        return view;
    }
    /**
     * Clears the list first so that a refresh or a new filter never appends to old rows; when
     * offline it stops the swipe spinner, shows a toast and makes no request.
     */
    public void updateData(){
        listItem.clear(); utiHistoryAdapter.notifyDataSetChanged();
        // The cast relies on mContext being the host Activity set in onAttach.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            GetUti_history();
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), (getString(R.string.offline_text)), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends a GET for the member's history between str_dof and str_dot, then fills the totals and
     * listItem from the JSON object in the reply, or shows the empty view when the History array
     * is empty.
     */
    public  void GetUti_history(){
        if (progress_type.equalsIgnoreCase("first")) {
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        }

        // Only spaces are escaped, and the escaped value is written back into the fields, so the
        // filter dialog later shows the escaped text; dates from setDate contain no spaces and are
        // unchanged.
        str_dot = str_dot.replaceAll(" ", "%20");
        str_dof = str_dof.replaceAll(" ", "%20");

        // The query string is built by concatenation, so the id, tpass and dates go out as they
        // stand apart from the space replacement above.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "utihistoryapi.aspx?" +
                "Memberid=" + GlobalVariable.id + "" +
                "&tpass=" + GlobalVariable.tpass + "" +
                "&fromdate=" + str_dof + "" +
                "&todate=" + str_dot ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        swipeRefreshLayout.setRefreshing(false);
                        // The null check covers swipe refreshes that run before any loader was
                        // created; after a swipe refresh the field still holds the earlier,
                        // already dismissed loader.
                        if (progressDialog != null) progressDialog.dismiss();
                        try {
                            // An empty body leaves the cleared list empty and the views as they
                            // were.
                            if (response.length() > 0) {
                                JSONObject jsonObject = new JSONObject(response);
                                // getString throws if the key is missing; the outer catch then
                                // skips everything after it, History included. An empty total
                                // keeps the text from the previous load.
                                if (!jsonObject.getString("Total_Amount").equalsIgnoreCase("")) {
                                    // For example, a Total_Amount of "1500" is shown as "1500/-".
                                    String str_total_success = ""+ jsonObject.getString("Total_Amount")+"/-";
                                    txt_total_success.setText(str_total_success);
                                }
                                if (!jsonObject.getString("Total_Count").equalsIgnoreCase("")) {
                                    String str_total_success_transcation = "Total Transcation : "+ jsonObject.getString("Total_Count");
                                    txt_total_success_transcation.setText(str_total_success_transcation);
                                }
                                // A missing or non-array History throws to the outer catch, which
                                // leaves the list empty and keeps the views as they were.
                                JSONArray jsonArray = jsonObject.getJSONArray("History");
                                if (jsonArray.length() != 0){
                                    lay_error_view.setVisibility(View.GONE);
                                    lay_uti_list.setVisibility(View.VISIBLE);
                                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each row has its own try, so a row missing any of these
                                        // keys is dropped while the other rows still load.
                                        try {
                                            JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                            ContactModel contactModel = new ContactModel();

                                            contactModel.setUti_transcation_id(jsonObject_ban.getString("Transactionid"));
                                            contactModel.setUti_total_amount(jsonObject_ban.getString("Total_amt"));
                                            contactModel.setUti_pan_token(jsonObject_ban.getString("Pantoken"));
                                            contactModel.setUti_date(jsonObject_ban.getString("Date"));
                                            contactModel.setUti_time(jsonObject_ban.getString("Time"));
                                            contactModel.setUti_dispute_status(jsonObject_ban.getString("Dispute"));
                                            contactModel.setUti_srno(jsonObject_ban.getString("srno"));
                                            listItem.add(contactModel);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // A single notify after the loop redraws all the rows added
                                    // above at once.
                                    utiHistoryAdapter.notifyDataSetChanged();
                                }else {
                                    // With no rows, the swipe layout itself is hidden, so
                                    // pull-to-refresh is unavailable until a filter search returns
                                    // rows.
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                    lay_error_view.setVisibility(View.VISIBLE);
                                    lay_uti_list.setVisibility(View.GONE);
                                }
                            }

                        } catch (final JSONException e) {
                            // On a parse failure the rows already added stay in listItem but are
                            // not shown, because notifyDataSetChanged is skipped.
                            swipeRefreshLayout.setRefreshing(false);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error, the list stays empty from updateData and
                        // only a toast is shown.
                        if (progressDialog != null) progressDialog.dismiss();
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }
                });
        // A new request queue is created for every fetch.
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // Timeout 60000 ms with one retry and backoff multiplier 1, so the retry waits 60000 +
        // 60000 × 1 = 120000 ms before failing.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                60000,
                1, //1 retry
                1));
        queue.add(stringRequest);
    }

    @Override
    public void onRefresh() {
        progress_type = "" ;
        swipeRefreshLayout.setRefreshing(true);
        updateData();
    }


    /**
     * Shows a non-cancelable dialog with from and to date fields, pre-filled with the last
     * searched dates; Search stores the shown text as the new filter and reloads.
     */
    public void dialog_filter_report(){

        // Today's date; both pickers always open on it, not on the date already shown.
        final Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        final int month = cldr.get(Calendar.MONTH);
        final int year = cldr.get(Calendar.YEAR);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View confirmDialog = inflater.inflate(R.layout.bottomsheetdialog_bbps_history_layout, null);

        img_close = (ImageView)confirmDialog.findViewById(R.id.img_close) ;
        img_bottom_view_bbps_history = (ImageView)confirmDialog.findViewById(R.id.img_bottom_view_bbps_history) ;

        txt_dof = (TextView)confirmDialog.findViewById(R.id.txt_dof) ;
        txt_dot = (TextView)confirmDialog.findViewById(R.id.txt_dot) ;

        lay_from_date = (LinearLayout)confirmDialog.findViewById(R.id.lay_from_date) ;
        lay_to_date = (LinearLayout)confirmDialog.findViewById(R.id.lay_to_date) ;

        btn_search = (Button)confirmDialog.findViewById(R.id.btn_search) ;

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        alertDialog_filter_report = alert.create();
        alertDialog_filter_report.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_bbps_history);

        // Pre-fills only the dates used by an earlier search; otherwise the fields keep their
        // layout text.
        if (!str_dof.equalsIgnoreCase("")){
            txt_dof.setText(str_dof);
        }
        if (!str_dot.equalsIgnoreCase("")){
            txt_dot.setText(str_dot);
        }

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog_filter_report.dismiss();
            }
        });

        lay_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the picked date straight into txt_dof; the value takes effect only when
                // Search is pressed.
                setDate(txt_dof, year, month, day);
            }
        });

        lay_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDate(txt_dot, year, month, day);
            }
        });

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A search shows the full-screen loader, unlike a swipe refresh.
                progress_type = "first" ;
                // The dates sent are whatever text the two fields hold, whether or not a date was
                // picked.
                str_dof = txt_dof.getText().toString();
                str_dot = txt_dot.getText().toString();
                // The fetch starts before the dialog closes; the request is asynchronous, so the
                // dismiss is not delayed.
                updateData();
                alertDialog_filter_report.dismiss();
            }
        });
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the callback reference when the fragment leaves its host.
        mListener = null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Callback the host can implement to receive a Uri from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Shows a non-cancelable dialog to raise a dispute for row srno. The narration is read when
     * Submit is tapped, and the attachment comes from the encodedImageData_attachment_dispute
     * field, which onActivityResult fills. After the member confirms, both go to dispute_method
     * with raise type "1".
     */
    public void dialog_raise_dispute(final String srno){
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View confirmDialog = inflater.inflate(R.layout.bottomsheetdialog_dispute_layout, null);

        TextInputEditText edt_narration_dispute = (TextInputEditText)confirmDialog.findViewById(R.id.edt_narration_dispute) ;
        // Kept in a field because onActivityResult draws the picked image into it after the picker
        // or camera returns.
        img_attachment_dispute = (CircleImageView) confirmDialog.findViewById(R.id.img_attachment_dispute) ;
        ImageView img_bottom_view_dispute = (ImageView)confirmDialog.findViewById(R.id.img_bottom_view_dispute) ;

        Button btn_browser_attachment_dispute = (Button)confirmDialog.findViewById(R.id.btn_browser_attachment_dispute) ;
        Button btn_cancel_dispute_dispute = (Button)confirmDialog.findViewById(R.id.btn_cancel_dispute_dispute) ;
        Button btn_submit_dispute_dispute = (Button)confirmDialog.findViewById(R.id.btn_submit_dispute_dispute) ;


        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        alertDialog_raise_dispute = alert.create();
        alertDialog_raise_dispute.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_dispute);

        btn_cancel_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel drops any picked image; the narration is re-read from the new dialog's
                // field on the next submit.
                encodedImageData_attachment_dispute = "";
                alertDialog_raise_dispute.dismiss();
            }
        });

        btn_submit_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty narration is accepted and sent as is.
                str_narration_dispute = edt_narration_dispute.getText().toString();

                // Checked here so the confirmation is not shown while offline; dispute_method
                // checks again before sending.
                if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                    new iOSDialogBuilder(mContext)
                            .setTitle("Confirmation !!!")
                            .setSubtitle("\nDo you want to proceed\n" + "\u0915\u094d\u092f\u093e \u0906\u092a \u0906\u0917\u0947 \u092c\u0922\u093c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 |")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener("Yes", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {

                                    // Sends the field values as they are when Yes is tapped, so an
                                    // image picked after Submit but before Yes is included.
                                    dispute_method(mContext,srno,encodedImageData_attachment_dispute,"1",str_narration_dispute);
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
                } else {
                    Toast.makeText(mContext.getApplicationContext(), (getString(R.string.offline_text)), Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Opens the gallery-or-camera chooser; the result arrives in onActivityResult.
        btn_browser_attachment_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGetPictureDialog();
            }
        });

    }

    /**
     * List item index 0 opens the gallery and index 1 opens the camera, matching the switch below.
     */
    private void showGetPictureDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(mContext);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Select photo from gallery",
                "Capture photo from camera"};
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                choosePhotoFromGallary();
                                break;
                            case 1:
                                takePhotoFromCamera();
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }
    public void choosePhotoFromGallary() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 is the gallery branch in onActivityResult.
        startActivityForResult(intent, 1);
    }
    private void takePhotoFromCamera() {
        // Request code 2 is the camera branch, which reads the photo file at
        // GlobalVariable.currentPhotoPath; passing this fragment lets the result return to
        // onActivityResult here.
        GlobalVariable.TakePictureIntent_Camera_Fragment((Activity) mContext,this,2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            // The gallery branch checks only that data is present, not resultCode.
            if (data != null) {
                // Get the Image from data

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ImageDecoder.Source source = ImageDecoder.createSource(mContext.getApplicationContext().getContentResolver(), data.getData());
                    try {
                        bitmap = ImageDecoder.decodeBitmap(source);
                        img_attachment_dispute.setImageBitmap(bitmap);
                        // The encoded string is held until the dispute is submitted or cancelled.
                        encodedImageData_attachment_dispute = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Below Android Q
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(mContext.getApplicationContext().getContentResolver(), data.getData());
                        img_attachment_dispute.setImageBitmap(bitmap);
                        encodedImageData_attachment_dispute = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        } else if (requestCode == 2) {
            // Any result other than cancelled is treated as a captured photo.
            if (resultCode != Activity.RESULT_CANCELED) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    // Decodes the photo file at full size with default options.
                    bitmap = BitmapFactory.decodeFile(GlobalVariable.currentPhotoPath , bitmapOptions);

                    Matrix matrix = new Matrix();

                    // The image is always turned 90 degrees, whatever its stored orientation; for
                    // example, a 4000×3000 photo becomes 3000×4000.
                    matrix.postRotate(90);

                    // Builds the rotated copy with filtering on; the unrotated bitmap is dropped.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                            matrix, true);

                    img_attachment_dispute.setImageBitmap(bitmap);
                    encodedImageData_attachment_dispute = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                    // The photo file is deleted only after it has been decoded and encoded.
                    GlobalVariable.delete_image(mContext , GlobalVariable.currentPhotoPath);
                } catch (Exception e) {
                    Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Posts the dispute as form fields while a loader shows. The reply is a JSON array whose first
     * object holds Status and Message. A Status of "True" (any case) shows the message, reloads
     * the history, clears the stored narration and image and closes the dispute dialog; any other
     * status shows an error and leaves the dialog open for editing.
     */
    public void dispute_method( final Context mContext, final String srno, final String encodedImageData, final String dispute_type, final String narration){
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            // A local loader, separate from the field used by GetUti_history, so the two never
            // dismiss each other's dialog.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            try {
                String url = ServerUtils.Base_url_Api+"raisedisputeapi.aspx?" ;

                StringRequest request_ = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                progressDialog.dismiss();
                                try {
                                    if (response.length() > 0) {
                                        // Only the first element is read; an empty array throws at
                                        // getJSONObject(0) and is caught, with the loader already
                                        // dismissed.
                                        JSONArray jsonArray_Dispute = new JSONArray(response);
                                        JSONObject jsonObject = jsonArray_Dispute.getJSONObject(0);

                                        String Status = jsonObject.getString("Status");
                                        String msg = jsonObject.getString("Message");

                                        if (Status.equalsIgnoreCase("True")) {
                                            // When offline here, the success message, reload and
                                            // clearing are skipped, but the dispute dialog below
                                            // still closes.
                                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                                GlobalVariable.AwesomeSuccessDialog((Activity) mContext, msg);
                                                // The reload follows progress_type, so after a swipe
                                                // refresh it shows no loader.
                                                updateData();
                                                str_narration_dispute = "" ;
                                                encodedImageData_attachment_dispute = "";
                                            } else {
                                                Toast.makeText(mContext.getApplicationContext(), (getString(R.string.offline_text)), Toast.LENGTH_SHORT).show();
                                            }
                                            alertDialog_raise_dispute.dismiss();
                                        } else {
                                            GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On a network error only the loader is dismissed; no message is
                                // shown and the dispute dialog stays open.
                                progressDialog.dismiss();
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("Memberid", GlobalVariable.id);
                        params.put("tpass", GlobalVariable.tpass);
                        params.put("cpass", GlobalVariable.pass);
                        params.put("rasietype", dispute_type);
                        params.put("srno", srno);
                        params.put("Aadhar_Image", encodedImageData);
                        params.put("Description", narration);
                        return params;
                    }

                };

                RequestQueue queue = Volley.newRequestQueue(mContext);
                // Timeout 60000 ms with one retry at 120000 ms, matching the history fetch.
                request_.setRetryPolicy(new DefaultRetryPolicy(
                        60000,
                        1,
                        1));
                queue.add(request_);

            } catch (Exception e) {
                // Errors while building or queuing the request are only printed, and the loader
                // stays on screen.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
