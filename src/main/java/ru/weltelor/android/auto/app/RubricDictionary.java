package ru.weltelor.android.auto.app;

import org.json.JSONObject;

/**
 * Titles from the info document: {"rubrics": {rubric: {"title", "subrubrics": {id: title},
 * "fields": {field: {value: title}}}}, "titles": {id: title}}. A value or id with no title is
 * shown as it is.
 */
public final class RubricDictionary {
    private final JSONObject rubrics;
    private final JSONObject titles;

    public RubricDictionary(JSONObject info) {
        this.rubrics = child(info, "rubrics");
        this.titles = child(info, "titles");
    }

    private static JSONObject child(JSONObject object, String key) {
        JSONObject child = object.optJSONObject(key);
        return child != null ? child : new JSONObject();
    }

    public final String getRubricTitle(String rubric, String subrubric) {
        JSONObject object = child(this.rubrics, rubric);
        return child(object, "subrubrics").optString(subrubric, object.optString("title"));
    }

    public final String getValueTitle(String value, String rubric, String field) {
        return child(child(child(this.rubrics, rubric), "fields"), field).optString(value, value);
    }

    public final String getTitleById(long id) {
        return this.titles.optString(String.valueOf(id), String.valueOf(id));
    }
}
