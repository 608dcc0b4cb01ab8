/*
 * Holds the fixed list of city stations, built once from a table of code, name and flag, and
 * answers lookups by city code, including the two codes that get special handling.
 */
package com.welmenia.scfocus.ui.utils;

import com.welmenia.scfocus.beans.FCityState;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位城市编码与省内各市州台的对照：成都不切换，泸州切换首页标题，其余打开该市州台主页
 */
public class CityContrastUtils {

    /**
     * Compared with equals, so a null code never matches.
     */
    private static final String CHENG_DU = "75";
    public static final String LU_ZHOU = "331";
    private static CityContrastUtils instance;
    private final List<FCityState> states = new ArrayList<>();

    public static CityContrastUtils getInstance() {
        if (instance == null) instance = new CityContrastUtils();
        return instance;
    }

    private CityContrastUtils() {
        // Each row splits on ':' into code, name and a third field. The code is also used to build
        // the station path and the image path.
        String[] table = {"75:成都:0", "78:自贡:1", "81:攀枝花:1", "331:泸州:0", "74:德阳:1", "240:绵阳:0", "329:广元:2",
                "330:遂宁:2", "248:内江:2", "79:乐山:1", "291:南充:1", "77:眉山:2", "186:宜宾:1", "241:广安:2", "369:达州:1",
                "76:雅安:2", "239:巴中:2", "242:资阳:2", "185:阿坝:2", "73:甘孜:2", "80:凉山:1"};
        for (String row : table) {
            String[] c = row.split(":");
            // For row "78:自贡:1" this adds "78", "自贡", "1", "sctv/station/78.json" and
            // "city/78.png".
            states.add(new FCityState(c[0], c[1], c[2], "sctv/station/" + c[0] + ".json", "city/" + c[0] + ".png"));
        }
    }

    public boolean isChDu(String cityCode) {
        return CHENG_DU.equals(cityCode);
    }

    public boolean isLZ(String cityCode) {
        return LU_ZHOU.equals(cityCode);
    }

    public List<FCityState> getCityStates() {
        // Returns the internal list itself, so changes made by callers affect later lookups.
        return states;
    }

    public FCityState getCityState(String cityCode) {
        for (FCityState state : states) {
            // Linear search by institution id. Returns null when no station matches, including for
            // a null code.
            if (state.getInstitutionId().equals(cityCode)) return state;
        }
        return null;
    }
}
