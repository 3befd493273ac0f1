/*
 * Records the outcome for a single log: its path, whether splitting succeeded, and where its
 * report was written, both as a report path and in relative form. Unlike in LogStatusInfoBean, the
 * repeat count here is a String, so moving a value between the two beans needs a conversion.
 */
package com.android.qsst.report.bean;

/**
 * It is the bean of test report for report.
 * 
 *
 */
public class LogStatusItemBean {

	/**
	 * log path
	 */
	private String path;
	
	/**
	 * final time of trying to split log
	 */
	private String repeatTime;
	
	/**
	 * the log status of split process
	 */
	private boolean isSuccess;

	/**
	 * report path
	 */
	private String reportpath;
	
	/**
	 * relative path of the report
	 */
	private String relativePath;
	
	
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getRepeatTime() {
		return repeatTime;
	}

	public void setRepeatTime(String repeatTime) {
		this.repeatTime = repeatTime;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getReportpath() {
		return reportpath;
	}

	public void setReportpath(String reportpath) {
		this.reportpath = reportpath;
	}

	public String getRelativePath() {
		return relativePath;
	}

	public void setRelativePath(String relativePath) {
		this.relativePath = relativePath;
	}
	
}
