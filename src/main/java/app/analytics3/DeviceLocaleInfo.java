/*
 * Caches the device's UTC offset and lowercase language-country tag; refresh recomputes both and
 * returns false, and each getter checks initialization before returning the cached value.
 */
package app.analytics3;

import android.accounts.AccountManager;

import app.util2.AppUtils;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class DeviceLocaleInfo extends ServiceComponent {
	public long lastRefresh;
	public String localeTag;
	public AccountManager accountManager;
	public Boolean enabled;
	public long timezoneOffset;

	public final long getTimezoneOffset() {
		checkInitialized();
		return timezoneOffset;
	}

	public final String getLocaleTag() {
		checkInitialized();
		return localeTag;
	}

	public DeviceLocaleInfo(ServiceFactory tracker) {
		super(tracker);
	}


	@Override
	public final boolean refresh() {
		// One hour of zone offset plus one hour of daylight saving, 7200000 ms, becomes 120
		// minutes.
		Calendar calendar = Calendar.getInstance();
		// Offset from UTC in minutes, daylight saving time included.
		this.timezoneOffset = TimeUnit.MINUTES.convert(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET), TimeUnit.MILLISECONDS);
		Locale locale = Locale.getDefault();
		// An English locale in the United States yields "en-us"; a locale with no country leaves a
		// trailing dash, as in "en-".
		this.localeTag = AppUtils.concatThree(locale.getLanguage().toLowerCase(Locale.ENGLISH), "-", locale.getCountry().toLowerCase(Locale.ENGLISH));
		return false;
	}

}
