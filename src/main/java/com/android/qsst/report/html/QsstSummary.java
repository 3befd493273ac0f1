/*
 * Renders the QSST summary section by handing the "qsst_summary_template.htm" template, this
 * object and the report data to ReportFactory.replaceHtmlKey. getHtmlKeys exposes a static map
 * from each summary placeholder key to a QsstSummaryItem. That item receives the key in its own
 * buildHtml and writes the matching value.
 */
package com.android.qsst.report.html;

import com.android.qsst.report.ReportFactory;
import com.android.qsst.report.bean.QsstBean;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * QSST SUMMARY<br>
 *
 */
public class QsstSummary implements IHtml {
    public static final String KEY_TOTAL_TESTS_EXECUTED = "TOTAL_TESTS_EXECUTED";
    public static final String KEY_TOTAL_TESTS_PASSED = "TOTAL_TESTS_PASSED";
    public static final String KEY_TOTAL_TESTS_FAILED = "TOTAL_TESTS_FAILED";
    public static final String KEY_TOTAL_TESTS_UNSUPPORTED = "TOTAL_TESTS_UNSUPPORTED";
    public static final String KEY_TOTAL_EXCEPTIONS = "TOTAL_EXCEPTIONS";
    public static final String KEY_QSST_SUMMARY_ITEM = "QSST_SUMMARY_ITEM";
    /**
     * Every entry maps to a separate QsstSummaryItem, but the key passed to buildHtml decides what
     * is written, not the instance. A new summary placeholder therefore needs both an entry here
     * and a branch in QsstSummaryItem.buildHtml.
     */
    private static Map<String, IHtml> QSST_SUMMARY_MAP = new HashMap<String, IHtml>();
    static {
        QSST_SUMMARY_MAP.put(KEY_TOTAL_TESTS_EXECUTED, new QsstSummaryItem());
        QSST_SUMMARY_MAP.put(KEY_TOTAL_TESTS_PASSED, new QsstSummaryItem());
        QSST_SUMMARY_MAP.put(KEY_TOTAL_TESTS_FAILED, new QsstSummaryItem());
        QSST_SUMMARY_MAP.put(KEY_TOTAL_TESTS_UNSUPPORTED, new QsstSummaryItem());
        QSST_SUMMARY_MAP.put(KEY_QSST_SUMMARY_ITEM, new QsstSummaryItem());
        QSST_SUMMARY_MAP.put(KEY_TOTAL_EXCEPTIONS, new QsstSummaryItem());
    }

    @Override
    public void buildHtml(String key, QsstBean qsstBean,
            BufferedWriter bw) throws IOException {
        ReportFactory.replaceHtmlKey(this, getTemplate(), qsstBean, bw);
    }

    @Override
    public Map<String, IHtml> getHtmlKeys() {
        return QSST_SUMMARY_MAP;
    }

    @Override
    public String getTemplate() {
        return "qsst_summary_template.htm";
    }
}
