package com.selriren.selriren.activity;

import com.selriren.selriren.utils.ServerUtils;

/** AEPS through YES Bank: the AEPS screen on the YES Bank AEPS API. */
public class AEPS_YesBank_Activity extends AEPSActivity {
    public AEPS_YesBank_Activity() {
        // Same screen and parameters; only the API, Aeps_Type and default title change.
        str_aeps_api = ServerUtils.Yes_Bank_Aeps_api_URL;
        str_aeps_type = "YES";
        str_page_title = "AEPS (YES Bank)";
    }
}
