package com.selriren.selriren.activity;

/** AEPS through NSDL Bank: the AEPS screen for the NSDL Bank AEPS. */
public class AEPS_NSDLBank_Activity extends AEPSActivity {
    public AEPS_NSDLBank_Activity() {
        // Keeps the base AEPS API; only Aeps_Type and the default title differ.
        str_aeps_type = "NSDL";
        str_page_title = "AEPS (NSDL Bank)";
    }
}
