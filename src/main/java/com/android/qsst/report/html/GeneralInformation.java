/*
 * Builds the general information section by handing its template, the shared QsstBean and the
 * writer to ReportFactory.replaceHtmlKey. Each of its four keys maps to a GeneralInformationItem,
 * which writes the single value for the key it is given.
 */
package com.android.qsst.report.html;

import com.android.qsst.report.ReportFactory;
import com.android.qsst.report.bean.QsstBean;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The header information of report.
 * 
 *
 */
public class GeneralInformation implements IHtml {

	public final static String KEY_LOG_DIRECTORY = "LOG_DIRECTORY";
	public final static String KEY_LOG_TIME_STAMP = "LOG_TIME_STAMP";
	public final static String KEY_LOG_REPORT_FILE = "LOG_REPORT_FILE";
	public final static String KEY_DEVICE_MODEL = "DEVICE_MODEL";
	
	/**
	 * The map is static and shared by every instance, including the GeneralInformationItem
	 * subclass, which inherits getHtmlKeys and getTemplate and so reports the same keys and
	 * template.
	 */
	private static Map<String, IHtml> GENERAL_INFORMATION_MAP = new HashMap<String, IHtml>();
	
	static {
		GENERAL_INFORMATION_MAP.put(KEY_LOG_DIRECTORY, new GeneralInformationItem());
		GENERAL_INFORMATION_MAP.put(KEY_LOG_TIME_STAMP, new GeneralInformationItem());
		GENERAL_INFORMATION_MAP.put(KEY_LOG_REPORT_FILE, new GeneralInformationItem());
		GENERAL_INFORMATION_MAP.put(KEY_DEVICE_MODEL, new GeneralInformationItem());
	}
	
	@Override
	public void buildHtml(String key, QsstBean qsstBean, BufferedWriter out) throws IOException {
		ReportFactory.replaceHtmlKey(this, getTemplate(), qsstBean, out);
	}

	@Override
	public Map<String, IHtml> getHtmlKeys() {
		return GENERAL_INFORMATION_MAP;
	}

	@Override
	public String getTemplate() {
		return "general_information_template.htm";
	}

}
