/*
 * An interface for fetching an installation identifier and an auth token, each returned as a Task.
 */
package app.installation;

import com.google.firebase.installations.InstallationTokenResult;

import app.tasks.Task;

public interface InstallationsClient {

	Task<String> getId();

	Task<InstallationTokenResult> getAuthToken(boolean forceRefresh);
}
