// Stand-in for the Baidu Location SDK (not the vendor's code): the address part of a fix.
package com.baidu.location;

public class Address {
    public final String address;
    final String city;

    Address(String address, String city) {
        this.address = address;
        this.city = city;
    }
}
