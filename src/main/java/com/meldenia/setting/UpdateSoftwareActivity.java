/*
 * Checks for a new version, then downloads and installs it. onCreate starts
 * VersionCheck.checkVersion with the activity handler, and the result arrives in onResult, which
 * fills UpdateInfo and offers either a mandatory or an optional upgrade dialog. downloadApk
 * streams the package into a temp file on the calling thread, reports size through sizeHandler and
 * progress on progressBar, and hands the file to installApk unless cancelled is set first. The
 * fields cancelled, totalBytes and apkFile are shared between the UI and the thread started by
 * startDownload.
 */
package com.meldenia.setting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldenia.activity.ActivityStack;
import com.meldenia.activity.BaseActivity;
import com.meldenia.activity.ErrorCode;
import com.meldenia.tcrcsc.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;

import a.a.a.h;

@SuppressLint("HandlerLeak")
public class UpdateSoftwareActivity extends BaseActivity {
  Handler sizeHandler = new UpdateHandler(this);
  TextView promptView = null;
  TextView sizeView = null;
  ProgressBar progressBar = null;
  AlertDialog dialog = null;
  File apkFile = null;
  /**
   * Set by bt_cancel and onDestroy; the download loop checks it after each chunk and skips
   * installing when it is true.
   */
  boolean cancelled = false;
  /**
   * Content length reported by the server; getContentLength gives -1 when the length is unknown.
   */
  int totalBytes = 0;

    /**
     * Shows totalBytes in megabytes with two decimals, so 5242880 bytes becomes "5.00MB".
     */
    void showTotalSize() {
        DecimalFormat format = new DecimalFormat("0.00");
        this.sizeView.setText("总大小 " + format.format(this.totalBytes / 1048576.0) + "MB");
    }

    /**
     * Runs UpdateCheckTask on a new thread so the work stays off the UI thread; a failure to start
     * is only logged.
     */
    void startDownload() {
        try {
            UpdateCheckTask downloadRunnable = new UpdateCheckTask(this);
            new Thread(downloadRunnable).start();
        } catch (Exception e) {
            Log.e("LOG_I_TCRCSC", e.getMessage());
        }
    }

    static void exitApp() {
        ActivityStack.finishAll();
        System.exit(0);
    }

    private void showUpdateDialog() {
        // Building a second dialog is skipped while one is showing, since onPause and onResult can
        // both call this. The dialog cannot be cancelled, so the user must pick a button:
        // UpdateConfirmListener is on the positive one and UpdateInstallListener on the negative
        // one.
        if (this.dialog == null || !this.dialog.isShowing()) {
            this.dialog = new AlertDialog.Builder(this)
                    .setTitle("软件升级")
                    .setMessage("必须升级后才能正常使用本软件")
                    .setIcon(R.drawable.ic_launcher)
                    .setCancelable(false)
                    .setPositiveButton("升级",
                            new UpdateConfirmListener(
                                    UpdateSoftwareActivity.this))
                    .setNegativeButton("退出程序",
                            new UpdateInstallListener(
                                    UpdateSoftwareActivity.this)).create();
            this.dialog.show();
        }
    }

    void downloadApk() throws Exception {
        FileOutputStream output = null;
        int downloaded = 0;
        InputStream input = null;
        try {
            // A URL that is not http or https stops the download before any connection is made.
            if (!URLUtil.isNetworkUrl(UpdateInfo.downloadUrl)) {
                throw new Exception("url err");
            }
            URLConnection connection = new URL(UpdateInfo.downloadUrl).openConnection();
            connection.connect();
            this.totalBytes = connection.getContentLength();
            Message message = new Message();
            // An empty message tells sizeHandler that totalBytes is now set.
            this.sizeHandler.sendMessage(message);
            input = connection.getInputStream();
            if (input == null) {
                throw new Exception("open InputStream err by URLConnection");
            }
            // In the app's external cache, which the package installer can read
            this.apkFile = File.createTempFile("tcrcsc_android", ".apk", getExternalCacheDir());
            output = new FileOutputStream(this.apkFile);
            // Data is read in 256-byte chunks; a read of 0 or -1 ends the loop, as does cancelled
            // being set after a write.
            byte[] buffer = new byte[256];
            do {
                int read = input.read(buffer);
                if (read <= 0) {
                    break;
                }
                output.write(buffer, 0, read);
                downloaded += read;
                // Progress in percent of the reported content length
                if (this.totalBytes / 100 > 0) {
                    this.progressBar.setProgress(downloaded / (this.totalBytes / 100));
                }
            } while (!this.cancelled);
            // A cancel during the download leaves the partial file and skips the install. The
            // streams are closed in finally either way, and exceptions propagate to the caller.
            if (!this.cancelled) {
                installApk();
            }
        } finally {
            if (output != null) {
                output.close();
            }
            if (input != null) {
                input.close();
            }
        }
    }

    final void installApk() {
        try {
            Intent intent = new Intent();

            // NEW_TASK starts the installer as its own task, and ACTION_VIEW with the
            // package-archive MIME type hands the file Uri to the system installer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(this.apkFile),
                    "application/vnd.android.package-archive");
            startActivity(intent);
        } catch (Exception e) {
            Log.e("LOG_I_TCRCSC", e.getMessage());
        }
    }

    @Override
    protected final void onResult(Message msg, ErrorCode errorCode) {
        super.onResult(msg, errorCode);
        try {
            // A null errorCode is treated as success, the same as ERR_NONE.
            if ((errorCode == null)
                    || (errorCode == ErrorCode.ERR_NONE)) {
                h versionInfo = (h) msg.obj;

                // All three keys must be present, because a missing one throws and the outer catch
                // silently drops the result, leaving the waiting prompt on screen.
                UpdateInfo.downloadUrl = versionInfo.a("new_software_url")
                        .toString();
                UpdateInfo.setMustUpdate(versionInfo.a("must_update")
                        .toString());
                UpdateInfo.setNewVersion(versionInfo.a("new_version")
                        .toString());
                try {
                    // The new version must exceed 1.1 by more than 0.01: 1.2 gives about 0.1 and
                    // shows the upgrade offer, while 1.1 gives 0 and shows that no update is
                    // available.
                    double versionDiff = UpdateInfo.newVersion - 1.1;

                    if (versionDiff > 0.01) {
                        this.promptView.setText("发现新版本" + UpdateInfo.newVersion);
                        // A mandatory update uses the dialog that cannot be cancelled; otherwise
                        // an ordinary dialog puts UpdateCancelListener on the positive button and
                        // UpdateExitListener on the negative one.
                        if (UpdateInfo.mustUpdate) {
                            showUpdateDialog();
                        } else {
                            new AlertDialog.Builder(this)
                                    .setTitle("软件升级")
                                    .setMessage("是否立即升级软件？")
                                    .setIcon(R.drawable.ic_launcher)
                                    .setPositiveButton("升级",
                                            new UpdateCancelListener(
                                                    UpdateSoftwareActivity.this))
                                    .setNegativeButton("取消",
                                            new UpdateExitListener(
                                                    UpdateSoftwareActivity.this))
                                    .create().show();
                        }
                    } else {
                        this.promptView.setText("无可用更新");
                    }
                    return;
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
    }

  /**
   * Button click handler; setting cancelled makes a running download stop after its current chunk
   * and skip the install.
   */
  public void bt_cancel(View view) {
    this.cancelled = true;
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.update_software);
    this.promptView = ((TextView)findViewById(R.id.textView_update_prompt));
    this.sizeView = ((TextView)findViewById(R.id.textView_update_software_total_size));
    this.progressBar = ((ProgressBar)findViewById(R.id.progressBar_update_bar));

    // soapTask is null when no check was started, and in that case the prompt keeps its layout
    // text.
    this.soapTask = VersionCheck.checkVersion(this.handler);
    if (this.soapTask != null)
      this.promptView.setText("正在获取最新版本信息，请稍等...");
    // The download state starts clear each time the screen is created.
    this.cancelled = false;
    this.totalBytes = 0;
    this.apkFile = null;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Lets a download that is still running stop once the screen is gone.
    this.cancelled = true;
  }

  @Override
  protected void onPause() {
    super.onPause();
    // While an update is mandatory, the dialog is shown again on every pause unless it is already
    // showing.
    if(UpdateInfo.mustUpdate)
        showUpdateDialog();
  }
}
