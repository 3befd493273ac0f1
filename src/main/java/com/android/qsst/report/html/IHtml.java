package com.android.qsst.report.html;

import com.android.qsst.report.bean.QsstBean;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Map;

/**
 * Basic interface for building html.
 * 
 *
 */
public interface IHtml {

	/**
	 * Build html for the item of current report element.
	 * 
	 * @param key key in the map of html factorys.
	 * @param qsstbean QSST report bean
	 * @param out the writer of buffer
	 */
	public void buildHtml(String key, QsstBean qsstbean, BufferedWriter out) throws IOException;
	
	/**
	 * Get map , all of the elements under the label of current report element.
	 * 
	 * @return the map of current elements.
	 */
	public Map<String, IHtml> getHtmlKeys();
	
	/**
	 * Get template file.
	 * @return the template file.
	 */
	public String getTemplate();
}
