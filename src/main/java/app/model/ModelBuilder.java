/*
 * Mutable holder of eight untyped fields that can become either an AppInfoModel or an
 * ExitInfoModel. Callers set the public fields, then call one build method. Each build method
 * first collects the names of required fields that are still null and throws IllegalStateException
 * listing them; otherwise it casts every field to the matching constructor parameter type.
 * buildExitInfo reads the same fields by position under other names, for example sdkVersion as the
 * Integer pid and session as the Long timestamp.
 */
package app.model;

import report.AppInfoModel;
import report.ExitInfoModel;
import report.LogModel;
import report.SessionModel;

public final class ModelBuilder {
    public Object sdkVersion;
    public Object gmpAppId;
    public Object platform;
    public Object installationUuid;
    public Object buildVersion;
    public Object displayVersion;
    public Object session;
    public Object appExitInfoLog;

    public final AppInfoModel buildAppInfo() {
        // Each missing name is added with a leading space. With only sdkVersion and gmpAppId null,
        // str becomes " sdkVersion gmpAppId", and the exception reads "Missing required
        // properties: sdkVersion gmpAppId".
        String str = this.sdkVersion == null ? " sdkVersion" : "";
        if (this.gmpAppId == null) {
            str = str.concat(" gmpAppId");
        }
        if (this.platform == null) {
            str = util.StringUtils.concat(str, " platform");
        }
        if (this.installationUuid == null) {
            str = util.StringUtils.concat(str, " installationUuid");
        }
        if (this.buildVersion == null) {
            str = util.StringUtils.concat(str, " buildVersion");
        }
        if (this.displayVersion == null) {
            str = util.StringUtils.concat(str, " displayVersion");
        }
        if (str.isEmpty()) {
            // session and appExitInfoLog are not checked, so either may be null here. A field
            // holding the wrong type makes its cast throw ClassCastException.
            return new AppInfoModel((String) this.sdkVersion, (String) this.gmpAppId, (Integer) this.platform, (String) this.installationUuid, (String) this.buildVersion, (String) this.displayVersion, (SessionModel) this.session, (LogModel) this.appExitInfoLog);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    public final ExitInfoModel buildExitInfo() {
        // The same null checks are repeated, but the names reported are the exit-info names for
        // each positional field.
        String str = this.sdkVersion == null ? " pid" : "";
        if (this.gmpAppId == null) {
            str = str.concat(" processName");
        }
        if (this.platform == null) {
            str = util.StringUtils.concat(str, " reasonCode");
        }
        if (this.installationUuid == null) {
            str = util.StringUtils.concat(str, " importance");
        }
        if (this.buildVersion == null) {
            str = util.StringUtils.concat(str, " pss");
        }
        if (this.displayVersion == null) {
            str = util.StringUtils.concat(str, " rss");
        }
        // session is required here as the timestamp, while appExitInfoLog, passed as the final
        // String, is the only field left unchecked.
        if (this.session == null) {
            str = util.StringUtils.concat(str, " timestamp");
        }
        if (str.isEmpty()) {
            return new ExitInfoModel((Integer) this.sdkVersion, (String) this.gmpAppId, (Integer) this.platform, (Integer) this.installationUuid, (Long) this.buildVersion, (Long) this.displayVersion, (Long) this.session, (String) this.appExitInfoLog);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }
}
