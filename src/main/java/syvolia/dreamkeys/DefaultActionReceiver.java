/*
 * Extends Activity but shows no layout: onCreate maps the starting intent's action to a button
 * key, loads that button's settings, runs them with PerformAction and finishes at once.
 */
package syvolia.dreamkeys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class DefaultActionReceiver extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ButtonParameter bp;
		String action = getIntent().getAction(); 
		
		// ACTION_MAIN stands for the home button; an action outside these four finishes without
		// running anything.
		if (action.equals(Intent.ACTION_CALL_BUTTON)) {
			Log.d("A", "Call button trigerred");
			bp = AppParameter.Load(this, AppParameter.BUTTON_CALL);
		} else if (action.equals(Intent.ACTION_VOICE_COMMAND)) {
			Log.d("A", "Voice command trigerred");
			bp = AppParameter.Load(this, AppParameter.BUTTON_CALL_LONG_PRESS);
		} else if (action.equals(Intent.ACTION_SEARCH_LONG_PRESS)) {
			Log.d("A", "Search button trigerred");
			bp = AppParameter.Load(this, AppParameter.BUTTON_SEARCH_LONG_PRESS);
		} else if (action.equals(Intent.ACTION_MAIN)) {
			Log.d("A", "Home button trigerred");
			bp = AppParameter.Load(this, AppParameter.BUTTON_HOME);
		} else {
			Log.d("A", "No matching action, action=" + action);
			this.finish();
			return;
		}

		PerformAction.Go(this, bp);
		
		this.finish();
	}

}
