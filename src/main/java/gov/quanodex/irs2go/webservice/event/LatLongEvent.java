package gov.quanodex.irs2go.webservice.event;

public class LatLongEvent extends Event {
	public LatLongEvent() { }
	/**
	 * The int is ignored; both constructors leave loaded false and message null.
	 */
	public LatLongEvent(int i) {
		super(0);
	}
}
