/*
 * Search screen. It takes the edit field from the search card, focuses it, and attaches
 * SearchTextWatcher mode 0, which rebuilds the results on each edit. It starts with no adapter and
 * a prompt to enter a keyword. The fields are public because the watcher reads them.
 */
package app.ringtone2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanranor.ringo.ringtones.view.SearchCardView;

import app.ringtone3.ActivityBase;
import app.ringtones.R;

public class SearchFragment extends ActivityBase {

    public EditText searchInput;
    public RecyclerView resultsList;
    public TextView emptyMessage;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.search_fragment, container, false);

        try{
            this.resultsList = v.findViewById(R.id.ringtoneList);
            SearchCardView searchCard = v.findViewById(R.id.search_card);
            this.emptyMessage = v.findViewById(R.id.emptyText);
            // This is the initial prompt. The watcher later switches it to the no-results text
            // once the field has text.
            this.emptyMessage.setText(R.string.msg_enter_keyword);

            this.searchInput = searchCard.getEditText();
            this.searchInput.setFocusableInTouchMode(true);

            this.searchInput.requestFocus();
            this.searchInput.addTextChangedListener(new SearchTextWatcher(this, 0));

            this.resultsList.setHasFixedSize(true);

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

            this.resultsList.setLayoutManager(mLayoutManager);
            // No adapter is set until the first edit, so the list starts empty.
            this.resultsList.setAdapter(null);

        }
        catch(Exception e){
            reportError(e);
        }
        return v;
    }
}
