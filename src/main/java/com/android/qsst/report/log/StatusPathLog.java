/*
 * Adds this run's log path to the status bean's entry list unless an entry with the same path
 * already exists, and derives the entry's run label from the path.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.LogStatusInfoBean;
import com.android.qsst.report.bean.LogStatusItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本次执行的log路径
 *
 */
public class StatusPathLog extends BaseStatusLog{
	private String logPath;

	public String getLogPath() {
		return logPath;
	}

	public void setLogPath(String logPath) {
		this.logPath = logPath;
	}

	@Override
	public void fillStatus(LogStatusInfoBean bean) {
		List<LogStatusItemBean> items = bean.getLogItem();
		// A null list is replaced, and is stored back on the bean only when an entry is added.
		if(items == null){
			items = new ArrayList<LogStatusItemBean>();
		}
		
		if(!contains(items, logPath)){
			LogStatusItemBean item = new LogStatusItemBean();
			item.setPath(logPath);
			// The label is the path with all slashes removed, so "logs/run3/" gives "logsrun3".
			item.setRepeatTime(logPath.replace("/", "").replace("\\", ""));
			items.add(item);
			bean.setLogItem(items);
		}
	}
	
	private boolean contains(List<LogStatusItemBean> items, String path){
		for (LogStatusItemBean item : items) {
			if(item.getPath().equals(path)){
				return true;
			}
		}
		
		return false;
	}
}
