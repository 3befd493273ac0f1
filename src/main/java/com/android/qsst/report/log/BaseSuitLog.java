/*
 * Base for suite log lines, with type TYPE_SUIT and no begin tag by default; fillSuit writes into
 * a SuitBean.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.SuitBean;

/**
 * 套件相关log基类
 * @ingroup ReportLog
 */
public abstract class BaseSuitLog extends QsstLog {
	public abstract void fillSuit(SuitBean bean);

	@Override
	public boolean isBeginTag() {
		return false;
	}

	@Override
	public int getType() {
		return QsstLog.TYPE_SUIT;
	}
}
