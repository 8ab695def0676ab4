/*
 * Maps LiveQuiz and LiveQuizRestriction objects to and from the live_quizzes and
 * live_quizzes_restricted SQLite tables through Room. The constructor builds four reusable
 * adapters that hold the SQL text and bind entity fields to positional parameters, and the insert,
 * update and delete methods hand their entity to one of them. Hand-written SQL covers bulk deletes
 * and the lookups, which copy row columns back into new objects. Public methods only choose how
 * the work runs, either blocking, as a coroutine or as an RxJava Single, and then delegate to a
 * helper that receives the open SQLiteConnection.
 */
package de.elvetra.data.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import de.elvetra.data.converter.EditionConverter;
import de.elvetra.domain.LiveQuiz;
import de.elvetra.domain.LiveQuizRestriction;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LiveQuizDao_Impl implements LiveQuizDao {
    /**
     * A single converter instance is shared by both LiveQuiz adapters and both read helpers, so
     * the edition is written with toInt and read back with toEdition; these two mappings must stay
     * inverse or a saved quiz would come back with a different edition.
     */
    private final EditionConverter __editionConverter = new EditionConverter();
    private final RoomDatabase __db;
    /**
     * The delete adapter binds only the id, and the update adapter binds every column plus the id
     * again for its WHERE clause.
     */
    private final EntityDeleteOrUpdateAdapter<LiveQuiz> __deleteAdapterOfLiveQuiz;
    private final EntityInsertAdapter<LiveQuiz> __insertAdapterOfLiveQuiz;
    private final EntityInsertAdapter<LiveQuizRestriction> __insertAdapterOfLiveQuizRestriction;
    private final EntityDeleteOrUpdateAdapter<LiveQuiz> __updateAdapterOfLiveQuiz;

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public LiveQuizDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // Parameter positions 1 to 10 in bind follow the column order in this INSERT; adding or
        // reordering a column means changing both places together. With OR ABORT, a row that
        // breaks a table constraint makes the statement fail and throw, and no existing row is
        // overwritten.
        this.__insertAdapterOfLiveQuiz = new EntityInsertAdapter<LiveQuiz>() {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `live_quizzes` (`id`,`pcode`,`pin_code`,`edition`,`name`,`user_name_generation`,`user_name`,`user_uuid`,`branding_color`,`branding_logo_url`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, LiveQuiz entity) {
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
                // The edition is stored as the integer from the converter rather than as text, so
                // it always gets a value and has no null branch.
                statement.bindLong(4, LiveQuizDao_Impl.this.__editionConverter.toInt(entity.getEdition()));
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getName());
                }
                // SQLite has no boolean type, so the flag is written as 1 or 0 and the read
                // helpers turn any nonzero value back into true.
                statement.bindLong(6, entity.getUserNameGeneration() ? 1L : 0L);
                if (entity.getUserName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getUserName());
                }
                if (entity.getUserUuid() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getUserUuid());
                }
                if (entity.getBrandingColor() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getBrandingColor());
                }
                if (entity.getBrandingLogoUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getBrandingLogoUrl());
                }
            }
        };
        // OR REPLACE makes a second insert with a conflicting key remove the old row and store the
        // new one instead of failing, so this one call both adds and refreshes a restriction.
        this.__insertAdapterOfLiveQuizRestriction = new EntityInsertAdapter<LiveQuizRestriction>() {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `live_quizzes_restricted` (`pcode`,`restriction_timestamp`) VALUES (?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, LiveQuizRestriction entity) {
                if (entity.getPcode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, entity.getPcode());
                }
                statement.bindLong(2, entity.getRestrictionTimestamp());
            }
        };
        // Only the id is bound, so the other fields of the passed LiveQuiz are ignored; a quiz
        // with id 7 deletes the row with id 7 whatever its other values are.
        this.__deleteAdapterOfLiveQuiz = new EntityDeleteOrUpdateAdapter<LiveQuiz>() {
            @Override
            protected String createQuery() {
                return "DELETE FROM `live_quizzes` WHERE `id` = ?";
            }

            @Override
            protected void bind(SQLiteStatement statement, LiveQuiz entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        // The id is set to the same value it is matched on, so this update cannot change a row's
        // id, and an entity whose id has no row changes nothing and raises no error.
        this.__updateAdapterOfLiveQuiz = new EntityDeleteOrUpdateAdapter<LiveQuiz>() {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `live_quizzes` SET `id` = ?,`pcode` = ?,`pin_code` = ?,`edition` = ?,`name` = ?,`user_name_generation` = ?,`user_name` = ?,`user_uuid` = ?,`branding_color` = ?,`branding_logo_url` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SQLiteStatement statement, LiveQuiz entity) {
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
                statement.bindLong(4, LiveQuizDao_Impl.this.__editionConverter.toInt(entity.getEdition()));
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getName());
                }
                statement.bindLong(6, entity.getUserNameGeneration() ? 1L : 0L);
                if (entity.getUserName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getUserName());
                }
                if (entity.getUserUuid() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, entity.getUserUuid());
                }
                if (entity.getBrandingColor() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, entity.getBrandingColor());
                }
                if (entity.getBrandingLogoUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, entity.getBrandingLogoUrl());
                }
                // WHERE `id` = ?
                statement.bindLong(11, entity.getId());
            }
        };
    }

    @Override
    public void save(final LiveQuiz liveQuiz) {
        if (liveQuiz == null) {
            throw new NullPointerException();
        }
        // The flags ask for a writable connection inside a transaction, and the call blocks the
        // current thread until the insert has finished.
        DBUtil.performBlocking(this.__db, false, true, _connection -> insertLiveQuiz(liveQuiz, _connection));
    }

    /**
     * Returns null only because the blocking block needs a result value, and nothing uses it.
     */
    Object insertLiveQuiz(LiveQuiz liveQuiz, SQLiteConnection _connection) {
        this.__insertAdapterOfLiveQuiz.insert(_connection, liveQuiz);
        return null;
    }

    @Override
    public void delete(final LiveQuiz liveQuiz) {
        if (liveQuiz == null) {
            throw new NullPointerException();
        }
        DBUtil.performBlocking(this.__db, false, true, _connection -> deleteLiveQuiz(liveQuiz, _connection));
    }

    Object deleteLiveQuiz(LiveQuiz liveQuiz, SQLiteConnection _connection) {
        // The row count that handle returns is discarded, so a delete that matched no row passes
        // silently.
        this.__deleteAdapterOfLiveQuiz.handle(_connection, liveQuiz);
        return null;
    }

    @Override
    public Object update(final LiveQuiz liveQuiz, Continuation<? super Unit> $completion) {
        if (liveQuiz == null) {
            throw new NullPointerException();
        }
        return DBUtil.performSuspending(this.__db, false, true, _connection -> updateLiveQuiz(liveQuiz, _connection), $completion);
    }

    Unit updateLiveQuiz(LiveQuiz liveQuiz, SQLiteConnection _connection) {
        this.__updateAdapterOfLiveQuiz.handle(_connection, liveQuiz);
        return Unit.INSTANCE;
    }

    @Override
    public void deleteAll() {
        // Removes every row of live_quizzes and leaves live_quizzes_restricted untouched.
        DBUtil.performBlocking(this.__db, false, true, LiveQuizDao_Impl::deleteAllLiveQuizzes);
    }

    private static Object deleteAllLiveQuizzes(SQLiteConnection _connection) {
        String _sql = "DELETE FROM live_quizzes";
        SQLiteStatement _stmt = _connection.prepare(_sql);
        // The statement is closed on both the normal and the failing path, and a failure is
        // rethrown unchanged so the surrounding transaction sees it.
        try {
            _stmt.step();
            _stmt.close();
            return null;
        } catch (Throwable th) {
            _stmt.close();
            throw th;
        }
    }

    @Override
    public void addRestriction(final LiveQuizRestriction liveQuizRestriction) {
        if (liveQuizRestriction == null) {
            throw new NullPointerException();
        }
        DBUtil.performBlocking(this.__db, false, true, _connection -> insertRestriction(liveQuizRestriction, _connection));
    }

    /**
     * Because of OR REPLACE in the adapter, adding a restriction again for the same key replaces
     * its timestamp rather than failing.
     */
    Object insertRestriction(LiveQuizRestriction liveQuizRestriction, SQLiteConnection _connection) {
        this.__insertAdapterOfLiveQuizRestriction.insert(_connection, liveQuizRestriction);
        return null;
    }

    @Override
    public Object checkRestriction(final String pinCode, Continuation<? super LiveQuizRestriction> $completion) {
        final String _sql = "SELECT * FROM live_quizzes_restricted WHERE pcode = ?";
        return DBUtil.performSuspending(this.__db, true, false, _connection -> queryRestriction(_sql, pinCode, _connection), $completion);
    }

    private static LiveQuizRestriction queryRestriction(String _sql, String pinCode, SQLiteConnection _connection) {
        LiveQuizRestriction liveQuizRestriction;
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // A null argument binds NULL, and in SQL "pcode = NULL" is never true, so a null value
            // always returns null and never matches a stored null pcode.
            if (pinCode == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, pinCode);
            }
            // Column positions are looked up by name before stepping, so a missing column throws
            // even when no row matches.
            int _columnIndexOfPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pcode");
            int _columnIndexOfRestrictionTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "restriction_timestamp");
            // Only the first row is read; if several rows match, the others are ignored.
            if (_stmt.step()) {
                String _tmpPcode = _stmt.isNull(_columnIndexOfPcode) ? null : _stmt.getText(_columnIndexOfPcode);
                long _tmpRestrictionTimestamp = _stmt.getLong(_columnIndexOfRestrictionTimestamp);
                liveQuizRestriction = new LiveQuizRestriction(_tmpPcode, _tmpRestrictionTimestamp);
            } else {
                liveQuizRestriction = null;
            }
            return liveQuizRestriction;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public void clearExpiredRestrictions(final long restrictionExpiryTimestamp) {
        DBUtil.performBlocking(this.__db, false, true, _connection -> deleteExpiredRestrictions(restrictionExpiryTimestamp, _connection));
    }

    private static Object deleteExpiredRestrictions(long restrictionExpiryTimestamp, SQLiteConnection _connection) {
        // The comparison is strict: with an expiry of 1000, a restriction stamped 999 is deleted
        // and one stamped 1000 is kept.
        String _sql = "DELETE FROM live_quizzes_restricted WHERE restriction_timestamp < ?";
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            _stmt.bindLong(1, restrictionExpiryTimestamp);
            _stmt.step();
            _stmt.close();
            return null;
        } catch (Throwable th) {
            _stmt.close();
            throw th;
        }
    }

    @Override
    public Object getById(final long id, Continuation<? super LiveQuiz> $completion) {
        final String _sql = "SELECT * FROM live_quizzes WHERE id = ?";
        // Resolves to the matching LiveQuiz, or to null when no row has this id.
        return DBUtil.performSuspending(this.__db, true, false, _connection -> queryById(_sql, id, _connection), $completion);
    }

    LiveQuiz queryById(String _sql, long id, SQLiteConnection _connection) {
        LiveQuiz _result;
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            _stmt.bindLong(1, id);
            // Columns are located by name, not by position, so this read does not depend on the
            // order of columns in SELECT *.
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pcode");
            int _columnIndexOfPinCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pin_code");
            int _columnIndexOfEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "edition");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfUserNameGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_name_generation");
            int _columnIndexOfUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_name");
            int _columnIndexOfUserUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_uuid");
            int _columnIndexOfBrandingColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "branding_color");
            int _columnIndexOfBrandingLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "branding_logo_url");
            // Only the first row is used. Every text column is checked for NULL before getText, so
            // a missing value becomes a Java null.
            if (_stmt.step()) {
                _result = new LiveQuiz();
                _result.setId(_stmt.getLong(_columnIndexOfId));
                _result.setPcode(_stmt.isNull(_columnIndexOfPcode) ? null : _stmt.getText(_columnIndexOfPcode));
                _result.setPinCode(_stmt.isNull(_columnIndexOfPinCode) ? null : _stmt.getText(_columnIndexOfPinCode));
                // The stored long is narrowed to int before conversion, matching the int that
                // toInt produced on write.
                _result.setEdition(this.__editionConverter.toEdition((int) _stmt.getLong(_columnIndexOfEdition)));
                _result.setName(_stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName));
                // Any nonzero stored value gives true, for example 1 or 2, and only 0 gives false.
                _result.setUserNameGeneration(((int) _stmt.getLong(_columnIndexOfUserNameGeneration)) != 0);
                _result.setUserName(_stmt.isNull(_columnIndexOfUserName) ? null : _stmt.getText(_columnIndexOfUserName));
                _result.setUserUuid(_stmt.isNull(_columnIndexOfUserUuid) ? null : _stmt.getText(_columnIndexOfUserUuid));
                _result.setBrandingColor(_stmt.isNull(_columnIndexOfBrandingColor) ? null : _stmt.getText(_columnIndexOfBrandingColor));
                _result.setBrandingLogoUrl(_stmt.isNull(_columnIndexOfBrandingLogoUrl) ? null : _stmt.getText(_columnIndexOfBrandingLogoUrl));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public Single<LiveQuiz> getByPin(final String pinCode) {
        final String _sql = "SELECT * FROM live_quizzes WHERE pin_code = ?";
        // Unlike the other reads, this one is wrapped in an RxJava Single, and the query runs only
        // when the Single is subscribed to.
        return RxRoom.createSingle(this.__db, true, false, _connection -> queryByPin(_sql, pinCode, _connection));
    }

    LiveQuiz queryByPin(String _sql, String pinCode, SQLiteConnection _connection) {
        LiveQuiz _result;
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // As in checkRestriction, a null pin binds NULL, which no row can equal, so the query
            // then finds nothing and the helper returns null.
            if (pinCode == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, pinCode);
            }
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pcode");
            int _columnIndexOfPinCode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pin_code");
            int _columnIndexOfEdition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "edition");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfUserNameGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_name_generation");
            int _columnIndexOfUserName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_name");
            int _columnIndexOfUserUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_uuid");
            int _columnIndexOfBrandingColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "branding_color");
            int _columnIndexOfBrandingLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "branding_logo_url");
            // The SQL has no ORDER BY, so if several quizzes share a pin, which one comes first
            // depends on SQLite and is not fixed by this code.
            if (_stmt.step()) {
                _result = new LiveQuiz();
                _result.setId(_stmt.getLong(_columnIndexOfId));
                _result.setPcode(_stmt.isNull(_columnIndexOfPcode) ? null : _stmt.getText(_columnIndexOfPcode));
                _result.setPinCode(_stmt.isNull(_columnIndexOfPinCode) ? null : _stmt.getText(_columnIndexOfPinCode));
                _result.setEdition(this.__editionConverter.toEdition((int) _stmt.getLong(_columnIndexOfEdition)));
                _result.setName(_stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName));
                _result.setUserNameGeneration(((int) _stmt.getLong(_columnIndexOfUserNameGeneration)) != 0);
                _result.setUserName(_stmt.isNull(_columnIndexOfUserName) ? null : _stmt.getText(_columnIndexOfUserName));
                _result.setUserUuid(_stmt.isNull(_columnIndexOfUserUuid) ? null : _stmt.getText(_columnIndexOfUserUuid));
                _result.setBrandingColor(_stmt.isNull(_columnIndexOfBrandingColor) ? null : _stmt.getText(_columnIndexOfBrandingColor));
                _result.setBrandingLogoUrl(_stmt.isNull(_columnIndexOfBrandingLogoUrl) ? null : _stmt.getText(_columnIndexOfBrandingLogoUrl));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }
}
