/*
 * Shows a RecyclerView list of names and reports taps on its rows to a listener. The int passed to
 * a constructor picks the row layout and the click behaviour: 0 shows caller-supplied names and
 * reports only the tapped position through CustomListClicked. Values 1 to 6 load one of the
 * built-in name arrays with its matching ID array and report name, ID and list number through
 * ItemClick. The inner ViewHolder reads the adapter's id, list and listID directly, so these must
 * be set by the constructor before the RecyclerView binds rows.
 */
package com.selriren.selriren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selriren.selriren.R;

public class CustomList_Adapter extends RecyclerView.Adapter<CustomList_Adapter.ViewHolder> {

    /**
     * Mode switch read by onCreateViewHolder, ViewHolder's constructor and onClick; it is also
     * passed back to ItemClick as listType.
     */
    int id;
    Context context;
    ItemClick itemClick;
    CustomListClicked customListClicked;
    int[] listImg;
    /**
     * Parallel to listID: the name at position i and the ID at position i describe the same entry.
     */
    String[] list;
    String[] listID;

    /**
     * Needed before any tap when id is non-zero, since onClick calls itemClick without a null
     * check.
     */
    public void setOnItemClick(ItemClick itemClick){
        this.itemClick=itemClick;
    }
    /**
     * Needed before any tap when id is 0, since onClick calls customListClicked without a null
     * check.
     */
    public void setCustomListClicked(CustomListClicked customListClicked){
        this.customListClicked=customListClicked;
    }
    /**
     * Java runs instance field initializers before the constructor body, so oprt and the other
     * arrays declared further down are already filled when the switch reads them. For any id
     * outside 1 to 6, list and listID keep their default null.
     */
    public CustomList_Adapter(Context context,int id) {
        this.context=context;
        this.id=id;
        switch (id) {
            case 1:
                // For example, id 1 gives list = oprt and listID = oprtID, so getItemCount returns
                // 62 and a tap on row 3 reports oprt[3], oprtID[3] and 1.
                list = oprt;
                listID = oprtID;
                break;
            case 2:
                list = gasOprt;
                listID = gasOprtID;
                break;
            case 3:
                list = waterOprt;
                listID = waterOprtID;
                break;
            case 4:
                list = broadOprt;
                listID = broadOprtID;
                break;
            case 5:
                list = insuranceOprt;
                listID = insuranceID;
                break;
            case 6:
                list = metroOprt;
                listID = metroID;
                break;
        }
    }




    /**
     * Leaves listID unset; with id 0 onClick never reads it, because taps go to CustomListClicked
     * with the position only.
     */
    public CustomList_Adapter(Context context,int id,String[]list){
        this.context=context;
        this.id=id;
        this.list=list;
    }

    @NonNull
    @Override
    public CustomList_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // id 0 uses custom_list_item; every other id uses custom_list_item2, the layout in which
        // ViewHolder also looks up imageView1.
        if(id==0) {
            view = LayoutInflater.from(context).inflate(R.layout.custom_list_item, parent, false);
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.custom_list_item2, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomList_Adapter.ViewHolder holder, int position) {


        // Only the text is bound, with row i showing list[i].
        holder.textView.setText(list[position]);

    }

    @Override
    public int getItemCount() {
        // The row count is the length of whichever name array the constructor assigned.
        return list.length;
    }

    /**
     * Non-static inner class, so each holder reads the enclosing adapter's current id, list and
     * listID.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textView;
        public View lview;
        public ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both branches fetch textView1 and cardView1; only the non-zero branch fetches
            // imageView1, so imageView stays null for id 0.
            if(id==0) {
                textView = itemView.findViewById(R.id.textView1);
                lview = itemView.findViewById(R.id.cardView1);
                // The listener sits on cardView1, so a tap anywhere on that card counts as a tap
                // on the row.
                lview.setOnClickListener(this);
            }else{
                imageView = itemView.findViewById(R.id.imageView1);
                textView = itemView.findViewById(R.id.textView1);
                lview = itemView.findViewById(R.id.cardView1);
                lview.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            if(id==0){
                // getAdapterPosition gives the row's position at the moment of the tap, not the
                // one it had when it was bound.
                customListClicked.onCustListClicked(getAdapterPosition());
            }else {
                // The same position indexes both arrays. The list number lets one ItemClick tell
                // which of the six lists the tap came from.
                itemClick.onClick(list[getAdapterPosition()], listID[getAdapterPosition()], id);
            }
        }
    }
    /**
     * Receives the tapped entry's display name, its ID and the id the adapter was built with.
     */
    public interface ItemClick{
        void onClick(String s,String ID,int listType);
    }
    /**
     * Receives only the adapter position, so the caller maps it back to its own array.
     */
    public interface CustomListClicked{
        void onCustListClicked(int position);
    }


    /**
     * Names for id 1, 62 entries in the same order as oprtID. Display names are not unique: one
     * name occurs at two positions with different IDs, so the ID or position identifies an entry,
     * not the name.
     */
    String[] oprt = {"Ajmer Vidyut Vitran Nigam Limited (AVVNL)",
            "Assam Power Distribution Company Ltd (RAPDR)",
            "Assam Power Distribution Company Ltd (NON-RAPDR)",
            "Bangalore Electricity Supply Co. Ltd (BESCOM)",
            "B.E.S.T. Undertaking",
            "Bharatpur Electricity Services Ltd",
            "Bikaner Electricity Supply Limited (BkESL)",
            "Brihan Mumbai Electric Supply and Transport Undertaking",
            "BSES (Rajdhani) Delhi(NCR)",
            "BSES (Yamuna) Delhi(NCR)",
            "Calcutta Electric Supply Corporation (CESC)",
            "Jodhpur Vidhyut Vitran Nigam Ltd.",
            "Jharkhand Bijli Vitran Nigam Limited (JBVNL)",
            "Jaipur Vidyut Vitran Nigam (JVVNL)",
            "Kota Electricity Distribution Limited (KEDL)",
            "M.P. Madhya Kshetra Vidyut Vitaran - RURAL",
            "M.P. Madhya Kshetra Vidyut Vitaran - URBAN",
            "M.P. Paschim Kshetra Vidyut Vitaran",
            "Madhya Gujarat Vij Company Limited (MGVCL)",
            "Maharashtra State Electricity Distbn Co Ltd",
            "MP Paschim Kshetra Vidyut Vitaran Co. Ltd (Indore)",
            "MSEB / MSEDC Ltd. Maharashtra",
            "Muzaffarpur Vidyut Vitran Limited",
            "NESCO, Odisha",
            "Noida Power",
            "North Bihar Power Distribution Company Ltd",
            "Paschim Gujarat Vij Company Limited (PGVCL)",
            "Punjab State Power Corporation Ltd (PSPCL)",
            "Reliance Energy",
            "SNDL Nagpur",
            "South Bihar Power Distribution Company Ltd",
            "SOUTHCO, Odisha",
            "Southern Power Distribution Company of AP Ltd",
            "Tata Power – Delhi",
            "Tata Power – Mumbai",
            "Tamil Nadu Electricity Board (TNEB)",
            "Torrent Power – Agra",
            "Torrent Power – Ahmedabad",
            "Torrent Power – Bhiwandi",
            "Torrent Power – Surat",
            "TSSPDCL",
            "TP Ajmer Distribution Ltd (TPADL)",
            "Tripura Electricity Corp Ltd",
            "Uttar Gujarat Vij Company Limited (UGVCL)",
            "Uttar Haryana Bijli Vitran Nigam (UHBVN)",
            "Uttar Pradesh Power Corp Ltd (UPPCL) - URBAN",
            "Uttar Pradesh Power Corp Ltd (UPPCL) - RURAL",
            "Uttarakhand Power Corporation Limited",
            "WESCO Utility",
            "West Bengal State Electricity Distribution Co. Ltd (WBSEDCL)",
            "Maharashtra State Electricity Distbn Co Ltd",
            "Telangana State Southern Power Distribution Company Ltd.",
            "Maharashtra Electricity",
            "Andhra Pradesh Southern Power",
            "Karnataka Hubli Electricity",
            "Karnataka Gulbarga Electricity",
            "Karnataka Chamundeshwari Electricity",
            "Jharkhand Electricity Govindpur",
            "Andhra Pradesh Southern Power",
            "Himachal Electricity",
            "Maharashtra 2461 KANDHAR",
            "Dakshin Gujarat Vij Company Ltd"
    };
    /**
     * IDs for id 1, matched to oprt by index. One ID value appears at two positions, paired with
     * the same repeated name both times.
     */
    private String[] oprtID={
            "BBPSAJVVNL",
            "BBPSASSAM",
            "BBPSASMPNR",
            "BBPSBESCOM",
            "BESTINSTA",
            "BBPSBRTELE",
            "BBPSBKESL",
            "BBPSBEST",
            "BBPSBRAJ",
            "BBPSBYPL",
            "BBPSCESC",
            "BBPSJDVVNL",
            "BBPSJBVNL",
            "BBPSJVVNL",
            "BBPSKOTAEL",
            "BBPSMPMKR",
            "BBPSMPMKU",
            "BBPSMPPK",
            "BBPSMGVCL",
            "BBPSMSEDC",
            "MPPKVINSTA",
            "MSEBMUM",
            "BBPSMUZVVL",
            "BBPSNESCO",
            "BBPSNPCL",
            "BBPSNBIHPD",
            "BBPSPGVCL",
            "BBPSPSPCL",
            "BBPSREL",
            "BBPSSNDLNG",
            "BBPSSBIHPD",
            "BBPSSOUTHC",
            "BBPSSPDCAP",
            "BBPSTATPD",
            "BBPSTATPM",
            "BBPSTNEB",
            "BBPSTORPAG",
            "BBPSTORPAH",
            "BBPSTORPBH",
            "BBPSTORPSU",
            "APCPDCL",
            "BBPSTPAJMR",
            "BBPSTRIPEL",
            "BBPSUGVCL",
            "BBPSUHBVN",
            "BBPSUPPOCL",
            "BBPSUPPCLR",
            "BBPSUPPCL",
            "BBPSWESCO",
            "BBPSWBSEDCL",
            "BBPSMSEDCL",
            "BBPSTSSPDCL",
            "BBPSBESTINSTA",
            "BBPSAPSPDCL",
            "BBPSHESCOM",
            "BBPSGESCOM",
            "BBPSCHESC",
            "BBPSJBVNLGOVINDPUR",
            "BBPSAPSPDCL",
            "BBPSHPSEBL",
            "BBPSMSEDCL2461KANDHAR",
            "BBPSDGVCL"

    };
    /**
     * Names for id 2, twelve entries aligned by index with gasOprtID.
     */
    String[] gasOprt={
            "Indraprasth Gas",
            "Adani Gas – Gujarat",
            "Adani Gas – Haryana",
            "Charotar Gas Sahakari Mandali Limited",
            "Gujarat Gas Limited",
            "Haryana City Gas - Kapil Chopra Enterprise",
            "Mahanagar Gas Limited",
            "Maharashtra Natural Gas Limited (MNGL)",
            "Sabarmati Gas Limited (SGL)",
            "Siti Energy - Uttar Pradesh",
            "Tripura Natural Gas",
            "Unique Central Piped Gases Pvt Ltd (UCPGPL)\n"
    };
    /**
     * Twelve IDs, one per gasOprt entry in the same order.
     */
    private String[] gasOprtID={
            "BBPSINPGAS",
            "BBPSADAGU",
            "BBPSADAHA",
            "BBPSCHAROG",
            "BBPSGUJGAS",
            "BBPSHARCG",
            "BBPSMGL",
            "BBPSMNGL",
            "BBPSSGL",
            "BBPSSITIUT",
            "BBPSTRIGAS",
            "BBPSUCPGPL",
    };
    /**
     * Names for id 3, five entries aligned with waterOprtID.
     */
    String[] waterOprt={
            "Delhi Jal Board",
            "Hyderabad Metropolitan Water Supply and Sewerage Board",
            "Municipal Corporation of Gurugram",
            "Urban Improvement Trust (UIT) - Bhiwadi",
            "Uttarakhand Jal Sansthan"};
    /**
     * Five IDs, one per waterOprt entry in the same order.
     */
    private String[] waterOprtID = {
            "BBPSDJB",
            "BBPSHMWSSB",
            "BBPSMCGUR",
            "BBPSUITB",
            "BBPSUJSO"
    };
    /**
     * Names for id 4, twenty entries aligned with broadOprtID.
     */
    String[] broadOprt={
            "ACT Fibernet",
            "Airtel",
            "Alliance Broadband",
            "Asianet Broadband",
            "BSNL",
            "Connect Broadband",
            "Den Boomband",
            "Dreamtel Broadband",
            "Foxtel Broadband",
            "Fusionnet",
            "Hathway Broadband",
            "ION",
            "MTNL Delhi",
            "MTNL Mumbai",
            "Nextra Broadband",
            "SPECTRA",
            "Siti Broadband",
            "Tikona Broadband",
            "UCN Broadband",
            "YFI Broadband"
    };
    /**
     * Twenty entries, all empty strings, so any tap in list 4 reports an empty ID along with the
     * name.
     */
    private String[] broadOprtID = {
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            ""
    };
    /**
     * Names for id 5, twenty-nine entries aligned with insuranceID.
     */
    String[] insuranceOprt={
            "Aditya Birla Sun Life Insurance",
            "Aegon Life Insurance",
            "Bharti AXA Life Insurance",
            "Canara HSBC OBC Life Insurance",
            "DHFL Pramerica Life Insurance",
            "Edelweiss Tokio Life Insurance",
            "Exide Life Insurance",
            "Future Generali India General Insurance",
            "Future Generali India Life Insurance",
            "HDFC Ergo General Insurance",
            "HDFC Life Insurance",
            "ICICI Prudential Life Insurance",
            "IDBI Federal Life Insurance",
            "Iffco Tokio General Insurance",
            "IndiaFirst Life Insurance",
            "LIC of India",
            "MAX Life Insurance",
            "Reliance General Insurance",
            "Reliance Nippon Life Insurance",
            "Religare Health Insurance",
            "Royal Sundaram General Insurance",
            "SBI General Insurance Limited",
            "SBI Life Insurance",
            "Shriram General Insurance",
            "Shriram Life Insurance",
            "Star Health and  Allied Insurance",
            "Star Union Dai- Ichi Life Insurance",
            "TATA AIA Life Insurance",
            "Universal Sompo General Insurance"
    };
    /**
     * Twenty-nine empty strings, so taps in list 5 also report an empty ID.
     */
    private String[] insuranceID = {
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
    };
    /**
     * Names for id 6, three entries aligned with metroID.
     */
    String[] metroOprt={
            "Delhi Metro",
            "Hyderabad Metro",
            "Mumbai Metro"};
    /**
     * Three empty strings, one per metroOprt entry, so list 6 taps report an empty ID too.
     */
    private String[] metroID={
            "",
            "",
            "",
    };
}
