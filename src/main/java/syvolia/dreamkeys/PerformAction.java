/*
 * Carries out a stored button action from any context: it dials the saved number or starts the
 * saved activity, then vibrates if that is set. A failed start or an unset type shows a toast
 * prefixed with the app name and returns before vibrating.
 */
package syvolia.dreamkeys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

public class PerformAction {
	public static void Go(Context context, ButtonParameter bp) {

		if ( bp.action_type.equals(bp.ACTION_TYPE_CALL_SB)) {
			Log.d("A", "Will call " + bp.call_data);
			
			Intent CallIntent = new Intent(
					Intent.ACTION_CALL,
					Uri.parse("tel:" + bp.call_data) );
			
			
			// FLAG_ACTIVITY_NEW_TASK is needed because the context can come from
			// CameraButtonIntentReceiver, which is not an activity and has no task of its own.
			CallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			try {
				context.startActivity(CallIntent);
			} catch (Exception e) { 
				Log.d("A", e.getMessage());
				Toast.makeText(context, 
						context.getResources().getString(R.string.APP_NAME) +
						context.getResources().getString(R.string.SYM_COLON) + 
						context.getResources().getString(R.string.ERR_FAIL_CALL), Toast.LENGTH_LONG).show();
				return;
			}
		} else if (bp.action_type.equals(bp.ACTION_TYPE_LAUNCH_APP)) {
			Log.d("A", "Will launch " + bp.launch_data);
			
			Intent  intent = new Intent(Intent.ACTION_MAIN);  

			// launch_data holds "package:activity", so "a.b:a.b.Main" splits into package "a.b"
			// and class "a.b.Main".
			String arr[] = bp.launch_data.split(":");
			
			intent.setClassName(arr[0], arr[1]);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			Log.d("A", "Package=" + arr[0] + ", Activity=" + arr[1]);
			
			try {
				context.startActivity(intent);
			} catch (Exception e) { 
				Log.d("A", e.getMessage());
				Toast.makeText(context, 
						context.getResources().getString(R.string.APP_NAME) +
						context.getResources().getString(R.string.SYM_COLON) + 
						context.getResources().getString(R.string.ERR_FAIL_LAUNCH), Toast.LENGTH_LONG).show();
				return;
			}
		} else {
			//No action has been set for this button
			Toast.makeText(context, 
					context.getResources().getString(R.string.APP_NAME) +
					context.getResources().getString(R.string.SYM_COLON) + 
					context.getResources().getString(R.string.ERR_ACTION_NOT_SET), Toast.LENGTH_LONG).show();
			return;
		}

		if ( bp.bVibrate ) {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			
			//The order of on and off: first value off (delay), then value on, then off...
			long[] pattern = { 0, 100, 50, 100, 50, 100 };

			vibrator.vibrate(pattern, -1); 
		}
	}
}
