// Stand-in for FastBle 2.4: a scanned BLE device (name and mac), Parcelable. With no radio there is
// no BluetoothDevice behind it, so the stand-in builds it from the peer's name and mac.
package com.clj.fastble.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BleDevice implements Parcelable {
    private final String mName;
    private final String mMac;

    public BleDevice(String name, String mac) {
        mName = name;
        mMac = mac;
    }

    protected BleDevice(Parcel in) {
        mName = in.readString();
        mMac = in.readString();
    }

    public String getName() {
        return mName;
    }

    public String getMac() {
        return mMac;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mMac);
    }

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel in) {
            return new BleDevice(in);
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };
}
