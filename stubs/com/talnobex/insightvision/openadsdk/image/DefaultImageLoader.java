// Stand-in for the talnobex InsightVision ad SDK internals (closed vendor SDK): the SDK's default image loader.
package com.talnobex.insightvision.openadsdk.image;

public class DefaultImageLoader implements IImageLoader {
}
