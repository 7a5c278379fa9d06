/*
 * Shared result state: a loaded flag, false by default, and a message; the int constructor ignores
 * its argument.
 */
package gov.quanodex.irs2go.webservice.event;

public abstract class Event {
	public boolean loaded = false;
	public String message;
	public Event() { }
	public Event(int i) { }
}
