/*
 * Receives every message that ReportFactory.writeLog prints, already prefixed with a class name.
 */
package com.android.qsst.report;

public interface ILog {

    void receivedLog(String message);
}
