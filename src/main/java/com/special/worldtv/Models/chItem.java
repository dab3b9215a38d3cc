/*
 * Stores eight string values for one entry in private fields, reached only through getter and
 * setter pairs; every value is null until set, and no method checks or transforms its input.
 */
package com.special.worldtv.Models;

public class chItem {
    private String ch_name;
    private String ch_photo;
    private String ch_link;
    private String PoB;
    private String first;
    private String end;
    private String referer;
    private String user_agent;


    /**
     * Accessor names drop the field prefix, so getName and setName reach ch_name, and the photo
     * and link pairs work the same way.
     */
    public String getName(){
        return ch_name;
    }

    public void setName(String ch_name) {
        this.ch_name = ch_name;
    }
    public String getPhoto(){
        return ch_photo;
    }

    public void setPhoto(String ch_photo) {
        this.ch_photo = ch_photo;
    }
    public String getLink(){
        return ch_link;
    }

    public void setLink(String ch_link) {
        this.ch_link = ch_link;
    }
    public String getPoB(){
        return PoB;
    }

    public void setPoB(String PoB) {
        this.PoB = PoB;
    }
    public String getFirst(){
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }
    public String getEnd(){
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
    public String getReferer(){
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }
    /**
     * getUA and setUA read and write user_agent.
     */
    public String getUA(){
        return user_agent;
    }

    public void setUA(String user_agent) {
        this.user_agent = user_agent;
    }

}
