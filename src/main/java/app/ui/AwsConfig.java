package app.ui;

import com.amazonaws.regions.Regions;

import config.RemoteConfig;

public abstract class AwsConfig {
    // Reads the credential entries from remote config; the values are not kept.
    static {
        // Each lookup result is discarded; only the calls themselves run, once, when the class is
        // first loaded.
        RemoteConfig.getInstance().getString("aws_user_name");
        RemoteConfig.getInstance().getString("aws_user_pass");
        RemoteConfig.getInstance().getString("aws_client_id");
        RemoteConfig.getInstance().getString("aws_client_secret");
    }

    /**
     * Fixed region, independent of remote config.
     */
    public static final Regions region = Regions.US_EAST_1;
}
