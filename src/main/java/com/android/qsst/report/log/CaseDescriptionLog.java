/*
 * Carries a DESCRIPTION line's text and copies it onto the case, replacing any description set
 * earlier on that bean.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.CaseBean;

/**
 * PREFIX_DESCRIPTION
 * @ingroup ReportLog
 */
public class CaseDescriptionLog extends BaseCaseLog {
	private String description;

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public void fillCase(CaseBean bean) {
		bean.setDescription(description);
	}
}
