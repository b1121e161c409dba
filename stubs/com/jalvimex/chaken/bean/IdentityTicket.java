// Stand-in for the jalvimex "chaken" trusted-call identity SDK (closed vendor SDK): the identity shown for a calling number.
package com.jalvimex.chaken.bean;

public class IdentityTicket {
    private String phoneNumber;
    private int ticketType;
    private String name;
    private String position;
    private String dept;
    private String subjectOrganization;
    private String issuerOrganization;
    private String stringSerialNumber;
    private long certValidityStart;
    private String identityUrl;
    private String url;

    public IdentityTicket(String phoneNumber, int ticketType, String name, String position, String dept,
                          String subjectOrganization, String issuerOrganization, String stringSerialNumber,
                          long certValidityStart, String identityUrl, String url) {
        this.phoneNumber = phoneNumber;
        this.ticketType = ticketType;
        this.name = name;
        this.position = position;
        this.dept = dept;
        this.subjectOrganization = subjectOrganization;
        this.issuerOrganization = issuerOrganization;
        this.stringSerialNumber = stringSerialNumber;
        this.certValidityStart = certValidityStart;
        this.identityUrl = identityUrl;
        this.url = url;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getTicketType() {
        return ticketType;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getDept() {
        return dept;
    }

    public String getSubjectOrganization() {
        return subjectOrganization;
    }

    public String getIssuerOrganization() {
        return issuerOrganization;
    }

    public String getStringSerialNumber() {
        return stringSerialNumber;
    }

    public long getCertValidityStart() {
        return certValidityStart;
    }

    public String getIdentityUrl() {
        return identityUrl;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "IdentityTicket{phoneNumber=" + phoneNumber + ", ticketType=" + ticketType + ", name=" + name + "}";
    }
}
