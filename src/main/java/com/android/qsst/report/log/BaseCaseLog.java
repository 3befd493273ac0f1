/*
 * Base for case log lines, with type TYPE_CASE, no begin tag by default, and fillCase left to each
 * subclass.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.CaseBean;

/**
 * 用例相关log基类
 * @ingroup ReportLog
 */
public abstract class BaseCaseLog extends QsstLog {
	public abstract void fillCase(CaseBean bean);

	@Override
	public boolean isBeginTag() {
		return false;
	}

	@Override
	public int getType() {
		return QsstLog.TYPE_CASE;
	}
}
