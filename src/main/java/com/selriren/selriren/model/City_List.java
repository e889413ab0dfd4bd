/*
 * Immutable holder for a city entry made of an ID, a name and an st_n string, all set once in the
 * constructor and only read afterwards.
 */
package com.selriren.selriren.model;

public class City_List {

    String ID;
    String Name;
    String st_n;

    public City_List(String ID, String name, String st_n) {
        this.ID = ID;
        Name = name;
        this.st_n = st_n;
    }

    public String getSt_n() {
        return st_n;
    }

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
