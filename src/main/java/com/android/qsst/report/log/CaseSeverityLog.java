/*
 * Carries a SEVERITY line's level text, such as HIGH, and copies it onto the case unchanged.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.CaseBean;

/**
 * PREFIX_SEVERITY
 * @ingroup ReportLog
 */
public class CaseSeverityLog extends BaseCaseLog {
	private String level;

	public void setLevel(String level) {
		this.level = level;
	}

	@Override
	public void fillCase(CaseBean bean) {
		bean.setSeverity(level);
	}
}
