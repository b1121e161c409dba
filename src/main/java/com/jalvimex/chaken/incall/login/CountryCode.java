/*
 * Holds one country's display names, dialing code, locale and sort letter, and carries it between
 * screens as a Parcelable. The same six strings go out and come back in one fixed order: name,
 * name_py, firstSpell, code, locale, en_name. ComparatorPY orders entries by firstSpell alone.
 */
package com.jalvimex.chaken.incall.login;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class CountryCode implements Parcelable {
    public String name;
    public String en_name;
    public String code;
    public String locale;
    public String name_py;
    public String firstSpell;

    @Override
    public int describeContents()
    {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor and readFromParcel,
        // or fields land in the wrong slots.
        dest.writeString(this.name);
        dest.writeString(this.name_py);
        dest.writeString(this.firstSpell);
        dest.writeString(this.code);
        dest.writeString(this.locale);
        dest.writeString(this.en_name);
    }
    public void readFromParcel(Parcel dest) {
        this.name = dest.readString();
        this.name_py = dest.readString();
        this.firstSpell = dest.readString();
        this.code = dest.readString();
        this.locale = dest.readString();
        this.en_name = dest.readString();
    }
    public CountryCode() {}
    /**
     * Used by CREATOR; reads fields in the exact order writeToParcel wrote them.
     */
    protected CountryCode(Parcel in) {
        this.name = in.readString();
        this.name_py = in.readString();
        this.firstSpell = in.readString();
        this.code = in.readString();
        this.locale = in.readString();
        this.en_name = in.readString();
    }

    public static final Creator<CountryCode> CREATOR = new Creator<CountryCode>() {
        @Override
        public CountryCode createFromParcel(Parcel source) {
            return new CountryCode(source);
        }

        @Override
        public CountryCode[] newArray(int size) {
            return new CountryCode[size];
        }
    };

    public static class ComparatorPY implements Comparator<CountryCode> {

        @Override
        public int compare(CountryCode d1, CountryCode d2) {
            // Both firstSpell values must be non-null. Entries with the same letter compare as 0,
            // so a stable sort such as Collections.sort keeps their input order.
            return d1.firstSpell.compareToIgnoreCase(d2.firstSpell);
        }
    }
}
