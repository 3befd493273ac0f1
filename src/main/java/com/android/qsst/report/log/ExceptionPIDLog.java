/*
 * Copies a PID line's content, set by ExceptionFactory, into the ExceptionBean's pid as text.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.ExceptionBean;

/**
 * PREFIX_PID
 * @ingroup ReportLog
 */
public class ExceptionPIDLog extends BaseExceptionLog {

	@Override
	public void fillSuit(ExceptionBean bean) {
		bean.setPid(content);
	}
}
