/*
 * Typed reads and writes of one private preferences file; the typed getter or putter is picked
 * from the runtime class of the value. setParam writes and getParam reads, so a key must be read
 * with a default of the same type it was stored with.
 */
package com.ruihang.generalibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置，值的类型由默认值或所存的值决定
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "share_data";

    public static SharedPreferences getSharedPreferenceInstance(Context context) {
        // Using the application context gives every caller the same named file.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSharedPreferenceInstance(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Strings and all other types are stored as toString text. null stores a null string,
            // which SharedPreferences treats as removing the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply updates memory at once and writes to disk in the background, reporting no result.
        editor.apply();
    }

    public static void setParams(Context context, String key, int value) {
        setParam(context, key, value);
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSharedPreferenceInstance(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default reads a string or null. A default of any other type, such as Double,
        // throws ClassCastException at this cast, and so does reading a key stored as a different
        // type.
        return sp.getString(key, (String) defaultObject);
    }
}
