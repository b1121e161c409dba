// Stand-in for BYZK cloud-sign ("mobile shield") SDK (closed vendor SDK): server answer bean of the mobile-shield certificate request.
package com.byzk.cloudsignsdk.business.bean;

public class CertRequest {
}
