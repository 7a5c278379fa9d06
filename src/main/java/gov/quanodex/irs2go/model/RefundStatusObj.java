/*
 * Holds one refund-status result and copies it between Android components as a Parcelable; its
 * fields are strings plus nested contact info, a math-error list and a related-link list, all
 * filled through setters. isValidReturn decides whether the held fields are enough to treat the
 * result as usable. writeToParcel and the Parcel constructor work as a pair: each field is written
 * and read in the same fixed order, so the two must always be changed together.
 */
package gov.quanodex.irs2go.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

// refund status object
public class RefundStatusObj implements Parcelable {

    private String adjustedRefundAmount;
    private ContactInfoObj contactInfo;
    private String description;
    private String longDescription;
    private ArrayList<MathErrorsObj> mathErrors;
    private String refundDate;
    private ArrayList<RelatedLinksObj> relatedLinks;
    private String status;
    private String trackerStatusCode;

    // only carried through the parcel
    private String tempMath;
    /**
     * Like tempMath, this is written last by writeToParcel and read back last by the Parcel
     * constructor.
     */
    private String tempContact;

    public RefundStatusObj() {
    }

    public String getAdjustedRefundAmount() {
        return adjustedRefundAmount;
    }

    public ContactInfoObj getContactInfo() {
        return contactInfo;
    }

    public String getDescription() {
        return description;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public ArrayList<MathErrorsObj> getMathErrors() {
        return mathErrors;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public ArrayList<RelatedLinksObj> getRelatedLinks() {
        return relatedLinks;
    }

    public String getStatus() {
        return status;
    }

    public String getTrackerStatusCode() {
        return trackerStatusCode;
    }

    // Needs either description or long description
    public boolean isValidReturn() {
        // Returns true only when status and trackerStatusCode are both non-empty and at least one
        // of the two descriptions is non-empty; StringUtils.isNotEmpty treats null and "" alike as
        // empty. For example, status "A", description "", longDescription "B" and
        // trackerStatusCode "C" give true, while the same values with longDescription null give
        // false.
        return StringUtils.isNotEmpty(status) &&
                (StringUtils.isNotEmpty(description) || StringUtils.isNotEmpty(longDescription)) &&
                StringUtils.isNotEmpty(trackerStatusCode);
    }

    public void setAdjustedRefundAmount(String adjustedRefundAmount) {
        this.adjustedRefundAmount = adjustedRefundAmount;
    }

    public void setContactInfo(ContactInfoObj contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public void setMathErrors(ArrayList<MathErrorsObj> mathErrors) {
        this.mathErrors = mathErrors;
    }

    public void setRefundDate(String refundDate) {
        this.refundDate = refundDate;
    }

    public void setRelatedLinks(ArrayList<RelatedLinksObj> relatedLinks) {
        this.relatedLinks = relatedLinks;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTrackerStatusCode(String trackerStatusCode) {
        this.trackerStatusCode = trackerStatusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is status, refundDate, description, longDescription, math errors,
        // contact info, links, tracker code, adjusted amount, then the two temp strings. It must
        // match the read order in RefundStatusObj(Parcel); a swap would put values in the wrong
        // fields or misread the typed lists.
        dest.writeString(this.status);
        dest.writeString(this.refundDate);
        dest.writeString(this.description);
        dest.writeString(this.longDescription);
        dest.writeTypedList(this.mathErrors);
        // writeParcelable also records the class name, so the constructor reads this slot back
        // using ContactInfoObj's class loader.
        dest.writeParcelable(this.contactInfo, flags);
        dest.writeTypedList(this.relatedLinks);
        dest.writeString(this.trackerStatusCode);
        dest.writeString(this.adjustedRefundAmount);
        dest.writeString(this.tempMath);
        dest.writeString(this.tempContact);
    }

    public RefundStatusObj(Parcel in) {
        this.status = in.readString();
        this.refundDate = in.readString();
        this.description = in.readString();
        this.longDescription = in.readString();
        // createTypedArrayList rebuilds each element through MathErrorsObj.CREATOR, matching
        // writeTypedList above; a list that was written as null comes back as null.
        this.mathErrors = in.createTypedArrayList(MathErrorsObj.CREATOR);
        this.contactInfo = in.readParcelable(ContactInfoObj.class.getClassLoader());
        this.relatedLinks = in.createTypedArrayList(RelatedLinksObj.CREATOR);
        this.trackerStatusCode = in.readString();
        this.adjustedRefundAmount = in.readString();
        this.tempMath = in.readString();
        this.tempContact = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<RefundStatusObj> CREATOR = new Creator<RefundStatusObj>() {
        @Override
        public RefundStatusObj createFromParcel(Parcel source) {
            return new RefundStatusObj(source);
        }

        @Override
        public RefundStatusObj[] newArray(int size) {
            return new RefundStatusObj[size];
        }
    };
}
