/*
 * Holds one record of fourteen string values plus a nested yayinItem, each with a getter and
 * setter pair. Fields are package-private and start as null, and the class does no parsing, so
 * every value comes back exactly as it was stored.
 */
package com.special.worldtv.Models;

public class kanalItem {
    //"KanalNo":null,"KanalAdi":null,"KategoriNo":null,
    // "Secim":null,"Bayrak":null,"Favori":null,
    // "Aciklama":"Tematik Kanal","SonGuncellemeTarihi":null,
    // "KanalLogo":null,"PlayerType":0,"PlayerControl":0,"SatirSayisi":0,
    // "OpenType":"false","LinkIndex":"-1",
    // "UserAgent":"UserAgentHeader=Dalvik/2.1.0 (Linux; U; Android 5.0.2; SM-G920V Build/LRX22G)","yayinlar":[]}
    String KanalNo,KanalAdi, KategoriNo, Secim, Bayrak, Favori, Aciklama, SonGuncellemeTarihi,
    KanalLogo,PlayerType, PlayerControl, OpenType, LinkIndex, UserAgent;
    /**
     * Held by reference: setYayinlar keeps the object passed in, so later changes made to it
     * through any other reference show through getYayinlar.
     */
    yayinItem yayinlar;

    public yayinItem getYayinlar() {
        return yayinlar;
    }

    public void setYayinlar(yayinItem yayinlar) {
        this.yayinlar = yayinlar;
    }

    public String getKanalNo() {
        return KanalNo;
    }
    public void setKanalNo(String KanalNo) {
        this.KanalNo = KanalNo;
    }
    public String getKanalAdi() {
        return KanalAdi;
    }

    public void setKanalAdi(String KanalAdi) {
        this.KanalAdi = KanalAdi;
    }

    public String getKategoriNo() {
        return KategoriNo;
    }

    public void setKategoriNo(String KategoriNo) {
        this.KategoriNo = KategoriNo;
    }

    public String getBayrak() {
        return Bayrak;
    }

    public void setBayrak(String Bayrak) {
        this.Bayrak = Bayrak;
    }

    public String getAciklama() {
        return Aciklama;
    }

    public void setAciklama(String Aciklama) {
        this.Aciklama = Aciklama;
    }
    public String getKanalLogo() {
        return KanalLogo;
    }

    public void setKanalLogo(String KanalLogo) {
        this.KanalLogo = KanalLogo;
    }

    /**
     * The sample above gives PlayerType and PlayerControl as numbers, but this class keeps them as
     * strings, so a caller that compares or computes with them must parse them itself and must
     * allow for null.
     */
    public String getPlayerType() {
        return PlayerType;
    }

    public void setPlayerType(String PlayerType) {
        this.PlayerType = PlayerType;
    }
    public String getPlayerControl() {
        return PlayerControl;
    }

    public void setPlayerControl(String PlayerControl) {
        this.PlayerControl = PlayerControl;
    }

    /**
     * OpenType and LinkIndex are quoted text in the sample, for example the string false and the
     * string -1, and they are returned unchanged rather than as a boolean or an int.
     */
    public String getOpenType() {
        return OpenType;
    }

    public void setOpenType(String OpenType) {
        this.OpenType = OpenType;
    }

    public String getLinkIndex() {
        return LinkIndex;
    }

    public void setLinkIndex(String LinkIndex) {
        this.LinkIndex = LinkIndex;
    }
    public String getUserAgent() {
        return UserAgent;
    }

    public void setUserAgent(String UserAgent) {
        this.UserAgent = UserAgent;
    }

    public String getSonGuncellemeTarihi() {
        return SonGuncellemeTarihi;
    }

    public void setSonGuncellemeTarihi(String SonGuncellemeTarihi) {
        this.SonGuncellemeTarihi = SonGuncellemeTarihi;
    }


    public String getFavori() {
        return Favori;
    }

    public void setFavori(String Favori) {
        this.Favori = Favori;
    }
    public String getSecim() {
        return Secim;
    }

    public void setSecim(String Secim) {
        this.Secim = Secim;
    }
}
