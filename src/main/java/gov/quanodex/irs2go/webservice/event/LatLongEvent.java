package gov.quanodex.irs2go.webservice.event;

import com.google.gson.JsonObject;

public class LatLongEvent extends Event {
	/**
	 * The whole geocoding answer, set on success.
	 */
	public JsonObject geocode;

	public LatLongEvent() { }

	public LatLongEvent(boolean loaded, JsonObject geocode) {
		this.loaded = loaded;
		this.geocode = geocode;
	}

	public LatLongEvent(boolean loaded, String message) {
		this.loaded = loaded;
		this.message = message;
	}
	/**
	 * The int is ignored; like the no-argument constructor, this one leaves loaded false and
	 * message null.
	 */
	public LatLongEvent(int i) {
		super(0);
	}
}
