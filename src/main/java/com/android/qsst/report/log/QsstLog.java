/*
 * Base for parsed log lines. It holds the line prefix, and subclasses state which group they
 * belong to through getType and whether they open a new record through isBeginTag. The constants
 * are the group codes, the divider, and the prefixes that LogFactory and ExceptionFactory compare
 * by exact match against the text before the first divider.
 */
package com.android.qsst.report.log;

/**
 * 该类为各个完整log对象的基类
 * @ingroup ReportLog
 *
 */
public abstract class QsstLog {
	/**
	 * These are group codes returned by getType: BaseSuitLog, BaseCaseLog and BaseStatusLog return
	 * 1, 2 and 4.
	 */
	public final static int TYPE_SUIT = 1;
	public final static int TYPE_CASE = 2;
	public final static int TYPE_EXCEPTION = 3;
	public final static int TYPE_STATUS = 4; ///< status.log
	
	/**
	 * Only its first occurrence in a line separates prefix from content, so the content may itself
	 * contain it.
	 */
	public final static String DIVIDE = ":"; ///< 分隔符

	// Suit prefix
	public final static String PREFIX_SUIT = "SUIT"; ///< 套件自定义名字
	
	// Case prefix
	public final static String PREFIX_CASE = "CASE";
	public final static String PREFIX_SEVERITY = "SEVERITY";
	public final static String PREFIX_STATUS = "STATUS";
	
	// Suit prefix
	public final static String PREFIX_RESULT = "RESULT";
	public final static String PREFIX_START_TIME = "STARTTIME";
	public final static String PREFIX_END_TIME = "ENDTIME";
	
	// Case prefix
	public final static String PREFIX_MSG = "MSG";
	public final static String PREFIX_DESCRIPTION = "DESCRIPTION";
	
	// exception.log PREFIX
	public final static String PREFIX_TYPE = "TYPE";
	public final static String PREFIX_PROCESSNAME = "PROCESSNAME";
	public final static String PREFIX_TIME = "TIME";
	public final static String PREFIX_LONGMSG = "LONGMSG";
	public final static String PREFIX_SHORTMSG = "SHORTMSG";
	public final static String PREFIX_STACKTRACE = "STACKTRACE";
	public final static String PREFIX_LOGCAT = "LOGCAT";
	public final static String PREFIX_PID = "PID";
	
	
	// 为QSST Report创建的报告status
	public final static String PREFIX_REPEAT_TIME = "REPEAT_TIME";
	public final static String PREFIX_LOGGING_PATH = "LOGGING_PATH";
	
	/**
	 * 是否是log的开始标志
	 *
	 */
	public abstract boolean isBeginTag();
	
	public abstract int getType();

	
	private String prefix;

	
	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
}
