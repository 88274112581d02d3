/*
 * Holds a single shared static Retrofit instance in a public field; nothing in this class creates
 * or assigns it.
 */
package app.network;

import retrofit2.Retrofit;

public class RetrofitClient {


    public static Retrofit retrofit;
}
