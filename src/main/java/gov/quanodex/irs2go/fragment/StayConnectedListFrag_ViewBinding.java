package gov.quanodex.irs2go.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gov.quanodex.R;

/**
 * Binds the four buttons and their tap handlers. Note that the field names differ from the layout
 * ids.
 */
public class StayConnectedListFrag_ViewBinding implements Unbinder {

    public StayConnectedListFrag_ViewBinding(StayConnectedListFrag target, View source) {

        // followBtn comes from twitterButton, and its taps run onClickTwitterBtn.
        View view_followBtn = Utils.findRequiredView(source, R.id.twitterButton, "field 'followBtn' and method 'onClickTwitterBtn'");
        target.followBtn = Utils.castView(view_followBtn, R.id.twitterButton, "field 'followBtn'", Button.class);
        view_followBtn.setOnClickListener(new StayConnectedListFrag_ViewBinding$1(target));
        View view_youTubeBtn = Utils.findRequiredView(source, R.id.youTubeButton, "field 'youTubeBtn' and method 'onClickYouTubeBtn'");
        target.youTubeBtn = Utils.castView(view_youTubeBtn, R.id.youTubeButton, "field 'youTubeBtn'", Button.class);
        view_youTubeBtn.setOnClickListener(new StayConnectedListFrag_ViewBinding$2(target));
        View view_contactUsBtn = Utils.findRequiredView(source, R.id.contactUsButton, "field 'contactUsBtn' and method 'onClickContactUsBtn'");
        target.contactUsBtn = Utils.castView(view_contactUsBtn, R.id.contactUsButton, "field 'contactUsBtn'", Button.class);
        view_contactUsBtn.setOnClickListener(new StayConnectedListFrag_ViewBinding$3(target));
        // updatesBtn comes from updatesButton, and its taps run onClickSubscribeToTaxTipsBtn.
        View view_updatesBtn = Utils.findRequiredView(source, R.id.updatesButton, "field 'updatesBtn' and method 'onClickSubscribeToTaxTipsBtn'");
        target.updatesBtn = Utils.castView(view_updatesBtn, R.id.updatesButton, "field 'updatesBtn'", Button.class);
        view_updatesBtn.setOnClickListener(new StayConnectedListFrag_ViewBinding$4(target));
    }

    @Override
    public void unbind() {}
}
