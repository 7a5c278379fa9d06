package gov.quanodex.irs2go.webservice.event;

public class CreateOTPAccountEvent extends Event {
    public String accountId;

    public CreateOTPAccountEvent(boolean success, String accountId){
        super();
        super.loaded = success;
        this.accountId = accountId;
    }

    /**
     * Failure constructor: loaded is false and accountId stays null, so check loaded first.
     */
    public CreateOTPAccountEvent(Throwable t){
        super(0);
        this.message = t.getMessage();
    }


}
