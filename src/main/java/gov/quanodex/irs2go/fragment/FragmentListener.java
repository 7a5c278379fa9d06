package gov.quanodex.irs2go.fragment;

// Implemented by the host activity so that fragments can communicate with it
public interface FragmentListener {
}
