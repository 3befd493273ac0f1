/*
 * Copies this log entry's inherited time into the status info bean as the service start time.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.LogStatusInfoBean;

public class StatusServiceStartTimeLog extends BaseStatusTimeLog {

    @Override
    public void fillStatus(LogStatusInfoBean statusInfo) {
        statusInfo.setService_start_time(getTime());
    }

}
