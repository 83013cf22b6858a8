/*
 * Robolectric tests of the hardware-button actions. `store` saves a ButtonParameter for one button
 * through AppParameter. `press` resolves a button's intent through the manifest, builds the
 * matching activity and checks that it finishes at once. Tests then check the intent that activity
 * started on the application, its toast, or the vibrator. The camera button arrives as an ordered
 * broadcast instead of an activity intent.
 */
package syvolia.dreamkeys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Vibrator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class ButtonActionTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private void store(String button, String type, String data, boolean vibrate) {
		ButtonParameter bp = new ButtonParameter();
		bp.action_type = type;
		if (type.equals(ButtonParameter.ACTION_TYPE_CALL_SB)) {
			bp.call_data = data;
		} else {
			// Any non-call type stores its data as launch data, in "package:class" form.
			bp.launch_data = data;
		}
		bp.bVibrate = vibrate;
		AppParameter.Save(app, button, bp);
	}

	// Presses a button as the phone does: its intent resolves through the manifest
	private void press(String action) throws Exception {
		Intent intent = new Intent(action);
		if (action.equals(Intent.ACTION_MAIN)) {
			// The home button is MAIN with the HOME category; without that category this intent
			// could resolve to a different entry.
			intent.addCategory(Intent.CATEGORY_HOME);
		}
		// With MATCH_DEFAULT_ONLY, only filters that have the DEFAULT category match. If nothing
		// matches, `info` is null and the next line throws.
		ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent)
				.setup().get();
		// The activity handling the button finishes as soon as it is set up.
		assertTrue(activity.isFinishing());
	}

	private Intent started() {
		// This returns null when nothing was started, which the unset-button test relies on.
		return shadowOf(app).getNextStartedActivity();
	}

	private ShadowVibrator vibrator() {
		return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
	}

	@Test
	public void eachButtonRunsItsOwnStoredAction() throws Exception {
		String[][] buttons = {
				{ "android.intent.action.CALL_BUTTON", AppParameter.BUTTON_CALL },
				{ "android.intent.action.VOICE_COMMAND", AppParameter.BUTTON_CALL_LONG_PRESS },
				{ "android.intent.action.SEARCH_LONG_PRESS", AppParameter.BUTTON_SEARCH_LONG_PRESS },
				{ Intent.ACTION_MAIN, AppParameter.BUTTON_HOME } };
		// The loop steps by two, so `buttons` needs an even length. For example, at i = 0 the call
		// button stores a call to "555 0100" and the call long press stores launch data
		// "a.b0:a.b0.Main"; at i = 2 the search long press stores "555 0102" and home stores
		// "a.b2:a.b2.Main".
		for (int i = 0; i < buttons.length; i += 2) {
			store(buttons[i][1], ButtonParameter.ACTION_TYPE_CALL_SB, "555 010" + i, false);
			store(buttons[i + 1][1], ButtonParameter.ACTION_TYPE_LAUNCH_APP, "a.b" + i + ":a.b" + i + ".Main", false);
		}
		for (int i = 0; i < buttons.length; i++) {
			press(buttons[i][0]);
			Intent intent = started();
			// Even entries were stored as calls; odd entries launch the app stored from index i -
			// 1.
			if (i % 2 == 0) {
				assertEquals(Intent.ACTION_CALL, intent.getAction());
				assertEquals("tel:555 010" + i, intent.getDataString());
			} else {
				assertEquals(Intent.ACTION_MAIN, intent.getAction());
				assertEquals("a.b" + (i - 1), intent.getComponent().getPackageName());
				assertEquals("a.b" + (i - 1) + ".Main", intent.getComponent().getClassName());
			}
			// The flags must equal NEW_TASK exactly, so any other flag fails this check.
			assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
		}
	}

	@Test
	public void cameraButtonRunsItsActionAndStopsTheBroadcast() {
		store(AppParameter.BUTTON_CAMERA, ButtonParameter.ACTION_TYPE_CALL_SB, "555 0123", false);
		final List<Intent> later = new ArrayList<Intent>();
		IntentFilter filter = new IntentFilter("android.intent.action.CAMERA_BUTTON");
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				later.add(intent);
			}
		}, filter);

		app.sendOrderedBroadcast(new Intent("android.intent.action.CAMERA_BUTTON"), null);
		// Ordered broadcast delivery runs on the main looper, so nothing arrives until it idles.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("tel:555 0123", started().getDataString());
		// The test's receiver got nothing, which shows that handling the camera button stopped the
		// ordered broadcast.
		assertTrue(later.isEmpty());
	}

	@Test
	public void otherActionRunsNothingAndUnsetButtonSaysSo() throws Exception {
		Robolectric.buildActivity(DefaultActionReceiver.class, new Intent(Intent.ACTION_VIEW)).setup();
		// An intent with an unhandled action runs no action and shows no toast.
		assertEquals(0, ShadowToast.shownToastCount());

		press("android.intent.action.CALL_BUTTON");
		assertEquals("Dreamkeys: No action is set for this button", ShadowToast.getTextOfLatestToast());
		assertNull(started());
		assertFalse(vibrator().isVibrating());
	}

	@Test
	public void failedStartSaysSoWithoutVibrating() throws Exception {
		// With activity checking on, starting an intent that nothing resolves throws, and neither
		// the call nor package a.b resolves here. Both buttons are set to vibrate, so the last
		// assert shows that a failed start skips the vibration.
		shadowOf(app).checkActivities(true);
		store(AppParameter.BUTTON_CALL, ButtonParameter.ACTION_TYPE_CALL_SB, "555 0100", true);
		store(AppParameter.BUTTON_HOME, ButtonParameter.ACTION_TYPE_LAUNCH_APP, "a.b:a.b.Main", true);

		press("android.intent.action.CALL_BUTTON");
		assertEquals("Dreamkeys: Failed to make the call", ShadowToast.getTextOfLatestToast());
		press(Intent.ACTION_MAIN);
		assertEquals("Dreamkeys: Failed to launch the application", ShadowToast.getTextOfLatestToast());
		assertFalse(vibrator().isVibrating());
	}

	@Test
	public void vibratesAfterAStartedActionOnlyWhenSet() throws Exception {
		store(AppParameter.BUTTON_CALL, ButtonParameter.ACTION_TYPE_CALL_SB, "555 0100", false);
		press("android.intent.action.CALL_BUTTON");
		assertFalse(vibrator().isVibrating());

		store(AppParameter.BUTTON_CALL, ButtonParameter.ACTION_TYPE_CALL_SB, "555 0100", true);
		press("android.intent.action.CALL_BUTTON");
		assertTrue(vibrator().isVibrating());
		// In a vibration pattern the first value is the delay before starting, then on and off
		// times in milliseconds alternate: three 100 ms buzzes separated by 50 ms gaps.
		assertArrayEquals(new long[] { 0, 100, 50, 100, 50, 100 }, vibrator().getPattern());
		// A repeat index of -1 plays the pattern once.
		assertEquals(-1, vibrator().getRepeat());
	}
}
