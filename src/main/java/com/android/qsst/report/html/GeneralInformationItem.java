/*
 * Writes one header value, chosen by the key it receives, from the current report's
 * GeneralInformationBean.
 */
package com.android.qsst.report.html;

import com.android.qsst.report.ReportFactory;
import com.android.qsst.report.bean.QsstBean;
import com.android.qsst.report.bean.ReportBean;
import com.android.qsst.report.util.Utils;

import java.io.BufferedWriter;
import java.io.IOException;

/**
 * The header information of report.
 * 
 *
 */
public class GeneralInformationItem extends GeneralInformation {

	@Override
	public void buildHtml(String key, QsstBean qsstBean, BufferedWriter out) 
		throws IOException {
		String content = null;
		ReportBean bean = qsstBean.getCurrentBean();
		if (KEY_LOG_DIRECTORY.equals(key)) {
			content = bean.getGeneralInformationBean().getLogDirectory();
		} else if (KEY_LOG_TIME_STAMP.equals(key)) {
			content = bean.getGeneralInformationBean().getLogTime();
		} else if (KEY_LOG_REPORT_FILE.equals(key)) {
			content = bean.getGeneralInformationBean().getReportFile();
		} else if (KEY_DEVICE_MODEL.equals(key)) {
			
		}
		// When Utils.isEmpty reports the value as empty, nothing is written at all, so an unset
		// log time produces no output rather than the text null.
		if (!Utils.isEmpty(content)) {
			ReportFactory.writeContent(content, out);//报告写到文件中
		}
	}

}
