/*
 * Robolectric tests drive MainActivity_Saxindo4 through its lifecycle and check its title line and
 * video source, list selection, share and market intents, the two-second colour timer, the
 * back-key ad and dialog flow, and the banner lifecycle. Each test gets a fresh controller.
 * Helpers do what the emulated framework leaves undone: they fire the VideoView's prepared
 * listener with a new MediaPlayer, read the private interstitial by reflection and click the
 * newest alert dialog.
 */
package com.almenia.saxindo4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_Saxindo4Test {
	/**
	 * Indexed by title number 1 to 6, the same as the list row that picks it; slot 0 keeps that
	 * alignment.
	 */
	private static final int[] RAW = {0, R.raw.vio, R.raw.bassaxo, R.raw.flu, R.raw.eg, R.raw.ag, R.raw.piano};
	private static final String[] NAME = {"", "Violin", "Saxophone", "Flute", "Electric guitar",
			"Acoustic guitar", "Piano midi"};

	/**
	 * Held per test instance, so later pause, stop and destroy calls act on the same activity that
	 * start() returned.
	 */
	private final ActivityController<MainActivity_Saxindo4> controller =
			Robolectric.buildActivity(MainActivity_Saxindo4.class);

	private MainActivity_Saxindo4 start() {
		return controller.setup().get();
	}

	private static void assertTitle(MainActivity_Saxindo4 activity, int title) {
		assertEquals("Title : Rockabye - " + NAME[title],
				((TextView) activity.findViewById(R.id.tv_message)).getText().toString());
		VideoView video = activity.findViewById(R.id.video_view1);
		assertTrue(shadowOf(video).getVideoURIString().endsWith("/" + RAW[title]));
	}

	/**
	 * The VideoView never prepares by itself here, so this calls the activity's prepared listener
	 * with a fresh player and returns it, so a test can read its looping flag and fire its
	 * completion.
	 */
	private static MediaPlayer prepare(MainActivity_Saxindo4 activity) {
		MediaPlayer player = new MediaPlayer();
		VideoView video = activity.findViewById(R.id.video_view1);
		shadowOf(video).getOnPreparedListener().onPrepared(player);
		return player;
	}

	/**
	 * isLoaded turns true only after the main looper runs the task that loadAd posts, and show()
	 * turns it false.
	 */
	private static boolean adReady(MainActivity_Saxindo4 activity) throws Exception {
		Field field = MainActivity_Saxindo4.class.getDeclaredField("mInterstitialAd");
		field.setAccessible(true);
		return ((InterstitialAd) field.get(activity)).isLoaded();
	}

	private static void pressBack(MainActivity_Saxindo4 activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * Dialog button clicks reach their listener through a message on the main looper, so the
	 * looper is idled before the result is checked.
	 */
	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Sharing goes through a chooser; the send intent is the chooser's EXTRA_INTENT.
	 */
	private static Intent sharedIntent(MainActivity_Saxindo4 activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void launcherStartsTheScreenWithTitleListButtonsAndAds() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity_Saxindo4.class.getName(), launch.getComponent().getClassName());
		MainActivity_Saxindo4 activity = Robolectric.buildActivity(MainActivity_Saxindo4.class, launch)
				.setup().get();

		assertTitle(activity, 1);
		ListView list = activity.findViewById(R.id.listView1);
		assertEquals(7, list.getCount());
		assertEquals(0, list.getCheckedItemPosition());
		assertTrue(activity.findViewById(R.id.tv_share).getBackground() instanceof ColorDrawable);
		// One child per banner shows that loadAd ran once for each of the three ids.
		for (int id : new int[] {R.id.adView, R.id.ad_view, R.id.ad_view2}) {
			assertEquals(1, ((AdView) activity.findViewById(id)).getChildCount());
		}
		assertTrue(adReady(activity));
	}

	@Test
	public void playAllLoadsEachNextTitleOnCompletionAndWrapsAfterTheLast() {
		MainActivity_Saxindo4 activity = start();
		// Each completion advances one title: title 2 gives (2-1)%6+1 = 2, and the sixth pass,
		// title 7, gives 6%6+1 = 1.
		for (int title = 2; title <= 7; title++) {
			MediaPlayer player = prepare(activity);
			assertFalse(player.isLooping());
			shadowOf(player).invokeCompletionListener();
			assertTitle(activity, (title - 1) % 6 + 1);
		}
	}

	@Test
	public void choosingARowLoopsItsTitleShowsTheAdWithoutDialogAndRowZeroRestartsPlayAll()
			throws Exception {
		MainActivity_Saxindo4 activity = start();
		ListView list = activity.findViewById(R.id.listView1);

		// Row 3 picks title 3; the player loops, the interstitial is shown at once, and no exit
		// dialog follows.
		list.performItemClick(null, 3, 3);
		assertTitle(activity, 3);
		assertEquals(3, list.getCheckedItemPosition());
		assertTrue(prepare(activity).isLooping());
		assertFalse(adReady(activity));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Row 0 returns to title 1 in play-all mode, so a completion advances the title again.
		list.performItemClick(null, 0, 0);
		assertTitle(activity, 1);
		shadowOf(prepare(activity)).invokeCompletionListener();
		assertTitle(activity, 2);
	}

	@Test
	public void shareButtonOffersTheStoreLinkAsText() {
		MainActivity_Saxindo4 activity = start();
		activity.findViewById(R.id.tv_share).performClick();
		Intent send = sharedIntent(activity);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/"));
	}

	@Test
	public void otherAppsButtonOpensTheMarketSearch() {
		MainActivity_Saxindo4 activity = start();
		((ViewGroup) activity.findViewById(R.id.tv_share).getParent()).getChildAt(1).performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://search?q=exampledev", view.getDataString());
	}

	@Test
	public void colorsComeBackInTheOrderPushed() {
		ArrayList<ArrayList<Integer>> colors = new ArrayList<ArrayList<Integer>>();
		ColorGenerator.pushColor(colors);
		ColorGenerator.pushColor(colors);
		ArrayList<Integer> first = colors.get(0);
		ArrayList<Integer> second = colors.get(1);
		assertEquals(3, first.size());
		// Looser than the generator's 128 to 255 range; it only bounds values to valid colour
		// components.
		assertTrue(first.stream().allMatch(value -> value >= 0 && value <= 255));
		assertEquals(first, ColorGenerator.popColor(colors));
		assertEquals(second, ColorGenerator.popColor(colors));
		assertTrue(colors.isEmpty());
	}

	@Test
	public void shareButtonTakesThePoppedColourEveryTwoSeconds() {
		MainActivity_Saxindo4 activity = start();
		// Each 2000 ms tick must bring a new colour list and leave the queue empty; identity is
		// compared because two random colours can be equal in value.
		for (int step = 0; step < 2; step++) {
			ArrayList<Integer> before = activity.color;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
			assertNotSame(before, activity.color);
			assertTrue(activity.colors.isEmpty());
			assertEquals(Color.rgb(activity.color.get(0), activity.color.get(1), activity.color.get(2)),
					((ColorDrawable) activity.findViewById(R.id.tv_share).getBackground()).getColor());
		}
		// After destroy, 4000 ms spans two ticks, yet the colour stays the same object, which
		// shows the timer stopped.
		controller.pause().stop().destroy();
		ArrayList<Integer> last = activity.color;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		assertSame(last, activity.color);
	}

	@Test
	public void backKeyShowsTheReadyAdThenTheExitDialogElseTheDialogAtOnce() throws Exception {
		MainActivity_Saxindo4 activity = start();
		// The first press finds the ad ready and shows it; its close opens the exit dialog, which
		// back then cancels.
		pressBack(activity);
		assertFalse(adReady(activity));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.onBackPressed();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		// Reset so the next lookup sees a new dialog; with no ad ready, the press shows the dialog
		// at once.
		ShadowAlertDialog.reset();
		assertFalse(adReady(activity));
		pressBack(activity);
		// Positive shares the app and keeps the activity; negative, below, finishes it.
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_SEND, sharedIntent(activity).getAction());
		assertFalse(activity.isFinishing());

		pressBack(activity);
		click(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bannersArePausedResumedAndDestroyedWithTheActivity() {
		MainActivity_Saxindo4 activity = start();
		// Only ad_view and ad_view2 are checked; destroy leaves each of them without children.
		AdView[] banners = {activity.findViewById(R.id.ad_view), activity.findViewById(R.id.ad_view2)};
		controller.pause();
		for (AdView banner : banners) assertTrue(banner.isPaused());
		controller.resume();
		for (AdView banner : banners) assertFalse(banner.isPaused());
		controller.pause().stop().destroy();
		for (AdView banner : banners) assertEquals(0, banner.getChildCount());
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void pixelsFromDPsDropTheFraction() {
		assertEquals(4, MainActivity_Saxindo4.getPixelsFromDPs(start(), 3));
	}
}
