/*
 * Mutable pair of a shortcut title and an image URL string, both set in the constructor and
 * replaceable through setters; nothing is checked, so null or empty values are stored and returned
 * as they are.
 */
package com.selriren.selriren.model;

public class Deshboard_ShortCut_Data_Model {


    private  String title_shortcut_menu;
    private  String imageUrl_shortcut_menu;


    public Deshboard_ShortCut_Data_Model(String title_shortcut_menu, String imageUrl_shortcut_menu) {
        this.title_shortcut_menu = title_shortcut_menu;
        this.imageUrl_shortcut_menu = imageUrl_shortcut_menu;
    }

    public String getTitle_shortcut_menu() {
        return title_shortcut_menu;
    }

    public void setTitle_shortcut_menu(String title_shortcut_menu) {
        this.title_shortcut_menu = title_shortcut_menu;
    }

    public String getImageUrl_shortcut_menu() {
        return imageUrl_shortcut_menu;
    }

    public void setImageUrl_shortcut_menu(String imageUrl_shortcut_menu) {
        this.imageUrl_shortcut_menu = imageUrl_shortcut_menu;
    }
}
