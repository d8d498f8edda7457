/*
 * The stopwatch's initial state: it reports zero elapsed time and ignores stop. Calling run
 * records the start time and switches the holder to the running state.
 */
package ru.fenvavo.aisino_a90lib.utils.test;

class ClearedStopWatchState extends StopWatchState {

    ClearedStopWatchState(StopWatchStateHolder stateHolder){
        super(stateHolder, new StopWatchCommonData());
    }

    @Override
    public void stop() {
    }

    @Override
    public void run() {
        commonData.setStartTime(getCurrentTime());
        stateHolder.changeState(new RunningStopWatchState(stateHolder, commonData));
    }

    @Override
    long getTime() {
        return 0;
    }
}
