// Stand-in for the Remote Config container builder (renamed): the parts of a container.
package datasource;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;

public final class ConfigBuilder {
    public JSONObject defaultsJson = new JSONObject();
    public Date fetchDate = new Date(0L);
    public JSONArray entriesArray = new JSONArray();
    public JSONObject extraJson = new JSONObject();
}
