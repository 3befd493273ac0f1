/*
 * Carries one MSG line's text. Unlike the other case lines it appends rather than replaces, so
 * repeated MSG lines keep their order.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.CaseBean;

/**
 * PREFIX_MSG
 * @ingroup ReportLog
 */
public class CaseMessageLog extends BaseCaseLog {
	private String message;

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public void fillCase(CaseBean bean) {
		// Each MSG line adds one message to the case.
		bean.getMessages().add(message);
	}
}
