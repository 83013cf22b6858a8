package syvolia.dreamkeys;

/**
 * Settings for one button. Load and Save map each field to one preference key.
 */
public class ButtonParameter {
	//One of the string constants below
	public String action_type = "";
	
	//Phone to dial
	public String call_data = "";
	
	//Package and activity of the application to launch, as "package:activity"
	public String launch_data = "";
	
	//Whether to vibrate
	public boolean bVibrate = false;
	
	//All possible type of action
	public static final String ACTION_TYPE_CALL_SB = "CALL_SB";
	public static final String ACTION_TYPE_LAUNCH_APP = "LAUNCH_APP";
}
