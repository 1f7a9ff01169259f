package app.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ks.wallz.App;

import j.b0;
import j.f0;
import j.l0.f.f_2;
import j.v;

import java.io.IOException;
import java.util.Random;

// Interceptor que añade la cabecera Authorization a cada solicitud:
// el token Bearer si hay sesión iniciada, si no el Client-ID de la aplicación.

public class AuthInterceptor implements v {

	/**
	 * Adds the Authorization header. The choice between Bearer token and Client-ID is made per
	 * request, from AuthManager's authorized flag at that moment.
	 */
	@Override
	public f0 a(v.a_2 chain) throws IOException {
		b0 oldRequest = ((f_2) chain).f;

		b0 newRequest;
		if (AuthManager.getInstance().authorized) {
			b0.a_2 newRequestBuilder = oldRequest.c();
			newRequestBuilder.c.a("Authorization", "Bearer " + AuthManager.getInstance().accessToken);
			newRequest = newRequestBuilder.a();
		} else {
			b0.a_2 newRequestBuilder = oldRequest.c();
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
			newRequestBuilder.c.a("Authorization", "Client-ID " + "YOUR_CLIENT_ID");
			newRequest = newRequestBuilder.a();
		}

		// Proceeds with the rebuilt request and passes the chain's other three values through
		// unchanged.
		f_2 realChain = (f_2) chain;
		return realChain.a(newRequest, realChain.b, realChain.c, realChain.d);
	}
}
