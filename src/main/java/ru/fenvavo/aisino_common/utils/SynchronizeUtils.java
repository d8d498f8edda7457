/*
 * Lets one thread wait for a signal from another by polling an atomic flag against a millisecond
 * clock. Synchronization holds its caller in loop until another thread passes a value to
 * unlockAndReturnValue, or until the deadline makes it store its own timeout value there. Timeout
 * does the waiting on a new thread and runs an action unless stop comes first. In both nested
 * classes a timeout of zero or less waits without limit.
 */
package ru.fenvavo.aisino_common.utils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class SynchronizeUtils {

    private static final int THREAD_SLIP_TIME = 20;

    /**
     * Returns -6 once more than timeout ms pass without the flag, and leaves flag and returnResult
     * untouched. A negative timeout never expires; zero expires after the first elapsed
     * millisecond. On success it resets flag to false and returnResult to 0, so the same pair can
     * serve the next wait.
     */
    public int waitFlagOrTimeoutAndReturn(int timeout, AtomicBoolean flag, AtomicInteger returnResult) {
        long start = System.currentTimeMillis();

        while (true) {

            if (flag.get()) break;

            if (System.currentTimeMillis() - start > timeout && timeout >= 0)
                return -6; //Timeout

        }

        flag.set(false);

        int result = returnResult.get();
        returnResult.set(0);

        return result;
    }

    public static class Synchronization<ReturnValue> {

        private final int timeout;
        private final ReturnValue timeoutResult;

        private volatile boolean loopFlag;

        private AtomicBoolean flag;
        private AtomicReference<ReturnValue> returnValue;

        public Synchronization(int timeout, ReturnValue timeoutResult) {
            this.timeout = timeout;
            this.timeoutResult = timeoutResult;

            flag = new AtomicBoolean(false);
            returnValue = new AtomicReference<>();
        }

        public synchronized ReturnValue loop() {

            // Each instance serves a single wait: a second call throws, even after the first call
            // has returned.
            if (loopFlag) throw new IllegalStateException("LoopTwice");

            loopFlag = true;

            long start = System.currentTimeMillis();

            while (true) {

                if (flag.get()) break;

                if (timeout > 0) {
                    // Past the deadline the timeout value is stored and the flag raised, so the
                    // next pass breaks and returns it.
                    if (System.currentTimeMillis() - start > timeout)
                        unlockAndReturnValue(timeoutResult);
                }

                try {
                    Thread.sleep(THREAD_SLIP_TIME);
                } catch (Exception e) {

                }
            }

            return returnValue.get();

        }

        public void unlockAndReturnValue(ReturnValue returnValue) {

            this.returnValue.set(returnValue);

            flag.set(true);

        }

    }

    public static class Timeout {

        private final long timeout;
        private final AtomicBoolean flag;
        private final Runnable onTimeoutAction;

        public Timeout(long timeout, Runnable onTimeoutAction) {

            this.timeout = timeout;

            this.onTimeoutAction = onTimeoutAction;

            flag = new AtomicBoolean(false);

        }

        public void start() {

            new Thread(() -> {

                long start = System.currentTimeMillis();

                while (true) {

                    // compareAndSet also clears the flag that stop raised, so the object can be
                    // started again. A stop made before start ends the next thread on its first
                    // pass, without the action.
                    if (flag.compareAndSet(true, false)) break;

                    if (timeout > 0) {
                        if (System.currentTimeMillis() - start > timeout) {

                            flag.set(false);

                            onTimeoutAction.run();

                            break;

                        }
                    }

                    try {
                        Thread.sleep(THREAD_SLIP_TIME);
                    } catch (Exception e) {

                    }
                }
            }).start();
        }

        public void stop() {

            flag.set(true);

        }
    }

}
