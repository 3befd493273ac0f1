/*
 * Describes one test suite: its time span, name, case counts and case list. The counts are stored
 * as given and are not recomputed when cases are added, so whoever fills the suite must keep them
 * consistent with the list.
 */
package com.android.qsst.report.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * It is the bean of suit for report.
 * 
 *
 */
public class SuitBean {

	/**
	 * 11-14 15:30:00
	 */
	private String beginTime;
	
	/**
	 * 11-14 16:30:00
	 */
	private String endTime;
	
	/**
	 * suit name
	 */
	private String suitName;
	
	/**
	 * occur times for 'fail'
	 */
	private int failedCount;
	
	/**
	 * case total count.
	 */
	private int totalCount;
	
	/**
	 * case unsupported count.
	 */
	private int unsupportCount;
	
	/**
	 * success count
	 */
	private int successCount;
	
	/**
	 * List of case
	 */
	private List<CaseBean> caseBeans;

	/**
	 * Creates the list lazily, so this never returns null, even after setCaseBeans(null), and
	 * callers such as the failure summary can iterate it without a null check.
	 */
	public List<CaseBean> getCaseBeans() {
		if (caseBeans == null) {
			caseBeans = new ArrayList<CaseBean>();
		}
		return caseBeans;
	}

	public void setCaseBeans(List<CaseBean> caseBeans) {
		this.caseBeans = caseBeans;
	}
	
	/**
	 * Ignores a null case and keeps only the first case of any name: adding "boot" twice leaves a
	 * single entry, the one added first.
	 */
	public void addCaseBean(CaseBean caseBean) {
		if (caseBean == null) {
			return;
		}
		// Going through the getter first guarantees that caseBeans is non-null before checkCase
		// iterates the field directly.
		List<CaseBean> beans = getCaseBeans();
		if (!checkCase(caseBean.getCaseName())) {
			beans.add(caseBean);
		}
	}
	
	private boolean checkCase(String name) {
		for (CaseBean bean: caseBeans) {
			if (name.equals(bean.getCaseName())) {
				return true;
			}
		}
		return false;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getSuitName() {
		return suitName;
	}

	public void setSuitName(String suitName) {
		this.suitName = suitName;
	}

	public int getFailedCount() {
		return failedCount;
	}

	public void setFailedCount(int failedCount) {
		this.failedCount = failedCount;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getUnsupportCount() {
		return unsupportCount;
	}

	public void setUnsupportCount(int unsupportCount) {
		this.unsupportCount = unsupportCount;
	}

	public int getSuccessCount() {
		return successCount;
	}

	public void setSuccessCount(int successCount) {
		this.successCount = successCount;
	}

	
	
}
