/*
 * Holds five string lists, each with a getter and setter pair. The setters keep the list passed
 * in, not a copy, and the getters hand back that same list, so a caller that adds to a returned
 * list changes this object.
 */
package com.special.worldtv.Models;

import java.util.ArrayList;

public class yayinItem {
// {"ServerUrl": [], "PatternText": [], "StaticText": [],
//         "Headers": ["Host=$KanalHost$", "Connection=keep-alive", "DNT=1", "Accept-Encoding=gzip,deflate",
//         "Accept-Language=tr-TR,tr;q=0.8,en-US;q=0.6,en;q=0.4,de;q=0.2"], "UserAgent":
//         ["Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/42.0.2311.90 Safari/537.36"]}

    ArrayList<String> ServerUrl, PatternText, StaticText, Headers, UserAgent;

    /**
     * Every list is null until its setter runs, so callers must check for null as well as for an
     * empty list before reading elements.
     */
    public ArrayList<String> getServerUrl() {
        return ServerUrl;
    }

    public void setServerUrl(ArrayList<String> ServerUrl) {
        this.ServerUrl = ServerUrl;
    }

    public ArrayList<String> getPatternText() {
        return PatternText;
    }

    public void setPatternText(ArrayList<String> PatternText) {
        this.PatternText = PatternText;
    }

    public ArrayList<String> getStaticText() {
        return StaticText;
    }

    public void setStaticText(ArrayList<String> StaticText) {
        this.StaticText = StaticText;
    }

    public ArrayList<String> getHeaders() {
        return Headers;
    }

    public void setHeaders(ArrayList<String> Headers) {
        this.Headers = Headers;
    }
    public ArrayList<String> getUserAgent() {
        return UserAgent;
    }

    public void setUserAgent(ArrayList<String> UserAgent) {
        this.UserAgent = UserAgent;
    }
}
