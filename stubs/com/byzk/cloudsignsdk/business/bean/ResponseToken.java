// Stand-in for BYZK cloud-sign ("mobile shield") SDK (closed vendor SDK): server answer bean of the cloud-sign endpoints.
package com.byzk.cloudsignsdk.business.bean;

public class ResponseToken {
}
