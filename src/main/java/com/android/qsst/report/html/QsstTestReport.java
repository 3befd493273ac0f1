/*
 * Renders the test report section from "qsst_report_template.htm" through
 * ReportFactory.replaceHtmlKey. Its single placeholder key is mapped to QsstTestReportItem, which
 * writes the per-suit and per-case detail.
 */
package com.android.qsst.report.html;

import com.android.qsst.report.ReportFactory;
import com.android.qsst.report.bean.QsstBean;

import java.io.BufferedWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能：报告测试用例结果，TestReport<br>
 *
 */
public class QsstTestReport implements IHtml {
    public static final String KEY_QSST_REPORT_ITEM = "QSST_REPORT_ITEM";
    /**
     * The only key is KEY_QSST_REPORT_ITEM; its builder ignores the key it is given and writes
     * every suit's case table.
     */
    private static Map<String, IHtml> QSST_TEST_REPORT_MAP = new HashMap<String, IHtml>();
    static {
        QSST_TEST_REPORT_MAP.put(KEY_QSST_REPORT_ITEM, new QsstTestReportItem());
    }

    @Override
    public void buildHtml(String key, QsstBean qsstBean,
            BufferedWriter bw) {
        ReportFactory.replaceHtmlKey(this, getTemplate(), qsstBean, bw);
    }

    @Override
    public Map<String, IHtml> getHtmlKeys() {
        return QSST_TEST_REPORT_MAP;
    }

    @Override
    public String getTemplate() {
        return "qsst_report_template.htm";
    }
}
