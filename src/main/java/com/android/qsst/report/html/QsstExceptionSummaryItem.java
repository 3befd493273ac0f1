/*
 * Renders one row per exception from a shared item template. buildExceptionItem loads the template
 * once, then for each ExceptionBean replaces every map key, written as #KEY#, with the value that
 * getValuesByKey derives from that exception. It writes all rows in one go. Only the map's key set
 * drives the substitution.
 */
package com.android.qsst.report.html;

import com.android.qsst.report.ReportFactory;
import com.android.qsst.report.ReportFilter;
import com.android.qsst.report.bean.ExceptionBean;
import com.android.qsst.report.bean.QsstBean;
import com.android.qsst.report.util.Utils;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Get the information of exception and build html.
 * 
 *
 */
public class QsstExceptionSummaryItem implements IHtml{

	public final static String KEY_QSST_EXCEPTION_SUMMARY_ITEM_PROCESS_NAME = "QSST_EXCEPTION_SUMMARY_ITEM_PROCESS_NAME";
	public final static String KEY_QSST_EXCEPTION_SUMMARY_ITEM_INFORMATION = "QSST_EXCEPTION_SUMMARY_ITEM_INFORMATION";
	public final static String KEY_QSST_EXCEPTION_SUMMARY_ITEM_TYPE = "QSST_EXCEPTION_SUMMARY_ITEM_TYPE";
	public final static String KEY_QSST_EXCEPTION_SUMMARY_ITEM_TIME = "QSST_EXCEPTION_SUMMARY_ITEM_TIME";
	public final static String KEY_QSST_EXCEPTION_SUMMARY_ITEM_STACK = "QSST_EXCEPTION_SUMMARY_ITEM_STACK";
	public final static String KEY_QSST_EXCEPTION_SUMMARY_ITEM_LOGCAT = "QSST_EXCEPTION_SUMMARY_ITEM_LOGCAT";
	
	/**
	 * Each key here also needs a branch in getValuesByKey; a key without one resolves to an empty
	 * value and is shown as NONE.
	 */
	private static Map<String, IHtml> QSST_EXCEPTION_SUMMARY_ITEM_MAP = new HashMap<String, IHtml>();
	
	static {
		QSST_EXCEPTION_SUMMARY_ITEM_MAP.put(KEY_QSST_EXCEPTION_SUMMARY_ITEM_PROCESS_NAME, new QsstExceptionSummaryItem());
		QSST_EXCEPTION_SUMMARY_ITEM_MAP.put(KEY_QSST_EXCEPTION_SUMMARY_ITEM_INFORMATION, new QsstExceptionSummaryItem());
		QSST_EXCEPTION_SUMMARY_ITEM_MAP.put(KEY_QSST_EXCEPTION_SUMMARY_ITEM_TYPE, new QsstExceptionSummaryItem());
		QSST_EXCEPTION_SUMMARY_ITEM_MAP.put(KEY_QSST_EXCEPTION_SUMMARY_ITEM_TIME, new QsstExceptionSummaryItem());
		QSST_EXCEPTION_SUMMARY_ITEM_MAP.put(KEY_QSST_EXCEPTION_SUMMARY_ITEM_STACK, new QsstExceptionSummaryItem());
		QSST_EXCEPTION_SUMMARY_ITEM_MAP.put(KEY_QSST_EXCEPTION_SUMMARY_ITEM_LOGCAT, new QsstExceptionSummaryItem());
	}
	
	/**
	 * The key is ignored, because one call writes the rows for all exceptions of the current
	 * report.
	 */
	@Override
	public void buildHtml(String key, QsstBean qsstBean, BufferedWriter out) throws IOException {
		buildExceptionItem(qsstBean, out);
	}
	
	/**
	 * get item HTML content.
	 * 
	 * @return QSST Exception Summary item content
	 */
	private String getItemContent() {
		return ReportFactory.getHtmlContent(getTemplate());
	}
	
	private void buildExceptionItem(QsstBean qsstbean, BufferedWriter out) throws IOException {
		StringBuilder builder = new StringBuilder();
		List<ExceptionBean> exceptionBeans = qsstbean.getCurrentBean().getExceptionBeans();
		String itemContent = getItemContent();
		// Precondition: the exception list is non-null; QsstExceptionSummary enters its template
		// only when the list is not empty.
		for (ExceptionBean exceptionBean : exceptionBeans) {	
			Set<String> itemKeys = getHtmlKeys().keySet();
			// Each row starts from a fresh copy of the template text, so the replacements for one
			// exception never carry into the next.
			String itemHtml = itemContent;
			for (String keyItem: itemKeys) {
				String value = getValuesByKey(keyItem, exceptionBean);
				// Empty values become the literal NONE; for example, an exception of type "NPE"
				// gets "" from getValuesByKey, so its type placeholder becomes NONE.
				itemHtml = itemHtml.replace( "#" + keyItem + "#", Utils.isEmpty(value)? "NONE" : value);
			}
			builder.append(itemHtml);
		}
		// With an empty list the builder stays empty and nothing is written.
		if (!Utils.isEmpty(builder.toString())) {
			ReportFactory.writeContent(builder.toString(), out);
		}
	}
	
	/**
	 * get value by key.
	 * 
	 * @param key key of qsst exception summary item
	 * @param exceptionBean exception bean
	 * @return replace content for key
	 */
	private String getValuesByKey(String key, ExceptionBean exceptionBean){ 
		if(KEY_QSST_EXCEPTION_SUMMARY_ITEM_PROCESS_NAME.equals(key)){
			return exceptionBean.getProcessName();
		}else if(KEY_QSST_EXCEPTION_SUMMARY_ITEM_INFORMATION.equals(key)){
			return exceptionBean.getShortMessage();
		}else if(KEY_QSST_EXCEPTION_SUMMARY_ITEM_TYPE.equals(key)){
			String type = exceptionBean.getType();
			// FORCECLOSE is wrapped in a red font tag and ANR in a yellow one; any other type,
			// including null, returns "" and so ends up as NONE.
			if("FORCECLOSE".equals(type)){
				type = "<font color=red>" + type + "</font>";
			}else if("ANR".equals(type)){
				type = "<font color=yellow>" + type + "</font>";
			}else{
				return "";
			}
			return type;
		}else if(KEY_QSST_EXCEPTION_SUMMARY_ITEM_TIME.equals(key)){
			return exceptionBean.getTime();
		}else if(KEY_QSST_EXCEPTION_SUMMARY_ITEM_STACK.equals(key)){
			// The stack text passes through ReportFilter.filterColor and is embedded in a
			// single-quoted JavaScript string inside the onclick handler, which calls show_div
			// with the fixed arguments 550 and 600.
			return "<input type='button' value='View Stacktrace'  onclick=\"show_div(550,600,'div_view_logcat','textview','" + 
					ReportFilter.filterColor(exceptionBean.getStack()) + "')\"/>";
		}else if(KEY_QSST_EXCEPTION_SUMMARY_ITEM_LOGCAT.equals(key)){
			// Works like the stack button, except that the browser computes the first two
			// arguments as two thirds of the body width and four fifths of its height.
			return "<input type='button' value='View Logcat'  onclick=\"show_div(document.body.clientWidth*2/3,document.body.clientHeight*4/5,'div_view_logcat','textview','" + 
					ReportFilter.filterColor(exceptionBean.getLogcat()) + "')\"/>";
		}
		return "";
	}

	@Override
	public Map<String, IHtml> getHtmlKeys() {
		return QSST_EXCEPTION_SUMMARY_ITEM_MAP;
	}

	@Override
	public String getTemplate() {
		return "qsst_exception_summary_item_template.htm";
	}

}
