/*
 * Wraps Gson to turn JSON text into an object of a given class and back, using a new Gson per
 * call, with both methods locked on the class.
 */
package com.lib.utils.json;

import com.google.gson.Gson;

/**
 * @Description  json 序列化{@link JsonUtils}
 */
public class JsonUtils {

    /**
     * Returns null for null, blank or unparseable input.
     */
    public static synchronized <T> T fromJson(Class<T> clazz , String jsonString) {
        try {
            if (jsonString!=null&&!"".equals(jsonString.trim())){
                return new Gson().fromJson(jsonString ,clazz);
            }
        }catch (Exception e){
            return null;
        }
        return null;
    }

    public static synchronized String toJson(Object data) {
        if (data!=null){
            try {
                return new Gson().toJson(data);
            }catch (Exception e){
                // A null input and a failed serialization both give an empty string, so callers
                // can't tell them apart.
                return "";
            }
        }
        return "";
    }
}
