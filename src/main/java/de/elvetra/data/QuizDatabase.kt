/*
 * Defines the Room database that stores learn units, quizzes, questions, answers, flashcards,
 * learn session settings, exams, live quizzes and purchase bundles. It also sets out how a
 * database file saved at an older schema version is upgraded. Each MIGRATION_x_y object moves the
 * schema up one version with raw SQL. buildDatabase registers all of them, so Room can chain the
 * steps upward from the file's stored version, and it drops all tables when no chain exists.
 * getInstance builds one shared instance under a lock. The steps must run in version order because
 * later ones rename, copy and drop tables that earlier ones create.
 */
package de.elvetra.data

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import de.elvetra.data.dao.AnswerDao
import de.elvetra.data.dao.ExamDao
import de.elvetra.data.dao.FlashcardDao
import de.elvetra.data.dao.LearnSessionDao
import de.elvetra.data.dao.LearnUnitDao
import de.elvetra.data.dao.LiveQuizDao
import de.elvetra.data.dao.QuestionDao
import de.elvetra.data.dao.QuizDao
import de.elvetra.paid.dao.PurchaseBundleDao

/**
 * Room supplies the concrete subclass at build time. The companion holds the single instance and
 * the migrations, and the abstract accessors return DAOs bound to this database.
 */
abstract class QuizDatabase : RoomDatabase() {

    companion object {
        /**
         * File name Room uses for the SQLite database in the app's database directory. Changing it
         * makes Room open a different, empty file instead of migrating the existing one.
         */
        val DB_NAME = "quiz.db"

        @Volatile
        private var INSTANCE: QuizDatabase? = null

        /**
         * Each migration gets the open database at its start version and must leave the schema
         * exactly as Room expects for the end version: column types and nullability, primary keys,
         * foreign keys and index names. Room compares the result after migrating and throws if
         * anything differs. This step only adds a table keyed by pcode, and IF NOT EXISTS lets it
         * run without error on a file that already has one.
         */
        val MIGRATION_21_22 = object : Migration(21, 22) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `live_quizzes_restricted` (`pcode` TEXT NOT NULL, `restriction_timestamp` INTEGER NOT NULL, PRIMARY KEY(`pcode`))"
                )
            }
        }

        /**
         * Replaces books with an empty table that has the new column set. The old book rows are
         * not copied, so no book data survives this step.
         */
        val MIGRATION_22_23 = object : Migration(22, 23) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS `books`")

                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `books` (`isbn` TEXT, `author` TEXT, `publisher` TEXT, `description` TEXT, `id` INTEGER NOT NULL, `billing_free` INTEGER NOT NULL, `billing_purchased` INTEGER NOT NULL, `billing_unlocked` INTEGER NOT NULL, `pcode` TEXT NOT NULL, `pin_code` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `category_id` INTEGER, `category_name` TEXT, `password_protected` INTEGER NOT NULL, `password` TEXT, `updated_at` INTEGER, `last_use_timestamp` INTEGER NOT NULL, `time_spent` INTEGER NOT NULL, `num_stacks` INTEGER NOT NULL, `num_cards` INTEGER NOT NULL, `num_quizzes` INTEGER NOT NULL, `num_questions` INTEGER NOT NULL, `num_wrong_answered_questions` INTEGER NOT NULL, `num_right_answered_questions` INTEGER NOT NULL, `learn_box1` INTEGER NOT NULL, `learn_box2` INTEGER NOT NULL, `learn_box3` INTEGER NOT NULL, `learn_box4` INTEGER NOT NULL, `learn_plan_notifications` INTEGER NOT NULL, `learn_plan_due` INTEGER NOT NULL, PRIMARY KEY(`id`))"
                )

                // Ab hier COURSES Änderungen
                database.execSQL(
                    "ALTER TABLE `courses` ADD COLUMN `category_name` TEXT"
                )

                // SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given.
                // DEFAULT 0 therefore fills every existing course row, so existing courses start
                // with billing_unlocked set to 0.
                database.execSQL(
                    "ALTER TABLE `courses` ADD COLUMN `billing_unlocked` INTEGER NOT NULL DEFAULT 0"
                )

                // The index name follows Room's index_<table>_<column> pattern, which is what
                // schema validation looks for on courses.pcode.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_courses_pcode` ON `courses` (`pcode`)")

                // Ab hier BUNDLE Änderungen
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `purchase_bundles` (`billing_purchased` INTEGER NOT NULL, `bundle_id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`bundle_id`))"
                )

                // Join table between bundles and pcodes. The composite primary key lets each
                // (bundle_id, pcode) pair appear only once. Deleting or renaming a bundle cascades
                // to its rows here, and because the check is deferred to commit, parent and child
                // rows may be written in either order within one transaction.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `purchase_bundle_learn_unit` (`bundle_id` TEXT NOT NULL, `pcode` TEXT NOT NULL, PRIMARY KEY(`bundle_id`, `pcode`), FOREIGN KEY(`bundle_id`) REFERENCES `purchase_bundles`(`bundle_id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)"
                )
                // Each part of the composite key gets its own index. The primary key index only
                // helps lookups that start with bundle_id, so lookups by pcode rely on the second
                // index created below.
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_purchase_bundle_learn_unit_bundle_id` ON `purchase_bundle_learn_unit` (`bundle_id`)"
                )
                database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_purchase_bundle_learn_unit_pcode` ON `purchase_bundle_learn_unit` (`pcode`)"
                )
            }
        }

        /**
         * Existing flashcards get youtube_url as NULL and media_in_answer as 0. The NOT NULL
         * column needs its default to be added at all.
         */
        val MIGRATION_23_24 = object : Migration(23, 24) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `flashcards` ADD COLUMN `youtube_url` TEXT"
                )

                database.execSQL(
                    "ALTER TABLE `flashcards` ADD COLUMN `media_in_answer` INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        /**
         * Adds exams and links questions and quizzes to them. questions gets only a plain exam_id
         * column, while quizzes is rebuilt so that its exam_id carries a foreign key to exams with
         * ON DELETE CASCADE.
         */
        val MIGRATION_24_25 = object : Migration(24, 25) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Exams
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `exams` (`id` INTEGER NOT NULL, `pcode` TEXT NOT NULL, `pin_code` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `user_uuid` TEXT NOT NULL, `user_name` TEXT NOT NULL, `duration` INTEGER NOT NULL, `logo_url` TEXT, `color_code` TEXT, PRIMARY KEY(`id`))"
                )

                // Exam Questions
                database.execSQL("ALTER TABLE `questions` ADD COLUMN `exam_id` INTEGER")

                // QUIZZES with foreign key
                database.execSQL("PRAGMA foreign_keys=off")
                database.execSQL("BEGIN TRANSACTION")
                // exam_id is added to the old table first so the INSERT ... SELECT below can read
                // it by name. Every copied row gets NULL there.
                database.execSQL("ALTER TABLE `quizzes` ADD COLUMN `exam_id` INTEGER")
                // SQLite's ALTER TABLE cannot add table-level constraints. The table is therefore
                // renamed, created again with the constraints, filled from the old copy, and the
                // old copy is dropped.
                database.execSQL("ALTER TABLE `quizzes` RENAME TO `quizzes_old`")

                // An INSERT without a column list fills columns in declared order, so this column
                // list must line up position by position with the SELECT below. Copying local_id
                // keeps each quiz's existing local_id value.
                database.execSQL("CREATE TABLE `quizzes` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `course_id` INTEGER, `book_id` INTEGER, `live_quiz_id` INTEGER, `exam_id` INTEGER, `position` INTEGER NOT NULL, `description` TEXT, `updated_at` INTEGER, `name` TEXT, `num_questions` INTEGER, `num_wrong_answered_questions` INTEGER NOT NULL, `num_right_answered_questions` INTEGER NOT NULL, `next_question_position` INTEGER NOT NULL, `last_use_timestamp` INTEGER NOT NULL, `time_spent` INTEGER NOT NULL, FOREIGN KEY(`course_id`) REFERENCES `courses`(`id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`book_id`) REFERENCES `books`(`id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`live_quiz_id`) REFERENCES `live_quizzes`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`exam_id`) REFERENCES `exams`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
                database.execSQL("INSERT INTO `quizzes` SELECT `local_id`, `id`, `course_id`, `book_id`, `live_quiz_id`, `exam_id`, `position`, `description`, `updated_at`, `name`, `num_questions`, `num_wrong_answered_questions`, `num_right_answered_questions`, `next_question_position`, `last_use_timestamp`, `time_spent` FROM `quizzes_old`")
                // The old table's indexes moved with the rename and are removed together with
                // quizzes_old here.
                database.execSQL("DROP TABLE IF EXISTS `quizzes_old`")
                database.execSQL("COMMIT")
                database.execSQL("PRAGMA foreign_keys=on")

                // The index names are free again after the drop, so IF NOT EXISTS does not skip
                // them, and each index is created on the new table.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_quizzes_course_id` ON `quizzes` (`course_id`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_quizzes_book_id` ON `quizzes` (`book_id`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_quizzes_live_quiz_id` ON `quizzes` (`live_quiz_id`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_quizzes_exam_id` ON `quizzes` (`exam_id`)")
            }
        }

        /**
         * live_event is NOT NULL, so every existing live quiz gets the default 0.
         */
        val MIGRATION_25_26 = object : Migration(25, 26) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `live_quizzes` ADD COLUMN `live_event` INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        // DB Changes with foreign keys
        val MIGRATION_26_27 = object : Migration(26, 27) {
            // Rebuilds three tables. live_quizzes and quizzes lose columns, and questions gains
            // poll_question and two foreign keys. Each rebuild follows the rename, create, copy,
            // drop pattern instead of using ALTER TABLE DROP COLUMN.
            override fun migrate(database: SupportSQLiteDatabase) {
                // LIVEQUIZZES
                database.execSQL("PRAGMA foreign_keys=off")
                database.execSQL("BEGIN TRANSACTION")
                database.execSQL("ALTER TABLE `live_quizzes` RENAME TO `live_quizzes_old`")

                // The new live_quizzes keeps only these six columns. live_event from the previous
                // step and any other column of the old table are not copied, so their values are
                // lost.
                database.execSQL("CREATE TABLE `live_quizzes` (`id` INTEGER NOT NULL, `pcode` TEXT NOT NULL, `pin_code` TEXT NOT NULL, `name` TEXT NOT NULL, `user_name` TEXT NOT NULL, `user_uuid` TEXT NOT NULL, PRIMARY KEY(`id`))")
                database.execSQL("INSERT INTO `live_quizzes` SELECT `id`, `pcode`, `pin_code`, `name`, `user_name`, `user_uuid` FROM `live_quizzes_old`")
                database.execSQL("DROP TABLE IF EXISTS `live_quizzes_old`")
                database.execSQL("COMMIT")

                // QUIZZES
                database.execSQL("BEGIN TRANSACTION")
                // quizzes is rebuilt without live_quiz_id, so any link from a quiz to a live quiz
                // is dropped. The copied rows keep their course, book and exam links.
                database.execSQL("ALTER TABLE `quizzes` RENAME TO `quizzes_old`")

                database.execSQL("CREATE TABLE `quizzes` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `course_id` INTEGER, `book_id` INTEGER, `exam_id` INTEGER, `position` INTEGER NOT NULL, `description` TEXT, `updated_at` INTEGER, `name` TEXT, `num_questions` INTEGER, `num_wrong_answered_questions` INTEGER NOT NULL, `num_right_answered_questions` INTEGER NOT NULL, `next_question_position` INTEGER NOT NULL, `last_use_timestamp` INTEGER NOT NULL, `time_spent` INTEGER NOT NULL, FOREIGN KEY(`course_id`) REFERENCES `courses`(`id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`book_id`) REFERENCES `books`(`id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`exam_id`) REFERENCES `exams`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
                database.execSQL("INSERT INTO `quizzes` SELECT `local_id`, `id`, `course_id`, `book_id`, `exam_id`, `position`, `description`, `updated_at`, `name`, `num_questions`, `num_wrong_answered_questions`, `num_right_answered_questions`, `next_question_position`, `last_use_timestamp`, `time_spent` FROM `quizzes_old`")
                database.execSQL("DROP TABLE IF EXISTS `quizzes_old`")
                database.execSQL("COMMIT")

                // index_quizzes_live_quiz_id went away with quizzes_old and is not recreated,
                // because the new table no longer has that column.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_quizzes_course_id` ON `quizzes` (`course_id`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_quizzes_book_id` ON `quizzes` (`book_id`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_quizzes_exam_id` ON `quizzes` (`exam_id`)")

                // question poll
                database.execSQL(
                    "ALTER TABLE `questions` ADD COLUMN `poll_question` INTEGER NOT NULL DEFAULT 0"
                )

                // QUESTIONS
                database.execSQL("BEGIN TRANSACTION")
                // poll_question, added just above with default 0, has to exist on questions_old so
                // the SELECT below can copy it by name.
                database.execSQL("ALTER TABLE `questions` RENAME TO `questions_old`")

                // The new questions table adds foreign keys to quizzes(local_id) and
                // live_quizzes(id), and deleting either parent cascades to its questions. The
                // check runs at commit because the constraints are deferred. course_id, book_id
                // and exam_id stay plain columns without a foreign key.
                database.execSQL("CREATE TABLE `questions` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `local_quiz_id` INTEGER, `id` INTEGER, `quiz_id` INTEGER, `course_id` INTEGER, `book_id` INTEGER, `live_quiz_id` INTEGER, `exam_id` INTEGER, `poll_question` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `learn_box` INTEGER NOT NULL, `learn_box_previous` INTEGER NOT NULL, `learn_box_updated_at` INTEGER NOT NULL, `wrong_answered` INTEGER NOT NULL, `position` INTEGER NOT NULL, `position_of_quiz` INTEGER NOT NULL, `text` TEXT, `image_url` TEXT, `type` INTEGER, `weblink` TEXT, `explanation` TEXT, `right` INTEGER, `num_wrong` INTEGER NOT NULL, `num_right` INTEGER NOT NULL, FOREIGN KEY(`local_quiz_id`) REFERENCES `quizzes`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`live_quiz_id`) REFERENCES `live_quizzes`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")


                // The SELECT names every column, so the column order in questions_old does not
                // matter. Only the order in the new CREATE statement has to match it.
                database.execSQL("INSERT INTO `questions` SELECT `local_id`, `local_quiz_id`, `id`, `quiz_id`, `course_id`, `book_id`, `live_quiz_id`, `exam_id`, `poll_question`, `favorite`, `learn_box`, `learn_box_previous`, `learn_box_updated_at`, `wrong_answered`, `position`, `position_of_quiz`, `text`, `image_url`, `type`, `weblink`, `explanation`, `right`, `num_wrong`, `num_right` FROM `questions_old`")
                database.execSQL("DROP TABLE IF EXISTS `questions_old`")
                database.execSQL("COMMIT")

                database.execSQL("CREATE INDEX IF NOT EXISTS `index_questions_live_quiz_id` ON `questions` (`live_quiz_id`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_questions_local_quiz_id` ON `questions` (`local_quiz_id`)")
                // Both foreign-key columns get an index. Without one, SQLite scans the whole child
                // table when a parent quiz or live quiz row is deleted or checked.
                database.execSQL("PRAGMA foreign_keys=on")


            }
        }

        /**
         * answer_max_char_num is NOT NULL, so every existing question gets 0.
         */
        val MIGRATION_27_28 = object : Migration(27, 28) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `questions` ADD COLUMN `answer_max_char_num` INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        /**
         * Adds an ordering flag to questions and the same pair of nullable branding columns to
         * live_quizzes, courses and books. Existing rows get answers_ordered as 0 and NULL
         * branding values.
         */
        val MIGRATION_28_29 = object : Migration(28, 29) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `questions` ADD COLUMN `answers_ordered` INTEGER NOT NULL DEFAULT 0"
                )

                database.execSQL(
                    "ALTER TABLE `live_quizzes` ADD COLUMN `branding_color` TEXT"
                )

                database.execSQL(
                    "ALTER TABLE `live_quizzes` ADD COLUMN `branding_logo_url` TEXT"
                )

                database.execSQL(
                    "ALTER TABLE `courses` ADD COLUMN `branding_color` TEXT"
                )

                database.execSQL(
                    "ALTER TABLE `courses` ADD COLUMN `branding_logo_url` TEXT"
                )

                database.execSQL(
                    "ALTER TABLE `books` ADD COLUMN `branding_color` TEXT"
                )

                database.execSQL(
                    "ALTER TABLE `books` ADD COLUMN `branding_logo_url` TEXT"
                )
            }
        }

        /**
         * Existing learn session configurations get num_selected_questions as 0.
         */
        val MIGRATION_29_30 = object : Migration(29, 30) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `learn_session_conf` ADD COLUMN `num_selected_questions` INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        /**
         * Existing questions get answer_max_submissions as 0.
         */
        val MIGRATION_30_31 = object : Migration(30, 31) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `questions` ADD COLUMN `answer_max_submissions` INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        // Lernserie
        val MIGRATION_31_32 = object : Migration(31, 32) {
            // Replaces the learn session tables with a new layout. It also gives flashcards the
            // same learn box and right/wrong counter columns that questions already carry, and
            // rebuilds flashcard_stacks with a book link.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("PRAGMA foreign_keys=off")

                // Drop the old learn session tables
                database.execSQL("DROP TABLE IF EXISTS `learn_session_questions`")
                // None of the four dropped learn session tables is copied first, so every stored
                // configuration and session is lost at this step.
                database.execSQL("DROP TABLE IF EXISTS `learn_session_conf_quizzes`")
                database.execSQL("DROP TABLE IF EXISTS `learn_session_conf`")
                database.execSQL("DROP TABLE IF EXISTS `learn_sessions`")

                // New learn_session_conf with new primary key (id, content_type)
                database.execSQL("CREATE TABLE IF NOT EXISTS `learn_session_conf` (`id` TEXT NOT NULL, `content_type` TEXT NOT NULL, `course_id` INTEGER, `book_id` INTEGER, `sorting` INTEGER NOT NULL, `question_filter` INTEGER NOT NULL, `num_selected_questions` INTEGER NOT NULL, PRIMARY KEY(`id`, `content_type`), FOREIGN KEY(`course_id`) REFERENCES `courses`(`id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`book_id`) REFERENCES `books`(`id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")

                // Indexes
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_learn_session_conf_course_id` ON `learn_session_conf` (`course_id`)")
                // There is one configuration row per (id, content_type) pair, so the same id can
                // be stored once for each content type. course_id and book_id each get an index
                // because both carry foreign keys.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_learn_session_conf_book_id` ON `learn_session_conf` (`book_id`)")

                // New linked table M:N
                database.execSQL("CREATE TABLE IF NOT EXISTS `learn_session_conf_selected_units` (`learn_session_conf_id` TEXT NOT NULL, `learn_session_content_type` TEXT NOT NULL, `content_unit_id` INTEGER NOT NULL, PRIMARY KEY(`learn_session_conf_id`, `learn_session_content_type`, `content_unit_id`), FOREIGN KEY(`learn_session_conf_id`, `learn_session_content_type`) REFERENCES `learn_session_conf`(`id`, `content_type`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")

                // Add flashcard to learn box mode
                database.execSQL("ALTER TABLE `flashcards` ADD COLUMN `book_id` INTEGER")
                // These six NOT NULL columns need DEFAULT 0 to be added. Every existing card
                // starts with zero right and wrong counts, learn_box 0, learn_box_previous 0,
                // learn_box_updated_at 0 and wrong_answered 0. The book_id column just above stays
                // NULL.
                database.execSQL("ALTER TABLE `flashcards` ADD COLUMN `num_wrong` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `flashcards` ADD COLUMN `num_right` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `flashcards` ADD COLUMN `learn_box` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `flashcards` ADD COLUMN `learn_box_previous` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `flashcards` ADD COLUMN `learn_box_updated_at` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `flashcards` ADD COLUMN `wrong_answered` INTEGER NOT NULL DEFAULT 0")

                // flashcard_stacks is rebuilt so it gains book_id with a foreign key to books,
                // plus answered-card counters and usage fields.
                database.execSQL("BEGIN TRANSACTION")
                database.execSQL("ALTER TABLE `flashcard_stacks` RENAME TO `flashcard_stacks_old`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `flashcard_stacks` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `course_id` INTEGER, `book_id` INTEGER, `name` TEXT NOT NULL, `position` INTEGER NOT NULL, `num_cards` INTEGER NOT NULL, `num_wrong_answered_cards` INTEGER NOT NULL, `num_right_answered_cards` INTEGER NOT NULL, `created_at` INTEGER, `last_use_timestamp` INTEGER NOT NULL, `time_spent` INTEGER NOT NULL, `offset` INTEGER NOT NULL, FOREIGN KEY(`course_id`) REFERENCES `courses`(`id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`book_id`) REFERENCES `books`(`id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
                // For each old stack, local_id, id, course_id, name, position, num_cards,
                // created_at and offset are kept. book_id becomes NULL, and both answered-card
                // counters, last_use_timestamp and time_spent become 0. The literals sit at
                // exactly those column positions of the CREATE above.
                database.execSQL("INSERT INTO `flashcard_stacks` SELECT `local_id`, `id`, `course_id`, NULL, `name`, `position`, `num_cards`, 0, 0, `created_at`, 0, 0, `offset` FROM `flashcard_stacks_old`")
                database.execSQL("DROP TABLE IF EXISTS `flashcard_stacks_old`")
                database.execSQL("COMMIT")

                // Indices
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_flashcard_stacks_course_id` ON `flashcard_stacks` (`course_id`)")
                // Both foreign-key columns of the rebuilt table get an index, so cascades from
                // courses or books do not scan every stack.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_flashcard_stacks_book_id` ON `flashcard_stacks` (`book_id`)")

                database.execSQL("PRAGMA foreign_keys=on")
            }
        }

        /**
         * Makes flashcard_stacks.name nullable. It splits the course learn box and answered
         * counters into separate question and card values, and recreates books, empty, with the
         * same split.
         */
        val MIGRATION_32_33 = object : Migration(32, 33) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("PRAGMA foreign_keys=off")

                // flashcard_stacks.name becomes nullable
                database.execSQL("BEGIN TRANSACTION")
                // The only schema change is that name loses NOT NULL. The copy below keeps
                // book_id, the counters, last_use_timestamp and time_spent as the previous rows
                // held them.
                database.execSQL("ALTER TABLE `flashcard_stacks` RENAME TO `flashcard_stacks_old`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `flashcard_stacks` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `course_id` INTEGER, `book_id` INTEGER, `name` TEXT, `position` INTEGER NOT NULL, `num_cards` INTEGER NOT NULL, `num_wrong_answered_cards` INTEGER NOT NULL, `num_right_answered_cards` INTEGER NOT NULL, `created_at` INTEGER, `last_use_timestamp` INTEGER NOT NULL, `time_spent` INTEGER NOT NULL, `offset` INTEGER NOT NULL, FOREIGN KEY(`course_id`) REFERENCES `courses`(`id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`book_id`) REFERENCES `books`(`id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
                database.execSQL("INSERT INTO `flashcard_stacks` SELECT `local_id`, `id`, `course_id`, `book_id`, `name`, `position`, `num_cards`, `num_wrong_answered_cards`, `num_right_answered_cards`, `created_at`, `last_use_timestamp`, `time_spent`, `offset` FROM `flashcard_stacks_old`")
                database.execSQL("DROP TABLE IF EXISTS `flashcard_stacks_old`")

                database.execSQL("CREATE INDEX IF NOT EXISTS `index_flashcard_stacks_course_id` ON `flashcard_stacks` (`course_id`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_flashcard_stacks_book_id` ON `flashcard_stacks` (`book_id`)")

                // courses is rebuilt to rename learn_box1 to learn_box4 into their _questions
                // variants and to insert card counterparts between existing columns. ADD COLUMN
                // can only append columns, so it cannot produce this layout.
                database.execSQL("ALTER TABLE `courses` RENAME TO `courses_old`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `courses` (`responsible` TEXT, `description` TEXT, `link` TEXT, `organization_id` INTEGER, `organization_name` TEXT, `id` INTEGER NOT NULL, `billing_free` INTEGER NOT NULL, `billing_purchased` INTEGER NOT NULL, `billing_unlocked` INTEGER NOT NULL, `pcode` TEXT NOT NULL, `pin_code` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `category_id` INTEGER, `category_name` TEXT, `branding_color` TEXT, `branding_logo_url` TEXT, `password_protected` INTEGER NOT NULL, `password` TEXT, `updated_at` INTEGER, `last_use_timestamp` INTEGER NOT NULL, `time_spent` INTEGER NOT NULL, `num_quizzes` INTEGER NOT NULL, `num_stacks` INTEGER NOT NULL, `num_questions` INTEGER NOT NULL, `num_cards` INTEGER NOT NULL, `num_wrong_answered_questions` INTEGER NOT NULL, `num_wrong_answered_cards` INTEGER NOT NULL, `num_right_answered_questions` INTEGER NOT NULL, `num_right_answered_cards` INTEGER NOT NULL, `learn_box1_questions` INTEGER NOT NULL, `learn_box1_cards` INTEGER NOT NULL, `learn_box2_questions` INTEGER NOT NULL, `learn_box2_cards` INTEGER NOT NULL, `learn_box3_questions` INTEGER NOT NULL, `learn_box3_cards` INTEGER NOT NULL, `learn_box4_questions` INTEGER NOT NULL, `learn_box4_cards` INTEGER NOT NULL, `learn_plan_notifications` INTEGER NOT NULL, `learn_plan_due` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Worked mapping: an old course with learn_box1 = 5 becomes learn_box1_questions =
                // 5 and learn_box1_cards = 0. num_wrong_answered_cards and
                // num_right_answered_cards also start at 0. Each 0 sits at the position of a card
                // column in the CREATE above, so the two lists must stay aligned.
                database.execSQL("INSERT INTO `courses` SELECT `responsible`, `description`, `link`, `organization_id`, `organization_name`, `id`, `billing_free`, `billing_purchased`, `billing_unlocked`, `pcode`, `pin_code`, `type`, `name`, `category_id`, `category_name`, `branding_color`, `branding_logo_url`, `password_protected`, `password`, `updated_at`, `last_use_timestamp`, `time_spent`, `num_quizzes`, `num_stacks`, `num_questions`, `num_cards`, `num_wrong_answered_questions`, 0, `num_right_answered_questions`, 0, `learn_box1`, 0, `learn_box2`, 0, `learn_box3`, 0, `learn_box4`, 0, `learn_plan_notifications`, `learn_plan_due` FROM `courses_old`")
                database.execSQL("DROP TABLE IF EXISTS `courses_old`")

                database.execSQL("CREATE INDEX IF NOT EXISTS `index_courses_pcode` ON `courses` (`pcode`)")


                // books is dropped and created empty with the new column set, so every stored book
                // row is lost here. courses, by contrast, has its rows copied.
                database.execSQL("DROP TABLE IF EXISTS `books`")
                database.execSQL("CREATE TABLE IF NOT EXISTS `books` (`isbn` TEXT, `author` TEXT, `publisher` TEXT, `description` TEXT, `id` INTEGER NOT NULL, `billing_free` INTEGER NOT NULL, `billing_purchased` INTEGER NOT NULL, `billing_unlocked` INTEGER NOT NULL, `pcode` TEXT NOT NULL, `pin_code` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `category_id` INTEGER, `category_name` TEXT, `branding_color` TEXT, `branding_logo_url` TEXT, `password_protected` INTEGER NOT NULL, `password` TEXT, `updated_at` INTEGER, `last_use_timestamp` INTEGER NOT NULL, `time_spent` INTEGER NOT NULL, `num_quizzes` INTEGER NOT NULL, `num_stacks` INTEGER NOT NULL, `num_questions` INTEGER NOT NULL, `num_cards` INTEGER NOT NULL, `num_wrong_answered_questions` INTEGER NOT NULL, `num_wrong_answered_cards` INTEGER NOT NULL, `num_right_answered_questions` INTEGER NOT NULL, `num_right_answered_cards` INTEGER NOT NULL, `learn_box1_questions` INTEGER NOT NULL, `learn_box1_cards` INTEGER NOT NULL, `learn_box2_questions` INTEGER NOT NULL, `learn_box2_cards` INTEGER NOT NULL, `learn_box3_questions` INTEGER NOT NULL, `learn_box3_cards` INTEGER NOT NULL, `learn_box4_questions` INTEGER NOT NULL, `learn_box4_cards` INTEGER NOT NULL, `learn_plan_notifications` INTEGER NOT NULL, `learn_plan_due` INTEGER NOT NULL, PRIMARY KEY(`id`))")

                database.execSQL("COMMIT")
                database.execSQL("PRAGMA foreign_keys=on")
            }
        }

        /**
         * Existing live quizzes get user_name_generation as 0.
         */
        val MIGRATION_33_34 = object : Migration(33, 34) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `live_quizzes` ADD COLUMN `user_name_generation` INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        // Lerneinheit
        val MIGRATION_34_35 = object : Migration(34, 35) {
            // Merges courses into a new learn_units table keyed by pcode. It then repoints
            // quizzes, questions, flashcard stacks, flashcards and learn session settings from
            // numeric course ids to a text learn_unit_pcode. Rows with no course_id are not
            // copied, and all exam and live quiz rows are deleted.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("PRAGMA foreign_keys=off")
                database.execSQL("BEGIN TRANSACTION")

                // books is dropped without copying, so learn_units is filled only from courses.
                database.execSQL("DROP TABLE IF EXISTS `books`")
                // The primary key is pcode, not id. If two old courses share a pcode, the INSERT
                // below fails on the unique key.
                database.execSQL("CREATE TABLE IF NOT EXISTS `learn_units` (`id` INTEGER NOT NULL, `billing_free` INTEGER NOT NULL, `billing_purchased` INTEGER NOT NULL, `billing_unlocked` INTEGER NOT NULL, `pcode` TEXT NOT NULL, `pin_code` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `category_id` INTEGER, `category_name` TEXT, `responsible` TEXT, `description` TEXT, `link` TEXT, `organization_id` INTEGER, `organization_name` TEXT, `isbn` TEXT, `author` TEXT, `publisher` TEXT, `branding_color` TEXT, `branding_logo_url` TEXT, `password_protected` INTEGER NOT NULL, `password` TEXT, `updated_at` INTEGER, `last_use_timestamp` INTEGER NOT NULL, `time_spent` INTEGER NOT NULL, `num_quizzes` INTEGER NOT NULL, `num_stacks` INTEGER NOT NULL, `num_questions` INTEGER NOT NULL, `num_cards` INTEGER NOT NULL, `num_wrong_answered_questions` INTEGER NOT NULL, `num_wrong_answered_cards` INTEGER NOT NULL, `num_right_answered_questions` INTEGER NOT NULL, `num_right_answered_cards` INTEGER NOT NULL, `learn_box1_questions` INTEGER NOT NULL, `learn_box1_cards` INTEGER NOT NULL, `learn_box2_questions` INTEGER NOT NULL, `learn_box2_cards` INTEGER NOT NULL, `learn_box3_questions` INTEGER NOT NULL, `learn_box3_cards` INTEGER NOT NULL, `learn_box4_questions` INTEGER NOT NULL, `learn_box4_cards` INTEGER NOT NULL, `learn_plan_notifications` INTEGER NOT NULL, `learn_plan_due` INTEGER NOT NULL, PRIMARY KEY(`pcode`))")
                // Each course becomes one learn unit. isbn, author and publisher, which courses do
                // not have, are filled with NULL.
                database.execSQL("INSERT INTO `learn_units` SELECT `id`, `billing_free`, `billing_purchased`, `billing_unlocked`, `pcode`, `pin_code`, `type`, `name`, `category_id`, `category_name`, `responsible`, `description`, `link`, `organization_id`, `organization_name`, NULL, NULL, NULL, `branding_color`, `branding_logo_url`, `password_protected`, `password`, `updated_at`, `last_use_timestamp`, `time_spent`, `num_quizzes`, `num_stacks`, `num_questions`, `num_cards`, `num_wrong_answered_questions`, `num_wrong_answered_cards`, `num_right_answered_questions`, `num_right_answered_cards`, `learn_box1_questions`, `learn_box1_cards`, `learn_box2_questions`, `learn_box2_cards`, `learn_box3_questions`, `learn_box3_cards`, `learn_box4_questions`, `learn_box4_cards`, `learn_plan_notifications`, `learn_plan_due` FROM `courses`")
                database.execSQL("DROP TABLE IF EXISTS `courses`")


                // QUIZZES with foreign key
                database.execSQL("ALTER TABLE `quizzes` RENAME TO `quizzes_old`")

                // The new quizzes table replaces course_id and book_id with learn_unit_pcode,
                // which references learn_units(pcode) and cascades on update and delete.
                database.execSQL("CREATE TABLE IF NOT EXISTS `quizzes` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `learn_unit_pcode` TEXT, `exam_id` INTEGER, `position` INTEGER NOT NULL, `description` TEXT, `updated_at` INTEGER, `name` TEXT, `num_questions` INTEGER, `num_wrong_answered_questions` INTEGER NOT NULL, `num_right_answered_questions` INTEGER NOT NULL, `next_question_position` INTEGER NOT NULL, `last_use_timestamp` INTEGER NOT NULL, `time_spent` INTEGER NOT NULL, FOREIGN KEY(`learn_unit_pcode`) REFERENCES `learn_units`(`pcode`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`exam_id`) REFERENCES `exams`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
                // learn_unit_pcode is built as the text c followed by the old course_id, so
                // course_id 17 gives c17. A quiz links to a learn unit only if that unit's pcode
                // has this form. Quizzes with NULL course_id, for example those that only had a
                // book_id or exam_id, are not copied.
                database.execSQL("INSERT INTO `quizzes` SELECT `local_id`, `id`, \"c\" || CAST(`course_id` AS TEXT), `exam_id`, `position`, `description`, `updated_at`, `name`, `num_questions`, `num_wrong_answered_questions`, `num_right_answered_questions`, `next_question_position`, `last_use_timestamp`, `time_spent` FROM `quizzes_old` WHERE `course_id` IS NOT NULL")
                database.execSQL("DROP TABLE IF EXISTS `quizzes_old`")


                database.execSQL("COMMIT")

                // The old quizzes indexes went away with the drop. Only the two remaining
                // foreign-key columns are indexed again, since course_id and book_id no longer
                // exist.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_quizzes_learn_unit_pcode` ON `quizzes` (`learn_unit_pcode`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_quizzes_exam_id` ON `quizzes` (`exam_id`)")
                database.execSQL("BEGIN TRANSACTION")

                // Delete all exams and live quiz
                database.execSQL("DELETE FROM `live_quizzes`")
                // Every live quiz and exam row is deleted here rather than migrated, before
                // questions is rebuilt.
                database.execSQL("DELETE FROM `exams`")

                // QUESTIONS with foreign keys
                database.execSQL("ALTER TABLE `questions` RENAME TO `questions_old`")
                // questions keeps exam_id and live_quiz_id but replaces course_id and book_id with
                // learn_unit_pcode. The answer limits and ordering flag added by earlier steps are
                // copied by name.
                database.execSQL("CREATE TABLE IF NOT EXISTS `questions` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `local_quiz_id` INTEGER, `id` INTEGER, `quiz_id` INTEGER, `learn_unit_pcode` TEXT, `live_quiz_id` INTEGER, `exam_id` INTEGER, `poll_question` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `learn_box` INTEGER NOT NULL, `learn_box_previous` INTEGER NOT NULL, `learn_box_updated_at` INTEGER NOT NULL, `wrong_answered` INTEGER NOT NULL, `position` INTEGER NOT NULL, `position_of_quiz` INTEGER NOT NULL, `text` TEXT, `image_url` TEXT, `type` INTEGER, `weblink` TEXT, `explanation` TEXT, `right` INTEGER, `num_wrong` INTEGER NOT NULL, `num_right` INTEGER NOT NULL, `answer_max_char_num` INTEGER NOT NULL, `answer_max_submissions` INTEGER NOT NULL, `answers_ordered` INTEGER NOT NULL, FOREIGN KEY(`local_quiz_id`) REFERENCES `quizzes`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`live_quiz_id`) REFERENCES `live_quizzes`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")

                // Same mapping as for quizzes: course_id 17 becomes c17, and any question whose
                // course_id is NULL is not copied.
                database.execSQL("INSERT INTO `questions` SELECT `local_id`, `local_quiz_id`, `id`, `quiz_id`, " +
                        " \"c\" || CAST(`course_id` AS TEXT), " +
                        "`live_quiz_id`, `exam_id`, `poll_question`, `favorite`, `learn_box`, `learn_box_previous`, `learn_box_updated_at`, `wrong_answered`, `position`, `position_of_quiz`, `text`, `image_url`, `type`, `weblink`, `explanation`, `right`, `num_wrong`, `num_right`, `answer_max_char_num`, `answer_max_submissions`, `answers_ordered` FROM `questions_old` WHERE `course_id` IS NOT NULL")

                database.execSQL("DROP TABLE IF EXISTS `questions_old`")

                // index_questions_exam_id is new at this step, even though exam_id still has no
                // foreign key.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_questions_local_quiz_id` ON `questions` (`local_quiz_id`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_questions_live_quiz_id` ON `questions` (`live_quiz_id`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_questions_exam_id` ON `questions` (`exam_id`)")

                // FLASHCARD STACKS with foreign keys
                database.execSQL("ALTER TABLE `flashcard_stacks` RENAME TO `flashcard_stacks_old`")

                // Stacks lose course_id and book_id and reference learn_units(pcode) instead, with
                // cascade on update and delete.
                database.execSQL("CREATE TABLE IF NOT EXISTS `flashcard_stacks` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `learn_unit_pcode` TEXT, `name` TEXT, `position` INTEGER NOT NULL, `num_cards` INTEGER NOT NULL, `num_wrong_answered_cards` INTEGER NOT NULL, `num_right_answered_cards` INTEGER NOT NULL, `created_at` INTEGER, `last_use_timestamp` INTEGER NOT NULL, `time_spent` INTEGER NOT NULL, `offset` INTEGER NOT NULL, FOREIGN KEY(`learn_unit_pcode`) REFERENCES `learn_units`(`pcode`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
                // Uses the same c-plus-course_id value. Stacks with NULL course_id, including
                // those that only had a book_id, are not copied.
                database.execSQL("INSERT INTO `flashcard_stacks` SELECT `local_id`, `id`, \"c\" || CAST(`course_id` AS TEXT), `name`, `position`, `num_cards`, `num_wrong_answered_cards`, `num_right_answered_cards`, `created_at`, `last_use_timestamp`, `time_spent`, `offset` FROM `flashcard_stacks_old` WHERE `course_id` IS NOT NULL")
                database.execSQL("DROP TABLE IF EXISTS `flashcard_stacks_old`")

                database.execSQL("CREATE INDEX IF NOT EXISTS `index_flashcard_stacks_learn_unit_pcode` ON `flashcard_stacks` (`learn_unit_pcode`)")

                // FLASHCARDS with foreign keys
                database.execSQL("ALTER TABLE `flashcards` RENAME TO `flashcards_old`")
                // Flashcards keep local_stack_id with its cascade to flashcard_stacks. course_id
                // and book_id are replaced by learn_unit_pcode, which has no foreign key in this
                // table.
                database.execSQL("CREATE TABLE IF NOT EXISTS `flashcards` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `local_stack_id` INTEGER, `stack_id` INTEGER, `learn_unit_pcode` TEXT, `favorite` INTEGER NOT NULL, `image_url` TEXT, `youtube_url` TEXT, `media_in_answer` INTEGER NOT NULL, `text` TEXT NOT NULL, `answer` TEXT NOT NULL, `explanation` TEXT, `weblink` TEXT, `position` INTEGER NOT NULL, `position_of_stack` INTEGER NOT NULL, `learn_box` INTEGER NOT NULL, `learn_box_previous` INTEGER NOT NULL, `learn_box_updated_at` INTEGER NOT NULL, `wrong_answered` INTEGER NOT NULL, `num_wrong` INTEGER NOT NULL, `num_right` INTEGER NOT NULL, FOREIGN KEY(`local_stack_id`) REFERENCES `flashcard_stacks`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
                // Cards with NULL course_id are dropped, including cards that only had the book_id
                // added by an earlier step.
                database.execSQL("INSERT INTO `flashcards` SELECT `local_id`, `id`, `local_stack_id`, `stack_id`, \"c\" || CAST(`course_id` AS TEXT), `favorite`, `image_url`, `youtube_url`, `media_in_answer`, `text`, `answer`, `explanation`, `weblink`, `position`, `position_of_stack`, `learn_box`, `learn_box_previous`, `learn_box_updated_at`, `wrong_answered`, `num_wrong`, `num_right` FROM `flashcards_old` WHERE `course_id` IS NOT NULL")
                database.execSQL("DROP TABLE IF EXISTS `flashcards_old`")

                database.execSQL("CREATE INDEX IF NOT EXISTS `index_flashcards_local_stack_id` ON `flashcards` (`local_stack_id`)")


                // Lernserien Konfiguration
                database.execSQL("ALTER TABLE `learn_session_conf` RENAME TO `learn_session_conf_old`")
                // The configuration's id is now itself a foreign key to learn_units(pcode), so
                // each row belongs to one learn unit and its course_id and book_id columns are
                // gone.
                database.execSQL("CREATE TABLE IF NOT EXISTS `learn_session_conf` (`id` TEXT NOT NULL, `content_type` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `question_filter` INTEGER NOT NULL, `num_selected_questions` INTEGER NOT NULL, PRIMARY KEY(`id`, `content_type`), FOREIGN KEY(`id`) REFERENCES `learn_units`(`pcode`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)")
                // Unlike the other tables, id is copied unchanged rather than built from
                // course_id. A configuration therefore stays linked only if its old id already
                // equals a learn unit's pcode. Rows without a course_id are dropped.
                database.execSQL("INSERT INTO `learn_session_conf` SELECT `id`, `content_type`, `sorting`, `question_filter`, `num_selected_questions` FROM `learn_session_conf_old` WHERE `course_id` IS NOT NULL")
                database.execSQL("DROP TABLE IF EXISTS `learn_session_conf_old`")

                database.execSQL("CREATE INDEX IF NOT EXISTS `index_learn_session_conf_id` ON `learn_session_conf` (`id`)")


                database.execSQL("COMMIT")
                database.execSQL("PRAGMA foreign_keys=on")
            }
        }

        /**
         * edition is NOT NULL, so every existing learn unit, exam and live quiz gets 0.
         */
        val MIGRATION_35_36 = object : Migration(35, 36) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `learn_units` ADD COLUMN `edition` INTEGER NOT NULL DEFAULT 0"
                )

                database.execSQL(
                    "ALTER TABLE `exams` ADD COLUMN `edition` INTEGER NOT NULL DEFAULT 0"
                )

                database.execSQL(
                    "ALTER TABLE `live_quizzes` ADD COLUMN `edition` INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        /**
         * download_link and etag stay NULL for existing learn units, and outdated gets 0.
         */
        val MIGRATION_36_37 = object : Migration(36, 37) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `learn_units` ADD COLUMN `download_link` TEXT"
                )

                database.execSQL(
                    "ALTER TABLE `learn_units` ADD COLUMN `etag` TEXT"
                )

                database.execSQL(
                    "ALTER TABLE `learn_units` ADD COLUMN `outdated` INTEGER NOT NULL DEFAULT 0"
                )
            }
        }

        /**
         * last_published_at is nullable, so existing learn units get NULL.
         */
        val MIGRATION_37_38 = object : Migration(37, 38) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `learn_units` ADD COLUMN `last_published_at` INTEGER"
                )
            }
        }

        /**
         * Double-checked locking. The first read skips the lock once an instance exists, and the
         * second read inside synchronized makes sure two threads racing on the first call build
         * only one database. Only the first caller's context reaches the builder; later contexts
         * are ignored.
         */
        @JvmStatic
        fun getInstance(context: Context): QuizDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also {
                    INSTANCE = it
                }
            }
        }

        /**
         * Registers every step from version 21 upward, and Room picks the chain from the file's
         * stored version to the target. For example, a file at 30 runs 30_31 through 37_38 in
         * order. With fallbackToDestructiveMigration, a version with no chain, such as one below
         * 21, makes Room drop and recreate all tables and lose their data instead of failing. Room
         * opens the file, and so runs the migrations, on first use rather than inside build().
         */
        private fun buildDatabase(context: Context): QuizDatabase {
            return Room
                .databaseBuilder(context, QuizDatabase::class.java, DB_NAME)
                .addMigrations(
                    MIGRATION_21_22,
                    MIGRATION_22_23,
                    MIGRATION_23_24,
                    MIGRATION_24_25,
                    MIGRATION_25_26,
                    MIGRATION_26_27,
                    MIGRATION_27_28,
                    MIGRATION_28_29,
                    MIGRATION_29_30,
                    MIGRATION_30_31,
                    MIGRATION_31_32,
                    MIGRATION_32_33,
                    MIGRATION_33_34,
                    MIGRATION_34_35,
                    MIGRATION_35_36,
                    MIGRATION_36_37,
                    MIGRATION_37_38
                )
                .fallbackToDestructiveMigration()
                .build()
        }

    }

    /**
     * Room implements these accessors, and each returns a DAO that works on this database's
     * tables.
     */
    abstract fun learnUnitDao(): LearnUnitDao
    abstract fun examDao(): ExamDao
    abstract fun liveQuizDao(): LiveQuizDao
    abstract fun quizDao(): QuizDao
    abstract fun questionDao(): QuestionDao
    abstract fun answerDao(): AnswerDao

    // Lernserie
    abstract fun learnSessionDao(): LearnSessionDao

    // Flashcards
    abstract fun flashcardDao(): FlashcardDao

    // Bundle
    abstract fun purchaseBundleDao(): PurchaseBundleDao

    /**
     * Runs five DAO clean-ups one after another on the caller's coroutine, in the order quizzes,
     * questions, answers, stacks, cards. Each call finishes before the next starts, and an
     * exception from one skips all later ones.
     */
    suspend fun deleteDuplicates() {
        quizDao().deleteDuplicates()
        questionDao().deleteDuplicates()
        answerDao().deleteDuplicates()

        flashcardDao().deleteDuplicateStacks()
        flashcardDao().deleteDuplicateCards()
    }
}
