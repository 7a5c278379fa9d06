package gov.quanodex.irs2go.webservice.event;

import gov.quanodex.irs2go.model.VitaObj;

/**
 * The int constructor ignores its argument.
 */
public class TaxPrepLocationsEvent extends Event {
	/**
	 * The sites found, set on success.
	 */
	public VitaObj vitaObj;

	public TaxPrepLocationsEvent() { }

	public TaxPrepLocationsEvent(boolean loaded, VitaObj vitaObj) {
		this.loaded = loaded;
		this.vitaObj = vitaObj;
	}

	public TaxPrepLocationsEvent(boolean loaded, String message) {
		this.loaded = loaded;
		this.message = message;
	}
	public TaxPrepLocationsEvent(int i) {
		super(0);
	}
}
