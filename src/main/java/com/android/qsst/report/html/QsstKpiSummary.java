/*
 * Produces the KPI section by running an external Python script on log.txt in the report's log
 * directory, then copying the HTML file the script writes, report_kpi.html, straight into the
 * output. The section has no template or nested keys, so getHtmlKeys and getTemplate return null.
 */
package com.android.qsst.report.html;

import com.android.qsst.report.ReportFactory;
import com.android.qsst.report.bean.QsstBean;
import com.android.qsst.report.bean.ReportBean;
import com.android.qsst.report.util.Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;

/**
 * Runs the KPI script on the log data and embeds the generated html.
 */
public class QsstKpiSummary implements IHtml{

	@Override
	public void buildHtml(String key, QsstBean qsstBean, BufferedWriter out) throws IOException {
		ReportBean bean = qsstBean.getCurrentBean();
		String logDir = bean.getGeneralInformationBean().getLogDirectory();
		String logPath = logDir + File.separator+"log.txt";
		String reportPath = logDir + File.separator+"report_kpi.html";
		File sourceFile = new File(logPath);
		if(sourceFile.exists()){
			// This joined string is only logged; the real call passes each argument separately, so
			// a log directory containing spaces stays a single argument.
			String command = "python /data/test_env/performance_report.py "+logPath+" "+reportPath; 
			ReportFactory.writeLog(QsstKpiSummary.class.getName(), "Command:" + command);
			StringBuilder errorBuffer = new StringBuilder();
			int resultCode = runCommand(errorBuffer, "python", "/data/test_env/performance_report.py", logPath, reportPath);
			if (resultCode == 0) {
				// Output is written only on exit code 0; any other code, including -1 from
				// runCommand, logs the collected script output instead.
				String content = Utils.getFileContent(reportPath);
				out.write(content);
				out.flush();
			} else {
				ReportFactory.writeLog(QsstKpiSummary.class.getName(), "KPI error:" + errorBuffer);
			}
		} else {
			ReportFactory.writeLog(QsstKpiSummary.class.getName(), "Kpi data is not exist:"+logPath);
		}
	}

	/**
	 * Returns the exit code, or -1 if the process cannot start or the wait is interrupted, in
	 * which case the exception message is appended. Stderr is merged into stdout and read to the
	 * end before waitFor, so the script cannot stall on a full pipe.
	 */
	private static int runCommand(StringBuilder output, String... command) {
		try {
			ProcessBuilder builder = new ProcessBuilder(command);
			builder.redirectErrorStream(true);
			Process process = builder.start();
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					output.append(line).append('\n');
				}
			} finally {
				reader.close();
			}
			return process.waitFor();
		} catch (IOException e) {
			output.append(e.getMessage());
			return -1;
		} catch (InterruptedException e) {
			// Restores the interrupt flag that catching the exception cleared, so callers can
			// still see it.
			Thread.currentThread().interrupt();
			output.append(e.getMessage());
			return -1;
		}
	}

	@Override
	public Map<String, IHtml> getHtmlKeys() {
		return null;
	}

	@Override
	public String getTemplate() {
		return null;
	}

}
