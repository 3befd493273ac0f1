/*
 * Turns a STATUS line's word into the case's numeric status. The match is exact and
 * case-sensitive, so "success" or a null word gives -1.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.CaseBean;

/**
 * PREFIX_STATUS: status word, then an optional reason
 * @ingroup ReportLog
 */
public class CaseStatusLog extends BaseCaseLog {
	private String status;
	private String reason;

	public void setStatus(String status) {
		this.status = status;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * SUCCESS gives 0, FAILED 1, UNSUPPORTED 2; any other word, such as BLOCK, gives -1, which
	 * the report shows as UNKNOWN.
	 */
	@Override
	public void fillCase(CaseBean bean) {
		if ("SUCCESS".equals(status)) {
			bean.setStatus(0);
		} else if ("FAILED".equals(status)) {
			bean.setStatus(1);
		} else if ("UNSUPPORTED".equals(status)) {
			bean.setStatus(2);
		} else {
			bean.setStatus(-1);
		}
		// The reason is copied whatever the word, so an unknown word such as BLOCK still shows its
		// reason, for example "no network".
		bean.setStatusReason(reason);
	}
}
