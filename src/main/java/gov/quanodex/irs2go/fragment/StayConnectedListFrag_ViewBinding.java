/*
 * Binds the Stay Connected fragment's four buttons. For each one the constructor finds the view by
 * id, stores it in the fragment field and attaches a listener that calls the matching fragment
 * handler. The button-to-handler mapping lives only here: twitterButton to onClickTwitterBtn,
 * youTubeButton to onClickYouTubeBtn, contactUsButton to onClickContactUsBtn and updatesButton to
 * onClickSubscribeToTaxTipsBtn. unbind leaves fields and listeners in place.
 */
package gov.quanodex.irs2go.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gov.quanodex.R;

public class StayConnectedListFrag_ViewBinding implements Unbinder {

    public StayConnectedListFrag_ViewBinding(StayConnectedListFrag target, View source) {

        // A missing id, or a view that is not a Button, makes the lookup throw with this
        // description, which names both the field and the handler that depend on the view.
        View view_followBtn = Utils.findRequiredView(source, R.id.twitterButton, "field 'followBtn' and method 'onClickTwitterBtn'");
        target.followBtn = Utils.castView(view_followBtn, R.id.twitterButton, "field 'followBtn'", Button.class);
        view_followBtn.setOnClickListener(new TwitterButtonClickListener(target));
        View view_youTubeBtn = Utils.findRequiredView(source, R.id.youTubeButton, "field 'youTubeBtn' and method 'onClickYouTubeBtn'");
        target.youTubeBtn = Utils.castView(view_youTubeBtn, R.id.youTubeButton, "field 'youTubeBtn'", Button.class);
        view_youTubeBtn.setOnClickListener(new YouTubeButtonClickListener(target));
        View view_contactUsBtn = Utils.findRequiredView(source, R.id.contactUsButton, "field 'contactUsBtn' and method 'onClickContactUsBtn'");
        target.contactUsBtn = Utils.castView(view_contactUsBtn, R.id.contactUsButton, "field 'contactUsBtn'", Button.class);
        view_contactUsBtn.setOnClickListener(new ContactUsButtonClickListener(target));
        // The field is updatesBtn but the handler is the tax tips subscription, so renaming either
        // one means updating this pair together.
        View view_updatesBtn = Utils.findRequiredView(source, R.id.updatesButton, "field 'updatesBtn' and method 'onClickSubscribeToTaxTipsBtn'");
        target.updatesBtn = Utils.castView(view_updatesBtn, R.id.updatesButton, "field 'updatesBtn'", Button.class);
        view_updatesBtn.setOnClickListener(new UpdatesButtonClickListener(target));
    }

    @Override
    public void unbind() {}

    /**
     * The four listener classes differ only in which no-argument fragment handler doClick calls;
     * unlike the refund results listeners, the clicked view is not passed on.
     */
    static class TwitterButtonClickListener extends DebouncingOnClickListener {

        public final StayConnectedListFrag frag;


        public TwitterButtonClickListener(StayConnectedListFrag target) {

            frag = target;
        }


        /**
         * Invoked by the debouncing base class only after it has accepted the tap.
         */
        @Override
        public final void doClick(View body) {

            frag.onClickTwitterBtn();
        }
    }

    static class YouTubeButtonClickListener extends DebouncingOnClickListener {

        public final StayConnectedListFrag frag;


        public YouTubeButtonClickListener(StayConnectedListFrag target) {

            frag = target;
        }


        @Override
        public final void doClick(View body) {

            frag.onClickYouTubeBtn();
        }
    }

    static class ContactUsButtonClickListener extends DebouncingOnClickListener {

        public final StayConnectedListFrag frag;


        public ContactUsButtonClickListener(StayConnectedListFrag target) {

            frag = target;
        }


        @Override
        public final void doClick(View body) {

            frag.onClickContactUsBtn();
        }
    }

    static class UpdatesButtonClickListener extends DebouncingOnClickListener {

        public final StayConnectedListFrag frag;


        public UpdatesButtonClickListener(StayConnectedListFrag target) {

            frag = target;
        }


        @Override
        public final void doClick(View body) {

            frag.onClickSubscribeToTaxTipsBtn();
        }
    }
}
