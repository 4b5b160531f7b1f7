// A stand-in for HTSmart wristband2 (com.htsmart.wristband2), not served here: one contact kept on the wristband.
package com.htsmart.wristband2.bean;

public class WristbandContacts {
    public String name;
    public String phone;

    public WristbandContacts(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    /** A contact, or null when the name is blank or the number is not 3 to 20 digits or '+'. */
    public static WristbandContacts validate(String name, String number) {
        if (name == null || name.trim().isEmpty() || number == null) return null;
        if (!number.matches("[0-9+]{3,20}")) return null;
        return new WristbandContacts(name, number);
    }
}
