package network.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/*ApiClient class for retrofit call holding logging interceptor level, http client
and gson factory*/
public class ApiClient {

    //Call Retrofit
    public static Retrofit retrofit = null;

    //Call okHttp Client
    public static OkHttpClient httpClient;

    //Call Gson Factory
    public static Gson gson;

    /*Intialization of http client, gson factory and logging level*/
    static {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        // BASIC logs only the request and response lines, not headers or bodies.
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // One client is shared by every call; connect, read and write each wait up to 120 seconds
        // before failing.
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(logInterceptor)
                .readTimeout(120L, TimeUnit.SECONDS)
                .connectTimeout(120L, TimeUnit.SECONDS)
                .writeTimeout(120L, TimeUnit.SECONDS)
                .build();
        // Lenient parsing accepts slightly malformed JSON that strict Gson would reject.
        gson = new GsonBuilder().setLenient()
                .create();
    }

    /*Retrofit call with base url and other intialization*/
    public static Retrofit getRetrofit() {
        // Built on the first call and reused afterwards with the shared client and Gson.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    // The setting api.base.url points the app at another server (the stand-in on this machine).
                    .baseUrl(System.getProperty("api.base.url", "https://api.claimservice.example/"))
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }
}
