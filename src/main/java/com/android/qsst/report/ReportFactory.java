/*
 * Builds HTML test reports from a log directory: a status file lists one item per run, and each
 * item's directory is scanned for suite folders and crash files, parsed line by line into beans,
 * then rendered into an HTML file through an IHtml tree. When the status holds a single run at
 * path "." only that one report is written; otherwise every item gets its own report and an index
 * page is written last. Templates are streamed by replaceHtmlKey, which swaps marker lines for
 * output from child IHtml objects. The static content source and log sink are replaced on every
 * generateReport call and are read by getInputStream and writeLog for all later template reads and
 * log messages.
 */
package com.android.qsst.report;

import com.android.qsst.report.bean.CaseBean;
import com.android.qsst.report.bean.ExceptionBean;
import com.android.qsst.report.bean.GeneralInformationBean;
import com.android.qsst.report.bean.LogStatusInfoBean;
import com.android.qsst.report.bean.LogStatusItemBean;
import com.android.qsst.report.bean.QsstBean;
import com.android.qsst.report.bean.ReportBean;
import com.android.qsst.report.bean.SuitBean;
import com.android.qsst.report.html.IHtml;
import com.android.qsst.report.html.QsstReport;
import com.android.qsst.report.html.ReportIndex;
import com.android.qsst.report.log.BaseCaseLog;
import com.android.qsst.report.log.BaseExceptionLog;
import com.android.qsst.report.log.BaseStatusLog;
import com.android.qsst.report.log.BaseSuitLog;
import com.android.qsst.report.log.ExceptionFactory;
import com.android.qsst.report.log.LogFactory;
import com.android.qsst.report.log.QsstLog;
import com.android.qsst.report.util.Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReportFactory {
    
    public static final String REPORT_FILE_NAME = "QSST_Report.html";
    
    public static final String REPORT_INDEX_FILE_NAME = "QSST_Report_Index.html";
    
    /**
     * Only directories with this prefix count as suites, and the directory name also names the
     * suite file inside it, e.g. test_suit_wifi/test_suit_wifi.qsst.
     */
    public static final String PRE_SUIT = "test_suit_";
    
    /**
     * Shared by suite files, crash files and the log_status status file.
     */
    public static final String SUFFIX_QSST = ".qsst";
    
    /**
     * Set by every generateReport call, including to null; null makes getInputStream fall back to
     * classpath resources.
     */
    private static IContent mContent = null;
    
    /**
     * Set by every generateReport call; null means messages go to standard output only.
     */
    private static ILog mLog = null;
    
    /**
     * Returns the single report path for a one-run layout, the index path otherwise, and null when
     * the directory is missing, the status has no item list, or the index cannot be written.
     */
    public static String generateReport(String logDir, IContent content, ILog log) {
        File logDirFile = new File(logDir);
        boolean onlyRepeatOnce = false;
        if (!logDirFile.exists()) {
            return null;
        }
        mContent = content;
        mLog = log;
        QsstBean qsstbean = new QsstBean();
        // The status file is read before the item list is checked, so a missing status file
        // reaches the null-items return below.
        LogStatusInfoBean statusInfo = loadStatusInfoBean(logDir);
        qsstbean.setStatusBean(statusInfo);
        List<LogStatusItemBean> items = statusInfo.getLogItem();
        String reportPath = null;
        String currentLogDir = null;
        String currentReportPath = null;
        if (items == null) {
            return null;
        }
        for(LogStatusItemBean item : items) {
            String itemPath = item.getPath();
            // A single run stored at "." means the logs sit in logDir itself: the report is
            // written there and the loop stops after this item.
            if (statusInfo.getRepeatTime() == 1 && ".".equals(itemPath)) {
                currentLogDir = logDir;
                currentReportPath = ".";
                onlyRepeatOnce = true;
            } else {
                // Otherwise the item path is a subdirectory; for item "r1" the logs are read from
                // logDir/r1 and the link becomes "./r1/QSST_Report.html", using "/" for HTML
                // regardless of the platform separator.
                currentLogDir = logDir + File.separator + itemPath;
                currentReportPath = "." + "/" + itemPath;
                onlyRepeatOnce = false;
            }
            ReportBean reportBean = loadReportBean(currentLogDir);
            // One QsstBean is reused for every item: the current bean is swapped per run while the
            // status bean, and the success flags set on its items, stay for the index.
            qsstbean.setCurrentBean(reportBean);
            reportPath = currentLogDir + File.separator + REPORT_FILE_NAME;
            currentReportPath += "/" + REPORT_FILE_NAME;
            IHtml htmlReport = new QsstReport();
            boolean isSuccess = generateHtmlReport(reportPath, htmlReport, qsstbean);
            if (isSuccess) {
                item.setSuccess(true);
                item.setReportpath(reportPath);
                item.setRelativePath(currentReportPath);
            } else {
                writeLog(ReportFactory.class.getName(), "Generate report failed on:" + currentLogDir);
                // A failed report file is removed and the item flagged, so the status bean records
                // which runs have no report.
                deleteFile(reportPath);
                item.setSuccess(false);
            }
            if (onlyRepeatOnce) {
                break;
            }
        }
        // The index renders the same QsstBean, whose status items now carry success flags and
        // relative paths; its current bean is still the last item's.
        if (!onlyRepeatOnce) {
            IHtml htmlReport = new ReportIndex();
            String indexReportPath = logDir + File.separator + REPORT_INDEX_FILE_NAME;
            boolean isSuccess = generateHtmlReport(indexReportPath, htmlReport, qsstbean);
            if (isSuccess) {
                return indexReportPath;
            } else {
                writeLog(ReportFactory.class.getName(), "Generate report index failed on:" + indexReportPath);
                deleteFile(indexReportPath);
            }
        } else {
            return reportPath;
        }
        // Reached only when the index page could not be written.
        return null;
    }
    
    /**
     * Passes null content and null log, which also clears any source or sink left by an earlier
     * call.
     */
    public static String generateReport(String logDir) {
        return generateReport(logDir, null);
    }
    
    public static String generateReport(String logDir, IContent content) {
        return generateReport(logDir, content, null);
    }

    /**
     * Every message goes to standard output with a "className:" prefix, and is also forwarded to
     * the sink from the most recent generateReport call.
     */
    public static void writeLog(String className, String message) {
        message = className + ":" + message;
        System.out.println(message);
        if (mLog != null) {
            mLog.receivedLog(message);
        }
    }
    
    /**
     * The full trace is printed, then each stack frame is sent as a separate message; the
     * exception's own message reaches standard output only through printStackTrace. A null
     * throwable is ignored.
     */
    public static void writeLog(String className, Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
            StackTraceElement[] traces = throwable.getStackTrace();
            for (StackTraceElement ste : traces) {
                writeLog(className, ste.toString());
            }
        }
    }
    
    private static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }
    
    /**
     * Assembles one run: general information, one SuitBean per suite directory and one
     * ExceptionBean per crash file.
     */
    private static ReportBean loadReportBean(String logDir) {
        ReportBean reportBean = new ReportBean();
        reportBean.setGeneralInformationBean(loadGeneralInformation(logDir));
        List<String> suitNames = loadSuitNames(logDir);
        // Suites keep the order returned by File.listFiles, which the File API does not define.
        List<SuitBean> suitBeans = new ArrayList<SuitBean>(suitNames.size());
        for (String suitName : suitNames) {
            suitBeans.add(loadSuitBean(logDir + File.separator + suitName, suitName));
        }
        reportBean.setSuitBeans(suitBeans);
        reportBean.setExceptionBeans(loadExceptionBeans(logDir));
        return reportBean;
    }
    
    /**
     * One bean is added per crash file even when the file yields no recognised lines.
     */
    private static List<ExceptionBean> loadExceptionBeans(String logDir) {
        List<String> exceptionReportPaths = loadExceptionFiles(logDir);
        List<ExceptionBean> beanList = new ArrayList<ExceptionBean>(exceptionReportPaths.size());
        for (String path : exceptionReportPaths) {
            ExceptionBean bean = loadExceptionBean(path);
            beanList.add(bean);
        }
        writeLog(ReportFactory.class.getName(), "Load exception beans sucess, size(" + beanList.size() + ")");
        return beanList;
    }
    
    /**
     * Files that carry the prefix are skipped; only directories qualify.
     */
    private static List<String> loadSuitNames(String dirPath) {
        List<String> suitNames = new ArrayList<String>();
        File dirFile = new File(dirPath);
        if (dirFile.exists()) {
            File[] dirFiles = dirFile.listFiles();
            for (File file : dirFiles) {
                if (file.isDirectory() && file.getName().startsWith(PRE_SUIT)) {
                    suitNames.add(file.getName());
                }
            }
        }
        writeLog(ReportFactory.class.getName(), "Load suit beans sucess, size(" + suitNames.size() + ")");
        return suitNames;
    }
    
    /**
     * Collects absolute paths of regular .qsst files in the crash subdirectory; a missing crash
     * directory gives an empty list.
     */
    private static List<String> loadExceptionFiles(String logDir) {
        List<String> files = new ArrayList<String>();
        File dirFile = new File(logDir + File.separator + "crash");
        if (dirFile.exists()) {
            File[] dirFiles = dirFile.listFiles();
            for (File file : dirFiles) {
                if (file.isFile() && file.getName().endsWith(SUFFIX_QSST)) {
                    files.add(file.getAbsolutePath());
                }
            }
            return files;
        }
        return files;
    }
    
    private static GeneralInformationBean loadGeneralInformation(String logDir) {
        GeneralInformationBean generalInformationBean = new GeneralInformationBean();
        generalInformationBean.setLogDirectory(logDir);
        generalInformationBean.setReportFile(logDir + File.separator + REPORT_FILE_NAME);
        // The trailing separator is trimmed after both setters ran, so it changes only the logged
        // path, e.g. "/logs/" is logged as "/logs".
        if (logDir.endsWith(File.separator)) {
            logDir = logDir.substring(0, logDir.length() -1);
        }
        writeLog(ReportFactory.class.getName(), "Load general information sucess:" + logDir);
        return generalInformationBean;
    }
    
    /**
     * Reads path/suitName.qsst line by line through LogFactory; unrecognised lines (null log) are
     * skipped, and a missing file still yields a suite with zero counts.
     */
    private static SuitBean loadSuitBean(String path, String suitName) {
        SuitBean suitBean = new SuitBean();
        String report = path + File.separator + suitName + SUFFIX_QSST;
        writeLog(ReportFactory.class.getName(), "Begin load suit bean:" + report);
        File qsstReport = new File(report);
        if (qsstReport.exists()) {
            FileInputStream fis = null;
            BufferedReader reader = null;
            try {
                fis = new FileInputStream(qsstReport);
                reader = new BufferedReader(new InputStreamReader(fis));
                String line = null;
                // Stays null until the first begin tag, so case lines before any begin tag are
                // dropped.
                CaseBean caseBean = null;
                while ((line = reader.readLine()) != null) {
                    QsstLog log = LogFactory.analysisLog(line);
                    if (log != null) {
                        int type = log.getType();
                        switch (type) {
                        // case log
                        case QsstLog.TYPE_CASE:
                            BaseCaseLog caselog = (BaseCaseLog) log;
                            // A begin tag starts a fresh CaseBean; later case lines without it
                            // keep filling the same bean.
                            if (caselog.isBeginTag()) {
                                caseBean = new CaseBean();
                            }
                            if (caseBean != null) {
                                caselog.fillCase(caseBean);
                                // addCaseBean receives the current bean once for every case line,
                                // not once per case.
                                suitBean.addCaseBean(caseBean);
                            }
                            break;
                        // suit log
                        case QsstLog.TYPE_SUIT:
                            BaseSuitLog suitlog = (BaseSuitLog) log;
                            suitlog.fillSuit(suitBean);
                            break;
                        default:
                            writeLog(ReportFactory.class.getName(), "Can not identify the type:" + type);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                writeLog(ReportFactory.class.getName(), e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        writeLog(ReportFactory.class.getName(), e);
                    }
                }
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        writeLog(ReportFactory.class.getName(), e);
                    }
                }
            }
        }
        
        // Runs for missing and partly read files alike, so counts always match the case list.
        fillSuitStatistics(suitBean);
        return suitBean;
    }
    
    /**
     * Every recognised crash line fills the same bean; a missing file returns an empty bean.
     */
    private static ExceptionBean loadExceptionBean(String exceptionFilePath) {
        ExceptionBean exceptionBean = new ExceptionBean();
        File qsstReport = new File(exceptionFilePath);
        if (qsstReport.exists()) {
            FileInputStream fis = null;
            BufferedReader reader = null;
            try {
                fis = new FileInputStream(qsstReport);
                reader = new BufferedReader(new InputStreamReader(fis));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    BaseExceptionLog log = ExceptionFactory.analysisLog(line);
                    if (log != null) {
                        log.fillSuit(exceptionBean);
                    }
                }
            } catch (Exception e) {
                writeLog(ReportFactory.class.getName(), e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        writeLog(ReportFactory.class.getName(), e);
                    }
                }
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        writeLog(ReportFactory.class.getName(), e);
                    }
                }
            }
        }
        return exceptionBean;
    }
    
    /**
     * Only TYPE_STATUS lines in "log_status.qsst" are used; other types are ignored silently. A missing
     * file leaves getLogItem as whatever the new bean holds, which generateReport checks for null.
     */
    private static LogStatusInfoBean loadStatusInfoBean(String logDir) {
        LogStatusInfoBean statusInfoBean = new LogStatusInfoBean();
        // For example logDir "/logs" gives "/logs/log_status.qsst".
        String statusInfoPath = logDir + File.separator + "log_status" + SUFFIX_QSST;
        File statusInfoFile = new File(statusInfoPath);
        if (statusInfoFile.exists()) {
            FileInputStream fis = null;
            BufferedReader reader = null;
            try {
                fis = new FileInputStream(statusInfoFile);
                reader = new BufferedReader(new InputStreamReader(fis));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    QsstLog log = LogFactory.analysisLog(line);
                    if (log != null) {
                        int type = log.getType();
                        switch (type) {
                        // status log
                        case QsstLog.TYPE_STATUS:
                            BaseStatusLog statusLog = (BaseStatusLog) log;
                            statusLog.fillStatus(statusInfoBean);
                            break;
                        default:
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                writeLog(ReportFactory.class.getName(), e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        writeLog(ReportFactory.class.getName(), e);
                    }
                }
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        writeLog(ReportFactory.class.getName(), e);
                    }
                }
            }
        }
        List<LogStatusItemBean> statusItem = statusInfoBean.getLogItem();
        writeLog(ReportFactory.class.getName(), "Load status beans sucess, path size(" + (statusItem == null ? 0 : statusItem.size()) + ")");
        return statusInfoBean;
    }
    
    /**
     * Status 0 counts as success, 1 as failed and any other value as unsupported, so the three
     * counts sum to the total; statuses [0, 1, 0, 5] give total 4, success 2, failed 1,
     * unsupported 1.
     */
    private static void fillSuitStatistics(SuitBean suitBean) {
        List<CaseBean> caseBeans = suitBean.getCaseBeans();
        int totalCount = 0;
        int failedCount = 0;
        int successCount = 0;
        int unsupportCount = 0;
        for (CaseBean casebean : caseBeans) {
            totalCount ++;
            int status = casebean.getStatus();
            switch (status) {
            // success
            case 0:
                successCount ++;
                break;
            // failed
            case 1:
                failedCount ++;
                break;
            default:
                unsupportCount ++;
                break;
            }
        }
        suitBean.setTotalCount(totalCount);
        suitBean.setFailedCount(failedCount);
        suitBean.setSuccessCount(successCount);
        suitBean.setUnsupportCount(unsupportCount);
        writeLog(ReportFactory.class.getName(), new StringBuilder("SuitName:").append(suitBean.getSuitName()).append("\n")
                .append("Total case:").append(totalCount).append("\n").append("Failed case:").append(failedCount).append("\n").append("Success case:")
                .append(successCount).append("\n").append("Unsupport case:").append(unsupportCount).toString());
    }
    
    /**
     * Creates or truncates the file and builds the top-level page with a null key; any exception
     * while opening or building returns false, while close failures are only logged.
     * OutputStreamWriter here uses the platform default charset.
     */
    private static boolean generateHtmlReport(String reportPath, IHtml htmlReport, QsstBean qsstBean) {
        BufferedWriter writer = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(reportPath);
            writer = new BufferedWriter(new OutputStreamWriter(fileOutputStream));
            htmlReport.buildHtml(null, qsstBean, writer);
            // Flushing inside the try lets a write error reach the catch and turn the result into
            // false.
            writer.flush();
        } catch (Exception e) {
            writeLog(ReportFactory.class.getName(), e);
            return false;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    writeLog(ReportFactory.class.getName(), e);
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    writeLog(ReportFactory.class.getName(), e);
                }
            }
        }
        return true;
    }
    
    /**
     * Writes nothing for empty content or a null writer.
     */
    public static void writeContent(String content, BufferedWriter writer) throws IOException {
        if (Utils.isEmpty(content)) {
            return;
        }
        if (writer != null) {
            writer.write(content);
        }
    }
    
    /**
     * Returns the whole template with each line ended by "\n"; on error it returns what was read
     * so far, and empty text when no stream was obtained, because a null stream makes
     * InputStreamReader throw.
     */
    public static String getHtmlContent(String templateName) {
        InputStream inputStream = null;
        BufferedReader reader = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            inputStream = getInputStream(templateName);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = null;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line + "\n");
            }
        } catch (Exception e) {
            writeLog(ReportFactory.class.getName(), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    writeLog(ReportFactory.class.getName(), e);
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    writeLog(ReportFactory.class.getName(), e);
                }
            }
        }
        return stringBuilder.toString();
    }
    
    /**
     * Only the first #word# token in the line is checked: with "#a# #b#" and only "b" in the map,
     * null is returned.
     */
    public static String containKey(Map<String, IHtml> keysMap, String line) {
        if (keysMap == null) {
            return null;
        }
        String pattern = "#(\\w*)#";
        Pattern p = Pattern.compile(pattern);
        Matcher matcher = p.matcher(line);
        if (matcher.find()) {
            String key = matcher.group(1);
            if (keysMap.containsKey(key)) {
                return key;
            }
        }
        return null;
    }
    
    private static InputStream getInputStream(String templateName) {
        if (mContent != null) {
            return mContent.getInputStream(templateName);
        } else {
         // The leading "/" resolves the name from the classpath root instead of this class's
         // package; an absent resource gives null.
         return ReportFactory.class.getResourceAsStream("/" + templateName);
        }
    }
    
    /**
     * A line holding a known key is replaced whole by the child's output, so other text on it is
     * dropped: "<td>#title#</td>" emits only the child's HTML. Errors are logged, not rethrown, so
     * the caller returns normally with the output written so far.
     */
    public static void replaceHtmlKey(IHtml html, String templateName, QsstBean qsstBean, BufferedWriter writer) {
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = getInputStream(templateName);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = null;
            String key = null;
            while ((line = reader.readLine()) != null) {
                // The key map is fetched again for every line, not once per template.
                Map<String, IHtml> keys = html.getHtmlKeys();
                if (keys != null && !Utils.isEmpty(key = containKey(keys, line))) {
                    IHtml childHtml = keys.get(key);
                    // The child gets the matched key, so one IHtml can serve several markers.
                    childHtml.buildHtml(key, qsstBean, writer);
                } else {
                    writer.write(line + "\n");
                }
                // Flushing per line keeps nested child output in template order in the file.
                writer.flush();
            }
        } catch (Exception e) {
            writeLog(ReportFactory.class.getName(), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    writeLog(ReportFactory.class.getName(), e);
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    writeLog(ReportFactory.class.getName(), e);
                }
            }
        }
    }
}
