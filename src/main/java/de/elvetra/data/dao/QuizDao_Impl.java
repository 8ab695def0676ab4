/*
 * Maps rows of the quizzes, quiz_state, questions and answers tables to domain objects and back,
 * using Room's connection-based helpers. Each DAO method hands a lambda to a blocking, suspending
 * or RxJava wrapper; the lambda gets a connection, prepares one statement, binds arguments by
 * 1-based index, steps through the rows and closes the statement in a finally block. All writes of
 * Quiz and QuizQuestionStateRecord go through five adapters that the constructor builds once and
 * every call shares, and the two converter fields are shared in the same way. Loading questions
 * with their answers takes two passes over one question query: the first collects question keys,
 * the private relation helper batch-loads the matching answers into per-key lists, and the second
 * pass attaches those lists to the rebuilt questions.
 */
package de.elvetra.data.dao;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import de.elvetra.data.converter.TimestampConverter;
import de.elvetra.data.structures.QuizQuestionStateRecord;
import de.elvetra.domain.Answer;
import de.elvetra.domain.Question;
import de.elvetra.domain.QuestionTypeConverter;
import de.elvetra.domain.QuestionWithAnswers;
import de.elvetra.domain.Quiz;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuizDao_Impl extends QuizDao {
  // Every DAO method passes this database to DBUtil or RxRoom, which obtain the connection and,
  // when the boolean arguments ask for it, a transaction around the lambda.
  private final RoomDatabase __db;

  // Converts Quiz.updatedAt to epoch milliseconds for the updated_at column and back. Every Quiz
  // binder and every Quiz row reader below uses this one instance.
  private final TimestampConverter __timestampConverter = new TimestampConverter();

  // Used only when reading questions: the nullable integer type column is handed to toType,
  // including null when the column is NULL. No method here writes questions, so the reverse
  // direction never runs.
  private final QuestionTypeConverter __questionTypeConverter = new QuestionTypeConverter();

  // Binder for quiz_state rows. Because the SQL is INSERT OR REPLACE, a record that collides with
  // an existing row's unique key replaces that row instead of failing the statement.
  private final EntityInsertAdapter<QuizQuestionStateRecord> __insertAdapterOfQuizQuestionStateRecord;

  // Insert-or-replace binder for quizzes. It is used by saveQuizzes. save uses the upsert adapter
  // instead.
  private final EntityInsertAdapter<Quiz> __insertAdapterOfQuiz;

  // Deletes quizzes by local_id alone. It is shared by delete and the array overload of
  // deleteQuizzes.
  private final EntityDeleteOrUpdateAdapter<Quiz> __deleteAdapterOfQuiz;

  // Full-row update keyed by local_id. It is shared by updateQuizzes and update, which behave the
  // same.
  private final EntityDeleteOrUpdateAdapter<Quiz> __updateAdapterOfQuiz;

  // Insert-then-update pair used by save. The insert half has no OR REPLACE, so a key conflict
  // surfaces and the update half can run instead.
  private final EntityUpsertAdapter<Quiz> __upsertAdapterOfQuiz;

  // The adapters hold only SQL text and binding logic; the connection is passed in on each call.
  // That lets these single instances serve every method and thread that uses this DAO.
  public QuizDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfQuizQuestionStateRecord = new EntityInsertAdapter<QuizQuestionStateRecord>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list fixes the meaning of bind indexes 1 to 6 in bind below. Reordering
        // columns here without changing the indexes would write values into the wrong columns.
        return "INSERT OR REPLACE INTO `quiz_state` (`local_quiz_id`,`local_question_id`,`position`,`is_correct_selection`,`answers_selected`,`answers_sequence`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final QuizQuestionStateRecord entity) {
        statement.bindLong(1, entity.getLocalQuizId());
        statement.bindLong(2, entity.getLocalQuestionId());
        statement.bindLong(3, entity.getPosition());
        // Keeps the three states of the nullable Boolean: null becomes SQL NULL, true becomes 1
        // and false becomes 0. getQuizQuestionState reverses this, so NULL comes back as null and
        // any nonzero value as true.
        final Integer _tmp = entity.isSelectionCorrect() == null ? null : (entity.isSelectionCorrect() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        // Both answer strings are nullable and are stored as NULL rather than as an empty string
        // when absent.
        if (entity.getAnswersSelectionString() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAnswersSelectionString());
        }
        if (entity.getAnswersSequenceString() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getAnswersSequenceString());
        }
      }
    };
    this.__insertAdapterOfQuiz = new EntityInsertAdapter<Quiz>() {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns a bound local id of 0 into NULL, so 0 means "no local key yet". Any
        // other local id is written as given, and OR REPLACE then overwrites a row that already
        // has that key.
        return "INSERT OR REPLACE INTO `quizzes` (`local_id`,`id`,`learn_unit_pcode`,`exam_id`,`position`,`description`,`updated_at`,`name`,`num_questions`,`num_wrong_answered_questions`,`num_right_answered_questions`,`next_question_position`,`last_use_timestamp`,`time_spent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Quiz entity) {
        // Example: a new Quiz with localId 0 is written with local_id NULL; a Quiz with localId 12
        // targets key 12 and replaces an existing row 12 if there is one.
        statement.bindLong(1, entity.getLocalId());
        statement.bindLong(2, entity.getId());
        // Each nullable text or number column gets an explicit bindNull, because binding a Java
        // null through bindText or bindLong is not possible.
        if (entity.getLearnUnitPcode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLearnUnitPcode());
        }
        if (entity.getExamId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getExamId());
        }
        statement.bindLong(5, entity.getPosition());
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDescription());
        }
        // The converter may return null for a null or unconvertible timestamp. In that case
        // updated_at is stored as NULL instead of a number.
        final Long _tmp = __timestampConverter.toEpochMilli(entity.getUpdatedAt());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getName());
        }
        // numQuestions is the only nullable counter. The counters, next position, last-use
        // timestamp and time spent at indexes 10 to 14 are bound without a null check.
        if (entity.getNumQuestions() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getNumQuestions());
        }
        statement.bindLong(10, entity.getNumWrongAnsweredQuestions());
        statement.bindLong(11, entity.getNumRightAnsweredQuestions());
        statement.bindLong(12, entity.getNextQuestionPosition());
        statement.bindLong(13, entity.getLastUseTimestamp());
        statement.bindLong(14, entity.getTimeSpent());
      }
    };
    this.__deleteAdapterOfQuiz = new EntityDeleteOrUpdateAdapter<Quiz>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the key matters for deletion. An entity whose localId matches no row deletes
        // nothing and raises no error.
        return "DELETE FROM `quizzes` WHERE `local_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Quiz entity) {
        // The other fields of the Quiz are ignored. Two entities with the same localId simply run
        // the same delete twice.
        statement.bindLong(1, entity.getLocalId());
      }
    };
    this.__updateAdapterOfQuiz = new EntityDeleteOrUpdateAdapter<Quiz>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement instead of skipping
        // or replacing the row. The callers run inside a transaction, so the exception also rolls
        // back the rest of the batch.
        return "UPDATE OR ABORT `quizzes` SET `local_id` = ?,`id` = ?,`learn_unit_pcode` = ?,`exam_id` = ?,`position` = ?,`description` = ?,`updated_at` = ?,`name` = ?,`num_questions` = ?,`num_wrong_answered_questions` = ?,`num_right_answered_questions` = ?,`next_question_position` = ?,`last_use_timestamp` = ?,`time_spent` = ? WHERE `local_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Quiz entity) {
        // Index 1 sets local_id to the same value that index 15 uses in the WHERE clause, so this
        // path rewrites every column but never moves a row to a new key.
        statement.bindLong(1, entity.getLocalId());
        statement.bindLong(2, entity.getId());
        if (entity.getLearnUnitPcode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLearnUnitPcode());
        }
        if (entity.getExamId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getExamId());
        }
        statement.bindLong(5, entity.getPosition());
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDescription());
        }
        final Long _tmp = __timestampConverter.toEpochMilli(entity.getUpdatedAt());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getName());
        }
        if (entity.getNumQuestions() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getNumQuestions());
        }
        statement.bindLong(10, entity.getNumWrongAnsweredQuestions());
        statement.bindLong(11, entity.getNumRightAnsweredQuestions());
        statement.bindLong(12, entity.getNextQuestionPosition());
        statement.bindLong(13, entity.getLastUseTimestamp());
        statement.bindLong(14, entity.getTimeSpent());
        // The WHERE key comes from the entity itself. An entity whose localId is 0 or unknown
        // changes no row and does not fail.
        statement.bindLong(15, entity.getLocalId());
      }
    };
    // Room's upsert adapter first runs the insert statement below. If that insert fails on a
    // unique-constraint conflict, it runs the update statement for the same entity, so save either
    // adds a row or overwrites the existing one in place.
    this.__upsertAdapterOfQuiz = new EntityUpsertAdapter<Quiz>(new EntityInsertAdapter<Quiz>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The insert is plain, without OR REPLACE, so a conflict raises an error that triggers the
        // update half. REPLACE would instead delete the old row and insert a new one.
        return "INSERT INTO `quizzes` (`local_id`,`id`,`learn_unit_pcode`,`exam_id`,`position`,`description`,`updated_at`,`name`,`num_questions`,`num_wrong_answered_questions`,`num_right_answered_questions`,`next_question_position`,`last_use_timestamp`,`time_spent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Quiz entity) {
        // As in the insert-or-replace binder, a localId of 0 becomes NULL through nullif, so such
        // a Quiz goes down the insert path rather than matching an existing key.
        statement.bindLong(1, entity.getLocalId());
        statement.bindLong(2, entity.getId());
        if (entity.getLearnUnitPcode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLearnUnitPcode());
        }
        if (entity.getExamId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getExamId());
        }
        statement.bindLong(5, entity.getPosition());
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDescription());
        }
        final Long _tmp = __timestampConverter.toEpochMilli(entity.getUpdatedAt());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getName());
        }
        if (entity.getNumQuestions() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getNumQuestions());
        }
        statement.bindLong(10, entity.getNumWrongAnsweredQuestions());
        statement.bindLong(11, entity.getNumRightAnsweredQuestions());
        statement.bindLong(12, entity.getNextQuestionPosition());
        statement.bindLong(13, entity.getLastUseTimestamp());
        statement.bindLong(14, entity.getTimeSpent());
      }
    }, new EntityDeleteOrUpdateAdapter<Quiz>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Unlike the standalone update adapter, this statement has no OR ABORT. SQLite's default
        // conflict handling for UPDATE applies, which is also to abort the statement.
        return "UPDATE `quizzes` SET `local_id` = ?,`id` = ?,`learn_unit_pcode` = ?,`exam_id` = ?,`position` = ?,`description` = ?,`updated_at` = ?,`name` = ?,`num_questions` = ?,`num_wrong_answered_questions` = ?,`num_right_answered_questions` = ?,`next_question_position` = ?,`last_use_timestamp` = ?,`time_spent` = ? WHERE `local_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Quiz entity) {
        statement.bindLong(1, entity.getLocalId());
        statement.bindLong(2, entity.getId());
        if (entity.getLearnUnitPcode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLearnUnitPcode());
        }
        if (entity.getExamId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getExamId());
        }
        statement.bindLong(5, entity.getPosition());
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDescription());
        }
        final Long _tmp = __timestampConverter.toEpochMilli(entity.getUpdatedAt());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getName());
        }
        if (entity.getNumQuestions() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getNumQuestions());
        }
        statement.bindLong(10, entity.getNumWrongAnsweredQuestions());
        statement.bindLong(11, entity.getNumRightAnsweredQuestions());
        statement.bindLong(12, entity.getNextQuestionPosition());
        statement.bindLong(13, entity.getLastUseTimestamp());
        statement.bindLong(14, entity.getTimeSpent());
        // Index 15 locates the row whose insert conflicted. Its value is the same localId as index
        // 1, so the key is kept.
        statement.bindLong(15, entity.getLocalId());
      }
    });
  }

  // Fills the pre-created answer lists in the map: each key is a question local id, and each
  // answers row whose local_question_id equals a key is appended to that key's list. It runs on
  // the caller's connection, so it shares the caller's transaction, and it never adds keys to the
  // map.
  private void __fetchRelationshipAnswers(@NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<ArrayList<Answer>> _map) {
    // With no keys there is nothing to match, so no statement is prepared.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite caps bound parameters at MAX_BIND_PARAMETER_CNT (999). Larger maps are split by
    // RelationUtil into smaller maps that reuse the same list objects, and this method runs again
    // on each piece. For example, 1500 question keys lead to several queries, each with at most
    // 999 placeholders.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> {
        __fetchRelationshipAnswers(_connection, _tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    // The IN list gets one placeholder per key. For three keys the SQL ends in "IN (?,?,?)".
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `local_id`,`local_question_id`,`id`,`question_id`,`text`,`right` FROM `answers` WHERE `local_question_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    // LongSparseArray returns keys in ascending order, so the bind order follows key order. The
    // order does not affect which rows an IN list matches.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // The link column is looked up by name so a missing column can be detected. When the lookup
      // returns -1, the method returns with every list left empty, and the finally block still
      // closes the statement.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "local_question_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes mirror the column order of the SELECT built above. They must be
      // updated together with that column list.
      final int _cursorIndexOfLocalId = 0;
      final int _cursorIndexOfLocalQuestionId = 1;
      final int _cursorIndexOfId = 2;
      final int _cursorIndexOfQuestionId = 3;
      final int _cursorIndexOfText = 4;
      final int _cursorIndexOfRight = 5;
      while (_stmt.step()) {
        final Long _tmpKey;
        // An answer row with a NULL local_question_id cannot belong to any requested question, so
        // it is skipped.
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getLong(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // A null list means the key was not requested. The query's IN list should prevent this,
          // but the check keeps unexpected rows out of the result.
          final ArrayList<Answer> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Answer _item_1;
            _item_1 = new Answer();
            // local_id and id are read without a null check. SQLite returns 0 for an integer read
            // of a NULL column, so a NULL there would show up as 0.
            _item_1.setLocalId(_stmt.getLong(_cursorIndexOfLocalId));
            if (_stmt.isNull(_cursorIndexOfLocalQuestionId)) {
              _item_1.setLocalQuestionId(null);
            } else {
              _item_1.setLocalQuestionId(_stmt.getLong(_cursorIndexOfLocalQuestionId));
            }
            _item_1.setId(_stmt.getLong(_cursorIndexOfId));
            if (_stmt.isNull(_cursorIndexOfQuestionId)) {
              _item_1.setQuestionId(null);
            } else {
              _item_1.setQuestionId(_stmt.getLong(_cursorIndexOfQuestionId));
            }
            if (_stmt.isNull(_cursorIndexOfText)) {
              _item_1.setText(null);
            } else {
              _item_1.setText(_stmt.getText(_cursorIndexOfText));
            }
            final int _tmp_1;
            // Any nonzero stored value counts as a right answer. For example, 1 or 2 gives true,
            // while 0 or NULL, which reads as 0, gives false.
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfRight));
            _item_1.setRight(_tmp_1 != 0);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Returns an empty list because the two converters this class needs are created directly as
  // fields rather than supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs on the calling thread inside a write transaction. All given quizzes are deleted by
  // local_id, and a failure on any of them rolls back the whole call. With no arguments, no
  // statement runs.
  @Override
  public void delete(final Quiz... quizzes) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfQuiz.handleMultiple(_connection, quizzes);
      return null;
    });
  }

  // Stores every given record in one blocking write transaction using insert-or-replace. Saving
  // the same quiz and question twice leaves the newer row if the table's key covers that pair.
  @Override
  public void saveState(final QuizQuestionStateRecord... quizQuestionStates) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfQuizQuestionStateRecord.insert(_connection, quizQuestionStates);
      return null;
    });
  }

  // Suspending variant. The Object return follows the Kotlin continuation convention: it is either
  // the result or the suspension marker, and the coroutine is resumed through $completion. Quizzes
  // with localId 0 receive new keys via nullif.
  @Override
  public Object saveQuizzes(final Quiz[] quizzes,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfQuiz.insert(_connection, quizzes);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Suspending counterpart of delete. It uses the same delete adapter and the same all-or-nothing
  // transaction.
  @Override
  public Object deleteQuizzes(final Quiz[] quizzes,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfQuiz.handleMultiple(_connection, quizzes);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Updates every given quiz by local_id in one transaction. update further down does the same
  // work.
  @Override
  public Object updateQuizzes(final Quiz[] quizzes,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfQuiz.handleMultiple(_connection, quizzes);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Read-only and without a transaction. Columns are found by name because SELECT * yields
  // whatever columns the table has, and getColumnIndexOrThrow fails fast if an expected column is
  // missing.
  @Override
  public Single<Quiz> loadById(final long localQuizId) {
    final String _sql = "SELECT * FROM quizzes WHERE local_id = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localQuizId);
        final int _cursorIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfLearnUnitPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_unit_pcode");
        final int _cursorIndexOfExamId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exam_id");
        final int _cursorIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _cursorIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfNumQuestions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_questions");
        final int _cursorIndexOfNumWrongAnsweredQuestions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong_answered_questions");
        final int _cursorIndexOfNumRightAnsweredQuestions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right_answered_questions");
        final int _cursorIndexOfNextQuestionPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_question_position");
        final int _cursorIndexOfLastUseTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_use_timestamp");
        final int _cursorIndexOfTimeSpent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_spent");
        final Quiz _result;
        // Only the first row is read. A key that matches nothing leaves the result null, and since
        // an RxJava Single cannot emit null, subscribers get an error instead of a Quiz.
        if (_stmt.step()) {
          final Quiz _item;
          _item = new Quiz();
          _item.setLocalId(_stmt.getLong(_cursorIndexOfLocalId));
          _item.setId(_stmt.getLong(_cursorIndexOfId));
          if (_stmt.isNull(_cursorIndexOfLearnUnitPcode)) {
            _item.setLearnUnitPcode(null);
          } else {
            _item.setLearnUnitPcode(_stmt.getText(_cursorIndexOfLearnUnitPcode));
          }
          if (_stmt.isNull(_cursorIndexOfExamId)) {
            _item.setExamId(null);
          } else {
            _item.setExamId(_stmt.getLong(_cursorIndexOfExamId));
          }
          // Integer columns are read as long and narrowed with a cast. A stored value outside the
          // int range would wrap rather than fail.
          _item.setPosition((int) (_stmt.getLong(_cursorIndexOfPosition)));
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _item.setDescription(null);
          } else {
            _item.setDescription(_stmt.getText(_cursorIndexOfDescription));
          }
          // A NULL updated_at reaches the converter as null, which decides what the Quiz receives.
          final Long _tmp;
          if (_stmt.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_cursorIndexOfUpdatedAt);
          }
          _item.setUpdatedAt(__timestampConverter.toInstant(_tmp));
          if (_stmt.isNull(_cursorIndexOfName)) {
            _item.setName(null);
          } else {
            _item.setName(_stmt.getText(_cursorIndexOfName));
          }
          if (_stmt.isNull(_cursorIndexOfNumQuestions)) {
            _item.setNumQuestions(null);
          } else {
            _item.setNumQuestions((int) (_stmt.getLong(_cursorIndexOfNumQuestions)));
          }
          _item.setNumWrongAnsweredQuestions((int) (_stmt.getLong(_cursorIndexOfNumWrongAnsweredQuestions)));
          _item.setNumRightAnsweredQuestions((int) (_stmt.getLong(_cursorIndexOfNumRightAnsweredQuestions)));
          _item.setNextQuestionPosition((int) (_stmt.getLong(_cursorIndexOfNextQuestionPosition)));
          _item.setLastUseTimestamp(_stmt.getLong(_cursorIndexOfLastUseTimestamp));
          _item.setTimeSpent(_stmt.getLong(_cursorIndexOfTimeSpent));
          _result = _item;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Filters on quiz_id, the server-side id, whereas loadAllQuestionsForQuiz filters on
  // local_quiz_id. It blocks the caller, reads without a transaction, and returns an empty list
  // when no row matches.
  @Override
  public List<Question> loadWrongAnsweredQuestionsForQuiz(final long quizId) {
    // wrong_answered = 1 matches only the stored value 1, while the row mapping below treats any
    // nonzero value as true. A row holding 2 would read as wrong-answered but is not selected
    // here.
    final String _sql = "SELECT * FROM questions WHERE quiz_id = ? AND wrong_answered = 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, quizId);
        final int _cursorIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
        final int _cursorIndexOfLocalQuizId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_quiz_id");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfQuizId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quiz_id");
        final int _cursorIndexOfLearnUnitPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_unit_pcode");
        final int _cursorIndexOfLiveQuizId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "live_quiz_id");
        final int _cursorIndexOfExamId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exam_id");
        final int _cursorIndexOfPollQuestion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poll_question");
        final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final int _cursorIndexOfLearnBox = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box");
        final int _cursorIndexOfLearnBoxPrevious = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_previous");
        final int _cursorIndexOfLearnBoxUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_updated_at");
        final int _cursorIndexOfWrongAnswered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wrong_answered");
        final int _cursorIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _cursorIndexOfPositionOfQuiz = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position_of_quiz");
        final int _cursorIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfWeblink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weblink");
        final int _cursorIndexOfExplanation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "explanation");
        final int _cursorIndexOfRight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "right");
        final int _cursorIndexOfNumWrong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong");
        final int _cursorIndexOfNumRight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right");
        final int _cursorIndexOfAnswerMaxCharNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answer_max_char_num");
        final int _cursorIndexOfAnswerMaxSubmissions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answer_max_submissions");
        final int _cursorIndexOfAnswersOrdered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answers_ordered");
        // There is no ORDER BY, so the list follows whatever order SQLite returns the rows in, not
        // the position columns.
        final List<Question> _result = new ArrayList<Question>();
        while (_stmt.step()) {
          final Question _item;
          _item = new Question();
          _item.setLocalId(_stmt.getLong(_cursorIndexOfLocalId));
          if (_stmt.isNull(_cursorIndexOfLocalQuizId)) {
            _item.setLocalQuizId(null);
          } else {
            _item.setLocalQuizId(_stmt.getLong(_cursorIndexOfLocalQuizId));
          }
          if (_stmt.isNull(_cursorIndexOfId)) {
            _item.setId(null);
          } else {
            _item.setId(_stmt.getLong(_cursorIndexOfId));
          }
          if (_stmt.isNull(_cursorIndexOfQuizId)) {
            _item.setQuizId(null);
          } else {
            _item.setQuizId(_stmt.getLong(_cursorIndexOfQuizId));
          }
          if (_stmt.isNull(_cursorIndexOfLearnUnitPcode)) {
            _item.setLearnUnitPcode(null);
          } else {
            _item.setLearnUnitPcode(_stmt.getText(_cursorIndexOfLearnUnitPcode));
          }
          if (_stmt.isNull(_cursorIndexOfLiveQuizId)) {
            _item.setLiveQuizId(null);
          } else {
            _item.setLiveQuizId(_stmt.getLong(_cursorIndexOfLiveQuizId));
          }
          if (_stmt.isNull(_cursorIndexOfExamId)) {
            _item.setExamId(null);
          } else {
            _item.setExamId(_stmt.getLong(_cursorIndexOfExamId));
          }
          // Boolean flags are stored as integers: nonzero reads as true, and 0 or NULL reads as
          // false.
          final boolean _tmpPollQuestion;
          _tmpPollQuestion = (int) (_stmt.getLong(_cursorIndexOfPollQuestion)) != 0;
          _item.setPollQuestion(_tmpPollQuestion);
          final boolean _tmpFavorite;
          _tmpFavorite = (int) (_stmt.getLong(_cursorIndexOfFavorite)) != 0;
          _item.setFavorite(_tmpFavorite);
          _item.setLearnBox((int) (_stmt.getLong(_cursorIndexOfLearnBox)));
          _item.setLearnBoxPrevious((int) (_stmt.getLong(_cursorIndexOfLearnBoxPrevious)));
          _item.setLearnBoxUpdatedAt(_stmt.getLong(_cursorIndexOfLearnBoxUpdatedAt));
          final boolean _tmpWrongAnswered;
          _tmpWrongAnswered = (int) (_stmt.getLong(_cursorIndexOfWrongAnswered)) != 0;
          _item.setWrongAnswered(_tmpWrongAnswered);
          _item.setPosition((int) (_stmt.getLong(_cursorIndexOfPosition)));
          _item.setPositionOfQuiz((int) (_stmt.getLong(_cursorIndexOfPositionOfQuiz)));
          if (_stmt.isNull(_cursorIndexOfText)) {
            _item.setText(null);
          } else {
            _item.setText(_stmt.getText(_cursorIndexOfText));
          }
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _item.setImageUrl(null);
          } else {
            _item.setImageUrl(_stmt.getText(_cursorIndexOfImageUrl));
          }
          // A NULL type is passed on as null rather than 0, so the converter can tell "no type"
          // apart from type code 0.
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfType));
          }
          _item.setType(__questionTypeConverter.toType(_tmp));
          if (_stmt.isNull(_cursorIndexOfWeblink)) {
            _item.setWeblink(null);
          } else {
            _item.setWeblink(_stmt.getText(_cursorIndexOfWeblink));
          }
          if (_stmt.isNull(_cursorIndexOfExplanation)) {
            _item.setExplanation(null);
          } else {
            _item.setExplanation(_stmt.getText(_cursorIndexOfExplanation));
          }
          // right keeps three states, unlike the other flags: NULL stays null, 0 becomes false and
          // any other value becomes true.
          final Boolean _tmpRight;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfRight)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfRight));
          }
          _tmpRight = _tmp_1 == null ? null : _tmp_1 != 0;
          _item.setRight(_tmpRight);
          _item.setNumWrong((int) (_stmt.getLong(_cursorIndexOfNumWrong)));
          _item.setNumRight((int) (_stmt.getLong(_cursorIndexOfNumRight)));
          _item.setAnswerMaxCharNum((int) (_stmt.getLong(_cursorIndexOfAnswerMaxCharNum)));
          _item.setAnswerMaxSubmissions((int) (_stmt.getLong(_cursorIndexOfAnswerMaxSubmissions)));
          final boolean _tmpAnswersOrdered;
          _tmpAnswersOrdered = (int) (_stmt.getLong(_cursorIndexOfAnswersOrdered)) != 0;
          _item.setAnswersOrdered(_tmpAnswersOrdered);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same mapping as the wrong-answered query, but it selects rows of the given server quiz_id
  // whose favorite column equals exactly 1.
  @Override
  public List<Question> loadFavoriteQuestionsForQuiz(final long quizId) {
    // As with wrong_answered, a favorite value other than 0 or 1 would map to true but is not
    // selected by this filter.
    final String _sql = "SELECT * FROM questions WHERE quiz_id = ? AND favorite = 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, quizId);
        final int _cursorIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
        final int _cursorIndexOfLocalQuizId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_quiz_id");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfQuizId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quiz_id");
        final int _cursorIndexOfLearnUnitPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_unit_pcode");
        final int _cursorIndexOfLiveQuizId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "live_quiz_id");
        final int _cursorIndexOfExamId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exam_id");
        final int _cursorIndexOfPollQuestion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poll_question");
        final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final int _cursorIndexOfLearnBox = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box");
        final int _cursorIndexOfLearnBoxPrevious = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_previous");
        final int _cursorIndexOfLearnBoxUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_updated_at");
        final int _cursorIndexOfWrongAnswered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wrong_answered");
        final int _cursorIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _cursorIndexOfPositionOfQuiz = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position_of_quiz");
        final int _cursorIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfWeblink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weblink");
        final int _cursorIndexOfExplanation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "explanation");
        final int _cursorIndexOfRight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "right");
        final int _cursorIndexOfNumWrong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong");
        final int _cursorIndexOfNumRight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right");
        final int _cursorIndexOfAnswerMaxCharNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answer_max_char_num");
        final int _cursorIndexOfAnswerMaxSubmissions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answer_max_submissions");
        final int _cursorIndexOfAnswersOrdered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answers_ordered");
        final List<Question> _result = new ArrayList<Question>();
        while (_stmt.step()) {
          final Question _item;
          _item = new Question();
          _item.setLocalId(_stmt.getLong(_cursorIndexOfLocalId));
          if (_stmt.isNull(_cursorIndexOfLocalQuizId)) {
            _item.setLocalQuizId(null);
          } else {
            _item.setLocalQuizId(_stmt.getLong(_cursorIndexOfLocalQuizId));
          }
          if (_stmt.isNull(_cursorIndexOfId)) {
            _item.setId(null);
          } else {
            _item.setId(_stmt.getLong(_cursorIndexOfId));
          }
          if (_stmt.isNull(_cursorIndexOfQuizId)) {
            _item.setQuizId(null);
          } else {
            _item.setQuizId(_stmt.getLong(_cursorIndexOfQuizId));
          }
          if (_stmt.isNull(_cursorIndexOfLearnUnitPcode)) {
            _item.setLearnUnitPcode(null);
          } else {
            _item.setLearnUnitPcode(_stmt.getText(_cursorIndexOfLearnUnitPcode));
          }
          if (_stmt.isNull(_cursorIndexOfLiveQuizId)) {
            _item.setLiveQuizId(null);
          } else {
            _item.setLiveQuizId(_stmt.getLong(_cursorIndexOfLiveQuizId));
          }
          if (_stmt.isNull(_cursorIndexOfExamId)) {
            _item.setExamId(null);
          } else {
            _item.setExamId(_stmt.getLong(_cursorIndexOfExamId));
          }
          final boolean _tmpPollQuestion;
          _tmpPollQuestion = (int) (_stmt.getLong(_cursorIndexOfPollQuestion)) != 0;
          _item.setPollQuestion(_tmpPollQuestion);
          final boolean _tmpFavorite;
          _tmpFavorite = (int) (_stmt.getLong(_cursorIndexOfFavorite)) != 0;
          _item.setFavorite(_tmpFavorite);
          _item.setLearnBox((int) (_stmt.getLong(_cursorIndexOfLearnBox)));
          _item.setLearnBoxPrevious((int) (_stmt.getLong(_cursorIndexOfLearnBoxPrevious)));
          _item.setLearnBoxUpdatedAt(_stmt.getLong(_cursorIndexOfLearnBoxUpdatedAt));
          final boolean _tmpWrongAnswered;
          _tmpWrongAnswered = (int) (_stmt.getLong(_cursorIndexOfWrongAnswered)) != 0;
          _item.setWrongAnswered(_tmpWrongAnswered);
          _item.setPosition((int) (_stmt.getLong(_cursorIndexOfPosition)));
          _item.setPositionOfQuiz((int) (_stmt.getLong(_cursorIndexOfPositionOfQuiz)));
          if (_stmt.isNull(_cursorIndexOfText)) {
            _item.setText(null);
          } else {
            _item.setText(_stmt.getText(_cursorIndexOfText));
          }
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _item.setImageUrl(null);
          } else {
            _item.setImageUrl(_stmt.getText(_cursorIndexOfImageUrl));
          }
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfType));
          }
          _item.setType(__questionTypeConverter.toType(_tmp));
          if (_stmt.isNull(_cursorIndexOfWeblink)) {
            _item.setWeblink(null);
          } else {
            _item.setWeblink(_stmt.getText(_cursorIndexOfWeblink));
          }
          if (_stmt.isNull(_cursorIndexOfExplanation)) {
            _item.setExplanation(null);
          } else {
            _item.setExplanation(_stmt.getText(_cursorIndexOfExplanation));
          }
          final Boolean _tmpRight;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfRight)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfRight));
          }
          _tmpRight = _tmp_1 == null ? null : _tmp_1 != 0;
          _item.setRight(_tmpRight);
          _item.setNumWrong((int) (_stmt.getLong(_cursorIndexOfNumWrong)));
          _item.setNumRight((int) (_stmt.getLong(_cursorIndexOfNumRight)));
          _item.setAnswerMaxCharNum((int) (_stmt.getLong(_cursorIndexOfAnswerMaxCharNum)));
          _item.setAnswerMaxSubmissions((int) (_stmt.getLong(_cursorIndexOfAnswerMaxSubmissions)));
          final boolean _tmpAnswersOrdered;
          _tmpAnswersOrdered = (int) (_stmt.getLong(_cursorIndexOfAnswersOrdered)) != 0;
          _item.setAnswersOrdered(_tmpAnswersOrdered);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Questions of one quiz by its local key, delivered as an RxJava Single. An empty list is a
  // normal value, so unlike loadById a quiz without questions does not end in an error.
  @Override
  public Single<List<Question>> loadAllQuestionsForQuiz(final long localQuizId) {
    final String _sql = "SELECT * FROM questions WHERE local_quiz_id = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localQuizId);
        final int _cursorIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
        final int _cursorIndexOfLocalQuizId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_quiz_id");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfQuizId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quiz_id");
        final int _cursorIndexOfLearnUnitPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_unit_pcode");
        final int _cursorIndexOfLiveQuizId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "live_quiz_id");
        final int _cursorIndexOfExamId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exam_id");
        final int _cursorIndexOfPollQuestion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poll_question");
        final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final int _cursorIndexOfLearnBox = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box");
        final int _cursorIndexOfLearnBoxPrevious = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_previous");
        final int _cursorIndexOfLearnBoxUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_updated_at");
        final int _cursorIndexOfWrongAnswered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wrong_answered");
        final int _cursorIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _cursorIndexOfPositionOfQuiz = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position_of_quiz");
        final int _cursorIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfWeblink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weblink");
        final int _cursorIndexOfExplanation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "explanation");
        final int _cursorIndexOfRight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "right");
        final int _cursorIndexOfNumWrong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong");
        final int _cursorIndexOfNumRight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right");
        final int _cursorIndexOfAnswerMaxCharNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answer_max_char_num");
        final int _cursorIndexOfAnswerMaxSubmissions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answer_max_submissions");
        final int _cursorIndexOfAnswersOrdered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answers_ordered");
        final List<Question> _result = new ArrayList<Question>();
        while (_stmt.step()) {
          final Question _item;
          _item = new Question();
          _item.setLocalId(_stmt.getLong(_cursorIndexOfLocalId));
          if (_stmt.isNull(_cursorIndexOfLocalQuizId)) {
            _item.setLocalQuizId(null);
          } else {
            _item.setLocalQuizId(_stmt.getLong(_cursorIndexOfLocalQuizId));
          }
          if (_stmt.isNull(_cursorIndexOfId)) {
            _item.setId(null);
          } else {
            _item.setId(_stmt.getLong(_cursorIndexOfId));
          }
          if (_stmt.isNull(_cursorIndexOfQuizId)) {
            _item.setQuizId(null);
          } else {
            _item.setQuizId(_stmt.getLong(_cursorIndexOfQuizId));
          }
          if (_stmt.isNull(_cursorIndexOfLearnUnitPcode)) {
            _item.setLearnUnitPcode(null);
          } else {
            _item.setLearnUnitPcode(_stmt.getText(_cursorIndexOfLearnUnitPcode));
          }
          if (_stmt.isNull(_cursorIndexOfLiveQuizId)) {
            _item.setLiveQuizId(null);
          } else {
            _item.setLiveQuizId(_stmt.getLong(_cursorIndexOfLiveQuizId));
          }
          if (_stmt.isNull(_cursorIndexOfExamId)) {
            _item.setExamId(null);
          } else {
            _item.setExamId(_stmt.getLong(_cursorIndexOfExamId));
          }
          final boolean _tmpPollQuestion;
          _tmpPollQuestion = (int) (_stmt.getLong(_cursorIndexOfPollQuestion)) != 0;
          _item.setPollQuestion(_tmpPollQuestion);
          final boolean _tmpFavorite;
          _tmpFavorite = (int) (_stmt.getLong(_cursorIndexOfFavorite)) != 0;
          _item.setFavorite(_tmpFavorite);
          _item.setLearnBox((int) (_stmt.getLong(_cursorIndexOfLearnBox)));
          _item.setLearnBoxPrevious((int) (_stmt.getLong(_cursorIndexOfLearnBoxPrevious)));
          _item.setLearnBoxUpdatedAt(_stmt.getLong(_cursorIndexOfLearnBoxUpdatedAt));
          final boolean _tmpWrongAnswered;
          _tmpWrongAnswered = (int) (_stmt.getLong(_cursorIndexOfWrongAnswered)) != 0;
          _item.setWrongAnswered(_tmpWrongAnswered);
          _item.setPosition((int) (_stmt.getLong(_cursorIndexOfPosition)));
          _item.setPositionOfQuiz((int) (_stmt.getLong(_cursorIndexOfPositionOfQuiz)));
          if (_stmt.isNull(_cursorIndexOfText)) {
            _item.setText(null);
          } else {
            _item.setText(_stmt.getText(_cursorIndexOfText));
          }
          if (_stmt.isNull(_cursorIndexOfImageUrl)) {
            _item.setImageUrl(null);
          } else {
            _item.setImageUrl(_stmt.getText(_cursorIndexOfImageUrl));
          }
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfType));
          }
          _item.setType(__questionTypeConverter.toType(_tmp));
          if (_stmt.isNull(_cursorIndexOfWeblink)) {
            _item.setWeblink(null);
          } else {
            _item.setWeblink(_stmt.getText(_cursorIndexOfWeblink));
          }
          if (_stmt.isNull(_cursorIndexOfExplanation)) {
            _item.setExplanation(null);
          } else {
            _item.setExplanation(_stmt.getText(_cursorIndexOfExplanation));
          }
          final Boolean _tmpRight;
          final Integer _tmp_1;
          if (_stmt.isNull(_cursorIndexOfRight)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfRight));
          }
          _tmpRight = _tmp_1 == null ? null : _tmp_1 != 0;
          _item.setRight(_tmpRight);
          _item.setNumWrong((int) (_stmt.getLong(_cursorIndexOfNumWrong)));
          _item.setNumRight((int) (_stmt.getLong(_cursorIndexOfNumRight)));
          _item.setAnswerMaxCharNum((int) (_stmt.getLong(_cursorIndexOfAnswerMaxCharNum)));
          _item.setAnswerMaxSubmissions((int) (_stmt.getLong(_cursorIndexOfAnswerMaxSubmissions)));
          final boolean _tmpAnswersOrdered;
          _tmpAnswersOrdered = (int) (_stmt.getLong(_cursorIndexOfAnswersOrdered)) != 0;
          _item.setAnswersOrdered(_tmpAnswersOrdered);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Opened read-only but inside a transaction, because the questions query and the answers query
  // must see the same data. A write between them could otherwise attach answers that do not match
  // the questions that were returned.
  @Override
  public Single<List<QuestionWithAnswers>> loadAllQuestionsWithAnswersForQuiz(final long localQuizId) {
    final String _sql = "SELECT * FROM questions WHERE local_quiz_id = ?";
    return RxRoom.createSingle(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localQuizId);
        final int _cursorIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
        final int _cursorIndexOfLocalQuizId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_quiz_id");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfQuizId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quiz_id");
        final int _cursorIndexOfLearnUnitPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_unit_pcode");
        final int _cursorIndexOfLiveQuizId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "live_quiz_id");
        final int _cursorIndexOfExamId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exam_id");
        final int _cursorIndexOfPollQuestion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poll_question");
        final int _cursorIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final int _cursorIndexOfLearnBox = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box");
        final int _cursorIndexOfLearnBoxPrevious = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_previous");
        final int _cursorIndexOfLearnBoxUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_updated_at");
        final int _cursorIndexOfWrongAnswered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wrong_answered");
        final int _cursorIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _cursorIndexOfPositionOfQuiz = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position_of_quiz");
        final int _cursorIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _cursorIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _cursorIndexOfWeblink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weblink");
        final int _cursorIndexOfExplanation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "explanation");
        final int _cursorIndexOfRight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "right");
        final int _cursorIndexOfNumWrong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong");
        final int _cursorIndexOfNumRight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right");
        final int _cursorIndexOfAnswerMaxCharNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answer_max_char_num");
        final int _cursorIndexOfAnswerMaxSubmissions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answer_max_submissions");
        final int _cursorIndexOfAnswersOrdered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answers_ordered");
        // First pass collects the question keys; the answers are loaded before the rows are read again.
        final LongSparseArray<ArrayList<Answer>> _collectionAnswers = new LongSparseArray<ArrayList<Answer>>();
        // The first pass reads only local_id. containsKey keeps a single shared list per key even
        // when the same key appears more than once.
        while (_stmt.step()) {
          final Long _tmpKey;
          if (_stmt.isNull(_cursorIndexOfLocalId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getLong(_cursorIndexOfLocalId);
          }
          if (_tmpKey != null) {
            if (!_collectionAnswers.containsKey(_tmpKey)) {
              _collectionAnswers.put(_tmpKey, new ArrayList<Answer>());
            }
          }
        }
        // reset rewinds the statement to before its first row and keeps the bound localQuizId, so
        // the loop below re-runs the same query from the start.
        _stmt.reset();
        // The answers are loaded between the passes, so every list in the map is already filled
        // when the second pass attaches it.
        __fetchRelationshipAnswers(_connection, _collectionAnswers);
        final List<QuestionWithAnswers> _result = new ArrayList<QuestionWithAnswers>();
        while (_stmt.step()) {
          final Question _item;
          final boolean _tmpIsNull;
          // The Question is left null only when every selected column is NULL. A row with any
          // non-null column is built in full, with NULL numeric columns read as 0 and NULL flags
          // as false.
          _tmpIsNull = _stmt.isNull(_cursorIndexOfLocalId) && _stmt.isNull(_cursorIndexOfLocalQuizId) && _stmt.isNull(_cursorIndexOfId) && _stmt.isNull(_cursorIndexOfQuizId) && _stmt.isNull(_cursorIndexOfLearnUnitPcode) && _stmt.isNull(_cursorIndexOfLiveQuizId) && _stmt.isNull(_cursorIndexOfExamId) && _stmt.isNull(_cursorIndexOfPollQuestion) && _stmt.isNull(_cursorIndexOfFavorite) && _stmt.isNull(_cursorIndexOfLearnBox) && _stmt.isNull(_cursorIndexOfLearnBoxPrevious) && _stmt.isNull(_cursorIndexOfLearnBoxUpdatedAt) && _stmt.isNull(_cursorIndexOfWrongAnswered) && _stmt.isNull(_cursorIndexOfPosition) && _stmt.isNull(_cursorIndexOfPositionOfQuiz) && _stmt.isNull(_cursorIndexOfText) && _stmt.isNull(_cursorIndexOfImageUrl) && _stmt.isNull(_cursorIndexOfType) && _stmt.isNull(_cursorIndexOfWeblink) && _stmt.isNull(_cursorIndexOfExplanation) && _stmt.isNull(_cursorIndexOfRight) && _stmt.isNull(_cursorIndexOfNumWrong) && _stmt.isNull(_cursorIndexOfNumRight) && _stmt.isNull(_cursorIndexOfAnswerMaxCharNum) && _stmt.isNull(_cursorIndexOfAnswerMaxSubmissions) && _stmt.isNull(_cursorIndexOfAnswersOrdered);
          if (_tmpIsNull) {
            _item = null;
          } else {
            _item = new Question();
            _item.setLocalId(_stmt.getLong(_cursorIndexOfLocalId));
            if (_stmt.isNull(_cursorIndexOfLocalQuizId)) {
              _item.setLocalQuizId(null);
            } else {
              _item.setLocalQuizId(_stmt.getLong(_cursorIndexOfLocalQuizId));
            }
            if (_stmt.isNull(_cursorIndexOfId)) {
              _item.setId(null);
            } else {
              _item.setId(_stmt.getLong(_cursorIndexOfId));
            }
            if (_stmt.isNull(_cursorIndexOfQuizId)) {
              _item.setQuizId(null);
            } else {
              _item.setQuizId(_stmt.getLong(_cursorIndexOfQuizId));
            }
            if (_stmt.isNull(_cursorIndexOfLearnUnitPcode)) {
              _item.setLearnUnitPcode(null);
            } else {
              _item.setLearnUnitPcode(_stmt.getText(_cursorIndexOfLearnUnitPcode));
            }
            if (_stmt.isNull(_cursorIndexOfLiveQuizId)) {
              _item.setLiveQuizId(null);
            } else {
              _item.setLiveQuizId(_stmt.getLong(_cursorIndexOfLiveQuizId));
            }
            if (_stmt.isNull(_cursorIndexOfExamId)) {
              _item.setExamId(null);
            } else {
              _item.setExamId(_stmt.getLong(_cursorIndexOfExamId));
            }
            final boolean _tmpPollQuestion;
            _tmpPollQuestion = (int) (_stmt.getLong(_cursorIndexOfPollQuestion)) != 0;
            _item.setPollQuestion(_tmpPollQuestion);
            final boolean _tmpFavorite;
            _tmpFavorite = (int) (_stmt.getLong(_cursorIndexOfFavorite)) != 0;
            _item.setFavorite(_tmpFavorite);
            _item.setLearnBox((int) (_stmt.getLong(_cursorIndexOfLearnBox)));
            _item.setLearnBoxPrevious((int) (_stmt.getLong(_cursorIndexOfLearnBoxPrevious)));
            _item.setLearnBoxUpdatedAt(_stmt.getLong(_cursorIndexOfLearnBoxUpdatedAt));
            final boolean _tmpWrongAnswered;
            _tmpWrongAnswered = (int) (_stmt.getLong(_cursorIndexOfWrongAnswered)) != 0;
            _item.setWrongAnswered(_tmpWrongAnswered);
            _item.setPosition((int) (_stmt.getLong(_cursorIndexOfPosition)));
            _item.setPositionOfQuiz((int) (_stmt.getLong(_cursorIndexOfPositionOfQuiz)));
            if (_stmt.isNull(_cursorIndexOfText)) {
              _item.setText(null);
            } else {
              _item.setText(_stmt.getText(_cursorIndexOfText));
            }
            if (_stmt.isNull(_cursorIndexOfImageUrl)) {
              _item.setImageUrl(null);
            } else {
              _item.setImageUrl(_stmt.getText(_cursorIndexOfImageUrl));
            }
            final Integer _tmp;
            if (_stmt.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = (int) (_stmt.getLong(_cursorIndexOfType));
            }
            _item.setType(__questionTypeConverter.toType(_tmp));
            if (_stmt.isNull(_cursorIndexOfWeblink)) {
              _item.setWeblink(null);
            } else {
              _item.setWeblink(_stmt.getText(_cursorIndexOfWeblink));
            }
            if (_stmt.isNull(_cursorIndexOfExplanation)) {
              _item.setExplanation(null);
            } else {
              _item.setExplanation(_stmt.getText(_cursorIndexOfExplanation));
            }
            final Boolean _tmpRight;
            final Integer _tmp_1;
            if (_stmt.isNull(_cursorIndexOfRight)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfRight));
            }
            _tmpRight = _tmp_1 == null ? null : _tmp_1 != 0;
            _item.setRight(_tmpRight);
            _item.setNumWrong((int) (_stmt.getLong(_cursorIndexOfNumWrong)));
            _item.setNumRight((int) (_stmt.getLong(_cursorIndexOfNumRight)));
            _item.setAnswerMaxCharNum((int) (_stmt.getLong(_cursorIndexOfAnswerMaxCharNum)));
            _item.setAnswerMaxSubmissions((int) (_stmt.getLong(_cursorIndexOfAnswerMaxSubmissions)));
            final boolean _tmpAnswersOrdered;
            _tmpAnswersOrdered = (int) (_stmt.getLong(_cursorIndexOfAnswersOrdered)) != 0;
            _item.setAnswersOrdered(_tmpAnswersOrdered);
          }
          final ArrayList<Answer> _tmpAnswersCollection;
          final Long _tmpKey_1;
          // Rows with a local id get the list filled earlier, which is empty for a question
          // without answers. A row with a NULL local id gets a fresh empty list, since it was
          // never a key.
          if (_stmt.isNull(_cursorIndexOfLocalId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getLong(_cursorIndexOfLocalId);
          }
          if (_tmpKey_1 != null) {
            _tmpAnswersCollection = _collectionAnswers.get(_tmpKey_1);
          } else {
            _tmpAnswersCollection = new ArrayList<Answer>();
          }
          final QuestionWithAnswers _item_1 = new QuestionWithAnswers();
          _item_1.setQuestion(_item);
          _item_1.setAnswers(_tmpAnswersCollection);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object getLocalIdsOfAllQuizzesForCourse(final String pcode,
      final Continuation<? super List<Long>> $completion) {
    // With a null pcode the argument is bound as NULL, and learn_unit_pcode = NULL is never true
    // in SQL, so the result is an empty list rather than the quizzes without a course.
    final String _sql = "SELECT DISTINCT local_id FROM quizzes where learn_unit_pcode=?";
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
          // The query returns a single column, so it is read by position 0. A NULL local_id
          // becomes a null element in the list instead of being dropped.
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

  @Override
  public void updateTimeSpent(final long localQuizId, final long additionalTime) {
    // The addition happens inside SQLite, so concurrent calls add up without a read-modify-write
    // gap in Java. Example: time_spent 120 with additionalTime 30 becomes 150. A negative value
    // subtracts, and an unknown localQuizId changes nothing.
    final String _sql = "UPDATE quizzes SET time_spent = time_spent + ? WHERE local_id=?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, additionalTime);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, localQuizId);
        // The UPDATE produces no rows, so one step executes it. The blocking write transaction
        // commits when the lambda returns.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public Object clearQuizState(final long localQuizId,
      final Continuation<? super Unit> $completion) {
    // Removes every saved question state of the quiz in one statement. A quiz with no saved state
    // is not an error.
    final String _sql = "DELETE FROM quiz_state WHERE local_quiz_id=?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localQuizId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object getQuizzesForCourse(final String pcode,
      final Continuation<? super List<? extends Quiz>> $completion) {
    // Same null behavior as getLocalIdsOfAllQuizzesForCourse: a null pcode matches no row, so the
    // result is an empty list.
    final String _sql = "SELECT * FROM quizzes WHERE learn_unit_pcode = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        final int _cursorIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfLearnUnitPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_unit_pcode");
        final int _cursorIndexOfExamId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exam_id");
        final int _cursorIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _cursorIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfNumQuestions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_questions");
        final int _cursorIndexOfNumWrongAnsweredQuestions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong_answered_questions");
        final int _cursorIndexOfNumRightAnsweredQuestions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right_answered_questions");
        final int _cursorIndexOfNextQuestionPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_question_position");
        final int _cursorIndexOfLastUseTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_use_timestamp");
        final int _cursorIndexOfTimeSpent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_spent");
        // Rows are mapped exactly as in loadById, except that all matching rows are collected
        // instead of only the first.
        final List<Quiz> _result = new ArrayList<Quiz>();
        while (_stmt.step()) {
          final Quiz _item;
          _item = new Quiz();
          _item.setLocalId(_stmt.getLong(_cursorIndexOfLocalId));
          _item.setId(_stmt.getLong(_cursorIndexOfId));
          if (_stmt.isNull(_cursorIndexOfLearnUnitPcode)) {
            _item.setLearnUnitPcode(null);
          } else {
            _item.setLearnUnitPcode(_stmt.getText(_cursorIndexOfLearnUnitPcode));
          }
          if (_stmt.isNull(_cursorIndexOfExamId)) {
            _item.setExamId(null);
          } else {
            _item.setExamId(_stmt.getLong(_cursorIndexOfExamId));
          }
          _item.setPosition((int) (_stmt.getLong(_cursorIndexOfPosition)));
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _item.setDescription(null);
          } else {
            _item.setDescription(_stmt.getText(_cursorIndexOfDescription));
          }
          final Long _tmp;
          if (_stmt.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_cursorIndexOfUpdatedAt);
          }
          _item.setUpdatedAt(__timestampConverter.toInstant(_tmp));
          if (_stmt.isNull(_cursorIndexOfName)) {
            _item.setName(null);
          } else {
            _item.setName(_stmt.getText(_cursorIndexOfName));
          }
          if (_stmt.isNull(_cursorIndexOfNumQuestions)) {
            _item.setNumQuestions(null);
          } else {
            _item.setNumQuestions((int) (_stmt.getLong(_cursorIndexOfNumQuestions)));
          }
          _item.setNumWrongAnsweredQuestions((int) (_stmt.getLong(_cursorIndexOfNumWrongAnsweredQuestions)));
          _item.setNumRightAnsweredQuestions((int) (_stmt.getLong(_cursorIndexOfNumRightAnsweredQuestions)));
          _item.setNextQuestionPosition((int) (_stmt.getLong(_cursorIndexOfNextQuestionPosition)));
          _item.setLastUseTimestamp(_stmt.getLong(_cursorIndexOfLastUseTimestamp));
          _item.setTimeSpent(_stmt.getLong(_cursorIndexOfTimeSpent));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object loadByIds(final List<Long> localQuizIds,
      final Continuation<? super List<? extends Quiz>> $completion) {
    // The SQL is built when the method is called, with one placeholder per list element. For
    // example, [3, 7] gives "in (?,?)". The binding loop runs later inside the lambda, so the list
    // must keep that size until the query executes.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM quizzes WHERE local_id in (");
    final int _inputSize = localQuizIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : localQuizIds) {
          // A null element is bound as NULL. local_id IN (NULL) matches nothing, so null entries
          // only take up a placeholder.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _cursorIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfLearnUnitPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_unit_pcode");
        final int _cursorIndexOfExamId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exam_id");
        final int _cursorIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _cursorIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfNumQuestions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_questions");
        final int _cursorIndexOfNumWrongAnsweredQuestions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong_answered_questions");
        final int _cursorIndexOfNumRightAnsweredQuestions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right_answered_questions");
        final int _cursorIndexOfNextQuestionPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "next_question_position");
        final int _cursorIndexOfLastUseTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_use_timestamp");
        final int _cursorIndexOfTimeSpent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_spent");
        // The result follows database order, not the order of localQuizIds. A repeated id still
        // yields its row only once, and ids with no row are simply missing.
        final List<Quiz> _result = new ArrayList<Quiz>();
        while (_stmt.step()) {
          final Quiz _item_1;
          _item_1 = new Quiz();
          _item_1.setLocalId(_stmt.getLong(_cursorIndexOfLocalId));
          _item_1.setId(_stmt.getLong(_cursorIndexOfId));
          if (_stmt.isNull(_cursorIndexOfLearnUnitPcode)) {
            _item_1.setLearnUnitPcode(null);
          } else {
            _item_1.setLearnUnitPcode(_stmt.getText(_cursorIndexOfLearnUnitPcode));
          }
          if (_stmt.isNull(_cursorIndexOfExamId)) {
            _item_1.setExamId(null);
          } else {
            _item_1.setExamId(_stmt.getLong(_cursorIndexOfExamId));
          }
          _item_1.setPosition((int) (_stmt.getLong(_cursorIndexOfPosition)));
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _item_1.setDescription(null);
          } else {
            _item_1.setDescription(_stmt.getText(_cursorIndexOfDescription));
          }
          final Long _tmp;
          if (_stmt.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(_cursorIndexOfUpdatedAt);
          }
          _item_1.setUpdatedAt(__timestampConverter.toInstant(_tmp));
          if (_stmt.isNull(_cursorIndexOfName)) {
            _item_1.setName(null);
          } else {
            _item_1.setName(_stmt.getText(_cursorIndexOfName));
          }
          if (_stmt.isNull(_cursorIndexOfNumQuestions)) {
            _item_1.setNumQuestions(null);
          } else {
            _item_1.setNumQuestions((int) (_stmt.getLong(_cursorIndexOfNumQuestions)));
          }
          _item_1.setNumWrongAnsweredQuestions((int) (_stmt.getLong(_cursorIndexOfNumWrongAnsweredQuestions)));
          _item_1.setNumRightAnsweredQuestions((int) (_stmt.getLong(_cursorIndexOfNumRightAnsweredQuestions)));
          _item_1.setNextQuestionPosition((int) (_stmt.getLong(_cursorIndexOfNextQuestionPosition)));
          _item_1.setLastUseTimestamp(_stmt.getLong(_cursorIndexOfLastUseTimestamp));
          _item_1.setTimeSpent(_stmt.getLong(_cursorIndexOfTimeSpent));
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Maybe<QuizQuestionStateRecord> getQuizQuestionState(final long localQuizId,
      final long localQuestionId) {
    // Looks up the saved state of one question within one quiz. When no row matches, RxRoom
    // completes the Maybe empty instead of emitting null.
    final String _sql = "SELECT * FROM quiz_state WHERE local_quiz_id=? AND local_question_id=?";
    return RxRoom.createMaybe(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localQuizId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, localQuestionId);
        final int _cursorIndexOfLocalQuizId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_quiz_id");
        final int _cursorIndexOfLocalQuestionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_question_id");
        final int _cursorIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _cursorIndexOfIsSelectionCorrect = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_correct_selection");
        final int _cursorIndexOfAnswersSelectionString = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answers_selected");
        final int _cursorIndexOfAnswersSequenceString = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answers_sequence");
        final QuizQuestionStateRecord _result;
        if (_stmt.step()) {
          final long _tmpLocalQuizId;
          _tmpLocalQuizId = _stmt.getLong(_cursorIndexOfLocalQuizId);
          final long _tmpLocalQuestionId;
          _tmpLocalQuestionId = _stmt.getLong(_cursorIndexOfLocalQuestionId);
          final int _tmpPosition;
          _tmpPosition = (int) (_stmt.getLong(_cursorIndexOfPosition));
          final Boolean _tmpIsSelectionCorrect;
          final Integer _tmp;
          if (_stmt.isNull(_cursorIndexOfIsSelectionCorrect)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_cursorIndexOfIsSelectionCorrect));
          }
          _tmpIsSelectionCorrect = _tmp == null ? null : _tmp != 0;
          // The constructor takes only the two keys, the position and the tri-state flag. The two
          // answer strings are set afterwards and may stay null.
          _result = new QuizQuestionStateRecord(_tmpLocalQuizId, _tmpLocalQuestionId, _tmpPosition, _tmpIsSelectionCorrect);
          if (_stmt.isNull(_cursorIndexOfAnswersSelectionString)) {
            _result.setAnswersSelectionString(null);
          } else {
            _result.setAnswersSelectionString(_stmt.getText(_cursorIndexOfAnswersSelectionString));
          }
          if (_stmt.isNull(_cursorIndexOfAnswersSequenceString)) {
            _result.setAnswersSequenceString(null);
          } else {
            _result.setAnswersSequenceString(_stmt.getText(_cursorIndexOfAnswersSequenceString));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Long[] save(final Quiz... entity) {
    // Blocking upsert inside a write transaction: each quiz is inserted, or updated when the
    // insert conflicts. It returns the boxed row-id array from the upsert adapter, one entry per
    // given quiz.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> __upsertAdapterOfQuiz.upsertAndReturnIdsArrayBox(_connection, entity));
  }

  @Override
  public Object update(final Quiz[] entity,
      final Continuation<? super Unit> $completion) {
    // Same work as updateQuizzes: a full-row update by local_id for every given quiz within one
    // transaction.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfQuiz.handleMultiple(_connection, entity);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public Object deleteDuplicates(final Continuation<? super Unit> $completion) {
    // Keeps only the smallest local_id for each server id and deletes the rest. Example: rows
    // (local_id 3, id 7), (5, 7) and (8, 9) give the kept set {3, 8}, so row 5 is deleted. Rows
    // with a NULL id form one group and keep only their lowest local_id.
    final String _sql = "DELETE FROM quizzes WHERE local_id NOT IN (SELECT MIN(local_id) FROM quizzes GROUP BY id)";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE returns no rows, so one step runs it. The surrounding write transaction keeps
        // the subquery and the delete consistent.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteQuizzes(final String pcode, final long[] quizIds,
      final Continuation<? super Unit> $completion) {
    // The pcode takes placeholder 1 and the ids follow. For example, quizIds [4, 9] give
    // "learn_unit_pcode = ? AND id in (?,?)", with 4 bound at index 2 and 9 at index 3.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM quizzes WHERE learn_unit_pcode = ? AND id in (");
    final int _inputSize = quizIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null pcode is bound as NULL, and the equality test then matches nothing, so no quiz is
        // deleted.
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        _argIndex = 2;
        // Binding starts at index 2 because index 1 is already taken by the pcode. Every id fills
        // the next placeholder in array order.
        for (long _item : quizIds) {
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
}
