// Stand-in for the talnobex InsightVision ad SDK internals (closed vendor SDK): marker for classes kept from obfuscation.
package com.talnobex.insightvision.openadsdk.api;

public interface INotConfused {
}
