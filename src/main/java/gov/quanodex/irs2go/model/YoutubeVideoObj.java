/*
 * Holds a video's title, subtitle, link and thumbnail image, with setters filling the fields. It
 * moves these between Android components as a Parcelable, and the Bitmap and Uri travel inside the
 * parcel as nested Parcelables.
 */
package gov.quanodex.irs2go.model;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model object for a YouTube video
 */
public class YoutubeVideoObj implements Parcelable {

    private Bitmap thumbnail;

    private String title;
    private String subtitle;

    private Uri videoUrl;

    public YoutubeVideoObj() {}

    public String getSubtitle() {
        return subtitle;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public Uri getVideoUrl() {
        return videoUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(Uri videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        // The thumbnail is printed with Bitmap's own toString, not its pixel contents.
        return "YoutubeVideoObj{" +
                "thumbnail=" + thumbnail +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", videoUrl=" + videoUrl +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is thumbnail, title, subtitle, videoUrl, which matches the Parcel
        // constructor; reordering either side shifts every field after the change.
        dest.writeParcelable(this.thumbnail, flags);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeParcelable(this.videoUrl, flags);
    }

    public YoutubeVideoObj(Parcel in) {
        // readParcelable uses the given class loader to find the class named in the parcel; a null
        // written by writeParcelable comes back as null.
        this.thumbnail = in.readParcelable(Bitmap.class.getClassLoader());
        this.title = in.readString();
        this.subtitle = in.readString();
        this.videoUrl = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<YoutubeVideoObj> CREATOR = new Creator<YoutubeVideoObj>() {
        @Override
        public YoutubeVideoObj createFromParcel(Parcel source) {
            return new YoutubeVideoObj(source);
        }

        @Override
        public YoutubeVideoObj[] newArray(int size) {
            return new YoutubeVideoObj[size];
        }
    };
}
