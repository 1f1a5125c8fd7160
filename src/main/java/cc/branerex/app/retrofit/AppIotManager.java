package cc.branerex.app.retrofit;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

import cc.branerex.app.utils.Constants;
import cc.branerex.app.utils.CustomerLoggingConfiguration;
import cc.branerex.robartsdk2.datatypes.IoTRegionPrefix;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The stored user (SQLite, one table) and the IoT cloud (HTTP with Retrofit, at the address of
 * {@link Constants#IOT_SERVER_SETTING} or of the region's server once a region is set).
 */
public class AppIotManager extends SQLiteOpenHelper {

    /**
     * The plain user data, as stored and as sent to the cloud.
     */
    public static class User {
        public String email;
        public String password;
        public String customization;
        public String languageCode;
        public String iotLogin;
        public String iotRegion;
    }

    /**
     * The cloud's answer to an account request.
     */
    public static class Answer {
        public boolean success;
        public String message;
        public String iotLogin;
    }

    public interface IotCloudApi {
        @GET("customers/{customization}/logging-configuration")
        Single<CustomerLoggingConfiguration> getLoggingConfiguration(@Path("customization") String customization);

        @POST("users")
        Flowable<Answer> register(@Body User user);

        @POST("push-tokens")
        Single<Answer> registerPushToken(@Body Map<String, String> registration);
    }

    private static final Gson GSON = new Gson();

    private String region;
    private IotCloudApi api;

    public AppIotManager(Context context) {
        super(context, "iot.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (json TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS user");
        onCreate(db);
    }

    /**
     * @return the stored user, or null when there is none.
     */
    public User loadUser() {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT json FROM user LIMIT 1", null)) {
            return cursor.moveToFirst() ? GSON.fromJson(cursor.getString(0), User.class) : null;
        }
    }

    /**
     * Stores the user, without its password, in place of the one stored before.
     */
    public void saveUser(User user) {
        JsonObject json = GSON.toJsonTree(user).getAsJsonObject();
        json.remove("password");
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("user", null, null);
            db.execSQL("INSERT INTO user (json) VALUES (?)", new Object[]{json.toString()});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized String getRegion() {
        return region;
    }

    public synchronized void setRegion(String region) {
        this.region = region;
        api = null;
    }

    /**
     * Calls on the IoT cloud run on the io scheduler.
     */
    public synchronized IotCloudApi api() {
        if (api == null) {
            String server = region == null ? Constants.iotServer()
                    : Constants.pingerEndpoints.getOrDefault(IoTRegionPrefix.valueOf(region), Constants.iotServer());
            api = new Retrofit.Builder().baseUrl(server)
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build().create(IotCloudApi.class);
        }
        return api;
    }
}
