/*
 * Bean for a train city entry holding cn, irctc_code and st_n strings; with no constructor, every
 * field stays null until its setter is called.
 */
package com.selriren.selriren.model;

public class Train_City_List {


    String cn;
    String irctc_code;
    String st_n;

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getSt_n() {
        return st_n;
    }

    public void setSt_n(String st_n) {
        this.st_n = st_n;
    }

    public String getIrctc_code() {
        return irctc_code;
    }

    public void setIrctc_code(String irctc_code) {
        this.irctc_code = irctc_code;
    }
}
