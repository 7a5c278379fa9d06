/*
 * Holds ten strings that describe one card payment processor: its header and url, the debit and
 * credit fees with their subtexts, the payments it accepts and three fee notes. It adds getters,
 * setters and a toString, and it is Parcelable. writeToParcel and the Parcel constructor use the
 * same fixed order for the ten fields. PayByCardObj's readList reaches this class's CREATOR
 * through the class name that writeList records.
 */
package gov.quanodex.irs2go.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentProcessorObj implements Parcelable
{
    private String header;
    private String url;
    private String debitFee;
    private String debitFeeSubtext;
    private String creditFee;
    private String creditFeeSubtext;
    private String paymentsAccepted;
    private String feeNote1;
    private String feeNote2;
    /**
     * There are exactly three numbered fee notes. Adding a fourth means changing the accessors,
     * toString, writeToParcel and the Parcel constructor together.
     */
    private String feeNote3;

    public PaymentProcessorObj() {}

    public String getCreditFee() { return creditFee; }
    public String getCreditFeeSubtext() { return creditFeeSubtext; }
    public String getDebitFee() { return debitFee; }
    public String getDebitFeeSubtext() { return debitFeeSubtext; }
    public String getFeeNote1() { return feeNote1; }
    public String getFeeNote2() { return feeNote2; }
    public String getFeeNote3() { return feeNote3; }
    public String getHeader() { return header; }
    public String getPaymentsAccepted() { return paymentsAccepted; }
    public String getUrl() { return url; }

    public void setCreditFee(String creditFee) { this.creditFee = creditFee; }
    public void setCreditFeeSubtext(String creditFeeSubtext) { this.creditFeeSubtext = creditFeeSubtext; }
    public void setDebitFee(String debitFee) { this.debitFee = debitFee; }
    public void setDebitFeeSubtext(String debitFeeSubtext) { this.debitFeeSubtext = debitFeeSubtext; }
    public void setFeeNote1(String feeNote1) { this.feeNote1 = feeNote1; }
    public void setFeeNote2(String feeNote2) { this.feeNote2 = feeNote2; }
    public void setFeeNote3(String feeNote3) { this.feeNote3 = feeNote3; }
    public void setHeader(String header) { this.header = header; }
    public void setPaymentsAccepted(String paymentsAccepted) { this.paymentsAccepted = paymentsAccepted; }
    public void setUrl(String url) { this.url = url; }

    @Override
    public String toString() {
        // Starts with creditFee, unlike the parcel order. The toString order has no effect on
        // parceling.
        return "PaymentProcessorObj{" +
                "creditFee='" + creditFee + '\'' +
                ", header='" + header + '\'' +
                ", url='" + url + '\'' +
                ", debitFee='" + debitFee + '\'' +
                ", debitFeeSubtext='" + debitFeeSubtext + '\'' +
                ", creditFeeSubtext='" + creditFeeSubtext + '\'' +
                ", paymentsAccepted='" + paymentsAccepted + '\'' +
                ", feeNote1='" + feeNote1 + '\'' +
                ", feeNote2='" + feeNote2 + '\'' +
                ", feeNote3='" + feeNote3 + '\''
                + '}';
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Found by reflection under this exact name when PayByCardObj reads its processors list.
     */
    public static final Creator<PaymentProcessorObj> CREATOR = new Creator<PaymentProcessorObj>() {
        @Override
        public PaymentProcessorObj createFromParcel(Parcel source) {
            return new PaymentProcessorObj(source);
        }

        @Override
        public PaymentProcessorObj[] newArray(int size) {
            return new PaymentProcessorObj[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All ten values are strings, so any mismatch with the Parcel constructor's order goes
        // undetected. For example, writing creditFee before debitFee while reading debitFee first
        // would show the credit fee as the debit fee.
        dest.writeString(this.header);
        dest.writeString(this.url);
        dest.writeString(this.debitFee);
        dest.writeString(this.debitFeeSubtext);
        dest.writeString(this.creditFee);
        dest.writeString(this.creditFeeSubtext);
        dest.writeString(this.paymentsAccepted);
        dest.writeString(this.feeNote1);
        dest.writeString(this.feeNote2);
        dest.writeString(this.feeNote3);
    }

    /**
     * Mirrors writeToParcel field by field: header, url, debitFee, debitFeeSubtext, creditFee,
     * creditFeeSubtext, paymentsAccepted, then the three fee notes.
     */
    public PaymentProcessorObj(Parcel source) {
        header = source.readString();
        url = source.readString();
        debitFee = source.readString();
        debitFeeSubtext = source.readString();
        creditFee = source.readString();
        creditFeeSubtext = source.readString();
        paymentsAccepted = source.readString();
        feeNote1 = source.readString();
        feeNote2 = source.readString();
        feeNote3 = source.readString();
    }
}
