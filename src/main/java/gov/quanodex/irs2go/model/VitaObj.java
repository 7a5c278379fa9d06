/*
 * Carries one VITA location search response between Android components as a Parcelable. It holds a
 * total count kept as a string, an error string and a list of TaxLocationObj results.
 */
package gov.quanodex.irs2go.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Model class for VITA location search results
 */
public class VitaObj implements Parcelable {

    private String totalResults;
    private String error;

    private ArrayList<TaxLocationObj> vitaResults;

    public VitaObj() {
    }

    public String getError() {
        return error;
    }

    public String getTotalResults() {
        return totalResults;
    }

    public ArrayList<TaxLocationObj> getVitaResults() {
        return vitaResults;
    }

    public void setTotalResults(String totalResults) {
        this.totalResults = totalResults;
    }

    public void setVitaResults(ArrayList<TaxLocationObj> vitaResults) {
        this.vitaResults = vitaResults;
    }

    @Override
    public String toString() {
        // The list is printed through ArrayList.toString, which calls toString on each
        // TaxLocationObj.
        return "VitaObj{" +
                "error='" + error + '\'' +
                ", totalResults='" + totalResults + '\'' +
                ", vitaResults=" + vitaResults +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is totalResults, error, then the typed list; the Parcel constructor reads in
        // the same order, so both must change together.
        dest.writeString(this.totalResults);
        dest.writeString(this.error);
        dest.writeTypedList(this.vitaResults);
    }

    public VitaObj(Parcel in) {
        this.totalResults = in.readString();
        this.error = in.readString();
        // Each result is rebuilt through TaxLocationObj.CREATOR; a null list written by
        // writeTypedList comes back as null.
        this.vitaResults = in.createTypedArrayList(TaxLocationObj.CREATOR);
    }

    public static final Creator<VitaObj> CREATOR = new Creator<VitaObj>() {
        @Override
        public VitaObj createFromParcel(Parcel source) {
            return new VitaObj(source);
        }

        @Override
        public VitaObj[] newArray(int size) {
            return new VitaObj[size];
        }
    };
}
