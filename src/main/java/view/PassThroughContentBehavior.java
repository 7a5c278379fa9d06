package view;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/** OnReceiveContentViewBehavior implementation that passes through the received content as-is. */
public final class PassThroughContentBehavior implements OnReceiveContentViewBehavior {
    /**
     * Hands the whole payload back, so none of it counts as consumed here.
     */
    @Override
    public final ContentInfoCompat a(ContentInfoCompat payload) {
        WeakHashMap map = ViewCompat.a;
        return payload;
    }
}
