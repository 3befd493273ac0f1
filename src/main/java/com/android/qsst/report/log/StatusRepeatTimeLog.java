/*
 * Parses the REPEAT_TIME text into the status bean's repeat count.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.LogStatusInfoBean;

/**
 * 本次执行所需的次数
 *
 */
public class StatusRepeatTimeLog extends BaseStatusLog{
	private String repeatTime;

	public String getRepeatTime() {
		return repeatTime;
	}

	public void setRepeatTime(String repeatTime) {
		this.repeatTime = repeatTime;
	}

	@Override
	public void fillStatus(LogStatusInfoBean bean) {
		// Text that is not an integer, or null, prints the stack trace and leaves the count at 1;
		// "5" gives 5.
		int times = 1;
		try {
			times = Integer.parseInt(repeatTime);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		bean.setRepeatTime(times);
	}
}
