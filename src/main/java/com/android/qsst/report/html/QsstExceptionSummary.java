/*
 * Decides whether the exception section appears in the report. When the current report has
 * exceptions, it fills its template through ReportFactory.replaceHtmlKey, and
 * QsstExceptionSummaryItem handles the single item key. Otherwise it writes nothing and logs the
 * log directory that had no exceptions.
 */
package com.android.qsst.report.html;

import com.android.qsst.report.ReportFactory;
import com.android.qsst.report.bean.QsstBean;
import com.android.qsst.report.bean.ReportBean;
import com.android.qsst.report.util.Utils;

import java.io.BufferedWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * Get the summary of exception and build html.
 * 
 *
 */
public class QsstExceptionSummary implements IHtml {

	public final static String KEY_QSST_EXCEPTION_SUMMARY_ITEM = "QSST_EXCEPTION_SUMMARY_ITEM";
	
	private static Map<String, IHtml> QSST_EXCEPTION_SUMMARY_MAP = new HashMap<String, IHtml>();
	
	static {
		QSST_EXCEPTION_SUMMARY_MAP.put(KEY_QSST_EXCEPTION_SUMMARY_ITEM, new QsstExceptionSummaryItem());
	}
	
	@Override
	public void buildHtml(String key, QsstBean qsstBean, BufferedWriter out) {
		ReportBean bean = qsstBean.getCurrentBean();
		// The section's template is written only in this branch, so a report without exceptions
		// carries no trace of the section.
		if(!Utils.isEmpty(bean.getExceptionBeans())){
			ReportFactory.replaceHtmlKey(this, getTemplate(), qsstBean, out);
		}else{
			ReportFactory.writeLog(QsstExceptionSummary.class.getName(), "No QsstExceptionSummary on " + bean.getGeneralInformationBean().getLogDirectory());
		}
	}

	@Override
	public Map<String, IHtml> getHtmlKeys() {
		return QSST_EXCEPTION_SUMMARY_MAP;
	}
	
	@Override
	public String getTemplate() {
		return "qsst_exception_summary_template.htm";
	}

}
