/*
 * Robolectric tests drive the app's content provider through ContentResolver and the
 * DatabaseQueries helpers. They cover the URI types, look-alike paths, replace-on-insert with
 * change notifications, updates and deletes by URI or selection, atomic batches, recreating the
 * database, and aggregate queries. State records are built by small factory methods and stored one
 * by one through DatabaseQueries.saveState. Row counts come from querying a path under
 * DatabaseContract.CONTENT_URI. Expected numbers combine the packaged content, such as 9 units,
 * with the records each test saves.
 */
package io.seldatra.android.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;

import app.content.DatabaseQueries;
import app.database.model.BaseRecord;
import app.database.model.FlashcardSave;
import app.database.model.LessonCompletion;
import app.database.model.LessonState;
import app.database.model.QuestionAnswer;
import app.database.model.UnitAnswer;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseProviderTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final ContentResolver resolver = context.getContentResolver();

	/**
	 * Paths are relative to the provider root, for example "unit/11" or "answer_state/unit/11".
	 */
	private static Uri uri(String path) {
		return Uri.withAppendedPath(DatabaseContract.CONTENT_URI, path);
	}

	/**
	 * Any path may be counted; an unmatched path surfaces here as UnsupportedOperationException
	 * from the query.
	 */
	private int count(String path) {
		try (Cursor cursor = resolver.query(uri(path), null, null, null, null)) {
			return cursor.getCount();
		}
	}

	/**
	 * Records are saved in argument order, so a later record can replace an earlier one with the
	 * same unique key.
	 */
	private void save(BaseRecord... records) {
		for (BaseRecord record : records) DatabaseQueries.saveState(context, record);
	}

	private static QuestionAnswer answer(long question, long unit, long answer, long time) {
		QuestionAnswer a = new QuestionAnswer();
		a.questionId = question; a.unitId = unit; a.answerId = answer; a.time = time;
		return a;
	}

	private static UnitAnswer state(long answer, long unit, int state) {
		UnitAnswer a = new UnitAnswer();
		a.answerId = answer; a.unitId = unit; a.state = state;
		return a;
	}

	private static LessonCompletion lesson(long id, long time, float completed) {
		LessonCompletion l = new LessonCompletion();
		l.lessonId = id; l.time = time; l.completed = completed;
		return l;
	}

	@Test
	public void answersEveryUriType() {
		FlashcardSave saved = new FlashcardSave();
		saved.flashcardId = 1; saved.saved = true;
		LessonState highlight = new LessonState();
		highlight.lessonId = 1;
		// One record of each saved state type gives every state URI at least one row to return.
		save(lesson(1, 10, 100), answer(1, 1, 1, 10), state(1, 1, 5), saved, highlight);
		// Rows per type, in enum order, with each "*" as 1.
		int[] expected = {1, 1, 1, 1, 1, 1, 0, 1, 1, 0, 6, 4, 5, 18, 3, 0, 9, 1, 11, 0, 1, 7, 1,
				67, 1, 8, 1, 1, 0, 1, 3, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
		// The expected array is positional, so adding, removing or reordering a ProviderUriType
		// constant shifts every later entry.
		ProviderUriType[] types = ProviderUriType.values();
		int[] rows = new int[types.length];
		for (int i = 0; i < types.length; i++) rows[i] = count(types[i].path.replace("*", "1"));
		assertArrayEquals(expected, rows);
	}

	@Test
	public void matchesLookAlikePathsToTheirOwnType() {
		// "search/atom" must reach the full-text search, giving the same 2 matches as the
		// fts_glossary check, rather than being read as an id.
		assertEquals(2, count("glossary/search/atom"));
		assertEquals(3, count("glossary/unit/11"));
		// A path ending in an id gives the item MIME type; the bare table path gives the dir type.
		assertEquals("vnd.android.cursor.item/vnd.seldatra.glossary", resolver.getType(uri("glossary/2")));
		assertEquals("vnd.android.cursor.dir/vnd.seldatra.glossary", resolver.getType(uri("glossary")));
		assertEquals(6, DatabaseQueries.getSubunitsTotal(context));
		// This record has answer id 9 and unit id 11, so the unit path finds it by 11, and the
		// single-id path finds it by 9 but not by 11.
		save(state(9, 11, 5));
		assertEquals(1, count("answer_state/unit/11"));
		assertEquals(0, count("answer_state/11"));
		assertEquals(1, count("answer_state/9"));
		// Each of these paths resembles a valid one but must be rejected; reaching the throw means
		// the provider accepted it.
		for (String path : new String[] {"question/1", "flashcard/unit", "unit/unit_assessments_completed"}) {
			try {
				count(path);
				throw new AssertionError(path);
			} catch (UnsupportedOperationException expectedUnknown) {
			}
		}
	}

	@Test
	public void insertReplacesByUniqueKeysAndNotifies() {
		// The first two answers share question 1 and unit 11, so the second replaces the first;
		// unit 12 keeps its own row, giving 2.
		save(answer(1, 11, 2, 1000), answer(1, 11, 1, 3000), answer(1, 12, 3, 500));
		assertEquals(2, count("question_state"));
		assertEquals(1, DatabaseQueries.getQuestionAnswer(context, 1, 11).answerId);
		// Robolectric's shadow resolver records every notifyChange, so the test can see that the
		// insert announced the question_state URI.
		assertTrue(shadowOf(resolver).getNotifiedUris().stream().anyMatch(
				n -> n.uri.equals(DatabaseContract.QuestionStateContract.CONTENT_URI)));
	}

	@Test
	public void updatesAndDeletesByUriAndSelection() {
		ContentValues name = new ContentValues();
		name.put("name", "1.1 Atoms");
		// An id in the URI limits the update to that one unit; the bare path with a selection
		// updates both units under parent 2.
		assertEquals(1, resolver.update(uri("unit/11"), name, null, null));
		assertEquals("1.1 Atoms", DatabaseQueries.getUnit(context, 11).name);
		assertEquals(2, resolver.update(uri("unit"), name, "parent_id=?", new String[] {"2"}));
		// The answer with unit 0 counts as having no unit, so the cleanup below leaves only
		// question 2's row.
		save(answer(1, 0, 0, 0), answer(2, 11, 4, 0), state(1, 11, 5), state(4, 11, 5), state(4, 12, 6));
		DatabaseQueries.deleteQuestionStatesWithoutUnit(context);
		assertEquals(1, count("question_state"));
		// Unit 11 had two answer states, and both go, leaving unit 12's single row.
		DatabaseQueries.deleteUnitAnswerState(context, 11);
		assertEquals(1, count("answer_state"));
		Uri unit12 = DatabaseContract.AnswerStateContract.getUnitStateUri("12");
		assertTrue(shadowOf(resolver).getNotifiedUris().stream().anyMatch(
				n -> n.uri.equals(DatabaseContract.AnswerStateContract.getUnitStateUri("11"))));
		assertEquals(1, resolver.delete(unit12, null, null));
		// The row is saved again so that a delete by plain selection on the table path also has
		// exactly one row to remove.
		save(state(4, 12, 6));
		assertEquals(1, resolver.delete(uri("answer_state"), "unit_id=12", null));
		assertTrue(shadowOf(resolver).getNotifiedUris().stream().anyMatch(n -> n.uri.equals(uri("unit/11"))));
	}

	@Test
	public void appliesABatchInOneTransaction() throws Exception {
		// The insert adds a config row, and then the assert query expects a count of 9, which
		// fails. The whole batch must roll back, so the inserted "batch" setting is not found.
		ArrayList<ContentProviderOperation> batch = new ArrayList<>();
		batch.add(ContentProviderOperation.newInsert(DatabaseContract.ConfigContract.CONTENT_URI)
				.withValue("name", "batch").withValue("content", "1").build());
		batch.add(ContentProviderOperation.newAssertQuery(DatabaseContract.ConfigContract.CONTENT_URI)
				.withExpectedCount(9).build());
		try {
			resolver.applyBatch(DatabaseContract.CONTENT_URI.getAuthority(), batch);
			throw new AssertionError("assert should fail");
		} catch (OperationApplicationException expected) {
		}
		assertNull(DatabaseQueries.getSetting(context, "batch"));
		// Without the failing assertion, the same insert commits.
		batch.remove(1);
		resolver.applyBatch(DatabaseContract.CONTENT_URI.getAuthority(), batch);
		assertEquals("1", DatabaseQueries.getSetting(context, "batch").content);
	}

	@Test
	public void deletingTheRootRecreatesTheDatabase() {
		save(lesson(2, 1000, 100));
		// Deleting the root reports one deletion. Saved progress is gone afterwards, while the
		// packaged content, including 9 units, is back.
		assertEquals(1, resolver.delete(DatabaseContract.CONTENT_URI, null, null));
		assertEquals(0, count("lesson_state"));
		assertEquals(9, count("unit"));
	}

	@Test
	public void aggregatesKnownData() {
		// The expected totals, counts and list sizes below depend on these records together with
		// the packaged content.
		save(lesson(2, 1000, 100), lesson(3, 3000, 50),
				answer(1, 11, 1, 2000), answer(2, 11, 0, 9000), answer(4, 12, 12, 4000), answer(5, 0, 0, 0),
				answer(1, 1, 1, 0), state(1, 11, 5), state(1, 1, 5), state(12, 12, 6));
		assertArrayEquals(new long[] {4000, 2000}, DatabaseQueries.getLessonTotalTime(context));
		assertArrayEquals(new long[] {6000, 2000}, DatabaseQueries.getQuestionTotalTime(context));
		assertEquals(25f, DatabaseQueries.getUnitLessonCompletion(context, 0), 0.01);
		assertEquals(75f, DatabaseQueries.getUnitLessonCompletion(context, 1), 0.01);
		assertEquals(50f, DatabaseQueries.getCompletedLessons(context, 3), 0.01);
		assertEquals(2, DatabaseQueries.getAssessmentsCompletedCount(context, 3));
		assertEquals(1, DatabaseQueries.getAssessmentsCompletedCount(context, 2));
		assertEquals(2, DatabaseQueries.getCorrectCount(context));
		assertEquals(1, DatabaseQueries.getIncorrectCount(context));
		assertEquals(3, DatabaseQueries.getReviewQuestions(context, 11).size());
		assertEquals(6, DatabaseQueries.getReviewQuestionsIncludingSubcategories(context, 1).size());
		assertEquals(5, DatabaseQueries.getAutogeneratedReviewQuestions(context).get(0).id);
		assertEquals(4, DatabaseQueries.getAnswers(context, 2, 11).size());
		// a unit's flashcards with all their columns and a bound selection
		try (Cursor cards = resolver.query(DatabaseContract.FlashcardContract.getUnitFlashcardUri("1"), null,
				"flashcard.content LIKE ?", new String[] {"%nucleus%"}, null)) {
			// The bound argument narrows unit 1's flashcards to the 2 whose content contains
			// "nucleus".
			assertEquals(2, cards.getCount());
			// getColumnIndex gives -1 for an absent column, so this checks that a null projection
			// still returns the content column.
			assertTrue(cards.getColumnIndex("content") >= 0);
		}
	}
}
