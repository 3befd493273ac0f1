/*
 * Decides whether the failure section appears. It scans every case of every suite in the current
 * report, and on the first case with status 1 it fills its template through
 * ReportFactory.replaceHtmlKey, where QsstFailureSummaryItem handles the single item key. When no
 * such case exists, it only logs the log directory.
 */
package com.android.qsst.report.html;

import com.android.qsst.report.ReportFactory;
import com.android.qsst.report.bean.CaseBean;
import com.android.qsst.report.bean.QsstBean;
import com.android.qsst.report.bean.ReportBean;
import com.android.qsst.report.bean.SuitBean;

import java.io.BufferedWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Get the summary of failure and build html.
 * 
 *
 */
public class QsstFailureSummary implements IHtml {

	public final static String KEY_QSST_FAILURE_SUMMARY_ITEM = "QSST_FAILURE_SUMMARY_ITEM";
	
	private static Map<String, IHtml> QSST_FAILURE_SUMMARY_MAP = new HashMap<String, IHtml>();
	
	static {
		QSST_FAILURE_SUMMARY_MAP.put(KEY_QSST_FAILURE_SUMMARY_ITEM, new QsstFailureSummaryItem());
	}
	
	@Override
	public void buildHtml(String key, QsstBean qsstBean, BufferedWriter out) {
		ReportBean bean = qsstBean.getCurrentBean();
		if(hasFailureToShow(bean)){
			ReportFactory.replaceHtmlKey(this, getTemplate(), qsstBean, out);
		}else{
			ReportFactory.writeLog(QsstFailureSummary.class.getName(), "No QsstFailureSummary on " + bean.getGeneralInformationBean().getLogDirectory());
		}
	}
	
	/**
	 * Stops at the first failed case, so the scan is at most one pass over all cases. getCaseBeans
	 * never returns null, but the suite list itself must be set.
	 */
	private boolean hasFailureToShow(ReportBean reportBean){
		List<SuitBean> suits = reportBean.getSuitBeans();
		for (SuitBean suit: suits) {
			List<CaseBean>  cases= suit.getCaseBeans();
			for (CaseBean caseItem: cases) {
				// status 1 marks a failed case
				if (caseItem.getStatus() == 1) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public Map<String, IHtml> getHtmlKeys() {
		return QSST_FAILURE_SUMMARY_MAP;
	}
	
	@Override
	public String getTemplate() {
		return "qsst_failure_summary_template.htm";
	}

}
