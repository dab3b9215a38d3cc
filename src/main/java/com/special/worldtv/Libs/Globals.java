package com.special.worldtv.Libs;

/**
 * Process-wide holder of one value: the ads setting that f.getAds fetched, so later screens need
 * no request.
 */
public class Globals {
    /**
     * There is one instance per process. value is null until setValue is first called.
     */
    private static final Globals instance = new Globals();
    private String value;

    public static Globals getInstance() {
        return instance;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
