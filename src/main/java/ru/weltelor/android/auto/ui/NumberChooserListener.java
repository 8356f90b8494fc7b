/*
 * Receives the dialog's context and the chosen number.
 */
package ru.weltelor.android.auto.ui;

import android.content.Context;

public interface NumberChooserListener {
    void onAttach(Context context);

    void onNumberChosen(String number);
}
