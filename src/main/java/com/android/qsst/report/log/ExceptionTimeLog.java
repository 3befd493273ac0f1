/*
 * Copies a TIME line's content, set by ExceptionFactory, into the ExceptionBean's time field.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.ExceptionBean;

/**
 * PREFIX_TIME
 * @ingroup ReportLog
 */
public class ExceptionTimeLog extends BaseExceptionLog {

	@Override
	public void fillSuit(ExceptionBean bean) {
		bean.setTime(content);
	}
}
