/*
 * Holds a category's id and display name as two Strings with plain accessors; a field never set
 * reads as null.
 */
package com.special.worldtv.Models;

/**
 * One category of the category list.
 */
public class selectionItem {
    String id, cat_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }
}
