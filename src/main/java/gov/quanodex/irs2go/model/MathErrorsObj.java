/*
 * Holds a details text and two lists of RelatedLinksObj, related links and related images, and
 * makes them Parcelable. writeToParcel writes details, links and images in that order, and the
 * Parcel constructor reads them the same way. Both lists have the same element type, so swapping
 * the order on one side would silently exchange links and images rather than fail.
 */
package gov.quanodex.irs2go.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MathErrorsObj implements Parcelable {
    private String details;
    private ArrayList<RelatedLinksObj> relatedLinks;
    private ArrayList<RelatedLinksObj> relatedImages;

    public MathErrorsObj() {
    }

    public String getDetails() {
        return details;
    }

    public ArrayList<RelatedLinksObj> getRelatedImages() {
        return relatedImages;
    }

    public ArrayList<RelatedLinksObj> getRelatedLinks() {
        return relatedLinks;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setRelatedImages(ArrayList<RelatedLinksObj> relatedImages) {
        this.relatedImages = relatedImages;
    }

    public void setRelatedLinks(ArrayList<RelatedLinksObj> relatedLinks) {
        this.relatedLinks = relatedLinks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MathErrorsObj> CREATOR = new Creator<MathErrorsObj>() {
        @Override
        public MathErrorsObj createFromParcel(Parcel source) {
            return new MathErrorsObj(source);
        }

        @Override
        public MathErrorsObj[] newArray(int size) {
            return new MathErrorsObj[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.details);
        // Reads the lists through their getters, which return the same fields. A null list is
        // written as -1.
        dest.writeTypedList(getRelatedLinks());
        dest.writeTypedList(getRelatedImages());
    }

    public MathErrorsObj(Parcel source) {
        details = source.readString();
        // Must stay first of the two list reads to match the write order. A list written as null
        // comes back as null.
        relatedLinks = source.createTypedArrayList(RelatedLinksObj.CREATOR);
        relatedImages = source.createTypedArrayList(RelatedLinksObj.CREATOR);
    }
}
