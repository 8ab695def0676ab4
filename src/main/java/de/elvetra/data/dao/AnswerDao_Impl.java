/*
 * Room DAO for Answer rows in the answers table. Every write runs through DBUtil as a
 * non-read-only call inside a transaction: suspending with a coroutine Continuation, or blocking
 * in update. Reads are suspending or wrapped in an RxJava Single. The constructor builds two
 * adapters that bind Answer fields in column order: one for INSERT OR REPLACE and one for UPDATE
 * keyed by local_id. Nullable Long and String fields map to SQL NULL, and the boolean right is
 * stored as 1 or 0.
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

import de.elvetra.domain.Answer;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnswerDao_Impl implements AnswerDao {
  private final RoomDatabase __db;

  // Insert adapter: nullif(?, 0) turns a localId of 0 into NULL for local_id, and OR REPLACE lets
  // a row whose key clashes with an existing row take its place instead of failing.
  private final EntityInsertAdapter<Answer> __insertAdapterOfAnswer;

  // Update adapter: UPDATE OR ABORT, matching the row by its local_id.
  private final EntityDeleteOrUpdateAdapter<Answer> __updateAdapterOfAnswer;

  public AnswerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAnswer = new EntityInsertAdapter<Answer>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Answer entity) {
        // Parameter indexes 1 to 6 follow the column list in createQuery, so a column change needs
        // both places changed together.
        statement.bindLong(1, entity.getLocalId());
        if (entity.getLocalQuestionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getLocalQuestionId());
        }
        statement.bindLong(3, entity.getId());
        if (entity.getQuestionId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getQuestionId());
        }
        if (entity.getText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getText());
        }
        // The flag is stored as 1 or 0; the readers turn any nonzero value back into true.
        final int _tmp = entity.getRight() ? 1 : 0;
        statement.bindLong(6, _tmp);
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `answers` (`local_id`,`local_question_id`,`id`,`question_id`,`text`,`right`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfAnswer = new EntityDeleteOrUpdateAdapter<Answer>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Answer entity) {
        statement.bindLong(1, entity.getLocalId());
        if (entity.getLocalQuestionId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getLocalQuestionId());
        }
        statement.bindLong(3, entity.getId());
        if (entity.getQuestionId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getQuestionId());
        }
        if (entity.getText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getText());
        }
        final int _tmp = entity.getRight() ? 1 : 0;
        statement.bindLong(6, _tmp);
        // The seventh parameter is the WHERE key, the same localId bound at index 1, so the row
        // keeps its local_id.
        statement.bindLong(7, entity.getLocalId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `answers` SET `local_id` = ?,`local_question_id` = ?,`id` = ?,`question_id` = ?,`text` = ?,`right` = ? WHERE `local_id` = ?";
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Answer needs no type converters, so the list is empty.
    return Collections.emptyList();
  }

  @Override
  public Object deleteAnswers(final long localQuestionId, final long[] id,
      final Continuation<? super Unit> $completion) {
    // The IN list is built at call time with one placeholder per id. For ids [4, 9] the SQL ends
    // "id in (?,?)"; an empty array appends no placeholder.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM answers WHERE local_question_id = ? AND id in (");
    final int _inputSize = id.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Arguments false, true: not read-only, run inside a transaction.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // localQuestionId fills placeholder 1 and the ids follow from 2 in array order. For ids
        // [4, 9], 4 binds at 2 and 9 at 3, matching the placeholder count built above.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localQuestionId);
        _argIndex = 2;
        for (long _item : id) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        // step() runs the DELETE; the finally block closes the statement even if binding or
        // stepping throws.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteAnswersForQuestion(final long localQuestionId,
      final Continuation<? super Unit> $completion) {
    // Removes every answer of the question, whatever its server id.
    final String _sql = "DELETE FROM answers where local_question_id = ?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localQuestionId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Object deleteDuplicates(final Continuation<? super Unit> $completion) {
    // Keeps only the row with the smallest local_id for each question and server id. Within one
    // question, rows (3, id 7), (5, id 7), (6, id 8) leave 3 and 6. Grouping includes
    // local_question_id, so the same id under two questions is not a duplicate.
    final String _sql = "DELETE FROM answers WHERE local_id NOT IN (SELECT MIN(local_id) FROM answers GROUP BY local_question_id, id)";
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

  @Override
  public Object getAnswersForQuestion(final long localQuestionId,
      final Continuation<? super List<Answer>> $completion) {
    final String _sql = "SELECT * FROM answers WHERE local_question_id = ? ORDER BY local_id";
    // Arguments true, false: a read-only call without a transaction.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localQuestionId);
        // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
        // throws if the result set lacks a column.
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
        final int _columnIndexOfLocalQuestionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_question_id");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfQuestionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "question_id");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfRight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "right");
        final List<Answer> _result = new ArrayList<Answer>();
        // Each step() returns true while a row is available; no matching rows leave the list
        // empty.
        while (_stmt.step()) {
          final Answer _item;
          _item = new Answer();
          final long _tmpLocalId;
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId);
          _item.setLocalId(_tmpLocalId);
          final Long _tmpLocalQuestionId;
          // isNull is checked first because getLong on a NULL column gives 0, which would turn a
          // missing question link into the id 0.
          if (_stmt.isNull(_columnIndexOfLocalQuestionId)) {
            _tmpLocalQuestionId = null;
          } else {
            _tmpLocalQuestionId = _stmt.getLong(_columnIndexOfLocalQuestionId);
          }
          _item.setLocalQuestionId(_tmpLocalQuestionId);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final Long _tmpQuestionId;
          if (_stmt.isNull(_columnIndexOfQuestionId)) {
            _tmpQuestionId = null;
          } else {
            _tmpQuestionId = _stmt.getLong(_columnIndexOfQuestionId);
          }
          _item.setQuestionId(_tmpQuestionId);
          final String _tmpText;
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText);
          }
          _item.setText(_tmpText);
          final boolean _tmpRight;
          final int _tmp;
          // The flag is read as an integer and any nonzero value counts as true, matching the 1/0
          // written by the adapters and updateAnswer.
          _tmp = (int) (_stmt.getLong(_columnIndexOfRight));
          _tmpRight = _tmp != 0;
          _item.setRight(_tmpRight);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  @Override
  public Single<List<Answer>> loadAllAnswersForQuestion(final long localQuestionId) {
    final String _sql = "SELECT * FROM answers WHERE local_question_id = ? ORDER BY local_id";
    // Same query and row mapping as getAnswersForQuestion, delivered as an RxJava Single instead
    // of through a coroutine; true, false again means read-only without a transaction.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localQuestionId);
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
        final int _columnIndexOfLocalQuestionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_question_id");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfQuestionId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "question_id");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfRight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "right");
        final List<Answer> _result = new ArrayList<Answer>();
        // Rows arrive ordered by local_id ascending, as the SQL requests.
        while (_stmt.step()) {
          final Answer _item;
          _item = new Answer();
          final long _tmpLocalId;
          _tmpLocalId = _stmt.getLong(_columnIndexOfLocalId);
          _item.setLocalId(_tmpLocalId);
          final Long _tmpLocalQuestionId;
          if (_stmt.isNull(_columnIndexOfLocalQuestionId)) {
            _tmpLocalQuestionId = null;
          } else {
            _tmpLocalQuestionId = _stmt.getLong(_columnIndexOfLocalQuestionId);
          }
          _item.setLocalQuestionId(_tmpLocalQuestionId);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final Long _tmpQuestionId;
          if (_stmt.isNull(_columnIndexOfQuestionId)) {
            _tmpQuestionId = null;
          } else {
            _tmpQuestionId = _stmt.getLong(_columnIndexOfQuestionId);
          }
          _item.setQuestionId(_tmpQuestionId);
          final String _tmpText;
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText);
          }
          _item.setText(_tmpText);
          final boolean _tmpRight;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfRight));
          _tmpRight = _tmp != 0;
          _item.setRight(_tmpRight);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Object save(final Answer[] answer, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      // The insert adapter runs its INSERT OR REPLACE once per array element, all inside the one
      // transaction opened by performSuspending.
      __insertAdapterOfAnswer.insert(_connection, answer);
      return Unit.INSTANCE;
    }, $completion);
  }

  @Override
  public void update(final Answer... answer) {
    // performBlocking holds the calling thread until the transaction finishes, unlike the
    // suspending methods.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handleMultiple runs the UPDATE once per element, each matched by its own localId; an
      // element whose local_id has no row changes nothing.
      __updateAdapterOfAnswer.handleMultiple(_connection, answer);
      return null;
    });
  }

  @Override
  public Object updateAnswer(final long localQuestionId, final long answerId, final boolean isRight,
      final Continuation<? super Unit> $completion) {
    // Only the right flag changes, for rows matching both the question's local id and the server
    // answer id. If duplicates share that pair, which deleteDuplicates removes, every one of them
    // is updated.
    final String _sql = "UPDATE answers SET `right` = ? WHERE `local_question_id`=? AND `id`=?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The boolean is encoded as 1 or 0, the same form the adapters write.
        final int _tmp = isRight ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, localQuestionId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, answerId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }
}
