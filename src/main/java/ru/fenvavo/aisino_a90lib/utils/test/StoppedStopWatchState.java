/*
 * The stopped state reports the fixed span between the recorded start and stop, and stop does
 * nothing. Calling run switches back to the running state and keeps the original start time.
 */
package ru.fenvavo.aisino_a90lib.utils.test;

class StoppedStopWatchState extends StopWatchState {

    StoppedStopWatchState(StopWatchStateHolder stateHolder, StopWatchCommonData commonData) {
        super(stateHolder, commonData);
    }

    @Override
    public void stop() {

    }

    @Override
    public void run() {
        stateHolder.changeState(new RunningStopWatchState(stateHolder, commonData));
    }

    @Override
    long getTime() {
        return commonData.getStopTime() - commonData.getStartTime();
    }
}
