package com.special.worldtv.Models;

/**
 * One home screen row. action chooses the screen a tap opens and data is what that screen gets.
 */
public class anaItem {
    /**
     * id has a setter but no getter. The ints default to 0 and the strings to null until set.
     */
    int id, isImp;
    String sayfa_adi, action, data, img;

    public void setId(int id) {
        this.id = id;
    }

    public int getIsImp() {
        return isImp;
    }

    public void setIsImp(int isImp) {
        this.isImp = isImp;
    }

    public String getSayfa_adi() {
        return sayfa_adi;
    }

    public void setSayfa_adi(String sayfa_adi) {
        this.sayfa_adi = sayfa_adi;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
