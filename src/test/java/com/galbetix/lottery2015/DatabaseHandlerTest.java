/*
 * Checks DatabaseHandler inside a Robolectric application. Each test adds two rows: Lunch with
 * five choices and Film with six. The tests pin three rules. getDecision takes a zero-based
 * position, while stored ids start at 1. getIdForString gives -1 for an unknown name. update and
 * delete touch only the row whose id they are given.
 */
package com.galbetix.lottery2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

	/**
	 * The asserted ids 1 and 2 assume that each test starts from an empty database.
	 */
	private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

	private void addTwo() {
		db.addDecision(new Decisiondb("Lunch", "Rice", "Noodles", "Bread", "Eggs", "Fish"));
		db.addDecision(new Decisiondb("Film", "Comedy", "Drama", "Horror", "Cartoon", "Western", "Thriller"));
	}

	@Test
	public void getDecisionTakesZeroBasedPositionAndNamesMapToIds() {
		addTwo();
		assertEquals("Lunch", db.getDecision(0).get_name());
		Decisiondb film = db.getDecision(1);
		assertEquals(2, film.get_id());
		assertEquals("Thriller", film.get_ch6());
		assertNull(film.get_ch7());
		assertEquals(2, db.getIdForString("Film"));
		assertEquals(-1, db.getIdForString("Dinner"));
	}

	@Test
	public void updateAndDeleteTouchOnlyTheRowWithTheirId() {
		addTwo();
		// Empty strings are stored as given and are not turned into null, as the ch3 check below
		// shows.
		db.updateDecision(new Decisiondb(2, "Movie", "Comedy", "Drama", "", "", "", "", ""));
		assertEquals("Movie", db.getDecision(1).get_name());
		assertEquals("", db.getDecision(1).get_ch3());
		assertEquals("Fish", db.getDecision(0).get_ch5());

		db.deleteDecision(new Decisiondb(1));
		List<Decisiondb> left = db.getAllDecisions();
		assertEquals(1, left.size());
		assertEquals(2, left.get(0).get_id());
		assertEquals(-1, db.getIdForString("Lunch"));
	}
}
