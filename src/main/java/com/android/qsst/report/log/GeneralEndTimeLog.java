/*
 * Copies this log entry's time, from the inherited getTime(), into the general information bean as
 * the suite end time.
 */
package com.android.qsst.report.log;

import com.android.qsst.report.bean.GeneralInformationBean;

public class GeneralEndTimeLog extends BaseGeneralTimeLog {

    @Override
    public void fillSuit(GeneralInformationBean generalInfobean) {
        generalInfobean.setSuits_end_time(getTime());
    }
}
