package com.welmenia.scfocus.beans;

import java.util.List;

/**
 * 回看：推荐节目与栏目
 */
public class FLookBack {

    private List<FProgramme> recommendList;
    private List<FProgramme> columnList;

    public List<FProgramme> getRecommendList() {
        return recommendList;
    }

    public List<FProgramme> getColumnList() {
        return columnList;
    }
}
