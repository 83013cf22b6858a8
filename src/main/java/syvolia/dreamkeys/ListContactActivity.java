/*
 * First step of the phone-number picker. A background task reads each contact's id and display
 * name into person_list_array, then binds the names to the list and closes the progress dialog.
 * Tapping a contact opens ListPhonesActivity with that id as data. When it returns a number, this
 * activity hands the same result intent to its own caller and finishes, so the number reaches
 * ActionDetailActivity directly.
 */
package syvolia.dreamkeys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ListContactActivity extends Activity {
	ProgressDialog wait_dialog;
	AsyncTask<Void, Void, Void> load_task;

	/**
	 * Filled only in doInBackground, and read by the adapter and click listener only after
	 * onPostExecute binds it, so row positions match list indices.
	 */
	ArrayList<HashMap<String,String>> person_list_array = new ArrayList<HashMap<String,String>>(); 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);

		setTitle(getString(R.string.LBL_CHOOSE_PERSON));

		wait_dialog = ProgressDialog.show(this, "", 
				getString(R.string.LBL_LOADING) );

		load_task = new LoadPersonTask().execute();
	}

	// A screen destroyed while loading, for example by a rotation, drops its task and its dialog
	@Override protected void onDestroy() {
		// cancel(false) lets a running query finish, but a cancelled AsyncTask calls onCancelled
		// instead of onPostExecute, so nothing is bound to the destroyed screen.
		load_task.cancel(false);
		wait_dialog.dismiss();
		super.onDestroy();
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any OK result, whatever its request code, is passed on unchanged. A cancelled phone list
		// leaves this list open so another contact can be chosen.
		if (RESULT_OK == resultCode) {
			this.setResult(RESULT_OK, data);
			this.finish();
		}
	}

	private class LoadPersonTask extends AsyncTask<Void, Void, Void>{
		@Override
		protected Void doInBackground(Void... params) {
			ContentResolver cr = getContentResolver();  
			// A null projection returns all columns; the id and name columns are looked up by name
			// for each row.
			Cursor contact_cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);  
			while (contact_cursor.moveToNext()) {
				String id = contact_cursor.getString(contact_cursor.getColumnIndex(ContactsContract.Contacts._ID));  
				String name = contact_cursor.getString(contact_cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));  
				HashMap<String, String> map = new HashMap<String, String>();      
				map.put("ID", id);   
				map.put("PersonName", name);
				person_list_array.add(map);
			}  
			contact_cursor.close();
			return null;
		}
		@Override
		protected void onPostExecute(Void params) {
			SimpleAdapter adapter = new SimpleAdapter(ListContactActivity.this,
					person_list_array,//数据来源     
					R.layout.list_item_text_only,//ListItem的XML实现     

					new String[] {"PersonName"},     

					new int[] { R.id.LBL_LIST_ITEM_TEXT_ONLY_CONTENT}   
			);     

			ListView listview = (ListView)findViewById(R.id.LV_MAIN);  

			listview.setAdapter(adapter);  
			listview.setOnItemClickListener(new myItemClickListener(ListContactActivity.this));

			wait_dialog.dismiss();
		}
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
			Log.d("A", "contactid=" + person_list_array.get(position).get("ID"));

			Intent intent = new Intent(m_ctx, ListPhonesActivity.class);

			// The contact id, for example "42", becomes the data string that ListPhonesActivity
			// uses as its query argument.
			intent.setData(Uri.parse(person_list_array.get(position).get("ID")));

			//Let the user pick one of this contact's phone numbers
			((Activity)m_ctx).startActivityForResult(intent, 0);
		}
	}
}
