/*
 * Carries the result of a pay-by-card load: a success flag with the loaded object, or a flag with
 * a message; the no-argument form calls Event(0).
 */
package gov.quanodex.irs2go.webservice.event;

import gov.quanodex.irs2go.model.PayByCardObj;

public class PayByCardEvent extends Event {
    public PayByCardObj payByCardObj;

    public PayByCardEvent(boolean ok, PayByCardObj payByCardObj){
        super();
        loaded = ok;
        this.payByCardObj = payByCardObj;
    }

    public PayByCardEvent(boolean ok, String message){
        super();
        loaded=ok;
        this.message=message;
    }

    public PayByCardEvent(){
        super(0);
    }
}
