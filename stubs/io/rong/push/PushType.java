// Stand-in for the IM SDK io.rong (closed vendor SDK): push channel.
package io.rong.push;

public enum PushType {
    RONG
}
