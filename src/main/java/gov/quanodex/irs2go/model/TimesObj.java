/*
 * Holds the start and end of one opening period as text and parcels them in the order start, then
 * end.
 */
package gov.quanodex.irs2go.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One opening period of a day: when it starts and when it ends.
 */
public class TimesObj implements Parcelable {
    private String start;
    private String end;

    public TimesObj() {}

    public String getStart() { return start; }

    public String getEnd() { return end; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this same order. Swapping the lines exchanges start and
        // end after a round trip.
        dest.writeString(start);
        dest.writeString(end);
    }

    public TimesObj(Parcel source) {
        start = source.readString();
        end = source.readString();
    }

    public static final Creator<TimesObj> CREATOR = new Creator<TimesObj>() {
        @Override
        public TimesObj createFromParcel(Parcel source) {
            return new TimesObj(source);
        }

        @Override
        public TimesObj[] newArray(int size) {
            return new TimesObj[size];
        }
    };
}
