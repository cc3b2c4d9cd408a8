package com.renrara.common.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.renrara.application.AssetManager;
import com.renrara.common.R;
import com.renrara.common.constants.CommonConstants;
import com.renrara.common.utils.PreferencesUtils;

/**
 * Start screen base: reminds the user to rate the app every few opens until they choose to.
 */
public abstract class AbstractGreetingActivity extends BaseActivity {
	private static final String RATING_SUCCESS_KEY = "app.rating.success";

	public abstract String getAppName();

	public abstract int getAppIcon();

	/**
	 * Shows the reminder on every SHOW_RATING_REMINDER_SEQUENCE-th open, unless the user already
	 * chose to rate.
	 */
	protected void showRatingReminder(int timesOpened) {
		// A count of 0 also passes the modulo test. The flag becomes 1 only through the positive
		// button, so cancelling lets the reminder return at the next multiple.
		if (timesOpened % CommonConstants.SHOW_RATING_REMINDER_SEQUENCE != 0
				|| PreferencesUtils.readIntValue(this, RATING_SUCCESS_KEY) == 1) {
			return;
		}

		new AlertDialog.Builder(this).setTitle(getAppName()).setIcon(getAppIcon())
				.setMessage(R.string.msg_rating_reminder)
				.setPositiveButton(R.string.rate_app, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						redirectTo(AssetManager.getInstance().appLinkOnStore);
						// Once this is stored, every later call returns at the check above,
						// whatever the open count.
						PreferencesUtils.writeIntValue(getApplicationContext(), RATING_SUCCESS_KEY, 1);
					}
				})
				.setNegativeButton(android.R.string.cancel, null).show();
	}
}
