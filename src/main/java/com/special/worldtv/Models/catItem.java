/*
 * Holds one record of six string values with a getter and setter pair each; nothing is checked or
 * converted, and every value stays null until its setter runs.
 */
package com.special.worldtv.Models;

public class catItem {
    /**
     * Package-private, so code in this package can read or write these directly without going
     * through the accessors.
     */
    String cat_id,kategory, action, cat_url, ulke, cat_foto;

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getKategory() {
        return kategory;
    }

    public void setKategory(String kategory) {
        this.kategory = kategory;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUlke() {
        return ulke;
    }

    public void setUlke(String ulke) {
        this.ulke = ulke;
    }

    public String getCat_url() {
        return cat_url;
    }

    public void setCat_url(String cat_url) {
        this.cat_url = cat_url;
    }

    public String getCat_foto() {
        return cat_foto;
    }

    public void setCat_foto(String cat_foto) {
        this.cat_foto = cat_foto;
    }

}
