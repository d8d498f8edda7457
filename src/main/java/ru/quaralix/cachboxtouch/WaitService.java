/*
 * Runs as a started Android service that, one second after creation and then every ten seconds,
 * scans the running services and stops itself once a service with the given SDK class name is
 * running. A Timer thread does the polling, and onDestroy cancels it so polling ends after
 * stopSelf.
 */
package ru.quaralix.cachboxtouch;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

import ru.quaralix.common.GhLogger;

public class WaitService extends Service {
    /**
     * Set in onCreate before the timer is scheduled, so the task always finds a Context to query.
     */
    private Context m_instance = null;

    private Timer mTimer;
    private WaitTimerTask timerTask;

    /**
     * Binding is refused with an exception; the service works only when started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        GhLogger.log("a90fn","Error: not implemented bind requested");
        throw new UnsupportedOperationException("Not yet implemented");
    }
    static public String getSdCardPath() {
        return Environment.getExternalStorageDirectory().toString();
    }
    @Override
    public void onDestroy() {
        // Ends the Timer thread; without this the task would keep polling after the service is
        // destroyed.
        mTimer.cancel();
        GhLogger.log("a90fn","Service stopped. Timer canceled");
    }
    @Override
    public void onCreate() {
        super.onCreate();
        m_instance = this;
        GhLogger.log("a90fn", "WaitService started: v1.0");
        mTimer = new Timer();
        timerTask = new WaitTimerTask();
        mTimer.schedule(timerTask,1000,10000);
    }

    // Stops this service once the Melmerio SDK API service is found running.
    class WaitTimerTask extends TimerTask {
        @Override
        public void run() {
            try {

                ActivityManager manager = (ActivityManager) m_instance.getSystemService(Context.ACTIVITY_SERVICE);
                // Integer.MAX_VALUE asks for every running service, and each one's class name is
                // logged.
                for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                    GhLogger.log("a90fn","Running service: " + service.service.getClassName());
                    if ("com.melmerio.appsdk.services.SdkApiServices".equals(service.service.getClassName()))
                    {
                        GhLogger.log("a90fn","API_SERVICE_DETECTED");
                        ((Service)m_instance).stopSelf();
                    }
                }
            }
            catch(Exception e)
            {
                GhLogger.log("a90fn","Init for wait exception: "+e.toString());
            }
        }
    }
}
