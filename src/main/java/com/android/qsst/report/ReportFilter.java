/*
 * Wraps text in HTML font tags by keyword, using COLOR_FILTER, which maps "Exception" to red: one
 * method colours the whole line, the other only each matched keyword.
 */
package com.android.qsst.report;

import com.android.qsst.report.util.Utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ReportFilter {

    /**
     * Keys are matched as plain substrings in contain but as regular expressions in filterColor's
     * replaceAll.
     */
    public static final Map<String, String> COLOR_FILTER = new HashMap<String, String>();
    static {
        COLOR_FILTER.put("Exception", "red");
    }
    
    /**
     * If any key occurs, the whole line is wrapped: "java.lang.NullPointerException" becomes
     * "<font color=red>java.lang.NullPointerException</font>".
     */
    public static String filterColorByLine(String line) {
        if (Utils.isEmpty(line)) {
            return line;
        }
        String color = null;
        if ((color = contain(line)) != null) {
            return "<font color=" + color + ">" + line + "</font>";
        }
        return line;
    }
    
    /**
     * Wraps every occurrence of each found key, e.g. "Exception in main" becomes "<font
     * color=red>Exception</font> in main".
     */
    public static String filterColor(String line) {
        if (Utils.isEmpty(line)) {
            return line;
        }
        Iterator<String> iterator = COLOR_FILTER.keySet().iterator();
        while(iterator.hasNext()) {
            String key = iterator.next();
            if (line.contains(key)) {
                String color = COLOR_FILTER.get(key);
                line = line.replaceAll(key,  "<font color=" + color + ">" + key + "</font>");
            }
        }
        return line;
    }
    
    /**
     * Returns the colour of the first key found in HashMap iteration order, or null when none
     * occurs.
     */
    private static String contain(String line) {
        Iterator<String> iterator = COLOR_FILTER.keySet().iterator();
        String key = null;
        while(iterator.hasNext()) {
            key = iterator.next();
            if (line.contains(key)) {
                return COLOR_FILTER.get(key);
            }
        }
        return null;
    }
}
