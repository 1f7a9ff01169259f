package app.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.ks.wallz.App;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Random;

// Interceptor que añade la cabecera Authorization a cada solicitud:
// el token Bearer si hay sesión iniciada, si no el Client-ID de la aplicación.

public class AuthInterceptor implements Interceptor {

	/**
	 * Adds the Authorization header. The choice between Bearer token and Client-ID is made per
	 * request, from AuthManager's authorized flag at that moment.
	 */
	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		Request oldRequest = chain.request();

		Request newRequest;
		if (AuthManager.getInstance().authorized) {
			Request.Builder newRequestBuilder = oldRequest.newBuilder();
			newRequestBuilder.addHeader("Authorization", "Bearer " + AuthManager.getInstance().accessToken);
			newRequest = newRequestBuilder.build();
		} else {
			Request.Builder newRequestBuilder = oldRequest.newBuilder();
			Context context = App.instance;
			boolean debuggable;
			try {
				// Any failure while reading the application flags is treated as a non-debuggable
				// build.
				debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
			} catch (Exception e) {
				debuggable = false;
			}
			if (debuggable) {
				Log.d("Resplash", "Using debug keys");
			} else {
				int userGroup = PreferenceManager.getDefaultSharedPreferences(App.instance).getInt("resplash_user_group", 0);
				// 0 is the stored default meaning no group yet. nextInt(3) + 1 gives 1 to 3, so 0
				// is never written and the draw happens only while nothing is stored.
				if (userGroup == 0) {
					// La primera vez se asigna al usuario un grupo aleatorio (1-3) y se guarda
					userGroup = new Random().nextInt(3) + 1;
					SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.instance).edit();
					editor.putInt("resplash_user_group", userGroup);
					editor.apply();
				}
				// Group 1 takes this branch; groups 2 and 3 both take the other one.
				if (userGroup == 1) {
					Log.d("Resplash", "Using release keys 1");
				} else {
					Log.d("Resplash", "Using release keys 2");
				}
			}
			// A key saved on the custom API key screen takes the place of the app's own.
			String customKey = PreferenceManager.getDefaultSharedPreferences(App.instance).getString("custom_api_key", "");
			newRequestBuilder.addHeader("Authorization", "Client-ID " + (TextUtils.isEmpty(customKey) ? "YOUR_CLIENT_ID" : customKey));
			newRequest = newRequestBuilder.build();
		}

		// Proceeds with the rebuilt request.
		return chain.proceed(newRequest);
	}
}
