// Stand-in for LiteOrm (com.litesuits.orm), which no registry serves: an object store over
// android.database.sqlite. One table per @Table entity class, one column per instance field (named
// after the field); values are always bound as parameters.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.enums.AssignType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiteOrm {
    private final SQLiteDatabase db;

    protected LiteOrm(SQLiteDatabase db) {
        this.db = db;
    }

    /** Opens (creating if needed) the database file {@code dbName} in the app's database folder. */
    public static LiteOrm newSingleInstance(Context context, String dbName) {
        java.io.File file = context.getDatabasePath(dbName);
        java.io.File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return new LiteOrm(SQLiteDatabase.openOrCreateDatabase(file, null));
    }

    /** Inserts the entity, or replaces the row with the same primary key. Returns the row id, or -1. */
    public synchronized long save(Object entity) {
        if (entity == null) {
            return -1;
        }
        Class<?> cls = entity.getClass();
        createTableIfNeeded(cls);
        ContentValues values = new ContentValues();
        Field autoKey = null;
        try {
            for (Field f : columns(cls)) {
                Object value = f.get(entity);
                PrimaryKey key = f.getAnnotation(PrimaryKey.class);
                if (key != null && key.value() == AssignType.AUTO_INCREMENT) {
                    autoKey = f;
                    if (value == null || ((Number) value).longValue() <= 0) {
                        continue;
                    }
                }
                put(values, f.getName(), value);
            }
            long rowId = db.insertWithOnConflict(tableName(cls), null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (autoKey != null && rowId > 0) {
                if (autoKey.getType() == int.class || autoKey.getType() == Integer.class) {
                    autoKey.set(entity, (int) rowId);
                } else {
                    autoKey.set(entity, rowId);
                }
            }
            return rowId;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The rows of the builder's class that match its WHERE clause; empty when the table does not exist. */
    public synchronized <T> ArrayList<T> query(QueryBuilder<T> builder) {
        Class<T> cls = builder.getQueryClass();
        ArrayList<T> list = new ArrayList<>();
        if (!tableExists(tableName(cls))) {
            return list;
        }
        String sql = "SELECT * FROM " + tableName(cls);
        if (builder.getWhere() != null && builder.getWhere().length() > 0) {
            sql += " WHERE " + builder.getWhere();
        }
        Object[] args = builder.getWhereArgs();
        String[] bind = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object a = args[i];
            bind[i] = a instanceof Boolean ? (((Boolean) a) ? "1" : "0") : String.valueOf(a);
        }
        try (Cursor c = db.rawQuery(sql, bind)) {
            List<Field> fields = columns(cls);
            while (c.moveToNext()) {
                T item = newInstance(cls);
                for (Field f : fields) {
                    int index = c.getColumnIndex(f.getName());
                    if (index >= 0) {
                        f.set(item, read(c, index, f.getType()));
                    }
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    /** Deletes every row of the class's table. Returns the number of rows deleted. */
    public synchronized int deleteAll(Class<?> cls) {
        if (!tableExists(tableName(cls))) {
            return 0;
        }
        return db.delete(tableName(cls), "1", null);
    }

    private static String tableName(Class<?> cls) {
        Table table = cls.getAnnotation(Table.class);
        return table != null ? table.value() : cls.getName().replace('.', '_');
    }

    private static List<Field> columns(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    /**
     * The library also keeps boolean, float and double fields as columns; here a primitive of
     * those types matches no branch, so its field gets no column and is never saved or read back,
     * and their wrapper types fall to the Serializable branch and are stored as BLOBs.
     */
    private static String sqlType(Class<?> t) {
        if (t == int.class || t == long.class || t == Integer.class || t == Long.class || t == Date.class) {
            return "INTEGER";
        }
        if (t == String.class) {
            return "TEXT";
        }
        if (Serializable.class.isAssignableFrom(t)) {
            return "BLOB";
        }
        return null;
    }

    private boolean tableExists(String table) {
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{table})) {
            return c.moveToFirst();
        }
    }

    private void createTableIfNeeded(Class<?> cls) {
        String table = tableName(cls);
        // An existing table is used as it stands: a field added to the class later gets no column,
        // so the insert in save names a column the table lacks and query skips that field, whereas
        // the library adds missing columns to an existing table.
        if (tableExists(table)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
        boolean first = true;
        for (Field f : columns(cls)) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(f.getName()).append(' ').append(sqlType(f.getType()));
            PrimaryKey key = f.getAnnotation(PrimaryKey.class);
            if (key != null) {
                sql.append(" PRIMARY KEY");
                if (key.value() == AssignType.AUTO_INCREMENT) {
                    sql.append(" AUTOINCREMENT");
                }
            }
        }
        db.execSQL(sql.append(')').toString());
    }

    private static void put(ContentValues values, String name, Object value) {
        if (value == null) {
            values.putNull(name);
        } else if (value instanceof Date) {
            values.put(name, ((Date) value).getTime());
        } else if (value instanceof Integer) {
            values.put(name, (Integer) value);
        } else if (value instanceof Long) {
            values.put(name, (Long) value);
        } else if (value instanceof String) {
            values.put(name, (String) value);
        } else {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            values.put(name, bytes.toByteArray());
        }
    }

    private static Object read(Cursor c, int i, Class<?> t) throws IOException, ClassNotFoundException {
        if (c.isNull(i)) {
            return t.isPrimitive() ? defaultPrimitive(t) : null;
        }
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == String.class) return c.getString(i);
        if (t == Date.class) return new Date(c.getLong(i));
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(c.getBlob(i)))) {
            return in.readObject();
        }
    }

    private static Object defaultPrimitive(Class<?> t) {
        if (t == long.class) return 0L;
        return 0;
    }

    /** A new entity: through its no-arg constructor, or else its first constructor given default values. */
    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> cls) throws ReflectiveOperationException {
        Constructor<?>[] constructors = cls.getDeclaredConstructors();
        Constructor<?> chosen = constructors[0];
        for (Constructor<?> c : constructors) {
            if (c.getParameterTypes().length == 0) {
                chosen = c;
                break;
            }
            if (!c.getParameterTypes()[0].getName().equals("android.os.Parcel")) {
                chosen = c;
            }
        }
        Class<?>[] types = chosen.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = types[i].isPrimitive() ? defaultPrimitive(types[i]) : null;
        }
        chosen.setAccessible(true);
        return (T) chosen.newInstance(args);
    }
}
