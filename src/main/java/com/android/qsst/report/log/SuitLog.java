/*
 * Carries the name from a SUIT line and sets it on the suit, replacing any name set before.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.SuitBean;

/**
 * PREFIX_SUIT
 * @ingroup ReportLog
 */
public class SuitLog extends BaseSuitLog {
	private String suitName;

	public void setSuitName(String suitName) {
		this.suitName = suitName;
	}

	@Override
	public void fillSuit(SuitBean bean) {
		bean.setSuitName(suitName);
	}
}
