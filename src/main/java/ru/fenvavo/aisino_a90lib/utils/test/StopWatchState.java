/*
 * The base class for the stopwatch states. It keeps the holder used to switch states and the
 * timing data that passes from the running state to the stopped state. Times are in milliseconds
 * from System.currentTimeMillis.
 */
package ru.fenvavo.aisino_a90lib.utils.test;

abstract class StopWatchState {

    protected StopWatchStateHolder stateHolder;
    protected StopWatchCommonData commonData;

    StopWatchState(StopWatchStateHolder stateHolder, StopWatchCommonData commonData) {
        this.stateHolder = stateHolder;
        this.commonData = commonData;
    }

    abstract void stop();

    abstract void run();

    /**
     * Clearing from any state installs a fresh cleared state with new timing data, which throws
     * away the earlier start and stop times.
     */
    void clear() {
        stateHolder.changeState(new ClearedStopWatchState(stateHolder));
    }

    abstract long getTime();

    protected long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
