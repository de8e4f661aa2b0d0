package app.installation;

import com.google.firebase.installations.g_2;

import app.tasks.i_2;

public interface InstallationsClient {

	i_2<String> getId();

	/**
	 * forceRefresh requests a new token instead of a cached one.
	 */
	i_2<g_2> getAuthToken(boolean forceRefresh);
}
