package gov.quanodex.irs2go.webservice.event;

public class SubscribeEmailEvent extends Event {
	public String email;
	public SubscribeEmailEvent() { }
	/**
	 * The int is ignored; email stays null until set.
	 */
	public SubscribeEmailEvent(int i) {
		super(0);
	}
}
