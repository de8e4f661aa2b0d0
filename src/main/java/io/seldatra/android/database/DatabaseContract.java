/*
 * Defines the content URIs and MIME types through which the app's database tables are addressed,
 * with one nested class per table. Each nested class builds URIs by appending path segments to its
 * table URI and reads values back by fixed segment index, so a builder and its getter must agree
 * on position. The root URI has no path, so segment 0 is always the table name, and ids, names and
 * queries sit at segment 1 or 2.
 */
package io.seldatra.android.database;

import android.net.Uri;

public class DatabaseContract {
    /**
     * Every table URI below is built from this one when the class is initialised, so changing it
     * moves all of them.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://io.seldatra.chemistry.database.DatabaseProvider");

    /**
     * Single-row MIME type under the Android vnd.android.cursor.item convention; for example,
     * "lesson" gives vnd.android.cursor.item/vnd.seldatra.lesson, and a null table name yields
     * null instead of a type.
     */
    public static String getItemMimeType(String tableName) {
        if (tableName != null)
            return "vnd.android.cursor.item/vnd.seldatra." + tableName;
        return null;
    }

    /**
     * Multi-row counterpart of getItemMimeType, following the same null rule.
     */
    public static String getDirMimeType(String tableName) {
        if (tableName != null)
            return "vnd.android.cursor.dir/vnd.seldatra." + tableName;
        return null;
    }

    public static class HighlightStateContract {
        public static final Uri CONTENT_URI = DatabaseContract.CONTENT_URI.buildUpon()
                .appendPath("highlight_state")
                .build();

        public static Uri getStateUri(String id) {
            return CONTENT_URI.buildUpon().appendPath(id).build();
        }

        /**
         * Gives .../highlight_state/lesson/<lessonId>, and getLessonId reads that id from segment
         * 2. On the shorter getStateUri shape, get(2) throws IndexOutOfBoundsException.
         */
        public static Uri getLessonStateUri(String lessonId) {
            return CONTENT_URI.buildUpon().appendPath("lesson").appendPath(lessonId).build();
        }

        public static String getLessonId(Uri uri) {
            return uri.getPathSegments().get(2);
        }
    }

    public static class AnswerStateContract {
        public static final Uri CONTENT_URI = DatabaseContract.CONTENT_URI.buildUpon()
                .appendPath("answer_state")
                .build();

        /**
         * For example, "4" gives .../answer_state/unit/4, which getUnitId reads back at segment 2;
         * getAnswerId reads segment 1, where getStateUri puts the id.
         */
        public static Uri getUnitStateUri(String unitId) {
            return CONTENT_URI.buildUpon()
                    .appendPath("unit")
                    .appendPath(unitId)
                    .build();
        }

        public static Uri getStateUri(String answerId) {
            return CONTENT_URI.buildUpon().appendPath(answerId).build();
        }

        public static String getAnswerId(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        public static String getUnitId(Uri uri) {
            return uri.getPathSegments().get(2);
        }
    }

    public static class QuestionStateContract {
        public static final Uri CONTENT_URI = DatabaseContract.CONTENT_URI.buildUpon()
                .appendPath("question_state")
                .build();

        public static Uri getStateUri(String id) {
            return CONTENT_URI.buildUpon().appendPath(id).build();
        }

        /**
         * The question and unit ids land at segments 1 and 2, where getQuestionId and getUnitId
         * read them; for example, ("3", "9") gives .../question_state/3/9.
         */
        public static Uri getQuestionUnitStateUri(String questionId, String unitId) {
            return CONTENT_URI.buildUpon()
                    .appendPath(questionId)
                    .appendPath(unitId)
                    .build();
        }

        public static String getQuestionId(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        public static String getUnitId(Uri uri) {
            return uri.getPathSegments().get(2);
        }
    }

    public static class FlashcardStateContract {
        public static final Uri CONTENT_URI = DatabaseContract.CONTENT_URI.buildUpon()
                .appendPath("flashcard_state")
                .build();

        public static Uri getStateUri(String id) {
            return CONTENT_URI.buildUpon().appendPath(id).build();
        }
    }

    public static class LessonStateContract {
        public static final Uri CONTENT_URI = DatabaseContract.CONTENT_URI.buildUpon()
                .appendPath("lesson_state")
                .build();

        public static Uri getStateUri(String lessonId) {
            return CONTENT_URI.buildUpon().appendPath(lessonId).build();
        }

        public static String getLessonId(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    public static class FlashcardContract {

        public static final Uri CONTENT_URI = DatabaseContract.CONTENT_URI.buildUpon()
                .appendPath("flashcard")
                .build();

        public static Uri getFlashcardUri(String id) {
            return CONTENT_URI.buildUpon().appendPath(id).build();
        }

        /**
         * The literal "unit" at segment 1 and the id at segment 2 keep this shape apart from the
         * two-segment getFlashcardUri shape.
         */
        public static Uri getUnitFlashcardUri(String unitId) {
            return CONTENT_URI.buildUpon()
                    .appendPath("unit")
                    .appendPath(unitId)
                    .build();
        }

        public static String getFlashcardId(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        public static String getUnitId(Uri uri) {
            return uri.getPathSegments().get(2);
        }
    }

    /**
     * getUnitId and getSearchQuery both read segment 2, so only the literal at segment 1, "unit"
     * or "search", tells which value that segment holds.
     */
    public static class GlossaryContract {

        public static final Uri CONTENT_URI = DatabaseContract.CONTENT_URI.buildUpon()
                .appendPath("glossary")
                .build();

        public static Uri getUnitGlossaryUri(String unitId) {
            return CONTENT_URI.buildUpon()
                    .appendPath("unit")
                    .appendPath(unitId)
                    .build();
        }

        /**
         * appendPath encodes the query, so text with spaces or slashes stays one segment.
         * getSearchQuery gets it back decoded from getPathSegments at segment 2; for example,
         * "a/b" round-trips as "a/b".
         */
        public static Uri getSearchUri(String query) {
            return CONTENT_URI.buildUpon()
                    .appendPath("search")
                    .appendPath(query)
                    .build();
        }

        public static Uri getGlossaryUri(String id) {
            return CONTENT_URI.buildUpon().appendPath(id).build();
        }

        public static String getUnitId(Uri uri) {
            return uri.getPathSegments().get(2);
        }

        public static String getSearchQuery(Uri uri) {
            return uri.getPathSegments().get(2);
        }
    }

    public static class LessonContract {

        public static final Uri CONTENT_URI = DatabaseContract.CONTENT_URI.buildUpon()
                .appendPath("lesson")
                .build();

        /**
         * The lesson id comes before the literal here, at segment 1, where getLessonId reads it;
         * getTotalTimeUri instead puts a literal at segment 1.
         */
        public static Uri getLessonCompletedUri(String lessonId) {
            return CONTENT_URI.buildUpon().appendPath(lessonId).appendPath("lesson_state_completed").build();
        }

        public static Uri getTotalTimeUri() {
            return CONTENT_URI.buildUpon().appendPath("lesson_state_total_time").build();
        }

        public static Uri getLessonUri(String id) {
            return CONTENT_URI.buildUpon().appendPath(id).build();
        }

        public static String getLessonId(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        /**
         * Reads the same segment 1 as getLessonId.
         */
        public static String getLessonStateId(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    public static class UnitContract {

        public static final Uri CONTENT_URI = DatabaseContract.CONTENT_URI.buildUpon()
                .appendPath("unit")
                .build();

        /**
         * The unit levels come after the fixed segment here:
         * .../unit/unit_assessments_completed/<unitLevels>, so they are segment 2.
         */
        public static Uri getAssessmentsCompletedUri(String unitLevels) {
            return CONTENT_URI.buildUpon().appendPath("unit_assessments_completed").appendPath(unitLevels).build();
        }

        /**
         * Puts the unit id at segment 1, where getUnitId reads it. getSubunitsTotalUri and
         * getUnitUri share a two-segment shape and differ only in the text of segment 1.
         */
        public static Uri getUnitLessonStateCompletedUri(String unitId) {
            return CONTENT_URI.buildUpon().appendPath(unitId).appendPath("unit_lesson_state_completed").build();
        }

        public static Uri getSubunitsTotalUri() {
            return CONTENT_URI.buildUpon().appendPath("subunits_total").build();
        }

        public static Uri getUnitUri(String id) {
            return CONTENT_URI.buildUpon().appendPath(id).build();
        }

        public static String getUnitLevels(Uri uri) {
            return uri.getPathSegments().get(2);
        }

        public static String getUnitId(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    public static class QuestionContract {

        public static final Uri CONTENT_URI = DatabaseContract.CONTENT_URI.buildUpon()
                .appendPath("question")
                .build();

        /**
         * For example, ("3", "9") gives .../question/3/answer/9, so the question is segment 1 and
         * the unit is segment 3.
         */
        public static Uri getAnswerUri(String questionId, String unitId) {
            return CONTENT_URI.buildUpon()
                    .appendPath(questionId)
                    .appendPath("answer")
                    .appendPath(unitId)
                    .build();
        }

        public static Uri getReviewIncludeSubcategoryUri(String unitId) {
            return CONTENT_URI.buildUpon().appendPath(unitId).appendPath("question_review_include_subcategory").build();
        }

        /**
         * The unit id comes before the literal, at segment 1, where getReviewUnitId reads it;
         * getReviewIncludeSubcategoryUri uses the same layout.
         */
        public static Uri getReviewUri(String unitId) {
            return CONTENT_URI.buildUpon().appendPath(unitId).appendPath("question_review").build();
        }

        public static Uri getQuestionUri(String questionId) {
            return CONTENT_URI.buildUpon().appendPath(questionId).build();
        }

        public static Uri getCorrectUri() {
            return CONTENT_URI.buildUpon().appendPath("question_correct").build();
        }

        public static Uri getIncorrectUri() {
            return CONTENT_URI.buildUpon().appendPath("question_incorrect").build();
        }

        public static Uri getAutogeneratedReviewUri() {
            return CONTENT_URI.buildUpon().appendPath("question_review_autogenerated").build();
        }

        public static Uri getTotalTimeUri() {
            return CONTENT_URI.buildUpon().appendPath("question_state_total_time").build();
        }

        public static String getQuestionId(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        public static String getAnswersUnitId(Uri uri) {
            return uri.getPathSegments().get(3);
        }

        public static String getReviewUnitId(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        /**
         * Reads segment 1, the position that getReviewIncludeSubcategoryUri fills with its
         * argument.
         */
        public static String getSubcategoryQuestionId(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        public static String getUnitId(Uri uri) {
            return uri.getPathSegments().get(2);
        }
    }

    public static class FigureContract {

        public static final Uri CONTENT_URI = DatabaseContract.CONTENT_URI.buildUpon()
                .appendPath("figure")
                .build();

        public static Uri getFigureUri(String id) {
            return CONTENT_URI.buildUpon().appendPath(id).build();
        }

        /**
         * The literal "name" at segment 1 puts the figure name at segment 2, where getFigureName
         * reads it; getFigureId reads segment 1 of the getFigureUri shape.
         */
        public static Uri getFigureNameUri(String name) {
            return CONTENT_URI.buildUpon().appendPath("name").appendPath(name).build();
        }

        public static String getFigureId(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        public static String getFigureName(Uri uri) {
            return uri.getPathSegments().get(2);
        }
    }

    public static class ConfigContract {

        public static final Uri CONTENT_URI = DatabaseContract.CONTENT_URI.buildUpon()
                .appendPath("config")
                .build();

        public static Uri getConfigUri(String id) {
            return CONTENT_URI.buildUpon().appendPath(id).build();
        }

        /**
         * Same layout as FigureContract: the name sits at segment 2, where getConfigName reads it.
         */
        public static Uri getConfigNameUri(String name) {
            return CONTENT_URI.buildUpon().appendPath("name").appendPath(name).build();
        }

        public static String getConfigName(Uri uri) {
            return uri.getPathSegments().get(2);
        }
    }

    public static class AnswerContract {

        public static final Uri CONTENT_URI = DatabaseContract.CONTENT_URI.buildUpon()
                .appendPath("answer")
                .build();

        /**
         * Only a single-answer URI is built here, with the id at segment 1.
         */
        public static Uri getAnswerUri(String id) {
            return CONTENT_URI.buildUpon().appendPath(id).build();
        }
    }
}
