/*
 * Holds the inputs of one OAuth request: the context, client key, callback and request code are
 * fixed at construction, while scopes, redirect URI, auth code and locale stay unset until
 * assigned later.
 */
package app.auth5;

import android.content.Context;

import androidx.annotation.RestrictTo;

import com.truecaller.android.sdk.oAuth.TcOAuthCallback;

import java.util.Locale;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class AuthRequest {

	public final Context context;
	public final String clientKey;
	public final int requestCode;
	public String[] scopes;
	public String redirectUri;
	public String authCode;
	public Locale locale;
	public final TcOAuthCallback callback;

	public AuthRequest(Context context, String clientKey, TcOAuthCallback callback, int requestCode) {
		this.context = context;
		this.clientKey = clientKey;
		this.requestCode = requestCode;
		this.callback = callback;
	}
}
