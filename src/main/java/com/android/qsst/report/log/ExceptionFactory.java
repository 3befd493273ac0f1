/*
 * Turns one exception.log line into a typed exception log object. analysisLog splits the line at
 * the first divider into prefix and content. generateLog then picks the subclass by exact prefix
 * match, stores the content and records the prefix. Lines without a usable prefix, and lines with
 * unknown prefixes, are logged through ReportFactory and yield null.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.ReportFactory;
import com.android.qsst.report.util.Utils;

/**
 * ExceptionLog工厂.
 * 1. 判断行属于哪种log类型
 * 2. 生成相关的对象, 包含所有的属性
 * @note 不做log的判断, 至于判断是否该行是log, 或判断是哪种类型的log, 需由外界来判断
 * @ingroup ReportLog
 */
public class ExceptionFactory {

	/**
	 * 分析ExceptionLog内容, 生成相对的对象. 如: ExceptionTypeLog, ExceptionPIDLog等
	 */
	public static BaseExceptionLog analysisLog(String line){
		// An empty line returns null without being logged.
		if(Utils.isEmpty(line)){
			return null;
		}
		
		BaseExceptionLog baseLog = null;
		// 1. 先识别每行的前缀
		String prefix;
		String content;
		int index = line.indexOf(QsstLog.DIVIDE);
		// index > 0 requires a non-empty prefix, so a line that starts with the divider, or has
		// none, is logged and rejected.
		if(index > 0){
			prefix = line.substring(0, index);
			// Only the first divider splits, so "STACKTRACE:at a:b" gives prefix STACKTRACE and
			// content "at a:b".
			content = line.substring(index + 1, line.length());
			
			// 2. 生成相关的对象
			baseLog = generateLog(prefix, content);
		}else{
			ReportFactory.writeLog(ExceptionFactory.class.getName(), "Can not convert this line to BaseExceptionLog:" + line);
		}
		
		return baseLog;
	}

	/**
	 * 生成实例化对象, 同时对对象的属性进行处理
	 * @note 目前不需要对各个属性的赋值做特殊处理, 即 从通用log到report可展示log
	 */
	private static BaseExceptionLog generateLog(String prefix, String content) {
		BaseExceptionLog baseLog = null;
		if(QsstLog.PREFIX_TYPE.equals(prefix)){
			baseLog = new ExceptionTypeLog();
			baseLog.setContent(content);
			
		}else if(QsstLog.PREFIX_PID.equals(prefix)){
			baseLog = new ExceptionPIDLog();
			baseLog.setContent(content);
			
		}else if(QsstLog.PREFIX_PROCESSNAME.equals(prefix)){
			baseLog = new ExceptionProcessNameLog();
			baseLog.setContent(content);
			
		}else if(QsstLog.PREFIX_TIME.equals(prefix)){
			baseLog = new ExceptionTimeLog();
			baseLog.setContent(content);
			
		}else if(QsstLog.PREFIX_LONGMSG.equals(prefix)){
			baseLog = new ExceptionLongMessageLog();
			baseLog.setContent(content);
			
		}else if(QsstLog.PREFIX_SHORTMSG.equals(prefix)){
			baseLog = new ExceptionShortMessageLog();
			baseLog.setContent(content);
		}else if(QsstLog.PREFIX_STACKTRACE.equals(prefix)){
			baseLog = new ExceptionStacktraceLog();
			baseLog.setContent(content);
			
		}else if(QsstLog.PREFIX_LOGCAT.equals(prefix)){
			baseLog = new ExceptionLogcatLog();
			baseLog.setContent(content);
			
		}else{
			// 无法识别的前缀, 只记录日志
			ReportFactory.writeLog(ExceptionFactory.class.getName(),
					"Can not identify the prefix:" + prefix);
			
		}
		
		// The prefix is set only on recognised lines; callers get null otherwise.
		if(baseLog != null){
			baseLog.setPrefix(prefix);
		}
		
		return baseLog;
	}
}
