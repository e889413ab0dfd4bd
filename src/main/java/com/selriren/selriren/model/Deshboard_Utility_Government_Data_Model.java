/*
 * Mutable pair of a title string and an image URL string, set in the constructor and replaceable
 * through the two setters; each getter returns whatever was last stored, null included.
 */
package com.selriren.selriren.model;

public class Deshboard_Utility_Government_Data_Model {

    private  String title_utility;
    private  String imageUrl_utility;


    public Deshboard_Utility_Government_Data_Model(String title_utility, String imageUrl_utility) {
        this.title_utility = title_utility;
        this.imageUrl_utility = imageUrl_utility;
    }

    public String getImageUrl_utility() {
        return imageUrl_utility;
    }

    public void setImageUrl_utility(String imageUrl) {
        this.imageUrl_utility = imageUrl;
    }

    public String getTitle_utility() {
        return title_utility;
    }

    public void setTitle_utility(String title) {
        this.title_utility = title;
    }


}
