package syvolia.dreamkeys;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Picker that returns the chosen launcher activity as "package:activity" in the result data.
 */
public class ListAppsActivity extends Activity {
	ProgressDialog wait_dialog;
	AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> load_task;
	ArrayList<HashMap<String, String>> m_activity_list = new ArrayList<HashMap<String, String>>();

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_view);

		setTitle(getString(R.string.LBL_SELECT_APPLICATION));

		wait_dialog = ProgressDialog.show(this, "", 
				getString(R.string.LBL_LOADING), true);
		

		// Querying and labeling packages runs off the UI thread. The progress dialog stays up
		// until onPostExecute, or until onDestroy drops the task.
		load_task = new LoadAppsTask().execute();
	}

	// A screen destroyed while loading, for example by a rotation, drops its task and its dialog
	@Override protected void onDestroy() {
		load_task.cancel(false);
		wait_dialog.dismiss();
		super.onDestroy();
	}

	private class LoadAppsTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>>{
		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
			ArrayList<HashMap<String, String>> activity_list = new ArrayList<HashMap<String, String>>();
			PackageManager pm = getPackageManager();

			//Find out what are the apps that can be launched

			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);

			// There is one entry per launcher activity, so an app with two launcher activities
			// shows up twice under the same app label.
			List<ResolveInfo> pkglst = pm.queryIntentActivities(intent, 0);

			//To put all the launched-able application(icon + activity) into an array
			for (int i = 0; i < pkglst.size();  i++ ) {	
				HashMap<String, String> map = new HashMap<String, String>();      
				
				map.put("UserLabel"		, pkglst.get(i).activityInfo.applicationInfo.loadLabel(pm).toString());
				map.put("PackageName"	, pkglst.get(i).activityInfo.packageName);
				map.put("ActivityName"	, pkglst.get(i).activityInfo.name);
				activity_list.add(map);    
			}  
			return activity_list;
		}
		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> activity_list) {
			//Add this content into the corresposding control
			SimpleAdapter adapter = new SimpleAdapter(ListAppsActivity.this,
					activity_list,//数据来源   
					R.layout.list_item_text_only,//ListItem的XML实现   

					new String[] {"UserLabel"},   

					new int[] { R.id.LBL_LIST_ITEM_TEXT_ONLY_CONTENT} 
			);   

			ListView listview = (ListView)findViewById(R.id.LV_MAIN);

			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new myItemClickListener(ListAppsActivity.this));

			// The list is swapped in here, together with the listener, so click positions index
			// the same list the adapter shows.
			m_activity_list = activity_list;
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
			Intent intent = new Intent();
			
			// For example, package com.example.app with activity com.example.app.Main gives
			// "com.example.app:com.example.app.Main", which PerformAction splits at the colon.
			intent.setData(Uri.parse(m_activity_list.get(position).get("PackageName") + ":" + 
					m_activity_list.get(position).get("ActivityName")));
			
			//Return the chosen application as "package:activity" to the caller
			((Activity)m_ctx).setResult(RESULT_OK, intent);
			((Activity)m_ctx).finish();
		}
	}
}
