package base.lib.app.util;

/**
 * Build features: IS_RDT picks the second beauty-setting screen.
 */
public class FeatureConfig {
    public static final boolean IS_RDT = false;
}
