/*
 * On a finger lift, finds the URL span under the touch point, hands its URL to the listener and
 * consumes the event. Other actions, and touches that miss a link, go to LinkMovementMethod.
 */
package text;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import listeners.RefreshListener;

/** Link movement whose taps on a link go to the listener with the link's URL instead of a browser. */
public final class LinkMovementHandler extends LinkMovementMethod {

    /**
     * Must be set before a tap reaches a link, since it is called without a null check.
     */
    public RefreshListener listener;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Moves the touch point into layout coordinates by removing padding and adding scroll.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            if (links.length != 0) {
                // When spans overlap, only the first one returned is used.
                listener.onLinkClick(links[0].getURL());
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
