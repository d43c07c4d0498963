/*
 * Carries one onboarding page's three resource ids and implements Parcelable, so pages can travel
 * in a Bundle or Intent.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/** One onboarding page: a picture, a title and a description (resource ids). */
public class OnboardingItem implements Parcelable {
    public final int image;
    public final int title;
    public final int description;

    public OnboardingItem(int image, int title, int description) {
        this.image = image;
        this.title = title;
        this.description = description;
    }

    /**
     * Reads the ints in the order writeToParcel writes them: image, title, description. Changing
     * one order without the other swaps the fields.
     */
    protected OnboardingItem(Parcel in) {
        this(in.readInt(), in.readInt(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(image);
        dest.writeInt(title);
        dest.writeInt(description);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<OnboardingItem> CREATOR = new Creator<OnboardingItem>() {
        @Override
        public OnboardingItem createFromParcel(Parcel in) {
            return new OnboardingItem(in);
        }

        @Override
        public OnboardingItem[] newArray(int size) {
            return new OnboardingItem[size];
        }
    };
}
