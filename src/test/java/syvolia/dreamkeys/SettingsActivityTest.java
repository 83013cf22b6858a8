/*
 * Robolectric tests of the settings screen, started through the manifest's MAIN/LAUNCHER entry by
 * `launch`. They check the version label and that each button opens the action editor with its
 * button's token as the intent data. They also check that the menu opens the about screen and that
 * clearing the default home choice happens only after the user confirms.
 */
package syvolia.dreamkeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();

	// Starts the app as the launcher does, through the manifest's MAIN/LAUNCHER entry
	private SettingsActivity launch() {
		// Setting the package limits resolution to this app's own launcher entry.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
		assertEquals(SettingsActivity.class.getName(), info.activityInfo.name);
		return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
	}

	@Test
	public void launcherOpensSettingsWhoseButtonsOpenTheirActionDetail() {
		SettingsActivity settings = launch();
		assertEquals("Version: 1.0", ((TextView) settings.findViewById(R.id.LBL_SETTINGS_ACTIVITY_VERSION)).getText().toString());

		int[] buttons = { R.id.BTN_CALL, R.id.BTN_CALL_LONG_PRESS, R.id.BTN_HOME, R.id.BTN_CAMERA,
				R.id.BTN_SETTINGS_ACTIVITY_SEARCH_LONG_PRESS };
		// `tokens` runs in parallel with `buttons`, so each index pairs a button with the token
		// its intent must carry.
		String[] tokens = { AppParameter.BUTTON_CALL, AppParameter.BUTTON_CALL_LONG_PRESS, AppParameter.BUTTON_HOME,
				AppParameter.BUTTON_CAMERA, AppParameter.BUTTON_SEARCH_LONG_PRESS };
		for (int i = 0; i < buttons.length; i++) {
			settings.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(settings).getNextStartedActivity();
			assertEquals(ActionDetailActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(tokens[i], started.getDataString());
		}
	}

	@Test
	public void aboutShowsNameVersionAndAuthor() {
		SettingsActivity settings = launch();
		// `clickMenuItem` takes a menu item id, so 1 here and 0 below are the ids of the about and
		// clear-default items.
		shadowOf(settings).clickMenuItem(1);
		Intent started = shadowOf(settings).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());

		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
		String info = ((TextView) about.findViewById(R.id.LBL_ABOUT_ACTIVITY_INFO)).getText().toString();
		assertTrue(info, info.contains("Dreamkeys\n\nVersion: 1.0\n\nAuthor: Syvolia"));
	}

	@Test
	public void clearDefaultClearsOnlyOnYes() {
		PackageManager pm = app.getPackageManager();
		IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		// A preferred home activity for this package gives the clear-default action something to
		// remove.
		pm.addPreferredActivity(home, IntentFilter.MATCH_CATEGORY_EMPTY, null,
				new ComponentName(app, DefaultActionReceiver.class));
		SettingsActivity settings = launch();

		shadowOf(settings).clickMenuItem(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Answering no leaves the preferred activity in place.
		assertEquals(1, preferred(pm));

		shadowOf(settings).clickMenuItem(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, preferred(pm));
		// Answering yes removes it and confirms with a toast.
		assertEquals("Default cleared", ShadowToast.getTextOfLatestToast());
	}

	private int preferred(PackageManager pm) {
		List<ComponentName> activities = new ArrayList<ComponentName>();
		// Only this package's preferred activities are counted; the list of their filters is
		// discarded.
		pm.getPreferredActivities(new ArrayList<IntentFilter>(), activities, app.getPackageName());
		return activities.size();
	}
}
