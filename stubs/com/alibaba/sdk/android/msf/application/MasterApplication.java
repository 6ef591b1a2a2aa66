// Stand-in for the Alibaba mobile service framework's MasterApplication: the application class
// the framework's apps extend. The framework's services are not part of this build, so it is a
// plain Application.
package com.alibaba.sdk.android.msf.application;

import android.app.Application;

public class MasterApplication extends Application {
}
