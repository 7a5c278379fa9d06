/*
 * Pairs a day name with a list of TimesObj entries and makes the pair Parcelable. The day is
 * written first and the typed list second, and the Parcel constructor reads them in that order.
 * The typed-list calls rely on TimesObj having its own CREATOR.
 */
package gov.quanodex.irs2go.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HoursObj implements Parcelable
{
    private String day;
    private ArrayList<TimesObj> times;

    public HoursObj() {}

    public String getDay() { return day; }
    public ArrayList<TimesObj> getTimes() { return times; }

    public void setDay(String day) { this.day = day; }
    public void setTimes(ArrayList<TimesObj> times) { this.times = times; }

    @Override
    public String toString() {
        return "HoursObj{" +
                "day='" + day + '\'' +
                ", times=" + times +
                '}';
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<HoursObj> CREATOR = new Creator<HoursObj>() {
        @Override
        public HoursObj createFromParcel(Parcel source) {
            return new HoursObj(source);
        }

        @Override
        public HoursObj[] newArray(int size) {
            return new HoursObj[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.day);
        // Writes a count and then each element. A null list is written as -1, and
        // createTypedArrayList reads that back as null rather than an empty list.
        dest.writeTypedList(times);
    }

    public HoursObj(Parcel source) {
        day = source.readString();
        times = source.createTypedArrayList(TimesObj.CREATOR);
    }
}
