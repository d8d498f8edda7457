/*
 * Starts WaitService whenever this receiver gets a broadcast, after logging one line.
 */
package ru.quaralix.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ru.quaralix.cachboxtouch.WaitService;

public class ServiceStarterA90 extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent)
    {
        GhLogger.addLogString("sss","sstarter a90: I LIVE v 100");
        Intent service = new Intent("ru.quaralix.cachboxtouch.WaitService");
        // setClass pins the intent to WaitService in this package, whatever the action string
        // alone would resolve to.
        service.setClass(context, WaitService.class);
        context.startService(service);
    }
}
