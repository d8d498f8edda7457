/*
 * The running state measures elapsed time live from the recorded start. Calling stop saves the
 * stop time into the shared data and switches to the stopped state, and calling run does nothing.
 */
package ru.fenvavo.aisino_a90lib.utils.test;

class RunningStopWatchState extends StopWatchState {

    RunningStopWatchState(StopWatchStateHolder stateHolder, StopWatchCommonData commonData) {
        super(stateHolder, commonData);
    }

    @Override
    public void stop() {
        commonData.setStopTime(getCurrentTime());
        stateHolder.changeState(new StoppedStopWatchState(stateHolder, commonData));
    }

    @Override
    public void run() {

    }

    @Override
     long getTime() {
        return getCurrentTime() - commonData.getStartTime();
    }
}
