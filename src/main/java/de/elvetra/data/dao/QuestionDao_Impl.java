/*
 * Maps Question objects to rows of the SQLite table questions and back, through Room's connection
 * and statement API. The constructor builds four statement helpers once: insert-or-replace, delete
 * by local_id, update by local_id, and an upsert that pairs a plain insert with a plain update.
 * Every write method runs one of these helpers, or a raw DELETE, inside a write transaction. Read
 * methods prepare a SELECT, bind their arguments from left to right and step through the rows,
 * always closing the statement in a finally block. They rebuild full Question objects, or collect
 * local_id values, QuestionId triples or a single count. Most methods are Kotlin suspend
 * functions; delete and getQuestionsForQuizzes block the caller, loadById returns an RxJava
 * Single, and three course counts return Flowables.
 */
package de.elvetra.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import de.elvetra.data.structures.QuestionId;
import de.elvetra.domain.Question;
import de.elvetra.domain.QuestionTypeConverter;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the abstract QuestionDao for one RoomDatabase. The only state is the database, the
 * converter and the statement helpers, all final and set in the constructor, so every call works
 * on the same objects and none keeps data between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionDao_Impl extends QuestionDao {
  // Every method passes this database to DBUtil or RxRoom, which choose the connection, the read
  // or write mode and the transaction around each block of work.
  private final RoomDatabase __db;

  // Used only by saveQuestions; its statement is INSERT OR REPLACE, so a row that clashes with an
  // existing key replaces the old row instead of failing.
  private final EntityInsertAdapter<Question> __insertAdapterOfQuestion;

  // One converter instance does the work in both directions. Its toValue turns the type property
  // into the Integer stored in column 18 of every insert and update, and its toType turns the
  // stored Integer back into the property on every full-row read.
  private final QuestionTypeConverter __questionTypeConverter = new QuestionTypeConverter();

  // Binds only local_id, so a delete matches rows by that key alone; every other property of the
  // passed Question is ignored.
  private final EntityDeleteOrUpdateAdapter<Question> __deleteAdapterOfQuestion;

  // Shared by update and updateQuestions, which therefore behave identically: each Question
  // rewrites the row whose local_id equals its own.
  private final EntityDeleteOrUpdateAdapter<Question> __updateAdapterOfQuestion;

  // Used only by save; it tries a plain INSERT first and falls back to a plain UPDATE with the
  // same entity when the insert hits a unique-key conflict, which is how Room's upsert works.
  private final EntityUpsertAdapter<Question> __upsertAdapterOfQuestion;

  // Builds all the statement helpers once, so later calls reuse them. Each anonymous class
  // supplies its SQL through createQuery and a bind method that fills the placeholders from one
  // Question at a time.
  public QuestionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfQuestion = new EntityInsertAdapter<Question>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Question entity) {
        // A primitive long, so it is bound without a null check; the SQL wraps this placeholder in
        // nullif, which turns a local id of 0 into NULL.
        statement.bindLong(1, entity.getLocalId());
        // Nullable Long and String properties are checked first because bindLong and bindText need
        // a value; a null property is written as SQL NULL instead.
        if (entity.getLocalQuizId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getLocalQuizId());
        }
        if (entity.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getId());
        }
        if (entity.getQuizId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getQuizId());
        }
        if (entity.getLearnUnitPcode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLearnUnitPcode());
        }
        if (entity.getLiveQuizId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLiveQuizId());
        }
        if (entity.getExamId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getExamId());
        }
        // Booleans have no SQL type of their own and are stored as integers: true becomes 1 and
        // false becomes 0. The read methods turn any non-zero value back into true.
        statement.bindLong(8, entity.getPollQuestion() ? 1L : 0L);
        statement.bindLong(9, entity.getFavorite() ? 1L : 0L);
        statement.bindLong(10, entity.getLearnBox());
        statement.bindLong(11, entity.getLearnBoxPrevious());
        statement.bindLong(12, entity.getLearnBoxUpdatedAt());
        statement.bindLong(13, entity.getWrongAnswered() ? 1L : 0L);
        statement.bindLong(14, entity.getPosition());
        statement.bindLong(15, entity.getPositionOfQuiz());
        if (entity.getText() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getText());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getImageUrl());
        }
        // The type property is written through the converter. If toValue returns null, the column
        // gets NULL; otherwise it gets the Integer, widened to long by bindLong.
        final Integer _tmp = __questionTypeConverter.toValue(entity.getType());
        if (_tmp == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp);
        }
        if (entity.getWeblink() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getWeblink());
        }
        if (entity.getExplanation() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getExplanation());
        }
        // The right property is a nullable Boolean with three states: null stays NULL, true
        // becomes 1 and false becomes 0. Reads map NULL back to null, so "not yet known" survives
        // a round trip.
        final Integer _tmp_1 = entity.getRight() == null ? null : entity.getRight() ? 1 : 0;
        if (_tmp_1 == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_1);
        }
        statement.bindLong(22, entity.getNumWrong());
        statement.bindLong(23, entity.getNumRight());
        statement.bindLong(24, entity.getAnswerMaxCharNum());
        statement.bindLong(25, entity.getAnswerMaxSubmissions());
        statement.bindLong(26, entity.getAnswersOrdered() ? 1L : 0L);
      }

      @Override
      protected @NonNull String createQuery() {
          // Twenty-six columns and twenty-six placeholders, in the same order as the bind method.
          // Because of nullif(?, 0), a Question with localId 0 is written with NULL in local_id
          // rather than 0. OR REPLACE deletes any row that conflicts on a unique key before
          // inserting the new one.
          return "INSERT OR REPLACE INTO `questions` (`local_id`,`local_quiz_id`,`id`,`quiz_id`,`learn_unit_pcode`,`live_quiz_id`,`exam_id`,`poll_question`,`favorite`,`learn_box`,`learn_box_previous`,`learn_box_updated_at`,`wrong_answered`,`position`,`position_of_quiz`,`text`,`image_url`,`type`,`weblink`,`explanation`,`right`,`num_wrong`,`num_right`,`answer_max_char_num`,`answer_max_submissions`,`answers_ordered`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // The WHERE clause uses only local_id, so a Question whose localId matches no row deletes
    // nothing and raises no error.
    this.__deleteAdapterOfQuestion = new EntityDeleteOrUpdateAdapter<Question>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Question entity) {
        statement.bindLong(1, entity.getLocalId());
      }

      @Override
      protected @NonNull String createQuery() {
        return "DELETE FROM `questions` WHERE `local_id` = ?";
      }
    };
    // Binds the same 26 SET values as the insert helper, then binds local_id again as placeholder
    // 27 for the WHERE clause.
    this.__updateAdapterOfQuestion = new EntityDeleteOrUpdateAdapter<Question>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Question entity) {
        statement.bindLong(1, entity.getLocalId());
        if (entity.getLocalQuizId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getLocalQuizId());
        }
        if (entity.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getId());
        }
        if (entity.getQuizId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getQuizId());
        }
        if (entity.getLearnUnitPcode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLearnUnitPcode());
        }
        if (entity.getLiveQuizId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLiveQuizId());
        }
        if (entity.getExamId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getExamId());
        }
        statement.bindLong(8, entity.getPollQuestion() ? 1L : 0L);
        statement.bindLong(9, entity.getFavorite() ? 1L : 0L);
        statement.bindLong(10, entity.getLearnBox());
        statement.bindLong(11, entity.getLearnBoxPrevious());
        statement.bindLong(12, entity.getLearnBoxUpdatedAt());
        statement.bindLong(13, entity.getWrongAnswered() ? 1L : 0L);
        statement.bindLong(14, entity.getPosition());
        statement.bindLong(15, entity.getPositionOfQuiz());
        if (entity.getText() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getText());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getImageUrl());
        }
        final Integer _tmp = __questionTypeConverter.toValue(entity.getType());
        if (_tmp == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp);
        }
        if (entity.getWeblink() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getWeblink());
        }
        if (entity.getExplanation() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getExplanation());
        }
        final Integer _tmp_1 = entity.getRight() == null ? null : entity.getRight() ? 1 : 0;
        if (_tmp_1 == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_1);
        }
        statement.bindLong(22, entity.getNumWrong());
        statement.bindLong(23, entity.getNumRight());
        statement.bindLong(24, entity.getAnswerMaxCharNum());
        statement.bindLong(25, entity.getAnswerMaxSubmissions());
        statement.bindLong(26, entity.getAnswersOrdered() ? 1L : 0L);
        // Placeholder 27 is the key in WHERE local_id = ?. Placeholder 1 sets local_id to the same
        // value, so an update never moves a row to a new key.
        statement.bindLong(27, entity.getLocalId());
      }

      @Override
      protected @NonNull String createQuery() {
          // OR ABORT stops the statement with an error on a constraint conflict instead of
          // replacing rows. A Question whose local_id matches no row changes nothing.
          return "UPDATE OR ABORT `questions` SET `local_id` = ?,`local_quiz_id` = ?,`id` = ?,`quiz_id` = ?,`learn_unit_pcode` = ?,`live_quiz_id` = ?,`exam_id` = ?,`poll_question` = ?,`favorite` = ?,`learn_box` = ?,`learn_box_previous` = ?,`learn_box_updated_at` = ?,`wrong_answered` = ?,`position` = ?,`position_of_quiz` = ?,`text` = ?,`image_url` = ?,`type` = ?,`weblink` = ?,`explanation` = ?,`right` = ?,`num_wrong` = ?,`num_right` = ?,`answer_max_char_num` = ?,`answer_max_submissions` = ?,`answers_ordered` = ? WHERE `local_id` = ?";
      }
    };
    // Room's upsert adapter takes two helpers: an insert, tried first, and an update, used for an
    // entity when its insert fails on a unique constraint.
    this.__upsertAdapterOfQuestion = new EntityUpsertAdapter<Question>(new EntityInsertAdapter<Question>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Question entity) {
        statement.bindLong(1, entity.getLocalId());
        if (entity.getLocalQuizId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getLocalQuizId());
        }
        if (entity.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getId());
        }
        if (entity.getQuizId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getQuizId());
        }
        if (entity.getLearnUnitPcode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLearnUnitPcode());
        }
        if (entity.getLiveQuizId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLiveQuizId());
        }
        if (entity.getExamId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getExamId());
        }
        statement.bindLong(8, entity.getPollQuestion() ? 1L : 0L);
        statement.bindLong(9, entity.getFavorite() ? 1L : 0L);
        statement.bindLong(10, entity.getLearnBox());
        statement.bindLong(11, entity.getLearnBoxPrevious());
        statement.bindLong(12, entity.getLearnBoxUpdatedAt());
        statement.bindLong(13, entity.getWrongAnswered() ? 1L : 0L);
        statement.bindLong(14, entity.getPosition());
        statement.bindLong(15, entity.getPositionOfQuiz());
        if (entity.getText() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getText());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getImageUrl());
        }
        final Integer _tmp = __questionTypeConverter.toValue(entity.getType());
        if (_tmp == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp);
        }
        if (entity.getWeblink() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getWeblink());
        }
        if (entity.getExplanation() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getExplanation());
        }
        final Integer _tmp_1 = entity.getRight() == null ? null : entity.getRight() ? 1 : 0;
        if (_tmp_1 == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_1);
        }
        statement.bindLong(22, entity.getNumWrong());
        statement.bindLong(23, entity.getNumRight());
        statement.bindLong(24, entity.getAnswerMaxCharNum());
        statement.bindLong(25, entity.getAnswerMaxSubmissions());
        statement.bindLong(26, entity.getAnswersOrdered() ? 1L : 0L);
      }

      @Override
      protected @NonNull String createQuery() {
          // Unlike the insert helper this INSERT has no OR REPLACE, so a conflict raises the error
          // that makes the upsert adapter switch to the UPDATE below. nullif still writes a local
          // id of 0 as NULL.
          return "INSERT INTO `questions` (`local_id`,`local_quiz_id`,`id`,`quiz_id`,`learn_unit_pcode`,`live_quiz_id`,`exam_id`,`poll_question`,`favorite`,`learn_box`,`learn_box_previous`,`learn_box_updated_at`,`wrong_answered`,`position`,`position_of_quiz`,`text`,`image_url`,`type`,`weblink`,`explanation`,`right`,`num_wrong`,`num_right`,`answer_max_char_num`,`answer_max_submissions`,`answers_ordered`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    }, new EntityDeleteOrUpdateAdapter<Question>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Question entity) {
        statement.bindLong(1, entity.getLocalId());
        if (entity.getLocalQuizId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getLocalQuizId());
        }
        if (entity.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getId());
        }
        if (entity.getQuizId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getQuizId());
        }
        if (entity.getLearnUnitPcode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getLearnUnitPcode());
        }
        if (entity.getLiveQuizId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLiveQuizId());
        }
        if (entity.getExamId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getExamId());
        }
        statement.bindLong(8, entity.getPollQuestion() ? 1L : 0L);
        statement.bindLong(9, entity.getFavorite() ? 1L : 0L);
        statement.bindLong(10, entity.getLearnBox());
        statement.bindLong(11, entity.getLearnBoxPrevious());
        statement.bindLong(12, entity.getLearnBoxUpdatedAt());
        statement.bindLong(13, entity.getWrongAnswered() ? 1L : 0L);
        statement.bindLong(14, entity.getPosition());
        statement.bindLong(15, entity.getPositionOfQuiz());
        if (entity.getText() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getText());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getImageUrl());
        }
        final Integer _tmp = __questionTypeConverter.toValue(entity.getType());
        if (_tmp == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp);
        }
        if (entity.getWeblink() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getWeblink());
        }
        if (entity.getExplanation() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getExplanation());
        }
        final Integer _tmp_1 = entity.getRight() == null ? null : entity.getRight() ? 1 : 0;
        if (_tmp_1 == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, _tmp_1);
        }
        statement.bindLong(22, entity.getNumWrong());
        statement.bindLong(23, entity.getNumRight());
        statement.bindLong(24, entity.getAnswerMaxCharNum());
        statement.bindLong(25, entity.getAnswerMaxSubmissions());
        statement.bindLong(26, entity.getAnswersOrdered() ? 1L : 0L);
        // As in the update helper, placeholder 27 feeds the WHERE clause, so the fallback update
        // targets the row with this Question's own local_id.
        statement.bindLong(27, entity.getLocalId());
      }

      @Override
      protected @NonNull String createQuery() {
          // A plain UPDATE with no conflict clause, run only for entities whose insert conflicted.
          return "UPDATE `questions` SET `local_id` = ?,`local_quiz_id` = ?,`id` = ?,`quiz_id` = ?,`learn_unit_pcode` = ?,`live_quiz_id` = ?,`exam_id` = ?,`poll_question` = ?,`favorite` = ?,`learn_box` = ?,`learn_box_previous` = ?,`learn_box_updated_at` = ?,`wrong_answered` = ?,`position` = ?,`position_of_quiz` = ?,`text` = ?,`image_url` = ?,`type` = ?,`weblink` = ?,`explanation` = ?,`right` = ?,`num_wrong` = ?,`num_right` = ?,`answer_max_char_num` = ?,`answer_max_submissions` = ?,`answers_ordered` = ? WHERE `local_id` = ?";
      }
    });
  }

  // The only write that blocks the calling thread instead of suspending; it must not be called on
  // a thread that has to stay responsive.
  @Override
  public void delete(final Question... questions) {
    // The arguments false and true ask for a writable connection and a transaction, so deleting
    // several Questions either completes for all of them or rolls back as a whole.
    DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
      this.__deleteAdapterOfQuestion.handleMultiple(_connection, questions);
      return null;
    });
  }

  // Upserts every Question in one write transaction and completes the continuation with one row id
  // per input, in input order. Returning Object is the Kotlin suspend convention: the value is
  // either the result or a suspension marker.
  @Override
  public Object save(final Question[] questions,
      final Continuation<? super Long[]> $completion) {
    return DBUtil.performSuspending(this.__db, false, true, (_connection) -> {
      // Returns a boxed Long[] whose length equals questions.length, with each entry the row id
      // Room reports for the insert or update of that entity.
      return __upsertAdapterOfQuestion.upsertAndReturnIdsArrayBox(_connection, questions);
    }, $completion);
  }

  // Reads at most one row, using the local id as the key, and emits it through an RxJava Single
  // whose work runs when the Single is subscribed.
  @Override
  public Single<Question> loadById(final long localQuestionId) {
    final String _sql = "SELECT * FROM questions WHERE local_id = ?";
    // The arguments true and false open a read-only connection without a transaction, which is
    // enough for a single SELECT.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localQuestionId);
        // SELECT * gives no fixed column order in code, so each index is looked up by name.
        // getColumnIndexOrThrow fails at once if the table lacks a column the mapping needs.
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
        final int _columnIndexOfLocalQuizId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_quiz_id");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfQuizId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quiz_id");
        final int _columnIndexOfLearnUnitPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_unit_pcode");
        final int _columnIndexOfLiveQuizId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "live_quiz_id");
        final int _columnIndexOfExamId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exam_id");
        final int _columnIndexOfPollQuestion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poll_question");
        final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final int _columnIndexOfLearnBox = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box");
        final int _columnIndexOfLearnBoxPrevious = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_previous");
        final int _columnIndexOfLearnBoxUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_updated_at");
        final int _columnIndexOfWrongAnswered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wrong_answered");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfPositionOfQuiz = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position_of_quiz");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfWeblink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weblink");
        final int _columnIndexOfExplanation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "explanation");
        final int _columnIndexOfRight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "right");
        final int _columnIndexOfNumWrong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong");
        final int _columnIndexOfNumRight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right");
        final int _columnIndexOfAnswerMaxCharNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answer_max_char_num");
        final int _columnIndexOfAnswerMaxSubmissions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answer_max_submissions");
        final int _columnIndexOfAnswersOrdered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answers_ordered");
        final Question _result;
        // step() is called once; only the first row is read. Since local_id is the key, at most
        // one row can match.
        if (_stmt.step()) {
          _result = new Question();
          // local_id is read with getLong without a null check, so the Question always gets a
          // primitive id.
          _result.setLocalId(_stmt.getLong(_columnIndexOfLocalId));
          _result.setLocalQuizId(_stmt.isNull(_columnIndexOfLocalQuizId) ? null : _stmt.getLong(_columnIndexOfLocalQuizId));
          _result.setId(_stmt.isNull(_columnIndexOfId) ? null : _stmt.getLong(_columnIndexOfId));
          _result.setQuizId(_stmt.isNull(_columnIndexOfQuizId) ? null : _stmt.getLong(_columnIndexOfQuizId));
          _result.setLearnUnitPcode(_stmt.isNull(_columnIndexOfLearnUnitPcode) ? null : _stmt.getText(_columnIndexOfLearnUnitPcode));
          _result.setLiveQuizId(_stmt.isNull(_columnIndexOfLiveQuizId) ? null : _stmt.getLong(_columnIndexOfLiveQuizId));
          _result.setExamId(_stmt.isNull(_columnIndexOfExamId) ? null : _stmt.getLong(_columnIndexOfExamId));
          final boolean _tmpPollQuestion;
          final int _tmp;
          // The stored integer is narrowed to int and compared with 0, so 1 gives true, 0 gives
          // false, and any other non-zero value, such as 2, also gives true.
          _tmp = (int) (_stmt.getLong(_columnIndexOfPollQuestion));
          _tmpPollQuestion = _tmp != 0;
          _result.setPollQuestion(_tmpPollQuestion);
          final boolean _tmpFavorite;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfFavorite));
          _tmpFavorite = _tmp_1 != 0;
          _result.setFavorite(_tmpFavorite);
          final int _tmpLearnBox;
          // Integer columns arrive as long and are cast to int. The cast keeps only the low 32
          // bits, so a stored 4294967297 would come back as 1.
          _tmpLearnBox = (int) (_stmt.getLong(_columnIndexOfLearnBox));
          _result.setLearnBox(_tmpLearnBox);
          final int _tmpLearnBoxPrevious;
          _tmpLearnBoxPrevious = (int) (_stmt.getLong(_columnIndexOfLearnBoxPrevious));
          _result.setLearnBoxPrevious(_tmpLearnBoxPrevious);
          final long _tmpLearnBoxUpdatedAt;
          // learn_box_updated_at keeps the full long with no cast, unlike the counters and
          // positions around it.
          _tmpLearnBoxUpdatedAt = _stmt.getLong(_columnIndexOfLearnBoxUpdatedAt);
          _result.setLearnBoxUpdatedAt(_tmpLearnBoxUpdatedAt);
          final boolean _tmpWrongAnswered;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfWrongAnswered));
          _tmpWrongAnswered = _tmp_2 != 0;
          _result.setWrongAnswered(_tmpWrongAnswered);
          final int _tmpPosition;
          _tmpPosition = (int) (_stmt.getLong(_columnIndexOfPosition));
          _result.setPosition(_tmpPosition);
          final int _tmpPositionOfQuiz;
          _tmpPositionOfQuiz = (int) (_stmt.getLong(_columnIndexOfPositionOfQuiz));
          _result.setPositionOfQuiz(_tmpPositionOfQuiz);
          final String _tmpText;
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText);
          }
          _result.setText(_tmpText);
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          _result.setImageUrl(_tmpImageUrl);
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_3 = null;
          } else {
            // A NULL type column is passed on as a null Integer; what toType returns for null is
            // decided by the converter.
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfType));
          }
          _result.setType(__questionTypeConverter.toType(_tmp_3));
          final String _tmpWeblink;
          if (_stmt.isNull(_columnIndexOfWeblink)) {
            _tmpWeblink = null;
          } else {
            _tmpWeblink = _stmt.getText(_columnIndexOfWeblink);
          }
          _result.setWeblink(_tmpWeblink);
          final String _tmpExplanation;
          if (_stmt.isNull(_columnIndexOfExplanation)) {
            _tmpExplanation = null;
          } else {
            _tmpExplanation = _stmt.getText(_columnIndexOfExplanation);
          }
          _result.setExplanation(_tmpExplanation);
          final Boolean _tmpRight;
          final Integer _tmp_4;
          if (_stmt.isNull(_columnIndexOfRight)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfRight));
          }
          // Rebuilds the three-state flag: NULL gives null, 0 gives false and any other value
          // gives true.
          _tmpRight = _tmp_4 == null ? null : _tmp_4 != 0;
          _result.setRight(_tmpRight);
          final int _tmpNumWrong;
          _tmpNumWrong = (int) (_stmt.getLong(_columnIndexOfNumWrong));
          _result.setNumWrong(_tmpNumWrong);
          final int _tmpNumRight;
          _tmpNumRight = (int) (_stmt.getLong(_columnIndexOfNumRight));
          _result.setNumRight(_tmpNumRight);
          final int _tmpAnswerMaxCharNum;
          _tmpAnswerMaxCharNum = (int) (_stmt.getLong(_columnIndexOfAnswerMaxCharNum));
          _result.setAnswerMaxCharNum(_tmpAnswerMaxCharNum);
          final int _tmpAnswerMaxSubmissions;
          _tmpAnswerMaxSubmissions = (int) (_stmt.getLong(_columnIndexOfAnswerMaxSubmissions));
          _result.setAnswerMaxSubmissions(_tmpAnswerMaxSubmissions);
          final boolean _tmpAnswersOrdered;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfAnswersOrdered));
          _tmpAnswersOrdered = _tmp_5 != 0;
          _result.setAnswersOrdered(_tmpAnswersOrdered);
        } else {
          // No row has this local id, so the result is null and the Single gets no Question to
          // emit.
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed in finally, so the connection is released even when a column
        // lookup or a conversion throws.
        _stmt.close();
      }
    });
  }

  // Returns all questions of several quizzes as one list, ordered by position_of_quiz and then by
  // position. Unlike its neighbours it blocks the caller and does not suspend.
  @Override
  public List<Question> getQuestionsForQuizzes(final long... localQuizIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM questions WHERE local_quiz_id in (");
    final int _inputSize = localQuizIds.length;
    // Appends one placeholder per id. For example, three ids give "local_quiz_id in (?,?,?)". An
    // empty array gives "in ()", which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")  ORDER BY position_of_quiz ASC, position ASC");
    final String _sql = _stringBuilder.toString();
    // The SQL is built outside the lambda, while the binding happens inside it on the connection
    // Room provides.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // Each long is bound in array order from index 1 upward. Primitive longs cannot be null,
        // so no bindNull branch is needed.
        for (long _item : localQuizIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
        final int _columnIndexOfLocalQuizId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_quiz_id");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfQuizId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quiz_id");
        final int _columnIndexOfLearnUnitPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_unit_pcode");
        final int _columnIndexOfLiveQuizId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "live_quiz_id");
        final int _columnIndexOfExamId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exam_id");
        final int _columnIndexOfPollQuestion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poll_question");
        final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final int _columnIndexOfLearnBox = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box");
        final int _columnIndexOfLearnBoxPrevious = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_previous");
        final int _columnIndexOfLearnBoxUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_updated_at");
        final int _columnIndexOfWrongAnswered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wrong_answered");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfPositionOfQuiz = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position_of_quiz");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfWeblink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weblink");
        final int _columnIndexOfExplanation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "explanation");
        final int _columnIndexOfRight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "right");
        final int _columnIndexOfNumWrong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong");
        final int _columnIndexOfNumRight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right");
        final int _columnIndexOfAnswerMaxCharNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answer_max_char_num");
        final int _columnIndexOfAnswerMaxSubmissions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answer_max_submissions");
        final int _columnIndexOfAnswersOrdered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answers_ordered");
        final List<Question> _result = new ArrayList<Question>();
        // Builds one new Question per row and appends it, so the list keeps the SQL ordering. For
        // example, rows with (position_of_quiz, position) of (2,1), (1,5) and (1,2) come out as
        // (1,2), (1,5), (2,1).
        while (_stmt.step()) {
          final Question _item_1;
          _item_1 = new Question();
          _item_1.setLocalId(_stmt.getLong(_columnIndexOfLocalId));
          _item_1.setLocalQuizId(_stmt.isNull(_columnIndexOfLocalQuizId) ? null : _stmt.getLong(_columnIndexOfLocalQuizId));
          _item_1.setId(_stmt.isNull(_columnIndexOfId) ? null : _stmt.getLong(_columnIndexOfId));
          _item_1.setQuizId(_stmt.isNull(_columnIndexOfQuizId) ? null : _stmt.getLong(_columnIndexOfQuizId));
          _item_1.setLearnUnitPcode(_stmt.isNull(_columnIndexOfLearnUnitPcode) ? null : _stmt.getText(_columnIndexOfLearnUnitPcode));
          _item_1.setLiveQuizId(_stmt.isNull(_columnIndexOfLiveQuizId) ? null : _stmt.getLong(_columnIndexOfLiveQuizId));
          _item_1.setExamId(_stmt.isNull(_columnIndexOfExamId) ? null : _stmt.getLong(_columnIndexOfExamId));
          final boolean _tmpPollQuestion;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfPollQuestion));
          _tmpPollQuestion = _tmp != 0;
          _item_1.setPollQuestion(_tmpPollQuestion);
          final boolean _tmpFavorite;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfFavorite));
          _tmpFavorite = _tmp_1 != 0;
          _item_1.setFavorite(_tmpFavorite);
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
          final int _tmpPosition;
          _tmpPosition = (int) (_stmt.getLong(_columnIndexOfPosition));
          _item_1.setPosition(_tmpPosition);
          final int _tmpPositionOfQuiz;
          _tmpPositionOfQuiz = (int) (_stmt.getLong(_columnIndexOfPositionOfQuiz));
          _item_1.setPositionOfQuiz(_tmpPositionOfQuiz);
          final String _tmpText;
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText);
          }
          _item_1.setText(_tmpText);
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          _item_1.setImageUrl(_tmpImageUrl);
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfType));
          }
          _item_1.setType(__questionTypeConverter.toType(_tmp_3));
          final String _tmpWeblink;
          if (_stmt.isNull(_columnIndexOfWeblink)) {
            _tmpWeblink = null;
          } else {
            _tmpWeblink = _stmt.getText(_columnIndexOfWeblink);
          }
          _item_1.setWeblink(_tmpWeblink);
          final String _tmpExplanation;
          if (_stmt.isNull(_columnIndexOfExplanation)) {
            _tmpExplanation = null;
          } else {
            _tmpExplanation = _stmt.getText(_columnIndexOfExplanation);
          }
          _item_1.setExplanation(_tmpExplanation);
          final Boolean _tmpRight;
          final Integer _tmp_4;
          if (_stmt.isNull(_columnIndexOfRight)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfRight));
          }
          _tmpRight = _tmp_4 == null ? null : _tmp_4 != 0;
          _item_1.setRight(_tmpRight);
          final int _tmpNumWrong;
          _tmpNumWrong = (int) (_stmt.getLong(_columnIndexOfNumWrong));
          _item_1.setNumWrong(_tmpNumWrong);
          final int _tmpNumRight;
          _tmpNumRight = (int) (_stmt.getLong(_columnIndexOfNumRight));
          _item_1.setNumRight(_tmpNumRight);
          final int _tmpAnswerMaxCharNum;
          _tmpAnswerMaxCharNum = (int) (_stmt.getLong(_columnIndexOfAnswerMaxCharNum));
          _item_1.setAnswerMaxCharNum(_tmpAnswerMaxCharNum);
          final int _tmpAnswerMaxSubmissions;
          _tmpAnswerMaxSubmissions = (int) (_stmt.getLong(_columnIndexOfAnswerMaxSubmissions));
          _item_1.setAnswerMaxSubmissions(_tmpAnswerMaxSubmissions);
          final boolean _tmpAnswersOrdered;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfAnswersOrdered));
          _tmpAnswersOrdered = _tmp_5 != 0;
          _item_1.setAnswersOrdered(_tmpAnswersOrdered);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Suspending single-quiz form of getQuestionsForQuizzes, with the same row mapping and the same
  // ordering, applied to one bound id.
  @Override
  public Object getQuestionsForQuiz(final long localQuizId,
      final Continuation<? super List<Question>> $completion) {
    // Ordering by position_of_quiz first and then position keeps the list stable when several
    // questions share a position value.
    final String _sql = "SELECT * FROM questions WHERE local_quiz_id = ?  ORDER BY position_of_quiz ASC, position ASC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localQuizId);
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
        final int _columnIndexOfLocalQuizId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_quiz_id");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfQuizId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quiz_id");
        final int _columnIndexOfLearnUnitPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_unit_pcode");
        final int _columnIndexOfLiveQuizId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "live_quiz_id");
        final int _columnIndexOfExamId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exam_id");
        final int _columnIndexOfPollQuestion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poll_question");
        final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final int _columnIndexOfLearnBox = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box");
        final int _columnIndexOfLearnBoxPrevious = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_previous");
        final int _columnIndexOfLearnBoxUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_updated_at");
        final int _columnIndexOfWrongAnswered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wrong_answered");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfPositionOfQuiz = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position_of_quiz");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfWeblink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weblink");
        final int _columnIndexOfExplanation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "explanation");
        final int _columnIndexOfRight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "right");
        final int _columnIndexOfNumWrong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong");
        final int _columnIndexOfNumRight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right");
        final int _columnIndexOfAnswerMaxCharNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answer_max_char_num");
        final int _columnIndexOfAnswerMaxSubmissions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answer_max_submissions");
        final int _columnIndexOfAnswersOrdered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answers_ordered");
        final List<Question> _result = new ArrayList<Question>();
        while (_stmt.step()) {
          final Question _item;
          _item = new Question();
          _item.setLocalId(_stmt.getLong(_columnIndexOfLocalId));
          _item.setLocalQuizId(_stmt.isNull(_columnIndexOfLocalQuizId) ? null : _stmt.getLong(_columnIndexOfLocalQuizId));
          _item.setId(_stmt.isNull(_columnIndexOfId) ? null : _stmt.getLong(_columnIndexOfId));
          _item.setQuizId(_stmt.isNull(_columnIndexOfQuizId) ? null : _stmt.getLong(_columnIndexOfQuizId));
          _item.setLearnUnitPcode(_stmt.isNull(_columnIndexOfLearnUnitPcode) ? null : _stmt.getText(_columnIndexOfLearnUnitPcode));
          _item.setLiveQuizId(_stmt.isNull(_columnIndexOfLiveQuizId) ? null : _stmt.getLong(_columnIndexOfLiveQuizId));
          _item.setExamId(_stmt.isNull(_columnIndexOfExamId) ? null : _stmt.getLong(_columnIndexOfExamId));
          final boolean _tmpPollQuestion;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfPollQuestion));
          _tmpPollQuestion = _tmp != 0;
          _item.setPollQuestion(_tmpPollQuestion);
          final boolean _tmpFavorite;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfFavorite));
          _tmpFavorite = _tmp_1 != 0;
          _item.setFavorite(_tmpFavorite);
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
          final int _tmpPosition;
          _tmpPosition = (int) (_stmt.getLong(_columnIndexOfPosition));
          _item.setPosition(_tmpPosition);
          final int _tmpPositionOfQuiz;
          _tmpPositionOfQuiz = (int) (_stmt.getLong(_columnIndexOfPositionOfQuiz));
          _item.setPositionOfQuiz(_tmpPositionOfQuiz);
          final String _tmpText;
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText);
          }
          _item.setText(_tmpText);
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          _item.setImageUrl(_tmpImageUrl);
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfType));
          }
          _item.setType(__questionTypeConverter.toType(_tmp_3));
          final String _tmpWeblink;
          if (_stmt.isNull(_columnIndexOfWeblink)) {
            _tmpWeblink = null;
          } else {
            _tmpWeblink = _stmt.getText(_columnIndexOfWeblink);
          }
          _item.setWeblink(_tmpWeblink);
          final String _tmpExplanation;
          if (_stmt.isNull(_columnIndexOfExplanation)) {
            _tmpExplanation = null;
          } else {
            _tmpExplanation = _stmt.getText(_columnIndexOfExplanation);
          }
          _item.setExplanation(_tmpExplanation);
          final Boolean _tmpRight;
          final Integer _tmp_4;
          if (_stmt.isNull(_columnIndexOfRight)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfRight));
          }
          _tmpRight = _tmp_4 == null ? null : _tmp_4 != 0;
          _item.setRight(_tmpRight);
          final int _tmpNumWrong;
          _tmpNumWrong = (int) (_stmt.getLong(_columnIndexOfNumWrong));
          _item.setNumWrong(_tmpNumWrong);
          final int _tmpNumRight;
          _tmpNumRight = (int) (_stmt.getLong(_columnIndexOfNumRight));
          _item.setNumRight(_tmpNumRight);
          final int _tmpAnswerMaxCharNum;
          _tmpAnswerMaxCharNum = (int) (_stmt.getLong(_columnIndexOfAnswerMaxCharNum));
          _item.setAnswerMaxCharNum(_tmpAnswerMaxCharNum);
          final int _tmpAnswerMaxSubmissions;
          _tmpAnswerMaxSubmissions = (int) (_stmt.getLong(_columnIndexOfAnswerMaxSubmissions));
          _item.setAnswerMaxSubmissions(_tmpAnswerMaxSubmissions);
          final boolean _tmpAnswersOrdered;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfAnswersOrdered));
          _tmpAnswersOrdered = _tmp_5 != 0;
          _item.setAnswersOrdered(_tmpAnswersOrdered);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Collects only the local ids of all questions in the given quizzes, in position_of_quiz and
  // then position order, without loading whole rows.
  @Override
  public Object getLocalIdsOfAllForQuizzes(final long[] localQuizIds,
      final Continuation<? super List<Long>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // DISTINCT drops repeated local_id values, so each id appears at most once even when the same
    // row would be reached twice.
    _stringBuilder.append("SELECT DISTINCT local_id FROM questions where local_quiz_id IN (");
    final int _inputSize = localQuizIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY position_of_quiz ASC, position ASC");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (long _item : localQuizIds) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        final List<Long> _result = new ArrayList<Long>();
        while (_stmt.step()) {
          final Long _item_1;
          // local_id is read as a nullable Long; a NULL column adds a null entry to the list
          // instead of throwing.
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

  // Counts the questions of the given quizzes and completes with a single Integer.
  @Override
  public Object getNumQuestionsForQuizzes(final List<Long> localQuizIds,
      final Continuation<? super Integer> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // COUNT(quiz_id) counts only rows whose quiz_id is not NULL, unlike COUNT(*). The aggregate
    // always yields one row, so DISTINCT works on that single value.
    _stringBuilder.append("SELECT DISTINCT COUNT(quiz_id) FROM questions where local_quiz_id IN (");
    final int _inputSize = localQuizIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : localQuizIds) {
          // A null element in the list is bound as NULL. Because local_quiz_id IN (NULL) is never
          // true, such an element matches no row rather than causing an error.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final Integer _result;
        // COUNT always produces exactly one row; its value, narrowed to int, becomes the result.
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (int) (_stmt.getLong(0));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Counts the questions of the given quizzes that sit in the given learn box and whose
  // learn_box_updated_at lies strictly before verificationTimestamp.
  @Override
  public Object getNumLearningBoxQuestionsForQuizzes(final List<Long> localQuizIds,
      final long learnBox, final long verificationTimestamp,
      final Continuation<? super Integer> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT COUNT(*) FROM questions where local_quiz_id in (");
    final int _inputSize = localQuizIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The two extra placeholders come after the id list, so their indexes depend on how many ids
    // were passed.
    _stringBuilder.append(") AND learn_box = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND learn_box_updated_at < ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : localQuizIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // The index is recomputed from the list size rather than carried over from the loop. With
        // 3 quiz ids, the ids use 1 to 3, learnBox uses 4 and verificationTimestamp uses 5.
        _argIndex = 1 + _inputSize;
        _stmt.bindLong(_argIndex, learnBox);
        _argIndex++;
        // The comparison in the SQL is strict: a row with learn_box_updated_at equal to the
        // timestamp is not counted. For example, with a timestamp of 1000, a row at 999 counts and
        // a row at 1000 does not.
        _stmt.bindLong(_argIndex, verificationTimestamp);
        final Integer _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (int) (_stmt.getLong(0));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Counts the questions of one quiz whose wrong_answered flag is 0 and that have at least one
  // right answer, so an unanswered question is not counted even though its flag is 0.
  @Override
  public Object getNumRightAnsweredQuestionsForQuiz(final long localQuizId,
      final Continuation<? super Integer> $completion) {
    // Both conditions must hold: a row with num_right 3 and wrong_answered 1 is left out, as is a
    // row with num_right 0 and wrong_answered 0.
    final String _sql = "SELECT COUNT(*) FROM questions WHERE local_quiz_id=? AND wrong_answered=0 AND num_right > 0";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localQuizId);
        final Integer _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (int) (_stmt.getLong(0));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Counts the questions of one quiz whose wrong_answered flag is exactly 1; other non-zero
  // values, which the reads would show as true, are not counted.
  @Override
  public Object getNumWrongAnsweredQuestionsForQuiz(final long localQuizId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM questions WHERE local_quiz_id=? AND wrong_answered=1";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localQuizId);
        final Integer _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (int) (_stmt.getLong(0));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Lists the questions of one learn unit pcode that sit in the given learn box and were last
  // moved strictly before verificationTimestamp, each as a QuestionId that carries its sort keys.
  @Override
  public Object getLocalIdsOfAllForLearningBox(final String pcode, final long learnBox,
      final long verificationTimestamp,
      final Continuation<? super List<QuestionId>> $completion) {
    // The position columns are selected so that the caller receives them in each QuestionId;
    // DISTINCT applies to the whole (local_id, position, position_of_quiz) triple.
    final String _sql = "SELECT DISTINCT local_id, position, position_of_quiz FROM questions where learn_unit_pcode = ? AND learn_box = ? AND learn_box_updated_at < ? ORDER BY position_of_quiz ASC, position ASC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null pcode is bound as NULL. Since learn_unit_pcode = NULL is never true in SQL, the
        // result is then an empty list.
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        // Fixed indexes 2 and 3 follow the single pcode placeholder; they must change if a
        // placeholder is added before them in the SQL.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, learnBox);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, verificationTimestamp);
        final List<QuestionId> _result = new ArrayList<QuestionId>();
        while (_stmt.step()) {
          final QuestionId _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(0);
          final int _tmpPosition;
          _tmpPosition = (int) (_stmt.getLong(1));
          final int _tmpPositionOfQuiz;
          _tmpPositionOfQuiz = (int) (_stmt.getLong(2));
          // The three columns are read by position 0, 1 and 2, matching the SELECT list order, so
          // reordering that list would mix up id and positions. None of them is null-checked.
          _item = new QuestionId(_tmpId,_tmpPosition,_tmpPositionOfQuiz);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns the local ids of every question that belongs to one live quiz id, in position_of_quiz
  // and then position order; no DISTINCT is applied here.
  @Override
  public Object getLocalIdsOfAllForLiveQuiz(final long liveQuizId,
      final Continuation<? super List<Long>> $completion) {
    final String _sql = "SELECT local_id FROM questions WHERE live_quiz_id=? ORDER BY position_of_quiz ASC, position ASC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, liveQuizId);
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

  // Same shape as the live quiz lookup, filtered on exam_id instead; an id with no questions gives
  // an empty list.
  @Override
  public Object getLocalIdsOfAllForExam(final long examId,
      final Continuation<? super List<Long>> $completion) {
    final String _sql = "SELECT local_id FROM questions WHERE exam_id=? ORDER BY position_of_quiz ASC, position ASC";
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, examId);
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

  // Quiz-list form of getLocalIdsOfAllForLearningBox: the same learn box and strict timestamp
  // filter, with local_quiz_id IN (...) in place of the pcode match.
  @Override
  public Object getLocalIdsOfAllLearningBoxForQuizzes(final List<Long> localQuizIds,
      final long learnBox, final long verificationTimestamp,
      final Continuation<? super List<QuestionId>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT local_id, position, position_of_quiz FROM questions where local_quiz_id in (");
    final int _inputSize = localQuizIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND learn_box = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND learn_box_updated_at < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY position_of_quiz ASC, position ASC");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : localQuizIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // With 2 quiz ids, the ids take indexes 1 and 2, learnBox takes 3 and
        // verificationTimestamp takes 4, the last two placeholders in the built SQL.
        _argIndex = 1 + _inputSize;
        _stmt.bindLong(_argIndex, learnBox);
        _argIndex++;
        _stmt.bindLong(_argIndex, verificationTimestamp);
        final List<QuestionId> _result = new ArrayList<QuestionId>();
        while (_stmt.step()) {
          final QuestionId _item_1;
          final long _tmpId;
          _tmpId = _stmt.getLong(0);
          final int _tmpPosition;
          _tmpPosition = (int) (_stmt.getLong(1));
          final int _tmpPositionOfQuiz;
          _tmpPositionOfQuiz = (int) (_stmt.getLong(2));
          _item_1 = new QuestionId(_tmpId,_tmpPosition,_tmpPositionOfQuiz);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Collects the local ids of questions in the given quizzes that have never been answered either
  // way, in the usual position order.
  @Override
  public Object getLocalIdsOfUnansweredForQuizzes(final long[] localQuizIds,
      final Continuation<? super List<Long>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT local_id FROM questions where local_quiz_id IN (");
    final int _inputSize = localQuizIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Unanswered means both counters are exactly 0; a question with one right and no wrong answers
    // is already excluded.
    _stringBuilder.append(") AND num_wrong=0 AND num_right=0 ORDER BY position_of_quiz ASC, position ASC");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (long _item : localQuizIds) {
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

  // Counts the unanswered questions of the given quizzes. As in getNumQuestionsForQuizzes,
  // COUNT(quiz_id) leaves out rows whose quiz_id is NULL.
  @Override
  public Object getNumUnansweredQuestionsForQuizzes(final List<Long> localQuizIds,
      final Continuation<? super Integer> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT COUNT(quiz_id) FROM questions where local_quiz_id IN (");
    final int _inputSize = localQuizIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND num_wrong=0 AND num_right=0");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : localQuizIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final Integer _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (int) (_stmt.getLong(0));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Collects the local ids of questions in the given quizzes whose wrong_answered flag is 1,
  // ordered by position_of_quiz and then position.
  @Override
  public Object getLocalIdsOfWrongAnsweredForQuizzes(final long[] localQuizIds,
      final Continuation<? super List<Long>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT local_id FROM questions where local_quiz_id IN (");
    final int _inputSize = localQuizIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND wrong_answered=1 ORDER BY position_of_quiz ASC, position ASC");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (long _item : localQuizIds) {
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

  // Counts the questions with wrong_answered = 1 in the given quizzes, counting only rows with a
  // non-NULL quiz_id.
  @Override
  public Object getNumWrongAnsweredQuestionsForQuizzes(final List<Long> localQuizIds,
      final Continuation<? super Integer> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT COUNT(quiz_id) FROM questions where local_quiz_id IN (");
    final int _inputSize = localQuizIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND wrong_answered=1");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : localQuizIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final Integer _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (int) (_stmt.getLong(0));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Lists the local ids of all wrongly answered questions in one learn unit pcode. No ORDER BY is
  // given, so the row order is whatever SQLite returns.
  @Override
  public Object getLocalIdsOfWrongAnsweredForCourse(final String pcode,
      final Continuation<? super List<Long>> $completion) {
    final String _sql = "SELECT local_id FROM questions WHERE learn_unit_pcode=? AND wrong_answered=1";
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

  // Count form of getLocalIdsOfWrongAnsweredForCourse, applying the same pcode and wrong_answered
  // = 1 filter.
  @Override
  public Object getNumWrongAnsweredQuestionsForCourse(final String pcode,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM questions WHERE learn_unit_pcode=? AND wrong_answered=1";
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
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (int) (_stmt.getLong(0));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Narrows a given set of question local ids down to those currently flagged wrong_answered = 1,
  // returned in position order rather than input order.
  @Override
  public Object getLocalIdsOfWrongAnsweredForLearnSession(final List<Long> localQuestionIds,
      final Continuation<? super List<Long>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT local_id FROM questions where local_id IN (");
    final int _inputSize = localQuestionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND wrong_answered=1 ORDER BY position_of_quiz ASC, position ASC");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : localQuestionIds) {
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

  // Loads full Questions for a list of local ids. The result follows position_of_quiz and then
  // position, not the order of the input list. Ids with no row are skipped, and a repeated id
  // still yields its row once.
  @Override
  public Object loadByIds(final List<Long> localQuestionIds,
      final Continuation<? super List<Question>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM questions WHERE local_id in (");
    final int _inputSize = localQuestionIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY position_of_quiz ASC, position ASC");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : localQuestionIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_id");
        final int _columnIndexOfLocalQuizId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "local_quiz_id");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfQuizId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "quiz_id");
        final int _columnIndexOfLearnUnitPcode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_unit_pcode");
        final int _columnIndexOfLiveQuizId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "live_quiz_id");
        final int _columnIndexOfExamId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exam_id");
        final int _columnIndexOfPollQuestion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poll_question");
        final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
        final int _columnIndexOfLearnBox = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box");
        final int _columnIndexOfLearnBoxPrevious = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_previous");
        final int _columnIndexOfLearnBoxUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_box_updated_at");
        final int _columnIndexOfWrongAnswered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "wrong_answered");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
        final int _columnIndexOfPositionOfQuiz = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position_of_quiz");
        final int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "text");
        final int _columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "image_url");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfWeblink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "weblink");
        final int _columnIndexOfExplanation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "explanation");
        final int _columnIndexOfRight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "right");
        final int _columnIndexOfNumWrong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_wrong");
        final int _columnIndexOfNumRight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num_right");
        final int _columnIndexOfAnswerMaxCharNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answer_max_char_num");
        final int _columnIndexOfAnswerMaxSubmissions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answer_max_submissions");
        final int _columnIndexOfAnswersOrdered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "answers_ordered");
        final List<Question> _result = new ArrayList<Question>();
        while (_stmt.step()) {
          final Question _item_1;
          _item_1 = new Question();
          _item_1.setLocalId(_stmt.getLong(_columnIndexOfLocalId));
          _item_1.setLocalQuizId(_stmt.isNull(_columnIndexOfLocalQuizId) ? null : _stmt.getLong(_columnIndexOfLocalQuizId));
          _item_1.setId(_stmt.isNull(_columnIndexOfId) ? null : _stmt.getLong(_columnIndexOfId));
          _item_1.setQuizId(_stmt.isNull(_columnIndexOfQuizId) ? null : _stmt.getLong(_columnIndexOfQuizId));
          _item_1.setLearnUnitPcode(_stmt.isNull(_columnIndexOfLearnUnitPcode) ? null : _stmt.getText(_columnIndexOfLearnUnitPcode));
          _item_1.setLiveQuizId(_stmt.isNull(_columnIndexOfLiveQuizId) ? null : _stmt.getLong(_columnIndexOfLiveQuizId));
          _item_1.setExamId(_stmt.isNull(_columnIndexOfExamId) ? null : _stmt.getLong(_columnIndexOfExamId));
          final boolean _tmpPollQuestion;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfPollQuestion));
          _tmpPollQuestion = _tmp != 0;
          _item_1.setPollQuestion(_tmpPollQuestion);
          final boolean _tmpFavorite;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfFavorite));
          _tmpFavorite = _tmp_1 != 0;
          _item_1.setFavorite(_tmpFavorite);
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
          final int _tmpPosition;
          _tmpPosition = (int) (_stmt.getLong(_columnIndexOfPosition));
          _item_1.setPosition(_tmpPosition);
          final int _tmpPositionOfQuiz;
          _tmpPositionOfQuiz = (int) (_stmt.getLong(_columnIndexOfPositionOfQuiz));
          _item_1.setPositionOfQuiz(_tmpPositionOfQuiz);
          final String _tmpText;
          if (_stmt.isNull(_columnIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _stmt.getText(_columnIndexOfText);
          }
          _item_1.setText(_tmpText);
          final String _tmpImageUrl;
          if (_stmt.isNull(_columnIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl);
          }
          _item_1.setImageUrl(_tmpImageUrl);
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfType));
          }
          _item_1.setType(__questionTypeConverter.toType(_tmp_3));
          final String _tmpWeblink;
          if (_stmt.isNull(_columnIndexOfWeblink)) {
            _tmpWeblink = null;
          } else {
            _tmpWeblink = _stmt.getText(_columnIndexOfWeblink);
          }
          _item_1.setWeblink(_tmpWeblink);
          final String _tmpExplanation;
          if (_stmt.isNull(_columnIndexOfExplanation)) {
            _tmpExplanation = null;
          } else {
            _tmpExplanation = _stmt.getText(_columnIndexOfExplanation);
          }
          _item_1.setExplanation(_tmpExplanation);
          final Boolean _tmpRight;
          final Integer _tmp_4;
          if (_stmt.isNull(_columnIndexOfRight)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfRight));
          }
          _tmpRight = _tmp_4 == null ? null : _tmp_4 != 0;
          _item_1.setRight(_tmpRight);
          final int _tmpNumWrong;
          _tmpNumWrong = (int) (_stmt.getLong(_columnIndexOfNumWrong));
          _item_1.setNumWrong(_tmpNumWrong);
          final int _tmpNumRight;
          _tmpNumRight = (int) (_stmt.getLong(_columnIndexOfNumRight));
          _item_1.setNumRight(_tmpNumRight);
          final int _tmpAnswerMaxCharNum;
          _tmpAnswerMaxCharNum = (int) (_stmt.getLong(_columnIndexOfAnswerMaxCharNum));
          _item_1.setAnswerMaxCharNum(_tmpAnswerMaxCharNum);
          final int _tmpAnswerMaxSubmissions;
          _tmpAnswerMaxSubmissions = (int) (_stmt.getLong(_columnIndexOfAnswerMaxSubmissions));
          _item_1.setAnswerMaxSubmissions(_tmpAnswerMaxSubmissions);
          final boolean _tmpAnswersOrdered;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfAnswersOrdered));
          _tmpAnswersOrdered = _tmp_5 != 0;
          _item_1.setAnswersOrdered(_tmpAnswersOrdered);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Picks up to ten local ids at random from one learn unit pcode; a unit with fewer questions
  // returns all of them.
  @Override
  public Object getLocalIdsOfRandom10Question(final String pcode,
      final Continuation<? super List<Long>> $completion) {
    // ORDER BY RANDOM() shuffles on every execution, so two calls usually return different ids and
    // orders. LIMIT 10 caps the size.
    final String _sql = "SELECT local_id FROM questions WHERE learn_unit_pcode=? ORDER BY RANDOM() LIMIT 10";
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

  // Counts the questions of one pcode that are in the given learn box and whose
  // learn_box_updated_at is strictly below verificationTimestamp, with the same binding order as
  // the list form.
  @Override
  public Object getNumQuestionsForLearningBoxForCourse(final String pcode, final long learnBox,
      final long verificationTimestamp,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT DISTINCT COUNT(*) FROM questions where learn_unit_pcode = ? AND learn_box = ? AND learn_box_updated_at < ?";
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
        final Integer _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (int) (_stmt.getLong(0));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Emits the number of favorite questions in one pcode, and emits again whenever the questions
  // table changes.
  @Override
  public Flowable<Integer> getNumFavoriteQuestionsForCourse(final String pcode) {
    final String _sql = "SELECT COUNT(*) FROM questions WHERE learn_unit_pcode=? AND favorite=1";
    // Naming the questions table makes RxRoom re-run the query after each write to that table. The
    // false argument means the query runs without a transaction.
    return RxRoom.createFlowable(__db, false, new String[] {"questions"}, (_connection) -> {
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
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (int) (_stmt.getLong(0));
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

  // Live count of favorites in one pcode that are also flagged wrong_answered = 1, re-emitted
  // after each change to questions.
  @Override
  public Flowable<Integer> getNumWrongAnsweredFavoriteQuestionsForCourse(final String pcode) {
    final String _sql = "SELECT COUNT(*) FROM questions WHERE learn_unit_pcode=? AND favorite=1 AND wrong_answered=1";
    return RxRoom.createFlowable(__db, false, new String[] {"questions"}, (_connection) -> {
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
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (int) (_stmt.getLong(0));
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

  // Live count of favorites in one pcode that have been answered at least once, right or wrong.
  @Override
  public Flowable<Integer> getNumAnsweredFavoriteQuestionsForCourse(final String pcode) {
    // The parentheses matter: without them AND would bind tighter than OR, and every row with
    // num_wrong > 0 would count, whatever its pcode or favorite flag.
    final String _sql = "SELECT COUNT(*) FROM questions WHERE learn_unit_pcode=? AND favorite=1 AND (num_right > 0 OR num_wrong > 0)";
    return RxRoom.createFlowable(__db, false, new String[] {"questions"}, (_connection) -> {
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
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (int) (_stmt.getLong(0));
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

  // Counts the favorite questions of the given quizzes, counting only rows with a non-NULL
  // quiz_id.
  @Override
  public Object getNumFavoriteQuestionsForQuizzes(final List<Long> localQuizIds,
      final Continuation<? super Integer> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT COUNT(quiz_id) FROM questions where local_quiz_id IN (");
    final int _inputSize = localQuizIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND favorite=1");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : localQuizIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final Integer _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (int) (_stmt.getLong(0));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Collects the local ids of favorite questions in the given quizzes, ordered by position_of_quiz
  // and then position.
  @Override
  public Object getLocalIdsOfFavoritesForQuizzes(final long[] localQuizIds,
      final Continuation<? super List<Long>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT DISTINCT local_id FROM questions where local_quiz_id IN (");
    final int _inputSize = localQuizIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND favorite=1 ORDER BY position_of_quiz ASC, position ASC");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (long _item : localQuizIds) {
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

  // Lists the favorite question ids of one pcode without any ORDER BY; DISTINCT removes repeated
  // ids.
  @Override
  public Object getLocalIdsOfFavoritesForCourse(final String pcode,
      final Continuation<? super List<Long>> $completion) {
    final String _sql = "SELECT DISTINCT local_id FROM questions where learn_unit_pcode=? AND favorite=1";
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

  // Course-wide form of getNumRightAnsweredQuestionsForQuiz: it counts rows in one pcode with
  // wrong_answered = 0 and num_right > 0.
  @Override
  public Object getNumRightAnsweredQuestionsForCourse(final String pcode,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM questions WHERE learn_unit_pcode=? AND wrong_answered=0 AND num_right > 0";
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
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (int) (_stmt.getLong(0));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Inserts every Question in one write transaction. Because the statement is INSERT OR REPLACE, a
  // Question whose key already exists replaces the stored row instead of failing.
  @Override
  public Object saveQuestions(final Question[] questions,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(this.__db, false, true, (_connection) -> {
      __insertAdapterOfQuestion.insert(_connection, questions);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Rewrites the stored rows of the given Questions, matching each by local_id, all in one
  // transaction. A Question with no matching row changes nothing.
  @Override
  public Object update(final Question[] questions,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(this.__db, false, true, (_connection) -> {
      __updateAdapterOfQuestion.handleMultiple(_connection, questions);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Runs exactly the same update helper as update, so the two methods can be used interchangeably.
  @Override
  public Object updateQuestions(final Question[] questions,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(this.__db, false, true, (_connection) -> {
      __updateAdapterOfQuestion.handleMultiple(_connection, questions);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Suspending form of delete: removes the row of each given Question by local_id within one write
  // transaction.
  @Override
  public Object deleteQuestions(final Question[] questions,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(this.__db, false, true, (_connection) -> {
      __deleteAdapterOfQuestion.handleMultiple(_connection, questions);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Keeps one row per id value, the one with the smallest local_id, and deletes the rest.
  @Override
  public Object deleteDuplicates(final Continuation<? super Unit> $completion) {
    // For example, rows (local_id 4, id 10), (7, 10) and (9, 11) give the group minimums 4 and 9,
    // so only local_id 7 is deleted. Rows whose id is NULL form one group of their own, so only
    // the lowest of them survives.
    final String _sql = "DELETE FROM questions WHERE local_id NOT IN (SELECT MIN(local_id) FROM questions GROUP BY id)";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE produces no rows, so a single step() is enough to run it.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Deletes questions of one quiz whose server id is in the given array; rows of other quizzes
  // with the same ids stay untouched.
  @Override
  public Object deleteQuestions(final long localQuizId, final long[] ids,
      final Continuation<? super Unit> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM questions WHERE local_quiz_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND id in (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localQuizId);
        // The quiz id takes placeholder 1, so the ids start at 2. For example, localQuizId 3 and
        // ids {5, 8} bind 3, 5 and 8 to indexes 1, 2 and 3.
        _argIndex = 2;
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

  // Deletes every question tied to one live quiz id in a single write transaction; an id with no
  // questions deletes nothing.
  @Override
  public Object deleteQuestionsFromLiveEvent(final long liveQuizId,
      final Continuation<? super Unit> $completion) {
    final String _sql = "DELETE  FROM questions WHERE live_quiz_id=?";
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, liveQuizId);
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns no converter classes: the only converter this class uses is created in its own field,
  // so nothing has to be supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
