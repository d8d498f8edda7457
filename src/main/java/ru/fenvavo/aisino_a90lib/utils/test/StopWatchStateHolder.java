/*
 * The hook that a state calls to replace its owner's current state.
 */
package ru.fenvavo.aisino_a90lib.utils.test;

abstract class StopWatchStateHolder {

    protected abstract void changeState(StopWatchState state);
}
