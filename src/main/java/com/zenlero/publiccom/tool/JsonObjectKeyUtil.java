/*
 * Reads typed values from a fastjson JSONObject by key and falls back to a default instead of
 * failing. Each getter returns an empty string, 0 or false when the object is null, the key is
 * absent, or the lookup throws. Any exception is caught, its stack trace is printed, and the
 * method drops to its default, so callers never see a conversion error. Callers also cannot tell a
 * missing key from a real zero or empty value.
 */
package com.zenlero.publiccom.tool;

import com.alibaba.fastjson.JSONObject;

/**
 * Json处理
 *
 */
public class JsonObjectKeyUtil {

    /**
     * 根据json中的key，获取对应的string类型的数据
     */
    public static String getJsonString(JSONObject jsonObject, String key) {
        try {
            if (jsonObject!=null&&jsonObject.containsKey(key)){
                // A key that is present but mapped to null comes back from getString as null, not
                // as the empty-string default.
                return jsonObject.getString(key);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 根据json中的key，获取对应的int类型的数据
     */
    public static int getJsonInteger(JSONObject jsonObject, String key) {
        try {
            // Integer reads also need a non-empty string form that passes StringUtil.isInt;
            // otherwise the method returns 0 without calling the converter, and the long getter
            // below applies the same check.
            if (jsonObject!=null && jsonObject.containsKey(key)
                && StringUtil.isNotEmpty(jsonObject.getString(key)) &&
                StringUtil.isInt(jsonObject.getString(key))){
                return jsonObject.getIntValue(key);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * 根据json中的key，获取对应的long类型的数据
     */
    public static long getJsonLong(JSONObject jsonObject, String key) {
        try {
            if (jsonObject!=null && jsonObject.containsKey(key)
                    && StringUtil.isNotEmpty(jsonObject.getString(key)) &&
                    StringUtil.isInt(jsonObject.getString(key))){
                return jsonObject.getLongValue(key);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 根据json中的key，获取对应的float类型的数据
     */
    public static float getJsonFloat(JSONObject jsonObject, String key) {
        try {
            if (jsonObject!=null&&jsonObject.containsKey(key)){
                // A present value that fastjson cannot convert to a float throws here and is
                // caught, so the method returns 0.
                return jsonObject.getFloatValue(key);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 根据json中的key，获取对应的double类型的数据
     */
    public static double getJsonDouble(JSONObject jsonObject, String key) {
        try {
            if (jsonObject!=null&&jsonObject.containsKey(key)){
                return jsonObject.getDoubleValue(key);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 根据json中的key，获取对应的bool类型的数据
     */
    public static boolean getJsonBoolean(JSONObject jsonObject, String key) {
        try {
            if (jsonObject!=null&&jsonObject.containsKey(key)){
                return jsonObject.getBooleanValue(key);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
