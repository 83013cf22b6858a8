/*
 * Edits the stored action of one button, whose key arrives as the starting intent's data string.
 * onCreate loads the saved ButtonParameter into the shared field bp and copies it into the form.
 * onCallClick and onLaunchClick switch bp between its two action types and enable only the
 * matching inputs. The contact and app pickers return their choice through onActivityResult into
 * the text fields. onSaveClick copies the form into bp, checks it and saves it with
 * AppParameter.Save under the same button key.
 */
package syvolia.dreamkeys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class ActionDetailActivity extends Activity {
	/**
	 * Request codes tell onActivityResult which picker answered: the contact chain returns a phone
	 * number, and the app list returns a "package:activity" string.
	 */
	public static final int REQ_CODE_LIST_CONTACT = 1;
	public static final int REQ_CODE_LIST_APPS = 2;
	
	String CurButton = "";
	ButtonParameter bp;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.action_detail);
		
		//The application field is filled only through the app picker
		findViewById(R.id.TXT_ACTION_DETAIL_ACTIVITY_APP).setEnabled(false);  
		
		CurButton = getIntent().getDataString();
	    String sTitle = "";
	    
	    // Each known key picks its label, shown in brackets; any other key is logged and the
	    // activity is finished.
	    if ( CurButton.equals(AppParameter.BUTTON_CALL)) {
	    	sTitle = "[" + getString(R.string.LBL_CALL_BUTTON) + "]";
	    } else if (CurButton.equals(AppParameter.BUTTON_CALL_LONG_PRESS)) {
	    	sTitle = "[" + getString(R.string.LBL_CALL_BUTTON_LONG_PRESS) + "]";
		} else if (CurButton.equals(AppParameter.BUTTON_HOME)) {
			sTitle = "[" + getString(R.string.LBL_HOME_BUTTON) + "]";
		} else if (CurButton.equals(AppParameter.BUTTON_CAMERA)) {
			sTitle = "[" + getString(R.string.LBL_CAMERA_BUTTON) + "]";
		} else if (CurButton.equals(AppParameter.BUTTON_SEARCH_LONG_PRESS)) {
			sTitle = "[" + getString(R.string.LBL_SEARCH_BUTTON_LONG_PRESS) + "]";
	    } else {
			Log.d("A", "Fatal error: unexpected button type=" + CurButton);
			this.finish();
		}
	        
        TextView t = (TextView)findViewById(R.id.LBL_ACTION_DETAIL_ACTIVITY_TITLE);
        t.setText(sTitle);
        
		// The two toggles run with a null view to show the stored type. A never-saved button has
		// an empty type, so neither runs, the checkboxes keep their layout state, and
		// bp.action_type stays empty until the user picks one.
		bp = AppParameter.Load(this, CurButton);
        if (bp.action_type.equals(bp.ACTION_TYPE_CALL_SB)) {
        	onCallClick(null);
        } else if (bp.action_type.equals(bp.ACTION_TYPE_LAUNCH_APP)) {
        	onLaunchClick(null);
        } else {
        	Log.d("A", "No matching action type (ActionDetailActivity)");
        }
        
        EditText txt = (EditText)findViewById(R.id.TXT_NUM);
        txt.setText( bp.call_data);
        
        TextView txtApp = (TextView)findViewById(R.id.TXT_ACTION_DETAIL_ACTIVITY_APP);
        txtApp.setText(bp.launch_data);
        
        CheckBox chkbox = (CheckBox) findViewById(R.id.CHK_ACTION_DETAIL_ACTIVITY_VIBRATE);
        chkbox.setChecked(bp.bVibrate);        
	}

	/**
	 * Works with onLaunchClick as a two-way switch: it checks one box, clears the other, sets
	 * bp.action_type and enables only the number inputs. The view argument is not read, so
	 * onCreate can pass null.
	 */
	public void onCallClick(View v) {
		CheckBox chkbox;
		
		chkbox = (CheckBox) findViewById(R.id.CHK_CALL);
		chkbox.setChecked(true);

		chkbox = (CheckBox) findViewById(R.id.CHK_LAUNCH);
		chkbox.setChecked(false);
		
    	bp.action_type = bp.ACTION_TYPE_CALL_SB;

    	findViewById(R.id.BTN_CHOOSE_NUM).setEnabled(true);
    	findViewById(R.id.TXT_NUM).setEnabled(true);  
    	findViewById(R.id.BTN_SELECT_APP).setEnabled(false);
	}
	
	public void onChooseNum (View v) {

		Intent intent = new Intent(this, ListContactActivity.class);
		startActivityForResult(intent, REQ_CODE_LIST_CONTACT);
	}

	public void onLaunchClick(View v) {
		CheckBox chkbox;
		
		chkbox = (CheckBox) findViewById(R.id.CHK_CALL);
		chkbox.setChecked(false);

		chkbox = (CheckBox) findViewById(R.id.CHK_LAUNCH);
		chkbox.setChecked(true);
    	
    	bp.action_type = bp.ACTION_TYPE_LAUNCH_APP;
    	
    	findViewById(R.id.BTN_CHOOSE_NUM).setEnabled(false);
    	findViewById(R.id.TXT_NUM).setEnabled(false);  
    	findViewById(R.id.BTN_SELECT_APP).setEnabled(true);
	}
	
	public void onSelectApp(View v) {
 		Intent intent = new Intent(this, ListAppsActivity.class);
		startActivityForResult(intent, REQ_CODE_LIST_APPS);
	}
	
	public void onSaveClick(View v) {
		// The checks run in order, and the first failure shows a toast and returns without saving:
		// no type chosen, then a call with an empty number, then a launch with no app. For
		// example, type CALL_SB with an empty number field stops at the second check.
		if ( bp.action_type.length() == 0 ) {
			Toast.makeText(this, getString(R.string.ERR_CHOOSE_ACTION_TYPE), Toast.LENGTH_SHORT).show();
			return;
		}
		
		EditText txt;
		
		// Both fields are copied whatever the type, so the inactive one is saved too and comes
		// back the next time the screen loads.
		txt = (EditText)findViewById(R.id.TXT_NUM);
		bp.call_data = txt.getText().toString();

		txt = (EditText)findViewById(R.id.TXT_ACTION_DETAIL_ACTIVITY_APP);
		bp.launch_data = txt.getText().toString(); 

		if ( bp.action_type.equals(bp.ACTION_TYPE_CALL_SB) && bp.call_data.length()==0 ) {
			Toast.makeText(this, getString(R.string.ERR_FILL_PHONE_NUMBER), Toast.LENGTH_SHORT).show();
			return;
		}

		if ( bp.action_type.equals(bp.ACTION_TYPE_LAUNCH_APP) && bp.launch_data.length() == 0 ) {
			Toast.makeText(this, getString(R.string.ERR_SELECT_APP), Toast.LENGTH_SHORT).show();
			return;
		}
		
		CheckBox chkbox = (CheckBox) findViewById(R.id.CHK_ACTION_DETAIL_ACTIVITY_VIBRATE);
		bp.bVibrate = chkbox.isChecked();
		
		AppParameter.Save(this, CurButton, bp);
		
		Toast.makeText(this, getString(R.string.PMP_SETTING_SAVED), Toast.LENGTH_SHORT).show();
		this.finish();
		return;
	}
	
	public void onCancel(View v) {
		this.finish();
	}

	
	/**
	 * Other result codes, such as a cancelled picker, leave the fields as they are.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(REQ_CODE_LIST_CONTACT == requestCode) {
			if (RESULT_OK == resultCode) {
				EditText txt = (EditText)findViewById(R.id.TXT_NUM);
		        txt.setText(data.getDataString() );
			}
		} else if(REQ_CODE_LIST_APPS == requestCode) {
			if (RESULT_OK == resultCode) {
				TextView txt = (TextView)findViewById(R.id.TXT_ACTION_DETAIL_ACTIVITY_APP);
		        txt.setText( data.getDataString() );
			}			
		}    
	 }
}
