package org.litepal;

import android.content.ContentValues;

import java.lang.reflect.Field;
import java.util.Date;

/** Stand-in for LitePal's model base class: save() inserts the model as a new row and sets its id. */
public class LitePalSupport {

    /**
     * Always inserts a new row, unlike LitePal, where save on a model that is already saved
     * updates its row.
     */
    public boolean save() {
        try {
            ContentValues values = new ContentValues();
            Field id = null;
            for (Field field : LitePal.fields(getClass())) {
                Object value = field.get(this);
                if (value instanceof Date) value = ((Date) value).getTime();
                if (field.getName().equals("id")) id = field;
                else values.put(field.getName(), value == null ? null : value.toString());
            }
            long row = LitePal.db.insert(LitePal.table(getClass()), null, values);
            if (id != null) id.setLong(this, row);
            return row != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
