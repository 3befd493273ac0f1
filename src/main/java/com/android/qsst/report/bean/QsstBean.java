/*
 * Carries the state that every IHtml builder receives: the ReportBean being rendered and the log
 * status bean. Both start null, so the current bean must be set before any builder runs, because
 * the builders dereference it directly.
 */
package com.android.qsst.report.bean;

/**
 * QSST bean for QSST performance and build html
 * 
 *
 */
public class QsstBean {

	/**
	 * current bean for build html
	 */
	private ReportBean currentBean = null;
	
	/**
	 * status bean for all of logs being processed
	 */
	private LogStatusInfoBean statusBean = null;

	public ReportBean getCurrentBean() {
		return currentBean;
	}

	public void setCurrentBean(ReportBean currentBean) {
		this.currentBean = currentBean;
	}

	public LogStatusInfoBean getStatusBean() {
		return statusBean;
	}

	public void setStatusBean(LogStatusInfoBean statusBean) {
		this.statusBean = statusBean;
	}
	
	
}
