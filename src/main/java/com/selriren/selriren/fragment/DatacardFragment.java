package com.selriren.selriren.fragment;

/**
 * Data card recharge: the recharge form with data card operators. The host that opens the
 * operator and circle lists is set through TextFieldsSelected and gets "Datacard" as the tag.
 */
public class DatacardFragment extends RechargeFragment {

    public interface TextFieldsSelected extends RechargeFragment.DetailsSelected {
    }

    /**
     * Forwards to setDetailsSelected, since TextFieldsSelected adds nothing to DetailsSelected.
     */
    public void setTextFieldsSelected(TextFieldsSelected textFieldsSelected) {
        setDetailsSelected(textFieldsSelected);
    }

    public DatacardFragment() {
        // Tag, operator type and title are all "Datacard".
        str_service_tag = "Datacard";
        str_operator_type = "Datacard";
        str_title = "Datacard";
    }
}
