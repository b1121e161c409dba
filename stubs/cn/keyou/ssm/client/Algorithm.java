// Stand-in for Keyou SSM crypto client (closed vendor SDK): key algorithms.
package cn.keyou.ssm.client;

public enum Algorithm {
    SM2
}
