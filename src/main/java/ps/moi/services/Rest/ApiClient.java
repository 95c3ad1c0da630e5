/*
 * Builds a new Gson-converting Retrofit for each base URL passed; Retrofit requires that URL to
 * end in "/", as Config's URLs do.
 */
package ps.moi.services.Rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static Retrofit getClient(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
