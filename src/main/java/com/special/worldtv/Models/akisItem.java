/*
 * A plain holder for one schedule entry, filled and read through paired String getters and setters
 * with no checks or conversions.
 */
package com.special.worldtv.Models;

/**
 * One schedule row of a channel, every field decrypted into a String. oran is the share (0-100) of the
 * programme already on air.
 */
public class akisItem {
    /**
     * Package-private with no defaults, so any field never set reads as null. oran stays text, and
     * a caller that needs its 0-100 value must parse it.
     */
    String id, ch_name, title, desc, thumb, kategori, yayin_zamani, oran;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCh_name() {
        return ch_name;
    }

    public void setCh_name(String ch_name) {
        this.ch_name = ch_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getKategori() {
        return kategori;
    }

    public void setKategori(String kategori) {
        this.kategori = kategori;
    }

    public String getYayin_zamani() {
        return yayin_zamani;
    }

    public void setYayin_zamani(String yayin_zamani) {
        this.yayin_zamani = yayin_zamani;
    }

    public String getOran() {
        return oran;
    }

    public void setOran(String oran) {
        this.oran = oran;
    }
}
