/*
 * Copies this log entry's time, from the inherited getTime(), into the general information bean as
 * the suite start time.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.GeneralInformationBean;

public class GeneralStartTimeLog extends BaseGeneralTimeLog {

    @Override
    public void fillSuit(GeneralInformationBean generalInfobean) {
        generalInfobean.setSuits_start_time(getTime());
    }
}
