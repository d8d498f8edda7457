/*
 * Runs actions on a fresh background thread for each call and keeps the callback handler for
 * subclasses to report through.
 */
package ru.fenvavo.aisino_a90lib.threads;

import ru.fenvavo.aisino_common.handlers.ErrorCallback;

public abstract class ActionThread<Handler extends ErrorCallback> {

    protected Thread thread;

    protected Handler callbackHandler;

    public ActionThread(Handler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    /**
     * Each call replaces thread with the newest one; synchronized only orders these replacements,
     * not the actions themselves.
     */
    protected synchronized void doAction(Runnable action) {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                action.run();
            }
        });
        thread.start();
    }
}
