/*
 * Describes paying by card: a details text, an info title, an array of bullet strings and a list
 * of PaymentProcessorObj entries. The class is Parcelable. The strings and the array are written
 * first. The processors use writeList, which tags each element with its class so that readList can
 * rebuild it through PaymentProcessorObj's CREATOR.
 */
package gov.quanodex.irs2go.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

public class PayByCardObj implements Parcelable
{
    private String details;
    private String infoTitle;
    private String[] infoBullets;
    private ArrayList<PaymentProcessorObj> processors;

    public PayByCardObj() {}

    public String getDetails() { return details; }
    public String[] getInfoBullets() { return infoBullets; }
    public String getInfoTitle() { return infoTitle; }
    public ArrayList<PaymentProcessorObj> getProcessors() { return processors; }

    public void setDetails(String details) { this.details = details; }
    public void setInfoBullets(String[] infoBullets) { this.infoBullets = infoBullets; }
    public void setInfoTitle(String infoTitle) { this.infoTitle = infoTitle; }
    public void setProcessors(ArrayList<PaymentProcessorObj> processors) { this.processors = processors; }

    @Override
    public String toString() {
        return "PayByCardObj{" +
                "details='" + details + '\'' +
                ", infoTitle='" + infoTitle + '\'' +
                ", infoBullets=" + Arrays.toString(infoBullets) +
                ", processors=" + processors +
                '}';
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<PayByCardObj> CREATOR = new Creator<PayByCardObj>() {
        @Override
        public PayByCardObj createFromParcel(Parcel source) {
            return new PayByCardObj(source);
        }

        @Override
        public PayByCardObj[] newArray(int size) {
            return new PayByCardObj[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.details);
        dest.writeString(this.infoTitle);
        dest.writeStringArray(this.infoBullets);
        // writeList stores each processor as a tagged value. This costs more space than a typed
        // list but lets readList restore the elements without a CREATOR argument.
        dest.writeList(this.processors);
    }

    public PayByCardObj(Parcel source) {
        details = source.readString();
        infoTitle = source.readString();
        infoBullets = source.createStringArray();
        // readList appends to an existing list, so an empty one is created first. A processors
        // field that was null when written is read back as an empty list, not null.
        processors = new ArrayList<PaymentProcessorObj>();
        source.readList(processors, PaymentProcessorObj.class.getClassLoader());
    }
}
