/*
 * Unlike the real contacts provider, a URI with an appended ID throws here, and so do update and
 * delete, since rows sit in two SQLite tables chosen by exact URI match.
 */
package syvolia.dreamkeys;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

/**
 * Stand-in for the phone's contacts provider (ContactsContract.AUTHORITY), which Robolectric lacks.
 * It keeps the contacts and phone numbers inserted into it in an in-memory SQLite database and
 * answers queries on Contacts.CONTENT_URI and Phone.CONTENT_URI from them.
 */
public class PhoneContacts extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE contacts (" + Contacts._ID + " INTEGER PRIMARY KEY, "
				+ Contacts.DISPLAY_NAME + " TEXT)");
		db.execSQL("CREATE TABLE phones (" + Phone._ID + " INTEGER PRIMARY KEY, " + Phone.CONTACT_ID
				+ " INTEGER, " + Phone.TYPE + " INTEGER, " + Phone.LABEL + " TEXT, " + Phone.NUMBER + " TEXT)");
		return true;
	}

	private static String table(Uri uri) {
		if (uri.equals(Phone.CONTENT_URI)) {
			return "phones";
		}
		if (uri.equals(Contacts.CONTENT_URI)) {
			return "contacts";
		}
		throw new IllegalArgumentException("Unknown uri " + uri);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
