/*
 * Installs Timber debug logging at startup and a process-wide handler that logs any uncaught
 * exception frame by frame, then exits with status 0.
 */
package ru.fenvavo.mpos.mpostestapplication;

import android.app.Application;

import timber.log.Timber;

public class CustomApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            Timber.v(e.getMessage());
            for(StackTraceElement element: e.getStackTrace()){
                Timber.v(element.toString());
            }
            e.printStackTrace();
            System.exit(0);
        });
    }
}
