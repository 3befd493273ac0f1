/*
 * Copies a SHORTMSG line's content, set by ExceptionFactory, into the ExceptionBean's short
 * message.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.ExceptionBean;

/**
 * PREFIX_SHORTMSG
 * @ingroup ReportLog
 */
public class ExceptionShortMessageLog extends BaseExceptionLog {

	@Override
	public void fillSuit(ExceptionBean bean) {
		bean.setShortMessage(content);
	}
}
