/*
 * Holds one record of six string values, each with a getter and setter pair; the field names match
 * the keys of the sample objects above, and values are stored and returned unchanged.
 */
package com.special.worldtv.Models;

public class ulkeItem {
//{"id":1,"ulke":"türkiye"} [ {"ulke_id": "1","country": "Greece",
        // "ulke_flag": "el", "ulke": "Ελλάδα", "ulke_url": "", "country_foto": ""}, {"ulke_id": "2",
        // "country": "Albania", "ulke_flag": "al", "ulke": "Shqipe", "ulke_url": "", "country_foto": ""}, {
    String ulke_id, country, ulke_flag, ulke, ulke_url, country_foto;

    /**
     * Ids are kept as strings, as in the sample where ulke_id is quoted, so any comparison of ids
     * compares text, and there the string 10 sorts before 2.
     */
    public String getUlke_id() {
        return ulke_id;
    }

    public void setUlke_id(String ulke_id) {
        this.ulke_id = ulke_id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getUlke_flag() {
        return ulke_flag;
    }

    public void setUlke_flag(String ulke_flag) {
        this.ulke_flag = ulke_flag;
    }

    public String getUlke() {
        return ulke;
    }

    public void setUlke(String ulke) {
        this.ulke = ulke;
    }

    public String getUlke_url() {
        return ulke_url;
    }

    public void setUlke_url(String ulke_url) {
        this.ulke_url = ulke_url;
    }

    public String getCountry_foto() {
        return country_foto;
    }

    public void setCountry_foto(String country_foto) {
        this.country_foto = country_foto;
    }

}
