/*
 * Stores the user's chosen app language as an index in private SharedPreferences and applies it to
 * resource configurations and the JVM default locale. The four constants map to title and
 * description strings and, through getLocaleByType, to a Locale, with any unknown index treated as
 * the system language. setLocale rewrites the given context's resources in place. On N and above,
 * attachBaseContext and setApplicationLanguage instead return a new configuration context that the
 * caller must use. isSameLanguage compares the context's current locale with the stored choice.
 */
package com.zalsafen.mirror.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebView;

import com.zalsafen.mirror.R;

import java.util.Locale;

public class Language {

    /**
     * Any index other than 1–3 falls to the default branch and becomes the system-language entry,
     * so index is one of the four constants.
     */
    private Language(int index) {
        switch (index) {
            case LANGUAGE_CHINESE:
                this.index = LANGUAGE_CHINESE;
                title = R.string.language_title_chinese;
                desc = R.string.language_chinese;
                break;
            case LANGUAGE_ENGLISH:
                this.index = LANGUAGE_ENGLISH;
                title = R.string.language_title_english;
                desc = R.string.language_english;
                break;
            case LANGUAGE_THAI:
                this.index = LANGUAGE_THAI;
                title = R.string.language_title_thai;
                desc = R.string.language_thai;
                break;
            case LANGUAGE_SYSTEM:
            default:
                this.index = LANGUAGE_SYSTEM;
                title = R.string.system_language;
                desc = R.string.system_language;
                break;
        }
    }

    private static final String TAG = "LanguageUtil";
    public static final int LANGUAGE_SYSTEM = 0;
    public static final int LANGUAGE_CHINESE = 1;
    public static final int LANGUAGE_ENGLISH = 2;
    public static final int LANGUAGE_THAI = 3;

    public final int index;
    public final int title;
    public final int desc;

    /**
     * Shared instances, one per supported choice.
     */
    public static final Language AUTO = new Language(LANGUAGE_SYSTEM);
    public static final Language CHINESE = new Language(LANGUAGE_CHINESE);
    public static final Language ENGLISH = new Language(LANGUAGE_ENGLISH);
    public static final Language THAI = new Language(LANGUAGE_THAI);


    private static final String LANGUAGE_PREF = "language_pref";
    private static final String LANGUAGE_INDEX = "language_index";

    public static int getLanguageType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LANGUAGE_PREF, Context.MODE_PRIVATE);
        // Returns 0, LANGUAGE_SYSTEM, when nothing has been stored yet.
        return sharedPreferences.getInt(LANGUAGE_INDEX, 0);
    }

    public static void putLanguageType(Context context, int index) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LANGUAGE_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(LANGUAGE_INDEX, index);
        // commit blocks until the value is written and returns a success flag, which is not
        // checked here.
        editor.commit();
    }

    public static void setLocale(Context context) {
        int index = getLanguageType(context);
        setLocale(context, index);
    }

    public static void setLocale(Context context, int index) {
        // A WebView is built and destroyed before the configuration is read, so its initialisation
        // runs before the locale below is applied rather than after.
        WebView webView = new WebView(context);
        webView.destroy();
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = getLocaleByType(context, index);
        // From JELLY_BEAN_MR1 setLocale is used, and from N the locale list and the process
        // defaults are replaced as well, so Locale.getDefault reports the chosen locale
        // afterwards; older versions set the locale field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList localeList = new LocaleList(locale);
                LocaleList.setDefault(localeList);
                configuration.setLocales(localeList);
                Locale.setDefault(locale);
            }
        } else {
            configuration.locale = locale;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // The configuration obtained from resources is changed and then applied back to the same
        // Resources.
        resources.updateConfiguration(configuration, displayMetrics);
    }

    private static Locale getLocaleByType(Context context, int index) {
        Locale locale;
        switch (index) {
            case LANGUAGE_CHINESE:
                // Locale.CHINESE carries only the language "zh" and ENGLISH only "en"; Java treats
                // th_TH_TH specially, adding the Thai numbering-system extension.
                locale = Locale.CHINESE;
                break;
            case LANGUAGE_ENGLISH:
                locale = Locale.ENGLISH;
                break;
            case LANGUAGE_THAI:
                locale = new Locale("th", "TH", "TH");
                break;
            case LANGUAGE_SYSTEM:
                default:
                // On N and above reads the device locale from the system resources, since setLocale
                // and setApplicationLanguage replace the process default there.
                locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Resources.getSystem().getConfiguration().getLocales().get(0) : Locale.getDefault();
                break;
        }

        return locale;
    }

    public static boolean isSameLanguage(Context context) {
        int type = getLanguageType(context);

        return isSameLanguage(context, type);
    }

    public static boolean isSameLanguage(Context context, int type) {
        // Locale.equals needs language, country and variant to match, so a current zh_CN locale
        // does not equal the stored CHINESE choice, which is plain zh.
        Locale current = context.getResources().getConfiguration().locale;
        Locale target = getLocaleByType(context, type);
        return current.equals(target);
    }

    public static boolean isEnglish(Context context) {
        int type = getLanguageType(context);
        Log.e("Language", "===============type:"+type+" language：" + Locale.getDefault().getLanguage());
        // The stored type is only logged; the result depends solely on the default locale's
        // language and is true for anything but "zh".
        boolean isEnglish = !Locale.getDefault().getLanguage().equalsIgnoreCase("zh");
        return isEnglish;
    }


    public static Context attachBaseContext(Context context) {
        // Below N the context is returned unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context);
        }
        return context;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context) {
        Resources resources = context.getResources();
        Locale locale = getLocaleByType(context, getLanguageType(context));

        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        // The returned context, not the one passed in, carries the stored locale.
        context = context.createConfigurationContext(configuration);
        return context;
    }


    public static Context setApplicationLanguage(Context context, Locale locale) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // On N and above only the returned context gets the new configuration, alongside the
        // process-wide defaults; below that the passed context's resources are updated in place
        // and the same context is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
            Locale.setDefault(locale);
            context = context.createConfigurationContext(config);
        } else {
            config.locale = locale;
            resources.updateConfiguration(config, dm);
        }
        return context;
    }

}
