/*
 * Feeds single log lines through LogFactory and ExceptionFactory and checks what each parsed line
 * writes onto a fresh bean. Text after a line's prefix keeps any further colons. Some prefixes
 * split that text again: CASE into an optional suit and a name, STATUS into a word and a reason,
 * and RESULT into four counts in order. Exception-file lines are null-checked, so lines that parse
 * to nothing are skipped.
 */
package com.android.qsst.report.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.android.qsst.report.bean.CaseBean;
import com.android.qsst.report.bean.ExceptionBean;
import com.android.qsst.report.bean.SuitBean;

public class LogParseTest {

    /** Feeds the lines of one case to a new bean, as ReportFactory does for a suit file. */
    private static CaseBean parseCase(String... lines) {
        CaseBean bean = new CaseBean();
        // The cast assumes every line given here carries a case prefix.
        for (String line : lines) {
            ((BaseCaseLog) LogFactory.analysisLog(line)).fillCase(bean);
        }
        return bean;
    }

    @Test
    public void caseLineWithAndWithoutSuit() {
        // With two fields after CASE, the first is the suit and the second is the case. With one
        // field, the suit stays null.
        CaseBean withSuit = parseCase("CASE:test_suit_a:case_1");
        assertEquals("test_suit_a", withSuit.getSuitName());
        assertEquals("case_1", withSuit.getCaseName());
        CaseBean withoutSuit = parseCase("CASE:case_2");
        assertNull(withoutSuit.getSuitName());
        assertEquals("case_2", withoutSuit.getCaseName());
    }

    @Test
    public void statusWordsAndReason() {
        assertEquals(0, parseCase("CASE:c", "STATUS:SUCCESS").getStatus());
        // Only the colon after the word divides word from reason, so "timeout: 30s" keeps its own
        // colon.
        CaseBean failed = parseCase("CASE:c", "STATUS:FAILED:timeout: 30s");
        assertEquals(1, failed.getStatus());
        assertEquals("timeout: 30s", failed.getStatusReason());
        assertEquals(2, parseCase("CASE:c", "STATUS:UNSUPPORTED").getStatus());
        CaseBean blocked = parseCase("CASE:c", "STATUS:BLOCK:no network");
        int unknown = blocked.getStatus();
        // Any value outside 0..2 is accepted as unknown; CaseStatusLog gives -1.
        assertTrue(unknown < 0 || unknown > 2);
        assertEquals("no network", blocked.getStatusReason());
        // A case with no STATUS line is neither passed nor failed.
        assertEquals(unknown, parseCase("CASE:c").getStatus());
    }

    @Test
    public void caseDetailsAndRepeatedMessages() {
        // DESCRIPTION and SEVERITY replace their values, while the two MSG lines both stay, in
        // order, with "second: more" keeping its colon.
        CaseBean bean = parseCase("CASE:c", "DESCRIPTION:Open the camera", "SEVERITY:HIGH", "MSG:first", "MSG:second: more");
        assertEquals("Open the camera", bean.getDescription());
        assertEquals("HIGH", bean.getSeverity());
        assertEquals(Arrays.asList("first", "second: more"), bean.getMessages());
    }

    @Test
    public void suitLines() {
        SuitBean suit = new SuitBean();
        // RESULT:10:8:1:1 maps in order to total 10, passed 8, failed 1 and unsupported 1.
        for (String line : new String[] {"SUIT:Camera", "STARTTIME:11-14 15:30:00", "ENDTIME:11-14 16:30:00", "RESULT:10:8:1:1"}) {
            ((BaseSuitLog) LogFactory.analysisLog(line)).fillSuit(suit);
        }
        assertEquals("Camera", suit.getSuitName());
        assertEquals("11-14 15:30:00", suit.getBeginTime());
        assertEquals("11-14 16:30:00", suit.getEndTime());
        assertEquals(10, suit.getTotalCount());
        assertEquals(8, suit.getSuccessCount());
        assertEquals(1, suit.getFailedCount());
        assertEquals(1, suit.getUnsupportCount());
    }

    @Test
    public void exceptionFileLines() {
        ExceptionBean bean = new ExceptionBean();
        // OTHER has no known prefix and "no divider" has no colon. The null check lets the loop
        // pass over them, leaving only the known lines' values.
        for (String line : new String[] {"TYPE:ANR", "PID:42", "PROCESSNAME:com.example", "TIME:12:30:00",
                "SHORTMSG:short", "LONGMSG:long", "STACKTRACE:at A.b", "LOGCAT:E/X: y", "OTHER:ignored", "no divider"}) {
            BaseExceptionLog log = ExceptionFactory.analysisLog(line);
            if (log != null) {
                log.fillSuit(bean);
            }
        }
        assertEquals("ANR", bean.getType());
        assertEquals("42", bean.getPid());
        assertEquals("com.example", bean.getProcessName());
        assertEquals("12:30:00", bean.getTime());
        assertEquals("short", bean.getShortMessage());
        assertEquals("long", bean.getLongMessage());
        assertEquals("at A.b", bean.getStack());
        assertEquals("E/X: y", bean.getLogcat());
    }
}
