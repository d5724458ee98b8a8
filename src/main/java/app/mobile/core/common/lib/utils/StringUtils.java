/*
 * Joins map entries into query-like text for logs.
 */
package app.mobile.core.common.lib.utils;

import java.util.Map;

/**
 * 描述：字符串工具
 */
public class StringUtils {

    /**
     * 把参数表拼成 key=value&amp;key=value 形式，用于日志
     */
    public static String mapToString(Map<String, ?> map) {
        StringBuilder builder = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                // Keys and values are appended unescaped, in the map's iteration order. {a=1,
                // b=null} gives "a=1&b=null", and a null or empty map gives "".
                builder.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return builder.toString();
    }
}
