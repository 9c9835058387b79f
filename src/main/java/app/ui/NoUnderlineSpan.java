/*
 * UnderlineSpan that turns underlining off while drawing; setCategoryLinks lays it over each link.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public final class NoUnderlineSpan extends UnderlineSpan {
    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
    }
}
