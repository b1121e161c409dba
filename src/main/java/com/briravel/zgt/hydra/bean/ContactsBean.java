/*
 * Holds one contact in the shape a page lists them: the display name, the single index letter, and
 * every phone number as a list, since one contact may own several numbers. All three are null
 * until set.
 */
package com.briravel.zgt.hydra.bean;

import java.util.List;

/**
 * One phone-book contact: name, its lower-case index letter and its numbers.
 */
public class ContactsBean {

    private String name;
    private String namePrefix;
    private List<String> phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNamePrefix() {
        return namePrefix;
    }

    public void setNamePrefix(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    public List<String> getPhone() {
        return phone;
    }

    public void setPhone(List<String> phone) {
        this.phone = phone;
    }
}
