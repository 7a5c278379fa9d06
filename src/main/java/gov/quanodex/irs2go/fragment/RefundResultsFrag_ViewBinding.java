/*
 * Wires the refund results fragment to its inflated layout. The constructor finds each view by
 * resource id in the source view, casts it to the expected widget class and stores it in the
 * matching fragment field. Four text views (refDescription, mainNumberLabelFor,
 * outsideNumberLabelFor, ttyNumberLabelFor) also get a click listener. Each of those listeners
 * forwards the tapped view to the fragment's single onClickPhoneNumbers handler. The constructor
 * needs the inflated hierarchy as source, because every lookup requires the view to be present,
 * and unbind clears nothing.
 */
package gov.quanodex.irs2go.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gov.quanodex.R;

public class RefundResultsFrag_ViewBinding implements Unbinder {

    public RefundResultsFrag_ViewBinding(RefundResultsFrag target, View source) {

        // Each required lookup throws, with the quoted field description in its message, when the
        // id is missing from the layout or the view is not of the requested class. A layout change
        // therefore fails here rather than leaving a null field for later.
        target.taxIdLabel = Utils.findRequiredViewAsType(source, R.id.txt_ssn, "field 'taxIdLabel'", TextView.class);
        target.filingStatusLabel = Utils.castView(Utils.findRequiredView(source, R.id.txt_status, "field 'filingStatusLabel'"), R.id.txt_status, "field 'filingStatusLabel'", TextView.class);
        // Looked up once into a local so the same view instance can both be stored in the field
        // and receive the click listener; the description names both uses for the error message.
        View view_refDescription = Utils.findRequiredView(source, R.id.refDescription, "field 'refDescription' and method 'onClickPhoneNumbers'");
        target.refDescription = Utils.castView(view_refDescription, R.id.refDescription, "field 'refDescription'", TextView.class);
        // The listener holds the fragment and passes on the clicked view itself, so
        // onClickPhoneNumbers can tell this view apart from the three number labels by its id.
        view_refDescription.setOnClickListener(new RefDescriptionClickListener(target));
        target.refLongDescription = Utils.castView(Utils.findRequiredView(source, R.id.refLongDescription, "field 'refLongDescription'"), R.id.refLongDescription, "field 'refLongDescription'", TextView.class);
        target.refMathErrorsHeader = Utils.castView(Utils.findRequiredView(source, R.id.refMathErrorsHeader, "field 'refMathErrorsHeader'"), R.id.refMathErrorsHeader, "field 'refMathErrorsHeader'", TextView.class);
        target.refCIBeforeYouCall = Utils.castView(Utils.findRequiredView(source, R.id.refCIBeforeYouCall, "field 'refCIBeforeYouCall'"), R.id.refCIBeforeYouCall, "field 'refCIBeforeYouCall'", TextView.class);
        target.refCIWhenYouCall = Utils.castView(Utils.findRequiredView(source, R.id.refCIWhenYouCall, "field 'refCIWhenYouCall'"), R.id.refCIWhenYouCall, "field 'refCIWhenYouCall'", TextView.class);
        target.refCIRefNumber = Utils.castView(Utils.findRequiredView(source, R.id.refCIRefNumber, "field 'refCIRefNumber'"), R.id.refCIRefNumber, "field 'refCIRefNumber'", TextView.class);
        target.refCIHours = Utils.castView(Utils.findRequiredView(source, R.id.refCIHours, "field 'refCIHours'"), R.id.refCIHours, "field 'refCIHours'", TextView.class);
        target.refTaxTopicRelatedLinksHeader = Utils.castView(Utils.findRequiredView(source, R.id.refTaxTopicRelatedLinksHeader, "field 'refTaxTopicRelatedLinksHeader'"), R.id.refTaxTopicRelatedLinksHeader, "field 'refTaxTopicRelatedLinksHeader'", TextView.class);
        target.refTaxTopicRelatedLinks = Utils.castView(Utils.findRequiredView(source, R.id.refTaxTopicRelatedLinks, "field 'refTaxTopicRelatedLinks'"), R.id.refTaxTopicRelatedLinks, "field 'refTaxTopicRelatedLinks'", TextView.class);
        target.refundStateGraphic = Utils.castView(Utils.findRequiredView(source, R.id.refund_state_graphic, "field 'refundStateGraphic'"), R.id.refund_state_graphic, "field 'refundStateGraphic'", ImageView.class);
        View view_mainNumberLabelFor = Utils.findRequiredView(source, R.id.mainNumberLabelFor, "field 'mainNumberLabelFor' and method 'onClickPhoneNumbers'");
        target.mainNumberLabelFor = Utils.castView(view_mainNumberLabelFor, R.id.mainNumberLabelFor, "field 'mainNumberLabelFor'", TextView.class);
        view_mainNumberLabelFor.setOnClickListener(new MainNumberLabelForClickListener(target));
        View view_outsideNumberLabelFor = Utils.findRequiredView(source, R.id.outsideNumberLabelFor, "field 'outsideNumberLabelFor' and method 'onClickPhoneNumbers'");
        target.outsideNumberLabelFor = Utils.castView(view_outsideNumberLabelFor, R.id.outsideNumberLabelFor, "field 'outsideNumberLabelFor'", TextView.class);
        view_outsideNumberLabelFor.setOnClickListener(new OutsideNumberLabelForClickListener(target));
        View view_ttyNumberLabelFor = Utils.findRequiredView(source, R.id.ttyNumberLabelFor, "field 'ttyNumberLabelFor' and method 'onClickPhoneNumbers'");
        target.ttyNumberLabelFor = Utils.castView(view_ttyNumberLabelFor, R.id.ttyNumberLabelFor, "field 'ttyNumberLabelFor'", TextView.class);
        view_ttyNumberLabelFor.setOnClickListener(new TtyNumberLabelForClickListener(target));
        target.llStateHolder = Utils.castView(Utils.findRequiredView(source, R.id.llStateHolder, "field 'llStateHolder'"), R.id.llStateHolder, "field 'llStateHolder'", LinearLayout.class);
        // The field names differ from the layout ids here and on the next lookup (LinearLayoutMath
        // for llMath, LinearLayout89 for llTaxTopics), so renaming a layout id has to be matched
        // in these lookups, not found by searching for the field name.
        target.llMath = Utils.castView(Utils.findRequiredView(source, R.id.LinearLayoutMath, "field 'llMath'"), R.id.LinearLayoutMath, "field 'llMath'", LinearLayout.class);
        target.llTaxTopics = Utils.castView(Utils.findRequiredView(source, R.id.LinearLayout89, "field 'llTaxTopics'"), R.id.LinearLayout89, "field 'llTaxTopics'", LinearLayout.class);
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.titleRefund, "field 'tvTitle'"), R.id.titleRefund, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {}

    /**
     * The library's debouncing base class accepts a tap, ignores further debounced taps until a
     * re-enable task posted to the view runs, and only then calls doClick. This subclass keeps a
     * final reference to the fragment for its own lifetime.
     */
    static class RefDescriptionClickListener extends DebouncingOnClickListener {

        public final RefundResultsFrag frag;


        public RefDescriptionClickListener(RefundResultsFrag target) {

            frag = target;
        }


        @Override
        public final void doClick(View body) {

            frag.onClickPhoneNumbers(body);
        }
    }

    /**
     * Same forwarding as RefDescriptionClickListener, registered on the main number label.
     */
    static class MainNumberLabelForClickListener extends DebouncingOnClickListener {

        public final RefundResultsFrag frag;


        public MainNumberLabelForClickListener(RefundResultsFrag target) {

            frag = target;
        }


        @Override
        public final void doClick(View body) {

            frag.onClickPhoneNumbers(body);
        }
    }

    /**
     * Same forwarding, registered on the outside number label.
     */
    static class OutsideNumberLabelForClickListener extends DebouncingOnClickListener {

        public final RefundResultsFrag frag;


        public OutsideNumberLabelForClickListener(RefundResultsFrag target) {

            frag = target;
        }


        @Override
        public final void doClick(View body) {

            frag.onClickPhoneNumbers(body);
        }
    }

    /**
     * Same forwarding, registered on the tty number label, so all four views end in one handler
     * that must branch on the view.
     */
    static class TtyNumberLabelForClickListener extends DebouncingOnClickListener {

        public final RefundResultsFrag frag;


        public TtyNumberLabelForClickListener(RefundResultsFrag target) {

            frag = target;
        }


        @Override
        public final void doClick(View body) {

            frag.onClickPhoneNumbers(body);
        }
    }
}
