/*
 * Holds five text fields of contact information and makes them Parcelable. writeToParcel writes
 * details, beforeYouCall, whenYouCall, refNumber and hours in that order, and the Parcel
 * constructor reads them back in the same order. Parcel strings carry no names, so changing one
 * order without the other puts values into the wrong fields without any error. CREATOR is how
 * Parcel and Bundle rebuild single objects and arrays.
 */
package gov.quanodex.irs2go.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactInfoObj implements Parcelable
{
    private String details;
    private String beforeYouCall;
    private String whenYouCall;
    private String refNumber;
    private String hours;

    public ContactInfoObj() {}

    public String getBeforeYouCall()
    {
        return beforeYouCall;
    }

    public String getDetails()
    {
        return details;
    }

    public String getHours()
    {
        return hours;
    }

    public String getRefNumber()
    {
        return refNumber;
    }

    public String getWhenYouCall()
    {
        return whenYouCall;
    }

    public void setBeforeYouCall(String beforeYouCall)
    {
        this.beforeYouCall = beforeYouCall;
    }

    public void setDetails(String details)
    {
        this.details = details;
    }

    public void setHours(String hours)
    {
        this.hours = hours;
    }

    public void setRefNumber(String refNumber)
    {
        this.refNumber = refNumber;
    }

    public void setWhenYouCall(String whenYouCall)
    {
        this.whenYouCall = whenYouCall;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This order must match the reads in the Parcel constructor, one string per field.
        parcel.writeString(details);
        parcel.writeString(beforeYouCall);
        parcel.writeString(whenYouCall);
        parcel.writeString(refNumber);
        parcel.writeString(hours);
    }

    /**
     * Reads in the same order as writeToParcel. A null field written there comes back as null.
     */
    public ContactInfoObj(Parcel in)
    {
        details = in.readString();
        beforeYouCall = in.readString();
        whenYouCall = in.readString();
        refNumber = in.readString();
        hours = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parceled content holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this through reflection by the exact name CREATOR, so the field must stay
     * public, static and named so.
     */
    public static final Creator<ContactInfoObj> CREATOR = new Creator<ContactInfoObj>()
    {
        @Override
        public ContactInfoObj createFromParcel(Parcel in)
        {
            return new ContactInfoObj(in);
        }

        @Override
        public ContactInfoObj[] newArray(int size) {
            return new ContactInfoObj[size];
        }
    };
}
