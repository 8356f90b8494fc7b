/*
 * Shows a list dialog of number strings and passes the tapped entry to a listener. The listener is
 * attached to the context in the constructor, so it must be non-null there, while selectNumber
 * later tolerates a null listener.
 */
package ru.weltelor.android.auto.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;

import ru.weltelor.android.auto.r61.R;

public final class NumberChooserDialog {
    private AlertDialog dialog;
    private AlertDialog.Builder builder;
    private Context context;
    private NumberChooserListener listener;

    public NumberChooserDialog(Context context, NumberChooserListener listener) {
        this.context = context;
        this.listener = listener;
        this.listener.onAttach(this.context);
    }

    public final void show(ArrayList numbers) {
        // The dialog is built only on the first show. Later calls reshow it with the first list
        // and ignore the numbers passed in.
        if (this.builder == null) {
            this.builder = new AlertDialog.Builder(this.context);
            this.builder.setTitle(this.context.getString(R.string.choose_the_number));
            // Elements must be strings, because each item is cast to CharSequence here and back to
            // String on click.
            final CharSequence[] items = new CharSequence[numbers.size()];
            for (int i = 0; i < numbers.size(); i++) {
                items[i] = (CharSequence) numbers.get(i);
            }
            this.builder.setItems(items, new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialogInterface, int which) {
                    // The click index is checked against the items array before it is forwarded.
                    if (which >= 0 && which < items.length) {
                        NumberChooserDialog.this.selectNumber((String) items[which]);
                    }
                }
            });
            this.dialog = this.builder.create();
        }
        this.dialog.show();
    }

    public final void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    public final void selectNumber(String number) {
        if (this.listener != null) {
            this.listener.onNumberChosen(number);
        }
    }
}
