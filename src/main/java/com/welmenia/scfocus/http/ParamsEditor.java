/*
 * Collects request parameters in insertion order. They are either posted as they are through
 * getParams, or packed by getEncryptedParams into data, token and sign fields.
 */
package com.welmenia.scfocus.http;

import com.google.gson.Gson;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数。getEncryptedParams 把参数转成 json 放在 data 中，并以 md5(data + token) 签名，服务器用同一 token 校验。
 */
public class ParamsEditor {

    private final Map<String, Object> params = new LinkedHashMap<>();

    /**
     * Chainable. Putting a key again replaces its value but keeps its first position.
     */
    public ParamsEditor put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, String> getEncryptedParams(String token) {
        String data = new Gson().toJson(params);
        Map<String, String> map = new HashMap<>();
        map.put("data", data);
        map.put("token", token == null ? "" : token);
        // For example, data {"id":"5"} with token abc is signed with the md5 of {"id":"5"}abc. A
        // null token becomes "" in both the token field and the signature.
        map.put("sign", md5(data + map.get("token")));
        return map;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // %032x keeps leading zeros, so the hex string is always 32 characters long.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
