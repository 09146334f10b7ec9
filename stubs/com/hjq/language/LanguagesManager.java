/** Stand-in for the MultiLanguages library (com.hjq.language, not served on Maven Central): in-app locale. */
package com.hjq.language;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Keeps the app's chosen locale in SharedPreferences ("language_setting": language, country) and
 * applies it: to the base Context given to {@link #attach(Context)}, to the Application's resources
 * in {@link #init(Application)}, and to each Activity's resources as it is created. Without a saved
 * choice the system locale is used.
 */
public final class LanguagesManager {

    private static final String PREFS = "language_setting";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";

    private static Application sApplication;

    private LanguagesManager() {
    }

    /** A Context whose configuration uses the saved locale (the given one when nothing is saved). */
    public static Context attach(Context base) {
        Locale saved = savedLocale(base);
        if (saved == null || equalsLocale(localeOf(base.getResources().getConfiguration()), saved)) {
            return base;
        }
        Configuration config = new Configuration(base.getResources().getConfiguration());
        setLocale(config, saved);
        return base.createConfigurationContext(config);
    }

    public static void init(Application application) {
        sApplication = application;
        Locale saved = savedLocale(application);
        if (saved != null) {
            Locale.setDefault(saved);
            applyTo(application.getResources(), saved);
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Locale locale = savedLocale(activity);
                if (locale != null) {
                    applyTo(activity.getResources(), locale);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** The saved app locale, or the locale of the context's configuration. */
    public static Locale getAppLanguage(Context context) {
        Locale saved = savedLocale(context);
        return saved != null ? saved : localeOf(context.getResources().getConfiguration());
    }

    /**
     * Saves and applies the locale (to the context, the Application and the default locale).
     * Activities that are already open keep their text until they are recreated.
     *
     * @return whether the app locale changed
     */
    public static boolean setAppLanguage(Context context, Locale locale) {
        boolean changed = !equalsLocale(getAppLanguage(context), locale);
        prefs(context).edit()
                .putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry())
                .apply();
        Locale.setDefault(locale);
        applyTo(context.getResources(), locale);
        Context app = sApplication != null ? sApplication : context.getApplicationContext();
        if (app != null) {
            applyTo(app.getResources(), locale);
        }
        return changed;
    }

    /** Same language. */
    public static boolean equalsLanguage(Locale a, Locale b) {
        return a != null && b != null && TextUtils.equals(a.getLanguage(), b.getLanguage());
    }

    /** Same language and same country. */
    public static boolean equalsCountry(Locale a, Locale b) {
        return equalsLanguage(a, b) && TextUtils.equals(a.getCountry(), b.getCountry());
    }

    private static boolean equalsLocale(Locale a, Locale b) {
        return equalsCountry(a, b);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Locale savedLocale(Context context) {
        SharedPreferences prefs = prefs(context);
        String language = prefs.getString(KEY_LANGUAGE, null);
        if (TextUtils.isEmpty(language)) {
            return null;
        }
        return new Locale(language, prefs.getString(KEY_COUNTRY, ""));
    }

    private static Locale localeOf(Configuration config) {
        LocaleList locales = config.getLocales();
        return locales.isEmpty() ? Locale.getDefault() : locales.get(0);
    }

    private static void setLocale(Configuration config, Locale locale) {
        config.setLocale(locale);
        config.setLocales(new LocaleList(locale));
    }

    @SuppressWarnings("deprecation")
    private static void applyTo(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        if (equalsLocale(localeOf(config), locale)) {
            return;
        }
        Configuration updated = new Configuration(config);
        setLocale(updated, locale);
        resources.updateConfiguration(updated, resources.getDisplayMetrics());
    }
}
