package cc.branerex.app.logging;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cc.branerex.app.BuildConfig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class LoggingServiceUtils {


	private static final String DEFAULT_ENVIRONMENT = "development";


	private LoggingServiceUtils() {
		//utility classes should never be instantiated
	}


	/**
	 * Defines the environment name: flavor plus build type, or development when no flavor is set.
	 */
	@NonNull
	static String initEnvironment() {
		// Flavor and build type are joined with no separator, giving
		// "robConnectProductionrelease".
		if (!TextUtils.isEmpty(BuildConfig.FLAVOR)) {
			return BuildConfig.FLAVOR + BuildConfig.BUILD_TYPE;
		} else {
			return DEFAULT_ENVIRONMENT;
		}
	}


	/**
	 * Wraps a single key/value pair into a map.
	 *
	 * @param key
	 * 		can be any allowed string
	 * @param value
	 * 		can be any allowed object
	 *
	 * @return a Map<String,Object> in the form {key->value}
	 */
	public static Map<String, Object> createCustomItem(String key, Object value) {
		// A new mutable map on every call; HashMap accepts a null key or value.
		final Map<String, Object> customItem = new HashMap<String, Object>();
		customItem.put(key, value);
		return customItem;
	}


	/**
	 * Prettifies the json string.
	 *
	 * @param connectionString
	 * 		the original json string
	 *
	 * @return the prettified string
	 */
	public static String prettifyString(String connectionString) {
		final Gson gson = new GsonBuilder().setPrettyPrinting().create();

		final JsonParser jp = new JsonParser();
		// Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here.
		final JsonElement je = jp.parse(connectionString);

		return gson.toJson(je);
	}
}
