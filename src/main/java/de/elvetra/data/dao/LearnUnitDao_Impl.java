/*
 * Stores and reads learning units in the learn_units table and resets learning progress in the
 * quizzes, questions, flashcards, flashcard_stacks and quiz_state tables. Suspend methods run
 * their SQL through DBUtil.performSuspending: reads on a read-only connection without a
 * transaction, writes on a writable connection inside one. The pin lookup and the stack and quiz
 * lists return RxJava types instead. Adapters built once in the constructor turn a LearnUnit into
 * bound statement parameters, and each read maps result columns back into new objects through the
 * two converter fields. Most statements pick rows by pcode, while negating the id column hides a
 * unit from localCourses without removing it.
 */
package de.elvetra.data.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import de.elvetra.data.converter.EditionConverter;
import de.elvetra.data.converter.TimestampConverter;
import de.elvetra.domain.FlashcardStack;
import de.elvetra.domain.LearnUnit;
import de.elvetra.domain.LearnUnitDownloadInfo;
import de.elvetra.domain.Quiz;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements LearnUnitDao against one RoomDatabase. Every field is final and set in the
 * constructor or at declaration, and each query method prepares its own statement inside the
 * lambda it hands to Room. That statement is closed in a finally block before the lambda returns,
 * so no prepared statement outlives the call that created it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LearnUnitDao_Impl implements LearnUnitDao {
  // Supplies the connections every method borrows. The RxRoom Flowables also use it to learn when
  // their table changes so that they can run their query again.
  private final RoomDatabase __db;

  // Used only by saveCourse. INSERT OR REPLACE means a row that clashes with an existing key or
  // unique value replaces the stored row instead of making the call fail.
  private final EntityInsertAdapter<LearnUnit> __insertAdapterOfLearnUnit;

  // Used by delete and deleteCourse. It matches rows by pcode alone and ignores every other field
  // of the passed LearnUnit.
  private final EntityDeleteOrUpdateAdapter<LearnUnit> __deleteAdapterOfLearnUnit;

  // Used by update and updateCourse. It overwrites all columns of the row whose pcode equals the
  // entity's pcode. A unit with no matching row changes nothing and raises no error.
  private final EntityDeleteOrUpdateAdapter<LearnUnit> __updateAdapterOfLearnUnit;

  // Used only by save. It holds a plain INSERT paired with a plain UPDATE, so an existing row
  // keeps its place and is rewritten rather than deleted and re-added.
  private final EntityUpsertAdapter<LearnUnit> __upsertAdapterOfLearnUnit;

  // Converts the edition value to the integer stored in the edition column and back. It is shared
  // by every bind method and every LearnUnit reader in this class.
  private final EditionConverter __editionConverter = new EditionConverter();

  // Converts time values to epoch milliseconds stored as INTEGER and back. It serves updated_at
  // and last_published_at here, and created_at and updated_at in the stack and quiz readers. A
  // null from either direction stands for an empty column.
  private final TimestampConverter __timestampConverter = new TimestampConverter();

  // Builds the statement adapters once per DAO. Each adapter supplies its SQL through createQuery
  // and fills the placeholders through bind. Bind indices must therefore stay in step with the
  // column order written in that adapter's SQL string.
  public LearnUnitDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLearnUnit = new EntityInsertAdapter<LearnUnit>() {
      // Fills the 48 placeholders of the INSERT OR REPLACE for one LearnUnit. Room prepares the
      // statement once per insert call, then binds and steps it once for each entity in the array.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final LearnUnit entity) {
        // Placeholder indices are 1-based and follow the column list in createQuery. For example,
        // 1 is id, 5 is pcode, 24 is updated_at and 48 is learn_plan_due.
        statement.bindLong(1, entity.getId());
        // SQLite has no boolean type. True is stored as 1 and false as 0, and the readers in this
        // class treat any nonzero value as true.
        final int _tmp = entity.getBillingFree() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1 = entity.getBillingPurchased() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final int _tmp_2 = entity.getBillingUnlocked() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        // Nullable text fields are checked first so that a null value becomes SQL NULL instead of
        // being handed to bindText.
        if (entity.getPcode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getPcode());
        }
        if (entity.getPinCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getPinCode());
        }
        // The edition is always bound as an integer, so this adapter never writes NULL into the
        // edition column.
        statement.bindLong(7, __editionConverter.toInt(entity.getEdition()));
        if (entity.getType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getType());
        }
        if (entity.getName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getName());
        }
        // getCategoryId returns a boxed Long. It is unboxed for bindLong only after the null check
        // has passed, which avoids a NullPointerException on a missing category.
        if (entity.getCategoryId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getCategoryId());
        }
        if (entity.getCategoryName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getCategoryName());
        }
        if (entity.getResponsible() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getResponsible());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getDescription());
        }
        if (entity.getLink() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getLink());
        }
        // organization_id follows the same boxed-Long pattern as category_id: NULL when absent,
        // otherwise the long value.
        if (entity.getOrganizationId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getOrganizationId());
        }
        if (entity.getOrganizationName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getOrganizationName());
        }
        if (entity.getIsbn() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getIsbn());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getAuthor());
        }
        if (entity.getPublisher() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getPublisher());
        }
        if (entity.getBrandingColor() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getBrandingColor());
        }
        if (entity.getBrandingLogoUrl() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getBrandingLogoUrl());
        }
        // password_protected is a flag stored as 1 or 0, while the password text in the next
        // column is stored as given, or NULL when absent.
        final int _tmp_3 = entity.getPasswordProtected() ? 1 : 0;
        statement.bindLong(22, _tmp_3);
        if (entity.getPassword() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getPassword());
        }
        // toEpochMilli returns a boxed Long that may be null. The check stores NULL in that case
        // instead of failing when the value is unboxed for bindLong.
        final Long _tmp_4 = __timestampConverter.toEpochMilli(entity.getUpdatedAt());
        if (_tmp_4 == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp_4);
        }
        // last_published_at is converted the same way as updated_at, so a missing value becomes
        // NULL.
        final Long _tmp_5 = __timestampConverter.toEpochMilli(entity.getLastPublishedAt());
        if (_tmp_5 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_5);
        }
        // Primitive counters and times are bound unchanged, so columns 26 to 31 and 35 to 46 never
        // receive NULL from this adapter.
        statement.bindLong(26, entity.getLastUseTimestamp());
        statement.bindLong(27, entity.getTimeSpent());
        statement.bindLong(28, entity.getNumQuizzes());
        statement.bindLong(29, entity.getNumStacks());
        statement.bindLong(30, entity.getNumQuestions());
        statement.bindLong(31, entity.getNumCards());
        // download_link and etag are the same values that loadDownloadInfo later reads back by
        // position.
        if (entity.getDownloadLink() == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.getDownloadLink());
        }
        if (entity.getEtag() == null) {
          statement.bindNull(33);
        } else {
          statement.bindText(33, entity.getEtag());
        }
        // outdated is the flag that loadDownloadInfo filters on and that markOutdated sets to 1.
        final int _tmp_6 = entity.getOutdated() ? 1 : 0;
        statement.bindLong(34, _tmp_6);
        // The right and wrong counters and the four box counters are the values that resetCourse
        // later zeroes or moves back into box 1.
        statement.bindLong(35, entity.getNumWrongAnsweredQuestions());
        statement.bindLong(36, entity.getNumWrongAnsweredCards());
        statement.bindLong(37, entity.getNumRightAnsweredQuestions());
        statement.bindLong(38, entity.getNumRightAnsweredCards());
        statement.bindLong(39, entity.getLearnBox1Questions());
        statement.bindLong(40, entity.getLearnBox1Cards());
        statement.bindLong(41, entity.getLearnBox2Questions());
        statement.bindLong(42, entity.getLearnBox2Cards());
        statement.bindLong(43, entity.getLearnBox3Questions());
        statement.bindLong(44, entity.getLearnBox3Cards());
        statement.bindLong(45, entity.getLearnBox4Questions());
        statement.bindLong(46, entity.getLearnBox4Cards());
        // The two learn-plan flags close the parameter list. Index 48 must stay the last
        // placeholder, because the SQL string lists exactly 48 question marks.
        final int _tmp_7 = entity.getLearnPlanNotifications() ? 1 : 0;
        statement.bindLong(47, _tmp_7);
        final int _tmp_8 = entity.getLearnPlanDue() ? 1 : 0;
        statement.bindLong(48, _tmp_8);
      }

      // The column list and the 48 placeholders must match the bind method one for one. Adding a
      // column means extending this string, every bind method and every LearnUnit reader below.
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `learn_units` (`id`,`billing_free`,`billing_purchased`,`billing_unlocked`,`pcode`,`pin_code`,`edition`,`type`,`name`,`category_id`,`category_name`,`responsible`,`description`,`link`,`organization_id`,`organization_name`,`isbn`,`author`,`publisher`,`branding_color`,`branding_logo_url`,`password_protected`,`password`,`updated_at`,`last_published_at`,`last_use_timestamp`,`time_spent`,`num_quizzes`,`num_stacks`,`num_questions`,`num_cards`,`download_link`,`etag`,`outdated`,`num_wrong_answered_questions`,`num_wrong_answered_cards`,`num_right_answered_questions`,`num_right_answered_cards`,`learn_box1_questions`,`learn_box1_cards`,`learn_box2_questions`,`learn_box2_cards`,`learn_box3_questions`,`learn_box3_cards`,`learn_box4_questions`,`learn_box4_cards`,`learn_plan_notifications`,`learn_plan_due`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Deletes by pcode. Room binds and steps this statement once per entity and adds up the number
    // of rows each step removed.
    this.__deleteAdapterOfLearnUnit = new EntityDeleteOrUpdateAdapter<LearnUnit>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final LearnUnit entity) {
        // A null pcode binds NULL. Since pcode = NULL is never true in SQL, such a unit deletes
        // nothing.
        if (entity.getPcode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getPcode());
        }
      }

      // The WHERE clause names only pcode, the column Room treats as this entity's key.
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `learn_units` WHERE `pcode` = ?";
      }
    };
    // Binds the same 48 values as the insert adapter in the same order, then binds the entity's
    // pcode a second time as parameter 49 for the WHERE clause.
    this.__updateAdapterOfLearnUnit = new EntityDeleteOrUpdateAdapter<LearnUnit>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final LearnUnit entity) {
        // The id column is overwritten like any other column. A unit whose id was negated by
        // markCoursesForDeletion gets back whatever id the passed entity carries.
        statement.bindLong(1, entity.getId());
        final int _tmp = entity.getBillingFree() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1 = entity.getBillingPurchased() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final int _tmp_2 = entity.getBillingUnlocked() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        if (entity.getPcode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getPcode());
        }
        if (entity.getPinCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getPinCode());
        }
        // The update writes the edition the same way the insert does, so a row that is read,
        // changed and updated keeps its edition integer unless the entity's edition was changed.
        statement.bindLong(7, __editionConverter.toInt(entity.getEdition()));
        if (entity.getType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getType());
        }
        if (entity.getName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getName());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getCategoryId());
        }
        if (entity.getCategoryName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getCategoryName());
        }
        if (entity.getResponsible() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getResponsible());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getDescription());
        }
        if (entity.getLink() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getLink());
        }
        if (entity.getOrganizationId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getOrganizationId());
        }
        if (entity.getOrganizationName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getOrganizationName());
        }
        if (entity.getIsbn() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getIsbn());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getAuthor());
        }
        if (entity.getPublisher() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getPublisher());
        }
        if (entity.getBrandingColor() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getBrandingColor());
        }
        if (entity.getBrandingLogoUrl() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getBrandingLogoUrl());
        }
        final int _tmp_3 = entity.getPasswordProtected() ? 1 : 0;
        statement.bindLong(22, _tmp_3);
        if (entity.getPassword() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getPassword());
        }
        // The two time columns follow the same null rule as the insert adapter, so updating with a
        // null time clears the stored value.
        final Long _tmp_4 = __timestampConverter.toEpochMilli(entity.getUpdatedAt());
        if (_tmp_4 == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp_4);
        }
        final Long _tmp_5 = __timestampConverter.toEpochMilli(entity.getLastPublishedAt());
        if (_tmp_5 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_5);
        }
        // The progress counters are copied from the entity as they are. An update made with a
        // stale LearnUnit object therefore overwrites newer counter values in the row.
        statement.bindLong(26, entity.getLastUseTimestamp());
        statement.bindLong(27, entity.getTimeSpent());
        statement.bindLong(28, entity.getNumQuizzes());
        statement.bindLong(29, entity.getNumStacks());
        statement.bindLong(30, entity.getNumQuestions());
        statement.bindLong(31, entity.getNumCards());
        if (entity.getDownloadLink() == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.getDownloadLink());
        }
        if (entity.getEtag() == null) {
          statement.bindNull(33);
        } else {
          statement.bindText(33, entity.getEtag());
        }
        final int _tmp_6 = entity.getOutdated() ? 1 : 0;
        statement.bindLong(34, _tmp_6);
        statement.bindLong(35, entity.getNumWrongAnsweredQuestions());
        statement.bindLong(36, entity.getNumWrongAnsweredCards());
        statement.bindLong(37, entity.getNumRightAnsweredQuestions());
        statement.bindLong(38, entity.getNumRightAnsweredCards());
        statement.bindLong(39, entity.getLearnBox1Questions());
        statement.bindLong(40, entity.getLearnBox1Cards());
        statement.bindLong(41, entity.getLearnBox2Questions());
        statement.bindLong(42, entity.getLearnBox2Cards());
        statement.bindLong(43, entity.getLearnBox3Questions());
        statement.bindLong(44, entity.getLearnBox3Cards());
        statement.bindLong(45, entity.getLearnBox4Questions());
        statement.bindLong(46, entity.getLearnBox4Cards());
        final int _tmp_7 = entity.getLearnPlanNotifications() ? 1 : 0;
        statement.bindLong(47, _tmp_7);
        final int _tmp_8 = entity.getLearnPlanDue() ? 1 : 0;
        statement.bindLong(48, _tmp_8);
        // Parameter 49 selects the row. Because SET also assigns pcode from parameter 5, the same
        // string is written back and the row keeps its pcode.
        if (entity.getPcode() == null) {
          statement.bindNull(49);
        } else {
          statement.bindText(49, entity.getPcode());
        }
      }

      // UPDATE OR ABORT: if the new values break a constraint, the statement fails with an
      // exception and the surrounding transaction opened by performSuspending is rolled back.
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `learn_units` SET `id` = ?,`billing_free` = ?,`billing_purchased` = ?,`billing_unlocked` = ?,`pcode` = ?,`pin_code` = ?,`edition` = ?,`type` = ?,`name` = ?,`category_id` = ?,`category_name` = ?,`responsible` = ?,`description` = ?,`link` = ?,`organization_id` = ?,`organization_name` = ?,`isbn` = ?,`author` = ?,`publisher` = ?,`branding_color` = ?,`branding_logo_url` = ?,`password_protected` = ?,`password` = ?,`updated_at` = ?,`last_published_at` = ?,`last_use_timestamp` = ?,`time_spent` = ?,`num_quizzes` = ?,`num_stacks` = ?,`num_questions` = ?,`num_cards` = ?,`download_link` = ?,`etag` = ?,`outdated` = ?,`num_wrong_answered_questions` = ?,`num_wrong_answered_cards` = ?,`num_right_answered_questions` = ?,`num_right_answered_cards` = ?,`learn_box1_questions` = ?,`learn_box1_cards` = ?,`learn_box2_questions` = ?,`learn_box2_cards` = ?,`learn_box3_questions` = ?,`learn_box3_cards` = ?,`learn_box4_questions` = ?,`learn_box4_cards` = ?,`learn_plan_notifications` = ?,`learn_plan_due` = ? WHERE `pcode` = ?";
      }
    };
    // Room's upsert adapter runs the insert below first. When that insert fails on a uniqueness
    // conflict, it runs the update below for the same entity instead.
    this.__upsertAdapterOfLearnUnit = new EntityUpsertAdapter<LearnUnit>(new EntityInsertAdapter<LearnUnit>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LearnUnit entity) {
        // Same 48-column layout as the insert adapter. Only the conflict handling in the SQL
        // differs, which is what lets save keep an existing row instead of replacing it.
        statement.bindLong(1, entity.getId());
        final int _tmp = entity.getBillingFree() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1 = entity.getBillingPurchased() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final int _tmp_2 = entity.getBillingUnlocked() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        if (entity.getPcode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getPcode());
        }
        if (entity.getPinCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getPinCode());
        }
        // Edition, times and flags are converted exactly as in the insert adapter, so a row
        // written by save reads back the same as one written by saveCourse.
        statement.bindLong(7, __editionConverter.toInt(entity.getEdition()));
        if (entity.getType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getType());
        }
        if (entity.getName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getName());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getCategoryId());
        }
        if (entity.getCategoryName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getCategoryName());
        }
        if (entity.getResponsible() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getResponsible());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getDescription());
        }
        if (entity.getLink() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getLink());
        }
        if (entity.getOrganizationId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getOrganizationId());
        }
        if (entity.getOrganizationName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getOrganizationName());
        }
        if (entity.getIsbn() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getIsbn());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getAuthor());
        }
        if (entity.getPublisher() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getPublisher());
        }
        if (entity.getBrandingColor() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getBrandingColor());
        }
        if (entity.getBrandingLogoUrl() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getBrandingLogoUrl());
        }
        // password_protected and password are written together in this adapter as well, so save
        // keeps them consistent with each other.
        final int _tmp_3 = entity.getPasswordProtected() ? 1 : 0;
        statement.bindLong(22, _tmp_3);
        if (entity.getPassword() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getPassword());
        }
        final Long _tmp_4 = __timestampConverter.toEpochMilli(entity.getUpdatedAt());
        if (_tmp_4 == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp_4);
        }
        final Long _tmp_5 = __timestampConverter.toEpochMilli(entity.getLastPublishedAt());
        if (_tmp_5 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_5);
        }
        // Counters are bound from the entity here too. An upsert that falls back to the update
        // overwrites the stored progress with the entity's values.
        statement.bindLong(26, entity.getLastUseTimestamp());
        statement.bindLong(27, entity.getTimeSpent());
        statement.bindLong(28, entity.getNumQuizzes());
        statement.bindLong(29, entity.getNumStacks());
        statement.bindLong(30, entity.getNumQuestions());
        statement.bindLong(31, entity.getNumCards());
        if (entity.getDownloadLink() == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.getDownloadLink());
        }
        if (entity.getEtag() == null) {
          statement.bindNull(33);
        } else {
          statement.bindText(33, entity.getEtag());
        }
        final int _tmp_6 = entity.getOutdated() ? 1 : 0;
        statement.bindLong(34, _tmp_6);
        statement.bindLong(35, entity.getNumWrongAnsweredQuestions());
        statement.bindLong(36, entity.getNumWrongAnsweredCards());
        statement.bindLong(37, entity.getNumRightAnsweredQuestions());
        statement.bindLong(38, entity.getNumRightAnsweredCards());
        statement.bindLong(39, entity.getLearnBox1Questions());
        statement.bindLong(40, entity.getLearnBox1Cards());
        statement.bindLong(41, entity.getLearnBox2Questions());
        statement.bindLong(42, entity.getLearnBox2Cards());
        statement.bindLong(43, entity.getLearnBox3Questions());
        statement.bindLong(44, entity.getLearnBox3Cards());
        statement.bindLong(45, entity.getLearnBox4Questions());
        statement.bindLong(46, entity.getLearnBox4Cards());
        final int _tmp_7 = entity.getLearnPlanNotifications() ? 1 : 0;
        statement.bindLong(47, _tmp_7);
        final int _tmp_8 = entity.getLearnPlanDue() ? 1 : 0;
        statement.bindLong(48, _tmp_8);
      }

      // Plain INSERT with no conflict clause. A clash raises an exception, which is the signal the
      // upsert adapter uses to switch to the update statement.
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `learn_units` (`id`,`billing_free`,`billing_purchased`,`billing_unlocked`,`pcode`,`pin_code`,`edition`,`type`,`name`,`category_id`,`category_name`,`responsible`,`description`,`link`,`organization_id`,`organization_name`,`isbn`,`author`,`publisher`,`branding_color`,`branding_logo_url`,`password_protected`,`password`,`updated_at`,`last_published_at`,`last_use_timestamp`,`time_spent`,`num_quizzes`,`num_stacks`,`num_questions`,`num_cards`,`download_link`,`etag`,`outdated`,`num_wrong_answered_questions`,`num_wrong_answered_cards`,`num_right_answered_questions`,`num_right_answered_cards`,`learn_box1_questions`,`learn_box1_cards`,`learn_box2_questions`,`learn_box2_cards`,`learn_box3_questions`,`learn_box3_cards`,`learn_box4_questions`,`learn_box4_cards`,`learn_plan_notifications`,`learn_plan_due`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeleteOrUpdateAdapter<LearnUnit>() {
      // The fallback for the upsert. It binds the same 48 values plus pcode as parameter 49,
      // matching the update adapter field above.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final LearnUnit entity) {
        statement.bindLong(1, entity.getId());
        final int _tmp = entity.getBillingFree() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1 = entity.getBillingPurchased() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final int _tmp_2 = entity.getBillingUnlocked() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        if (entity.getPcode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getPcode());
        }
        if (entity.getPinCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getPinCode());
        }
        // The edition integer is rewritten on the fallback path too, so an upsert always stores
        // the entity's current edition.
        statement.bindLong(7, __editionConverter.toInt(entity.getEdition()));
        if (entity.getType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getType());
        }
        if (entity.getName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getName());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getCategoryId());
        }
        if (entity.getCategoryName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getCategoryName());
        }
        if (entity.getResponsible() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getResponsible());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getDescription());
        }
        if (entity.getLink() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getLink());
        }
        if (entity.getOrganizationId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getOrganizationId());
        }
        if (entity.getOrganizationName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getOrganizationName());
        }
        if (entity.getIsbn() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getIsbn());
        }
        if (entity.getAuthor() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getAuthor());
        }
        if (entity.getPublisher() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getPublisher());
        }
        if (entity.getBrandingColor() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getBrandingColor());
        }
        if (entity.getBrandingLogoUrl() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getBrandingLogoUrl());
        }
        final int _tmp_3 = entity.getPasswordProtected() ? 1 : 0;
        statement.bindLong(22, _tmp_3);
        if (entity.getPassword() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getPassword());
        }
        // Time columns use the same converter and null rule as every other writer, keeping the
        // stored epoch-millisecond values consistent between save and update.
        final Long _tmp_4 = __timestampConverter.toEpochMilli(entity.getUpdatedAt());
        if (_tmp_4 == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp_4);
        }
        final Long _tmp_5 = __timestampConverter.toEpochMilli(entity.getLastPublishedAt());
        if (_tmp_5 == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, _tmp_5);
        }
        statement.bindLong(26, entity.getLastUseTimestamp());
        statement.bindLong(27, entity.getTimeSpent());
        statement.bindLong(28, entity.getNumQuizzes());
        statement.bindLong(29, entity.getNumStacks());
        statement.bindLong(30, entity.getNumQuestions());
        statement.bindLong(31, entity.getNumCards());
        if (entity.getDownloadLink() == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.getDownloadLink());
        }
        if (entity.getEtag() == null) {
          statement.bindNull(33);
        } else {
          statement.bindText(33, entity.getEtag());
        }
        final int _tmp_6 = entity.getOutdated() ? 1 : 0;
        statement.bindLong(34, _tmp_6);
        statement.bindLong(35, entity.getNumWrongAnsweredQuestions());
        statement.bindLong(36, entity.getNumWrongAnsweredCards());
        statement.bindLong(37, entity.getNumRightAnsweredQuestions());
        statement.bindLong(38, entity.getNumRightAnsweredCards());
        statement.bindLong(39, entity.getLearnBox1Questions());
        statement.bindLong(40, entity.getLearnBox1Cards());
        statement.bindLong(41, entity.getLearnBox2Questions());
        statement.bindLong(42, entity.getLearnBox2Cards());
        statement.bindLong(43, entity.getLearnBox3Questions());
        statement.bindLong(44, entity.getLearnBox3Cards());
        statement.bindLong(45, entity.getLearnBox4Questions());
        statement.bindLong(46, entity.getLearnBox4Cards());
        final int _tmp_7 = entity.getLearnPlanNotifications() ? 1 : 0;
        statement.bindLong(47, _tmp_7);
        final int _tmp_8 = entity.getLearnPlanDue() ? 1 : 0;
        statement.bindLong(48, _tmp_8);
        // Parameter 49 selects the conflicting row by pcode. If the insert clashed on some other
        // unique column while no row has this pcode, this update changes nothing.
        if (entity.getPcode() == null) {
          statement.bindNull(49);
        } else {
          statement.bindText(49, entity.getPcode());
        }
      }

      // Plain UPDATE keyed by pcode, using SQLite's default ABORT behaviour on a further
      // constraint conflict.
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `learn_units` SET `id` = ?,`billing_free` = ?,`billing_purchased` = ?,`billing_unlocked` = ?,`pcode` = ?,`pin_code` = ?,`edition` = ?,`type` = ?,`name` = ?,`category_id` = ?,`category_name` = ?,`responsible` = ?,`description` = ?,`link` = ?,`organization_id` = ?,`organization_name` = ?,`isbn` = ?,`author` = ?,`publisher` = ?,`branding_color` = ?,`branding_logo_url` = ?,`password_protected` = ?,`password` = ?,`updated_at` = ?,`last_published_at` = ?,`last_use_timestamp` = ?,`time_spent` = ?,`num_quizzes` = ?,`num_stacks` = ?,`num_questions` = ?,`num_cards` = ?,`download_link` = ?,`etag` = ?,`outdated` = ?,`num_wrong_answered_questions` = ?,`num_wrong_answered_cards` = ?,`num_right_answered_questions` = ?,`num_right_answered_cards` = ?,`learn_box1_questions` = ?,`learn_box1_cards` = ?,`learn_box2_questions` = ?,`learn_box2_cards` = ?,`learn_box3_questions` = ?,`learn_box3_cards` = ?,`learn_box4_questions` = ?,`learn_box4_cards` = ?,`learn_plan_notifications` = ?,`learn_plan_due` = ? WHERE `pcode` = ?";
      }
    });
  }

  // The body lives in the interface's DefaultImpls class. This override forwards to it, passing
  // this DAO as the receiver so that the default body can call the other DAO methods.
  @Override
  @Nullable
  public Object addHistoryEntry(@NonNull final LearnUnit course,
      @NonNull final Continuation<? super Unit> $completion) {
    return LearnUnitDao.DefaultImpls.addHistoryEntry(LearnUnitDao_Impl.this, course, $completion);
  }

  // Reports whether at least one row has exactly this id. COUNT(1) always yields one row, so a
  // count of 0 maps to false and 1 or more maps to true.
  @Override
  @Nullable
  public Object checkCourse(final long id, @NonNull final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT COUNT(1) FROM learn_units WHERE id=?";
    // Arguments are read-only = true and transaction = false: a single SELECT needs neither write
    // access nor a transaction.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The id is matched as given. After markCoursesForDeletion turns 5 into -5, checkCourse(5)
        // returns false.
        _stmt.bindLong(_argIndex, id);
        final Boolean _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          final Integer _tmp_1 = _tmp;
          // For example, two rows with id 5 give a count of 2, so _tmp_1 is 2 and the result is
          // true.
          _result = _tmp_1 == null ? null : _tmp_1 != 0;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing the statement in finally releases it even when binding or stepping throws.
        _stmt.close();
      }
    }, $completion);
  }

  // Same count pattern as checkCourse, but it matches on pcode, so it also finds units whose id
  // has been negated.
  @Override
  @Nullable
  public Object checkCourseByPcode(@NonNull final String pcode,
      @NonNull final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT COUNT(1) FROM learn_units WHERE pcode=?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null pcode binds NULL, which matches no row, so the count is 0 and the result is
        // false.
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        final Boolean _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          final Integer _tmp_1 = _tmp;
          _result = _tmp_1 == null ? null : _tmp_1 != 0;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Counts rows whose pin_code equals the argument. More than one matching row still gives true.
  @Override
  @Nullable
  public Object checkCourseByPin(@NonNull final String pinCode,
      @NonNull final Continuation<? super Boolean> $completion) {
    final String _sql = "SELECT COUNT(1) FROM learn_units WHERE pin_code=?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // As with pcode, a null pin binds NULL and matches nothing.
        if (pinCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pinCode);
        }
        final Boolean _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          final Integer _tmp_1 = _tmp;
          _result = _tmp_1 == null ? null : _tmp_1 != 0;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // True when the unit with this pcode is usable under the billing flags stored in its row.
  @Override
  @Nullable
  public Object checkCourseOwned(@NonNull final String pcode,
      @NonNull final Continuation<? super Boolean> $completion) {
    // AND binds tighter than OR, so the condition is free OR unlocked OR (not free AND purchased).
    // Example: free 0, unlocked 0, purchased 1 gives true. All three flags at 0 gives false, and
    // free 1 gives true whatever the other two hold.
    final String _sql = "SELECT COUNT(1) FROM learn_units WHERE pcode=? AND (billing_free = 1 OR billing_unlocked = 1 OR billing_free = 0 AND billing_purchased = 1)";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null pcode matches no row, so the unit counts as not owned.
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        final Boolean _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          final Integer _tmp_1 = _tmp;
          _result = _tmp_1 == null ? null : _tmp_1 != 0;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Runs the same UPDATE as markCoursesForDeletion, negating the id of every row whose id is in
  // the array.
  @Override
  @Nullable
  public Object clearCoursesForDeletion(@NonNull final long[] ids,
      @NonNull final Continuation<? super Unit> $completion) {
    // The SQL is built per call because the number of placeholders depends on the array length.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE learn_units SET id = -id WHERE id IN (");
    final int _inputSize = ids.length;
    // appendPlaceholders writes one ? per id, separated by commas. For ids {3, 7}, the statement
    // becomes UPDATE learn_units SET id = -id WHERE id IN (?,?). An empty array yields IN (),
    // which SQLite accepts as matching nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Write access inside a transaction, so all listed rows change together or not at all.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Placeholders are bound in array order from index 1. With {3, 7}, rows 3 and 7 end up
        // with ids -3 and -7. An id that is already negative, such as -3, becomes 3 again.
        for (long _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // A single step executes the UPDATE; no rows come back to read.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Removes each unit by pcode inside one write transaction, so a failure part way through leaves
  // every row in place.
  @Override
  @Nullable
  public Object delete(@NonNull final LearnUnit[] courses,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handleMultiple binds and steps the delete statement once per array element. Units whose
      // pcode matches no row are skipped without error.
      __deleteAdapterOfLearnUnit.handleMultiple(_connection, courses);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Removes every row from learn_units, including rows whose id has been negated. This statement
  // names no other table.
  @Override
  @Nullable
  public Object deleteAll(@NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE FROM learn_units";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Same work as delete: per-entity deletion by pcode within one transaction.
  @Override
  @Nullable
  public Object deleteCourse(@NonNull final LearnUnit[] courses,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfLearnUnit.handleMultiple(_connection, courses);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Deletes by id rather than by pcode, so a unit whose id was negated is reached only by passing
  // the negated value.
  @Override
  @Nullable
  public Object deleteCourses(@NonNull final long[] ids,
      @NonNull final Continuation<? super Unit> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // For ids {4, 9}, the statement becomes DELETE FROM learn_units WHERE id in (?,?). An empty
    // array deletes nothing.
    _stringBuilder.append("DELETE FROM learn_units WHERE id in (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Each id takes the next placeholder, so the count of bound values always equals the count
        // of placeholders appended above.
        for (long _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // COUNT(*) counts every row, including the negated-id rows that localCourses leaves out, so this
  // can exceed that list's size.
  @Override
  @Nullable
  public Object getCount(@NonNull final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM learn_units";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            // The count is narrowed from long to int. The query returns one row, so the result is
            // the row count.
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Loads the first row whose pcode matches and maps all 48 columns into a new LearnUnit, or
  // returns null when no row matches.
  @Override
  @Nullable
  public Object getCourse(@NonNull final String pcode,
      @NonNull final Continuation<? super LearnUnit> $completion) {
    final String _sql = "SELECT * FROM learn_units WHERE pcode = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        // Column positions are looked up by name once, before stepping. getColumnIndexOrThrow
        // fails at once if the table lacks a column this mapping expects, instead of reading the
        // wrong value later.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfBillingFree = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billing_free");
        final int _columnIndexOfBillingPurchased = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billing_purchased");
        final int _columnIndexOfBillingUnlocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billing_unlocked");
        final int _columnIndexOfPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pcode");
        final int _columnIndexOfPinCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pin_code");
        final int _columnIndexOfEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "edition");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
        final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_name");
        final int _columnIndexOfResponsible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "responsible");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link");
        final int _columnIndexOfOrganizationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "organization_id");
        final int _columnIndexOfOrganizationName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "organization_name");
        final int _columnIndexOfIsbn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isbn");
        final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
        final int _columnIndexOfPublisher = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publisher");
        final int _columnIndexOfBrandingColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "branding_color");
        final int _columnIndexOfBrandingLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "branding_logo_url");
        final int _columnIndexOfPasswordProtected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password_protected");
        final int _columnIndexOfPassword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfLastPublishedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_published_at");
        final int _columnIndexOfLastUseTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_use_timestamp");
        final int _columnIndexOfTimeSpent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_spent");
        final int _columnIndexOfNumQuizzes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_quizzes");
        final int _columnIndexOfNumStacks = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_stacks");
        final int _columnIndexOfNumQuestions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_questions");
        final int _columnIndexOfNumCards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_cards");
        final int _columnIndexOfDownloadLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "download_link");
        final int _columnIndexOfEtag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "etag");
        final int _columnIndexOfOutdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "outdated");
        final int _columnIndexOfNumWrongAnsweredQuestions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong_answered_questions");
        final int _columnIndexOfNumWrongAnsweredCards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong_answered_cards");
        final int _columnIndexOfNumRightAnsweredQuestions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right_answered_questions");
        final int _columnIndexOfNumRightAnsweredCards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right_answered_cards");
        final int _columnIndexOfLearnBox1Questions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box1_questions");
        final int _columnIndexOfLearnBox1Cards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box1_cards");
        final int _columnIndexOfLearnBox2Questions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box2_questions");
        final int _columnIndexOfLearnBox2Cards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box2_cards");
        final int _columnIndexOfLearnBox3Questions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box3_questions");
        final int _columnIndexOfLearnBox3Cards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box3_cards");
        final int _columnIndexOfLearnBox4Questions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box4_questions");
        final int _columnIndexOfLearnBox4Cards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box4_cards");
        final int _columnIndexOfLearnPlanNotifications = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_plan_notifications");
        final int _columnIndexOfLearnPlanDue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_plan_due");
        final LearnUnit _result;
        // Only the first row is read; any further rows with the same pcode are ignored.
        if (_stmt.step()) {
          _result = new LearnUnit();
          // id is read as stored, so a negated id comes back negative.
          _result.setId(_stmt.getLong(_columnIndexOfId));
          final int _tmp;
          // Flags are read as integers, and any nonzero value means true. A stored 2 would
          // therefore read as true and be written back as 1 on the next save.
          _tmp = (int) (_stmt.getLong(_columnIndexOfBillingFree));
          _result.setBillingFree(_tmp != 0);
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfBillingPurchased));
          _result.setBillingPurchased(_tmp_1 != 0);
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfBillingUnlocked));
          _result.setBillingUnlocked(_tmp_2 != 0);
          // Text columns return null for SQL NULL, which mirrors the null checks in the bind
          // methods.
          _result.setPcode(_stmt.isNull(_columnIndexOfPcode) ? null : _stmt.getText(_columnIndexOfPcode));
          _result.setPinCode(_stmt.isNull(_columnIndexOfPinCode) ? null : _stmt.getText(_columnIndexOfPinCode));
          final int _tmp_3;
          // The edition integer is read without a null check and passed to toEdition. The writers
          // in this class never store NULL in this column.
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfEdition));
          _result.setEdition(__editionConverter.toEdition(_tmp_3));
          _result.setType(_stmt.isNull(_columnIndexOfType) ? null : _stmt.getText(_columnIndexOfType));
          _result.setName(_stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName));
          // Nullable id columns are read into boxed Longs, so a NULL in the table stays null
          // instead of turning into 0.
          _result.setCategoryId(_stmt.isNull(_columnIndexOfCategoryId) ? null : (_stmt.getLong(_columnIndexOfCategoryId)));
          _result.setCategoryName(_stmt.isNull(_columnIndexOfCategoryName) ? null : _stmt.getText(_columnIndexOfCategoryName));
          _result.setResponsible(_stmt.isNull(_columnIndexOfResponsible) ? null : _stmt.getText(_columnIndexOfResponsible));
          _result.setDescription(_stmt.isNull(_columnIndexOfDescription) ? null : _stmt.getText(_columnIndexOfDescription));
          _result.setLink(_stmt.isNull(_columnIndexOfLink) ? null : _stmt.getText(_columnIndexOfLink));
          _result.setOrganizationId(_stmt.isNull(_columnIndexOfOrganizationId) ? null : (_stmt.getLong(_columnIndexOfOrganizationId)));
          _result.setOrganizationName(_stmt.isNull(_columnIndexOfOrganizationName) ? null : _stmt.getText(_columnIndexOfOrganizationName));
          _result.setIsbn(_stmt.isNull(_columnIndexOfIsbn) ? null : _stmt.getText(_columnIndexOfIsbn));
          _result.setAuthor(_stmt.isNull(_columnIndexOfAuthor) ? null : _stmt.getText(_columnIndexOfAuthor));
          _result.setPublisher(_stmt.isNull(_columnIndexOfPublisher) ? null : _stmt.getText(_columnIndexOfPublisher));
          _result.setBrandingColor(_stmt.isNull(_columnIndexOfBrandingColor) ? null : _stmt.getText(_columnIndexOfBrandingColor));
          _result.setBrandingLogoUrl(_stmt.isNull(_columnIndexOfBrandingLogoUrl) ? null : _stmt.getText(_columnIndexOfBrandingLogoUrl));
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfPasswordProtected));
          _result.setPasswordProtected(_tmp_4 != 0);
          _result.setPassword(_stmt.isNull(_columnIndexOfPassword) ? null : _stmt.getText(_columnIndexOfPassword));
          // NULL becomes a null Long that is handed to toInstant, the inverse of the null handling
          // in toEpochMilli on the write side.
          final Long _tmp_5;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfUpdatedAt);
          }
          _result.setUpdatedAt(__timestampConverter.toInstant(_tmp_5));
          final Long _tmp_6;
          if (_stmt.isNull(_columnIndexOfLastPublishedAt)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfLastPublishedAt);
          }
          _result.setLastPublishedAt(__timestampConverter.toInstant(_tmp_6));
          _result.setLastUseTimestamp(_stmt.getLong(_columnIndexOfLastUseTimestamp));
          _result.setTimeSpent(_stmt.getLong(_columnIndexOfTimeSpent));
          // Counts are narrowed from long to int when read, matching the int getters whose values
          // the bind methods wrote.
          _result.setNumQuizzes((int) (_stmt.getLong(_columnIndexOfNumQuizzes)));
          _result.setNumStacks((int) (_stmt.getLong(_columnIndexOfNumStacks)));
          _result.setNumQuestions((int) (_stmt.getLong(_columnIndexOfNumQuestions)));
          _result.setNumCards((int) (_stmt.getLong(_columnIndexOfNumCards)));
          _result.setDownloadLink(_stmt.isNull(_columnIndexOfDownloadLink) ? null : _stmt.getText(_columnIndexOfDownloadLink));
          _result.setEtag(_stmt.isNull(_columnIndexOfEtag) ? null : _stmt.getText(_columnIndexOfEtag));
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfOutdated));
          _result.setOutdated(_tmp_7 != 0);
          _result.setNumWrongAnsweredQuestions((int) (_stmt.getLong(_columnIndexOfNumWrongAnsweredQuestions)));
          _result.setNumWrongAnsweredCards((int) (_stmt.getLong(_columnIndexOfNumWrongAnsweredCards)));
          _result.setNumRightAnsweredQuestions((int) (_stmt.getLong(_columnIndexOfNumRightAnsweredQuestions)));
          _result.setNumRightAnsweredCards((int) (_stmt.getLong(_columnIndexOfNumRightAnsweredCards)));
          _result.setLearnBox1Questions((int) (_stmt.getLong(_columnIndexOfLearnBox1Questions)));
          _result.setLearnBox1Cards((int) (_stmt.getLong(_columnIndexOfLearnBox1Cards)));
          _result.setLearnBox2Questions((int) (_stmt.getLong(_columnIndexOfLearnBox2Questions)));
          _result.setLearnBox2Cards((int) (_stmt.getLong(_columnIndexOfLearnBox2Cards)));
          _result.setLearnBox3Questions((int) (_stmt.getLong(_columnIndexOfLearnBox3Questions)));
          _result.setLearnBox3Cards((int) (_stmt.getLong(_columnIndexOfLearnBox3Cards)));
          _result.setLearnBox4Questions((int) (_stmt.getLong(_columnIndexOfLearnBox4Questions)));
          _result.setLearnBox4Cards((int) (_stmt.getLong(_columnIndexOfLearnBox4Cards)));
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfLearnPlanNotifications));
          _result.setLearnPlanNotifications(_tmp_8 != 0);
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfLearnPlanDue));
          _result.setLearnPlanDue(_tmp_9 != 0);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Runs the same query and mapping as getCourse: the first row with this pcode, or null.
  @Override
  @Nullable
  public Object loadByPcode(@NonNull final String pcode,
      @NonNull final Continuation<? super LearnUnit> $completion) {
    final String _sql = "SELECT * FROM learn_units WHERE pcode = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        // The column lookups must come after prepare and before step; the indices stay valid for
        // every row of this statement.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfBillingFree = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billing_free");
        final int _columnIndexOfBillingPurchased = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billing_purchased");
        final int _columnIndexOfBillingUnlocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billing_unlocked");
        final int _columnIndexOfPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pcode");
        final int _columnIndexOfPinCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pin_code");
        final int _columnIndexOfEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "edition");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
        final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_name");
        final int _columnIndexOfResponsible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "responsible");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link");
        final int _columnIndexOfOrganizationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "organization_id");
        final int _columnIndexOfOrganizationName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "organization_name");
        final int _columnIndexOfIsbn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isbn");
        final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
        final int _columnIndexOfPublisher = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publisher");
        final int _columnIndexOfBrandingColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "branding_color");
        final int _columnIndexOfBrandingLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "branding_logo_url");
        final int _columnIndexOfPasswordProtected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password_protected");
        final int _columnIndexOfPassword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfLastPublishedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_published_at");
        final int _columnIndexOfLastUseTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_use_timestamp");
        final int _columnIndexOfTimeSpent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_spent");
        final int _columnIndexOfNumQuizzes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_quizzes");
        final int _columnIndexOfNumStacks = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_stacks");
        final int _columnIndexOfNumQuestions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_questions");
        final int _columnIndexOfNumCards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_cards");
        final int _columnIndexOfDownloadLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "download_link");
        final int _columnIndexOfEtag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "etag");
        final int _columnIndexOfOutdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "outdated");
        final int _columnIndexOfNumWrongAnsweredQuestions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong_answered_questions");
        final int _columnIndexOfNumWrongAnsweredCards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong_answered_cards");
        final int _columnIndexOfNumRightAnsweredQuestions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right_answered_questions");
        final int _columnIndexOfNumRightAnsweredCards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right_answered_cards");
        final int _columnIndexOfLearnBox1Questions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box1_questions");
        final int _columnIndexOfLearnBox1Cards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box1_cards");
        final int _columnIndexOfLearnBox2Questions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box2_questions");
        final int _columnIndexOfLearnBox2Cards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box2_cards");
        final int _columnIndexOfLearnBox3Questions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box3_questions");
        final int _columnIndexOfLearnBox3Cards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box3_cards");
        final int _columnIndexOfLearnBox4Questions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box4_questions");
        final int _columnIndexOfLearnBox4Cards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box4_cards");
        final int _columnIndexOfLearnPlanNotifications = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_plan_notifications");
        final int _columnIndexOfLearnPlanDue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_plan_due");
        final LearnUnit _result;
        // A false step means no row matched, and the method then returns null.
        if (_stmt.step()) {
          _result = new LearnUnit();
          _result.setId(_stmt.getLong(_columnIndexOfId));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfBillingFree));
          _result.setBillingFree(_tmp != 0);
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfBillingPurchased));
          _result.setBillingPurchased(_tmp_1 != 0);
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfBillingUnlocked));
          _result.setBillingUnlocked(_tmp_2 != 0);
          _result.setPcode(_stmt.isNull(_columnIndexOfPcode) ? null : _stmt.getText(_columnIndexOfPcode));
          _result.setPinCode(_stmt.isNull(_columnIndexOfPinCode) ? null : _stmt.getText(_columnIndexOfPinCode));
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfEdition));
          _result.setEdition(__editionConverter.toEdition(_tmp_3));
          _result.setType(_stmt.isNull(_columnIndexOfType) ? null : _stmt.getText(_columnIndexOfType));
          _result.setName(_stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName));
          _result.setCategoryId(_stmt.isNull(_columnIndexOfCategoryId) ? null : (_stmt.getLong(_columnIndexOfCategoryId)));
          _result.setCategoryName(_stmt.isNull(_columnIndexOfCategoryName) ? null : _stmt.getText(_columnIndexOfCategoryName));
          _result.setResponsible(_stmt.isNull(_columnIndexOfResponsible) ? null : _stmt.getText(_columnIndexOfResponsible));
          _result.setDescription(_stmt.isNull(_columnIndexOfDescription) ? null : _stmt.getText(_columnIndexOfDescription));
          _result.setLink(_stmt.isNull(_columnIndexOfLink) ? null : _stmt.getText(_columnIndexOfLink));
          _result.setOrganizationId(_stmt.isNull(_columnIndexOfOrganizationId) ? null : (_stmt.getLong(_columnIndexOfOrganizationId)));
          _result.setOrganizationName(_stmt.isNull(_columnIndexOfOrganizationName) ? null : _stmt.getText(_columnIndexOfOrganizationName));
          _result.setIsbn(_stmt.isNull(_columnIndexOfIsbn) ? null : _stmt.getText(_columnIndexOfIsbn));
          _result.setAuthor(_stmt.isNull(_columnIndexOfAuthor) ? null : _stmt.getText(_columnIndexOfAuthor));
          _result.setPublisher(_stmt.isNull(_columnIndexOfPublisher) ? null : _stmt.getText(_columnIndexOfPublisher));
          _result.setBrandingColor(_stmt.isNull(_columnIndexOfBrandingColor) ? null : _stmt.getText(_columnIndexOfBrandingColor));
          _result.setBrandingLogoUrl(_stmt.isNull(_columnIndexOfBrandingLogoUrl) ? null : _stmt.getText(_columnIndexOfBrandingLogoUrl));
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfPasswordProtected));
          _result.setPasswordProtected(_tmp_4 != 0);
          _result.setPassword(_stmt.isNull(_columnIndexOfPassword) ? null : _stmt.getText(_columnIndexOfPassword));
          final Long _tmp_5;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfUpdatedAt);
          }
          _result.setUpdatedAt(__timestampConverter.toInstant(_tmp_5));
          final Long _tmp_6;
          if (_stmt.isNull(_columnIndexOfLastPublishedAt)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfLastPublishedAt);
          }
          _result.setLastPublishedAt(__timestampConverter.toInstant(_tmp_6));
          _result.setLastUseTimestamp(_stmt.getLong(_columnIndexOfLastUseTimestamp));
          _result.setTimeSpent(_stmt.getLong(_columnIndexOfTimeSpent));
          _result.setNumQuizzes((int) (_stmt.getLong(_columnIndexOfNumQuizzes)));
          _result.setNumStacks((int) (_stmt.getLong(_columnIndexOfNumStacks)));
          _result.setNumQuestions((int) (_stmt.getLong(_columnIndexOfNumQuestions)));
          _result.setNumCards((int) (_stmt.getLong(_columnIndexOfNumCards)));
          _result.setDownloadLink(_stmt.isNull(_columnIndexOfDownloadLink) ? null : _stmt.getText(_columnIndexOfDownloadLink));
          _result.setEtag(_stmt.isNull(_columnIndexOfEtag) ? null : _stmt.getText(_columnIndexOfEtag));
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfOutdated));
          _result.setOutdated(_tmp_7 != 0);
          _result.setNumWrongAnsweredQuestions((int) (_stmt.getLong(_columnIndexOfNumWrongAnsweredQuestions)));
          _result.setNumWrongAnsweredCards((int) (_stmt.getLong(_columnIndexOfNumWrongAnsweredCards)));
          _result.setNumRightAnsweredQuestions((int) (_stmt.getLong(_columnIndexOfNumRightAnsweredQuestions)));
          _result.setNumRightAnsweredCards((int) (_stmt.getLong(_columnIndexOfNumRightAnsweredCards)));
          _result.setLearnBox1Questions((int) (_stmt.getLong(_columnIndexOfLearnBox1Questions)));
          _result.setLearnBox1Cards((int) (_stmt.getLong(_columnIndexOfLearnBox1Cards)));
          _result.setLearnBox2Questions((int) (_stmt.getLong(_columnIndexOfLearnBox2Questions)));
          _result.setLearnBox2Cards((int) (_stmt.getLong(_columnIndexOfLearnBox2Cards)));
          _result.setLearnBox3Questions((int) (_stmt.getLong(_columnIndexOfLearnBox3Questions)));
          _result.setLearnBox3Cards((int) (_stmt.getLong(_columnIndexOfLearnBox3Cards)));
          _result.setLearnBox4Questions((int) (_stmt.getLong(_columnIndexOfLearnBox4Questions)));
          _result.setLearnBox4Cards((int) (_stmt.getLong(_columnIndexOfLearnBox4Cards)));
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfLearnPlanNotifications));
          _result.setLearnPlanNotifications(_tmp_8 != 0);
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfLearnPlanDue));
          _result.setLearnPlanDue(_tmp_9 != 0);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns a Maybe for the first unit with this pin code. The query runs on each subscription,
  // not when this method is called.
  @Override
  @NonNull
  public Maybe<LearnUnit> loadByPin(@NonNull final String pinCode) {
    final String _sql = "SELECT * FROM learn_units WHERE pin_code = ?";
    // Read-only and outside a transaction, like the suspend lookups. A null result ends the Maybe
    // without a value, and an exception ends it with an error.
    return RxRoom.createMaybe(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null pin binds NULL, so the Maybe completes empty.
        if (pinCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pinCode);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfBillingFree = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billing_free");
        final int _columnIndexOfBillingPurchased = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billing_purchased");
        final int _columnIndexOfBillingUnlocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billing_unlocked");
        final int _columnIndexOfPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pcode");
        final int _columnIndexOfPinCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pin_code");
        final int _columnIndexOfEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "edition");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
        final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_name");
        final int _columnIndexOfResponsible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "responsible");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link");
        final int _columnIndexOfOrganizationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "organization_id");
        final int _columnIndexOfOrganizationName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "organization_name");
        final int _columnIndexOfIsbn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isbn");
        final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
        final int _columnIndexOfPublisher = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publisher");
        final int _columnIndexOfBrandingColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "branding_color");
        final int _columnIndexOfBrandingLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "branding_logo_url");
        final int _columnIndexOfPasswordProtected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password_protected");
        final int _columnIndexOfPassword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfLastPublishedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_published_at");
        final int _columnIndexOfLastUseTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_use_timestamp");
        final int _columnIndexOfTimeSpent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_spent");
        final int _columnIndexOfNumQuizzes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_quizzes");
        final int _columnIndexOfNumStacks = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_stacks");
        final int _columnIndexOfNumQuestions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_questions");
        final int _columnIndexOfNumCards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_cards");
        final int _columnIndexOfDownloadLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "download_link");
        final int _columnIndexOfEtag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "etag");
        final int _columnIndexOfOutdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "outdated");
        final int _columnIndexOfNumWrongAnsweredQuestions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong_answered_questions");
        final int _columnIndexOfNumWrongAnsweredCards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong_answered_cards");
        final int _columnIndexOfNumRightAnsweredQuestions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right_answered_questions");
        final int _columnIndexOfNumRightAnsweredCards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right_answered_cards");
        final int _columnIndexOfLearnBox1Questions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box1_questions");
        final int _columnIndexOfLearnBox1Cards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box1_cards");
        final int _columnIndexOfLearnBox2Questions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box2_questions");
        final int _columnIndexOfLearnBox2Cards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box2_cards");
        final int _columnIndexOfLearnBox3Questions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box3_questions");
        final int _columnIndexOfLearnBox3Cards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box3_cards");
        final int _columnIndexOfLearnBox4Questions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box4_questions");
        final int _columnIndexOfLearnBox4Cards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box4_cards");
        final int _columnIndexOfLearnPlanNotifications = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_plan_notifications");
        final int _columnIndexOfLearnPlanDue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_plan_due");
        final LearnUnit _result;
        // When several units share a pin code, only the first row that SQLite returns is emitted.
        if (_stmt.step()) {
          _result = new LearnUnit();
          _result.setId(_stmt.getLong(_columnIndexOfId));
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfBillingFree));
          _result.setBillingFree(_tmp != 0);
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfBillingPurchased));
          _result.setBillingPurchased(_tmp_1 != 0);
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfBillingUnlocked));
          _result.setBillingUnlocked(_tmp_2 != 0);
          _result.setPcode(_stmt.isNull(_columnIndexOfPcode) ? null : _stmt.getText(_columnIndexOfPcode));
          // The pin code column is read back like the other nullable text columns and is null when
          // absent.
          _result.setPinCode(_stmt.isNull(_columnIndexOfPinCode) ? null : _stmt.getText(_columnIndexOfPinCode));
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfEdition));
          _result.setEdition(__editionConverter.toEdition(_tmp_3));
          _result.setType(_stmt.isNull(_columnIndexOfType) ? null : _stmt.getText(_columnIndexOfType));
          _result.setName(_stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName));
          _result.setCategoryId(_stmt.isNull(_columnIndexOfCategoryId) ? null : (_stmt.getLong(_columnIndexOfCategoryId)));
          _result.setCategoryName(_stmt.isNull(_columnIndexOfCategoryName) ? null : _stmt.getText(_columnIndexOfCategoryName));
          _result.setResponsible(_stmt.isNull(_columnIndexOfResponsible) ? null : _stmt.getText(_columnIndexOfResponsible));
          _result.setDescription(_stmt.isNull(_columnIndexOfDescription) ? null : _stmt.getText(_columnIndexOfDescription));
          _result.setLink(_stmt.isNull(_columnIndexOfLink) ? null : _stmt.getText(_columnIndexOfLink));
          _result.setOrganizationId(_stmt.isNull(_columnIndexOfOrganizationId) ? null : (_stmt.getLong(_columnIndexOfOrganizationId)));
          _result.setOrganizationName(_stmt.isNull(_columnIndexOfOrganizationName) ? null : _stmt.getText(_columnIndexOfOrganizationName));
          _result.setIsbn(_stmt.isNull(_columnIndexOfIsbn) ? null : _stmt.getText(_columnIndexOfIsbn));
          _result.setAuthor(_stmt.isNull(_columnIndexOfAuthor) ? null : _stmt.getText(_columnIndexOfAuthor));
          _result.setPublisher(_stmt.isNull(_columnIndexOfPublisher) ? null : _stmt.getText(_columnIndexOfPublisher));
          _result.setBrandingColor(_stmt.isNull(_columnIndexOfBrandingColor) ? null : _stmt.getText(_columnIndexOfBrandingColor));
          _result.setBrandingLogoUrl(_stmt.isNull(_columnIndexOfBrandingLogoUrl) ? null : _stmt.getText(_columnIndexOfBrandingLogoUrl));
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfPasswordProtected));
          _result.setPasswordProtected(_tmp_4 != 0);
          _result.setPassword(_stmt.isNull(_columnIndexOfPassword) ? null : _stmt.getText(_columnIndexOfPassword));
          final Long _tmp_5;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfUpdatedAt);
          }
          _result.setUpdatedAt(__timestampConverter.toInstant(_tmp_5));
          final Long _tmp_6;
          if (_stmt.isNull(_columnIndexOfLastPublishedAt)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfLastPublishedAt);
          }
          _result.setLastPublishedAt(__timestampConverter.toInstant(_tmp_6));
          _result.setLastUseTimestamp(_stmt.getLong(_columnIndexOfLastUseTimestamp));
          _result.setTimeSpent(_stmt.getLong(_columnIndexOfTimeSpent));
          _result.setNumQuizzes((int) (_stmt.getLong(_columnIndexOfNumQuizzes)));
          _result.setNumStacks((int) (_stmt.getLong(_columnIndexOfNumStacks)));
          _result.setNumQuestions((int) (_stmt.getLong(_columnIndexOfNumQuestions)));
          _result.setNumCards((int) (_stmt.getLong(_columnIndexOfNumCards)));
          _result.setDownloadLink(_stmt.isNull(_columnIndexOfDownloadLink) ? null : _stmt.getText(_columnIndexOfDownloadLink));
          _result.setEtag(_stmt.isNull(_columnIndexOfEtag) ? null : _stmt.getText(_columnIndexOfEtag));
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfOutdated));
          _result.setOutdated(_tmp_7 != 0);
          _result.setNumWrongAnsweredQuestions((int) (_stmt.getLong(_columnIndexOfNumWrongAnsweredQuestions)));
          _result.setNumWrongAnsweredCards((int) (_stmt.getLong(_columnIndexOfNumWrongAnsweredCards)));
          _result.setNumRightAnsweredQuestions((int) (_stmt.getLong(_columnIndexOfNumRightAnsweredQuestions)));
          _result.setNumRightAnsweredCards((int) (_stmt.getLong(_columnIndexOfNumRightAnsweredCards)));
          _result.setLearnBox1Questions((int) (_stmt.getLong(_columnIndexOfLearnBox1Questions)));
          _result.setLearnBox1Cards((int) (_stmt.getLong(_columnIndexOfLearnBox1Cards)));
          _result.setLearnBox2Questions((int) (_stmt.getLong(_columnIndexOfLearnBox2Questions)));
          _result.setLearnBox2Cards((int) (_stmt.getLong(_columnIndexOfLearnBox2Cards)));
          _result.setLearnBox3Questions((int) (_stmt.getLong(_columnIndexOfLearnBox3Questions)));
          _result.setLearnBox3Cards((int) (_stmt.getLong(_columnIndexOfLearnBox3Cards)));
          _result.setLearnBox4Questions((int) (_stmt.getLong(_columnIndexOfLearnBox4Questions)));
          _result.setLearnBox4Cards((int) (_stmt.getLong(_columnIndexOfLearnBox4Cards)));
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfLearnPlanNotifications));
          _result.setLearnPlanNotifications(_tmp_8 != 0);
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfLearnPlanDue));
          _result.setLearnPlanDue(_tmp_9 != 0);
        } else {
          // No matching row leaves _result null, which RxRoom turns into an empty completion
          // rather than an emission.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Lists the download details of units whose outdated flag equals the argument. Passing false
  // selects rows with outdated = 0, not every row.
  @Override
  @Nullable
  public Object loadDownloadInfo(final boolean outdatedOnly,
      @NonNull final Continuation<? super List<LearnUnitDownloadInfo>> $completion) {
    // The five values are read back by position, 0 = pcode through 4 = password, and passed to the
    // constructor in that order. Reordering the select list shifts every value.
    final String _sql = "SELECT pcode, pin_code AS pinCode, download_link AS downloadLink, etag, password FROM learn_units WHERE outdated = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // true binds 1 and false binds 0, the same encoding markOutdated and the adapters store.
        final int _tmp = outdatedOnly ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // An empty list, never null, is returned when no row matches.
        final List<LearnUnitDownloadInfo> _result = new ArrayList<LearnUnitDownloadInfo>();
        while (_stmt.step()) {
          final LearnUnitDownloadInfo _item;
          final String _tmpPcode;
          if (_stmt.isNull(0)) {
            _tmpPcode = null;
          } else {
            _tmpPcode = _stmt.getText(0);
          }
          final String _tmpPinCode;
          if (_stmt.isNull(1)) {
            _tmpPinCode = null;
          } else {
            _tmpPinCode = _stmt.getText(1);
          }
          final String _tmpDownloadLink;
          if (_stmt.isNull(2)) {
            _tmpDownloadLink = null;
          } else {
            _tmpDownloadLink = _stmt.getText(2);
          }
          final String _tmpEtag;
          if (_stmt.isNull(3)) {
            _tmpEtag = null;
          } else {
            _tmpEtag = _stmt.getText(3);
          }
          final String _tmpPassword;
          if (_stmt.isNull(4)) {
            _tmpPassword = null;
          } else {
            _tmpPassword = _stmt.getText(4);
          }
          // One LearnUnitDownloadInfo is created per row. Any of the five strings may be null when
          // its column is NULL.
          _item = new LearnUnitDownloadInfo(_tmpPcode,_tmpPinCode,_tmpDownloadLink,_tmpEtag,_tmpPassword);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Emits the stacks of one unit sorted by position, then emits a fresh list each time Room
  // reports a change to flashcard_stacks.
  @Override
  @NonNull
  public Flowable<List<FlashcardStack>> loadFlashcardStacks(@NonNull final String pcode) {
    final String _sql = "SELECT * FROM flashcard_stacks WHERE learn_unit_pcode = ? ORDER BY position ASC";
    // The first boolean leaves out a transaction. Only flashcard_stacks is observed, so changes to
    // learn_units alone do not trigger a new emission.
    return RxRoom.createFlowable(__db, false, new String[] {"flashcard_stacks"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null pcode binds NULL and yields an empty list on every emission.
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfLearnUnitPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_unit_pcode");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfNumCards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_cards");
        final int _columnIndexOfNumWrongAnsweredCards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong_answered_cards");
        final int _columnIndexOfNumRightAnsweredCards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right_answered_cards");
        // created_at is read with the same null-aware conversion as the timestamps of learn units.
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfLastUseTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_use_timestamp");
        final int _columnIndexOfTimeSpent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_spent");
        // offset is a column of flashcard_stacks; its value is read as an int like position.
        final int _columnIndexOfOffset = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offset");
        final List<FlashcardStack> _result = new ArrayList<FlashcardStack>();
        while (_stmt.step()) {
          final FlashcardStack _item;
          _item = new FlashcardStack();
          _item.setLocalId(_stmt.getLong(_columnIndexOfLocalId));
          _item.setId(_stmt.getLong(_columnIndexOfId));
          _item.setLearnUnitPcode(_stmt.isNull(_columnIndexOfLearnUnitPcode) ? null : _stmt.getText(_columnIndexOfLearnUnitPcode));
          _item.setName(_stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName));
          _item.setPosition((int) (_stmt.getLong(_columnIndexOfPosition)));
          _item.setNumCards((int) (_stmt.getLong(_columnIndexOfNumCards)));
          _item.setNumWrongAnsweredCards((int) (_stmt.getLong(_columnIndexOfNumWrongAnsweredCards)));
          _item.setNumRightAnsweredCards((int) (_stmt.getLong(_columnIndexOfNumRightAnsweredCards)));
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          _item.setCreatedAt(__timestampConverter.toInstant(_tmp));
          _item.setLastUseTimestamp(_stmt.getLong(_columnIndexOfLastUseTimestamp));
          _item.setTimeSpent(_stmt.getLong(_columnIndexOfTimeSpent));
          _item.setOffset((int) (_stmt.getLong(_columnIndexOfOffset)));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Emits the quizzes of one unit sorted by position, and emits again on every change to the
  // quizzes table.
  @Override
  @NonNull
  public Flowable<List<Quiz>> loadQuizzes(@NonNull final String pcode) {
    final String _sql = "SELECT * FROM quizzes WHERE learn_unit_pcode = ? ORDER BY position ASC";
    // Only the quizzes table is observed. Resetting quiz_state alone therefore causes no new
    // emission here, while resetQuiz does.
    return RxRoom.createFlowable(__db, false, new String[] {"quizzes"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfLearnUnitPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_unit_pcode");
        final int _columnIndexOfExamId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exam_id");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfNumQuestions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_questions");
        final int _columnIndexOfNumWrongAnsweredQuestions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong_answered_questions");
        final int _columnIndexOfNumRightAnsweredQuestions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right_answered_questions");
        final int _columnIndexOfNextQuestionPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_question_position");
        final int _columnIndexOfLastUseTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_use_timestamp");
        final int _columnIndexOfTimeSpent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_spent");
        final List<Quiz> _result = new ArrayList<Quiz>();
        while (_stmt.step()) {
          final Quiz _item;
          _item = new Quiz();
          _item.setLocalId(_stmt.getLong(_columnIndexOfLocalId));
          _item.setId(_stmt.getLong(_columnIndexOfId));
          _item.setLearnUnitPcode(_stmt.isNull(_columnIndexOfLearnUnitPcode) ? null : _stmt.getText(_columnIndexOfLearnUnitPcode));
          // exam_id is nullable and stays null when the column is NULL.
          _item.setExamId(_stmt.isNull(_columnIndexOfExamId) ? null : (_stmt.getLong(_columnIndexOfExamId)));
          _item.setPosition((int) (_stmt.getLong(_columnIndexOfPosition)));
          _item.setDescription(_stmt.isNull(_columnIndexOfDescription) ? null : _stmt.getText(_columnIndexOfDescription));
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfUpdatedAt);
          }
          _item.setUpdatedAt(__timestampConverter.toInstant(_tmp));
          _item.setName(_stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName));
          // Unlike most counters in this class, num_questions of a quiz is nullable and kept as a
          // boxed Integer, so NULL stays null instead of becoming 0.
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfNumQuestions)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfNumQuestions));
          }
          _item.setNumQuestions(_tmp_1);
          _item.setNumWrongAnsweredQuestions((int) (_stmt.getLong(_columnIndexOfNumWrongAnsweredQuestions)));
          _item.setNumRightAnsweredQuestions((int) (_stmt.getLong(_columnIndexOfNumRightAnsweredQuestions)));
          // next_question_position is the value that resetQuiz sets back to 0.
          _item.setNextQuestionPosition((int) (_stmt.getLong(_columnIndexOfNextQuestionPosition)));
          _item.setLastUseTimestamp(_stmt.getLong(_columnIndexOfLastUseTimestamp));
          _item.setTimeSpent(_stmt.getLong(_columnIndexOfTimeSpent));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Lists units with a positive id, most recently used first.
  @Override
  @Nullable
  public Object localCourses(
      @NonNull final Continuation<? super List<LearnUnit>> $completion) {
    // id > 0 hides units negated by markCoursesForDeletion; a unit with id 0 is hidden too.
    // Example: last_use_timestamp values 300, 100 and 0 come back in that order, and ties have no
    // defined order.
    final String _sql = "SELECT * FROM learn_units WHERE id > 0 ORDER BY last_use_timestamp DESC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The index lookup runs once per query, not per row, so the cost of name resolution does
        // not grow with the row count.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfBillingFree = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billing_free");
        final int _columnIndexOfBillingPurchased = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billing_purchased");
        final int _columnIndexOfBillingUnlocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billing_unlocked");
        final int _columnIndexOfPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pcode");
        final int _columnIndexOfPinCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pin_code");
        final int _columnIndexOfEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "edition");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_id");
        final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category_name");
        final int _columnIndexOfResponsible = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "responsible");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link");
        final int _columnIndexOfOrganizationId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "organization_id");
        final int _columnIndexOfOrganizationName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "organization_name");
        final int _columnIndexOfIsbn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isbn");
        final int _columnIndexOfAuthor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "author");
        final int _columnIndexOfPublisher = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publisher");
        final int _columnIndexOfBrandingColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "branding_color");
        final int _columnIndexOfBrandingLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "branding_logo_url");
        final int _columnIndexOfPasswordProtected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password_protected");
        final int _columnIndexOfPassword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "password");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _columnIndexOfLastPublishedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_published_at");
        final int _columnIndexOfLastUseTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_use_timestamp");
        final int _columnIndexOfTimeSpent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_spent");
        final int _columnIndexOfNumQuizzes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_quizzes");
        final int _columnIndexOfNumStacks = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_stacks");
        final int _columnIndexOfNumQuestions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_questions");
        final int _columnIndexOfNumCards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_cards");
        final int _columnIndexOfDownloadLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "download_link");
        final int _columnIndexOfEtag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "etag");
        final int _columnIndexOfOutdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "outdated");
        final int _columnIndexOfNumWrongAnsweredQuestions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong_answered_questions");
        final int _columnIndexOfNumWrongAnsweredCards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong_answered_cards");
        final int _columnIndexOfNumRightAnsweredQuestions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right_answered_questions");
        final int _columnIndexOfNumRightAnsweredCards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right_answered_cards");
        final int _columnIndexOfLearnBox1Questions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box1_questions");
        final int _columnIndexOfLearnBox1Cards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box1_cards");
        final int _columnIndexOfLearnBox2Questions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box2_questions");
        final int _columnIndexOfLearnBox2Cards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box2_cards");
        final int _columnIndexOfLearnBox3Questions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box3_questions");
        final int _columnIndexOfLearnBox3Cards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box3_cards");
        final int _columnIndexOfLearnBox4Questions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box4_questions");
        final int _columnIndexOfLearnBox4Cards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box4_cards");
        final int _columnIndexOfLearnPlanNotifications = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_plan_notifications");
        final int _columnIndexOfLearnPlanDue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_plan_due");
        final List<LearnUnit> _result = new ArrayList<LearnUnit>();
        // Each row creates a new LearnUnit, so callers receive objects independent of one another.
        while (_stmt.step()) {
          final LearnUnit _item;
          _item = new LearnUnit();
          _item.setId(_stmt.getLong(_columnIndexOfId));
          // The values are staged in local variables before each setter, but the results are the
          // same as in getCourse: flags nonzero means true, NULL columns give null.
          final boolean _tmpBillingFree;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfBillingFree));
          _tmpBillingFree = _tmp != 0;
          _item.setBillingFree(_tmpBillingFree);
          final boolean _tmpBillingPurchased;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfBillingPurchased));
          _tmpBillingPurchased = _tmp_1 != 0;
          _item.setBillingPurchased(_tmpBillingPurchased);
          final boolean _tmpBillingUnlocked;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfBillingUnlocked));
          _tmpBillingUnlocked = _tmp_2 != 0;
          _item.setBillingUnlocked(_tmpBillingUnlocked);
          _item.setPcode(_stmt.isNull(_columnIndexOfPcode) ? null : _stmt.getText(_columnIndexOfPcode));
          _item.setPinCode(_stmt.isNull(_columnIndexOfPinCode) ? null : _stmt.getText(_columnIndexOfPinCode));
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfEdition));
          _item.setEdition(__editionConverter.toEdition(_tmp_3));
          _item.setType(_stmt.isNull(_columnIndexOfType) ? null : _stmt.getText(_columnIndexOfType));
          _item.setName(_stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName));
          final Long _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId);
          }
          _item.setCategoryId(_tmpCategoryId);
          _item.setCategoryName(_stmt.isNull(_columnIndexOfCategoryName) ? null : _stmt.getText(_columnIndexOfCategoryName));
          _item.setResponsible(_stmt.isNull(_columnIndexOfResponsible) ? null : _stmt.getText(_columnIndexOfResponsible));
          _item.setDescription(_stmt.isNull(_columnIndexOfDescription) ? null : _stmt.getText(_columnIndexOfDescription));
          final String _tmpLink;
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null;
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink);
          }
          _item.setLink(_tmpLink);
          final Long _tmpOrganizationId;
          if (_stmt.isNull(_columnIndexOfOrganizationId)) {
            _tmpOrganizationId = null;
          } else {
            _tmpOrganizationId = _stmt.getLong(_columnIndexOfOrganizationId);
          }
          _item.setOrganizationId(_tmpOrganizationId);
          final String _tmpOrganizationName;
          if (_stmt.isNull(_columnIndexOfOrganizationName)) {
            _tmpOrganizationName = null;
          } else {
            _tmpOrganizationName = _stmt.getText(_columnIndexOfOrganizationName);
          }
          _item.setOrganizationName(_tmpOrganizationName);
          final String _tmpIsbn;
          if (_stmt.isNull(_columnIndexOfIsbn)) {
            _tmpIsbn = null;
          } else {
            _tmpIsbn = _stmt.getText(_columnIndexOfIsbn);
          }
          _item.setIsbn(_tmpIsbn);
          final String _tmpAuthor;
          if (_stmt.isNull(_columnIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
          }
          _item.setAuthor(_tmpAuthor);
          final String _tmpPublisher;
          if (_stmt.isNull(_columnIndexOfPublisher)) {
            _tmpPublisher = null;
          } else {
            _tmpPublisher = _stmt.getText(_columnIndexOfPublisher);
          }
          _item.setPublisher(_tmpPublisher);
          final String _tmpBrandingColor;
          if (_stmt.isNull(_columnIndexOfBrandingColor)) {
            _tmpBrandingColor = null;
          } else {
            _tmpBrandingColor = _stmt.getText(_columnIndexOfBrandingColor);
          }
          _item.setBrandingColor(_tmpBrandingColor);
          final String _tmpBrandingLogoUrl;
          if (_stmt.isNull(_columnIndexOfBrandingLogoUrl)) {
            _tmpBrandingLogoUrl = null;
          } else {
            _tmpBrandingLogoUrl = _stmt.getText(_columnIndexOfBrandingLogoUrl);
          }
          _item.setBrandingLogoUrl(_tmpBrandingLogoUrl);
          final boolean _tmpPasswordProtected;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfPasswordProtected));
          _tmpPasswordProtected = _tmp_4 != 0;
          _item.setPasswordProtected(_tmpPasswordProtected);
          _item.setPassword(_stmt.isNull(_columnIndexOfPassword) ? null : _stmt.getText(_columnIndexOfPassword));
          // Both timestamps pass through toInstant, so NULL columns become null time values on the
          // item.
          final Long _tmp_5;
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfUpdatedAt);
          }
          _item.setUpdatedAt(__timestampConverter.toInstant(_tmp_5));
          final Long _tmp_6;
          if (_stmt.isNull(_columnIndexOfLastPublishedAt)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfLastPublishedAt);
          }
          _item.setLastPublishedAt(__timestampConverter.toInstant(_tmp_6));
          _item.setLastUseTimestamp(_stmt.getLong(_columnIndexOfLastUseTimestamp));
          _item.setTimeSpent(_stmt.getLong(_columnIndexOfTimeSpent));
          _item.setNumQuizzes((int) (_stmt.getLong(_columnIndexOfNumQuizzes)));
          _item.setNumStacks((int) (_stmt.getLong(_columnIndexOfNumStacks)));
          _item.setNumQuestions((int) (_stmt.getLong(_columnIndexOfNumQuestions)));
          _item.setNumCards((int) (_stmt.getLong(_columnIndexOfNumCards)));
          final String _tmpDownloadLink;
          if (_stmt.isNull(_columnIndexOfDownloadLink)) {
            _tmpDownloadLink = null;
          } else {
            _tmpDownloadLink = _stmt.getText(_columnIndexOfDownloadLink);
          }
          _item.setDownloadLink(_tmpDownloadLink);
          final String _tmpEtag;
          if (_stmt.isNull(_columnIndexOfEtag)) {
            _tmpEtag = null;
          } else {
            _tmpEtag = _stmt.getText(_columnIndexOfEtag);
          }
          _item.setEtag(_tmpEtag);
          final boolean _tmpOutdated;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfOutdated));
          _tmpOutdated = _tmp_7 != 0;
          _item.setOutdated(_tmpOutdated);
          _item.setNumWrongAnsweredQuestions((int) (_stmt.getLong(_columnIndexOfNumWrongAnsweredQuestions)));
          _item.setNumWrongAnsweredCards((int) (_stmt.getLong(_columnIndexOfNumWrongAnsweredCards)));
          _item.setNumRightAnsweredQuestions((int) (_stmt.getLong(_columnIndexOfNumRightAnsweredQuestions)));
          _item.setNumRightAnsweredCards((int) (_stmt.getLong(_columnIndexOfNumRightAnsweredCards)));
          _item.setLearnBox1Questions((int) (_stmt.getLong(_columnIndexOfLearnBox1Questions)));
          _item.setLearnBox1Cards((int) (_stmt.getLong(_columnIndexOfLearnBox1Cards)));
          _item.setLearnBox2Questions((int) (_stmt.getLong(_columnIndexOfLearnBox2Questions)));
          _item.setLearnBox2Cards((int) (_stmt.getLong(_columnIndexOfLearnBox2Cards)));
          _item.setLearnBox3Questions((int) (_stmt.getLong(_columnIndexOfLearnBox3Questions)));
          _item.setLearnBox3Cards((int) (_stmt.getLong(_columnIndexOfLearnBox3Cards)));
          _item.setLearnBox4Questions((int) (_stmt.getLong(_columnIndexOfLearnBox4Questions)));
          _item.setLearnBox4Cards((int) (_stmt.getLong(_columnIndexOfLearnBox4Cards)));
          final boolean _tmpLearnPlanNotifications;
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfLearnPlanNotifications));
          _tmpLearnPlanNotifications = _tmp_8 != 0;
          _item.setLearnPlanNotifications(_tmpLearnPlanNotifications);
          final boolean _tmpLearnPlanDue;
          final int _tmp_9;
          _tmp_9 = (int) (_stmt.getLong(_columnIndexOfLearnPlanDue));
          _tmpLearnPlanDue = _tmp_9 != 0;
          _item.setLearnPlanDue(_tmpLearnPlanDue);
          _result.add(_item);
        }
        // An empty list is returned when every row is negated or the table is empty.
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Negates the id of every listed unit, so localCourses and the id-based methods no longer find
  // it while pcode lookups still do.
  @Override
  @Nullable
  public Object markCoursesForDeletion(@NonNull final long[] ids,
      @NonNull final Continuation<? super Unit> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Negation is reversible: -(-8) is 8, so running this statement twice on the same ids restores
    // them.
    _stringBuilder.append("UPDATE learn_units SET id = -id WHERE id IN (");
    final int _inputSize = ids.length;
    // One placeholder is appended per id. An empty array gives IN () and changes no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (long _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Sets outdated to 1 for the unit with this pcode, which moves it into the result of
  // loadDownloadInfo(true).
  @Override
  @Nullable
  public Object markOutdated(@NonNull final String pcode,
      @NonNull final Continuation<? super Unit> $completion) {
    // The newlines and indentation in this string are whitespace to SQLite and do not change the
    // statement.
    final String _sql = "\n"
            + "        UPDATE learn_units \n"
            + "        SET \n"
            + "            outdated = 1\n"
            + "        WHERE\n"
            + "            pcode = ?\n"
            + "    ";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null pcode binds NULL, and the UPDATE then changes no row.
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Clears the learning state of every flashcard belonging to this unit: learn box, previous box,
  // box timestamp, wrong flag and both answer counters all become 0.
  @Override
  @Nullable
  public Object resetCards(@NonNull final String pcode,
      @NonNull final Continuation<? super Unit> $completion) {
    // The filter is learn_unit_pcode, so cards are found through the unit's pcode even when the
    // unit's id has been negated.
    final String _sql = "\n"
            + "       UPDATE flashcards \n"
            + "        SET \n"
            + "            learn_box= 0,\n"
            + "            learn_box_previous = 0,\n"
            + "            learn_box_updated_at = 0,\n"
            + "            wrong_answered = 0,\n"
            + "            num_wrong = 0,\n"
            + "            num_right = 0\n"
            + "        WHERE\n"
            + "            learn_unit_pcode = ?\n"
            + "    ";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Clears the usage and answer statistics of one unit and puts every question and card back into
  // box 1.
  @Override
  @Nullable
  public Object resetCourse(@NonNull final String pcode,
      @NonNull final Continuation<? super Unit> $completion) {
    // Example: with num_questions 40 and question boxes at 10, 15, 10 and 5, the row ends with
    // box1 = 40 and boxes 2 to 4 at 0. The cards follow the same pattern with num_cards.
    // learn_plan_notifications and the billing flags keep their values.
    final String _sql = "\n"
            + "        UPDATE learn_units \n"
            + "        SET \n"
            + "            last_use_timestamp = 0, \n"
            + "            time_spent = 0, \n"
            + "            num_wrong_answered_questions = 0,\n"
            + "            num_wrong_answered_cards = 0,\n"
            + "            num_right_answered_questions = 0,\n"
            + "            num_right_answered_cards = 0,\n"
            + "            learn_box1_questions = num_questions,\n"
            + "            learn_box1_cards = num_cards,\n"
            + "            learn_box2_questions = 0,\n"
            + "            learn_box2_cards = 0,\n"
            + "            learn_box3_questions = 0,\n"
            + "            learn_box3_cards = 0,\n"
            + "            learn_box4_questions = 0,\n"
            + "            learn_box4_cards = 0,\n"
            + "            learn_plan_due = 0\n"
            + "        WHERE\n"
            + "            pcode = ?\n"
            + "    ";
    // All columns change in one statement inside the transaction, so readers see either the old
    // row or the fully reset one.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Applies the same per-item reset as resetCards, but to the questions table.
  @Override
  @Nullable
  public Object resetQuestions(@NonNull final String pcode,
      @NonNull final Continuation<? super Unit> $completion) {
    // The set of columns cleared here matches resetCards, so questions and cards of a unit are
    // reset alike.
    final String _sql = "\n"
            + "       UPDATE questions \n"
            + "        SET \n"
            + "            learn_box= 0,\n"
            + "            learn_box_previous = 0,\n"
            + "            learn_box_updated_at = 0,\n"
            + "            wrong_answered = 0,\n"
            + "            num_wrong = 0,\n"
            + "            num_right = 0\n"
            + "        WHERE\n"
            + "            learn_unit_pcode = ?\n"
            + "    ";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Zeroes each quiz's usage time, answer counters and next_question_position for this unit. The
  // quizzes stay in place with their ids and names.
  @Override
  @Nullable
  public Object resetQuiz(@NonNull final String pcode,
      @NonNull final Continuation<? super Unit> $completion) {
    // num_questions is not touched, since it describes the quiz content rather than progress.
    final String _sql = "\n"
            + "        UPDATE quizzes \n"
            + "        SET \n"
            + "            last_use_timestamp = 0, \n"
            + "            time_spent = 0, \n"
            + "            num_wrong_answered_questions = 0,\n"
            + "            num_right_answered_questions = 0,\n"
            + "            next_question_position = 0\n"
            + "        WHERE\n"
            + "            learn_unit_pcode = ?\n"
            + "    ";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Deletes the quiz_state rows of every quiz belonging to this unit.
  @Override
  @Nullable
  public Object resetQuizState(@NonNull final String pcode,
      @NonNull final Continuation<? super Unit> $completion) {
    // The subquery turns the pcode into the local ids of the unit's quizzes. Quiz state is stored
    // against local_quiz_id, not against the pcode.
    final String _sql = "\n"
            + "        DELETE FROM quiz_state\n"
            + "        WHERE\n"
            + "            local_quiz_id in (SELECT local_id FROM quizzes WHERE learn_unit_pcode = ?) \n"
            + "    ";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Zeroes usage time and card counters of every flashcard stack of this unit. The stack's
  // num_cards, position and offset are kept.
  @Override
  @Nullable
  public Object resetStacks(@NonNull final String pcode,
      @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "\n"
            + "        UPDATE flashcard_stacks \n"
            + "        SET \n"
            + "            last_use_timestamp = 0, \n"
            + "            time_spent = 0,\n"
            + "            num_wrong_answered_cards = 0,\n"
            + "            num_right_answered_cards = 0\n"
            + "        WHERE\n"
            + "            learn_unit_pcode = ?\n"
            + "    ";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Inserts new units and updates existing ones in place through the upsert adapter, all inside
  // one write transaction.
  @Override
  @Nullable
  public Object save(@NonNull final LearnUnit[] courses,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Each entity first tries the plain INSERT; a uniqueness conflict switches that entity to
      // the UPDATE keyed by pcode.
      __upsertAdapterOfLearnUnit.upsert(_connection, courses);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Writes each unit with INSERT OR REPLACE in one transaction. Unlike save, a clashing row is
  // removed first and a new row takes its place.
  @Override
  @Nullable
  public Object saveCourse(@NonNull final LearnUnit[] courses,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The array is processed in order. A later unit with the same pcode as an earlier one
      // replaces it, so the last one wins.
      __insertAdapterOfLearnUnit.insert(_connection, courses);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Sets billing_unlocked to 1, which on its own makes checkCourseOwned return true for this
  // pcode.
  @Override
  @Nullable
  public Object unlock(@NonNull final String pcode,
      @NonNull final Continuation<? super Unit> $completion) {
    // No other billing flag is changed, and a pcode with no row changes nothing.
    final String _sql = "UPDATE learn_units SET billing_unlocked=1 WHERE pcode=?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Rewrites all columns of each unit's row, matched by pcode, inside one transaction. A
  // constraint clash aborts the whole batch.
  @Override
  @Nullable
  public Object update(@NonNull final LearnUnit[] courses,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handleMultiple binds 49 parameters per entity: the 48 columns plus the pcode for the WHERE
      // clause.
      __updateAdapterOfLearnUnit.handleMultiple(_connection, courses);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Same work as update: a full-row rewrite by pcode for every element of the array.
  @Override
  @Nullable
  public Object updateCourse(@NonNull final LearnUnit[] courses,
      @NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfLearnUnit.handleMultiple(_connection, courses);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Stores a new last-use time for the unit with this id, which changes its position in
  // localCourses.
  @Override
  @Nullable
  public Object updateLastUse(final long courseId, final long timestamp,
      @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "UPDATE learn_units SET last_use_timestamp=? WHERE id=?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The parameters follow the order of the placeholders: the timestamp for SET first, then
        // the id for WHERE. Swapping them would write the id as the time.
        _stmt.bindLong(_argIndex, timestamp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, courseId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Sets billing_purchased to the given flag for the unit with this pcode.
  @Override
  @Nullable
  public Object updatePurchaseInfo(@NonNull final String pcode, final boolean purchased,
      @NonNull final Continuation<? super Unit> $completion) {
    final String _sql = "UPDATE learn_units SET billing_purchased=? WHERE pcode=?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // true is stored as 1. Example: a row with free 0 and unlocked 0 becomes owned in
        // checkCourseOwned after this runs with true, and stops being owned when it runs with
        // false.
        final int _tmp = purchased ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns an empty list because both converters are created by this class itself, so none has to
  // be supplied when the database is built.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
