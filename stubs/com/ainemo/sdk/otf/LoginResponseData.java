// Stand-in for XYLink (ainemo) video meeting SDK (closed vendor SDK): answer of a meeting-server login (never issued here).
package com.ainemo.sdk.otf;

public class LoginResponseData {
}
