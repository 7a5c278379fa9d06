/*
 * Adapts each ValueAnimator update to the stored ViewPropertyAnimatorUpdateListener, calling it
 * once per frame; the View passed to the constructor is not stored.
 */
package view;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

public final class ViewAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ViewPropertyAnimatorUpdateListener listener;

    public ViewAnimatorUpdater(ViewPropertyAnimatorUpdateListener listener, View view) {
        this.listener = listener;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        this.listener.a();
    }
}
