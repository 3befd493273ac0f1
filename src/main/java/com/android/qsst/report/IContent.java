/*
 * Supplies the input stream for a named HTML template, used instead of classpath lookup.
 */
package com.android.qsst.report;

import java.io.InputStream;

public interface IContent {

    InputStream getInputStream(String templateName);
}
