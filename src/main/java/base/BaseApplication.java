package base;

import android.app.Application;

/**
 * The Application base that the app's own Application extends.
 */
public class BaseApplication extends Application {
}
