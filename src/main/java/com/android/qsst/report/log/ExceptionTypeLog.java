/*
 * Copies a TYPE line's content, set by ExceptionFactory, into the ExceptionBean's type field.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.ExceptionBean;

/**
 * PREFIX_TYPE
 * @ingroup ReportLog
 */
public class ExceptionTypeLog extends BaseExceptionLog {

	@Override
	public void fillSuit(ExceptionBean bean) {
		bean.setType(content);
	}
}
