// Stands in for the file picker library's picked-video item: a Parcelable whose field d is the file path.
package b.h.a.m.b;

import android.os.Parcel;
import android.os.Parcelable;

public class f implements Parcelable {
    public String d;

    public f() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(d);
    }

    public static final Parcelable.Creator<f> CREATOR = new Parcelable.Creator<f>() {
        @Override
        public f createFromParcel(Parcel in) {
            f item = new f();
            item.d = in.readString();
            return item;
        }

        @Override
        public f[] newArray(int size) {
            return new f[size];
        }
    };
}
