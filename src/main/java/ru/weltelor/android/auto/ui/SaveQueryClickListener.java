/*
 * Handles the save dialog's confirm button. An empty name gets an error on the name field and the
 * dialog stays open. Otherwise it stores a JSON object of rubric, subrubric and params under
 * KEY_PREFIX plus the name, then closes the dialog.
 */
package ru.weltelor.android.auto.ui;

import android.view.View;
import android.widget.EditText;

import java.util.HashMap;

import org.json.JSONObject;

import ru.weltelor.android.auto.App;
import ru.weltelor.android.auto.api.auto.param.Params;
import ru.weltelor.android.auto.api.auto.param.RubricParams;
import ru.weltelor.android.auto.r61.R;
import ru.weltelor.android.utils.library.mcc.app.AppStorage;

/**
 * Saves the query under the entered name, in place of the one saved under the name it was shown with.
 */
public final class SaveQueryClickListener implements View.OnClickListener {
    // AppStorage key of a saved query: this prefix and its name.
    public static final String KEY_PREFIX = "query:";

    private final SaveQueryDialog dialog;
    private final RubricParams rubricParams;
    private final Params params;
    private final String name;

    public SaveQueryClickListener(SaveQueryDialog dialog, RubricParams rubricParams, Params params, String name) {
        this.dialog = dialog;
        this.rubricParams = rubricParams;
        this.params = params;
        this.name = name;
    }

    @Override
    public final void onClick(View button) {
        String enteredName = SaveQueryDialog.getEnteredName(this.dialog);
        if (enteredName.length() == 0) {
            EditText editText = (EditText) this.dialog.view.findViewById(R.id.et_str_value);
            editText.setError(editText.getContext().getString(R.string.save_query_name_empty));
            return;
        }
        HashMap query = new HashMap();
        query.put("rubric", this.rubricParams.rubric);
        query.put("subrubric", this.rubricParams.subrubric);
        // Params is itself a JSONObject, so it nests as an object rather than as text; a saved
        // query's params.text reads back directly.
        query.put("params", this.params);
        AppStorage storage = App.getStorage();
        // A null name means a new query, with nothing to replace.
        if (this.name != null) {
            // Removal comes before the put, so saving under the same name it was shown with
            // removes the entry and then writes it back; it is not lost.
            storage.remove(KEY_PREFIX + this.name);
        }
        storage.put(KEY_PREFIX + enteredName, new JSONObject(query).toString());
        this.dialog.dismiss();
    }
}
