// Stand-in for the Remote Config container (renamed): a set of config values as JSON.
package configdata;

import datasource.ConfigBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

public final class ConfigEntries {
    public final JSONObject defaultsJson;
    public final Date fetchDate;
    public final JSONArray entriesArray;
    public final JSONObject extraJson;

    public ConfigEntries(JSONObject defaultsJson, Date fetchDate, JSONArray entriesArray, JSONObject extraJson) throws JSONException {
        this.defaultsJson = new JSONObject(defaultsJson.toString());
        this.fetchDate = fetchDate;
        this.entriesArray = entriesArray;
        this.extraJson = extraJson;
    }

    public static ConfigBuilder newBuilder() {
        return new ConfigBuilder();
    }
}
