/*
 * Copies a LONGMSG line's content, set by ExceptionFactory, into the ExceptionBean's long message.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.ExceptionBean;

/**
 * PREFIX_LONGMSG
 * @ingroup ReportLog
 */
public class ExceptionLongMessageLog extends BaseExceptionLog {

	@Override
	public void fillSuit(ExceptionBean bean) {
		bean.setLongMessage(content);
	}
}
