/*
 * Holds the header values of one report as plain strings, which GeneralInformationItem reads back
 * when it fills the general information section. The log directory also locates log.txt for the
 * KPI section, and summaries name it in log messages when they skip their section.
 */
package com.android.qsst.report.bean;

/**
 * It is the bean of general information for report.
 * 
 *
 */
public class GeneralInformationBean {
	/**
	 * test time
	 */
	private String logTime;
	
	/**
	 * report version
	 */
	private String version;
	
	/**
	 * log folder
	 */
	private String logDirectory;
	
	/**
	 * report file name
	 */
	private String reportFile;
	
	
	public String getLogTime() {
		return logTime;
	}
	public void setLogTime(String logTime) {
		this.logTime = logTime;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getLogDirectory() {
		return logDirectory;
	}
	public void setLogDirectory(String logDirectory) {
		this.logDirectory = logDirectory;
	}
	public String getReportFile() {
		return reportFile;
	}
	public void setReportFile(String reportFile) {
		this.reportFile = reportFile;
	}
	
	
}
