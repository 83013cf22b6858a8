package syvolia.dreamkeys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/*  Settings activity of Dreamkeys.
 *  User can go here to carry out actions such as setting the actions to be triggered in 
 *  response to pressing of buttons, or to clear the defaults set for any 
 *  Dreamkeys-related activity.
 */
public class SettingsActivity extends Activity 
{
    // This is the first method to get called when this activity is started
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	// Always call parent class method.
        super.onCreate(savedInstanceState);
        // Set the UI to use.
        setContentView(R.layout.settings);
        // Retrieve the UI element for version and set the text based on the info specified in 
        // Android resource.
        TextView tv = (TextView) findViewById(R.id.LBL_SETTINGS_ACTIVITY_VERSION);
        // The two strings are joined with no separator, so any spacing must come from the
        // resources.
        tv.setText(getString(R.string.LBL_VERSION) + getString(R.string.APP_VERSION));
    }

    // Click handler for the buttons of this activity. It is called when user presses 
    // (then releases) any one of the buttons that triggers an activity related to Dreamkeys.
    public void onButtonClick(View v)
    {
    	// First create a new intent, and specify that the activity that is meant to be started 
        // by Android in response to this method is ActionDetailActivity.
        Intent action_detail = new Intent();
        action_detail.setClass(this, ActionDetailActivity.class);
        // Finally we have to let Dreamkeys know exactly which button was pressed that 
        // caused this activity to appear.
        switch (v.getId())
        {
        // Buttons not listed below leave the intent without data, so ActionDetailActivity then
        // starts with no button token.
        case R.id.BTN_CALL:
        	// The button is identified only by this bare token carried as the intent data, so each
        	// token must stay unique per button.
        	action_detail.setData(Uri.parse(AppParameter.BUTTON_CALL));
        	break;
        case R.id.BTN_CALL_LONG_PRESS:
        	action_detail.setData(Uri.parse(AppParameter.BUTTON_CALL_LONG_PRESS));
        	break;
        case R.id.BTN_HOME:
        	action_detail.setData(Uri.parse(AppParameter.BUTTON_HOME));
        	break;
        case R.id.BTN_CAMERA:
        	action_detail.setData(Uri.parse(AppParameter.BUTTON_CAMERA));
        	break;
        case R.id.BTN_SETTINGS_ACTIVITY_SEARCH_LONG_PRESS:
        	action_detail.setData(Uri.parse(AppParameter.BUTTON_SEARCH_LONG_PRESS));
        	break;
        }
        // Start the new ActionDetailActivity window with the necessary attribute in Intent.
        startActivity(action_detail);
    }
    
    // Add local menu items for use in this activity.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// Item ids 0 and 1 must match the cases in onOptionsItemSelected; changing one without the
    	// other breaks that menu choice.
    	menu.add(0 , 0, 0, getString(R.string.LBL_CLEAR_DEFAULT));
    	menu.add(0 , 1, 0, getString(R.string.LBL_ABOUT));
        return true;
    }
    
    // Handles the script to run for each menu item when it is pressed.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) 
    	{
    	// For "Clear Default" option.
    	case 0:
    		// First we have to define the content of AlertDialog (standard code block to get a
    		// simple Yes/No confirmation box).
    		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
    			@Override
    			public void onClick(DialogInterface dialog, int which) {
    				// The context is fetched only on "Yes", because "No" just closes the dialog.
    				Context context = null;
    				switch (which){
    				// If "Yes" button is pressed
    				case DialogInterface.BUTTON_POSITIVE:
    					context = getApplicationContext();
    			    	// First, rid ourselves of all default preferred behaviour for this package.
    			    	String pm_name = context.getPackageName();
    			    	// Only preferences recorded for this app's own package are cleared; other
    			    	// apps' defaults are untouched.
    			    	getPackageManager().clearPackagePreferredActivities(pm_name);
    					// Makes a little pop up at the lower part of the screen to indicate to
    					// the user that the default has been cleared.
    			    	Toast.makeText(context, getString(R.string.PMP_DEFAULT_CLEARED), Toast.LENGTH_LONG).show();
    					break;
    				// If "No" button is pressed
    				case DialogInterface.BUTTON_NEGATIVE:
     					break;
    				}
    			}
    		};
    		// Now we can actually create the AlertDialog and then show it to user.
    		AlertDialog.Builder myAlertDialogBuilder = new AlertDialog.Builder(this);
    		// One listener serves both buttons and tells them apart by the "which" argument.
    		myAlertDialogBuilder.setMessage(getString(R.string.LBL_ASK_CLEAR_DEFAULT)).setPositiveButton(getString(R.string.LBL_YES), dialogClickListener)
    		    .setNegativeButton(getString(R.string.LBL_NO), dialogClickListener).show();
    		break;
    	// For "About" option.	
    	case 1:
    		// This will bring user to a window that displays information about this software.
    		Intent about = new Intent();
    		about.setClass(this, AboutActivity.class);
    		startActivity(about);
    		break;
    	// Returning false for ids that are not ours lets Android carry on with its normal handling
    	// of the item.
    	default:
        	return false;
    	}
    	// Returning true marks the item as handled, so no further handling happens.
    	return true;
    }
}
