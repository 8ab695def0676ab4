/*
 * Persists and queries flashcards and flashcard stacks for FlashcardDao on a Room database,
 * mapping Flashcard and FlashcardStack objects to rows of the `flashcards` and `flashcard_stacks`
 * tables and back. The constructor prepares six statement adapters: an insert, a delete and an
 * update for each entity. The save, delete and update overloads run these adapters through
 * DBUtil.performSuspending as writable transactions and finish through a Kotlin continuation.
 * Query methods bind their arguments to positional parameters, often building an IN list at call
 * time with one placeholder per element, then step through the rows and map columns into entities,
 * FlashcardId triples, Long ids or Integer counts. Reads run read-only outside a transaction; a
 * few are exposed as RxJava Single values, and three per-course favourite counts are exposed as
 * Flowables that re-run when the flashcards table is invalidated.
 */
package de.elvetra.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import de.elvetra.data.converter.TimestampConverter;
import de.elvetra.data.structures.FlashcardId;
import de.elvetra.domain.Flashcard;
import de.elvetra.domain.FlashcardStack;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Silences unchecked and deprecation warnings for the whole class, so such warnings from any call
 * added here later will also go unreported at build time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FlashcardDao_Impl extends FlashcardDao {
  // Database handle passed in by the caller; every write and query below runs on it, either
  // through DBUtil.performSuspending or through the RxRoom factories, and it also delivers the
  // table invalidations that make the Flowable queries run again.
  private final RoomDatabase __db;

  // Binds all twelve stack columns for INSERT OR REPLACE; save(FlashcardStack[]) uses it to add
  // new stacks and to overwrite rows whose key already exists.
  private final EntityInsertAdapter<FlashcardStack> __insertAdapterOfFlashcardStack;

  // Binds all twenty-one card columns for INSERT OR REPLACE; save(Flashcard[]) uses it and returns
  // the row id of each inserted card.
  private final EntityInsertAdapter<Flashcard> __insertAdapterOfFlashcard;

  // Deletes one stack row per entity, matched on local_id alone; every other field of the entity
  // is ignored.
  private final EntityDeleteOrUpdateAdapter<FlashcardStack> __deleteAdapterOfFlashcardStack;

  // Deletes one card row per entity, matched on local_id alone, so a card object whose local id
  // matches no row deletes nothing and raises no error.
  private final EntityDeleteOrUpdateAdapter<Flashcard> __deleteAdapterOfFlashcard;

  // Rewrites every column of an existing card row found by local_id; an UPDATE never creates a
  // row, so updating a card that was never stored changes nothing.
  private final EntityDeleteOrUpdateAdapter<Flashcard> __updateAdapterOfFlashcard;

  // Stack counterpart of the card update adapter, rewriting the twelve stack columns of the row
  // found by local_id.
  private final EntityDeleteOrUpdateAdapter<FlashcardStack> __updateAdapterOfFlashcardStack;

  // One converter instance shared by the stack insert and update adapters, which turn createdAt
  // into a stored Long, and by the three stack readers, which turn the stored Long back; card rows
  // never use it.
  private final TimestampConverter __timestampConverter = new TimestampConverter();

  // Only stores the database and builds the adapters; each adapter holds SQL text and binding
  // logic, and no statement is prepared until a save, delete or update runs.
  public FlashcardDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The parameter order in bind must match the column list in createQuery exactly: index 1 is
    // local_id, 2 is id, and so on up to 12 for offset. Swapping either side writes values into
    // the wrong columns without any error.
    this.__insertAdapterOfFlashcardStack = new EntityInsertAdapter<FlashcardStack>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FlashcardStack entity) {
        // Bound as a plain long, but the SQL wraps this parameter in nullif(?, 0), so a stack
        // whose local id is still 0 inserts NULL instead of 0 and the table supplies the key. A
        // nonzero id is kept and, under OR REPLACE, overwrites the row that already has it.
        statement.bindLong(1, entity.getLocalId());
        statement.bindLong(2, entity.getId());
        // Nullable text columns need an explicit bindNull, because the statement API has no way to
        // bind a Java null as text; name at index 4 gets the same check.
        if (entity.getLearnUnitPcode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLearnUnitPcode());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getName());
        }
        // The int counters and position are widened to long because the statement API binds
        // integers only through bindLong.
        statement.bindLong(5, entity.getPosition());
        statement.bindLong(6, entity.getNumCards());
        statement.bindLong(7, entity.getNumWrongAnsweredCards());
        statement.bindLong(8, entity.getNumRightAnsweredCards());
        // The creation time is stored as the converter's nullable Long; when the converter yields
        // null, column 9 gets SQL NULL rather than a number, and the stack readers pass that NULL
        // back to the converter as null.
        final Long _tmp = __timestampConverter.toEpochMilli(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        // These three are bound without a null check, so the columns always receive a number taken
        // from the entity.
        statement.bindLong(10, entity.getLastUseTimestamp());
        statement.bindLong(11, entity.getTimeSpent());
        statement.bindLong(12, entity.getOffset());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Under INSERT OR REPLACE, a row that collides on any unique or primary key constraint is
        // removed and the new values are inserted in its place, so saving an already stored stack
        // again overwrites it instead of failing. The nullif(?, 0) on the first parameter turns
        // local id 0 into NULL.
        return "INSERT OR REPLACE INTO `flashcard_stacks` (`local_id`,`id`,`learn_unit_pcode`,`name`,`position`,`num_cards`,`num_wrong_answered_cards`,`num_right_answered_cards`,`created_at`,`last_use_timestamp`,`time_spent`,`offset`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Card counterpart of the stack insert adapter; the twenty-one bind indexes mirror the column
    // list in its createQuery one for one.
    this.__insertAdapterOfFlashcard = new EntityInsertAdapter<Flashcard>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Flashcard entity) {
        // Same nullif(?, 0) handling as for stacks: a card with local id 0 gets its key from the
        // table instead of storing 0.
        statement.bindLong(1, entity.getLocalId());
        statement.bindLong(2, entity.getId());
        // local_stack_id and stack_id are nullable Longs; a card stored with NULL here never
        // matches the local_stack_id = ? or IN filters of the stack-based queries below.
        if (entity.getLocalStackId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getLocalStackId());
        }
        if (entity.getStackId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getStackId());
        }
        if (entity.getLearnUnitPcode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLearnUnitPcode());
        }
        // Booleans are stored as 1 or 0. The queries filter with favorite=1 and wrong_answered=1
        // or =0, and the readers turn any nonzero value back into true.
        final int _tmp = entity.getFavorite() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getImageUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getImageUrl());
        }
        if (entity.getYoutubeUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getYoutubeUrl());
        }
        final int _tmp_1 = entity.getMediaInAnswer() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        // text and answer are read as fields of the entity rather than through getters; either may
        // be stored as NULL.
        if (entity.text == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.text);
        }
        if (entity.answer == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.answer);
        }
        if (entity.getExplanation() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getExplanation());
        }
        if (entity.getWeblink() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getWeblink());
        }
        // position and position_of_stack drive the ORDER BY position_of_stack ASC, position ASC
        // used by most card list queries, so these two values decide the order in which cards come
        // back.
        statement.bindLong(14, entity.getPosition());
        statement.bindLong(15, entity.getPositionOfStack());
        statement.bindLong(16, entity.getLearnBox());
        statement.bindLong(17, entity.getLearnBoxPrevious());
        // learn_box and learn_box_updated_at are what the learning-box queries filter on: box
        // equality and a strict comparison of this value against the caller's
        // verificationTimestamp.
        statement.bindLong(18, entity.getLearnBoxUpdatedAt());
        final int _tmp_2 = entity.getWrongAnswered() ? 1 : 0;
        statement.bindLong(19, _tmp_2);
        statement.bindLong(20, entity.getNumWrong());
        statement.bindLong(21, entity.getNumRight());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // The column order here defines what indexes 1 to 21 in bind mean. Under OR REPLACE,
        // saving a card whose nonzero local id already exists replaces the whole row, including
        // its learning box and answer counters.
        return "INSERT OR REPLACE INTO `flashcards` (`local_id`,`id`,`local_stack_id`,`stack_id`,`learn_unit_pcode`,`favorite`,`image_url`,`youtube_url`,`media_in_answer`,`text`,`answer`,`explanation`,`weblink`,`position`,`position_of_stack`,`learn_box`,`learn_box_previous`,`learn_box_updated_at`,`wrong_answered`,`num_wrong`,`num_right`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Removes stacks by local_id only; no statement here touches the cards whose local_stack_id
    // refers to the removed stack.
    this.__deleteAdapterOfFlashcardStack = new EntityDeleteOrUpdateAdapter<FlashcardStack>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FlashcardStack entity) {
        // Only the local id is bound; an entity whose local id has no row is passed over without
        // an error.
        statement.bindLong(1, entity.getLocalId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // A single-parameter statement that handleMultiple binds and runs once for each entity in
        // the array.
        return "DELETE FROM `flashcard_stacks` WHERE `local_id` = ?";
      }
    };
    // Card delete keyed on local_id; deleteCards, by contrast, deletes by the `id` column.
    this.__deleteAdapterOfFlashcard = new EntityDeleteOrUpdateAdapter<Flashcard>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Flashcard entity) {
        statement.bindLong(1, entity.getLocalId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `flashcards` WHERE `local_id` = ?";
      }
    };
    // Binds all twenty-one card columns for SET, then local_id a second time for the WHERE clause,
    // giving 22 parameters in total.
    this.__updateAdapterOfFlashcard = new EntityDeleteOrUpdateAdapter<Flashcard>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Flashcard entity) {
        // local_id is written back with its own value, so an update never changes a card's key.
        statement.bindLong(1, entity.getLocalId());
        statement.bindLong(2, entity.getId());
        if (entity.getLocalStackId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getLocalStackId());
        }
        if (entity.getStackId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getStackId());
        }
        if (entity.getLearnUnitPcode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLearnUnitPcode());
        }
        final int _tmp = entity.getFavorite() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getImageUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getImageUrl());
        }
        if (entity.getYoutubeUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getYoutubeUrl());
        }
        final int _tmp_1 = entity.getMediaInAnswer() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        if (entity.text == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.text);
        }
        if (entity.answer == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.answer);
        }
        if (entity.getExplanation() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getExplanation());
        }
        if (entity.getWeblink() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getWeblink());
        }
        statement.bindLong(14, entity.getPosition());
        statement.bindLong(15, entity.getPositionOfStack());
        statement.bindLong(16, entity.getLearnBox());
        statement.bindLong(17, entity.getLearnBoxPrevious());
        statement.bindLong(18, entity.getLearnBoxUpdatedAt());
        final int _tmp_2 = entity.getWrongAnswered() ? 1 : 0;
        statement.bindLong(19, _tmp_2);
        statement.bindLong(20, entity.getNumWrong());
        statement.bindLong(21, entity.getNumRight());
        // Parameter 22 is the WHERE local_id. It carries the same value as parameter 1, so the row
        // found by WHERE keeps its key.
        statement.bindLong(22, entity.getLocalId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and undo its own changes; the
        // exception then leaves the transaction opened by update(), so rows changed earlier for
        // the same array are rolled back too.
        return "UPDATE OR ABORT `flashcards` SET `local_id` = ?,`id` = ?,`local_stack_id` = ?,`stack_id` = ?,`learn_unit_pcode` = ?,`favorite` = ?,`image_url` = ?,`youtube_url` = ?,`media_in_answer` = ?,`text` = ?,`answer` = ?,`explanation` = ?,`weblink` = ?,`position` = ?,`position_of_stack` = ?,`learn_box` = ?,`learn_box_previous` = ?,`learn_box_updated_at` = ?,`wrong_answered` = ?,`num_wrong` = ?,`num_right` = ? WHERE `local_id` = ?";
      }
    };
    // Stack update: twelve SET parameters, followed by local_id again at index 13 for the WHERE
    // clause.
    this.__updateAdapterOfFlashcardStack = new EntityDeleteOrUpdateAdapter<FlashcardStack>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FlashcardStack entity) {
        statement.bindLong(1, entity.getLocalId());
        statement.bindLong(2, entity.getId());
        if (entity.getLearnUnitPcode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLearnUnitPcode());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getName());
        }
        statement.bindLong(5, entity.getPosition());
        statement.bindLong(6, entity.getNumCards());
        statement.bindLong(7, entity.getNumWrongAnsweredCards());
        statement.bindLong(8, entity.getNumRightAnsweredCards());
        final Long _tmp = __timestampConverter.toEpochMilli(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
        statement.bindLong(10, entity.getLastUseTimestamp());
        statement.bindLong(11, entity.getTimeSpent());
        statement.bindLong(12, entity.getOffset());
        // Repeats local_id for the WHERE clause, paired with index 1 so the key stays unchanged.
        statement.bindLong(13, entity.getLocalId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // A stack whose local_id has no row is left alone, so updating a stack that was never
        // stored has no effect.
        return "UPDATE OR ABORT `flashcard_stacks` SET `local_id` = ?,`id` = ?,`learn_unit_pcode` = ?,`name` = ?,`position` = ?,`num_cards` = ?,`num_wrong_answered_cards` = ?,`num_right_answered_cards` = ?,`created_at` = ?,`last_use_timestamp` = ?,`time_spent` = ?,`offset` = ? WHERE `local_id` = ?";
      }
    };
  }

  // Empty because the only converter this class uses, TimestampConverter, is created by the class
  // itself in a field initializer, so no converter instance has to be supplied when the database
  // is built.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts or replaces every card in one write transaction and completes with the row id of each,
  // in array order; if any insert throws, the transaction is not committed and none of the cards
  // is stored.
  @Override
  public Object save(final Flashcard[] objects,
      final Continuation<? super Long[]> $completion) {
    // The flags ask for a writable connection (not read-only) and a transaction. The result
    // reaches the caller through $completion, and the returned Object is either that result or the
    // coroutine suspension marker, as usual for a Kotlin suspend function seen from Java.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Returns boxed Long row ids, one per input entity. The entity objects themselves are not
      // changed here, so a later update or delete keyed on local id only finds the row once the
      // caller has stored that id on the object.
      return __insertAdapterOfFlashcard.insertAndReturnIdsArrayBox(_connection, objects);
    }, $completion);
  }

  // Stack counterpart of save(Flashcard[]); the returned ids are row ids of the stack rows, the
  // same column that loadStackById matches its localStackId against.
  @Override
  public Object save(final FlashcardStack[] objects,
      final Continuation<? super Long[]> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfFlashcardStack.insertAndReturnIdsArrayBox(_connection, objects);
    }, $completion);
  }

  // Deletes each card by its local id inside one transaction and completes with Unit; cards
  // without a row are skipped.
  @Override
  public Object delete(final Flashcard[] objects, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // handleMultiple binds and runs the prepared delete once for each entity, in array order,
      // all on the transaction's connection.
      __deleteAdapterOfFlashcard.handleMultiple(_connection, objects);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Stack counterpart of delete(Flashcard[]), keyed on local_id and run in one transaction.
  @Override
  public Object delete(final FlashcardStack[] objects,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfFlashcardStack.handleMultiple(_connection, objects);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Applies the full-row UPDATE OR ABORT to each card in one transaction; a failure on any card
  // rolls back the changes already made for earlier cards in the same call.
  @Override
  public Object update(final Flashcard[] objects, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfFlashcard.handleMultiple(_connection, objects);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Stack counterpart of update(Flashcard[]); every column is rewritten, including created_at, so
  // an entity whose converted creation time is null stores NULL there.
  @Override
  public Object update(final FlashcardStack[] objects,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfFlashcardStack.handleMultiple(_connection, objects);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Deletes every card whose `id` column equals one of the given values, with a single statement
  // in one transaction; every row with such an id is removed, including duplicates that differ in
  // local id.
  @Override
  public Object deleteCards(final long[] cardIds, final Continuation<? super Unit> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Filters on `id`, not local_id, so the values must be the ones Flashcard.getId returns, not
    // the row ids that save returns.
    _stringBuilder.append("DELETE FROM flashcards WHERE id in (");
    final int _inputSize = cardIds.length;
    // Appends one "?" per array element, separated by commas. Example: cardIds {12, 40} gives
    // "DELETE FROM flashcards WHERE id in (?,?)", then 12 is bound at index 1 and 40 at index 2.
    // Each element uses one bind parameter, so the array length is bounded by SQLite's limit on
    // parameters.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The SQL text is fixed before the lambda runs because its shape depends only on the array
    // length, which cannot change, so the binding loop always fills exactly the markers written
    // here.
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Prepared on the connection that the transaction supplies, so the statement belongs to that
      // transaction and is used only inside this lambda.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Bind indexes start at 1, which matches the first "?" in the IN list.
        int _argIndex = 1;
        for (long _item : cardIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // A DELETE produces no rows, so a single step runs it to completion.
        _stmt.step();
      } finally {
        // Closing in finally releases the prepared statement even when binding or stepping throws,
        // before the exception leaves the transaction.
        _stmt.close();
      }
      return Unit.INSTANCE;
    }, $completion);
  }

  // Keeps one card for each `id` value and deletes the rest, inside a write transaction.
  @NonNull
  @Override
  public Object deleteDuplicateCards(@NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // For each id group the subquery keeps the smallest local_id, and every other row is
      // deleted. Example: rows (local_id 5, id 7), (9, 7) and (3, 8) give the kept set {5, 3}, so
      // only the row with local_id 9 is removed; its learning box and counters are lost and those
      // of row 5 remain.
      final String _sql = "DELETE FROM flashcards WHERE local_id NOT IN (SELECT MIN(local_id) FROM flashcards GROUP BY id)";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return Unit.INSTANCE;
    }, $completion);
  }

  // The same duplicate clean-up for flashcard_stacks, keyed on `id`.
  @NonNull
  @Override
  public Object deleteDuplicateStacks(@NonNull final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // Example: stacks (local_id 2, id 11) and (6, 11) keep local_id 2 and delete 6; cards whose
      // local_stack_id is 6 are not changed by this statement.
      final String _sql = "DELETE FROM flashcard_stacks WHERE local_id NOT IN (SELECT MIN(local_id) FROM flashcard_stacks GROUP BY id)";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return Unit.INSTANCE;
    }, $completion);
  }

  // Deletes stacks by their `id` column in one statement, the stack counterpart of deleteCards;
  // the stacks' cards are not deleted.
  @Override
  public Object deleteStacks(final long[] stackIds, final Continuation<? super Unit> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Same placeholder pattern as deleteCards: n values give n "?" markers, bound at indexes 1 to
    // n.
    _stringBuilder.append("DELETE FROM flashcard_stacks WHERE id in (");
    final int _inputSize = stackIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (long _item : stackIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return Unit.INSTANCE;
    }, $completion);
  }

  // Loads all cards of one stack as full Flashcard objects, on a read-only connection without a
  // transaction.
  @Override
  public Object getCardsForStack(final long localStackId,
      final Continuation<? super List<Flashcard>> $completion) {
    // There is no ORDER BY, so the list order is whatever SQLite returns; loadFlashcardsByStackId
    // applies the same filter with position ordering.
    final String _sql = "SELECT * FROM flashcards WHERE local_stack_id = ?";
    // Flags: read-only true, transaction false, the reverse of the write methods.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localStackId);
        // SELECT * gives no fixed column order, so each column is looked up by name once, before
        // the row loop; a missing column throws here instead of reading a wrong value.
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfLocalStackId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_stack_id");
        final int _columnIndexOfStackId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stack_id");
        final int _columnIndexOfLearnUnitPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_unit_pcode");
        final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfYoutubeUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "youtube_url");
        final int _columnIndexOfMediaInAnswer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "media_in_answer");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfAnswer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answer");
        final int _columnIndexOfExplanation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "explanation");
        final int _columnIndexOfWeblink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weblink");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfPositionOfStack = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position_of_stack");
        final int _columnIndexOfLearnBox = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box");
        final int _columnIndexOfLearnBoxPrevious = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_previous");
        final int _columnIndexOfLearnBoxUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_updated_at");
        final int _columnIndexOfWrongAnswered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wrong_answered");
        final int _columnIndexOfNumWrong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong");
        final int _columnIndexOfNumRight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right");
        final List<Flashcard> _result = new ArrayList<Flashcard>();
        // step() returns true while a row is available; with no matching cards the loop never
        // runs, and an empty list, not null, is returned.
        while (_stmt.step()) {
          final Flashcard _item;
          _item = new Flashcard();
          final long _tmpLocalId;
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId);
          _item.setLocalId(_tmpLocalId);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final Long _tmpLocalStackId;
          // Nullable INTEGER columns are checked with isNull first, because getLong on SQL NULL
          // yields 0 and would turn a missing stack link into stack 0.
          if (_stmt.isNull(_columnIndexOfLocalStackId)) {
            _tmpLocalStackId = null;
          } else {
            _tmpLocalStackId = _stmt.getLong(_columnIndexOfLocalStackId);
          }
          _item.setLocalStackId(_tmpLocalStackId);
          final Long _tmpStackId;
          if (_stmt.isNull(_columnIndexOfStackId)) {
            _tmpStackId = null;
          } else {
            _tmpStackId = _stmt.getLong(_columnIndexOfStackId);
          }
          _item.setStackId(_tmpStackId);
          final String _tmpLearnUnitPcode;
          if (_stmt.isNull(_columnIndexOfLearnUnitPcode)) {
            _tmpLearnUnitPcode = null;
          } else {
            _tmpLearnUnitPcode = _stmt.getText(_columnIndexOfLearnUnitPcode);
          }
          _item.setLearnUnitPcode(_tmpLearnUnitPcode);
          final boolean _tmpFavorite;
          final int _tmp;
          // The stored flag is read as an integer and any nonzero value becomes true, so 1, 2 or
          // -1 all read as true.
          _tmp = (int) (_stmt.getLong(_columnIndexOfFavorite));
          _tmpFavorite = _tmp != 0;
          _item.setFavorite(_tmpFavorite);
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          _item.setImageUrl(_tmpImageUrl);
          final String _tmpYoutubeUrl;
          if (_stmt.isNull(_columnIndexOfYoutubeUrl)) {
            _tmpYoutubeUrl = null;
          } else {
            _tmpYoutubeUrl = _stmt.getText(_columnIndexOfYoutubeUrl);
          }
          _item.setYoutubeUrl(_tmpYoutubeUrl);
          final boolean _tmpMediaInAnswer;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfMediaInAnswer));
          _tmpMediaInAnswer = _tmp_1 != 0;
          _item.setMediaInAnswer(_tmpMediaInAnswer);
          final String _tmpText;
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText);
          }
          // text and answer are assigned to the fields directly, the same way the insert adapter
          // reads them.
          _item.text = _tmpText;
          final String _tmpAnswer;
          if (_stmt.isNull(_columnIndexOfAnswer)) {
            _tmpAnswer = null;
          } else {
            _tmpAnswer = _stmt.getText(_columnIndexOfAnswer);
          }
          _item.answer = _tmpAnswer;
          final String _tmpExplanation;
          if (_stmt.isNull(_columnIndexOfExplanation)) {
            _tmpExplanation = null;
          } else {
            _tmpExplanation = _stmt.getText(_columnIndexOfExplanation);
          }
          _item.setExplanation(_tmpExplanation);
          final String _tmpWeblink;
          if (_stmt.isNull(_columnIndexOfWeblink)) {
            _tmpWeblink = null;
          } else {
            _tmpWeblink = _stmt.getText(_columnIndexOfWeblink);
          }
          _item.setWeblink(_tmpWeblink);
          final int _tmpPosition;
          // INTEGER columns behind int properties are read as long and cast; a stored value
          // outside the int range would wrap, for example 2147483648 becomes -2147483648.
          _tmpPosition = (int) (_stmt.getLong(_columnIndexOfPosition));
          _item.setPosition(_tmpPosition);
          final int _tmpPositionOfStack;
          _tmpPositionOfStack = (int) (_stmt.getLong(_columnIndexOfPositionOfStack));
          _item.setPositionOfStack(_tmpPositionOfStack);
          final int _tmpLearnBox;
          _tmpLearnBox = (int) (_stmt.getLong(_columnIndexOfLearnBox));
          _item.setLearnBox(_tmpLearnBox);
          final int _tmpLearnBoxPrevious;
          _tmpLearnBoxPrevious = (int) (_stmt.getLong(_columnIndexOfLearnBoxPrevious));
          _item.setLearnBoxPrevious(_tmpLearnBoxPrevious);
          final long _tmpLearnBoxUpdatedAt;
          // Kept as a long, so the full 64-bit stored value survives, unlike the int columns
          // above.
          _tmpLearnBoxUpdatedAt = _stmt.getLong(_columnIndexOfLearnBoxUpdatedAt);
          _item.setLearnBoxUpdatedAt(_tmpLearnBoxUpdatedAt);
          final boolean _tmpWrongAnswered;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfWrongAnswered));
          _tmpWrongAnswered = _tmp_2 != 0;
          _item.setWrongAnswered(_tmpWrongAnswered);
          final int _tmpNumWrong;
          _tmpNumWrong = (int) (_stmt.getLong(_columnIndexOfNumWrong));
          _item.setNumWrong(_tmpNumWrong);
          final int _tmpNumRight;
          _tmpNumRight = (int) (_stmt.getLong(_columnIndexOfNumRight));
          _item.setNumRight(_tmpNumRight);
          _result.add(_item);
        }
        // Returned from inside try, so finally still closes the statement once the list is built.
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Loads the cards of several stacks in one query, ordered by the position of their stack and
  // then by their own position.
  @Override
  public Object getCardsForStacks(final long[] localStackIds,
      final Continuation<? super List<Flashcard>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM flashcards WHERE local_stack_id in (");
    final int _inputSize = localStackIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Example: with cards whose position_of_stack is 0 or 1, every card with 0 comes first, sorted
    // by position, before any card with 1; rows with equal pairs have no guaranteed order.
    _stringBuilder.append(")  ORDER BY position_of_stack ASC, position ASC");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The elements are primitive longs, so no NULL can be bound here, unlike the List<Long>
        // variants.
        for (long _item : localStackIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // Same name-based lookup and mapping as getCardsForStack; six methods in this class read
        // full Flashcard rows this way, so a new card column has to be read in each of them.
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfLocalStackId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_stack_id");
        final int _columnIndexOfStackId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stack_id");
        final int _columnIndexOfLearnUnitPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_unit_pcode");
        final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfYoutubeUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "youtube_url");
        final int _columnIndexOfMediaInAnswer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "media_in_answer");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfAnswer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answer");
        final int _columnIndexOfExplanation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "explanation");
        final int _columnIndexOfWeblink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weblink");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfPositionOfStack = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position_of_stack");
        final int _columnIndexOfLearnBox = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box");
        final int _columnIndexOfLearnBoxPrevious = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_previous");
        final int _columnIndexOfLearnBoxUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_updated_at");
        final int _columnIndexOfWrongAnswered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wrong_answered");
        final int _columnIndexOfNumWrong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong");
        final int _columnIndexOfNumRight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right");
        final List<Flashcard> _result = new ArrayList<Flashcard>();
        while (_stmt.step()) {
          final Flashcard _item_1;
          _item_1 = new Flashcard();
          final long _tmpLocalId;
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId);
          _item_1.setLocalId(_tmpLocalId);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item_1.setId(_tmpId);
          final Long _tmpLocalStackId;
          if (_stmt.isNull(_columnIndexOfLocalStackId)) {
            _tmpLocalStackId = null;
          } else {
            _tmpLocalStackId = _stmt.getLong(_columnIndexOfLocalStackId);
          }
          _item_1.setLocalStackId(_tmpLocalStackId);
          final Long _tmpStackId;
          if (_stmt.isNull(_columnIndexOfStackId)) {
            _tmpStackId = null;
          } else {
            _tmpStackId = _stmt.getLong(_columnIndexOfStackId);
          }
          _item_1.setStackId(_tmpStackId);
          final String _tmpLearnUnitPcode;
          if (_stmt.isNull(_columnIndexOfLearnUnitPcode)) {
            _tmpLearnUnitPcode = null;
          } else {
            _tmpLearnUnitPcode = _stmt.getText(_columnIndexOfLearnUnitPcode);
          }
          _item_1.setLearnUnitPcode(_tmpLearnUnitPcode);
          final boolean _tmpFavorite;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfFavorite));
          _tmpFavorite = _tmp != 0;
          _item_1.setFavorite(_tmpFavorite);
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          _item_1.setImageUrl(_tmpImageUrl);
          final String _tmpYoutubeUrl;
          if (_stmt.isNull(_columnIndexOfYoutubeUrl)) {
            _tmpYoutubeUrl = null;
          } else {
            _tmpYoutubeUrl = _stmt.getText(_columnIndexOfYoutubeUrl);
          }
          _item_1.setYoutubeUrl(_tmpYoutubeUrl);
          final boolean _tmpMediaInAnswer;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfMediaInAnswer));
          _tmpMediaInAnswer = _tmp_1 != 0;
          _item_1.setMediaInAnswer(_tmpMediaInAnswer);
          final String _tmpText;
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText);
          }
          _item_1.text = _tmpText;
          final String _tmpAnswer;
          if (_stmt.isNull(_columnIndexOfAnswer)) {
            _tmpAnswer = null;
          } else {
            _tmpAnswer = _stmt.getText(_columnIndexOfAnswer);
          }
          _item_1.answer = _tmpAnswer;
          final String _tmpExplanation;
          if (_stmt.isNull(_columnIndexOfExplanation)) {
            _tmpExplanation = null;
          } else {
            _tmpExplanation = _stmt.getText(_columnIndexOfExplanation);
          }
          _item_1.setExplanation(_tmpExplanation);
          final String _tmpWeblink;
          if (_stmt.isNull(_columnIndexOfWeblink)) {
            _tmpWeblink = null;
          } else {
            _tmpWeblink = _stmt.getText(_columnIndexOfWeblink);
          }
          _item_1.setWeblink(_tmpWeblink);
          final int _tmpPosition;
          _tmpPosition = (int) (_stmt.getLong(_columnIndexOfPosition));
          _item_1.setPosition(_tmpPosition);
          final int _tmpPositionOfStack;
          _tmpPositionOfStack = (int) (_stmt.getLong(_columnIndexOfPositionOfStack));
          _item_1.setPositionOfStack(_tmpPositionOfStack);
          final int _tmpLearnBox;
          _tmpLearnBox = (int) (_stmt.getLong(_columnIndexOfLearnBox));
          _item_1.setLearnBox(_tmpLearnBox);
          final int _tmpLearnBoxPrevious;
          _tmpLearnBoxPrevious = (int) (_stmt.getLong(_columnIndexOfLearnBoxPrevious));
          _item_1.setLearnBoxPrevious(_tmpLearnBoxPrevious);
          final long _tmpLearnBoxUpdatedAt;
          _tmpLearnBoxUpdatedAt = _stmt.getLong(_columnIndexOfLearnBoxUpdatedAt);
          _item_1.setLearnBoxUpdatedAt(_tmpLearnBoxUpdatedAt);
          final boolean _tmpWrongAnswered;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfWrongAnswered));
          _tmpWrongAnswered = _tmp_2 != 0;
          _item_1.setWrongAnswered(_tmpWrongAnswered);
          final int _tmpNumWrong;
          _tmpNumWrong = (int) (_stmt.getLong(_columnIndexOfNumWrong));
          _item_1.setNumWrong(_tmpNumWrong);
          final int _tmpNumRight;
          _tmpNumRight = (int) (_stmt.getLong(_columnIndexOfNumRight));
          _item_1.setNumRight(_tmpNumRight);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Counts the cards in the given stacks whose stack_id is not NULL and returns that single
  // Integer.
  @Override
  public Object getNumCardsForStacks(final List<Long> localStackIds,
      final Continuation<? super Integer> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // COUNT(stack_id) counts rows whose stack_id is not NULL, and DISTINCT applies to the single
    // result row, not to stack ids. Example: two stacks with 3 cards each, one of those cards
    // having NULL stack_id, give 5.
    _stringBuilder.append("SELECT DISTINCT COUNT(stack_id) FROM flashcards where local_stack_id IN (");
    final int _inputSize = localStackIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The elements are boxed Longs; a null element binds NULL, and a NULL in an IN list never
        // makes a row match, so null entries add nothing.
        for (Long _item : localStackIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final Integer _result;
        // An aggregate without GROUP BY always yields one row holding a number, so the Integer
        // returned is the count, 0 when no card matches, rather than null.
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(0));
            _tmp = _tmp_1;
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

  // Loads one card by local id as an RxJava Single, on a read-only connection, with the query
  // running when the Single is subscribed to.
  @Override
  public Single<Flashcard> loadFlashcardById(final long localCardId) {
    final String _sql = "SELECT * FROM flashcards WHERE local_id = ?";
    // The lambda returns null when no row matches, and RxJava cannot deliver null as a success
    // value, so a missing card reaches subscribers through the error signal rather than as a
    // value.
    return RxRoom.createSingle(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localCardId);
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfLocalStackId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_stack_id");
        final int _columnIndexOfStackId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stack_id");
        final int _columnIndexOfLearnUnitPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_unit_pcode");
        final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfYoutubeUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "youtube_url");
        final int _columnIndexOfMediaInAnswer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "media_in_answer");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfAnswer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answer");
        final int _columnIndexOfExplanation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "explanation");
        final int _columnIndexOfWeblink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weblink");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfPositionOfStack = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position_of_stack");
        final int _columnIndexOfLearnBox = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box");
        final int _columnIndexOfLearnBoxPrevious = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_previous");
        final int _columnIndexOfLearnBoxUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_updated_at");
        final int _columnIndexOfWrongAnswered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wrong_answered");
        final int _columnIndexOfNumWrong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong");
        final int _columnIndexOfNumRight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right");
        final Flashcard _result;
        // Only the first row is mapped; any further rows are ignored.
        if (_stmt.step()) {
          _result = new Flashcard();
          final long _tmpLocalId;
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId);
          _result.setLocalId(_tmpLocalId);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _result.setId(_tmpId);
          final Long _tmpLocalStackId;
          if (_stmt.isNull(_columnIndexOfLocalStackId)) {
            _tmpLocalStackId = null;
          } else {
            _tmpLocalStackId = _stmt.getLong(_columnIndexOfLocalStackId);
          }
          _result.setLocalStackId(_tmpLocalStackId);
          final Long _tmpStackId;
          if (_stmt.isNull(_columnIndexOfStackId)) {
            _tmpStackId = null;
          } else {
            _tmpStackId = _stmt.getLong(_columnIndexOfStackId);
          }
          _result.setStackId(_tmpStackId);
          final String _tmpLearnUnitPcode;
          if (_stmt.isNull(_columnIndexOfLearnUnitPcode)) {
            _tmpLearnUnitPcode = null;
          } else {
            _tmpLearnUnitPcode = _stmt.getText(_columnIndexOfLearnUnitPcode);
          }
          _result.setLearnUnitPcode(_tmpLearnUnitPcode);
          final boolean _tmpFavorite;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfFavorite));
          _tmpFavorite = _tmp != 0;
          _result.setFavorite(_tmpFavorite);
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          _result.setImageUrl(_tmpImageUrl);
          final String _tmpYoutubeUrl;
          if (_stmt.isNull(_columnIndexOfYoutubeUrl)) {
            _tmpYoutubeUrl = null;
          } else {
            _tmpYoutubeUrl = _stmt.getText(_columnIndexOfYoutubeUrl);
          }
          _result.setYoutubeUrl(_tmpYoutubeUrl);
          final boolean _tmpMediaInAnswer;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfMediaInAnswer));
          _tmpMediaInAnswer = _tmp_1 != 0;
          _result.setMediaInAnswer(_tmpMediaInAnswer);
          final String _tmpText;
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText);
          }
          _result.text = _tmpText;
          final String _tmpAnswer;
          if (_stmt.isNull(_columnIndexOfAnswer)) {
            _tmpAnswer = null;
          } else {
            _tmpAnswer = _stmt.getText(_columnIndexOfAnswer);
          }
          _result.answer = _tmpAnswer;
          final String _tmpExplanation;
          if (_stmt.isNull(_columnIndexOfExplanation)) {
            _tmpExplanation = null;
          } else {
            _tmpExplanation = _stmt.getText(_columnIndexOfExplanation);
          }
          _result.setExplanation(_tmpExplanation);
          final String _tmpWeblink;
          if (_stmt.isNull(_columnIndexOfWeblink)) {
            _tmpWeblink = null;
          } else {
            _tmpWeblink = _stmt.getText(_columnIndexOfWeblink);
          }
          _result.setWeblink(_tmpWeblink);
          final int _tmpPosition;
          _tmpPosition = (int) (_stmt.getLong(_columnIndexOfPosition));
          _result.setPosition(_tmpPosition);
          final int _tmpPositionOfStack;
          _tmpPositionOfStack = (int) (_stmt.getLong(_columnIndexOfPositionOfStack));
          _result.setPositionOfStack(_tmpPositionOfStack);
          final int _tmpLearnBox;
          _tmpLearnBox = (int) (_stmt.getLong(_columnIndexOfLearnBox));
          _result.setLearnBox(_tmpLearnBox);
          final int _tmpLearnBoxPrevious;
          _tmpLearnBoxPrevious = (int) (_stmt.getLong(_columnIndexOfLearnBoxPrevious));
          _result.setLearnBoxPrevious(_tmpLearnBoxPrevious);
          final long _tmpLearnBoxUpdatedAt;
          _tmpLearnBoxUpdatedAt = _stmt.getLong(_columnIndexOfLearnBoxUpdatedAt);
          _result.setLearnBoxUpdatedAt(_tmpLearnBoxUpdatedAt);
          final boolean _tmpWrongAnswered;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfWrongAnswered));
          _tmpWrongAnswered = _tmp_2 != 0;
          _result.setWrongAnswered(_tmpWrongAnswered);
          final int _tmpNumWrong;
          _tmpNumWrong = (int) (_stmt.getLong(_columnIndexOfNumWrong));
          _result.setNumWrong(_tmpNumWrong);
          final int _tmpNumRight;
          _tmpNumRight = (int) (_stmt.getLong(_columnIndexOfNumRight));
          _result.setNumRight(_tmpNumRight);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Live count of favourite cards in a course that have been answered at least once, right or
  // wrong.
  @Override
  public Flowable<Integer> getNumAnsweredFavoriteCardsForCourse(final String pcode) {
    // Example: favourite cards with (num_right, num_wrong) of (0, 0), (2, 0) and (0, 1) count 2;
    // the card never answered is left out.
    final String _sql = "SELECT COUNT(*) FROM flashcards WHERE learn_unit_pcode=? AND favorite=1 AND (num_right > 0 OR num_wrong > 0)";
    // Arguments: no transaction, and the table list {"flashcards"}, so any write to flashcards,
    // including the save, update and delete methods here, makes the Flowable run the query again
    // and emit the current count.
    return RxRoom.createFlowable(__db, false, new String[] {"flashcards"}, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null pcode binds NULL, and learn_unit_pcode=NULL is never true in SQL, so a null
        // course code always counts 0.
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(0));
            _tmp = _tmp_1;
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // One-shot count of the cards in a course whose wrong_answered flag is 0 and that have at least
  // one right answer.
  @Override
  public Object getNumRightAnsweredCardsForCourse(final String pcode,
      final Continuation<? super Integer> $completion) {
    // Example: a card answered right 3 times and not flagged wrong counts; one with num_right 3
    // but wrong_answered 1 does not, and neither does a card never answered.
    final String _sql = "SELECT COUNT(*) FROM flashcards WHERE learn_unit_pcode=? AND wrong_answered=0 AND num_right > 0";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(0));
            _tmp = _tmp_1;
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

  // The same right-answered rule, limited to one stack through local_stack_id.
  @Override
  public Object getNumRightAnsweredCardsForStack(final long localStackId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM flashcards WHERE local_stack_id=? AND wrong_answered=0 AND num_right > 0";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localStackId);
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(0));
            _tmp = _tmp_1;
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

  // Counts the cards in the given stacks that were never answered, meaning num_wrong and num_right
  // are both 0, and whose stack_id is not NULL.
  @Override
  public Object getNumUnansweredCardsForStacks(final List<Long> localStackIds,
      final Continuation<? super Integer> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT DISTINCT COUNT(stack_id) FROM flashcards where local_stack_id IN (");
    final int _inputSize = localStackIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The extra conditions come after the IN list and add no parameters, so the binding loop fills
    // exactly the n IN markers.
    _stringBuilder.append(") AND num_wrong=0 AND num_right=0");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : localStackIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(0));
            _tmp = _tmp_1;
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

  // Counts the course's cards currently flagged wrong_answered=1, whatever their num_right.
  @Override
  public Object getNumWrongAnsweredCardsForCourse(final String pcode,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM flashcards WHERE learn_unit_pcode=? AND wrong_answered=1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(0));
            _tmp = _tmp_1;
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

  // Per-stack version of the wrong-answered count, filtered by local_stack_id.
  @Override
  public Object getNumWrongAnsweredCardsForStack(final long localStackId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM flashcards WHERE local_stack_id=? AND wrong_answered=1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localStackId);
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(0));
            _tmp = _tmp_1;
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

  // Counts the wrong-flagged cards in several stacks; as in the other COUNT(stack_id) queries,
  // cards with NULL stack_id are not counted.
  @Override
  public Object getNumWrongAnsweredCardsForStacks(final List<Long> localStackIds,
      final Continuation<? super Integer> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT DISTINCT COUNT(stack_id) FROM flashcards where local_stack_id IN (");
    final int _inputSize = localStackIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND wrong_answered=1");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : localStackIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(0));
            _tmp = _tmp_1;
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

  // Live count of course cards that are favourites and flagged wrong; it emits again after writes
  // to flashcards, like the other Flowables.
  @Override
  public Flowable<Integer> getNumWrongAnsweredFavoriteCardsForCourse(final String pcode) {
    final String _sql = "SELECT COUNT(*) FROM flashcards WHERE learn_unit_pcode=? AND favorite=1 AND wrong_answered=1";
    return RxRoom.createFlowable(__db, false, new String[] {"flashcards"}, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(0));
            _tmp = _tmp_1;
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Live count of all favourite cards in a course, answered or not.
  @Override
  public Flowable<Integer> getNumFavoriteCardsForCourse(final String pcode) {
    final String _sql = "SELECT COUNT(*) FROM flashcards WHERE learn_unit_pcode=? AND favorite=1";
    return RxRoom.createFlowable(__db, false, new String[] {"flashcards"}, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(0));
            _tmp = _tmp_1;
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // One-shot count of favourite cards over several stacks, selected by local_stack_id.
  @Override
  public Object getNumFavoriteCardsForStacks(final List<Long> localStackIds,
      final Continuation<? super Integer> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT DISTINCT COUNT(stack_id) FROM flashcards where local_stack_id IN (");
    final int _inputSize = localStackIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND favorite=1");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : localStackIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(0));
            _tmp = _tmp_1;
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

  // Counts the cards of a course that sit in the given learning box and whose box was last updated
  // strictly before verificationTimestamp.
  @Override
  public Object getNumCardsForLearningBoxForCourse(final String pcode, final long learnBox,
      final long verificationTimestamp, final Continuation<? super Integer> $completion) {
    // Example: with learnBox 2 and verificationTimestamp 1000, a card in box 2 updated at 999
    // counts, one updated at 1000 does not, and a card in box 3 never counts.
    final String _sql = "SELECT DISTINCT COUNT(*) FROM flashcards where learn_unit_pcode = ? AND learn_box = ? AND learn_box_updated_at < ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        // The indexes are set explicitly, 1 for pcode, 2 for learnBox and 3 for the timestamp, in
        // the order the "?" markers appear in the SQL.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, learnBox);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, verificationTimestamp);
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(0));
            _tmp = _tmp_1;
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

  // Stack-list version of the learning-box count, combining an IN list with the box filter and the
  // strict timestamp filter.
  @Override
  public Object getNumLearningBoxCardsForStacks(final List<Long> localStackIds,
      final long learnBox, final long verificationTimestamp,
      final Continuation<? super Integer> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT DISTINCT COUNT(*) FROM flashcards where local_stack_id in (");
    final int _inputSize = localStackIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The box and timestamp markers are appended after the IN list, so their bind indexes depend
    // on how long that list is.
    _stringBuilder.append(") AND learn_box = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND learn_box_updated_at < ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : localStackIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // The IN list fills indexes 1 to n, so learnBox goes to n+1 and the timestamp to n+2.
        // Example: three stack ids are bound at 1, 2 and 3, learnBox at 4 and
        // verificationTimestamp at 5.
        _argIndex = 1 + _inputSize;
        _stmt.bindLong(_argIndex, learnBox);
        _argIndex = 2 + _inputSize;
        _stmt.bindLong(_argIndex, verificationTimestamp);
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(0));
            _tmp = _tmp_1;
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

  // Returns the local ids of the favourite cards in a course, one per row.
  @Override
  public Object getLocalIdsOfFavoritesForCourse(final String pcode,
      final Continuation<? super List<Long>> $completion) {
    // There is no ORDER BY, so the order of the ids is not defined by the query, unlike the
    // stack-based id lists below.
    final String _sql = "SELECT DISTINCT local_id FROM flashcards where learn_unit_pcode=? AND favorite=1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        final List<Long> _result = new ArrayList<Long>();
        while (_stmt.step()) {
          final Long _item;
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getLong(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Local ids of the wrong-flagged cards in a course; with neither DISTINCT nor ORDER BY, rows
  // come back in whatever order SQLite produces them.
  @Override
  public Object getLocalIdsOfWrongAnsweredForCourse(final String pcode,
      final Continuation<? super List<Long>> $completion) {
    final String _sql = "SELECT local_id FROM flashcards WHERE learn_unit_pcode=? AND wrong_answered=1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        final List<Long> _result = new ArrayList<Long>();
        while (_stmt.step()) {
          final Long _item;
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getLong(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Local ids of the favourite cards in the given stacks, in stack position order and then card
  // position order.
  @Override
  public Object getLocalIdsOfFavoritesForStacks(final long[] localStackIds,
      final Continuation<? super List<Long>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT DISTINCT local_id FROM flashcards where local_stack_id IN (");
    final int _inputSize = localStackIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The ids follow the same order that getCardsForStacks uses, although the two position columns
    // are not returned.
    _stringBuilder.append(") AND favorite=1 ORDER BY position_of_stack ASC, position ASC");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (long _item : localStackIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        final List<Long> _result = new ArrayList<Long>();
        while (_stmt.step()) {
          final Long _item_1;
          if (_stmt.isNull(0)) {
            _item_1 = null;
          } else {
            _item_1 = _stmt.getLong(0);
          }
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Local ids of the never-answered cards in the given stacks (num_wrong and num_right both 0), in
  // position order.
  @Override
  public Object getLocalIdsOfUnansweredForStacks(final long[] localStackIds,
      final Continuation<? super List<Long>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT DISTINCT local_id FROM flashcards where local_stack_id IN (");
    final int _inputSize = localStackIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND num_wrong=0 AND num_right=0 ORDER BY position_of_stack ASC, position ASC");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (long _item : localStackIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        final List<Long> _result = new ArrayList<Long>();
        while (_stmt.step()) {
          final Long _item_1;
          if (_stmt.isNull(0)) {
            _item_1 = null;
          } else {
            _item_1 = _stmt.getLong(0);
          }
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Local ids of the wrong-flagged cards in the given stacks, in position order.
  @Override
  public Object getLocalIdsOfWrongAnsweredForStacks(final long[] localStackIds,
      final Continuation<? super List<Long>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT DISTINCT local_id FROM flashcards where local_stack_id IN (");
    final int _inputSize = localStackIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND wrong_answered=1 ORDER BY position_of_stack ASC, position ASC");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (long _item : localStackIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        final List<Long> _result = new ArrayList<Long>();
        while (_stmt.step()) {
          final Long _item_1;
          if (_stmt.isNull(0)) {
            _item_1 = null;
          } else {
            _item_1 = _stmt.getLong(0);
          }
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Narrows a set of values down to the wrong-flagged cards, keeping stack and card position
  // order; the list values are compared with local_id, not with local_stack_id.
  @Override
  public Object getLocalIdsOfWrongAnsweredForLearnSession(final List<Long> localStackIds,
      final Continuation<? super List<Long>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    // Example: values [8, 3, 5] where only cards 3 and 5 are flagged wrong return those two ids
    // ordered by their positions, not by their place in the input.
    _stringBuilder.append("SELECT DISTINCT local_id FROM flashcards where local_id IN (");
    final int _inputSize = localStackIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND wrong_answered=1 ORDER BY position_of_stack ASC, position ASC");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : localStackIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final List<Long> _result = new ArrayList<Long>();
        while (_stmt.step()) {
          final Long _item_1;
          if (_stmt.isNull(0)) {
            _item_1 = null;
          } else {
            _item_1 = _stmt.getLong(0);
          }
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // All card local ids of the given stacks, in stack position order and then card position order.
  @Override
  public Object getLocalIdsOfAllForStacks(final long[] localStackIds,
      final Continuation<? super List<Long>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT DISTINCT local_id FROM flashcards where local_stack_id IN (");
    final int _inputSize = localStackIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY position_of_stack ASC, position ASC");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (long _item : localStackIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        final List<Long> _result = new ArrayList<Long>();
        while (_stmt.step()) {
          final Long _item_1;
          if (_stmt.isNull(0)) {
            _item_1 = null;
          } else {
            _item_1 = _stmt.getLong(0);
          }
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // For a course, returns the cards in one learning box last updated before verificationTimestamp,
  // as FlashcardId values carrying the local id and both positions.
  @Override
  public Object getLocalIdsOfAllForLearningBoxForCourse(final String pcode, final long learnBox,
      final long verificationTimestamp, final Continuation<? super List<FlashcardId>> $completion) {
    // The result has exactly three columns in a fixed order, so the reader below uses indexes 0, 1
    // and 2 instead of name lookups; adding or reordering selected columns means changing those
    // indexes as well.
    final String _sql = "SELECT DISTINCT local_id, position, position_of_stack FROM flashcards where learn_unit_pcode = ? AND learn_box = ? AND learn_box_updated_at < ? ORDER BY position_of_stack ASC, position ASC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, learnBox);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, verificationTimestamp);
        final List<FlashcardId> _result = new ArrayList<FlashcardId>();
        while (_stmt.step()) {
          final FlashcardId _item;
          final long _tmpLocalId;
          // Read without an isNull check, so a NULL in any of the three columns would arrive as 0.
          _tmpLocalId = _stmt.getLong(0);
          final int _tmpPosition;
          _tmpPosition = (int) (_stmt.getLong(1));
          final int _tmpPositionOfStack;
          _tmpPositionOfStack = (int) (_stmt.getLong(2));
          // The constructor arguments follow the select order: local_id, then position, then
          // position_of_stack.
          _item = new FlashcardId(_tmpLocalId,_tmpPosition,_tmpPositionOfStack);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Stack-list version of the FlashcardId query, with the same box filter and strict timestamp
  // filter, ordered by stack position and then card position.
  @Override
  public Object getLocalIdsOfAllLearningBoxForStacks(final List<Long> localStackIds,
      final long learnBox, final long verificationTimestamp,
      final Continuation<? super List<FlashcardId>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT DISTINCT local_id, position, position_of_stack FROM flashcards where local_stack_id in (");
    final int _inputSize = localStackIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND learn_box = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND learn_box_updated_at < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY position_of_stack ASC, position ASC");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : localStackIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // The same shift as in getNumLearningBoxCardsForStacks; with an empty list, learnBox is
        // bound at 1 and the timestamp at 2.
        _argIndex = 1 + _inputSize;
        _stmt.bindLong(_argIndex, learnBox);
        _argIndex = 2 + _inputSize;
        _stmt.bindLong(_argIndex, verificationTimestamp);
        final List<FlashcardId> _result = new ArrayList<FlashcardId>();
        while (_stmt.step()) {
          final FlashcardId _item_1;
          final long _tmpLocalId;
          _tmpLocalId = _stmt.getLong(0);
          final int _tmpPosition;
          _tmpPosition = (int) (_stmt.getLong(1));
          final int _tmpPositionOfStack;
          _tmpPositionOfStack = (int) (_stmt.getLong(2));
          _item_1 = new FlashcardId(_tmpLocalId,_tmpPosition,_tmpPositionOfStack);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Loads the full favourite cards of a course as a Single list in position order; unlike the
  // single-card Single, no match gives an empty list, which is delivered as a normal value.
  @Override
  public Single<List<Flashcard>> loadFavoriteFlashcardsForCourse(final String pcode) {
    final String _sql = "SELECT * FROM flashcards WHERE learn_unit_pcode = ? AND favorite = 1 ORDER BY position_of_stack ASC, position ASC";
    return RxRoom.createSingle(__db, true, false, _connection -> {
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
        final int _columnIndexOfLocalStackId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_stack_id");
        final int _columnIndexOfStackId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stack_id");
        final int _columnIndexOfLearnUnitPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_unit_pcode");
        final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfYoutubeUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "youtube_url");
        final int _columnIndexOfMediaInAnswer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "media_in_answer");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfAnswer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answer");
        final int _columnIndexOfExplanation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "explanation");
        final int _columnIndexOfWeblink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weblink");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfPositionOfStack = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position_of_stack");
        final int _columnIndexOfLearnBox = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box");
        final int _columnIndexOfLearnBoxPrevious = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_previous");
        final int _columnIndexOfLearnBoxUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_updated_at");
        final int _columnIndexOfWrongAnswered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wrong_answered");
        final int _columnIndexOfNumWrong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong");
        final int _columnIndexOfNumRight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right");
        final List<Flashcard> _result = new ArrayList<Flashcard>();
        while (_stmt.step()) {
          final Flashcard _item;
          _item = new Flashcard();
          final long _tmpLocalId;
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId);
          _item.setLocalId(_tmpLocalId);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final Long _tmpLocalStackId;
          if (_stmt.isNull(_columnIndexOfLocalStackId)) {
            _tmpLocalStackId = null;
          } else {
            _tmpLocalStackId = _stmt.getLong(_columnIndexOfLocalStackId);
          }
          _item.setLocalStackId(_tmpLocalStackId);
          final Long _tmpStackId;
          if (_stmt.isNull(_columnIndexOfStackId)) {
            _tmpStackId = null;
          } else {
            _tmpStackId = _stmt.getLong(_columnIndexOfStackId);
          }
          _item.setStackId(_tmpStackId);
          final String _tmpLearnUnitPcode;
          if (_stmt.isNull(_columnIndexOfLearnUnitPcode)) {
            _tmpLearnUnitPcode = null;
          } else {
            _tmpLearnUnitPcode = _stmt.getText(_columnIndexOfLearnUnitPcode);
          }
          _item.setLearnUnitPcode(_tmpLearnUnitPcode);
          final boolean _tmpFavorite;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfFavorite));
          _tmpFavorite = _tmp != 0;
          _item.setFavorite(_tmpFavorite);
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          _item.setImageUrl(_tmpImageUrl);
          final String _tmpYoutubeUrl;
          if (_stmt.isNull(_columnIndexOfYoutubeUrl)) {
            _tmpYoutubeUrl = null;
          } else {
            _tmpYoutubeUrl = _stmt.getText(_columnIndexOfYoutubeUrl);
          }
          _item.setYoutubeUrl(_tmpYoutubeUrl);
          final boolean _tmpMediaInAnswer;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfMediaInAnswer));
          _tmpMediaInAnswer = _tmp_1 != 0;
          _item.setMediaInAnswer(_tmpMediaInAnswer);
          final String _tmpText;
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText);
          }
          _item.text = _tmpText;
          final String _tmpAnswer;
          if (_stmt.isNull(_columnIndexOfAnswer)) {
            _tmpAnswer = null;
          } else {
            _tmpAnswer = _stmt.getText(_columnIndexOfAnswer);
          }
          _item.answer = _tmpAnswer;
          final String _tmpExplanation;
          if (_stmt.isNull(_columnIndexOfExplanation)) {
            _tmpExplanation = null;
          } else {
            _tmpExplanation = _stmt.getText(_columnIndexOfExplanation);
          }
          _item.setExplanation(_tmpExplanation);
          final String _tmpWeblink;
          if (_stmt.isNull(_columnIndexOfWeblink)) {
            _tmpWeblink = null;
          } else {
            _tmpWeblink = _stmt.getText(_columnIndexOfWeblink);
          }
          _item.setWeblink(_tmpWeblink);
          final int _tmpPosition;
          _tmpPosition = (int) (_stmt.getLong(_columnIndexOfPosition));
          _item.setPosition(_tmpPosition);
          final int _tmpPositionOfStack;
          _tmpPositionOfStack = (int) (_stmt.getLong(_columnIndexOfPositionOfStack));
          _item.setPositionOfStack(_tmpPositionOfStack);
          final int _tmpLearnBox;
          _tmpLearnBox = (int) (_stmt.getLong(_columnIndexOfLearnBox));
          _item.setLearnBox(_tmpLearnBox);
          final int _tmpLearnBoxPrevious;
          _tmpLearnBoxPrevious = (int) (_stmt.getLong(_columnIndexOfLearnBoxPrevious));
          _item.setLearnBoxPrevious(_tmpLearnBoxPrevious);
          final long _tmpLearnBoxUpdatedAt;
          _tmpLearnBoxUpdatedAt = _stmt.getLong(_columnIndexOfLearnBoxUpdatedAt);
          _item.setLearnBoxUpdatedAt(_tmpLearnBoxUpdatedAt);
          final boolean _tmpWrongAnswered;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfWrongAnswered));
          _tmpWrongAnswered = _tmp_2 != 0;
          _item.setWrongAnswered(_tmpWrongAnswered);
          final int _tmpNumWrong;
          _tmpNumWrong = (int) (_stmt.getLong(_columnIndexOfNumWrong));
          _item.setNumWrong(_tmpNumWrong);
          final int _tmpNumRight;
          _tmpNumRight = (int) (_stmt.getLong(_columnIndexOfNumRight));
          _item.setNumRight(_tmpNumRight);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Loads cards for a list of local ids in one query, sorted by position rather than by the order
  // of the given ids; ids without a row are simply absent from the result.
  @Override
  public Object loadFlashcardsByIds(final List<Long> localCardIds,
      final Continuation<? super List<Flashcard>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM flashcards WHERE local_id in (");
    final int _inputSize = localCardIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY position_of_stack ASC, position ASC");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL and matches no row.
        for (Long _item : localCardIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfLocalStackId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_stack_id");
        final int _columnIndexOfStackId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stack_id");
        final int _columnIndexOfLearnUnitPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_unit_pcode");
        final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfYoutubeUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "youtube_url");
        final int _columnIndexOfMediaInAnswer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "media_in_answer");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfAnswer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answer");
        final int _columnIndexOfExplanation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "explanation");
        final int _columnIndexOfWeblink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weblink");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfPositionOfStack = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position_of_stack");
        final int _columnIndexOfLearnBox = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box");
        final int _columnIndexOfLearnBoxPrevious = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_previous");
        final int _columnIndexOfLearnBoxUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_updated_at");
        final int _columnIndexOfWrongAnswered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wrong_answered");
        final int _columnIndexOfNumWrong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong");
        final int _columnIndexOfNumRight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right");
        final List<Flashcard> _result = new ArrayList<Flashcard>();
        while (_stmt.step()) {
          final Flashcard _item_1;
          _item_1 = new Flashcard();
          final long _tmpLocalId;
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId);
          _item_1.setLocalId(_tmpLocalId);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item_1.setId(_tmpId);
          final Long _tmpLocalStackId;
          if (_stmt.isNull(_columnIndexOfLocalStackId)) {
            _tmpLocalStackId = null;
          } else {
            _tmpLocalStackId = _stmt.getLong(_columnIndexOfLocalStackId);
          }
          _item_1.setLocalStackId(_tmpLocalStackId);
          final Long _tmpStackId;
          if (_stmt.isNull(_columnIndexOfStackId)) {
            _tmpStackId = null;
          } else {
            _tmpStackId = _stmt.getLong(_columnIndexOfStackId);
          }
          _item_1.setStackId(_tmpStackId);
          final String _tmpLearnUnitPcode;
          if (_stmt.isNull(_columnIndexOfLearnUnitPcode)) {
            _tmpLearnUnitPcode = null;
          } else {
            _tmpLearnUnitPcode = _stmt.getText(_columnIndexOfLearnUnitPcode);
          }
          _item_1.setLearnUnitPcode(_tmpLearnUnitPcode);
          final boolean _tmpFavorite;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfFavorite));
          _tmpFavorite = _tmp != 0;
          _item_1.setFavorite(_tmpFavorite);
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          _item_1.setImageUrl(_tmpImageUrl);
          final String _tmpYoutubeUrl;
          if (_stmt.isNull(_columnIndexOfYoutubeUrl)) {
            _tmpYoutubeUrl = null;
          } else {
            _tmpYoutubeUrl = _stmt.getText(_columnIndexOfYoutubeUrl);
          }
          _item_1.setYoutubeUrl(_tmpYoutubeUrl);
          final boolean _tmpMediaInAnswer;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfMediaInAnswer));
          _tmpMediaInAnswer = _tmp_1 != 0;
          _item_1.setMediaInAnswer(_tmpMediaInAnswer);
          final String _tmpText;
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText);
          }
          _item_1.text = _tmpText;
          final String _tmpAnswer;
          if (_stmt.isNull(_columnIndexOfAnswer)) {
            _tmpAnswer = null;
          } else {
            _tmpAnswer = _stmt.getText(_columnIndexOfAnswer);
          }
          _item_1.answer = _tmpAnswer;
          final String _tmpExplanation;
          if (_stmt.isNull(_columnIndexOfExplanation)) {
            _tmpExplanation = null;
          } else {
            _tmpExplanation = _stmt.getText(_columnIndexOfExplanation);
          }
          _item_1.setExplanation(_tmpExplanation);
          final String _tmpWeblink;
          if (_stmt.isNull(_columnIndexOfWeblink)) {
            _tmpWeblink = null;
          } else {
            _tmpWeblink = _stmt.getText(_columnIndexOfWeblink);
          }
          _item_1.setWeblink(_tmpWeblink);
          final int _tmpPosition;
          _tmpPosition = (int) (_stmt.getLong(_columnIndexOfPosition));
          _item_1.setPosition(_tmpPosition);
          final int _tmpPositionOfStack;
          _tmpPositionOfStack = (int) (_stmt.getLong(_columnIndexOfPositionOfStack));
          _item_1.setPositionOfStack(_tmpPositionOfStack);
          final int _tmpLearnBox;
          _tmpLearnBox = (int) (_stmt.getLong(_columnIndexOfLearnBox));
          _item_1.setLearnBox(_tmpLearnBox);
          final int _tmpLearnBoxPrevious;
          _tmpLearnBoxPrevious = (int) (_stmt.getLong(_columnIndexOfLearnBoxPrevious));
          _item_1.setLearnBoxPrevious(_tmpLearnBoxPrevious);
          final long _tmpLearnBoxUpdatedAt;
          _tmpLearnBoxUpdatedAt = _stmt.getLong(_columnIndexOfLearnBoxUpdatedAt);
          _item_1.setLearnBoxUpdatedAt(_tmpLearnBoxUpdatedAt);
          final boolean _tmpWrongAnswered;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfWrongAnswered));
          _tmpWrongAnswered = _tmp_2 != 0;
          _item_1.setWrongAnswered(_tmpWrongAnswered);
          final int _tmpNumWrong;
          _tmpNumWrong = (int) (_stmt.getLong(_columnIndexOfNumWrong));
          _item_1.setNumWrong(_tmpNumWrong);
          final int _tmpNumRight;
          _tmpNumRight = (int) (_stmt.getLong(_columnIndexOfNumRight));
          _item_1.setNumRight(_tmpNumRight);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Single list of one stack's cards in position order; the ordered counterpart of
  // getCardsForStack.
  @Override
  public Single<List<Flashcard>> loadFlashcardsByStackId(final long localStackId) {
    final String _sql = "SELECT * FROM flashcards WHERE local_stack_id = ? ORDER BY position_of_stack ASC, position ASC";
    return RxRoom.createSingle(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localStackId);
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfLocalStackId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_stack_id");
        final int _columnIndexOfStackId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stack_id");
        final int _columnIndexOfLearnUnitPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_unit_pcode");
        final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfYoutubeUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "youtube_url");
        final int _columnIndexOfMediaInAnswer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "media_in_answer");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfAnswer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answer");
        final int _columnIndexOfExplanation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "explanation");
        final int _columnIndexOfWeblink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weblink");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfPositionOfStack = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position_of_stack");
        final int _columnIndexOfLearnBox = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box");
        final int _columnIndexOfLearnBoxPrevious = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_previous");
        final int _columnIndexOfLearnBoxUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_updated_at");
        final int _columnIndexOfWrongAnswered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wrong_answered");
        final int _columnIndexOfNumWrong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong");
        final int _columnIndexOfNumRight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right");
        final List<Flashcard> _result = new ArrayList<Flashcard>();
        while (_stmt.step()) {
          final Flashcard _item;
          _item = new Flashcard();
          final long _tmpLocalId;
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId);
          _item.setLocalId(_tmpLocalId);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final Long _tmpLocalStackId;
          if (_stmt.isNull(_columnIndexOfLocalStackId)) {
            _tmpLocalStackId = null;
          } else {
            _tmpLocalStackId = _stmt.getLong(_columnIndexOfLocalStackId);
          }
          _item.setLocalStackId(_tmpLocalStackId);
          final Long _tmpStackId;
          if (_stmt.isNull(_columnIndexOfStackId)) {
            _tmpStackId = null;
          } else {
            _tmpStackId = _stmt.getLong(_columnIndexOfStackId);
          }
          _item.setStackId(_tmpStackId);
          final String _tmpLearnUnitPcode;
          if (_stmt.isNull(_columnIndexOfLearnUnitPcode)) {
            _tmpLearnUnitPcode = null;
          } else {
            _tmpLearnUnitPcode = _stmt.getText(_columnIndexOfLearnUnitPcode);
          }
          _item.setLearnUnitPcode(_tmpLearnUnitPcode);
          final boolean _tmpFavorite;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfFavorite));
          _tmpFavorite = _tmp != 0;
          _item.setFavorite(_tmpFavorite);
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          _item.setImageUrl(_tmpImageUrl);
          final String _tmpYoutubeUrl;
          if (_stmt.isNull(_columnIndexOfYoutubeUrl)) {
            _tmpYoutubeUrl = null;
          } else {
            _tmpYoutubeUrl = _stmt.getText(_columnIndexOfYoutubeUrl);
          }
          _item.setYoutubeUrl(_tmpYoutubeUrl);
          final boolean _tmpMediaInAnswer;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfMediaInAnswer));
          _tmpMediaInAnswer = _tmp_1 != 0;
          _item.setMediaInAnswer(_tmpMediaInAnswer);
          final String _tmpText;
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText);
          }
          _item.text = _tmpText;
          final String _tmpAnswer;
          if (_stmt.isNull(_columnIndexOfAnswer)) {
            _tmpAnswer = null;
          } else {
            _tmpAnswer = _stmt.getText(_columnIndexOfAnswer);
          }
          _item.answer = _tmpAnswer;
          final String _tmpExplanation;
          if (_stmt.isNull(_columnIndexOfExplanation)) {
            _tmpExplanation = null;
          } else {
            _tmpExplanation = _stmt.getText(_columnIndexOfExplanation);
          }
          _item.setExplanation(_tmpExplanation);
          final String _tmpWeblink;
          if (_stmt.isNull(_columnIndexOfWeblink)) {
            _tmpWeblink = null;
          } else {
            _tmpWeblink = _stmt.getText(_columnIndexOfWeblink);
          }
          _item.setWeblink(_tmpWeblink);
          final int _tmpPosition;
          _tmpPosition = (int) (_stmt.getLong(_columnIndexOfPosition));
          _item.setPosition(_tmpPosition);
          final int _tmpPositionOfStack;
          _tmpPositionOfStack = (int) (_stmt.getLong(_columnIndexOfPositionOfStack));
          _item.setPositionOfStack(_tmpPositionOfStack);
          final int _tmpLearnBox;
          _tmpLearnBox = (int) (_stmt.getLong(_columnIndexOfLearnBox));
          _item.setLearnBox(_tmpLearnBox);
          final int _tmpLearnBoxPrevious;
          _tmpLearnBoxPrevious = (int) (_stmt.getLong(_columnIndexOfLearnBoxPrevious));
          _item.setLearnBoxPrevious(_tmpLearnBoxPrevious);
          final long _tmpLearnBoxUpdatedAt;
          _tmpLearnBoxUpdatedAt = _stmt.getLong(_columnIndexOfLearnBoxUpdatedAt);
          _item.setLearnBoxUpdatedAt(_tmpLearnBoxUpdatedAt);
          final boolean _tmpWrongAnswered;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfWrongAnswered));
          _tmpWrongAnswered = _tmp_2 != 0;
          _item.setWrongAnswered(_tmpWrongAnswered);
          final int _tmpNumWrong;
          _tmpNumWrong = (int) (_stmt.getLong(_columnIndexOfNumWrong));
          _item.setNumWrong(_tmpNumWrong);
          final int _tmpNumRight;
          _tmpNumRight = (int) (_stmt.getLong(_columnIndexOfNumRight));
          _item.setNumRight(_tmpNumRight);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Loads all stacks of a course with their counters and creation time; there is no ORDER BY, so
  // the order of the stacks is not defined by the query.
  @Override
  public Object getStacksForCourse(final String pcode,
      final Continuation<? super List<FlashcardStack>> $completion) {
    final String _sql = "SELECT * FROM flashcard_stacks WHERE learn_unit_pcode = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        // Twelve stack columns are found by name; getStacksForCourse, loadStackById and loadByIds
        // repeat this mapping, so a new stack column has to be read in all three.
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfLearnUnitPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_unit_pcode");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfNumCards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_cards");
        final int _columnIndexOfNumWrongAnsweredCards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong_answered_cards");
        final int _columnIndexOfNumRightAnsweredCards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right_answered_cards");
        // created_at is the only stack column read with a null check; the other numeric columns
        // are read directly.
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfLastUseTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_use_timestamp");
        final int _columnIndexOfTimeSpent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_spent");
        final int _columnIndexOfOffset = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offset");
        final List<FlashcardStack> _result = new ArrayList<FlashcardStack>();
        while (_stmt.step()) {
          final FlashcardStack _item;
          _item = new FlashcardStack();
          final long _tmpLocalId;
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId);
          _item.setLocalId(_tmpLocalId);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpLearnUnitPcode;
          if (_stmt.isNull(_columnIndexOfLearnUnitPcode)) {
            _tmpLearnUnitPcode = null;
          } else {
            _tmpLearnUnitPcode = _stmt.getText(_columnIndexOfLearnUnitPcode);
          }
          _item.setLearnUnitPcode(_tmpLearnUnitPcode);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final int _tmpPosition;
          _tmpPosition = (int) (_stmt.getLong(_columnIndexOfPosition));
          _item.setPosition(_tmpPosition);
          final int _tmpNumCards;
          _tmpNumCards = (int) (_stmt.getLong(_columnIndexOfNumCards));
          _item.setNumCards(_tmpNumCards);
          final int _tmpNumWrongAnsweredCards;
          _tmpNumWrongAnsweredCards = (int) (_stmt.getLong(_columnIndexOfNumWrongAnsweredCards));
          _item.setNumWrongAnsweredCards(_tmpNumWrongAnsweredCards);
          final int _tmpNumRightAnsweredCards;
          _tmpNumRightAnsweredCards = (int) (_stmt.getLong(_columnIndexOfNumRightAnsweredCards));
          _item.setNumRightAnsweredCards(_tmpNumRightAnsweredCards);
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          // The nullable Long, null included, is handed to the converter, which decides what
          // createdAt becomes when the column holds NULL.
          _item.setCreatedAt(__timestampConverter.toInstant(_tmp));
          final long _tmpLastUseTimestamp;
          _tmpLastUseTimestamp = _stmt.getLong(_columnIndexOfLastUseTimestamp);
          _item.setLastUseTimestamp(_tmpLastUseTimestamp);
          final long _tmpTimeSpent;
          _tmpTimeSpent = _stmt.getLong(_columnIndexOfTimeSpent);
          _item.setTimeSpent(_tmpTimeSpent);
          final int _tmpOffset;
          // offset is written with bindLong but read back as an int, so a stored value outside the
          // int range would wrap.
          _tmpOffset = (int) (_stmt.getLong(_columnIndexOfOffset));
          _item.setOffset(_tmpOffset);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Loads one stack by local id as a Single; as with loadFlashcardById, a missing row ends in the
  // error signal rather than in a value.
  @Override
  public Single<FlashcardStack> loadStackById(final long localStackId) {
    final String _sql = "SELECT * FROM flashcard_stacks WHERE local_id = ?";
    return RxRoom.createSingle(__db, true, false, _connection -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localStackId);
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfLearnUnitPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_unit_pcode");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfNumCards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_cards");
        final int _columnIndexOfNumWrongAnsweredCards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong_answered_cards");
        final int _columnIndexOfNumRightAnsweredCards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right_answered_cards");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfLastUseTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_use_timestamp");
        final int _columnIndexOfTimeSpent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_spent");
        final int _columnIndexOfOffset = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offset");
        final FlashcardStack _result;
        // Only the first row is mapped; any further rows are ignored.
        if (_stmt.step()) {
          _result = new FlashcardStack();
          final long _tmpLocalId;
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId);
          _result.setLocalId(_tmpLocalId);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _result.setId(_tmpId);
          final String _tmpLearnUnitPcode;
          if (_stmt.isNull(_columnIndexOfLearnUnitPcode)) {
            _tmpLearnUnitPcode = null;
          } else {
            _tmpLearnUnitPcode = _stmt.getText(_columnIndexOfLearnUnitPcode);
          }
          _result.setLearnUnitPcode(_tmpLearnUnitPcode);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _result.setName(_tmpName);
          final int _tmpPosition;
          _tmpPosition = (int) (_stmt.getLong(_columnIndexOfPosition));
          _result.setPosition(_tmpPosition);
          final int _tmpNumCards;
          _tmpNumCards = (int) (_stmt.getLong(_columnIndexOfNumCards));
          _result.setNumCards(_tmpNumCards);
          final int _tmpNumWrongAnsweredCards;
          _tmpNumWrongAnsweredCards = (int) (_stmt.getLong(_columnIndexOfNumWrongAnsweredCards));
          _result.setNumWrongAnsweredCards(_tmpNumWrongAnsweredCards);
          final int _tmpNumRightAnsweredCards;
          _tmpNumRightAnsweredCards = (int) (_stmt.getLong(_columnIndexOfNumRightAnsweredCards));
          _result.setNumRightAnsweredCards(_tmpNumRightAnsweredCards);
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          _result.setCreatedAt(__timestampConverter.toInstant(_tmp));
          final long _tmpLastUseTimestamp;
          _tmpLastUseTimestamp = _stmt.getLong(_columnIndexOfLastUseTimestamp);
          _result.setLastUseTimestamp(_tmpLastUseTimestamp);
          final long _tmpTimeSpent;
          _tmpTimeSpent = _stmt.getLong(_columnIndexOfTimeSpent);
          _result.setTimeSpent(_tmpTimeSpent);
          final int _tmpOffset;
          _tmpOffset = (int) (_stmt.getLong(_columnIndexOfOffset));
          _result.setOffset(_tmpOffset);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Loads stacks for a list of local ids; the order is not defined by the query, and ids without a
  // row are absent from the result.
  @Override
  public Object loadByIds(final List<Long> localStackIds,
      final Continuation<? super List<FlashcardStack>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM flashcard_stacks WHERE local_id in (");
    final int _inputSize = localStackIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : localStackIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfLearnUnitPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_unit_pcode");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfNumCards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_cards");
        final int _columnIndexOfNumWrongAnsweredCards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong_answered_cards");
        final int _columnIndexOfNumRightAnsweredCards = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right_answered_cards");
        final int _columnIndexOfCreatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
        final int _columnIndexOfLastUseTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_use_timestamp");
        final int _columnIndexOfTimeSpent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_spent");
        final int _columnIndexOfOffset = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "offset");
        final List<FlashcardStack> _result = new ArrayList<FlashcardStack>();
        while (_stmt.step()) {
          final FlashcardStack _item_1;
          _item_1 = new FlashcardStack();
          final long _tmpLocalId;
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId);
          _item_1.setLocalId(_tmpLocalId);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item_1.setId(_tmpId);
          final String _tmpLearnUnitPcode;
          if (_stmt.isNull(_columnIndexOfLearnUnitPcode)) {
            _tmpLearnUnitPcode = null;
          } else {
            _tmpLearnUnitPcode = _stmt.getText(_columnIndexOfLearnUnitPcode);
          }
          _item_1.setLearnUnitPcode(_tmpLearnUnitPcode);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item_1.setName(_tmpName);
          final int _tmpPosition;
          _tmpPosition = (int) (_stmt.getLong(_columnIndexOfPosition));
          _item_1.setPosition(_tmpPosition);
          final int _tmpNumCards;
          _tmpNumCards = (int) (_stmt.getLong(_columnIndexOfNumCards));
          _item_1.setNumCards(_tmpNumCards);
          final int _tmpNumWrongAnsweredCards;
          _tmpNumWrongAnsweredCards = (int) (_stmt.getLong(_columnIndexOfNumWrongAnsweredCards));
          _item_1.setNumWrongAnsweredCards(_tmpNumWrongAnsweredCards);
          final int _tmpNumRightAnsweredCards;
          _tmpNumRightAnsweredCards = (int) (_stmt.getLong(_columnIndexOfNumRightAnsweredCards));
          _item_1.setNumRightAnsweredCards(_tmpNumRightAnsweredCards);
          final Long _tmp;
          if (_stmt.isNull(_columnIndexOfCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCreatedAt);
          }
          _item_1.setCreatedAt(__timestampConverter.toInstant(_tmp));
          final long _tmpLastUseTimestamp;
          _tmpLastUseTimestamp = _stmt.getLong(_columnIndexOfLastUseTimestamp);
          _item_1.setLastUseTimestamp(_tmpLastUseTimestamp);
          final long _tmpTimeSpent;
          _tmpTimeSpent = _stmt.getLong(_columnIndexOfTimeSpent);
          _item_1.setTimeSpent(_tmpTimeSpent);
          final int _tmpOffset;
          _tmpOffset = (int) (_stmt.getLong(_columnIndexOfOffset));
          _item_1.setOffset(_tmpOffset);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }
}
