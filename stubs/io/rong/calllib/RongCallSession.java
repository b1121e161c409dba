// Stand-in for the IM SDK io.rong (closed vendor SDK): a call session; calls are a device here, so none is ever made.
package io.rong.calllib;

public class RongCallSession {
}
