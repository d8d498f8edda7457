/*
 * A public stopwatch that forwards every call to its current state object, and each state swaps
 * itself out through changeState. A new instance starts cleared and reports zero.
 */
package ru.fenvavo.aisino_a90lib.utils.test;

public class StopWatch extends StopWatchStateHolder {

    private StopWatchState state;

    public StopWatch() {
        state = new ClearedStopWatchState(this);
    }

    public void stop() {
        state.stop();
    }

    public void run() {
        state.run();
    }

    public void clear() {
        state.clear();
    }

    public long getTime() {
        return state.getTime();
    }

    @Override
    protected void changeState(StopWatchState state) {
        this.state = state;
    }
}
