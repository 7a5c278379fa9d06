package gov.quanodex.irs2go.webservice.event;

public class UUIDEvent extends Event {
    public String uuid;

    public UUIDEvent(boolean success, String uuid){
        super();
        super.loaded = success;
        this.uuid = uuid;
    }

    /**
     * Failure constructor: loaded is false and uuid stays null, so check loaded first.
     */
    public UUIDEvent(Throwable t){
        super(0);
        this.message = t.getMessage();
    }


}
