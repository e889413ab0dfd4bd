/*
 * Shows a list of beneficiaries parsed from a JSON array string and lets each row start a PDF
 * download. The list comes first from the "MEMBER_LIST" argument when the view is built, and is
 * fetched again from the server in onResume when the shared global str_cowin_page_back_frag marks
 * a return from the add-member or slot-schedule screen. Parsed rows accumulate in listItem, and a
 * new CoWIN_MemberList_Adapter is attached after each parse; the adapter is given this fragment,
 * which offers get_download_pdf_method. A receiver registered in onCreateView and unregistered in
 * onDetach reports the end of a download by comparing its id with the last one enqueued.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.adapter.CoWIN_MemberList_Adapter;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.model.ContactModel;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.github.florent37.shapeofview.shapes.CutCornerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoWin_MemberList_Fragment extends Fragment implements View.OnClickListener {

    Context mContext;
    TextView txt_title_account_details_cowinMemberList,txt_title_mobile_number_cowinMemberList,txt_title_add_member_cowinMemberList;
    RecyclerView recyclerView_member_list_cowinMemberList;
    CutCornerView btn_add_member_cowinMemberList;
    CoWIN_MemberList_Adapter coWIN_memberList_adapter;

    private List<ContactModel> listItem;
    /**
     * Assigned only in onCreate, so getInstance returns null until a fragment has been created,
     * and after that the most recently created one.
     */
    private static CoWin_MemberList_Fragment instance = null;

    /**
     * newInstance stores its two parameters under these keys, but onCreateView reads the list from
     * the separate key "MEMBER_LIST".
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public CoWin_MemberList_Fragment() {
        // Required empty public constructor
    }

    public static CoWin_MemberList_Fragment getInstance()
    {
        return instance;
    }

    public static CoWin_MemberList_Fragment newInstance(String param1, String param2) {
        CoWin_MemberList_Fragment fragment = new CoWin_MemberList_Fragment();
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context kept here is used for fonts, the layout manager and Volley. It is also cast
        // to MainActivity in onClick and to Activity in member_list_method_cowin, so the host must
        // be a MainActivity.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_co_win_member_list, container, false);
        txt_title_account_details_cowinMemberList=(TextView) view.findViewById(R.id.txt_title_account_details_cowinMemberList);
        txt_title_mobile_number_cowinMemberList=(TextView) view.findViewById(R.id.txt_title_mobile_number_cowinMemberList);
        txt_title_add_member_cowinMemberList=(TextView) view.findViewById(R.id.txt_title_add_member_cowinMemberList);
        btn_add_member_cowinMemberList=(CutCornerView) view.findViewById(R.id.btn_add_member_cowinMemberList);
        recyclerView_member_list_cowinMemberList=(RecyclerView)view.findViewById(R.id.recyclerView_member_list_cowinMemberList);

        // Both typefaces are loaded from assets again each time the view is created.
        Typeface face_arial_bold = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/arial_bold.ttf");
        Typeface face_arial = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/arial.ttf");

        txt_title_account_details_cowinMemberList.setTypeface(face_arial_bold);
        txt_title_mobile_number_cowinMemberList.setTypeface(face_arial);
        txt_title_add_member_cowinMemberList.setTypeface(face_arial_bold);

        // A new list is made each time the view is created, so a rebuilt view starts empty before
        // the arguments are parsed into it.
        listItem = new ArrayList<>();

        // The initial rows are parsed only when an arguments bundle was set.
        if (getArguments() != null) {
            String str_member_list_cowinMemberList=getArguments().getString("MEMBER_LIST");
            get_member_list_cowinMemberList(str_member_list_cowinMemberList);
        }

        btn_add_member_cowinMemberList.setOnClickListener(this);

        // The receiver is registered with the activity each time the view is created and is
        // removed again in onDetach.
        getActivity().registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the add-member button is handled; it swaps in a new add-member fragment through
        // MainActivity with the tag "Co-WIN".
        int id=v.getId();
        if(id==R.id.btn_add_member_cowinMemberList)
        {
            CoWin_AddMember_Fragment fragment = new CoWin_AddMember_Fragment();
            ((MainActivity)mContext).switch_fragment_main(fragment,"Co-WIN");
        }
    }


    /**
     * Appends to listItem and never clears it, so a caller that wants a fresh list clears it
     * first, as onResume does. A string that is not a valid array, or an empty array, leaves the
     * RecyclerView as it was.
     */
    public void get_member_list_cowinMemberList(String str_member_list)
    {
        try {
            JSONArray jsonArray_member_list=new JSONArray(str_member_list);
            if(jsonArray_member_list.length()>0)
            {
                for (int j = 0; j < jsonArray_member_list.length(); j++) {
                    try {
                        // Every key below must be present or getString throws; the JSONException
                        // is caught for this entry only, so the entry is skipped and later entries
                        // still load. For example, with three entries where the second lacks
                        // "vaccine", two rows are shown. getString turns non-string values, such
                        // as a nested array, into their JSON text.
                        JSONObject jsonObject_ban = jsonArray_member_list.getJSONObject(j);

                        ContactModel contactModel = new ContactModel();
                        contactModel.setCowin_memberList_beneficiary_reference_id(jsonObject_ban.getString("beneficiary_reference_id"));
                        contactModel.setCowin_memberList_name(jsonObject_ban.getString("name"));
                        contactModel.setCowin_memberList_birth_year(jsonObject_ban.getString("birth_year"));
                        contactModel.setCowin_memberList_photo_id_type(jsonObject_ban.getString("photo_id_type"));
                        contactModel.setCowin_memberList_photo_id_number(jsonObject_ban.getString("photo_id_number"));
                        contactModel.setCowin_memberList_vaccination_status(jsonObject_ban.getString("vaccination_status"));
                        contactModel.setCowin_memberList_vaccine(jsonObject_ban.getString("vaccine"));
                        contactModel.setCowin_memberList_dose1_date(jsonObject_ban.getString("dose1_date"));
                        contactModel.setCowin_memberList_dose2_date(jsonObject_ban.getString("dose2_date"));
                        contactModel.setCowin_memberList_appointments(jsonObject_ban.getString("appointments"));

                        // Runs before the add, so an entry without "mobile_number" is dropped even
                        // though its other fields parsed. The header ends up showing the number
                        // from the last entry that parsed.
                        txt_title_mobile_number_cowinMemberList.setText("Registered Mobile Number: XXX-XXX-"+jsonObject_ban.getString("mobile_number"));

                        listItem.add(contactModel);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Each parse attaches a new adapter over the same listItem, replacing the one set
                // before.
                recyclerView_member_list_cowinMemberList.setHasFixedSize(true);
                recyclerView_member_list_cowinMemberList.setLayoutManager(new LinearLayoutManager(mContext));

                coWIN_memberList_adapter = new CoWIN_MemberList_Adapter(mContext, listItem,CoWin_MemberList_Fragment.this);
                recyclerView_member_list_cowinMemberList.setAdapter(coWIN_memberList_adapter);
                coWIN_memberList_adapter.notifyDataSetChanged();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(GlobalVariable.str_cowin_page_back_frag.equalsIgnoreCase("Add_Member") || GlobalVariable.str_cowin_page_back_frag.equalsIgnoreCase("Slot_Schedule"))
        {
            // Cleared before the request starts, so if the request fails or returns no
            // beneficiaries the old adapter still points at an empty list. The adapter is
            // notified at once, so the rows disappear immediately.
            listItem.clear();
            if (coWIN_memberList_adapter != null) {
                coWIN_memberList_adapter.notifyDataSetChanged();
            }
            member_list_method_cowin();
        }
    }

    public void member_list_method_cowin() {
        // When there is no network, only the offline toast is shown and the list stays as onResume
        // left it.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            // The indeterminate loader dialog is dismissed in both the response listener and the
            // error listener.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            final ImageView gif_img_custom_loader = (ImageView) progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // GET request whose query holds the auth token, member id and mobile number from
            // GlobalVariable, appended as they are.
            JsonObjectRequest jsonObjectRequest_memberList = new JsonObjectRequest(Request.Method.GET, ServerUtils.Base_url_Api + "cowinbenefi_list.aspx?authtoken=" + GlobalVariable.str_cowin_auth + "&memberid=" + GlobalVariable.id + "&mobile=" + GlobalVariable.str_cowin_mobile_number, null, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    progressDialog.dismiss();

                    try {
                        // An empty response object, or an empty "beneficiaries" array, leaves the
                        // list empty after the clear in onResume. A missing "beneficiaries" key
                        // throws and is caught below.
                        if(response.length()>0)
                        {
                            JSONArray arr_member_list_respo=response.getJSONArray("beneficiaries");
                            if(arr_member_list_respo.length()>0)
                            {
                                // The array is turned back into text and parsed again by the same
                                // method that handles the argument string.
                                get_member_list_cowinMemberList(String.valueOf(arr_member_list_respo));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                }
            });

            // A new request queue is created on each call.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // 60000 ms timeout, with Volley's default retry count and backoff multiplier.
            jsonObjectRequest_memberList.setRetryPolicy(new DefaultRetryPolicy(
                    60000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest_memberList);
        } else
            Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
    }


    //Download a PDF file through the system DownloadManager
    ProgressDialog progress_downloading;
    DownloadManager downloadManager;
    private long downloadID;
    /**
     * Spaces become %20 in both the URL and the title, so "My Card.pdf" is titled "My%20Card.pdf".
     * An empty URL only shows a toast. Any exception, including one from a null argument, is shown
     * as a toast with its message.
     */
    public void get_download_pdf_method(String str_url_pdf,String str_pdf_name) {
        try {
            String str_url = str_url_pdf.replaceAll(" ", "%20");
            String str_pdf_name_replaced=str_pdf_name.replaceAll(" ", "%20");

            if(!str_url.equalsIgnoreCase(""))
            {
                progress_downloading=new ProgressDialog(getContext());
                progress_downloading.setMessage("Downloading PDF File...");
                progress_downloading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progress_downloading.show();

                // The system DownloadManager does the transfer and shows its own notification once
                // the download has finished.
                downloadManager= (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(str_url);

                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setTitle(str_pdf_name_replaced);
                request.setDescription("Downloading File....");
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // Each call overwrites downloadID, so the receiver matches only the latest
                // enqueued download.
                downloadID = downloadManager.enqueue(request);
            }
            else
            {
                Toast.makeText(getActivity().getApplicationContext(), "PDF not available for downloading.", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e) {
            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ACTION_DOWNLOAD_COMPLETE is broadcast for any app's download. Any id other than the latest
     * one is reported as "Download Failed" and dismisses the dialog. If no download was started
     * here, progress_downloading is still null and only the toast is shown.
     */
    private BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadID == id) {
                progress_downloading.dismiss();
                Toast.makeText(context.getApplicationContext(),"" + "Download Completed",Toast.LENGTH_SHORT).show();

            } else {
                if (progress_downloading != null) {
                    progress_downloading.dismiss();
                }
                Toast.makeText(context.getApplicationContext(),"" + "Download Failed",Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onCreateView.
        getActivity().unregisterReceiver(onDownloadComplete);
    }

}
