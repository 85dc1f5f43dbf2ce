/*
 * Describes one playable source of an episode as an immutable Parcelable; VideosFragment passes it
 * in Intent extras and picks a player by getType: "MP4", "EMBED" or anything else.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class Video implements Parcelable {
    private String id;
    private String title;
    private String url;
    private String fileName;
    private String subtitle;
    private String type;

    public Video(String id, String title, String url, String fileName, String subtitle, String type) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.fileName = fileName;
        this.subtitle = subtitle;
        this.type = type;
    }

    /**
     * Field order must match writeToParcel: id, title, url, fileName, subtitle, type.
     */
    protected Video(Parcel in) {
        id = in.readString();
        title = in.readString();
        url = in.readString();
        fileName = in.readString();
        subtitle = in.readString();
        type = in.readString();
    }

    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    /**
     * The url is opened through an ACTION_VIEW intent when the type is neither "MP4" nor "EMBED";
     * fileName becomes the player title for "MP4".
     */
    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(fileName);
        dest.writeString(subtitle);
        dest.writeString(type);
    }
}
