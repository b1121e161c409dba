// Stand-in for the AMPS ad SDK xyz.adscope.amps (closed vendor SDK, not in the registry): loads no ad and reports an error.
package xyz.adscope.amps.init.inter;

import xyz.adscope.amps.common.AMPSError;

public interface IAMPSInitCallback {
    void successCallback();

    void failCallback(AMPSError error);
}
