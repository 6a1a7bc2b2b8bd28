// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.msg.attachment.LocationAttachment): a place
// sent as a message, its coordinates and address.
package com.netease.nimlib.sdk.msg.attachment;

public class LocationAttachment implements MsgAttachment {

    private final double latitude;
    private final double longitude;
    private final String address;

    public LocationAttachment(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"lat\":" + latitude + ",\"lng\":" + longitude + ",\"title\":\"" + address + "\"}";
    }
}
