package com.android.qsst.report.log;

import com.android.qsst.report.bean.GeneralInformationBean;

/**
 * Log info of start and end info(time) of test.
 */
public abstract class BaseGeneralLog extends QsstLog {
    public abstract void fillSuit(GeneralInformationBean generalInfobean);

    /**
     * Suite-wide start and end times only fill fields of the general bean and never open a suit or
     * case.
     */
    @Override
    public boolean isBeginTag() {
        return false;
    }

    /**
     * Classified as suit type, like the suite entries.
     */
    @Override
    public int getType() {
        return TYPE_SUIT;
    }
}
