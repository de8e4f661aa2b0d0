package app.installation;

import com.google.firebase.installations.g_2;

import app.tasks.Task;

public interface InstallationsClient {

	Task<String> getId();

	/**
	 * forceRefresh requests a new token instead of a cached one.
	 */
	Task<g_2> getAuthToken(boolean forceRefresh);
}
