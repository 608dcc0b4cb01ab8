/*
 * Holds a page bridge call: a method name and a nested Data with a URL, a page type and a JSON
 * string that stays unparsed here.
 */
package com.welmenia.scfocus.beans;

/**
 * 网页通过 bridge 传来的跳转
 */
public class MallJsonVo {

    private String method;
    /**
     * Null until filled; check it before reading its fields.
     */
    private Data data;

    public String getMethod() {
        return method;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String url;
        private String ptype;
        private String json;

        public String getUrl() {
            return url;
        }

        public String getPtype() {
            return ptype;
        }

        public String getJson() {
            return json;
        }
    }
}
