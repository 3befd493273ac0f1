/*
 * Copies the STARTTIME text, stored by LogFactory through setTime, into the SuitBean's begin time.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.SuitBean;

/**
 * 套件执行开始时间
 * @ingroup ReportLog
 */
public class SuitStartTimeLog extends BaseSuitTimeLog {

	@Override
	public void fillSuit(SuitBean bean) {
		bean.setBeginTime(getTime());
	}
}
