/*
 * Handles the camera button broadcast by consuming it and running the action saved for the camera
 * button through PerformAction.
 */
package syvolia.dreamkeys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CameraButtonIntentReceiver extends BroadcastReceiver {
 @Override
 public void onReceive(Context context, Intent intent) {
	 //Keep the camera button broadcast from reaching other receivers
	 abortBroadcast();
	 
	 Log.d("A", "Camera button trigerred");
	 
	 ButtonParameter bp = AppParameter.Load(context, AppParameter.BUTTON_CAMERA);
	 PerformAction.Go(context, bp);
 }
}
