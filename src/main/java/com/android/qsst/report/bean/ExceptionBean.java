/*
 * Holds one exception read from a crash file, filled field by field as each parsed line calls
 * BaseExceptionLog.fillSuit. Every field is plain text kept exactly as written after its prefix
 * and stays null when its line is absent.
 */
package com.android.qsst.report.bean;

/**
 * It is the bean of exception for report.
 * 
 *
 */
public class ExceptionBean {

	/**
	 * FORCECLOSE or ANR
	 */
	private String type;
	
	/**
	 * Kept as text, so "PID:42" gives "42"; it is never parsed as a number.
	 */
	private String pid;
	
	private String processName;
	
	/**
	 * Text such as "11-14 15:35:00", shown unchanged in the exception summary row.
	 */
	private String time;
	
	private String longMessage;
	
	private String shortMessage;
	
	private String stack;
	
	private String logcat;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getLongMessage() {
		return longMessage;
	}

	public void setLongMessage(String longMessage) {
		this.longMessage = longMessage;
	}

	public String getShortMessage() {
		return shortMessage;
	}

	public void setShortMessage(String shortMessage) {
		this.shortMessage = shortMessage;
	}

	public String getStack() {
		return stack;
	}

	public void setStack(String stack) {
		this.stack = stack;
	}

	public String getLogcat() {
		return logcat;
	}

	public void setLogcat(String logcat) {
		this.logcat = logcat;
	}
	
}
