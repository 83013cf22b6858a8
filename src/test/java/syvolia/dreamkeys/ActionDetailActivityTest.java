/*
 * Robolectric tests of the action editor, reached the way a user reaches it: `open` clicks a
 * settings button and builds the editor from the intent that click started. Each test steps
 * through the editor's checkboxes, fields and buttons and asserts on views, toasts and finishing.
 * In the picker tests, `next` builds the list activity the caller started for result and
 * `giveBack` returns its result to the caller. `insert` fills the contacts provider registered
 * under ContactsContract.AUTHORITY. Stored settings persist within a test, which is why an editor
 * reopened after a save shows the saved values.
 */
package syvolia.dreamkeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActionDetailActivityTest {
	// The pickers' lists then load at once, while their progress dialog is up
	@Before
	public void runTasksAtOnce() {
		// `@Before` runs ahead of each test body, so a test that installs its own executor, as the
		// rotation test does, replaces this one.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	// Opens the editor as the settings screen does, from one of its buttons
	private ActionDetailActivity open(int button) {
		SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
		settings.findViewById(button).performClick();
		// `getNextStartedActivity` takes the intent off the started queue, so each call gets the
		// intent for its own click. Each call also builds a new SettingsActivity, so a reopened
		// editor reads stored values rather than old view state.
		return Robolectric.buildActivity(ActionDetailActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
	}

	private static String text(Activity activity, int id) {
		// This searches from the decor view, so any view in the window is found, not only views
		// under the content layout.
		return text(activity.getWindow().getDecorView(), id);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static boolean checked(Activity activity, int id) {
		// A view with this id that is not a Checkable throws ClassCastException here.
		return ((Checkable) activity.findViewById(id)).isChecked();
	}

	private static void save(Activity activity, String toast) {
		activity.findViewById(R.id.BTN_SAVE).performClick();
		// The latest toast is compared, so if the click showed no toast, an earlier toast could
		// still make this pass.
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveChecksTheChosenTypeThenStoresWhatReopens() {
		ActionDetailActivity detail = open(R.id.BTN_CAMERA);
		assertEquals("[Camera button]", text(detail, R.id.LBL_ACTION_DETAIL_ACTIVITY_TITLE));
		assertFalse(detail.findViewById(R.id.TXT_ACTION_DETAIL_ACTIVITY_APP).isEnabled());
		// Saving with no type chosen is refused, and the app field starts disabled.
		save(detail, "Please choose an action type");

		detail.findViewById(R.id.CHK_LAUNCH).performClick();
		assertFalse(detail.findViewById(R.id.TXT_NUM).isEnabled());
		assertTrue(detail.findViewById(R.id.BTN_SELECT_APP).isEnabled());
		// Choosing launch disables the number field and enables the app button; saving still needs
		// an app.
		save(detail, "Please select an application");

		detail.findViewById(R.id.CHK_CALL).performClick();
		// Checking call clears launch, so the two behave as exclusive choices.
		assertFalse(checked(detail, R.id.CHK_LAUNCH));
		assertTrue(detail.findViewById(R.id.TXT_NUM).isEnabled());
		assertFalse(detail.findViewById(R.id.BTN_SELECT_APP).isEnabled());
		save(detail, "Please fill in a phone number");
		// A refused save leaves the editor open.
		assertFalse(detail.isFinishing());

		((TextView) detail.findViewById(R.id.TXT_NUM)).setText("555 0100");
		detail.findViewById(R.id.CHK_ACTION_DETAIL_ACTIVITY_VIBRATE).performClick();
		save(detail, "Setting saved");
		assertTrue(detail.isFinishing());

		// A new editor for the same button shows the call type, number and vibrate flag that the
		// earlier save stored.
		ActionDetailActivity again = open(R.id.BTN_CAMERA);
		assertTrue(checked(again, R.id.CHK_CALL));
		assertFalse(checked(again, R.id.CHK_LAUNCH));
		assertEquals("555 0100", text(again, R.id.TXT_NUM));
		assertTrue(checked(again, R.id.CHK_ACTION_DETAIL_ACTIVITY_VIBRATE));

		ActionDetailActivity other = open(R.id.BTN_HOME);
		assertFalse(checked(other, R.id.CHK_CALL));
		// Each button keeps its own record, so the home button starts empty after the camera
		// button was saved.
		assertEquals("", text(other, R.id.TXT_NUM));
	}

	@Test
	public void cancelStoresNothing() {
		ActionDetailActivity detail = open(R.id.BTN_CALL);
		detail.findViewById(R.id.CHK_CALL).performClick();
		((TextView) detail.findViewById(R.id.TXT_NUM)).setText("555 0100");
		detail.findViewById(R.id.BTN_ACTION_DETAIL_ACTIVITY_CANCEL).performClick();
		assertTrue(detail.isFinishing());
		// An unsaved button loads with an empty action type, which is how this shows cancel wrote
		// nothing.
		assertEquals("", AppParameter.Load(detail, AppParameter.BUTTON_CALL).action_type);
	}

	// Starts the activity that the caller started for result
	private static <T extends Activity> T next(Activity caller, Class<T> type) {
		// This takes the intent off the for-result queue and builds the activity with that same
		// intent, so `giveBack` can match the result to this request.
		Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String row(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.LV_MAIN);
		// The row is built fresh from the adapter with no view to reuse, so the text is what the
		// adapter gives for that position.
		View item = list.getAdapter().getView(position, null, list);
		if (item instanceof TextView) {
			return ((TextView) item).getText().toString();
		}
		// Two-part rows are joined by a space; for example a mobile phone row gives "Mobile 555
		// 0199".
		return text(item, R.id.LBL_LIST_ITEM_TITLE_CONTENT_TITLE) + " " + text(item, R.id.LBL_LIST_ITEM_TITLE_CONTENT_CONTENT);
	}

	private static void tap(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.LV_MAIN);
		// The click passes a null view and uses the position as the id, so only listeners that
		// read the position or id see a real value.
		list.performItemClick(null, position, position);
	}

	// Hands the result that one activity set back to the one that started it
	private static void giveBack(Activity caller, Activity called) {
		ShadowActivity shadow = shadowOf(called);
		// `receiveResult` finds the caller's request made with this intent and calls the caller's
		// `onActivityResult` with the code and data the called activity set.
		shadowOf(caller).receiveResult(called.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
	}

	private static void insert(Uri uri, String... pairs) {
		ContentValues values = new ContentValues();
		for (int i = 0; i < pairs.length; i += 2) {
			// Arguments alternate column and value, so an odd count throws at `pairs[i + 1]`.
			values.put(pairs[i], pairs[i + 1]);
		}
		RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values);
	}

	@Test
	public void numberIsPickedThroughContactsAndTheirPhones() {
		// Registering under the contacts authority makes the app's contact and phone queries reach
		// PhoneContacts.
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		insert(Contacts.CONTENT_URI, Contacts._ID, "7", Contacts.DISPLAY_NAME, "Ann");
		insert(Contacts.CONTENT_URI, Contacts._ID, "8", Contacts.DISPLAY_NAME, "Bob");
		insert(Phone.CONTENT_URI, Phone.CONTACT_ID, "7", Phone.TYPE, String.valueOf(Phone.TYPE_MOBILE), Phone.NUMBER, "555 0199");
		// Ann (id 7) gets a mobile number and a custom-type number labelled "Cabin"; Bob (id 8)
		// gets none.
		insert(Phone.CONTENT_URI, Phone.CONTACT_ID, "7", Phone.TYPE, String.valueOf(Phone.TYPE_CUSTOM), Phone.LABEL, "Cabin", Phone.NUMBER, "555 0142");

		ActionDetailActivity detail = open(R.id.BTN_CALL);
		detail.findViewById(R.id.BTN_CHOOSE_NUM).performClick();
		ListContactActivity contacts = next(detail, ListContactActivity.class);
		assertEquals("Ann", row(contacts, 0));
		assertEquals("Bob", row(contacts, 1));

		// Bob has no number: the phone list closes unanswered and the contact list stays
		tap(contacts, 1);
		ListPhonesActivity phones = next(contacts, ListPhonesActivity.class);
		assertEquals("No phone number!", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(phones).getResultCode());
		giveBack(contacts, phones);
		// A cancelled phone list leaves the contact list open, so the user can pick another
		// contact.
		assertFalse(contacts.isFinishing());

		tap(contacts, 0);
		phones = next(contacts, ListPhonesActivity.class);
		assertEquals("Mobile 555 0199", row(phones, 0));
		// A custom-type phone shows its label in place of a type name.
		assertEquals("Cabin 555 0142", row(phones, 1));
		tap(phones, 0);
		giveBack(contacts, phones);
		// Picking a phone sends the number back and closes the contact list, which then passes the
		// number to the editor.
		assertTrue(contacts.isFinishing());
		giveBack(detail, contacts);
		assertEquals("555 0199", text(detail, R.id.TXT_NUM));
	}

	@Test
	public void contactListTurnedWhileLoadingShowsInTheNewScreen() {
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		insert(Contacts.CONTENT_URI, Contacts._ID, "7", Contacts.DISPLAY_NAME, "Ann");
		PausedExecutorService loader = new PausedExecutorService();
		// A paused executor holds the contact load until `runAll`, so the activity can be
		// recreated while the progress dialog is up.
		ShadowPausedAsyncTask.overrideExecutor(loader);
		ActivityController<ListContactActivity> contacts = Robolectric.buildActivity(ListContactActivity.class).setup();
		ListContactActivity turned = contacts.get();
		Dialog loading = ShadowDialog.getLatestDialog();
		contacts.recreate();
		// Recreating dismisses the old screen's loading dialog.
		assertFalse(loading.isShowing());
		loader.runAll();
		// Idling the main looper delivers the finished load to the UI thread.
		shadowOf(Looper.getMainLooper()).idle();
		// The old screen's list never gets an adapter; the loaded list shows only in the recreated
		// screen.
		assertNull(((ListView) turned.findViewById(R.id.LV_MAIN)).getAdapter());
		assertEquals("Ann", row(contacts.get(), 0));
	}

	private static void install(String label, String packageName, String activity) {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// `nonLocalizedLabel` is the label the package manager reports for the app, and so the
		// text the list row shows.
		info.applicationInfo.nonLocalizedLabel = label;
		pm.installPackage(info);
		ComponentName main = new ComponentName(packageName, activity);
		pm.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// The MAIN/LAUNCHER filter is what makes the activity appear among launcher activities.
		pm.addIntentFilterForActivity(main, launcher);
	}

	@Test
	public void appIsPickedFromTheLauncherActivities() {
		install("Notes", "com.example.notes", "com.example.notes.Main");
		install("Clock", "com.example.clock", "com.example.clock.Alarm");

		ActionDetailActivity detail = open(R.id.BTN_HOME);
		detail.findViewById(R.id.CHK_LAUNCH).performClick();
		detail.findViewById(R.id.BTN_SELECT_APP).performClick();
		ListAppsActivity apps = next(detail, ListAppsActivity.class);
		ListView list = (ListView) apps.findViewById(R.id.LV_MAIN);
		int clock = -1;
		for (int i = 0; i < list.getCount(); i++) {
			// Other launcher activities, such as this app's own MAIN/LAUNCHER entry, can be in the
			// list, so the row is found by its label rather than by position.
			if (row(apps, i).equals("Clock")) {
				clock = i;
			}
		}
		assertTrue(list.getCount() >= 2);
		tap(apps, clock);
		giveBack(detail, apps);
		// The chosen app is stored as package and activity class joined by a colon.
		assertEquals("com.example.clock:com.example.clock.Alarm", text(detail, R.id.TXT_ACTION_DETAIL_ACTIVITY_APP));
	}
}
