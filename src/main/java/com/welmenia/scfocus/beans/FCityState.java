package com.welmenia.scfocus.beans;

/**
 * 市州台：id、名称、热度（"0" 高、"1" 中、"2" 低）与其新闻列表地址
 */
public class FCityState {

    private String institutionId;
    private String institutionName;
    private String hotLevel;
    private String institutionUrl;

    public FCityState(String institutionId, String institutionName, String hotLevel, String institutionUrl) {
        this.institutionId = institutionId;
        this.institutionName = institutionName;
        this.hotLevel = hotLevel;
        this.institutionUrl = institutionUrl;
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
}
