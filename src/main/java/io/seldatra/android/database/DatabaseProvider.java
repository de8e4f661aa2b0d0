/*
 * Exposes the app's SQLite content database through Android's ContentProvider interface, routing
 * each request by the ProviderUriType that uriMatcher finds for its Uri. Plain table and by-id
 * reads go through a provider.QueryBuilder made by buildQuery, and updates and deletes use one
 * made by buildQueryForUri. The review, statistics, search and unit-tree reads in query run
 * hand-written SQL instead, several of them walking the unit hierarchy through parent_id with
 * recursive CTEs. Each write path calls notifyUriChange afterwards so observers of the Uri hear
 * about it. onCreate must run first, because it creates the helper and the matcher that every
 * other method uses.
 */
package io.seldatra.android.database;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import app.content.Logger;

import java.util.ArrayList;
import java.util.Arrays;

public class DatabaseProvider extends ContentProvider {
    /**
     * Maps Uris and numeric codes to ProviderUriType values; it is set in onCreate and read by
     * every request method.
     */
    private provider.UriMatcher uriMatcher;
    /**
     * Opens the SQLite database. recreateDatabase replaces it with a new instance, which is why
     * each method asks it for the database on every call.
     */
    private ContentDatabaseHelper databaseHelper;

    /**
     * Builds the read query for the default branch of query from the type code already matched
     * there. Collection types select a whole table, and id types add one equality clause whose
     * value comes from the Uri. For example, a FIGURE_ID Uri whose figure id is 12 gives table
     * figure with id=? bound to 12. A code with no type, or a type not listed below, raises
     * UnsupportedOperationException.
     */
    private provider.QueryBuilder buildQuery(Uri uri, int code) {
        provider.QueryBuilder builder = new provider.QueryBuilder();

        // The code is looked up again. If the matcher cannot map it back it returns null, which is
        // rejected here because switching on a null enum would throw a NullPointerException
        // instead.
        ProviderUriType providerUriType = uriMatcher.findByCode(code);
        if (providerUriType == null) {
            throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        /*
         * Choose the table to query and its selection based on the
         * type which matched.
         */
        switch (providerUriType) {
            case FIGURE:
            case QUESTION:
            case ANSWER:
            case GLOSSARY:
            case UNIT:
            case LESSON:
            case CONFIG:
            case LESSON_STATE:
            case QUESTION_STATE:
            case ANSWER_STATE:
            case FLASHCARD_STATE:
            case HIGHLIGHT_STATE:
                // These types read the whole table stored on the enum constant. No clause is added
                // here; the caller's selection is applied later in query.
                return builder.from(providerUriType.table);
            case GLOSSARY_ID:
            case ANSWER_ID:
            case CONFIG_ID:
            case FLASHCARD_STATE_ID:
            case HIGHLIGHT_STATE_ID:
                // The first path segment is used as the table name and the last segment as the row
                // id, so Uris of these types must follow that shape.
                return builder.from(uri.getPathSegments().get(0)).where("id=?", uri.getLastPathSegment());
            case ANSWER_STATE_UNIT_ID:
                // Matches every answer state row of one unit rather than a single row.
                return builder.from("answer_state").where("unit_id=?", DatabaseContract.AnswerStateContract.getUnitId(uri));
            case FLASHCARD: {
                // Flashcards are read joined with their state rows. The left outer join keeps
                // cards that have no state yet, with null state columns.
                final String flashcardJoin = "flashcard LEFT OUTER JOIN " +
                        "flashcard_state ON flashcard.id=flashcard_state.flashcard_id";

                return builder.from(flashcardJoin);
            }
            case FIGURE_ID: {
                String figureId = DatabaseContract.FigureContract.getFigureId(uri);

                return builder.from("figure").where("id=?", figureId);
            }
            case UNIT_ID: {
                String unitId = DatabaseContract.UnitContract.getUnitId(uri);

                return builder.from("unit").where("id=?", unitId);
            }
            case LESSON_ID: {
                String lessonId = DatabaseContract.LessonContract.getLessonId(uri);

                return builder.from("lesson").where("id=?", lessonId);
            }
            case LESSON_STATE_ID: {
                String lessonId = DatabaseContract.LessonStateContract.getLessonId(uri);

                // Lesson state rows are keyed by lesson_id rather than id, so the lesson id from
                // the Uri is compared against that column.
                return builder.from("lesson_state").where("lesson_id=?", lessonId);
            }
            case QUESTION_STATE_QUESTION_ID_UNIT_ID: {
                String questionId = DatabaseContract.QuestionStateContract.getQuestionId(uri);
                String unitId = DatabaseContract.QuestionStateContract.getUnitId(uri);

                // The two ids are bound in placeholder order, question first and then unit.
                return builder.from("question_state").where("question_id=? AND unit_id=?",
                        questionId, unitId);
            }
            case CONFIG_NAME: {
                String configName = DatabaseContract.ConfigContract.getConfigName(uri);

                return builder.from("config").where("name=?", configName);
            }
            case FIGURE_NAME: {
                String figureName = DatabaseContract.FigureContract.getFigureName(uri);

                return builder.from("figure").where("name=?", figureName);
            }
            case FLASHCARD_ID: {
                final String flashcardJoin = "flashcard LEFT OUTER JOIN " +
                        "flashcard_state ON flashcard.id=flashcard_state.flashcard_id";

                String flashcardId = DatabaseContract.FlashcardContract.getFlashcardId(uri);

                // The id is qualified with the flashcard table because the clause runs over the
                // join, where a bare column name present in both tables would be ambiguous.
                return builder.from(flashcardJoin).where("flashcard.id=?", flashcardId);
            }
            case ANSWER_STATE_ID: {
                String answerId = DatabaseContract.AnswerStateContract.getAnswerId(uri);

                return builder.from("answer_state").where("answer_id=?", answerId);
            }
            case HIGHLIGHT_STATE_LESSON_ID: {
                String lessonId = DatabaseContract.HighlightStateContract.getLessonId(uri);

                return builder.from("highlight_state").where("lesson_id=?", lessonId);
            }
        }

        // Reached for any matched type that has no case above.
        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }

    /**
     * Builds the target of update and delete from the Uri alone. It covers the same whole-table
     * types but fewer id types: only figure, unit, lesson, lesson state and question state
     * lookups. Any other type ends in UnsupportedOperationException.
     */
    private provider.QueryBuilder buildQueryForUri(Uri uri) {
        final provider.QueryBuilder builder = new provider.QueryBuilder();
        ProviderUriType providerUriType = uriMatcher.findByUri(uri);

        // Matches on the type, as in buildQuery.
        switch (providerUriType) {
            case UNIT:
            case LESSON:
            case FIGURE:
            case QUESTION_STATE:
            case QUESTION:
            case GLOSSARY:
            case ANSWER:
            case FLASHCARD:
            case CONFIG:
            case LESSON_STATE:
            case ANSWER_STATE:
            case FLASHCARD_STATE:
            case HIGHLIGHT_STATE:
                // Here FLASHCARD uses the table stored on the enum rather than the flashcard-state
                // join used for reads.
                return builder.from(providerUriType.table);
            case FIGURE_ID: {
                String id = DatabaseContract.FigureContract.getFigureId(uri);
                return builder.from("figure").where("id=?", id);
            }
            case UNIT_ID: {
                String unitId = DatabaseContract.UnitContract.getUnitId(uri);
                return builder.from("unit").where("id=?", unitId);
            }
            case LESSON_ID: {
                String id = DatabaseContract.LessonContract.getLessonId(uri);
                return builder.from("lesson").where("id=?", id);
            }
            case LESSON_STATE_ID: {
                String id = DatabaseContract.LessonStateContract.getLessonId(uri);
                // As in buildQuery, lesson state is matched on lesson_id.
                return builder.from("lesson_state").where("lesson_id=?", id);
            }
            case QUESTION_STATE_QUESTION_ID_UNIT_ID: {
                String questionId = DatabaseContract.QuestionStateContract.getQuestionId(uri);
                String unitId = DatabaseContract.QuestionStateContract.getUnitId(uri);
                return builder.from("question_state").where("question_id=? AND unit_id=?",
                        questionId, unitId);
            }
        }

        throw new UnsupportedOperationException("Unknown uri for " + uri);
    }

    /**
     * Deletes the whole database and opens a new helper, and does nothing when no Context is
     * attached. The old helper is closed before deleteDatabase so no open connection still holds
     * the database. The field is then replaced so later calls go through the new helper.
     */
    private void recreateDatabase() {
        Logger.logInfo("Deleting and recreating database.");

        Context context = getContext();
        if (context == null) {
            return;
        }

        ContentResolver contentResolver = context.getContentResolver();

        if (contentResolver != null) {
            ContentProviderClient client = contentResolver.acquireContentProviderClient(
                    "io.seldatra.chemistry.database.DatabaseProvider");

            if (client != null) {
                client.release();
            }
        }

        databaseHelper.close();
        ContentDatabaseHelper.deleteDatabase(context);

        databaseHelper = new ContentDatabaseHelper(context);
    }

    /**
     * Notifies registered observers that data under the Uri changed, passing a null observer so
     * that none are excluded. Uris flagged by UriUtils.isNoNotify are skipped, so writes through
     * such Uris send no notification. Without a Context there is nothing to notify.
     */
    private void notifyUriChange(Uri uri) {
        if (!provider.UriUtils.isNoNotify(uri)) {
            Context context = getContext();
            if (context != null) {
                context.getContentResolver().notifyChange(uri, null);
            }
        }
    }

    /**
     * Runs every operation inside one SQLite transaction so the batch commits or rolls back as a
     * whole. Each operation applies through this provider and receives the results gathered so
     * far, so a later operation can back-reference an earlier one's result. If any operation
     * throws, setTransactionSuccessful is never reached and endTransaction in the finally block
     * rolls the batch back.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            final int numOperations = operations.size();
            // Results are filled in order, so index i holds the result of operation i.
            final ContentProviderResult[] results = new ContentProviderResult[numOperations];
            for (int i = 0; i < numOperations; i++) {
                results[i] = operations.get(i).apply(this, results, i);
            }
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deleting the root content Uri wipes the entire database and returns 1 however many rows
     * existed. Other Uris delete the matching rows and return the count the delete reports.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (uri.equals(DatabaseContract.CONTENT_URI)) {
            recreateDatabase();
            notifyUriChange(uri);
            return 1;
        }

        final SQLiteDatabase db = databaseHelper.getWritableDatabase();
        ProviderUriType type = uriMatcher.findByUri(uri);

        switch (type) {
            // Deletes all answer states of one unit. buildQueryForUri has no case for this type,
            // so it is handled directly here.
            case ANSWER_STATE_UNIT_ID: {
                String id = DatabaseContract.AnswerStateContract.getUnitId(uri);
                int retVal = db.delete("answer_state", "unit_id=?", new String[]{id});
                notifyUriChange(uri);

                return retVal;
            }
            default: {
                // The caller's selection and arguments are passed to where after any clause the
                // Uri itself added, such as an id.
                int retVal = buildQueryForUri(uri).where(selection, selectionArgs).delete(db);
                // Observers are notified even when no row was deleted.
                notifyUriChange(uri);

                return retVal;
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        // Returns the MIME type stored on the matched enum constant.
        return uriMatcher.findByUri(uri).mimeType;
    }

    /**
     * Every table insert uses CONFLICT_REPLACE, so a row whose key collides with an existing one
     * replaces it instead of failing. The returned Uri is built from the row id that
     * insertWithOnConflict reports; for example, a question stored as row 42 returns the question
     * Uri for "42". That call reports -1 on error, and the Uri is then built from -1.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final SQLiteDatabase db = databaseHelper.getWritableDatabase();

        final ProviderUriType type = uriMatcher.findByUri(uri);
        switch (type) {
            case QUESTION: {
                long _id = db.insertWithOnConflict("question", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
                notifyUriChange(uri);
                return DatabaseContract.QuestionContract.getQuestionUri(String.valueOf(_id));
            }
            case ANSWER: {
                long _id = db.insertWithOnConflict("answer", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
                notifyUriChange(uri);
                return DatabaseContract.AnswerContract.getAnswerUri(String.valueOf(_id));
            }
            case GLOSSARY: {
                long _id = db.insertWithOnConflict("glossary", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
                notifyUriChange(uri);
                return DatabaseContract.GlossaryContract.getGlossaryUri(String.valueOf(_id));
            }
            case FLASHCARD: {
                long _id = db.insertWithOnConflict("flashcard", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
                notifyUriChange(uri);
                return DatabaseContract.FlashcardContract.getFlashcardUri(String.valueOf(_id));
            }
            case UNIT: {
                long _id = db.insertWithOnConflict("unit", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
                notifyUriChange(uri);
                return DatabaseContract.UnitContract.getUnitUri(String.valueOf(_id));
            }
            case LESSON: {
                long _id = db.insertWithOnConflict("lesson", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
                notifyUriChange(uri);
                return DatabaseContract.LessonContract.getLessonUri(String.valueOf(_id));
            }
            case CONFIG: {
                long _id = db.insertWithOnConflict("config", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
                notifyUriChange(uri);
                return DatabaseContract.ConfigContract.getConfigUri(String.valueOf(_id));
            }
            case FIGURE: {
                long _id = db.insertWithOnConflict("figure", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
                notifyUriChange(uri);
                return DatabaseContract.FigureContract.getFigureUri(String.valueOf(_id));
            }
            case LESSON_STATE: {
                long _id = db.insertWithOnConflict("lesson_state", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
                notifyUriChange(uri);
                return DatabaseContract.LessonStateContract.getStateUri(String.valueOf(_id));
            }
            case QUESTION_STATE: {
                long _id = db.insertWithOnConflict("question_state", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
                notifyUriChange(uri);
                return DatabaseContract.QuestionStateContract.getStateUri(String.valueOf(_id));
            }
            case ANSWER_STATE: {
                long _id = db.insertWithOnConflict("answer_state", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
                notifyUriChange(uri);
                return DatabaseContract.AnswerStateContract.getStateUri(String.valueOf(_id));
            }
            case FLASHCARD_STATE: {
                long _id = db.insertWithOnConflict("flashcard_state", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
                notifyUriChange(uri);
                return DatabaseContract.FlashcardStateContract.getStateUri(String.valueOf(_id));
            }
            case HIGHLIGHT_STATE: {
                long _id = db.insertWithOnConflict("highlight_state", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
                notifyUriChange(uri);
                return DatabaseContract.HighlightStateContract.getStateUri(String.valueOf(_id));
            }
        }

        // Id types and query-only types cannot be inserted into.
        throw new UnsupportedOperationException("Unknown insert uri: " + uri);
    }

    /**
     * Creates the helper and the matcher that every other method relies on, and returning true
     * tells Android the provider loaded. No database is opened here, so opening waits for the
     * first request.
     */
    @Override
    public boolean onCreate() {
        Logger.logMethod();
        databaseHelper = new ContentDatabaseHelper(getContext());
        uriMatcher = new provider.UriMatcher();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // A readable database is enough because every branch below only reads.
        SQLiteDatabase sqLiteDatabase = databaseHelper.getReadableDatabase();
        ProviderUriType type = uriMatcher.findByUri(uri);

        switch (type) {
            // Returns every question of one unit with its saved answer, time and order for that
            // unit, plus the state of the chosen answer in the same unit. Because the state joins
            // are left outer joins, questions not yet answered still appear with null state
            // columns.
            case QUESTION_REVIEW: {
                String unitId = DatabaseContract.QuestionContract.getReviewUnitId(uri);

                final String sql = "SELECT question.id, question.unit_id, " +
                        "question.content, question_state.answer_id AS state_answer_id, " +
                        "question_state.time AS state_time, " +
                        "question_state.sort_order AS state_sort_order, " +
                        "answer_state.state AS answer_state_state " +
                        "FROM question LEFT OUTER JOIN unit " +
                        "ON question.unit_id=unit.id " +
                        "LEFT OUTER JOIN question_state " +
                        "ON question.id=question_state.question_id " +
                        "AND question_state.unit_id=? " +
                        "LEFT OUTER JOIN answer " +
                        "ON question_state.answer_id=answer.id " +
                        "LEFT OUTER JOIN answer_state " +
                        "ON question_state.answer_id=answer_state.answer_id " +
                        "AND answer_state.unit_id=? " +
                        "WHERE unit.id IS ? ORDER BY question_state.sort_order ASC, RANDOM()";

                // The unit id is bound three times, in this order: the question_state join, the
                // answer_state join and the WHERE clause. A null sort_order sorts first in
                // ascending order in SQLite, and RANDOM() shuffles the ties.
                return sqLiteDatabase.rawQuery(sql, new String[]{unitId, unitId, unitId});
            }
            // Returns the same columns as QUESTION_REVIEW, but over the unit and all of its
            // descendants. The recursive CTE starts from the given unit and keeps adding units
            // whose parent_id is already in the set; for unit 3 with child 7 and grandchild 9,
            // unitCTE holds 3, 7 and 9. State rows are joined by the requested unit id, not by
            // each question's own unit.
            case QUESTION_REVIEW_INCLUDE_SUBCATEGORY: {
                String unitId = DatabaseContract.QuestionContract.getReviewUnitId(uri);

                String sql = "WITH RECURSIVE unitCTE(id) AS (" +
                        " SELECT unit.id FROM unit WHERE unit.id IS ?" +
                        " UNION ALL SELECT unit.id FROM unit, unitCTE" +
                        " WHERE unit.parent_id=unitCTE.id )" +
                        " SELECT question.id, question.unit_id, question.content," +
                        " question_state.answer_id AS state_answer_id," +
                        " question_state.time AS state_time," +
                        " question_state.sort_order AS state_sort_order," +
                        " answer_state.state AS answer_state_state" +
                        " FROM unitCTE" +
                        " LEFT OUTER JOIN question ON unitCTE.id=question.unit_id" +
                        " LEFT OUTER JOIN question_state" +
                        " ON question.id=question_state.question_id" +
                        " AND question_state.unit_id IS ?" +
                        " LEFT OUTER JOIN answer ON question_state.answer_id=answer.id" +
                        " LEFT OUTER JOIN answer_state" +
                        " ON question_state.answer_id=answer_state.answer_id" +
                        " AND answer_state.unit_id IS ?" +
                        " WHERE question.id IS NOT NULL" +
                        " ORDER BY question_state.sort_order ASC, RANDOM()";

                // There are three bindings: the CTE's starting unit, then the question_state unit
                // filter and the answer_state unit filter. The final WHERE drops units with no
                // questions, which the left join from unitCTE would otherwise return as rows of
                // nulls.
                return sqLiteDatabase.rawQuery(sql,
                        new String[]{unitId, unitId, unitId});
            }
            // Reads the question states saved under unit id 0, with the constant written into the
            // SQL rather than bound. Because the WHERE on question_state.unit_id turns that left
            // join into an inner one, only questions with a state row for unit 0 are returned.
            // They are ordered by stored sort order alone, with no random tie-break.
            case QUESTION_REVIEW_AUTOGENERATED: {
                final String UNIT_ID = "0";

                final String sql = "SELECT question.id, question.unit_id, " +
                        "question.content, question_state.answer_id AS state_answer_id, " +
                        "question_state.time AS state_time, " +
                        "question_state.sort_order AS state_sort_order, " +
                        "answer_state.state AS answer_state_state " +
                        "FROM question LEFT OUTER JOIN question_state " +
                        "ON question.id=question_state.question_id " +
                        "LEFT OUTER JOIN answer " +
                        "ON question_state.answer_id=answer.id " +
                        "LEFT OUTER JOIN answer_state " +
                        "ON question_state.answer_id=answer_state.answer_id " +
                        "AND answer_state.unit_id=" + UNIT_ID + " " +
                        "WHERE question_state.unit_id=" + UNIT_ID + " " +
                        "ORDER BY question_state.sort_order ASC";

                return sqLiteDatabase.rawQuery(sql, null);
            }
            // Returns the answers of one question, ordered by each answer's stored sort_order in
            // the unit named by the Uri. Answers with no state have a null order, so they come
            // first and are shuffled by RANDOM(). The answers' unit id is bound first, for the
            // join, and the question id second, for WHERE.
            case QUESTION_ID_ANSWERS_UNIT_ID: {
                String questionId = DatabaseContract.QuestionContract.getQuestionId(uri);

                String sql = "SELECT answer.id, answer.content, " +
                        "answer.question_id, " +
                        "answer.correct FROM answer " +
                        "LEFT OUTER JOIN answer_state " +
                        "ON answer.id=answer_state.answer_id " +
                        "AND answer_state.unit_id=? " +
                        "WHERE answer.question_id=? ORDER BY answer_state.sort_order ASC, RANDOM()";

                return sqLiteDatabase.rawQuery(sql, new String[]{
                        DatabaseContract.QuestionContract.getAnswersUnitId(uri), questionId});
            }
            // Reads one question restricted to the given unit, together with its state. Unlike the
            // review queries, these state joins are not filtered by unit, so a question with state
            // rows under several units returns one row per such state.
            case QUESTION_ID_UNIT_ID: {
                String questionId = DatabaseContract.QuestionContract.getSubcategoryQuestionId(uri);
                String unitId = DatabaseContract.QuestionContract.getUnitId(uri);

                final String sql = "SELECT question.id, question.unit_id, " +
                        "question.content, question_state.answer_id AS state_answer_id, " +
                        "question_state.time AS state_time, " +
                        "question_state.sort_order AS state_sort_order, " +
                        "answer_state.state AS answer_state_state " +
                        "FROM question LEFT OUTER JOIN question_state " +
                        "ON question.id=question_state.question_id " +
                        "LEFT OUTER JOIN answer " +
                        "ON question_state.answer_id=answer.id " +
                        "LEFT OUTER JOIN answer_state " +
                        "ON question_state.answer_id=answer_state.answer_id " +
                        "WHERE question.id=? AND question.unit_id=?";

                return sqLiteDatabase.rawQuery(sql, new String[]{questionId, unitId});
            }
            // Averages lesson completion over a unit subtree. Each lesson in the tree contributes
            // its completed value, or 0 when it has no state row. Id 0 is treated differently: the
            // CTE starts from every unit whose parent_id is 0 instead of from a unit with id 0.
            // For example, two lessons, one with completed 1 and one without state, give 0.5. With
            // no lessons the single cell is null.
            case UNIT_LESSON_STATE_COMPLETED: {
                String id = DatabaseContract.UnitContract.getUnitId(uri);

                String sql = "WITH RECURSIVE unitCTE(id) AS (" +
                        " SELECT unit.id FROM unit" +
                        " WHERE " + (!id.equals("0") ? "unit.id" : "unit.parent_id") + " IS ?" +
                        " UNION ALL SELECT unit.id FROM unit, unitCTE" +
                        " WHERE unit.parent_id=unitCTE.id )" +
                        " SELECT AVG(IFNULL(lesson_state.completed, 0))" +
                        " FROM unitCTE LEFT OUTER JOIN lesson" +
                        " ON unitCTE.id=lesson.unit_id" +
                        " LEFT OUTER JOIN lesson_state" +
                        " ON lesson.id=lesson_state.lesson_id" +
                        " WHERE lesson.id IS NOT NULL;";

                return sqLiteDatabase.rawQuery(sql, new String[]{id});
            }
            // Counts the rows produced when top-level units (parent_id 0) are left-joined to their
            // children. A top-level unit with n children adds n rows and a childless one adds 1,
            // because unitCTE.id is never null. For example, top-level units with 3 and 0 children
            // give 4.
            case UNITS_SUBUNITS_TOTAL: {
                String sql = "WITH unitCTE AS (SELECT * FROM unit" +
                        " WHERE unit.parent_id=0)" +
                        " SELECT COUNT(unitCTE.id)" +
                        " FROM unitCTE LEFT OUTER JOIN unit ON unitCTE.id=unit.parent_id;";

                return sqLiteDatabase.rawQuery(sql, null);
            }
            case LESSON_STATE_COMPLETED: {
                String lessonId = DatabaseContract.LessonContract.getLessonStateId(uri);

                // The cursor is empty when the lesson has no state row.
                return sqLiteDatabase.rawQuery(
                        "SELECT completed FROM lesson_state WHERE lesson_id=?;",
                        new String[]{lessonId});
            }
            case LESSON_STATE_TOTAL_TIME: {
                // Returns one row with the total and the mean of time over all lesson state rows;
                // both are null when the table is empty.
                return sqLiteDatabase.rawQuery
                        ("SELECT SUM(lesson_state.time), AVG(lesson_state.time) " +
                                "FROM lesson_state;", null);
            }
            case QUESTION_STATE_TOTAL_TIME: {
                // Only states with a positive answer_id are counted, so questions without a chosen
                // answer stay out of both the sum and the average.
                return sqLiteDatabase.rawQuery
                        ("SELECT SUM(question_state.time), AVG(question_state.time) " +
                                "FROM question_state WHERE question_state.answer_id > 0;", null);
            }
            case QUESTION_CORRECT: {
                // Counts questions whose chosen answer has state 5 in the same unit as the
                // question state. The WHERE on answer_state drops rows where either left join
                // found nothing, and a question answered under several units counts once per
                // matching unit.
                return sqLiteDatabase.rawQuery("SELECT COUNT(question.id) FROM question " +
                        "LEFT OUTER JOIN question_state ON question.id=question_state.question_id " +
                        "LEFT OUTER JOIN answer_state " +
                        "ON question_state.answer_id=answer_state.answer_id " +
                        "AND question_state.unit_id=answer_state.unit_id " +
                        "WHERE answer_state.state=5;", null);
            }
            case QUESTION_INCORRECT: {
                // Uses the same joins as QUESTION_CORRECT but counts state value 6.
                return sqLiteDatabase.rawQuery("SELECT COUNT(question.id) FROM question " +
                        "LEFT OUTER JOIN question_state ON question.id=question_state.question_id " +
                        "LEFT OUTER JOIN answer_state " +
                        "ON question_state.answer_id=answer_state.answer_id " +
                        "AND question_state.unit_id=answer_state.unit_id " +
                        "WHERE answer_state.state=6;", null);
            }
            // Counts the distinct units that have a question_state row whose answer_id is not 0.
            // When the Uri's unit level is "3" the count runs over the children of top-level
            // units; for any other value it runs over the top-level units themselves. For example,
            // at level 3, top-level unit 1 with children 4 and 5 that each have such a state gives
            // 2.
            case UNIT_ASSESSMENTS_COMPLETED: {
                String unitLevels = DatabaseContract.UnitContract.getUnitLevels(uri);

                String sql = "WITH unitCTE AS " +
                        "(SELECT id FROM unit WHERE unit.parent_id=0)" +
                        " SELECT COUNT(DISTINCT unit.id)" +
                        " FROM unitCTE LEFT OUTER JOIN unit" +
                        " ON unitCTE.id=" + (!unitLevels.equals("3") ? "unit.id" : "unit.parent_id") +
                        " LEFT OUTER JOIN question_state ON unit.id=question_state.unit_id" +
                        " WHERE question_state.unit_id IS NOT NULL" +
                        " AND question_state.answer_id IS NOT 0;";

                return sqLiteDatabase.rawQuery(sql, null);
            }
            case GLOSSARY_SEARCH: {
                String userQuery = DatabaseContract.GlossaryContract.getSearchQuery(uri);

                // Matches are found in fts_glossary, whose docid ties each hit back to a glossary
                // id. The user's text is wrapped in % so it matches anywhere in the name, and
                // SQLite's LIKE ignores ASCII case. The text is bound as an argument, while
                // sortOrder is appended to ORDER BY exactly as given.
                return sqLiteDatabase.rawQuery(
                        "SELECT * FROM glossary " +
                                "WHERE id IN (SELECT docid FROM fts_glossary WHERE name LIKE ?) " +
                                "ORDER BY " + sortOrder, new String[]{'%' + userQuery + '%'});
            }
            // Returns the glossary entries of a unit and all its descendants, using the same
            // recursive walk as the subcategory review. Units without entries are removed by the
            // final WHERE.
            case GLOSSARY_UNIT_ID: {
                String unitId = DatabaseContract.GlossaryContract.getUnitId(uri);

                String sql = "WITH RECURSIVE unitCTE(id) AS (" +
                        " SELECT unit.id FROM unit WHERE unit.id IS ?" +
                        " UNION ALL SELECT unit.id FROM unit, unitCTE" +
                        " WHERE unit.parent_id=unitCTE.id )" +
                        " SELECT glossary.id, glossary.unit_id, glossary.name, glossary.content" +
                        " FROM unitCTE" +
                        " LEFT OUTER JOIN glossary ON unitCTE.id=glossary.unit_id" +
                        " WHERE glossary.id IS NOT NULL;";

                return sqLiteDatabase.rawQuery(sql, new String[]{unitId});
            }
            // Returns the flashcards of a unit subtree joined with their state. A projection
            // becomes a column list by stripping the brackets from Arrays.toString, so
            // {"flashcard.id", "flashcard_state.flashcard_id"} becomes flashcard.id,
            // flashcard_state.flashcard_id. With no projection, every column of both tables is
            // selected. The caller's selection is wrapped in parentheses so its own OR terms stay
            // inside the AND.
            case FLASHCARDS_UNIT_ID: {
                String unitId = DatabaseContract.FlashcardContract.getUnitId(uri);

                String sql = "WITH RECURSIVE unitCTE(id) AS (" +
                        " SELECT unit.id FROM unit WHERE unit.id IS ?" +
                        " UNION ALL SELECT unit.id FROM unit, unitCTE" +
                        " WHERE unit.parent_id=unitCTE.id )" +
                        " SELECT " + (projection == null ? "flashcard.*, flashcard_state.*"
                        : Arrays.toString(projection).replaceAll("\\[", "").replaceAll("\\]", "")) +
                        " FROM unitCTE" +
                        " LEFT OUTER JOIN flashcard ON unitCTE.id=flashcard.unit_id" +
                        " LEFT OUTER JOIN flashcard_state ON flashcard.id=flashcard_state.flashcard_id" +
                        " WHERE (flashcard.id IS NOT NULL) " +
                        (selection != null ? " AND (" + selection + ")" : "") +
                        ";";

                // The unit id binds the first placeholder, the caller's arguments the selection's.
                ArrayList<String> args = new ArrayList<>(Arrays.asList(unitId));
                // With null selectionArgs only the unit id is bound, so the selection must then
                // contain no placeholders.
                if (selectionArgs != null) {
                    args.addAll(Arrays.asList(selectionArgs));
                }
                return sqLiteDatabase.rawQuery(sql, args.toArray(new String[0]));
            }
            default: {
                // Every other type goes through buildQuery using the code matched above, together
                // with the caller's selection, projection and sort order. The Uri decides whether
                // the query is DISTINCT.
                final provider.QueryBuilder builder = buildQuery(uri, type.code);

                boolean distinct = provider.UriUtils.isDistinct(uri);
                Cursor cursor = builder.where(selection, selectionArgs)
                        .query(sqLiteDatabase, distinct, projection, sortOrder, null);

                Context context = getContext();
                if (context != null) {
                    // Only this branch registers a notification Uri, so the cursor's owner can
                    // react to changes notifyUriChange reports for it; cursors from the raw SQL
                    // branches above carry none.
                    cursor.setNotificationUri(context.getContentResolver(), uri);
                }

                return cursor;
            }
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates only Uris that buildQueryForUri accepts, adding the caller's selection to the
        // Uri's own clause and writing values to the matched table. An unknown Uri throws before
        // anything is written or notified, and observers are notified even when ret is 0.
        final SQLiteDatabase db = databaseHelper.getWritableDatabase();

        int ret = buildQueryForUri(uri).where(selection, selectionArgs).update(db, values);

        notifyUriChange(uri);

        return ret;
    }
}
