/*
 * Shows the signed-in member's profile and lets them edit it. On creation the fragment fetches the
 * profile with a GET request, stores the editable values in its string fields and fills the text
 * views. The edit button opens a bottom-sheet dialog that is prefilled from those same fields, and
 * it can take a new photo from the gallery or the camera through onActivityResult. After the user
 * confirms, the edited values and the base64 photo go to the server in a POST request. A
 * successful update fetches the profile again and closes the sheet, so the screen only shows what
 * the server returned.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.selriren.selriren.utils.ServerUtils;
import com.bumptech.glide.Glide;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach and used for every dialog, request queue and toast. It is cast to Activity,
     * and in onResume to MainActivity, so the host must be a MainActivity.
     */
    Context mContext;
    CircleImageView img_profile;
    CircleImageView img_profile_update;
    TextView txt_name_profile;
    TextView txt_id_profile;
    TextView txt_mobile;
    TextView txt_email;
    TextView txt_address;
    TextView txt_landmark;
    TextView txt_city;
    TextView txt_state;
    TextView txt_zip;
    Button btn_edit_profile;
    /**
     * Holds the "Status" value of the most recent response, from either the fetch or the update.
     * Only a case-insensitive "True" counts as success.
     */
    String status = "";
    String msg = "";
    /**
     * The str_* fields all start as "" so their equalsIgnoreCase("") checks never meet null. The
     * fetch fills them, and the update button overwrites them with the edited text. getParams
     * reads them when the request body is built.
     */
    String str_f_name = "";
    String str_l_name = "";
    String str_profile_url = "";
    String str_email = "";
    String str_address = "";
    String str_landmark = "";
    String str_city = "";
    String str_state = "";
    String str_zip = "";
    /**
     * The last photo picked or captured, kept after being shown in img_profile_update and encoded
     * into encodedImageData.
     */
    Bitmap bitmap;
    /**
     * Base64 form of the photo that will be sent as "Photo". While it is "", the update is blocked
     * with "Select Profile Photo". It keeps its value between openings of the dialog, so a photo
     * encoded once still satisfies that check later.
     */
    String encodedImageData = "";
    /**
     * Kept in a field so the update response handler can dismiss the sheet after a successful
     * save.
     */
    Dialog mBottomSheetDialog;
    ImageView img_bottom_view_profile;

    public ProfileFragment() {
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
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        // An empty VmPolicy.Builder enables no checks, so this replaces any VM policy in force
        // with one that detects nothing, including file URI exposure.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        img_profile = view.findViewById(R.id.img_profile);
        txt_name_profile = view.findViewById(R.id.txt_name_profile);
        txt_id_profile = view.findViewById(R.id.txt_id_profile);
        txt_mobile = view.findViewById(R.id.txt_mobile);
        txt_email = view.findViewById(R.id.txt_email);
        txt_address = view.findViewById(R.id.txt_address);
        txt_landmark = view.findViewById(R.id.txt_landmark);
        txt_city = view.findViewById(R.id.txt_city);
        txt_state = view.findViewById(R.id.txt_state);
        txt_zip = view.findViewById(R.id.txt_zip);
        btn_edit_profile = view.findViewById(R.id.btn_edit_profile);
        img_bottom_view_profile = view.findViewById(R.id.img_bottom_view_profile);
        // Loads a decorative drawable through Glide.
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_profile);

        // Offline at creation means no request is sent, and the views keep their layout defaults
        // until the fragment is created again.
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
            Profile_details();
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }

        btn_edit_profile.setOnClickListener(this);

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
    public void onClick(View v) {
        if (v.getId() == R.id.btn_edit_profile) {
            // Passes the current field values, which hold either the last fetched data or the last
            // edited text, so the dialog opens with what the user last saw or typed.
            Update_Profile_dialog(str_f_name, str_l_name, str_address, str_landmark);
        }
    }

    /**
     * Fetches the profile and fills both the views and the str_* fields. It is called on creation
     * and again after a successful update. It checks the network itself, so callers' own checks
     * are redundant but harmless.
     */
    public void Profile_details() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            // An indeterminate, non-cancelable-by-default ProgressDialog whose content is swapped
            // for a custom loader layout. The transparent background leaves only the animated
            // image visible. Both the response and the error listener dismiss it.
            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            // Credentials travel as query parameters. Only cpass goes through Uri.encode, so a
            // password with characters such as "&" or "=" cannot split the query string, while the
            // other values are appended raw.
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET,
                    ServerUtils.Base_url_Api + "profile.aspx?" +
                            "ClientIDs=" + GlobalVariable.client_id +
                            "&MemberId=" + GlobalVariable.id +
                            "&tpass=" + GlobalVariable.tpass +
                            "&cpass=" + Uri.encode(GlobalVariable.pass), null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            progressDialog.dismiss();
                            try {
                                // An empty array skips all handling, so the views stay as they
                                // were and no message is shown.
                                if (response.length() > 0) {
                                    // Only the first element of the response array is read.
                                    JSONObject jsonObject = response.getJSONObject(0);
                                    status = jsonObject.getString("Status");
                                    if (status.equalsIgnoreCase("True")) {
                                        // The getString calls stop at the first missing key with a
                                        // JSONException. Fields assigned before that key keep
                                        // their new values, and the views are not updated at all.
                                        str_profile_url = jsonObject.getString("Image");
                                        str_f_name = jsonObject.getString("First_Name");
                                        str_l_name = jsonObject.getString("Last_Name");
                                        str_email = jsonObject.getString("email");
                                        str_address = jsonObject.getString("address");
                                        str_landmark = jsonObject.getString("landmark");
                                        str_city = jsonObject.getString("city_name");
                                        str_state = jsonObject.getString("state");
                                        str_zip = jsonObject.getString("zip");
                                        // With an empty URL, img_profile keeps whatever it shows.
                                        // With a URL that fails to load, it falls back to the
                                        // default user drawable.
                                        if (!str_profile_url.equalsIgnoreCase("")) {
                                            Picasso.get().load(str_profile_url).into(img_profile, new Callback() {
                                                @Override
                                                public void onSuccess() {
                                                }

                                                @Override
                                                public void onError(Exception e) {
                                                    img_profile.setImageResource(R.drawable.user);
                                                }
                                            });
                                        }
                                        // Name, Id and mobile are shown but not stored in fields,
                                        // so they are never offered for editing. Each view is only
                                        // set when the value is non-empty, so an empty server
                                        // value leaves the previous text in place.
                                        if (!jsonObject.getString("Name").equalsIgnoreCase("")) {
                                            txt_name_profile.setText(jsonObject.getString("Name"));
                                        }
                                        if (!jsonObject.getString("Id").equalsIgnoreCase("")) {
                                            txt_id_profile.setText(jsonObject.getString("Id"));
                                        }
                                        if (!jsonObject.getString("mobile").equalsIgnoreCase("")) {
                                            txt_mobile.setText(jsonObject.getString("mobile"));
                                        }
                                        if (!str_email.equalsIgnoreCase("")) {
                                            txt_email.setText(str_email);
                                        }
                                        if (!str_address.equalsIgnoreCase("")) {
                                            txt_address.setText(str_address);
                                        }
                                        if (!str_landmark.equalsIgnoreCase("")) {
                                            txt_landmark.setText(str_landmark);
                                        }
                                        if (!str_city.equalsIgnoreCase("")) {
                                            txt_city.setText(str_city);
                                        }
                                        if (!str_state.equalsIgnoreCase("")) {
                                            txt_state.setText(str_state);
                                        }
                                        if (!str_zip.equalsIgnoreCase("")) {
                                            txt_zip.setText(str_zip);
                                        }
                                    } else {
                                        // A non-"True" status is expected to carry a "Message". If
                                        // it does not, the JSONException is only logged and no
                                        // dialog appears.
                                        msg = jsonObject.getString("Message");
                                        GlobalVariable.AwesomeErrorDialog((Activity) mContext, msg);
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network failure or timeout only closes the loader, with no message to the
                    // user.
                    progressDialog.dismiss();
                }
            });

            // A new RequestQueue is created on every call.
            RequestQueue requestQueue = Volley.newRequestQueue(mContext);
            // The timeout is 60000 ms with Volley's default retry count and backoff multiplier.
            // With the defaults of 1 retry and multiplier 1, the first attempt waits 60 s and the
            // retry waits 60000 + 60000 × 1 = 120 s.
            jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonArrayRequest);
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the bottom sheet for editing. The arguments only prefill the inputs, and whether each
     * is prefilled depends on the matching str_* field being non-empty. The only caller passes
     * those same fields, so the two conditions agree. Landmark is prefilled but never required.
     */
    public void Update_Profile_dialog(String f_name, String l_name, String address, String landmark) {
        mBottomSheetDialog = new Dialog(mContext, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(R.layout.update_profile_layout);
        mBottomSheetDialog.setCancelable(true);
        // Together with the MaterialDialogSheet style, this pins the dialog to the bottom of the
        // screen.
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        // img_profile_update is assigned only here, and onActivityResult writes into it. The photo
        // picker is reachable only from this dialog, so the view exists whenever a picked photo
        // arrives.
        img_profile_update = mBottomSheetDialog.findViewById(R.id.img_profile_update);
        final TextInputLayout til_f_name_update_profile = mBottomSheetDialog.findViewById(R.id.til_f_name_update_profile);
        final TextInputLayout til_l_name_update_profile = mBottomSheetDialog.findViewById(R.id.til_l_name_update_profile);
        final TextInputLayout til_address = mBottomSheetDialog.findViewById(R.id.til_address);
        final TextInputEditText edt_f_name_update_profile = mBottomSheetDialog.findViewById(R.id.edt_f_name_update_profile);
        final TextInputEditText edt_l_name_update_profile = mBottomSheetDialog.findViewById(R.id.edt_l_name_update_profile);
        final TextInputEditText edt_address = mBottomSheetDialog.findViewById(R.id.edt_address);
        final TextInputEditText edt_landmark = mBottomSheetDialog.findViewById(R.id.edt_landmark);
        Button btn_cancel_update_profile = mBottomSheetDialog.findViewById(R.id.btn_cancel_update_profile);
        Button btn_update_update_profile = mBottomSheetDialog.findViewById(R.id.btn_update_update_profile);
        ImageView img_bottom_view_update_profile = mBottomSheetDialog.findViewById(R.id.img_bottom_view_update_profile);
        Glide.with(mContext).load(R.drawable.waves).into(img_bottom_view_update_profile);

        // If a profile photo exists, it is loaded and immediately encoded. This lets the user save
        // text-only changes without picking a new photo, because encodedImageData is then
        // non-empty.
        if (!str_profile_url.equalsIgnoreCase("")) {
            Picasso.get().load(str_profile_url).into(img_profile_update, new Callback() {
                @Override
                public void onSuccess() {
                    // Reads the bitmap back from the ImageView after Picasso has set it, so the
                    // encoded data is exactly what is displayed.
                    BitmapDrawable drawable = (BitmapDrawable) img_profile_update.getDrawable();
                    Bitmap bitmap = drawable.getBitmap();
                    encodedImageData = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                }

                @Override
                public void onError(Exception e) {
                    // On load failure the default user image is shown and encoded instead, so the
                    // photo check still passes and that default image is what gets uploaded.
                    img_profile_update.setImageResource(R.drawable.user);
                    BitmapDrawable drawable = (BitmapDrawable) img_profile_update.getDrawable();
                    Bitmap bitmap = drawable.getBitmap();
                    encodedImageData = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                }
            });
        }

        if (!str_f_name.equalsIgnoreCase("")) {
            edt_f_name_update_profile.setText(f_name);
        }
        if (!str_l_name.equalsIgnoreCase("")) {
            edt_l_name_update_profile.setText(l_name);
        }
        if (!str_landmark.equalsIgnoreCase("")) {
            edt_landmark.setText(landmark);
        }
        if (!str_address.equalsIgnoreCase("")) {
            edt_address.setText(address);
        }

        btn_cancel_update_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        img_profile_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGetPictureDialog();
            }
        });

        btn_update_update_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are overwritten with the typed text before validation. Even a
                // rejected attempt therefore changes what the next dialog opening prefills and
                // what getParams would send.
                str_f_name = edt_f_name_update_profile.getText().toString();
                str_l_name = edt_l_name_update_profile.getText().toString();
                str_landmark = edt_landmark.getText().toString();
                str_address = edt_address.getText().toString();
                // Validation order is first name, last name, address, then photo, and the first
                // failure wins. Each branch clears the error on the other two layouts so that at
                // most one error message shows. For example, a filled first name with an empty
                // last name shows only "Enter Last Name".
                if (str_f_name.equalsIgnoreCase("")) {
                    til_f_name_update_profile.setError("Enter First Name");
                    til_l_name_update_profile.setErrorEnabled(false);
                    til_address.setErrorEnabled(false);
                    edt_f_name_update_profile.requestFocus();
                } else if (str_l_name.equalsIgnoreCase("")) {
                    til_l_name_update_profile.setError("Enter Last Name");
                    til_f_name_update_profile.setErrorEnabled(false);
                    til_address.setErrorEnabled(false);
                    edt_l_name_update_profile.requestFocus();
                } else if (str_address.equalsIgnoreCase("")) {
                    til_address.setError("Enter Address");
                    til_f_name_update_profile.setErrorEnabled(false);
                    til_l_name_update_profile.setErrorEnabled(false);
                    edt_address.requestFocus();
                } else if (encodedImageData.equalsIgnoreCase("")) {
                    // Shown only when all text fields pass but no photo has been encoded, which
                    // happens when there was no profile URL and nothing has been picked.
                    GlobalVariable.Alerter_Error((Activity) mContext, "Select Profile Photo");
                } else {
                    til_f_name_update_profile.setErrorEnabled(false);
                    til_l_name_update_profile.setErrorEnabled(false);
                    til_address.setErrorEnabled(false);
                    if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                        // The confirmation dialog cannot be cancelled by tapping outside, so the
                        // user must choose Yes or No. Yes sends the update and then dismisses; No
                        // only dismisses and leaves the edit sheet open.
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle("\nDo you want to proceed\n" + "\u0915\u094d\u092f\u093e \u0906\u092a \u0906\u0917\u0947 \u092c\u0922\u093c\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948\u0902 |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        Update_profile_method();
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
            }
        });

    }

    /**
     * Sends the edited profile as form parameters built in getParams. On success it refetches the
     * profile and closes the edit sheet. On a failed status it shows the server message and leaves
     * the sheet open so the user can correct and resubmit.
     */
    public void Update_profile_method() {
        if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {

            final ProgressDialog progressDialog = ProgressDialog.show(mContext, null, null, true);
            progressDialog.setContentView(R.layout.custom_loader);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView gif_img_custom_loader = progressDialog.findViewById(R.id.gif_img_custom_loader);
            Glide.with(mContext).load(R.drawable.asclate_mini).into(gif_img_custom_loader);

            try {

                // The URL ends in "?" with no query; all data goes in the POST body. Volley
                // URL-encodes the form parameters from getParams, which is why cpass is passed
                // here without Uri.encode.
                StringRequest stringRequest = new StringRequest(Request.Method.POST,
                        ServerUtils.Base_url_Api + "profileupdate.aspx?",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                progressDialog.dismiss();
                                try {
                                    // The body is parsed as a JSON array and only element 0 is
                                    // read. An empty body skips handling, and a non-array body
                                    // ends in the logged JSONException with no message.
                                    if (response.length() > 0) {
                                        JSONArray jsonArray = new JSONArray(response);
                                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                                        status = jsonObject.getString("Status");
                                        if (status.equalsIgnoreCase("True")) {
                                            if (GlobalVariable.isNetworkAvailable((Activity) mContext)) {
                                                // Profile_details shows its own loader, which
                                                // appears right after this one was dismissed.
                                                Profile_details();
                                            } else {
                                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                                            }
                                            // Dismissed only on a "True" status, even when offline
                                            // prevented the refetch, so the views may then show
                                            // pre-update data.
                                            mBottomSheetDialog.dismiss();
                                        } else {
                                            msg = jsonObject.getString("Message");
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
                                // As with the fetch, errors and timeouts only close the loader.
                                // The edit sheet stays open with the user's input.
                                progressDialog.dismiss();
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("Photo", encodedImageData);
                        params.put("First_Name", str_f_name);
                        params.put("Last_Name", str_l_name);
                        params.put("Address", str_address);
                        params.put("Landmark", str_landmark);
                        params.put("Memberid", GlobalVariable.id);
                        params.put("tpass", GlobalVariable.tpass);
                        params.put("cpass", GlobalVariable.pass);
                        return params;
                    }
                };

                RequestQueue requestQueue = Volley.newRequestQueue(mContext);
                // Same 60 s timeout and default retry policy as the fetch. A retry resends the
                // full POST body, including the base64 photo.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                requestQueue.add(stringRequest);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The item indexes 0 and 1 map to the gallery and camera paths. These use request codes 1 and
     * 2, which onActivityResult distinguishes.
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
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 routes the picked image URI to the first branch of onActivityResult.
        startActivityForResult(galleryIntent, 1);
    }

    private void takePhotoFromCamera() {
        // Passes this fragment and request code 2 so the capture result comes back to this
        // fragment's onActivityResult. That method then reads the image from
        // GlobalVariable.currentPhotoPath.
        GlobalVariable.TakePictureIntent_Camera_Fragment((Activity) mContext, ProfileFragment.this, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery branch does not check resultCode. It relies on data being null when nothing
        // was picked, which leaves the current photo and encoding untouched.
        if (requestCode == 1) {
            if (data != null) {
                try {
                    // Loads the picked image at full size from its content URI. A read failure
                    // shows "Failed!" and keeps the previous encodedImageData.
                    bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), data.getData());
                    img_profile_update.setImageBitmap(bitmap);
                    encodedImageData = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 2) {
            // A cancelled capture returns early, so the previous photo and encoding stay.
            if (resultCode == Activity.RESULT_CANCELED)
                return;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // An unreadable file makes decodeFile return null. The following getWidth call
                // then throws, and the catch below reports "Failed!".
                bitmap = BitmapFactory.decodeFile(GlobalVariable.currentPhotoPath, options);
                Matrix matrix = new Matrix();
                // Every captured image is rotated 90 degrees clockwise regardless of its
                // orientation data. For example, a 4000×3000 decode becomes 3000×4000.
                matrix.postRotate(90);
                // Passing true for filter smooths the result of the rotation.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                img_profile_update.setImageBitmap(bitmap);
                encodedImageData = GlobalVariable.getEncoded64ImageStringFromBitmap(bitmap);
                // The temporary capture file is deleted only after a successful encode. If any
                // earlier step throws, the file is left in place.
                GlobalVariable.delete_image(mContext, GlobalVariable.currentPhotoPath);
            } catch (Exception e) {
                Toast.makeText(mContext.getApplicationContext(), "Failed!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The role check is case-insensitive, so "retailer" also matches. The header text is set
        // only for that role, and other roles keep whatever header the activity shows.
        if (GlobalVariable.u_role.equalsIgnoreCase("Retailer")) {
            ((MainActivity) mContext).headText_3.setText("Profile");
        }
    }
}
