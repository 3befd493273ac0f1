/*
 * Renders the report index page from "report_index_template.htm" via ReportFactory.replaceHtmlKey.
 * It exposes three placeholder keys (repeat time, run time and index item) through getHtmlKeys.
 */
package com.android.qsst.report.html;

import com.android.qsst.report.ReportFactory;
import com.android.qsst.report.bean.QsstBean;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Report index page<br>
 */
public class ReportIndex implements IHtml {
    public static final String KEY_REPORT_INDEX_REPEAT_TIME = "REPORT_INDEX_REPEAT_TIME";
    public static final String KEY_REPORT_INDEX_RUN_TIME = "REPORT_INDEX_RUN_TIME";
    public static final String KEY_REPORT_INDEX_ITEM = "REPORT_INDEX_ITEM";
    
    /**
     * Each key maps to its own ReportIndexItem instance, so adding an index placeholder needs both
     * a new constant and an entry here.
     */
    private static Map<String, IHtml> HTML_FACTORYS = new HashMap<String, IHtml>();
    static {
        HTML_FACTORYS.put(KEY_REPORT_INDEX_REPEAT_TIME, new ReportIndexItem());
        HTML_FACTORYS.put(KEY_REPORT_INDEX_RUN_TIME, new ReportIndexItem());
        HTML_FACTORYS.put(KEY_REPORT_INDEX_ITEM, new ReportIndexItem());
    }
    
    @Override
    public void buildHtml(String key, QsstBean qsstBean, BufferedWriter bw) throws IOException {
        ReportFactory.replaceHtmlKey(this, getTemplate(), qsstBean, bw);
    }
    
    @Override
    public Map<String, IHtml> getHtmlKeys() {
        return HTML_FACTORYS;
    }

    @Override
    public String getTemplate() {
        return "report_index_template.htm";
    }
}
