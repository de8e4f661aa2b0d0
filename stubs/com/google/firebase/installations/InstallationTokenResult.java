// Stand-in for Firebase Installations' InstallationTokenResult (only named as a type).
package com.google.firebase.installations;

public abstract class InstallationTokenResult {
}
