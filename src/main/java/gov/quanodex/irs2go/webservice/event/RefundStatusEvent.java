package gov.quanodex.irs2go.webservice.event;

import gov.quanodex.irs2go.model.RefundStatusObj;

public class RefundStatusEvent extends Event {
	public RefundStatusObj status;
	public String filingStatus;
	/**
	 * A char array can be zeroed after use, which a String cannot.
	 */
	public char[] ssn;
	public RefundStatusEvent(){}
	public RefundStatusEvent(int i) {
		super(0);
	}
	/**
	 * Success constructor: the SSN and filing status of the request travel with the result.
	 */
	public RefundStatusEvent(boolean loaded, char[] ssn, String filingStatus, RefundStatusObj status) {
		this.loaded = loaded;
		this.ssn = ssn;
		this.filingStatus = filingStatus;
		this.status = status;
	}

	public RefundStatusEvent(String message, boolean loaded) {
		super(0);
		this.loaded = loaded;
		this.message = message;
	}
}
