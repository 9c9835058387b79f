/*
 * Declares four ApiFeature constants, each named after an instant-apps API and given the value 1L.
 */
package instantapps;

import features.ApiFeature;

/**
 * API features used by instant apps.
 */
public abstract class InstantAppsApiNames {

    /**
     * Each feature is created once, when the class loads, and shared by every user of these
     * fields.
     */
    public static final ApiFeature DEVICE_ENABLED_API = new ApiFeature("device_enabled_api", 1L);

    public static final ApiFeature INSTANT_APP_REMOVED_API =
            new ApiFeature("instant_app_removed_api", 1L);

    public static final ApiFeature INSTANT_APP_INSTALLED_API =
            new ApiFeature("instant_app_installed_api", 1L);

    public static final ApiFeature INSTANT_APP_UNINSTALLED_API =
            new ApiFeature("instant_app_uninstalled_api", 1L);
}
