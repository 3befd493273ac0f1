/*
 * Keeps the raw time text of a STARTTIME or ENDTIME line for subclasses to copy onto the suit.
 */
package com.android.qsst.report.log;

/**
 * Base of the suit's STARTTIME and ENDTIME lines.
 * @ingroup ReportLog
 */
public abstract class BaseSuitTimeLog extends BaseSuitLog {
	private String time;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
