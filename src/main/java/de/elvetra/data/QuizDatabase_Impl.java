package de.elvetra.data;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import de.elvetra.data.dao.AnswerDao;
import de.elvetra.data.dao.AnswerDao_Impl;
import de.elvetra.data.dao.ExamDao;
import de.elvetra.data.dao.ExamDao_Impl;
import de.elvetra.data.dao.FlashcardDao;
import de.elvetra.data.dao.FlashcardDao_Impl;
import de.elvetra.data.dao.LearnSessionDao;
import de.elvetra.data.dao.LearnSessionDao_Impl;
import de.elvetra.data.dao.LearnUnitDao;
import de.elvetra.data.dao.LearnUnitDao_Impl;
import de.elvetra.data.dao.LiveQuizDao;
import de.elvetra.data.dao.LiveQuizDao_Impl;
import de.elvetra.data.dao.QuestionDao;
import de.elvetra.data.dao.QuestionDao_Impl;
import de.elvetra.data.dao.QuizDao;
import de.elvetra.data.dao.QuizDao_Impl;
import de.elvetra.paid.dao.PurchaseBundleDao;
import de.elvetra.paid.dao.PurchaseBundleDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuizDatabase_Impl extends QuizDatabase {
  private volatile PurchaseBundleDao _purchaseBundleDao;

  private volatile LearnUnitDao _learnUnitDao;

  private volatile QuizDao _quizDao;

  private volatile QuestionDao _questionDao;

  private volatile AnswerDao _answerDao;

  private volatile FlashcardDao _flashcardDao;

  private volatile LearnSessionDao _learnSessionDao;

  private volatile LiveQuizDao _liveQuizDao;

  private volatile ExamDao _examDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(38, "01984bed20631d4680d9aa77ce053dfa", "00de979eff1265475a903caee62bf24d") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `purchase_bundles` (`bundle_id` TEXT NOT NULL, `name` TEXT NOT NULL, `billing_purchased` INTEGER NOT NULL, PRIMARY KEY(`bundle_id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `purchase_bundle_learn_unit` (`bundle_id` TEXT NOT NULL, `pcode` TEXT NOT NULL, PRIMARY KEY(`bundle_id`, `pcode`), FOREIGN KEY(`bundle_id`) REFERENCES `purchase_bundles`(`bundle_id`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_purchase_bundle_learn_unit_bundle_id` ON `purchase_bundle_learn_unit` (`bundle_id`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_purchase_bundle_learn_unit_pcode` ON `purchase_bundle_learn_unit` (`pcode`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `learn_units` (`id` INTEGER NOT NULL, `billing_free` INTEGER NOT NULL, `billing_purchased` INTEGER NOT NULL, `billing_unlocked` INTEGER NOT NULL, `pcode` TEXT NOT NULL, `pin_code` TEXT NOT NULL, `edition` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `category_id` INTEGER, `category_name` TEXT, `responsible` TEXT, `description` TEXT, `link` TEXT, `organization_id` INTEGER, `organization_name` TEXT, `isbn` TEXT, `author` TEXT, `publisher` TEXT, `branding_color` TEXT, `branding_logo_url` TEXT, `password_protected` INTEGER NOT NULL, `password` TEXT, `updated_at` INTEGER, `last_published_at` INTEGER, `last_use_timestamp` INTEGER NOT NULL, `time_spent` INTEGER NOT NULL, `num_quizzes` INTEGER NOT NULL, `num_stacks` INTEGER NOT NULL, `num_questions` INTEGER NOT NULL, `num_cards` INTEGER NOT NULL, `download_link` TEXT, `etag` TEXT, `outdated` INTEGER NOT NULL, `num_wrong_answered_questions` INTEGER NOT NULL, `num_wrong_answered_cards` INTEGER NOT NULL, `num_right_answered_questions` INTEGER NOT NULL, `num_right_answered_cards` INTEGER NOT NULL, `learn_box1_questions` INTEGER NOT NULL, `learn_box1_cards` INTEGER NOT NULL, `learn_box2_questions` INTEGER NOT NULL, `learn_box2_cards` INTEGER NOT NULL, `learn_box3_questions` INTEGER NOT NULL, `learn_box3_cards` INTEGER NOT NULL, `learn_box4_questions` INTEGER NOT NULL, `learn_box4_cards` INTEGER NOT NULL, `learn_plan_notifications` INTEGER NOT NULL, `learn_plan_due` INTEGER NOT NULL, PRIMARY KEY(`pcode`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `live_quizzes` (`id` INTEGER NOT NULL, `pcode` TEXT NOT NULL, `pin_code` TEXT NOT NULL, `edition` INTEGER NOT NULL, `name` TEXT NOT NULL, `user_name_generation` INTEGER NOT NULL, `user_name` TEXT NOT NULL, `user_uuid` TEXT NOT NULL, `branding_color` TEXT, `branding_logo_url` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `live_quizzes_restricted` (`pcode` TEXT NOT NULL, `restriction_timestamp` INTEGER NOT NULL, PRIMARY KEY(`pcode`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `exams` (`id` INTEGER NOT NULL, `pcode` TEXT NOT NULL, `pin_code` TEXT NOT NULL, `edition` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `user_uuid` TEXT NOT NULL, `user_name` TEXT NOT NULL, `duration` INTEGER NOT NULL, `logo_url` TEXT, `color_code` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `quizzes` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `learn_unit_pcode` TEXT, `exam_id` INTEGER, `position` INTEGER NOT NULL, `description` TEXT, `updated_at` INTEGER, `name` TEXT, `num_questions` INTEGER, `num_wrong_answered_questions` INTEGER NOT NULL, `num_right_answered_questions` INTEGER NOT NULL, `next_question_position` INTEGER NOT NULL, `last_use_timestamp` INTEGER NOT NULL, `time_spent` INTEGER NOT NULL, FOREIGN KEY(`learn_unit_pcode`) REFERENCES `learn_units`(`pcode`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`exam_id`) REFERENCES `exams`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_quizzes_learn_unit_pcode` ON `quizzes` (`learn_unit_pcode`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_quizzes_exam_id` ON `quizzes` (`exam_id`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `quiz_state` (`local_quiz_id` INTEGER NOT NULL, `local_question_id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `is_correct_selection` INTEGER, `answers_selected` TEXT NOT NULL, `answers_sequence` TEXT NOT NULL, PRIMARY KEY(`local_quiz_id`, `local_question_id`), FOREIGN KEY(`local_quiz_id`) REFERENCES `quizzes`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `questions` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `local_quiz_id` INTEGER, `id` INTEGER, `quiz_id` INTEGER, `learn_unit_pcode` TEXT, `live_quiz_id` INTEGER, `exam_id` INTEGER, `poll_question` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `learn_box` INTEGER NOT NULL, `learn_box_previous` INTEGER NOT NULL, `learn_box_updated_at` INTEGER NOT NULL, `wrong_answered` INTEGER NOT NULL, `position` INTEGER NOT NULL, `position_of_quiz` INTEGER NOT NULL, `text` TEXT, `image_url` TEXT, `type` INTEGER, `weblink` TEXT, `explanation` TEXT, `right` INTEGER, `num_wrong` INTEGER NOT NULL, `num_right` INTEGER NOT NULL, `answer_max_char_num` INTEGER NOT NULL, `answer_max_submissions` INTEGER NOT NULL, `answers_ordered` INTEGER NOT NULL, FOREIGN KEY(`local_quiz_id`) REFERENCES `quizzes`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`live_quiz_id`) REFERENCES `live_quizzes`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_questions_local_quiz_id` ON `questions` (`local_quiz_id`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_questions_live_quiz_id` ON `questions` (`live_quiz_id`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_questions_exam_id` ON `questions` (`exam_id`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `answers` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `local_question_id` INTEGER, `id` INTEGER NOT NULL, `question_id` INTEGER, `text` TEXT, `right` INTEGER NOT NULL, FOREIGN KEY(`local_question_id`) REFERENCES `questions`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_answers_local_question_id` ON `answers` (`local_question_id`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `flashcard_stacks` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `learn_unit_pcode` TEXT, `name` TEXT, `position` INTEGER NOT NULL, `num_cards` INTEGER NOT NULL, `num_wrong_answered_cards` INTEGER NOT NULL, `num_right_answered_cards` INTEGER NOT NULL, `created_at` INTEGER, `last_use_timestamp` INTEGER NOT NULL, `time_spent` INTEGER NOT NULL, `offset` INTEGER NOT NULL, FOREIGN KEY(`learn_unit_pcode`) REFERENCES `learn_units`(`pcode`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_flashcard_stacks_learn_unit_pcode` ON `flashcard_stacks` (`learn_unit_pcode`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `flashcards` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `local_stack_id` INTEGER, `stack_id` INTEGER, `learn_unit_pcode` TEXT, `favorite` INTEGER NOT NULL, `image_url` TEXT, `youtube_url` TEXT, `media_in_answer` INTEGER NOT NULL, `text` TEXT NOT NULL, `answer` TEXT NOT NULL, `explanation` TEXT, `weblink` TEXT, `position` INTEGER NOT NULL, `position_of_stack` INTEGER NOT NULL, `learn_box` INTEGER NOT NULL, `learn_box_previous` INTEGER NOT NULL, `learn_box_updated_at` INTEGER NOT NULL, `wrong_answered` INTEGER NOT NULL, `num_wrong` INTEGER NOT NULL, `num_right` INTEGER NOT NULL, FOREIGN KEY(`local_stack_id`) REFERENCES `flashcard_stacks`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_flashcards_local_stack_id` ON `flashcards` (`local_stack_id`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `learn_session_conf` (`id` TEXT NOT NULL, `content_type` TEXT NOT NULL, `sorting` INTEGER NOT NULL, `question_filter` INTEGER NOT NULL, `num_selected_questions` INTEGER NOT NULL, PRIMARY KEY(`id`, `content_type`), FOREIGN KEY(`id`) REFERENCES `learn_units`(`pcode`) ON UPDATE CASCADE ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_learn_session_conf_id` ON `learn_session_conf` (`id`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `learn_session_conf_selected_units` (`learn_session_conf_id` TEXT NOT NULL, `learn_session_content_type` TEXT NOT NULL, `content_unit_id` INTEGER NOT NULL, PRIMARY KEY(`learn_session_conf_id`, `learn_session_content_type`, `content_unit_id`), FOREIGN KEY(`learn_session_conf_id`, `learn_session_content_type`) REFERENCES `learn_session_conf`(`id`, `content_type`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '01984bed20631d4680d9aa77ce053dfa')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `purchase_bundles`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `purchase_bundle_learn_unit`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `learn_units`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `live_quizzes`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `live_quizzes_restricted`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `exams`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `quizzes`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `quiz_state`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `questions`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `answers`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `flashcard_stacks`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `flashcards`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `learn_session_conf`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `learn_session_conf_selected_units`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columnsPurchaseBundles = new HashMap<String, TableInfo.Column>(3);
        _columnsPurchaseBundles.put("bundle_id", new TableInfo.Column("bundle_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseBundles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseBundles.put("billing_purchased", new TableInfo.Column("billing_purchased", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPurchaseBundles = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesPurchaseBundles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseBundles = new TableInfo("purchase_bundles", _columnsPurchaseBundles, _foreignKeysPurchaseBundles, _indicesPurchaseBundles);
        final TableInfo _existingPurchaseBundles = TableInfo.read(connection, "purchase_bundles");
        if (!_infoPurchaseBundles.equals(_existingPurchaseBundles)) {
          return new RoomOpenDelegate.ValidationResult(false, "purchase_bundles(de.elvetra.paid.model.PurchaseBundle).\n"
                  + " Expected:\n" + _infoPurchaseBundles + "\n"
                  + " Found:\n" + _existingPurchaseBundles);
        }
        final Map<String, TableInfo.Column> _columnsPurchaseBundleLearnUnit = new HashMap<String, TableInfo.Column>(2);
        _columnsPurchaseBundleLearnUnit.put("bundle_id", new TableInfo.Column("bundle_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseBundleLearnUnit.put("pcode", new TableInfo.Column("pcode", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysPurchaseBundleLearnUnit = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPurchaseBundleLearnUnit.add(new TableInfo.ForeignKey("purchase_bundles", "CASCADE", "CASCADE", Arrays.asList("bundle_id"), Arrays.asList("bundle_id")));
        final Set<TableInfo.Index> _indicesPurchaseBundleLearnUnit = new HashSet<TableInfo.Index>(2);
        _indicesPurchaseBundleLearnUnit.add(new TableInfo.Index("index_purchase_bundle_learn_unit_bundle_id", false, Arrays.asList("bundle_id"), Arrays.asList("ASC")));
        _indicesPurchaseBundleLearnUnit.add(new TableInfo.Index("index_purchase_bundle_learn_unit_pcode", false, Arrays.asList("pcode"), Arrays.asList("ASC")));
        final TableInfo _infoPurchaseBundleLearnUnit = new TableInfo("purchase_bundle_learn_unit", _columnsPurchaseBundleLearnUnit, _foreignKeysPurchaseBundleLearnUnit, _indicesPurchaseBundleLearnUnit);
        final TableInfo _existingPurchaseBundleLearnUnit = TableInfo.read(connection, "purchase_bundle_learn_unit");
        if (!_infoPurchaseBundleLearnUnit.equals(_existingPurchaseBundleLearnUnit)) {
          return new RoomOpenDelegate.ValidationResult(false, "purchase_bundle_learn_unit(de.elvetra.paid.model.PurchaseBundleLearnUnitCrossRef).\n"
                  + " Expected:\n" + _infoPurchaseBundleLearnUnit + "\n"
                  + " Found:\n" + _existingPurchaseBundleLearnUnit);
        }
        final Map<String, TableInfo.Column> _columnsLearnUnits = new HashMap<String, TableInfo.Column>(48);
        _columnsLearnUnits.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("billing_free", new TableInfo.Column("billing_free", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("billing_purchased", new TableInfo.Column("billing_purchased", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("billing_unlocked", new TableInfo.Column("billing_unlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("pcode", new TableInfo.Column("pcode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("pin_code", new TableInfo.Column("pin_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("edition", new TableInfo.Column("edition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("category_id", new TableInfo.Column("category_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("responsible", new TableInfo.Column("responsible", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("organization_id", new TableInfo.Column("organization_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("organization_name", new TableInfo.Column("organization_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("isbn", new TableInfo.Column("isbn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("publisher", new TableInfo.Column("publisher", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("branding_color", new TableInfo.Column("branding_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("branding_logo_url", new TableInfo.Column("branding_logo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("password_protected", new TableInfo.Column("password_protected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("last_published_at", new TableInfo.Column("last_published_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("last_use_timestamp", new TableInfo.Column("last_use_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("time_spent", new TableInfo.Column("time_spent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("num_quizzes", new TableInfo.Column("num_quizzes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("num_stacks", new TableInfo.Column("num_stacks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("num_questions", new TableInfo.Column("num_questions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("num_cards", new TableInfo.Column("num_cards", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("download_link", new TableInfo.Column("download_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("etag", new TableInfo.Column("etag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("outdated", new TableInfo.Column("outdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("num_wrong_answered_questions", new TableInfo.Column("num_wrong_answered_questions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("num_wrong_answered_cards", new TableInfo.Column("num_wrong_answered_cards", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("num_right_answered_questions", new TableInfo.Column("num_right_answered_questions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("num_right_answered_cards", new TableInfo.Column("num_right_answered_cards", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("learn_box1_questions", new TableInfo.Column("learn_box1_questions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("learn_box1_cards", new TableInfo.Column("learn_box1_cards", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("learn_box2_questions", new TableInfo.Column("learn_box2_questions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("learn_box2_cards", new TableInfo.Column("learn_box2_cards", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("learn_box3_questions", new TableInfo.Column("learn_box3_questions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("learn_box3_cards", new TableInfo.Column("learn_box3_cards", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("learn_box4_questions", new TableInfo.Column("learn_box4_questions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("learn_box4_cards", new TableInfo.Column("learn_box4_cards", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("learn_plan_notifications", new TableInfo.Column("learn_plan_notifications", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnUnits.put("learn_plan_due", new TableInfo.Column("learn_plan_due", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysLearnUnits = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLearnUnits = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLearnUnits = new TableInfo("learn_units", _columnsLearnUnits, _foreignKeysLearnUnits, _indicesLearnUnits);
        final TableInfo _existingLearnUnits = TableInfo.read(connection, "learn_units");
        if (!_infoLearnUnits.equals(_existingLearnUnits)) {
          return new RoomOpenDelegate.ValidationResult(false, "learn_units(de.elvetra.domain.LearnUnit).\n"
                  + " Expected:\n" + _infoLearnUnits + "\n"
                  + " Found:\n" + _existingLearnUnits);
        }
        final Map<String, TableInfo.Column> _columnsLiveQuizzes = new HashMap<String, TableInfo.Column>(10);
        _columnsLiveQuizzes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveQuizzes.put("pcode", new TableInfo.Column("pcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveQuizzes.put("pin_code", new TableInfo.Column("pin_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveQuizzes.put("edition", new TableInfo.Column("edition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveQuizzes.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveQuizzes.put("user_name_generation", new TableInfo.Column("user_name_generation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveQuizzes.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveQuizzes.put("user_uuid", new TableInfo.Column("user_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveQuizzes.put("branding_color", new TableInfo.Column("branding_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveQuizzes.put("branding_logo_url", new TableInfo.Column("branding_logo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysLiveQuizzes = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLiveQuizzes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveQuizzes = new TableInfo("live_quizzes", _columnsLiveQuizzes, _foreignKeysLiveQuizzes, _indicesLiveQuizzes);
        final TableInfo _existingLiveQuizzes = TableInfo.read(connection, "live_quizzes");
        if (!_infoLiveQuizzes.equals(_existingLiveQuizzes)) {
          return new RoomOpenDelegate.ValidationResult(false, "live_quizzes(de.elvetra.domain.LiveQuiz).\n"
                  + " Expected:\n" + _infoLiveQuizzes + "\n"
                  + " Found:\n" + _existingLiveQuizzes);
        }
        final Map<String, TableInfo.Column> _columnsLiveQuizzesRestricted = new HashMap<String, TableInfo.Column>(2);
        _columnsLiveQuizzesRestricted.put("pcode", new TableInfo.Column("pcode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLiveQuizzesRestricted.put("restriction_timestamp", new TableInfo.Column("restriction_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysLiveQuizzesRestricted = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLiveQuizzesRestricted = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveQuizzesRestricted = new TableInfo("live_quizzes_restricted", _columnsLiveQuizzesRestricted, _foreignKeysLiveQuizzesRestricted, _indicesLiveQuizzesRestricted);
        final TableInfo _existingLiveQuizzesRestricted = TableInfo.read(connection, "live_quizzes_restricted");
        if (!_infoLiveQuizzesRestricted.equals(_existingLiveQuizzesRestricted)) {
          return new RoomOpenDelegate.ValidationResult(false, "live_quizzes_restricted(de.elvetra.domain.LiveQuizRestriction).\n"
                  + " Expected:\n" + _infoLiveQuizzesRestricted + "\n"
                  + " Found:\n" + _existingLiveQuizzesRestricted);
        }
        final Map<String, TableInfo.Column> _columnsExams = new HashMap<String, TableInfo.Column>(11);
        _columnsExams.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExams.put("pcode", new TableInfo.Column("pcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExams.put("pin_code", new TableInfo.Column("pin_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExams.put("edition", new TableInfo.Column("edition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExams.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExams.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExams.put("user_uuid", new TableInfo.Column("user_uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExams.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExams.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExams.put("logo_url", new TableInfo.Column("logo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExams.put("color_code", new TableInfo.Column("color_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysExams = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesExams = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExams = new TableInfo("exams", _columnsExams, _foreignKeysExams, _indicesExams);
        final TableInfo _existingExams = TableInfo.read(connection, "exams");
        if (!_infoExams.equals(_existingExams)) {
          return new RoomOpenDelegate.ValidationResult(false, "exams(de.elvetra.domain.Exam).\n"
                  + " Expected:\n" + _infoExams + "\n"
                  + " Found:\n" + _existingExams);
        }
        final Map<String, TableInfo.Column> _columnsQuizzes = new HashMap<String, TableInfo.Column>(14);
        _columnsQuizzes.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizzes.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizzes.put("learn_unit_pcode", new TableInfo.Column("learn_unit_pcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizzes.put("exam_id", new TableInfo.Column("exam_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizzes.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizzes.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizzes.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizzes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizzes.put("num_questions", new TableInfo.Column("num_questions", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizzes.put("num_wrong_answered_questions", new TableInfo.Column("num_wrong_answered_questions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizzes.put("num_right_answered_questions", new TableInfo.Column("num_right_answered_questions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizzes.put("next_question_position", new TableInfo.Column("next_question_position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizzes.put("last_use_timestamp", new TableInfo.Column("last_use_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizzes.put("time_spent", new TableInfo.Column("time_spent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysQuizzes = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysQuizzes.add(new TableInfo.ForeignKey("learn_units", "CASCADE", "CASCADE", Arrays.asList("learn_unit_pcode"), Arrays.asList("pcode")));
        _foreignKeysQuizzes.add(new TableInfo.ForeignKey("exams", "CASCADE", "NO ACTION", Arrays.asList("exam_id"), Arrays.asList("id")));
        final Set<TableInfo.Index> _indicesQuizzes = new HashSet<TableInfo.Index>(2);
        _indicesQuizzes.add(new TableInfo.Index("index_quizzes_learn_unit_pcode", false, Arrays.asList("learn_unit_pcode"), Arrays.asList("ASC")));
        _indicesQuizzes.add(new TableInfo.Index("index_quizzes_exam_id", false, Arrays.asList("exam_id"), Arrays.asList("ASC")));
        final TableInfo _infoQuizzes = new TableInfo("quizzes", _columnsQuizzes, _foreignKeysQuizzes, _indicesQuizzes);
        final TableInfo _existingQuizzes = TableInfo.read(connection, "quizzes");
        if (!_infoQuizzes.equals(_existingQuizzes)) {
          return new RoomOpenDelegate.ValidationResult(false, "quizzes(de.elvetra.domain.Quiz).\n"
                  + " Expected:\n" + _infoQuizzes + "\n"
                  + " Found:\n" + _existingQuizzes);
        }
        final Map<String, TableInfo.Column> _columnsQuizState = new HashMap<String, TableInfo.Column>(6);
        _columnsQuizState.put("local_quiz_id", new TableInfo.Column("local_quiz_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizState.put("local_question_id", new TableInfo.Column("local_question_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizState.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizState.put("is_correct_selection", new TableInfo.Column("is_correct_selection", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizState.put("answers_selected", new TableInfo.Column("answers_selected", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizState.put("answers_sequence", new TableInfo.Column("answers_sequence", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysQuizState = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysQuizState.add(new TableInfo.ForeignKey("quizzes", "CASCADE", "NO ACTION", Arrays.asList("local_quiz_id"), Arrays.asList("local_id")));
        final Set<TableInfo.Index> _indicesQuizState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuizState = new TableInfo("quiz_state", _columnsQuizState, _foreignKeysQuizState, _indicesQuizState);
        final TableInfo _existingQuizState = TableInfo.read(connection, "quiz_state");
        if (!_infoQuizState.equals(_existingQuizState)) {
          return new RoomOpenDelegate.ValidationResult(false, "quiz_state(de.elvetra.data.structures.QuizQuestionStateRecord).\n"
                  + " Expected:\n" + _infoQuizState + "\n"
                  + " Found:\n" + _existingQuizState);
        }
        final Map<String, TableInfo.Column> _columnsQuestions = new HashMap<String, TableInfo.Column>(26);
        _columnsQuestions.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("local_quiz_id", new TableInfo.Column("local_quiz_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("quiz_id", new TableInfo.Column("quiz_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("learn_unit_pcode", new TableInfo.Column("learn_unit_pcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("live_quiz_id", new TableInfo.Column("live_quiz_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("exam_id", new TableInfo.Column("exam_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("poll_question", new TableInfo.Column("poll_question", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("learn_box", new TableInfo.Column("learn_box", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("learn_box_previous", new TableInfo.Column("learn_box_previous", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("learn_box_updated_at", new TableInfo.Column("learn_box_updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("wrong_answered", new TableInfo.Column("wrong_answered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("position_of_quiz", new TableInfo.Column("position_of_quiz", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("weblink", new TableInfo.Column("weblink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("explanation", new TableInfo.Column("explanation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("right", new TableInfo.Column("right", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("num_wrong", new TableInfo.Column("num_wrong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("num_right", new TableInfo.Column("num_right", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("answer_max_char_num", new TableInfo.Column("answer_max_char_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("answer_max_submissions", new TableInfo.Column("answer_max_submissions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestions.put("answers_ordered", new TableInfo.Column("answers_ordered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysQuestions = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysQuestions.add(new TableInfo.ForeignKey("quizzes", "CASCADE", "NO ACTION", Arrays.asList("local_quiz_id"), Arrays.asList("local_id")));
        _foreignKeysQuestions.add(new TableInfo.ForeignKey("live_quizzes", "CASCADE", "NO ACTION", Arrays.asList("live_quiz_id"), Arrays.asList("id")));
        final Set<TableInfo.Index> _indicesQuestions = new HashSet<TableInfo.Index>(3);
        _indicesQuestions.add(new TableInfo.Index("index_questions_local_quiz_id", false, Arrays.asList("local_quiz_id"), Arrays.asList("ASC")));
        _indicesQuestions.add(new TableInfo.Index("index_questions_live_quiz_id", false, Arrays.asList("live_quiz_id"), Arrays.asList("ASC")));
        _indicesQuestions.add(new TableInfo.Index("index_questions_exam_id", false, Arrays.asList("exam_id"), Arrays.asList("ASC")));
        final TableInfo _infoQuestions = new TableInfo("questions", _columnsQuestions, _foreignKeysQuestions, _indicesQuestions);
        final TableInfo _existingQuestions = TableInfo.read(connection, "questions");
        if (!_infoQuestions.equals(_existingQuestions)) {
          return new RoomOpenDelegate.ValidationResult(false, "questions(de.elvetra.domain.Question).\n"
                  + " Expected:\n" + _infoQuestions + "\n"
                  + " Found:\n" + _existingQuestions);
        }
        final Map<String, TableInfo.Column> _columnsAnswers = new HashMap<String, TableInfo.Column>(6);
        _columnsAnswers.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswers.put("local_question_id", new TableInfo.Column("local_question_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswers.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswers.put("question_id", new TableInfo.Column("question_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswers.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswers.put("right", new TableInfo.Column("right", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAnswers = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAnswers.add(new TableInfo.ForeignKey("questions", "CASCADE", "NO ACTION", Arrays.asList("local_question_id"), Arrays.asList("local_id")));
        final Set<TableInfo.Index> _indicesAnswers = new HashSet<TableInfo.Index>(1);
        _indicesAnswers.add(new TableInfo.Index("index_answers_local_question_id", false, Arrays.asList("local_question_id"), Arrays.asList("ASC")));
        final TableInfo _infoAnswers = new TableInfo("answers", _columnsAnswers, _foreignKeysAnswers, _indicesAnswers);
        final TableInfo _existingAnswers = TableInfo.read(connection, "answers");
        if (!_infoAnswers.equals(_existingAnswers)) {
          return new RoomOpenDelegate.ValidationResult(false, "answers(de.elvetra.domain.Answer).\n"
                  + " Expected:\n" + _infoAnswers + "\n"
                  + " Found:\n" + _existingAnswers);
        }
        final Map<String, TableInfo.Column> _columnsFlashcardStacks = new HashMap<String, TableInfo.Column>(12);
        _columnsFlashcardStacks.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcardStacks.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcardStacks.put("learn_unit_pcode", new TableInfo.Column("learn_unit_pcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcardStacks.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcardStacks.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcardStacks.put("num_cards", new TableInfo.Column("num_cards", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcardStacks.put("num_wrong_answered_cards", new TableInfo.Column("num_wrong_answered_cards", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcardStacks.put("num_right_answered_cards", new TableInfo.Column("num_right_answered_cards", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcardStacks.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcardStacks.put("last_use_timestamp", new TableInfo.Column("last_use_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcardStacks.put("time_spent", new TableInfo.Column("time_spent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcardStacks.put("offset", new TableInfo.Column("offset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysFlashcardStacks = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFlashcardStacks.add(new TableInfo.ForeignKey("learn_units", "CASCADE", "CASCADE", Arrays.asList("learn_unit_pcode"), Arrays.asList("pcode")));
        final Set<TableInfo.Index> _indicesFlashcardStacks = new HashSet<TableInfo.Index>(1);
        _indicesFlashcardStacks.add(new TableInfo.Index("index_flashcard_stacks_learn_unit_pcode", false, Arrays.asList("learn_unit_pcode"), Arrays.asList("ASC")));
        final TableInfo _infoFlashcardStacks = new TableInfo("flashcard_stacks", _columnsFlashcardStacks, _foreignKeysFlashcardStacks, _indicesFlashcardStacks);
        final TableInfo _existingFlashcardStacks = TableInfo.read(connection, "flashcard_stacks");
        if (!_infoFlashcardStacks.equals(_existingFlashcardStacks)) {
          return new RoomOpenDelegate.ValidationResult(false, "flashcard_stacks(de.elvetra.domain.FlashcardStack).\n"
                  + " Expected:\n" + _infoFlashcardStacks + "\n"
                  + " Found:\n" + _existingFlashcardStacks);
        }
        final Map<String, TableInfo.Column> _columnsFlashcards = new HashMap<String, TableInfo.Column>(21);
        _columnsFlashcards.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcards.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcards.put("local_stack_id", new TableInfo.Column("local_stack_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcards.put("stack_id", new TableInfo.Column("stack_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcards.put("learn_unit_pcode", new TableInfo.Column("learn_unit_pcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcards.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcards.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcards.put("youtube_url", new TableInfo.Column("youtube_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcards.put("media_in_answer", new TableInfo.Column("media_in_answer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcards.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcards.put("answer", new TableInfo.Column("answer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcards.put("explanation", new TableInfo.Column("explanation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcards.put("weblink", new TableInfo.Column("weblink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcards.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcards.put("position_of_stack", new TableInfo.Column("position_of_stack", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcards.put("learn_box", new TableInfo.Column("learn_box", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcards.put("learn_box_previous", new TableInfo.Column("learn_box_previous", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcards.put("learn_box_updated_at", new TableInfo.Column("learn_box_updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcards.put("wrong_answered", new TableInfo.Column("wrong_answered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcards.put("num_wrong", new TableInfo.Column("num_wrong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFlashcards.put("num_right", new TableInfo.Column("num_right", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysFlashcards = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFlashcards.add(new TableInfo.ForeignKey("flashcard_stacks", "CASCADE", "NO ACTION", Arrays.asList("local_stack_id"), Arrays.asList("local_id")));
        final Set<TableInfo.Index> _indicesFlashcards = new HashSet<TableInfo.Index>(1);
        _indicesFlashcards.add(new TableInfo.Index("index_flashcards_local_stack_id", false, Arrays.asList("local_stack_id"), Arrays.asList("ASC")));
        final TableInfo _infoFlashcards = new TableInfo("flashcards", _columnsFlashcards, _foreignKeysFlashcards, _indicesFlashcards);
        final TableInfo _existingFlashcards = TableInfo.read(connection, "flashcards");
        if (!_infoFlashcards.equals(_existingFlashcards)) {
          return new RoomOpenDelegate.ValidationResult(false, "flashcards(de.elvetra.domain.Flashcard).\n"
                  + " Expected:\n" + _infoFlashcards + "\n"
                  + " Found:\n" + _existingFlashcards);
        }
        final Map<String, TableInfo.Column> _columnsLearnSessionConf = new HashMap<String, TableInfo.Column>(5);
        _columnsLearnSessionConf.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnSessionConf.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnSessionConf.put("sorting", new TableInfo.Column("sorting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnSessionConf.put("question_filter", new TableInfo.Column("question_filter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnSessionConf.put("num_selected_questions", new TableInfo.Column("num_selected_questions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysLearnSessionConf = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysLearnSessionConf.add(new TableInfo.ForeignKey("learn_units", "CASCADE", "CASCADE", Arrays.asList("id"), Arrays.asList("pcode")));
        final Set<TableInfo.Index> _indicesLearnSessionConf = new HashSet<TableInfo.Index>(1);
        _indicesLearnSessionConf.add(new TableInfo.Index("index_learn_session_conf_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoLearnSessionConf = new TableInfo("learn_session_conf", _columnsLearnSessionConf, _foreignKeysLearnSessionConf, _indicesLearnSessionConf);
        final TableInfo _existingLearnSessionConf = TableInfo.read(connection, "learn_session_conf");
        if (!_infoLearnSessionConf.equals(_existingLearnSessionConf)) {
          return new RoomOpenDelegate.ValidationResult(false, "learn_session_conf(de.elvetra.domain.LearnSession.Configuration).\n"
                  + " Expected:\n" + _infoLearnSessionConf + "\n"
                  + " Found:\n" + _existingLearnSessionConf);
        }
        final Map<String, TableInfo.Column> _columnsLearnSessionConfSelectedUnits = new HashMap<String, TableInfo.Column>(3);
        _columnsLearnSessionConfSelectedUnits.put("learn_session_conf_id", new TableInfo.Column("learn_session_conf_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnSessionConfSelectedUnits.put("learn_session_content_type", new TableInfo.Column("learn_session_content_type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnSessionConfSelectedUnits.put("content_unit_id", new TableInfo.Column("content_unit_id", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysLearnSessionConfSelectedUnits = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysLearnSessionConfSelectedUnits.add(new TableInfo.ForeignKey("learn_session_conf", "CASCADE", "NO ACTION", Arrays.asList("learn_session_conf_id", "learn_session_content_type"), Arrays.asList("id", "content_type")));
        final Set<TableInfo.Index> _indicesLearnSessionConfSelectedUnits = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLearnSessionConfSelectedUnits = new TableInfo("learn_session_conf_selected_units", _columnsLearnSessionConfSelectedUnits, _foreignKeysLearnSessionConfSelectedUnits, _indicesLearnSessionConfSelectedUnits);
        final TableInfo _existingLearnSessionConfSelectedUnits = TableInfo.read(connection, "learn_session_conf_selected_units");
        if (!_infoLearnSessionConfSelectedUnits.equals(_existingLearnSessionConfSelectedUnits)) {
          return new RoomOpenDelegate.ValidationResult(false, "learn_session_conf_selected_units(de.elvetra.domain.LearnSession.Configuration.ContentUnit).\n"
                  + " Expected:\n" + _infoLearnSessionConfSelectedUnits + "\n"
                  + " Found:\n" + _existingLearnSessionConfSelectedUnits);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "purchase_bundles","purchase_bundle_learn_unit","learn_units","live_quizzes","live_quizzes_restricted","exams","quizzes","quiz_state","questions","answers","flashcard_stacks","flashcards","learn_session_conf","learn_session_conf_selected_units");
  }

  @Override
  public void clearAllTables() {
    super.performClear(true, "purchase_bundles", "purchase_bundle_learn_unit", "learn_units", "live_quizzes", "live_quizzes_restricted", "exams", "quizzes", "quiz_state", "questions", "answers", "flashcard_stacks", "flashcards", "learn_session_conf", "learn_session_conf_selected_units");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PurchaseBundleDao.class, PurchaseBundleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LearnUnitDao.class, LearnUnitDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuizDao.class, QuizDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuestionDao.class, QuestionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AnswerDao.class, AnswerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FlashcardDao.class, FlashcardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LearnSessionDao.class, LearnSessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LiveQuizDao.class, LiveQuizDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExamDao.class, ExamDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public PurchaseBundleDao purchaseBundleDao() {
    if (_purchaseBundleDao != null) {
      return _purchaseBundleDao;
    } else {
      synchronized(this) {
        if(_purchaseBundleDao == null) {
          _purchaseBundleDao = new PurchaseBundleDao_Impl(this);
        }
        return _purchaseBundleDao;
      }
    }
  }

  @Override
  public LearnUnitDao learnUnitDao() {
    if (_learnUnitDao != null) {
      return _learnUnitDao;
    } else {
      synchronized(this) {
        if(_learnUnitDao == null) {
          _learnUnitDao = new LearnUnitDao_Impl(this);
        }
        return _learnUnitDao;
      }
    }
  }

  @Override
  public QuizDao quizDao() {
    if (_quizDao != null) {
      return _quizDao;
    } else {
      synchronized(this) {
        if(_quizDao == null) {
          _quizDao = new QuizDao_Impl(this);
        }
        return _quizDao;
      }
    }
  }

  @Override
  public QuestionDao questionDao() {
    if (_questionDao != null) {
      return _questionDao;
    } else {
      synchronized(this) {
        if(_questionDao == null) {
          _questionDao = new QuestionDao_Impl(this);
        }
        return _questionDao;
      }
    }
  }

  @Override
  public AnswerDao answerDao() {
    if (_answerDao != null) {
      return _answerDao;
    } else {
      synchronized(this) {
        if(_answerDao == null) {
          _answerDao = new AnswerDao_Impl(this);
        }
        return _answerDao;
      }
    }
  }

  @Override
  public FlashcardDao flashcardDao() {
    if (_flashcardDao != null) {
      return _flashcardDao;
    } else {
      synchronized(this) {
        if(_flashcardDao == null) {
          _flashcardDao = new FlashcardDao_Impl(this);
        }
        return _flashcardDao;
      }
    }
  }

  @Override
  public LearnSessionDao learnSessionDao() {
    if (_learnSessionDao != null) {
      return _learnSessionDao;
    } else {
      synchronized(this) {
        if(_learnSessionDao == null) {
          _learnSessionDao = new LearnSessionDao_Impl(this);
        }
        return _learnSessionDao;
      }
    }
  }

  @Override
  public LiveQuizDao liveQuizDao() {
    if (_liveQuizDao != null) {
      return _liveQuizDao;
    } else {
      synchronized(this) {
        if(_liveQuizDao == null) {
          _liveQuizDao = new LiveQuizDao_Impl(this);
        }
        return _liveQuizDao;
      }
    }
  }

  @Override
  public ExamDao examDao() {
    if (_examDao != null) {
      return _examDao;
    } else {
      synchronized(this) {
        if(_examDao == null) {
          _examDao = new ExamDao_Impl(this);
        }
        return _examDao;
      }
    }
  }
}
