/*
 * Drives the whole app under Robolectric, starting from the package's launch intent. next opens
 * whatever activity the previous screen started, so each test walks the real flow from the main
 * screen to the list, to one decision and to the edit form. Clicks and waits run the main looper,
 * so posted and delayed work runs on simulated time. Ad and Facebook effects are seen through the
 * Ads and SimpleFacebook log tags written by the stub classes. Dialogs and toasts are seen through
 * Robolectric shadows.
 */
package com.galbetix.lottery2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** What each screen does, driven from the launcher activity through the screens the app opens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private static final String PACKAGE = "com.galbetix.lottery2015";
	/**
	 * The store page that both share buttons are expected to publish. It is matched inside the
	 * logged feed text.
	 */
	private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=" + PACKAGE;

	/**
	 * Each call builds a new launcher activity in the same application. Preferences and the
	 * database therefore carry over between calls within one test, and the rate-prompt test
	 * depends on this.
	 */
	private static Activity start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PACKAGE);
		return open(launch);
	}

	/** Opens the activity that the given activity started last, as Android would. */
	private static Activity next(Activity from) throws Exception {
		// getNextStartedActivity returns null when from started nothing, and open would then throw
		// a NullPointerException.
		return open(shadowOf(from).getNextStartedActivity());
	}

	private static Activity open(Intent intent) throws Exception {
		// The class is loaded by the name in the intent's component, so the intent must be
		// explicit. setup() creates, starts and resumes the activity and makes it visible, which
		// lets isShown report real visibility.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	private static void click(View view) {
		view.performClick();
		// Runs only the work that is due now. Delayed results still need wait().
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void wait(int millis) {
		// Moves the simulated clock forward by millis and runs every task that falls due. This is
		// how the delayed results appear without real sleeping.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Reads the names straight from the adapter in its order, so no layout pass is needed. It
	 * assumes each item is a String.
	 */
	private static List<String> names(Activity maked) {
		ListView list = maked.findViewById(R.id.listView1);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add((String) list.getAdapter().getItem(i));
		}
		return names;
	}

	private static Activity openRow(Activity maked, int position) throws Exception {
		ListView list = maked.findViewById(R.id.listView1);
		// getView builds a row so the click has a view. The position is passed as both position
		// and id, and then the screen the click started is opened.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return next(maked);
	}

	/**
	 * True if any message logged under tag contains part. The search covers everything logged
	 * during the test, not only the current screen.
	 */
	private static boolean logged(String tag, String part) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(part)) {
				return true;
			}
		}
		return false;
	}

	@Before
	public void signApp() {
		// An installed app is signed; MainActivity logs the hash of its certificate.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(PACKAGE).signatures =
				new Signature[] { new Signature("0102030405") };
	}

	@Test
	public void startOpensMainScreenWithHiddenBarAdKeyHashAndLaunchCount() throws Exception {
		Activity main = start();
		assertTrue(main instanceof MainActivity);
		assertFalse(main.getActionBar().isShowing());
		assertTrue(logged("Ads", "banner requested"));
		// Exactly one entry, so the key hash is logged once per launch.
		assertEquals(1, ShadowLog.getLogsForTag("KeyHash:").size());
		assertEquals(1, main.getSharedPreferences("apprater", 0).getLong("launch_count", 0));
	}

	@Test
	public void randomNumberAppearsAfterDelayWithMaxIncluded() throws Exception {
		Activity main = start();
		type(main, R.id.editText1min, "7");
		type(main, R.id.editText2max, "7");
		click(main, R.id.button2gen);
		// Hidden right after the click. It shows only once about three seconds of looper time have
		// passed.
		assertFalse(main.findViewById(R.id.textView1Res).isShown());
		wait(3100);
		assertTrue(main.findViewById(R.id.textView1Res).isShown());
		// Min and max are both 7, so 7 is the only possible draw, which proves the upper end is
		// included.
		assertEquals("7", text(main, R.id.textView1Res));
		// A max below the min draws from the same range.
		type(main, R.id.editText1min, "9");
		type(main, R.id.editText2max, "8");
		click(main, R.id.button2gen);
		wait(3100);
		// Both ends stay inclusive after the swap: with min 9 and max 8, only 8 or 9 may come out.
		assertTrue(Arrays.asList("8", "9").contains(text(main, R.id.textView1Res)));
	}

	@Test
	public void emptyMaxOrMinGivesNoNumber() throws Exception {
		Activity main = start();
		type(main, R.id.editText1min, "1");
		// Only min is filled here, and max is left empty.
		click(main, R.id.button2gen);
		wait(4000);
		type(main, R.id.editText1min, "");
		type(main, R.id.editText2max, "5");
		click(main, R.id.button2gen);
		wait(4000);
		// A single check after both clicks covers both cases, the min-only click and the max-only
		// click. The wait of 4000 ms exceeds the 3100 ms that suffices when both fields are
		// filled.
		assertFalse(main.findViewById(R.id.textView1Res).isShown());
		assertEquals("", text(main, R.id.textView1Res));
	}

	/**
	 * Takes the first child of the content frame as the button group and returns its child at
	 * index. The tests use index 1 to rate and index 2 to dismiss, so this depends on the dialog's
	 * layout order.
	 */
	private static Button rateButton(Dialog dialog, int index) {
		ViewGroup content = dialog.findViewById(android.R.id.content);
		return (Button) ((ViewGroup) content.getChildAt(0)).getChildAt(index);
	}

	@Test
	public void ratePromptFromSecondLaunchTwoDaysOnUntilRated() throws Exception {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
		start();
		// Second launch on the real clock: launch_count reaches 2, but two days have not passed
		// since date_firstlaunch.
		start();
		assertNull("not before two days", ShadowDialog.getLatestDialog());
		long first = prefs.getLong("date_firstlaunch", 0);
		// Moves the stored first launch back 172,800,000 ms, so the next launch meets both
		// conditions.
		prefs.edit().putLong("date_firstlaunch", first - Duration.ofDays(2).toMillis()).commit();

		start();
		Dialog later = ShadowDialog.getLatestDialog();
		assertTrue(later.isShowing());
		assertEquals("Rate Random Decisions", shadowOf(later).getTitle().toString());
		// Index 2 closes the prompt without rating, so it comes back at the next launch.
		rateButton(later, 2).performClick();
		assertFalse(later.isShowing());

		Activity main = start();
		Dialog rate = ShadowDialog.getLatestDialog();
		assertTrue(rate != later && rate.isShowing());
		rateButton(rate, 1).performClick();
		// Index 1 opens the store through a market URI built from the package name.
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + PACKAGE, store.getDataString());
		assertFalse(rate.isShowing());

		start();
		// The latest dialog is still the same object, so the fifth launch built no new prompt and
		// rating ends the prompts.
		assertSame(rate, ShadowDialog.getLatestDialog());
	}

	@Test
	public void shareAppPublishesStoreLink() throws Exception {
		Activity main = start();
		click(main, R.id.btnsh1);
		// The stub logs the feed's toString, so this matches "link=" followed by the store page.
		assertTrue(logged("SimpleFacebook", "link=" + STORE_LINK));
	}

	private static Activity openList() throws Exception {
		Activity main = start();
		// This button opens the decision list.
		click(main, R.id.button1decision);
		return next(main);
	}

	@Test
	public void listSeedsTwoDecisionsOnFirstRunOnly() throws Exception {
		Activity maked = openList();
		List<String> seeds = Arrays.asList("Where to travel", "which mobile is best to buy");
		assertEquals(seeds, names(maked));
		// The second list, opened from a new main screen, still holds only the two seeds, so
		// seeding happens only on the first run.
		assertTrue(maked.onCreateOptionsMenu(new RoboMenu(maked)));
		assertEquals(seeds, names(openList()));
	}

	@Test
	public void newDecisionRevealsChoicesAndIsListedAfterSave() throws Exception {
		Activity maked = openList();
		click(maked, R.id.button1tonew);
		Activity newd = next(maked);
		assertTrue(newd.onCreateOptionsMenu(new RoboMenu(newd)));
		assertFalse(newd.findViewById(R.id.EditTextch3).isShown());
		// The same button id is reused on the edit screen. Each press reveals one more choice
		// field: one press shows ch3 but not ch4.
		click(newd, R.id.button1tonew);
		assertTrue(newd.findViewById(R.id.EditTextch3).isShown());
		assertFalse(newd.findViewById(R.id.EditTextch4).isShown());
		type(newd, R.id.editText1Newd, "Dinner");
		type(newd, R.id.EditTextch1, "Pizza");
		type(newd, R.id.EditTextch2, "Soup");
		type(newd, R.id.EditTextch3, "Salad");
		// Saving finishes the edit screen and starts the list again. The new row lands at position
		// 2, after the two seeds.
		click(newd, R.id.button1Save);
		assertTrue(newd.isFinishing());
		Activity list = next(newd);
		assertEquals("Dinner", names(list).get(2));
		Activity decision = openRow(list, 2);
		assertEquals("Salad", text(decision, R.id.TextView03c));
		// A decision with three choices hides the view for the fourth.
		assertFalse(decision.findViewById(R.id.TextView04c).isShown());
	}

	private static Activity openTravel() throws Exception {
		return openRow(openList(), 0);
	}

	@Test
	public void openDecisionShowsTitleAndOnlyItsChoices() throws Exception {
		Activity decision = openTravel();
		assertEquals("Where to travel", text(decision, R.id.textViewDef));
		assertEquals("Sydney, Australia", text(decision, R.id.TextView01c));
		assertEquals("Liverpool,ENGLAND", text(decision, R.id.TextView05c));
		assertTrue(decision.findViewById(R.id.TextView05c).isShown());
		// The travel seed has five choices, so views six and seven stay hidden.
		assertFalse(decision.findViewById(R.id.TextView06c).isShown());
		assertFalse(decision.findViewById(R.id.TextView07c).isShown());
	}

	@Test
	public void randomChoiceThenShareIt() throws Exception {
		Activity decision = openTravel();
		List<String> choices = Arrays.asList("Sydney, Australia", "Helsinki, Finland", "Paris, France",
				"Dubai, UAE", "Liverpool,ENGLAND");
		click(decision, R.id.button1Ge);
		// Share stays hidden until a choice has been drawn.
		assertFalse(decision.findViewById(R.id.buttonshare).isShown());
		wait(3000);
		String pick = text(decision, R.id.TextView01reee);
		assertTrue(pick, choices.contains(pick));
		assertTrue(decision.findViewById(R.id.TextView01reee).isShown());
		assertTrue(decision.findViewById(R.id.buttonshare).isShown());

		click(decision, R.id.buttonshare);
		assertTrue(logged("SimpleFacebook", "name=My random choice is : " + pick));
		// The pick goes into the feed name and the decision title into the description. This check
		// depends on the stub's toString placing link right after description.
		assertTrue(logged("SimpleFacebook", "description=Where to travel, link=" + STORE_LINK));
	}

	@Test
	public void editDecisionFillsFieldsAndUpdatesItsRow() throws Exception {
		Activity decision = openTravel();
		click(decision, R.id.buttontoUpdate);
		Activity newd = next(decision);
		// The edit screen also serves updates. It labels its save button UPDATE and fills the
		// fields from the opened decision.
		assertEquals("UPDATE", text(newd, R.id.button1Save));
		assertEquals("Where to travel", text(newd, R.id.editText1Newd));
		assertEquals("Dubai, UAE", text(newd, R.id.EditTextch4));
		type(newd, R.id.editText1Newd, "Where to fly");
		type(newd, R.id.EditTextch2, "Oslo, Norway");
		click(newd, R.id.button1Save);
		Activity maked = next(newd);
		// The row is updated in place: it keeps position 0 under its new name, and the other seed
		// is unchanged.
		assertEquals(Arrays.asList("Where to fly", "which mobile is best to buy"), names(maked));
		assertEquals("Oslo, Norway", text(openRow(maked, 0), R.id.TextView02c));
	}

	@Test
	public void deleteAsksFirstAndNoKeepsTheDecision() throws Exception {
		Activity decision = openTravel();
		click(decision, R.id.button2del);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Remove this decision", shadowOf(ask).getTitle().toString());
		click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
		// No keeps the screen open and leaves both rows in the database.
		assertFalse(decision.isFinishing());
		assertEquals(2, new DatabaseHandler(decision).getAllDecisions().size());

		click(decision, R.id.button2del);
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		// Yes deletes the row, shows a toast and finishes the screen. A new list then holds only
		// the other seed.
		assertTrue(decision.isFinishing());
		assertEquals("deleted !", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("which mobile is best to buy"), names(openList()));
	}

	@Test
	public void decisionLoadsInterstitialAndShowsItOnBack() throws Exception {
		Activity decision = openTravel();
		assertTrue(logged("Ads", "interstitial requested"));
		// Opening a decision only loads the interstitial. Back shows it and finishes the screen.
		assertFalse(logged("Ads", "interstitial shown"));
		decision.onBackPressed();
		assertTrue(logged("Ads", "interstitial shown"));
		assertTrue(decision.isFinishing());
	}
}
