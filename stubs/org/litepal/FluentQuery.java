/*
 * Stand-in for LitePal's query builder (see LitePal): where and order become the WHERE and
 * ORDER BY of one SQLite query, whose rows are read back into new objects of the class.
 */
package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private String selection;
    private String[] arguments;
    private String orderBy;

    public FluentQuery where(String... conditions) {
        selection = conditions[0];
        arguments = Arrays.copyOfRange(conditions, 1, conditions.length);
        return this;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> type) {
        List<T> rows = new ArrayList<>();
        List<Field> fields = LitePal.fields(type);
        try (Cursor cursor = LitePal.table(type).query(type.getSimpleName(), null, selection, arguments, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                T row = type.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int column = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> kind = field.getType();
                    if (cursor.isNull(column)) {
                        continue;
                    } else if (kind == int.class || kind == Integer.class) {
                        field.set(row, cursor.getInt(column));
                    } else if (kind == long.class || kind == Long.class) {
                        field.set(row, cursor.getLong(column));
                    } else if (kind == boolean.class || kind == Boolean.class) {
                        field.set(row, cursor.getInt(column) != 0);
                    } else {
                        field.set(row, cursor.getString(column));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
