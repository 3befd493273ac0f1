/*
 * Top-level builder for the whole report. It fills report_template.htm through
 * ReportFactory.replaceHtmlKey, and its map ties each of the six section keys to the IHtml that
 * builds that section, from general information through the KPI summary.
 */
package com.android.qsst.report.html;

import com.android.qsst.report.ReportFactory;
import com.android.qsst.report.bean.QsstBean;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The main frame of report.
 * 
 *
 */
public class QsstReport implements IHtml {

	public final static String KEY_GENERAL_INFORMATION = "GENERAL_INFORMATION";
	public final static String KEY_QSST_SUMMARY = "QSST_SUMMARY";
	public final static String KEY_QSST_FAILURE_SUMMARY = "QSST_FAILURE_SUMMARY";
	public final static String KEY_QSST_TEST_REPORT = "QSST_TEST_REPORT";
	public final static String KEY_QSST_EXCEPTION_SUMMARY = "QSST_EXCEPTION_SUMMARY";
	public final static String KEY_QSST_KPI_SUMMARY = "QSST_KPI_SUMMARY";

	/**
	 * The map is static, so one shared instance per section is reused for every report, and
	 * per-report data must arrive through the QsstBean argument.
	 */
	private static Map<String, IHtml> HTML_FACTORYS = new HashMap<String, IHtml>();
	static{
		HTML_FACTORYS.put(KEY_GENERAL_INFORMATION, new GeneralInformation());
		HTML_FACTORYS.put(KEY_QSST_SUMMARY, new QsstSummary());
		HTML_FACTORYS.put(KEY_QSST_FAILURE_SUMMARY, new QsstFailureSummary());
		HTML_FACTORYS.put(KEY_QSST_TEST_REPORT, new QsstTestReport());
		HTML_FACTORYS.put(KEY_QSST_EXCEPTION_SUMMARY, new QsstExceptionSummary());
		HTML_FACTORYS.put(KEY_QSST_KPI_SUMMARY, new QsstKpiSummary());
	}
	
	@Override
	public void buildHtml(String key, QsstBean qsstBean, BufferedWriter out) 
			throws IOException {
		ReportFactory.replaceHtmlKey(this, getTemplate(), qsstBean, out);//改变模板中的关键字
	}

	@Override
	public Map<String, IHtml> getHtmlKeys() {
		return HTML_FACTORYS;
	}

	@Override
	public String getTemplate() {
		return "report_template.htm";
	}

}
