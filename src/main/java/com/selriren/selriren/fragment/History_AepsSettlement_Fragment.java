/*
 * Shows a member's settlement history from the server as a list, with total amount and count, an
 * optional date-range filter, and a way to raise a dispute on one entry with an optional photo.
 * onCreateView wires the views and calls updateData, which clears the shared listItem and runs
 * AEPS_settlement_history_method; that GET request refills the list the adapter renders. The
 * filter dialog writes str_dof and str_dot, and the next request reads them. A dispute runs from
 * dialog_raise_dispute through the picture chooser and onActivityResult, which stores the image as
 * a Base64 string, to dispute_method, which posts it and reloads the list on success.
 * progress_type decides whether a loader dialog or only the swipe spinner shows while loading.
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
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Color;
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
import com.selriren.selriren.adapter.History_AEPSSettlement_Adapter;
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

@SuppressWarnings("ALL")
public class History_AepsSettlement_Fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Argument keys that newInstance uses to store its two strings in the fragment's argument
     * bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    RecyclerView recyclerView;
    Context mContext;
    RelativeLayout lay_error_view;
    LinearLayout lay_dmt_list;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Backing list shared by reference with the adapter, so it is changed in place and then the
     * adapter is notified, never replaced.
     */
    private List<ContactModel> listItem;
    History_AEPSSettlement_Adapter aepsSettlementHistoryAdapter;
    private OnFragmentInteractionListener mListener;
    ProgressDialog progressDialog;
    FloatingActionButton btn_fab;
    /**
     * Holds "first" when a blocking loader dialog should cover the next load, and "" when the
     * swipe spinner is enough.
     */
    String progress_type = "";
    AlertDialog alertDialog_filter_report;
    TextView txt_dof, txt_dot;
    ImageView img_bottom_view_aeps_settlement_history, img_close;
    TextView txt_total_success, txt_total_success_transcation;
    Button btn_search_aeps_history;
    LinearLayout lay_from_date, lay_to_date;
    DatePickerDialog picker;
    /**
     * Date filter values in dd/MM/yyyy form from the picker; both stay empty until a search, so
     * the first load sends empty todate and fromdate values.
     */
    String str_dof = "", str_dot = "";

    AlertDialog alertDialog_raise_dispute;
    /**
     * Base64 form of the chosen dispute photo; it stays empty when no photo is picked and is sent
     * as is.
     */
    String encodedImageData_attachment_dispute = "";
    // attachment....
    Bitmap bitmap;
    /**
     * Set each time the dispute dialog opens, so onActivityResult draws the picked photo into the
     * dialog that is showing now.
     */
    CircleImageView img_attachment_dispute;
    /**
     * Copied from the narration field on submit and cleared after a successful dispute.
     */
    String str_narration_dispute = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every request, dialog and toast uses this context, and several places cast it to
        // Activity, which works when the attached context is the host Activity.
        mContext = context;
    }

    public History_AepsSettlement_Fragment() {

    }

    /**
     * Packs the two strings into the argument bundle under ARG_PARAM1 and ARG_PARAM2 before the
     * fragment is added.
     */
    public static History_AepsSettlement_Fragment newInstance(String param1, String param2) {
        History_AepsSettlement_Fragment fragment = new History_AepsSettlement_Fragment();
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
        View view = inflater.inflate(R.layout.fragment_history_aeps_settlement, container, false);
        // The first load uses the loader dialog.
        progress_type = "first";
        // Installs a VM policy with no detections enabled, which replaces any VM policy set
        // earlier for the whole app process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        lay_error_view = (RelativeLayout) view.findViewById(R.id.lay_error_view);
        lay_dmt_list = (LinearLayout) view.findViewById(R.id.lay_dmt_list);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_aeps_settlement);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        btn_fab = (FloatingActionButton) view.findViewById(R.id.btn_fab_aeps_settlement);

        txt_total_success = (TextView) view.findViewById(R.id.txt_total_success);
        txt_total_success_transcation = (TextView) view.findViewById(R.id.txt_total_success_transcation);

        // The list must exist before the adapter is built at the next steps, because the adapter
        // keeps this same instance.
        listItem = new ArrayList<>();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        aepsSettlementHistoryAdapter = new History_AEPSSettlement_Adapter(mContext, listItem, this);
        recyclerView.setAdapter(aepsSettlementHistoryAdapter);
        // Starts the first load right away, with the loader dialog because progress_type is
        // "first".
        updateData();

        btn_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_filter_report();
            }
        });

        return view;
    }

    public void updateData() {
        // Empties the list and redraws before the network check, so the screen shows no stale rows
        // even when offline.
        listItem.clear();
        aepsSettlementHistoryAdapter.notifyDataSetChanged();
        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
            AEPS_settlement_history_method();
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
    public void AEPS_settlement_history_method() {
        // A new loader is created only for "first" loads; on a swipe refresh the field keeps the
        // earlier dialog, and dismissing it again at the response does no harm.
        if (progress_type.equalsIgnoreCase("first")) {
            progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);
        }
        // Replaces spaces with %20 for the query string and writes the result back into the
        // fields, so the escaped form is what the filter dialog shows next time; picker dates such
        // as 05/03 contain no spaces and pass through unchanged.
        str_dof=str_dof.replaceAll(" ","%20");
        str_dot=str_dot.replaceAll(" ","%20");
        // Sends the member id, tpass and both dates as GET query parameters; note that todate
        // takes str_dot and fromdate takes str_dof.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ServerUtils.Base_url_Api + "paytmhistory.aspx?Memberid=" + GlobalVariable.id + "&tpass=" + GlobalVariable.tpass+"&todate="+str_dot+"&fromdate="+str_dof,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        swipeRefreshLayout.setRefreshing(false);
                        // Both the spinner and the loader are stopped before parsing, so they
                        // close even if parsing fails below.
                        if (progressDialog != null) progressDialog.dismiss();
                        try {
                            // An empty body changes nothing: the list stays cleared and the totals
                            // keep their earlier text.
                            if (response.length() > 0) {
                                JSONObject jsonObject = new JSONObject(response);

                                // A blank total leaves the earlier text in place; a missing key
                                // throws JSONException and jumps to the outer catch, so the list
                                // stays empty.
                                if (!jsonObject.getString("Total_Amount").equalsIgnoreCase("")) {
                                    String str_total_success = jsonObject.getString("Total_Amount") + "/-";
                                    txt_total_success.setText(str_total_success);
                                }
                                if (!jsonObject.getString("Total_Count").equalsIgnoreCase("")) {
                                    // For example a Total_Count of 12 shows as "Total Transcation
                                    // : 12", and a Total_Amount of 500 shows as "500/-" above.
                                    String str_total_success_transcation = "Total Transcation : " + jsonObject.getString("Total_Count");
                                    txt_total_success_transcation.setText(str_total_success_transcation);
                                }

                                JSONArray jsonArray = jsonObject.getJSONArray("History");
                                // A non-empty History shows the list, and an empty one swaps in
                                // the error view.
                                if (jsonArray.length() != 0) {
                                    lay_error_view.setVisibility(View.GONE);
                                    lay_dmt_list.setVisibility(View.VISIBLE);
                                    swipeRefreshLayout.setVisibility(View.VISIBLE);

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // The catch is per entry, so one entry with a missing key
                                        // is skipped and the other entries are still added.
                                        try {
                                            JSONObject jsonObject_ban = jsonArray.getJSONObject(i);
                                            ContactModel contactModel = new ContactModel();

                                            contactModel.setAEPS_settlement_amount(jsonObject_ban.getString("Amount"));
                                            contactModel.setAEPS_settlement_transcation_id(jsonObject_ban.getString("Transaction_id"));
                                            contactModel.setAEPS_settlement_status(jsonObject_ban.getString("Status"));
                                            contactModel.setAEPS_settlement_account_holder_name(jsonObject_ban.getString("Account_Holder_name"));
                                            contactModel.setAEPS_settlement_account_number(jsonObject_ban.getString("Account_Number"));
                                            contactModel.setAEPS_settlement_ifsc_code(jsonObject_ban.getString("Ifsc_Code"));
                                            contactModel.setAEPS_settlement_date(jsonObject_ban.getString("Date"));
                                            contactModel.setAEPS_settlement_time(jsonObject_ban.getString("Time"));
                                            // The Dispute and srno values let the adapter show
                                            // dispute state and pass the entry's srno to
                                            // dialog_raise_dispute.
                                            contactModel.setAEPS_settlement_dispute_status(jsonObject_ban.getString("Dispute"));
                                            contactModel.setAEPS_settlement_srno(jsonObject_ban.getString("srno"));
                                            listItem.add(contactModel);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The adapter is notified once, after all entries are added,
                                    // rather than once per row.
                                    aepsSettlementHistoryAdapter.notifyDataSetChanged();
                                } else {
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                    lay_error_view.setVisibility(View.VISIBLE);
                                    lay_dmt_list.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed body stops parsing; rows added before the failure stay
                            // in the list, but the adapter is not notified of them here.
                            swipeRefreshLayout.setRefreshing(false);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request only stops the loaders and shows a toast; the list
                        // stays empty from updateData.
                        swipeRefreshLayout.setRefreshing(false);
                        if (progressDialog != null) progressDialog.dismiss();
                        Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        // A new request queue is created on every call instead of one being shared.
        RequestQueue queue = Volley.newRequestQueue(mContext);
        // Allows 60000 ms per try, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
    }
    @Override
    public void onRefresh() {
        // A swipe refresh uses only the swipe spinner, not the loader dialog.
        progress_type="";
        swipeRefreshLayout.setRefreshing(true);
        updateData();
    }

    // date filter dialog for the report....
    public void dialog_filter_report() {
        // Today's date is captured once here, so both pickers open on today whatever the text
        // fields currently hold.
        Calendar cldr = Calendar.getInstance();
        int day = cldr.get(Calendar.DAY_OF_MONTH);
        int month = cldr.get(Calendar.MONTH);
        int year = cldr.get(Calendar.YEAR);
        // The dialog views are stored in fields, so each time the dialog opens they point to the
        // views of the newest dialog.
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.bottomsheetdialog_aeps_settlement_history_layout, null);
        //initialize Work..
        img_close = (ImageView) confirmDialog.findViewById(R.id.img_close);
        img_bottom_view_aeps_settlement_history = (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_aeps_settlement_history);
        txt_dof = (TextView) confirmDialog.findViewById(R.id.txt_dof);
        txt_dot = (TextView) confirmDialog.findViewById(R.id.txt_dot);
        lay_from_date = (LinearLayout) confirmDialog.findViewById(R.id.lay_from_date);
        lay_to_date = (LinearLayout) confirmDialog.findViewById(R.id.lay_to_date);
        btn_search_aeps_history = (Button) confirmDialog.findViewById(R.id.btn_search_aeps_history);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        // The dialog can be closed only through img_close or by searching.
        alert.setCancelable(false);
        alertDialog_filter_report = alert.create();
        alertDialog_filter_report.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_aeps_settlement_history);

        // Shows the last searched dates, if any, instead of the layout's default text.
        if (!str_dof.equalsIgnoreCase("")) {
            txt_dof.setText(str_dof);
        }
        if (!str_dot.equalsIgnoreCase("")) {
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
            public void onClick(View v) {
                // Each picker writes its result straight into its own text view; nothing is saved
                // until the search button is pressed.
                setDate(txt_dof, year, month, day);
            }
        });
        lay_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(txt_dot, year, month, day);
            }
        });
        btn_search_aeps_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A filtered search brings back the loader dialog, even after swipe refreshes had
                // cleared progress_type.
                progress_type = "first";
                // Reads whatever the text views hold, so a date never picked sends the layout's
                // default text.
                str_dof = txt_dof.getText().toString();
                str_dot = txt_dot.getText().toString();
                updateData();
                alertDialog_filter_report.dismiss();
            }
        });
    }
    /**
     * The year, month and day arguments only set the picker's starting date; the chosen date
     * reaches the text view through the callback.
     */
    private void setDate(final TextView textView, int year, int month, int day) {

        picker = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {


                String formatteddate, formattedMonth;

                // monthOfYear counts from 0, so one is added; month and day under 10 get a leading
                // zero.
                formattedMonth = "" + (monthOfYear + 1);
                formatteddate = "" + dayOfMonth;
                if ((monthOfYear + 1) < 10) {
                    formattedMonth = "0" + (monthOfYear + 1);
                }

                if (dayOfMonth < 10) {
                    formatteddate = "0" + dayOfMonth;
                }
                // For example dayOfMonth 5 and monthOfYear 2 give "05/03/" followed by the year.
                textView.setText(formatteddate + "/" + formattedMonth + "/" + year);
            }
        }, year, month, day);
        picker.show();
    }

    /**
     * Forwards the uri to the listener when one is set; after onDetach, mListener is null and
     * nothing is called.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the listener so the fragment holds no reference to it once detached.
        mListener = null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The interface a host implements to receive uris from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    // raiser dispute method...
    public void dialog_raise_dispute(final String srno) {
        // Opens a dialog for the entry with the given srno; that srno is carried into
        // dispute_method when the user confirms.
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.bottomsheetdialog_dispute_layout, null);
        //initialize Work..
        ImageView img_bottom_view_dispute = (ImageView) confirmDialog.findViewById(R.id.img_bottom_view_dispute);
        final TextInputEditText edt_narration_dispute = (TextInputEditText) confirmDialog.findViewById(R.id.edt_narration_dispute);
        img_attachment_dispute = (CircleImageView) confirmDialog.findViewById(R.id.img_attachment_dispute);
        Button btn_browser_attachment_dispute = (Button) confirmDialog.findViewById(R.id.btn_browser_attachment_dispute);
        Button btn_cancel_dispute_dispute = (Button) confirmDialog.findViewById(R.id.btn_cancel_dispute_dispute);
        Button btn_submit_dispute_dispute = (Button) confirmDialog.findViewById(R.id.btn_submit_dispute_dispute);


        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        // Kept in a field so dispute_method can dismiss this dialog after a successful post.
        alertDialog_raise_dispute = alert.create();
        alertDialog_raise_dispute.show();

        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_dispute);
        btn_cancel_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel drops the picked photo but keeps str_narration_dispute, which is
                // overwritten on the next submit anyway.
                encodedImageData_attachment_dispute = "";
                alertDialog_raise_dispute.dismiss();
            }
        });

        btn_submit_dispute_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The narration is read at submit time and may be empty; no length check runs
                // before the request.
                str_narration_dispute = edt_narration_dispute.getText().toString();

                    // Checks the network before asking for confirmation; dispute_method checks it
                    // again before sending.
                    if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\n" + "क्या आप आगे बढ़ना चाहते हैं |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)

                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        // Sends dispute type "1" and whatever photo string is
                                        // stored now, which is empty if no photo was picked.
                                        dispute_method(mContext, srno, encodedImageData_attachment_dispute, "1", str_narration_dispute);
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
                        Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
            }
        });

        // The picked photo comes back through onActivityResult and fills img_attachment_dispute
        // and the encoded string.
        btn_browser_attachment_dispute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGetPictureDialog();
            }
        });
    }

    // For selecting Image From Gallery or Take Picture from Camera for the dispute attachment.....
    private void showGetPictureDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(mContext);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {"Select photo from gallery", "Capture photo from camera"};
        // The item index picks the source: 0 is the gallery with request code 1, and 1 is the
        // camera with request code 2; onActivityResult relies on these codes.
        pictureDialog.setItems(pictureDialogItems, new DialogInterface.OnClickListener() {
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
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // with code 1.
        startActivityForResult(galleryIntent, 1);
    }

    private void takePhotoFromCamera() {
        // Passes this fragment and request code 2 to the helper, and the result is later read from
        // GlobalVariable.currentPhotoPath.
        GlobalVariable.TakePictureIntent_Camera_Fragment(((Activity) mContext), this, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the gallery pick, and code 2 is the camera capture.
        if (requestCode == 1) {
            // A cancelled pick returns no data, so the earlier attachment is kept.
            if (data != null) {
                // Android 10 (Q) and later decode through ImageDecoder; older versions use
                // MediaStore.Images.Media.getBitmap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ImageDecoder.Source source = ImageDecoder.createSource(mContext.getApplicationContext().getContentResolver(), data.getData());
                    try {
                        bitmap = ImageDecoder.decodeBitmap(source);
                        img_attachment_dispute.setImageBitmap(bitmap);
                        // The encoded string is what the dispute request sends as Aadhar_Image.
                        encodedImageData_attachment_dispute = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);

                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                    }
                } else {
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
            // Only a cancelled capture is skipped; any other result code reads the photo file.
            if (resultCode != Activity.RESULT_CANCELED) {
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    // decodeFile returns null when the file cannot be decoded, and the getWidth
                    // call below then throws, which the catch turns into the "Failed!" toast.
                    bitmap = BitmapFactory.decodeFile(GlobalVariable.currentPhotoPath, bitmapOptions);
                    // Rotate fix for camera images
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    // Every captured photo is turned 90 degrees, whatever its stored orientation.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    img_attachment_dispute.setImageBitmap(bitmap);
                    encodedImageData_attachment_dispute = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                    // The photo file is deleted after it is encoded, so it cannot be read again.
                    GlobalVariable.delete_image(mContext, GlobalVariable.currentPhotoPath);
                } catch (Exception e) {
                    // Any failure here leaves the earlier attachment in place and only shows a
                    // toast.
                    Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The mContext parameter hides the field, so this call's own context is used throughout, and
     * this method can run with any Activity context.
     */
    public void dispute_method(final Context mContext, final String srno, final String encodedImageData, final String dispute_type, final String narration) {
        if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
            // A local loader, separate from the history loader field, so the two loads do not
            // dismiss each other's dialog.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            try {
                final String finalDispute_type = dispute_type;
                final String finalSrno = srno;
                final String finalEncodedImageData = encodedImageData;
                final String finalNarration = narration;
                // POSTs to the dispute endpoint; the values travel as form fields built by
                // getParams, not as query parameters.
                StringRequest request = new StringRequest(Request.Method.POST, ServerUtils.Base_url_Api + "raisedisputeapi.aspx?" ,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                progressDialog.dismiss();
                                try {
                                    if (response.length() > 0) {
                                        // The response is expected to be a JSON array whose first
                                        // object holds Status and Message; an empty array throws
                                        // and is caught below.
                                        JSONArray jsonArray = new JSONArray(response);
                                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                                        String status = jsonObject.getString("Status");
                                        String msg = jsonObject.getString("Message");

                                        // Status is compared without regard to case, so "true" or
                                        // "TRUE" also counts as success.
                                        if (status.equalsIgnoreCase("True")) {
                                            if (GlobalVariable.isNetworkAvailable(((Activity) mContext))) {
                                                GlobalVariable.AwesomeSuccessDialog(((Activity) mContext), msg);
                                                // On success the list reloads so the entry shows its
                                                // new dispute state, and the narration and photo are
                                                // cleared for the next dispute.
                                                updateData();
                                                str_narration_dispute = "";
                                                encodedImageData_attachment_dispute = "";
                                            } else {
                                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                            }
                                            // The dispute dialog closes only on success; on
                                            // failure it stays open so the user can change it and
                                            // submit again.
                                            alertDialog_raise_dispute.dismiss();
                                        } else {
                                            // The server's message is shown in an error dialog.
                                            GlobalVariable.AwesomeErrorDialog(((Activity) mContext), msg);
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
                                // A network error only closes the loader; no message is shown, and
                                // the dispute dialog stays open.
                                progressDialog.dismiss();
                            }
                        }
                ) {
                    @Override
                    protected Map<String, String> getParams() {
                        // The request sends the member id, tpass, cpass, the dispute type, srno,
                        // the Base64 photo and the narration.
                        Map<String, String> params = new HashMap<>();
                        params.put("Memberid", GlobalVariable.id);
                        params.put("tpass", GlobalVariable.tpass);
                        params.put("cpass", GlobalVariable.pass);
                        params.put("rasietype", finalDispute_type);
                        params.put("srno", finalSrno);
                        params.put("Aadhar_Image", finalEncodedImageData);
                        params.put("Description", finalNarration);
                        return params;
                    }
                };

                // As with the history request, a new queue is created on each call, and it uses
                // the same 60000 ms timeout.
                RequestQueue queue = Volley.newRequestQueue(mContext);
                request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                queue.add(request);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }
}
