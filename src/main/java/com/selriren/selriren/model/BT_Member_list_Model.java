package com.selriren.selriren.model;

/**
 * One member row of BT_Member_List_Adapter: the member's name and profile image URL.
 */
public class BT_Member_list_Model {
    private String name;
    private String imageUrl;

    /**
     * Either value is stored as given, null included, and read back unchanged.
     */
    public BT_Member_list_Model(String name, String imageUrl) {
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
