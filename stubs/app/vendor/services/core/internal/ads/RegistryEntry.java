// Stand-in for the ad SDK's registry entry type.
package app.vendor.services.core.internal.ads;

public class RegistryEntry {
}
