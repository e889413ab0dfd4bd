package com.selriren.selriren.fragment;

/**
 * Landline bill payment: the recharge form with landline operators and the number with its STD
 * code. The host that opens the operator and circle lists is set through TextSelected and gets
 * "Landline" as the tag.
 */
public class LandlineFragment extends RechargeFragment {

    public interface TextSelected extends RechargeFragment.DetailsSelected {
    }

    /**
     * The host gets the callbacks of any RechargeFragment.DetailsSelected; this setter only
     * narrows the accepted type.
     */
    public void setTextSelected(TextSelected textSelected) {
        setDetailsSelected(textSelected);
    }

    /**
     * "Landline" serves as service tag, operator type and title alike.
     */
    public LandlineFragment() {
        str_service_tag = "Landline";
        str_operator_type = "Landline";
        str_title = "Landline";
    }
}
