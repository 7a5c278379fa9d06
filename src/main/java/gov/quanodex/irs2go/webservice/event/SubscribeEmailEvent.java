package gov.quanodex.irs2go.webservice.event;

public class SubscribeEmailEvent extends Event {
	public String email;
	public SubscribeEmailEvent() { }

	/**
	 * email carries the server's message (or the failure text), which IRS2GoActivity shows.
	 */
	public SubscribeEmailEvent(boolean loaded, String message) {
		this.loaded = loaded;
		this.email = message;
	}
	/**
	 * The int is ignored; email stays null until set.
	 */
	public SubscribeEmailEvent(int i) {
		super(0);
	}
}
