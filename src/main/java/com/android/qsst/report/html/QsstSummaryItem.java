/*
 * Fills summary placeholders with figures from the current ReportBean. buildHtml picks a value by
 * key, and the run-wide totals are sums over every SuitBean. Per-suit rows are built by copying
 * "qsst_summary_item_template.htm" once per suit and substituting its "#KEY#" markers. The class
 * extends QsstSummary to reuse the summary key constants and template name, but overrides
 * getHtmlKeys to expose its own per-suit row keys, which buildSuitItem also iterates.
 */
package com.android.qsst.report.html;

import com.android.qsst.report.ReportFactory;
import com.android.qsst.report.bean.QsstBean;
import com.android.qsst.report.bean.ReportBean;
import com.android.qsst.report.bean.SuitBean;
import com.android.qsst.report.util.Utils;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QsstSummaryItem extends QsstSummary {
    public static final String KEY_QSST_SUMMARY_ITEM_SUIT_NAME = "QSST_SUMMARY_ITEM_SUIT_NAME";
    public static final String KEY_QSST_SUMMARY_ITEM_STATUS = "QSST_SUMMARY_ITEM_STATUS";
    public static final String KEY_QSST_SUMMARY_ITEM_START_TIME = "QSST_SUMMARY_ITEM_START_TIME";
    public static final String KEY_QSST_SUMMARY_ITEM_TOTAL_CASE = "QSST_SUMMARY_ITEM_TOTAL_CASE";
    public static final String KEY_QSST_SUMMARY_ITEM_PASSED = "QSST_SUMMARY_ITEM_PASSED";
    public static final String KEY_QSST_SUMMARY_ITEM_FAILED = "QSST_SUMMARY_ITEM_FAILED";
    public static final String KEY_QSST_SUMMARY_ITEM_UNSUPPORTED = "QSST_SUMMARY_ITEM_UNSUPPORTED";
    /**
     * Only the keys of this map matter here: buildSuitItem iterates them to know which "#KEY#"
     * markers to replace in each row, and getValuesByKey maps each key to a suit field.
     */
    private static Map<String, IHtml> QSST_SUMMARY_ITEM_MAP = new HashMap<String, IHtml>();
    static {
        QSST_SUMMARY_ITEM_MAP.put(KEY_QSST_SUMMARY_ITEM_SUIT_NAME, new QsstSummaryItem());
        QSST_SUMMARY_ITEM_MAP.put(KEY_QSST_SUMMARY_ITEM_STATUS, new QsstSummaryItem());
        QSST_SUMMARY_ITEM_MAP.put(KEY_QSST_SUMMARY_ITEM_START_TIME, new QsstSummaryItem());
        QSST_SUMMARY_ITEM_MAP.put(KEY_QSST_SUMMARY_ITEM_TOTAL_CASE, new QsstSummaryItem());
        QSST_SUMMARY_ITEM_MAP.put(KEY_QSST_SUMMARY_ITEM_PASSED, new QsstSummaryItem());
        QSST_SUMMARY_ITEM_MAP.put(KEY_QSST_SUMMARY_ITEM_FAILED, new QsstSummaryItem());
        QSST_SUMMARY_ITEM_MAP.put(KEY_QSST_SUMMARY_ITEM_UNSUPPORTED, new QsstSummaryItem());
    }

    @Override
    public void buildHtml(String key, QsstBean qsstBean,
            BufferedWriter bw) throws IOException {
        String buildContent = null;
        ReportBean reportBean = qsstBean.getCurrentBean();
        if (KEY_TOTAL_TESTS_EXECUTED.equals(key)) {
            buildContent = String.valueOf(getTotalCount(reportBean));
        } else if (KEY_TOTAL_TESTS_PASSED.equals(key)) {
            buildContent = String.valueOf(getSuccessCount(reportBean));
        } else if (KEY_TOTAL_TESTS_FAILED.equals(key)) {
            buildContent = String.valueOf(getFailedCount(reportBean));
        } else if(KEY_TOTAL_TESTS_UNSUPPORTED.equals(key)) {
            buildContent = String.valueOf(getUnsupportCount(reportBean));
        } else if (KEY_TOTAL_EXCEPTIONS.equals(key)) {
            // A null exception list counts as zero rather than failing; three exception beans
            // render "3".
            buildContent = 
                reportBean.getExceptionBeans() == null ? "0" : String.valueOf(reportBean.getExceptionBeans().size());
        } else if (KEY_QSST_SUMMARY_ITEM.equals(key)) {
            buildContent = buildSuitItem(reportBean);
        }
        
        // Content that Utils.isEmpty reports empty is not written at all, so the placeholder
        // produces no output in that case.
        if (!Utils.isEmpty(buildContent)) {
            ReportFactory.writeContent(buildContent, bw);
        }
    }
    
    /**
     * Returns the concatenation of one filled row per suit, in list order. The template is loaded
     * once and each suit starts from that unmodified text, so substitutions never leak between
     * rows.
     */
    private String buildSuitItem(ReportBean reportBean) {
        StringBuilder suitItemContent = new StringBuilder();
        List<SuitBean> suitBeans = reportBean.getSuitBeans();
        String template = ReportFactory.getHtmlContent("qsst_summary_item_template.htm");
        for (SuitBean suitBean : suitBeans) {
            String content = template;
            for (String replaceKey : QSST_SUMMARY_ITEM_MAP.keySet()) {
                String replaceContent = getValuesByKey(replaceKey, suitBean);
                // Each "#KEY#" marker is replaced everywhere it occurs, and any value that
                // Utils.isEmpty reports empty is shown as "NONE".
                content = content.replace("#" + replaceKey + "#", 
                        Utils.isEmpty(replaceContent) ? "NONE" : replaceContent);
            }
            suitItemContent.append(content);
        }
        return suitItemContent.toString();
    }
    
    private String getValuesByKey(String key, SuitBean suitBean) {
        if (KEY_QSST_SUMMARY_ITEM_SUIT_NAME.equals(key)) {
            return suitBean.getSuitName();
        } else if (KEY_QSST_SUMMARY_ITEM_STATUS.equals(key)) {
            int total = suitBean.getTotalCount();
            int passed = suitBean.getSuccessCount();
            // A suit counts as SUCCESS only when every case passed. Total 10 with 10 passed gives
            // SUCCESS, while total 10 with 8 passed and 2 unsupported gives the red FAILED label.
            return total == passed ? "SUCCESS" : "<font color=red>FAILED</font>";
        } else if (KEY_QSST_SUMMARY_ITEM_START_TIME.equals(key)) {
            return suitBean.getBeginTime();
        } else if (KEY_QSST_SUMMARY_ITEM_TOTAL_CASE.equals(key)) {
            return String.valueOf(suitBean.getTotalCount());
        } else if (KEY_QSST_SUMMARY_ITEM_PASSED.equals(key)) {
            return String.valueOf(suitBean.getSuccessCount());
        } else if (KEY_QSST_SUMMARY_ITEM_FAILED.equals(key)) {
            return String.valueOf(suitBean.getFailedCount());
        } else if (KEY_QSST_SUMMARY_ITEM_UNSUPPORTED.equals(key)) {
            return String.valueOf(suitBean.getUnsupportCount());
        }
        // Unknown keys yield an empty string, which buildSuitItem then renders as "NONE".
        return "";
    }

    /**
     * Sums the per-suit totals, so suits with 5 and 7 cases give 12. The three counters below
     * follow the same pattern for failed, unsupported and passed cases.
     */
    private int getTotalCount(ReportBean reportBean) {
        int count = 0;
        List<SuitBean> suitBeans = reportBean.getSuitBeans();
        for (SuitBean suitBean : suitBeans) {
            count += suitBean.getTotalCount();
        }
        return count;
    }

    private int getFailedCount(ReportBean reportBean) {
        int count = 0;
        List<SuitBean> suitBeans = reportBean.getSuitBeans();
        for (SuitBean suitBean : suitBeans) {
            count += suitBean.getFailedCount();
        }
        return count;
    }

    private int getUnsupportCount(ReportBean reportBean) {
        int count = 0;
        List<SuitBean> suitBeans = reportBean.getSuitBeans();
        for (SuitBean suitBean : suitBeans) {
            count += suitBean.getUnsupportCount();
        }
        return count;
    }

    private int getSuccessCount(ReportBean reportBean) {
        int count = 0;
        List<SuitBean> suitBeans = reportBean.getSuitBeans();
        for (SuitBean suitBean : suitBeans) {
            count += suitBean.getSuccessCount();
        }
        return count;
    }
    
    /**
     * Overrides the summary map so this class reports its own row keys rather than the top-level
     * summary keys.
     */
    @Override
    public Map<String, IHtml> getHtmlKeys() {
        return QSST_SUMMARY_ITEM_MAP;
    }
}
