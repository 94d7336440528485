// Stand-in for the Baidu Location SDK (not the vendor's code): one location fix.
package com.baidu.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BDLocation implements Parcelable {
    private double latitude;
    private double longitude;
    private float radius;
    private Address address;
    private String locationDescribe;
    private List<Poi> poiList;

    BDLocation(double latitude, double longitude, float radius, Address address, String locationDescribe,
            List<Poi> poiList) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.address = address;
        this.locationDescribe = locationDescribe;
        this.poiList = poiList;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public Address getAddress() {
        return address;
    }

    public String getCity() {
        return address == null ? null : address.city;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the fields this stub keeps, whereas the Baidu SDK's BDLocation also parcels
     * fields such as the location type and time.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(radius);
        dest.writeInt(address == null ? 0 : 1);
        if (address != null) {
            dest.writeString(address.address);
            dest.writeString(address.city);
        }
        dest.writeString(locationDescribe);
        dest.writeInt(poiList == null ? -1 : poiList.size());
        if (poiList != null) {
            for (Poi poi : poiList) {
                dest.writeString(poi.getName());
                dest.writeString(poi.getAddr());
            }
        }
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            double latitude = in.readDouble();
            double longitude = in.readDouble();
            float radius = in.readFloat();
            Address address = in.readInt() == 0 ? null : new Address(in.readString(), in.readString());
            String describe = in.readString();
            int count = in.readInt();
            List<Poi> pois = null;
            if (count >= 0) {
                pois = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    pois.add(new Poi(in.readString(), in.readString()));
                }
            }
            return new BDLocation(latitude, longitude, radius, address, describe, pois);
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
