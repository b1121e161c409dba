// Stand-in for XYLink (ainemo) video meeting SDK (closed vendor SDK): token of a meeting-server session (never issued here).
package com.ainemo.sdk.model;

public class TokenInfo {
}
