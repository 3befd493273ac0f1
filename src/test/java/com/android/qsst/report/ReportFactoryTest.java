/*
 * Runs ReportFactory end to end on sample log folders and checks the written HTML by substring.
 * Each test copies its own sample into a temporary folder, so reports written by one test never
 * show up in another. Pages are read with their line breaks removed, so each expected fragment is
 * written as one unbroken run of text. The single sample yields one report page, while the multi
 * sample yields an index page and one page per run folder.
 */
package com.android.qsst.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReportFactoryTest {

    /**
     * JUnit makes a fresh root before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Copies a sample log folder into the temporary folder, so the checkout stays clean. */
    private String sample(String name) throws IOException {
        File to = new File(folder.getRoot(), name);
        copy(new File("src/test/resources/logs", name), to);
        return to.getPath();
    }

    /**
     * Copies directories recursively. Files.copy throws if the target already exists, which a
     * fresh temporary root rules out.
     */
    private static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            for (File child : from.listFiles()) {
                copy(child, new File(to, child.getName()));
            }
        } else {
            Files.copy(from.toPath(), to.toPath());
        }
    }

    /** The page with its line breaks taken out. */
    private static String read(String path) throws IOException {
        // Decodes as UTF-8 and removes only \n characters; any \r stays in the text.
        return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8").replace("\n", "");
    }

    @Test
    public void singleRunReport() throws IOException {
        String dir = sample("single");
        // A one-run folder gets QSST_Report.html written directly inside it, and that path is
        // returned.
        String path = ReportFactory.generateReport(dir);
        assertEquals(dir + File.separator + "QSST_Report.html", path);
        String html = read(path);
        assertTrue(html.contains("Log Directory</td><td>" + dir + "</td>"));
        assertTrue(html.contains("Report File</td><td>" + path + "</td>"));
        // The totals add up both suits: 4 cases, 1 passed, 1 failed and 2 unsupported, which is
        // Suit A (2/1/1/0) plus Suit B (2/0/0/2) below.
        assertTrue(html.contains("Total Tests Executed</td><td>4</td>"));
        assertTrue(html.contains("Total Tests Passed</td><td>1</td>"));
        assertTrue(html.contains("Total Tests Failed</td><td>1</td>"));
        assertTrue(html.contains("Total Tests Unsupported</td><td>2</td>"));
        assertTrue(html.contains("Total Exceptions</td><td>2</td>"));
        assertTrue(html.contains("<tr><td>Suit A</td><td><font color=red>FAILED</font></td><td>11-14 15:30:00</td>"
                + "<td>2</td><td>1</td><td>1</td><td>0</td></tr>"));
        // Suit B is shown as FAILED although it has no failed case, only unsupported ones.
        assertTrue(html.contains("<tr><td>Suit B</td><td><font color=red>FAILED</font></td><td>11-14 16:00:00</td>"
                + "<td>2</td><td>0</td><td>0</td><td>2</td></tr>"));
        // Case rows are searched only after the test report heading, because the failure summary
        // also names case_fail.
        String report = html.substring(html.indexOf("QSST Test Report"));
        // Each message is followed by <br>, and < and > are escaped. A missing reason, description
        // or message list is shown as NONE.
        assertTrue(report.contains("case_pass</td><td width=\"25%\">Open the camera</td><td width=\"30%\">"
                + "camera opened<br>preview &lt;ok&gt;<br></td><td width=\"15%\"><font color=forestgreen>SUCCESS</font><br>NONE"
                + "</td><td width=\"10%\">HIGH</td>"));
        assertTrue(report.contains("case_fail</td><td width=\"25%\">Take a picture</td><td width=\"30%\">NONE"
                + "</td><td width=\"15%\"><font color=red>FAILED</font><br>timeout</td><td width=\"10%\">LOW</td>"));
        assertTrue(report.contains("case_nfc</td><td width=\"25%\">NONE</td><td width=\"30%\">NONE</td>"
                + "<td width=\"15%\"><font color=goldenrod>UNSUPPORTED</font><br>NONE</td>"));
        // BLOCK-like words map to -1, which is shown as plain UNKNOWN, but the reason is still
        // kept.
        assertTrue(report.contains("case_wifi</td><td width=\"25%\">NONE</td><td width=\"30%\">NONE</td>"
                + "<td width=\"15%\">UNKNOWN<br>no network</td>"));
    }

    @Test
    public void failureSummaryListsOnlyFailedCasesWithAttachments() throws IOException {
        String dir = sample("single");
        String html = read(ReportFactory.generateReport(dir));
        // The failure summary lies between its own heading and the test report heading, and it
        // holds only FAILED cases.
        String failures = html.substring(html.indexOf("QSST Failure Summary"), html.indexOf("QSST Test Report"));
        assertTrue(failures.contains("case_fail"));
        assertFalse(failures.contains("case_pass"));
        assertFalse(failures.contains("case_wifi"));
        // The screenshot is expected inline as a base64 data URI, built here from the same file
        // bytes.
        String png = Base64.getEncoder().encodeToString(
                Files.readAllBytes(new File(dir, "test_suit_a/case_fail/shot.png").toPath()));
        assertTrue(failures.contains("<input type='button' value='View Image' onclick=\"show_div(300,530,"
                + "'div_view_img','imageview','data:image/png;base64," + png + "')\"/>"));
        assertTrue(failures.contains("<input type='button' value='View Logcat'  onclick=\"show_div("));
        // The logcat's line breaks must appear as a backslash followed by n inside the script
        // string, because read() removes only real line breaks.
        assertTrue(failures.contains("'div_view_logcat','textview','E/Camera: capture Exception\\nI/Camera: closed\\n')"));
    }

    @Test
    public void exceptionSummaryHasRowPerCrashFile() throws IOException {
        String html = read(ReportFactory.generateReport(sample("single")));
        String exceptions = html.substring(html.indexOf("QSST Exception Summary"));
        // There is one row per crash file: process, short message, type (FORCECLOSE in red, ANR in
        // yellow) and time.
        assertTrue(exceptions.contains("<td>com.example.camera</td><td>NullPointerException</td>"
                + "<td><font color=red>FORCECLOSE</font></td><td>11-14 15:35:00</td>"));
        assertTrue(exceptions.contains("<td>com.example.gallery</td><td>Input dispatching timed out</td>"
                + "<td><font color=yellow>ANR</font></td><td>11-14 16:05:00</td>"));
        // The stack text goes through word colouring, so each Exception inside it is wrapped in
        // red.
        assertTrue(exceptions.contains("<input type='button' value='View Stacktrace'  onclick=\"show_div(550,600,"
                + "'div_view_logcat','textview','java.lang.NullPointer<font color=red>Exception</font> at Camera.onResume')\"/>"));
        assertTrue(exceptions.contains("<input type='button' value='View Logcat'  onclick=\"show_div("));
        assertTrue(exceptions.contains("'E/AndroidRuntime: FATAL EXCEPTION: main')"));
    }

    @Test
    public void noFailureOrExceptionSectionWhenThereAreNone() throws IOException {
        String dir = sample("multi");
        ReportFactory.generateReport(dir);
        // The first run of the multi sample has no failed case and no exception, so both headings
        // are left out entirely.
        String html = read(dir + "/run1/QSST_Report.html");
        assertFalse(html.contains("QSST Failure Summary"));
        assertFalse(html.contains("QSST Exception Summary"));
    }

    @Test
    public void kpiSummaryEmbedsWhatTheScriptWrote() throws IOException {
        String dir = sample("single");
        // Writing log.txt adds a KPI table. Each non-empty line becomes one escaped row, and the
        // blank line adds none.
        Files.write(new File(dir, "log.txt").toPath(), "launch_time 532 ms\n\nfps <60>\n".getBytes("UTF-8"));
        String html = read(ReportFactory.generateReport(dir));
        assertTrue(html.contains("<tr><td>launch_time 532 ms</td></tr><tr><td>fps &lt;60&gt;</td></tr></table></body>"));
    }

    @Test
    public void multiRunReportWritesIndex() throws IOException {
        String dir = sample("multi");
        String path = ReportFactory.generateReport(dir);
        // A folder of run subfolders gets an index page plus a report page inside each run.
        assertEquals(dir + File.separator + "QSST_Report_Index.html", path);
        assertTrue(new File(dir, "run1/QSST_Report.html").isFile());
        assertTrue(new File(dir, "run2/QSST_Report.html").isFile());
        String html = read(path);
        // Repeat Time and Run Time both count the two run folders, and each run is linked by a
        // relative path.
        assertTrue(html.contains("Repeat Time</td><td>2</td>"));
        assertTrue(html.contains("Run Time</td><td>2</td>"));
        assertTrue(html.contains("<tr><td>run1</td><td><a href=\"./run1/QSST_Report.html\">./run1/QSST_Report.html</a></td></tr>"));
        assertTrue(html.contains("<tr><td>run2</td><td><a href=\"./run2/QSST_Report.html\">./run2/QSST_Report.html</a></td></tr>"));
    }

    @Test
    public void everyTemplateIsReadThroughCallersContent() throws IOException {
        final Set<String> read = new HashSet<String>();
        // Records every template name the provider is asked for. One template is replaced by a
        // marker line to prove the caller's text is used, and the others are loaded from the
        // classpath root.
        IContent content = new IContent() {
            @Override
            public InputStream getInputStream(String templateName) {
                read.add(templateName);
                if ("qsst_summary_item_template.htm".equals(templateName)) {
                    return new java.io.ByteArrayInputStream("<p>CALLER #QSST_SUMMARY_ITEM_SUIT_NAME#</p>\n".getBytes());
                }
                return getClass().getResourceAsStream("/" + templateName);
            }
        };
        // An earlier report in this JVM must not keep any template from being asked for again.
        String dir = sample("single");
        ReportFactory.generateReport(dir);
        String html = read(ReportFactory.generateReport(dir, content));
        assertTrue(html.contains("<p>CALLER Suit A</p>"));
        // The exact set of fourteen templates for a single-run report is expected. The index
        // templates must not be asked for here.
        assertEquals(new HashSet<String>(Arrays.asList("report_template.htm", "general_information_template.htm",
                "qsst_summary_template.htm", "qsst_summary_item_template.htm", "qsst_failure_summary_template.htm",
                "qsst_report_template.htm", "qsst_report_suit_item_template.htm",
                "qsst_report_suit_item_no_attachment_template.htm", "qsst_report_title_template.htm",
                "qsst_report_title_no_attachment_template.htm", "qsst_report_case_item_template.htm",
                "qsst_report_case_item_no_attachment_template.htm", "qsst_exception_summary_template.htm",
                "qsst_exception_summary_item_template.htm")), read);

        read.clear();
        ReportFactory.generateReport(sample("multi"), content);
        // containsAll allows other names as well, but a multi-run report must ask for both index
        // templates.
        assertTrue(read.containsAll(Arrays.asList("report_index_template.htm", "report_index_item_template.htm")));
    }

    @Test
    public void everyMessageReachesTheListener() throws IOException {
        final List<String> messages = new ArrayList<String>();
        ByteArrayOutputStream stdout = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Stdout is captured in a buffer and restored in the finally block, even if the report
        // throws.
        System.setOut(new PrintStream(stdout, true));
        try {
            ReportFactory.generateReport(sample("single"), null, new ILog() {
                @Override
                public void receivedLog(String message) {
                    messages.add(message);
                }
            });
        } finally {
            System.setOut(out);
        }
        StringBuilder expected = new StringBuilder();
        for (String message : messages) {
            // Every message begins with a class name from the com.android.qsst.report package,
            // followed by a colon. The (?s) flag lets the text after the colon span several lines.
            assertTrue(message, message.matches("(?s)com\\.android\\.qsst\\.report\\.[\\w.]+:.*"));
            expected.append(message).append(System.lineSeparator());
        }
        // The 2 is the number of suits in the single sample.
        assertTrue(messages.contains("com.android.qsst.report.ReportFactory:Load suit beans sucess, size(2)"));
        // Nothing is printed past the listener.
        assertEquals(expected.toString(), stdout.toString());
    }

    @Test
    public void refusesMissingFolderAndMissingStatusFile() throws IOException {
        // A folder that does not exist gives null.
        assertNull(ReportFactory.generateReport(new File(folder.getRoot(), "absent").getPath()));
        File noStatus = new File(sample("single"));
        // Once log_status.qsst is removed, the folder is refused: null is returned and no page is
        // written.
        new File(noStatus, "log_status.qsst").delete();
        assertNull(ReportFactory.generateReport(noStatus.getPath()));
        assertFalse(new File(noStatus, "QSST_Report.html").exists());
    }
}
