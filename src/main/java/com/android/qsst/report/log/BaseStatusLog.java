/*
 * Base for status.log lines, with type TYPE_STATUS and no begin tag unless a subclass overrides
 * it; fillStatus writes into a LogStatusInfoBean.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.LogStatusInfoBean;

/**
 * 
 * status.log:QSST Status Log
 * @ingroup ReportLog
 */
public abstract class BaseStatusLog extends QsstLog {
	
	public abstract void fillStatus(LogStatusInfoBean bean);

	@Override
	public boolean isBeginTag() {
		return false;
	}

	@Override
	public int getType() {
		return QsstLog.TYPE_STATUS;
	}
}
