/*
 * Base for serializable payload objects that can fill themselves from a JSON string. The JSON
 * constructor walks the fields declared by the runtime class, reads each one whose DBColumn name
 * is non-empty from that key, and tries a plain assignment followed by primitive setters until one
 * is accepted. Invalid JSON is logged and leaves every field at its default.
 */
package com.meldetix;

import android.text.TextUtils;

import com.meldetix.utils.db.DBColumn;
import com.meldetix.utils.http.SignedPayload;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.text.DecimalFormat;

import org.json.JSONObject;

public abstract class QDWObject implements SignedPayload, Serializable {

    protected DecimalFormat mDescimalFormat = new DecimalFormat("######0.00");

    public QDWObject() {

    }

    public QDWObject(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            // Only fields declared by the concrete class are filled, not those of intermediate
            // superclasses. This constructor also runs before the subclass's own field
            // initializers, which overwrite any value set here.
            Field[] fields = getClass().getDeclaredFields();
            for (Field field : fields) {
                DBColumn annotation = field.getAnnotation(DBColumn.class);
                if (annotation == null || TextUtils.isEmpty(annotation.name()))
                    continue;
                // private fields too
                field.setAccessible(true);
                // 依次尝试按对象、double、float、long、boolean、int 赋值
                boolean ok = false;

                try {
                    // Works for object fields with a matching value, and for primitive fields when
                    // the boxed value can widen: a JSON 12 fills a long. A missing key sets an
                    // object field to null.
                    field.set(this, jo.opt(annotation.name()));
                    ok = true;
                } catch (Exception ignore) {
                }

                if (!ok) {
                    try {
                        field.setDouble(this, jo.optDouble(annotation.name()));
                        ok = true;
                    } catch (Exception ignore) {
                    }
                }

                if (!ok) {
                    try {
                        // Order matters: each setter accepts only its own type or wider. Missing
                        // keys give NaN, NaN, 0, false and 0.
                        field.setFloat(this, (float) jo.optDouble(annotation.name()));
                        ok = true;
                    } catch (Exception ignore) {
                    }
                }

                if (!ok) {
                    try {
                        field.setLong(this, jo.optLong(annotation.name()));
                        ok = true;
                    } catch (Exception ignore) {
                    }
                }

                if (!ok) {
                    try {
                        field.setBoolean(this, jo.optBoolean(annotation.name()));
                        ok = true;
                    } catch (Exception ignore) {
                    }
                }

                // Example: 3.7 for an int field fails every earlier attempt and ends here as 3; a
                // String field given a number fails all six and keeps its value.
                if (!ok) {
                    try {
                        field.setInt(this, jo.optInt(annotation.name()));
                    } catch (Exception ignore) {
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(LogLevel.E, "zj", "exception : " + e.getMessage());
        }
    }
}
