package view;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;

/** OnReceiveContentViewBehavior implementation that passes through the received content as-is. */
public final class PassThroughContentBehavior implements OnReceiveContentViewBehavior {
    /**
     * Hands the whole payload back, so none of it counts as consumed here.
     */
    @Override
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat payload) {
        return payload;
    }
}
