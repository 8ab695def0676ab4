/*
 * Maps Exam objects to rows of the exams table and back. It offers insert-or-replace, delete by
 * id, full update, delete-all, lookup by id as a suspending call and lookup by pin code as an
 * RxJava Single. The constructor builds three statement binders that share one EditionConverter.
 * save, delete and update each hand the Exam to the matching binder inside a blocking write
 * transaction on the shared RoomDatabase. The two readers prepare a SELECT *, find column
 * positions by name and copy the first row into a new Exam field by field, giving null when no row
 * matches.
 */
package de.elvetra.data.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import de.elvetra.data.converter.EditionConverter;
import de.elvetra.domain.Exam;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExamDao_Impl implements ExamDao {
  // Shared database handle; every method gets its connection from it through DBUtil or RxRoom
  // rather than holding one.
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Exam> __insertAdapterOfExam;

  private final EntityDeleteOrUpdateAdapter<Exam> __deleteAdapterOfExam;

  private final EntityDeleteOrUpdateAdapter<Exam> __updateAdapterOfExam;

  // A single converter instance serves both binders that write edition and both readers that read
  // it back, so the same mapping applies in both directions.
  private final EditionConverter __editionConverter = new EditionConverter();

  public ExamDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Insert binder: positions 1 to 11 follow the column order written in createQuery, so
    // reordering either the binds or the column list would put values into the wrong columns.
    // Nullable text fields are bound as SQL NULL instead of passing null to bindText.
    this.__insertAdapterOfExam = new EntityInsertAdapter<Exam>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Exam entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getPcode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPcode());
        }
        if (entity.getPinCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPinCode());
        }
        // id, edition and duration are bound with bindLong and have no null branch; edition always
        // goes through the converter and is stored as an integer.
        statement.bindLong(4, __editionConverter.toInt(entity.getEdition()));
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDescription());
        }
        if (entity.getUserUuid() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getUserUuid());
        }
        if (entity.getUserName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getUserName());
        }
        statement.bindLong(9, entity.getDuration());
        if (entity.getLogoUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getLogoUrl());
        }
        if (entity.getColorCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getColorCode());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE removes any existing row that conflicts on a uniqueness constraint and
        // then inserts the new one, so save also overwrites a stored exam instead of failing.
        return "INSERT OR REPLACE INTO `exams` (`id`,`pcode`,`pin_code`,`edition`,`name`,`description`,`user_uuid`,`user_name`,`duration`,`logo_url`,`color_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Delete binder binds only the id, so every other field of the passed Exam is ignored and an
    // Exam carrying just its id is enough to delete the row.
    this.__deleteAdapterOfExam = new EntityDeleteOrUpdateAdapter<Exam>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Exam entity) {
        statement.bindLong(1, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `exams` WHERE `id` = ?";
      }
    };
    // Update binder fills 12 parameters: the 11 SET values in the same order as the insert binder,
    // then the id again for the WHERE clause.
    this.__updateAdapterOfExam = new EntityDeleteOrUpdateAdapter<Exam>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Exam entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getPcode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPcode());
        }
        if (entity.getPinCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPinCode());
        }
        statement.bindLong(4, __editionConverter.toInt(entity.getEdition()));
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDescription());
        }
        if (entity.getUserUuid() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getUserUuid());
        }
        if (entity.getUserName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getUserName());
        }
        statement.bindLong(9, entity.getDuration());
        if (entity.getLogoUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getLogoUrl());
        }
        if (entity.getColorCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getColorCode());
        }
        // The WHERE id reads the same getter as the SET at position 1, so the row is found by the
        // exam's current id; an id with no stored row updates nothing.
        statement.bindLong(12, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint violation and undoes that
        // statement's changes.
        return "UPDATE OR ABORT `exams` SET `id` = ?,`pcode` = ?,`pin_code` = ?,`edition` = ?,`name` = ?,`description` = ?,`user_uuid` = ?,`user_name` = ?,`duration` = ?,`logo_url` = ?,`color_code` = ? WHERE `id` = ?";
      }
    };
  }

  // The list is empty because the only converter is created directly as a field here rather than
  // supplied by the database.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void save(@NonNull final Exam exam) {
    // Calling getClass on a null argument throws NullPointerException before any connection is
    // taken.
    exam.getClass();
    // The false and true arguments request a writable connection inside a transaction; the calling
    // thread blocks until the insert has finished.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfExam.insert(_connection, exam);
      return null;
    });
  }

  @Override
  public void delete(@NonNull final Exam exam) {
    exam.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfExam.handle(_connection, exam);
      return null;
    });
  }

  @Override
  public void update(@NonNull final Exam exam) {
    // Same null check as in save and delete, so a null Exam fails before the transaction starts.
    exam.getClass();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfExam.handle(_connection, exam);
      return null;
    });
  }

  @Override
  public void deleteAll() {
    // Without a WHERE clause every row of exams is removed. One step is enough because DELETE
    // returns no rows, and the finally block closes the statement even when step throws.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM exams";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Runs on a read-only connection without a transaction and delivers its result through
  // $completion: the mapped Exam, or null when no row has this id.
  @Override
  @Nullable
  public Object getById(final long id, @NonNull final Continuation<? super Exam> $completion) {
    final String _sql = "SELECT * FROM exams WHERE id = ?";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // Column positions are looked up by name once, before stepping, so SELECT * works whatever
        // the table's column order; a missing column throws instead of reading the wrong value.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pcode");
        final int _columnIndexOfPinCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pin_code");
        final int _columnIndexOfEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "edition");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfUserUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_uuid");
        final int _columnIndexOfUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_name");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo_url");
        final int _columnIndexOfColorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color_code");
        final Exam _result;
        // Only the first row is read; when step returns false the result is null.
        if (_stmt.step()) {
          final Exam _tmp;
          _tmp = new Exam();
          _tmp.setId(_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfPcode)) {
            _tmp.setPcode(null);
          } else {
            _tmp.setPcode(_stmt.getText(_columnIndexOfPcode));
          }
          if (_stmt.isNull(_columnIndexOfPinCode)) {
            _tmp.setPinCode(null);
          } else {
            _tmp.setPinCode(_stmt.getText(_columnIndexOfPinCode));
          }
          final int _tmp_1;
          // edition is read as a long and narrowed to int before the converter sees it; for
          // example a stored 2 is passed to toEdition as 2.
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfEdition));
          _tmp.setEdition(__editionConverter.toEdition(_tmp_1));
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmp.setName(null);
          } else {
            _tmp.setName(_stmt.getText(_columnIndexOfName));
          }
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmp.setDescription(null);
          } else {
            _tmp.setDescription(_stmt.getText(_columnIndexOfDescription));
          }
          if (_stmt.isNull(_columnIndexOfUserUuid)) {
            _tmp.setUserUuid(null);
          } else {
            _tmp.setUserUuid(_stmt.getText(_columnIndexOfUserUuid));
          }
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmp.setUserName(null);
          } else {
            _tmp.setUserName(_stmt.getText(_columnIndexOfUserName));
          }
          // The int cast keeps only the low 32 bits, so a stored 2147483648 would come back as
          // -2147483648.
          _tmp.setDuration((int) (_stmt.getLong(_columnIndexOfDuration)));
          if (_stmt.isNull(_columnIndexOfLogoUrl)) {
            _tmp.setLogoUrl(null);
          } else {
            _tmp.setLogoUrl(_stmt.getText(_columnIndexOfLogoUrl));
          }
          if (_stmt.isNull(_columnIndexOfColorCode)) {
            _tmp.setColorCode(null);
          } else {
            _tmp.setColorCode(_stmt.getText(_columnIndexOfColorCode));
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

  // Wraps the same row mapping in a Single; the query runs inside the Single through RxRoom rather
  // than when getByPin is called.
  @Override
  @NonNull
  public Single<Exam> getByPin(@Nullable final String pinCode) {
    final String _sql = "SELECT * FROM exams WHERE pin_code = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null pin is bound as SQL NULL. Since pin_code = NULL is never true in SQL, no row
        // matches and the lambda returns null.
        if (pinCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pinCode);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pcode");
        final int _columnIndexOfPinCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pin_code");
        final int _columnIndexOfEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "edition");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfUserUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_uuid");
        final int _columnIndexOfUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_name");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logo_url");
        final int _columnIndexOfColorCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "color_code");
        final Exam _result;
        // If several exams share a pin code, only the first row SQLite returns is mapped, and
        // without ORDER BY which row that is is not fixed.
        if (_stmt.step()) {
          final Exam _tmp;
          _tmp = new Exam();
          _tmp.setId(_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfPcode)) {
            _tmp.setPcode(null);
          } else {
            _tmp.setPcode(_stmt.getText(_columnIndexOfPcode));
          }
          if (_stmt.isNull(_columnIndexOfPinCode)) {
            _tmp.setPinCode(null);
          } else {
            _tmp.setPinCode(_stmt.getText(_columnIndexOfPinCode));
          }
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfEdition));
          _tmp.setEdition(__editionConverter.toEdition(_tmp_1));
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmp.setName(null);
          } else {
            _tmp.setName(_stmt.getText(_columnIndexOfName));
          }
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmp.setDescription(null);
          } else {
            _tmp.setDescription(_stmt.getText(_columnIndexOfDescription));
          }
          if (_stmt.isNull(_columnIndexOfUserUuid)) {
            _tmp.setUserUuid(null);
          } else {
            _tmp.setUserUuid(_stmt.getText(_columnIndexOfUserUuid));
          }
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmp.setUserName(null);
          } else {
            _tmp.setUserName(_stmt.getText(_columnIndexOfUserName));
          }
          _tmp.setDuration((int) (_stmt.getLong(_columnIndexOfDuration)));
          if (_stmt.isNull(_columnIndexOfLogoUrl)) {
            _tmp.setLogoUrl(null);
          } else {
            _tmp.setLogoUrl(_stmt.getText(_columnIndexOfLogoUrl));
          }
          if (_stmt.isNull(_columnIndexOfColorCode)) {
            _tmp.setColorCode(null);
          } else {
            _tmp.setColorCode(_stmt.getText(_columnIndexOfColorCode));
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
}
