/*
 * Wraps fastjson so that conversions never throw. Serialization runs through a filter that turns
 * null property values into empty strings, and each parse method round-trips its result through
 * that serialization. Failures print a stack trace and yield "" or null.
 */
package com.selvelio.live.utils.com;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.ValueFilter;

import java.lang.reflect.Type;
import java.util.List;

public class FastJsonUtils {

    /**
     * Fastjson calls this for each property it writes. Returning "" instead of null keeps the key
     * in the output, where fastjson would otherwise leave it out.
     */
    public static ValueFilter filter = new ValueFilter() {

        @Override
        public Object process(Object object, String name, Object value) {
            if (null == value) {
                return "";
            }
            return value;
        }
    };

    public static String toJsonString(Object obj) {
        String result = "";
        try {
            result = JSON.toJSONString(obj, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static <T> T toObject(String json, Class<T> tClass) {
        T result = null;
        try {
            result = JSON.parseObject(json, tClass);
            // The second parse reads the filtered JSON, so a String field that was null comes back
            // as "".
            result = JSON.parseObject(toJsonString(result), tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static <T> T toObject(String json, Type type) {
        T result = null;
        try {
            result = JSON.parseObject(json, type);
            result = JSON.parseObject(toJsonString(result), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static <T> List<T> toList(String json, Class<T> tClass) {
        List<T> result = null;
        try {
            result = JSON.parseArray(json, tClass);
            result = JSON.parseArray(toJsonString(result), tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
