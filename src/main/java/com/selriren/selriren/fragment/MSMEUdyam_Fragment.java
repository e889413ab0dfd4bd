/*
 * Shows a four-tile MSME/Udyam menu whose icons and labels slide in with one shared animation, and
 * routes taps on the tiles through a single onClick switch keyed by view id. The registration tile
 * opens a one-button notice, in English and Hindi, that the feature is on the web portal. The
 * other three tiles hand off to GlobalVariable.dialog_comming_soon. Two further public methods
 * each build a custom AlertDialog that takes a UAM number, checks that it is non-empty and that a
 * network is up, and then asks for a yes/no confirmation. Everything depends on onAttach having
 * stored the host context, which later steps use to inflate views, build dialogs and cast to
 * Activity or MainActivity.
 */
package com.selriren.selriren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.selriren.selriren.R;
import com.selriren.selriren.activity.MainActivity;
import com.selriren.selriren.helper.GlobalVariable;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.github.florent37.shapeofview.shapes.CutCornerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class MSMEUdyam_Fragment extends Fragment implements View.OnClickListener {
    /**
     * Host context saved in onAttach; it is null until then, so every method here that touches it
     * must run after attachment.
     */
    Context mContext;
    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    MSME_CheckStatus_Fragment msme_checkStatus_fragment;
    /**
     * Each field holds the dialog last built by its matching method, so that dialog's Cancel
     * listener can dismiss it; building the dialog again replaces the reference.
     */
    AlertDialog alertDialog_msme_verify, alertDialog_msme_download;
    ImageView img_registration_msme, img_verify_msme, img_check_status_msme, img_download_msme;
    TextView txt_registration_msme, txt_verify_msme, txt_check_status_msme, txt_download_msme;
    CutCornerView lay_registration_msme, lay_verify_msme, lay_check_status_msme, lay_download_msme;

    /**
     * Views of the verify dialog, rebound each time dialog_msme_verify_method inflates a new
     * layout.
     */
    Button btn_verify_msmeVerify_dia, btn_cancel_msmeVerify_dia;
    TextInputLayout til_uam_number_msmeVerify_dia;
    TextInputEditText edt_uam_number_msmeVerify_dia;
    /**
     * Starts empty and is overwritten on each Verify tap with the trimmed text from the field.
     */
    String str_uam_number_msmeVerify_dia = "";

    /**
     * Views and input of the download dialog, kept apart from the verify fields so the two dialogs
     * never share state.
     */
    Button btn_download_msmeDownload_dia, btn_cancel_msmeDownload_dia;
    TextInputLayout til_uam_number_msmeDownload_dia;
    TextInputEditText edt_uam_number_msmeDownload_dia;
    String str_uam_number_msmeDownload_dia = "";

    /**
     * The framework recreates fragments through a public no-argument constructor, so data travels
     * through the arguments bundle set in newInstance instead.
     */
    public MSMEUdyam_Fragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle survives fragment recreation, unlike values passed to a constructor.
     */
    public static MSMEUdyam_Fragment newInstance(String param1, String param2) {
        MSMEUdyam_Fragment fragment = new MSMEUdyam_Fragment();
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
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored before onCreateView runs, which needs it to load the animation and later to build
        // dialogs from clicks.
        mContext=context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_msme_udyam, container, false);
        lay_registration_msme = (CutCornerView) view.findViewById(R.id.lay_registration_msme);
        lay_verify_msme = (CutCornerView) view.findViewById(R.id.lay_verify_msme);
        lay_check_status_msme = (CutCornerView) view.findViewById(R.id.lay_check_status_msme);
        lay_download_msme = (CutCornerView) view.findViewById(R.id.lay_download_msme);

        img_registration_msme = (ImageView) view.findViewById(R.id.img_registration_msme);
        img_verify_msme = (ImageView) view.findViewById(R.id.img_verify_msme);
        img_check_status_msme = (ImageView) view.findViewById(R.id.img_check_status_msme);
        img_download_msme = (ImageView) view.findViewById(R.id.img_download_msme);

        txt_registration_msme = (TextView) view.findViewById(R.id.txt_registration_msme);
        txt_verify_msme = (TextView) view.findViewById(R.id.txt_verify_msme);
        txt_check_status_msme = (TextView) view.findViewById(R.id.txt_check_status_msme);
        txt_download_msme = (TextView) view.findViewById(R.id.txt_download_msme);

        //Animation For Menu ImageView and TextView
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_down_slow);
        // One Animation instance drives all eight views, so the icons and labels start and move in
        // step.
        img_registration_msme.startAnimation(animation);
        img_verify_msme.startAnimation(animation);
        img_check_status_msme.startAnimation(animation);
        img_download_msme.startAnimation(animation);

        txt_registration_msme.startAnimation(animation);
        txt_verify_msme.startAnimation(animation);
        txt_check_status_msme.startAnimation(animation);
        txt_download_msme.startAnimation(animation);

        // All four tiles share this fragment as their listener, and onClick tells them apart by
        // view id.
        lay_registration_msme.setOnClickListener(this);
        lay_verify_msme.setOnClickListener(this);
        lay_check_status_msme.setOnClickListener(this);
        lay_download_msme.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // An id outside the four cases matches nothing and the tap does nothing.
        switch (v.getId()){
            case R.id.lay_registration_msme:

                // Cancel is disabled, so the notice closes only through its OK button; the
                // subtitle inserts the app_name_2 string into both the English and the Hindi
                // sentence.
                new iOSDialogBuilder(mContext)
                        .setTitle("MSME Registration")
                        .setSubtitle("This feature is available only on " + mContext.getResources().getString(R.string.app_name_2)+ " Web Portal.\n\n" + "यह सुविधा केवल " + mContext.getResources().getString(R.string.app_name_2) + " के वेब पोर्टल पर उपलब्ध है |")
                        .setBoldPositiveLabel(true)
                        .setCancelable(false)
                        .setPositiveListener("OK", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build().show();
                break;
            case R.id.lay_verify_msme:
                // The verify, check-status and download tiles all show the same shared placeholder
                // dialog, and each cast requires the host context to be an Activity.
                GlobalVariable.dialog_comming_soon((Activity) mContext);
                break;
            case R.id.lay_check_status_msme:
                GlobalVariable.dialog_comming_soon((Activity) mContext);
                break;
            case R.id.lay_download_msme:
                GlobalVariable.dialog_comming_soon((Activity) mContext);
                break;
        }
    }

    /**
     * Inflates with a null parent because the AlertDialog supplies its own container, binds the
     * four views into fields, then shows a non-cancelable dialog that closes only through Cancel.
     * The listeners are attached after show(), which is enough because they only react to later
     * taps.
     */
    public void dialog_msme_verify_method(){
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_msme_verify_layout, null);

        til_uam_number_msmeVerify_dia = (TextInputLayout) confirmDialog.findViewById(R.id.til_uam_number_msmeVerify_dia);
        edt_uam_number_msmeVerify_dia = (TextInputEditText) confirmDialog.findViewById(R.id.edt_uam_number_msmeVerify_dia);
        btn_cancel_msmeVerify_dia = (Button) confirmDialog.findViewById(R.id.btn_cancel_msmeVerify_dia);
        btn_verify_msmeVerify_dia = (Button) confirmDialog.findViewById(R.id.btn_verify_msmeVerify_dia);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        alertDialog_msme_verify = alert.create();
        alertDialog_msme_verify.show();

        btn_cancel_msmeVerify_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field rather than a local, so it dismisses whichever verify dialog was
                // built most recently.
                alertDialog_msme_verify.dismiss();
            }
        });

        btn_verify_msmeVerify_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first makes whitespace-only input count as empty: "   " becomes "" and
                // takes the error branch below.
                str_uam_number_msmeVerify_dia=edt_uam_number_msmeVerify_dia.getText().toString().trim();
                if(str_uam_number_msmeVerify_dia.equalsIgnoreCase("")){
                    // Focus moves back to the field so the user can type the number straight away.
                    til_uam_number_msmeVerify_dia.setError("Enter 12-Digit UAM Number");
                    edt_uam_number_msmeVerify_dia.requestFocus();
                }else {
                    // Clears any earlier error, including the space reserved for it under the
                    // field.
                    til_uam_number_msmeVerify_dia.setErrorEnabled(false);
                    // The confirmation is offered only while a network is available; otherwise a
                    // short offline toast appears and the dialog stays open.
                    if(GlobalVariable.isNetworkAvailable((Activity) mContext)){
                        // Non-cancelable, so the user must pick Yes or No; each listener dismisses
                        // only this confirmation and leaves the verify dialog open behind it.
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle( "\nDo you want to proceed" + "\n" + "क्या आप आगे बढ़ना चाहते हैं |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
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
                    }else {
                        // getContext() returns null once the fragment is detached, so this relies
                        // on the tap arriving while the fragment is still attached.
                        Toast.makeText(getContext().getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Follows the same flow as dialog_msme_verify_method, bound to the download layout and its own
     * set of fields.
     */
    public void dialog_msme_download_method(){
        View confirmDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_msme_download_layout, null);

        til_uam_number_msmeDownload_dia = (TextInputLayout) confirmDialog.findViewById(R.id.til_uam_number_msmeDownload_dia);
        edt_uam_number_msmeDownload_dia = (TextInputEditText) confirmDialog.findViewById(R.id.edt_uam_number_msmeDownload_dia);
        btn_cancel_msmeDownload_dia = (Button) confirmDialog.findViewById(R.id.btn_cancel_msmeDownload_dia);
        btn_download_msmeDownload_dia = (Button) confirmDialog.findViewById(R.id.btn_download_msmeDownload_dia);

        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
        alert.setView(confirmDialog);
        alert.setCancelable(false);
        alertDialog_msme_download = alert.create();
        alertDialog_msme_download.show();

        btn_cancel_msmeDownload_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_msme_download.dismiss();
            }
        });

        btn_download_msmeDownload_dia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same trim-then-empty check as the verify dialog: whitespace-only input shows the
                // error and refocuses the field.
                str_uam_number_msmeDownload_dia=edt_uam_number_msmeDownload_dia.getText().toString().trim();
                if(str_uam_number_msmeDownload_dia.equalsIgnoreCase("")){
                    til_uam_number_msmeDownload_dia.setError("Enter 12-Digit UAM Number");
                    edt_uam_number_msmeDownload_dia.requestFocus();
                }else {
                    til_uam_number_msmeDownload_dia.setErrorEnabled(false);
                    // With a network the same yes/no confirmation appears; without one the offline
                    // toast appears and the download dialog stays open.
                    if(GlobalVariable.isNetworkAvailable((Activity) mContext)){
                        new iOSDialogBuilder(mContext)
                                .setTitle("Confirmation !!!")
                                .setSubtitle( "\nDo you want to proceed" + "\n" + "क्या आप आगे बढ़ना चाहते हैं |")
                                .setBoldPositiveLabel(true)
                                .setCancelable(false)
                                .setPositiveListener("Yes", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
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
                    }else {
                        Toast.makeText(getContext().getApplicationContext(), getString(R.string.offline_text), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the Retailer role (any letter case) changes the header. u_role must be non-null
        // here, and the cast requires the host to be MainActivity.
        if(GlobalVariable.u_role.equalsIgnoreCase("Retailer")){
            ((MainActivity) mContext).headText_3.setText("MSME / Udyam");
        }
    }
}
