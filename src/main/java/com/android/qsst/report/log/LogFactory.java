/*
 * Turns one suite, case or status log line into a typed QsstLog. analysisLog splits the line at
 * the first divider. generateLog then picks the subclass by exact prefix match, parses the content
 * into its fields and records the prefix. CASE, STATUS and RESULT content is split further, while
 * other prefixes keep their content whole. Empty lines, lines without a prefix and unknown
 * prefixes all give null, and only the unknown prefix case is logged.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.ReportFactory;
import com.android.qsst.report.util.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * QsstLog工厂.
 * 1. 判断行属于哪种log类型
 * 2. 生成相关的对象, 包含所有的属性
 * @note 不做log的判断, 至于判断是否该行是log, 或判断是哪种类型的log, 需由外界来判断
 * @ingroup ReportLog
 */
public class LogFactory {

	public static QsstLog analysisLog(String line){
		if(Utils.isEmpty(line)){
			return null;
		}
		
		QsstLog baseLog = null;
		// 1. 先识别每行的前缀
		String prefix;
		String content;
		// Unlike ExceptionFactory, a line with no divider or with an empty prefix returns null
		// without being logged.
		int index = line.indexOf(QsstLog.DIVIDE);
		if(index > 0){
			prefix = line.substring(0, index);
			// Only the first divider splits, so "CASE:Wifi:Scan" gives prefix CASE and content
			// "Wifi:Scan", which generateLog splits again.
			content = line.substring(index + 1, line.length());
			
			// 2. 生成相关的对象
			baseLog = generateLog(prefix, content);
		}
		
		return baseLog;
	}

	/**
	 * 生成实例化对象, 同时对对象的属性进行处理
	 * @note 目前不需要对各个属性的赋值做特殊处理, 即 从通用log到report可展示log
	 */
	private static QsstLog generateLog(String prefix, String content) {
		QsstLog baseLog = null;
		if(QsstLog.PREFIX_SUIT.equals(prefix)){
			baseLog = new SuitLog();
			((SuitLog)baseLog).setSuitName(content);
			
		}else if(QsstLog.PREFIX_CASE.equals(prefix)){
			baseLog = new CaseLog();

            // 内容为 套件名:用例名 时拆分, 否则整体作为用例名
            int index = content.indexOf(QsstLog.DIVIDE);
            // "Wifi:Scan" gives suite Wifi and case Scan. "Scan" becomes the whole case name with
            // no suite set, and so does ":Scan", which keeps its leading divider.
            if(index > 0){
                ((CaseLog)baseLog).setSuitName(content.substring(0, index));
                ((CaseLog)baseLog).setCaseName(content.substring(index + 1, content.length()));
            }else{
                ((CaseLog)baseLog).setCaseName(content);
            }
			
		}else if(QsstLog.PREFIX_SEVERITY.equals(prefix)){
			baseLog = new CaseSeverityLog();
			((CaseSeverityLog)baseLog).setLevel(content);
			
		}else if(QsstLog.PREFIX_STATUS.equals(prefix)){
			baseLog = new CaseStatusLog();
			/**
			 * 由于STATUS内容中也含有:, 如BLOCK:xxxxxx, 从而此处用第一个分隔符作为分割依据
			 */
			int index = content.indexOf(QsstLog.DIVIDE);
			// "BLOCK:no sim:retry" gives status BLOCK and reason "no sim:retry"; without a divider
			// the reason is not set.
			if(index > 0){
				((CaseStatusLog)baseLog).setStatus(content.substring(0, index));
				((CaseStatusLog)baseLog).setReason(content.substring(index + 1, content.length()));
			}else{
				((CaseStatusLog)baseLog).setStatus(content);
			}
			
		}else if(QsstLog.PREFIX_RESULT.equals(prefix)){
			baseLog = new SuitResultLog();
			// "10:8:1:1" gives total 10, success 8, failed 1 and unsupported 1. A number beyond int
			// range makes parseInt throw NumberFormatException, and nothing here catches it.
			Pattern pattern = Pattern.compile("([0-9]+):([0-9]+):([0-9]+):([0-9]+)");
			Matcher matcher = pattern.matcher(content);
			// find, not matches, lets other text surround the four numbers; with no match the
			// counts are left unset.
			if(matcher.find()){
				((SuitResultLog)baseLog).setTotal(Integer.parseInt(matcher.group(1)));
				((SuitResultLog)baseLog).setSuccessCount(Integer.parseInt(matcher.group(2)));
				((SuitResultLog)baseLog).setFailedCount(Integer.parseInt(matcher.group(3)));
				((SuitResultLog)baseLog).setUnsupportedCount(Integer.parseInt(matcher.group(4)));
			}
			
		}else if(QsstLog.PREFIX_START_TIME.equals(prefix)){
			baseLog = new SuitStartTimeLog();
			((SuitStartTimeLog)baseLog).setTime(content);
			
		}else if(QsstLog.PREFIX_END_TIME.equals(prefix)){
			baseLog = new SuitEndTimeLog();
			((SuitEndTimeLog)baseLog).setTime(content);
			
		}else if(QsstLog.PREFIX_MSG.equals(prefix)){
			baseLog = new CaseMessageLog();
			((CaseMessageLog)baseLog).setMessage(content);
		}else if(QsstLog.PREFIX_DESCRIPTION.equals(prefix)){
			baseLog = new CaseDescriptionLog();
			((CaseDescriptionLog)baseLog).setDescription(content);
			
		}else if(QsstLog.PREFIX_REPEAT_TIME.equals(prefix)){
			// The repeat count stays text here; StatusRepeatTimeLog parses it when filling the
			// status.
			baseLog = new StatusRepeatTimeLog();
			((StatusRepeatTimeLog)baseLog).setRepeatTime(content);
			
		}else if(QsstLog.PREFIX_LOGGING_PATH.equals(prefix)){
			baseLog = new StatusPathLog();
			((StatusPathLog)baseLog).setLogPath(content);
			
		}else{
			// 无法识别的前缀, 只记录日志
			ReportFactory.writeLog(LogFactory.class.getName(),
					"Can not identify the prefix:" + prefix);
			
		}
		
		// The prefix is set after construction, so each returned object carries the prefix it was
		// built from.
		if(baseLog != null){
			baseLog.setPrefix(prefix);
		}
		
		return baseLog;
	}
}
