/*
 * Converts fetched info JSON into the app's own info object.
 */
package ru.weltelor.android.utils.library.mcc.api.info;

import org.json.JSONObject;

public interface InfoAdapter {
    Object adapt(JSONObject info);
}
