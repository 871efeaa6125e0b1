package com.lorrenex.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new APK named by the "url" extra in the background, shows the progress in a
 * notification, then hands the file to the package installer and stops.
 */
public class UpdateService extends Service {

	private static final String CHANNEL_ID = "update";
	private static final int NOTIFY_ID = 1;
	private static final String APK_TYPE = "application/vnd.android.package-archive";

	private NotificationManager notificationManager;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 26) {
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "更新",
					NotificationManager.IMPORTANCE_LOW));
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		showProgress(0);
		new DownloadThread(intent.getStringExtra("url")).start();
		return START_NOT_STICKY;
	}

	/** Shows the download progress, 0..100, in the notification. */
	void showProgress(int percent) {
		Notification.Builder builder = Build.VERSION.SDK_INT >= 26
				? new Notification.Builder(this, CHANNEL_ID) : new Notification.Builder(this);
		builder.setSmallIcon(android.R.drawable.stat_sys_download)
				.setContentTitle("正在下载更新")
				.setContentText(percent + "%")
				.setProgress(100, percent, false)
				.setOngoing(true);
		notificationManager.notify(NOTIFY_ID, builder.getNotification());
	}

	/** Removes the notification and opens the package installer for the downloaded file. */
	void install(File apk) {
		notificationManager.cancel(NOTIFY_ID);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), APK_TYPE);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/** Downloads into the app's own files directory (the cache directory when there is none). */
	class DownloadThread extends Thread {
		final String url;

		DownloadThread(String url) {
			this.url = url;
		}

		@Override
		public void run() {
			File dir = getExternalFilesDir(null);
			if (dir == null) {
				dir = getCacheDir();
			}
			File apk = new File(dir, "update.apk");
			InputStream in = null;
			OutputStream out = null;
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				int total = conn.getContentLength();
				in = conn.getInputStream();
				dir.mkdirs();
				out = new FileOutputStream(apk);
				byte[] buf = new byte[8192];
				int read = 0;
				int shown = 0;
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					read += n;
					// Only whole steps of 5% are shown, so the notification is not rebuilt for
					// every block.
					int percent = total > 0 ? (int) (read * 100L / total) : 0;
					if (percent >= shown + 5) {
						shown = percent;
						showProgress(percent);
					}
				}
				out.close();
				out = null;
				install(apk);
			} catch (IOException e) {
				e.printStackTrace();
				notificationManager.cancel(NOTIFY_ID);
			} finally {
				close(in);
				close(out);
				stopSelf();
			}
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
