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
                    // Every field gets the column's string, where LitePal converts the column to
                    // the field's type.
                    field.set(row, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
