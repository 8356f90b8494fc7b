/*
 * Removes the left inset of a search view's text field by zeroing its left padding and the left
 * margin of its edit frame. Either view is skipped when it is not found.
 */
package ru.weltelor.android.auto.ui;

import android.view.View;
import android.view.ViewGroup;

import ru.weltelor.android.auto.r61.R;

public final class SearchViewHelper {
   public static void removeLeftPadding(View searchView) {
      View searchText = searchView.findViewById(R.id.search_src_text);
      if(searchText != null) {
         searchText.setPadding(0, searchText.getPaddingTop(), searchText.getPaddingRight(), searchText.getPaddingBottom());
      }

      View editFrame = searchView.findViewById(R.id.search_edit_frame);
      if(editFrame != null) {
         ((ViewGroup.MarginLayoutParams)editFrame.getLayoutParams()).leftMargin = 0;
      }

   }
}
