/*
 * Runs one-time setup of the vendor system API. It loads the native library, stores the app's
 * files directory in a global constant, may send a broadcast, and then calls SystemInit_Api.
 */
package ru.fenvavo.aisino_a90lib.helper.api;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.melmerio.trans.api.SystemApi;
import com.melmerio.trans.api.constants.GlobalConstants;

import java.util.List;

import ru.fenvavo.aisino_a90lib.utils.ByteUtils;

public class InitLibraryHelper {

	static {
		// Runs when the class is initialized, so the library is loaded before any SystemApi call
		// in this class.
		System.loadLibrary("A90JavahCore");
	}

	/**
	 * Becomes true only after SystemInit_Api returns. If that call throws, the flag stays false
	 * and a later call runs the whole setup again.
	 */
	private static boolean wasInit;

	public static void initSystemApi(Context context) {
		if (wasInit) {
			return;
		}

		// Must be set before the init call below, which builds its path argument from this value.
		GlobalConstants.CurAppDir = context.getFilesDir().getAbsolutePath();

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();
		// At most one broadcast is sent, because the loop breaks on the first process with that
		// name. If no such process is running, nothing is sent.
		for (ActivityManager.RunningAppProcessInfo info : processList) {
			if (info.processName.equals("com.melmerio.insurance")) {
				Intent it = new Intent();
				it.setAction("com.melmerio.insurance.action");
				it.putExtra("name", "sampleuser");
				context.sendBroadcast(it);
				break;
			}
		}

		// The native side expects a null-terminated path
		SystemApi.SystemInit_Api(0, ByteUtils.stringToBytes(GlobalConstants.CurAppDir + "/\0"), context);
		wasInit = true;
	}
}
