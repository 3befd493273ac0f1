/*
 * Renders the index page's list of runs. buildHtml answers three page keys from the bean's
 * LogStatusInfoBean: it writes the repeat count, the number of run entries, or a block made by
 * filling the item template once per entry. getHtmlKeys exposes the item placeholder map, whose
 * keys buildIndexItem turns into #KEY# markers. Empty output is never written.
 */
package com.android.qsst.report.html;

import com.android.qsst.report.ReportFactory;
import com.android.qsst.report.bean.LogStatusInfoBean;
import com.android.qsst.report.bean.LogStatusItemBean;
import com.android.qsst.report.bean.QsstBean;
import com.android.qsst.report.util.Utils;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 子报告列表
 * @ingroup		ReportMapping
 */
public class ReportIndexItem extends ReportIndex{
    /**
     * These are the item placeholder names; buildIndexItem wraps each one in # to find its marker
     * in the item template.
     */
    public final static String KEY_REPORT_INDEX_ITEM_RUN_TIME = "REPORT_INDEX_ITEM_RUN_TIME";
    public final static String KEY_REPORT_INDEX_ITEM_REPORT_PATH = "REPORT_INDEX_ITEM_REPORT_PATH";
    public final static String KEY_REPORT_INDEX_ITEM_REPORT_PATH_LINK = "REPORT_INDEX_ITEM_REPORT_PATH_LINK";

    /**
     * buildIndexItem uses only the keys of this map, as the #KEY# placeholders to fill in each
     * item's template.
     */
    private static Map<String, IHtml> HTML_FACTORYS = new HashMap<String, IHtml>();

    static {
        // Only the key set of this map is read in this class, so the instance values are not used
        // here.
        HTML_FACTORYS.put(KEY_REPORT_INDEX_ITEM_RUN_TIME, new ReportIndexItem());
        HTML_FACTORYS.put(KEY_REPORT_INDEX_ITEM_REPORT_PATH, new ReportIndexItem());
        HTML_FACTORYS.put(KEY_REPORT_INDEX_ITEM_REPORT_PATH_LINK, new ReportIndexItem());
    }

    @Override
    public void buildHtml(String key, QsstBean bean, BufferedWriter writer)
            throws IOException {
        String content = null;
        LogStatusInfoBean statusBean = bean.getStatusBean();
        if(KEY_REPORT_INDEX_REPEAT_TIME.equals(key)){
            content = String.valueOf(statusBean.getRepeatTime());
        }else if(KEY_REPORT_INDEX_RUN_TIME.equals(key)){
            // Run time is the count of log entries, so three logged paths give 3, whatever the
            // repeat count is.
            content = String.valueOf(statusBean.getLogItem().size());
        }else if(KEY_REPORT_INDEX_ITEM.equals(key)){
            content = buildIndexItem(statusBean);
        }
        // Keys other than the three handled leave content null, and null or empty content is
        // skipped.
        if (!Utils.isEmpty(content)) {
            ReportFactory.writeContent(content, writer);
        }
    }

    /**
     * 生成列表内容
     */
    private String buildIndexItem(LogStatusInfoBean bean){
        StringBuilder builder = new StringBuilder();
        List<LogStatusItemBean> items = bean.getLogItem();
        String itemContent;
        // The template is loaded once and copied for each entry; an empty entry list yields an
        // empty string.
        String template = ReportFactory.getHtmlContent("report_index_item_template.htm");
        for (LogStatusItemBean itemBean : items) {
            itemContent = template;
            // Replacement order does not matter, because the trailing # keeps
            // #REPORT_INDEX_ITEM_REPORT_PATH# from matching inside
            // #REPORT_INDEX_ITEM_REPORT_PATH_LINK#.
            Iterator<String> iterator = HTML_FACTORYS.keySet().iterator();
            while (iterator.hasNext()) {
                String itemKey = iterator.next();
                String key = "#" + itemKey + "#"; // 页面标志内容
                String value = getValuesByKey(itemKey, itemBean); // 实际的值
                // A null or empty value shows as NONE, so no marker is left in the output.
                value = Utils.isEmpty(value) ? "NONE" : value;
                itemContent = itemContent.replace(key, value);
            }
            builder.append(itemContent);
        }
        return builder.toString();
    }

    /**
     * Maps an item placeholder to the entry field it shows: both the path and the path link take
     * the relative path, and unknown keys give an empty string.
     */
    private String getValuesByKey(String key, LogStatusItemBean bean) {
        if (KEY_REPORT_INDEX_ITEM_RUN_TIME.equals(key)) {
            return bean.getRepeatTime();
        } else if (KEY_REPORT_INDEX_ITEM_REPORT_PATH.equals(key)) {
            return bean.getRelativePath();
        } else if (KEY_REPORT_INDEX_ITEM_REPORT_PATH_LINK.equals(key)) {
            return bean.getRelativePath();
        } else {
            return "";
        }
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
