/*
 * Immutable description of one city station. The constructor sets every field and there are no
 * setters, so the values are fixed at creation.
 */
package com.welmenia.scfocus.beans;

/**
 * 市州台：id、名称、热度（"0" 高、"1" 中、"2" 低）、新闻列表地址与台标
 */
public class FCityState {

    private String institutionId;
    private String institutionName;
    /**
     * A string code, so compare it with equals against "0", "1" or "2", never as a number.
     */
    private String hotLevel;
    private String institutionUrl;
    private String institutionIcon;

    /**
     * Takes five Strings in field order: id, name, hot level, list URL, icon. Swapping two of them
     * still compiles.
     */
    public FCityState(String institutionId, String institutionName, String hotLevel, String institutionUrl,
                      String institutionIcon) {
        this.institutionId = institutionId;
        this.institutionName = institutionName;
        this.hotLevel = hotLevel;
        this.institutionUrl = institutionUrl;
        this.institutionIcon = institutionIcon;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public String getHotLevel() {
        return hotLevel;
    }

    public String getInstitutionUrl() {
        return institutionUrl;
    }

    public String getInstitutionIcon() {
        return institutionIcon;
    }
}
