/*
 * Saves each button's ButtonParameter in the private "preference" store, keyed by the button name
 * plus a field suffix. For example, "CAMERA_BUTTON" gives "CAMERA_BUTTON_ACTION_TYPE" and
 * "CAMERA_BUTTON_VIBRATE".
 */
package syvolia.dreamkeys;

import android.content.Context;
import android.content.SharedPreferences;

public class AppParameter {
	/**
	 * These keys are both the preference prefixes and the data strings that ActionDetailActivity
	 * compares against.
	 */
	public static final String BUTTON_CALL = "CALL_BUTTON";
	public static final String BUTTON_CALL_LONG_PRESS = "CALL_BUTTON_LONG_PRESS";
	public static final String BUTTON_HOME = "HOME_BUTTON";
	public static final String BUTTON_SEARCH_LONG_PRESS = "SEARCH_BUTTON_LONG_PRESS";
	public static final String BUTTON_CAMERA = "CAMERA_BUTTON";
	
	public static boolean Save(Context context, String button, ButtonParameter bp) {
		SharedPreferences share;   
	    share = context.getSharedPreferences("preference", Context.MODE_PRIVATE);   
	    SharedPreferences.Editor editor = share.edit();   
	      
	    editor.putString( button + "_ACTION_TYPE", bp.action_type);
	    editor.putString( button + "_CALL_DATA", bp.call_data);
	    editor.putString( button + "_LAUNCH_DATA", bp.launch_data);
	    editor.putBoolean( button + "_VIBRATE", bp.bVibrate);
	    // commit writes synchronously and returns whether the write succeeded.
	    return editor.commit();
	}
	
	public static ButtonParameter Load(Context context, String button) {
		
		//To initialize string since object variable are initialized null
		ButtonParameter bp = new ButtonParameter();
		
		SharedPreferences share;   
		share = context.getSharedPreferences("preference", Context.MODE_PRIVATE);   
	      
		// A button never saved reads back empty strings and false, so its action type matches
		// neither known type.
		bp.action_type = share.getString(button + "_ACTION_TYPE", "");
		bp.call_data = share.getString(button + "_CALL_DATA", "");
		bp.launch_data = share.getString(button + "_LAUNCH_DATA", "");
		bp.bVibrate = share.getBoolean(button + "_VIBRATE", false);
		return bp;
	}

	
}
