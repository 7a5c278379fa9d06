/*
 * Holds the fields of a refund request, including a social security number kept as characters in a
 * StringBuilder rather than a String. clientId and lang have defaults that the full constructor or
 * the setters can replace. getSsn returns a new char array on each call. toString leaves out the
 * SSN, pad and sig. The class is not Parcelable.
 */
package gov.quanodex.irs2go.model;

public class RefundReqObj
{
    /**
     * Both the constructor and setSsn append to this builder. Calling setSsn with 9 characters
     * after the constructor stored 9 leaves 18.
     */
    private StringBuilder ssn = new StringBuilder();
    private String clientId = "irs2go-Secure";
    private String taxYear;
    private String filingStatus;
    private String refundDollarAmount;
    private String lang = "en";
    private String pad;
    private String sig;

    public RefundReqObj() {}

    public RefundReqObj(char[] ssn, String filingStatus, String taxYear, String refundDollarAmount, String pad, String sig, String lang)
    {
        this.ssn.append(ssn);
        this.taxYear = taxYear;
        this.filingStatus = filingStatus;
        this.refundDollarAmount = refundDollarAmount;
        this.pad = pad;
        // Only the constructor trims sig, and a null sig throws NullPointerException here. setSig
        // stores its argument unchanged.
        this.sig = sig.trim();
        // The passed lang, even null, replaces the default.
        this.lang = lang;
    }

    public String getClientId() { return clientId; }
    public String getFilingStatus() { return filingStatus; }
    public String getLang() { return lang; }
    public String getPad() { return pad; }
    public String getRefundDollarAmount() { return refundDollarAmount; }
    public String getSig() { return sig; }
    public char[] getSsn() {
        // Copies character by character into a fresh array, so changes to the returned array do
        // not reach the stored SSN.
        char[] ssnChars = new char[ssn.length()];
        for (int i = 0; i < ssn.length(); i++) {
            ssnChars[i] = ssn.charAt(i);
        }
        return ssnChars;
    }
    public String getTaxYear() { return taxYear; }

    public void setClientId(String clientId) { this.clientId = clientId; }
    public void setFilingStatus(String filingStatus) { this.filingStatus = filingStatus; }
    public void setLang(String lang) { this.lang = lang; }
    public void setPad(String pad) { this.pad = pad; }
    public void setRefundDollarAmount(String refundDollarAmount) { this.refundDollarAmount = refundDollarAmount; }
    public void setSig(String sig) { this.sig = sig; }
    public void setSsn(char[] ssn) { this.ssn.append(ssn); }
    public void setTaxYear(String taxYear) { this.taxYear = taxYear; }

    /**
     * Leaves out ssn, pad and sig, so logging this object does not show them.
     */
    @Override
    public String toString() {
        return "RefundReqObj{" +
                "clientId='" + clientId + '\'' +
                ", taxYear='" + taxYear + '\'' +
                ", filingStatus='" + filingStatus + '\'' +
                ", refundDollarAmount='" + refundDollarAmount + '\'' +
                ", lang='" + lang + '\'' +
                '}';
    }
}
