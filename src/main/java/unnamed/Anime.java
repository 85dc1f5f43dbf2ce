/*
 * Holds one show's details as an immutable value that Android can pass between components as a
 * Parcelable. Data arrives through the public constructor or a Parcel and leaves through the
 * getters or writeToParcel, which must match the Parcel constructor's field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class Anime implements Parcelable {
    private String id;
    private String name;
    private String description;
    private String status;
    private String released;
    private float rating;
    private String genres;

    public Anime(String id, String name, String description, String status, String released, float rating, String genres) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.status = status;
        this.released = released;
        this.rating = rating;
        this.genres = genres;
    }

    /**
     * Reads fields in the order writeToParcel writes them, with the float rating sixth; any
     * mismatch shifts every later field.
     */
    protected Anime(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        status = in.readString();
        released = in.readString();
        rating = in.readFloat();
        genres = in.readString();
    }

    /**
     * Platform hook used when unparceling, for example by getParcelable on a Bundle; newArray only
     * allocates an empty typed array.
     */
    public static final Creator<Anime> CREATOR = new Creator<Anime>() {
        @Override
        public Anime createFromParcel(Parcel in) {
            return new Anime(in);
        }

        @Override
        public Anime[] newArray(int size) {
            return new Anime[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getReleased() {
        return released;
    }

    public float getRating() {
        return rating;
    }

    public String getGenres() {
        return genres;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field must be written here and read in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(status);
        dest.writeString(released);
        dest.writeFloat(rating);
        dest.writeString(genres);
    }
}
