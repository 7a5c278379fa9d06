/*
 * Holds one site as plain text fields, plus language and hours lists and a nested Details with the
 * coordinates. Parcelling writes twelve strings, then the language list, the typed hours list and
 * Details as a Parcelable. The Parcel constructor reads them back in the same order. Any field
 * added, removed or moved must be changed in both methods at the same position, or later fields
 * shift into the wrong slots. The getters return the live lists, not copies, so a caller that
 * changes them changes this object.
 */
package gov.quanodex.irs2go.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A free tax prep site as the site search returns it. distance is in miles, as text.
 */
public class TaxLocationObj implements Parcelable {
    private String name;
    private String address;
    private String city;
    private String state;
    private String zip;
    private String phone;
    /**
     * Kept as text. The adapter prints it unchanged, and tests parse it with Double.parseDouble.
     * It must therefore stay a plain number string, such as "1.25", for that parsing to work.
     */
    private String distance;
    private String startDate;
    private String endDate;
    private String appointment;
    private String serviceDetails;
    private String deliveryMethod;
    private ArrayList<String> languages;
    private ArrayList<HoursObj> hours;
    private Details details;

    public TaxLocationObj() {}

    public String getName() { return name; }
    public String getAddress() { return address; }
    public String getCity() { return city; }
    public String getState() { return state; }
    public String getZip() { return zip; }
    public String getPhone() { return phone; }
    public String getDistance() { return distance; }
    public String getStartDate() { return startDate; }
    public String getEndDate() { return endDate; }
    public String getAppointment() { return appointment; }
    public String getServiceDetails() { return serviceDetails; }
    public String getDeliveryMethod() { return deliveryMethod; }
    public ArrayList<String> getLanguages() { return languages; }
    public ArrayList<HoursObj> getHours() { return hours; }
    public Details getDetails() { return details; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(zip);
        dest.writeString(phone);
        dest.writeString(distance);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(appointment);
        dest.writeString(serviceDetails);
        dest.writeString(deliveryMethod);
        // writeStringList accepts null, writing a marker that createStringArrayList turns back
        // into null. A site without languages therefore keeps null, not an empty list.
        dest.writeStringList(languages);
        // writeTypedList needs every HoursObj to be Parcelable. The reader must use
        // HoursObj.CREATOR, as the constructor does.
        dest.writeTypedList(hours);
        // writeParcelable stores the class name before the contents, which is why the reader
        // passes a class loader that can find Details.
        dest.writeParcelable(details, flags);
    }

    public TaxLocationObj(Parcel source) {
        name = source.readString();
        address = source.readString();
        city = source.readString();
        state = source.readString();
        zip = source.readString();
        phone = source.readString();
        distance = source.readString();
        startDate = source.readString();
        endDate = source.readString();
        appointment = source.readString();
        serviceDetails = source.readString();
        deliveryMethod = source.readString();
        // This is the read that mirrors writeStringList, and it is the thirteenth item, after the
        // twelve strings.
        languages = source.createStringArrayList();
        hours = source.createTypedArrayList(HoursObj.CREATOR);
        // Details.class's loader is used so the stored class name resolves. Null written above
        // comes back as null.
        details = source.readParcelable(Details.class.getClassLoader());
    }

    public static final Creator<TaxLocationObj> CREATOR = new Creator<TaxLocationObj>() {
        @Override
        public TaxLocationObj createFromParcel(Parcel source) {
            return new TaxLocationObj(source);
        }

        @Override
        public TaxLocationObj[] newArray(int size) {
            return new TaxLocationObj[size];
        }
    };

    /**
     * Where the site is: latitude and longitude, as text.
     */
    public static class Details implements Parcelable {
        /**
         * Coordinates stay text, as they arrived, so any use on the map has to parse them first.
         */
        private String lat;
        private String lng;

        public Details() {}

        public String getLat() { return lat; }
        public String getLng() { return lng; }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The reading constructor must read lat before lng to match this order.
            dest.writeString(lat);
            dest.writeString(lng);
        }

        public Details(Parcel source) {
            lat = source.readString();
            lng = source.readString();
        }

        public static final Creator<Details> CREATOR = new Creator<Details>() {
            @Override
            public Details createFromParcel(Parcel source) {
                return new Details(source);
            }

            @Override
            public Details[] newArray(int size) {
                return new Details[size];
            }
        };
    }
}
