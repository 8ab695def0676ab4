/*
 * Stores and reads learn-session configurations in learn_session_conf, and the content units
 * selected for them in learn_session_conf_selected_units. Both tables key their rows by an id text
 * together with a ContentType. A private pair of switch-based helpers turns the ContentType into
 * its constant name and back. Writes run as blocking transactions through two insert-or-replace
 * binders. Reads either suspend or block, and loadConfigurationForLearnUnit runs the interface's
 * default body inside a suspending transaction. Selected units are removed by content type plus a
 * set of unit ids that is turned into an IN list sized to the array.
 */
package de.elvetra.data.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import de.elvetra.data.converter.LearnSessionSortingConverter;
import de.elvetra.domain.LearnSession.Configuration;
import de.elvetra.domain.LearnSession.ContentType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LearnSessionDao_Impl implements LearnSessionDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Configuration> __insertAdapterOfConfiguration;

  private final EntityInsertAdapter<Configuration.ContentUnit> __insertAdapterOfContentUnit;

  // Shared by the configuration binder and the configuration reader, so sorting is written and
  // read back with the same integer mapping.
  private final LearnSessionSortingConverter __learnSessionSortingConverter = new LearnSessionSortingConverter();

  public LearnSessionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Configuration binder: contentFilter goes into question_filter and numQuestionsSelected into
    // num_selected_questions, so field names and column names differ here. A null id is stored as
    // SQL NULL.
    this.__insertAdapterOfConfiguration = new EntityInsertAdapter<Configuration>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Configuration entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        statement.bindText(2, __ContentType_enumToString(entity.getContentType()));
        statement.bindLong(3, __learnSessionSortingConverter.toInt(entity.getSorting()));
        statement.bindLong(4, entity.getContentFilter());
        statement.bindLong(5, entity.getNumQuestionsSelected());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With INSERT OR REPLACE, saving a configuration that conflicts with a stored row
        // overwrites that row's sorting, filter and count.
        return "INSERT OR REPLACE INTO `learn_session_conf` (`id`,`content_type`,`sorting`,`question_filter`,`num_selected_questions`) VALUES (?,?,?,?,?)";
      }
    };
    // Each ContentUnit becomes one row linking a configuration id and content type to a single
    // unit id.
    this.__insertAdapterOfContentUnit = new EntityInsertAdapter<Configuration.ContentUnit>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Configuration.ContentUnit entity) {
        if (entity.getLearnSessionConfId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getLearnSessionConfId());
        }
        statement.bindText(2, __ContentType_enumToString(entity.getLearnSessionContentType()));
        statement.bindLong(3, entity.getContentUnitId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `learn_session_conf_selected_units` (`learn_session_conf_id`,`learn_session_content_type`,`content_unit_id`) VALUES (?,?,?)";
      }
    };
  }

  // Each known constant maps to its own name, and this helper is used by both binders and every
  // query, so stored and queried text always match. Any other value throws
  // IllegalArgumentException, and a null value makes the switch throw NullPointerException.
  private String __ContentType_enumToString(@NonNull final ContentType _value) {
    switch (_value) {
      case QUIZ: return "QUIZ";
      case FLASHCARD: return "FLASHCARD";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Matching is exact and case-sensitive: "QUIZ" gives QUIZ, while "quiz" throws
  // IllegalArgumentException.
  private ContentType __ContentType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "QUIZ": return ContentType.QUIZ;
      case "FLASHCARD": return ContentType.FLASHCARD;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // All passed configurations are inserted in one blocking transaction, so an exception on any
  // element means none of them is committed.
  @Override
  public void save(@NonNull final Configuration... configuration) {
    configuration.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfConfiguration.insert(_connection, configuration);
      return null;
    });
  }

  @Override
  public void save(@NonNull final Configuration.ContentUnit... contentUnits) {
    contentUnits.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfContentUnit.insert(_connection, contentUnits);
      return null;
    });
  }

  @Override
  @Nullable
  public Object loadConfigurationForCourse(@Nullable final String pcode,
      @NonNull final ContentType contentType,
      @NonNull final Continuation<? super Configuration> $completion) {
    // The configuration id column is matched against the course pcode, so at most one
    // configuration per course and content type is read, from the first row.
    final String _sql = "SELECT * FROM learn_session_conf WHERE id=? AND content_type=?";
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
        _stmt.bindText(_argIndex, __ContentType_enumToString(contentType));
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfContentType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content_type");
        final int _columnIndexOfSorting = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sorting");
        final int _columnIndexOfContentFilter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "question_filter");
        final int _columnIndexOfNumQuestionsSelected = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_selected_questions");
        final Configuration _result;
        if (_stmt.step()) {
          final Configuration _tmp;
          _tmp = new Configuration();
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp.setId(null);
          } else {
            _tmp.setId(_stmt.getText(_columnIndexOfId));
          }
          // content_type is read as text and converted back; text that names no constant throws
          // and the load fails.
          _tmp.setContentType(__ContentType_stringToEnum(_stmt.getText(_columnIndexOfContentType)));
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfSorting));
          _tmp.setSorting(__learnSessionSortingConverter.toSorting(_tmp_1));
          _tmp.setContentFilter((int) (_stmt.getLong(_columnIndexOfContentFilter)));
          _tmp.setNumQuestionsSelected((int) (_stmt.getLong(_columnIndexOfNumQuestionsSelected)));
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

  @Override
  @Nullable
  public Object clearSelection(@NonNull final ContentType contentType,
      @NonNull final long[] contentUnitIds,
      @NonNull final Continuation<? super Unit> $completion) {
    // The SQL is built per call because the number of placeholders depends on the length of the id
    // array.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        DELETE FROM learn_session_conf_selected_units\n");
    _stringBuilder.append("        WHERE\n");
    _stringBuilder.append("            learn_session_content_type = ?\n");
    _stringBuilder.append("            AND\n");
    _stringBuilder.append("            content_unit_id in (");
    final int _inputSize = contentUnitIds.length;
    // For an array of length 3 this appends "?,?,?", giving content_unit_id in (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // The content type takes position 1 and the ids follow from position 2; for {7, 9, 12}
        // they are bound at 2, 3 and 4. No configuration id is bound, so matching units are
        // removed from every configuration of that type.
        int _argIndex = 1;
        _stmt.bindText(_argIndex, __ContentType_enumToString(contentType));
        _argIndex = 2;
        for (long _item : contentUnitIds) {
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

  @Override
  @Nullable
  public List<Long> loadContentUnits(@Nullable final String confId,
      @NonNull final ContentType contentType) {
    final String _sql = "SELECT content_unit_id FROM learn_session_conf_selected_units WHERE learn_session_conf_id=? AND learn_session_content_type=?";
    // Blocking read without a transaction; the calling thread waits for the whole result list.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (confId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, confId);
        }
        _argIndex = 2;
        _stmt.bindText(_argIndex, __ContentType_enumToString(contentType));
        final List<Long> _result = new ArrayList<Long>();
        // Each row adds one element and no rows gives an empty list. Index 0 is the only selected
        // column, and a NULL value becomes a null element.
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
    });
  }

  @Override
  @Nullable
  public Object loadConfigurationForLearnUnit(@Nullable final String pcode,
      @NonNull final ContentType contentType,
      @NonNull final Continuation<? super Configuration> $completion) {
    // Runs the interface's default implementation inside a transaction.
    return DBUtil.performInTransactionSuspending(__db, (__cont) -> LearnSessionDao.DefaultImpls.loadConfigurationForLearnUnit(LearnSessionDao_Impl.this, pcode, contentType, __cont), $completion);
  }
}
