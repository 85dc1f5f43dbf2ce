package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable episode record. number travels through parcels but has no getter here.
 */
public class Episode2 implements Parcelable {
    private String id;
    private String name;
    private String number;

    public Episode2(String id, String name, String number) {
        this.id = id;
        this.name = name;
        this.number = number;
    }

    /**
     * Read order id, name, number must match writeToParcel, or values land in the wrong fields.
     */
    protected Episode2(Parcel in) {
        id = in.readString();
        name = in.readString();
        number = in.readString();
    }

    public static final Creator<Episode2> CREATOR = new Creator<Episode2>() {
        @Override
        public Episode2 createFromParcel(Parcel in) {
            return new Episode2(in);
        }

        @Override
        public Episode2[] newArray(int size) {
            return new Episode2[size];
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(number);
    }
}
