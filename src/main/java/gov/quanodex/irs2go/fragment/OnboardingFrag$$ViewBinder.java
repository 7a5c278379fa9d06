/*
 * Wires the onboarding layout's close-tour button and tour image to the fragment's click handlers
 * through ButterKnife debouncing listeners. It runs when ButterKnife.bind is called on the
 * fragment with its inflated view.
 */
package gov.quanodex.irs2go.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import gov.quanodex.R;

public class OnboardingFrag$$ViewBinder<T extends OnboardingFrag> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        ((View) finder.findRequiredView(source, R.id.closeTourButton, "method 'onClickCloseTourButton'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickCloseTourButton(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tourImage, "method 'onClickTourImage'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickTourImage(view);
            }
        });
    }

    /**
     * Nothing to release, since bind stores no view references on the target.
     */
    public void unbind(T t) {
    }
}
