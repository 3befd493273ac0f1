/*
 * Writes the detailed case tables. For each suit that has cases, it writes a filled suit header
 * and a title block, then one copy of the case template per case, replacing any line that holds a
 * known placeholder with that case's value. buildHtml keeps the current ReportBean in an instance
 * field because the attachment branch of buildValuesByKey needs its log directory, so buildHtml
 * must run first. isShowAttachment returns false here, so the no-attachment templates are used and
 * the attachment placeholder is blanked. Free text is HTML-escaped, and logcat text is also
 * JS-escaped for the inline click handler.
 */
package com.android.qsst.report.html;

import com.android.qsst.report.ReportFactory;
import com.android.qsst.report.bean.CaseBean;
import com.android.qsst.report.bean.QsstBean;
import com.android.qsst.report.bean.ReportBean;
import com.android.qsst.report.bean.SuitBean;
import com.android.qsst.report.util.Utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 功能：报告测试用例结果，TestReport<br>
 *
 */
public class QsstTestReportItem implements IHtml {
    public static final String KEY_QSST_CASE_ITEM_CASE_NAME = "QSST_CASE_ITEM_CASE_NAME";
    public static final String KEY_QSST_CASE_ITEM_PURPOSE = "QSST_CASE_ITEM_PURPOSE";
    public static final String KEY_QSST_CASE_ITEM_INFO = "QSST_CASE_ITEM_INFO";
    public static final String KEY_QSST_CASE_ITEM_FAILED_REASON = "QSST_CASE_ITEM_FAILED_REASON";
    public static final String KEY_QSST_CASE_ITEM_SEVERITY = "QSST_CASE_ITEM_SEVERITY";
    public static final String KEY_QSST_CASE_ITEM_ATTACHMENT = "QSST_CASE_ITEM_ATTACHMENT";
    public static final String KEY_QSST_SUIT_ITEM = "QSST_SUIT_ITEM";
    /**
     * Only the keys are consulted in this file, as the placeholders ReportFactory.containKey looks
     * for in each case-template line.
     */
    public static Map<String, IHtml> QSST_CASE_ITEM_MAP = new HashMap<String, IHtml>();
    /**
     * Holds lower-case file suffixes, which filterFiles matches after lowercasing each file's
     * suffix. Matching images become base64 view buttons and logcat files become text view buttons
     * in the attachment column.
     */
    public static Set<String> IMAGE_SUFFIX = null;
    public static Set<String> LOGCAT_SUFFIX = null;
    /**
     * Set by each buildHtml call and read later in the attachment branch, so an instance always
     * holds the report from its most recent call.
     */
    private ReportBean reportBean;
    static {
        QSST_CASE_ITEM_MAP.put(KEY_QSST_CASE_ITEM_CASE_NAME, new QsstTestReportItem());
        QSST_CASE_ITEM_MAP.put(KEY_QSST_CASE_ITEM_PURPOSE, new QsstTestReportItem());
        QSST_CASE_ITEM_MAP.put(KEY_QSST_CASE_ITEM_INFO, new QsstTestReportItem());
        QSST_CASE_ITEM_MAP.put(KEY_QSST_CASE_ITEM_FAILED_REASON, new QsstTestReportItem());
        QSST_CASE_ITEM_MAP.put(KEY_QSST_CASE_ITEM_SEVERITY, new QsstTestReportItem());
        QSST_CASE_ITEM_MAP.put(KEY_QSST_CASE_ITEM_ATTACHMENT, new QsstTestReportItem());
        
        IMAGE_SUFFIX = new HashSet<String>();
        LOGCAT_SUFFIX = new HashSet<String>();
        IMAGE_SUFFIX.add("jpg");
        IMAGE_SUFFIX.add("png");
        IMAGE_SUFFIX.add("bmp");
        LOGCAT_SUFFIX.add("logcat");
    }

    @Override
    public void buildHtml(String key, QsstBean qsstBean,
            BufferedWriter bw) throws IOException {
        reportBean = qsstBean.getCurrentBean();
        buildSuitItem(reportBean, bw);
    }

    private void buildSuitItem(ReportBean reportBean, BufferedWriter bw) throws IOException {
        List<SuitBean> suitBeans = reportBean.getSuitBeans();
        // All three templates are chosen from the same isShowAttachment result, so the case rows,
        // suit header and title block agree on whether an attachment column exists.
        String caseTemplate = ReportFactory.getHtmlContent(isShowAttachment() ? 
                "qsst_report_case_item_template.htm" : "qsst_report_case_item_no_attachment_template.htm");
        String suitTemplate = ReportFactory.getHtmlContent(isShowAttachment() ?
                "qsst_report_suit_item_template.htm" : "qsst_report_suit_item_no_attachment_template.htm");
        String titleTemplate = ReportFactory.getHtmlContent(isShowAttachment() ?
                "qsst_report_title_template.htm" : "qsst_report_title_no_attachment_template.htm");
        for (SuitBean suitBean : suitBeans) {
            List<CaseBean> caseBeans = getShowCaseBean(suitBean);
            // Suits whose case list Utils.isEmpty reports empty get no header or title at all.
            if (Utils.isEmpty(caseBeans)) {
                continue;
            }
            
            // write suit name
            String replaceKey = "#" + KEY_QSST_SUIT_ITEM + "#";
            String content = suitTemplate.replace(replaceKey, suitBean.getSuitName());
            bw.write(content);
            
            // write title
            bw.write(titleTemplate);
            for (CaseBean caseBean : caseBeans) {
                // The template is split into lines again for each case. When containKey finds a
                // placeholder in a line, only the generated value and a newline are written, so
                // any other text on that line is dropped and placeholders must sit on lines of
                // their own.
                String[] itemArray = caseTemplate.split("\n");
                if (itemArray != null) {
                    for (String item : itemArray) {
                        String key = ReportFactory.containKey(QSST_CASE_ITEM_MAP, item);
                        if (!Utils.isEmpty(key)) {
                            buildValuesByKey(key, caseBean, bw);
                            bw.write("\n");
                        } else {
                            bw.write(item + "\n");
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Returns every case of the suit; this public hook decides which cases are listed.
     */
    public List<CaseBean> getShowCaseBean(SuitBean suitBean) {
        return suitBean.getCaseBeans();
    }
    
    public boolean isShowAttachment() {
        return false;
    }

    /**
     * Writes the value for one placeholder straight to the writer; keys matching no branch write
     * nothing.
     */
    public void buildValuesByKey(String key, CaseBean caseBean, BufferedWriter bw) throws IOException {
        if (KEY_QSST_CASE_ITEM_CASE_NAME.equals(key)) {
            bw.write(caseBean.getCaseName());
        } else if (KEY_QSST_CASE_ITEM_PURPOSE.equals(key)) {
            String purpose = caseBean.getDescription();
            bw.write(Utils.isEmpty(purpose) ? "NONE" : purpose);
        } else if (KEY_QSST_CASE_ITEM_INFO.equals(key)) {
            StringBuilder contentBuilder = new StringBuilder();
            List<String> logs = caseBean.getMessages();
            if (Utils.isEmpty(logs)) {
                bw.write("NONE");
                return;
            }
            for (String content : logs) {
                // Each message is HTML-escaped and ended with <br>, so the messages "a<b" and
                // "done" give "a&lt;b<br>done<br>".
                contentBuilder.append(escapeHtml(content) + "<br>");
            }
            bw.write(contentBuilder.toString());
        } else if (KEY_QSST_CASE_ITEM_FAILED_REASON.equals(key)) {
            StringBuilder content = new StringBuilder();
            int status = caseBean.getStatus();
            // status: 0 success, 1 failed, 2 unsupported
            switch (status) {
                case 1:
                    content.append("<font color=red>FAILED</font><br>");
                    break;
                case 0:
                    content.append("<font color=forestgreen>SUCCESS</font><br>");
                    break;
                case 2:
                    content.append("<font color=goldenrod>UNSUPPORTED</font><br>");
                    break;
                default:
                    content.append("UNKNOWN<br>");
                    break;
            }
            String statusReason = caseBean.getStatusReason();
            content.append(Utils.isEmpty(statusReason) ? "NONE" : escapeHtml(statusReason));
            
            bw.write(content.toString());
        } else if (KEY_QSST_CASE_ITEM_SEVERITY.equals(key)) {
            String severity = caseBean.getSeverity();
            String content = Utils.isEmpty(severity) ? "NONE" : severity;
            bw.write(content);
        } else if (KEY_QSST_CASE_ITEM_ATTACHMENT.equals(key)) {
            if (!isShowAttachment()) {
                bw.write("");
            } else {
                // Attachments are gathered only for failed cases, from the directory
                // logDirectory/suitName/caseName joined with the platform separator; other
                // statuses write "NONE".
                if (caseBean.getStatus() == 1) {
                    String dir = reportBean.getGeneralInformationBean().getLogDirectory() + File.separator + caseBean.getSuitName() + File.separator
                            + caseBean.getCaseName();
                    List<File> images = filterFiles(dir, IMAGE_SUFFIX);
                    List<File> logs = filterFiles(dir, LOGCAT_SUFFIX);
                    boolean hasAttachment = false;
                    if (!Utils.isEmpty(images)) {
                        for (File image : images) {
                            // Images whose Utils.baseFile result is null are skipped without a
                            // button, and each other image is embedded as a data URI in its
                            // button's click handler.
                            String filedata = Utils.baseFile(image);
                            if (filedata != null) {
                                bw.write("<input type='button' value='View Image' onclick=\"show_div(300,530,'div_view_img','imageview','data:image/png;base64,"
                                        + filedata + "')\"/>\n<br/><br/>");
                                hasAttachment = true;
                            }
                        }
                    }
                    if (!Utils.isEmpty(logs)) {
                    	for (File log : logs) {
                            String filedata = Utils.getFileContent(log);
                            if (filedata != null) {
                                // The log sits in a JS string inside an HTML attribute, so it is
                                // JS-escaped first and HTML-escaped second, and the browser undoes
                                // them in reverse. A quote ' becomes \' and then \&#39;, which
                                // reads back as \'.
                                bw.write("<input type='button' value='View Logcat'  onclick=\"show_div(document.body.clientWidth*2/3,document.body.clientHeight*4/5,'div_view_logcat','textview','"
                                        + escapeHtml(escapeJsString(filedata)) + "')\"/>\n<br/><br/>");
                                hasAttachment = true;
                            }
                        }
                    }
                    // "NONE" is written only when no image or log produced a button, which
                    // includes the case where the directory is missing and both lookups return
                    // null.
                    if (hasAttachment) {
                        bw.flush();
                    } else {
                        bw.write("NONE");
                    }
                } else {
                    bw.write("NONE");
                }
            }
        } else {
            bw.write("");
        }
    }

    /**
     * Replaces the five HTML-significant characters with entities, so Tom's "a<b" becomes
     * Tom&#39;s &quot;a&lt;b&quot;. A null input is returned as null.
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c); break;
            }
        }
        return sb.toString();
    }

    private static String escapeJsString(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '<': sb.append("\\u003c"); break;
                case '>': sb.append("\\u003e"); break;
                default: sb.append(c); break;
            }
        }
        return sb.toString();
    }

    /**
     * Returns the matching direct children of path, or null when path does not exist or nothing
     * matches, since the list is created only on the first match.
     */
    private List<File> filterFiles(String path, Set<String> filterSet) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        File[] files = file.listFiles();
        List<File> filterFiles = null;
        for (File f : files) {
            String suffix = Utils.getSuffix(f.getName());
            if (Utils.isEmpty(suffix)) {
                continue;
            }
            // Suffixes are lowercased before lookup, so a file whose suffix is "PNG" matches the
            // "png" entry.
            if (filterSet.contains(suffix.toLowerCase())) {
                if (filterFiles == null)
                    filterFiles = new ArrayList<File>();
                filterFiles.add(f);
            }
        }
        return filterFiles;
    }

    @Override
    public Map<String, IHtml> getHtmlKeys() {
        return QSST_CASE_ITEM_MAP;
    }

    /**
     * Returns null because this builder writes its output from the case, suit and title templates
     * loaded in buildSuitItem rather than from a template of its own.
     */
    @Override
    public String getTemplate() {
        return null;
    }
}
