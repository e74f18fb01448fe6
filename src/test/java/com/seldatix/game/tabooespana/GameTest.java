/*
 * Plays the app under Robolectric from the home screen through deck choice, summary, rounds and
 * settings, checking scores, deck sizes, skip limits, pause and the win message. The helper next
 * takes the next intent the given activity started, checks its target class and builds that screen
 * from it, so screens chain as they do in the app. openHome runs before every test because
 * MainActivity and Constants keep game state in static fields.
 */
package com.seldatix.game.tabooespana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.seldatix.game.utils.Constants;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the game from the home screen, starting each screen from the intent the one before it sent.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * The four arrays run in parallel by deck: index 1, for example, pairs button3 with
	 * taboogiallo.txt, 195 cards and the yellow card background.
	 */
	private static final int[] DECKS = {R.id.button1, R.id.button3, R.id.button4, R.id.button5};
	private static final String[] FILES = {"tabooverde.txt", "taboogiallo.txt", "tabooblu.txt", "taboorosso.txt"};
	private static final int[] CARDS = {162, 195, 185, 175};
	private static final int[] COLOURS = {R.drawable.carta, R.drawable.cartagialla, R.drawable.cartablu, R.drawable.cartarossa};
	private MainActivity home;

	@Before
	public void openHome() {
		// team is static and outlives each activity, so it is cleared here, and creating the home
		// screen must set it back to true.
		MainActivity.team = false;
		home = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void homeSetsTeamAAndOpensDecksRulesAndSettings() {
		assertTrue(MainActivity.team);
		click(home, R.id.button1);
		next(home, Mazzi.class);
		click(home, R.id.button2);
		assertTrue(text(next(home, Istruzioni.class), R.id.textView1).contains("20 puntos"));
		click(home, R.id.button4);
		next(home, Option.class);
	}

	@Test
	public void settingsShowAndSaveBothValues() {
		click(home, R.id.button4);
		// A fresh install shows the default of 59 seconds.
		assertEquals("59", text(next(home, Option.class), R.id.editText1));
		Option option = settings("30", "4", true);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(option);
		assertEquals(30, prefs.getInt("numerosecondi", 0));
		assertEquals(4, prefs.getInt("numeroevita", 0));
		click(home, R.id.button4);
		// Reopening the screen shows the saved 4, so the values are read back from preferences.
		assertEquals("4", text(next(home, Option.class), R.id.editText2));
	}

	@Test
	public void anEmptySettingsFieldSavesNothing() {
		Option option = settings("30", "", false);
		assertFalse(option.isFinishing());
		assertEquals("Rellene los dos campos", ShadowToast.getTextOfLatestToast());
		// Not even the filled seconds field is written when the other one is empty.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(option).contains("numerosecondi"));
	}

	@Test
	public void eachDeckStartsANewGameAtNilWithTeamA() {
		Riepilogo summary = null;
		for(int i = 0; i < DECKS.length; i++){
			summary = startGame(DECKS[i]);
			assertEquals(FILES[i], Constants.mazzo);
			assertEquals(CARDS[i], Constants.NUMERO_CARTE);
			// excluded is sized to the chosen deck, for example 162 entries for the green deck.
			assertEquals(CARDS[i], MainActivity.excluded.length);
			assertEquals("0", text(summary, R.id.textView3));
			assertEquals("0", text(summary, R.id.textView4));
			assertEquals("Empiece la vuelta del team A", text(summary, R.id.button2));
		}
		summary.onBackPressed();
		next(summary, MainActivity.class);
	}

	@Test
	public void aRoundCountsItsScoreAndHandsItToTheOtherTeam() {
		Taboo round = play(startGame(R.id.button1));
		assertTrue(text(round, R.id.textView2).startsWith("Carta "));
		assertEquals("a", text(round, R.id.textView3));
		// Two presses of button1 and one of button2 leave textView7 at 1, the score the summary
		// then shows for team A.
		click(round, R.id.button1);
		click(round, R.id.button1);
		click(round, R.id.button2);
		assertEquals("1", text(round, R.id.textView7));
		// Advancing the main looper by 60 seconds passes the 59-second default round, so the
		// countdown shows 0, button3 reads Fine and button1 is hidden.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("0", text(round, R.id.textView1));
		assertEquals("Fine", text(round, R.id.button3));
		assertEquals(View.INVISIBLE, round.findViewById(R.id.button1).getVisibility());
		click(round, R.id.button3);
		Riepilogo summary = next(round, Riepilogo.class);
		assertEquals("1", text(summary, R.id.textView3));
		assertEquals("0", text(summary, R.id.textView4));
		assertEquals("Empiece la vuelta del team B", text(summary, R.id.button2));
	}

	@Test
	public void skipsPerRoundComeFromSettings() {
		String[] limits = {"2", "1", "0"};
		for(String limit : limits){
			settings("59", limit, true);
			Taboo round = play(startGame(R.id.button1));
			// Button3 stays enabled for exactly as many skips as were saved, and pausing and
			// resuming with button4 does not enable it again.
			for(int skips = 0; skips < Integer.parseInt(limit); skips++){
				assertTrue(round.findViewById(R.id.button3).isEnabled());
				click(round, R.id.button3);
			}
			assertFalse(round.findViewById(R.id.button3).isEnabled());
			click(round, R.id.button4);
			click(round, R.id.button4);
			assertFalse(round.findViewById(R.id.button3).isEnabled());
		}
	}

	@Test
	public void pauseStopsTheRoundAndResumeGoesOn() {
		Taboo round = play(startGame(R.id.button1));
		// While paused, five idle seconds leave the time unchanged and the three play buttons
		// disabled; after resuming, one second changes the time and enables them.
		click(round, R.id.button4);
		String shown = text(round, R.id.textView1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(shown, text(round, R.id.textView1));
		int[] buttons = {R.id.button1, R.id.button2, R.id.button3};
		for(int id : buttons)
			assertFalse(round.findViewById(id).isEnabled());
		click(round, R.id.button4);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNotEquals(shown, text(round, R.id.textView1));
		for(int id : buttons)
			assertTrue(round.findViewById(id).isEnabled());
	}

	@Test
	public void twentyPointsWinTheGameForEitherTeam() {
		// The threshold is 20: 19 to 0 shows no message, and both 20 and 21 win, for either team.
		assertEquals("", text(summary("19", "0"), R.id.textView5));
		assertEquals("El Team A ganó el juego!", text(summary("20", "5"), R.id.textView5));
		Riepilogo won = summary("3", "21");
		assertEquals("El Team B ganó el juego!", text(won, R.id.textView5));
		click(won, R.id.button2);
		next(won, MainActivity.class);
	}

	@Test
	public void theInterstitialShowsAtMostOncePerHomeVisit() {
		// The stub interstitial logs once per show(), so two wins in one home visit give one log
		// entry, and a new home screen allows a second.
		summary("20", "0");
		summary("0", "20");
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		openHome();
		summary("20", "0");
		assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void aDeckDrawsNoCardTwiceThenStartsOver() {
		for(int i = 0; i < DECKS.length; i++){
			Taboo round = play(startGame(DECKS[i]));
			assertEquals(COLOURS[i], shadowOf(round.findViewById(R.id.imageView1).getBackground()).getCreatedFromResId());
			Set<String> titles = new HashSet<>();
			titles.add(text(round, R.id.textView2));
			// After drawing all of a deck's cards every title differs, and one more draw leaves
			// exactly one nonzero entry in excluded, so the deck has started over: for the green
			// deck that is 162 distinct titles, then a fresh draw.
			for(int n = 1; n < CARDS[i]; n++){
				click(round, R.id.button1);
				titles.add(text(round, R.id.textView2));
			}
			assertEquals(CARDS[i], titles.size());
			click(round, R.id.button1);
			int drawn = 0;
			for(int numero : MainActivity.excluded)
				if(numero != 0)
					drawn++;
			assertEquals(1, drawn);
		}
	}

	/**
	 * Opens settings from home, fills both fields and presses save; saved states whether the
	 * screen is expected to close.
	 */
	private Option settings(String secondi, String evita, boolean saved) {
		click(home, R.id.button4);
		Option option = next(home, Option.class);
		((TextView)option.findViewById(R.id.editText1)).setText(secondi);
		((TextView)option.findViewById(R.id.editText2)).setText(evita);
		click(option, R.id.button1);
		assertEquals(saved, option.isFinishing());
		return option;
	}

	private Riepilogo startGame(int deck) {
		click(home, R.id.button1);
		Mazzi mazzi = next(home, Mazzi.class);
		click(mazzi, deck);
		// The deck screen closes itself once a deck is chosen and opens the summary.
		assertTrue(mazzi.isFinishing());
		return next(mazzi, Riepilogo.class);
	}

	private static Taboo play(Riepilogo summary) {
		click(summary, R.id.button2);
		return next(summary, Taboo.class);
	}

	/** Shows the scores as Taboo hands them on at a round's end. */
	private Riepilogo summary(String teamA, String teamB) {
		// Builds the summary directly with string extras, the way Taboo hands on the scores at a
		// round's end.
		Intent nuova = new Intent(home, Riepilogo.class).putExtra("teamA", teamA).putExtra("teamB", teamB);
		return Robolectric.buildActivity(Riepilogo.class, nuova).setup().get();
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// Each call consumes one started intent, so calls must follow the order in which screens
		// were opened.
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(type, started).setup().get();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private static String text(Activity activity, int id) {
		return ((TextView)activity.findViewById(id)).getText().toString();
	}
}
