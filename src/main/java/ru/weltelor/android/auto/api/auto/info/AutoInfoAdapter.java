/*
 * Turns the info JSON into the RubricDictionary that App.getRubricDictionary casts back.
 */
package ru.weltelor.android.auto.api.auto.info;

import org.json.JSONObject;

import ru.weltelor.android.auto.app.RubricDictionary;
import ru.weltelor.android.utils.library.mcc.api.info.InfoAdapter;

public final class AutoInfoAdapter implements InfoAdapter {
    @Override
    public final Object adapt(JSONObject info) {
        return new RubricDictionary(info);
    }
}
