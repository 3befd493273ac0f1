/*
 * Copies a PROCESSNAME line's content, set by ExceptionFactory, into the ExceptionBean's process
 * name field.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.ExceptionBean;

/**
 * PREFIX_PROCESSNAME
 * @ingroup ReportLog
 */
public class ExceptionProcessNameLog extends BaseExceptionLog {

	@Override
	public void fillSuit(ExceptionBean bean) {
		bean.setProcessName(content);
	}
}
