/*
 * Marks the start of a case by reporting itself as a begin tag. fillCase copies its suite and case
 * names into the CaseBean, and the suite name stays null when LogFactory found no suite part.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.CaseBean;

/**
 * 用例开始界定符
 * @ingroup ReportLog
 */
public class CaseLog extends BaseCaseLog {
	private String suitName;
	private String caseName;

	@Override
	public boolean isBeginTag() {
		return true;
	}

	public String getSuitName() {
		return suitName;
	}

	public void setSuitName(String suitName) {
		this.suitName = suitName;
	}

	public String getCaseName() {
		return caseName;
	}

	public void setCaseName(String caseName) {
		this.caseName = caseName;
	}

	@Override
	public void fillCase(CaseBean bean) {
		bean.setCaseName(caseName);
		bean.setSuitName(suitName);
	}
}
