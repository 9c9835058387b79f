/*
 * Runs a search on every edit (mode 0). It hides both views and builds a new "search"
 * RingtoneAdapter2 from the current text with no sort order. It then shows the list or the empty
 * message by the adapter's item count and logs the search term. Other modes, and the before and
 * during change callbacks, do nothing.
 */
package app.ringtone2;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.ringtone3.RingtoneAssignActivity;
import app.ringtones.list.AdMixAdapter;
import app.ringtones.list.RingtoneAdapter2;
import sorting.SortOrder;
import app.ui.AppUtils;

public final class SearchTextWatcher implements TextWatcher {
  public final int mode;
  public final Object target;

  public SearchTextWatcher(Object target, int type) {
    this.mode = type;
    this.target = target;
  }

  @Override
  public final void afterTextChanged(Editable s) {
    switch (this.mode) {
      case 0:
        SearchFragment fragment = (SearchFragment) this.target;
        fragment.getClass();
        try {
          // Both views are hidden first. One of them is shown again below, once the result count
          // is known.
          fragment.emptyMessage.setVisibility(View.GONE);
          fragment.resultsList.setVisibility(View.GONE);
          Context activity = fragment.getActivity();
          RingtoneAssignActivity context = (RingtoneAssignActivity) activity;
          EditText editText = fragment.searchInput;
          String searchInput = editText.getText().toString();

          SortOrder sortorder = SortOrder.None;
          SortOrder filter = sortorder;
          // A new adapter is built on each edit and replaces the previous one. SortOrder.None is
          // passed as both sort and filter.
          AdMixAdapter adapter = new RingtoneAdapter2(context, "search", -1, searchInput, null, null, false, sortorder, filter, null);
          RecyclerView recyclerView = fragment.resultsList;
          recyclerView.setAdapter(adapter);
          EditText editText2 = fragment.searchInput;
          Editable toneText = editText2.getText();
          int size = toneText.length();

          // The message depends on whether the field has text: non-empty gives "no results", empty
          // gives "enter keyword". It is shown only when the count below is zero.
          if (size > 0) {
              fragment.emptyMessage.setText(app.ringtones.R.string.msg_search_no_results);
          } else {
              fragment.emptyMessage.setText(app.ringtones.R.string.msg_enter_keyword);
          }

          // The count is read right after construction, so only items the constructor produced
          // count. Typing "a" with zero items shows the no-results message.
          int resultSize = adapter.getItemCount();
          if (resultSize > 0) {
              fragment.emptyMessage.setVisibility(View.GONE);
              fragment.resultsList.setVisibility(View.VISIBLE);
              // rebuildItems runs only when the adapter already has items.
              adapter.rebuildItems();
          } else {
              fragment.emptyMessage.setVisibility(View.VISIBLE);
              fragment.resultsList.setVisibility(View.GONE);
          }

          Context container = fragment.getContext();
          // getContext is null once the fragment is detached, and logging is then skipped.
          if (container != null) {
              Bundle bundle = new Bundle();
              EditText editText3 = fragment.searchInput;
              String searchTerm = editText3.getText().toString();
              // Every edit logs the whole current text, so typing "abc" logs "a", "ab" and "abc"
              // as three events.
              bundle.putString("search_term", searchTerm);
              AppUtils.logEvent(fragment.getContext(), "search", bundle);
          }

        } catch (Exception e) {
          String message = "SearchFragment:onViewCreated - ";
          AppUtils.logError(e, message, false);
        }
        break;
      default:
        break;
    }
  }

  private final void onEditableChangedStub(Editable s) {}

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    int type = this.mode;
  }

  private final void onBeforeChangedStub(int start, int count, int after, CharSequence s) {}

  /**
   * No mode does anything here; cases 0 and 1 return and the rest fall through.
   */
  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    switch (this.mode) {
      case 0:
      case 1:
        return;
      default:;
    }

  }

  private final void onChangedStub(int start, int before, int count, CharSequence s) {}

  private final void onChangedExtraStub(int start, int before, int count, CharSequence s) {}

  private final void onChangedAltStub(int start, int before, int count, CharSequence s) {}

  private final void onChangedFinalStub(int start, int before, int count, CharSequence s) {}
}
