/*
 * Checks ReportFilter's two colouring modes. filterColorByLine wraps a whole matching line in red,
 * returns other lines unchanged and passes null through. filterColor wraps each occurrence of the
 * word Exception, even inside a longer word such as IoException, and leaves an empty string empty.
 */
package com.android.qsst.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ReportFilterTest {

    @Test
    public void filterColorByLineWrapsTheWholeLine() {
        assertEquals("<font color=red>java.lang.NullPointerException at A.b</font>",
                ReportFilter.filterColorByLine("java.lang.NullPointerException at A.b"));
        assertEquals("all good", ReportFilter.filterColorByLine("all good"));
        assertNull(ReportFilter.filterColorByLine(null));
    }

    @Test
    public void filterColorWrapsEachMatchedWord() {
        assertEquals("Io<font color=red>Exception</font> then <font color=red>Exception</font>",
                ReportFilter.filterColor("IoException then Exception"));
        assertEquals("all good", ReportFilter.filterColor("all good"));
        assertEquals("", ReportFilter.filterColor(""));
    }
}
