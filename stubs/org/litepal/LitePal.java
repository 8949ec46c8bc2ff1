/*
 * Stand-in for the LitePal ORM, which the registries here do not serve: it keeps
 * LitePalSupport rows in the app's SQLite database through Android's own SQLiteDatabase,
 * a table a class and a text column a field (the app's models hold strings). Only the members
 * that the app calls.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        // Opens a fixed litepal.db at once; LitePal itself only keeps the context and takes the
        // database name from litepal.xml.
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    /** The first condition is the WHERE clause, the others its bound arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    /** The database, with the table of the class created if it is not there yet. */
    public static SQLiteDatabase table(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(type.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(type)) {
            // Columns get no declared type here, unlike LitePal's typed columns.
            sql.append(", ").append(field.getName());
        }
        database.execSQL(sql.append(")").toString());
        return database;
    }

    /** The fields that are stored: those declared in the class, but static or synthetic ones. */
    public static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
