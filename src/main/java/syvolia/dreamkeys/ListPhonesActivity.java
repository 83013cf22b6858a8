/*
 * Second step of the phone-number picker. onCreate queries, on the UI thread, the phone rows whose
 * contact_id equals the intent's data string. It turns each row into a type label and a number,
 * shown in a two-line list. Tapping a row returns that number as the result data and finishes.
 */
package syvolia.dreamkeys;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class ListPhonesActivity extends Activity {
	ArrayList<HashMap<String,String>> phone_list_array = new ArrayList<HashMap<String,String>>(); 

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.list_view);

		setTitle(getString(R.string.LBL_PICK_PHONE_NUMBER));

		String contact_id = getIntent().getDataString();

		ListView listview = (ListView)findViewById(R.id.LV_MAIN);  

		ContentResolver cr = getContentResolver();

		//get the phone numbers of this person
		Cursor phones_cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,   
				null,   
				"contact_id=?",   
				new String[] { contact_id == null ? "" : contact_id },   
				null);   

		// With no rows the activity reports RESULT_CANCELED, which ListContactActivity ignores, so
		// its list stays open for another pick.
		if(phones_cursor.getCount()==0){
			Toast.makeText(getApplicationContext(), "No phone number!", Toast.LENGTH_LONG).show();  
			setResult(RESULT_CANCELED);
			finish();
		}

		while(phones_cursor.moveToNext()){ 

			HashMap<String,String> map = new HashMap<String, String>();      

			// getTypeLabel gives the localized name of a standard type such as mobile or home, and
			// uses the row's LABEL text when the type is custom. String.valueOf turns the returned
			// CharSequence into a String.
			int nType = phones_cursor.getInt(phones_cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));

			map.put("PhoneType", String.valueOf(ContactsContract.CommonDataKinds.Phone.getTypeLabel(getResources(), nType, phones_cursor.getString(phones_cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL)))));
			map.put("PhoneNumber", phones_cursor.getString(phones_cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
			phone_list_array.add(map);
		}  
		phones_cursor.close();

		// Each map's "PhoneType" fills the title view and "PhoneNumber" the content view of
		// list_item_title_content.
		SimpleAdapter adapter = new SimpleAdapter(this,
				phone_list_array,//数据来源     
				R.layout.list_item_title_content,//ListItem的XML实现   

				new String[] {"PhoneType", "PhoneNumber"},     

				new int[] { R.id.LBL_LIST_ITEM_TITLE_CONTENT_TITLE, 
							R.id.LBL_LIST_ITEM_TITLE_CONTENT_CONTENT} 
		);     

		listview.setAdapter(adapter);  
		listview.setOnItemClickListener(new myItemClickListener(this));
	}

	private class myItemClickListener implements AdapterView.OnItemClickListener {
		Context m_ctx;
		public myItemClickListener(Context ctx){
			m_ctx = ctx;
		}
		public void onItemClick(AdapterView<?> arg0,//The AdapterView where the click happened  
				View arg1,//The view within the AdapterView that was clicked  
				int position,//The position of the view in the adapter  
				long id//The row id of the item that was clicked  
		){
			Log.d("A", "position is " + position);

			Intent intent = new Intent();
			// Uri.parse keeps the number text as it is, so the caller's getDataString gives back
			// the same string.
			intent.setData(Uri.parse(phone_list_array.get(position).get("PhoneNumber")));
			//Return the chosen phone number to the caller
			((Activity)m_ctx).setResult(RESULT_OK, intent);
			((Activity)m_ctx).finish();
		}
	}
}
