/*
 * Copies a STACKTRACE line's content, set by ExceptionFactory, into the ExceptionBean's stack
 * field.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.ExceptionBean;

/**
 * PREFIX_STACKTRACE
 * @ingroup ReportLog
 */
public class ExceptionStacktraceLog extends BaseExceptionLog {

	@Override
	public void fillSuit(ExceptionBean bean) {
		bean.setStack(content);
	}
}
