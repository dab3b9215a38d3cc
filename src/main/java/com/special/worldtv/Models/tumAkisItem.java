/*
 * Holds a channel's id, name and thumb as Strings through plain accessors; a field never set reads
 * back as null.
 */
package com.special.worldtv.Models;

/**
 * One channel that has a schedule.
 */
public class tumAkisItem {
    String id, ch_name, thumb;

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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
