/*
 * Copies this log entry's inherited time into the status info bean as the service end time.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.LogStatusInfoBean;

public class StatusServiceEndTimeLog extends BaseStatusTimeLog {

    @Override
    public void fillStatus(LogStatusInfoBean statusInfo) {
        statusInfo.setService_end_time(getTime());
    }
}
