package gov.quanodex.irs2go.webservice.event;

/**
 * Adds no fields to Event; the int constructor ignores its argument.
 */
public class TaxPrepLocationsEvent extends Event {
	public TaxPrepLocationsEvent() { }
	public TaxPrepLocationsEvent(int i) {
		super(0);
	}
}
