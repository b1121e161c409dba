// Stand-in for the talnobex InsightVision ad SDK internals (closed vendor SDK): image loader used for ad creatives (the tree calls none of its members).
package com.talnobex.insightvision.openadsdk.image;

public interface IImageLoader {
}
