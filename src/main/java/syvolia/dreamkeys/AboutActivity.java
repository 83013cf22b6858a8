/*
 * Shows an info screen whose one label holds a single text built from the app name, version and
 * author string resources, with blank lines between blocks, followed by a contact line.
 */
package syvolia.dreamkeys;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AboutActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.about);

		String info = "\n" 
				+ getResources().getString(R.string.APP_NAME)
				+ "\n\n"
				+ getString(R.string.LBL_VERSION) + getString(R.string.APP_VERSION)
				+ "\n\n"
				+ getString(R.string.LBL_AUTHOR) + getString(R.string.APP_AUTHOR)
				+ "\n\ncontact@mail.example\n"; 
		
		TextView txt = (TextView)findViewById(R.id.LBL_ABOUT_ACTIVITY_INFO);
		txt.setText(info);
	}
}
