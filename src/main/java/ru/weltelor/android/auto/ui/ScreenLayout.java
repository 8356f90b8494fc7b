/*
 * Decides once, at construction, whether the screen counts as large. The large_screen resource
 * must be true and the width test must also pass. Before API 13 the display width in pixels is
 * compared with a minimum dimension, and later versions read the large_width resource instead.
 */
package ru.weltelor.android.auto.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import ru.weltelor.android.auto.r61.R;

public final class ScreenLayout {
    private Context context;
    public boolean isLarge;

    public ScreenLayout(Context context) {
        this.context = context;
        Resources resources = this.context.getResources();
        boolean large = false;
        if (resources.getBoolean(R.bool.large_screen)) {
            boolean wide = false;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
                int minWidth = resources.getDimensionPixelSize(R.dimen.large_width_min_size);
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                if (displayMetrics.widthPixels >= minWidth) {
                    wide = true;
                }
            } else {
                wide = resources.getBoolean(R.bool.large_width);
            }
            large = wide;
        }
        this.isLarge = large;
    }
}
