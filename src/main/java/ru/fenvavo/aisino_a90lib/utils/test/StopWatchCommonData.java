/*
 * Holds two package-private time fields that the stop watch states read and write. Both start at
 * zero and accept any long without checks.
 */
package ru.fenvavo.aisino_a90lib.utils.test;

/**
 * Start and stop times (System.currentTimeMillis) shared by the states of one stop watch.
 */
class StopWatchCommonData {

    private long startTime;
    private long stopTime;

    long getStartTime() {
        return startTime;
    }

    void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    long getStopTime() {
        return stopTime;
    }

    void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }
}
