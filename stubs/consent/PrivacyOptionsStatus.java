// Stand-in for the UMP ConsentInformation.PrivacyOptionsRequirementStatus (renamed).
package consent;

public enum PrivacyOptionsStatus {
    NOT_REQUIRED,
    REQUIRED
}
