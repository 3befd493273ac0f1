/*
 * Groups the status of every log handled in a run: an overall repeat count and one
 * LogStatusItemBean per log. QsstBean keeps it as its status bean.
 */
package com.android.qsst.report.bean;

import java.util.List;

/**
 * It is the bean of test report for report.
 * 
 *
 */
public class LogStatusInfoBean {

	/**
	 * final time of trying to split log
	 */
	private int repeatTime;
	
	/**
	 * the information of each log
	 */
	private List<LogStatusItemBean> logItem;

	public int getRepeatTime() {
		return repeatTime;
	}

	public void setRepeatTime(int repeatTime) {
		this.repeatTime = repeatTime;
	}

	public List<LogStatusItemBean> getLogItem() {
		return logItem;
	}

	public void setLogItem(List<LogStatusItemBean> logItem) {
		this.logItem = logItem;
	}
	
}
