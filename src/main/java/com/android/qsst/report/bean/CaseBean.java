/*
 * Holds one test case read from a suit log, filled line by line as each parsed case line calls its
 * fillCase. Every field starts null except status, which starts at -1. A case with no STATUS line
 * therefore stays unknown rather than passed or failed.
 */
package com.android.qsst.report.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * It is the bean of case for report.
 * 
 *
 */
public class CaseBean {

	/**
	 * case name
	 */
	private String caseName;
	
	/**
	 * suit name from the CASE line, null when the line named none
	 */
	private String suitName;
	
	/**
	 * 0 success, 1 failed, 2 unsupported; -1 for an unknown word or no STATUS line
	 */
	private int status = -1;
	
	/**
	 * reason after the status word
	 */
	private String statusReason;
	
	/**
	 * purpose of the case
	 */
	private String description;
	
	/**
	 * severity level
	 */
	private String severity;
	
	/**
	 * info messages
	 */
	private List<String> messages;

	public String getCaseName() {
		return caseName;
	}

	public void setCaseName(String caseName) {
		this.caseName = caseName;
	}

	public String getSuitName() {
		return suitName;
	}

	public void setSuitName(String suitName) {
		this.suitName = suitName;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStatusReason() {
		return statusReason;
	}

	public void setStatusReason(String statusReason) {
		this.statusReason = statusReason;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSeverity() {
		return severity;
	}

	public void setSeverity(String severity) {
		this.severity = severity;
	}

	/**
	 * Creates the list on first use and returns that same list on every later call, never null.
	 * This lets CaseMessageLog append to it directly, and a case with no MSG lines reads as an
	 * empty list.
	 */
	public List<String> getMessages() {
		if (messages == null) {
			messages = new ArrayList<String>();
		}
		return messages;
	}
	
}
