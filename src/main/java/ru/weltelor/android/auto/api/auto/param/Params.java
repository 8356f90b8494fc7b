package ru.weltelor.android.auto.api.auto.param;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The query's filter values by field, in the form that ValueFormatter reads: a range as
 * {"min":..,"max":..}, a list as an array. Its JSON text is what a saved query keeps.
 */
public final class Params extends JSONObject {
    public final void setText(String text) {
        try {
            put("text", text);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
