// Stand-in for the ad SDK's constants (com.bytedance.sdk.openadsdk.TTAdConstant).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    /** Portrait video orientation. */
    int VERTICAL = 1;
    /** Landscape video orientation. */
    int HORIZONTAL = 2;
}
