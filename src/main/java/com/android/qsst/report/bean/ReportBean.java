/*
 * Aggregates the data of one report: header information, test suites and exceptions. Builders read
 * it through QsstBean.getCurrentBean. The exception section appears only when the exception list
 * is not empty, and the failure section walks every suite's cases, so the suite list must be set
 * before building.
 */
package com.android.qsst.report.bean;

import java.util.List;

/**
 * It is the bean of report for report.
 * 
 *
 */
public class ReportBean {

	/**
	 * information of general test report.
	 */
	private GeneralInformationBean generalInformationBean;
	
	/**
	 * suit information bean
	 */
	private List<SuitBean> suitBeans;
	
	/**
	 * information of exception
	 */
	private List<ExceptionBean> exceptionBeans;

	public GeneralInformationBean getGeneralInformationBean() {
		return generalInformationBean;
	}

	public void setGeneralInformationBean(
			GeneralInformationBean generalInformationBean) {
		this.generalInformationBean = generalInformationBean;
	}

	public List<SuitBean> getSuitBeans() {
		return suitBeans;
	}

	public void setSuitBeans(List<SuitBean> suitBeans) {
		this.suitBeans = suitBeans;
	}

	public List<ExceptionBean> getExceptionBeans() {
		return exceptionBeans;
	}

	public void setExceptionBeans(List<ExceptionBean> exceptionBeans) {
		this.exceptionBeans = exceptionBeans;
	}
	
	
}
