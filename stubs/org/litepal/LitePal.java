package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for LitePal: a table a model class in one SQLite database, a column a field, values as parameters. */
public class LitePal {

    static SQLiteDatabase db;
    private static final Set<Class<?>> tables = new HashSet<>();

    private final String where;
    private final String[] args;
    private final String order;

    private LitePal(String where, String[] args, String order) {
        this.where = where;
        this.args = args;
        this.order = order;
    }

    /**
     * This stub opens litepal.db at once, whereas LitePal takes the database name and mapped
     * classes from litepal.xml.
     */
    public static void initialize(Context context) {
        db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        tables.clear();
    }

    public static int update(Class<?> type, ContentValues values, long id) {
        return db.update(table(type), values, "id = ?", new String[]{String.valueOf(id)});
    }

    public static int delete(Class<?> type, long id) {
        return deleteAll(type, "id = ?", String.valueOf(id));
    }

    /**
     * With no conditions LitePal deletes every row, but this stub reads conditions[0] and throws.
     */
    public static int deleteAll(Class<?> type, String... conditions) {
        return db.delete(table(type), conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    /**
     * The query returned here cannot be chained with order, unlike LitePal's where.
     */
    public static LitePal where(String... conditions) {
        return new LitePal(conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length), null);
    }

    public static LitePal order(String order) {
        return new LitePal(null, null, order);
    }

    public <T> List<T> find(Class<T> type) {
        List<T> models = new ArrayList<>();
        List<Field> fields = fields(type);
        try (Cursor cursor = db.query(table(type), null, where, args, null, null, order)) {
            while (cursor.moveToNext()) {
                T model = type.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int i = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> t = field.getType();
                    if (!cursor.isNull(i)) field.set(model, t == long.class ? (Object) cursor.getLong(i) : t == Date.class ? new Date(cursor.getLong(i)) : cursor.getString(i));
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return models;
    }

    static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }

    static String table(Class<?> type) {
        if (tables.contains(type)) return type.getSimpleName();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + type.getSimpleName() + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(type)) {
            if (!field.getName().equals("id")) sql.append(", ").append(field.getName());
        }
        db.execSQL(sql.append(")").toString());
        tables.add(type);
        return type.getSimpleName();
    }
}
