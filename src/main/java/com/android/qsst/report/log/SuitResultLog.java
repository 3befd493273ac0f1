/*
 * Holds the four counts of a RESULT line and copies them onto the suit exactly as written; they
 * are not recounted from the cases. For example, RESULT:10:8:1:1 gives total 10, passed 8, failed
 * 1 and unsupported 1. A count that is never set stays 0.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.SuitBean;

/**
 * PREFIX_RESULT: total:passed:failed:unsupported
 * @ingroup ReportLog
 */
public class SuitResultLog extends BaseSuitLog {
	private int total;
	private int successCount;
	private int failedCount;
	private int unsupportedCount;

	public void setTotal(int total) {
		this.total = total;
	}

	public void setSuccessCount(int successCount) {
		this.successCount = successCount;
	}

	public void setFailedCount(int failedCount) {
		this.failedCount = failedCount;
	}

	public void setUnsupportedCount(int unsupportedCount) {
		this.unsupportedCount = unsupportedCount;
	}

	@Override
	public void fillSuit(SuitBean bean) {
		bean.setTotalCount(total);
		bean.setSuccessCount(successCount);
		bean.setFailedCount(failedCount);
		bean.setUnsupportCount(unsupportedCount);
	}
}
