/*
 * Immutable episode id, name and number that can travel in a Bundle or Intent as a Parcelable;
 * VideosFragment reads it from its arguments and uses its id and name.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableEpisode implements Parcelable {
    private String id;
    private String name;
    private String number;

    public ParcelableEpisode(String id, String name, String number) {
        this.id = id;
        this.name = name;
        this.number = number;
    }

    /**
     * Reads in the order writeToParcel writes: id, name, number.
     */
    protected ParcelableEpisode(Parcel in) {
        id = in.readString();
        name = in.readString();
        number = in.readString();
    }

    public static final Creator<ParcelableEpisode> CREATOR = new Creator<ParcelableEpisode>() {
        @Override
        public ParcelableEpisode createFromParcel(Parcel in) {
            return new ParcelableEpisode(in);
        }

        @Override
        public ParcelableEpisode[] newArray(int size) {
            return new ParcelableEpisode[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * number is parceled even though it has no getter, and it must stay here so the read order
     * stays aligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(number);
    }
}
