/*
 * Holds one AdDimensions value, delegates equality, hashing and text form to it, and offers preset
 * constants for several fixed sizes.
 */
package ads.size;

import app.vendor.services.core.ads.AdDimensions;

@Deprecated
public final class AdSize {
  public static final AdSize AUTO_SIZE = new AdSize(-1, -2);
  public static final AdSize SIZE_320X50 = new AdSize(320, 50);
  public static final AdSize SIZE_300X250 = new AdSize(300, 250);
  public static final AdSize SIZE_468X60 = new AdSize(468, 60);
  public static final AdSize SIZE_728X90 = new AdSize(728, 90);
  public static final AdSize SIZE_160X600 = new AdSize(160, 600);
  public final AdDimensions adSize;


  public AdSize(int width, int height) {
    this(new AdDimensions(width, height));
  }

  public AdSize(AdDimensions size) {
    this.adSize = size;
  }


  @Override
  public final boolean equals(Object obj) {
    // instanceof is also false for null, so equals(null) returns false without touching adSize.
    if (!(obj instanceof AdSize)) {
      return false;
    }
    return this.adSize.equals(((AdSize) obj).adSize);
  }


  @Override
  public final int hashCode() {
    return this.adSize.hashCode();
  }


  @Override
  public final String toString() {
    // Returns the wrapped dimensions' description field as is.
    return this.adSize.description;
  }
}
