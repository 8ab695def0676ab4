/*
 * Reads and writes purchase bundles, the learn units linked to them, and the join table
 * `purchase_bundle_learn_unit` that pairs a `bundle_id` with a learn-unit `pcode`. Writes go
 * through four adapters built once in the constructor, or through short SQL statements. Every
 * public method runs its work through DBUtil inside a transaction: `bundles()` blocks the calling
 * thread, and the others suspend on a Continuation. The three relation reads share one order: step
 * the main query once to collect keys into an ArrayMap of empty lists, reset it, fill those lists
 * with one joined IN query on the same connection, then step again to build each result and attach
 * the list for its key. The two converter fields are shared by every read that builds a LearnUnit.
 */
package de.elvetra.paid.dao;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import de.elvetra.data.converter.EditionConverter;
import de.elvetra.data.converter.TimestampConverter;
import de.elvetra.domain.LearnUnit;
import de.elvetra.paid.model.CourseWithPurchaseBundles;
import de.elvetra.paid.model.PurchaseBundle;
import de.elvetra.paid.model.PurchaseBundleLearnUnitCrossRef;
import de.elvetra.paid.model.PurchaseBundleWithLearnUnits;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Holds one adapter per kind of entity write, and each is reused by every call, so the SQL text
 * each one runs is fixed for the lifetime of the DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseBundleDao_Impl extends PurchaseBundleDao {
  // Database handed to DBUtil by every method; all calls here pass true for the transaction flag,
  // so each method body runs inside one transaction.
  private final RoomDatabase __db;

  // Writes whole PurchaseBundle rows; only `save(PurchaseBundle[])` uses it.
  private final EntityInsertAdapter<PurchaseBundle> __insertAdapterOfPurchaseBundle;

  // Writes link rows between a bundle and a learn unit; only
  // `save(PurchaseBundleLearnUnitCrossRef[])` uses it.
  private final EntityInsertAdapter<PurchaseBundleLearnUnitCrossRef> __insertAdapterOfPurchaseBundleLearnUnitCrossRef;

  // Deletes bundles by id; only `delete` uses it.
  private final EntityDeleteOrUpdateAdapter<PurchaseBundle> __deleteAdapterOfPurchaseBundle;

  // Rewrites all three bundle columns, matched by id; only `update` uses it.
  private final EntityDeleteOrUpdateAdapter<PurchaseBundle> __updateAdapterOfPurchaseBundle;

  // Turns the integer `edition` column into the value `setEdition` takes; used by both code paths
  // that build a LearnUnit from a row.
  private final EditionConverter __editionConverter = new EditionConverter();

  // Turns the nullable Long columns `updated_at` and `last_published_at` into the values
  // `setUpdatedAt` and `setLastPublishedAt` take, through `toInstant`.
  private final TimestampConverter __timestampConverter = new TimestampConverter();

  // Stores the database and builds the four adapters; no statement is executed here, only when an
  // adapter is later used by a method.
  public PurchaseBundleDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPurchaseBundle = new EntityInsertAdapter<PurchaseBundle>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PurchaseBundle entity) {
        // Placeholder 1 is `bundle_id`; a null id is bound as SQL NULL rather than as text.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        // Placeholder 2 is `name`, with the same null rule as the id.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        // The boolean is stored as an integer, true as 1 and false as 0; the readers below treat
        // any non-zero value as true, so a saved flag reads back unchanged.
        final int _tmp = entity.getBillingPurchased() ? 1 : 0;
        statement.bindLong(3, _tmp);
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Placeholder order must match the bind calls above: 1 `bundle_id`, 2 `name`, 3
        // `billing_purchased`. With OR REPLACE, a new row that clashes with an existing unique or
        // primary key replaces the old row instead of raising an error, so saving a bundle that is
        // already stored overwrites its name and purchase flag.
        return "INSERT OR REPLACE INTO `purchase_bundles` (`bundle_id`,`name`,`billing_purchased`) VALUES (?,?,?)";
      }
    };
    this.__insertAdapterOfPurchaseBundleLearnUnitCrossRef = new EntityInsertAdapter<PurchaseBundleLearnUnitCrossRef>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PurchaseBundleLearnUnitCrossRef entity) {
        // Placeholder 1 is the bundle side of the link and placeholder 2 the learn-unit `pcode`;
        // these are the two columns both relation queries join on.
        if (entity.getBundle_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getBundle_id());
        }
        if (entity.getPcode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPcode());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a repeated save of a link that clashes with a unique key replace the
        // stored row rather than fail.
        return "INSERT OR REPLACE INTO `purchase_bundle_learn_unit` (`bundle_id`,`pcode`) VALUES (?,?)";
      }
    };
    this.__deleteAdapterOfPurchaseBundle = new EntityDeleteOrUpdateAdapter<PurchaseBundle>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PurchaseBundle entity) {
        // Only the id is bound because the delete matches on `bundle_id` alone. A null id binds
        // NULL, and `bundle_id = NULL` is never true in SQL, so such an entity deletes nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `purchase_bundles` WHERE `bundle_id` = ?";
      }
    };
    this.__updateAdapterOfPurchaseBundle = new EntityDeleteOrUpdateAdapter<PurchaseBundle>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PurchaseBundle entity) {
        // Placeholders 1 to 3 carry the new values and placeholder 4 the WHERE key, and both the
        // new id and the key come from `getId()`. This adapter therefore rewrites a row under the
        // same id and cannot rename it. Example: an entity with id "b1" and name "X" runs SET
        // bundle_id='b1', name='X', billing_purchased=… WHERE bundle_id='b1'.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        final int _tmp = entity.getBillingPurchased() ? 1 : 0;
        statement.bindLong(3, _tmp);
        // This second binding of the id feeds the WHERE clause; if it were left out, placeholder 4
        // would stay NULL and match no row.
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT: a constraint clash makes this statement raise an error instead of replacing
        // rows. The error leaves the transaction opened around `update`, so nothing that call
        // wrote is kept.
        return "UPDATE OR ABORT `purchase_bundles` SET `bundle_id` = ?,`name` = ?,`billing_purchased` = ? WHERE `bundle_id` = ?";
      }
    };
  }

  // Fills, in place, the list stored under each bundle id key with the learn units linked to that
  // bundle through the join table. Callers must put one empty list per key into the map first. A
  // learn unit linked to two keyed bundles is built twice, as separate objects, one in each list.
  // Rows whose junction `bundle_id` is NULL, or has no list in the map, are skipped.
  private void __fetchRelationshiplearnUnitsAsdeElvetraDomainLearnUnit(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<LearnUnit>> _map) {
    // With no keys there is nothing to fetch, so the method returns before building or preparing
    // any SQL.
    final boolean _tmpKeySetIsEmpty = _map.keySet().isEmpty();
    if (_tmpKeySetIsEmpty) {
      return;
    }
    // Above 999 keys, RelationUtil splits the map into smaller maps and calls this method again on
    // each one, so no single IN list binds more than 999 parameters. For example, 2500 keys become
    // calls with 999, 999 and 502 keys. Passing true marks the values as collections, so each
    // chunk holds the caller's own list objects and the units land in them.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshiplearnUnitsAsdeElvetraDomainLearnUnit(_connection, map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Positions 0 to 47 are the learn_units columns, in exactly the order the reads below use by
    // number. Position 48 is the junction's `bundle_id`, which tells which key a row belongs to.
    // The INNER JOIN on `pcode` drops links whose pcode has no learn_units row. There is no ORDER
    // BY, so the order of units within a list is whatever SQLite returns.
    _stringBuilder.append("SELECT `learn_units`.`id` AS `id`,`learn_units`.`billing_free` AS `billing_free`,`learn_units`.`billing_purchased` AS `billing_purchased`,`learn_units`.`billing_unlocked` AS `billing_unlocked`,`learn_units`.`pcode` AS `pcode`,`learn_units`.`pin_code` AS `pin_code`,`learn_units`.`edition` AS `edition`,`learn_units`.`type` AS `type`,`learn_units`.`name` AS `name`,`learn_units`.`category_id` AS `category_id`,`learn_units`.`category_name` AS `category_name`,`learn_units`.`responsible` AS `responsible`,`learn_units`.`description` AS `description`,`learn_units`.`link` AS `link`,`learn_units`.`organization_id` AS `organization_id`,`learn_units`.`organization_name` AS `organization_name`,`learn_units`.`isbn` AS `isbn`,`learn_units`.`author` AS `author`,`learn_units`.`publisher` AS `publisher`,`learn_units`.`branding_color` AS `branding_color`,`learn_units`.`branding_logo_url` AS `branding_logo_url`,`learn_units`.`password_protected` AS `password_protected`,`learn_units`.`password` AS `password`,`learn_units`.`updated_at` AS `updated_at`,`learn_units`.`last_published_at` AS `last_published_at`,`learn_units`.`last_use_timestamp` AS `last_use_timestamp`,`learn_units`.`time_spent` AS `time_spent`,`learn_units`.`num_quizzes` AS `num_quizzes`,`learn_units`.`num_stacks` AS `num_stacks`,`learn_units`.`num_questions` AS `num_questions`,`learn_units`.`num_cards` AS `num_cards`,`learn_units`.`download_link` AS `download_link`,`learn_units`.`etag` AS `etag`,`learn_units`.`outdated` AS `outdated`,`learn_units`.`num_wrong_answered_questions` AS `num_wrong_answered_questions`,`learn_units`.`num_wrong_answered_cards` AS `num_wrong_answered_cards`,`learn_units`.`num_right_answered_questions` AS `num_right_answered_questions`,`learn_units`.`num_right_answered_cards` AS `num_right_answered_cards`,`learn_units`.`learn_box1_questions` AS `learn_box1_questions`,`learn_units`.`learn_box1_cards` AS `learn_box1_cards`,`learn_units`.`learn_box2_questions` AS `learn_box2_questions`,`learn_units`.`learn_box2_cards` AS `learn_box2_cards`,`learn_units`.`learn_box3_questions` AS `learn_box3_questions`,`learn_units`.`learn_box3_cards` AS `learn_box3_cards`,`learn_units`.`learn_box4_questions` AS `learn_box4_questions`,`learn_units`.`learn_box4_cards` AS `learn_box4_cards`,`learn_units`.`learn_plan_notifications` AS `learn_plan_notifications`,`learn_units`.`learn_plan_due` AS `learn_plan_due`,_junction.`bundle_id` FROM `purchase_bundle_learn_unit` AS _junction INNER JOIN `learn_units` ON (_junction.`pcode` = `learn_units`.`pcode`) WHERE _junction.`bundle_id` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key; for example, 3 keys give "IN (?,?,?)" once the closing
    // bracket is added.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    // SQLite parameters are numbered from 1. Keys are bound in the map's key order, and the count
    // matches the placeholders appended above.
    int _argIndex = 1;
    for (String _item : _map.keySet()) {
      // The callers in this class only put non-null keys in the map. A null key would bind NULL,
      // which an IN list never matches.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    // The try/finally closes the statement even when reading a row throws.
    try {
      while (_stmt.step()) {
        // Position 48 is the junction's `bundle_id`, the key that picks the list for this row.
        final String _itemKey = _stmt.isNull(48) ? null : _stmt.getText(48);
        if (_itemKey != null) {
          final ArrayList<LearnUnit> _tmpRelation = _map.get(_itemKey);
          // A unit is built only when its key has a list in the map, so rows for other keys never
          // allocate a LearnUnit.
          if (_tmpRelation != null) {
            final LearnUnit _item_1;
            _item_1 = new LearnUnit();
            final long _tmpId;
            // The id is read with `getLong` and no NULL check, so a NULL id would read as 0.
            _tmpId = _stmt.getLong(0);
            _item_1.setId(_tmpId);
            final boolean _tmpBillingFree;
            final int _tmp;
            // Boolean columns are read as integers, and any non-zero value is true: 1 or 5 give
            // true, while 0 or NULL give false. The `(int)` cast keeps only the low 32 bits, so a
            // stored value of 4294967296 would become 0 and read as false.
            _tmp = (int) (_stmt.getLong(1));
            _tmpBillingFree = _tmp != 0;
            _item_1.setBillingFree(_tmpBillingFree);
            final boolean _tmpBillingPurchased;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(2));
            _tmpBillingPurchased = _tmp_1 != 0;
            _item_1.setBillingPurchased(_tmpBillingPurchased);
            final boolean _tmpBillingUnlocked;
            final int _tmp_2;
            _tmp_2 = (int) (_stmt.getLong(3));
            _tmpBillingUnlocked = _tmp_2 != 0;
            _item_1.setBillingUnlocked(_tmpBillingUnlocked);
            final String _tmpPcode;
            // Nullable text columns are checked for NULL first, so the field gets null and not a
            // text form of NULL.
            if (_stmt.isNull(4)) {
              _tmpPcode = null;
            } else {
              _tmpPcode = _stmt.getText(4);
            }
            _item_1.setPcode(_tmpPcode);
            final String _tmpPinCode;
            if (_stmt.isNull(5)) {
              _tmpPinCode = null;
            } else {
              _tmpPinCode = _stmt.getText(5);
            }
            _item_1.setPinCode(_tmpPinCode);
            final int _tmp_3;
            // `edition` has no NULL check; a NULL reads as 0, and 0 is what `toEdition` receives.
            _tmp_3 = (int) (_stmt.getLong(6));
            _item_1.setEdition(__editionConverter.toEdition(_tmp_3));
            final String _tmpType;
            if (_stmt.isNull(7)) {
              _tmpType = null;
            } else {
              _tmpType = _stmt.getText(7);
            }
            _item_1.setType(_tmpType);
            final String _tmpName;
            if (_stmt.isNull(8)) {
              _tmpName = null;
            } else {
              _tmpName = _stmt.getText(8);
            }
            _item_1.setName(_tmpName);
            // `category_id` is read into a boxed Long so that NULL stays null, unlike `id` above,
            // which cannot hold null.
            final Long _tmpCategoryId;
            if (_stmt.isNull(9)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _stmt.getLong(9);
            }
            _item_1.setCategoryId(_tmpCategoryId);
            final String _tmpCategoryName;
            if (_stmt.isNull(10)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _stmt.getText(10);
            }
            _item_1.setCategoryName(_tmpCategoryName);
            final String _tmpResponsible;
            if (_stmt.isNull(11)) {
              _tmpResponsible = null;
            } else {
              _tmpResponsible = _stmt.getText(11);
            }
            _item_1.setResponsible(_tmpResponsible);
            final String _tmpDescription;
            if (_stmt.isNull(12)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _stmt.getText(12);
            }
            _item_1.setDescription(_tmpDescription);
            final String _tmpLink;
            if (_stmt.isNull(13)) {
              _tmpLink = null;
            } else {
              _tmpLink = _stmt.getText(13);
            }
            _item_1.setLink(_tmpLink);
            final Long _tmpOrganizationId;
            // `organization_id` follows the same boxed-Long rule as `category_id`.
            if (_stmt.isNull(14)) {
              _tmpOrganizationId = null;
            } else {
              _tmpOrganizationId = _stmt.getLong(14);
            }
            _item_1.setOrganizationId(_tmpOrganizationId);
            final String _tmpOrganizationName;
            if (_stmt.isNull(15)) {
              _tmpOrganizationName = null;
            } else {
              _tmpOrganizationName = _stmt.getText(15);
            }
            _item_1.setOrganizationName(_tmpOrganizationName);
            final String _tmpIsbn;
            if (_stmt.isNull(16)) {
              _tmpIsbn = null;
            } else {
              _tmpIsbn = _stmt.getText(16);
            }
            _item_1.setIsbn(_tmpIsbn);
            final String _tmpAuthor;
            if (_stmt.isNull(17)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _stmt.getText(17);
            }
            _item_1.setAuthor(_tmpAuthor);
            final String _tmpPublisher;
            if (_stmt.isNull(18)) {
              _tmpPublisher = null;
            } else {
              _tmpPublisher = _stmt.getText(18);
            }
            _item_1.setPublisher(_tmpPublisher);
            final String _tmpBrandingColor;
            if (_stmt.isNull(19)) {
              _tmpBrandingColor = null;
            } else {
              _tmpBrandingColor = _stmt.getText(19);
            }
            _item_1.setBrandingColor(_tmpBrandingColor);
            final String _tmpBrandingLogoUrl;
            if (_stmt.isNull(20)) {
              _tmpBrandingLogoUrl = null;
            } else {
              _tmpBrandingLogoUrl = _stmt.getText(20);
            }
            _item_1.setBrandingLogoUrl(_tmpBrandingLogoUrl);
            final boolean _tmpPasswordProtected;
            final int _tmp_4;
            _tmp_4 = (int) (_stmt.getLong(21));
            _tmpPasswordProtected = _tmp_4 != 0;
            _item_1.setPasswordProtected(_tmpPasswordProtected);
            final String _tmpPassword;
            if (_stmt.isNull(22)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _stmt.getText(22);
            }
            _item_1.setPassword(_tmpPassword);
            // A NULL `updated_at` reaches `toInstant` as a null Long; the converter decides what
            // that maps to.
            final Long _tmp_5;
            if (_stmt.isNull(23)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _stmt.getLong(23);
            }
            _item_1.setUpdatedAt(__timestampConverter.toInstant(_tmp_5));
            final Long _tmp_6;
            if (_stmt.isNull(24)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _stmt.getLong(24);
            }
            _item_1.setLastPublishedAt(__timestampConverter.toInstant(_tmp_6));
            final long _tmpLastUseTimestamp;
            // `last_use_timestamp` and `time_spent` are kept as long without a cast, so they are
            // not cut to 32 bits; a NULL reads as 0.
            _tmpLastUseTimestamp = _stmt.getLong(25);
            _item_1.setLastUseTimestamp(_tmpLastUseTimestamp);
            final long _tmpTimeSpent;
            _tmpTimeSpent = _stmt.getLong(26);
            _item_1.setTimeSpent(_tmpTimeSpent);
            final int _tmpNumQuizzes;
            // Count columns are cast to int after `getLong`, so, as with the booleans, only the
            // low 32 bits are kept and a NULL count reads as 0.
            _tmpNumQuizzes = (int) (_stmt.getLong(27));
            _item_1.setNumQuizzes(_tmpNumQuizzes);
            final int _tmpNumStacks;
            _tmpNumStacks = (int) (_stmt.getLong(28));
            _item_1.setNumStacks(_tmpNumStacks);
            final int _tmpNumQuestions;
            _tmpNumQuestions = (int) (_stmt.getLong(29));
            _item_1.setNumQuestions(_tmpNumQuestions);
            final int _tmpNumCards;
            _tmpNumCards = (int) (_stmt.getLong(30));
            _item_1.setNumCards(_tmpNumCards);
            final String _tmpDownloadLink;
            if (_stmt.isNull(31)) {
              _tmpDownloadLink = null;
            } else {
              _tmpDownloadLink = _stmt.getText(31);
            }
            _item_1.setDownloadLink(_tmpDownloadLink);
            final String _tmpEtag;
            if (_stmt.isNull(32)) {
              _tmpEtag = null;
            } else {
              _tmpEtag = _stmt.getText(32);
            }
            _item_1.setEtag(_tmpEtag);
            final boolean _tmpOutdated;
            final int _tmp_7;
            _tmp_7 = (int) (_stmt.getLong(33));
            _tmpOutdated = _tmp_7 != 0;
            _item_1.setOutdated(_tmpOutdated);
            final int _tmpNumWrongAnsweredQuestions;
            _tmpNumWrongAnsweredQuestions = (int) (_stmt.getLong(34));
            _item_1.setNumWrongAnsweredQuestions(_tmpNumWrongAnsweredQuestions);
            final int _tmpNumWrongAnsweredCards;
            _tmpNumWrongAnsweredCards = (int) (_stmt.getLong(35));
            _item_1.setNumWrongAnsweredCards(_tmpNumWrongAnsweredCards);
            final int _tmpNumRightAnsweredQuestions;
            _tmpNumRightAnsweredQuestions = (int) (_stmt.getLong(36));
            _item_1.setNumRightAnsweredQuestions(_tmpNumRightAnsweredQuestions);
            final int _tmpNumRightAnsweredCards;
            _tmpNumRightAnsweredCards = (int) (_stmt.getLong(37));
            _item_1.setNumRightAnsweredCards(_tmpNumRightAnsweredCards);
            final int _tmpLearnBox1Questions;
            _tmpLearnBox1Questions = (int) (_stmt.getLong(38));
            _item_1.setLearnBox1Questions(_tmpLearnBox1Questions);
            final int _tmpLearnBox1Cards;
            _tmpLearnBox1Cards = (int) (_stmt.getLong(39));
            _item_1.setLearnBox1Cards(_tmpLearnBox1Cards);
            final int _tmpLearnBox2Questions;
            _tmpLearnBox2Questions = (int) (_stmt.getLong(40));
            _item_1.setLearnBox2Questions(_tmpLearnBox2Questions);
            final int _tmpLearnBox2Cards;
            _tmpLearnBox2Cards = (int) (_stmt.getLong(41));
            _item_1.setLearnBox2Cards(_tmpLearnBox2Cards);
            final int _tmpLearnBox3Questions;
            _tmpLearnBox3Questions = (int) (_stmt.getLong(42));
            _item_1.setLearnBox3Questions(_tmpLearnBox3Questions);
            final int _tmpLearnBox3Cards;
            _tmpLearnBox3Cards = (int) (_stmt.getLong(43));
            _item_1.setLearnBox3Cards(_tmpLearnBox3Cards);
            final int _tmpLearnBox4Questions;
            _tmpLearnBox4Questions = (int) (_stmt.getLong(44));
            _item_1.setLearnBox4Questions(_tmpLearnBox4Questions);
            final int _tmpLearnBox4Cards;
            _tmpLearnBox4Cards = (int) (_stmt.getLong(45));
            _item_1.setLearnBox4Cards(_tmpLearnBox4Cards);
            final boolean _tmpLearnPlanNotifications;
            final int _tmp_8;
            _tmp_8 = (int) (_stmt.getLong(46));
            _tmpLearnPlanNotifications = _tmp_8 != 0;
            _item_1.setLearnPlanNotifications(_tmpLearnPlanNotifications);
            final boolean _tmpLearnPlanDue;
            final int _tmp_9;
            _tmp_9 = (int) (_stmt.getLong(47));
            _tmpLearnPlanDue = _tmp_9 != 0;
            _item_1.setLearnPlanDue(_tmpLearnPlanDue);
            // Units are appended, so each row for the same key adds one more entry to that
            // bundle's list.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The statement is closed here only; the connection belongs to DBUtil and stays open for the
      // caller's second pass.
      _stmt.close();
    }
  }

  // Works in the opposite direction to the learn-unit fetch: keys are learn-unit pcodes, and each
  // list is filled in place with the bundles linked to that pcode through the join table. The same
  // rules hold for an empty map, more than 999 keys, and keys with no list.
  private void __fetchRelationshippurchaseBundlesAsdeElvetraPaidModelPurchaseBundle(
      @NonNull final SQLiteConnection _connection,
      @NonNull final ArrayMap<String, ArrayList<PurchaseBundle>> _map) {
    final boolean _tmpKeySetIsEmpty = _map.keySet().isEmpty();
    if (_tmpKeySetIsEmpty) {
      return;
    }
    // The same chunking applies: more than 999 pcodes are split into calls of at most 999, each
    // adding to the caller's own lists.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshippurchaseBundlesAsdeElvetraPaidModelPurchaseBundle(_connection, map);
        return kotlin.Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Positions 0 to 2 are the bundle columns and position 3 is the junction `pcode`. The INNER
    // JOIN drops links whose bundle id has no purchase_bundles row.
    _stringBuilder.append("SELECT `purchase_bundles`.`bundle_id` AS `bundle_id`,`purchase_bundles`.`name` AS `name`,`purchase_bundles`.`billing_purchased` AS `billing_purchased`,_junction.`pcode` FROM `purchase_bundle_learn_unit` AS _junction INNER JOIN `purchase_bundles` ON (_junction.`bundle_id` = `purchase_bundles`.`bundle_id`) WHERE _junction.`pcode` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    for (String _item : _map.keySet()) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _item);
      }
      _argIndex++;
    }
    try {
      while (_stmt.step()) {
        // Position 3 holds the junction `pcode`, the key that picks the list for this row.
        final String _itemKey = _stmt.isNull(3) ? null : _stmt.getText(3);
        if (_itemKey != null) {
          final ArrayList<PurchaseBundle> _tmpRelation = _map.get(_itemKey);
          if (_tmpRelation != null) {
            final PurchaseBundle _item_1;
            final String _tmpId;
            if (_stmt.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getText(0);
            }
            final String _tmpName;
            if (_stmt.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _stmt.getText(1);
            }
            // The id and name go through the constructor. The purchase flag is set afterwards
            // because the constructor does not take it.
            _item_1 = new PurchaseBundle(_tmpId, _tmpName);
            final boolean _tmpBillingPurchased;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(2));
            // The flag is true for any non-zero stored value, so the 1 or 0 written by the
            // adapters reads back as true or false.
            _tmpBillingPurchased = _tmp != 0;
            _item_1.setBillingPurchased(_tmpBillingPurchased);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _stmt.close();
    }
  }

  // Returns every stored bundle, each with its linked learn units, blocking the calling thread
  // inside a read-only transaction. An empty table gives an empty list, and the relation fetch
  // then returns at once because the key map is empty.
  @Override
  public List<PurchaseBundleWithLearnUnits> bundles() {
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      final String _sql = "SELECT * FROM purchase_bundles";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // `SELECT *` leaves the column order to the table definition, so columns are found by
        // name, and a missing column throws here before any row is read.
        final int _columnIndexOfBundleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bundle_id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfBillingPurchased = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billing_purchased");
        // One empty list per distinct non-null `bundle_id`, to be filled by the relation fetch
        // before the second pass.
        final ArrayMap<String, ArrayList<LearnUnit>> _collectionCourses = new ArrayMap<>();
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfBundleId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfBundleId);
          }
          // The `containsKey` check keeps one list per id, so any rows that share an id would
          // share one list.
          if (_tmpKey != null && !_collectionCourses.containsKey(_tmpKey)) {
            _collectionCourses.put(_tmpKey, new ArrayList<LearnUnit>());
          }
        }
        // `reset` rewinds the statement to before its first row, so the second loop reads the same
        // rows again.
        _stmt.reset();
        // Runs between the two passes, on the same connection and inside the same transaction, so
        // every list is full before the first result object is built.
        __fetchRelationshiplearnUnitsAsdeElvetraDomainLearnUnit(_connection, _collectionCourses);
        final List<PurchaseBundleWithLearnUnits> _result = new ArrayList<PurchaseBundleWithLearnUnits>();
        while (_stmt.step()) {
          final PurchaseBundle _tmpPurchaseBundle;
          // The bundle is left null only when all three columns are NULL; a row with any non-null
          // column gets an object.
          if (_stmt.isNull(_columnIndexOfBundleId) && _stmt.isNull(_columnIndexOfName) && _stmt.isNull(_columnIndexOfBillingPurchased)) {
            _tmpPurchaseBundle = null;
          } else {
            final String _tmpId;
            if (_stmt.isNull(_columnIndexOfBundleId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getText(_columnIndexOfBundleId);
            }
            final String _tmpName;
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName);
            }
            _tmpPurchaseBundle = new PurchaseBundle(_tmpId, _tmpName);
            final boolean _tmpBillingPurchased;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfBillingPurchased));
            _tmpBillingPurchased = _tmp != 0;
            _tmpPurchaseBundle.setBillingPurchased(_tmpBillingPurchased);
          }
          final ArrayList<LearnUnit> _tmpCoursesCollection;
          final String _tmpKey_1;
          // The key is read again from the current row, because the first pass kept no per-row
          // state.
          if (_stmt.isNull(_columnIndexOfBundleId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfBundleId);
          }
          if (_tmpKey_1 != null) {
            // This is the same list object the fetch filled, so two rows with one id would point
            // to one shared list.
            _tmpCoursesCollection = _collectionCourses.get(_tmpKey_1);
          } else {
            // A row with a NULL `bundle_id` was never given a key, so it gets a fresh empty list
            // instead of null.
            _tmpCoursesCollection = new ArrayList<LearnUnit>();
          }
          final PurchaseBundleWithLearnUnits _item;
          _item = new PurchaseBundleWithLearnUnits();
          _item.setPurchaseBundle(_tmpPurchaseBundle);
          _item.setCourses(_tmpCoursesCollection);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Deletes every row of `purchase_bundles` in one suspending write transaction; the statement
  // names no other table.
  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM purchase_bundles";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step runs the DELETE, which returns no rows to read.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Runs the delete statement once per array element, each matching by id. Ids that are not stored
  // change nothing, and an empty array deletes nothing.
  @Override
  public Object delete(final PurchaseBundle[] purchaseBundles,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __deleteAdapterOfPurchaseBundle.handleMultiple(_connection, purchaseBundles);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Returns the bundle whose id equals `bundleId`, with its linked learn units, or null when no
  // row matches. A null `bundleId` binds NULL, which `=` never matches, so the result is null.
  @Override
  public Object getLearnUnitsForPurchaseBundle(final String bundleId,
      final Continuation<? super PurchaseBundleWithLearnUnits> $completion) {
    return DBUtil.performSuspending(__db, true, true, (_connection) -> {
      final String _sql = "SELECT * FROM purchase_bundles WHERE bundle_id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (bundleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bundleId);
        }
        // Columns are found by name, as in `bundles()`, since `SELECT *` fixes no order.
        final int _columnIndexOfBundleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bundle_id");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfBillingPurchased = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billing_purchased");
        final ArrayMap<String, ArrayList<LearnUnit>> _collectionCourses = new ArrayMap<>();
        // Every matching row adds its id to the key map, even though only the first row becomes
        // the result below.
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfBundleId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfBundleId);
          }
          if (_tmpKey != null && !_collectionCourses.containsKey(_tmpKey)) {
            _collectionCourses.put(_tmpKey, new ArrayList<LearnUnit>());
          }
        }
        // `reset` keeps the bound `bundleId` (SQLite keeps bindings across a reset), so the second
        // pass reruns the same filtered query.
        _stmt.reset();
        // The units are fetched before the row is read again, so the attached list is already
        // complete.
        __fetchRelationshiplearnUnitsAsdeElvetraDomainLearnUnit(_connection, _collectionCourses);
        final PurchaseBundleWithLearnUnits _result;
        // Only the first row is turned into a result; any later rows are ignored.
        if (_stmt.step()) {
          final PurchaseBundle _tmpPurchaseBundle;
          // The bundle part is null only when all three columns are NULL, the same rule as in
          // `bundles()`.
          if (_stmt.isNull(_columnIndexOfBundleId) && _stmt.isNull(_columnIndexOfName) && _stmt.isNull(_columnIndexOfBillingPurchased)) {
            _tmpPurchaseBundle = null;
          } else {
            final String _tmpId;
            if (_stmt.isNull(_columnIndexOfBundleId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getText(_columnIndexOfBundleId);
            }
            final String _tmpName;
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName);
            }
            _tmpPurchaseBundle = new PurchaseBundle(_tmpId, _tmpName);
            final boolean _tmpBillingPurchased;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfBillingPurchased));
            _tmpBillingPurchased = _tmp != 0;
            _tmpPurchaseBundle.setBillingPurchased(_tmpBillingPurchased);
          }
          final ArrayList<LearnUnit> _tmpCoursesCollection;
          final String _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfBundleId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfBundleId);
          }
          // A non-null id always has a list here, because the first pass put one in the map for
          // it.
          if (_tmpKey_1 != null) {
            _tmpCoursesCollection = _collectionCourses.get(_tmpKey_1);
          } else {
            _tmpCoursesCollection = new ArrayList<LearnUnit>();
          }
          _result = new PurchaseBundleWithLearnUnits();
          _result.setPurchaseBundle(_tmpPurchaseBundle);
          _result.setCourses(_tmpCoursesCollection);
        } else {
          // No matching row: the method returns null, not an object with empty fields.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Looks up the learn unit whose `pcode` equals the argument and attaches every bundle linked to
  // that pcode. It returns null when no learn_units row matches, including when `pcode` is null,
  // since `= NULL` never matches.
  @Override
  public Object getPurchaseBundlesForCourse(final String pcode,
      final Continuation<? super CourseWithPurchaseBundles> $completion) {
    return DBUtil.performSuspending(__db, true, true, (_connection) -> {
      final String _sql = "SELECT * FROM learn_units WHERE pcode = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (pcode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pcode);
        }
        // All 48 learn_units columns are found by name. A missing one throws before any row is
        // read.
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
        // Keyed by `pcode` rather than by `id`, because the join table links bundles to learn
        // units through `pcode`.
        final ArrayMap<String, ArrayList<PurchaseBundle>> _collectionPurchaseBundles = new ArrayMap<>();
        // Every matching row contributes its pcode; rows with a NULL pcode add no key.
        while (_stmt.step()) {
          final String _tmpKey;
          if (_stmt.isNull(_columnIndexOfPcode)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfPcode);
          }
          if (_tmpKey != null && !_collectionPurchaseBundles.containsKey(_tmpKey)) {
            _collectionPurchaseBundles.put(_tmpKey, new ArrayList<PurchaseBundle>());
          }
        }
        // The bound `pcode` survives the reset, so the second pass returns the same rows.
        _stmt.reset();
        // Fills each pcode's list with the linked bundles before the course row is built.
        __fetchRelationshippurchaseBundlesAsdeElvetraPaidModelPurchaseBundle(_connection, _collectionPurchaseBundles);
        final CourseWithPurchaseBundles _result;
        // Only the first matching learn unit is returned; any other rows sharing the pcode are
        // ignored.
        if (_stmt.step()) {
          final LearnUnit _tmpCourse;
          // The course is left null only when every one of the 48 columns is NULL; a single
          // non-null column is enough to build a LearnUnit.
          if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfBillingFree) && _stmt.isNull(_columnIndexOfBillingPurchased) && _stmt.isNull(_columnIndexOfBillingUnlocked) && _stmt.isNull(_columnIndexOfPcode) && _stmt.isNull(_columnIndexOfPinCode) && _stmt.isNull(_columnIndexOfEdition) && _stmt.isNull(_columnIndexOfType) && _stmt.isNull(_columnIndexOfName) && _stmt.isNull(_columnIndexOfCategoryId) && _stmt.isNull(_columnIndexOfCategoryName) && _stmt.isNull(_columnIndexOfResponsible) && _stmt.isNull(_columnIndexOfDescription) && _stmt.isNull(_columnIndexOfLink) && _stmt.isNull(_columnIndexOfOrganizationId) && _stmt.isNull(_columnIndexOfOrganizationName) && _stmt.isNull(_columnIndexOfIsbn) && _stmt.isNull(_columnIndexOfAuthor) && _stmt.isNull(_columnIndexOfPublisher) && _stmt.isNull(_columnIndexOfBrandingColor) && _stmt.isNull(_columnIndexOfBrandingLogoUrl) && _stmt.isNull(_columnIndexOfPasswordProtected) && _stmt.isNull(_columnIndexOfPassword) && _stmt.isNull(_columnIndexOfUpdatedAt) && _stmt.isNull(_columnIndexOfLastPublishedAt) && _stmt.isNull(_columnIndexOfLastUseTimestamp) && _stmt.isNull(_columnIndexOfTimeSpent) && _stmt.isNull(_columnIndexOfNumQuizzes) && _stmt.isNull(_columnIndexOfNumStacks) && _stmt.isNull(_columnIndexOfNumQuestions) && _stmt.isNull(_columnIndexOfNumCards) && _stmt.isNull(_columnIndexOfDownloadLink) && _stmt.isNull(_columnIndexOfEtag) && _stmt.isNull(_columnIndexOfOutdated) && _stmt.isNull(_columnIndexOfNumWrongAnsweredQuestions) && _stmt.isNull(_columnIndexOfNumWrongAnsweredCards) && _stmt.isNull(_columnIndexOfNumRightAnsweredQuestions) && _stmt.isNull(_columnIndexOfNumRightAnsweredCards) && _stmt.isNull(_columnIndexOfLearnBox1Questions) && _stmt.isNull(_columnIndexOfLearnBox1Cards) && _stmt.isNull(_columnIndexOfLearnBox2Questions) && _stmt.isNull(_columnIndexOfLearnBox2Cards) && _stmt.isNull(_columnIndexOfLearnBox3Questions) && _stmt.isNull(_columnIndexOfLearnBox3Cards) && _stmt.isNull(_columnIndexOfLearnBox4Questions) && _stmt.isNull(_columnIndexOfLearnBox4Cards) && _stmt.isNull(_columnIndexOfLearnPlanNotifications) && _stmt.isNull(_columnIndexOfLearnPlanDue)) {
            _tmpCourse = null;
          } else {
            _tmpCourse = new LearnUnit();
            final long _tmpId;
            // Reads as in the relation fetch, but through the looked-up column indexes rather than
            // fixed positions; the same NULL-to-0 and non-zero-is-true rules apply.
            _tmpId = _stmt.getLong(_columnIndexOfId);
            _tmpCourse.setId(_tmpId);
            final boolean _tmpBillingFree;
            final int _tmp;
            _tmp = (int) (_stmt.getLong(_columnIndexOfBillingFree));
            _tmpBillingFree = _tmp != 0;
            _tmpCourse.setBillingFree(_tmpBillingFree);
            final boolean _tmpBillingPurchased;
            final int _tmp_1;
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfBillingPurchased));
            _tmpBillingPurchased = _tmp_1 != 0;
            _tmpCourse.setBillingPurchased(_tmpBillingPurchased);
            final boolean _tmpBillingUnlocked;
            final int _tmp_2;
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfBillingUnlocked));
            _tmpBillingUnlocked = _tmp_2 != 0;
            _tmpCourse.setBillingUnlocked(_tmpBillingUnlocked);
            final String _tmpPcode;
            if (_stmt.isNull(_columnIndexOfPcode)) {
              _tmpPcode = null;
            } else {
              _tmpPcode = _stmt.getText(_columnIndexOfPcode);
            }
            _tmpCourse.setPcode(_tmpPcode);
            final String _tmpPinCode;
            if (_stmt.isNull(_columnIndexOfPinCode)) {
              _tmpPinCode = null;
            } else {
              _tmpPinCode = _stmt.getText(_columnIndexOfPinCode);
            }
            _tmpCourse.setPinCode(_tmpPinCode);
            final int _tmp_3;
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfEdition));
            // `toEdition` receives 0 when `edition` is NULL, because no NULL check is made.
            _tmpCourse.setEdition(__editionConverter.toEdition(_tmp_3));
            final String _tmpType;
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _stmt.getText(_columnIndexOfType);
            }
            _tmpCourse.setType(_tmpType);
            final String _tmpName;
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _stmt.getText(_columnIndexOfName);
            }
            _tmpCourse.setName(_tmpName);
            final Long _tmpCategoryId;
            if (_stmt.isNull(_columnIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId);
            }
            _tmpCourse.setCategoryId(_tmpCategoryId);
            final String _tmpCategoryName;
            if (_stmt.isNull(_columnIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName);
            }
            _tmpCourse.setCategoryName(_tmpCategoryName);
            final String _tmpResponsible;
            if (_stmt.isNull(_columnIndexOfResponsible)) {
              _tmpResponsible = null;
            } else {
              _tmpResponsible = _stmt.getText(_columnIndexOfResponsible);
            }
            _tmpCourse.setResponsible(_tmpResponsible);
            final String _tmpDescription;
            if (_stmt.isNull(_columnIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _stmt.getText(_columnIndexOfDescription);
            }
            _tmpCourse.setDescription(_tmpDescription);
            final String _tmpLink;
            if (_stmt.isNull(_columnIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _stmt.getText(_columnIndexOfLink);
            }
            _tmpCourse.setLink(_tmpLink);
            final Long _tmpOrganizationId;
            if (_stmt.isNull(_columnIndexOfOrganizationId)) {
              _tmpOrganizationId = null;
            } else {
              _tmpOrganizationId = _stmt.getLong(_columnIndexOfOrganizationId);
            }
            _tmpCourse.setOrganizationId(_tmpOrganizationId);
            final String _tmpOrganizationName;
            if (_stmt.isNull(_columnIndexOfOrganizationName)) {
              _tmpOrganizationName = null;
            } else {
              _tmpOrganizationName = _stmt.getText(_columnIndexOfOrganizationName);
            }
            _tmpCourse.setOrganizationName(_tmpOrganizationName);
            final String _tmpIsbn;
            if (_stmt.isNull(_columnIndexOfIsbn)) {
              _tmpIsbn = null;
            } else {
              _tmpIsbn = _stmt.getText(_columnIndexOfIsbn);
            }
            _tmpCourse.setIsbn(_tmpIsbn);
            final String _tmpAuthor;
            if (_stmt.isNull(_columnIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _stmt.getText(_columnIndexOfAuthor);
            }
            _tmpCourse.setAuthor(_tmpAuthor);
            final String _tmpPublisher;
            if (_stmt.isNull(_columnIndexOfPublisher)) {
              _tmpPublisher = null;
            } else {
              _tmpPublisher = _stmt.getText(_columnIndexOfPublisher);
            }
            _tmpCourse.setPublisher(_tmpPublisher);
            final String _tmpBrandingColor;
            if (_stmt.isNull(_columnIndexOfBrandingColor)) {
              _tmpBrandingColor = null;
            } else {
              _tmpBrandingColor = _stmt.getText(_columnIndexOfBrandingColor);
            }
            _tmpCourse.setBrandingColor(_tmpBrandingColor);
            final String _tmpBrandingLogoUrl;
            if (_stmt.isNull(_columnIndexOfBrandingLogoUrl)) {
              _tmpBrandingLogoUrl = null;
            } else {
              _tmpBrandingLogoUrl = _stmt.getText(_columnIndexOfBrandingLogoUrl);
            }
            _tmpCourse.setBrandingLogoUrl(_tmpBrandingLogoUrl);
            final boolean _tmpPasswordProtected;
            final int _tmp_4;
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfPasswordProtected));
            _tmpPasswordProtected = _tmp_4 != 0;
            _tmpCourse.setPasswordProtected(_tmpPasswordProtected);
            final String _tmpPassword;
            if (_stmt.isNull(_columnIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _stmt.getText(_columnIndexOfPassword);
            }
            _tmpCourse.setPassword(_tmpPassword);
            final Long _tmp_5;
            if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _stmt.getLong(_columnIndexOfUpdatedAt);
            }
            // The same `toInstant` path as in the relation fetch, so both reads turn a stored
            // timestamp into the same value.
            _tmpCourse.setUpdatedAt(__timestampConverter.toInstant(_tmp_5));
            final Long _tmp_6;
            if (_stmt.isNull(_columnIndexOfLastPublishedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _stmt.getLong(_columnIndexOfLastPublishedAt);
            }
            _tmpCourse.setLastPublishedAt(__timestampConverter.toInstant(_tmp_6));
            final long _tmpLastUseTimestamp;
            _tmpLastUseTimestamp = _stmt.getLong(_columnIndexOfLastUseTimestamp);
            _tmpCourse.setLastUseTimestamp(_tmpLastUseTimestamp);
            final long _tmpTimeSpent;
            _tmpTimeSpent = _stmt.getLong(_columnIndexOfTimeSpent);
            _tmpCourse.setTimeSpent(_tmpTimeSpent);
            final int _tmpNumQuizzes;
            _tmpNumQuizzes = (int) (_stmt.getLong(_columnIndexOfNumQuizzes));
            _tmpCourse.setNumQuizzes(_tmpNumQuizzes);
            final int _tmpNumStacks;
            _tmpNumStacks = (int) (_stmt.getLong(_columnIndexOfNumStacks));
            _tmpCourse.setNumStacks(_tmpNumStacks);
            final int _tmpNumQuestions;
            _tmpNumQuestions = (int) (_stmt.getLong(_columnIndexOfNumQuestions));
            _tmpCourse.setNumQuestions(_tmpNumQuestions);
            final int _tmpNumCards;
            _tmpNumCards = (int) (_stmt.getLong(_columnIndexOfNumCards));
            _tmpCourse.setNumCards(_tmpNumCards);
            final String _tmpDownloadLink;
            if (_stmt.isNull(_columnIndexOfDownloadLink)) {
              _tmpDownloadLink = null;
            } else {
              _tmpDownloadLink = _stmt.getText(_columnIndexOfDownloadLink);
            }
            _tmpCourse.setDownloadLink(_tmpDownloadLink);
            final String _tmpEtag;
            if (_stmt.isNull(_columnIndexOfEtag)) {
              _tmpEtag = null;
            } else {
              _tmpEtag = _stmt.getText(_columnIndexOfEtag);
            }
            _tmpCourse.setEtag(_tmpEtag);
            final boolean _tmpOutdated;
            final int _tmp_7;
            _tmp_7 = (int) (_stmt.getLong(_columnIndexOfOutdated));
            _tmpOutdated = _tmp_7 != 0;
            _tmpCourse.setOutdated(_tmpOutdated);
            final int _tmpNumWrongAnsweredQuestions;
            _tmpNumWrongAnsweredQuestions = (int) (_stmt.getLong(_columnIndexOfNumWrongAnsweredQuestions));
            _tmpCourse.setNumWrongAnsweredQuestions(_tmpNumWrongAnsweredQuestions);
            final int _tmpNumWrongAnsweredCards;
            _tmpNumWrongAnsweredCards = (int) (_stmt.getLong(_columnIndexOfNumWrongAnsweredCards));
            _tmpCourse.setNumWrongAnsweredCards(_tmpNumWrongAnsweredCards);
            final int _tmpNumRightAnsweredQuestions;
            _tmpNumRightAnsweredQuestions = (int) (_stmt.getLong(_columnIndexOfNumRightAnsweredQuestions));
            _tmpCourse.setNumRightAnsweredQuestions(_tmpNumRightAnsweredQuestions);
            final int _tmpNumRightAnsweredCards;
            _tmpNumRightAnsweredCards = (int) (_stmt.getLong(_columnIndexOfNumRightAnsweredCards));
            _tmpCourse.setNumRightAnsweredCards(_tmpNumRightAnsweredCards);
            final int _tmpLearnBox1Questions;
            _tmpLearnBox1Questions = (int) (_stmt.getLong(_columnIndexOfLearnBox1Questions));
            _tmpCourse.setLearnBox1Questions(_tmpLearnBox1Questions);
            final int _tmpLearnBox1Cards;
            _tmpLearnBox1Cards = (int) (_stmt.getLong(_columnIndexOfLearnBox1Cards));
            _tmpCourse.setLearnBox1Cards(_tmpLearnBox1Cards);
            final int _tmpLearnBox2Questions;
            _tmpLearnBox2Questions = (int) (_stmt.getLong(_columnIndexOfLearnBox2Questions));
            _tmpCourse.setLearnBox2Questions(_tmpLearnBox2Questions);
            final int _tmpLearnBox2Cards;
            _tmpLearnBox2Cards = (int) (_stmt.getLong(_columnIndexOfLearnBox2Cards));
            _tmpCourse.setLearnBox2Cards(_tmpLearnBox2Cards);
            final int _tmpLearnBox3Questions;
            _tmpLearnBox3Questions = (int) (_stmt.getLong(_columnIndexOfLearnBox3Questions));
            _tmpCourse.setLearnBox3Questions(_tmpLearnBox3Questions);
            final int _tmpLearnBox3Cards;
            _tmpLearnBox3Cards = (int) (_stmt.getLong(_columnIndexOfLearnBox3Cards));
            _tmpCourse.setLearnBox3Cards(_tmpLearnBox3Cards);
            final int _tmpLearnBox4Questions;
            _tmpLearnBox4Questions = (int) (_stmt.getLong(_columnIndexOfLearnBox4Questions));
            _tmpCourse.setLearnBox4Questions(_tmpLearnBox4Questions);
            final int _tmpLearnBox4Cards;
            _tmpLearnBox4Cards = (int) (_stmt.getLong(_columnIndexOfLearnBox4Cards));
            _tmpCourse.setLearnBox4Cards(_tmpLearnBox4Cards);
            final boolean _tmpLearnPlanNotifications;
            final int _tmp_8;
            _tmp_8 = (int) (_stmt.getLong(_columnIndexOfLearnPlanNotifications));
            _tmpLearnPlanNotifications = _tmp_8 != 0;
            _tmpCourse.setLearnPlanNotifications(_tmpLearnPlanNotifications);
            final boolean _tmpLearnPlanDue;
            final int _tmp_9;
            _tmp_9 = (int) (_stmt.getLong(_columnIndexOfLearnPlanDue));
            _tmpLearnPlanDue = _tmp_9 != 0;
            _tmpCourse.setLearnPlanDue(_tmpLearnPlanDue);
          }
          final ArrayList<PurchaseBundle> _tmpPurchaseBundlesCollection;
          final String _tmpKey_1;
          // The pcode is read again from the row to look up its list.
          if (_stmt.isNull(_columnIndexOfPcode)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfPcode);
          }
          if (_tmpKey_1 != null) {
            // Returns the list filled by the fetch; with no linked bundles it is the empty list
            // created in the first pass.
            _tmpPurchaseBundlesCollection = _collectionPurchaseBundles.get(_tmpKey_1);
          } else {
            // A learn unit with a NULL pcode has no key, so it gets an empty list instead of null.
            _tmpPurchaseBundlesCollection = new ArrayList<PurchaseBundle>();
          }
          _result = new CourseWithPurchaseBundles();
          _result.setCourse(_tmpCourse);
          _result.setPurchaseBundles(_tmpPurchaseBundlesCollection);
        } else {
          // No matching learn unit: the method returns null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Inserts each bundle through the OR REPLACE adapter inside one write transaction. An empty
  // array writes nothing, and a bundle clashing on a key overwrites the stored row.
  @Override
  public Object save(final PurchaseBundle[] purchaseBundles,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfPurchaseBundle.insert(_connection, purchaseBundles);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Writes link rows. A link shows up in a relation read only when both its bundle and its learn
  // unit exist, because both joins are INNER.
  @Override
  public Object save(final PurchaseBundleLearnUnitCrossRef[] purchaseBundleRef,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfPurchaseBundleLearnUnitCrossRef.insert(_connection, purchaseBundleRef);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Rewrites each bundle matched by its own id. An id that is not stored matches no row and raises
  // nothing, so this never inserts; `save` is the method that adds rows.
  @Override
  public Object update(final PurchaseBundle[] purchaseBundle,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __updateAdapterOfPurchaseBundle.handleMultiple(_connection, purchaseBundle);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Changes only the purchase flag of one bundle, leaving its name untouched. An unknown or null
  // id updates nothing.
  @Override
  public Object updatePurchaseInfo(final String bundleId, final boolean purchased,
      final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE purchase_bundles SET billing_purchased=? WHERE bundle_id=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // The flag is bound as 1 or 0, matching how the adapters store it.
        final int _tmp = purchased ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // Placeholder 2 is the WHERE key; it follows the flag in the order of the SQL text.
        _argIndex = 2;
        if (bundleId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, bundleId);
        }
        // A single step runs the UPDATE; the number of changed rows is not read, so a miss goes
        // unnoticed.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Returns an empty list because both converters used here are built by this class's own fields,
  // so the database needs no converter instance supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
