/*
 * Asks for a name under which to save a search query, prefilled with the given name or with the
 * rubric title. The dialog is built once in the constructor. show fills in and selects the name,
 * then attaches a SaveQueryClickListener to OK, passing it this dialog, the rubric, the params and
 * the original name.
 */
package ru.weltelor.android.auto.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import ru.weltelor.android.auto.App;
import ru.weltelor.android.auto.api.auto.param.Params;
import ru.weltelor.android.auto.api.auto.param.RubricParams;
import ru.weltelor.android.auto.r61.R;

public final class SaveQueryDialog {
    View view;
    public AlertDialog dialog;

    public SaveQueryDialog(Context context) {
        // The inflated view is kept so that getEnteredName and setName can find the text field
        // later. It is inflated without a parent.
        this.view = LayoutInflater.from(context).inflate(R.layout.field_text_val, null);
        ((EditText) this.view.findViewById(R.id.et_str_value)).setHint(R.string.save_query_name_hint);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.save_query_title);
        builder.setView(this.view);
        // OK and cancel get null handlers here. Cancel still dismisses the dialog by default, and
        // OK gets its real listener in show.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, null);
        this.dialog = builder.create();
        // The keyboard opens together with the dialog.
        this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    // Trimmed query name currently entered in the dialog
    static String getEnteredName(SaveQueryDialog saveQueryDialog) {
        return ((TextView) saveQueryDialog.view.findViewById(R.id.et_str_value)).getText().toString().trim();
    }

    public final void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    public final void show(RubricParams rubricParams, Params params, String name) {
        setName(resolveName(rubricParams, name));
        this.dialog.show();
        // getButton returns null before show(). Setting the listener
        // directly on the button replaces the default handler, so OK does not auto-dismiss the
        // dialog.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new SaveQueryClickListener(this, rubricParams, params, name));
    }

    /**
     * Selecting the whole text lets typing replace the suggested name at once.
     */
    public final void setName(String name) {
        EditText editText = (EditText) this.view.findViewById(R.id.et_str_value);
        editText.setText(name);
        editText.setSelection(0, editText.length());
    }

    /**
     * An empty or null name gives the dictionary title of the rubric and subrubric, and a
     * non-empty name is returned unchanged.
     */
    public static String resolveName(RubricParams rubricParams, String name) {
        if (TextUtils.isEmpty(name)) {
            return App.getRubricDictionary().getRubricTitle(rubricParams.rubric, rubricParams.subrubric);
        }
        return name;
    }
}
