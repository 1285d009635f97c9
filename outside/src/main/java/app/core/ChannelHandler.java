/*
 * Bundles unrelated callbacks and helpers into one class whose two untyped fields, primary and
 * secondary, take their meaning from the constructor used, and each method casts them to the types
 * it expects. Trigger registration results drive a retry loop on a MeasurementFrontend: failures
 * are sorted into retry, delayed retry with doubling delay, or drop, and both outcomes record the
 * trigger's source through flushUriSources. Other paths decode channel messages, cache
 * availability per minimum version, shrink images into the cache directory, and persist
 * installation state as JSON through a temp file and a rename.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.google.android.gms.internal.ads.lc_2;
import com.google.android.gms.internal.auth.k2_2;
import com.google.android.gms.internal.auth.m2_2;
import com.google.android.gms.internal.measurement.f8_2;
import com.google.android.gms.internal.measurement.r5_2;

import analytics.AnalyticsFlags;
import analytics.AnalyticsLogger;
import analytics.AnalyticsPreferences;
import analytics.LogValue;
import analytics.MeasurementFrontend;
import analytics.MeasurementService;
import analytics.ScheduledTask;
import analytics.TriggerUri;

import api.ClientCall;
import app.ads.client.TaggedCallback;
import availability.AvailabilityChecker;
import availability.PlayAvailability;
import bridge.ReplySender;
import channels.BinaryHandler;
import channels.MessageDecoder;
import channels.ReplyCallback;
import channels.ResultHandler;
import channels.ResultSink;
import checks.ValueChecks;
import common.EmptyValue;
import config.SentConfiguration;
import database.OperationCallback;
import endpoints.ChannelEndpoint;
import events.AnalyticsEventReceiver;
import exif.ExifCopier;
import futures.FutureListener;
import hashing.HashCodeHelper;
import helpers.CoroutineScopes;
import holders.ValueHolder;
import installations.AppInstance;
import media.ImageMetadata;
import plugins.PluginState;
import ranges.RangeEnd;
import registration.InstallationEntry;
import registration.RegistrationStatus;
import reporting.CrashReporter;
import reporting.ReportTask;
import reports.AppSettingsData;
import rules.EventContext;
import settings.SettingsMessenger;
import support.CompositeBuilder;
import tasks.CompletableTask;
import tasks.PendingTask;
import tasks.ResultContinuation;
import tasks.TaskSource;
import unnamed.StringHelper;
import validation.Arguments;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A method works only on an instance built with the objects it casts to; calling it on an instance
 * holding other types throws ClassCastException.
 */
public final class ChannelHandler implements ClientCall, FutureListener, ResultContinuation, OperationCallback, BinaryHandler, ReplyCallback {

	public Object secondary;

	public Object primary;

	/**
	 * Any kind other than 8, 14 and 15 gets two empty TreeMaps, the shape executeRules iterates;
	 * kind 8 keeps primary null and stores EmptyValue.INSTANCE as secondary.
	 */
	public ChannelHandler(int kind) {
		// Variants 14 and 15 leave both fields unset.
		if(kind != 8) {
			if(kind != 14) {
				if(kind != 15) {
					this.primary = new TreeMap();
					this.secondary = new TreeMap();
					
				}
			}
		} else {
			this.primary = null;
			this.secondary = EmptyValue.INSTANCE;
			
		}
	}

	/**
	 * Installs a TaggedCallback with tag 29 as the messenger's listener, replacing any listener it
	 * already had, so its callbacks come back through this instance.
	 */
	public ChannelHandler(ChannelEndpoint endpoint, SettingsMessenger messenger) {
		this.primary = endpoint;
		this.secondary = messenger;
		messenger.listener = new TaggedCallback(29, this);
		
	}

	public ChannelHandler(Object value) {
		this.secondary = value;
		
	}

	public ChannelHandler(Object primary, Object secondary) {
		this.primary = primary;
		this.secondary = secondary;
		
	}

	/**
	 * The first argument becomes secondary and the second primary, the reverse of the two-argument
	 * constructor.
	 */
	public ChannelHandler(Object secondary, Object primary, int kind) {
		this.primary = primary;
		this.secondary = secondary;
	}

	/**
	 * The availability cache starts empty and is filled lazily by getCachedAvailability, with
	 * PlayAvailability.INSTANCE answering misses.
	 */
	public ChannelHandler(HashCodeHelper helper) {
		PlayAvailability availability = PlayAvailability.INSTANCE;
		this.primary = new SparseIntArray();
		this.secondary = availability;
	}

	public ChannelHandler(RangeEnd start, RangeEnd end) {
		// getClass on each bound throws NullPointerException if either is null, before anything is
		// stored.
		start.getClass();
		end.getClass();
		float minimum = 0.0F;
		if((0.0F <= minimum ? 1 : 0) == 0) {
			throw new IllegalArgumentException();
		}
		this.primary = start;
		this.secondary = end;
	}



	/**
	 * Expects secondary to be the MeasurementFrontend and primary the TriggerUri that failed; it
	 * clears the in-progress flag first so a later trigger can start.
	 */
	@Override
	public final void handleRegistrationFailure(Throwable failure) {
		AnalyticsLogger logger;
		LogValue appId, detail;
		
		((MeasurementFrontend) this.secondary).ensureWorkerThread();
		((MeasurementFrontend) this.secondary).registeringTrigger = false;
		
		// 1: retriable error, 2: retry with a growing delay, 3: drop the trigger
		int i;
		
		// With the classification flag off, every failure takes the delayed-retry path.
		if(((MeasurementFrontend) this.secondary).config().isEnabled(null, AnalyticsFlags.CLASSIFY_TRIGGER_ERRORS)) {
			String message = failure.getMessage();
			
			((MeasurementFrontend) this.secondary).backgroundRestricted = false;
			
			// A null message cannot be matched against any pattern, so it is treated as a delayed
			// retry.
			if(message == null) {
				i = 2;
			} else {
				// IllegalStateException, a "garbage collected" message or a class named
				// ServiceUnavailableException count as retriable; a message containing
				// "Background" also sets backgroundRestricted.
				if(failure instanceof IllegalStateException || message.contains("garbage collected")
						|| (failure.getClass().getSimpleName().equals("ServiceUnavailableException"))) {
					i = 1;
					
					
					if(message.contains("Background")) {
						((MeasurementFrontend) this.secondary).backgroundRestricted = true;
						
					} 
				} else if(failure instanceof SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
					// Reached for a SecurityException whose message does not end with
					// READ_DEVICE_CONFIG; one that does end with it falls through to the delayed
					// retry.
					i = 3;
				} else {
					i = 2;
				}
			}
		} else {
			i = 2;
		}
	
		
		// Subtracting one maps outcome 1 to case 0 and 2 to case 1; outcome 3 reaches the code
		// after the switch.
		switch (i - 1) {
		// Requeues the URI and resets the delay to 1 without scheduling a task, so it waits for a
		// later pass to be picked up.
		case 0:
			logger = ((MeasurementFrontend) this.secondary).logger();
			appId = AnalyticsLogger.wrap(((MeasurementFrontend) this.secondary).identity().appId());
			detail = AnalyticsLogger.wrap(failure.toString());
			
			logger.warning.log(appId, detail,
					"registerTriggerAsync failed with retriable error. Will try later. App ID, throwable");
			((MeasurementFrontend) this.secondary).retryDelaySeconds = 1;
			((MeasurementFrontend) this.secondary).pendingTriggers().add((TriggerUri) this.primary);
			return;
		case 1:
			((MeasurementFrontend) this.secondary).pendingTriggers().add((TriggerUri) this.primary);
			
			// Once the delay passes the flag's maximum it resets and no task is scheduled; with a
			// maximum of 8, failures retry after 1, 2, 4 and 8 seconds, then 16 exceeds it and the
			// delay goes back to 1.
			if(((MeasurementFrontend) this.secondary).retryDelaySeconds > ((Integer) AnalyticsFlags.MAX_TRIGGER_RETRY_DELAY.get(null)).intValue()) {
				((MeasurementFrontend) this.secondary).retryDelaySeconds = 1;
				logger = ((MeasurementFrontend) this.secondary).logger();
				appId = AnalyticsLogger.wrap(((MeasurementFrontend) this.secondary).identity().appId());
				detail = AnalyticsLogger.wrap(failure.toString());
				
				logger.warning.log(appId, detail,
						"registerTriggerAsync failed. May try later. App ID, throwable");
				return;
			}

			logger = ((MeasurementFrontend) this.secondary).logger();
			appId = AnalyticsLogger.wrap(((MeasurementFrontend) this.secondary).identity().appId());
			LogValue delay = AnalyticsLogger.wrap(String.valueOf(((MeasurementFrontend) this.secondary).retryDelaySeconds));
			detail = AnalyticsLogger.wrap(failure.toString());

			logger.warning.log(appId, delay, detail,
					"registerTriggerAsync failed. App ID, delay in seconds, throwable");

			// The current delay is read before doubling, so this attempt waits delaySeconds and
			// the next waits twice that; the product with 1000L stays long milliseconds.
			int delaySeconds = ((MeasurementFrontend) this.secondary).retryDelaySeconds;
			
			// The retry task is created once and reused for every later schedule.
			if(((MeasurementFrontend) this.secondary).retryTask == null) {
				((MeasurementFrontend) this.secondary).retryTask = new ScheduledTask((MeasurementFrontend) this.secondary,
						(MeasurementService) ((MeasurementFrontend) this.secondary).service, 1);
				
			}
			
			((MeasurementFrontend) this.secondary).retryTask.schedule(delaySeconds * 1000L);
			
			// Double the delay for the next attempt.
			((MeasurementFrontend) this.secondary).retryDelaySeconds <<= 1;
			
			return;
		}
		// Dropped URIs are not requeued; recording their source, resetting the delay and moving to
		// the next trigger keeps the queue advancing.
		logger = ((MeasurementFrontend) this.secondary).logger();
		appId = AnalyticsLogger.wrap(((MeasurementFrontend) this.secondary).identity().appId());
		
		logger.error.log(appId, failure, "registerTriggerAsync failed. Dropping URI. App ID, Throwable");
		flushUriSources();
		((MeasurementFrontend) this.secondary).retryDelaySeconds = 1;
		
		((MeasurementFrontend) this.secondary).processNextTrigger();	
	}

	/**
	 * Decodes with the decoder in the holder's third slot and hands the result to the
	 * ResultHandler; if decoding or handling throws, it logs under the channel name and replies
	 * null so the sender still gets an answer.
	 */
	@Override
	public final void handleMessage(ByteBuffer byteBuffer, ReplySender reply) {
		try {
			((ResultHandler) this.primary).handle(((MessageDecoder) ((ValueHolder) this.secondary).third).decode(byteBuffer),
											new com.google.android.gms.internal.measurement.x_2(this, reply, 0));
		} catch (RuntimeException e) {
			Log.e("BasicMessageChannel#" + ((ValueHolder) this.secondary).second, "Failed to handle message", e);
			reply.send(null);
		}
	}

	@Override
	public final void replySuccess(Serializable serializable) {
		((ResultSink) this.primary).success(serializable);
	}

	/**
	 * Reports every failure under the fixed code "sqlite_error", with the map passed as error
	 * details.
	 */
	@Override
	public final void replyError(String message, HashMap map) {
		((ResultSink) this.primary).error("sqlite_error", message, map);
	}

	/**
	 * Values are cached per minimum APK version, with -1 meaning absent; a miss borrows a 0 cached
	 * for any higher version before asking the checker, and whatever is found is stored for this
	 * version.
	 */
	public final int getCachedAvailability(Context context, ApiClient client) {
		Arguments.requireNonNull(context);
		Arguments.requireNonNull(client);
		int index = 0;

		int minVersion = client.minApkVersion();
		int availability = ((SparseIntArray) this.primary).get(minVersion, -1);

		// With {20: 0} cached, a request for 15 takes 0 from key 20 and stores 15: 0 without
		// calling the checker, while a request for 25 finds no higher key and calls it.
		if(availability == -1) {
			// A higher version already cached as 0 also covers this one.
			while(index < ((SparseIntArray) this.primary).size()) {
				int key = ((SparseIntArray)this.primary).keyAt(index);

				if(key > minVersion && ((SparseIntArray)this.primary).get(key) == 0) {
					availability = 0;
					break;
				}
				++index;
			}
			if(availability == -1) {
				availability = ((AvailabilityChecker) this.secondary).checkAvailability(context, minVersion);
			}
			((SparseIntArray)primary).put(minVersion, availability);
		}
		return availability;
	}



	@Override
	public final CompletableTask prepareCrashReports(Object settings) {
		String optionalId = null;
		AppSettingsData appSettings = (AppSettingsData) settings;
		CompletableTask task;
		if(appSettings == null) {
			Log.w("FirebaseCrashlytics",
					"Received null app settings, cannot send reports at crash time.", null);
			task = CoroutineScopes.completed(null);
		} else {
			PendingTask[] tasks = new PendingTask[2];
			tasks[0] = CrashReporter.start(((ReportTask) this.secondary).reporter);
			CrashReporter reporter = ((ReportTask) this.secondary).reporter;
			// The id stored in primary is sent only when includeId is set; otherwise null goes in
			// its place.
			if(((ReportTask) this.secondary).includeId) {
				optionalId = (String) this.primary;
			}
			tasks[1] = reporter.sender.send(reporter.appInfo.appId, optionalId);
			task = CoroutineScopes.whenAll((List) Arrays.asList(tasks));
		}
		return task;
	}

	/**
	 * Shares the cleanup of the failure path: records the source, clears the in-progress flag and
	 * resets the delay before starting the next trigger.
	 */
	@Override
	public final void onTriggerRegistered(Object result) {
		((MeasurementFrontend) this.secondary).ensureWorkerThread();
		flushUriSources();
		MeasurementFrontend frontend = (MeasurementFrontend) this.secondary;
		frontend.registeringTrigger = false;
		MeasurementFrontend current = (MeasurementFrontend) this.secondary;
		current.retryDelaySeconds = 1;
		AnalyticsLogger logger = current.logger();
		String uri = ((TriggerUri) this.primary).uri;
		logger.verbose.log(uri, "Successfully registered trigger URI");

		((MeasurementFrontend) this.secondary).processNextTrigger();	
	}

	/**
	 * Returns the original path whenever nothing is to be done or decoding fails, otherwise the
	 * path of a scaled copy in the cache directory.
	 */
	public final String resizeImage(String imageUrl, Double newWidth, Double newHeight, int quality) {
		BitmapFactory.Options mOptions = new BitmapFactory.Options();
		// Reads only the dimensions, without loading pixels, to size the real decode.
		mOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imageUrl, mOptions);
		
		float originalWidth = mOptions.outWidth;
		float originalHeight = mOptions.outHeight;
		ValueChecks.check("width", originalWidth);
		ValueChecks.check("height", originalHeight);
		
		// BitmapFactory reports -1 when it cannot read the bounds, so the file is left as it is.
		if (originalWidth == -1 || originalHeight == -1) {
			return imageUrl;
		}
		
		boolean resizeImage;
		
		// No size bounds and full quality means no resize and no recompression.
		if ((newWidth == null && newHeight == null && quality >= 100)) {
			resizeImage = false;
			
		} else {
			resizeImage = true;
			
		}
		if (!resizeImage) {
			return imageUrl;
		}
		
		try {
			// The last path segment names the scaled copy.
			String[] split = imageUrl.split("/");
			String imageName = split[split.length - 1];
			
			double originalSide = (double) originalWidth / originalHeight;
			boolean hasMaxWidth = newWidth != null;
			boolean hasMaxHeight = newHeight != null;
			// Requested sizes are rounded and capped at the original, so the image is never
			// enlarged.
			double width = hasMaxWidth ? Math.min((double) originalWidth, Math.round(newWidth)) : originalWidth;
			double height = hasMaxHeight ? Math.min((double) originalHeight, Math.round(newHeight)) : originalHeight;
			
			boolean shouldDownscaleWidth = hasMaxWidth && newWidth < originalWidth;
			boolean shouldDownscaleHeight = hasMaxHeight && newHeight < originalHeight;
			boolean shouldDownscale = shouldDownscaleWidth || shouldDownscaleHeight;
			
			// Keep the original aspect ratio within the requested bounds.
			if (shouldDownscale) {
				// For 4000x3000 with only a width of 1000, dnHeight is 1000 / 1.333 = 750, which
				// fits the 3000 height, so the result is 1000x750.
				double dnWidth = height * originalSide;
				double dnHeight = width / originalSide;
				
				// When the height derived from the width exceeds the height bound, the width is
				// derived from the height instead.
				if (dnHeight > height) {
					width = Math.round(dnWidth);
				} else {
					height = Math.round(dnHeight);
				}
			}
			float newWidth_ = (float) width;
			float newHeight_ = (float) height;
			ValueChecks.check("width", newWidth_);
			ValueChecks.check("height", newHeight_);
	
			int targetWidth;
			BitmapFactory.Options mOptions_ = new BitmapFactory.Options();
			targetWidth = (int) newWidth_;
			int targetHeight = (int) newHeight_;

			int outHeight = mOptions.outHeight;
			int outWidth = mOptions.outWidth;
			// The sample size doubles while both halved sides still cover the target; for
			// 4000x3000 into 1000x750, halves 2000x1500 allow 2 and then 4, and 500 stops it, so
			// the decode is about 1000x750.
			int sampleSize = 1;
			if (outHeight > targetHeight || outWidth > targetWidth) {
				int halfHeight = outHeight / 2;
				int halfWidth = outWidth / 2;
				
				while (halfHeight / sampleSize >= targetHeight && halfWidth / sampleSize >= targetWidth) {
					sampleSize *= 2;
				}
			}

			// A fresh Options without inJustDecodeBounds makes this decode load the pixels,
			// subsampled.
			mOptions_.inSampleSize = sampleSize;
			Bitmap bitmap = BitmapFactory.decodeFile(imageUrl,mOptions_);
			
			if (bitmap == null) {
				return imageUrl;
			}
			
			// Subsampling only gets near the target; the exact size is set in saveScaledBitmap.
			File scaledBitmap = saveScaledBitmap(bitmap, (double) newWidth_, (double) newHeight_, quality, imageName);
			String newImagePath = scaledBitmap.getPath();
			
			 
			 
			// An Exif copy failure is only logged; the resized file is still returned.
			try {
				ExifCopier exifCopier = (ExifCopier) this.secondary;
				
				ImageMetadata helper = new ImageMetadata(imageUrl);
		        ImageMetadata newFileHelper = new ImageMetadata(newImagePath);
		        exifCopier.getClass();
		        ExifCopier.copyAttributes(helper, newFileHelper);
			} catch (Exception e) {
				Log.e("ImageResizer", "Error preserving Exif data on selected image: " + e);
			}

	
			return scaledBitmap.getPath();

		} catch (IOException e) {
			// IOException from saving is rethrown unchecked.
			throw new RuntimeException(e);
		}

	}

	/**
	 * Sizes are truncated to int and scaled without filtering; the file goes into the cache
	 * directory of the Context in primary as "scaled_" plus the name, so a later image with the
	 * same name overwrites it.
	 */
	public final File saveScaledBitmap(Bitmap bitmap, Double width, Double height, int quality,
			String fileName) throws IOException {
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width.intValue(), height.intValue(), false);
		String scaledName = StringHelper.concat("/scaled_", fileName);
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

		Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

		// Images with alpha are written as PNG, which ignores the quality value.
		if(scaledBitmap.hasAlpha()) {
			Log.d("ImageResizer",
					"image_picker: compressing is not supported for type PNG. Returning the image with original quality");
			format = Bitmap.CompressFormat.PNG;
		} scaledBitmap.compress(format, quality, outputStream);

		File scaledFile = new File(((Context) this.primary).getCacheDir(), scaledName);
		
		if (!scaledFile.getParentFile().exists()) {
			scaledFile.getParentFile().mkdirs();
		}

		FileOutputStream fileOutputStream = new FileOutputStream(scaledFile);
		fileOutputStream.write(outputStream.toByteArray());
		fileOutputStream.close();

		return scaledFile;
	}

	@Override
	public final void removeFromQueue(Object reply) {
		((ConcurrentLinkedQueue) ((SettingsMessenger) this.secondary).queue).remove((SentConfiguration) this.primary);
		if(!((ConcurrentLinkedQueue) ((SettingsMessenger) this.secondary).queue).isEmpty()) {
			Log.e("SettingsChannel", "The queue becomes empty after removing config generation "
					+ String.valueOf(((SentConfiguration) this.primary).generation));
			
		}
	}

	/**
	 * Creates an empty file named by primary in the directory held in the builder's third slot; an
	 * existing file is left as it is, and an IOException is only logged.
	 */
	public final void createMarkerFile() {
		try {
			CompositeBuilder store = (CompositeBuilder) secondary;
			String markerName = (String) primary;
			store.getClass();
			new File((File) store.third, markerName).createNewFile();
		} catch(IOException e) {
			Log.e("FirebaseCrashlytics", "Error creating marker: " + (String) this.primary, e);
		}
	}

	public static PluginState sharedInstance;

	/**
	 * Builds the path once under the lock and caches it in primary; the outer check skips locking
	 * afterwards. The persistence key in the name gives each app instance its own file.
	 */
	public final File getInstallationFile() {
		if((File) this.primary == null) {
			synchronized (this) {
				if((File) this.primary == null) {
					AppInstance app = (AppInstance) this.secondary;
					app.checkNotDeleted();
					File filesDir = app.applicationContext.getFilesDir();
					String fileName = "PersistedInstallation." + ((AppInstance) this.secondary).persistenceKey() + ".json";
					this.primary = new File(filesDir, fileName);
					
				}
			}
		}
		return (File) this.primary;
	}

	/**
	 * Writes to a temp file and then renames it over the real one, so a reader sees either the old
	 * file or the complete new one; JSON or I/O errors are swallowed and leave the old file in
	 * place.
	 */
	public final void saveInstallation(InstallationEntry entry) {
		JSONObject jSONObject = new JSONObject();
		try {
			jSONObject.put("Fid", entry.fid);
			// Status is saved as its ordinal and read back by index, so reordering
			// RegistrationStatus changes the meaning of saved files.
			jSONObject.put("Status", entry.status.ordinal());
			jSONObject.put("AuthToken", entry.authToken);
			jSONObject.put("RefreshToken", entry.refreshToken);
			jSONObject.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
			jSONObject.put("ExpiresInSecs", entry.expiresInSecs);
			jSONObject.put("FisError", entry.fisError);
			AppInstance app = (AppInstance) this.secondary;
			app.checkNotDeleted();
			
			File createTempFile = File.createTempFile("PersistedInstallation", "tmp", app.applicationContext.getFilesDir());

			FileOutputStream fileOutputStream = new FileOutputStream(createTempFile);
			fileOutputStream.write(jSONObject.toString().getBytes("UTF-8"));
			fileOutputStream.close();
			if (!createTempFile.renameTo(getInstallationFile())) {
				throw new IOException("unable to rename the tmpfile to PersistedInstallation");
			}
		} catch(JSONException | IOException e) {			
		}
	}

	public final void onAnalyticsEvent(int messageId, Bundle bundle) {
		Object[] objs = new Object[2];
		objs[0] = Integer.valueOf(messageId);
		objs[1] = bundle;

		String format = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", objs);
		// Level 2 is VERBOSE, so the message is logged only when verbose logging is enabled for
		// the tag.
		if(Log.isLoggable("FirebaseCrashlytics", 2)) {
			Log.v("FirebaseCrashlytics", format, null);
		}
		String eventName = bundle.getString("name");
		// Events without a name are ignored; missing params become an empty Bundle so the origin
		// check can run.
		if(eventName != null) {
			Bundle params = bundle.getBundle("params");
			if(params == null) {
				params = new Bundle();
			}

			// Events whose origin is "clx" go to the primary receiver.
			AnalyticsEventReceiver receiver;
			// A null receiver for the chosen side drops the event.
			receiver = String.valueOf("clx").equals(params.getString("_o")) ? (AnalyticsEventReceiver) this.primary : (AnalyticsEventReceiver) this.secondary;
			if(receiver != null) {
				receiver.onEvent(eventName, params);
			}
		}
	}

	/**
	 * Reads the whole file in 16 KB chunks; a missing or unparsable file gives an empty JSON
	 * object, so every field falls back to its default: null strings, status index 0 and zero
	 * times.
	 */
	public final InstallationEntry readInstallation() {
		JSONObject jsonObject;
		ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[16384];
		try (FileInputStream fileInputStream = new FileInputStream(getInstallationFile())) {
			while(true) {
				int read = fileInputStream.read(buffer, 0, 16384);

				if(read < 0) {
					break;
				}

				arrayOutputStream.write(buffer, 0, read);
			}
			jsonObject = new JSONObject(arrayOutputStream.toString());
		} catch(IOException | JSONException e) {
			jsonObject = new JSONObject();
		}

		String fid = jsonObject.optString("Fid", null);
		int status = jsonObject.optInt("Status", 0);
		String authToken = jsonObject.optString("AuthToken", null);
		String refreshToken = jsonObject.optString("RefreshToken", null);
		long tokenCreationEpochInSecs = jsonObject.optLong("TokenCreationEpochInSecs", 0L);
		long expiresInSecs = jsonObject.optLong("ExpiresInSecs", 0L);
		String fisError = jsonObject.optString("FisError", null);
		// Defaults are set first and then overwritten with the parsed values; slots map first to
		// Fid, third to auth token, fourth to refresh token, fifth to expiry, sixth to creation
		// time and seventh to the error.
		CompositeBuilder builder = new CompositeBuilder(13);
		builder.sixth = 0L;
		builder.withStatus(RegistrationStatus.ATTEMPT_MIGRATION);
		builder.fifth = 0L;
		builder.first = fid;
		builder.withStatus(RegistrationStatus.values()[status]);
		builder.third = authToken;
		builder.fourth = refreshToken;
		builder.sixth = tokenCreationEpochInSecs;
		builder.fifth = expiresInSecs;
		builder.seventh = fisError;
		return builder.build();
	}

	public final void executeRules(ValueHolder holder, EventContext eventContext) {
		com.google.android.gms.internal.measurement.c_2 savedEvent;
		f8_2 eventWrapper = new f8_2(eventContext);
		// Rules in primary run in ascending key order; the event is cloned before each, and the
		// clone is put back when the outcome code is 2 or the result is of another type, undoing
		// that rule's changes.
		for(Integer key : (Set<Integer>) ((TreeMap) this.primary).keySet()) {
			savedEvent = (com.google.android.gms.internal.measurement.c_2) ((com.google.android.gms.internal.measurement.c_2) eventContext.event).clone();
			com.google.android.gms.internal.measurement.n_2 result = ((com.google.android.gms.internal.measurement.o_2) ((TreeMap) this.primary).get(key)).a(holder,
					Collections.singletonList(eventWrapper));
			int outcome = result instanceof com.google.android.gms.internal.measurement.g_2 ? r5_2.q(result.e()) : -1;
			// Restore the event when the outcome is 2 or missing.
			if(outcome == 2 || outcome == -1) {
				eventContext.event = savedEvent;
			}
		}
		// Rules in secondary run afterwards on the resulting event, and nothing is restored.
		for(Integer key : (Set<Integer>) ((TreeMap) this.secondary).keySet()) {
			com.google.android.gms.internal.measurement.n_2 result = ((com.google.android.gms.internal.measurement.o_2) ((TreeMap) this.secondary).get(key)).a(holder,
					Collections.singletonList(eventWrapper));
			if(result instanceof com.google.android.gms.internal.measurement.g_2) {
				r5_2.q(result.e());
			}
		}
	}

	/**
	 * Records the trigger's timestamp under its source, replacing any earlier one, then copies the
	 * map into parallel arrays in ascending key order and saves them as one bundle.
	 */
	public final void flushUriSources() {

		SparseArray sparseArray = ((MeasurementFrontend) this.secondary).preferences()
				.uriSources();
		sparseArray.put(((TriggerUri) this.primary).source, ((TriggerUri) this.primary).timestamp);

		AnalyticsPreferences preferences = ((MeasurementFrontend) this.secondary).preferences();
		int[] sources = new int[sparseArray.size()];
		long[] timestamps = new long[sparseArray.size()];
		for(int i = 0; i < sparseArray.size(); i++) {
			sources[i] = sparseArray.keyAt(i);
			timestamps[i] = (Long) sparseArray.valueAt(i);
		}
		Bundle bundle = new Bundle();
		bundle.putIntArray("uriSources", sources);
		bundle.putLongArray("uriTimestamps", timestamps);
		

		
		
		preferences.uriSourcesBundle.set(bundle);
	}

	@Override
	public final void sendRequest(ApiClient client, Object source) {
		com.google.android.gms.internal.auth.c_2 request = (com.google.android.gms.internal.auth.c_2) this.secondary;
		BaseClient baseClient = (com.google.android.gms.internal.auth.j2_2) client;
		TaskSource taskSource = (TaskSource) source;
		lc_2 service = (k2_2) baseClient.getService();
		m2_2 callbackProxy = new m2_2(taskSource);
		Parcel parcel = service.R1();
		int flags = com.google.android.gms.internal.auth.f_2.a;
		parcel.writeStrongBinder(callbackProxy);
		com.google.android.gms.internal.auth.f_2.b(parcel, request);
		service.r3(parcel, 2);
	}

}
