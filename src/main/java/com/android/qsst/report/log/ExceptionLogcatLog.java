/*
 * Copies a LOGCAT line's content, set by ExceptionFactory, into the ExceptionBean's logcat field.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.ExceptionBean;

/**
 * PREFIX_LOGCAT
 * @ingroup ReportLog
 */
public class ExceptionLogcatLog extends BaseExceptionLog {

	@Override
	public void fillSuit(ExceptionBean bean) {
		bean.setLogcat(content);
	}
}
