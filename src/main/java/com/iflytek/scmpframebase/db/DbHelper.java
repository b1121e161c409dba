/*
 * Maps plain Java objects to SQLite rows by reflection over one database opened in the
 * constructor. checkOrCreateTable creates a class's table from its fields and should run before
 * any save, update, delete or query on that class. Writes go through toValues, which turns field
 * values into ContentValues. Reads go through query, which builds one instance per cursor row and
 * fills matching fields via readColumn. columnType is the single list of supported types, shared
 * by table creation and field selection, and the id column keys update and delete.
 */
package com.iflytek.scmpframebase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 简单的SQLite对象存取。
 * <p>
 * 行类：表名取@Table(name)，未标注时为类的简单名；每个非static、非transient的字段是一列，列名即字段名，
 * 支持String、int/long/short/byte/boolean/float/double及其包装类型、byte[]，其他类型的字段忽略。
 * 名为id的Integer字段是自增主键。
 * <p>
 * 查询条件中以冒号开头的名字（如":userId = ?"）是字段名，条件值一律作为参数传入。
 */
public class DbHelper {

    private static final String ID = "id";

    /**
     * A colon followed by an identifier; toSql keeps only the identifier, so ":userId = ? AND :age
     * > ?" becomes "userId = ? AND age > ?".
     */
    private static final Pattern FIELD_REF = Pattern.compile(":([A-Za-z_][A-Za-z0-9_]*)");

    private static final String DB_NAME = "scmp_frame.db";

    private final SQLiteDatabase db;

    /**
     * Version 1 with empty onCreate and onUpgrade, so no schema is set up or migrated here and
     * tables come only from checkOrCreateTable. getWritableDatabase creates or opens the file on
     * the calling thread, and nothing in this class closes it.
     */
    public DbHelper(Context context) {
        db = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase sqLiteDatabase) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    /**
     * 表不存在时按行类的字段建表
     */
    public void checkOrCreateTable(Class<?> clazz) {
        // For a class User with fields Integer id and String name and no @Table, this builds
        // "CREATE TABLE IF NOT EXISTS User (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)". An
        // existing table is left unchanged, so fields added later get no column.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(getTableName(clazz)).append(" (");
        boolean first = true;
        for (Field field : getColumnFields(clazz)) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(field.getName()).append(' ');
            if (ID.equals(field.getName())) {
                sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
            } else {
                sql.append(columnType(field.getType()));
            }
        }
        sql.append(')');
        db.execSQL(sql.toString());
    }

    /**
     * 按条件查询第一行，没有时为null
     *
     * @param where 条件，字段写作":字段名"，值用?占位
     * @param args  依次替换?的值
     */
    public <T> T queryFrist(Class<T> clazz, String where, String... args) {
        // Passes "1" as LIMIT, so at most one row is read.
        List<T> list = query(clazz, where, "1", args);
        return list.isEmpty() ? null : list.get(0);
    }

    private <T> List<T> query(Class<T> clazz, String where, String limit, String... args) {
        List<T> result = new ArrayList<>();
        // A null projection selects all columns; args fill the ? marks in order after toSql has
        // rewritten the :field names.
        Cursor cursor = db.query(getTableName(clazz), null, toSql(where), args, null, null, null, limit);
        try {
            List<Field> fields = getColumnFields(clazz);
            while (cursor.moveToNext()) {
                // Each row needs an accessible no-argument constructor; otherwise an
                // IllegalStateException is thrown, and finally still closes the cursor.
                T row = clazz.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    // A field with no matching column in the result keeps whatever value the
                    // constructor set.
                    if (index >= 0) {
                        readColumn(cursor, index, field, row);
                    }
                }
                result.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build row of " + clazz.getName(), e);
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * 插入一行；id为null时由数据库生成
     */
    public void save(Object entity) {
        // A null id is left out of the values, so the AUTOINCREMENT column assigns one; the new id
        // is not written back into the entity.
        db.insert(getTableName(entity.getClass()), null, toValues(entity));
    }

    /**
     * 按id更新一行
     */
    public void update(Object entity) {
        ContentValues values = toValues(entity);
        Object id = values.get(ID);
        // The id is removed so it appears only in the WHERE clause; every other column field is
        // overwritten, and null fields become NULL.
        values.remove(ID);
        db.update(getTableName(entity.getClass()), values, ID + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * 按id删除一行
     */
    public void delete(Object entity) {
        Object id = toValues(entity).get(ID);
        db.delete(getTableName(entity.getClass()), ID + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * 表最近一次自增生成的id，表中从未插入过时为null
     */
    public Integer getLastInsertId(String tableName) {
        // sqlite_sequence holds one row per AUTOINCREMENT table with the largest id used so far;
        // having no row for the name gives null.
        Cursor cursor = db.rawQuery("SELECT seq FROM sqlite_sequence WHERE name = ?", new String[]{tableName});
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : null;
        } finally {
            cursor.close();
        }
    }

    private static String toSql(String where) {
        if (where == null) {
            return null;
        }
        Matcher matcher = FIELD_REF.matcher(where);
        return matcher.replaceAll("$1");
    }

    private static String getTableName(Class<?> clazz) {
        Table table = clazz.getAnnotation(Table.class);
        // The name goes into SQL text as is, so it must be a valid SQL identifier.
        return table != null ? table.name() : clazz.getSimpleName();
    }

    private static List<Field> getColumnFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        // Only fields the class itself declares are used, not inherited ones; setAccessible lets
        // private fields be read and written.
        for (Field field : clazz.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                    || columnType(field.getType()) == null) {
                continue;
            }
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    /**
     * Returns the SQLite type for a field type, or null for anything unsupported, which makes
     * getColumnFields drop the field.
     */
    private static String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return null;
    }

    private static ContentValues toValues(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : getColumnFields(entity.getClass())) {
                String name = field.getName();
                Object value = field.get(entity);
                if (value == null) {
                    if (!ID.equals(name)) {
                        values.putNull(name);
                    }
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Integer) {
                    values.put(name, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Short) {
                    values.put(name, (Short) value);
                } else if (value instanceof Byte) {
                    values.put(name, (Byte) value);
                } else if (value instanceof Boolean) {
                    // Stored as 1 or 0; readColumn turns any non-zero value back into true.
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float) {
                    values.put(name, (Float) value);
                } else if (value instanceof Double) {
                    values.put(name, (Double) value);
                } else if (value instanceof byte[]) {
                    values.put(name, (byte[]) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read " + entity.getClass().getName(), e);
        }
        return values;
    }

    private static void readColumn(Cursor cursor, int index, Field field, Object row)
            throws IllegalAccessException {
        Class<?> type = field.getType();
        // A NULL column sets non-primitive fields to null but leaves primitive fields at their
        // constructor value, since a primitive cannot hold null.
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                field.set(row, null);
            }
            return;
        }
        if (type == String.class) {
            field.set(row, cursor.getString(index));
        } else if (type == int.class || type == Integer.class) {
            field.set(row, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(row, cursor.getLong(index));
        } else if (type == short.class || type == Short.class) {
            field.set(row, cursor.getShort(index));
        } else if (type == byte.class || type == Byte.class) {
            // Cursor has no byte getter, so the int is cast and only its low 8 bits remain; a
            // stored 300 reads back as 44.
            field.set(row, (byte) cursor.getInt(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(row, cursor.getInt(index) != 0);
        } else if (type == float.class || type == Float.class) {
            field.set(row, cursor.getFloat(index));
        } else if (type == double.class || type == Double.class) {
            field.set(row, cursor.getDouble(index));
        } else if (type == byte[].class) {
            field.set(row, cursor.getBlob(index));
        }
    }
}
