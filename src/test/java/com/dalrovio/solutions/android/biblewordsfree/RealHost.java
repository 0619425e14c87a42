package com.dalrovio.solutions.android.biblewordsfree;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's part, named in robolectric.properties: where Robolectric's own shadows behave
 * otherwise than Android, these let Android's real code run, as on a device.
 */
public final class RealHost {
	private RealHost() {
	}

	/**
	 * Robolectric's activity shadow builds managed dialogs through onCreateDialog(int) alone;
	 * Android calls onCreateDialog(int, Bundle) and onPrepareDialog with the args.
	 */
	@Implements(Activity.class)
	public static class RealDialogs extends ShadowActivity {
		@RealObject
		private Activity activity;

		@Implementation
		protected void showDialog(int id) {
			reflector(ManagedDialogs.class, activity).showDialog(id);
		}

		@Implementation
		protected boolean showDialog(int id, Bundle args) {
			return reflector(ManagedDialogs.class, activity).showDialog(id, args);
		}

		@Implementation
		protected void dismissDialog(int id) {
			reflector(ManagedDialogs.class, activity).dismissDialog(id);
		}

		@Implementation
		protected void removeDialog(int id) {
			reflector(ManagedDialogs.class, activity).removeDialog(id);
		}
	}

	@ForType(Activity.class)
	interface ManagedDialogs {
		@Direct
		void showDialog(int id);

		@Direct
		boolean showDialog(int id, Bundle args);

		@Direct
		void dismissDialog(int id);

		@Direct
		void removeDialog(int id);
	}

	/** Robolectric's shadows keep an ActivityGroup's current activity in a field of their own. */
	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends RealDialogs {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}

	/** Robolectric's shadows keep tabs in a list of their own, apart from the TabWidget. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/**
	 * ActivityThread asks this before it starts an activity inside an ActivityGroup (MainActivity's
	 * play tab), through a package-manager call that Robolectric does not support. No intent here
	 * is an SDK sandbox one.
	 */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
