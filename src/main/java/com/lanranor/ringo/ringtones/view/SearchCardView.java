package com.lanranor.ringo.ringtones.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

/**
 * Card around the search field; the field is the EditText the layout puts inside it.
 */
public class SearchCardView extends CardView {

    public SearchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only direct children are searched and the first EditText wins; the result is null when the
     * layout has none.
     */
    public EditText getEditText() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                return (EditText) getChildAt(i);
            }
        }
        return null;
    }
}
