// Stand-in for the zbar scanner module's CaptureActivity: the same capture screen as the zxing
// module's one (see com.zxing.activity.CaptureActivity), returning the decoded text as the
// "scan_result" extra with RESULT_OK.
package com.zbar.lib;

public class CaptureActivity extends com.zxing.activity.CaptureActivity {
}
