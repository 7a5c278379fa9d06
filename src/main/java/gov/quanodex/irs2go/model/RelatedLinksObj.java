/*
 * Carries a link's title and address and flattens them into a Parcel and back, two strings in a
 * fixed order.
 */
package gov.quanodex.irs2go.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A link shown with a refund status or a math error: its title and address.
 */
public class RelatedLinksObj implements Parcelable {
    private String title;
    private String url;

    /**
     * The no-argument constructor leaves both fields null, and no setter exists. Values come only
     * from the Parcel constructor or from whatever fills the private fields.
     */
    public RelatedLinksObj() {}

    public String getTitle() { return title; }

    public String getUrl() { return url; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in exactly this order. Swapping two writes silently
        // exchanges title and url on the other side.
        dest.writeString(title);
        dest.writeString(url);
    }

    public RelatedLinksObj(Parcel source) {
        title = source.readString();
        url = source.readString();
    }

    /**
     * Android finds this by the field name CREATOR when rebuilding the object from a Parcel, so it
     * must stay public, static and named so.
     */
    public static final Creator<RelatedLinksObj> CREATOR = new Creator<RelatedLinksObj>() {
        @Override
        public RelatedLinksObj createFromParcel(Parcel source) {
            return new RelatedLinksObj(source);
        }

        @Override
        public RelatedLinksObj[] newArray(int size) {
            return new RelatedLinksObj[size];
        }
    };
}
