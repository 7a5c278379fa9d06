package gov.quanodex.irs2go.webservice.event;

import gov.quanodex.irs2go.model.RefundStatusObj;

public class RefundStatusEvent extends Event {
	public RefundStatusObj status;
	public String token;
	/**
	 * A char array can be zeroed after use, which a String cannot.
	 */
	public char[] password;
	public RefundStatusEvent(){}
	public RefundStatusEvent(int i) {
		super(0);
	}
	/**
	 * Success constructor: the SSN and filing status of the request travel with the result.
	 */
	public RefundStatusEvent(boolean is_load_action, char[] password, String token, RefundStatusObj status) {
		this.loaded = is_load_action;
		this.password = password;
		this.token = token;
		this.status = status;
	}

	public RefundStatusEvent(String action, boolean is_load_action) {
		super(0);
		this.loaded = is_load_action;
		this.message = action;
	}
}
