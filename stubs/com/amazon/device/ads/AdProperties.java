// Stand-in for the Amazon ads SDK (ad services are not rebuilt here).
package com.amazon.device.ads;

public class AdProperties {
}
