/*
 * Gives every exception-file line the same handling: its content is set first and fillSuit then
 * copies the parsed value onto the bean. Such lines always report TYPE_EXCEPTION and never count
 * as a begin tag.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.ExceptionBean;

/**
 * Base of the lines of an exception file (crash/*.qsst).
 * @ingroup ReportLog
 */
public abstract class BaseExceptionLog extends QsstLog {
	/**
	 * The text after the prefix, set by ExceptionFactory.
	 */
	protected String content;

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Copies this line's parsed value onto the exception being assembled.
	 */
	public abstract void fillSuit(ExceptionBean bean);

	@Override
	public boolean isBeginTag() {
		return false;
	}

	@Override
	public int getType() {
		return QsstLog.TYPE_EXCEPTION;
	}
}
