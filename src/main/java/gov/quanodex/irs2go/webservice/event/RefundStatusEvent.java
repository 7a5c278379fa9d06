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
	public RefundStatusEvent(String action, boolean is_load_action) {
		super(0);
		this.loaded = is_load_action;
		this.message = action;
	}
}
