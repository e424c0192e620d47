// Stand-in for the ad SDK's ad dimensions: width, height and a description built from them.
package app.vendor.services.core.ads;

public final class AdDimensions {
    public final int width;
    public final int height;
    public final String description;

    public AdDimensions(int width, int height) {
        this.width = width;
        this.height = height;
        this.description = width + "x" + height;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AdDimensions && ((AdDimensions) obj).width == width && ((AdDimensions) obj).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }
}
