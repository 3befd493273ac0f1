/*
 * Copies the ENDTIME text, stored by LogFactory through setTime, into the SuitBean's end time.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.SuitBean;

/**
 * 套件结束时间
 * @ingroup ReportLog
 */
public class SuitEndTimeLog extends BaseSuitTimeLog {

	@Override
	public void fillSuit(SuitBean bean) {
		bean.setEndTime(getTime());
	}
}
