/*
 * Reuses QsstTestReportItem for the failure section, narrowing each suite to its status 1 cases
 * and turning attachments on.
 */
package com.android.qsst.report.html;

import com.android.qsst.report.bean.CaseBean;
import com.android.qsst.report.bean.SuitBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Summary item for testcase of failure 
 * 
 * 
 */
public class QsstFailureSummaryItem extends QsstTestReportItem {
	@Override
	public List<CaseBean> getShowCaseBean(SuitBean suitItem) {
		List<CaseBean> caseBeans = suitItem.getCaseBeans();
		List<CaseBean> beans = new ArrayList<CaseBean>();
		for (CaseBean bean: caseBeans) {
			// status 1 marks a failed case
			if (bean.getStatus() == 1) {
				beans.add(bean);
			}
		}
		return beans;
	}

	@Override
	public boolean isShowAttachment() {
		return true;
	}
}
